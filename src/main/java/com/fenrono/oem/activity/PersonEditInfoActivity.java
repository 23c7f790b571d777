/*
 * Shows the user's profile for editing and sends the changes to the server. initView fills the
 * bound views from Intent extras and works out which sex option is current. onClick opens the sex
 * and birthday pickers, closes the screen, or validates the form and starts the save request. The
 * client later reports the outcome through resultOk or failed. The text views hold what gets
 * saved, so the picker callbacks write their choice into them, while sexIndex and birthday only
 * set where the next picker starts.
 */
package com.fenrono.oem.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.fenrono.oem.R;
import com.fenrono.oem.base.BaseActivity;
import com.fenrono.oem.http.MyHttpClient;
import com.fenrono.oem.http.MyHttpResult;
import com.fenrono.oem.model.Event;
import com.fenrono.oem.model.PersonEditData;
import com.fenrono.oem.util.LogUtils;
import com.fenrono.oem.util.PhoneUtils;
import com.fenrono.oem.util.TimePickerViewUtil;
import com.fenrono.oem.util.TimeUtil;
import com.fenrono.oem.util.ToastUtil;
import com.fenrono.oem.util.UiUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Passed as this to MyHttpClient, so the request's outcome comes back through resultOk or failed.
 */
public class PersonEditInfoActivity extends BaseActivity implements MyHttpResult{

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
    @Bind(R.id.person_editname_tv)
    EditText personEditnameTv;
    @Bind(R.id.person_editcode_tv)
    TextView personEditcodeTv;
    @Bind(R.id.person_editphone_tv)
    EditText personEditphoneTv;
    @Bind(R.id.person_editemail_tv)
    EditText personEditemailTv;
    @Bind(R.id.person_editweixin_tv)
    EditText personEditweixinTv;
    @Bind(R.id.person_editqq_tv)
    EditText personEditqqTv;
    @Bind(R.id.person_editcompany_tv)
    EditText personEditcompanyTv;
    @Bind(R.id.person_editjob_tv)
    EditText personEditjobTv;
    @Bind(R.id.person_editsex_tv)
    TextView personEditsexTv;
    @Bind(R.id.person_editsex_li)
    LinearLayout personEditsexLi;
    @Bind(R.id.person_editbirthday_tv)
    TextView personEditbirthdayTv;
    @Bind(R.id.person_editbirthday_li)
    LinearLayout personEditbirthdayLi;
    /**
     * Values from the launching Intent; any extra that was not supplied is null, and its view is
     * then shown empty.
     */
    private String userName;
    private String sex;
    private String loginName;
    private String weixin;
    private String companyName;
    private String qq;
    private String job;
    private String email;
    private String birthday;
    private String mobile;
    /**
     * Options for the sex picker, filled in initView; their order defines what each sexIndex value
     * means.
     */
    private List<String> sexListData = new ArrayList<>();
    /**
     * Position in sexListData to preselect; it stays 0 when the incoming sex matches no option, so
     * the picker then opens on the first entry.
     */
    private int sexIndex = 0;

