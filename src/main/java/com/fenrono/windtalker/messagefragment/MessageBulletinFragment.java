/*
 * Shows a paged list of bulletins with pull-to-refresh and load-more. Each request goes through
 * MyHttpClient.getPubBulletin with this fragment as the MyHttpResult and type 1. resultOk parses
 * the JSON with Gson, stores the total page count in allPage, and either replaces the list when
 * pageIndex is 1 or appends to it. pageIndex is the shared cursor: refresh resets it to 1,
 * load-more raises it, and a failed load-more lowers it again. Tapping a row opens
 * MessageDetailsActivity with that bulletin's title and id.
 */
package com.fenrono.windtalker.messagefragment;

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
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.adapter.NoticeListAdapter;
import com.fenrono.windtalker.base.BaseFragment;
import com.fenrono.windtalker.http.MyHttpClient;
import com.fenrono.windtalker.http.MyHttpResult;
import com.fenrono.windtalker.model.NoticeBean;
import com.fenrono.windtalker.util.LogUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class MessageBulletinFragment extends BaseFragment implements MyHttpResult,
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @Bind(R.id.swipe_bulletin_all_refresh)
    SwipeRefreshLayout swipeBulletinAllrefresh;
    @Bind(R.id.re_bulletin_list)
    RecyclerView reBulletinList;


    /**
     * One-based; page 1 is the value that makes resultOk replace the list instead of appending.
     */
    private int pageIndex=1; //请求的页码
    private int pageSize=10; //每页的请求数量
    private  int page;
    /**
     * Starts at 0 until a response with page info arrives, so a load-more before then sees 1 >= 0
     * and ends at once.
     */
    private int allPage;
    /**
     * The adapter is built around this same list, so changing it and then notifying the adapter
     * changes what is shown.
     */
    private List<NoticeBean.DataBean.PubBulletinsBean> pubBulletinsBeans;
    private NoticeListAdapter noticeListAdapter;
    private int refreshstatus ;//刷新状态，1为刷新，2为加载更多

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.message_bulletin_refreshlist, container, false);
        // Binding must come before initView, which uses both bound views.
        ButterKnife.bind(this,view);
        initView();
        initData();
        return view;
    }
    //初始化view
    private void initView() {
        //swipeRefresh的点击事件
        refreshstatus=1;
        swipeBulletinAllrefresh.setOnRefreshListener(this);
        swipeBulletinAllrefresh.setColorSchemeResources(R.color.selectedcolor,
                R.color.default_color,R.color.colorAccent);
        //数据源
        pubBulletinsBeans = new ArrayList<>();
        //构造适配器
        noticeListAdapter = new NoticeListAdapter(R.layout.bulletin_item,pubBulletinsBeans);
        // With this listener the adapter calls onLoadMoreRequested when the list is scrolled to
        // its end.
        noticeListAdapter.setOnLoadMoreListener(this,reBulletinList);
        noticeListAdapter.openLoadAnimation(2);
        //给Recycleview传数据
        reBulletinList.setAdapter(noticeListAdapter);
        //创建layoutmanger
        reBulletinList.setLayoutManager(new LinearLayoutManager(getActivity()));
        //recycle的点击事件
        reBulletinList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes pubBulletinsBeans directly, the same list the adapter displays.
                itemClick(position);
            }
        });
    }


    private void initData() {
        // Asks for page pageIndex with pageSize 10; the final 1 is the type tag that resultOk and
        // failed check.
        MyHttpClient.getPubBulletin(this,pageIndex,pageSize,1);
    }

    @Override
    public void onRefresh() {
        refreshstatus=1;
        // The reload runs 100 ms later, so the view may already be gone when it fires.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // onDestroyView unbinds and nulls this field, so a view destroyed during the delay
                // makes the runnable do nothing.
                if (swipeBulletinAllrefresh == null) {
                    return;
                }
                pageIndex=1;
                initData();
                // The spinner stops as soon as the request is issued, not when the response
                // arrives.
                swipeBulletinAllrefresh.setRefreshing(false);
            }
        },100);
    }

    @Override
    public void resultOk(String json, int type) {
        if (type==1){
            LogUtils.e("获取公告列表："+json);
            NoticeBean noticeBean = new Gson().fromJson(json, NoticeBean.class);
            Observable.just(noticeBean)
                    .flatMap(new Function<NoticeBean, ObservableSource<List<NoticeBean.DataBean.PubBulletinsBean>>>() {
                        @Override
                        public ObservableSource<List<NoticeBean.DataBean.PubBulletinsBean>> apply(NoticeBean noticeBean) throws Exception {
                            // Any response without code 200 and non-null data gives an empty list,
                            // so the subscriber always receives a list.
                            if (noticeBean!=null&& noticeBean.getCode()==200 &&noticeBean.getData()!=null){
                                NoticeBean.DataBean.PageBean page = noticeBean.getData().getPage();
                                // allPage changes only when page info is present; otherwise it
                                // keeps its previous value.
                                if (page!=null){
                                    allPage = page.getPages();
                                }
                                if (noticeBean.getData().getPubBulletins()!=null){
                                    return Observable.just(noticeBean.getData().getPubBulletins());
                                }
                            }
                            List<NoticeBean.DataBean.PubBulletinsBean> pubBulletinsBeanList = new ArrayList<>();
                            return Observable.just(pubBulletinsBeanList);
                        }
                    }).subscribe(new Consumer<List<NoticeBean.DataBean.PubBulletinsBean>>() {
                @Override
                public void accept(List<NoticeBean.DataBean.PubBulletinsBean> pubBulletinsBeanList) throws Exception {
                    // The branch follows pageIndex, not refreshstatus, so page 1 always replaces
                    // and any later page appends.
                    if (pageIndex==1){//刷新
                        if (pubBulletinsBeanList!=null&&pubBulletinsBeanList.size()>0){
                            pubBulletinsBeans.clear();
                            pubBulletinsBeans.addAll(pubBulletinsBeanList);
                            noticeListAdapter.setNewData(pubBulletinsBeans);
                            noticeListAdapter.notifyDataSetChanged();
                        }else {
                            View view = LayoutInflater.from(getContext()).inflate(R.layout.view_nodata, null);
                            noticeListAdapter.setEmptyView(view);
                            noticeListAdapter.notifyDataSetChanged();
                        }
                    }else {//加载更多
                        // An empty later page appends nothing, but loadMoreComplete still runs so
                        // the adapter can ask again.
                        pubBulletinsBeans.addAll(pubBulletinsBeanList);
                        noticeListAdapter.notifyDataSetChanged();
                        noticeListAdapter.loadMoreComplete();
                    }

                }
            });
        }

    }

    @Override
    public void failed(Exception e, int type) {
        // Only a failed load-more is undone: if page 3 fails, pageIndex goes back to 2 and the
        // next load-more asks for 3 again. A failed first page changes nothing.
        if (type==1&&pageIndex>1){
            pageIndex--;
            noticeListAdapter.loadMoreFail();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        refreshstatus=2;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // With allPage 4, pageIndex 4 ends loading, while pageIndex 2 becomes 3 and is
                // requested.
                if (pageIndex>=allPage){
                    noticeListAdapter.loadMoreEnd();
                }else {
                    // The increment happens before the request, so resultOk sees a page above 1
                    // and appends.
                    pageIndex++;
                    initData();
                }
            }
        },100);
    }

    private void itemClick(int position) {
        Intent intent = new Intent(getActivity(), MessageDetailsActivity.class);
        // MessageDetailsActivity reads the "title" and "id" extras set here.
        intent.putExtra("title",pubBulletinsBeans.get(position).getTitle());
        intent.putExtra("id",pubBulletinsBeans.get(position).getId());
        getActivity().startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields that the delayed refresh runnable checks.
        ButterKnife.unbind(this);
    }
}
