/*
 * Lists customer attributes as name/value rows, reusing row views through a ViewHolder stored as
 * the view tag. Each row first shows the raw attribute name and value, and then two keys get
 * special text: masked mobile numbers and numeric stage codes. setNewData swaps the whole list and
 * redraws.
 */
package com.fenrono.oem.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenrono.oem.R;
import com.fenrono.oem.model.CustomerData;

import java.util.List;

public class CustomerInfoAdapter extends BaseAdapter {
    private Context context;
    private List<CustomerData.DataBean.CommonAttrListBean>commonAttrList;


    public CustomerInfoAdapter(Context context, List<CustomerData.DataBean.CommonAttrListBean> commonAttrList) {
        this.context = context;
        this.commonAttrList = commonAttrList;

    }
    /**
     * Keeps the passed list itself rather than a copy, so later changes to that list appear on the
     * next redraw.
     */
    public void setNewData(List<CustomerData.DataBean.CommonAttrListBean> list) {
        this.commonAttrList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return commonAttrList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A new row is inflated and given a holder only when no recycled view is offered;
        // otherwise the holder stored on the view is reused.
        if (convertView == null) {//如果第一次初始化
            convertView = LayoutInflater.from(context).inflate(R.layout.customer_info_adapter, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);//绑定ViewHolder对象
        } else {
            holder = (ViewHolder) convertView.getTag();//取出ViewHolder对象
        }

        // A mobile value containing "*" counts as masked, so the name becomes "手机号" and the value
        // "已加密". Any other mobile value, a null value, and every other key show the raw name and
        // value.
        if (commonAttrList.get(i).getAttrKey().equals("mobile")) {//电话号码
            if (commonAttrList.get(i).getContentvalue() != null) {//不为空
                if (commonAttrList.get(i).getContentvalue().contains("*")) {//包含
                    holder.cusomInfoEditTv.setText("手机号");// 显示名称
                    holder.cusomInfoInputTv.setText("已加密");//显示已加密
                } else {//不包含
                    holder.cusomInfoEditTv.setText(commonAttrList.get(i).getAttrName());// 显示名称
                    holder.cusomInfoInputTv.setText(commonAttrList.get(i).getContentvalue());//显示内容
                }

            } else {
                holder.cusomInfoEditTv.setText(commonAttrList.get(i).getAttrName());// 显示名称
                holder.cusomInfoInputTv.setText(commonAttrList.get(i).getContentvalue());//显示内容为空
            }

        } else {
            holder.cusomInfoEditTv.setText(commonAttrList.get(i).getAttrName());// 显示名称
            holder.cusomInfoInputTv.setText(commonAttrList.get(i).getContentvalue());//显示内容
        }


        // Runs after the generic block so it can overwrite the value text. Codes 1, 2, 4 and 6 map
        // to stage labels; "4" shows "意向线索", while any other code, such as "3", keeps the raw "3".
        if (commonAttrList.get(i).getAttrKey().equals("stage_id")) {
            if (commonAttrList.get(i).getContentvalue() != null) {
                if (commonAttrList.get(i).getContentvalue().equals("1")) {
                    holder.cusomInfoInputTv.setText("新客户");
                } else if (commonAttrList.get(i).getContentvalue().equals("2")) {
                    holder.cusomInfoInputTv.setText("初级接触");
                } else if (commonAttrList.get(i).getContentvalue().equals("4")) {
                    holder.cusomInfoInputTv.setText("意向线索");

                } else if (commonAttrList.get(i).getContentvalue().equals("6")) {
                    holder.cusomInfoInputTv.setText("成交客户");

                }
            } else {
                holder.cusomInfoEditTv.setText(commonAttrList.get(i).getAttrName());// 显示名称
                holder.cusomInfoInputTv.setText(commonAttrList.get(i).getContentvalue());//显示内容为空
            }
        }

        return convertView;
    }


    class ViewHolder {
        @Bind(R.id.cusom_info_edit_tv)
        TextView cusomInfoEditTv;
        @Bind(R.id.cusom_info_input_tv)
        TextView cusomInfoInputTv;


        ViewHolder (View view) {
          ButterKnife.bind(this, view);
        }
    }
}
