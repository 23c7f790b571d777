/*
 * Shows a tabbed advanced customer query screen in which each tab is a fragment that collects
 * filter conditions. initView inflates the layout, sets up the title bar and fills two parallel
 * lists, one with seven fragments and one with their tab titles, then passes both to a pager
 * adapter. Pressing the commit area gathers the item beans each fragment currently holds into one
 * list. It wraps that list in a "且" group inside a "且" root condition and opens FilterCusActivity
 * with it. The title-bar icons open the quick query screen or a fresh copy of this one, and finish
 * the current screen. resultOk appends fragments by server scope and rebuilds the adapter.
 */
package com.fenrono.windtalker.activity;

import android.content.Intent;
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

import com.google.gson.Gson;
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.adapter.GroupViewPagerAdapter;
import com.fenrono.windtalker.base.BaseActivity;
import com.fenrono.windtalker.fragment.CustomerAreaFragment;
import com.fenrono.windtalker.fragment.CustomerAttributeFragment;
import com.fenrono.windtalker.fragment.CustomerMetricsFragment;
import com.fenrono.windtalker.fragment.CustomerSourceFragment;
import com.fenrono.windtalker.fragment.CustomerTagFragment;
import com.fenrono.windtalker.fragment.CustomerTagsFragment;
import com.fenrono.windtalker.fragment.EventAttributeFragment;
import com.fenrono.windtalker.http.MyHttpResult;
import com.fenrono.windtalker.model.GroupConditionBean;
import com.fenrono.windtalker.model.GroupFristFilterBean;
import com.fenrono.windtalker.util.LogUtils;
import com.fenrono.windtalker.view.SweetAlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户高级查询界面
 */
public class CusHightQueryActivity extends BaseActivity implements MyHttpResult {
    @Bind(R.id.back_img)
    ImageView backImg;
    @Bind(R.id.titlename_tv)
    TextView titlenameTv;
    @Bind(R.id.group_query_img)
    ImageView groupQueryImg;
    @Bind(R.id.title_right_quertv)
    TextView titleRightQuertv;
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

    @Override
    public void initView() {
        // The layout must be set before ButterKnife.bind, because the binder's required lookups
        // throw if the views do not exist yet.
        setContentView(R.layout.activity_group_condition);
        ButterKnife.bind(this);
        titlenameTv.setText("查询");
        titleRightQuertv.setText("快速查询");
        titleRightQuertv.setVisibility(View.VISIBLE);
        // The right text is hidden and the reset icon is shown in its place; clicks on that icon
        // restart the screen.
        rightTv.setVisibility(View.GONE);
        rightImg.setImageResource(R.drawable.nav_reset);
        rightImg.setVisibility(View.VISIBLE);
        dialog = new SweetAlertDialog(this);
        // The 6 is only an initial capacity; seven titles are added below and the lists grow as
        // needed.
        titleList = new ArrayList<>(6);
        beanList = new ArrayList<>();
        customerattributeFragment = new CustomerAttributeFragment();
        sourceFragment = new CustomerSourceFragment();
        metricsFragment = new CustomerMetricsFragment();
        tagsFragment = new CustomerTagsFragment();
        eventAttributeFragment = new EventAttributeFragment();
        areaFragment = new CustomerAreaFragment();
        tagFragment = new CustomerTagFragment();
        // The empty braces make an anonymous ArrayList subclass, which still behaves as an
        // ordinary list.
        fragmentList = new ArrayList<Fragment>(6) {
        };
        // Entry i of fragmentList is shown under entry i of titleList, so each add to one list
        // must be paired with an add to the other in the same order.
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
        // A new adapter is built from the current contents of both lists each time this runs, so
        // calling it again after the lists change replaces the tabs.
        taskAdapter = new GroupViewPagerAdapter(getSupportFragmentManager(), titleList, fragmentList);
        taskVp.setAdapter(taskAdapter);
        // Passing true for autoRefresh makes the tabs repopulate whenever the adapter reports a
        // data change.
        taskTab.setupWithViewPager(taskVp, true);
        taskTab.setTabsFromPagerAdapter(taskAdapter); // 给Tabs设置适配器
    }

    private GroupViewPagerAdapter taskAdapter;
    private CustomerAttributeFragment customerattributeFragment;
    private CustomerSourceFragment sourceFragment;
    private CustomerMetricsFragment metricsFragment;
    private CustomerTagsFragment tagsFragment;
    private EventAttributeFragment eventAttributeFragment;
    private CustomerAreaFragment areaFragment;
    private CustomerTagFragment tagFragment;
    private ArrayList<Fragment> fragmentList;
    private ArrayList<String> titleList;
    @Bind(R.id.group_commit_rl)
    RelativeLayout groupCommitRl;
    private List<String> beanList;
    private SweetAlertDialog dialog;

