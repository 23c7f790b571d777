/*
 * Shows a user's profile loaded from the server and passes it on to PersonEditInfoActivity.
 * initView sets the layout, binds views and registers with the EventBus. initData requests the
 * profile through MyHttpClient, and the reply comes back in resultOk, which parses the JSON, keeps
 * ten profile strings in fields and writes them into the text views. The Edit text sends those
 * fields as intent extras. A "PersonEditInfo_Msg" event repeats the request, and onDestroy unbinds
 * views and unregisters from the bus.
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

import com.google.gson.Gson;
import com.fenrono.oem.R;
import com.fenrono.oem.base.BaseActivity;
import com.fenrono.oem.http.MyHttpClient;
import com.fenrono.oem.http.MyHttpResult;
import com.fenrono.oem.model.Event;
import com.fenrono.oem.model.PersonInfoData;
import com.fenrono.oem.util.LogUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 * 个人资料
 * */
public class PersonInfoActivity extends BaseActivity implements MyHttpResult {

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
     * These fields hold the values from the last reply that had code 200. Until one arrives they
     * are null, so tapping Edit early sends null extras.
     */
    private String userName,loginName,sex,birthday,mobile,email,weixin,qq,companyName,job;
    @Override
    public void initView() {
        setContentView(R.layout.activity_person_info);
        ButterKnife.bind(this);
        // This registration must stay paired with the unregister in onDestroy. EventBus throws if
        // the same object is registered twice.
        EventBus.getDefault().register(this);
        rightTv.setText("编辑");
        rightImg.setVisibility(View.GONE);
        titlenameTv.setText("个人资料");
        // SetStatusBarColor comes from BaseActivity and takes a color resource id.
        SetStatusBarColor(R.color.selectedcolor);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The id 1 is handed back in resultOk and failed. This is the only request the class
        // makes, so neither callback checks it.
        MyHttpClient.getPersonDetail(this,1);
    }

    @OnClick({R.id.back_img, R.id.right_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                // The "mine_info" event is posted so subscribers elsewhere can react after this
                // screen closes. The activity is still registered at this point, but it only
                // handles "PersonEditInfo_Msg".
                EventBus.getDefault().post(new Event("mine_info"));
                break;
            case R.id.right_tv:
                //编辑
                Intent intent = new Intent();
                intent.setClass(this,PersonEditInfoActivity.class);

                // Each value is put under a key equal to its field name. The edit screen receives
                // whatever the last successful reply held.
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

    @Override
    public void resultOk(String result, int id) {
        // The raw response is logged before parsing.
        LogUtils.e("个人信息："+result);
        PersonInfoData personInfoData = new Gson().fromJson(result,PersonInfoData.class);
        // Only code 200 updates the fields and views. Any other code leaves both as they were
        // after the previous successful load.
        if(personInfoData.getCode() == 200){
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

            // Each of the ten blocks shows the fixed placeholder only for null. An empty string is
            // shown as is, so userName "" gives a blank name line rather than the placeholder.
            if(userName == null){
                personNameTv.setText("未输入");
            }else {
                personNameTv.setText(userName);
            }

            if(loginName == null){
                personCodeTv.setText("未输入");
            }else {
                personCodeTv.setText(loginName);
            }

            if(sex == null){
                personSexTv.setText("未输入");
            }else {
                personSexTv.setText(sex);
            }

            if(weixin == null){
                personWeixinTv.setText("未输入");
            }else {
                personWeixinTv.setText(weixin);
            }

            if(birthday == null){
                personBirthdayTv.setText("未输入");
            }else {
                personBirthdayTv.setText(birthday);
            }

            if(mobile == null){
                personPhoneTv.setText("未输入");
            }else {
                personPhoneTv.setText(mobile);
            }

            if(email == null){
                personEmailTv.setText("未输入");
            }else {
                personEmailTv.setText(email);
            }

            if(qq == null){
                personQqTv.setText("未输入");
            }else {
                personQqTv.setText(qq);
            }

            if(companyName == null){
                personCompanyTv.setText("未输入");
            }else {
                personCompanyTv.setText(companyName);
            }

            if(job == null){
                personJobTv.setText("未输入");
            }else {
                personJobTv.setText(job);
            }
        }
    }

    /**
     * A failed request changes nothing on screen. The views and fields keep their last successful
     * values.
     */
    @Override
    public void failed(Exception ex, int id) {

    }
    /**
     * Delivery on the main thread means the repeat request starts from the UI thread, and its
     * reply goes through resultOk again with id 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
        // Every other message string is ignored here.
        if(event.getMsg().equals("PersonEditInfo_Msg")){
            MyHttpClient.getPersonDetail(this,1);
        }
    }

    @Override
    protected void onDestroy() {
        // super.onDestroy runs first, then views are unbound and the bus subscription is removed
        // so no event reaches a destroyed activity.
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    }
