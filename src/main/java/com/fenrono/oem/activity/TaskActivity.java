/*
 * Shows a task screen with five tabs backed by a ViewPager, each tab holding its own fragment.
 * initView inflates the layout, binds the views and reads the stored function-permission list. It
 * uses that list's "task" level to show or hide the add-task image, then fills the title and
 * fragment lists, hands both to one adapter and links the tab strip to the pager. onClick either
 * closes the screen or opens AddTaskActivity.
 */
package com.fenrono.oem.activity;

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

import com.fenrono.oem.R;
import com.fenrono.oem.adapter.GroupViewPagerAdapter;
import com.fenrono.oem.base.BaseActivity;
import com.fenrono.oem.fragment.AllProcessingTaskFragment;
import com.fenrono.oem.fragment.AllTaskFragment;
import com.fenrono.oem.fragment.CompleteTaskFragment;
import com.fenrono.oem.fragment.ProcessingTaskFragment;
import com.fenrono.oem.fragment.UndistributedTaskFragment;
import com.fenrono.oem.model.FunctionPermissionData;
import com.fenrono.oem.util.PermissionUtil;
import com.fenrono.oem.util.SavePerMissionDataUtil;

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
    @Bind(R.id.right_tv)
    TextView rightTv;
    @Bind(R.id.task_vp)
    ViewPager taskVp;
    private GroupViewPagerAdapter taskAdapter;
    /**
     * titleList and fragmentList are read together by index, so entry i of each must describe the
     * same page.
     */
    private ArrayList<String> titleList = new ArrayList<>();
    private ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();
    private List<FunctionPermissionData.DataBeanX.DataBean> functionPermissionList = new ArrayList<>();

    @Override
    public void initView() {
        setContentView(R.layout.activity_task);
        ButterKnife.bind(this);
        titlenameTv.setText("任务");
        rightTv.setVisibility(View.GONE);
        // Loaded before the visibility check below, which depends on it.
        functionPermissionList = SavePerMissionDataUtil.getList(TaskActivity.this, "functionPermissionDataList");

        // Any level above 3 hides the add image; for example, level 4 hides it, while level 3 or
        // lower shows it.
        if (PermissionUtil.getFunctionPermission("task",functionPermissionList)>3){
            rightImg.setVisibility(View.GONE);
        }else {
            //添加权限
            rightImg.setVisibility(View.VISIBLE);
        }
        // The lists must be filled before the adapter is built from them.
        initArrayList();
        taskAdapter = new GroupViewPagerAdapter(getSupportFragmentManager(), titleList, fragmentList);
        taskVp.setAdapter(taskAdapter);
        // Passing true makes the tabs rebuild when the adapter's data changes.
        taskTab.setupWithViewPager(taskVp, true);
        taskTab.setTabsFromPagerAdapter(taskAdapter);
        SetStatusBarColor(R.color.selectedcolor);
    }

    /**
     * Appends without clearing, so a second call would give ten pages, with titles and fragments
     * still matched pairwise.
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
                // Reachable only while the image is visible, that is, at a task permission level
                // of 3 or below.
                startActivity(AddTaskActivity.class);
                break;
        }
    }
}
