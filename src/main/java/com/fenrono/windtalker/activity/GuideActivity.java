/*
 * Shows a full-screen, title-less guide made of four pages swiped in a ViewPager. onCreate sets
 * the window flags and the layout, and initView inflates the four page layouts in order, collects
 * them into a list and hands them to MyPageAdapter.
 */
package com.fenrono.windtalker.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.fenrono.windtalker.R;
import com.fenrono.windtalker.adapter.MyPageAdapter;
import com.fenrono.windtalker.base.BaseActivity;

import java.util.ArrayList;

/**
 * 引导页
 */
public class GuideActivity extends BaseActivity {
    private ViewPager mViewPager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this call comes before
        // setContentView. The layout is set before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);// 设置全屏
        setContentView(R.layout.acivity_guide);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        // The four pages appear in the order they are added to the list, from one to four.
        mViewPager = (ViewPager) findViewById(R.id.guide_viewpager);
        LayoutInflater mLi = LayoutInflater.from(this);
        View view1 = mLi.inflate(R.layout.guide_one_view, null);
        View view2 = mLi.inflate(R.layout.guide_two_view, null);
        View view3 = mLi.inflate(R.layout.guide_three_view, null);
        View view4 = mLi.inflate(R.layout.guide_four_view, null);
        // 每个页面的view数据
        ArrayList<View> views = new ArrayList<View>();
        views.add(view1);
        views.add(view2);
        views.add(view3);
        views.add(view4);
        //填充ViewPager的数据适配器
        MyPageAdapter mPagerAdapter = new MyPageAdapter(views,this);
        mViewPager.setAdapter(mPagerAdapter);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }


}
