/*
 * Shows the user's profile in editable form, filled in from Intent extras, and saves it to the
 * server. initView inflates and binds the layout, copies each extra into a field and a view, and
 * finds the sex option that matches the incoming value. onClick handles going back and saving, and
 * it opens the birthday and sex pickers, whose choices are written back into the fields and views.
 * A save sends request id 1. resultOk handles that reply: on code 200 it posts an event and closes
 * the screen, and otherwise it shows the server's message. failed shows a generic error.
 */
package com.fenrono.windtalker.activity;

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
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.base.BaseActivity;
import com.fenrono.windtalker.http.MyHttpClient;
import com.fenrono.windtalker.http.MyHttpResult;
import com.fenrono.windtalker.model.Event;
import com.fenrono.windtalker.model.PersonEditData;
import com.fenrono.windtalker.util.LogUtils;
import com.fenrono.windtalker.util.PhoneUtils;
import com.fenrono.windtalker.util.TimePickerViewUtil;
import com.fenrono.windtalker.util.TimeUtil;
import com.fenrono.windtalker.util.ToastUtil;
import com.fenrono.windtalker.util.UiUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implementing MyHttpResult lets the activity pass itself to personSetting and receive resultOk or
 * failed for that request.
 */
public class PersonEditInfoActivity extends BaseActivity implements MyHttpResult {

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

    // 姓名
    private String userName;
    // 性别
    private String sex;
    // 员工编号
    private String loginName;

    private String weixin;
    // 公司
    private String companyName;
    private String qq;
    // 职位
    private String job;
    // 电子邮箱
    private String email;
    // 生日
    private String birthday;
    // 手机号
    private String mobile;

    /**
     * Holds the picker's options in order, and the picker reports its choice as an index into this
     * list. sexIndex starts at 0, so when the incoming sex matches no option the picker opens on
     * the first entry.
     */
    private List<String> sexListData = new ArrayList<>();
    private int sexIndex = 0;

    @Override
    public void initView() {
        // setContentView must run before ButterKnife.bind, otherwise the binder's required-view
        // lookups find nothing and throw.
        setContentView(R.layout.activity_editperson_info);
        ButterKnife.bind(this);
        rightTv.setText("保存");
        rightImg.setVisibility(View.GONE);
        titlenameTv.setText("个人资料");

        // A missing extra comes back as null, and setText(null) on these views shows empty text.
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

        // Picks the preselected option by exact match. For example, sex "女" gives sexIndex 1,
        // while a null sex matches neither entry and leaves sexIndex at 0.
        for (int i = 0; i < sexListData.size(); i++) {
            String value = sexListData.get(i);
            if (TextUtils.equals(sex, value)) {
                sexIndex = i;
                LogUtils.e("sexIndex =========== " + sexIndex);
                break;
            }
        }

        SetStatusBarColor(R.color.selectedcolor);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @OnClick({R.id.back_img, R.id.right_tv, R.id.person_editsex_li, R.id.person_editbirthday_li})
    public void onClick(View view) {
        // The keyboard is hidden before every branch, so it is closed before a picker opens, a
        // save starts, or the screen finishes.
        UiUtils.hideSoftKeyboard(this);
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.right_tv:
                // The checks run in order: an empty name stops first, then a phone that fails
                // isMobileNO. A request is sent only when both checks pass.
                if (TextUtils.isEmpty(personEditnameTv.getText().toString()))
                    ToastUtil.showToast(this, "请输入姓名");
                else if (!PhoneUtils.isMobileNO(personEditphoneTv.getText().toString())) {
                    Toast.makeText(this, "您的手机号码格式不对，请重新输入", Toast.LENGTH_SHORT).show();
                } else {
                    // Values are read from the views, not from the fields, so typed edits are
                    // sent. The argument order is name, qq, birthday, email, job, phone, sex,
                    // weixin, and the last argument, 1, is the request id that resultOk checks.
                    MyHttpClient.personSetting(this, personEditnameTv.getText().toString(), personEditqqTv.getText().toString(),
                            personEditbirthdayTv.getText().toString(), personEditemailTv.getText().toString(),
                            personEditjobTv.getText().toString(), personEditphoneTv.getText().toString(),
                            personEditsexTv.getText().toString(), personEditweixinTv.getText().toString(), 1);
                }
                break;
            case R.id.person_editbirthday_li:
                // The birthday field is passed as the picker's starting value and updated on each
                // pick, so reopening the picker starts from the last choice.
                TimePickerViewUtil.getInstancei().getBirthdayPop(this, birthday, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The field and the text view are updated together: the next popup starts
                        // from this date, and save reads the same text.
                        birthday = TimeUtil.getDate(date);
                        personEditbirthdayTv.setText(birthday);
                    }
                });
                break;
            case R.id.person_editsex_li:
                // sexIndex holds the last choice, so reopening the picker preselects it instead of
                // the incoming value.
                TimePickerViewUtil.getInstancei().getSexPopwindow(sexListData, sexIndex, this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // The picker has only one column, so options2 and options3 are ignored.
                        sexIndex = options1;
                        personEditsexTv.setText(sexListData.get(options1));
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public void resultOk(String result, int id) {
        // Only the reply to request id 1, the save, is handled here. Any other id is ignored.
        if (id == 1) {
            PersonEditData data = new Gson().fromJson(result, PersonEditData.class);
            if (data.getCode() == 200) {
                Toast.makeText(this, "修改成功", Toast.LENGTH_SHORT).show();
                // Other screens can listen for this tagged event on the default bus to learn that
                // the profile changed and refresh.
                EventBus.getDefault().post(new Event("PersonEditInfo_Msg"));
                finish();
            } else {
                Toast.makeText(this, data.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void failed(Exception e, int id) {
        // The exception and id are ignored, so every failure shows the same message. The screen
        // stays open with the user's edits so the save can be tried again.
        ToastUtil.showToast(this, "保存失败，请稍后重试");

    }
}
