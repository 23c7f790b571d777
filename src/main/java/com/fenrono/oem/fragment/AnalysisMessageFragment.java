/*
 * Shows a two-step picker: a paged list of message templates and, once a template is checked, a
 * paged list of send batches for it, then opens MessageAnalysicActivity with the checked batches.
 * Both lists load through MyHttpClient with this fragment as the callback, and resultOk and failed
 * tell replies apart by type 1 (templates) or 2 (batches). Template choice is single-select and
 * drives the batch query through sendPosition, while batch choice is multi-select and is tracked
 * in nextClickList. flag and nextFlag record which section is expanded, and isClick and
 * nextIsClick enable the buttons that advance a step. init must run before the data request and
 * click wiring, because they use the adapters, lists and maps it creates.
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
import com.fenrono.oem.activity.MessageAnalysicActivity;
import com.fenrono.oem.adapter.AnalMessageAdapter;
import com.fenrono.oem.adapter.AnalNextMessageAdapter;
import com.fenrono.oem.http.MyHttpClient;
import com.fenrono.oem.http.MyHttpResult;
import com.fenrono.oem.model.AnalNewMessageBean;
import com.fenrono.oem.model.MessageSendBean;
import com.fenrono.oem.util.LogUtils;
import com.fenrono.oem.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AnalysisMessageFragment extends Fragment implements MyHttpResult {


    @Bind(R.id.anal_expand_tv)
    TextView analExpandTv;
    @Bind(R.id.anal_expand_iv)
    ImageView analExpandIv;
    @Bind(R.id.anal_image_one_rl)
    RelativeLayout alalImageOneRl;
    @Bind(R.id.anal_one_recycle)
    RecyclerView analOneRecycle;
    @Bind(R.id.anal_one_child_tv)
    TextView analOneChildTv;
    @Bind(R.id.analysic_one_text_rl)
    RelativeLayout analysicOneTextRl;
    @Bind(R.id.anal_one_item_rl)
    RelativeLayout analOneItemRl;
    @Bind(R.id.anal_two_tv)
    TextView analTwoTv;
    @Bind(R.id.anal_two_down_iv)
    ImageView analTwoDownIv;
    @Bind(R.id.anal_image_two_rl)
    RelativeLayout analImageTwoRl;
    @Bind(R.id.anal_two_recycle)
    RecyclerView analTwoRecycle;
    @Bind(R.id.anal_mess_two_tv)
    TextView analMessTwoTv;
    @Bind(R.id.analysic_two_text_rl)
    RelativeLayout analysicTwoTextRl;
    @Bind(R.id.anal_two_rl)
    RelativeLayout analTwoRl;
    /**
     * flag is true while the template section (analOneItemRl) is expanded; nextFlag is true while
     * the batch list (analTwoRl) is shown.
     */
    private boolean flag;
    private boolean nextFlag;

    /**
     * pageIndex is the 1-based template page; load-more increments it and failed steps it back.
     * pageShowNumber is the number of rows loaded so far, and pageTotal is the server's total.
     */
    private int pageIndex;
    private int pageSize;
    private int pageShowNumber;
    private int pageTotal;
    /**
     * True while a template is checked; it gates both the template confirm button and expanding
     * the batch section.
     */
    private boolean isClick;

    /**
     * Batch paging counterparts of the template counters above; initNextNumber resets them for
     * each new template.
     */
    private int pageNextIndex;
    private int pageNextSize;
    private int pageNextTotal;
    private MessageSendBean.DataBean.PageBean pageNextBean;
    private boolean nextIsClick;
    /**
     * True means the next batch reply replaces the list, after a new template is chosen; false
     * means the reply is appended by load-more.
     */
    private boolean isOptions;
    /**
     * Set by sendNextPosition when any checked batch reports getIsHasUrl() == 1.
     */
    private boolean isVist;
    private int pageNextShowNumber;
    private boolean oneFlag = true;

    private AnalNewMessageBean.DataBean.PageDataBean.ListBean pageBean;
    private List<AnalNewMessageBean.DataBean.PageDataBean.ListBean> listBeanList;
    AnalMessageAdapter adapter;

    private List<MessageSendBean.DataBean.ListBean> listNextBeanList;
    AnalNextMessageAdapter nextAdapter;
    /**
     * Id of the template whose batches were last requested; -1 before the first request, so the
     * first checked template always triggers a batch query.
     */
    private int posOneId=-1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.analysis_message, container, false);
        ButterKnife.bind(this, view);
        init();
        initData();
        itemclick();
        return view;
    }

    /**
     * The lists are created before the adapters because the adapters are built on them. clickList
     * is not created here; the item click handler creates a new one on every click.
     */
    private void init() {
        listBeanList = new ArrayList<>();
        pageBean = new AnalNewMessageBean.DataBean.PageDataBean.ListBean();
        pageIndex = 1;
        pageSize = 10;
        analExpandTv.setText("选择短信模板");

        nextClickList = new HashMap<>();
        listNextBeanList = new ArrayList<>();
        initAdapter();
        initNextAdapter();
    }

    /**
     * clickList is rebuilt on each template click, so it holds at most the position just checked,
     * and its size drives isClick. nextClickList keeps the positions of checked batches across
     * clicks and is cleared when a new template's batches replace the list.
     */
    private HashMap<Integer, Boolean> clickList;
    private HashMap<Integer, Boolean> nextClickList;


    /**
     * Handles taps on a template row: toggles its check, keeps at most one template checked, and
     * reloads batches when the tapped template is not the one last queried.
     */
    private void itemclick() {
        analOneRecycle.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter BaseAdapter, View view, int position) {
                clickList = new HashMap<>();
                switch (view.getId()) {
                    case R.id.anal_grid_rl:
                        if (adapter.getItem(position).isCheck()) {
                            adapter.getItem(position).setCheck(false);
                            clickList.remove(position);
                        } else {
                            adapter.getItem(position).setCheck(true);
                            clickList.put(position, true);
                            //点击checkBox打开一次以后为单选
                            int k = adapter.getData().size();
                            // Example: with three rows and row 1 just checked, this loop unchecks
                            // rows 0 and 2.
                            for (int i = 0; i < k; i++) {
                                if (i != position) {
                                    adapter.getItem(i).setCheck(false);
                                }
                            }

                        }
                        // A full refresh is needed because rows other than the tapped one may have
                        // changed check state.
                        adapter.notifyDataSetChanged();
                        // Compares the tapped row's id, checked or not, with posOneId. Example:
                        // posOneId is 7 and row id 9 is tapped, so paging resets to page 1 with
                        // isOptions true, and the reply replaces the batch list; sendPosition then
                        // stores 9.
                        if(posOneId!=adapter.getData().get(position).getId()){
                            initNextNumber();
                            initNextData();
                        }
                        if (clickList.size() != 0) {
                            analOneChildTv.setSelected(true);
                            isClick = true;
                        } else {
                            isClick = false;
                            analOneChildTv.setSelected(false);
                        }
                        break;
                }
            }
        });
    }

    /**
     * Batch rows are multi-select: each tap toggles only that row, updates nextClickList, and
     * confirmTwo refreshes the second button.
     */
    private void itemNextClick() {
        analTwoRecycle.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter BaseAdapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.anal_grid_rl:
                        if (nextAdapter.getItem(position).isCheck()) {
                            nextAdapter.getItem(position).setCheck(false);
                            nextClickList.remove(position);
                        } else {
                            nextAdapter.getItem(position).setCheck(true);
                            nextClickList.put(position, true);

                        }

                        nextAdapter.notifyDataSetChanged();
                        confirmTwo();
                        break;

                }
            }
        });
    }

    private void initData() {
        //第一个列表
        MyHttpClient.analMessageList(this, pageIndex, pageSize, 1);
    }

    /**
     * sendPosition also records posOneId as a side effect, and type 2 routes the reply to the
     * batch branch of resultOk.
     */
    private void initNextData() {
        //根据短信模板查询发送批次
        MyHttpClient.messageIdeaIdSednRecode(this, sendPosition(adapter), pageNextIndex, pageNextSize, 2);
    }

    /**
     * Parses the reply by type code, fills or extends the matching adapter, and ends or completes
     * load-more by comparing the loaded row count with the server total.
     */
    @Override
    public void resultOk(String json, int type) {
        if (type == 1) {
            LogUtils.e("APP", "分析短信第一次列表返回的是===" + json);
            AnalNewMessageBean messageListBean = new Gson().fromJson(json, AnalNewMessageBean.class);
            if (messageListBean.getCode() == 200) {
                // listBeanList holds only the latest page, while addData appends it to the
                // adapter's data. Example: with a total of 23 and pages of 10, the adapter holds
                // 10, 20 and then 23 rows, and at 23 >= 23 loadMoreEnd stops further loading.
                listBeanList = messageListBean.getData().getPageData().getList();
                pageTotal = messageListBean.getData().getPageData().getPage().getTotal();
                adapter.addData(listBeanList);
                pageShowNumber = adapter.getData().size();
                if (pageShowNumber >= pageTotal) {
                    adapter.loadMoreEnd();
                } else {
                    oneFlag = true;
                    adapter.loadMoreComplete();
                }
            } else {
                ToastUtil.showToast(getActivity(), messageListBean.getMsg());
            }
        } else if (type == 2) {
            LogUtils.e("APP", "短信发送批次第二次返回的是===" + json);
            MessageSendBean sendBatchBean = new Gson().fromJson(json, MessageSendBean.class);
            if (sendBatchBean.getCode() == 200) {
                listNextBeanList = sendBatchBean.getData().getList();
                pageNextBean = sendBatchBean.getData().getPage();
                pageNextTotal = pageNextBean.getTotal();
                // A fresh template clears the old batch checks and replaces the data; confirmTwo
                // then turns the second button off, since nothing is checked. A load-more reply
                // appends and keeps the existing checks.
                if (isOptions) {
                    if (nextClickList != null && nextClickList.size() != 0) {
                        nextClickList.clear();
                    }
                    nextAdapter.setNewData(listNextBeanList);
                    confirmTwo();
                } else {
                    nextAdapter.addData(listNextBeanList);
                }
                pageNextShowNumber = nextAdapter.getData().size();
                if (pageNextShowNumber >= pageNextTotal) {
                    nextAdapter.loadMoreEnd();
                } else {
                    oneFlag = false;
                    nextAdapter.loadMoreComplete();
                }
            } else {
                ToastUtil.showToast(getActivity(), sendBatchBean.getMsg());
            }
        }
    }

    /**
     * On load-more, waits 100 ms on a Handler created on the calling thread, then asks for the
     * next page. resultOk appends it, and failed steps pageIndex back.
     */
    private void initAdapter() {
        adapter = new AnalMessageAdapter(R.layout.analysic_child_item, listBeanList);
        analOneRecycle.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageIndex++;
                        initData();
                    }
                }, 100);
            }
        }, analOneRecycle);
        analOneRecycle.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    private void initNextAdapter() {
        nextAdapter = new AnalNextMessageAdapter(R.layout.analysic_child_item, listNextBeanList);
        analTwoRecycle.setAdapter(nextAdapter);
        nextAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Cleared before the request so the reply is appended rather than replacing the
                // batches already shown.
                isOptions = false;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageNextIndex++;
                        initNextData();
                    }
                }, 100);
            }
        }, analTwoRecycle);
        analTwoRecycle.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Registered here so the batch row listener is attached once, together with the adapter.
        itemNextClick();
    }


    @Override
    public void failed(Exception e, int type) {
        // Steps the page counter back so the failed page is requested again on the next load-more.
        if (type == 1) {
            // The guard keeps the counter at least 1. Example: if page 3 fails, pageIndex becomes
            // 2, and the next load-more increments it back to 3.
            if (pageIndex > 1) {
                pageIndex--;
            }
            adapter.loadMoreFail();
        } else if (type == 2) {
            if (pageNextIndex > 1) {
                pageNextIndex--;
            }
            nextAdapter.loadMoreFail();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields once the fragment's views are gone.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.anal_image_one_rl, R.id.analysic_one_text_rl, R.id.anal_image_two_rl, R.id.analysic_two_text_rl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.anal_image_one_rl:
                // Collapsing the template section shows the batch section header with its list
                // closed. Expanding it hides the whole batch section.
                if (flag) {
                    analExpandIv.setImageResource(R.drawable.customer_arrow_down);
                    analOneItemRl.setVisibility(View.GONE);
                    analImageTwoRl.setVisibility(View.VISIBLE);
                    analTwoDownIv.setImageResource(R.drawable.customer_arrow_down);
                    nextFlag = false;
                    analTwoRl.setVisibility(View.GONE);
                    flag = false;
                } else {
                    analExpandIv.setImageResource(R.drawable.customer_arrow_up);
                    flag = true;
                    analOneItemRl.setVisibility(View.VISIBLE);
                    analImageTwoRl.setVisibility(View.GONE);
                    analTwoRl.setVisibility(View.GONE);
                }
                break;
            case R.id.analysic_one_text_rl:
                // Advances to the batch step only when a template is checked.
                if (isClick) {
                    initNext();
                }
                break;
            case R.id.anal_image_two_rl:
                // The batch list toggles only while a template is checked; otherwise a toast
                // prompts for one.
                if (isClick) {
                    if (nextFlag) {
                        analTwoDownIv.setImageResource(R.drawable.customer_arrow_down);
                        analTwoRl.setVisibility(View.GONE);
                        nextFlag = false;
                    } else {
                        analTwoDownIv.setImageResource(R.drawable.customer_arrow_up);
                        nextFlag = true;
                        analTwoRl.setVisibility(View.VISIBLE);
                    }
                } else {
                    ToastUtil.showToast(getActivity(), "请选择短信模板");
                }
                break;
            case R.id.analysic_two_text_rl:
                // Enabled once at least one batch is checked. It passes the comma-joined batch ids
                // and the checked template's name to MessageAnalysicActivity.
                if (nextIsClick) {
                        Intent intent = new Intent(getActivity(), MessageAnalysicActivity.class);
                        intent.putExtra("smsLogIds", sendNextPosition(nextAdapter));
                        LogUtils.i("传递过来的smslogids===" + sendNextPosition(nextAdapter));
                        intent.putExtra("messageName",sendName(adapter));

                        getActivity().startActivity(intent);
                    }
                break;

        }
    }

    /**
     * Starts the batch step: resets batch paging, requests page 1 for the checked template,
     * collapses the template section and expands the batch list.
     */
    private void initNext() {
        initNextNumber();
        initNextData();
        analExpandIv.setImageResource(R.drawable.customer_arrow_down);
        analOneItemRl.setVisibility(View.GONE);
        flag = false;
        analTwoDownIv.setImageResource(R.drawable.customer_arrow_up);
        nextFlag = true;
        analTwoRl.setVisibility(View.VISIBLE);
    }

    /**
     * isOptions true makes the next batch reply replace the list instead of appending to it.
     */
    private void initNextNumber() {
        isOptions = true;
        pageNextBean = new MessageSendBean.DataBean.PageBean();
        pageNextIndex = 1;
        pageNextSize = 10;
    }

    /**
     * Returns the id of the last checked row, or of row 0 when none is checked, so it expects at
     * least one loaded template. Example: if row 2 is checked, it returns row 2's id, which is
     * also stored in posOneId.
     */
    private int sendPosition(AnalMessageAdapter selectAdapter) {
        int selectPosition = 0;
        int size = selectAdapter.getData().size();
        for (int i = 0; i < size; i++) {
            if (selectAdapter.getItem(i).isCheck()) {
                selectPosition = i;
            }
        }
        posOneId=selectAdapter.getItem(selectPosition).getId();

        return selectAdapter.getItem(selectPosition).getId();
    }


    /**
     * Joins the ids of checked batches with commas and removes the trailing comma. Example:
     * checked ids 4 and 9 give "4,9". It expects at least one checked batch, and onClick calls it
     * only while nextIsClick is true.
     */
    private String sendNextPosition(AnalNextMessageAdapter selectAdapter) {
        StringBuffer sb = new StringBuffer();
        int size = selectAdapter.getData().size();
        for (int i = 0; i < size; i++) {
            if (selectAdapter.getItem(i).isCheck()) {
                if(selectAdapter.getItem(i).getIsHasUrl()==1){
                    isVist = true;
                }
                sb.append(selectAdapter.getItem(i).getId());
                sb.append(",");
            }
        }
        return sb.toString().substring(0, sb.toString().length() - 1);
    }

    //获取选择的短信名称
    private String sendName(AnalMessageAdapter selectAdapter) {
        // Picks the template with the same rule as sendPosition: the last checked row, or row 0
        // when none is checked.
        int selectPosition = 0;
        int size = selectAdapter.getData().size();
        for (int i = 0; i < size; i++) {
            if (selectAdapter.getItem(i).isCheck()) {
                selectPosition = i;
            }
        }
        return selectAdapter.getItem(selectPosition).getSmsName();
    }


    /**
     * Enables the batch confirm button exactly when nextClickList holds a checked position.
     */
    private void confirmTwo() {
        if (nextClickList.size() != 0) {
            analMessTwoTv.setSelected(true);
            nextIsClick = true;
        } else {
            analMessTwoTv.setSelected(false);
            nextIsClick = false;
        }
    }

}
