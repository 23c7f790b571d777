package com.fenrono.oem.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrono.oem.R;
import com.fenrono.oem.model.ClueNeedConditionData;

import java.util.List;

/**
 * 产出条件多选列表：每行显示属性名，选中的打勾
 */
public class OutConditionAdapter extends BaseAdapter {
    private Context context;
    private List<ClueNeedConditionData.DataBean.OutListBean> list;

    public OutConditionAdapter(List<ClueNeedConditionData.DataBean.OutListBean> list, Context context) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_tag_select, parent, false);
            holder = new ViewHolder();
            holder.nameTv = (TextView) convertView.findViewById(R.id.name_tv);
            holder.selectImg = (ImageView) convertView.findViewById(R.id.select_img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ClueNeedConditionData.DataBean.OutListBean bean = list.get(position);
        holder.nameTv.setText(bean.getAttrName());
        if (bean.isSelected()) {
            holder.selectImg.setImageResource(R.drawable.edit_havechosen);
        } else {
            holder.selectImg.setImageResource(R.drawable.edit_unselected);
        }
        return convertView;
    }

    static class ViewHolder {
        TextView nameTv;
        ImageView selectImg;
    }
}
