/*
 * A filter bar of four tabs (allocation time, call situation, smart sort and advanced screening)
 * that highlights the tapped tab, tells a GetTagListListener about it, and turns the choices held
 * by four popup windows into one GroupConditionBean query. The constructor inflates the layout,
 * binds the views and creates each window with this view as its listener. The windows call back
 * into filterCustomer, the reset methods or the hide methods. filterCustomer reads their
 * selections, groups them with the optional name search and hands the bean to the listener, while
 * show opens a window just below the tab row.
 */
package com.fenrono.windtalker.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenrono.windtalker.R;
import com.fenrono.windtalker.model.GroupConditionBean;
import com.fenrono.windtalker.tag.TagAdvancedScreeningWindow;
import com.fenrono.windtalker.tag.TagAllocationTimeWindow;
import com.fenrono.windtalker.tag.TagCallSituationWindow;
import com.fenrono.windtalker.tag.TagSmartSortWindow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Description:客户筛选器UI
 */
public class FilterCustomerNowItem extends RelativeLayout implements View.OnClickListener,
        TagAllocationTimeWindow.AllocationTimeListener,
        TagCallSituationWindow.CallSituationListener,
        TagSmartSortWindow.SmartSortListener,
        TagAdvancedScreeningWindow.AdvancedScreeningListener {

    /* 控件 */
    @Bind(R.id.ll_system_select)
    LinearLayout ll_system_select;//筛选整体

    /**
     * Each tab is a clickable RelativeLayout with a label and an arrow icon; outside code sets the
     * label text through the set...TagCenter methods.
     */
    @Bind(R.id.rl_system_time)
    RelativeLayout rl_system_time;//分配时间筛选
    @Bind(R.id.tv_system_time)
    TextView tv_system_time;
    @Bind(R.id.iv_system_time)
    ImageView iv_system_time;

    @Bind(R.id.rl_system_call)
    RelativeLayout rl_system_call;//拨打状态筛选
    @Bind(R.id.tv_system_call)
    TextView tv_system_call;
    @Bind(R.id.iv_system_call)
    ImageView iv_system_call;

    @Bind(R.id.rl_system_intelligent)
    RelativeLayout rl_system_intelligent;//智能排序筛选
    @Bind(R.id.tv_system_intelligent)
    TextView tv_system_intelligent;
    @Bind(R.id.iv_system_intelligent)
    ImageView iv_system_intelligent;

    @Bind(R.id.rl_system_advanced)
    RelativeLayout rl_system_advanced;//高级筛选
    @Bind(R.id.tv_system_advanced)
    TextView tv_system_advanced;
    @Bind(R.id.iv_system_advanced)
    ImageView iv_system_advanced;
    /* 控件 */

    private Context mContext;//上下文

    /**
     * Starts empty, so filterCustomer adds no name condition until setFilterName supplies a
     * non-empty value.
     */
    private String filterName="";//客户名称搜索

    /**
     * Holds at most the single name condition. Like the two lists below, it is one field list that
     * filterCustomer clears and refills on every call, not a new list each time.
     */
    private List<GroupConditionBean.ItemsBean.ItemBean> groupConditionBeanList = new ArrayList<>();//客户名称下包括的筛选项

    /**
     * Collects up to four conditions from the time and call windows.
     */
    private List<GroupConditionBean.ItemsBean.ItemBean> groupConditionBeanOneList = new ArrayList<>();//时间及状态下包括的筛选项
    /**
     * Collects up to four conditions from the advanced window.
     */
    private List<GroupConditionBean.ItemsBean.ItemBean> groupConditionBeanTwoList = new ArrayList<>();//高级筛选下包括的筛选项

    /**
     * All four windows are created in initData, so they exist from construction on; each one
     * reports back through the listener interfaces this class implements.
     */
    private TagAllocationTimeWindow filterCustomerWindowTime;//分配时间弹窗

    private TagCallSituationWindow filterCustomerWindowCall;//拨打状态弹窗

    private TagSmartSortWindow filterCustomerWindowIntelligent;//智能排序弹窗

    private TagAdvancedScreeningWindow filterCustomerWindowAdvanced;//高级筛选弹窗

    /**
     * May stay null. Every call into it is guarded, so taps and window events that arrive before
     * setListener still do their local work, but no callback goes out.
     */
    private GetTagListListener listener;//筛选筛选条件回调

    /**
     * 设置筛选条件回调
     */
    public void setListener(GetTagListListener listener) {
        this.listener = listener;
    }

    /**
     * Delegates with null attributes, so every construction path ends in the three-argument
     * constructor, which runs initData.
     */
    public FilterCustomerNowItem(Context context) {
        this(context, null);
    }

    public FilterCustomerNowItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Only stores the value; the name condition picks it up on the next filterCustomer call, and
     * nothing is sent from here.
     */
    public void setFilterName(String filterName_) {
        filterName = filterName_;
    }

    public void setTimeTagCenter(String tagName) {//设置筛选项文字
        // The field is null after an unbind, and this check makes the call a no-op in that state
        // rather than a crash.
        if (tv_system_time != null) {
            tv_system_time.setText(tagName);
        }
    }

    /**
     * Same guard as setTimeTagCenter, here for the call tab label.
     */
    public void setCallTagCenter(String tagName) {
        if (tv_system_call != null) {
            tv_system_call.setText(tagName);
        }
    }

    public void setIntelligentTagCenter(String tagName) {
        if (tv_system_intelligent != null) {
            tv_system_intelligent.setText(tagName);
        }
    }

    public void setAdvancedTagCenter(String tagName) {
        if (tv_system_advanced != null) {
            tv_system_advanced.setText(tagName);
        }
    }

    public FilterCustomerNowItem(Context context, AttributeSet attrs, int defStyleAttr) {
        // mContext must be set before initData, which inflates the layout and builds the windows
        // with it.
        super(context, attrs, defStyleAttr);
        mContext = context;
        initData();
    }

    private void initData() {//初始化控件与弹窗
        // The layout is inflated with attachToRoot false and then added explicitly, so its root
        // becomes a child of this RelativeLayout.
        View view = LayoutInflater.from(mContext).inflate(R.layout.filter_customer_now_layout, this, false);
        this.addView(view);
        // Binding has to follow addView, because the binder searches this view's own hierarchy.
        // The click listeners just below use the bound fields and would throw on null if binding
        // had not happened.
        ButterKnife.bind(this);

        // All four tabs route to onClick, which switches on the view id.
        rl_system_time.setOnClickListener(this);
        rl_system_call.setOnClickListener(this);
        rl_system_intelligent.setOnClickListener(this);
        rl_system_advanced.setOnClickListener(this);

        // initData runs once, from the constructor, while every window field is still null, so
        // these checks pass here each time.
        if (filterCustomerWindowTime == null) {
            filterCustomerWindowTime = new TagAllocationTimeWindow(mContext);
            filterCustomerWindowTime.setListener(FilterCustomerNowItem.this);
            // Each window gets this view as its listener and its option sets before it can ever be
            // shown.
            filterCustomerWindowTime.setPeriod();//设置时段
            filterCustomerWindowTime.setPeriodTime();//设置时间
        }

        if (filterCustomerWindowCall == null) {
            filterCustomerWindowCall = new TagCallSituationWindow(mContext);
            filterCustomerWindowCall.setListener(FilterCustomerNowItem.this);
            filterCustomerWindowCall.setPeriod();//设置时段
            filterCustomerWindowCall.setCallTimePeriod();//设置拨打时间点
            filterCustomerWindowCall.setCallStatus();//设置拨打状态
            filterCustomerWindowCall.setCommunicationResult();//设置沟通结果
        }

        if (filterCustomerWindowIntelligent == null) {
            filterCustomerWindowIntelligent = new TagSmartSortWindow(mContext);
            filterCustomerWindowIntelligent.setListener(FilterCustomerNowItem.this);
            filterCustomerWindowIntelligent.setSmartSort();//设置智能排序
        }

        // The advanced window gets no option setup here; its tag lists arrive later through
        // displayAdvancedTag.
        if (filterCustomerWindowAdvanced == null) {
            filterCustomerWindowAdvanced = new TagAdvancedScreeningWindow(mContext);
            filterCustomerWindowAdvanced.setListener(FilterCustomerNowItem.this);
        }
    }

    /**
     * Highlights the tapped tab first and then tells the listener which tab was pressed. This
     * method opens no window itself; the public show method does that.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_system_time:
                changeIconAndText(R.id.rl_system_time);
                if (listener != null) {
                    listener.timeTags();
                }

                break;
            case R.id.rl_system_call:
                changeIconAndText(R.id.rl_system_call);
                if (listener != null) {
                    listener.callTags();
                }

                break;
            case R.id.rl_system_intelligent:
                changeIconAndText(R.id.rl_system_intelligent);
                if (listener != null) {
                    listener.intelligentTags();
                }

                break;
            case R.id.rl_system_advanced:
                changeIconAndText(R.id.rl_system_advanced);
                if (listener != null) {
                    listener.advancedTags();
                }

                break;
            // Ids other than the four tabs are ignored.
            default:
                break;
        }

    }

    /**
     * Formats msg with String.format before logging it at error level under the tag FilterLog. A
     * msg whose placeholders don't match args throws from String.format.
     */
    public static void setLog(String msg, Object... args) {
        Log.e("FilterLog", String.format(msg, args));
    }

    /**
     * Leaves exactly one tab highlighted: the chosen id gets the selected arrow and
     * newselectedcolor, and the other three get the plain arrow and az_color. An unknown id
     * changes no tab.
     */
    private void changeIconAndText(int id) {//改变图标与文字的颜色及状态
        switch (id) {
            case R.id.rl_system_time:
                iv_system_time.setImageResource(R.drawable.customer_tab_down_sel);
                iv_system_call.setImageResource(R.drawable.customer_downarrow);
                iv_system_intelligent.setImageResource(R.drawable.customer_downarrow);
                iv_system_advanced.setImageResource(R.drawable.customer_downarrow);

                tv_system_time.setTextColor(mContext.getResources().getColor(R.color.newselectedcolor));
                tv_system_call.setTextColor(mContext.getResources().getColor(R.color.az_color));
                tv_system_intelligent.setTextColor(mContext.getResources().getColor(R.color.az_color));
                tv_system_advanced.setTextColor(mContext.getResources().getColor(R.color.az_color));
                break;
            case R.id.rl_system_call:
                iv_system_time.setImageResource(R.drawable.customer_downarrow);
                iv_system_call.setImageResource(R.drawable.customer_tab_down_sel);
                iv_system_intelligent.setImageResource(R.drawable.customer_downarrow);
                iv_system_advanced.setImageResource(R.drawable.customer_downarrow);

                tv_system_time.setTextColor(mContext.getResources().getColor(R.color.az_color));
                tv_system_call.setTextColor(mContext.getResources().getColor(R.color.newselectedcolor));
                tv_system_intelligent.setTextColor(mContext.getResources().getColor(R.color.az_color));
                tv_system_advanced.setTextColor(mContext.getResources().getColor(R.color.az_color));
                break;
            case R.id.rl_system_intelligent:
                iv_system_time.setImageResource(R.drawable.customer_downarrow);
                iv_system_call.setImageResource(R.drawable.customer_downarrow);
                iv_system_intelligent.setImageResource(R.drawable.customer_tab_down_sel);
                iv_system_advanced.setImageResource(R.drawable.customer_downarrow);

                tv_system_time.setTextColor(mContext.getResources().getColor(R.color.az_color));
                tv_system_call.setTextColor(mContext.getResources().getColor(R.color.az_color));
                tv_system_intelligent.setTextColor(mContext.getResources().getColor(R.color.newselectedcolor));
                tv_system_advanced.setTextColor(mContext.getResources().getColor(R.color.az_color));
                break;
            case R.id.rl_system_advanced:
                iv_system_time.setImageResource(R.drawable.customer_downarrow);
                iv_system_call.setImageResource(R.drawable.customer_downarrow);
                iv_system_intelligent.setImageResource(R.drawable.customer_downarrow);
                iv_system_advanced.setImageResource(R.drawable.customer_tab_down_sel);

                tv_system_time.setTextColor(mContext.getResources().getColor(R.color.az_color));
                tv_system_call.setTextColor(mContext.getResources().getColor(R.color.az_color));
                tv_system_intelligent.setTextColor(mContext.getResources().getColor(R.color.az_color));
                tv_system_advanced.setTextColor(mContext.getResources().getColor(R.color.newselectedcolor));
                break;
            default:
                break;
        }
    }

    /**
     * Routes a tag list by tag: 0 to the sale list, 1 to the source list, 2 to the hk list, and
     * any other value to the custom list, which also opens the advanced window through show(3).
     * For example, tag 2 fills only the hk list and shows nothing, while tag 3 or -1 fills the
     * custom list and shows the window. obj is cast to a raw List without checks, so its elements
     * must suit the fill method.
     */
    public void displayAdvancedTag(Object obj, int tag) {//筛选项列表设置值，带标签
        // The window is normally built in initData already; this guard builds it again only if the
        // field is null.
        if (filterCustomerWindowAdvanced == null) {
            filterCustomerWindowAdvanced = new TagAdvancedScreeningWindow(mContext);
            filterCustomerWindowAdvanced.setListener(this);
        }


        if (tag == 0) {
            filterCustomerWindowAdvanced.fillSaleTagList((List) obj);
        } else if (1 == tag) {
            filterCustomerWindowAdvanced.fillSourceTagList((List) obj);
        } else if (2 == tag) {
            filterCustomerWindowAdvanced.fillHkTagList((List) obj);
        } else {
            filterCustomerWindowAdvanced.fillCusTagList((List) obj);
            show(3);
        }
    }


    /**
     * type 0 to 3 picks the time, call, smart sort or advanced window, and any other value does
     * nothing. The y value is the tab row's top within its parent plus its height, truncated to
     * int. For example, getY 120.5 and height 96 give 216, which is the row's bottom edge.
     */
    public void show(int type) {//显示弹窗
        if (type == 0) {
            filterCustomerWindowTime.showWindow(ll_system_select, (int) (ll_system_select.getY() + ll_system_select.getHeight()));
        } else if (1 == type) {
            filterCustomerWindowCall.showWindow(ll_system_select, (int) (ll_system_select.getY() + ll_system_select.getHeight()));
        } else if (2 == type) {
            filterCustomerWindowIntelligent.showWindow(ll_system_select, (int) (ll_system_select.getY() + ll_system_select.getHeight()));
        } else if (3 == type) {
            filterCustomerWindowAdvanced.showWindow(ll_system_select, (int) (ll_system_select.getY() + ll_system_select.getHeight()));
        }
    }

    /**
     * Called by the windows to apply the filter. It builds up to three AND groups in a fixed order
     * (time and call conditions, then advanced conditions, then the name search), adding each
     * group only if it has at least one condition. It then sets the top-level expr, the sort field
     * and descending order, and passes the bean to the listener. For example, with only a call
     * status picked and filterName "abc", items holds two groups: one with the call_status
     * condition and one with the name condition.
     */
    @Override
    public void filterCustomer() {//组装筛选条件，客户筛选
        // The three field lists are reused across calls, so they are emptied first to drop the
        // conditions from the previous run.
        if (groupConditionBeanOneList != null) {
            groupConditionBeanOneList.clear();
        }
        if (groupConditionBeanTwoList != null) {
            groupConditionBeanTwoList.clear();
        }
        if (groupConditionBeanList != null) {
            groupConditionBeanList.clear();
        }
        List<GroupConditionBean.ItemsBean> itemsBeanList = new ArrayList<>();

        // Each of the four checks below adds one condition only when the matching window holds a
        // non-empty selection. The scope is attr for the three attribute fields and event for the
        // communication result.
        if (filterCustomerWindowTime != null || filterCustomerWindowCall != null) {//时间及状态的筛选项添加
            if (!filterCustomerWindowTime.getAllocationTimeResultList().isEmpty()) {
                GroupConditionBean.ItemsBean.ItemBean.TermBean inputTermBean = new GroupConditionBean.ItemsBean.ItemBean.TermBean();
                inputTermBean.setAttrType("date");
                inputTermBean.setCd("assign_time");
                inputTermBean.setName("分配时间");
                GroupConditionBean.ItemsBean.ItemBean itemBean = new GroupConditionBean.ItemsBean.ItemBean();
                itemBean.setTerm(inputTermBean);
                itemBean.setScope("attr");
                itemBean.setOp("");
                itemBean.setVal(filterCustomerWindowTime.getAllocationTimeResultList());
                groupConditionBeanOneList.add(itemBean);
            }
            // The call window's time selection also comes from a getter named
            // getAllocationTimeResultList, but here it becomes the last_call_time term.
            if (!filterCustomerWindowCall.getAllocationTimeResultList().isEmpty()) {
                GroupConditionBean.ItemsBean.ItemBean.TermBean inputTermBean = new GroupConditionBean.ItemsBean.ItemBean.TermBean();
                inputTermBean.setAttrType("date");
                inputTermBean.setCd("last_call_time");
                inputTermBean.setName("拨打时间");
                GroupConditionBean.ItemsBean.ItemBean itemBean = new GroupConditionBean.ItemsBean.ItemBean();
                itemBean.setTerm(inputTermBean);
                itemBean.setScope("attr");
                itemBean.setOp("");
                itemBean.setVal(filterCustomerWindowCall.getAllocationTimeResultList());
                groupConditionBeanOneList.add(itemBean);
            }
            if (!filterCustomerWindowCall.getCallStatusSaveList().isEmpty()) {
                GroupConditionBean.ItemsBean.ItemBean.TermBean inputTermBean = new GroupConditionBean.ItemsBean.ItemBean.TermBean();
                inputTermBean.setAttrType("select");
                inputTermBean.setCd("call_status");
                inputTermBean.setName("拨打状态");
                GroupConditionBean.ItemsBean.ItemBean itemBean = new GroupConditionBean.ItemsBean.ItemBean();
                itemBean.setTerm(inputTermBean);
                itemBean.setScope("attr");
                itemBean.setOp("");
                itemBean.setVal(filterCustomerWindowCall.getCallStatusSaveList());
                groupConditionBeanOneList.add(itemBean);
            }
            if (!filterCustomerWindowCall.getCommunicationResultSaveList().isEmpty()) {
                GroupConditionBean.ItemsBean.ItemBean.TermBean inputTermBean = new GroupConditionBean.ItemsBean.ItemBean.TermBean();
                inputTermBean.setAttrType("select");
                inputTermBean.setCd("call_out");
                inputTermBean.setName("沟通结果");
                GroupConditionBean.ItemsBean.ItemBean itemBean = new GroupConditionBean.ItemsBean.ItemBean();
                itemBean.setTerm(inputTermBean);
                itemBean.setScope("event");
                itemBean.setOp("");
                itemBean.setVal(filterCustomerWindowCall.getCommunicationResultSaveList());
                groupConditionBeanOneList.add(itemBean);
            }
            // The group is added only when at least one condition was collected, so an empty
            // selection adds no empty group.
            GroupConditionBean.ItemsBean itemsBean = new GroupConditionBean.ItemsBean();
            if (!groupConditionBeanOneList.isEmpty()) {
                itemsBean.setExpr("且");
                itemsBean.setItem(groupConditionBeanOneList);
                itemsBeanList.add(itemsBean);
            }
        }

        // The four advanced conditions are gathered the same way. Both tag lists use the cust_tag
        // scope and differ only by their cd, hk_tag or custom_tag.
        if (filterCustomerWindowAdvanced != null) {//高级筛选项添加
            if (!filterCustomerWindowAdvanced.getStageList().isEmpty()) {
                GroupConditionBean.ItemsBean.ItemBean.TermBean inputTermBean = new GroupConditionBean.ItemsBean.ItemBean.TermBean();
                inputTermBean.setAttrType("select");
                inputTermBean.setCd("stage_id");
                inputTermBean.setName("销售阶段");
                GroupConditionBean.ItemsBean.ItemBean itemBean = new GroupConditionBean.ItemsBean.ItemBean();
                itemBean.setTerm(inputTermBean);
                itemBean.setScope("stage");
                itemBean.setOp("");
                itemBean.setVal(filterCustomerWindowAdvanced.getStageList());
                groupConditionBeanTwoList.add(itemBean);
            }
            if (!filterCustomerWindowAdvanced.getSourceList().isEmpty()) {
                GroupConditionBean.ItemsBean.ItemBean.TermBean inputTermBean = new GroupConditionBean.ItemsBean.ItemBean.TermBean();
                inputTermBean.setAttrType("select");
                inputTermBean.setCd("source");
                inputTermBean.setName("客户来源");
                GroupConditionBean.ItemsBean.ItemBean itemBean = new GroupConditionBean.ItemsBean.ItemBean();
                itemBean.setTerm(inputTermBean);
                itemBean.setScope("source");
                itemBean.setOp("");
                itemBean.setVal(filterCustomerWindowAdvanced.getSourceList());
                groupConditionBeanTwoList.add(itemBean);
            }
            if (!filterCustomerWindowAdvanced.getHkList().isEmpty()) {
                GroupConditionBean.ItemsBean.ItemBean.TermBean inputTermBean = new GroupConditionBean.ItemsBean.ItemBean.TermBean();
                inputTermBean.setAttrType("select");
                inputTermBean.setCd("hk_tag");
                inputTermBean.setName("示例公司标签");
                GroupConditionBean.ItemsBean.ItemBean itemBean = new GroupConditionBean.ItemsBean.ItemBean();
                itemBean.setTerm(inputTermBean);
                itemBean.setScope("cust_tag");
                itemBean.setOp("");
                itemBean.setVal(filterCustomerWindowAdvanced.getHkList());
                groupConditionBeanTwoList.add(itemBean);
            }
            if (!filterCustomerWindowAdvanced.getCusList().isEmpty()) {
                GroupConditionBean.ItemsBean.ItemBean.TermBean inputTermBean = new GroupConditionBean.ItemsBean.ItemBean.TermBean();
                inputTermBean.setAttrType("select");
                inputTermBean.setCd("custom_tag");
                inputTermBean.setName("自定义标签");
                GroupConditionBean.ItemsBean.ItemBean itemBean = new GroupConditionBean.ItemsBean.ItemBean();
                itemBean.setTerm(inputTermBean);
                itemBean.setScope("cust_tag");
                itemBean.setOp("");
                itemBean.setVal(filterCustomerWindowAdvanced.getCusList());
                groupConditionBeanTwoList.add(itemBean);
            }
            GroupConditionBean.ItemsBean itemsBean = new GroupConditionBean.ItemsBean();
            if (!groupConditionBeanTwoList.isEmpty()) {
                itemsBean.setExpr("且");
                itemsBean.setItem(groupConditionBeanTwoList);
                itemsBeanList.add(itemsBean);
            }
        }

        // TextUtils.isEmpty treats null and the empty string alike, so either one skips the name
        // group.
        if (!TextUtils.isEmpty(filterName)) {//客户名称添加
            GroupConditionBean.ItemsBean.ItemBean.TermBean inputTermBean = new GroupConditionBean.ItemsBean.ItemBean.TermBean();
            inputTermBean.setAttrType("text");
            inputTermBean.setCd("name");
            inputTermBean.setName("客户姓名");
            GroupConditionBean.ItemsBean.ItemBean itemBean = new GroupConditionBean.ItemsBean.ItemBean();
            itemBean.setTerm(inputTermBean);
            itemBean.setScope("searchKey");
            itemBean.setOp("");
            // The value is a one-element fixed-size list from Arrays.asList, and setValName also
            // keeps the raw text.
            String[] arr = new String[]{filterName};
            itemBean.setValName(filterName);
            itemBean.setVal(Arrays.asList(arr));
            groupConditionBeanList.add(itemBean);
            GroupConditionBean.ItemsBean itemsBean = new GroupConditionBean.ItemsBean();
            itemsBean.setExpr("且");
            itemsBean.setItem(groupConditionBeanList);

            itemsBeanList.add(itemsBean);
        }

        // With no conditions at all, items is left unset rather than set to an empty list; expr
        // and the sort are filled in every case.
        GroupConditionBean groupConditionBean = new GroupConditionBean();//条件列表
        if (!itemsBeanList.isEmpty()) {
            groupConditionBean.setItems(itemsBeanList);
        }
        groupConditionBean.setExpr("且");
        // Falls back to create_time only when the smart sort window is null; otherwise the
        // window's result is used as it is.
        if (filterCustomerWindowIntelligent == null) {
            groupConditionBean.setOrderBy("create_time");
        } else {
            groupConditionBean.setOrderBy(filterCustomerWindowIntelligent.getSmartSortResult());
        }
        // The direction is always desc, whatever sort field was chosen.
        groupConditionBean.setOrderByAsc("desc");
        if (listener != null) {
            listener.filterCustomer(groupConditionBean);
        }

    }

    /**
     * All four reset callbacks forward to the same resetData, so the listener cannot tell which
     * window was reset.
     */
    @Override
    public void resetDataTime() {//重置时间点击
        if (listener != null) {
            listener.resetData();
        }
    }

    @Override
    public void resetDataCall() {//重置拨打点击
        if (listener != null) {
            listener.resetData();
        }

    }

    @Override
    public void resetDataSmart() {//重置智能点击
        if (listener != null) {
            listener.resetData();
        }

    }

    @Override
    public void resetDataAdvanced() {//重置高级点击
        if (listener != null) {
            listener.resetData();
        }

    }

    /**
     * The four hide callbacks do the same thing: every arrow goes back to the plain image and
     * every label to az_color, whichever window closed, which undoes the highlight that
     * changeIconAndText set.
     */
    @Override
    public void hideCallWindow() {//隐藏拨打状态弹窗，恢复颜色及图标

        iv_system_time.setImageResource(R.drawable.customer_downarrow);
        iv_system_call.setImageResource(R.drawable.customer_downarrow);
        iv_system_intelligent.setImageResource(R.drawable.customer_downarrow);
        iv_system_advanced.setImageResource(R.drawable.customer_downarrow);

        tv_system_time.setTextColor(mContext.getResources().getColor(R.color.az_color));
        tv_system_call.setTextColor(mContext.getResources().getColor(R.color.az_color));
        tv_system_intelligent.setTextColor(mContext.getResources().getColor(R.color.az_color));
        tv_system_advanced.setTextColor(mContext.getResources().getColor(R.color.az_color));
    }

    /**
     * Same reset of icons and colours as hideCallWindow.
     */
    @Override
    public void hideTimeWindow() {//隐藏时间弹窗，恢复颜色及图标

        iv_system_time.setImageResource(R.drawable.customer_downarrow);
        iv_system_call.setImageResource(R.drawable.customer_downarrow);
        iv_system_intelligent.setImageResource(R.drawable.customer_downarrow);
        iv_system_advanced.setImageResource(R.drawable.customer_downarrow);

        tv_system_time.setTextColor(mContext.getResources().getColor(R.color.az_color));
        tv_system_call.setTextColor(mContext.getResources().getColor(R.color.az_color));
        tv_system_intelligent.setTextColor(mContext.getResources().getColor(R.color.az_color));
        tv_system_advanced.setTextColor(mContext.getResources().getColor(R.color.az_color));
    }

    /**
     * Same reset of icons and colours as hideCallWindow.
     */
    @Override
    public void hideSmartWindow() {//隐藏智能弹窗，恢复颜色及图标

        iv_system_time.setImageResource(R.drawable.customer_downarrow);
        iv_system_call.setImageResource(R.drawable.customer_downarrow);
        iv_system_intelligent.setImageResource(R.drawable.customer_downarrow);
        iv_system_advanced.setImageResource(R.drawable.customer_downarrow);

        tv_system_time.setTextColor(mContext.getResources().getColor(R.color.az_color));
        tv_system_call.setTextColor(mContext.getResources().getColor(R.color.az_color));
        tv_system_intelligent.setTextColor(mContext.getResources().getColor(R.color.az_color));
        tv_system_advanced.setTextColor(mContext.getResources().getColor(R.color.az_color));
    }

    /**
     * Same reset of icons and colours as hideCallWindow.
     */
    @Override
    public void hideAdvancedWindow() {//隐藏高级弹窗，恢复颜色及图标

        iv_system_time.setImageResource(R.drawable.customer_downarrow);
        iv_system_call.setImageResource(R.drawable.customer_downarrow);
        iv_system_intelligent.setImageResource(R.drawable.customer_downarrow);
        iv_system_advanced.setImageResource(R.drawable.customer_downarrow);

        tv_system_time.setTextColor(mContext.getResources().getColor(R.color.az_color));
        tv_system_call.setTextColor(mContext.getResources().getColor(R.color.az_color));
        tv_system_intelligent.setTextColor(mContext.getResources().getColor(R.color.az_color));
        tv_system_advanced.setTextColor(mContext.getResources().getColor(R.color.az_color));
    }


    /**
     * Implemented by the host: the four tab methods fire on taps, filterCustomer delivers the
     * built query, and resetData fires on any window's reset.
     */
    public interface GetTagListListener {//筛选筛选条件回调
        void timeTags();

        void callTags();

        void intelligentTags();

        void advancedTags();

        void filterCustomer(GroupConditionBean inputParamBean);

        void resetData();
    }
}
