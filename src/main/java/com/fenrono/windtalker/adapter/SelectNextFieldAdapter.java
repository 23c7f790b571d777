/*
 * Shows NextBean entries in a BaseAdapter list, one row per entry with its name and a checkbox.
 * Which positions are checked is tracked in a SparseBooleanArray, and every toggle also sets the
 * item's check flag, so the caller reads the selection back from the list it passed in.
 */
package com.fenrono.windtalker.adapter;

import android.content.Context;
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

public class SelectNextFieldAdapter extends BaseAdapter {
    private Context context;
    private List<SecondAttributFilterBean.DataBean.NextBean> list;
    /**
     * Holds only checked positions; get returns false for any position never checked or since
     * unchecked.
     */
    private SparseBooleanArray hashMap;
    private int index;

    public SelectNextFieldAdapter(Context context, List<SecondAttributFilterBean.DataBean.NextBean> list, int index) {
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

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;

        final int new_position = position;

        // Inflate and cache child lookups only when no recycled row is offered.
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
        // Setting the listener before setChecked below means the restore fires against this
        // position's state, not the one the recycled view was bound to earlier, so restoring never
        // disturbs another row's selection.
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

        return view;
    }

    class ViewHolder {
        TextView keyName;
        CheckBox checkBox;

    }
}
