/*
 * Backs a list of attribute values, each shown as a name with a checkbox, with no highlighted row.
 * Row views are recycled through a ViewHolder kept in the view tag. Each checkbox change is
 * recorded both in a position-keyed map and in the bean's check flag. The map restores the box
 * when a row is redrawn, and the beans carry the selection to whatever reads the list.
 */
package com.fenrono.oem.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.fenrono.oem.R;
import com.fenrono.oem.model.SecondAttributFilterBean;

import java.util.List;

public class SelectNextFieldAdapter extends BaseAdapter {
    private Context context;
    private List<SecondAttributFilterBean.DataBean.NextBean> list;
    /**
     * Only checked positions are stored. Unchecking deletes the key, and an absent key reads as
     * false, so rows start unchecked.
     */
    private SparseBooleanArray hashMap;
    private int index;
    public SelectNextFieldAdapter(Context context, List<SecondAttributFilterBean.DataBean.NextBean> list,int index) {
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
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.group_select_new_item, null);
            viewHolder.keyName = convertView.findViewById(R.id.group_new_tv);
            viewHolder.checkBox = convertView.findViewById(R.id.group_new_iv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.keyName.setText(list.get(position).getName());
        final int newPosition = position;
        // Set before setChecked so that the restore below triggers this position's listener.
        // Otherwise the listener left on a recycled view from another row would run and write this
        // row's state under that other position.
        viewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                                               @Override
                                                               public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                                                   if(isChecked){
                                                                       hashMap.put(newPosition, isChecked);
                                                                       list.get(newPosition).setCheck(true);
                                                                   }else{
                                                                       hashMap.delete(newPosition);
                                                                       list.get(newPosition).setCheck(false);
                                                                   }
                                                               }
                                                           }
        );
        // If the box's state changes here, the listener runs and writes the value just read back
        // into the map and the bean, so the two stay equal.
        viewHolder.checkBox.setChecked(hashMap.get(newPosition));
        return convertView;
    }
    class ViewHolder {
        TextView keyName ;
        CheckBox checkBox ;
    }

}
