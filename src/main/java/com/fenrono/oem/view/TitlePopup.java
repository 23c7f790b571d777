package com.fenrono.oem.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.fenrono.oem.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 标题栏右上的弹出菜单：addAction 按顺序加入菜单项，点击回调 (文字, 位置) 后关闭
 */
public class TitlePopup extends PopupWindow {
    private Context mContext;
    private ListView mListView;
    private List<String> mActionList = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;
    private OnPopItemOnClickListener mItemOnClickListener;

    public interface OnPopItemOnClickListener {
        void onItemClick(String item, int position);
    }

    public TitlePopup(Context context, int width, int height) {
        super(context);
        this.mContext = context;
        setWidth(width);
        setHeight(height);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
        View view = LayoutInflater.from(context).inflate(R.layout.title_popup, null);
        setContentView(view);
        setAnimationStyle(R.style.popwin_anim_style);
        mListView = view.findViewById(R.id.title_list);
        mAdapter = new ArrayAdapter<>(context, R.layout.title_popup_item, R.id.txt_title, mActionList);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismiss();
                if (mItemOnClickListener != null) {
                    mItemOnClickListener.onItemClick(mActionList.get(position), position);
                }
            }
        });
    }

    public void addAction(String action) {
        if (action != null) {
            mActionList.add(action);
            mAdapter.notifyDataSetChanged();
        }
    }

    public void setItemOnClickListener(OnPopItemOnClickListener onItemOnClickListener) {
        this.mItemOnClickListener = onItemOnClickListener;
    }

    /**
     * 显示在 view 的正下方
     */
    public void show(View view) {
        if (isShowing()) {
            dismiss();
        } else {
            showAsDropDown(view);
        }
    }
}
