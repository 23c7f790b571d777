/*
 * A three-tab filter bar for a customer list: it inflates its layout, binds the tab views and
 * keeps one FilterCustomerWindow per tab. A tab click highlights that tab and asks the registered
 * GetTagListListener for that tab's tags. The caller then passes the data to displayLeftTag,
 * displayCenterTag or displayRightTag, which fill the matching window and show it. The windows
 * call back into filterCustomer, which combines each window's selections with the text stored by
 * setFilterName into one condition for the listener, or into resetData, which is forwarded
 * unchanged. setListener must be called before any request or result can reach a caller.
 */
package com.fenrono.oem.view;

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

import com.fenrono.oem.R;
import com.fenrono.oem.model.CusQuerySaleStageBean;
import com.fenrono.oem.model.CusQuerySourceBean;
import com.fenrono.oem.model.GroupConditionBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 客户筛选tab
 */
public class FilterCustomerItem extends RelativeLayout implements View.OnClickListener, FilterCustomerWindow.FilterCustomerListener {
    /**
     * Kept from the constructor for inflation, resource lookups and window creation.
     */
    private Context mContext;

    /**
     * One popup per tab, created in initData and re-created by the display methods if null. Each
     * has this item as its listener, so filterCustomer and resetData arrive here.
     */
    private FilterCustomerWindow filterCustomerWindowLeft;
    private FilterCustomerWindow filterCustomerWindowCenter;
    private FilterCustomerWindow filterCustomerWindowRight;

    @Bind(R.id.ll_select)
    LinearLayout ll_select;

    //顶部筛选左边部分
    @Bind(R.id.rl_tagLeft)
    RelativeLayout rl_tagLeft;
    @Bind(R.id.tv_tagLeft)
    TextView tv_tagLeft;
    //顶部筛选中间部分
    @Bind(R.id.rl_tagCenter)
    RelativeLayout rl_tagCenter;
    @Bind(R.id.tv_tagCenter)
    TextView tv_tagCenter;
    //顶部筛选右边部分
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

    /**
     * Search text that filterCustomer adds to the conditions. An empty string, the default, adds
     * no search condition.
     */
    private String filterName = "";

    public FilterCustomerItem(Context context) {
        this(context,null);
    }

