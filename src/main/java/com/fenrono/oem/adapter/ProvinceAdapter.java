package com.fenrono.oem.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenrono.oem.R;
import com.fenrono.oem.model.AllCityData;

import java.util.List;

/**
 * 省份列表：当前选中的省份白底高亮，其余灰底
 */
public class ProvinceAdapter extends BaseAdapter {
    private Context context;
    private List<AllCityData> list;
    private int selectedPosition = -1;

    public ProvinceAdapter(Context context, List<AllCityData> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * 只记下位置，刷新由调用方决定
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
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
        TextView nameTv;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_province, parent, false);
            nameTv = convertView.findViewById(R.id.name_tv);
            convertView.setTag(nameTv);
        } else {
            nameTv = (TextView) convertView.getTag();
        }
        nameTv.setText(list.get(position).getName());
        if (position == selectedPosition) {
            convertView.setBackgroundColor(context.getResources().getColor(R.color.white));
            nameTv.setTextColor(context.getResources().getColor(R.color.selectedcolor));
        } else {
            convertView.setBackgroundColor(context.getResources().getColor(R.color.grey));
            nameTv.setTextColor(context.getResources().getColor(R.color.az_color));
        }
        return convertView;
    }
}
