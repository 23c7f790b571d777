/*
 * Search screen that takes a name typed into telInputEt and hands it back through an EventBus
 * event. initView inflates the layout, binds the views, hides the group-query and right images and
 * shows a confirm text in their place. Tapping that text runs setBackBean, which posts an Event
 * tagged "flash_search" carrying the typed text and then closes the screen, while the back image
 * closes it without posting anything. resultOk only parses responses with request id 1, and this
 * class starts no request of its own.
 */
package com.fenrono.oem.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.fenrono.oem.R;
import com.fenrono.oem.base.BaseActivity;
import com.fenrono.oem.http.MyHttpResult;
import com.fenrono.oem.model.Event;
import com.fenrono.oem.model.QueryCallPersonBean;
import com.fenrono.oem.util.LogUtils;

import org.greenrobot.eventbus.EventBus;

public class MarketFlashQueryActivity extends BaseActivity implements MyHttpResult {
    @Bind(R.id.back_img)
    ImageView backImg;
    @Bind(R.id.titlename_tv)
    TextView titlenameTv;
    @Bind(R.id.title_right_quertv)
    TextView titleRightQuertv;
    @Bind(R.id.right_img)
    ImageView rightImg;
    @Bind(R.id.right_tv)
    TextView rightTv;
    @Bind(R.id.tel_input_et)
    EditText telInputEt;
    @Bind(R.id.group_query_img)
    ImageView groupQueryImg;

    @Override
    public void initView() {
        setContentView(R.layout.activity_market_flash_query);
        // The fields are null until this bind, and it must follow setContentView so the ids exist
        // in the view tree.
        ButterKnife.bind(this);
        titlenameTv.setText("搜索");
        groupQueryImg.setVisibility(View.INVISIBLE);
        rightImg.setVisibility(View.INVISIBLE);
        rightTv.setText("确定");
        rightTv.setVisibility(View.VISIBLE);
        SetStatusBarColor(R.color.selectedcolor);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    /**
     * Ids other than the two handled cases fall through the switch without effect.
     */
    @OnClick({R.id.back_img, R.id.right_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.right_tv:
                setBackBean();
                break;
        }
    }

    @Override
    public void resultOk(String result, int requestId) {
        // Only request id 1 is parsed; the response is mapped with Gson and a code of 200 leads to
        // no further action.
        if (requestId == 1) {
            LogUtils.e("查询拨打人===" + result);
            QueryCallPersonBean callPersonBean = new Gson().fromJson(result, QueryCallPersonBean.class);
            if (callPersonBean.getCode() == 200) {
            }
        }
    }

    @Override
    public void failed(Exception ex, int requestId) {

    }

    /**
     * Empty input posts nothing and leaves the screen open. The text is not trimmed, so " abc" is
     * posted with its leading space, and a single space counts as non-empty.
     */
    private void setBackBean() {
        String flashName = telInputEt.getText().toString();
        if (!TextUtils.isEmpty(flashName)) {
            Event event = new Event("flash_search");
            event.setName(flashName);
            // The event goes to the default bus, so only subscribers registered there for Event
            // receive the name.
            EventBus.getDefault().post(event);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Nothing happens on this click; right_img is hidden in initView.
     */
    @OnClick(R.id.right_img)
    public void onViewClicked() {
    }
}
