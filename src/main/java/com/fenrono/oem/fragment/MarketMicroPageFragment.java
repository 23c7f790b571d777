/*
 * Shows a paged, pull-to-refresh list of micro pages and lets the user open a page's statistics or
 * preview, delete it, or forward its link by SMS or to WeChat moments. Every server call goes
 * through MyHttpClient with this fragment as the MyHttpResult callback, and resultOk dispatches on
 * the request code: 1 for a list page, 2 for delete, 3 is only logged, 4 for a short link and 5
 * for the share count. Paging state is shared between onRefresh, onLoadMoreRequested, resultOk and
 * failed. Forwarding is a chain: a popup picks the channel, getShortUrl asks for a short link, and
 * its response either opens the SMS app or starts the share.
 */
package com.fenrono.oem.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.fenrono.oem.R;
import com.fenrono.oem.activity.PageDataAnalysicActivity;
import com.fenrono.oem.activity.PageShowActivity;
import com.fenrono.oem.adapter.MarketMircoPageAdapter;
import com.fenrono.oem.base.SwipeDeleteInterface;
import com.fenrono.oem.http.MyHttpClient;
import com.fenrono.oem.http.MyHttpResult;
import com.fenrono.oem.model.FunctionPermissionData;
import com.fenrono.oem.model.LongToShortData;
import com.fenrono.oem.model.MarketMircoPageBean;
import com.fenrono.oem.model.PermissionData;
import com.fenrono.oem.model.SuccessData;
import com.fenrono.oem.util.LogUtils;
import com.fenrono.oem.util.NetUtil;
import com.fenrono.oem.util.PermissionUtil;
import com.fenrono.oem.util.SPUtils;
import com.fenrono.oem.util.SavePerMissionDataUtil;
import com.fenrono.oem.util.ToastUtil;
import com.fenrono.oem.view.AlarmDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment itself is the refresh listener, load-more listener and swipe-delete callback, so
 * init and initAdapter register this instance.
 */
public class MarketMicroPageFragment extends Fragment implements MyHttpResult, PopupWindow.OnDismissListener, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, SwipeDeleteInterface {

    /**
     * Owns the visible rows; its getData() list, not listBeanList, supplies the positions used by
     * click handlers and the emptiness check in showNoData.
     */
    MarketMircoPageAdapter adapter;

    @Bind(R.id.market_swipe_view)
    RecyclerView mircoPageRv;

    @Bind(R.id.mark_refresh_layout)
    SwipeRefreshLayout swipeLayout;

    @Bind(R.id.no_networkimg)
    ImageView noNetworkimg;
    @Bind(R.id.empty_onclick_tv)
    TextView emptyOnclickTv;
    @Bind(R.id.li_network)
    LinearLayout liNetwork;


    /**
     * Holds only the most recent page returned by the server; resultOk replaces it and appends its
     * items to the adapter.
     */
    private List<MarketMircoPageBean.DataBean.PageDataBean.ListBean> listBeanList;
    private MarketMircoPageBean.DataBean.PageDataBean.PageBean pageBean;

    /**
     * pageIndex is 1-based and is sent with pageSize (10) on every list request; pageTotal is the
     * server's total count, pageShowNumber the number of rows now shown, and comparing them
     * decides whether more can load.
     */
    private int pageIndex, pageSize, pageTotal, pageShowNumber;
    /**
     * 1 for a first load or pull-to-refresh, 2 for load-more; only in state 2 does a failed list
     * request roll pageIndex back.
     */
    private int reshState;
    /**
     * Row chosen for deletion, kept until the delete response arrives so that resultOk removes the
     * same row.
     */
    private int pos;

    /**
     * Id of the page being forwarded, set when its forward button is tapped and reported by
     * getShareNum after a successful share.
     */
    private int pageId;

    //转发
    private PopupWindow intransitPopup;
    private View intransitPopupView;
    /**
     * coverImgUrl, title, summary and url are copied from the tapped row before the popup opens;
     * webUrl is url plus the channel query, shortUrl is the server's shortened form of it, and
     * channel ("sms" or "share") tells resultOk what to do with shortUrl.
     */
    private String coverImgUrl, title, summary, url;
    private String userId;
    private String shortUrl;
    private String webUrl;
    private String channel;

    /**
     * Loaded from preferences in onCreateView and passed to PermissionUtil before the analysis and
     * delete actions.
     */
    private List<FunctionPermissionData.DataBeanX.DataBean>functionPermissionList=new ArrayList<>();

