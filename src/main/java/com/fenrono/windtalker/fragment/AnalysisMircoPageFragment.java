/*
 * Shows a paged list of micro pages fetched from the server, lets the user tick one, and opens an
 * analysis screen for it. onCreateView binds the views, resets the paging state, requests the
 * first page and installs the row click handler. Results come back through resultOk tagged with
 * request id 1: the first success creates the adapter and later ones append to it. Load-more
 * raises pageIndex after a one-second delay and fetches again, and failures step it back. Ticking
 * a row clears every other row and sets isClick, which gates the analysis tap that reads the
 * ticked row's id, title and form flag.
 */
package com.fenrono.windtalker.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.activity.PageDataAnalysicActivity;
import com.fenrono.windtalker.adapter.AnalMricoPageAdapter;
import com.fenrono.windtalker.http.MyHttpClient;
import com.fenrono.windtalker.http.MyHttpResult;
import com.fenrono.windtalker.model.MarketMircoPageBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 微页面的数据分析的fragment
 */
public class AnalysisMircoPageFragment extends Fragment implements MyHttpResult, BaseQuickAdapter.RequestLoadMoreListener {
   @Bind(R.id.anal_recycle)
    RecyclerView mircoPageRv;
    @Bind(R.id.anal_expand_tv)
    TextView analExpandTv;
    @Bind(R.id.anal_expand_iv)
    ImageView analExpandIv;
    @Bind(R.id.anal_email_child_tv)
    TextView analChildTv;
    @Bind(R.id.analysic_email_rl)
    RelativeLayout analysicEmailRl;
    @Bind(R.id.anal_item_rl)
    RelativeLayout analItemRl;
    @Bind(R.id.anal_image_rl)
    RelativeLayout iamgeRl;
    private boolean flag; //屏幕展开的状态值
    private boolean isClick;  //选中分析的状态值

