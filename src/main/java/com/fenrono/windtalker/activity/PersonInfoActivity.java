/*
 * Shows the signed-in user's profile. After the layout is bound, it requests the person details
 * over HTTP, and resultOk parses the JSON reply, keeps each value in a String field and writes it
 * into its text view, showing 未输入 for missing values. The edit button hands those cached fields to
 * PersonEditInfoActivity as intent extras. When a PersonEditInfo_Msg event arrives on the
 * greenrobot EventBus, the details are fetched again, so the screen refreshes after an edit. The
 * activity registers with the bus in initView and unregisters in onDestroy.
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

import com.google.gson.Gson;
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.base.BaseActivity;
import com.fenrono.windtalker.http.MyHttpClient;
import com.fenrono.windtalker.http.MyHttpResult;
import com.fenrono.windtalker.model.Event;
import com.fenrono.windtalker.model.PersonInfoData;
import com.fenrono.windtalker.util.LogUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements MyHttpResult so it can be passed to MyHttpClient as the receiver of the detail
 * request's success or failure.
 */
public class PersonInfoActivity extends BaseActivity implements MyHttpResult{

    @Bind(R.id.back_img)
    ImageView backImg;
    @Bind(R.id.titlename_tv)
    TextView titlenameTv;
    @Bind(R.id.right_img)
    ImageView rightImg;
    @Bind(R.id.right_tv)
    TextView rightTv;
    @Bind(R.id.all_re_layout)
    RelativeLayout allReLayout;
    @Bind(R.id.person_name_tv)
    TextView personNameTv;
    @Bind(R.id.person_code_tv)
    TextView personCodeTv;
    @Bind(R.id.person_sex_tv)
    TextView personSexTv;
    @Bind(R.id.person_birthday_tv)
    TextView personBirthdayTv;
    @Bind(R.id.person_phone_tv)
    TextView personPhoneTv;
    @Bind(R.id.person_email_tv)
    TextView personEmailTv;
    @Bind(R.id.person_weixin_tv)
    TextView personWeixinTv;
    @Bind(R.id.person_qq_tv)
    TextView personQqTv;
    @Bind(R.id.person_company_tv)
    TextView personCompanyTv;
    @Bind(R.id.person_job_tv)
    TextView personJobTv;

    /**
     * 用户基本信息成员变量
     */
    private String userName,sex,loginName,mobile,weixin,companyName,qq,job,email,birthday;


    /**
     * setContentView must come before ButterKnife.bind, because binding looks up every required
     * view in the inflated layout.
     */
    @Override
    public void initView() {
        setContentView(R.layout.activity_person_info);
        ButterKnife.bind(this);
        // This registration is paired with the unregister in onDestroy; without it the @Subscribe
        // method would never receive edit notifications.
        EventBus.getDefault().register(PersonInfoActivity.this);
        rightTv.setText("编辑");
        rightImg.setVisibility(View.GONE);
        titlenameTv.setText("个人资料");
        //换颜色
        SetStatusBarColor(R.color.selectedcolor);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Passes this activity as the callback; resultOk does not look at the type value it
        // receives, so the 1 here does not change how the reply is handled.
        MyHttpClient.getPersonDetail(this,1);
    }

    @OnClick({R.id.back_img, R.id.right_tv})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.back_img:
                // finish does not end the method, so the mine_info event is still posted after the
                // activity is marked as finishing.
                finish();
                EventBus.getDefault().post(new Event("mine_info"));
                break;
            case R.id.right_tv:
                // The extras carry the last values stored by resultOk, so before a reply arrives
                // they are all null.
                Intent intent = new Intent();
                intent.setClass(PersonInfoActivity.this,PersonEditInfoActivity.class);
                intent.putExtra("userName",userName);
                intent.putExtra("sex",sex);
                intent.putExtra("loginName",loginName);
                intent.putExtra("mobile",mobile);
                intent.putExtra("weixin",weixin);
                intent.putExtra("companyName",companyName);
                intent.putExtra("qq",qq);
                intent.putExtra("job",job);
                intent.putExtra("email",email);
                intent.putExtra("birthday",birthday);
                startActivity(intent);
                break;
        }
    }

    /**
     * Only a reply with code 200 updates anything; any other code leaves both the fields and the
     * texts as they were.
     */
    @Override
    public void resultOk(String json, int type) {
        LogUtils.e("个人信息："+json);

        PersonInfoData personInfoData = new Gson().fromJson(json,PersonInfoData.class);
        if(personInfoData.getCode() == 200) {
            userName = personInfoData.getData().getObj().getUserName();
            loginName = personInfoData.getData().getObj().getLoginName();
            sex = personInfoData.getData().getObj().getSex();
            birthday = personInfoData.getData().getObj().getBirthday();
            mobile = personInfoData.getData().getObj().getMobile();
            email = personInfoData.getData().getObj().getEmail();
            weixin = personInfoData.getData().getObj().getWeixinId();
            qq = personInfoData.getData().getObj().getQq();
            job = personInfoData.getData().getObj().getJob();
            companyName = personInfoData.getData().getObj().getCompanyName();

            // Only null is replaced by 未输入, so an empty string from the server is shown as empty
            // text.
            if (userName == null){
                personNameTv.setText("未输入");
            } else {
                personNameTv.setText(userName);
            }
            if (loginName == null){
                personCodeTv.setText("未输入");
            } else {
                personCodeTv.setText(loginName);
            }
            if (sex == null){
                personSexTv.setText("未输入");
            } else {
                personSexTv.setText(sex);
            }
            if (weixin ==null){
                personWeixinTv.setText("未输入");
            } else {
                personWeixinTv.setText(weixin);
            }
            if (birthday == null ){
                personBirthdayTv.setText("未输入");
            } else {
                personBirthdayTv.setText(birthday);
            }
            if (mobile == null){
                personPhoneTv.setText("未输入");
            } else {
                personPhoneTv.setText(mobile);
            }
            if (email == null){
                personEmailTv.setText("未输入");
            } else {
                personEmailTv.setText(email);
            }
            if (qq == null){
                personQqTv.setText("未输入");
            } else {
                personQqTv.setText(qq);
            }
            if (companyName == null){
                personCompanyTv.setText("未输入");
            } else {
                personCompanyTv.setText(companyName);
            }
            if (job == null){
                personJobTv.setText("未输入");
            } else {
                personJobTv.setText(job);
            }
        }
    }

    @Override
    public void failed(Exception e, int type) {

    }

    /**
     * Runs on the main thread, so the refresh request starts from the UI thread whichever thread
     * posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
        // Other event messages are ignored, and the comparison is exact and case-sensitive.
        if (event.getMsg().equals("PersonEditInfo_Msg")) {
            MyHttpClient.getPersonDetail(this,1);
        }
    }

    @Override
    protected void onDestroy() {

        // Views are released and the bus registration is dropped after the base teardown, which
        // closes the pairing started in initView.
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(PersonInfoActivity.this);
    }
}
