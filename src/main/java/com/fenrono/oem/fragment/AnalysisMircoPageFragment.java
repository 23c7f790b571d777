/*
 * Shows a paged list of micro pages, lets the user check at most one, and opens the data analysis
 * screen for the checked page. Each view creation resets paging and requests page 1. resultOk
 * parses the response, builds the adapter on the first success and appends later pages, and the
 * adapter's load-more callback raises pageIndex and requests again. Tapping a list item keeps a
 * single item checked and sets isClick, which decides whether tapping the email row launches
 * PageDataAnalysicActivity. Tapping the image row shows or hides analItemRl and flips its arrow
 * icon.
 */
package com.fenrono.oem.fragment;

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
import com.fenrono.oem.R;
import com.fenrono.oem.activity.PageDataAnalysicActivity;
import com.fenrono.oem.adapter.AnalMricoPageAdapter;
import com.fenrono.oem.http.MyHttpClient;
import com.fenrono.oem.http.MyHttpResult;
import com.fenrono.oem.model.MarketMircoPageBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AnalysisMircoPageFragment extends Fragment implements MyHttpResult, BaseQuickAdapter.RequestLoadMoreListener{
    @Bind(R.id.anal_recycle)
    RecyclerView mircoPageRv;
    @Bind(R.id.anal_expand_tv)
    TextView     analExpandTv;
    @Bind(R.id.anal_expand_iv)
    ImageView    analExpandIv;
    @Bind(R.id.anal_email_child_tv)
    TextView     analChildTv;
    @Bind(R.id.analysic_email_rl)
    RelativeLayout analysicEmailRl;
    @Bind(R.id.anal_item_rl)
    RelativeLayout analItemRl;
    @Bind(R.id.anal_image_rl)
    RelativeLayout iamgeRl;
    /**
     * Set as a side effect of sendName and read straight after it when the launch intent is built.
     */
    private boolean isCludeForm;
    private int     pageTotal;
    AnalMricoPageAdapter adapter;
    /**
     * True while analItemRl is shown; it starts false, so the first tap on the image row expands
     * it.
     */
    private boolean flag;
    /**
     * Whether the most recent tap on a list item left that item checked; onClick launches the
     * analysis screen only while this is true.
     */
    private boolean isClick;
    private List<MarketMircoPageBean.DataBean.PageDataBean.ListBean> listBeanList;
    private MarketMircoPageBean.DataBean.PageDataBean.PageBean        pageBean;
    private int pageIndex;
    private int pageSize;
    private int pageShowNumber;
    private HashMap<Integer, Boolean> clickList;
    private int                       position1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.analysis_email, container, false);
        ButterKnife.bind(this, view);
        init();
        initData();
        itemclick();
        return view;
    }

    private void initData() {
        // The trailing 1 is the request type that resultOk and failed check for; init must already
        // have set pageIndex and pageSize.
        MyHttpClient.getMrcroPageList(this, pageIndex, pageSize, 1);
    }

    private void init() {
        listBeanList = new ArrayList<>();
        pageBean = new MarketMircoPageBean.DataBean.PageDataBean.PageBean();
        pageIndex = 1;
        pageSize = 10;
        // Clearing the adapter makes resultOk build a fresh one and attach it to this view's new
        // RecyclerView.
        adapter = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void resultOk(String json, int type) {
        if (type == 1) {
            MarketMircoPageBean marketMircoPageBean = new Gson().fromJson(json, MarketMircoPageBean.class);
            if (marketMircoPageBean.getCode() == 200) {
                listBeanList = marketMircoPageBean.getData().getPageData().getList();
                pageBean = marketMircoPageBean.getData().getPageData().getPage();
                pageTotal = pageBean.getTotal();
                // The first successful page creates the adapter with that page's list; later pages
                // are appended, so getData grows across loads.
                if (adapter == null) {
                    adapter = new AnalMricoPageAdapter(R.layout.analysic_child_item, listBeanList);
                    initAdapter();
                } else {
                    adapter.addData(listBeanList);
                }
                pageShowNumber = adapter.getData().size();
                // pageTotal is the total item count the server reports. Example: with pageSize 10
                // and a total of 25, the sizes 10 and 20 leave loading open, and the third page
                // brings the size to 25 and ends it.
                if (pageShowNumber >= pageTotal) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            } else if (adapter != null) {
                // Rolling pageIndex back undoes the increment made in onLoadMoreRequested, so the
                // retry the adapter offers asks for the same page again.
                pageIndex--;
                adapter.loadMoreFail();
            }
        }
    }

    @Override
    public void failed(Exception e, int type) {
        // A failure before the adapter exists leaves nothing to update; later failures are handled
        // the same way as a non-200 response.
        if (type == 1 && adapter != null) {
            pageIndex--;
            adapter.loadMoreFail();
        }
    }

    @OnClick({R.id.anal_image_rl, R.id.analysic_email_rl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.anal_image_rl:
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
            case R.id.analysic_email_rl:
                if (isClick) {
                    Intent intent = new Intent(getActivity(), PageDataAnalysicActivity.class);
                    intent.putExtra("pageId", sendPosition(adapter));
                    // sendName must run before the next line reads isCludeForm, because sendName
                    // is what sets that field from the checked item.
                    intent.putExtra("pageName", sendName(adapter));
                    intent.putExtra("isCludeForm",isCludeForm);
                    getActivity().startActivity(intent);
                }
                break;
        }
    }

    private void initAdapter() {
        mircoPageRv.setAdapter(adapter);
        // Registering the load-more listener with the RecyclerView lets the adapter call
        // onLoadMoreRequested when the end of the list is reached.
        adapter.setOnLoadMoreListener(this, mircoPageRv);
        mircoPageRv.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public void onLoadMoreRequested() {
        // The next page is requested after a one-second delay; the failure paths decrement
        // pageIndex to undo this increment.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                pageIndex++;
                initData();
            }
        }, 1000);
    }

    private void itemclick() {
        mircoPageRv.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter baseAdapter, View view, int position) {
                // The map is rebuilt on every tap. It ends up with one entry only when this tap
                // checked the item, and empty when the tap unchecked it.
                clickList = new HashMap();
                switch (view.getId()) {
                    case R.id.anal_grid_rl:
                        if (adapter.getItem(position).isCheck()) {
                            adapter.getItem(position).setCheck(false);
                            clickList.remove(position);
                        } else {
                            adapter.getItem(position).setCheck(true);
                            clickList.put(position, true);
                            // Checking an item unchecks every other one, so at most one item is
                            // ever checked. For example, checking item 2 while item 0 is checked
                            // clears item 0.
                            int max = adapter.getData().size();
                            for (int i = 0; i < max; i++) {
                                if (i != position) {
                                    adapter.getItem(i).setCheck(false);
                                }
                            }
                        }
                        // Redraws every row, because more than one check state may have changed.
                        adapter.notifyDataSetChanged();
                        if (clickList.size() != 0) {
                            isClick = true;
                            analChildTv.setSelected(true);
                        } else {
                            isClick = false;
                            analChildTv.setSelected(false);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Returns the id of the last checked item, falling back to item 0 when none is checked;
     * onClick calls it only while isClick is true.
     */
    private int sendPosition(AnalMricoPageAdapter selectAdapter) {
        int position = 0;
        int size = selectAdapter.getData().size();
        for (int j = 0; j < size; j++) {
            if (selectAdapter.getItem(j).isCheck()) {
                position = j;
            }
        }
        return selectAdapter.getItem(position).getId();
    }

    /**
     * Returns the title of the checked item, found the same way as in sendPosition. It sets
     * isCludeForm to true only when a checked item's getIsCludeForm returns 1.
     */
    private String sendName(AnalMricoPageAdapter selectAdapter) {
        int position = 0;
        isCludeForm = false;
        int size = selectAdapter.getData().size();
        for (int j = 0; j < size; j++) {
            if (selectAdapter.getItem(j).isCheck()) {
                position = j;
                if (selectAdapter.getItem(j).getIsCludeForm()==1) {
                    isCludeForm = true;
                }
            }
        }
        return selectAdapter.getItem(position).getTitle();
    }
}
