/*
 * Shows the customers matching a group filter condition passed in the intent, pages them in from
 * the server, and switches between a plain list and a selectable batch list built from the same
 * rows. Every server reply arrives in resultOk, which branches on the integer type given to
 * MyHttpClient (1 list page, 2 delete, 4 call placed, 6 number lookup, 7 and 8 flash card sends, 9
 * flash card list, 10 recording), so each request and its reply branch must use the same code.
 * Fields carry state from a tap to its later reply: mPosition for the tapped row, custPosition for
 * a pending delete, lastPos for the playing row, and refreshstatus and page for paging. A call
 * runs tap, selectCallPhone, optional popups, callPhone, number lookup, CallPhone, then a delayed
 * jump to the call record screen. EventBus messages from other screens reset the selection, reload
 * the list or resume a call.
 */
package com.fenrono.oem.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.fenrono.oem.R;
import com.fenrono.oem.adapter.CustomLeftModuleAdapter;
import com.fenrono.oem.adapter.CustomModuleAdapter;
import com.fenrono.oem.base.BaseActivity;
import com.fenrono.oem.http.MyHttpClient;
import com.fenrono.oem.http.MyHttpResult;
import com.fenrono.oem.model.CallSuccessData;
import com.fenrono.oem.model.CustcallrecordData;
import com.fenrono.oem.model.CustomerListBean;
import com.fenrono.oem.model.Event;
import com.fenrono.oem.model.FlashCardData;
import com.fenrono.oem.model.GroupConditionBean;
import com.fenrono.oem.model.QueryCustPhoneData;
import com.fenrono.oem.model.SelectData;
import com.fenrono.oem.model.SuccessData;
import com.fenrono.oem.util.LogUtils;
import com.fenrono.oem.util.MediaManager;
import com.fenrono.oem.util.NetUtil;
import com.fenrono.oem.util.SPUtils;
import com.fenrono.oem.util.TextShowUitls;
import com.fenrono.oem.util.ToastUtil;
import com.fenrono.oem.view.AlarmDialog;
import com.fenrono.oem.view.PhoneDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 查询后批量操作列表
 */