    /**
     * Kept as a field so that onDestroyView can cancel a refresh that is still pending.
     */
    private final Handler refreshHandler = new Handler();


    /**
     * Share SDK callbacks; only a successful result triggers the share-count request.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            LogUtils.d("plat", "platform" + platform);
            // Records the share with the server under request code 5.
            getShareNum();
            Toast.makeText(getActivity(), " 分享成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(getActivity(), " 分享失败", Toast.LENGTH_SHORT).show();
            if (t != null) {
                LogUtils.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(getActivity(), " 分享取消", Toast.LENGTH_SHORT).show();
        }
    };


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_market_tel, container, false);
        // Binding must come before init(), which registers listeners on swipeLayout and
        // mircoPageRv.
        ButterKnife.bind(this, view);
        userId=SPUtils.getString(getActivity(),"LoginId");
        // Permission entries saved earlier under this key; later checks read only this in-memory
        // copy.
        functionPermissionList= SavePerMissionDataUtil.getList(getActivity(),"functionPermissionDataList");
        // init builds the adapter before any request is sent, so resultOk has an adapter to append
        // to.
        init();
        // Without a network no request is made; the list is hidden and the no-network layout stays
        // visible until a later list response succeeds.
        if (!NetUtil.isNetworkAvalible(getActivity())) {   //可以判断是否有网络
            mircoPageRv.setVisibility(View.GONE);
            noNetworkimg.setImageResource(R.drawable.currency_nonetwork_gray);
            liNetwork.setVisibility(View.VISIBLE);

        } else {
            initData();   //进行网络数据加载
        }
        // Row child clicks are registered whatever the network state.
        itemClick();
        return view;
    }

    private void initData() {
        // Request code 1 routes the response to the list branch of resultOk.
        MyHttpClient.getMrcroPageList(this, pageIndex, pageSize, 1);
    }

    private void itemClick() {
        // Reports taps on a row's child views; view.getId() selects the action for the row at
        // position.
        mircoPageRv.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter baseAdapter, View view, int position) {
                Intent intent = new Intent(getActivity(), PageDataAnalysicActivity.class);
                switch (view.getId()) {
                    case R.id.mmpi_visit_ll:
                        // Analysis opens only when the pageAnaly permission level is 4 or lower;
                        // page_index is 0 here, 1 for mmpi_shared_ll and 2 for mmpi_commit_ll.
                        if(PermissionUtil.getFunctionPermission("pageAnaly",functionPermissionList)<=4) {
                            intent.putExtra("page_index", 0);
                            intent.putExtra("pageId", adapter.getData().get(position).getId());
                            intent.putExtra("pageName", adapter.getData().get(position).getTitle());
                            // The row stores isCludeForm as an int and the extra is a boolean: 1
                            // maps to true and any other value to false.
                            if (adapter.getData().get(position).getIsCludeForm() == 1) {
                                intent.putExtra("isCludeForm", true);
                            } else {
                                intent.putExtra("isCludeForm", false);
                            }

                            startActivity(intent);
                        }else{
                            ToastUtil.showToast(getActivity(), "您没有操作权限");
                        }
                        break;
                    case R.id.mmpi_shared_ll:
                        if(PermissionUtil.getFunctionPermission("pageAnaly",functionPermissionList)<=4) {
                            intent.putExtra("page_index", 1);
                            intent.putExtra("pageId", adapter.getData().get(position).getId());
                            intent.putExtra("pageName", adapter.getData().get(position).getTitle());
                            if (adapter.getData().get(position).getIsCludeForm() == 1) {
                                intent.putExtra("isCludeForm", true);
                            } else {
                                intent.putExtra("isCludeForm", false);
                            }

                            startActivity(intent);
                        }else{
                            ToastUtil.showToast(getActivity(), "您没有操作权限");
                        }
                        break;
                    case R.id.mmpi_commit_ll:
                        if(PermissionUtil.getFunctionPermission("pageAnaly",functionPermissionList)<=4) {
                            intent.putExtra("page_index", 2);
                            intent.putExtra("pageId", adapter.getData().get(position).getId());
                            intent.putExtra("pageName", adapter.getData().get(position).getTitle());
                            // The commit counter always passes true instead of reading the row.
                            intent.putExtra("isCludeForm", true);

                            startActivity(intent);
                        }else{
                            ToastUtil.showToast(getActivity(), "您没有操作权限");
                        }
                        break;
                    case R.id.mmpi_table_tv:
                        // The row's fields are copied into fragment state because the popup
                        // callbacks and the later short-link response read them after this handler
                        // returns.
                        pageId = adapter.getData().get(position).getId();
                        title = adapter.getData().get(position).getTitle();
                        summary = adapter.getData().get(position).getSummary();
                        coverImgUrl = adapter.getData().get(position).getCoverImgUrl();
                        url = adapter.getData().get(position).getIdeaUrl();
                        intransit();

                        break;
                    case R.id.mmpi_content_ll:
                        // Opens the preview screen with the row's id, title, tag, link, cover and
                        // summary; no permission check applies here.
                        Intent sharedIntent=new Intent(getActivity(), PageShowActivity.class);
                        sharedIntent.putExtra("id",adapter.getData().get(position).getId());
                        sharedIntent.putExtra("title",adapter.getData().get(position).getTitle());
                        sharedIntent.putExtra("ideaTag",adapter.getData().get(position).getIdeaTag());
                        sharedIntent.putExtra("url",adapter.getData().get(position).getIdeaUrl());
                        sharedIntent.putExtra("coverImgUrl",adapter.getData().get(position).getCoverImgUrl());
                        sharedIntent.putExtra("summary",adapter.getData().get(position).getSummary());
                        getActivity().startActivity(sharedIntent);
                        break;
                }
            }
        });
    }

    private void init() {
        // A first load counts as a refresh, so a failure here never decrements pageIndex below 1.
        reshState = 1;
        listBeanList = new ArrayList<>();
        pageBean = new MarketMircoPageBean.DataBean.PageDataBean.PageBean();
        pageIndex = 1;
        pageSize = 10;
        swipeLayout.setOnRefreshListener(this);
        initAdapter();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels a refresh posted less than a second ago so that it does not run after the views
        // are unbound.
        refreshHandler.removeCallbacksAndMessages(null);
        ButterKnife.unbind(this);

    }

    @Override
    public void resultOk(String json, int requestCode) {
        LogUtils.i("APP", "微页面列表===" + json);
        if (requestCode == 1) {
            MarketMircoPageBean marketMircoPageBean = new Gson().fromJson(json, MarketMircoPageBean.class);
            if (marketMircoPageBean.getCode() == 200) {
                // mircoPageRv is null once the view is unbound, so a late response skips the
                // visibility change.
                if (mircoPageRv != null) {
                    mircoPageRv.setVisibility(View.VISIBLE);
                    liNetwork.setVisibility(View.GONE);
                }
                // Replaces listBeanList with this page only; addData appends it to the rows
                // already shown.
                listBeanList = marketMircoPageBean.getData().getPageData().getList();
                LogUtils.i("APP", "列表list===="+listBeanList.size());
                pageBean = marketMircoPageBean.getData().getPageData().getPage();
                pageTotal = pageBean.getTotal();
                adapter.addData(listBeanList);
                pageShowNumber = adapter.getData().size();
                LogUtils.i("APP", "PAGESHOWNUMBER===" + pageShowNumber);
                // Example: with pageTotal 23 and pageSize 10, after pages 1 and 2 twenty rows show
                // and the footer stays active; page 3 brings three more, 23 >= 23, and loadMoreEnd
                // stops further requests.
                if (pageShowNumber >= pageTotal) {

                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            } else {
                // For any code other than 200 a "no data" empty view is set on the adapter.
                View view = getActivity().getLayoutInflater().inflate(R.layout.view_nodata, null);
                TextView textView = view.findViewById(R.id.tv_toast);
                textView.setText("暂无数据");
                // A rejected load-more steps pageIndex back, e.g. from 3 to 2, so the footer's
                // retry asks for the same page again.
                if (reshState == 2) {
                    pageIndex--;
                    adapter.loadMoreFail();
                }
                adapter.setEmptyView(view);
                adapter.notifyDataSetChanged();

            }
            // Runs after either branch and sets the empty view only when the adapter holds no
            // rows.
            showNoData();
        } else if (requestCode == 2) {
            SuccessData successData = new Gson().fromJson(json, SuccessData.class);
            if (successData.getCode() == 200) {
                ToastUtil.showToast(getActivity(), "删除成功");
                // Removes the row saved in pos, then rechecks whether the list is now empty; a
                // non-200 code leaves the row in place.
                adapter.getData().remove(pos);
                adapter.notifyDataSetChanged();
                LogUtils.i("APP", "删除以后size===" + adapter.getData().size());
                showNoData();
            }
        } else if (requestCode == 3) {
            LogUtils.i("APP", "群组列表===" + json);
        } else if (requestCode == 4) {
            LogUtils.e("短连接:" + json);
            LongToShortData longToShortData = new Gson().fromJson(json, LongToShortData.class);
            if (longToShortData.getCode() == 200) {
                // The short link arrives under code 4; channel, set by the popup, picks SMS with
                // the summary followed by the link, or the WeChat share flow.
                shortUrl = longToShortData.getData().getData();
                if (channel.equals("sms")) {
                    sendSMS(summary + shortUrl);
                } else {
                    share();
                }
            }
        }else if (requestCode == 5) {
            // The share-count response is only logged; nothing in the UI depends on it.
            LogUtils.e("分享成功统计:" + json);

        }


    }

    private void initAdapter() {
        // The adapter starts on the empty list that init created.
        adapter = new MarketMircoPageAdapter(R.layout.market_mirco_page_item, listBeanList);
        mircoPageRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Registers this fragment for load-more on mircoPageRv, so the adapter calls
        // onLoadMoreRequested when the user scrolls to its footer.
        adapter.setOnLoadMoreListener(this, mircoPageRv);
        // Swipe-delete taps come back through click(position).
        adapter.setSwipeDeleteInterface(this);
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        mircoPageRv.setAdapter(adapter);
    }

    /**
     * A failed load-more steps pageIndex back and shows the footer's retry state.
     */
    @Override
    public void failed(Exception exception, int requestCode) {
        // Only a list request in load-more state rolls back; other failed requests just show the
        // toast.
        if (requestCode == 1 && reshState == 2) {
            pageIndex--;
            adapter.loadMoreFail();
        }
        // getActivity() is null after the fragment detaches, and then the toast is skipped.
        if (getActivity() != null) {
            ToastUtil.showToast(getActivity(), "请求失败");
        }
    }


