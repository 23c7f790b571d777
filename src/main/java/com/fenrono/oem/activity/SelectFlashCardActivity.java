/*
 * Lets the user pick one card to send before a call and one to send after it, then saves the
 * choice and announces it. initData requests the card list. resultOk keeps the card objects and
 * builds a parallel list of their names, which both picker rows show. Each picker maps the chosen
 * index back to a card id and stores it in flashCardData. Tapping save writes flashCardData under
 * the login id, broadcasts both ids, posts an EventBus event chosen by the caller code, and closes
 * the screen.
 */
package com.fenrono.oem.activity;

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
import com.fenrono.oem.R;
import com.fenrono.oem.base.BaseActivity;
import com.fenrono.oem.http.MyHttpClient;
import com.fenrono.oem.http.MyHttpResult;
import com.fenrono.oem.model.Event;
import com.fenrono.oem.model.FlashCardData;
import com.fenrono.oem.model.SelectData;
import com.fenrono.oem.util.SPUtils;
import com.fenrono.oem.util.TimePickerViewUtil;
import com.fenrono.oem.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectFlashCardActivity extends BaseActivity implements MyHttpResult {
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
    /**
     * Values 1 and 2 select their own events; any other value, including the default 100, selects
     * the fallback event.
     */
    private int CallViewStatus;
    /**
     * Holds the chosen before and after ids; it is what save stores and broadcasts.
     */
    private FlashCardData flashCardData;
    /**
     * Login id read through SPUtils, used both as the storage key and as the custId extra.
     */
    private String saveId;
    //前面的名片的id
    private int beforeFlashcardId;
    //后面的名片的id
    private int laterFlashcardId;
    /**
     * flashCardListData and flashCardNameList are filled in the same order, so index i in one
     * matches index i in the other.
     */
    private List<SelectData.DataBeanX.DataBean> flashCardListData;
    /**
     * Starts empty, so the pickers show a hint instead of opening until the list has loaded.
     */
    private List<String> flashCardNameList = new ArrayList<>();

    @Override
    public void initView() {
        setContentView(R.layout.select_list);
        ButterKnife.bind(this);
        titlenameTv.setText("选择名片");
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setText("保存");
        rightImg.setVisibility(View.GONE);
        //来源页面，保存时据此发送对应事件
        CallViewStatus = getIntent().getIntExtra("CallViewSataus", 100);
        flashCardData = new FlashCardData();
        saveId = SPUtils.getString(this, "LoginId");
        SetStatusBarColor(R.color.selectedcolor);

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Tag 1 routes the reply to the list branch of resultOk, and a failure to the toast in
        // failed.
        MyHttpClient.getFlashCardList(this, 1);
    }


    @Override
    public void resultOk(String result, int tag) {
        if (tag == 1) {
            SelectData data = new Gson().fromJson(result, SelectData.class);
            if (data.getCode() == 200) {
                flashCardListData = data.getData().getData();
                // Example: cards A with id 7 and B with id 9 give names [A, B]; picking index 1
                // later stores 9.
                for (int i = 0; i < flashCardListData.size(); i++) {
                    flashCardNameList.add(flashCardListData.get(i).getFlashName());
                }
            }
        }
    }

    @Override
    public void failed(Exception e, int tag) {
        // Only the list request uses tag 1, so only its failure is reported.
        if (tag == 1) {
            ToastUtil.showToast(this, "名片列表加载失败，请返回后重试");
        }
    }


    @OnClick({R.id.back_img, R.id.right_tv, R.id.before_flashcard_tv, R.id.later_flashcard_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.right_tv:
                // The choice is stored under the login id before it is broadcast and the screen
                // closes.
                SPUtils.save(saveId, flashCardData, this);
                //把名片Id捆绑出去
                Intent flashIntent = new Intent("com.fenrono.geeker");
                // Only the ids picked on this screen have been set on flashCardData, which
                // initView creates new.
                flashIntent.putExtra("before", flashCardData.getBeforeFlashCardId());
                flashIntent.putExtra("after", flashCardData.getLaterFlashCardId());
                flashIntent.putExtra("custId", saveId);
                sendBroadcast(flashIntent);
                //根据来源页面发送对应事件
                if (CallViewStatus == 1) {
                    EventBus.getDefault().post(new Event("sendAndCall"));
                } else if (CallViewStatus == 2) {
                    EventBus.getDefault().post(new Event("sendAndTwo"));
                } else {
                    EventBus.getDefault().post(new Event("sendAndCallView"));
                }
                // Every save path ends here, after the one event that matches the caller code.
                finish();
                break;
            case R.id.before_flashcard_tv:
                // An empty name list means the list has not loaded or the server returned no
                // cards, so the picker does not open.
                if (flashCardNameList.size() == 0) {
                    ToastUtil.showToast(this, "拨打前暂无可选择发送的名片");
                } else {
                    TimePickerViewUtil.getInstancei().getStringCityName(flashCardNameList, this, new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int options2, int options3, View v) {
                            // options1 is the picked row index and is used in both parallel lists;
                            // options2 and options3 are ignored.
                            beforeFlashcardTv.setText(flashCardNameList.get(options1));
                            beforeFlashcardId = flashCardListData.get(options1).getId();
                            flashCardData.setBeforeFlashCardId(beforeFlashcardId);
                        }
                    });
                }
                break;
            case R.id.later_flashcard_tv:
                if (flashCardNameList.size() == 0) {
                    ToastUtil.showToast(this, "拨打后暂无可选择发送的名片");
                } else {
                    TimePickerViewUtil.getInstancei().getStringCityName(flashCardNameList, this, new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int options2, int options3, View v) {
                            // This is the same index mapping as the before-call picker, but the
                            // result is stored as the after-call card.
                            laterFlashcardTv.setText(flashCardNameList.get(options1));
                            laterFlashcardId = flashCardListData.get(options1).getId();
                            flashCardData.setLaterFlashCardId(laterFlashcardId);
                        }
                    });
                }
                break;
        }
    }
}
