package com.fenrono.oem.base;

/**
 * 列表项侧滑删除的点击回调
 */
public interface SwipeDeleteInterface {

    void click(int position);
}
