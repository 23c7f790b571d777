// Stand-in for TagFlowLayout of hongyang's flowlayout-lib: an adapter-driven FlowLayout whose tags are selected by tapping.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.HashSet;
import java.util.Set;

/**
 * Each adapter view is wrapped in a {@link TagView}; the children of this layout are those
 * TagViews, in adapter order. A tap toggles the tag (within the maximum count; with a maximum of
 * one, the tap moves the selection), then tells the select listener and the click listener. The
 * click listener gets the adapter's view. Selection is the checked state of the TagViews, so
 * setChecked on a child counts too.
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {

    private TagAdapter mTagAdapter;
    /** -1: no limit. */
    private int mSelectedMax = -1;
    private OnSelectListener mOnSelectListener;
    private OnTagClickListener mOnTagClickListener;

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        mTagAdapter.setOnDataChangedListener(this);
        changeAdapter();
    }

    public void setMaxSelectCount(int count) {
        mSelectedMax = count;
    }

    /** Positions of the checked tags. */
    public Set<Integer> getSelectedList() {
        Set<Integer> set = new HashSet<Integer>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TagView && ((TagView) child).isChecked()) {
                set.add(i);
            }
        }
        return set;
    }

    @Override
    public void onChanged() {
        changeAdapter();
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        removeAllViews();
        TagAdapter adapter = mTagAdapter;
        if (adapter == null) {
            return;
        }
        Set<Integer> preChecked = adapter.getPreCheckedList();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tagView = adapter.getView(this, i, adapter.getItem(i));
            final TagView container = new TagView(getContext());
            ViewGroup.LayoutParams src = tagView.getLayoutParams();
            MarginLayoutParams lp;
            if (src instanceof MarginLayoutParams) {
                lp = new MarginLayoutParams((MarginLayoutParams) src);
            } else if (src != null) {
                lp = new MarginLayoutParams(src);
            } else {
                lp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            }
            tagView.setLayoutParams(new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            tagView.setDuplicateParentStateEnabled(true);
            container.addView(tagView);
            container.setVisibility(tagView.getVisibility() == GONE ? GONE : VISIBLE);
            addView(container, lp);
            if (preChecked.contains(i)) {
                container.setChecked(true);
            }
            final int position = i;
            container.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    doSelect(container, position);
                    if (mOnTagClickListener != null) {
                        mOnTagClickListener.onTagClick(container.getTagView(), position, TagFlowLayout.this);
                    }
                }
            });
        }
    }

    private void doSelect(TagView child, int position) {
        if (!child.isChecked()) {
            Set<Integer> selected = getSelectedList();
            if (mSelectedMax == 1 && selected.size() == 1) {
                // one allowed: the tap moves the selection
                for (Integer pos : selected) {
                    ((TagView) getChildAt(pos)).setChecked(false);
                }
                child.setChecked(true);
            } else if (mSelectedMax >= 0 && selected.size() >= mSelectedMax) {
                return;
            } else {
                child.setChecked(true);
            }
        } else {
            child.setChecked(false);
        }
        if (mOnSelectListener != null) {
            mOnSelectListener.onSelected(getSelectedList());
        }
    }
}