    public FilterCustomerItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so initData runs once per instance, before any setter can be
     * called.
     */
    public FilterCustomerItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initData();
    }

    public void setListener(GetTagListListener listener) {
        this.listener = listener;
    }

    /**
     * Null until setListener is called. Clicks still restyle the tabs, but no data request or
     * result is sent while it is null.
     */
    private GetTagListListener listener;

    public void setTagList() {

    }

    //设置过滤输入框的内容
    public void setFilterName(String filterName) {
        // Only stored here; it takes effect the next time filterCustomer runs.
        this.filterName = filterName;
    }

    /**
     * 设置左边tag
     */
    public void setLeftTagCenter(String tag) {
        // The guard covers the fields being null after the binder's unbind; before that, the
        // constructor has already bound them.
        if (tv_tagLeft != null) {
            tv_tagLeft.setText(tag);
        }
    }

    /**
     * 设置中间tag
     */
    public void setCenterTagCenter(String tag) {
        if (tv_tagCenter != null) {
            tv_tagCenter.setText(tag);
        }
    }

    /**
     * 设置右边tag
     */
    public void setRightTagCenter(String tag) {
        if (tv_tagRight != null) {
            tv_tagRight.setText(tag);
        }
    }

    private void initData() {
        // Inflated without attaching, then added by hand, so the layout's root becomes a child of
        // this RelativeLayout.
        View view = LayoutInflater.from(mContext).inflate(R.layout.filter_customer_layout,
                this, false);
        addView(view);
        // Binding must follow addView, because the ids are looked up among this view's children.
        // The click listeners must come after binding, or the fields would still be null.
        ButterKnife.bind(this);
        rl_tagLeft.setOnClickListener(this);
        rl_tagCenter.setOnClickListener(this);
        rl_tagRight.setOnClickListener(this);

        // The windows are always null here, because initData runs only from the constructor. Only
        // the left window gets initSexTag.
        if (filterCustomerWindowLeft == null) {
            filterCustomerWindowLeft = new FilterCustomerWindow(null, mContext);
            filterCustomerWindowLeft.setListener(this);
            filterCustomerWindowLeft.initSexTag();
        }
        if (filterCustomerWindowCenter == null) {
            filterCustomerWindowCenter = new FilterCustomerWindow(null, mContext);
            filterCustomerWindowCenter.setListener(this);
        }
        if (filterCustomerWindowRight == null) {
            filterCustomerWindowRight = new FilterCustomerWindow(null, mContext);
            filterCustomerWindowRight.setListener(this);
        }
    }

    /**
     * 设置图标
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_tagLeft:
                // The tab is restyled before the listener is notified, so it shows as selected
                // even when no listener is set.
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

            default:
                break;
        }
    }

    /**
     * Highlights exactly one tab: the chosen one gets the selected arrow and colour, and the other
     * two get the plain arrow and default colour. Any id other than the three tab ids leaves
     * everything unchanged.
     */
    private void changeIconAndText(int id){
        switch (id) {
            case R.id.rl_tagLeft:
                iv_tagLeft.setImageResource(R.drawable.customer_tab_down_sel);
                iv_tagCenter.setImageResource(R.drawable.customer_downarrow);
                iv_tagRight.setImageResource(R.drawable.customer_downarrow);
                //设置字体颜色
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
     * 左边tag列表
     */
    public void displayLeftTag(List<String> tagList, int selectType) {
        if (filterCustomerWindowLeft == null) {
            filterCustomerWindowLeft = new FilterCustomerWindow(null, mContext);
            filterCustomerWindowLeft.setListener(this);
            filterCustomerWindowLeft.initSexTag();
        }

        // selectType picks the fill: 0 uses fillHkTagList and 1 uses fillCusTagList. Any other
        // value fills nothing, but the window is still shown by show(0).
        if (selectType == 0) {
            filterCustomerWindowLeft.fillHkTagList(tagList, -1);
        } else if (1 == selectType) {
            filterCustomerWindowLeft.fillCusTagList(tagList, -1);
        }
        this.show(0);
    }

    /**
     * 中间tag列表
     */
    public void displayCenterTag(List<CusQuerySaleStageBean.DataBean.StageListBean> tagList) {
        if (filterCustomerWindowCenter == null) {
            filterCustomerWindowCenter = new FilterCustomerWindow(null, mContext);
            filterCustomerWindowCenter.setListener(this);
        }

        filterCustomerWindowCenter.fillSaleTagList(tagList, -1);
        this.show(1);
    }

    /**
     * 右边tag列表
     */
    public void displayRightTag(List<CusQuerySourceBean.DataBean.ListBean> tagList) {
        if (filterCustomerWindowRight == null) {
            filterCustomerWindowRight = new FilterCustomerWindow(null, mContext);
            filterCustomerWindowRight.setListener(this);
        }

        filterCustomerWindowRight.fillSourceTagList(tagList, -1);
        this.show(2);
    }

    /**
     * 弹出窗口
     */
    public void show(int position) {
        // Positions outside 0 to 2 do nothing. Position 0 anchors its window to ll_select, while
        // positions 1 and 2 anchor to rl_tagLeft; the position number is also passed on to
        // showWindow.
        if (position == 0) {
            filterCustomerWindowLeft.showWindow(ll_select, position);
        } else if (1 == position) {
            filterCustomerWindowCenter.showWindow(rl_tagLeft, position);
        } else if (2 == position) {
            filterCustomerWindowRight.showWindow(rl_tagLeft, position);
        }

    }

    /**
     * Reused across filterCustomer calls: it is cleared at the start of each run instead of
     * replaced, so its contents reflect only the latest call.
     */
    private List<GroupConditionBean.ItemsBean.ItemBean> groupConditionBeanList = new ArrayList();

    //条件筛选客户，组装条件数据
    @Override
    public void filterCustomer() {
        // The else branch runs only if the field has been set to null, which nothing shown does.
        if (groupConditionBeanList != null) {
            groupConditionBeanList.clear();
        } else {
            groupConditionBeanList = new ArrayList();
        }
        //先获取输入框中的内容
        if (!TextUtils.isEmpty(filterName)) {
            GroupConditionBean.ItemsBean.ItemBean.TermBean termBean = new GroupConditionBean.ItemsBean.ItemBean.TermBean();
            termBean.setAttrType("date");
            termBean.setCd("");
            termBean.setName("");

            GroupConditionBean.ItemsBean.ItemBean itemBean = new GroupConditionBean.ItemsBean.ItemBean();
            itemBean.setTerm(termBean);
            itemBean.setScope("searchKey");
            itemBean.setOp("");
            String[] temp = new String[]{filterName};
            itemBean.setVal(Arrays.asList(temp));

            groupConditionBeanList.add(itemBean);
        }

        //筛选左边性别，自定义标签，平台标签
        //获取性别
        if (filterCustomerWindowLeft != null) {
            List<String> temp = filterCustomerWindowLeft.getSexSaveList();
            if (!temp.isEmpty()) {
                GroupConditionBean.ItemsBean.ItemBean.TermBean termBean = new GroupConditionBean.ItemsBean.ItemBean.TermBean();
                termBean.setAttrType("select");
                termBean.setCd("sex");
                termBean.setName("性别");

                GroupConditionBean.ItemsBean.ItemBean itemBean = new GroupConditionBean.ItemsBean.ItemBean();
                itemBean.setTerm(termBean);
                itemBean.setScope("attr");
                itemBean.setOp("");
                itemBean.setVal(filterCustomerWindowLeft.getSexSaveList());

                groupConditionBeanList.add(itemBean);
            }

            //获取自定义标签
            temp = filterCustomerWindowLeft.getCusList();
            if (!temp.isEmpty()) {
                GroupConditionBean.ItemsBean.ItemBean.TermBean termBean = new GroupConditionBean.ItemsBean.ItemBean.TermBean();
                termBean.setAttrType("select");
                termBean.setCd("custom_tag");
                termBean.setName("自定义标签");

                GroupConditionBean.ItemsBean.ItemBean itemBean = new GroupConditionBean.ItemsBean.ItemBean();
                itemBean.setTerm(termBean);
                itemBean.setScope("cust_tag");
                itemBean.setOp("");
                itemBean.setVal(filterCustomerWindowLeft.getCusList());

                groupConditionBeanList.add(itemBean);
            }

            //获取平台客户标签
            temp = filterCustomerWindowLeft.getHkList();
            if (!temp.isEmpty()) {
                GroupConditionBean.ItemsBean.ItemBean.TermBean termBean = new GroupConditionBean.ItemsBean.ItemBean.TermBean();
                termBean.setAttrType("select");
                termBean.setCd("hk_tag");
                termBean.setName("示例公司标签");

                GroupConditionBean.ItemsBean.ItemBean itemBean = new GroupConditionBean.ItemsBean.ItemBean();
                itemBean.setTerm(termBean);
                itemBean.setScope("cust_tag");
                itemBean.setOp("");
                itemBean.setVal(filterCustomerWindowLeft.getHkList());

                groupConditionBeanList.add(itemBean);
            }
        }


        // Sale stage and then source follow the same pattern, after the left-window items. Each is
        // skipped when its list is empty.
        if (filterCustomerWindowCenter != null) {
            //获取销售阶段
            List<String> temp = filterCustomerWindowCenter.getSaleStageList();
            if (!temp.isEmpty()) {
                GroupConditionBean.ItemsBean.ItemBean.TermBean termBean = new GroupConditionBean.ItemsBean.ItemBean.TermBean();
                termBean.setAttrType("select");
                termBean.setCd("stage_id");
                termBean.setName("销售阶段");

                GroupConditionBean.ItemsBean.ItemBean itemBean = new GroupConditionBean.ItemsBean.ItemBean();
                itemBean.setTerm(termBean);
                itemBean.setScope("stage");
                itemBean.setOp("");
                itemBean.setVal(filterCustomerWindowCenter.getSaleStageList());

                groupConditionBeanList.add(itemBean);
            }
        }

        if (filterCustomerWindowRight != null) {
            //获取客户来源
            List<String> temp = filterCustomerWindowRight.getCusSourceList();
            if (!temp.isEmpty()) {
                GroupConditionBean.ItemsBean.ItemBean.TermBean termBean = new GroupConditionBean.ItemsBean.ItemBean.TermBean();
                termBean.setAttrType("select");
                termBean.setCd("source");
                termBean.setName("客户来源");

                GroupConditionBean.ItemsBean.ItemBean itemBean = new GroupConditionBean.ItemsBean.ItemBean();
                itemBean.setTerm(termBean);
                itemBean.setScope("source");
                itemBean.setOp("");
                itemBean.setVal(filterCustomerWindowRight.getCusSourceList());

                groupConditionBeanList.add(itemBean);
            }
        }

        //所有条件以“且”组合
        GroupConditionBean.ItemsBean itemsBean = new GroupConditionBean.ItemsBean();
        itemsBean.setExpr("且");
        itemsBean.setItem(groupConditionBeanList);

        List<GroupConditionBean.ItemsBean> itemsBeans = new ArrayList<>();
        itemsBeans.add(itemsBean);

        GroupConditionBean groupConditionBean = new GroupConditionBean();
        groupConditionBean.setItems(itemsBeans);
        groupConditionBean.setExpr("且");

        // With no listener set, the conditions are built and then dropped.
        if (listener != null) {
            listener.filterCustomer(groupConditionBean);
        }
    }

    @Override
    public void resetData() {
        // This method clears neither filterName nor anything in the windows; the whole reset is
        // left to the listener.
        if (listener != null) {
            listener.resetData();
        }
    }

    /**
     * Implemented by the host. The three tag methods fire on tab clicks, and the display methods
     * are the way to answer them with data. filterCustomer receives the assembled condition, and
     * resetData receives the reset request.
     */
    public interface GetTagListListener {
        void leftTags();
        void centerTags();
        void rightTags();
        void filterCustomer(GroupConditionBean groupConditionBean);
        void resetData();
    }
}
