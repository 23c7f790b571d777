/*
 * Feeds a BaseAdapter list of NextBean entries, one row each with the entry's name and a checkbox,
 * and can highlight one row. Checked positions are kept in a SparseBooleanArray, and each toggle
 * also writes the item's check flag, so the list passed in ends up holding the selection.
 * setSelectedPosition only stores the position; the caller must call notifyDataSetChanged for rows
 * to redraw.
 */
package com.fenrono.windtalker.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.fenrono.windtalker.R;
import com.fenrono.windtalker.model.SecondAttributFilterBean;

import java.util.List;

public class SelectFieldAdapter extends BaseAdapter {
    private Context context;
    private List<SecondAttributFilterBean.DataBean.NextBean> list;
    /**
     * Checked positions only; a missing key reads as false, so unchecking deletes the key rather
     * than storing false.
     */
    private SparseBooleanArray hashMap;
    private int index;

    /**
     * -1 matches no row, so nothing is highlighted until setSelectedPosition is called.
     */
    private int selectedPosition = -1;// 选中的位置
    private List<Boolean> booleanList;
    public SelectFieldAdapter(Context context, List<SecondAttributFilterBean.DataBean.NextBean> list, int index) {
        this.context = context;
        this.list = list;
        this.index = index;
        hashMap = new SparseBooleanArray();
    }

    @Override
    public int getCount() {

        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }
    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;

        final int new_position = position;

        // A null view means there is no row to reuse, so one is inflated and its children cached
        // in the tag; otherwise the cached lookups are reused.
        if (view == null) {
            viewHolder = new ViewHolder();

            view = LayoutInflater.from(context).inflate(R.layout.group_select_new_item, null);
            viewHolder.keyName = (TextView) view.findViewById(R.id.group_new_tv);
            viewHolder.checkBox = (CheckBox) view.findViewById(R.id.group_new_iv);

            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        viewHolder.keyName.setText(list.get(position).getName());

        // The listener is replaced before setChecked restores the state below, so that call fires
        // for this row's position and not for the position the reused view showed before, whose
        // record would otherwise be overwritten.
        viewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {


                if (isChecked) {
                    hashMap.put(new_position, isChecked);
                    list.get(new_position).setCheck(true);

                } else {
                    hashMap.delete(new_position);
                    list.get(new_position).setCheck(false);

                }
            }
        });
        viewHolder.checkBox.setChecked(hashMap.get(new_position)); //根据记录恢复CheckBox的选中状态


        //高亮选中的位置
        if (selectedPosition == position) {
            // Every row that is not selected is set back to grey, which also removes a white
            // highlight left on a reused view.
            view.setBackgroundColor(Color.WHITE);
        } else {
            view.setBackgroundColor(Color.parseColor("#F5F5F5"));
        }



        return view;
    }

    class ViewHolder {
        TextView keyName;
        CheckBox checkBox;

    }
}
