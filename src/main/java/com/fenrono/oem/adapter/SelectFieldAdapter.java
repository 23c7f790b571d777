/*
 * Backs a list of attribute values in which each row shows a name and a checkbox, and one row can
 * be highlighted. getView recycles rows through a ViewHolder kept in the view tag. It then rebinds
 * the name and restores the checkbox from a position-keyed map, which the checkbox listener keeps
 * in step with each bean's check flag. setSelectedPosition only stores which row to highlight, and
 * getView reads it when it draws.
 */
package com.fenrono.oem.adapter;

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

import com.fenrono.oem.R;
import com.fenrono.oem.model.SecondAttributFilterBean;

import java.util.List;

public class SelectFieldAdapter extends BaseAdapter {
    private Context context;
    private List<SecondAttributFilterBean.DataBean.NextBean> list;
    private List<Boolean> booleanList;
    /**
     * Holds checked positions only. Ticking stores true, unticking deletes the key, and a missing
     * key reads as false, so every row starts unchecked until the user ticks it.
     */
    private SparseBooleanArray hashMap ;
    private int index;
    /**
     * -1 matches no position, so no row is drawn white until setSelectedPosition is called. A new
     * value shows when rows are next drawn.
     */
    private int selectedPosition = -1;
    public SelectFieldAdapter(Context context, List<SecondAttributFilterBean.DataBean.NextBean> list,int index) {
        this.context = context;
        this.list = list;
        this.index = index;
        hashMap = new SparseBooleanArray();
    }
    @Override
    public int getCount() {
        return list.size() ;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
    public void setSelectedPosition(int position) {
        selectedPosition = position;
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
        // The listener is replaced before setChecked below. Restoring the state on a recycled view
        // then fires this row's listener. It does not fire the previous row's listener, which
        // would write this state under the old position.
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
        viewHolder.checkBox.setChecked(hashMap.get(newPosition));
        // For example, with selectedPosition 2, row 2 is drawn white and every other row light
        // grey.
        if (selectedPosition  == position) {
            convertView.setBackgroundColor(Color.WHITE);
        }else {
            convertView.setBackgroundColor(Color.parseColor("#F5F5F5"));

        }

        return convertView;
    }
    class ViewHolder {
        TextView keyName ;
        CheckBox checkBox ;
    }
}