    /**
     * Holds the page info from the latest successful response; its total is copied to pageTotal to
     * decide when load-more ends.
     */
    private MarketMircoPageBean.DataBean.PageDataBean.PageBean pageBean;
    private   int position1;
    private List<MarketMircoPageBean.DataBean.PageDataBean.ListBean> listBeanList;
    /**
     * Stays null until the first successful response. resultOk and failed use null to tell the
     * first load apart from a load-more.
     */
    AnalMricoPageAdapter adapter;
    private int pageIndex; //加载更多的页数
    private int  pageShowNumber;  //总显示条目
    private int pageSize;        //每页多少条数据
    private int pageTotal;       // 共多少条数据
    /**
     * Set by sendName as a side effect, so it holds the right value only after sendName has run
     * for the current selection.
     */
    private boolean isCludeForm;      //是否带表单
    private HashMap<Integer, Boolean> clickList;    //定义list的集合 ,用来判断是否哪些位置被选中


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.analysis_email, container, false);
        // Binding must happen before init, initData and itemclick, because itemclick dereferences
        // mircoPageRv.
        ButterKnife.bind(this, view);
        // init sets pageIndex to 1 and pageSize to 10 before initData sends the first request with
        // those values.
        init();
        initData();
        itemclick();
        return view;
    }

    /**
     * 获取微页面列表的数据
     */
    private void initData() {
        // Request id 1 is the tag that resultOk and failed check before handling a reply.
        MyHttpClient.getMrcroPageList(this, pageIndex,pageSize, 1);
    }

    /**
     * 初始化数据
     */
    private void init() {
        //列表的数据
        listBeanList = new ArrayList<>();
        pageBean = new MarketMircoPageBean.DataBean.PageDataBean.PageBean();
        pageIndex = 1;
        pageSize= 10;
        // A null adapter makes the next successful response build a new adapter and attach it
        // through initAdapter instead of appending.
        adapter = null;
    }


    @Override
    public void onDestroyView() {     //解绑视图
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void resultOk(String value, int id) {
        if (id == 1) {
            // Only a code of 200 changes the list. Any other code marks a pending load-more as
            // failed and steps pageIndex back.
            MarketMircoPageBean marketMircoPageBean = new Gson().fromJson(value, MarketMircoPageBean.class);
            if (marketMircoPageBean.getCode() == 200) {
                // listBeanList holds only the page just received; the adapter keeps the
                // accumulated rows.
                listBeanList = marketMircoPageBean.getData().getPageData().getList();
                pageBean = marketMircoPageBean.getData().getPageData().getPage();
                pageTotal=pageBean.getTotal();
                if (adapter == null) {
                    // The first success creates the adapter and wires it to the RecyclerView and
                    // to load-more.
                    adapter = new AnalMricoPageAdapter(R.layout.analysic_child_item, listBeanList);
                    initAdapter();
                }else {
                    // addData appends after the existing rows, so page 2 follows page 1.
                    adapter.addData(listBeanList);
                }
                pageShowNumber = adapter.getData().size();
                // Example: with pageTotal 23 and pageSize 10, the adapter holds 10 rows after page
                // 1 and 20 after page 2, both below 23, so load-more stays open. After page 3 it
                // holds 23, and loadMoreEnd stops further requests.
                if (pageShowNumber >= pageTotal) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            } else if (adapter != null) {
                // Undoes the increment made in onLoadMoreRequested, so the retry asks for the same
                // page again.
                pageIndex--;
                adapter.loadMoreFail();
            }
        }
    }

    @Override
    public void failed(Exception ex, int id) {
        // If the adapter does not exist yet, a failed first load changes nothing and pageIndex
        // stays at 1.
        if (id == 1 && adapter != null) {
            pageIndex--;
            adapter.loadMoreFail();
        }
    }

    @OnClick({R.id.anal_image_rl, R.id.analysic_email_rl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.anal_image_rl:
                // flag records whether analItemRl is shown. Each tap flips it and swaps the arrow
                // between down (hidden) and up (shown).
                if (flag) {
                    analExpandIv.setImageResource(R.drawable.customer_arrow_down);
                    analItemRl.setVisibility(View.GONE);
                    flag = false;
                } else {
                    analExpandIv.setImageResource(R.drawable.customer_arrow_up);
                    flag = true;
                    analItemRl.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.analysic_email_rl:     //分析
                // isClick is true only when the last row click ticked a row; otherwise this tap
                // does nothing.
                if (isClick) {
                    Intent intent = new Intent(getActivity(), PageDataAnalysicActivity.class);
                    // sendPosition and sendName each scan for the ticked row. sendName also sets
                    // isCludeForm, so that extra is read after the pageName call.
                    intent.putExtra("pageId", sendPosition(adapter));
                    intent.putExtra("pageName", sendName(adapter));
                    intent.putExtra("isCludeForm", isCludeForm);
                    getActivity().startActivity(intent);
                }
                break;
        }
    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        // Passing the RecyclerView ties load-more to this list's scrolling, which is what leads to
        // onLoadMoreRequested.
        mircoPageRv.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, mircoPageRv);
        mircoPageRv.setLayoutManager(new LinearLayoutManager(getActivity()));

    }


    @Override
    public void onLoadMoreRequested() {
        // The Handler is bound to the thread calling this method. pageIndex is raised only when
        // the runnable fires one second later, right before the request goes out.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                pageIndex++;
                initData();
            }
        }, 1000);

    }

    /**
     * recyclerView的事件监听
     */
    private void itemclick() {
        // The callback's adapter parameter shadows the field, so the body reaches the fragment's
        // adapter through AnalysisMircoPageFragment.this.
        mircoPageRv.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The map is rebuilt empty on every click, so it records only the click being
                // handled: one entry if that click ticked a row, none if it cleared one.
                clickList = new HashMap<>();
                switch (view.getId()) {
                    case R.id.anal_grid_rl:
                        if (AnalysisMircoPageFragment.this.adapter.getItem(position).isCheck()) {//如果当前状态为选中,
                            AnalysisMircoPageFragment.this.adapter.getItem(position).setCheck(false);//则改为未选择
                            clickList.remove(position);
                        } else {        //如果当前状态为未选中
                            AnalysisMircoPageFragment.this.adapter.getItem(position).setCheck(true);//则改为选择
                            clickList.put(position, true);
                            int dataList = AnalysisMircoPageFragment.this.adapter.getData().size();
                            // Example: with rows 0 to 4 and row 3 just ticked, rows 0, 1, 2 and 4
                            // are cleared, leaving row 3 the only ticked row.
                            for (int i = 0; i < dataList; i++) {
                                if (i != position) {
                                    AnalysisMircoPageFragment.this.adapter.getItem(i).setCheck(false);
                                }
                            }
                        }
                        // A full refresh redraws every row, since any row's check state may have
                        // changed.
                        AnalysisMircoPageFragment.this.adapter.notifyDataSetChanged();
                        // clickList is empty exactly when this click cleared a row, so isClick and
                        // the selected look of analChildTv follow the last click.
                        if (clickList.size() == 0) {
                            isClick = false;
                            analChildTv.setSelected(false);
                        } else {
                            isClick = true;
                            analChildTv.setSelected(true);
                        }
                        break;

                }
            }

        });
    }


    /**
     * 在选择框中发送选择的位置为给详情传值
     *
     * @param adapter
     */
    private int sendPosition(AnalMricoPageAdapter adapter) {
        // Returns the id of the last ticked row found in the scan. If no row is ticked, select
        // stays 0 and row 0's id is returned.
        int dataList = adapter.getData().size();
        int select = 0;
        for (int i = 0; i < dataList; i++) {
            if (adapter.getItem(i).isCheck()) {  //选中的状态值
                select = i;
            }
        }
        return adapter.getItem(select).getId();
    }

    /**
     * 获取微页面标题名称,并获取 isCludeForm的值
     *
     * @param adapter
     * @return
     */
    private String sendName(AnalMricoPageAdapter adapter) {
        // Runs the same scan as sendPosition, but also copies the ticked row's form flag into
        // isCludeForm. If no row is ticked, isCludeForm keeps its previous value and row 0's title
        // is returned.
        int dataList = adapter.getData().size();
        int select = 0;
        for (int i = 0; i < dataList; i++) {
            if (adapter.getItem(i).isCheck()) {  //选中的状态值
                select = i;
                if (adapter.getItem(i).getIsCludeForm() == 1) {//isCludeForm   是1时带表单   不是1时不带表单
                    isCludeForm = true;
                } else {
                    isCludeForm = false;
                }
            }
        }
        return adapter.getItem(select).getTitle();
    }


}
