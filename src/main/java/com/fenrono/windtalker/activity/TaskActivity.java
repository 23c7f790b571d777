/*
 * Shows the task screen: a tab bar over a pager of five task-list fragments, with a back button
 * and an add button. The add button's visibility depends on the user's stored permission level for
 * "task". initView inflates the layout, binds the views, reads the saved permission list, fills
 * the parallel title and fragment lists and hands them to a pager adapter that the tab bar
 * follows. Clicks on the back and add images both arrive in onClick, which picks the action by
 * view id.
 */
package com.fenrono.windtalker.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrono.windtalker.R;
import com.fenrono.windtalker.adapter.GroupViewPagerAdapter;
import com.fenrono.windtalker.base.BaseActivity;
import com.fenrono.windtalker.fragment.AllProcessingTaskFragment;
import com.fenrono.windtalker.fragment.AllTaskFragment;
import com.fenrono.windtalker.fragment.CompleteTaskFragment;
import com.fenrono.windtalker.fragment.ProcessingTaskFragment;
import com.fenrono.windtalker.fragment.UndistributedTaskFragment;
import com.fenrono.windtalker.model.FunctionPermissionData;
import com.fenrono.windtalker.util.PermissionUtil;
import com.fenrono.windtalker.util.SavePerMissionDataUtil;

import java.util.ArrayList;
import java.util.List;

public class TaskActivity extends BaseActivity {


    @Bind(R.id.back_img)
    ImageView backImg;
    @Bind(R.id.titlename_tv)
    TextView titlenameTv;
    @Bind(R.id.right_img)
    ImageView rightImg;
    @Bind(R.id.task_tab)
    TabLayout taskTab;
    /**
     * Tab titles; the title at index i names the fragment at index i of fragmentList, so both
     * lists must keep the same length and order.
     */
    private ArrayList<String> titleList = new ArrayList<>();
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private GroupViewPagerAdapter taskAdapter;
    @Bind(R.id.task_vp)
    ViewPager taskVp;
    @Bind(R.id.right_tv)
    TextView rightTv;

    private List<FunctionPermissionData.DataBeanX.DataBean> functionPermissionList = new ArrayList<>();//权限数据

    @Override
    public void initView() {
        setContentView(R.layout.activity_task);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout; before this call every @Bind field is null.
        ButterKnife.bind(this);
        titlenameTv.setText("任务");
        rightTv.setVisibility(View.GONE);
        functionPermissionList = SavePerMissionDataUtil.getList(this, "functionPermissionDataList");
        // A permission level above 3 hides the add button; for example, level 4 hides it while
        // levels 3, 2 or 1 show it.
        if (PermissionUtil.getFunctionPermission("task",functionPermissionList)>3){
            rightImg.setVisibility(View.GONE);
        }else{
            rightImg.setVisibility(View.VISIBLE);
        }


        initArrayList();
        taskAdapter = new GroupViewPagerAdapter(getSupportFragmentManager(), titleList, fragmentList);
        taskVp.setAdapter(taskAdapter);
        // With the second argument true, the tabs are rebuilt whenever the adapter's data changes.
        taskTab.setupWithViewPager(taskVp, true);//全局适配viewPager
        taskTab.setTabsFromPagerAdapter(taskAdapter);

        SetStatusBarColor(R.color.selectedcolor);
    }

    /**
     * Fills the two lists in matching order; calling it a second time would append another five
     * titles and five fragments.
     */
    private void initArrayList() {
        titleList.add("全部");
        titleList.add("未分配");
        titleList.add("我处理中的");
        titleList.add("所有处理中的");
        titleList.add("完成的");
        fragmentList.add(new AllTaskFragment());
        fragmentList.add(new UndistributedTaskFragment());
        fragmentList.add(new ProcessingTaskFragment());
        fragmentList.add(new AllProcessingTaskFragment());
        fragmentList.add(new CompleteTaskFragment());
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @OnClick({R.id.back_img, R.id.right_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.right_img:
                startActivity(AddTaskActivity.class);
                break;
        }
    }
}
