/*
 * Shows the customers that match a filter condition passed in as the "fifsion" extra, and loads
 * them from the server one page at a time. From the list a user can delete a customer, open
 * details or call records, play a recording, place calls with optional flash-card sends, and pick
 * rows in batch mode. Every server call passes this activity as the MyHttpResult callback together
 * with a numeric id, and resultOk and failed branch on that id: 1 list page, 2 delete, 4 call
 * placed, 6 decoded number, 7 and 8 flash-card sends, 9 flash-card list, 10 recording. Two
 * adapters show the same rows, one plain and one with checkboxes, and the RecyclerView switches
 * between them. EventBus events from other screens clear the selection, reload the list or start a
 * send-and-call.
 */
package com.fenrono.windtalker.activity;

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
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.adapter.CustomLeftModuleAdapter;
import com.fenrono.windtalker.adapter.CustomModuleAdapter;
import com.fenrono.windtalker.base.BaseActivity;
import com.fenrono.windtalker.http.MyHttpClient;
import com.fenrono.windtalker.http.MyHttpResult;
import com.fenrono.windtalker.model.CallSuccessData;
import com.fenrono.windtalker.model.CustcallrecordData;
import com.fenrono.windtalker.model.CustomerListBean;
import com.fenrono.windtalker.model.Event;
import com.fenrono.windtalker.model.FlashCardData;
import com.fenrono.windtalker.model.GroupConditionBean;
import com.fenrono.windtalker.model.QueryCustPhoneData;
import com.fenrono.windtalker.model.SelectData;
import com.fenrono.windtalker.model.SuccessData;
import com.fenrono.windtalker.util.LogUtils;
import com.fenrono.windtalker.util.MediaManager;
import com.fenrono.windtalker.util.NetUtil;
import com.fenrono.windtalker.util.SPUtils;
import com.fenrono.windtalker.util.TextShowUitls;
import com.fenrono.windtalker.util.ToastUtil;
import com.fenrono.windtalker.view.AlarmDialog;
import com.fenrono.windtalker.view.PhoneDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 筛选客户
 */
