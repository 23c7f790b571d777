/*
 * Drives a two-step picker: the user chooses one email from a paged list, then one or more send
 * batches of that email from a second paged list, and then opens an analysis screen for that
 * choice. Both lists are filled through MyHttpClient requests tagged 1 for emails and 2 for
 * batches, whose replies come back through resultOk or failed on this fragment. Selection lives in
 * the adapters' item check marks and is mirrored by isClick and nextIsClick, which gate the panel
 * toggles and the final button. Views must be bound in onCreateView before init runs, because init
 * and the adapters use them.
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
import com.fenrono.windtalker.activity.EamilAnalysicActivity;
import com.fenrono.windtalker.adapter.AnalEmailAdapter;
import com.fenrono.windtalker.adapter.AnalNextEmailAdapter;
import com.fenrono.windtalker.http.MyHttpClient;
import com.fenrono.windtalker.http.MyHttpResult;
import com.fenrono.windtalker.model.AnalNewEamilBean;
import com.fenrono.windtalker.model.EamilSendBean;
import com.fenrono.windtalker.util.LogUtils;
import com.fenrono.windtalker.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AnalysisEmailFragment extends Fragment implements MyHttpResult {

    @Bind(R.id.anal_expand_tv)
    TextView analExpandTv;  //选择邮件
    @Bind(R.id.anal_expand_iv)
    ImageView analExpandIv; //箭头
    @Bind(R.id.anal_one_recycle)
    RecyclerView analOneRecycle;  //邮件名称的第一项
    @Bind(R.id.anal_one_child_tv)
    TextView analOneChildTv;  //下一步


    @Bind(R.id.analysic_one_text_rl)
    RelativeLayout analysicOneTextRl;
    @Bind(R.id.anal_one_item_rl)
    RelativeLayout analOneItemRl;   //邮件的第一项
    @Bind(R.id.anal_two_tv)
    TextView analTwoTv;  //选择邮件发送批次
    @Bind(R.id.anal_two_down_iv)
    ImageView analTwoDownIv;  //箭头
    @Bind(R.id.anal_image_two_rl)
    RelativeLayout analImageTwoRl;
    @Bind(R.id.anal_two_recycle)
    RecyclerView analTwoRecycle;  //邮件的第二项
    @Bind(R.id.anal_mess_two_tv)
    TextView analMessTwoTv;
    @Bind(R.id.analysic_two_text_rl)
    RelativeLayout analysicTwoTextRl;
    @Bind(R.id.anal_two_rl)
    RelativeLayout analTwoRl;
    @Bind(R.id.anal_image_one_rl)
    RelativeLayout alalImageOneRl;

    /**
     * True while the email list panel is expanded; toggled by the email header and reset by
     * initNext.
     */
    private boolean flag;
    /**
     * True while the batch list panel is expanded.
     */
    private boolean nextFlag;
    private boolean oneFlag = true;
    /**
     * True when the next batch reply belongs to a newly chosen email and must replace the list;
     * false when it is a further page to append.
     */
    private boolean isOptions;
    /**
     * True when the last tap on the email list left an email selected; it enables the first next
     * button and the batch header.
     */
    private boolean isClick;//点击
    /**
     * True when at least one batch is selected; it enables the button that opens the analysis
     * screen.
     */
    private boolean nextIsClick;//点击
    /**
     * Set by sendNextPosition to true if any selected batch has getIsHasUrl equal to 1, then
     * passed to the analysis screen.
     */
    private boolean isVist = false;//判断地址是不是空的
    /**
     * Email list paging: pageIndex is the 1-based page last requested, pageSize the rows per page,
     * pageTotal the server's total row count.
     */
    private int pageSize;//分页
    private int pageIndex;//分页


    private int pageShowNumber;
    private int pageTotal;//分页

    private int pageNextSize;//分页
    private int pageNextIndex;//分页
    private int pageNextShowNumber;
    private int pageNextTotal;//分页

    /**
     * Id of the email whose batches were last requested; -1 until the first batch request so the
     * first tap always loads batches.
     */
    private int posOneId = -1;
    AnalEmailAdapter adapter;
    AnalNextEmailAdapter nextAdapter;
    /**
     * Recreated on each email tap, so it only tells whether that single tap checked a row.
     */
    private HashMap<Integer, Boolean> clickList;
    /**
     * Keys are batch row positions for currently checked batches; its emptiness decides
     * nextIsClick in confirmTwo.
     */
    private HashMap<Integer, Boolean> nextClickList;
    private List<AnalNewEamilBean.DataBean.PageDataBean.ListBean> listBeanList;
    private List<EamilSendBean.DataBean.ListBean> listNextBeanList;
    private AnalNewEamilBean.DataBean.PageDataBean.PageBean pageBean;
    private EamilSendBean.DataBean.PageBean pageNextBean;


    /**
     * Order matters: views are bound first, init builds lists and adapters on them, then page 1 of
     * emails is requested and the email tap handler attached.
     */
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
     * Only the batch page size is set here; the batch index and size are set by initNextNumber
     * before the first batch request.
     */
    private void init() {
        listBeanList = new ArrayList<>();
        pageBean = new AnalNewEamilBean.DataBean.PageDataBean.PageBean();
        pageIndex = 1;
        pageSize = 10;
        analExpandTv.setText("选择邮件");
        analTwoTv.setText("选择邮件发送批次");
        nextClickList = new HashMap<>();
        listNextBeanList = new ArrayList<>();
        initAdapter();
        initNextAdapter();
    }


    /**
     * Email rows behave as a single choice: checking one row unchecks all others, and tapping a
     * checked row clears the selection.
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
                            // Example: with rows 0 to 3 and row 1 checked, tapping row 2 checks
                            // row 2 and the loop unchecks rows 0, 1 and 3.
                            adapter.getItem(position).setCheck(true);
                            clickList.put(position, true);
                            int k = adapter.getData().size();
                            for (int i = 0; i < k; i++) {
                                if (i != position) {
                                    adapter.getItem(i).setCheck(false);
                                }
                            }
                        }
                        adapter.notifyDataSetChanged();
                        // Batches are reset and reloaded from page 1 only when the tapped email's
                        // id differs from the one last sent; sendPosition inside initNextData
                        // updates posOneId.
                        if (posOneId != adapter.getData().get(position).getId()) {
                            initNextNumber();
                            initNextData();
                        }
                        //选中的内容是否为空
                        if (clickList.size() != 0) {
                            // clickList holds the tapped position only when this tap checked it,
                            // so unchecking disables the next button.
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
     * Batch rows allow several choices; each tap toggles one row and its entry in nextClickList,
     * then confirmTwo updates the button state.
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

    /**
     * Requests emails for the current page with request tag 1, which resultOk and failed use to
     * tell replies apart.
     */
    private void initData() {
        MyHttpClient.analEmailList(AnalysisEmailFragment.this, pageIndex, pageSize, 1);
    }

    /**
     * Requests batches of the checked email with tag 2; sendPosition picks the last checked row,
     * or row 0 when none is checked.
     */
    private void initNextData() {
        MyHttpClient.emailIdeaIdSendRecode(AnalysisEmailFragment.this, sendPosition(adapter), pageNextIndex, pageNextSize, 2);
    }

    /**
     * Decodes the JSON reply for the request tag and feeds the matching adapter; only code 200 is
     * treated as success.
     */
    @Override
    public void resultOk(String json, int type) {
        // A reply that arrives after the view was destroyed is dropped, since unbind has already
        // cleared the bound views.
        if (getView() == null) {
            return;
        }
        if (type == 1) {
            LogUtils.e("APP", "邮件第一次返回的是===" + json);
            AnalNewEamilBean marketMircoPageBean = new Gson().fromJson(json, AnalNewEamilBean.class);
            if (marketMircoPageBean.getCode() == 200) {
                listBeanList = marketMircoPageBean.getData().getPageData().getList();
                pageBean = marketMircoPageBean.getData().getPageData().getPage();
                pageTotal = pageBean.getTotal();
                adapter.addData(listBeanList);
                pageShowNumber = adapter.getData().size();
                // Example: with a total of 23 and pages of 10, the third reply brings the adapter
                // to 23 rows, so loading more is switched off.
                if (pageShowNumber >= pageTotal) {
                    adapter.loadMoreEnd();
                } else {
                    oneFlag = true;
                    adapter.loadMoreComplete();
                }
            } else {
                // Failed email loads show the server message; a non-200 batch reply below is
                // ignored without a message.
                ToastUtil.showToast(getActivity(), marketMircoPageBean.getMsg());
            }
        } else if (type == 2) {
            LogUtils.e("APP", "邮件发送第二次批次返回的是===" + json);
            EamilSendBean marketNextMircoPageBean = new Gson().fromJson(json, EamilSendBean.class);
            if (marketNextMircoPageBean.getCode() == 200) {
                listNextBeanList = marketNextMircoPageBean.getData().getList();
                pageNextBean = marketNextMircoPageBean.getData().getPage();
                pageNextTotal = pageNextBean.getTotal();
                // A fresh email choice replaces the batch list and clears old batch selections,
                // since their positions would point at other rows.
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

                LogUtils.e("pageNextShowNumber===" + pageNextShowNumber);
                LogUtils.e(" pageNextTotal===" + pageNextTotal);
                // Same end-of-list check as for emails, comparing shown batch rows with the server
                // total.
                if (pageNextShowNumber >= pageNextTotal) {
                    nextAdapter.loadMoreEnd();
                } else {
                    oneFlag = false;
                    nextAdapter.loadMoreComplete();
                }
            }
        }
    }

    /**
     * Each load-more event advances pageIndex and requests that page after a 100 ms delay on the
     * main thread.
     */
    private void initAdapter() {
        adapter = new AnalEmailAdapter(R.layout.analysic_child_item, listBeanList);
        analOneRecycle.setAdapter(adapter);//设置适配器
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
        analOneRecycle.setLayoutManager(new LinearLayoutManager(getActivity()));// 布局管理器。
    }

    /**
     * Uses the same row layout as the email list; the batch tap handler is attached here once, not
     * per request.
     */
    private void initNextAdapter() {
        nextAdapter = new AnalNextEmailAdapter(R.layout.analysic_child_item, listNextBeanList);
        analTwoRecycle.setAdapter(nextAdapter);//设置适配器
        nextAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Marks the coming reply as a further page so resultOk appends rather than
                // replaces.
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
        analTwoRecycle.setLayoutManager(new LinearLayoutManager(getActivity()));// 布局管理器。
        itemNextClick();
    }


    /**
     * Rolls the page index back after a failed load so the next load-more retries the same page.
     */
    @Override
    public void failed(Exception e, int type) {
        if (type == 1) {
            // The email index never drops below 1.
            if (pageIndex > 1) {
                pageIndex--;
            }
            adapter.loadMoreFail();
        } else if (type == 2) {
            // A failed fresh batch load stays on page 1; only a failed further page is rolled
            // back.
            if (!isOptions) {
                pageNextIndex--;
            }
            nextAdapter.loadMoreFail();
        }
    }

    /**
     * Unbinding clears the view fields while the fragment instance may live on, which is why
     * resultOk checks getView first.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * 重新初始化参数
     */
    private void initNextNumber() {
        // Makes the next batch reply replace the list, starting again at page 1 with 10 rows per
        // page.
        isOptions = true;
        pageNextBean = new EamilSendBean.DataBean.PageBean();
        pageNextIndex = 1;
        pageNextSize = 10;
    }

    /**
     * Collapses the email panel and opens the batch panel with paging reset and page 1 reloaded.
     */
    private void initNext() {
        initNextNumber();//初始化参数
        initNextData();
        analExpandIv.setImageResource(R.drawable.customer_arrow_down);
        analOneItemRl.setVisibility(View.GONE);
        // Resetting flag keeps the email header toggle in step, so its next tap expands the email
        // list again.
        flag = false;

        analTwoDownIv.setImageResource(R.drawable.customer_arrow_up);
        nextFlag = true;
        analTwoRl.setVisibility(View.VISIBLE);
    }


    /**
     * Handles the email next button, both panel headers and the final button through one switch on
     * the view id.
     */
    @OnClick({R.id.analysic_one_text_rl, R.id.anal_image_one_rl, R.id.anal_image_two_rl, R.id.analysic_two_text_rl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.analysic_one_text_rl:
                //一级点击事件
                if (isClick) {
                    initNext();
                }
                break;
            case R.id.anal_image_one_rl:
                // Collapsing the email list also collapses the batch list and shows the batch
                // header; expanding it hides both batch views.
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
            case R.id.anal_image_two_rl:
                // The batch panel can only open after an email is selected; otherwise the user
                // gets a prompt to pick an email.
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
                    ToastUtil.showToast(getActivity(), "请选择邮件");
                }
                break;
            case R.id.analysic_two_text_rl:
                // Launches the analysis screen with the chosen email's name, the joined batch ids
                // and the isVist flag, which sendNextPosition computes as it runs.
                if (nextIsClick) {
                    Intent intent = new Intent(getActivity(), EamilAnalysicActivity.class);
                    intent.putExtra("pageName", sendName(adapter));
                    intent.putExtra("emailLogId", sendNextPosition(nextAdapter));
                    intent.putExtra("isVist", isVist);
                    getActivity().startActivity(intent);
                }
                break;
        }
    }

    /**
     * 查询第一项的ID
     */
    private int sendPosition(AnalEmailAdapter selectAdapter) {
        // The last checked row wins; with none checked it falls back to row 0, and the id found is
        // also stored in posOneId.
        int selectPosition = 0;
        int size = selectAdapter.getData().size();
        for (int i = 0; i < size; i++) {
            if (selectAdapter.getItem(i).isCheck()) {
                selectPosition = i;
            }
        }
        posOneId = selectAdapter.getItem(selectPosition).getId();
        return selectAdapter.getItem(selectPosition).getId();
    }

    /**
     * Joins the ids of checked batches with commas, setting isVist along the way; for checked ids
     * 5 and 9 the buffer is "5,9," and the trailing comma is cut to give "5,9".
     */
    private String sendNextPosition(AnalNextEmailAdapter selectAdapter) {
        StringBuffer sb = new StringBuffer();
        isVist = false;
        int size = selectAdapter.getData().size();
        for (int i = 0; i < size; i++) {
            if (selectAdapter.getItem(i).isCheck()) {
                if (selectAdapter.getItem(i).getIsHasUrl() == 1) {
                    isVist = true;
                }
                selectAdapter.getItem(i).getIdeaMailId();
                sb.append(selectAdapter.getItem(i).getId());
                sb.append(",");
            }
        }
        return sb.toString().substring(0, sb.toString().length() - 1);
    }

    /**
     * 查询第一项的名称
     */
    private String sendName(AnalEmailAdapter selectAdapter) {
        // Uses the same last-checked, else row 0, rule as sendPosition, so both return data for
        // the same email.
        int selectPosition = 0;
        int size = selectAdapter.getData().size();
        for (int i = 0; i < size; i++) {
            if (selectAdapter.getItem(i).isCheck()) {
                selectPosition = i;
            }
        }
        return selectAdapter.getItem(selectPosition).getMailName();
    }

    /**
     * Any entry in nextClickList marks the batch step complete and highlights the final button.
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
