package com.fenrono.oem.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrono.oem.R;
import com.fenrono.oem.model.AllCityData;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市多选列表（当前省份的市）：每行显示市名，选中的打勾
 */
public class CityAdapter extends BaseAdapter {
    private Context context;
    private List<AllCityData.ShiBean> list = new ArrayList<>();

    public CityAdapter(Context context) {
        this.context = context;
    }

    /**
     * 换成另一个省份的市并刷新；保存的是传入列表的引用，勾选直接改在 bean 上
     */
    public void setData(List<AllCityData.ShiBean> list) {
        this.list = list == null ? new ArrayList<AllCityData.ShiBean>() : list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public AllCityData.ShiBean getItem(int position) {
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
        AllCityData.ShiBean bean = list.get(position);
        holder.nameTv.setText(bean.getName());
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
