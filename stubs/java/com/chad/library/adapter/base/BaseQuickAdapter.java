/** Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served by any registry): the adapter base with header/footer/empty views, click listeners and load more. */
package com.chad.library.adapter.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    /** Load animation kind for openLoadAnimation(int); rows are shown without animating. */
    public static final int SCALEIN = 0x00000002;

    public static final int HEADER_VIEW = 0x00000111;
    public static final int LOADING_VIEW = 0x00000222;
    public static final int FOOTER_VIEW = 0x00000333;
    public static final int EMPTY_VIEW = 0x00000555;

    private static final int STATUS_DEFAULT = 1;
    private static final int STATUS_LOADING = 2;
    private static final int STATUS_FAIL = 3;
    private static final int STATUS_END = 4;

    protected Context mContext;
    protected int mLayoutResId;
    protected LayoutInflater mLayoutInflater;
    protected List<T> mData;

    private LinearLayout mHeaderLayout;
    private LinearLayout mFooterLayout;
    private FrameLayout mEmptyLayout;

    private RequestLoadMoreListener mRequestLoadMoreListener;
    private boolean mLoadMoreEnable = false;
    private boolean mNextLoadEnable = false;
    private boolean mLoading = false;
    private int mLoadMoreStatus = STATUS_DEFAULT;

    private OnItemClickListener mOnItemClickListener;
    private RecyclerView mRecyclerView;
    private int mAnimationType;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        if (layoutResId != 0) {
            this.mLayoutResId = layoutResId;
        }
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    /** Binds one data row. */
    protected abstract void convert(K helper, T item);

    // ---- data ----

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        if (position >= 0 && position < mData.size()) {
            return mData.get(position);
        }
        return null;
    }

    public void setNewData(List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        if (mRequestLoadMoreListener != null) {
            mNextLoadEnable = true;
            mLoadMoreEnable = true;
            mLoading = false;
            mLoadMoreStatus = STATUS_DEFAULT;
        }
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> newData) {
        if (newData == null || newData.isEmpty()) {
            return;
        }
        boolean wasEmpty = mData.isEmpty();
        mData.addAll(newData);
        if (wasEmpty) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(mData.size() - newData.size() + getHeaderLayoutCount(), newData.size());
        }
    }

    // ---- header / footer / empty ----

    public int addHeaderView(View header) {
        if (mHeaderLayout == null) {
            mHeaderLayout = newHolderLayout(header);
        }
        detach(header);
        mHeaderLayout.addView(header);
        if (mHeaderLayout.getChildCount() == 1 && getEmptyViewCount() == 0) {
            notifyItemInserted(0);
        }
        return mHeaderLayout.getChildCount() - 1;
    }

    public void removeHeaderView(View header) {
        if (getHeaderLayoutCount() == 0) {
            return;
        }
        mHeaderLayout.removeView(header);
        if (mHeaderLayout.getChildCount() == 0 && getEmptyViewCount() == 0) {
            notifyItemRemoved(0);
        }
    }

    public int addFooterView(View footer) {
        if (mFooterLayout == null) {
            mFooterLayout = newHolderLayout(footer);
        }
        detach(footer);
        mFooterLayout.addView(footer);
        if (mFooterLayout.getChildCount() == 1 && getEmptyViewCount() == 0) {
            notifyItemInserted(getHeaderLayoutCount() + mData.size());
        }
        return mFooterLayout.getChildCount() - 1;
    }

    public int getHeaderLayoutCount() {
        return mHeaderLayout == null || mHeaderLayout.getChildCount() == 0 ? 0 : 1;
    }

    public int getFooterLayoutCount() {
        return mFooterLayout == null || mFooterLayout.getChildCount() == 0 ? 0 : 1;
    }

    /** Shown in place of all rows while the data list is empty. */
    public void setEmptyView(View emptyView) {
        boolean insert = false;
        if (mEmptyLayout == null) {
            mEmptyLayout = new FrameLayout(emptyView.getContext());
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            ViewGroup.LayoutParams own = emptyView.getLayoutParams();
            if (own != null) {
                lp.width = own.width;
                lp.height = own.height;
            }
            mEmptyLayout.setLayoutParams(lp);
            insert = true;
        }
        mEmptyLayout.removeAllViews();
        detach(emptyView);
        mEmptyLayout.addView(emptyView);
        if (insert && getEmptyViewCount() == 1) {
            notifyDataSetChanged();
        }
    }

    public int getEmptyViewCount() {
        if (mEmptyLayout == null || mEmptyLayout.getChildCount() == 0) {
            return 0;
        }
        return mData.size() == 0 ? 1 : 0;
    }

    // ---- load more ----

    public void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener) {
        this.mRequestLoadMoreListener = requestLoadMoreListener;
        mNextLoadEnable = true;
        mLoadMoreEnable = true;
        mLoading = false;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener, RecyclerView recyclerView) {
        setOnLoadMoreListener(requestLoadMoreListener);
        if (mRecyclerView == null) {
            mRecyclerView = recyclerView;
        }
    }

    public void setEnableLoadMore(boolean enable) {
        int oldCount = getLoadMoreViewCount();
        mLoadMoreEnable = enable;
        int newCount = getLoadMoreViewCount();
        if (oldCount == 1) {
            if (newCount == 0) {
                notifyItemRemoved(getLoadMoreViewPosition());
            }
        } else if (newCount == 1) {
            mLoadMoreStatus = STATUS_DEFAULT;
            notifyItemInserted(getLoadMoreViewPosition());
        }
    }

    public int getLoadMoreViewCount() {
        if (mRequestLoadMoreListener == null || !mLoadMoreEnable) {
            return 0;
        }
        if (mData.size() == 0) {
            return 0;
        }
        return 1;
    }

    private int getLoadMoreViewPosition() {
        return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount();
    }

    /** The page asked for has arrived and more may follow. */
    public void loadMoreComplete() {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        mLoading = false;
        mNextLoadEnable = true;
        mLoadMoreStatus = STATUS_DEFAULT;
        notifyItemChanged(getLoadMoreViewPosition());
    }

    /** There is nothing more to load. */
    public void loadMoreEnd() {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        mLoading = false;
        mNextLoadEnable = false;
        mLoadMoreStatus = STATUS_END;
        notifyItemChanged(getLoadMoreViewPosition());
    }

    /** The page asked for did not arrive; tapping the footer asks for it again. */
    public void loadMoreFail() {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        mLoading = false;
        mLoadMoreStatus = STATUS_FAIL;
        notifyItemChanged(getLoadMoreViewPosition());
    }

    private void autoLoadMore(int position) {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        if (position < getItemCount() - 1) {
            return;
        }
        if (mLoadMoreStatus != STATUS_DEFAULT || !mNextLoadEnable) {
            return;
        }
        mLoadMoreStatus = STATUS_LOADING;
        if (!mLoading) {
            mLoading = true;
            final RequestLoadMoreListener listener = mRequestLoadMoreListener;
            Runnable request = new Runnable() {
                @Override
                public void run() {
                    listener.onLoadMoreRequested();
                }
            };
            if (mRecyclerView != null) {
                mRecyclerView.post(request);
            } else {
                new Handler(Looper.getMainLooper()).post(request);
            }
        }
    }

    // ---- listeners and animation ----

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void openLoadAnimation(int animationType) {
        this.mAnimationType = animationType;
    }

    // ---- RecyclerView.Adapter ----

    @Override
    public int getItemCount() {
        if (getEmptyViewCount() == 1) {
            return 1;
        }
        return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (getEmptyViewCount() == 1) {
            return EMPTY_VIEW;
        }
        int headers = getHeaderLayoutCount();
        if (position < headers) {
            return HEADER_VIEW;
        }
        int adjPosition = position - headers;
        if (adjPosition < mData.size()) {
            return getDefItemViewType(adjPosition);
        }
        adjPosition -= mData.size();
        if (adjPosition < getFooterLayoutCount()) {
            return FOOTER_VIEW;
        }
        return LOADING_VIEW;
    }

    protected int getDefItemViewType(int position) {
        return 0;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        K holder;
        switch (viewType) {
            case HEADER_VIEW:
                holder = createBaseViewHolder(detach(mHeaderLayout));
                break;
            case FOOTER_VIEW:
                holder = createBaseViewHolder(detach(mFooterLayout));
                break;
            case EMPTY_VIEW:
                holder = createBaseViewHolder(detach(mEmptyLayout));
                break;
            case LOADING_VIEW:
                holder = createBaseViewHolder(newLoadMoreView(parent));
                break;
            default:
                holder = onCreateDefViewHolder(parent, viewType);
                bindItemClick(holder);
                break;
        }
        holder.setAdapter(this);
        return holder;
    }

    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, mLayoutResId);
    }

    protected K createBaseViewHolder(ViewGroup parent, int layoutResId) {
        return createBaseViewHolder(mLayoutInflater.inflate(layoutResId, parent, false));
    }

    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        Class<?> holderClass = findHolderClass();
        if (holderClass != null && holderClass != BaseViewHolder.class) {
            try {
                if (holderClass.isMemberClass() && !Modifier.isStatic(holderClass.getModifiers())) {
                    Constructor<?> c = holderClass.getDeclaredConstructor(holderClass.getEnclosingClass(), View.class);
                    c.setAccessible(true);
                    return (K) c.newInstance(this, view);
                }
                Constructor<?> c = holderClass.getDeclaredConstructor(View.class);
                c.setAccessible(true);
                return (K) c.newInstance(view);
            } catch (Exception e) {
                throw new IllegalStateException("Cannot create " + holderClass.getName(), e);
            }
        }
        return (K) new BaseViewHolder(view);
    }

    /** K as the subclass chain binds it, or null when it is not given as a class. */
    private Class<?> findHolderClass() {
        Class<?> c = getClass();
        while (c != null && c != BaseQuickAdapter.class) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                    if (arg instanceof Class && BaseViewHolder.class.isAssignableFrom((Class<?>) arg)) {
                        return (Class<?>) arg;
                    }
                    if (arg instanceof ParameterizedType) {
                        Type raw = ((ParameterizedType) arg).getRawType();
                        if (raw instanceof Class && BaseViewHolder.class.isAssignableFrom((Class<?>) raw)) {
                            return (Class<?>) raw;
                        }
                    }
                }
            }
            c = c.getSuperclass();
        }
        return null;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        autoLoadMore(position);
        switch (holder.getItemViewType()) {
            case HEADER_VIEW:
            case FOOTER_VIEW:
            case EMPTY_VIEW:
                break;
            case LOADING_VIEW:
                bindLoadMoreView(holder);
                break;
            default:
                convert(holder, getItem(position - getHeaderLayoutCount()));
                break;
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
        mContext = recyclerView.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            final GridLayoutManager.SpanSizeLookup old = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    if (type == HEADER_VIEW || type == FOOTER_VIEW || type == EMPTY_VIEW || type == LOADING_VIEW) {
                        return grid.getSpanCount();
                    }
                    return old == null ? 1 : old.getSpanSize(position);
                }
            });
        }
    }

    // ---- clicks ----

    private void bindItemClick(final K holder) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getLayoutPosition() - getHeaderLayoutCount();
                if (position < 0 || position >= mData.size()) {
                    return;
                }
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
                }
                for (RecyclerView.OnItemTouchListener l : touchListeners(holder.itemView)) {
                    if (l instanceof com.chad.library.adapter.base.listener.OnItemClickListener) {
                        ((com.chad.library.adapter.base.listener.OnItemClickListener) l)
                                .onSimpleItemClick(BaseQuickAdapter.this, v, position);
                    }
                }
            }
        });
    }

    /** Called by BaseViewHolder for views registered with addOnClickListener. */
    void dispatchItemChildClick(BaseViewHolder holder, View view) {
        int position = holder.getLayoutPosition() - getHeaderLayoutCount();
        if (position < 0 || position >= mData.size()) {
            return;
        }
        for (RecyclerView.OnItemTouchListener l : touchListeners(holder.itemView)) {
            if (l instanceof com.chad.library.adapter.base.listener.OnItemChildClickListener) {
                ((com.chad.library.adapter.base.listener.OnItemChildClickListener) l)
                        .onSimpleItemChildClick(this, view, position);
            }
        }
    }

    /** The item touch listeners of the RecyclerView holding itemView (the listener classes register there). */
    @SuppressWarnings("unchecked")
    private List<RecyclerView.OnItemTouchListener> touchListeners(View itemView) {
        RecyclerView rv = null;
        ViewParent p = itemView.getParent();
        if (p instanceof RecyclerView) {
            rv = (RecyclerView) p;
        } else {
            rv = mRecyclerView;
        }
        if (rv == null) {
            return new ArrayList<>();
        }
        try {
            Field f = RecyclerView.class.getDeclaredField("mOnItemTouchListeners");
            f.setAccessible(true);
            List<RecyclerView.OnItemTouchListener> list = (List<RecyclerView.OnItemTouchListener>) f.get(rv);
            return list == null ? new ArrayList<RecyclerView.OnItemTouchListener>() : new ArrayList<>(list);
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    // ---- helpers ----

    private LinearLayout newHolderLayout(View first) {
        LinearLayout layout = new LinearLayout(first.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    private static <V extends View> V detach(V view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
        return view;
    }

    private View newLoadMoreView(ViewGroup parent) {
        TextView text = new TextView(parent.getContext());
        int h = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                parent.getResources().getDisplayMetrics());
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h));
        text.setGravity(Gravity.CENTER);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        text.setTextColor(0xff999999);
        return text;
    }

    private void bindLoadMoreView(BaseViewHolder holder) {
        TextView text = (TextView) holder.itemView;
        text.setOnClickListener(null);
        switch (mLoadMoreStatus) {
            case STATUS_FAIL:
                text.setText("加载失败，点击重试");
                text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mLoadMoreStatus = STATUS_DEFAULT;
                        notifyItemChanged(getLoadMoreViewPosition());
                    }
                });
                break;
            case STATUS_LOADING:
                text.setText("正在加载...");
                break;
            case STATUS_END:
                text.setText("没有更多数据");
                break;
            default:
                text.setText("");
                break;
        }
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }
}
