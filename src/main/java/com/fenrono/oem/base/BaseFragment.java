package com.fenrono.oem.base;

import android.support.v4.app.Fragment;

/**
 * 普通 fragment 基类 (子类自己加载布局)
 */
public class BaseFragment extends Fragment {
}
