/*
 * A three-tab filter bar that inflates its own layout, binds its views and creates one
 * FilterCustomerWindow popup per tab. Tapping a tab highlights it and asks the GetTagListListener
 * for that tab's options. The host answers through displayLeftTag, displayCenterTag or
 * displayRightTag, which fill the matching popup and show it. When a popup fires filterCustomer,
 * this class reads the selections kept by all three popups, plus the text from setFilterName, and
 * hands one GroupConditionBean back to the listener. Every callback to the host is skipped until
 * setListener has been called.
 */
package com.fenrono.windtalker.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenrono.windtalker.R;
import com.fenrono.windtalker.model.CusQuerySaleStageBean;
import com.fenrono.windtalker.model.CusQuerySourceBean;
import com.fenrono.windtalker.model.GroupConditionBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Acts as the listener for all three popups, so their filter and reset events arrive in
 * filterCustomer and resetData here.
 */
public class FilterCustomerItem extends RelativeLayout implements View.OnClickListener, FilterCustomerWindow.FilterCustomerListener {

    /**
     * These fields are filled during construction by ButterKnife.bind in initData; the text
     * setters below still check them for null.
     */
    @Bind(R.id.ll_select)
    LinearLayout ll_select;
    @Bind(R.id.rl_tagLeft)
    RelativeLayout rl_tagLeft;
    @Bind(R.id.tv_tagLeft)
    TextView tv_tagLeft;
    @Bind(R.id.rl_tagCenter)
    RelativeLayout rl_tagCenter;
    @Bind(R.id.tv_tagCenter)
    TextView tv_tagCenter;
    @Bind(R.id.rl_tagRight)
    RelativeLayout rl_tagRight;
    @Bind(R.id.tv_tagRight)
    TextView tv_tagRight;
    @Bind(R.id.iv_tagLeft)
    ImageView iv_tagLeft;
    @Bind(R.id.iv_tagCenter)
    ImageView iv_tagCenter;
    @Bind(R.id.iv_tagRight)
    ImageView iv_tagRight;

    private Context mContext;

    /**
     * One popup per tab, all created in initData; the display methods build a new one only if the
     * field is null.
     */
    private FilterCustomerWindow filterCustomerWindowLeft;
    private FilterCustomerWindow filterCustomerWindowCenter;
    private FilterCustomerWindow filterCustomerWindowRight;

    /**
     * An empty value means no search condition is added; any other text becomes a searchKey item
     * in filterCustomer.
     */
    private String filterName = "";//搜索框
    /**
     * The same list object is cleared and refilled on each filterCustomer call rather than
     * replaced.
     */
    private List<GroupConditionBean.ItemsBean.ItemBean> groupConditionBeanList = new ArrayList<>();

    public FilterCustomerItem(Context context) {
        this(context, null);
    }

