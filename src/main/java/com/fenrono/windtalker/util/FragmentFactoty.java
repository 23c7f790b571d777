/*
 * Hands out the three customer-detail tab fragments through a lazily created singleton, caching
 * each one by its requested position in a static map. getFragment returns the cached entry when
 * asked to and one exists. Otherwise createFragment builds a fragment chosen by position modulo 3
 * and stores it.
 */
package com.fenrono.windtalker.util;

import android.support.v4.app.Fragment;
import android.util.ArrayMap;

import com.fenrono.windtalker.fragment.NewCustomerAttrubteFragment;
import com.fenrono.windtalker.fragment.NewCustomerConnectRecordFragment;
import com.fenrono.windtalker.fragment.NewCustomerInfoFragment;

/**
 * fragment工厂
 */
public class FragmentFactoty {

    private static final String TAG = "FragmentFactory";
    /**
     * The map is static, so entries outlive the singleton instance. Keys are the raw positions, so
     * positions 0 and 3 are cached separately even though both give the same fragment type.
     */
    private static ArrayMap<Integer, Fragment> mCaches
            = new ArrayMap<>();
    private static FragmentFactoty sInstance;


    private FragmentFactoty() {
    }

    public static FragmentFactoty getInstance() {
        // Created on the first call and reused by every later call.
        if (sInstance == null) {
            sInstance = new FragmentFactoty();
        }
        return sInstance;
    }

    public Fragment getFragment(int position) {
        return getFragment(position, true);
    }

    /**
     * 根据位置获取fragment
     *
     * @param position 位置
     * @param getCache true:先从缓存获取，如果缓存没有再创建
     *                 false:直接创建
     * @return 返回fragment
     */
    public Fragment getFragment(int position, boolean getCache) {
        Fragment fragment;
        // With getCache false, a new fragment is always built, and createFragment replaces any
        // cached entry for that position.
        if (!getCache || !mCaches.containsKey(position)) {
            fragment = createFragment(position);
        } else {
            fragment = mCaches.get(position);
        }
        return fragment;
    }

    private static final int TAB_COUNT = 3;
    private Fragment createFragment(int position) {
        Fragment fragment = null;
        // For example, position 4 gives 4 % 3 = 1, which is NewCustomerInfoFragment. A negative
        // position such as -1 gives -1, matches no case and yields null.
        int _position = position % TAB_COUNT;
        switch (_position) {
            case 0:
                fragment = new NewCustomerAttrubteFragment();
                break;
            case 1:
                fragment = new NewCustomerInfoFragment();
                break;
            case 2:
                fragment = new NewCustomerConnectRecordFragment();
                break;
        }
        // Stored under the original position, so a null result is cached too and is returned by
        // later cached lookups for that position.
        mCaches.put(position, fragment);
        return fragment;
    }

}
