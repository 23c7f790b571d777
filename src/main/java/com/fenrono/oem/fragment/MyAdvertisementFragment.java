/*
 * Shows the advertisements of the user whose id is stored under LoginId in a paged list, with
 * pull-to-refresh, load-more, swipe-delete and tap actions. Requests go through MyHttpClient with
 * a type tag, 1 for the list and 2 for a delete, and come back through resultOk or failed, which
 * branch on that tag. The page counter and refreshStatus are shared state: refresh and
 * saved-advertisement events reset them to page 1 in replace mode, load-more advances the page in
 * append mode, and a failed load-more steps the page back. Views must be bound before initView,
 * and EventBus is registered here and unregistered in onDestroyView.
 */
package com.fenrono.oem.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.fenrono.oem.R;
import com.fenrono.oem.activity.AddorEditAdverstementActivity;
import com.fenrono.oem.adapter.MyAdvertisementAdapter;
import com.fenrono.oem.base.SwipeDeleteInterface;
import com.fenrono.oem.http.MyHttpClient;
import com.fenrono.oem.http.MyHttpResult;
import com.fenrono.oem.model.AdvertisementListData;
import com.fenrono.oem.model.Event;
import com.fenrono.oem.model.FunctionPermissionData;
import com.fenrono.oem.model.SuccessData;
import com.fenrono.oem.util.LogUtils;
import com.fenrono.oem.util.PermissionUtil;
import com.fenrono.oem.util.SPUtils;
import com.fenrono.oem.util.SavePerMissionDataUtil;
import com.fenrono.oem.util.ToastUtil;
import com.fenrono.oem.view.AlarmDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *   我的广告
 */
public class MyAdvertisementFragment extends Fragment implements MyHttpResult, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, SwipeDeleteInterface{
    @Bind(R.id.re_list)
    RecyclerView reList;
    @Bind(R.id.swipe_allrefresh)
    SwipeRefreshLayout swipeAllrefresh;

    private LayoutInflater mFrom;
    private int page;
    /**
     * pageIndex and allPage come from the last successful list response and decide in
     * onLoadMoreRequested whether another page exists.
     */
    private int pageIndex;
    private int allPage;
    /**
     * 1 makes the next list response replace the adapter data, 2 makes it append to it.
     */
    private int refreshStatus;//加载更多，刷新标识
    private List<AdvertisementListData.DataBean.PageDataBean.ListBean> advertisementList = new ArrayList<>();//广告列表
    private MyAdvertisementAdapter myAdvertisementAdapter;//我的广告适配器
    private List<FunctionPermissionData.DataBeanX.DataBean> functionPermissionList = new ArrayList<>();//权限集合