    public FilterCustomerItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so initData runs once for every instance whichever
     * constructor is used.
     */
    public FilterCustomerItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initData();
    }

    /**
     * Stays null until setListener is called, and every call on it is null-checked.
     */
    private GetTagListListener listener;

    public void setListener(GetTagListListener listener) {
        this.listener = listener;
    }

    /**
     * The three tag methods ask the host for a tab's options after a tap; filterCustomer delivers
     * the built condition tree; resetData passes a popup's reset on to the host.
     */
    public interface GetTagListListener {
        void leftTags();

        void centerTags();

        void rightTags();

        void filterCustomer(GroupConditionBean groupConditionBean);

        void resetData();
    }

    public void setTagList() {
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    /**
     * Sets only the left tab's label and does nothing if the views are not bound.
     */
    public void setLeftTagCenter(String text) {
        if (tv_tagLeft != null) {
            tv_tagLeft.setText(text);
        }
    }

    public void setCenterTagCenter(String text) {
        if (tv_tagCenter != null) {
            tv_tagCenter.setText(text);
        }
    }

    public void setRightTagCenter(String text) {
        if (tv_tagRight != null) {
            tv_tagRight.setText(text);
        }
    }

    private void initData() {
        // The view is inflated without attaching and then added, so it becomes a child of this
        // layout; ButterKnife.bind must come after addView, or the ids would not be found under
        // this view.
        View view = LayoutInflater.from(mContext).inflate(R.layout.filter_customer_layout, this, false);
        addView(view);
        ButterKnife.bind(this);

        // All three tabs share this instance as their click handler, and onClick tells them apart
        // by view id.
        rl_tagLeft.setOnClickListener(this);
        rl_tagCenter.setOnClickListener(this);
        rl_tagRight.setOnClickListener(this);

        // The fields are always null during construction, so all three popups get built here; only
        // the left one also gets initSexTag, the same as in displayLeftTag.
        if (filterCustomerWindowLeft == null) {
            filterCustomerWindowLeft = new FilterCustomerWindow(null,mContext);
            filterCustomerWindowLeft.setListener(this);
            filterCustomerWindowLeft.initSexTag();
        }
        if (filterCustomerWindowCenter == null) {
            filterCustomerWindowCenter = new FilterCustomerWindow(null,mContext);
            filterCustomerWindowCenter.setListener(this);
        }
        if (filterCustomerWindowRight == null) {
            filterCustomerWindowRight = new FilterCustomerWindow(null,mContext);
            filterCustomerWindowRight.setListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        // Each case restyles the tabs first and then asks the host for that tab's options, so
        // without a listener a tap only moves the highlight.
        switch (view.getId()) {
            case R.id.rl_tagLeft:
                changeIconAndText(R.id.rl_tagLeft);
                if (listener != null) {
                    listener.leftTags();
                }
                break;
            case R.id.rl_tagCenter:
                changeIconAndText(R.id.rl_tagCenter);
                if (listener != null) {
                    listener.centerTags();
                }
                break;
            case R.id.rl_tagRight:
                changeIconAndText(R.id.rl_tagRight);
                if (listener != null) {
                    listener.rightTags();
                }
                break;
        }
    }

    /**
     * The parameter is a view id, not a position. The chosen tab gets the customer_tab_down_sel
     * icon and the newselectedcolor text; the other two get customer_downarrow and az_color. Any
     * other id changes nothing.
     */
    private void changeIconAndText(int index) {
        switch (index) {
            case R.id.rl_tagLeft:
                iv_tagLeft.setImageResource(R.drawable.customer_tab_down_sel);
                iv_tagCenter.setImageResource(R.drawable.customer_downarrow);
                iv_tagRight.setImageResource(R.drawable.customer_downarrow);
                tv_tagLeft.setTextColor(mContext.getResources().getColor(R.color.newselectedcolor));
                tv_tagCenter.setTextColor(mContext.getResources().getColor(R.color.az_color));
                tv_tagRight.setTextColor(mContext.getResources().getColor(R.color.az_color));
                break;
            case R.id.rl_tagCenter:
                iv_tagLeft.setImageResource(R.drawable.customer_downarrow);
                iv_tagCenter.setImageResource(R.drawable.customer_tab_down_sel);
                iv_tagRight.setImageResource(R.drawable.customer_downarrow);
                tv_tagLeft.setTextColor(mContext.getResources().getColor(R.color.az_color));
                tv_tagCenter.setTextColor(mContext.getResources().getColor(R.color.newselectedcolor));
                tv_tagRight.setTextColor(mContext.getResources().getColor(R.color.az_color));
                break;
            case R.id.rl_tagRight:
                iv_tagLeft.setImageResource(R.drawable.customer_downarrow);
                iv_tagCenter.setImageResource(R.drawable.customer_downarrow);
                iv_tagRight.setImageResource(R.drawable.customer_tab_down_sel);
                tv_tagLeft.setTextColor(mContext.getResources().getColor(R.color.az_color));
                tv_tagCenter.setTextColor(mContext.getResources().getColor(R.color.az_color));
                tv_tagRight.setTextColor(mContext.getResources().getColor(R.color.newselectedcolor));
                break;
        }
    }

    /**
     * 控制左侧菜单
     *
     * @param cuslist
     * @param index
     */
    public void displayLeftTag(List<String> cuslist, int index) {
        // Rebuilds the popup the same way initData does, including initSexTag, so a recreated left
        // popup matches the first one.
        if (filterCustomerWindowLeft == null) {
            filterCustomerWindowLeft = new FilterCustomerWindow(null,mContext);
            filterCustomerWindowLeft.setListener(this);
             filterCustomerWindowLeft.initSexTag();
        }
        // Index 0 fills the hk tag list and 1 fills the custom tag list; any other index fills
        // neither but still shows the popup.
        if (0 == index) {
            filterCustomerWindowLeft.fillHkTagList(cuslist, -1);
        } else if (1 == index) {
            filterCustomerWindowLeft.fillCusTagList(cuslist, -1);
        }
        show(0);
    }

    /**
     * 控制中间菜单
     *
     * @param saleStageList
     */
    public void displayCenterTag(List<CusQuerySaleStageBean.DataBean.StageListBean> saleStageList) {
        if (filterCustomerWindowCenter == null) {
            filterCustomerWindowCenter = new FilterCustomerWindow(null,mContext);
            filterCustomerWindowCenter.setListener(this);
        }
        // Unlike the left tab there is no index here: the sale-stage list always goes into the
        // center popup.
        filterCustomerWindowCenter.fillSaleTagList(saleStageList, -1);
        show(1);
    }

    /**
     * 控制右侧菜单
     *
     * @param sourceList
     */
    public void displayRightTag(List<CusQuerySourceBean.DataBean.ListBean> sourceList) {
        if (filterCustomerWindowRight == null) {
            filterCustomerWindowRight = new FilterCustomerWindow(null,mContext);
            filterCustomerWindowRight.setListener(this);
        }
        filterCustomerWindowRight.fillSourceTagList(sourceList, -1);
        show(2);
    }

    /**
     * Index 0 anchors the left popup at the whole ll_select bar, while 1 and 2 both anchor at
     * rl_tagLeft. The index is also passed to showWindow, and any value outside 0 to 2 shows
     * nothing.
     */
    public void show(int index) {
        if (index == 0) {
            filterCustomerWindowLeft.showWindow(ll_select, index);
        } else if (1 == index) {
            filterCustomerWindowCenter.showWindow(rl_tagLeft, index);
        } else if (2 == index) {
            filterCustomerWindowRight.showWindow(rl_tagLeft, index);
        }
    }

    /**
     * Called by a popup. Items are added in a fixed order: search, sex, custom tag, hk tag, sale
     * stage, source. For example, with filterName "Li" and one sale stage picked, the list ends
     * with two items: the searchKey item holding ["Li"], then the stage_id item.
     */
    @Override
    public void filterCustomer() {
        if (groupConditionBeanList != null) {
            groupConditionBeanList.clear();
        } else {
            groupConditionBeanList = new ArrayList<>();
        }
        //搜索框
        if (!TextUtils.isEmpty(filterName)) {
            // The search item is the only one with scope searchKey and an empty cd and name; its
            // value is a one-element list holding the search text.
            GroupConditionBean.ItemsBean.ItemBean.TermBean searchKey = new GroupConditionBean.ItemsBean.ItemBean.TermBean();
            searchKey.setAttrType("date");
            searchKey.setCd("");
            searchKey.setName("");
            GroupConditionBean.ItemsBean.ItemBean searchKeyBean = new GroupConditionBean.ItemsBean.ItemBean();
            searchKeyBean.setTerm(searchKey);
            searchKeyBean.setScope("searchKey");
            searchKeyBean.setOp("");
            // Arrays.asList wraps the array in a fixed-size list, so this value list cannot grow
            // or shrink later.
            String[] str = {filterName};
            searchKeyBean.setVal(Arrays.asList(str));
            groupConditionBeanList.add(searchKeyBean);
        }
        //左侧
        if (filterCustomerWindowLeft != null) {
            // A category is added only when its popup's list is non-empty, and that list object
            // itself becomes the item's value.
            if (!filterCustomerWindowLeft.getSexSaveList().isEmpty()) {
                 GroupConditionBean.ItemsBean.ItemBean.TermBean sex = new GroupConditionBean.ItemsBean.ItemBean.TermBean();
                sex.setAttrType("select");
                sex.setCd("sex");
                sex.setName("性别");
                GroupConditionBean.ItemsBean.ItemBean sexBean = new GroupConditionBean.ItemsBean.ItemBean();
                sexBean.setTerm(sex);
                sexBean.setScope("attr");
                sexBean.setOp("");
                sexBean.setVal(filterCustomerWindowLeft.getSexSaveList());
                groupConditionBeanList.add(sexBean);
            }
            // The custom tag item and the hk tag item below share scope cust_tag, so only their cd
            // values tell them apart.
            if (!filterCustomerWindowLeft.getCusList().isEmpty()) {
                GroupConditionBean.ItemsBean.ItemBean.TermBean cusTag = new GroupConditionBean.ItemsBean.ItemBean.TermBean();
                cusTag.setAttrType("select");
                cusTag.setCd("custom_tag");
                cusTag.setName("自定义标签");
                GroupConditionBean.ItemsBean.ItemBean cusTagBean = new GroupConditionBean.ItemsBean.ItemBean();
                cusTagBean.setTerm(cusTag);
                cusTagBean.setScope("cust_tag");
                cusTagBean.setOp("");
                cusTagBean.setVal(filterCustomerWindowLeft.getCusList());
                groupConditionBeanList.add(cusTagBean);
            }
            if (!filterCustomerWindowLeft.getHkList().isEmpty()) {
                GroupConditionBean.ItemsBean.ItemBean.TermBean hkTag = new GroupConditionBean.ItemsBean.ItemBean.TermBean();
                hkTag.setAttrType("select");
                hkTag.setCd("hk_tag");
                hkTag.setName("示例公司标签");
                GroupConditionBean.ItemsBean.ItemBean hkTagBean = new GroupConditionBean.ItemsBean.ItemBean();
                hkTagBean.setTerm(hkTag);
                hkTagBean.setScope("cust_tag");
                hkTagBean.setOp("");
                hkTagBean.setVal(filterCustomerWindowLeft.getHkList());
                groupConditionBeanList.add(hkTagBean);
            }
        }
        //中间
        if (filterCustomerWindowCenter != null) {
            // The center popup adds at most one item: stage_id with scope stage.
            if (!filterCustomerWindowCenter.getSaleStageList().isEmpty()) {
                GroupConditionBean.ItemsBean.ItemBean.TermBean saleStage = new GroupConditionBean.ItemsBean.ItemBean.TermBean();
                saleStage.setAttrType("select");
                saleStage.setCd("stage_id");
                saleStage.setName("销售阶段");
                GroupConditionBean.ItemsBean.ItemBean saleStageBean = new GroupConditionBean.ItemsBean.ItemBean();
                saleStageBean.setTerm(saleStage);
                saleStageBean.setScope("stage");
                saleStageBean.setOp("");
                saleStageBean.setVal(filterCustomerWindowCenter.getSaleStageList());
                groupConditionBeanList.add(saleStageBean);
            }
        }
        //右侧
        if (filterCustomerWindowRight != null) {
            // The right popup adds at most one item: source with scope source.
            if (!filterCustomerWindowRight.getCusSourceList().isEmpty()) {
                GroupConditionBean.ItemsBean.ItemBean.TermBean source = new GroupConditionBean.ItemsBean.ItemBean.TermBean();
                source.setAttrType("select");
                source.setCd("source");
                source.setName("客户来源");
                GroupConditionBean.ItemsBean.ItemBean sourceBean = new GroupConditionBean.ItemsBean.ItemBean();
                sourceBean.setTerm(source);
                sourceBean.setScope("source");
                sourceBean.setOp("");
                sourceBean.setVal(filterCustomerWindowRight.getCusSourceList());
                groupConditionBeanList.add(sourceBean);
            }
        }
        // All items go into one ItemsBean, and both it and the outer bean use the same expr value.
        // If nothing is selected and the search text is empty, the host still gets a bean with one
        // ItemsBean whose item list is empty.
        GroupConditionBean .ItemsBean groupConditionItem = new GroupConditionBean.ItemsBean();
        groupConditionItem.setExpr("且");
        groupConditionItem.setItem(groupConditionBeanList);
        List<GroupConditionBean.ItemsBean> groupItem = new ArrayList<>();
        groupItem.add(groupConditionItem);
        GroupConditionBean groupConditionBean = new GroupConditionBean();
        groupConditionBean.setItems(groupItem);
        groupConditionBean.setExpr("且");
        // The bean is built even with no listener set; it is simply dropped in that case.
        if (listener != null) {
            listener.filterCustomer(groupConditionBean);
        }
    }

    /**
     * Only passes the reset on to the host; filterName and the popups' selections are not cleared
     * here.
     */
    @Override
    public void resetData() {
        if (listener != null) {
            listener.resetData();
        }
    }
}
