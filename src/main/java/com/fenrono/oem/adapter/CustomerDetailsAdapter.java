package com.fenrono.oem.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * 客户详情页的 Fragment 分页（互动/事件/任务）
 */
public class CustomerDetailsAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> fragmentList;

    public CustomerDetailsAdapter(FragmentManager fm, ArrayList<Fragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList == null ? 0 : fragmentList.size();
    }
}