public class FilterCusActivity extends BaseActivity implements MyHttpResult, BaseQuickAdapter.RequestLoadMoreListener, PopupWindow.OnDismissListener, CustomModuleAdapter.OnItemClickListener, CustomLeftModuleAdapter.OnItemLeftClickListener, SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.list)
    RecyclerView list;
    private CustomModuleAdapter customModuleAdapter;
    /**
     * Rows from the latest list response. On a replacing load it becomes both adapters' data. On
     * an appending load it holds only the newly fetched page.
     */
    private List<CustomerListBean.DataBean.PageDataBean.ListBean> customerList;
    /**
     * Page number sent with the next list request. It starts at 1, goes up by one for each
     * load-more and is stepped back if that load fails.
     */
    private int page = 1;
    @Bind(R.id.title_right_quertv)
    TextView titleRightQuertv;
    @Bind(R.id.titlename_tv)
    TextView titlenameTv;


    @Bind(R.id.cust_frag_select_iv)
    ImageView custFragSelectIv;
    @Bind(R.id.cust_frag_batch_tv)
    TextView custFragBatchTv;
    @Bind(R.id.cust_frag_cancel_tv)
    TextView custFragCancelTv;
    @Bind(R.id.all_re_layout)
    RelativeLayout allReLayout;
    @Bind(R.id.cust_frag_rl)
    RelativeLayout custFragRl;
    /**
     * Row chosen for deletion, stored when the dialog opens so that the confirm button and the id
     * 2 response both act on the same row.
     */
    private int custPosition;
    private CustomLeftModuleAdapter customLeftModuleAdapter;
    /**
     * 1 means the next list response replaces all rows (first load, pull-to-refresh, reload after
     * a batch delete). 2 means load-more appends it.
     */
    private int refreshstatus;
    /**
     * True while select-all is on. Rows that load while it is on are marked selected as well, and
     * the batch button then sends the filter condition rather than a list of ids.
     */
    private boolean isSelect;
    /**
     * allPage and pageIndex come from the latest list response, and load-more stops once they are
     * equal.
     */
    private int allPage;
    private int pageIndex;
    @Bind(R.id.no_networkimg)
    ImageView noNetworkimg;
    @Bind(R.id.empty_onclick_tv)
    TextView emptyOnclickTv;
    @Bind(R.id.li_network)
    LinearLayout liNetwork;
    /**
     * Runs the delayed opening of the call-record screen. onDestroy removes its pending callbacks.
     */
    private Handler handler;
    private GroupConditionBean groupConditionBean;
    /**
     * Tells selectCount whether checkName has already been taken. leftClick resets it to false, so
     * the next count records the name of the first ticked row.
     */
    private boolean isOne;
    private String checkName;
    @Bind(R.id.back_img)
    ImageView backImg;
    @Bind(R.id.group_query_img)
    ImageView groupQueryImg;
    @Bind(R.id.right_img)
    ImageView rightImg;
    @Bind(R.id.right_tv)
    TextView rightTv;
    @Bind(R.id.query_batch_sr)
    SwipeRefreshLayout swipeRefreshLayout;

    private PopupWindow sendFuzePopup;
    private View sendFuzePopupView;
    private FlashCardData flashCardData;
    /**
     * beforeFlashCardId and laterFlashCardId are read from the stored FlashCardData by
     * getFlashCardId, and 0 means no card. The before card is sent ahead of the call as id 7. The
     * later card is passed to CallPhone when isSend is true.
     */
    private int beforeFlashCardId;
    private int laterFlashCardId;
    /**
     * Row whose customer mobile receives the flash card.
     */
    private int sendFuzePosition;
    /**
     * Set by the id 9 response. While it is null or empty, a mobile-only call skips the flash-card
     * popup.
     */
    private List<SelectData.DataBeanX.DataBean> flashCardListData;
    /**
     * When this is 1, callPhone skips its confirmation dialog and fetches the decoded number at
     * once. Only the popup and the "sendAndCallView" event set it, and they set it to 1.
     */
    private int callStatus;
    private int sendStatus;
    /**
     * Tells the id 6 response whether to place the call with laterFlashCardId.
     */
    private boolean isSend;

    private PhoneDialog phoneDialog;
    /**
     *         0: 用户手机号  1：联系电话
     */
    private int isTelephone;
    /**
     * Decoded number from the id 6 response. callTelephone also sends it.
     */
    private String mobile;
    /**
     * Row tapped most recently. The call, recording and call-record steps all read the customer at
     * this index, so a later tap changes which customer a pending response acts on.
     */
    private int mPosition;
    /**
     * Index of the row whose recording was started last, or -1 when no row is playing.
     */
    private int lastPos=-1;
    private PopupWindow selectPhonePopup ;
    private View selectPhoneView ;


    /**
     * The adapters are not created here. They are built when the first list response (id 1)
     * arrives, so the click handlers that touch them, other than the batch button, assume that
     * response has come.
     */
    @Override
    public void initView() {
        // ButterKnife.bind can only find the views once the layout has been set.
        setContentView(R.layout.activity_query_batch_list);
        ButterKnife.bind(this);
        // Registers for onMessageEvent. onDestroy unregisters it.
        EventBus.getDefault().register(this);
        handler = new Handler();
        titlenameTv.setText("查询结果");
        rightTv.setText("批量操作");
        rightTv.setVisibility(View.VISIBLE);
        rightImg.setVisibility(View.GONE);
        swipeRefreshLayout.setOnRefreshListener(this);

        groupConditionBean = (GroupConditionBean) getIntent().getSerializableExtra("fifsion");
        phoneDialog=PhoneDialog.createDialog(this);
        flashCardData = new FlashCardData();
        // With no network, the list is hidden, the no-network panel is shown and the flash-card
        // list is not requested. The customer list request below is still sent.
        if (!NetUtil.isNetworkAvalible(this)) {
            list.setVisibility(View.GONE);
            liNetwork.setVisibility(View.VISIBLE);
            emptyOnclickTv.setTextColor(getResources().getColor(R.color.net_color));
        } else {
            initOtherData();//弹性列表
        }
        initQueryData();

        // The row click listener can be attached before the adapters exist because it reads them
        // only when a row is tapped.
        itemOnClik();
    }

    private void initOtherData() {
        // The response comes back as id 9 and fills flashCardListData.
        MyHttpClient.getFlashCardList(this, 9);

    }

    private void initQueryData() {
        // Serialises the filter condition with Gson and requests the current page. The answer
        // arrives as id 1 in resultOk or in failed.
        MyHttpClient.customerFilterListData(this, page, new Gson().toJson(groupConditionBean), 1);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @OnClick({R.id.cust_frag_select_iv, R.id.cust_frag_batch_tv, R.id.cust_frag_cancel_tv, R.id.back_img, R.id.right_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cust_frag_select_iv:
                // Select-all toggles isSelect, marks every loaded row with the new state and swaps
                // the icon to match.
                int size = customLeftModuleAdapter.getData().size();
                if (!isSelect) {
                    custFragSelectIv.setImageResource(R.drawable.customer_chosen_wathet);
                    isSelect = true;
                    for (int i = 0; i < size; i++) {
                        customLeftModuleAdapter.getData().get(i).setSelect(true);
                    }
                } else {
                    custFragSelectIv.setImageResource(R.drawable.customer_unchecked);
                    isSelect = false;
                    for (int i = 0; i < size; i++) {
                        customLeftModuleAdapter.getData().get(i).setSelect(false);
                    }
                }
                customLeftModuleAdapter.notifyDataSetChanged();
                break;
            case R.id.cust_frag_batch_tv:
                Intent intent = new Intent(this, GroupTouchupAndCustBCPActivity.class);
                int max = customLeftModuleAdapter.getData().size();
                // With select-all on and at least one row loaded, the screen receives the filter
                // and the number of loaded rows. Otherwise it receives the ticked ids. The label
                // reads first name + "等" + count + "个", so three ticked rows give "<name>等3个".
                if (isSelect && max != 0) {
                    intent.putExtra("groupName", customLeftModuleAdapter.getData().get(0).getName() + "等" + max + "个");
                    intent.putExtra("is_select", isSelect);
                    intent.putExtra("fifsion", groupConditionBean);
                    intent.putExtra("total", max);
                    startActivity(intent);
                } else {
                    // selectCount recounts on each call, and the ticked state does not change
                    // between these calls, so every call returns the same number.
                    if (selectCount() != 0) {
                        intent.putExtra("groupName", checkName + "等" + selectCount() + "个");
                        intent.putExtra("custIdList", selectIds());
                        intent.putExtra("fifsion", groupConditionBean);
                        intent.putExtra("total", selectCount());
                        startActivity(intent);
                    } else {
                        ToastUtil.showToast(this, "至少选择一个");
                    }
                }

                break;
            case R.id.cust_frag_cancel_tv:
                // Cancel clears every tick, hides the batch bar and puts the plain adapter back.
                int sizes = customLeftModuleAdapter.getData().size();
                custFragSelectIv.setImageResource(R.drawable.customer_unchecked);
                isSelect = false;
                for (int i = 0; i < sizes; i++) {
                    customLeftModuleAdapter.getData().get(i).setSelect(false);
                }
                custFragRl.setVisibility(View.INVISIBLE);
                list.setAdapter(customModuleAdapter);
                break;
            case R.id.back_img:
                finish();
                break;
            case R.id.right_tv:
                // The adapters stay null until the first list response arrives, and without them
                // batch mode cannot be shown.
                if (customLeftModuleAdapter == null) {
                    break;
                }
                custFragRl.setVisibility(View.VISIBLE);
                customLeftModuleAdapter.notifyDataSetChanged();
                list.setAdapter(customLeftModuleAdapter);
                break;
        }
    }

    /**
     * Runs once, from the first successful list response. Both adapters get the same customerList,
     * and both are given the load-more listener, so paging works whichever adapter is showing. It
     * resets refreshstatus and page to 1 so that this first response is treated as a replacement.
     */
    private void initAdapter() {
        list.setLayoutManager(new LinearLayoutManager(this));
        refreshstatus = 1;
        page = 1;
        customModuleAdapter = new CustomModuleAdapter(R.layout.customerlist_item, customerList);
        customLeftModuleAdapter = new CustomLeftModuleAdapter(R.layout.customerlist_item_left, customerList, 2);
        customModuleAdapter.setDeleteClickListener(this);
        customLeftModuleAdapter.setLeftClickListener(this);
        customModuleAdapter.setOnLoadMoreListener(this);
        customModuleAdapter.openLoadAnimation(2);
        list.setAdapter(customModuleAdapter);
        customModuleAdapter.setOnLoadMoreListener(this, list);
        customLeftModuleAdapter.setOnLoadMoreListener(this);
        customLeftModuleAdapter.openLoadAnimation(2);
        customLeftModuleAdapter.setOnLoadMoreListener(this, list);
    }

    @Override
    public void resultOk(String result, int id) {
        LogUtils.i( "普通查询出来的客户列表结果"+ result);
        if (id == 1) {
            // Checks the response as SuccessData first (data present, code 200) before parsing the
            // full CustomerListBean. A failing code is dropped here without a toast.
            SuccessData successData = new Gson().fromJson(result, SuccessData.class);
            if (successData.getData() != null) {
                if (successData.getCode() == 200) {

                    CustomerListBean customerListBean = new Gson().fromJson(result, CustomerListBean.class);
                    if (customerListBean.getCode() == 200) {
                        customerList = customerListBean.getData().getPageData().getList();
                        pageIndex = customerListBean.getData().getPageData().getPage().getPageIndex();//当前页
                        allPage = customerListBean.getData().getPageData().getPage().getPages();//总页数
                        if (customModuleAdapter == null) {
                            initAdapter();
                        }
                        if (refreshstatus == 1) {
                            customModuleAdapter.setNewData(customerList);
                            customModuleAdapter.setEnableLoadMore(true);
                            // A replaced list makes the old index of the playing row meaningless.
                            lastPos = -1;
                            // Carries select-all over to the newly loaded rows.
                            if (isSelect) {
                                int max = customerList.size();
                                for (int i = 0; i < max; i++) {
                                    customerList.get(i).setSelect(true);
                                }
                            }

                            customLeftModuleAdapter.setNewData(customerList);
                            customLeftModuleAdapter.setEnableLoadMore(true);
                            // An empty first page shows a "暂无数据" placeholder, but only in the
                            // plain adapter.
                            if (customerList.size() == 0) {
                                View view = getLayoutInflater().inflate(R.layout.view_nodata, null);
                                ImageView noDataImg = (ImageView) view.findViewById(R.id.no_dataimg);
                                TextView toast = (TextView) view.findViewById(R.id.tv_toast);
                                toast.setText("暂无数据");
                                customModuleAdapter.setEmptyView(view);
                                customModuleAdapter.notifyDataSetChanged();
                            }

                        } else if (refreshstatus == 2) {
                            // On an append, the new page goes onto the plain adapter, and its full
                            // data is then handed to the checkbox adapter. For example, after page
                            // 2 of 20-row pages both adapters hold the same 40 rows.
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
                        // A play flag of true means the row is idle and shows its play state. This
                        // loop sets the flag on every loaded row, reading the count from the
                        // checkbox adapter and the rows from the plain adapter.
                        for (int i=0;i<customLeftModuleAdapter.getData().size();i++){
                            customModuleAdapter.getData().get(i).setPlay(true);
                        }


                    }
                }
            }

        } else if (id == 2) {
            LogUtils.e("删除客户列表:" + result);
            SuccessData successData = new Gson().fromJson(result, SuccessData.class);
            // After a delete, lastPos is moved to follow the playing row. With lastPos 5, deleting
            // row 2 makes it 4, deleting row 5 makes it -1, and deleting row 7 leaves it
            // unchanged.
            if (successData.getCode() == 200) {
                customModuleAdapter.getData().remove(custPosition);
                if (custPosition == lastPos) {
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
        }else if (id==4){
            LogUtils.e("电话："+result);
            CallSuccessData callSuccessData=new Gson().fromJson(result,CallSuccessData.class);
            // The call was accepted, so the waiting dialog is shown and the call-record screen
            // opens five seconds later.
            if (callSuccessData.getCode()==200){
                phoneDialog.show();

                String uuid = callSuccessData.getData().getUuid();
                String callTime = callSuccessData.getData().getCallTime();
                int id1 = callSuccessData.getData().getId();
                skipCallRecord(uuid,callTime,id1);

            }else {
                phoneDialog.dismiss();
                ToastUtil.showToast(this,callSuccessData.getMsg());

            }
        }else if (id==6){
            LogUtils.e("查询电话："+result);
            QueryCustPhoneData queryCustPhoneData=new Gson().fromJson(result,QueryCustPhoneData.class);
            if (queryCustPhoneData.getCode()==200){
                // The decoded number is used to place the call as id 4. isSend decides whether
                // laterFlashCardId goes with it, and isTelephone is passed through unchanged.
                mobile = queryCustPhoneData.getData().getDecodeMobile();
                if (!isSend) {
                    MyHttpClient.CallPhone(this,null, isTelephone, customModuleAdapter.getData().get(mPosition).getId(), mobile, 4);
                } else {
                    MyHttpClient.CallPhone(this,laterFlashCardId, isTelephone, customModuleAdapter.getData().get(mPosition).getId(), mobile, 4);
                }

            }else {
                ToastUtil.showToast(this,queryCustPhoneData.getMsg());
            }
        }else if (id==7){//发送弹信
            LogUtils.e("拨打前发送弹信："+result);

            SuccessData succeseData=new Gson().fromJson(result, SuccessData.class);
            // The before-card send shows a toast only on success, while the later-card send below
            // shows one only on failure.
            if (succeseData.getCode()==200){
                ToastUtil.showToast(this,succeseData.getMsg());
            }
        }else if (id==8){ //发送弹信
            LogUtils.e("拨打后发送弹信：" + result);
            SuccessData succeseData = new Gson().fromJson(result, SuccessData.class);
            if (succeseData.getCode() != 200) {
                ToastUtil.showToast(this, succeseData.getMsg());
            }

        }else if (id==9){
            LogUtils.e("弹性列表:"+ result);
            SelectData data = new Gson().fromJson(result, SelectData.class);
            if (data.getCode() == 200) {
                flashCardListData = data.getData().getData();
            }
        }else if (id==10){//录音

            LogUtils.e("录音:"+result);
            CustcallrecordData custcallrecordData = new Gson().fromJson(result, CustcallrecordData.class);
            if (custcallrecordData.getCode()==200){

                String recordUri = custcallrecordData.getData().getCalllog().getRecordUri();
                boolean isPlay = customModuleAdapter.getData().get(mPosition).isPlay();
                // Tapping the same row again toggles playback. An idle row starts playing and is
                // marked busy, and a busy row is stopped and marked idle.
                if (lastPos == mPosition) {


                    if (isPlay){//开始播放

                        MediaManager.getInstance().playSound(custcallrecordData.getData().getCalllog().getRecordUri(), new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                // lastPos is the playing row, kept in step by delete and refresh.
                                if (lastPos != -1) {
                                    customModuleAdapter.getData().get(lastPos).setPlay(true);
                                    customModuleAdapter.notifyItemChanged(lastPos);
                                }
                                ToastUtil.showToast(FilterCusActivity.this, "播放结束");
                            }
                        });
                        customModuleAdapter.getData().get(mPosition).setPlay(false);

                    }else {
                        MediaManager.getInstance().release();

                        customModuleAdapter.getData().get(mPosition).setPlay(true);

                    }

                } else {
                    // Tapping a different row stops the current player, marks the old row idle,
                    // records the new row as playing and starts its recording.
                    MediaManager.getInstance().release();
                    if (lastPos != -1) {
                        customModuleAdapter.getData().get(lastPos).setPlay(true);

                    }
                    lastPos = mPosition;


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
                // Redraws every row so that the play icons of both the old row and the new row
                // update.
                customModuleAdapter.notifyDataSetChanged();

            }else {

                ToastUtil.showToast(this,custcallrecordData.getMsg());
            }
        }
    }

    @Override
    public void failed(Exception e, int id) {
        // Every failed request shows the same toast. Only a failed load-more page steps page back
        // and tells both adapters; for example, page 3 drops back to 2, so the retry asks for page
        // 3 again.
        ToastUtil.showToast(this, "请求失败");
        if (id == 1 && refreshstatus == 2) {
            page--;
            customModuleAdapter.loadMoreFail();
            customLeftModuleAdapter.loadMoreFail();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // refreshstatus is set before the delay so that the response is appended. With pageIndex 3
        // of 3 paging ends. With 2 of 3, page becomes 3 and that page is requested.
        refreshstatus = 2;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (pageIndex == allPage) {
                    customModuleAdapter.loadMoreEnd();
                    customLeftModuleAdapter.loadMoreEnd();
                } else {
                    page++;
                    initQueryData();
                }
            }
        }, 100);
    }

    @Override
    public void onRefresh() {
        // The spinner is hidden at once rather than when the response arrives. Page 1 then reloads
        // in replace mode.
        swipeRefreshLayout.setRefreshing(false);
        refreshstatus = 1;
        page = 1;
        initQueryData();
    }

    private void delectCustomer(int position) {
        // Sends the id of the row's customer. The row itself is removed only when the id 2
        // response reports success.
        MyHttpClient.delectCustomer(this, customModuleAdapter.getData().get(position).getId(), 2);
    }

    @Override
    public void onDismiss() {
        // Brings back full window opacity after either popup closes, undoing the 0.7 dimming.
        backgroundAlpha(1f);
    }

    /**
     * Sets the alpha of the whole activity window. The popups use 0.7 to dim what lies behind
     * them.
     */
    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    @Override
    public void click(int position) {
        // Remembers the row before the dialog opens, so the confirm button deletes the row the
        // user was asked about.
        custPosition = position;
        new AlarmDialog(FilterCusActivity.this).builder()
                .setTitle("提示")
                .setMsg("确认删除'" + customModuleAdapter.getData().get(position).getName() + "'客户吗?")
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        delectCustomer(custPosition);
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show();
    }

    private void itemOnClik() {
        list.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // mPosition is set before the switch because the chained call, recording and
                // call-record requests read it later.
                mPosition = position;
                switch (view.getId()) {
                    case R.id.customer_rl:
                        Intent intent = new Intent(FilterCusActivity.this, CustomerDeatilsActivity.class);
                        intent.putExtra("id", customModuleAdapter.getData().get(position).getId());
                        intent.putExtra("name", customModuleAdapter.getData().get(position).getName());
                        intent.putExtra("weixinHeadImgUrl", customModuleAdapter.getData().get(position).getWxHeadImgUri());
                        LogUtils.e("name===" + customModuleAdapter.getData().get(position).getName());
                        startActivity(intent);
                        break;
                    case R.id.customer_portrait_img:
                        // Requests this customer's recording as id 10. The response either starts
                        // the playback or stops it.
                        getVoicerecord();

                        break;
                    case R.id.customer_callrecords:
                        Intent mIntent = new Intent(FilterCusActivity.this, CallPhoneRecordActivity.class);
                        mIntent.putExtra("id", customModuleAdapter.getData().get(position).getId() + "");
                        mIntent.putExtra("isCallPhone",false);
                        startActivity(mIntent);
                        break;
                    case R.id.customer_callphone_img:
						//mobile：客户手机，telephone：联系电话，只有手机号：发动弹信拨打
                        sendFuzePosition = position;

                        // Loads the stored flash-card ids before a number is chosen, so sendFuze
                        // can tell whether to offer send-and-call.
                        getFlashCardId();
                        String custMobile = customModuleAdapter.getData().get(position).getMobile();
                        String phone = customModuleAdapter.getData().get(position).getTelephone();

                        selectCallPhone( custMobile, phone);
                        break;
                    case R.id.cus_left_check_iv:
                        // Toggles the tick of one row, and the adapter is not told to redraw.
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


    private void selectCallPhone( String custMobile, String phone) {
        // With both numbers present the user picks one. With only the contact phone, isTelephone
        // is 1 and the call goes ahead. With only a mobile, isTelephone is 0, and the flash-card
        // popup is shown if any cards are loaded. With neither, a toast appears.
        if (!TextUtils.isEmpty(custMobile)&& !TextUtils.isEmpty(phone)){
            selectCallPhoneDialog( custMobile,  phone);
        }else if (!TextUtils.isEmpty(phone)&&TextUtils.isEmpty(custMobile)){//只有电话
            isTelephone = 1;
            callPhone();
        }else if (!TextUtils.isEmpty(custMobile)&&TextUtils.isEmpty(phone)){//只有手机

            isTelephone = 0;

            if (flashCardListData == null || flashCardListData.size() == 0) {//无弹信
                callPhone();

            } else {
                sendFuze();
            }
        }else if (TextUtils.isEmpty(phone) &&TextUtils.isEmpty(custMobile)){
            ToastUtil.showToast(this,"暂无该客户的联系方式");

        }

        
    }

    private void selectCallPhoneDialog( String mobile, String phone) {

        // Reuses the flash-card popup layout. select_stencil becomes the mobile option and
        // select_sendcall the contact-phone option, while select_call is hidden. The popup is half
        // the screen tall, so a 1920-pixel screen gives 960 pixels.
        selectPhoneView = getLayoutInflater().inflate(R.layout.sendfuze_popupview, null);
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        final int height = metric.heightPixels;
        selectPhonePopup = new PopupWindow(selectPhoneView, ViewGroup.LayoutParams.MATCH_PARENT, height / 2, true);
        selectPhonePopup.setContentView(selectPhoneView);
        selectPhonePopup.setBackgroundDrawable(new BitmapDrawable(this.getResources(), (Bitmap) null));
        selectPhonePopup.setTouchable(true);
        selectPhonePopup.setOnDismissListener(this);
        selectPhonePopup.setFocusable(true);
        selectPhonePopup.setOutsideTouchable(true);
        backgroundAlpha(0.7f);
        selectPhonePopup.showAtLocation(selectPhoneView, Gravity.CENTER, 0, 0);
        selectPhonePopup.setAnimationStyle(R.style.popwin_anim_style);
        LinearLayout selectMobile = (LinearLayout) selectPhoneView.findViewById(R.id.select_stencil);
        LinearLayout selectPhone= (LinearLayout) selectPhoneView.findViewById(R.id.select_sendcall);
        LinearLayout selectCall = (LinearLayout) selectPhoneView.findViewById(R.id.select_call);
        LinearLayout selectDismiss = (LinearLayout) selectPhoneView.findViewById(R.id.select_dismiss);
        TextView mobileTv=(TextView)selectPhoneView.findViewById(R.id.friend_tv);
        TextView phoneTv=(TextView)selectPhoneView.findViewById(R.id.sms_tv);
        mobileTv.setText("手机号："+mobile);
        phoneTv.setText("联系电话："+phone);
        selectCall.setVisibility(View.GONE);
        selectMobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPhonePopup.dismiss();
                // Choosing the mobile takes the same path as a customer who has only a mobile.
                isTelephone=0;
                if (flashCardListData == null || flashCardListData.size() == 0) {//无弹信
                    callPhone();
                } else {
                    sendFuze();
                }
            }
        });
        selectPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isTelephone=1;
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

    private void skipCallRecord(final String uuid, final String callTime, final int id1) {
        // Five seconds after the call is accepted, opens the call-record screen for the customer
        // at mPosition, read when the timer fires. Because onDestroy clears handler, nothing opens
        // once the activity is gone.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent mIntent=new Intent(FilterCusActivity.this,CallPhoneRecordActivity.class);
                mIntent.putExtra("id",customModuleAdapter.getData().get(mPosition).getId()+"");
                mIntent.putExtra("uuid",uuid);
                mIntent.putExtra("callTime",callTime);
                mIntent.putExtra("id",id1);
                mIntent.putExtra("isCallPhone",true);
                startActivity(mIntent);
                phoneDialog.dismiss();

            }
        }, 5000);
    }

    private void getVoicerecord() {

        // Sends the customer id of mPosition as a string, and the reply is handled as id 10.
        MyHttpClient.editWorkOrderStatus(this, customModuleAdapter.getData().get(mPosition).getId()+"", 10);
    }

    private void sendFuze() {
        // Offers three choices: pick a card, send the before card and call, or call only. The
        // send-and-call choice and its divider are hidden when beforeFlashCardId is 0.
        sendFuzePopupView = getLayoutInflater().inflate(R.layout.sendfuze_popupview, null);
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        final int height = metric.heightPixels;
        sendFuzePopup = new PopupWindow(sendFuzePopupView, ViewGroup.LayoutParams.MATCH_PARENT, height / 2, true);
        sendFuzePopup.setContentView(sendFuzePopupView);
        sendFuzePopup.setBackgroundDrawable(new BitmapDrawable(this.getResources(), (Bitmap) null));
        sendFuzePopup.setTouchable(true);
        sendFuzePopup.setOnDismissListener(this);
        sendFuzePopup.setFocusable(true);
        sendFuzePopup.setOutsideTouchable(true);
        backgroundAlpha(0.7f);
        sendFuzePopup.showAtLocation(sendFuzePopupView, Gravity.CENTER, 0, 0);
        sendFuzePopup.setAnimationStyle(R.style.popwin_anim_style);
        LinearLayout selectStencil = (LinearLayout) sendFuzePopupView.findViewById(R.id.select_stencil);
        LinearLayout selectSendcall = (LinearLayout) sendFuzePopupView.findViewById(R.id.select_sendcall);
        LinearLayout selectCall = (LinearLayout) sendFuzePopupView.findViewById(R.id.select_call);
        LinearLayout selectDismiss = (LinearLayout) sendFuzePopupView.findViewById(R.id.select_dismiss);


        if (beforeFlashCardId == 0) {
            selectSendcall.setVisibility(View.GONE);
            sendFuzePopupView.findViewById(R.id.view_line_id).setVisibility(View.GONE);
        } else {
            selectSendcall.setVisibility(View.VISIBLE);
        }

        //弹信
        selectStencil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendFuzePopup.dismiss();
                Intent intent = new Intent();
                // Opens the card picker, and this flow places no call itself.
                intent.setClass(FilterCusActivity.this, SelectFlashCardActivity.class);
                startActivity(intent);
            }
        });

        //发送弹信并拨打
        selectSendcall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.i("保存的数据前："+beforeFlashCardId+
						"===后" +laterFlashCardId);
                sendFuzePopup.dismiss();
                // callStatus 1 makes callPhone fetch the number without a dialog. The card send
                // and the number fetch go out together without waiting on each other, and isSend
                // makes the call carry laterFlashCardId.
                callStatus = 1;
                sendStatus = 1;
                isSend = true;
                sendBeforeFlashCard();
                callPhone();
            }
        });

        //拨打
        selectCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendFuzePopup.dismiss();
                callStatus = 1;
                // isSend is false here, so the call goes out with no later card.
                isSend = false;
                callPhone();
            }
        });


        selectDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendFuzePopup.dismiss();
            }
        });
    }

    private void callTelephone() {//拨打电话
        // Places the call as id 4 with no card, sending whatever the mobile field holds at that
        // moment.
        MyHttpClient.CallPhone(this,null, isTelephone, customModuleAdapter.getData().get(mPosition).getId(), mobile, 4);
    }

    private void queryPhone() {//查询电话
        // The reply, id 6, brings the decoded number, and resultOk then places the call.
        MyHttpClient.getPhone(this, customModuleAdapter.getData().get(mPosition).getId()+"", 6);
    }
    
    private void callPhone() {
        // With callStatus 1, the number is fetched straight away. Otherwise the user confirms
        // first, and then a mobile fetches its decoded number while a contact phone is called
        // directly.
        if (callStatus == 1) {
            queryPhone();

        } else {
            new AlarmDialog(this).builder()
                    .setTitle("提示")
                    .setMsg("是否确认拨打电话?")
                    .setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (isTelephone==0){
                                queryPhone();

                            }else {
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

    private void sendBeforeFlashCard() {//弹信发送
        // Sends the before card to the mobile of row sendFuzePosition as id 7. No request is made
        // when the id is 0.
        if (beforeFlashCardId != 0) {

            MyHttpClient.flashMesTestMarket(this, beforeFlashCardId, customModuleAdapter.getData().get(sendFuzePosition).getMobile(), 7);
        }
    }

    public void getFlashCardId() {
        // Looks up the stored login id, then the FlashCardData saved under that key. If nothing is
        // stored, both card ids keep their earlier values.
        String saveId = SPUtils.getString(this, "LoginId");
        flashCardData = (FlashCardData) SPUtils.getSerializable(saveId, this);
        if (flashCardData != null) {
            beforeFlashCardId = flashCardData.getBeforeFlashCardId();
            laterFlashCardId = flashCardData.getLaterFlashCardId();
            LogUtils.i("APP","发送前Card===" + beforeFlashCardId + ",发送后Card+++" + laterFlashCardId);
        }

    }

    @Override
    public void leftClick(int position) {
        // Does nothing while select-all is on. isOne is reset so that selectCount records the
        // first ticked row's name, which the batch label uses.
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

    /**
     * Counts the ticked rows of the checkbox adapter and records the name at the first ticked
     * index from the plain adapter. With rows 1 and 3 ticked and isOne false, it returns 2 and
     * checkName becomes row 1's name.
     */
    private int selectCount() {
        int isCheckNumber = 0;
        int max = customLeftModuleAdapter.getData().size();
        for (int i = 0; i < max; i++) {
            if (customLeftModuleAdapter.getData().get(i).isSelect()) {
                if (!isOne) {
                    checkName = customModuleAdapter.getData().get(i).getName();
                    isOne = true;
                }
                isCheckNumber++;
            }
        }
        return isCheckNumber;
    }

    private void sendLaterFlashCard() {
        // Sends the later card as id 8, and skips the request when the id is 0.
        if (laterFlashCardId != 0) {
            MyHttpClient.flashMesTestMarket(this, laterFlashCardId, customModuleAdapter.getData().get(sendFuzePosition).getMobile(), 8);
        }
    }

    /**
     * Collects the ids of the ticked rows as strings and joins them with TextShowUitls.getString
     * for the batch screen.
     */
    private String selectIds() {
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
        // Releases the view bindings and the EventBus registration, and drops the pending jump to
        // the call-record screen.
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        handler.removeCallbacksAndMessages(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
        // Events are delivered on the main thread. "SendSuccess" clears the selection and leaves
        // batch mode, "sendAndCallView" reloads the card ids and then sends and calls without a
        // dialog, and "batch_delete_success" reloads page 1 in replace mode on the plain adapter.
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
            callStatus = 1;
            sendStatus = 1;
            getFlashCardId();
            sendBeforeFlashCard();
            callPhone();

        }else if (event.getMsg().equals("batch_delete_success")) {
            refreshstatus = 1;
            page = 1;
            initQueryData();
            custFragRl.setVisibility(View.GONE);
            list.setAdapter(customModuleAdapter);
        }
    }
}
