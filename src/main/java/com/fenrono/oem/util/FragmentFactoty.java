/*
 * Hands out the three customer-detail fragments by tab position, chosen by position modulo 3, and
 * keeps the last one made for each position in a static map. The default lookup reuses a cached
 * fragment; the two-argument form with false always builds a new one and replaces the cache entry.
 */
package com.fenrono.oem.util;

import android.support.v4.app.Fragment;
import android.util.ArrayMap;

import com.fenrono.oem.fragment.NewCustomerAttrubteFragment;
import com.fenrono.oem.fragment.NewCustomerConnectRecordFragment;
import com.fenrono.oem.fragment.NewCustomerInfoFragment;

/**
 * Fragment 工厂
 */
public class FragmentFactoty {

    private static FragmentFactoty sInstance;

    /**
     * Keyed by the exact position, not position % 3, so positions 1 and 4 hold separate
     * NewCustomerInfoFragment instances. Nothing in this class removes entries.
     */
    private static ArrayMap<Integer, Fragment> mCaches = new ArrayMap<Integer, Fragment>();

    private static final String TAG = "FragmentFactory";

    private FragmentFactoty() {
    }

    /**
     * Creates the instance on first use.
     */
    public static FragmentFactoty getInstance() {
        if (sInstance == null) {
            sInstance = new FragmentFactoty();
        }
        return sInstance;
    }

    public Fragment getFragment(int position) {
        return getFragment(position, true);
    }

    public Fragment getFragment(int position, boolean getCache) {
        Fragment fragment;
        // A key that is present is returned even when the stored value is null.
        if (getCache && mCaches.containsKey(position)) {
            fragment = mCaches.get(position);
        } else {
            fragment = createFragment(position);
        }
        return fragment;
    }

    private Fragment createFragment(int position) {
        Fragment fragment = null;

        // For example, 5 % 3 is 2, which gives a connect-record fragment. A negative position such
        // as -1 leaves a remainder of -1, so the method returns null and caches that null.
        switch (position % 3) {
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
        mCaches.put(position, fragment);
        return fragment;
    }

}
