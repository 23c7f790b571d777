package com.fenrono.oem.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenrono.oem.R;
import com.fenrono.oem.model.GroupDefinedBean;

import java.util.List;

/**
 * 群组条件网格：每格左边是条件项，右边是条件值
 */
public class GroupDefineTermAdapter extends BaseAdapter {
    private Context context;
    private List<GroupDefinedBean> list;

    public GroupDefineTermAdapter(List<GroupDefinedBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.customer_info_adapter, parent, false);
            holder = new ViewHolder();
            holder.itemTv = convertView.findViewById(R.id.cusom_info_edit_tv);
            holder.nameTv = convertView.findViewById(R.id.cusom_info_input_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.itemTv.setText(list.get(position).getItem());
        holder.nameTv.setText(list.get(position).getName());
        return convertView;
    }

    static class ViewHolder {
        TextView itemTv;
        TextView nameTv;
    }
}
