/*
 * Presents seven condition-picker fragments as tabs of a ViewPager and, on commit, merges what
 * each has collected into one GroupConditionBean posted over EventBus. initView creates the
 * fragments and their tab titles in matching order, then initActivityView hands both lists to the
 * pager adapter and links the TabLayout. On the commit row the activity asks every fragment for
 * its ItemBean list and concatenates them into a single ItemsBean joined by the expression "且". It
 * posts the bean only when at least one item was gathered, and finishes either way. The
 * MyHttpResult callbacks and initData do nothing.
 */
package com.fenrono.windtalker.activity;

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

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GroupConditionActivity extends BaseActivity implements MyHttpResult{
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
     * Kept as fields because onClick reads each fragment's collected conditions on commit.
     */
    private CustomerAttributeFragment customerattributeFragment;
    private CustomerMetricsFragment metricsFragment;
    private CustomerSourceFragment sourceFragment;
    private EventAttributeFragment eventAttributeFragment;
    private CustomerTagsFragment tagsFragment;
    private CustomerAreaFragment areaFragment;
    private CustomerTagFragment tagFragment;

    /**
     * titleList and fragmentList run in parallel: index i of one names the tab showing index i of
     * the other, so any addition must go to both at the same position.
     */
    private ArrayList<String> titleList;
    private ArrayList<Fragment> fragmentList;
    private GroupViewPagerAdapter taskAdapter;

    private List<String> beanXList;

    @Override
    public void initView() {
        setContentView(R.layout.activity_group_condition);
        ButterKnife.bind(this);

        titlenameTv.setText("选择条件");
        rightTv.setVisibility(View.GONE);
        rightImg.setVisibility(View.GONE);

        // The capacity of 6 is only an initial size; the list grows to hold all seven titles.
        titleList = new ArrayList<String>(6);
        beanXList = new ArrayList<String>();
        customerattributeFragment = new CustomerAttributeFragment();
        sourceFragment = new CustomerSourceFragment();
        metricsFragment = new CustomerMetricsFragment();
        tagsFragment = new CustomerTagsFragment();
        eventAttributeFragment = new EventAttributeFragment();
        areaFragment = new CustomerAreaFragment();
        tagFragment = new CustomerTagFragment();

        fragmentList = new ArrayList<Fragment>(6){
        };
        // These pairs fix the tab order. The tags fragment sits under the fourth title and the
        // metrics fragment under the fifth.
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

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    private void initActivityView() {
        // The adapter gets the activity's fragment manager together with the two parallel lists
        // built above.
        taskAdapter = new GroupViewPagerAdapter(getSupportFragmentManager(), titleList, fragmentList);

        taskVp.setAdapter(taskAdapter);
        // Passing true keeps the tabs refreshed whenever the adapter's data changes.
        taskTab.setupWithViewPager(taskVp,true);
        // Rebuilds the tabs from the adapter's page titles.
        taskTab.setTabsFromPagerAdapter(taskAdapter);
    }

    /**
     * Both network callbacks are empty, so a result delivered here changes nothing on screen.
     */
    @Override
    public void resultOk(String body, int requestCode) {

    }

    @Override
    public void failed(Exception e, int requestCode) {

    }

    @OnClick({R.id.back_img, R.id.group_commit_rl})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.group_commit_rl:
                // Collection order differs from tab order: attribute, metrics, source, event
                // attribute, tags, area, tag. That is the order the items appear in the posted
                // bean.
                List<GroupConditionBean.ItemsBean.ItemBean> beanList = new ArrayList<GroupConditionBean.ItemsBean.ItemBean>();
                // The size is read once, then each element is fetched through a fresh getItemBean
                // call. The loop therefore assumes the fragment's list does not change while it
                // runs.
                int customerifonsize = customerattributeFragment.getItemBean().size();
                for (int i = 0; i < customerifonsize; i++) {
                    GroupConditionBean.ItemsBean.ItemBean itemBean = customerattributeFragment.getItemBean().get(i);
                    beanList.add(itemBean);
                }

                int metricsSize = metricsFragment.getItemBean().size();
                for (int i = 0; i < metricsSize; i++) {
                    GroupConditionBean.ItemsBean.ItemBean metricsBean = metricsFragment.getItemBean().get(i);
                    beanList.add(metricsBean);
                }

                int sourceSize = sourceFragment.getItemBean().size();
                for (int i = 0; i < sourceSize; i++) {
                    GroupConditionBean.ItemsBean.ItemBean metricsBean = sourceFragment.getItemBean().get(i);
                    beanList.add(metricsBean);
                }

                int attributeSize = eventAttributeFragment.getItemBean().size();
                for (int i = 0; i < attributeSize; i++) {
                    GroupConditionBean.ItemsBean.ItemBean attributeBean = eventAttributeFragment.getItemBean().get(i);
                    beanList.add(attributeBean);
                }

                int TagsSize = tagsFragment.getItemBean().size();
                for (int i = 0; i < TagsSize; i++) {
                    GroupConditionBean.ItemsBean.ItemBean TagsBean = tagsFragment.getItemBean().get(i);
                    beanList.add(TagsBean);
                }

                int areaSize = areaFragment.getItemBean().size();
                for (int i = 0; i < areaSize; i++) {
                    GroupConditionBean.ItemsBean.ItemBean areaBean = areaFragment.getItemBean().get(i);
                    beanList.add(areaBean);
                }

                int tagSize = tagFragment.getItemBean().size();
                for (int i = 0; i < tagSize; i++) {
                    GroupConditionBean.ItemsBean.ItemBean tagBean = tagFragment.getItemBean().get(i);
                    beanList.add(tagBean);
                }
                // One ItemsBean holds every condition, so the outer items list ends up with a
                // single element.
                GroupConditionBean.ItemsBean itemsBean = new GroupConditionBean.ItemsBean();
                itemsBean.setItem(beanList);

                List<GroupConditionBean.ItemsBean> itemsBeanList = new ArrayList<GroupConditionBean.ItemsBean>();
                itemsBeanList.add(itemsBean);

                GroupConditionBean groupConditionBean = new GroupConditionBean();
                groupConditionBean.setItems(itemsBeanList);
                // "且" is stored as the expression joining the conditions of that single group.
                groupConditionBean.setExpr("且");

                // TODO: 待添加  判断beanList.size()的数量  判断为空时不跳转。直接提示未选择条件

                if(beanList.size() != 0){
                    // Posted only when at least one condition was gathered. With none, the
                    // receiver hears nothing, though the screen still closes below.
                    EventBus.getDefault().post(groupConditionBean);
                }

                // Runs on both paths, so committing with no conditions behaves like pressing back.
                finish();
                break;
        }
    }

}
