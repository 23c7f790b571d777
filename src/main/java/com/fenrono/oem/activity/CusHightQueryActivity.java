/*
 * Builds a seven-tab query screen in which each tab is a fragment that collects filter conditions.
 * On submit, it merges every fragment's selected items into one GroupConditionBean and passes it
 * to FilterCusActivity. initView fills fragmentList and titleList in matching order, and
 * initActivityView binds them through GroupViewPagerAdapter to the ViewPager and TabLayout. The
 * title-bar buttons switch to CusLowQueryActivity or restart this screen. resultOk can append
 * further tabs from a server scope list and rebuild the adapter.
 */
package com.fenrono.oem.activity;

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
import com.fenrono.oem.model.GroupConditionBean.ItemsBean;
import com.fenrono.oem.model.GroupFristFilterBean;
import com.fenrono.oem.util.LogUtils;
import com.fenrono.oem.view.SweetAlertDialog;

import java.util.ArrayList;
import java.util.List;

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
    @Bind(R.id.all_re_layout)
    RelativeLayout allReLayout;
    @Bind(R.id.task_tab)
    TabLayout taskTab;
    @Bind(R.id.task_vp)
    ViewPager taskVp;
    @Bind(R.id.group_commit_rl)
    RelativeLayout groupCommitRl;
    @Bind(R.id.right_tv)
    TextView rightTv;

    private SweetAlertDialog dialog;
    private GroupViewPagerAdapter taskAdapter;
    private CustomerMetricsFragment metricsFragment;
    private CustomerAttributeFragment customerattributeFragment;
    private CustomerSourceFragment sourceFragment;
    private CustomerTagsFragment tagsFragment;
    private EventAttributeFragment eventAttributeFragment;
    private CustomerAreaFragment areaFragment;
    private CustomerTagFragment tagFragment;
    private ArrayList<Fragment> fragmentList;
    private ArrayList<String> titleList;
    /**
     * Filled only by resultOk with scope strings. The onClick submit branch declares a local list
     * of the same name, which hides this field there.
     */
    private List<String> beanList;

    @Override
    public void initView() {
        setContentView(R.layout.activity_group_condition);
        ButterKnife.bind(this);
        titlenameTv.setText("查询");
        titleRightQuertv.setText("快速查询");
        titleRightQuertv.setVisibility(View.VISIBLE);
        rightTv.setVisibility(View.GONE);
        rightImg.setImageResource(R.drawable.nav_reset);
        rightImg.setVisibility(View.VISIBLE);
        dialog = new SweetAlertDialog(this);
        titleList = new ArrayList<>(6);
        beanList = new ArrayList<>();
        customerattributeFragment = new CustomerAttributeFragment();
        sourceFragment = new CustomerSourceFragment();
        metricsFragment = new CustomerMetricsFragment();
        tagsFragment = new CustomerTagsFragment();
        eventAttributeFragment = new EventAttributeFragment();
        areaFragment = new CustomerAreaFragment();
        tagFragment = new CustomerTagFragment();
        fragmentList = new ArrayList<Fragment>(6) {
        };
        // The two lists are filled in lockstep, so titleList index i titles fragmentList index i,
        // and this order is the tab order. Index 3 is CustomerTagsFragment titled 事件指标, and index
        // 4 is CustomerMetricsFragment titled 销售阶段. Seven pairs are added, and the lists grow past
        // their initial capacity of 6.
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
        // This must come after both lists are complete, because the adapter is built over them.
        initActivityView();
    }

    private void initActivityView() {
        // The adapter holds these same list objects. Any later change to them, as in resultOk, is
        // seen once a new adapter is installed.
        taskAdapter = new GroupViewPagerAdapter(getSupportFragmentManager(), titleList, fragmentList);
        taskVp.setAdapter(taskAdapter);
        // The true flag makes the TabLayout rebuild its tabs when the pager adapter changes.
        // setTabsFromPagerAdapter then fills the tabs from the adapter's titles.
        taskTab.setupWithViewPager(taskVp, true);
        taskTab.setTabsFromPagerAdapter(taskAdapter);

    }

    /**
     * Left empty, so this activity issues no request of its own here.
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
            case R.id.group_commit_rl:
                List<ItemsBean.ItemBean> beanList = new ArrayList<>();
                // Items are merged in a fixed order: attribute, metrics, source, event, tags,
                // area, then tag. This is not the tab order. For example, if the attribute
                // fragment returns [a1, a2], the metrics fragment returns [m1] and the rest return
                // empty lists, the result is [a1, a2, m1].
                int count = customerattributeFragment.getItemBean().size();
                for (int i = 0; i < count; i++) {
                    beanList.add(customerattributeFragment.getItemBean().get(i));

                }
                for (int i = 0; i < metricsFragment.getItemBean().size(); i++) {
                    beanList.add(metricsFragment.getItemBean().get(i));
                }
                for (int i = 0; i < sourceFragment.getItemBean().size(); i++) {
                    beanList.add(sourceFragment.getItemBean().get(i));
                }
                for (int i = 0; i < eventAttributeFragment.getItemBean().size(); i++) {
                    beanList.add(eventAttributeFragment.getItemBean().get(i));
                }
                for (int i = 0; i < tagsFragment.getItemBean().size(); i++) {
                    beanList.add(tagsFragment.getItemBean().get(i));
                }
                for (int i = 0; i < areaFragment.getItemBean().size(); i++) {
                    beanList.add(areaFragment.getItemBean().get(i));
                }
                for (int i = 0; i < tagFragment.getItemBean().size(); i++) {
                    beanList.add(tagFragment.getItemBean().get(i));
                }
                /**
                 * 得到所有的选项，新建bean全部装进去
                 */
                ItemsBean itemsBean = new ItemsBean();
                // All merged items go into a single ItemsBean group. That group is wrapped in a
                // GroupConditionBean whose outer expression is also 且, so every condition is
                // combined with "and".
                itemsBean.setExpr("且");
                itemsBean.setItem(beanList);
                List<ItemsBean> itemsBeanList = new ArrayList<>();
                itemsBeanList.add(itemsBean);
                GroupConditionBean bean = new GroupConditionBean();
                bean.setExpr("且");
                bean.setItems(itemsBeanList);
                // With no item selected in any tab, the tap does nothing. Otherwise, the bean goes
                // to FilterCusActivity under the key "fifsion", which the receiver must read back
                // under the same key.
                if (beanList.size() != 0) {
                    Intent intent = new Intent(this, FilterCusActivity.class);
                    intent.putExtra("fifsion", bean);
                    startActivity(intent);
                }

                break;
            case R.id.title_right_quertv:
                // Switches to the simpler query screen and closes this one, so the two query
                // screens replace each other rather than stacking.
                startActivity(CusLowQueryActivity.class);
                finish();
                break;
            case R.id.right_img:
                // Acts as reset: it starts a fresh instance of this activity and finishes the
                // current one, which discards every selection held in the fragments.
                startActivity(CusHightQueryActivity.class);
                finish();
                break;
        }
    }

    @Override
    public void resultOk(String result, int stype) {
        LogUtils.i("APP", "客户选择条件一级筛选条件返回的是====" + result);
        GroupFristFilterBean bean = new Gson().fromJson(result, GroupFristFilterBean.class);
        // Only a response code of 200 changes the screen. Any other code leaves the tabs as they
        // are.
        if (bean.getCode() == 200) {
            int size = bean.getData().getData().size();
            for (int i = 0; i < size; i++) {
                LogUtils.e("APP", "一级筛选返回的是===" + bean.getData().getData().get(i).getScope());
                String scope = bean.getData().getData().get(i).getScope();
                // Each known scope string appends one fragment and title pair after the entries
                // the lists already hold. "area" is titled 区域选择 here, not 所在地区. An unrecognised
                // scope adds no tab but is still recorded in beanList below.
                if (scope.equals("attr")) {
                    fragmentList.add(customerattributeFragment);
                    titleList.add("客户属性");
                } else if (scope.equals("source")) {
                    fragmentList.add(sourceFragment);
                    titleList.add("客户来源");
                } else if (scope.equals("event")) {
                    fragmentList.add(eventAttributeFragment);
                    titleList.add("事件属性");
                } else if (scope.equals("kpi")) {
                    fragmentList.add(tagsFragment);
                    titleList.add("事件指标");
                } else if (scope.equals("stage")) {
                    fragmentList.add(metricsFragment);
                    titleList.add("销售阶段");
                } else if (scope.contentEquals("area")) {
                    fragmentList.add(areaFragment);
                    titleList.add("区域选择");
                }
                beanList.add(bean.getData().getData().get(i).getScope());
            }
            // Rebuilds the adapter over the enlarged lists so the new pairs appear as tabs.
            initActivityView();
        }
    }

    /**
     * Errors are ignored, and the tabs built in initView stay in place.
     */
    @Override
    public void failed(Exception ex, int stype) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
