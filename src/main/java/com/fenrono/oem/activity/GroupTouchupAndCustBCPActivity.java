/*
 * Presents the action menu for a chosen customer group or selection: in touch mode (status 1) only
 * the SMS, email and third send rows are shown, otherwise the WeChat and delete rows appear too.
 * initView reads the launch extras once, each send row forwards them to a picker screen, delete
 * confirms and calls batchDelete, and the WeChat row either looks up an account or opens
 * WechatAuthorityActivity. Server replies reach resultOk keyed by request type (1 delete, 3
 * account lookup, 4 WeChat send), and a type 3 success opens a greeting dialog whose listener
 * issues the type 4 send. The screen closes on its success paths and whenever a SendSuccess event
 * is posted.
 */
package com.fenrono.oem.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.fenrono.oem.R;
import com.fenrono.oem.base.BaseActivity;
import com.fenrono.oem.http.MyHttpClient;
import com.fenrono.oem.http.MyHttpResult;
import com.fenrono.oem.model.Event;
import com.fenrono.oem.model.GroupConditionBean;
import com.fenrono.oem.model.SuccessData;
import com.fenrono.oem.util.LogUtils;
import com.fenrono.oem.util.SPUtils;
import com.fenrono.oem.util.ToastUtil;
import com.fenrono.oem.view.AlarmDialog;
import com.fenrono.oem.view.AlarmEditDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupTouchupAndCustBCPActivity extends BaseActivity implements MyHttpResult {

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
    @Bind(R.id.group_name_touch_tv)
    TextView groupNameTouchTv;
    @Bind(R.id.add_weixin)
    RelativeLayout addWeixin;
    @Bind(R.id.line_touch)
    View lineTouch;
    @Bind(R.id.send_sms)
    RelativeLayout sendSms;
    @Bind(R.id.send_email)
    RelativeLayout sendEmail;
    @Bind(R.id.send_ballemail)
    RelativeLayout sendBallemail;
    @Bind(R.id.delete_all_rl)
    RelativeLayout deleteRl;
    @Bind(R.id.view_delete)
    View viewDelete;
    /**
     * Group name or selection label from the groupName extra; shown in the header and the delete
     * prompt and forwarded to the send pickers.
     */
    private String name;
    /**
     * Mode from the status extra: 1 means touch, any other value (100 when the extra is absent)
     * means batch; forwarded as sendStatus.
     */
    private int status;
    /**
     * 判断是否全选
     */
    private boolean isSelct;
    /**
     * 所选中的客户id
     */
    private String custIdList;
    /**
     * WeChat account returned by the type 3 lookup; set only on a 200 status and then used by the
     * type 4 send.
     */
    private String account;
    /**
     * Count from the total extra, 0 when absent; passed only to WechatAuthorityActivity.
     */
    private int total;

    @Override
    public void initView() {
        setContentView(R.layout.activity_group_touchup);
        ButterKnife.bind(this);
        // EventBus throws if the same object registers twice, so this must not run again before
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);
        rightImg.setVisibility(View.GONE);
        rightTv.setText("取消");
        // Read once when the screen is set up; a WeChat number saved later is not seen until the
        // screen is opened again.
        wechatNumber = SPUtils.getString(GroupTouchupAndCustBCPActivity.this, "wechatNumber");

        status = getIntent().getIntExtra("status", 100);
        groupId = getIntent().getIntExtra("groupId", 100);
        name = getIntent().getStringExtra("groupName");
        isSelct = getIntent().getBooleanExtra("is_select", false);
        total = getIntent().getIntExtra("total", 0);
        // allSelect mirrors isSelct as 1 or 0 for the WeChat send request and stays 0 when the
        // extra is false or missing.
        if (isSelct) {
            allSelect = 1;
        }
        custIdList = getIntent().getStringExtra("custIdList");
        // Forwarded unchanged to the pickers and serialized with Gson for the delete and WeChat
        // send requests.
        groupConditionBean = (GroupConditionBean) getIntent().getSerializableExtra("fifsion");
        if (status == 1) {//触达
            titlenameTv.setText("触达");
            groupNameTouchTv.setText("群组名:" + name);
            addWeixin.setVisibility(View.GONE);
            lineTouch.setVisibility(View.GONE);
            deleteRl.setVisibility(View.GONE);
            viewDelete.setVisibility(View.GONE);
        } else {//批量
            titlenameTv.setText("批量操作");
            groupNameTouchTv.setText("您选择了:" + name);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @OnClick({R.id.add_weixin, R.id.delete_all_rl, R.id.back_img, R.id.right_tv,
            R.id.send_sms, R.id.send_email, R.id.send_ballemail})
    public void onViewClicked(View view) {
        // Each send row passes the same six extras (sendStatus, groupId, name, is_select,
        // custIdList, fifsion) and only the target screen differs, so a new extra has to be added
        // to all three intents.
        switch (view.getId()) {
            case R.id.send_sms:
                Intent smsIntent = new Intent();
                smsIntent.putExtra("sendStatus", status);
                smsIntent.putExtra("groupId", groupId);
                smsIntent.putExtra("name", name);
                smsIntent.putExtra("is_select", isSelct);
                smsIntent.putExtra("custIdList", custIdList);
                smsIntent.putExtra("fifsion", groupConditionBean);
                smsIntent.setClass(GroupTouchupAndCustBCPActivity.this, SelectSmsListActivity.class);
                startActivity(smsIntent);
                break;
            case R.id.send_email:
                Intent emailIntent = new Intent();
                emailIntent.putExtra("sendStatus", status);
                emailIntent.putExtra("groupId", groupId);
                emailIntent.putExtra("name", name);
                emailIntent.putExtra("is_select", isSelct);
                emailIntent.putExtra("custIdList", custIdList);
                emailIntent.putExtra("fifsion", groupConditionBean);
                emailIntent.setClass(GroupTouchupAndCustBCPActivity.this, SelectEmailListActivity.class);
                startActivity(emailIntent);
                break;
            case R.id.send_ballemail:
                Intent ballEmailIntent = new Intent();
                ballEmailIntent.putExtra("sendStatus", status);
                ballEmailIntent.putExtra("groupId", groupId);
                ballEmailIntent.putExtra("name", name);
                ballEmailIntent.putExtra("is_select", isSelct);
                ballEmailIntent.putExtra("custIdList", custIdList);
                ballEmailIntent.putExtra("fifsion", groupConditionBean);
                ballEmailIntent.setClass(GroupTouchupAndCustBCPActivity.this, SelectBaseFuzeListActivity.class);
                startActivity(ballEmailIntent);
                break;
            // With a stored number the account is looked up first and answered as type 3; without
            // one the user goes straight to WechatAuthorityActivity with the same extras the type
            // 3 failure path sends.
            case R.id.add_weixin:
                if (!TextUtils.isEmpty(wechatNumber)) {
                    MyHttpClient.wechatAccount(GroupTouchupAndCustBCPActivity.this, wechatNumber, 3);
                } else {
                    Intent weChatIntent = new Intent();
                    weChatIntent.putExtra("is_select", isSelct);
                    weChatIntent.putExtra("custIdList", custIdList);
                    weChatIntent.putExtra("total", total);
                    weChatIntent.putExtra("fifsion", groupConditionBean);
                    weChatIntent.setClass(GroupTouchupAndCustBCPActivity.this, WechatAuthorityActivity.class);
                    startActivity(weChatIntent);
                }
                break;
            case R.id.delete_all_rl:
                new AlarmDialog(GroupTouchupAndCustBCPActivity.this).builder()
                        .setTitle("提示")
                        .setMsg("确认删除" + name)
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (isSelct) {
                                    // The fourth argument is 1 for select-all and 0 for a chosen
                                    // list, and the last argument 1 tags the reply so resultOk
                                    // handles it as the delete.
                                    MyHttpClient.batchDelete(GroupTouchupAndCustBCPActivity.this, custIdList, new Gson().toJson(groupConditionBean), 1, 1);
                                } else {
                                    MyHttpClient.batchDelete(GroupTouchupAndCustBCPActivity.this, custIdList, new Gson().toJson(groupConditionBean), 0, 1);
                                }
                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                }).show();

                break;
            // Back and cancel both only close the screen; nothing is sent.
            case R.id.back_img:
                finish();
                break;
            case R.id.right_tv:
                finish();
                break;
        }
    }

    /**
     * Lets a send finished on another screen, or the WeChat send here, close this menu; any other
     * message is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
        if (event.getMsg().equals("SendSuccess")) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops onMessageEvent from being called after the screen is destroyed.
        ButterKnife.unbind(GroupTouchupAndCustBCPActivity.this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * 请求成功之后回调
     *
     * @param json
     * @param type 1:批量删除
     */
    @Override
    public void resultOk(String json, int type) {
        // A non-200 code keeps the screen open and only shows the server message, so the user can
        // try again.
        if (type == 1) {//头部的批量操作
            LogUtils.e("批量删除返回的是===" + json);
            SuccessData successData = new Gson().fromJson(json, SuccessData.class);
            if (successData.getCode() == 200) {
                ToastUtil.showToast(GroupTouchupAndCustBCPActivity.this, successData.getMsg());
                EventBus.getDefault().post(new Event("batch_delete_success"));
                finish();
            } else {
                ToastUtil.showToast(GroupTouchupAndCustBCPActivity.this, successData.getMsg());
            }
        } else if (type == 3) {//微信
            LogUtils.e("3返回的微信data:" + json);
            // The reply is read as a raw object: for example {"status":200,"data":"abc"} sets
            // account to abc and opens the greeting dialog, while any other status leads to the
            // authority screen.
            JsonObject object = new JsonParser().parse(json).getAsJsonObject();
            int status = object.get("status").getAsInt();
            if (status == 200) {
                account = object.get("data").getAsString();
                sayHelloMessage();
            } else {//没有微信号，跳会到添加微信的界面
                Intent weChatIntent = new Intent();
                weChatIntent.putExtra("is_select", isSelct);
                weChatIntent.putExtra("custIdList", custIdList);
                weChatIntent.putExtra("total", total);
                weChatIntent.putExtra("fifsion", groupConditionBean);
                weChatIntent.setClass(GroupTouchupAndCustBCPActivity.this, WechatAuthorityActivity.class);
                startActivity(weChatIntent);
            }
        } else if (type == 4) {
            // Type 4 is the WeChat send from sayListener; on success it posts SendSuccess, which
            // this screen also receives through onMessageEvent, then finishes.
            SuccessData successData = new Gson().fromJson(json, SuccessData.class);
            if (successData.getCode() == 200) {
                ToastUtil.showToast(GroupTouchupAndCustBCPActivity.this, successData.getMsg());
                EventBus.getDefault().post(new Event("SendSuccess"));

                finish();
            } else {
                ToastUtil.showToast(GroupTouchupAndCustBCPActivity.this, successData.getMsg());
            }
        }
    }

    @Override
    public void failed(Exception e, int type) {
        // Every request type fails the same way: a toast, with the screen left open and no field
        // changed.
        ToastUtil.showToast(GroupTouchupAndCustBCPActivity.this, "网络请求失败");
    }

    /**
     * 打个招呼
     */
    private void sayHelloMessage() {
        // A new dialog is built on each successful lookup and kept in sayDialog so sayListener can
        // read the typed text.
        sayDialog = new AlarmEditDialog(GroupTouchupAndCustBCPActivity.this).builder();
        sayDialog.setTitle("提示").setHintMsg("打个招呼吧");
        sayDialog.setPositiveButton("确定", sayListener)
                .show();
    }

    /**
     * 弹出的打招呼的内容
     */
    private String helloMessage;
    /**
     * Saved number from SPUtils; when it is non-empty the account lookup is tried before the
     * authority screen.
     */
    private String wechatNumber;
    /**
     * 1 when is_select was true, else 0; sent as the select-all flag of the WeChat send.
     */
    private int allSelect = 0;
    private AlarmEditDialog sayDialog;

    /**
     * 打个招呼
     */
    View.OnClickListener sayListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // For a partial selection, the group condition is overwritten with one "且" group that
            // has an empty item list before sending. A select-all send keeps the received conditions.
            helloMessage = sayDialog.getInputName();
            // The replacement holds one ItemsBean whose expr is 且 and whose item list is empty,
            // e.g. items=[{expr:且, item:[]}], with the top-level expr also set to 且.
            List<GroupConditionBean.ItemsBean.ItemBean> groupConditionBeanList = new ArrayList<>();
            GroupConditionBean.ItemsBean itemsBean = new GroupConditionBean.ItemsBean();
            itemsBean.setExpr("且");
            itemsBean.setItem(groupConditionBeanList);

            List<GroupConditionBean.ItemsBean> itemsBeanList = new ArrayList<>();
            itemsBeanList.add(itemsBean);

            // The overwrite changes the shared groupConditionBean in place, so a later delete from
            // this screen serializes the replaced conditions too.
            if (!isSelct) {
                groupConditionBean.setItems(itemsBeanList);
                groupConditionBean.setExpr("且");
            }
            // account is already set here, since this listener is only attached to the dialog
            // opened after a type 3 success; the reply comes back as type 4.
            MyHttpClient.batchSendWechat(GroupTouchupAndCustBCPActivity.this, account, custIdList, allSelect, helloMessage, new Gson().toJson(groupConditionBean), 4);
        }
    };
    /**
     * Group id from the groupId extra, 100 when absent; only forwarded to the send pickers.
     */
    private int groupId;
    /**
     * Filter conditions received under the fifsion extra; shared by the pickers, the delete
     * request and the WeChat send.
     */
    private GroupConditionBean groupConditionBean;

}
