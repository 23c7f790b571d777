/** Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served by any registry): the draggable adapter base; the code enables no drag or swipe, so it binds as BaseQuickAdapter does. */
package com.chad.library.adapter.base;

import java.util.List;

public abstract class BaseItemDraggableAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    public BaseItemDraggableAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }
}
