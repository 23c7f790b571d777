/*
 * Shows a full-screen onboarding pager built from four inflated page layouts. onCreate sets the
 * window options and the content layout before calling the base class, and initView finds the
 * pager in that layout and gives it an adapter holding the four pages, so the layout must be set
 * before initView runs.
 */
package com.fenrono.oem.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.fenrono.oem.R;
import com.fenrono.oem.adapter.MyPageAdapter;
import com.fenrono.oem.base.BaseActivity;

import java.util.ArrayList;

public class GuideActivity extends BaseActivity {

    private ViewPager mViewPager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Android requires requestWindowFeature before any content is set, so this call must stay
        // ahead of setContentView; the fullscreen flags hide the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //不显示程序的标题栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //不显示系统的标题栏
        setContentView(R.layout.acivity_guide);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        mViewPager = findViewById(R.id.guide_viewpager);
        LayoutInflater inflater = LayoutInflater.from(this);
        // With a null parent, each page's root layout_ attributes are not applied when it is
        // inflated.
        View guide_one_view = inflater.inflate(R.layout.guide_one_view, null);
        View guide_two_view = inflater.inflate(R.layout.guide_two_view, null);
        View guide_three_view = inflater.inflate(R.layout.guide_three_view, null);
        View guide_four_view = inflater.inflate(R.layout.guide_four_view, null);


        // The list holds the four pages in the order one to four and is handed whole to
        // MyPageAdapter.
        ArrayList<View> views = new ArrayList();
        views.add(guide_one_view);
        views.add(guide_two_view);
        views.add(guide_three_view);
        views.add(guide_four_view);


        MyPageAdapter mPagerAdapter = new MyPageAdapter(views, this);
        mViewPager.setAdapter(mPagerAdapter);

    }

    /**
     * Nothing is loaded here; the pages are fixed layouts.
     */
    @Override
    public void initData(Bundle savedInstanceState) {

    }

}
