/*
 * Search screen that takes a typed name and hands it back to the calling screen through EventBus.
 * initView inflates the layout, binds the views and turns the title bar into a search bar: the
 * right image and group icon are hidden and a confirm text is shown instead. Clicks arrive at
 * onClick, which either closes the screen or calls setBackBean to post the name and close.
 */
package com.fenrono.windtalker.activity;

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
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.base.BaseActivity;
import com.fenrono.windtalker.http.MyHttpResult;
import com.fenrono.windtalker.model.Event;
import com.fenrono.windtalker.model.QueryCallPersonBean;
import com.fenrono.windtalker.util.LogUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * des：市场闪报查询界面
 */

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
        // setContentView must come before ButterKnife.bind, otherwise the required views are not
        // found in the window and binding fails.
        setContentView(R.layout.activity_market_flash_query);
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
     * Both ids share one handler and are told apart by view id; the back image closes the screen
     * without posting anything.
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
    public void resultOk(String s, int what) {
        if (what ==1){       //查询拨打人
            LogUtils.e("查询拨打人===" + s);
            Gson gson = new Gson();
            // The reply is parsed with Gson into QueryCallPersonBean; a body that is not valid
            // JSON for that type makes fromJson throw instead of returning.
            QueryCallPersonBean bean = gson.fromJson(s, QueryCallPersonBean.class);
            if (bean.getCode() == 200) {
            }
        }
    }


    @Override
    public void failed(Exception e, int what) {

    }
    //点击直接返回数据
    private void setBackBean(){
        String flashName=telInputEt.getText().toString();
        // With an empty field nothing is posted and the screen stays open; otherwise a
        // "flash_search" event carrying the typed text is posted on the default bus, and the
        // screen closes only after posting so subscribers receive it first.
        if (!TextUtils.isEmpty(flashName)){
            Event eventTwo=new Event("flash_search");
            eventTwo.setName(flashName);
            EventBus.getDefault().post(eventTwo);
            finish();
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.right_img)
    public void onViewClicked() {
    }
}
