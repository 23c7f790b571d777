/*
 * Shows an action menu for a chosen set of customers and sends the user on to SMS, email,
 * base-message or WeChat sending, or to a batch delete. The launching Intent supplies the mode,
 * group id and name, the all-selected flag, the id list, the total and a filter bean, and each
 * button forwards these to the next screen. Delete and WeChat requests go through MyHttpClient,
 * and their replies come back to resultOk tagged with the type passed in: 1 for delete, 3 for the
 * WeChat account check, 4 for the WeChat batch send. A WeChat send runs in order: account check,
 * greeting dialog, batch send.
 */
package com.fenrono.windtalker.activity;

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
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.base.BaseActivity;
import com.fenrono.windtalker.http.MyHttpClient;
import com.fenrono.windtalker.http.MyHttpResult;
import com.fenrono.windtalker.model.Event;
import com.fenrono.windtalker.model.GroupConditionBean;
import com.fenrono.windtalker.model.SuccessData;
import com.fenrono.windtalker.util.LogUtils;
import com.fenrono.windtalker.util.SPUtils;
import com.fenrono.windtalker.util.ToastUtil;
import com.fenrono.windtalker.view.AlarmDialog;
import com.fenrono.windtalker.view.AlarmEditDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupTouchupAndCustBCPActivity extends BaseActivity implements MyHttpResult{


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
     * Taken from the Intent. 1 selects the reach mode, which hides the WeChat and delete rows; any
     * other value, including the default 100, selects batch mode.
     */
    private int status;
    private int groupId;
    /**
     * The int form of isSelct, sent as the all-select flag of the WeChat batch send.
     */
    private int allSelect = 0;  //全选的情况下   1是全选   0是非全选
    private String name;
    private boolean isSelct;
    /**
     * Kept as the single string received and passed unchanged to the next screens and requests.
     */
    private String custIdList;
    private int total = 0;
    private GroupConditionBean groupConditionBean;      //筛选条件数据
    private String wechatNumber;        //保存在sp里的微信号
    /**
     * Filled only by a type 3 reply with status 200, and read by sayListener. A send therefore
     * always follows a successful account check.
     */
    private String account;             //用于批量发送微信消息
    private String helloMessage;        //打招呼内容

    /**
     * setContentView must come before ButterKnife.bind so the ids can be found. The EventBus
     * registration here is undone in onDestroy.
     */
    @Override
    public void initView() {
        setContentView(R.layout.activity_group_touchup);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        rightImg.setVisibility(View.GONE);
        rightTv.setText("取消");

        wechatNumber = SPUtils.getString(this, "wechatNumber");
        // status and groupId fall back to 100 when the extra is missing. For status, that means
        // batch mode.
        status = getIntent().getIntExtra("status",100);
        groupId = getIntent().getIntExtra("groupId",100);
        name = getIntent().getStringExtra("groupName");
        isSelct = getIntent().getBooleanExtra("is_select", false);      // select参数  true  表示是全选中的  false反之

        total = getIntent().getIntExtra("total", 0);

        // allSelect mirrors isSelct: true gives 1, false gives 0.
        if (isSelct){
            allSelect = 1;
        }else{
            allSelect = 0;
        }
        custIdList = getIntent().getStringExtra("custIdList");
        groupConditionBean = (GroupConditionBean) getIntent().getSerializableExtra("fifsion");

        // In reach mode, the WeChat row, the divider below it and the delete row are all hidden,
        // so only the SMS and email options can be clicked.
        if(status == 1){
            titlenameTv.setText("触达");
            groupNameTouchTv.setText("群组名:" + name);
            addWeixin.setVisibility(View.GONE);
            lineTouch.setVisibility(View.GONE);
            deleteRl.setVisibility(View.GONE);
            viewDelete.setVisibility(View.GONE);
        }else{
            titlenameTv.setText("批量操作");
            groupNameTouchTv.setText("您选择了:" + name);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    /**
     * Each bound clickable view arrives here, and its id chooses the action. Back and the right
     * text both just close the screen.
     */
    @OnClick({R.id.add_weixin, R.id.back_img, R.id.send_sms, R.id.send_email, R.id.send_ballemail, R.id.right_tv, R.id.delete_all_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_weixin:
                // With a WeChat number saved in SPUtils, the account is checked on the server
                // first, and the reply is handled in resultOk type 3. Without one, the user goes
                // straight to the authorization screen.
                if (!TextUtils.isEmpty(wechatNumber)){
                    MyHttpClient.wechatAccount(GroupTouchupAndCustBCPActivity.this,wechatNumber,3);
                }else{
                    Intent wxIntent = new Intent();
                    wxIntent.putExtra("is_select", isSelct);      //select参数  true  表示是全选中的 false反之
                    wxIntent.putExtra("custIdList", custIdList);
                    wxIntent.putExtra("total", total);      //传全选时的条数
                    wxIntent.putExtra("fifsion", groupConditionBean);
                    wxIntent.setClass(this,WechatAuthorityActivity.class);
                    startActivity(wxIntent);
                }
                break;
            case R.id.back_img:
                finish();
                break;
            // SMS, email and base-message sending get the same extras, so the target screens can
            // tell reach mode from batch mode via sendStatus.
            case R.id.send_sms:
                Intent smsIntent = new Intent();
                smsIntent.putExtra("sendStatus",status);       //status为1表示  触达   否则为批量操作
                smsIntent.putExtra("groupId",groupId);
                smsIntent.putExtra("name",name);
                smsIntent.putExtra("is_select", isSelct);      //select参数  true  表示是全选中的  false反之
                smsIntent.putExtra("custIdList", custIdList);
                smsIntent.putExtra("fifsion", groupConditionBean);
                smsIntent.setClass(this,SelectSmsListActivity.class);
                startActivity(smsIntent);
                break;
            case R.id.send_email:
                Intent emailIntent = new Intent();
                emailIntent.putExtra("sendStatus",status);
                emailIntent.putExtra("groupId",groupId);
                emailIntent.putExtra("name",name);
                emailIntent.putExtra("is_select", isSelct);      //select参数  true  表示是全选中的 false反之
                emailIntent.putExtra("custIdList", custIdList);
                emailIntent.putExtra("fifsion", groupConditionBean);
                emailIntent.setClass(this, SelectEmailListActivity.class);
                startActivity(emailIntent);
                break;
            case R.id.send_ballemail:
                Intent ballemailIntent = new Intent();
                ballemailIntent.putExtra("sendStatus",status);
                ballemailIntent.putExtra("groupId",groupId);
                ballemailIntent.putExtra("name",name);
                ballemailIntent.putExtra("is_select", isSelct);      //select参数  true  表示是全选中的 false反之
                ballemailIntent.putExtra("custIdList", custIdList);
                ballemailIntent.putExtra("fifsion", groupConditionBean);
                ballemailIntent.setClass(this,SelectBaseFuzeListActivity.class);
                startActivity(ballemailIntent);
                break;
            case R.id.right_tv:    //取消
                finish();
                break;
            case R.id.delete_all_rl:  //--------------批量删除方法在这
                // Deletion asks for confirmation first, and only the positive button sends the
                // request. Cancel does nothing except close the dialog.
                final AlarmDialog ad = new AlarmDialog(GroupTouchupAndCustBCPActivity.this).builder();
                ad.setTitle("提示").setMsg("确认删除" + name)
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The fourth argument carries the all-selected flag as 1 or 0, the
                                // same value as allSelect. The trailing 1 routes the reply to the
                                // delete branch of resultOk. The filter bean is sent as JSON.
                                if (isSelct){
                                    MyHttpClient.batchDelete(GroupTouchupAndCustBCPActivity.this,custIdList,new Gson().toJson(groupConditionBean),1,1);
                                }else{
                                    MyHttpClient.batchDelete(GroupTouchupAndCustBCPActivity.this,custIdList,new Gson().toJson(groupConditionBean),0,1);
                                }
                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();
                break;
        }
    }

    //EventBus接收消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event message) {
        // Closes the screen on any "SendSuccess" event, including the one this screen posts after
        // a successful WeChat batch send.
        if (message.getMsg().equals("SendSuccess")){
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the view fields. Unregistering stops later events from reaching a
        // destroyed activity.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void resultOk(String responeString,int type) {
        // A reply counts as success only when SuccessData code is 200. In both outcomes, the
        // server's msg is shown to the user.
        if (type == 1){       //批量删除的逻辑在这
            LogUtils.e("批量删除返回的是===" + responeString);
            SuccessData successData = new Gson().fromJson(responeString, SuccessData.class);
            if (successData.getCode() == 200){
                ToastUtil.showToast(GroupTouchupAndCustBCPActivity.this,successData.getMsg());
                // Lets other subscribers know they should refresh their lists after the delete,
                // before this screen closes.
                EventBus.getDefault().post(new Event("batch_delete_success"));      //批量删除  刷新
                finish();
            }else{
                ToastUtil.showToast(GroupTouchupAndCustBCPActivity.this,successData.getMsg());
            }
        }else if(type == 3){      //返回的微信数据
            LogUtils.e("3返回的微信data:" + responeString);
            // The WeChat reply is read as raw JSON. It uses a "status" field instead of
            // SuccessData's code, and on success a "data" string holds the account.
            JsonObject wechatDatas = new JsonParser().parse(responeString).getAsJsonObject();
            int statuss = wechatDatas.get("status").getAsInt();
            if (statuss == 200){
                //同步信息成功
                account = wechatDatas.get("data").getAsString();
                sayHelloMessage();
            }else{
                // When the check fails, the flow falls back to the authorization screen with the
                // same extras that the add_weixin branch sends.
                Intent wxIntent = new Intent();
                wxIntent.putExtra("is_select", isSelct);      //select参数  true  表示是全选中的
                wxIntent.putExtra("custIdList", custIdList);
                wxIntent.putExtra("total", total);
                wxIntent.putExtra("fifsion", groupConditionBean);
                wxIntent.setClass(this,WechatAuthorityActivity.class);
                startActivity(wxIntent);
            }
        }else if(type == 4){      //微信批量发消息
            // Handles the final step of the WeChat flow. On success, it posts "SendSuccess" so
            // listening screens can close, then finishes this one.
            SuccessData successData = new Gson().fromJson(responeString, SuccessData.class);
            if (successData.getCode() == 200){
                ToastUtil.showToast(GroupTouchupAndCustBCPActivity.this,successData.getMsg());
                EventBus.getDefault().post(new Event("SendSuccess"));      //发送成功
                finish();
            }else{
                ToastUtil.showToast(GroupTouchupAndCustBCPActivity.this,successData.getMsg());
            }
        }
    }

    /**
     * Errors of every type show a message and the screen stays open.
     */
    @Override
    public void failed(Exception e,int type) {
        ToastUtil.showToast(GroupTouchupAndCustBCPActivity.this,"网络请求失败");

    }

    //---------------------------------打招呼的内容--------------------------------
    View.OnClickListener sayListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // sayDialog is set by sayHelloMessage, the only place that attaches this listener, so
            // it is non-null here.
            helloMessage = sayDialog.getInputName();        //获取打招呼内容

            // Builds a single "且" condition group with an empty item list. This replaces any items
            // in the received filter, or fills a new bean when none was passed.
            List<GroupConditionBean.ItemsBean.ItemBean> itemBeen = new ArrayList<>();        //传空
            GroupConditionBean.ItemsBean itemsBean = new GroupConditionBean.ItemsBean();
            itemsBean.setExpr("且");
            itemsBean.setItem(itemBeen);

            List<GroupConditionBean.ItemsBean> itemsBeanArrayList = new ArrayList<>();
            itemsBeanArrayList.add(itemsBean);

            if (groupConditionBean == null){
                groupConditionBean = new GroupConditionBean();
            }
            groupConditionBean.setItems(itemsBeanArrayList);
            groupConditionBean.setExpr("且");
            // Sends the account from the type 3 reply, the id list, the all-select flag and the
            // greeting. The trailing 4 routes the reply to resultOk's batch-send branch.
            MyHttpClient.batchSendWechat(GroupTouchupAndCustBCPActivity.this,account,custIdList,allSelect,helloMessage, new Gson().toJson(groupConditionBean), 4);
        }
    };
    private AlarmEditDialog sayDialog;
    /**
     * Each call builds a new dialog and overwrites sayDialog, so sayListener always reads the
     * newest input.
     */
    private void sayHelloMessage() {
        sayDialog = new AlarmEditDialog(this).builder();
        sayDialog.setTitle("提示").setHintMsg("打个招呼吧");
        sayDialog.setPositiveButton("确定", sayListener).show();
    }

}