    private View view;
    /**
     * Set by click before the confirm dialog, then read again both when the user confirms and when
     * the delete response arrives in resultOk.
     */
    private int delPosition;//删除广告的position

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.message_news_refreshlist, container, false);
        // Binding must come before initView, which dereferences reList and swipeAllrefresh.
        ButterKnife.bind(this, view);
        mFrom = LayoutInflater.from(getActivity());
        // Registered here and unregistered in onDestroyView, so onMessageEvent receives events
        // only while the view exists.
        EventBus.getDefault().register(this);
        functionPermissionList = SavePerMissionDataUtil.getList(getActivity(), "functionPermissionDataList");
        initView();
        initData();
        return view;
    }

    /**
     * 初始化view
     */
    private void initView() {
        // Page 1 in replace mode, so the first response from initData fills the list from scratch.
        page = 1;
        refreshStatus = 1;
        swipeAllrefresh.setOnRefreshListener(this);// 刷新列表
        myAdvertisementAdapter = new MyAdvertisementAdapter(R.layout.advertisementlist_item, advertisementList);
        reList.setLayoutManager(new LinearLayoutManager(getActivity()));
        myAdvertisementAdapter.setOnLoadMoreListener(this, reList);//加载更多
        myAdvertisementAdapter.setSwipeDeleteInterface(this);
        myAdvertisementAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        reList.setAdapter(myAdvertisementAdapter);

        itemOnClik();
    }


    /**
     * 访问后台获取数据
     */
    private void initData() {
        // Fetches the current page for the stored LoginId; the final 1 is the type tag that
        // resultOk and failed test to tell a list response from a delete.
        MyHttpClient.advertisementList(this, SPUtils.getString(getActivity(), "LoginId"), page, 1);
    }

    /**
     * item点击事件
     */
    private void itemOnClik() {
        reList.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.advertisement_rl:
                        // A permission level of 2 or less for "advert" opens the editor with the
                        // tapped row's id, image, link, status and image uri; any higher level
                        // only shows a no-permission toast.
                        if (PermissionUtil.getFunctionPermission("advert", functionPermissionList) <= 2) {
                            Intent mIntent = new Intent(getActivity(), AddorEditAdverstementActivity.class);
                            mIntent.putExtra("id", myAdvertisementAdapter.getData().get(position).getId());
                            mIntent.putExtra("advertisementImg", myAdvertisementAdapter.getData().get(position).getUrl());
                            mIntent.putExtra("advertisementUrl", myAdvertisementAdapter.getData().get(position).getAdUrl());
                            mIntent.putExtra("Status", myAdvertisementAdapter.getData().get(position).getStatus());
                            mIntent.putExtra("uri", myAdvertisementAdapter.getData().get(position).getAdImgUri());
                            startActivity(mIntent);
                        }else {
                            ToastUtil.showToast(getActivity(),"您没有操作权限");
                        }
                        break;
                    case R.id.use_advertisement_rl:
                        // Posts the row's id as a string plus its url for other subscribers; this
                        // fragment's own onMessageEvent acts only on saveAdvertisementSuccess.
                        Event event = new Event("adId", myAdvertisementAdapter.getData().get(position).getId()+"",myAdvertisementAdapter.getData().get(position).getUrl());
                        EventBus.getDefault().post(event);
                        break;
                }
            }
        });
    }


    /**
     * 回调接口
     *
     * @param json
     * @param type
     */
    @Override
    public void resultOk(String json, int type) {
        // Type 1 is a list page and type 2 a delete result; a non-200 code in either case changes
        // nothing and shows no message.
        if (type == 1) {
            LogUtils.e("我的广告：" + json);
            AdvertisementListData advertisementListData = new Gson().fromJson(json, AdvertisementListData.class);
            if (advertisementListData.getCode() == 200) {
                // The field now holds only this page's rows, whichever mode is active.
                advertisementList = advertisementListData.getData().getPageData().getList();
                pageIndex = advertisementListData.getData().getPageData().getPage().getPageIndex();
                allPage = advertisementListData.getData().getPageData().getPage().getPages();

                // Replace mode swaps in the page and re-enables load-more; an empty first page
                // also gets the "暂无数据" empty view, but only while the fragment is attached to an
                // activity.
                if (refreshStatus == 1) {
                    myAdvertisementAdapter.setNewData(advertisementList);
                    myAdvertisementAdapter.setEnableLoadMore(true);
                    if (advertisementList.size() == 0 && getActivity() != null) {
                        View view = getActivity().getLayoutInflater().inflate(R.layout.view_nodata, null);
                        TextView textView = view.findViewById(R.id.tv_toast);
                        textView.setText("暂无数据");
                        myAdvertisementAdapter.setEmptyView(view);
                        myAdvertisementAdapter.notifyDataSetChanged();
                    }
                } else if (refreshStatus == 2) {
                    // Append mode adds the page after the existing rows and ends the load-more
                    // spinner; for example, 10 rows shown plus a page of 10 gives 20.
                    myAdvertisementAdapter.addData(advertisementList);
                    myAdvertisementAdapter.loadMoreComplete();
                }
            }
        } else if (type == 2) {
            SuccessData successData = new Gson().fromJson(json, SuccessData.class);
            if (successData.getCode() == 200){
                ToastUtil.showToast(getActivity(), "删除成功");
                // Removes the row saved in delPosition; if that leaves the list empty, showNoData
                // installs the empty view.
                myAdvertisementAdapter.getData().remove(delPosition);
                myAdvertisementAdapter.notifyDataSetChanged();
                showNoData();
            }
        }
    }

    @Override
    public void failed(Exception e, int type) {
        // Only a failed load-more rolls page back, so the next load-more asks for the same page
        // again: a request for page 3 fails, page returns to 2, and the retry increments it to 3.
        // Every failure shows a toast.
        if (type == 1 && refreshStatus == 2) {
            page--;
            myAdvertisementAdapter.loadMoreFail();
        }
        ToastUtil.showToast(getActivity(), "请求失败");
    }

    /**
     * 刷新列表
     */
    @Override
    public void onRefresh() {
        // Sets replace mode at once, while the page reset and request run 100 ms later through a
        // Handler on the calling thread.
        refreshStatus = 1;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The delay can outlive the view; ButterKnife.unbind in onDestroyView nulls
                // swipeAllrefresh, so the runnable stops instead of touching a released view.
                if (swipeAllrefresh == null) {
                    return;
                }
                page = 1;
                initData();
                // The spinner is hidden as soon as the request is sent, not when the response
                // arrives.
                swipeAllrefresh.setRefreshing(false);
            }
        }, 100L);
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMoreRequested() {
        refreshStatus = 2;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Equal values mean the last page is already shown: pageIndex 3 of allPage 3 ends
                // load-more, while 2 of 3 bumps page to 3 and fetches it.
                if (pageIndex == allPage) {
                    myAdvertisementAdapter.loadMoreEnd();
                } else {
                    page++;
                    initData();
                }
            }
        }, 100L);
    }

    /**
     * 删除广告
     * @param position
     */
    @Override
    public void click(int position) {
        // Kept in a field because the confirm button's listener and, later, resultOk both need it.
        delPosition = position;
        new AlarmDialog(getActivity()).builder().setTitle("提示").setMsg("确认删除这条广告吗").
                setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteAdvertisisement(delPosition);
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }).show();

    }

    /**
     * 删除广告
     *
     * @param position
     */
    private void deleteAdvertisisement(int position) {
        // The id is read from the adapter row at confirm time; the final 2 tags the response as a
        // delete.
        MyHttpClient.advertisementDel(this, myAdvertisementAdapter.getData().get(position).getId(), 2);
    }

    /**
     *  如果没有数据展示内容
     */
    private void showNoData(){
        // Same empty view as the replace branch of resultOk, shown here after a delete empties the
        // list.
        if (myAdvertisementAdapter.getData().size() == 0 && getActivity() != null){
            View view = getActivity().getLayoutInflater().inflate(R.layout.view_nodata, null);
            TextView textView = view.findViewById(R.id.tv_toast);
            textView.setText("暂无数据");
            myAdvertisementAdapter.setEmptyView(view);
            myAdvertisementAdapter.notifyDataSetChanged();
        }
    }

    /**
     * EventBus回调事件  广告保存成功后刷新列表
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
        // A saved advertisement reloads page 1 in replace mode, as a pull-to-refresh would, but
        // with no 100 ms delay and no spinner.
        if(event.getMsg().equals("saveAdvertisementSuccess")){
            page = 1;
            refreshStatus = 1;
            initData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register in onCreateView; unbind then nulls the bound views, which the
        // onRefresh runnable checks for.
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }
}
