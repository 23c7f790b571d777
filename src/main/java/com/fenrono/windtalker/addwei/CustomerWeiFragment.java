/*
 * Shows a paged, filterable list of recent customers and lets the user open a customer's details
 * or place a call. The presenter loads pages through customerListData and reports back through
 * customerListDataResult, which replaces the list on a refresh and appends on a load-more.
 * pageIndex, allPage and connectType are the shared paging and filter state that every reload
 * resets or advances. Tapping a row's call area records callPosition, selectCallPhone picks which
 * number to dial, possibly through a pop-up, and weiCallPhone broadcasts the customer name and
 * starts the call. EventBus events and a broadcast receiver feed in reloads, the not-bound state
 * and flash card ids; both are released in onDestroyView.
 */
package com.fenrono.windtalker.addwei;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.PhoneStateListener;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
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
import com.fenrono.windtalker.activity.AddCustomerManualActivity;
import com.fenrono.windtalker.activity.CustomerGroupActivity;
import com.fenrono.windtalker.activity.SelectFlashCardActivity;
import com.fenrono.windtalker.http.MyHttpClient;
import com.fenrono.windtalker.http.MyHttpResult;
import com.fenrono.windtalker.m.CustomerFragmentSecondEditionModel;
import com.fenrono.windtalker.model.CustomerListBean;
import com.fenrono.windtalker.model.Event;
import com.fenrono.windtalker.model.FlashCardData;
import com.fenrono.windtalker.model.FunctionPermissionData;
import com.fenrono.windtalker.model.SelectData;
import com.fenrono.windtalker.p.CustomerFragmentSecondEditionPresenter;
import com.fenrono.windtalker.util.CallUtil;
import com.fenrono.windtalker.util.LogUtils;
import com.fenrono.windtalker.util.NetUtil;
import com.fenrono.windtalker.util.PermissionUtil;
import com.fenrono.windtalker.util.TimeUtil;
import com.fenrono.windtalker.util.ToastUtil;
import com.fenrono.windtalker.v.CustomerFragmentSecondEditionContract;
import com.fenrono.windtalker.view.AppBarStateChangeListener;
import com.fenrono.windtalker.view.HorizontalItemDecoration;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类描述：客户模块
 */
