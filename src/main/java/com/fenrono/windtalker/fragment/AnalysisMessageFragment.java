/*
 * Drives a two-step SMS analysis picker. A paged list of SMS templates is fetched with request
 * type 1 and allows one checked row; checking a template fetches a paged list of send batches for
 * that template's id with request type 2, which allows several checked rows. Both requests report
 * back through resultOk or failed, which tell the lists apart by that type code and either append
 * pages or, after a new template choice, replace the batch list. Boolean fields record which
 * panels are open and whether each step has a selection. onClick reads them to decide when the
 * user can move on to the batches, and when it launches MessageAnalysicActivity with the
 * comma-joined batch ids and the template name.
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
import com.fenrono.windtalker.activity.MessageAnalysicActivity;
import com.fenrono.windtalker.adapter.AnalMessageAdapter;
import com.fenrono.windtalker.adapter.AnalNextMessageAdapter;
import com.fenrono.windtalker.http.MyHttpClient;
import com.fenrono.windtalker.http.MyHttpResult;
import com.fenrono.windtalker.model.AnalNewMessageBean;
import com.fenrono.windtalker.model.MessageSendBean;
import com.fenrono.windtalker.util.LogUtils;
import com.fenrono.windtalker.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 *  分析短信
 */

public class AnalysisMessageFragment extends Fragment implements MyHttpResult {


    /**
     * Bound by ButterKnife in onCreateView and released in onDestroyView, so these views are
     * usable only between those two calls.
     */
    @Bind(R.id.anal_expand_tv)
    TextView analExpandTv;//展开列表
    @Bind(R.id.anal_expand_iv)
    ImageView analExpandIv;//展开列表图标
    @Bind(R.id.anal_one_recycle)
    RecyclerView analOneRecycle;//第一次展开列表
    @Bind(R.id.anal_one_child_tv)
    TextView analOneChildTv;
    @Bind(R.id.analysic_one_text_rl)
    RelativeLayout analysicOneTextRl;//下一页
    @Bind(R.id.anal_one_item_rl)
    RelativeLayout analOneItemRl;//第一次展开列表item
    @Bind(R.id.anal_two_tv)
    TextView analTwoTv;
    @Bind(R.id.anal_two_down_iv)
    ImageView analTwoDownIv;
    @Bind(R.id.anal_image_two_rl)
    RelativeLayout analImageTwoRl;//第二次展开列表标题
    @Bind(R.id.anal_two_recycle)
    RecyclerView analTwoRecycle;
    @Bind(R.id.anal_mess_two_tv)
    TextView analMessTwoTv;
    @Bind(R.id.analysic_two_text_rl)
    RelativeLayout analysicTwoTextRl;//完成
    @Bind(R.id.anal_two_rl)
    RelativeLayout analTwoRl;//第二次展开列表item
    @Bind(R.id.anal_image_one_rl)
    RelativeLayout alalImageOneRl;//第一次展开列表

    /**
     * True while the template panel is open; onClick toggles it and initNext clears it when moving
     * to the batch panel.
     */
    private boolean flag;//是否展开分析短信第一个列表
    /**
     * Page number sent with request type 1; it starts at 1, goes up on each load-more and goes
     * back down when a page after the first fails.
     */
    private int pageIndex;//分页页码
    private int pageSize;//每页的数目
    /**
     * Total count reported by the server; loading stops once the adapter holds at least this many
     * rows.
     */
    private int pageTotal;//总共的数目
    private int pageShowNumber;//展示的短信息数目
    private int pageNextIndex;//下一页分页页码
    private int pageNextSize;//下一页每页的数目
    private int pageNextTotal;//下一页总共的数目
    private int pageNextShowNumber;//下一页展示的短信息数目
    /**
     * Set by initNextNumber when a fresh batch list is wanted and cleared when the batch list asks
     * for more, so resultOk replaces the batch rows on a first page and appends them on later
     * pages.
     */
    private boolean isOptions;//是否进行了第一个列表点击操作

