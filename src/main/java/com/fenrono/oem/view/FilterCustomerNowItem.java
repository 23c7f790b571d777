/*
 * Provides a four-tab customer filter bar that owns four pop-up windows (allocation time, call
 * situation, smart sort, advanced screening) and merges their selections into one
 * GroupConditionBean. The constructor inflates the layout, binds the views, and creates each
 * window with this view as its listener. A tab click highlights that tab and notifies the
 * GetTagListListener; show and displayAdvancedTag are the public ways to open a window below the
 * tab row. When a window confirms, filterCustomer reads every window's current selections plus
 * filterName, groups them and passes the result to the listener. Reset callbacks are forwarded to
 * the listener, and dismiss callbacks clear the tab highlight.
 */
package com.fenrono.oem.view;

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

import com.fenrono.oem.R;
import com.fenrono.oem.model.GroupConditionBean;
import com.fenrono.oem.tag.TagAdvancedScreeningWindow;
import com.fenrono.oem.tag.TagAllocationTimeWindow;
import com.fenrono.oem.tag.TagCallSituationWindow;
import com.fenrono.oem.tag.TagSmartSortWindow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 客户筛选栏，汇总各弹框的筛选条件
 */
public class FilterCustomerNowItem extends RelativeLayout implements View.OnClickListener,
        TagAllocationTimeWindow.AllocationTimeListener, TagCallSituationWindow.CallSituationListener,
        TagSmartSortWindow.SmartSortListener, TagAdvancedScreeningWindow.AdvancedScreeningListener {

    @Bind(R.id.ll_system_select)
    LinearLayout ll_system_select;
    @Bind(R.id.rl_system_time)
    RelativeLayout rl_system_time;
    @Bind(R.id.tv_system_time)
    TextView tv_system_time;
    @Bind(R.id.rl_system_call)
    RelativeLayout rl_system_call;
    @Bind(R.id.tv_system_call)
    TextView tv_system_call;
    @Bind(R.id.rl_system_intelligent)
    RelativeLayout rl_system_intelligent;
    @Bind(R.id.tv_system_intelligent)
    TextView tv_system_intelligent;
    @Bind(R.id.rl_system_advanced)
    RelativeLayout rl_system_advanced;
    @Bind(R.id.tv_system_advanced)
    TextView tv_system_advanced;
    @Bind(R.id.iv_system_time)
    ImageView iv_system_time;
    @Bind(R.id.iv_system_call)
    ImageView iv_system_call;
    @Bind(R.id.iv_system_intelligent)
    ImageView iv_system_intelligent;
    @Bind(R.id.iv_system_advanced)
    ImageView iv_system_advanced;

    /**
     * Context from the constructor. It is used to inflate the layout, build the four windows and
     * resolve the tab colours.
     */
    private Context mContext;
    /**
     * Receives tab clicks, the combined filter and reset requests. It stays null until setListener
     * is called, and every call site checks it, so nothing is sent out while it is unset.
     */
    private GetTagListListener listener;
    /**
     * 状态(查询客户条件)中添加名字
     */
    private String filterName = "";
    /**
     * 客户姓名条件
     */
    private List<GroupConditionBean.ItemsBean.ItemBean> groupConditionBeanList = new ArrayList<>();
    /**
     * Holds the allocation-time and call-situation conditions from the latest filterCustomer call.
     * The bean sent out keeps a reference to this same list, so the clear() at the start of the
     * next call also empties the conditions sent before.
     */
    private List<GroupConditionBean.ItemsBean.ItemBean> groupConditionBeanOneList = new ArrayList<>();//分配时间，拨打时间，拨打状态，沟通结果
    /**
     * Uses the same reuse pattern for the advanced-screening conditions: sale stage, source,
     * hk_tag and custom tag.
     */
    private List<GroupConditionBean.ItemsBean.ItemBean> groupConditionBeanTwoList = new ArrayList<>();//高级筛选标签
    /**
     * 分配时间
     **/
    private TagAllocationTimeWindow filterCustomerWindowTime;
    /**
     * 沟通状态
     **/
    private TagCallSituationWindow filterCustomerWindowCall;
    /**
     * 智能排序
     **/
    private TagSmartSortWindow filterCustomerWindowIntelligent;
    /**
     * 高级筛选
     **/
    private TagAdvancedScreeningWindow filterCustomerWindowAdvanced;

    public void setListener(GetTagListListener listener) {
        this.listener = listener;
    }

    /**
     * Delegates down to the three-argument constructor, so initData runs whichever constructor is
     * used.
     */
    public FilterCustomerNowItem(Context context) {
        this(context, null);
    }

    public FilterCustomerNowItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initData runs here, so the views, the click handlers and all four windows exist as soon as
     * construction ends.
     */
    public FilterCustomerNowItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;

        initData();
    }

    /**
     * The name is only stored here and takes effect at the next filterCustomer call. There, a
     * non-empty value adds a customer-name group. Both null and "" skip that group, because
     * TextUtils.isEmpty treats them alike.
     */
    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    /**
     * 时间名称中心确定展示、赋值
     */
    public void setTimeTagCenter(String order) {
        // The fields are bound in the constructor, so this check only matters after the binder's
        // unbind has cleared them. The other three setters guard the same way.
        if (tv_system_time != null) {
            tv_system_time.setText(order);
        }
    }

    /**
     * 沟通名称中心确定展示、赋值
     */
    public void setCallTagCenter(String order) {
        if (tv_system_call != null) {
            tv_system_call.setText(order);
        }
    }

    /**
     * 智能名称中心确定展示、赋值
     */
    public void setIntelligentTagCenter(String order) {
        if (tv_system_intelligent != null) {
            tv_system_intelligent.setText(order);
        }
    }

    /**
     * 高级名称中心确定展示、赋值
     */
    public void setAdvancedTagCenter(String order) {
        if (tv_system_advanced != null) {
            tv_system_advanced.setText(order);
        }
    }

    private void initData() {
        // The layout is inflated with attachToRoot false and then added with addView, which places
        // it under this view. This must happen before ButterKnife.bind(this) so the ids are found
        // among this view's children. The click listeners need the bound fields, so they are set
        // after bind.
        View view = LayoutInflater.from(mContext).inflate(R.layout.filter_customer_now_layout, this, false);
        addView(view);
        ButterKnife.bind(this);
        rl_system_time.setOnClickListener(this);
        rl_system_call.setOnClickListener(this);
        rl_system_intelligent.setOnClickListener(this);
        rl_system_advanced.setOnClickListener(this);

        // The window fields are still null while the constructor runs, so each of these branches
        // executes here. Each window gets this view as its listener and has its option setup calls
        // made before any show.
        if (filterCustomerWindowTime == null) {
            filterCustomerWindowTime = new TagAllocationTimeWindow(mContext);
            filterCustomerWindowTime.setListener(this);
            filterCustomerWindowTime.setPeriod();
            filterCustomerWindowTime.setPeriodTime();
        }

        if (filterCustomerWindowCall == null) {
            filterCustomerWindowCall = new TagCallSituationWindow(mContext);
            filterCustomerWindowCall.setListener(this);
            filterCustomerWindowCall.setPeriod();
            filterCustomerWindowCall.setCallTimePeriod();
            filterCustomerWindowCall.setCallStatus();
            filterCustomerWindowCall.setCommunicationResult();
        }

        if (filterCustomerWindowIntelligent == null) {
            filterCustomerWindowIntelligent = new TagSmartSortWindow(mContext);
            filterCustomerWindowIntelligent.setListener(this);
            filterCustomerWindowIntelligent.setSmartSort();
        }

        // The advanced window only gets its listener here. Its four tag lists arrive later through
        // displayAdvancedTag.
        if (filterCustomerWindowAdvanced == null) {
            filterCustomerWindowAdvanced = new TagAdvancedScreeningWindow(mContext);
            filterCustomerWindowAdvanced.setListener(this);
        }
    }

    /**
     * Highlights the tapped tab, then tells the listener which tab was tapped. onClick itself
     * opens no window. Without a listener, only the highlight changes.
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
        }
    }

    /**
     * Formats msg with String.format and writes it to the error log under a fixed tag. A format
     * string that does not match args throws IllegalFormatException.
     */
    public static void setLog(String msg, Object... args) {
        Log.e("Alin", String.format(msg, args));
    }

    /**
     * 改变中心name
     */

    private void changeIconAndText(int id) {
        // Marks exactly one tab as active: its arrow becomes customer_tab_down_sel and its text
        // newselectedcolor. The other three go back to customer_downarrow and az_color. Any id
        // other than the four tab containers changes nothing.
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
        }
    }
    /**
     * 展示高级筛选全部标签数据
     */
    public void displayAdvancedTag(Object objectTagList, int type) {
        // Recreates the window if it is missing, with this view as its listener, so the fill calls
        // below never see null.
        if (filterCustomerWindowAdvanced == null) {
            filterCustomerWindowAdvanced = new TagAdvancedScreeningWindow(mContext);
            filterCustomerWindowAdvanced.setListener(this);
        }
        // type picks which list the raw List fills: 0 is sale tags, 1 is source tags, 2 is hk
        // tags, and any other value is custom tags. Only the last branch opens the window. So a
        // caller loading in the order 0, 1, 2, 3 shows the window once, after the custom tags are
        // in. A non-List argument fails the cast with ClassCastException.
        if (type == 0) {
            filterCustomerWindowAdvanced.fillSaleTagList((List) objectTagList);
        } else if (1 == type) {
            filterCustomerWindowAdvanced.fillSourceTagList((List) objectTagList);
        } else if (2 == type) {
            filterCustomerWindowAdvanced.fillHkTagList((List) objectTagList);
        } else {
            filterCustomerWindowAdvanced.fillCusTagList((List) objectTagList);
            show(3);//当tag都加载完后再展示弹框
        }
    }

    /**
     * 展示出来，显示位置与点击按钮相对应
     */
    public void show(int position) {
        // position picks the window: 0 allocation time, 1 call situation, 2 smart sort, 3
        // advanced; other values do nothing. Each window is anchored to ll_system_select with a y
        // offset of getY() + getHeight(), truncated to int. For example, a row at y 120.5 with
        // height 48 gives 168.
        if (position == 0) {
            filterCustomerWindowTime.showWindow(ll_system_select, (int) (ll_system_select.getY() + ll_system_select.getHeight()));//分配时间
        } else if (1 == position) {
            filterCustomerWindowCall.showWindow(ll_system_select, (int) (ll_system_select.getY() + ll_system_select.getHeight()));//沟通时间
        } else if (2 == position) {
            filterCustomerWindowIntelligent.showWindow(ll_system_select, (int) (ll_system_select.getY() + ll_system_select.getHeight()));//智能排序
        } else if (3 == position) {
            filterCustomerWindowAdvanced.showWindow(ll_system_select, (int) (ll_system_select.getY() + ll_system_select.getHeight()));//高级筛选
        }
    }

    /**
     * 筛选确定按钮，汇总全部条件
     */
    @Override
    public void filterCustomer() {
        // Starts each confirmation from empty lists so conditions from an earlier call are not
        // repeated.
        if (groupConditionBeanOneList != null) {
            groupConditionBeanOneList.clear();
        }
        if (groupConditionBeanTwoList != null) {
            groupConditionBeanTwoList.clear();
        }
        if (groupConditionBeanList != null) {
            groupConditionBeanList.clear();
        }
        // Collects up to three groups in this order: time/call, advanced, customer name. A group
        // is added only when it has at least one condition.
        List<GroupConditionBean.ItemsBean> itemsBeanList = new ArrayList<>();
        if (filterCustomerWindowTime != null || filterCustomerWindowCall != null) {//分配时间、拨打情况弹框
            // Each condition is a TermBean (attrType, cd code, display name) wrapped in an
            // ItemBean with a scope, an empty op and the window's selected values as val. It is
            // added only when that selection list is non-empty.
            if (!filterCustomerWindowTime.getAllocationTimeResultList().isEmpty()) {//分配时间不为空时添加进去
                GroupConditionBean.ItemsBean.ItemBean.TermBean termBean = new GroupConditionBean.ItemsBean.ItemBean.TermBean();
                termBean.setAttrType("date");
                termBean.setCd("assign_time");
                termBean.setName("分配时间");
                GroupConditionBean.ItemsBean.ItemBean itemBean = new GroupConditionBean.ItemsBean.ItemBean();
                itemBean.setTerm(termBean);
                itemBean.setScope("attr");
                itemBean.setOp("");
                itemBean.setVal(filterCustomerWindowTime.getAllocationTimeResultList());
                groupConditionBeanOneList.add(itemBean);
            }
            // The allocation-time and call-time conditions are both date terms read through
            // getAllocationTimeResultList, one from each window.
            if (!filterCustomerWindowCall.getAllocationTimeResultList().isEmpty()) {//最后联系时间不为空时添加进去
                GroupConditionBean.ItemsBean.ItemBean.TermBean termBean = new GroupConditionBean.ItemsBean.ItemBean.TermBean();
                termBean.setAttrType("date");
                termBean.setCd("last_call_time");
                termBean.setName("拨打时间");
                GroupConditionBean.ItemsBean.ItemBean itemBean = new GroupConditionBean.ItemsBean.ItemBean();
                itemBean.setTerm(termBean);
                itemBean.setScope("attr");
                itemBean.setOp("");
                itemBean.setVal(filterCustomerWindowCall.getAllocationTimeResultList());
                groupConditionBeanOneList.add(itemBean);
            }
            if (!filterCustomerWindowCall.getCallStatusSaveList().isEmpty()) {//拨打状态不为空时添加进去
                GroupConditionBean.ItemsBean.ItemBean.TermBean termBean = new GroupConditionBean.ItemsBean.ItemBean.TermBean();
                termBean.setAttrType("select");
                termBean.setCd("call_status");//call_status call_out(通信结果)
                termBean.setName("拨打状态");
                GroupConditionBean.ItemsBean.ItemBean itemBean = new GroupConditionBean.ItemsBean.ItemBean();
                itemBean.setTerm(termBean);
                itemBean.setScope("attr");
                itemBean.setOp("");
                itemBean.setVal(filterCustomerWindowCall.getCallStatusSaveList());
                groupConditionBeanOneList.add(itemBean);
            }
            // call_out differs from the other time and call conditions by using scope event
            // instead of attr.
            if (!filterCustomerWindowCall.getCommunicationResultSaveList().isEmpty()) {//通信结果不为空时添加进去
                GroupConditionBean.ItemsBean.ItemBean.TermBean termBean = new GroupConditionBean.ItemsBean.ItemBean.TermBean();
                termBean.setAttrType("select");
                termBean.setCd("call_out");//call_status call_out(通信结果)
                termBean.setName("沟通结果");
                GroupConditionBean.ItemsBean.ItemBean itemBean = new GroupConditionBean.ItemsBean.ItemBean();
                itemBean.setTerm(termBean);
                itemBean.setScope("event");
                itemBean.setOp("");
                itemBean.setVal(filterCustomerWindowCall.getCommunicationResultSaveList());
                groupConditionBeanOneList.add(itemBean);
            }

            // The group object is always created but is only added to itemsBeanList when at least
            // one time or call condition exists. Its expr is 且, the same value used at every
            // level.
            GroupConditionBean.ItemsBean itemsBean = new GroupConditionBean.ItemsBean();
            if (!groupConditionBeanOneList.isEmpty()) {
                itemsBean.setExpr("且");
                itemsBean.setItem(groupConditionBeanOneList);
                itemsBeanList.add(itemsBean);
            }
        }
        if (filterCustomerWindowAdvanced != null) {
            // Each advanced condition has its own scope: stage for stage_id, source for source,
            // and cust_tag for both hk_tag and custom_tag.
            if (!filterCustomerWindowAdvanced.getStageList().isEmpty()) {//销售阶段不为空时添加进去
                GroupConditionBean.ItemsBean.ItemBean.TermBean termBean = new GroupConditionBean.ItemsBean.ItemBean.TermBean();
                termBean.setAttrType("select");
                termBean.setCd("stage_id");
                termBean.setName("销售阶段");
                GroupConditionBean.ItemsBean.ItemBean itemBean = new GroupConditionBean.ItemsBean.ItemBean();
                itemBean.setTerm(termBean);
                itemBean.setScope("stage");
                itemBean.setOp("");
                itemBean.setVal(filterCustomerWindowAdvanced.getStageList());
                groupConditionBeanTwoList.add(itemBean);
            }
            if (!filterCustomerWindowAdvanced.getSourceList().isEmpty()) {//客户来源不为空时添加进去
                GroupConditionBean.ItemsBean.ItemBean.TermBean termBean = new GroupConditionBean.ItemsBean.ItemBean.TermBean();
                termBean.setAttrType("select");
                termBean.setCd("source");
                termBean.setName("客户来源");
                GroupConditionBean.ItemsBean.ItemBean itemBean = new GroupConditionBean.ItemsBean.ItemBean();
                itemBean.setTerm(termBean);
                itemBean.setScope("source");
                itemBean.setOp("");
                itemBean.setVal(filterCustomerWindowAdvanced.getSourceList());
                groupConditionBeanTwoList.add(itemBean);
            }
            if (!filterCustomerWindowAdvanced.getHkList().isEmpty()) {//系统标签不为空时添加进去
                GroupConditionBean.ItemsBean.ItemBean.TermBean termBean = new GroupConditionBean.ItemsBean.ItemBean.TermBean();
                termBean.setAttrType("select");
                termBean.setCd("hk_tag");
                termBean.setName("示例公司标签");
                GroupConditionBean.ItemsBean.ItemBean itemBean = new GroupConditionBean.ItemsBean.ItemBean();
                itemBean.setTerm(termBean);
                itemBean.setScope("cust_tag");
                itemBean.setOp("");
                itemBean.setVal(filterCustomerWindowAdvanced.getHkList());
                groupConditionBeanTwoList.add(itemBean);
            }
            if (!filterCustomerWindowAdvanced.getCusList().isEmpty()) {//自定义标签不为空时添加进去
                GroupConditionBean.ItemsBean.ItemBean.TermBean termBean = new GroupConditionBean.ItemsBean.ItemBean.TermBean();
                termBean.setAttrType("select");
                termBean.setCd("custom_tag");
                termBean.setName("自定义标签");
                GroupConditionBean.ItemsBean.ItemBean itemBean = new GroupConditionBean.ItemsBean.ItemBean();
                itemBean.setTerm(termBean);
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

        // Unlike the other conditions, the name condition also sets valName, and its val is a
        // one-element list holding the name. Arrays.asList returns a fixed-size list, so adding to
        // that val later throws UnsupportedOperationException.
        if (!TextUtils.isEmpty(filterName)) {//状态(查询客户条件)中添加名字
            GroupConditionBean.ItemsBean.ItemBean.TermBean termBean = new GroupConditionBean.ItemsBean.ItemBean.TermBean();
            termBean.setAttrType("text");
            termBean.setCd("name");
            termBean.setName("客户姓名");
            GroupConditionBean.ItemsBean.ItemBean itemBean = new GroupConditionBean.ItemsBean.ItemBean();
            itemBean.setTerm(termBean);
            itemBean.setScope("searchKey");
            itemBean.setOp("");
            String[] arr = {filterName};

            itemBean.setValName(filterName);
            itemBean.setVal(Arrays.asList(arr));
            groupConditionBeanList.add(itemBean);

            GroupConditionBean.ItemsBean itemsBean = new GroupConditionBean.ItemsBean();
            itemsBean.setExpr("且");
            itemsBean.setItem(groupConditionBeanList);
            itemsBeanList.add(itemsBean);
        }

        // Example: with only an allocation time chosen and filterName set, itemsBeanList holds two
        // groups, [assign_time] then [name], and no advanced group. When no window has a selection
        // and filterName is empty, items is never set on the bean.
        GroupConditionBean groupConditionBean = new GroupConditionBean();
        if (!itemsBeanList.isEmpty()) {
            groupConditionBean.setItems(itemsBeanList);
        }
        groupConditionBean.setExpr("且");
        // The sort field comes from the smart-sort window, with create_time used only if that
        // window is absent. The sort direction is always desc.
        if (filterCustomerWindowIntelligent == null) {
            groupConditionBean.setOrderBy("create_time");
        } else {
            groupConditionBean.setOrderBy(filterCustomerWindowIntelligent.getSmartSortResult());
        }
        groupConditionBean.setOrderByAsc("desc");
        // The bean is delivered only when a listener is set; otherwise the result built above is
        // dropped.
        if (listener != null) {
            listener.filterCustomer(groupConditionBean);
        }
    }

    /**
     * 按钮重置数据时候
     */
    @Override
    public void resetDataTime() {
        // All four reset callbacks do the same thing: forward to listener.resetData. The listener
        // therefore cannot tell which window was reset.
        if (listener != null) {
            listener.resetData();
        }
    }

    /**
     * 按钮重置数据时候
     */
    @Override
    public void resetDataCall() {
        if (listener != null) {
            listener.resetData();
        }
    }

    @Override
    public void resetDataSmart() {
        if (listener != null) {
            listener.resetData();
        }
    }

    @Override
    public void resetDataAdvanced() {
        if (listener != null) {
            listener.resetData();
        }
    }

    /**
     * 点击空白处消失弹出框后所作处理
     */
    @Override
    public void hideCallWindow() {
        // Returns every tab to the unselected arrow and az_color, not only the tab whose window
        // closed. The other three hide callbacks do the same, so whichever window is dismissed,
        // the bar ends with no tab highlighted.
        iv_system_time.setImageResource(R.drawable.customer_downarrow);
        iv_system_call.setImageResource(R.drawable.customer_downarrow);
        iv_system_intelligent.setImageResource(R.drawable.customer_downarrow);
        iv_system_advanced.setImageResource(R.drawable.customer_downarrow);
        tv_system_time.setTextColor(mContext.getResources().getColor(R.color.az_color));
        tv_system_call.setTextColor(mContext.getResources().getColor(R.color.az_color));
        tv_system_intelligent.setTextColor(mContext.getResources().getColor(R.color.az_color));
        tv_system_advanced.setTextColor(mContext.getResources().getColor(R.color.az_color));
    }

    @Override
    public void hideTimeWindow() {
        iv_system_time.setImageResource(R.drawable.customer_downarrow);
        iv_system_call.setImageResource(R.drawable.customer_downarrow);
        iv_system_intelligent.setImageResource(R.drawable.customer_downarrow);
        iv_system_advanced.setImageResource(R.drawable.customer_downarrow);
        tv_system_time.setTextColor(mContext.getResources().getColor(R.color.az_color));
        tv_system_call.setTextColor(mContext.getResources().getColor(R.color.az_color));
        tv_system_intelligent.setTextColor(mContext.getResources().getColor(R.color.az_color));
        tv_system_advanced.setTextColor(mContext.getResources().getColor(R.color.az_color));

    }

    @Override
    public void hideSmartWindow() {
        iv_system_time.setImageResource(R.drawable.customer_downarrow);
        iv_system_call.setImageResource(R.drawable.customer_downarrow);
        iv_system_intelligent.setImageResource(R.drawable.customer_downarrow);
        iv_system_advanced.setImageResource(R.drawable.customer_downarrow);
        tv_system_time.setTextColor(mContext.getResources().getColor(R.color.az_color));
        tv_system_call.setTextColor(mContext.getResources().getColor(R.color.az_color));
        tv_system_intelligent.setTextColor(mContext.getResources().getColor(R.color.az_color));
        tv_system_advanced.setTextColor(mContext.getResources().getColor(R.color.az_color));
    }

    @Override
    public void hideAdvancedWindow() {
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
     * 用于获取筛选标签自定义数据以及确定按钮
     */
    public interface GetTagListListener {
        /**
         * The four tab methods are called from onClick after the matching tab has been
         * highlighted, one method per tab.
         */
        void timeTags();

        void callTags();

        void intelligentTags();

        void advancedTags();

        /**
         * Receives the bean from filterCustomer. Its inner condition lists belong to the view and
         * are cleared on the next confirmation.
         */
        void filterCustomer(GroupConditionBean groupConditionBean);

        /**
         * Shared by all four window reset callbacks.
         */
        void resetData();
    }

}
