package com.fenrono.oem.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrono.oem.R;

import java.util.List;

/**
 * 多选列表的共用部分：每行显示名称，选中的打勾。保存的是传入列表的引用，勾选状态在 bean 上，由页面切换。
 */
public abstract class CheckListAdapter<T> extends BaseAdapter {
    private final Context context;
    private List<T> list;

    protected CheckListAdapter(List<T> list, Context context) {
        this.list = list;
        this.context = context;
    }

    /**
     * 换成另一组数据并刷新
     */
    public void setData(List<T> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    protected abstract String getName(T item);

    protected abstract boolean isSelected(T item);

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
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
            holder.nameTv = convertView.findViewById(R.id.name_tv);
            holder.selectImg = convertView.findViewById(R.id.select_img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        T bean = list.get(position);
        holder.nameTv.setText(getName(bean));
        holder.selectImg.setImageResource(isSelected(bean) ? R.drawable.edit_havechosen : R.drawable.edit_unselected);
        return convertView;
    }

    static class ViewHolder {
        TextView nameTv;
        ImageView selectImg;
    }
}
