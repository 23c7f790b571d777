/*
 * Drives a two-step picker. The user checks one email in a paged list, then checks one or more
 * send batches of that email, and then opens a statistics screen for the choice. Both lists are
 * fetched through MyHttpClient with this fragment as the callback; resultOk and failed tell
 * replies apart by a type code, 1 for emails and 2 for batches. Each list keeps its own page
 * counter, which the adapter's load-more listener advances and a failure rolls back. Check marks
 * live on the adapter items, isClick and nextIsClick gate the two confirm buttons, and flag and
 * nextFlag track which panel is expanded.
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
import com.fenrono.oem.activity.EamilAnalysicActivity;
import com.fenrono.oem.adapter.AnalEmailAdapter;
import com.fenrono.oem.adapter.AnalNextEmailAdapter;
import com.fenrono.oem.http.MyHttpClient;
import com.fenrono.oem.http.MyHttpResult;
import com.fenrono.oem.model.AnalNewEamilBean;
import com.fenrono.oem.model.EamilSendBean;
import com.fenrono.oem.util.LogUtils;
import com.fenrono.oem.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 描  述：邮件分析主页面
 */

public class AnalysisEmailFragment extends Fragment implements MyHttpResult {

    @Bind(R.id.anal_expand_tv)
    TextView analExpandTv;
    @Bind(R.id.anal_expand_iv)
    ImageView analExpandIv;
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
    @Bind(R.id.anal_image_one_rl)
    RelativeLayout alalImageOneRl;
    /**
     * True while the email panel is expanded; the email header click toggles it and initNext
     * clears it.
     */
    private boolean flag;
    /**
     * True once the latest email click checked an item; both the email confirm and the batch
     * header need it.
     */
    private boolean isClick;
    /**
     * True while the batch panel is expanded.
     */
    private boolean nextFlag;
    /**
     * Set only by confirmTwo; the result button opens the statistics screen only while it is true.
     */
    private boolean nextIsClick;
    AnalEmailAdapter adapter;
    AnalNextEmailAdapter nextAdapter;
    /**
     * 1-based page of the email list; incremented before each load-more request.
     */
    private int pageIndex;
    private int pageSize;
    /**
     * Page of the batch list; initNextNumber resets it to 1 whenever a different email is chosen.
     */
    private int pageNextIndex;
    private int pageNextSize;
    /**
     * Rebuilt on every email click, so it holds at most the clicked position and tells whether
     * that click checked or unchecked.
     */
    private HashMap<Integer, Boolean> clickList;
    /**
     * Positions of the checked batches; cleared when a fresh batch list replaces the old one,
     * because old positions no longer apply.
     */
    private HashMap<Integer, Boolean> nextClickList;
    /**
     * 邮件分析实体类
     */
    private AnalNewEamilBean.DataBean.PageDataBean.PageBean pageBean;
    private List<AnalNewEamilBean.DataBean.PageDataBean.ListBean> listBeanList;
    /**
     * 邮件发送批次实体类
     */
    private List<EamilSendBean.DataBean.ListBean> listNextBeanList;
    private EamilSendBean.DataBean.PageBean pageNextBean;
    private int pageTotal;
    private boolean oneFlag = true;
    private int pageShowNumber;
    private int pageNextTotal;
    private int pageNextShowNumber;
    /**
     * True means the next batch reply is page 1 for a newly chosen email and replaces the list;
     * false means it is a load-more page and is appended.
     */
    private boolean isOptions;
    /**
     * Set by sendNextPosition when any checked batch has getIsHasUrl() equal to 1, then passed to
     * the statistics screen.
     */
    private boolean isVist = false;
    /**
     * Id of the email whose batches were last requested; -1 means none yet, so the first email
     * click always loads batches.
     */
    private int posOneId = -1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Order matters: views must be bound before init uses them, the adapters must exist before
        // the first reply arrives, and itemclick needs the adapter it reads from.
        View view = inflater.inflate(R.layout.analysis_message, container, false);
        ButterKnife.bind(this, view);
        init();
        initData();
        itemclick();
        return view;
    }

    private void init() {
        // The list must exist before initAdapter, which hands it to the adapter as its starting
        // data.
        listBeanList = new ArrayList<>();
        pageBean = new AnalNewEamilBean.DataBean.PageDataBean.PageBean();
        pageIndex = 1;
        pageSize = 10;
        analExpandTv.setText("选择邮件");
        analTwoTv.setText("选择邮件发送批次");
        nextClickList = new HashMap<Integer, Boolean>();
        listNextBeanList = new ArrayList<>();
        initAdapter();
        initNextAdapter();
    }

    private void itemclick() {
        analOneRecycle.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter BaseAdapter, View view, int position) {
                clickList = new HashMap<Integer, Boolean>();
                switch (view.getId()) {
                    case R.id.anal_grid_rl:
                        // Single select: checking an item unchecks every other one, and clicking a
                        // checked item unchecks it. With three items and item 1 checked, clicking
                        // item 2 leaves only item 2 checked.
                        if (adapter.getItem(position).isCheck()) {
                            adapter.getItem(position).setCheck(false);
                            clickList.remove(position);
                        } else {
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
                        // Batches are reset and reloaded only when the clicked email differs from
                        // the one loaded last; initNextData's sendPosition then stores the new id
                        // in posOneId, so clicking the same email again keeps the loaded batches.
                        if (posOneId != adapter.getData().get(position).getId()){
                            initNextNumber();//选中不同的
                            initNextData();
                        }
                        // A non-empty clickList means this click checked an item, which enables
                        // the email confirm button.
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

    private void itemNextClick() {
        analTwoRecycle.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter BaseAdapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.anal_grid_rl:
                        // Multi select: only the clicked batch toggles; others keep their state,
                        // and confirmTwo then re-enables the result button if any position remains
                        // in nextClickList.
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
        // Type code 1 routes the reply to the email branch of resultOk and failed.
        MyHttpClient.analEmailList(this, pageIndex, pageSize, 1);
    }

    private void initNextData() {
        // Sends the id of the checked email from sendPosition, with type code 2 so the reply
        // reaches the batch branch.
        MyHttpClient.emailIdeaIdSendRecode(this, sendPosition(adapter), pageNextIndex, pageNextSize, 2);
    }

    @Override
    public void resultOk(String json, int type) {
        // After onDestroyView the bound fields are null; a reply arriving then is ignored instead
        // of touching a released view.
        if (analMessTwoTv == null) {
            return;
        }
        if (type == 1) {
            LogUtils.e("APP", "邮件第一次返回的是===" + json);
            AnalNewEamilBean emailListBean = new Gson().fromJson(json, AnalNewEamilBean.class);
            if (emailListBean.getCode() == 200) {
                listBeanList = emailListBean.getData().getPageData().getList();
                pageBean = emailListBean.getData().getPageData().getPage();
                pageTotal = pageBean.getTotal();
                // Pages accumulate in the adapter, and the running item count is compared with the
                // server total. With a total of 23 and pages of 10, the counts after each page are
                // 10, 20 and 23; the first two allow another load, and the third ends load-more.
                adapter.addData(listBeanList);
                pageShowNumber = adapter.getData().size();
                if (pageShowNumber >= pageTotal) {
                    adapter.loadMoreEnd();
                } else {
                    oneFlag = true;
                    adapter.loadMoreComplete();
                }
            } else {
                ToastUtil.showToast(getActivity(), emailListBean.getMsg());
            }
        } else if (type == 2) {
            LogUtils.e("APP", "邮件发送第二次批次返回的是===" + json);
            EamilSendBean sendBatchBean = new Gson().fromJson(json, EamilSendBean.class);
            if (sendBatchBean.getCode() == 200) {
                listNextBeanList = sendBatchBean.getData().getList();
                pageNextBean = sendBatchBean.getData().getPage();
                pageNextTotal = pageNextBean.getTotal();
                // On a replacing reply the old batch selection is cleared and confirmTwo
                // recomputes the button, which ends up disabled because nothing is selected yet.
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
                if (pageNextShowNumber >= pageNextTotal) {
                    nextAdapter.loadMoreEnd();
                } else {
                    oneFlag = false;
                    nextAdapter.loadMoreComplete();
                }
            }
        }
    }

    private void initAdapter() {
        adapter = new AnalEmailAdapter(R.layout.analysic_child_item, listBeanList);
        analOneRecycle.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page index is incremented before the request is sent, so failed must roll it
                // back to keep the next attempt on the same page.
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
        nextAdapter = new AnalNextEmailAdapter(R.layout.analysic_child_item, listNextBeanList);
        analTwoRecycle.setAdapter(nextAdapter);
        nextAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Cleared here so the reply to this request is appended rather than replacing the
                // list.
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
        // The batch item listener is attached once, together with the adapter it reads.
        itemNextClick();
    }

    @Override
    public void failed(Exception e, int type) {
        if (type == 1) {
            // Rolls the page back without going below 1, so a retry asks for the same page. If
            // page 3 fails, pageIndex drops to 2 and the next load-more asks for 3 again.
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
        // Unbinding nulls the view fields, which the guard at the top of resultOk relies on.
        ButterKnife.unbind(this);
    }

    private void initNextNumber() {
        // Marks the next batch reply as a replacement and restarts paging at page 1, ten items per
        // page.
        isOptions = true;
        pageNextBean = new EamilSendBean.DataBean.PageBean();
        pageNextIndex = 1;
        pageNextSize = 10;
    }

    /**
     * Collapses the email picker and opens the batch picker, reloading the first batch page.
     */
    private void initNext() {
        // The reset must run before the request so that pageNextIndex is 1 and isOptions is true
        // when the reply comes in.
        initNextNumber();
        initNextData();
        analExpandIv.setImageResource(R.drawable.customer_arrow_down);
        analOneItemRl.setVisibility(View.GONE);
        flag = false;
        analTwoDownIv.setImageResource(R.drawable.customer_arrow_up);
        nextFlag = true;
        analTwoRl.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.anal_image_one_rl, R.id.analysic_one_text_rl, R.id.anal_image_two_rl, R.id.analysic_two_text_rl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.anal_image_one_rl://选择邮件列表
                // Expanding the email panel hides the batch header and panel, so only one picker
                // is open at a time; collapsing it shows the batch header again, collapsed.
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
            case R.id.analysic_one_text_rl://确定邮件列表
                // Ignored until an email is checked.
                if (isClick) {
                    initNext();
                } else {
                    return;
                }
                break;
            case R.id.anal_image_two_rl://选择邮件发送批次
                // The batch panel opens only after an email is checked; otherwise a toast asks the
                // user to pick one.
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
            case R.id.analysic_two_text_rl://统计结果
                if (nextIsClick) {
                    Intent intent = new Intent(getActivity(), EamilAnalysicActivity.class);
                    // The arguments are evaluated in order, so sendNextPosition updates isVist
                    // before isVist is read for the next extra.
                    intent.putExtra("pageName", sendName(adapter));
                    intent.putExtra("emailLogId", sendNextPosition(nextAdapter));
                    intent.putExtra("isVist", isVist);
                    getActivity().startActivity(intent);
                } else {
                    return;
                }
                break;
        }
    }

    private int sendPosition(AnalEmailAdapter selectAdapter) {
        // The last checked index wins; if none is checked, index 0 is used, which needs a
        // non-empty list. The chosen id is also stored in posOneId for the reload check in
        // itemclick.
        int selectPosition = 0;
        int size = selectAdapter.getData().size();
        for (int i = 0; i < size; i++) {
            if (selectAdapter.getItem(i).isCheck()) {
                selectPosition = i;
            }
        }
        posOneId =  selectAdapter.getItem(selectPosition).getId();
        return selectAdapter.getItem(selectPosition).getId();
    }

    private String sendNextPosition(AnalNextEmailAdapter selectAdapter) {
        // Joins the ids of the checked batches and then drops the trailing comma; for ids 7 and 9
        // it builds "7,9," and returns "7,9". The caller reaches it only when nextIsClick is true,
        // meaning at least one batch is checked.
        StringBuffer sb = new StringBuffer();
        // recomputed from the current selection only
        isVist = false;
        final int size = selectAdapter.getData().size();
        for (int i = 0; i < size; i++) {
            if (selectAdapter.getItem(i).isCheck()) {
                if (selectAdapter.getItem(i).getIsHasUrl() == 1) {
                    isVist = true;
                }
                selectAdapter.getItem(i).getIdeaMailId();
                sb.append(selectAdapter.getItem(i).getId()).append(",");
            }
        }
        return sb.toString().substring(0, sb.toString().length() - 1);
    }

    private String sendName(AnalEmailAdapter selectAdapter) {
        // Uses the same selection rule as sendPosition, so the name sent matches the email whose
        // batches were loaded.
        int selectPosition = 0;
        int size = selectAdapter.getData().size();
        for (int i = 0; i < size; i++) {
            if (selectAdapter.getItem(i).isCheck()) {
                selectPosition = i;
            }
        }
        return selectAdapter.getItem(selectPosition).getMailName();
    }

    private void confirmTwo() {
        // The button state follows nextClickList rather than scanning the adapter, so the two must
        // be kept in step.
        if (nextClickList.size() != 0) {
            analMessTwoTv.setSelected(true);
            nextIsClick = true;
        } else {
            analMessTwoTv.setSelected(false);
            nextIsClick = false;
        }
    }
}