    /**
     * No request is started here, so the tabs come only from initView unless resultOk is called.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @OnClick({R.id.back_img, R.id.title_right_quertv, R.id.right_img, R.id.group_commit_rl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.title_right_quertv:
                // Finishing after the start keeps this screen off the back stack, so pressing back
                // from the quick query screen does not return here.
                startActivity(CusLowQueryActivity.class);
                finish();
                break;
            case R.id.right_img:
                // Starting a fresh copy and finishing this one discards every condition entered in
                // the current fragments, which acts as a reset.
                startActivity(CusHightQueryActivity.class);
                finish();
                break;
            case R.id.group_commit_rl:
                // This local list shadows the beanList field of strings and exists only for this
                // click.
                List<GroupConditionBean.ItemsBean.ItemBean> beanList = new ArrayList<>();
                // Conditions are concatenated in this order: attribute, metrics, source, event,
                // tags, area, tag. This is not the tab order. For example, 2 attribute items and 1
                // area item give a 3-item list with the attribute items first.
                int filter_attr_number = customerattributeFragment.getItemBean().size();
                for (int i = 0; i < filter_attr_number; i++) {
                    GroupConditionBean.ItemsBean.ItemBean bean = customerattributeFragment.getItemBean().get(i);
                    beanList.add(bean);
                }
                for (int j = 0; j < metricsFragment.getItemBean().size(); j++) {
                    GroupConditionBean.ItemsBean.ItemBean metricsBean = metricsFragment.getItemBean().get(j);
                    beanList.add(metricsBean);
                }
                for (int k = 0; k < sourceFragment.getItemBean().size(); k++) {
                    GroupConditionBean.ItemsBean.ItemBean metricsBean = sourceFragment.getItemBean().get(k);
                    beanList.add(metricsBean);
                }
                for (int l = 0; l < eventAttributeFragment.getItemBean().size(); l++) {
                    GroupConditionBean.ItemsBean.ItemBean eventAttributeBean = eventAttributeFragment.getItemBean().get(l);
                    beanList.add(eventAttributeBean);
                }
                for (int m = 0; m < tagsFragment.getItemBean().size(); m++) {
                    GroupConditionBean.ItemsBean.ItemBean tagsBean = tagsFragment.getItemBean().get(m);
                    beanList.add(tagsBean);
                }
                for (int o = 0; o < areaFragment.getItemBean().size(); o++) {
                    GroupConditionBean.ItemsBean.ItemBean areaBean = areaFragment.getItemBean().get(o);
                    beanList.add(areaBean);
                }
                for (int n = 0; n < tagFragment.getItemBean().size(); n++) {
                    GroupConditionBean.ItemsBean.ItemBean tagBean = tagFragment.getItemBean().get(n);
                    beanList.add(tagBean);
                }
                //以and 进行封装
                GroupConditionBean.ItemsBean itemsBean = new GroupConditionBean.ItemsBean();
                // The single inner group and the root both use "且", so every collected condition
                // is combined with AND.
                itemsBean.setExpr("且");
                itemsBean.setItem(beanList);
                List<GroupConditionBean.ItemsBean> itemsBeanList = new ArrayList<>();
                itemsBeanList.add(itemsBean);
                GroupConditionBean groupConditionBean = new GroupConditionBean();
                groupConditionBean.setExpr("且");
                groupConditionBean.setItems(itemsBeanList);
                // With no conditions in any fragment the click does nothing and gives no feedback.
                if (beanList.size() != 0) {
                    Intent intent = new Intent(this, FilterCusActivity.class);
                    // The putExtra overload used here requires GroupConditionBean to be
                    // Serializable or Parcelable.
                    intent.putExtra("fifsion", groupConditionBean);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Parses the response with Gson and acts only when the code is 200. The type argument is not
     * checked. Each scope appends one fragment and title pair, so the scopes "attr" and "area" add
     * two tabs after the existing ones.
     */
    @Override
    public void resultOk(String content, int type) {
        LogUtils.i("APP", "客户选择条件一级筛选条件返回的是====" + content);
        GroupFristFilterBean bean = new Gson().fromJson(content, GroupFristFilterBean.class);
        if (bean.getCode() == 200) {
            int size = bean.getData().getData().size();
            for (int i = 0; i < size; i++) {
                LogUtils.e("APP", "一级筛选返回的是===" + bean.getData().getData().get(i).getScope());
                String name = bean.getData().getData().get(i).getScope();
                if (name.equals("attr")) {
                    fragmentList.add(customerattributeFragment);
                    titleList.add("客户属性");
                } else if (name.equals("source")) {
                    fragmentList.add(sourceFragment);
                    titleList.add("客户来源");
                } else if (name.equals("event")) {
                    fragmentList.add(eventAttributeFragment);
                    titleList.add("事件属性");
                } else if (name.equals("kpi")) {
                    fragmentList.add(tagsFragment);
                    titleList.add("事件指标");
                } else if (name.equals("stage")) {
                    fragmentList.add(metricsFragment);
                    titleList.add("销售阶段");
                } else if (name.contentEquals("area")) {
                    fragmentList.add(areaFragment);
                    titleList.add("区域选择");
                }
                // Every scope is recorded in the field list, including names that matched none of
                // the branches above and added no tab.
                beanList.add(bean.getData().getData().get(i).getScope());
            }
            // The adapter is rebuilt so the appended tabs appear.
            initActivityView();
        }
    }

    /**
     * Failures are ignored, and the tabs stay as initView built them.
     */
    @Override
    public void failed(Exception e, int type) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