    @Override
    public void onLoadMoreRequested() {
        // State 2 is set at once, so if the delayed request fails, failed or resultOk undoes the
        // increment.
        reshState = 2;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The increment happens inside the delayed task, e.g. pageIndex 2 becomes 3 just
                // before the request is sent.
                pageIndex++;
                initData();
            }
        }, 1000);
    }

    @Override
    public void onRefresh() {
        reshState = 1;
        refreshHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // After one second paging restarts at page 1 with 10 rows; clearing listBeanList
                // and passing it to setNewData empties the adapter before the first page is
                // appended again.
                pageIndex = 1;
                pageSize = 10;
                listBeanList.clear();
                adapter.setNewData(listBeanList);
                initData();
                // The spinner stops as soon as the request is sent, not when the response arrives.
                swipeLayout.setRefreshing(false);

            }
        }, 1000);
    }

    private void deleteItem(int position) {
        // Uses request code 2; the row is removed only when resultOk sees code 200.
        MyHttpClient.deleteMicroPage(this, adapter.getItem(position).getId(), 2);
    }

    @Override
    public void click(int position) {
        // Deletion requires a page permission level of exactly 1; any other level shows the
        // no-permission toast.
        if(PermissionUtil.getFunctionPermission("page",functionPermissionList)==1) {
            pos = position;
            new AlarmDialog(getActivity()).builder()
                    .setTitle("提示")
                    .setMsg("确认删除" + "'" + adapter.getData().get(position).getTitle() + "'" + "微页面吗?")
                    .setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Reads pos, which stays set while the dialog is open, so the
                            // confirmed row is the one shown in the message.
                            deleteItem(pos);
                        }
                    }).setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            }).show();
        }else{
            ToastUtil.showToast(getActivity(), "您没有操作权限");
        }
    }

    /***************转发**********/
    @Override
    public void onDismiss() {
        // Restores full window opacity after intransit dimmed it to 0.7.
        backgroundAlpha(1f);

    }

    private void intransit() {

        intransitPopupView = getActivity().getLayoutInflater().inflate(R.layout.sendfuze_popupview, null);

        DisplayMetrics metric = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
        // The popup spans the full width and half the screen height, e.g. 960 px on a 1920 px
        // display.
        int height = metric.heightPixels;
        intransitPopup = new PopupWindow(intransitPopupView,
                ViewGroup.LayoutParams.MATCH_PARENT, height / 2, true);
        intransitPopup.setContentView(intransitPopupView);
        // A background drawable is set so that outside touches and Back can dismiss the popup.
        intransitPopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));// 设置背景有效
        intransitPopup.setTouchable(true);
        // The dismiss listener is this fragment, so closing the popup by any route undims the
        // window.
        intransitPopup.setOnDismissListener(this);
        intransitPopup.setFocusable(true);
        intransitPopup.setOutsideTouchable(true);
        backgroundAlpha(0.7f);
        intransitPopup.setAnimationStyle(R.style.popwin_anim_style);
        intransitPopup.showAtLocation(intransitPopupView, Gravity.CENTER, 0, 0);

        //控件初始化
        LinearLayout selectStencil = intransitPopupView.findViewById(R.id.select_stencil);
        LinearLayout selectSendcall = intransitPopupView.findViewById(R.id.select_sendcall);
        LinearLayout selectCall = intransitPopupView.findViewById(R.id.select_call);
        LinearLayout selectDismiss = intransitPopupView.findViewById(R.id.select_dismiss);

        TextView title = intransitPopupView.findViewById(R.id.title_tv);
        TextView friends = intransitPopupView.findViewById(R.id.friend_tv);
        TextView sms = intransitPopupView.findViewById(R.id.sms_tv);

        View lineSend = intransitPopupView.findViewById(R.id.line_send);
        title.setText("转发");
        friends.setText("微信朋友圈");
        sms.setText("手机短信");
        // The third option and its divider are hidden, leaving moments, SMS and cancel.
        selectCall.setVisibility(View.GONE);
        lineSend.setVisibility(View.GONE);

        selectStencil.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The popup closes before the confirmation dialog, and the short link is requested
                // only after the user confirms.
                intransitPopup.dismiss();
                new AlarmDialog(getActivity()).builder()
                        .setTitle("提示")
                        .setMsg("系统已复制微页面的“摘要”,您可以在”朋友圈——此刻的想法“中粘贴使用")
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // shorten the link, then share it to WeChat moments
                                channel = "share";
                                // The query values differ per target: channel=friends here,
                                // channel=sms for the SMS option, each followed by the agent's
                                // user id.
                                webUrl = url + "?channel=friends&idea_type=page&agent_user_id=" + userId;
                                getShortUrl();


                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();


            }
        });
        selectSendcall.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                intransitPopup.dismiss();
                // channel is set before getShortUrl because resultOk reads it when the short link
                // returns.
                webUrl = url + "?channel=sms&idea_type=page&agent_user_id=" + userId;
                channel = "sms";
                getShortUrl();


            }
        });
        selectDismiss.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                intransitPopup.dismiss();
            }
        });
    }

    /**
     * send sms
     *
     */
    private void sendSMS(String smsBody) {
        // smsto: with no number lets the user choose the recipient, and the sms_body extra
        // prefills the message text.
        Uri smsToUri = Uri.parse("smsto:");
        Intent intent = new Intent(
                android.content.Intent.ACTION_SENDTO, smsToUri);
        intent.putExtra("sms_body", smsBody);
        startActivity(intent);
    }

    /**
     * share url
     */
    private void share() {

        // The summary is copied first so the user can paste it; the share itself carries the
        // title, cover thumbnail, description and short link.
        copySummary();

        UMImage image = new UMImage(getActivity(), coverImgUrl);
        UMWeb web = new UMWeb(shortUrl);
        web.setTitle(title);//标题
        web.setThumb(image);  //缩略图

        web.setDescription(summary);//描述
        // Shares only to WeChat moments, with results delivered to umShareListener.
        new ShareAction(getActivity())
                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(umShareListener)//回调监听器
                .withMedia(web)
                .share();
    }

    private void getShortUrl() {
        // Request code 4 sends the response to the short-link branch of resultOk.
        MyHttpClient.getLongToShort(this, webUrl, 4);
    }

    /**
     * copy summary to text
     */
    private void copySummary() {
        //获取剪贴板管理器：
        ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // 创建普通字符型ClipData
        ClipData mClipData = ClipData.newPlainText("text", summary);
        // 将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(mClipData);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the share SDK so that it can deliver the umShareListener
        // callbacks.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }
    /**
     * 分享数据记录
     */
    private void getShareNum () {
        // Reports a share of pageId under channel "friends" with code 5; only the WeChat path
        // reaches this call.
        MyHttpClient.shareNum(this,pageId, "friends", 5);
    }

    private void showNoData(){
        // The getActivity() check skips building the empty view after the fragment detaches.
        if (adapter.getData().size() == 0 && getActivity() != null) {
            View view = getActivity().getLayoutInflater().inflate(R.layout.view_nodata, null);
            TextView textView = view.findViewById(R.id.tv_toast);
            textView.setText("暂无数据");
            adapter.setEmptyView(view);
            adapter.notifyDataSetChanged();
        }
    }
    /*************设置窗口背景透明度***********/
    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        // alpha applies to the whole activity window, which dims the content behind the popup.
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
    }
}