    @Override
    public void initView() {
        setContentView(R.layout.activity_editperson_info);
        // Binding must follow setContentView, because the views are looked up in the layout it
        // inflates.
        ButterKnife.bind(this);
        rightTv.setText("保存");
        rightImg.setVisibility(View.GONE);
        titlenameTv.setText("个人资料");
        Intent intent = getIntent();
        userName = intent.getStringExtra("userName");
        sex = intent.getStringExtra("sex");
        loginName = intent.getStringExtra("loginName");
        weixin = intent.getStringExtra("weixin");
        companyName = intent.getStringExtra("companyName");
        qq = intent.getStringExtra("qq");
        job = intent.getStringExtra("job");
        email = intent.getStringExtra("email");
        birthday = intent.getStringExtra("birthday");
        mobile = intent.getStringExtra("mobile");
        personEditnameTv.setText(userName);
        personEditcodeTv.setText(loginName);
        personEditsexTv.setText(sex);
        personEditbirthdayTv.setText(birthday);
        personEditphoneTv.setText(mobile);
        personEditemailTv.setText(email);
        personEditweixinTv.setText(weixin);
        personEditqqTv.setText(qq);
        personEditcompanyTv.setText(companyName);
        // personSetting sends no company, so the company is shown but can't be edited here.
        personEditcompanyTv.setEnabled(false);
        personEditjobTv.setText(job);
        sexListData.add("男");
        sexListData.add("女");
        // Finds the stored sex among the options; for example, sex "女" fails at i=0 and matches at
        // i=1, giving sexIndex 1. TextUtils.equals accepts a null sex without throwing.
        for(int i=0;i<sexListData.size();i++){
            String data = sexListData.get(i);
            if(TextUtils.equals(sex,data)){
                sexIndex = i;
                LogUtils.e("sexIndex =========== "+sexIndex);
                break;
            }
        }
        SetStatusBarColor(R.color.selectedcolor);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @OnClick({R.id.person_editsex_li, R.id.person_editbirthday_li, R.id.back_img, R.id.right_tv})
    public void onClick(View view) {
        // Closing the keyboard first keeps it from covering the picker or staying open after
        // finish.
        UiUtils.hideSoftKeyboard(this);
        switch (view.getId()) {
            case R.id.person_editsex_li:
                TimePickerViewUtil.getInstancei().getSexPopwindow(sexListData, sexIndex,this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // Storing the chosen index makes a reopened picker start on the last
                        // choice instead of the value from the Intent.
                        sexIndex = options1;
                        personEditsexTv.setText(sexListData.get(options1));
                    }
                });
                break;
            case R.id.person_editbirthday_li:
                // The picker starts from the current birthday string. The picked date is stored
                // back in birthday, so the next opening starts on it, and is shown in the view
                // that the save reads.
                TimePickerViewUtil.getInstancei().getBirthdayPop(this, birthday, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        birthday = TimeUtil.getDate(date);
                        personEditbirthdayTv.setText(birthday);
                    }
                });
                break;
            case R.id.back_img:
                finish();
                break;
            case R.id.right_tv:
                // Save needs a non-empty name and a phone number that passes
                // PhoneUtils.isMobileNO; if either check fails, a toast is shown and nothing is
                // sent.
                if (TextUtils.isEmpty(personEditnameTv.getText().toString())) {
                    ToastUtil.showToast(this, "请输入姓名");
                } else {
                    if (PhoneUtils.isMobileNO(personEditphoneTv.getText().toString())) {
                        // The trailing 1 is the value resultOk tests, which ties the reply to this
                        // save; loginName is not sent.
                        MyHttpClient.personSetting( this, personEditnameTv.getText().toString(),
                                personEditqqTv.getText().toString(), personEditbirthdayTv.getText().toString(),
                                personEditemailTv.getText().toString(), personEditjobTv.getText().toString(),
                                personEditphoneTv.getText().toString(), personEditsexTv.getText().toString(),
                                personEditweixinTv.getText().toString(), 1);
                    } else {
                        Toast.makeText(PersonEditInfoActivity.this, "您的手机号码格式不对，请重新输入", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    @Override
    public void resultOk(String bodystr, int code) {
        // Only replies tagged 1 are handled; any other code is ignored without a message.
        if(code == 1){
            PersonEditData data = new Gson().fromJson(bodystr, PersonEditData.class);
            // A server code of 200 counts as success. The Event posted on the default EventBus
            // lets subscribers react to the change before this screen closes. Any other code shows
            // the server's message and keeps the form open for another try.
            if(data.getCode() == 200){
                Toast.makeText(PersonEditInfoActivity.this,"修改成功",Toast.LENGTH_SHORT).show();
                EventBus.getDefault().post(new Event("PersonEditInfo_Msg"));
                finish();
            }else{
                Toast.makeText(PersonEditInfoActivity.this,data.getMsg(),Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void failed(Exception e, int code) {
        // Every failure, whatever its code, shows the same network message and leaves the form as
        // the user entered it.
        Toast.makeText(PersonEditInfoActivity.this, "保存失败，请检查网络", Toast.LENGTH_SHORT).show();

    }
}