public class CustomerWeiFragment extends BaseWeiFragment<CustomerFragmentSecondEditionPresenter, CustomerFragmentSecondEditionModel>
        implements CustomerFragmentSecondEditionContract.View, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Permission entries that getCustomerByManual hands to PermissionUtil to decide whether manual
     * adding is allowed.
     */
    private List<FunctionPermissionData.DataBeanX.DataBean> functionPermissionList = new ArrayList<>();
    /**
     * Backing list shared with the adapter, which receives this same object at construction and
     * through setNewData, so clearing or appending here changes what the adapter shows once it is
     * notified.
     */
    private List<CustomerListBean.DataBean.PageDataBean.ListBean> customerList = new ArrayList<>();
    private CustomModuleAdapterWeiEdition adapterSecondEdition;
    /**
     * Filter chosen in the select window, 0 to 3, sent with every list request; only
     * updateCustomerList changes it.
     */
    private int connectType = 0;
    /**
     * 1-based number of the last page requested; each full reload resets it to 1 and only
     * load-more increments it.
     */
    private int pageIndex = 1;
    private Handler handler = new Handler();
    private int pageSize = 20;
    /**
     * Total page count from the last result; load-more stops once pageIndex reaches it.
     */
    private int allPage;
    private View sendFuzePopupView; //弹出层布局
    private PopupWindow selectPhonePopup; //选择号码弹出层
    private View selectPhoneView; //选择号码布局
    private PopupWindow sendFuzePopup;
    private List<SelectData.DataBeanX.DataBean> flashCardListData;
    /**
     * Flash card ids set by FlashCardReceiver; 0 means none, which makes the send helpers do
     * nothing and decides whether sendFuze shows its divider line.
     */
    private int beforeFlashCardId, laterFlashCardId;
    private IntentFilter intentFilter;
    private FlashCardReceiver receiver;
    private String custMobile, startTime, endTime;
    private int custId;
    private boolean isMessage, isSend;
    /**
     * Index into customerList of the row whose call area was tapped, -1 until then; weiCallPhone
     * and the send helpers index customerList with it, so it must be set before they run.
     */
    private int callPosition = -1;
    private boolean useFlashCard = false;
    private String callerMobile;
    private int isTelephone;
    FlashCardData flashCardData;
    private SelectNewCustomerWindow selectCustomerWindow;
    @Override
    public void onRefresh() {
        // Deferred by 100 ms on the handler that onDestroyView clears, so a pending reload is
        // dropped with the view. The spinner stops as soon as the request is issued, not when its
        // result arrives.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                pageIndex = 1;
                mPresenter.customerListData("http://203.0.113.10/app/cust/queryRecentWeekRecordList.action", connectType, pageIndex, pageSize, 0);
                swipe_refresh.setRefreshing(false);
            }
        }, 100);
    }

    @Override
    public void onLoadMoreRequested() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                LogUtils.e("pageIndex === " + pageIndex + "...allPage == " + allPage);
                // Example: with allPage 3, calls request pages 2 and 3, then the next call finds 3
                // >= 3 and ends load-more; before any result, allPage is 0 and the first call ends
                // it at once.
                if (pageIndex >= allPage) {
                    adapterSecondEdition.loadMoreEnd();
                } else {
                    // Advanced before the request so the presenter receives the next page number.
                    pageIndex++;
                    mPresenter.customerListData("http://203.0.113.10/app/cust/queryRecentWeekRecordList.action", connectType, pageIndex, pageSize, 0);
                }
            }
        }, 100);

    }

    @Override
    public void showLoading() {
    }

    @Override
    public void dissmissLoading() {
    }

    @Override
    public void customerListDataResult(boolean isRefresh, List<CustomerListBean.DataBean.PageDataBean.ListBean> list, int allPage) {
        // Stored first so the next load-more check compares against this response's total.
        this.allPage = allPage;
        LogUtils.e("isRefresh ====== " + isRefresh + "...size == " + list.size());
        // Any result hides the not-bound panel that the Notify_Not_Bind event shows and brings the
        // list back.
        if (haveNoBindedRl.getVisibility() == View.VISIBLE) {
            haveNoBindedRl.setVisibility(View.GONE);
            swipe_refresh.setVisibility(View.VISIBLE);
        }
        if (isRefresh) {
            // An empty refresh clears the rows and shows the no-data view; load-more is not
            // re-enabled on this path.
            if (list.size() == 0) {
                View emptyView = layoutInflater.inflate(R.layout.view_nodata, null);
                customerList.clear();
                adapterSecondEdition.setEmptyView(emptyView);
                adapterSecondEdition.notifyDataSetChanged();
            } else {
                customerList.clear();
                customerList.addAll(list);
                // Load-more is turned back on here because an earlier run of pages may have ended
                // it through loadMoreEnd.
                adapterSecondEdition.setNewData(customerList);
                adapterSecondEdition.setEnableLoadMore(true);
            }
        } else {
            // A load-more page is appended to the end; loadMoreComplete lets the adapter request
            // the next page again, even when the page added nothing.
            customerList.addAll(list);
            adapterSecondEdition.notifyDataSetChanged();
            adapterSecondEdition.loadMoreComplete();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_customer_second_edition_w;
    }

    @Bind(R.id.empty_onclick_tv)
    TextView emptyOnclickTv;
    @Bind(R.id.iv_customer_group)
    ImageView ivCustomerGroup;
    @Bind(R.id.iv_my_customer)
    ImageView ivMyCustomer;
    @Bind(R.id.customer_tv)
    TextView customerTv;
    @Bind(R.id.customer_li)
    RelativeLayout customer_li;
    @Bind(R.id.group_tv)
    TextView groupTv;
    @Bind(R.id.group_li)
    RelativeLayout group_li;
    @Bind(R.id.collaps)
    CollapsingToolbarLayout collaps;
    @Bind(R.id.tv_selectItem)
    TextView tvSelectItem;
    @Bind(R.id.tv_selectRight)
    TextView tv_selectRight;
    @Bind(R.id.iv_selectRight)
    ImageView ivSelectRight;
    @Bind(R.id.ll_selectRight)
    LinearLayout ll_selectRight;
    @Bind(R.id.appbar)
    AppBarLayout appbar;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;
    @Bind(R.id.no_networkimg)
    ImageView noNetworkimg;
    @Bind(R.id.li_network)
    LinearLayout liNetwork;
    @Bind(R.id.iv_right_v)
    TextView iv_right_v;
    @Bind(R.id.have_no_binded_rl)
    RelativeLayout haveNoBindedRl;

    @Override
    public void initView() {
        // Registered before the network check so events still arrive in the offline state;
        // onDestroyView unregisters it.
        EventBus.getDefault().register(this);
        // When offline at start, the list is hidden and the no-network panel is shown. In that
        // case no refresh listener, app bar listener or FlashCardData is set up for this view.
        if (!NetUtil.isNetworkAvalible(mContext)) {
            swipe_refresh.setVisibility(View.GONE);
            liNetwork.setVisibility(View.VISIBLE);
            emptyOnclickTv.setTextColor(mContext.getResources().getColor(R.color.net_color));
        } else {
            swipe_refresh.setOnRefreshListener(this);
            swipe_refresh.setColorSchemeResources(R.color.selectedcolor, R.color.default_color, R.color.colorAccent);
            appbar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
                @Override
                public void onStateChanged(AppBarLayout appBarLayout, State state) {
                    // Pull-to-refresh is enabled only while the app bar is fully expanded, so a
                    // downward drag in the collapsed or middle states does not start a reload.
                    if (state == State.EXPANDED) {
//                展开状态
                        swipe_refresh.setEnabled(true);
                    } else if (state == State.COLLAPSED) {
//                折叠状态
                        swipe_refresh.setEnabled(false);

                    } else {
//                中间状态
                        swipe_refresh.setEnabled(false);

                    }
                }
            });
            flashCardData = new FlashCardData();
        }
    }

    @Override
    protected void initdate(Bundle savedInstanceState) {
        // A one-column grid, which lays rows out like a vertical list.
        GridLayoutManager manager = new GridLayoutManager(mContext, 1);
        recyclerview.setLayoutManager(manager);
        // Built over customerList itself, so edits to that list are what the adapter displays.
        adapterSecondEdition = new CustomModuleAdapterWeiEdition(R.layout.customer_wei_normal_item, customerList, mContext);
        adapterSecondEdition.setOnLoadMoreListener(this);
        adapterSecondEdition.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        adapterSecondEdition.setNewData(customerList);
        recyclerview.setAdapter(adapterSecondEdition);
        HorizontalItemDecoration itemDecoration = new HorizontalItemDecoration(mContext, R.drawable.divide_line_left14);
        itemDecoration.setExceptFirstItem(false);
        recyclerview.addItemDecoration(itemDecoration);
        // First page request, using pageIndex 1 and the current filter; the rows arrive later
        // through customerListDataResult.
        mPresenter.customerListData("http://203.0.113.10/app/cust/queryRecentWeekRecordList.action", connectType, pageIndex, pageSize, 0);
        recyclerview.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // Child clicks inside a row are routed by the clicked view's id; position indexes
                // both customerList and the adapter's data, which are the same list.
                switch (view.getId()) {
                    case R.id.customer_rl_w:
                        int explain = customerList.get(position).getExplain();
                        // Only rows whose explain is 0 open the detail screen; any other value
                        // makes the tap do nothing.
                        if (explain == 0) {
                            String imgurl = adapterSecondEdition.getData().get(position).getWxHeadImgUri();
                            // A non-empty relative image path is prefixed with the image host; an
                            // empty or null one is passed on unchanged.
                            if (!TextUtils.isEmpty(imgurl)) {
                                imgurl = "http://pic.example" + imgurl;
                            }
                            Intent intent = new Intent(mContext, NewCustomerDetailWeiActivity.class);
                            intent.putExtra("id",adapterSecondEdition.getData().get(position).getId());
                            intent.putExtra("name",adapterSecondEdition.getData().get(position).getName());
                            intent.putExtra("weixinHeadImgUrl",imgurl);
                            //封装对象bundle 跳转详情
                            Bundle bundle =new Bundle();
                            // The whole row bean travels as a Parcelable alongside the separate id
                            // and name extras.
                            bundle.putParcelable("bean",adapterSecondEdition.getData().get(position));
                            intent.putExtras(bundle);
                            // Reads the tag list size for logging, so getCustomTagList must not be
                            // null for the row.
                            LogUtils.e("name===" +adapterSecondEdition.getData().get(position).getCustomTagList().size());
                            startActivity(intent);
                        }
                        break;
                    case R.id.call_phone_rl:
                        String custMobile = customerList.get(position).getMobile();
                        String phone = customerList.get(position).getTelephone();
                        int id = customerList.get(position).getId();
                        // Recorded before selectCallPhone because the pop-up handlers and
                        // weiCallPhone read callPosition rather than receiving the position.
                        callPosition = position;
                        getFlashCardId();
                        selectCallPhone(custMobile, phone, id);
                        break;
                    default:
                }
            }
        });
        // On a non-200 code or a failure, flashCardListData keeps its previous value, which is
        // null on the first load.
        MyHttpClient.getFlashCardList(new MyHttpResult() {
            @Override
            public void resultOk(String json, int type) {
                LogUtils.i("APP", "弹信模板列表===" + json);
                SelectData data = new Gson().fromJson(json, SelectData.class);
                if (data.getCode() == 200) {
                    flashCardListData = data.getData().getData();
                }
            }

            @Override
            public void failed(Exception ex, int type) {

            }
        }, 9);
    }

    /**
     * Sends the before-call card to the customer at callPosition only when an id was received; the
     * response is just logged and failures are ignored.
     */
    private void sendBeforeFlashCard() {
        if (beforeFlashCardId != 0) {
            MyHttpClient.flashMesTestMarket(new MyHttpResult() {
                @Override
                public void resultOk(String json, int type) {
                    LogUtils.e("json === " + json);
                }

                @Override
                public void failed(Exception ex, int type) {

                }
            }, customerList.get(callPosition).getId(), beforeFlashCardId, 7);
        }
    }

    /**
     * After-call counterpart of sendBeforeFlashCard, with both response and failure ignored.
     */
    private void sendAfterFlashCard() {
        if (laterFlashCardId != 0) {
            MyHttpClient.flashMesTestMarket(new MyHttpResult() {
                @Override
                public void resultOk(String json, int type) {
                }

                @Override
                public void failed(Exception ex, int type) {

                }
            }, customerList.get(callPosition).getId(), laterFlashCardId, 7);
        }
    }

    public void getFlashCardId() {
    }

    /**
     * States follow the TelephonyManager constants: 0 idle, 1 ringing, 2 off-hook. Idle after an
     * off-hook counts as a hang-up and clears haveStartCall; idle without one only resets
     * haveOffHook.
     */
    PhoneStateListener listener = new PhoneStateListener() {
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            switch (state) {
                case 0:
                    if (haveOffHook) {
                        LogUtils.e("phoneReceiver", "....挂断..number == " + incomingNumber);
                        if (haveStartCall) {
                            haveStartCall = false;
                        }
                    }
                    haveOffHook = false;
                    break;
                case 1:
                    LogUtils.e("phoneReceiver", "....响铃:来电号码");
                    break;
                case 2:
                    haveOffHook = true;
                    LogUtils.e("phoneReceiver", "....接听");
                    break;
            }
        }
    };
    /**
     * The name broadcast goes out before the number check, so it is sent even when no call
     * follows.
     */
    private void weiCallPhone(int position,String custMobile,int id){
        Intent intent = new Intent("com.worken.micro.receiveWeiMessage");
        intent.putExtra("custName", customerList.get(position).getName());
        mContext.sendBroadcast(intent);
        if (!TextUtils.isEmpty(custMobile)) {
            LogUtils.e("拨打电话callId===" + custMobile);
            String s = "";
            // A number containing '*' is masked, so the row's decoded number is dialed instead;
            // numbers without '*' are dialed as given.
            if (!TextUtils.isEmpty(custMobile) && custMobile.contains("*")) {
                s = customerList.get(position).getDecodeMobile();
            } else {
                s = custMobile;
            }
            CallUtil.makeCall(mContext, "", s, adapterSecondEdition.getData().get(position).getName(), id);
            // Records that a call started from here, for which customer and when; the phone state
            // listener clears haveStartCall on hang-up.
            haveStartCall = true;
            custId = adapterSecondEdition.getData().get(position).getId();
            LogUtils.e("custId ============ " + custId);
            startTime = TimeUtil.getAllTime(new Date());
            isWei = true;
        } else {
            ToastUtil.showToast(mContext, "暂无该客户的联系方式");
        }
    }
    /**
     * Goes straight to weiCallPhone with the stored callPosition; isTelephone is accepted but not
     * used in this path.
     */
    private void selectFCBeforeCallPhone(final int id,final int isTelephone,final String phone) {
        LogUtils.e("........选择拨打方式前.........");
                weiCallPhone(callPosition,phone,id);

    }

    /**
     * Builds a half-screen pop-up offering to send a card and then call, to call directly, or to
     * cancel; dismissing it by any route restores the window alpha.
     */
    private void sendFuze(final int id,final int isTelephone,final String phone) {
        //设置contentView
        sendFuzePopupView = layoutInflater.inflate(R.layout.sendfuze_popupview, null);

        DisplayMetrics metric = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(metric);
        // Example: a display 1920 pixels high gives a pop-up 960 pixels high.
        int height = metric.heightPixels;   // 屏幕高度（像素）

        sendFuzePopup = new PopupWindow(sendFuzePopupView,
                ViewGroup.LayoutParams.MATCH_PARENT, height / 2, true);
        sendFuzePopup.setContentView(sendFuzePopupView);
        // A background drawable, even an empty one, is what lets the outside-touch setting dismiss
        // the pop-up on older platform versions.
        sendFuzePopup.setBackgroundDrawable(new BitmapDrawable(getResources(),
                (Bitmap) null));
        sendFuzePopup.setTouchable(true);
        sendFuzePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        sendFuzePopup.setFocusable(true);
        sendFuzePopup.setOutsideTouchable(true);
        backgroundAlpha(0.7f);
        sendFuzePopup.showAtLocation(getView(), Gravity.CENTER, 0, 0);
        sendFuzePopup.setAnimationStyle(R.style.popwin_anim_style);
        LinearLayout selectStencil = (LinearLayout) sendFuzePopupView.findViewById(R.id.select_stencil);
        LinearLayout selectSendcall = (LinearLayout) sendFuzePopupView.findViewById(R.id.select_sendcall);
        LinearLayout selectCall = (LinearLayout) sendFuzePopupView.findViewById(R.id.select_call);
        LinearLayout selectDismiss = (LinearLayout) sendFuzePopupView.findViewById(R.id.select_dismiss);
        LogUtils.e("......beforeFlash === " + beforeFlashCardId);
        // The id decides visibility here, but the row is hidden again just below, so only the
        // divider line still depends on beforeFlashCardId.
        if (beforeFlashCardId == 0) {
            selectSendcall.setVisibility(View.GONE);
            sendFuzePopupView.findViewById(R.id.view_line_id).setVisibility(View.GONE);
        } else {
            selectSendcall.setVisibility(View.VISIBLE);
        }
        selectSendcall.setVisibility(View.GONE);
        selectStencil.setVisibility(View.GONE);
        selectStencil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendFuzePopup.dismiss();
                Intent intent = new Intent(mContext, SelectFlashCardActivity.class);
                intent.putExtra("CallViewSataus", 1);
                startActivity(intent);
            }
        });
        selectSendcall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //先发送，在打电话
                LogUtils.i("保存的数据前：" + beforeFlashCardId + "===后" + laterFlashCardId);
                sendFuzePopup.dismiss();
                // isSend and useFlashCard record that a card was sent before this call.
                isSend = true;
                sendBeforeFlashCard();
                useFlashCard = true;
                weiCallPhone(callPosition,phone,id);
            }
        });
        selectCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendFuzePopup.dismiss();
                isSend = false;
                weiCallPhone(callPosition,phone,id);
            }
        });
        selectDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendFuzePopup.dismiss();
            }
        });
    }

    /**
     * Chooses by which numbers exist. With both, a chooser opens; with only the telephone, it
     * dials with isTelephone 1; with only the mobile, it dials with isTelephone 0; with neither, a
     * toast is shown. TextUtils.isEmpty treats null and "" alike.
     */
    private void selectCallPhone(final String custMobile, final String phone, final int id) {
        if ((!TextUtils.isEmpty(custMobile)) && (!TextUtils.isEmpty(phone))) {
            selectCallPhoneDialog(custMobile, phone, id);
        } else if ((!TextUtils.isEmpty(phone)) && TextUtils.isEmpty(custMobile)) {
            isTelephone = 1;
            selectFCBeforeCallPhone(id, isTelephone, phone);
        } else if ((!TextUtils.isEmpty(custMobile)) && TextUtils.isEmpty(phone)) {
            isTelephone = 0;
            selectFCBeforeCallPhone(id, isTelephone, custMobile);
        } else if (TextUtils.isEmpty(phone) && TextUtils.isEmpty(custMobile)) {
            ToastUtil.showToast(mContext, "暂无该客户的联系方式");
        }

    }

    /**
     * Reuses the send pop-up's ids: select_stencil acts as the mobile choice, select_sendcall as
     * the telephone choice, and select_call is hidden.
     */
    private void selectCallPhoneDialog(final String mobile, final String phone, final int id) {
        //设置contentView
        selectPhoneView = layoutInflater.inflate(R.layout.sendfuze_second_edition_popupview, null);

        DisplayMetrics metric = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(metric);
        int height = metric.heightPixels;   // 屏幕高度（像素）

        selectPhonePopup = new PopupWindow(selectPhoneView,
                ViewGroup.LayoutParams.MATCH_PARENT, height / 2, true);
        selectPhonePopup.setContentView(selectPhoneView);
        selectPhonePopup.setBackgroundDrawable(new BitmapDrawable(mContext.getResources(),
                (Bitmap) null));
        selectPhonePopup.setTouchable(true);
        selectPhonePopup.setFocusable(true);
        selectPhonePopup.setOutsideTouchable(true);
        selectPhonePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        backgroundAlpha(0.7f);
        selectPhonePopup.showAtLocation(getView(), Gravity.CENTER, 0, 0);
        selectPhonePopup.setAnimationStyle(R.style.popwin_anim_style);
        TextView titleTv = (TextView) selectPhoneView.findViewById(R.id.title_tv);
        LinearLayout selectMobile = (LinearLayout) selectPhoneView.findViewById(R.id.select_stencil);
        LinearLayout selectPhone = (LinearLayout) selectPhoneView.findViewById(R.id.select_sendcall);
        LinearLayout selectCall = (LinearLayout) selectPhoneView.findViewById(R.id.select_call);
        LinearLayout selectDismiss = (LinearLayout) selectPhoneView.findViewById(R.id.select_dismiss);
        TextView mobileTv = (TextView) selectPhoneView.findViewById(R.id.friend_tv);
        TextView phoneTv = (TextView) selectPhoneView.findViewById(R.id.sms_tv);
        String tempMobile = mobile;
        // A masked mobile is displayed as a placeholder label, but the masked value is still what
        // gets passed on and decoded in weiCallPhone.
        if (null != mobile && mobile.contains("*")) {
            tempMobile = "已加密";
        }
        mobileTv.setText("手机号：" + tempMobile);
        phoneTv.setText("联系电话：" + phone);
        selectCall.setVisibility(View.GONE);
        selectMobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectPhonePopup.dismiss();
                isTelephone = 0;
                selectFCBeforeCallPhone(id, isTelephone, mobile);
            }
        });
        selectPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectPhonePopup.dismiss();
                isTelephone = 1;
                selectFCBeforeCallPhone(id, isTelephone, phone);
            }
        });
        selectDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectPhonePopup.dismiss();
            }
        });
    }

    /**
     * Dims or restores the host activity's whole window, 0.7 while a pop-up is open and 1 on
     * dismiss; the fragment must be attached, since getActivity is used.
     */
    private void backgroundAlpha(float bgAlpha) {
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the bindings, the EventBus subscription, queued handler work and the receiver
        // registered in onCreateView, so no delayed reload or broadcast touches unbound views.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        mContext.unregisterReceiver(receiver);
    }
    /**
     * Handles the header, filter and empty-state clicks that the ViewBinder wires up.
     */
    @OnClick({R.id.customer_li, R.id.group_li, R.id.tv_selectRight, R.id.iv_selectRight, R.id.iv_right_v, R.id.iv_not_binded})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.customer_li:
                //我的客户
                startActivity(MyCustomerWeiActivity.class, null);
                break;
            case R.id.group_li:
                //客户分组
                Intent groupIntent = new Intent(mContext, CustomerGroupActivity.class);
                groupIntent.putExtra("wei_phone", true);
                groupIntent.putExtra("isWeiPhone", true);
                startActivity(groupIntent);
                break;
            case R.id.tv_selectRight:
                // The filter window is created on first use and reused; its four choices map to
                // connectType 0 to 3.
                if (selectCustomerWindow != null) {
                    selectCustomerWindow.showWindow(ll_selectRight);
                } else {
                    selectCustomerWindow = new SelectNewCustomerWindow(mContext, getActivity());
                    selectCustomerWindow.setListener(new SelectNewCustomerWindow.SelectCustomerListener() {
                        @Override
                        public void methodOne(String name) {
                            updateCustomerList(name, 0);
                        }

                        @Override
                        public void methodTwo(String name) {
                            updateCustomerList(name, 1);
                        }

                        @Override
                        public void methodThree(String name) {
                            updateCustomerList(name, 2);
                        }

                        @Override
                        public void methodFour(String name) {
                            updateCustomerList(name, 3);
                        }
                    });
                    selectCustomerWindow.showWindow(ll_selectRight);
                }
                break;
            case R.id.iv_right_v:
                getCustomerByManual();
                break;
            case R.id.iv_not_binded:
                // Retry from the not-bound panel reloads from page 1 with the current filter.
                pageIndex = 1;
                mPresenter.customerListData("http://203.0.113.10/app/cust/queryRecentWeekRecordList.action", connectType, pageIndex, pageSize, 0);
                break;
            default:
                break;
        }
    }
    /**
     * 手动添加
     */
    private void getCustomerByManual() {
        // Adding is allowed at a returned level of 3 or less, and a higher level shows a message;
        // the Integer is unboxed in the comparison, so it must not be null.
        Integer permission = PermissionUtil.getFunctionPermission("cust", functionPermissionList);
        if (permission <= 3) {
            Bundle bundle = new Bundle();
            bundle.putInt("status", 1);
            bundle.putBoolean("wei_phone", true);
            startActivity(AddCustomerManualActivity.class, bundle);
        } else {
            showMsg("您没有操作权限");
        }
    }

    /**
     * 更新客户列表
     */
    private void updateCustomerList(String name, int connectType) {
        // The label always updates, but a reload from page 1 happens only when the filter actually
        // changes, so choosing the current filter again sends no request.
        tv_selectRight.setText(name);
        if (this.connectType != connectType) {
            this.connectType = connectType;
            pageIndex = 1;
            showLoading();
            mPresenter.customerListData("http://203.0.113.10/app/cust/queryRecentWeekRecordList.action", this.connectType, pageIndex, pageSize, 0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
        // getMsg must be non-null, since equals is called on it. AddCustomerData reloads from page
        // 1; Notify_Not_Bind swaps in the not-bound panel, which the next result hides again.
        if (event.getMsg().equals("AddCustomerData")) {
            showLoading();
            pageIndex = 1;
            mPresenter.customerListData("http://203.0.113.10/app/cust/queryRecentWeekRecordList.action", connectType, pageIndex, pageSize, 0);
        } else if ("Notify_Not_Bind".equals(event.getMsg())) {
            haveNoBindedRl.setVisibility(View.VISIBLE);
            swipe_refresh.setVisibility(View.GONE);
        }
    }

    /**
     * Call-tracking flags shared between weiCallPhone and the phone state listener.
     */
    private boolean haveOffHook = false;
    public boolean isWei = false;
    public boolean haveStartCall = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds to the root view returned by the base class; onDestroyView undoes this with
        // unbind.
        ButterKnife.bind(this, rootView);
        receiver = new FlashCardReceiver();
        // Registered together with the view and unregistered in onDestroyView, so flash card ids
        // arrive only while the view exists.
        intentFilter = new IntentFilter("com.fenrono.geeker");
        mContext.registerReceiver(receiver, intentFilter);
        return rootView;
    }

    /**
     * Customer id string from the last flash card broadcast.
     */
    private String saveId = "";

    class FlashCardReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.fenrono.geeker".equals(intent.getAction())) {
                LogUtils.e("接受到广播.............");
                // Missing extras default to 0, so a broadcast without them clears the stored ids.
                beforeFlashCardId = intent.getIntExtra("before", 0);
                laterFlashCardId = intent.getIntExtra("after", 0);
                saveId = intent.getStringExtra("custId");
                LogUtils.e("..beforeF= ==" + beforeFlashCardId + "..after == " + laterFlashCardId + ">.id == " + saveId);
            }
        }
    }

}