public class FilterCusActivity extends BaseActivity implements MyHttpResult, BaseQuickAdapter.RequestLoadMoreListener,
        PopupWindow.OnDismissListener, CustomModuleAdapter.OnItemClickListener, CustomLeftModuleAdapter.OnItemLeftClickListener, SwipeRefreshLayout.OnRefreshListener {
    @Bind(R.id.all_re_layout)
    RelativeLayout allReLayout;
    @Bind(R.id.list)
    RecyclerView list;
    @Bind(R.id.back_img)
    ImageView backImg;
    @Bind(R.id.titlename_tv)
    TextView titlenameTv;  //顶部导航标题名字
    @Bind(R.id.title_right_quertv)
    TextView titleRightQuertv;   //搜索
    @Bind(R.id.right_img)
    ImageView rightImg;
    @Bind(R.id.right_tv)
    TextView rightTv;
    @Bind(R.id.cust_frag_select_iv)
    ImageView custFragSelectIv;
    @Bind(R.id.cust_frag_batch_tv)
    TextView custFragBatchTv;
    @Bind(R.id.cust_frag_cancel_tv)
    TextView custFragCancelTv;
    @Bind(R.id.cust_frag_rl)
    RelativeLayout custFragRl;
    @Bind(R.id.query_batch_sr)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.no_networkimg)
    ImageView noNetworkimg;
    @Bind(R.id.empty_onclick_tv)
    TextView emptyOnclickTv;
    @Bind(R.id.li_network)
    LinearLayout liNetwork;
    @Bind(R.id.group_query_img)
    ImageView groupQueryImg;
    private String uuid;


    /**
     * page is the next page to request and starts at 1; pageIndex and allPage come from the last
     * list reply and end load-more once equal; refreshstatus 1 replaces the rows and 2 appends
     * them; isTelephone 0 dials the mobile and 1 the landline; callStatus 1 makes the next
     * callPhone skip its confirmation.
     */
    private int page = 1, pageIndex, allPage, refreshstatus, mPosition, beforeFlashCardId, laterFlashCardId, sendFuzePosition, callStatus, isTelephone, sendStatus, custPosition;
    /**
     * Holds only the rows of the latest page reply; the adapters keep the accumulated data.
     */
    private List<CustomerListBean.DataBean.PageDataBean.ListBean> customerList;  //客户列表
    private CustomModuleAdapter customModuleAdapter;          //右划的
    private CustomLeftModuleAdapter customLeftModuleAdapter;   //左划的
    private List<SelectData.DataBeanX.DataBean> flashCardListData;   //弹信列表
    /**
     * isSelect is select-all mode, which also marks newly loaded rows selected; isSend decides
     * whether the after-call flash card id travels with the call request.
     */
    private boolean isSelect, isSend;
    private PopupWindow sendFuzePopup, selectPhonePopup;
    private View sendFuzePopupView, selectPhoneView;
    private PhoneDialog phoneDialog;
    private int lastPos = -1;          //正在播放的条目位置,初始设置未播放
    private String mobile, checkName;
    private boolean isOne;    //只取第一个被选中用户的名字
    private GroupConditionBean groupConditionBean; //查询分群的条件
    private FlashCardData flashCardData;
    /**
     * Runs the delayed jump to the call record screen; onDestroy clears its pending callbacks.
     */
    private Handler handler;


    @Override
    public void initView() {
        // The layout must be set before ButterKnife.bind, and binding must finish before any field
        // below is touched.
        setContentView(R.layout.activity_query_batch_list);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        handler = new Handler();
        titlenameTv.setText("查询结果");
        rightTv.setText("批量操作");
        rightTv.setVisibility(View.VISIBLE);
        rightImg.setVisibility(View.GONE);
        swipeRefreshLayout.setOnRefreshListener(this);
        // Read before initQueryData, which serializes this condition into the request.
        groupConditionBean = (GroupConditionBean) getIntent().getSerializableExtra("fifsion");
        phoneDialog = PhoneDialog.createDialog(this);
        flashCardData = new FlashCardData();
        // When offline only the flash card list request is skipped; initQueryData still runs, and
        // its failure reaches failed().
        if (!NetUtil.isNetworkAvalible(this)) {
            list.setVisibility(View.GONE);
            liNetwork.setVisibility(View.VISIBLE);
            emptyOnclickTv.setTextColor(getResources().getColor(R.color.net_color));
        } else {
            initOtherData();   //请求弹窗列表
        }
        initQueryData();    //请求数据
        itemOnClik();
    }

    private void initOtherData() {
        // Type 9 fills flashCardListData; while it stays null or empty, a mobile-only customer is
        // called without the flash card popup.
        MyHttpClient.getFlashCardList(this, 9);
    }

    private void initQueryData() {
        // Sends the current page and the filter condition as JSON; the type 1 reply is applied as
        // a refresh or an append depending on refreshstatus.
        MyHttpClient.customerFilterListData(this, page, new Gson().toJson(groupConditionBean), 1);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }


    @OnClick({R.id.cust_frag_select_iv, R.id.cust_frag_batch_tv, R.id.cust_frag_cancel_tv, R.id.back_img,  R.id.right_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cust_frag_select_iv:
                // Select-all toggle: every row in the batch adapter gets the new flag, e.g. 25
                // loaded rows with isSelect false become 25 selected rows and isSelect true.
                int sizes = customLeftModuleAdapter.getData().size();
                if (!isSelect) {   //控制全选
                    custFragSelectIv.setImageResource(R.drawable.customer_chosen_wathet);
                    isSelect = true;
                    for (int i = 0; i < sizes; i++) {
                        customLeftModuleAdapter.getData().get(i).setSelect(true);
                    }
                } else {
                    custFragSelectIv.setImageResource(R.drawable.customer_unchecked);
                    isSelect = false;
                    for (int i = 0; i < sizes; i++) {
                        customLeftModuleAdapter.getData().get(i).setSelect(false);

                    }
                }
                customLeftModuleAdapter.notifyDataSetChanged();
                break;
            case R.id.cust_frag_batch_tv:   // 一键群发
                Intent intent = new Intent(this, GroupTouchupAndCustBCPActivity.class);
                int max = customLeftModuleAdapter.getData().size();
                // In select-all mode the total is the count of loaded rows and the group name uses
                // the first row, e.g. a first row "Li" with 25 rows gives "Li等25个"; the filter
                // condition goes along too.
                if (isSelect && max > 0) {    //全选时的筛选条件
                    intent.putExtra("groupName", customLeftModuleAdapter.getData().get(0).getName() + "等" + max + "个");
                    intent.putExtra("is_select", isSelect);
                    intent.putExtra("fifsion", groupConditionBean);
                    intent.putExtra("total", max);  //客户总数
                    startActivity(intent);
                } else {
                    // This selectCount call also refreshes checkName, which is why the name read
                    // on the next line matches the current selection.
                    if (selectCount() != 0) {    //有客户被选中
                        intent.putExtra("groupName", checkName + "等" + selectCount() + "个");
                        intent.putExtra("custIdList", selectIds());
                        intent.putExtra("fifsion", groupConditionBean);
                        intent.putExtra("total", (selectCount()));  //选中的客户数
                        startActivity(intent);

                    } else {
                        ToastUtil.showToast(this, "至少选择一个");
                    }
                }
                break;

            // Clears every flag without notifying the batch adapter; it is refreshed when right_tv
            // shows it again.
            case R.id.cust_frag_cancel_tv:
                int rowCount = customLeftModuleAdapter.getData().size();
                custFragSelectIv.setImageResource(R.drawable.customer_unchecked);
                isSelect = false;
                for (int i = 0; i < rowCount; i++) {
                    customLeftModuleAdapter.getData().get(i).setSelect(false);
                }
                custFragRl.setVisibility(View.INVISIBLE);
                list.setAdapter(customModuleAdapter);
                break;
            case R.id.back_img:
                finish();
                break;
            case R.id.right_tv:
                // The adapters exist only after the first successful list reply, so before that
                // the tap does nothing.
                if (customLeftModuleAdapter == null) {
                    break;
                }
                custFragRl.setVisibility(View.VISIBLE);
                customLeftModuleAdapter.notifyDataSetChanged();
                list.setAdapter(customLeftModuleAdapter);
                break;

        }
    }


    /***
     * 侧划的页面适配器
     */

    private void initAdapter() {
        // Both adapters are built from the same customerList and both register this activity for
        // load-more on the RecyclerView, so whichever adapter is attached triggers
        // onLoadMoreRequested.
        list.setLayoutManager(new LinearLayoutManager(this));
        // Resets paging so the reply that created the adapters is handled as a refresh.
        refreshstatus = 1;
        page = 1;
        customModuleAdapter = new CustomModuleAdapter(R.layout.customerlist_item, customerList);
        customLeftModuleAdapter = new CustomLeftModuleAdapter(R.layout.customerlist_item_left, customerList, 2);   // 绑定侧划的adapter
        customModuleAdapter.setDeleteClickListener(this); //绑定侧滑删除点击事件
        customLeftModuleAdapter.setLeftClickListener(this);//绑定侧滑左侧选项点击事件
        customModuleAdapter.setOnLoadMoreListener(this);
        customModuleAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        list.setAdapter(customModuleAdapter);
        customModuleAdapter.setOnLoadMoreListener(this, list);
        customLeftModuleAdapter.setOnLoadMoreListener(this);
        customLeftModuleAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        customLeftModuleAdapter.setOnLoadMoreListener(this, list);
    }

    @Override
    public void resultOk(String json, int type) {
        LogUtils.i("普通查询出来的客户列表结果" + json);
        if (type == 1) {  //查询
            // Checks the code and the data envelope with the generic SuccessData shape before
            // parsing the full CustomerListBean.
            SuccessData data = new Gson().fromJson(json, SuccessData.class);
            if (data.getData() != null && data.getCode() == 200) {
                CustomerListBean customerListBean = new Gson().fromJson(json, CustomerListBean.class);  // 解析
                if (customerListBean.getCode() == 200) {
                    customerList = customerListBean.getData().getPageData().getList();   // 取出客户列表
                    pageIndex = customerListBean.getData().getPageData().getPage().getPageIndex();   // 获取具体页数，配合做加载更多
                    allPage = customerListBean.getData().getPageData().getPage().getPages();
                    // Created lazily on the first successful page, because the constructors need
                    // the parsed rows.
                    if (customModuleAdapter == null) {
                        initAdapter();
                    }
                    // A refresh replaces the rows, so playback stops and lastPos is reset: the old
                    // position no longer points at the same customer.
                    if (refreshstatus == 1) {
                        customModuleAdapter.setNewData(customerList);
                        customModuleAdapter.setEnableLoadMore(true);
                        MediaManager.getInstance().release();
                        lastPos = -1;
                        // Keeps select-all in force for rows that arrive after it was turned on.
                        if (isSelect) {
                            int max = customerList.size();
                            for (int i = 0; i < max; i++) {
                                customerList.get(i).setSelect(true);
                            }
                        }
                        customLeftModuleAdapter.setNewData(customerList);
                        customLeftModuleAdapter.setEnableLoadMore(true);

                        if (customerList.size() == 0) {    //列表为空时显示空视图
                            // The empty view is set only on the plain adapter.
                            View emptyView = getLayoutInflater().inflate(R.layout.view_nodata, null);
                            ImageView noDataImg = emptyView.findViewById(R.id.no_dataimg);
                            TextView textView = emptyView.findViewById(R.id.tv_toast);
                            textView.setText("暂无数据");
                            customModuleAdapter.setEmptyView(emptyView);
                            customModuleAdapter.notifyDataSetChanged();
                        }

                    } else if (refreshstatus == 2) {    //加载更多
                        if (isSelect) {
                            int max = customerList.size();
                            for (int i = 0; i < max; i++) {
                                customerList.get(i).setSelect(true);
                            }
                        }
                        customModuleAdapter.addData(customerList);
                        customModuleAdapter.loadMoreComplete();

                        customLeftModuleAdapter.setNewData(customModuleAdapter.getData());
                        customModuleAdapter.loadMoreComplete();

                    }
                    // Marks every loaded row idle; in this class isPlay true means not playing, so
                    // a tap on the row's recording icon starts playback.
                    for (int i = 0; i < customLeftModuleAdapter.getData().size(); i++) {
                        customModuleAdapter.getData().get(i).setPlay(true);
                    }
                }
            }
        } else if (type == 2) {   //删除客户
            LogUtils.e("删除客户列表:" + json);
            SuccessData successData = new Gson().fromJson(json, SuccessData.class);
            if (successData.getCode() == 200) {
                customModuleAdapter.getData().remove(custPosition);
                if (custPosition == lastPos) {
                    MediaManager.getInstance().release();
                    lastPos = -1;
                } else if (custPosition < lastPos) {
                    lastPos--;
                }
                customModuleAdapter.notifyDataSetChanged();

                customLeftModuleAdapter.setNewData(customModuleAdapter.getData());
                customLeftModuleAdapter.notifyDataSetChanged();
                ToastUtil.showToast(this, "删除成功");
            } else {
                ToastUtil.showToast(this, successData.getMsg());
            }

        } else if (type == 4) {// 拨打电话
            LogUtils.e("电话：" + json);
            CallSuccessData callSuccessData = new Gson().fromJson(json, CallSuccessData.class);
            if (callSuccessData.getCode() == 200) {
                phoneDialog.show();
                String uuid = callSuccessData.getData().getUuid();
                String callTime = callSuccessData.getData().getCallTime();
                int id = callSuccessData.getData().getId();
                skipCallRecord(uuid, callTime, id);
            } else {
                phoneDialog.dismiss();
                ToastUtil.showToast(this, callSuccessData.getMsg());
            }
        } else if (type == 6) { //查询拨打电话
            LogUtils.e("查询电话：" + json);
            QueryCustPhoneData queryCustPhoneData = new Gson().fromJson(json, QueryCustPhoneData.class);
            if (queryCustPhoneData.getCode() == 200) {
                mobile = queryCustPhoneData.getData().getDecodeMobile();
                if (!isSend) {
                    MyHttpClient.CallPhone(this, null, isTelephone, customModuleAdapter.getData().get(mPosition).getId(), mobile, 4);
                } else {
                    MyHttpClient.CallPhone(this, laterFlashCardId, isTelephone, customModuleAdapter.getData().get(mPosition).getId(), mobile, 4);
                }
            } else {
                ToastUtil.showToast(this, queryCustPhoneData.getMsg());
            }
        } else if (type == 7) {   // 拨打电话前发送弹信
            LogUtils.e("拨打前发送弹信：" + json);
            SuccessData successData = new Gson().fromJson(json, SuccessData.class);
            if (successData.getCode() == 200) {
                ToastUtil.showToast(this, successData.getMsg());
            }
        } else if (type == 8) {
            LogUtils.e("拨打后发送弹信：" + json);
            SuccessData successData = new Gson().fromJson(json, SuccessData.class);
            if (successData.getCode() != 200) {
                ToastUtil.showToast(this, successData.getMsg());
            }
        } else if (type == 9) {  //弹窗的列表
            LogUtils.e("弹性列表:" + json);
            SelectData data = new Gson().fromJson(json, SelectData.class);
            if (data.getCode() == 200) {
                flashCardListData = data.getData().getData();// 解析获得的数据
            }
        } else if (type == 10) { //查询录音的
            LogUtils.e("录音:" + json);
            CustcallrecordData custcallrecordData = new Gson().fromJson(json, CustcallrecordData.class);
            if (custcallrecordData.getCode() == 200) {
                custcallrecordData.getData().getCalllog().getRecordUri();
                boolean isPlay = customModuleAdapter.getData().get(mPosition).isPlay();
                // Same row as last time: isPlay true starts the sound and marks it playing; false
                // stops it and marks it idle.
                if (lastPos == mPosition) {//如果点击了同一个条目
                    if (isPlay) {
                        // When playback ends, the row in lastPos returns to idle and is redrawn.
                        MediaManager.getInstance().playSound(custcallrecordData.getData().getCalllog().getRecordUri(), new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                if (lastPos != -1) {
                                    customModuleAdapter.getData().get(lastPos).setPlay(true);
                                    customModuleAdapter.notifyItemChanged(lastPos);
                                }
                                ToastUtil.showToast(FilterCusActivity.this, "播放结束");
                            }
                        });
                        customModuleAdapter.getData().get(mPosition).setPlay(false);
                    } else {
                        MediaManager.getInstance().release();
                        customModuleAdapter.getData().get(mPosition).setPlay(true);
                    }

                } else {//点击不同的条目
                    MediaManager.getInstance().release();
                    // lastPos -1 means nothing was playing, so there is no row to reset.
                    if (lastPos != -1) { // 不等于-1，说明之前播放过，将其状态设置为未播放
                        customModuleAdapter.getData().get(lastPos).setPlay(true);
                    }
                    lastPos = mPosition;
                    //播放录音
                    MediaManager.getInstance().playSound(custcallrecordData.getData().getCalllog().getRecordUri(), new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            if (lastPos != -1) {
                                customModuleAdapter.getData().get(lastPos).setPlay(true);
                                customModuleAdapter.notifyItemChanged(lastPos);
                            }
                        }
                    });
                    customModuleAdapter.getData().get(mPosition).setPlay(false);
                }
                customModuleAdapter.notifyDataSetChanged();
            } else {
                ToastUtil.showToast(this, custcallrecordData.getMsg());
            }

        }
    }

    @Override
    public void failed(Exception e, int type) {
        if (type == 1 && refreshstatus == 2 && customModuleAdapter != null) {
            page--;
            customModuleAdapter.loadMoreFail();
            customLeftModuleAdapter.loadMoreFail();
        }
        phoneDialog.dismiss();
        ToastUtil.showToast(this, "网络请求失败");
    }

    /**
     * 上拉时调用
     */

    @Override
    public void onLoadMoreRequested() {
        // Set before the delayed check so the reply is appended, not used to replace the rows.
        refreshstatus = 2;
        // Waits 100 ms, then ends load-more on both adapters when the last reply was the final
        // page (e.g. pageIndex 4 of allPage 4); otherwise it requests the next page.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (pageIndex == allPage) {
                    customModuleAdapter.loadMoreEnd();  //侧滑调用
                    customLeftModuleAdapter.loadMoreEnd();//不划时调用
                } else {
                    page++;
                    initQueryData();
                }
            }
        }, 100);
    }

    @Override
    public void onRefresh() {
        // The spinner is stopped at once; the reloaded page 1 replaces the rows when its reply
        // arrives.
        swipeRefreshLayout.setRefreshing(false);
        refreshstatus = 1;//刷新状态
        page = 1;//重新开始加载
        initQueryData();
    }

    private void delectCustomer(int position) {
        // The reply (type 2) deletes the row at custPosition, so this position and custPosition
        // must name the same row.
        MyHttpClient.delectCustomer(this, customModuleAdapter.getData().get(position).getId(), 2);
    }

    @Override
    public void onDismiss() {
        // Both popups register this listener, so closing either one undims the window.
        backgroundAlpha(1f);
    }

    private void backgroundAlpha(float bgAlpha) {
        // Sets the alpha of the whole activity window: 0.7 dims it behind a popup and 1 restores
        // it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    @Override
    public void click(final int position) {
        // Stored in a field because the delete reply arrives later and needs the row index.
        custPosition = position;
        new AlarmDialog(this).builder()
                .setTitle("提示")
                .setMsg("确认删除'" + customModuleAdapter.getData().get(position).getName() + "'客户吗?")
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        delectCustomer(custPosition);
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).show();

    }

    /***
     * 点击监听
     */
    private void itemOnClik() {
        // One touch listener on the RecyclerView serves both adapters. mPosition is set on every
        // child tap and is read by the later reply branches and by skipCallRecord.
        list.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                mPosition = position;
                switch (view.getId()) {
                    case R.id.customer_rl:    //跳转详情
                        Intent intent = new Intent(FilterCusActivity.this, CustomerDeatilsActivity.class);
                        intent.putExtra("id", customModuleAdapter.getData().get(position).getId());
                        intent.putExtra("name", customModuleAdapter.getData().get(position).getName());
                        intent.putExtra("weixinHeadImgUrl", customModuleAdapter.getData().get(position).getWxHeadImgUri());
                        LogUtils.e("name===" + customModuleAdapter.getData().get(position).getName());
                        startActivity(intent);
                        break;
                    case R.id.customer_portrait_img:    //查询录音
                        getVoicerecord();
                        break;
                    case R.id.customer_callrecords:    //通话记录
                        Intent mIntent = new Intent(FilterCusActivity.this, CallPhoneRecordActivity.class);
                        mIntent.putExtra("id", "" + customModuleAdapter.getData().get(position).getId());
                        mIntent.putExtra("isCallPhone", false);
                        startActivity(mIntent);
                        break;
                    case R.id.customer_callphone_img://拨打电话
                        // Remembers which row's mobile receives the before-call flash card.
                        sendFuzePosition = position;
                        // Loads the saved flash card ids before the popup decides whether to offer
                        // sending one.
                        getFlashCardId();
                        String custMobile = customModuleAdapter.getData().get(position).getMobile();
                        String phone = customModuleAdapter.getData().get(position).getTelephone();
                        selectCallPhone(custMobile, phone); //选择拨打方式
                        break;
                    case R.id.cus_left_check_iv:
                        // Flips the flag without redrawing; the batch adapter draws it on its next
                        // refresh.
                        if (customLeftModuleAdapter.getData().get(position).isSelect()) {
                            customLeftModuleAdapter.getData().get(position).setSelect(false);
                        } else {
                            customLeftModuleAdapter.getData().get(position).setSelect(true);
                        }
                        break;
                }
            }
        });
    }


    private void selectCallPhone(String custMobile, String phone) {  //获取客户电话的方式
        // Both numbers present shows a chooser; landline only dials it after confirmation; mobile
        // only offers flash cards when the list is loaded; neither shows a toast.
        if (!TextUtils.isEmpty(custMobile) && !TextUtils.isEmpty(phone)) { //当两个电话都存在的时候
            selectCallPhoneDialog(custMobile, phone);   //拨打电话的方式，是给手机还是家里
        } else if (!TextUtils.isEmpty(phone) && TextUtils.isEmpty(custMobile)) { //当座机电话存在，手机不存在的时候
            isTelephone = 1;
            callPhone();                        //拨打电话
        } else if (!TextUtils.isEmpty(custMobile) && TextUtils.isEmpty(phone)) { //当手机号存在，座机不存在的时候
            isTelephone = 0;
            if (flashCardListData != null && flashCardListData.size() != 0) {// 有弹性
                sendFuze();
            } else {                                                            //无弹性
                callPhone();
            }
        } else if (TextUtils.isEmpty(phone) && TextUtils.isEmpty(custMobile)) {
            ToastUtil.showToast(this, "暂无该客户的联系方式");
        }
    }

    private void selectCallPhoneDialog(String mobile, String phone) {
        // Reuses the flash card popup layout: its first row becomes the mobile choice, the second
        // the landline, and the third is hidden. Its height is half the screen, e.g. 1920 px gives
        // 960.
        selectPhoneView = getLayoutInflater().inflate(R.layout.sendfuze_popupview, null);
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        int height = metric.heightPixels;
        selectPhonePopup = new PopupWindow(selectPhoneView, ViewGroup.LayoutParams.MATCH_PARENT, height / 2, true);
        selectPhonePopup.setContentView(selectPhoneView);
        selectPhonePopup.setBackgroundDrawable(new BitmapDrawable(getResources(),
                (Bitmap) null));
        selectPhonePopup.setTouchable(true);
        selectPhonePopup.setOnDismissListener(this);
        selectPhonePopup.setFocusable(true);
        selectPhonePopup.setOutsideTouchable(true);
        backgroundAlpha(0.7f);
        selectPhonePopup.showAtLocation(selectPhoneView, Gravity.CENTER, 0, 0);
        selectPhonePopup.setAnimationStyle(R.style.popwin_anim_style);
        LinearLayout selectMobile = selectPhoneView.findViewById(R.id.select_stencil);
        LinearLayout selectPhone = selectPhoneView.findViewById(R.id.select_sendcall);
        LinearLayout selectCall = selectPhoneView.findViewById(R.id.select_call);
        LinearLayout selectDismiss = selectPhoneView.findViewById(R.id.select_dismiss);
        TextView mobileTv = selectPhoneView.findViewById(R.id.friend_tv);
        TextView phoneTv = selectPhoneView.findViewById(R.id.sms_tv);
        mobileTv.setText("手机号：" + mobile);
        phoneTv.setText("联系电话：" + phone);
        selectCall.setVisibility(View.GONE);

        selectMobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPhonePopup.dismiss();
                // The mobile choice follows the same route as a mobile-only customer.
                isTelephone = 0;
                if (flashCardListData != null && flashCardListData.size() != 0) {// 有弹性
                    sendFuze();
                } else {   //拨打电话
                    callPhone();                        //拨打电话
                }
            }
        });
        selectPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // callStatus is not set here, so callPhone asks for confirmation unless another
                // path left it at 1.
                isTelephone = 1;
                callPhone();
                selectPhonePopup.dismiss();
            }
        });
        selectDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPhonePopup.dismiss();
            }
        });
    }

    private void skipCallRecord(final String uuid, final String callTime, final int id) {
        // Runs 5000 ms after the call reply and reads mPosition then, so a tap on another row in
        // that window changes which customer's id is sent.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent mIntent = new Intent(FilterCusActivity.this, CallPhoneRecordActivity.class);
                mIntent.putExtra("id", "" + customModuleAdapter.getData().get(mPosition).getId());
                mIntent.putExtra("uuid", uuid);
                mIntent.putExtra("callTime", callTime);
                mIntent.putExtra("id", id);
                mIntent.putExtra("isCallPhone", true);
                startActivity(mIntent);
                phoneDialog.dismiss();
            }
        }, 5000);
    }

    private void getVoicerecord() {
        // Type 10 reply plays or stops this row's recording.
        MyHttpClient.getVoiceRecording(this, customModuleAdapter.getData().get(mPosition).getId() + "", 10);
    }


    private void sendFuze() {
        sendFuzePopupView = getLayoutInflater().inflate(R.layout.sendfuze_popupview, null);
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        int height = metric.heightPixels;
        sendFuzePopup = new PopupWindow(sendFuzePopupView, ViewGroup.LayoutParams.MATCH_PARENT, height / 2, true);
        sendFuzePopup.setContentView(sendFuzePopupView);
        sendFuzePopup.setBackgroundDrawable(new BitmapDrawable(getResources(),
                (Bitmap) null));
        sendFuzePopup.setTouchable(true);
        sendFuzePopup.setOnDismissListener(this);
        sendFuzePopup.setFocusable(true);
        sendFuzePopup.setOutsideTouchable(true);
        backgroundAlpha(0.7f);
        sendFuzePopup.showAtLocation(sendFuzePopupView, Gravity.CENTER, 0, 0);
        sendFuzePopup.setAnimationStyle(R.style.popwin_anim_style);
        LinearLayout selectStencil = sendFuzePopupView.findViewById(R.id.select_stencil);
        LinearLayout selectSendcall = sendFuzePopupView.findViewById(R.id.select_sendcall);
        LinearLayout selectCall = sendFuzePopupView.findViewById(R.id.select_call);
        LinearLayout selectDismiss = sendFuzePopupView.findViewById(R.id.select_dismiss);

        // With no before-call card saved, the send-and-call option and its divider are hidden,
        // leaving template choice, plain call and dismiss.
        if (beforeFlashCardId == 0) {
            selectSendcall.setVisibility(View.GONE);
            sendFuzePopupView.findViewById(R.id.view_line_id).setVisibility(View.GONE);
        } else {
            selectSendcall.setVisibility(View.VISIBLE);
        }
        // Opens the template picker; the chosen ids are read back by getFlashCardId on the next
        // call tap.
        selectStencil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendFuzePopup.dismiss();
                Intent intent = new Intent();
                intent.setClass(FilterCusActivity.this, SelectFlashCardActivity.class);
                startActivity(intent);

            }
        });

        // Sends the before-call card, then calls with confirmation skipped and isSend set, so the
        // after-call card id joins the call request.
        selectSendcall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtils.i("保存的数据前：" + beforeFlashCardId + "===后" + laterFlashCardId);
                sendFuzePopup.dismiss();
                callStatus = 1;
                sendStatus = 1;
                isSend = true;
                sendBeforeFlashCard();
                callPhone();

            }
        });

        // Calls without cards: isSend false sends null as the card id.
        selectCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendFuzePopup.dismiss();
                callStatus = 1;
                isSend = false;
                callPhone();

            }
        });

        selectDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendFuzePopup.dismiss();
            }
        });
    }

    private void callTelephone() {
        // Landline path: skips the number lookup and passes the mobile field as last set by a
        // lookup.
        MyHttpClient.CallPhone(this, null, isTelephone, customModuleAdapter.getData().get(mPosition).getId(), mobile, 4);
    }

    private void queryPhone() {  //查询拨打电话
        // Its type 6 reply places the call for the row in mPosition.
        MyHttpClient.getPhone(this, customModuleAdapter.getData().get(mPosition).getId() + "", 6);
    }

    private void callPhone() {
        // callStatus 1 skips the confirmation and goes straight to the number lookup. The popup
        // choices and the "sendAndCallView" event set it, and it is cleared once used, so
        // later calls show the dialog again.
        if (callStatus == 1) {
            callStatus = 0;
            queryPhone();
        } else {
            // After confirmation, isTelephone 0 goes through the number lookup and 1 calls the
            // landline directly.
            new AlarmDialog(this).builder()
                    .setTitle("提示")
                    .setMsg("是否确认拨打电话?")
                    .setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (isTelephone == 0) {
                                queryPhone();
                            } else {
                                callTelephone();
                            }

                        }
                    }).setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            }).show();
        }

    }

    private void sendBeforeFlashCard() {
        // Sends only when a before-call card is saved, to the mobile of the row tapped for the
        // call.
        if (beforeFlashCardId != 0) {
            MyHttpClient.flashMesTestMarket(this, beforeFlashCardId, customModuleAdapter.getData().get(sendFuzePosition).getMobile(), 7);
        }
    }

    /**
     * 获取已选中的弹性Id
     */

    public void getFlashCardId() {
        // Ids are stored under the logged-in id; when nothing is stored the ids from the previous
        // load stay in place.
        String saveId = SPUtils.getString(this, "LoginId");
        flashCardData = (FlashCardData) SPUtils.getSerializable(saveId, this);
        if (flashCardData != null) {
            beforeFlashCardId = flashCardData.getBeforeFlashCardId();
            laterFlashCardId = flashCardData.getLaterFlashCardId();
            LogUtils.i("APP", "发送前Card===" + beforeFlashCardId + ",发送后Card+++" + laterFlashCardId);
        }
    }

    @Override
    public void leftClick(int position) {
        // Single toggles are ignored in select-all mode. isOne is cleared so selectCount picks
        // checkName again from the first selected row.
        if (!isSelect) {
            isOne = false;
            if (customLeftModuleAdapter.getData().get(position).isSelect()) {
                customLeftModuleAdapter.getData().get(position).setSelect(false);
            } else {
                customLeftModuleAdapter.getData().get(position).setSelect(true);
            }
            customLeftModuleAdapter.notifyDataSetChanged();
            selectCount();
        }
    }


    private int selectCount() {
        // Counts selected batch rows and names the group after the first of them, e.g. rows 0, 2
        // and 5 selected with isOne false gives count 3 and the name of row 0. The name is read
        // from the plain adapter at the same index.
        int checkedCount = 0;
        int max = customLeftModuleAdapter.getData().size();
        for (int i = 0; i < max; i++) {
            if (customLeftModuleAdapter.getData().get(i).isSelect()) {
                if (!isOne) {
                    checkName = customModuleAdapter.getData().get(i).getName();
                    isOne = true;
                }
                checkedCount++;
            }

        }
        return checkedCount;
    }

    private void sendLaterFlashCard() {
        // Same guard as the before-call card, with type 8, for the card sent after a call.
        if (laterFlashCardId != 0) {
            MyHttpClient.flashMesTestMarket(this, laterFlashCardId, customModuleAdapter.getData().get(sendFuzePosition).getMobile(), 8);
        }
    }

    /**
     * 勾选的拼成ids
     */

    private String selectIds() {
        // Collects the ids of selected batch rows as strings and joins them with
        // TextShowUitls.getString for the batch screen.
        List<String> list = new ArrayList<>();
        int max = customLeftModuleAdapter.getData().size();
        for (int i = 0; i < max; i++) {
            if (customLeftModuleAdapter.getData().get(i).isSelect()) {
                list.add(customLeftModuleAdapter.getData().get(i).getId() + "");
            }
        }
        return TextShowUitls.getString(list);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding, unregistering and clearing the handler stop late events and the delayed jump
        // from reaching views that are gone; releasing the player stops any recording still
        // playing.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        handler.removeCallbacksAndMessages(null);
        MediaManager.getInstance().release();
    }

    /**
     * Delivered on the main thread, so each branch can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {

        // After a batch send, clears the selection and returns to the plain list.
        if (event.getMsg().equals("SendSuccess")) {
            int sizes = customLeftModuleAdapter.getData().size();
            custFragSelectIv.setImageResource(R.drawable.customer_unchecked);
            isSelect = false;
            for (int i = 0; i < sizes; i++) {
                customLeftModuleAdapter.getData().get(i).setSelect(false);
            }
            custFragRl.setVisibility(View.GONE);
            custFragRl.setVisibility(View.INVISIBLE);
            list.setAdapter(customModuleAdapter);
        } else if (event.getMsg().equals("sendAndCallView")) {
            // Resumes a call after the flash card screen: the ids are reloaded, the before-call
            // card is sent and the call skips its confirmation.
            callStatus = 1;
            sendStatus = 1;
            getFlashCardId();
            sendBeforeFlashCard();
            callPhone();
        } else if (event.getMsg().equals("batch_delete_success")) {
            // After a batch delete, reloads page 1 as a refresh and returns to the plain list.
            refreshstatus = 1;
            page = 1;
            initQueryData();
            custFragRl.setVisibility(View.GONE);
            list.setAdapter(customModuleAdapter);
        }
    }

}
