/*
 * Lets the user choose a card to send before a call and one to send after it, then saves the
 * choice and notifies the rest of the app. The getFlashCardList response (type 1) fills two
 * parallel lists: names for the picker and full beans for the ids, so a picker position indexes
 * both. Each picker writes its id into flashCardData. The save button stores that object under the
 * login id, broadcasts both ids and posts one of three events chosen by CallViewStatus before
 * closing.
 */
package com.fenrono.windtalker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.base.BaseActivity;
import com.fenrono.windtalker.http.MyHttpClient;
import com.fenrono.windtalker.http.MyHttpResult;
import com.fenrono.windtalker.model.Event;
import com.fenrono.windtalker.model.FlashCardData;
import com.fenrono.windtalker.model.SelectData;
import com.fenrono.windtalker.util.SPUtils;
import com.fenrono.windtalker.util.TimePickerViewUtil;
import com.fenrono.windtalker.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectFlashCardActivity extends BaseActivity implements MyHttpResult {

    /**
     * Filled in the same order as flashCardListData, so index i names the bean at index i.
     */
    private List<String> flashCardNameList = new ArrayList<>();
    private List<SelectData.DataBeanX.DataBean> flashCardListData;
    /**
     * Read from the extra spelled "CallViewSataus". The values 1 and 2 pick their own events;
     * anything else, including the default 100, posts sendAndCallView.
     */
    private int CallViewStatus;
    /**
     * Stays 0 until the before-call picker makes a selection.
     */
    private int beforeFlashcardId;
    private int laterFlashcardId;
    /**
     * Holds both chosen ids; an id never picked keeps whatever FlashCardData starts with, and that
     * value is what gets saved and broadcast.
     */
    private FlashCardData flashCardData;
    /**
     * Used both as the storage key for the saved choice and as the custId extra of the broadcast.
     */
    private String saveId;

    @Bind(R.id.back_img)
    ImageView backImg;
    @Bind(R.id.titlename_tv)
    TextView titlenameTv;
    @Bind(R.id.group_query_img)
    ImageView groupQueryImg;
    @Bind(R.id.right_img)
    ImageView rightImg;
    @Bind(R.id.right_tv)
    TextView rightTv;
    @Bind(R.id.all_re_layout)
    RelativeLayout allReLayout;
    @Bind(R.id.before_flashcard_tv)
    TextView beforeFlashcardTv;
    @Bind(R.id.later_flashcard_tv)
    TextView laterFlashcardTv;

    @Override
    public void initView() {
        setContentView(R.layout.select_list);
        ButterKnife.bind(this);
        titlenameTv.setText("选择名片");
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setText("保存");
        rightImg.setVisibility(View.GONE);
        CallViewStatus = getIntent().getIntExtra("CallViewSataus", 100);
        flashCardData = new FlashCardData();
        saveId = SPUtils.getString(this, "LoginId");
        SetStatusBarColor(R.color.selectedcolor);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The 1 tags this request so resultOk's type 1 branch handles its reply.
        MyHttpClient.getFlashCardList(this, 1);
    }

    @Override
    public void resultOk(String result, int type) {
        if (type == 1) {
            SelectData data = new Gson().fromJson(result, SelectData.class);
            if (data.getCode() == 200) {
                flashCardListData = data.getData().getData();
                // Names are appended to the list, which starts empty, so after a single response
                // it holds one name per bean in the same order.
                for (int i = 0; i < flashCardListData.size(); i++) {
                    flashCardNameList.add(flashCardListData.get(i).getFlashName());
                }
            }
        }
    }

    @Override
    public void failed(Exception e, int type) {

    }

    @OnClick({R.id.back_img, R.id.right_tv, R.id.before_flashcard_tv, R.id.later_flashcard_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.before_flashcard_tv:
                // The picker is not opened before the list has loaded or when the server returned
                // no cards; break leaves the switch early.
                if (flashCardNameList.size() == 0) {
                    ToastUtil.showToast(SelectFlashCardActivity.this, "拨打前暂无可选择发送的名片");
                    break;
                }
                // The picker shows one level here, so only options1 matters, and it indexes both
                // parallel lists.
                TimePickerViewUtil.getInstancei().getStringCityName(flashCardNameList, SelectFlashCardActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // 返回的分别是三个级别的选中位置
                        beforeFlashcardTv.setText(flashCardNameList.get(options1));
                        beforeFlashcardId = flashCardListData.get(options1).getId();
                        flashCardData.setBeforeFlashCardId(beforeFlashcardId);
                    }
                });
                break;
            case R.id.later_flashcard_tv:
                if (flashCardNameList.size() == 0) {
                    ToastUtil.showToast(SelectFlashCardActivity.this, "拨打后暂无可选择发送的名片");
                    break;
                }
                // The after-call picker mirrors the before-call one but writes laterFlashcardTv
                // and the later id.
                TimePickerViewUtil.getInstancei().getStringCityName(flashCardNameList, SelectFlashCardActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // 返回的分别是三个级别的选中位置
                        laterFlashcardTv.setText(flashCardNameList.get(options1));
                        laterFlashcardId = flashCardListData.get(options1).getId();
                        flashCardData.setLaterFlashCardId(laterFlashcardId);
                    }
                });
                break;
            case R.id.back_img:
                finish();
                break;
            case R.id.right_tv:
                // Saving happens before the broadcast, so the stored value is already updated when
                // receivers are notified.
                SPUtils.save(saveId,flashCardData,this);
                // Receivers listen for action "com.fenrono.geeker" and read the extras "before",
                // "after" and "custId".
                Intent i = new Intent("com.fenrono.geeker");
                i.putExtra("before",flashCardData.getBeforeFlashCardId());
                i.putExtra("after",flashCardData.getLaterFlashCardId());
                i.putExtra("custId",saveId);
                sendBroadcast(i);
                // Exactly one of three events is posted, picked by CallViewStatus; for example, a
                // screen launched with 2 sends sendAndTwo.
                if (CallViewStatus == 1) {
                    EventBus.getDefault().post(new Event("sendAndCall"));
                } else if (CallViewStatus == 2) {
                    EventBus.getDefault().post(new Event("sendAndTwo"));
                } else {
                    EventBus.getDefault().post(new Event("sendAndCallView"));
                }
                finish();
                break;
        }
    }
}
