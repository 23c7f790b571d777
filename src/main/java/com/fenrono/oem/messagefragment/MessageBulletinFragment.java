/*
 * Shows a paged bulletin list with pull-to-refresh and load-more. onCreateView binds the views,
 * sets up the adapter around a list it shares with the fragment, then requests page one. Responses
 * come back through resultOk, which parses the JSON, records the total page count and either
 * replaces the list (page one) or appends to it. pageIndex, allPage and refreshstatus are shared
 * between the refresh, load-more and failure paths, and a tap opens the detail screen with the
 * tapped bulletin's title and id.
 */
package com.fenrono.oem.messagefragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.fenrono.oem.R;
import com.fenrono.oem.adapter.NoticeListAdapter;
import com.fenrono.oem.base.BaseFragment;
import com.fenrono.oem.http.MyHttpClient;
import com.fenrono.oem.http.MyHttpResult;
import com.fenrono.oem.model.NoticeBean;
import com.fenrono.oem.util.LogUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class MessageBulletinFragment extends BaseFragment implements MyHttpResult, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.swipe_bulletin_all_refresh)
    SwipeRefreshLayout swipeBulletinAllrefresh;
    @Bind(R.id.re_bulletin_list)
    RecyclerView reBulletinList;
    /**
     * Set to 1 for the first load and for pull-to-refresh, and to 2 for load-more; failed rolls
     * back the page only when this is 2.
     */
    private int refreshstatus;
    /**
     * One-based page number sent with every request; refresh resets it to 1 and load-more raises
     * it by one.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    private NoticeListAdapter noticeListAdapter;
    /**
     * Total page count from the last successful response; it stays 0 until a page object arrives,
     * so load-more ends at once in that case.
     */
    private int allPage;
    private int page;
    /**
     * The same list instance is handed to the adapter, so changes here show on screen after a
     * notify call.
     */
    private List<NoticeBean.DataBean.PubBulletinsBean> pubBulletinsBeans;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.message_bulletin_refreshlist, container, false);
        // Binding must happen before initView, which uses the bound views.
        ButterKnife.bind(this, view);
        initView();
        initData();
        return view;
    }

    private void initView() {
        refreshstatus = 1;
        swipeBulletinAllrefresh.setOnRefreshListener(this);
        swipeBulletinAllrefresh.setColorSchemeResources(R.color.selectedcolor, R.color.default_color, R.color.colorAccent);

        pubBulletinsBeans = new ArrayList<>();

        noticeListAdapter = new NoticeListAdapter(R.layout.bulletin_item,pubBulletinsBeans);

        // The adapter calls onLoadMoreRequested when the user scrolls to the end of the list.
        noticeListAdapter.setOnLoadMoreListener(this,reBulletinList);
        noticeListAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);

        reBulletinList.setAdapter(noticeListAdapter);
        reBulletinList.setLayoutManager(new LinearLayoutManager(getActivity()));
        reBulletinList.addOnItemTouchListener(new OnItemClickListener() {

            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes pubBulletinsBeans, which is the adapter's data.
                itemClick(position);
            }
        });

    }

    private void initData() {
        // resultOk and failed act only when number is 1.
        MyHttpClient.getPubBulletin(this,pageIndex ,pageSize,1);
    }

    @Override
    public void onRefresh() {
        refreshstatus = 1;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // After onDestroyView the bound views are null, so a refresh posted just before
                // that returns here instead of touching them.
                if (swipeBulletinAllrefresh == null) {
                    return;
                }
                pageIndex = 1;
                initData();
                // The spinner stops as soon as the request is sent, not when its response arrives.
                swipeBulletinAllrefresh.setRefreshing(false);
            }
        }, 100);
    }

    @Override
    public void resultOk(String json, int number) {
        if (number == 1) {
            LogUtils.e("获取公告列表："+json);
            // Gson yields null for an empty body, and the flatMap treats that the same as a failed
            // response.
            final NoticeBean pubBulletinsBean = new Gson().fromJson(json, NoticeBean.class);
            // No scheduler is given, so the flatMap and the subscriber run at once on the thread
            // that called resultOk.
            Observable.just(pubBulletinsBean)
                    .flatMap(new Function<NoticeBean, ObservableSource<List<NoticeBean.DataBean.PubBulletinsBean>>>() {
                        @Override
                        public ObservableSource<List<NoticeBean.DataBean.PubBulletinsBean>> apply(NoticeBean pubBulletinsBean) throws Exception {
                            // Anything other than a non-null body with code 200 and non-null data
                            // falls through to an empty list.
                            if (pubBulletinsBean != null&&pubBulletinsBean.getCode()==200&&pubBulletinsBean.getData()!=null) {

                                NoticeBean.DataBean.PageBean page = pubBulletinsBean.getData().getPage();
                                if (page!=null) {
                                    // The page count is updated only when the response includes a
                                    // page object; otherwise the previous value is kept.
                                    allPage = page.getPages();
                                }
                                if (pubBulletinsBean.getData().getPubBulletins()!=null) {

                                return Observable.just(pubBulletinsBean.getData().getPubBulletins());
                                }

                            }

                            List<NoticeBean.DataBean.PubBulletinsBean> emptyList = new ArrayList<>();
                            return Observable.just(emptyList);
                        }
                    })
                    .subscribe(new Consumer<List<NoticeBean.DataBean.PubBulletinsBean>>() {
                        @Override
                        public void accept(List<NoticeBean.DataBean.PubBulletinsBean> list) throws Exception {
                            // Page one replaces the whole list; any later page is appended.
                            if (pageIndex == 1) {

                                if (list!=null&&list.size()>0) {
                                    pubBulletinsBeans.clear();
                                    pubBulletinsBeans.addAll(list);
                                    noticeListAdapter.setNewData(pubBulletinsBeans);
                                    noticeListAdapter.notifyDataSetChanged();
                                }else {

                                    // With no rows on page one, the current items are left as they
                                    // are and the no-data layout is set as the adapter's empty
                                    // view.
                                    View nodataview = LayoutInflater.from(getContext()).inflate(R.layout.view_nodata, null);
                                    noticeListAdapter.setEmptyView(nodataview);
                                    noticeListAdapter.notifyDataSetChanged();
                                }

                            } else {
                                // An empty later page still calls loadMoreComplete, so the adapter
                                // may ask for the next page again.
                                pubBulletinsBeans.addAll(list);
                                noticeListAdapter.notifyDataSetChanged();
                                noticeListAdapter.loadMoreComplete();
                            }
                        }
                    });
        }
    }

    @Override
    public void failed(Exception e, int number) {
        // Only a failed load-more is rolled back: pageIndex 2 raised to 3 and failing returns to
        // 2, so the next attempt asks for page 3 again. A failed refresh does nothing here.
        if (number == 1 && refreshstatus == 2) {
            pageIndex--;
            noticeListAdapter.loadMoreFail();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        refreshstatus = 2;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // With allPage 3, the request goes out while pageIndex is 1 or 2; at 3 the adapter
                // is told there is nothing more to load.
                if (pageIndex >= allPage) {
                    noticeListAdapter.loadMoreEnd();
                } else {
                    pageIndex++;
                    initData();
                }
            }
        }, 100);
    }

    /**
     * The title and id extras are read by MessageDetailsActivity when it opens.
     */
    private void itemClick(int i) {
        Intent intent = new Intent(getActivity(), MessageDetailsActivity.class);
        intent.putExtra("title",pubBulletinsBeans.get(i).getTitle());
        intent.putExtra("id",pubBulletinsBeans.get(i).getId());

        getActivity().startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the view fields to null, which the delayed refresh checks before using
        // them.
        ButterKnife.unbind(this);
    }

}
