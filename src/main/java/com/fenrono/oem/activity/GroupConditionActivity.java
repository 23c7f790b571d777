/*
 * Lets the user build customer group conditions across seven tabbed fragments and sends the
 * combined result over EventBus. initView creates the fragments, pairs each with a tab title and
 * hands both lists to a pager adapter, and every fragment gathers its own conditions. Tapping the
 * commit layout pulls each fragment's getItemBean list and merges them into one GroupConditionBean
 * joined with "且". It posts that bean when at least one condition exists, then closes.
 */
package com.fenrono.oem.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrono.oem.R;
import com.fenrono.oem.adapter.GroupViewPagerAdapter;
import com.fenrono.oem.base.BaseActivity;
import com.fenrono.oem.fragment.CustomerAreaFragment;
import com.fenrono.oem.fragment.CustomerAttributeFragment;
import com.fenrono.oem.fragment.CustomerMetricsFragment;
import com.fenrono.oem.fragment.CustomerSourceFragment;
import com.fenrono.oem.fragment.CustomerTagFragment;
import com.fenrono.oem.fragment.CustomerTagsFragment;
import com.fenrono.oem.fragment.EventAttributeFragment;
import com.fenrono.oem.http.MyHttpResult;
import com.fenrono.oem.model.GroupConditionBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

//选择条件
public class GroupConditionActivity extends BaseActivity implements MyHttpResult {

    @Bind(R.id.back_img)
    ImageView backImg;
    @Bind(R.id.titlename_tv)
    TextView titlenameTv;
    @Bind(R.id.right_img)
    ImageView rightImg;
    @Bind(R.id.right_tv)
    TextView rightTv;
    @Bind(R.id.all_re_layout)
    RelativeLayout allReLayout;
    @Bind(R.id.task_tab)
    TabLayout taskTab;
    @Bind(R.id.task_vp)
    ViewPager taskVp;
    @Bind(R.id.group_commit_rl)
    RelativeLayout groupRl;
    @Bind(R.id.group_query_img)
    ImageView groupQueryImg;

    /**
     * titleList and fragmentList are parallel: the title at index i labels the fragment at index
     * i.
     */
    private ArrayList<String> titleList;
    private List<String> beanXList;
    private ArrayList<Fragment> fragmentList;

    private GroupViewPagerAdapter taskAdapter;

    /**
     * Kept as fields, not only inside fragmentList, because onClick reads each fragment's
     * conditions directly.
     */
    private CustomerAttributeFragment customerattributeFragment;
    private CustomerSourceFragment sourceFragment;
    private CustomerMetricsFragment metricsFragment;
    private CustomerTagsFragment tagsFragment;
    private CustomerAreaFragment areaFragment;
    private CustomerTagFragment tagFragment;
    private EventAttributeFragment eventAttributeFragment;

    @Override
    public void initView() {
        setContentView(R.layout.activity_group_condition);
        ButterKnife.bind(this);

        titlenameTv.setText("选择条件");
        rightTv.setVisibility(View.GONE);
        rightImg.setVisibility(View.GONE);
        titleList = new ArrayList<String>(6);
        beanXList = new ArrayList<>();

        customerattributeFragment = new CustomerAttributeFragment();
        sourceFragment = new CustomerSourceFragment();
        metricsFragment = new CustomerMetricsFragment();
        tagsFragment = new CustomerTagsFragment();
        eventAttributeFragment = new EventAttributeFragment();
        areaFragment = new CustomerAreaFragment();
        tagFragment = new CustomerTagFragment();
        // Seven entries are added; the capacity of 6 is only an initial size, and the list grows
        // past it.
        fragmentList = new ArrayList<Fragment>(6) {
        };
        // Add each fragment and its title together so the two lists stay aligned; this order is
        // the tab order, starting with 客户属性.
        fragmentList.add(customerattributeFragment);
        titleList.add("客户属性");
        fragmentList.add(sourceFragment);
        titleList.add("客户来源");
        fragmentList.add(eventAttributeFragment);
        titleList.add("事件属性");
        fragmentList.add(tagsFragment);
        titleList.add("事件指标");
        fragmentList.add(metricsFragment);
        titleList.add("销售阶段");
        fragmentList.add(areaFragment);
        titleList.add("所在地区");
        fragmentList.add(tagFragment);
        titleList.add("客户标签");

        initActivityView();
    }

    private void initActivityView() {
        // The adapter takes the fragment manager, the titles and the fragments, so it must be
        // built after initView has filled both lists.
        taskAdapter = new GroupViewPagerAdapter(getSupportFragmentManager(), titleList, fragmentList);
        taskVp.setAdapter(taskAdapter);
        // Passing true lets the tabs rebuild themselves when the adapter's data changes;
        // setTabsFromPagerAdapter then fills the tabs from the adapter's titles.
        taskTab.setupWithViewPager(taskVp, true);
        taskTab.setTabsFromPagerAdapter(taskAdapter);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void resultOk(String json, int type) {

    }

    @Override
    public void failed(Exception e, int type) {

    }

    @OnClick({R.id.group_commit_rl, R.id.back_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.group_commit_rl:
                // Collects every fragment's conditions into one flat list. The order here
                // (attribute, metrics, source, event attribute, tags, area, tag) differs from the
                // tab order.
                List<GroupConditionBean.ItemsBean.ItemBean> items = new ArrayList<>();
                // 客户属性
                int count = customerattributeFragment.getItemBean().size();
                for (int i = 0; i < count; i++) {
                    items.add(customerattributeFragment.getItemBean().get(i));
                }
                // 指标
                for (int i = 0; i < metricsFragment.getItemBean().size(); i++) {
                    items.add(metricsFragment.getItemBean().get(i));
                }
                // 客户来源
                for (int i = 0; i < sourceFragment.getItemBean().size(); i++) {
                    items.add(sourceFragment.getItemBean().get(i));
                }
                // 事件属性
                for (int i = 0; i < eventAttributeFragment.getItemBean().size(); i++) {
                    items.add(eventAttributeFragment.getItemBean().get(i));
                }
                // 标签
                for (int i = 0; i < tagsFragment.getItemBean().size(); i++) {
                    items.add(tagsFragment.getItemBean().get(i));
                }
                // 地区
                for (int i = 0; i < areaFragment.getItemBean().size(); i++) {
                    items.add(areaFragment.getItemBean().get(i));
                }

                // 标签
                for (int i = 0; i < tagFragment.getItemBean().size(); i++) {
                    items.add(tagFragment.getItemBean().get(i));
                }
                // All conditions go into a single ItemsBean inside a one-element list, and the
                // whole bean uses the expression "且", so the conditions are combined with "and".
                GroupConditionBean.ItemsBean itemsBean = new GroupConditionBean.ItemsBean();
                itemsBean.setItem(items);
                List<GroupConditionBean.ItemsBean> itemsBeanList = new ArrayList<>();
                itemsBeanList.add(itemsBean);
                GroupConditionBean groupConditionBean = new GroupConditionBean();
                groupConditionBean.setItems(itemsBeanList);
                groupConditionBean.setExpr("且");
                //有选择条件时才发送
                if (items.size() != 0) {
                    EventBus.getDefault().post(groupConditionBean);
                }
                finish();
                break;
            // Back closes without posting, so any choices made in the fragments are discarded.
            case R.id.back_img:
                finish();
                break;
        }
    }
}