    private List<AnalNewMessageBean.DataBean.PageDataBean.ListBean> listBeanList;//数据源
    private List<MessageSendBean.DataBean.ListBean> listNextBeanList;//下一页数据源
    private AnalNewMessageBean.DataBean.PageDataBean.ListBean pageBean;
    private MessageSendBean.DataBean.PageBean pageNextBean;
    /**
     * Recreated on every click in the first list, so it holds at most the one position just
     * checked and is empty after an uncheck.
     */
    private HashMap<Integer, Boolean> clickList;//多选列表
    /**
     * Positions checked in the batch list, mapped to true; confirmTwo reads its size, and resultOk
     * clears it when a new template reloads the list.
     */
    private HashMap<Integer, Boolean> nextClickList;//下一页多选列表
    /**
     * True when the last template click left a template checked; it gates the next-step button and
     * opening the batch panel.
     */
    private boolean isClick;
    /**
     * True while at least one batch position is recorded, as set by confirmTwo; it gates launching
     * the analysis screen.
     */
    private boolean nextIsClick;
    private boolean nextFlag;

    AnalMessageAdapter adapter;
    AnalNextMessageAdapter nextAdapter;
    /**
     * Set to true by sendNextPosition when any checked batch has isHasUrl equal to 1.
     */
    private boolean isVist;
    /**
     * Id of the template whose batches were last requested, written by sendPosition; it starts at
     * -1, so the first click on a template with any other id loads batches.
     */
    private int posOneId = -1;
    private boolean oneFlag = true;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.analysis_message, container, false);
        // Views must be bound before init, since init sets text and attaches adapters to the bound
        // RecyclerViews.
        ButterKnife.bind(this, view);
        init();
        // Requests the first page of templates; the rows arrive later in resultOk with type 1.
        initData();
        // Registered after init because the listener reads the adapter that initAdapter creates.
        itemclick();//第一个列表点击操作
        return view;
    }

    /**
     * 初始化数据源
     */
    private void init() {
        // Created before initAdapter, which builds the template adapter on this list.
        listBeanList = new ArrayList<>();
        posOneId = -1;
        pageBean = new AnalNewMessageBean.DataBean.PageDataBean.ListBean();
        // The template request starts at page 1 with 10 rows per page.
        pageIndex = 1;
        pageSize = 10;

        analExpandTv.setText("选择短信模板");
        //初始化第二个列表的选中集合
        nextClickList = new HashMap<>();

        // Created before initNextAdapter, which builds the batch adapter on this list.
        listNextBeanList = new ArrayList<>();
        initAdapter();
        initNextAdapter();
    }

    /**
     * 第一个列表点击事件
     */
    private void itemclick() {
        analOneRecycle.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter BaseAdapter, View view, final int position) {
                // A fresh map per click means its size after the branch below tells only whether
                // the clicked row ended up checked.
                clickList = new HashMap<>();

                switch (view.getId()) {
                    case R.id.anal_grid_rl:
                        if (adapter.getItem(position).isCheck()) {
                            adapter.getItem(position).setCheck(false);
                            clickList.remove(position);
                        } else {
                            // Checking a row unchecks every other row, so at most one template is
                            // checked at a time; checking row 2 while row 0 is checked leaves only
                            // row 2 checked.
                            adapter.getItem(position).setCheck(true);
                            clickList.put(position, true);

                            int k = adapter.getData().size();
                            for (int i = 0; i < k; i++) {
                                if (i != position) {
                                    adapter.getItem(i).setCheck(false);
                                }
                            }
                        }
                        adapter.notifyDataSetChanged();//改变checkbox状态
                        // Batches are reloaded only when the clicked template's id differs from
                        // the one last sent by sendPosition. Clicking the same template again
                        // keeps the loaded batches and their checks.
                        if (posOneId != adapter.getData().get(position).getId()) {
                            //初始化第二个列表的一些初始状态
                            initNextNumber();
                            //第二个列表加载数据
                            initNextData();
                        }
                        // A checked template selects the next-step label and sets isClick; an
                        // uncheck clears both.
                        if (clickList.size() != 0) {
                            analOneChildTv.setSelected(true);
                            isClick = true;
                        } else {
                            isClick = false;
                            analOneChildTv.setSelected(false);
                        }
                        break;
                    default:
                        break;
                }
            }
        });

    }

    /**
     * 第二个列表的点击事件
     */

    private void itemNextClick() {
        analTwoRecycle.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter BaseAdapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.anal_grid_rl:
                        // Batch rows toggle independently, so any number can be checked; the map
                        // mirrors the checks by position.
                        if (nextAdapter.getItem(position).isCheck()) {
                            nextAdapter.getItem(position).setCheck(false);
                            nextClickList.remove(position);
                        } else {
                            nextAdapter.getItem(position).setCheck(true);
                            nextClickList.put(position, true);
                        }
                        nextAdapter.notifyDataSetChanged();//改变checkbox状态
                        // Refreshes the finish button from the new map size.
                        confirmTwo();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 第一次网络请求，加载第一个列表
     */
    private void initData() {
        // Type code 1 makes resultOk and failed treat the answer as a template page.
        MyHttpClient.analMessageList(this, pageIndex, pageSize, 1);
    }

    /**
     * 加载第二个列表
     */
    private void initNextData() {
        // Sends the checked template's id, found by sendPosition (which also records it in
        // posOneId), with type code 2 for a batch page.
        MyHttpClient.messageIdeaIdSednRecode(this, sendPosition(adapter), pageNextIndex, pageNextSize, 2);
    }

    /**
     * 分析短信返回的json
     *
     * @param json
     * @param type
     */
    @Override
    public void resultOk(String json, int type) {
        if (type == 1) {//加载第一个列表
            LogUtils.e("APP", "分析短信第一次列表返回的是===" + json);
            AnalNewMessageBean marketMircoPageBean = new Gson().fromJson(json, AnalNewMessageBean.class);

            // Only a code of 200 counts as success; any other code shows the server message and
            // leaves the list unchanged.
            if (marketMircoPageBean.getCode() == 200) {
                listBeanList = marketMircoPageBean.getData().getPageData().getList();
                pageTotal = marketMircoPageBean.getData().getPageData().getPage().getTotal();

                // Pages are appended and the row count is compared with the server total. With a
                // total of 23, pages of 10, 10 and 3 give 23 rows and end loading, while 20 rows
                // let another page be requested.
                adapter.addData(listBeanList);
                pageShowNumber = adapter.getData().size();
                if (pageShowNumber >= pageTotal) {
                    adapter.loadMoreEnd();
                } else {
                    oneFlag = true;
                    adapter.loadMoreComplete();
                }
            } else {
                ToastUtil.showToast(getActivity(), marketMircoPageBean.getMsg());
            }
        } else if (type == 2) {//加载第二个列表
            LogUtils.e("APP", "短信发送批次第二次返回的是===" + json);
            MessageSendBean marketNextMircoPageBean = new Gson().fromJson(json, MessageSendBean.class);
            if (marketNextMircoPageBean.getCode() == 200) {
                listNextBeanList = marketNextMircoPageBean.getData().getList();
                pageNextBean = marketNextMircoPageBean.getData().getPage();
                pageNextTotal = pageNextBean.getTotal();
                // isOptions separates a reload for a newly chosen template from a load-more on the
                // current one.
                if (isOptions) {//是进行了第一个列表的点击操作
                    // The position map is cleared before new rows replace the old ones, so
                    // positions checked in the previous batch list do not carry over to the new
                    // one.
                    if (nextClickList != null && nextClickList.size() != 0) {
                        //清空第二个列表的点击集合
                        nextClickList.clear();
                    }
                    //第二个列表加载新的数据源
                    nextAdapter.setNewData(listNextBeanList);
                    //改变第二个列表的确定按钮的状态
                    confirmTwo();
                } else {
                    nextAdapter.addData(listNextBeanList);
                }
                // Same end-of-data test as the template list, this time against the batch total.
                pageNextShowNumber = nextAdapter.getData().size();
                if (pageNextShowNumber >= pageNextTotal) {
                    nextAdapter.loadMoreEnd();
                } else {
                    oneFlag = false;
                    nextAdapter.loadMoreComplete();
                }
            } else {
                ToastUtil.showToast(getActivity(), marketNextMircoPageBean.getMsg());
            }
        }

    }

    /**
     * 初始化第一个列表的适配器
     */
    private void initAdapter() {
        adapter = new AnalMessageAdapter(R.layout.analysic_child_item, listBeanList);
        analOneRecycle.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page number is advanced and the next page requested after a 100 ms delay,
                // posted through a Handler on the calling thread's looper.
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

    /**
     * 初始化第二个列表的适配器
     */
    private void initNextAdapter() {
        nextAdapter = new AnalNextMessageAdapter(R.layout.analysic_child_item, listNextBeanList);
        analTwoRecycle.setAdapter(nextAdapter);
        nextAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Clearing isOptions here makes the coming batch page append to the list instead
                // of replacing it.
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
        //第二个列表的点击操作
        itemNextClick();
    }

    @Override
    public void failed(Exception e, int type) {
        if (type == 1) {
            // Undoing the increment made before the request lets the retry ask for the same page
            // again; if page 3 fails the index drops to 2, and the next load-more raises it back
            // to 3. Page 1 stays at 1.
            if (pageIndex > 1) {
                pageIndex--;
            }
            // Puts the adapter in its failed-load state so the user can retry.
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
        // Releases the bound views; the fields bound above must not be touched after this.
        ButterKnife.unbind(this);
    }

    /**
     * 初始化第二个列表的一些参数
     */
    private void initNextNumber() {
        //是进行了第一个列表的点击操作
        isOptions = true;
        //初始化MessageSendBean.DataBean.PageBean
        pageNextBean = new MessageSendBean.DataBean.PageBean();
        //第二个列表的页码
        pageNextIndex = 1;

        //第二个列表的每页的数目
        pageNextSize = 10;
    }

    /**
     * 下一页
     */
    private void initNext() {
        // This resets the second list's paging fields, reloads its first page and swaps the
        // panels, closing the first list and opening the second.
        initNextNumber();
        // Unlike a template click, this reloads page 1 even when the same template's batches are
        // already shown, which also clears the checked-position map in resultOk.
        initNextData();
        analExpandIv.setImageResource(R.drawable.customer_arrow_down);
        analOneItemRl.setVisibility(View.GONE);
        flag = false;
        analTwoDownIv.setImageResource(R.drawable.customer_arrow_up);
        nextFlag = true;
        analTwoRl.setVisibility(View.VISIBLE);

    }

    /**
     * ButterKnife routes the two headers and the two buttons here.
     */
    @OnClick({R.id.analysic_one_text_rl, R.id.anal_image_one_rl, R.id.analysic_two_text_rl, R.id.anal_image_two_rl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.anal_image_one_rl:
                //展开第一列列表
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
                //下一页
                if (isClick) {
                    initNext();
                }

                break;
            case R.id.anal_image_two_rl:
                //展开第二列列表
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

                //点击完成
                if (nextIsClick) {
                    Intent intent = new Intent(getActivity(), MessageAnalysicActivity.class);
                    intent.putExtra("smsLogIds", sendNextPosition(nextAdapter));
                    LogUtils.i("传递过来的smslogids===" + sendNextPosition(nextAdapter));
                    intent.putExtra("messageName", sendName(adapter));
                    getActivity().startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 获取第一个列表选中的对象的id
     *
     * @param selectAdapter
     * @return
     */
    private int sendPosition(AnalMessageAdapter selectAdapter) {
        // Scans every row and keeps the last checked index, falling back to index 0 when no row is
        // checked.
        int selectPosition = 0;
        int size = selectAdapter.getData().size();
        for (int i = 0; i < size; i++) {
            if (selectAdapter.getItem(i).isCheck()) {
                selectPosition = i;
            }
        }

        // Records the id, so a later click on the same template skips reloading its batches.
        posOneId = selectAdapter.getItem(selectPosition).getId();
        return selectAdapter.getItem(selectPosition).getId();
    }

    /**
     * 获取第二个列表选中的集合的id
     *
     * @param selectAdapter
     * @return
     */
    private String sendNextPosition(AnalNextMessageAdapter selectAdapter) {
        // Joins the ids of checked rows in list order, each followed by a comma, then drops the
        // final comma; checked ids 5 and 9 give "5,9". It is called only when nextIsClick is set.
        StringBuffer sb = new StringBuffer();
        int size = selectAdapter.getData().size();

        for (int i = 0; i < size; i++) {

            if (selectAdapter.getItem(i).isCheck()) {
                // Any checked batch with isHasUrl of 1 sets isVist.
                if (selectAdapter.getItem(i).getIsHasUrl() == 1)
                    isVist = true;
                sb.append(selectAdapter.getItem(i).getId());
                sb.append(",");
            }
        }
        return sb.toString().substring(0, sb.toString().length() - 1);
    }

    /**
     * 获取第一个列表选中的对象的名字
     *
     * @param selectAdapter
     * @return
     */
    private String sendName(AnalMessageAdapter selectAdapter) {
        // Uses the same last-checked-row scan as sendPosition, with the same fallback to row 0.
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
     * Called after each batch click and after a fresh batch list; a non-empty map selects the
     * finish label and allows finishing.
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
