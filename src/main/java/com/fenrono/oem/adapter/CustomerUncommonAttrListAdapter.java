/*
 * Shows a customer's extra attributes in a BaseAdapter list, one row per attribute, with the
 * attribute name in one text view and its value in the other. Rows are recycled through a
 * ButterKnife-bound ViewHolder kept as the view's tag. setNewData swaps the backing list and asks
 * the list to redraw. Values pass through two key-specific rules: a "mobile" value containing an
 * asterisk is replaced by fixed labels, and a "stage_id" code is mapped to a stage name.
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

public class CustomerUncommonAttrListAdapter extends BaseAdapter {
    private List<CustomerData.DataBean.UncommonAttrListBean> uncommonAttrListBean;
    private Context context;


    public CustomerUncommonAttrListAdapter(Context context, List<CustomerData.DataBean.UncommonAttrListBean> uncommonAttrListBean) {
        this.context = context;
        this.uncommonAttrListBean = uncommonAttrListBean;
    }

    /**
     * Replaces the list reference rather than its contents, then notifies observers so that every
     * visible row is rebound from the new list.
     */
    public void setNewData(List<CustomerData.DataBean.UncommonAttrListBean> uncommonAttrListBean){
        this.uncommonAttrListBean=uncommonAttrListBean;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return uncommonAttrListBean.size() == 0 ? 0 : uncommonAttrListBean.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A row is inflated only when no recycled view is supplied. The holder is stored as the
        // tag so that later calls reuse its bound text views.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.customer_info_adapter, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.cusomInfoEditTv.setText(uncommonAttrListBean.get(position).getAttrName());

        // equals is called on the key itself, so each attribute needs a non-null key. A mobile
        // value such as one containing "*" turns the name into "手机号" and the value into "已加密"
        // instead of showing the digits.
        if(uncommonAttrListBean.get(position).getAttrKey().equals("mobile")){
            if (uncommonAttrListBean.get(position).getContentvalue() != null) {
                if (uncommonAttrListBean.get(position).getContentvalue().contains("*")) {
                    viewHolder.cusomInfoEditTv.setText("手机号");
                    viewHolder.cusomInfoInputTv.setText("已加密");
                } else {
                    viewHolder.cusomInfoInputTv.setText(uncommonAttrListBean.get(position).getContentvalue());
                }
            } else {
                viewHolder.cusomInfoInputTv.setText(uncommonAttrListBean.get(position).getContentvalue());
            }
        }else {
            viewHolder.cusomInfoInputTv.setText(uncommonAttrListBean.get(position).getContentvalue());
        }
        // This runs after the value has already been set. For stage_id, the codes 1, 2, 4 or 6
        // overwrite it with a stage label, and any other non-null code keeps the raw value set
        // above.
        if (uncommonAttrListBean.get(position).getAttrKey().equals("stage_id")) {
            if (uncommonAttrListBean.get(position).getContentvalue() != null) {
                if (uncommonAttrListBean.get(position).getContentvalue().equals("1")) {
                    viewHolder.cusomInfoInputTv.setText("新客户");
                } else if (uncommonAttrListBean.get(position).getContentvalue().equals("2")) {
                    viewHolder.cusomInfoInputTv.setText("初级接触");
                } else if (uncommonAttrListBean.get(position).getContentvalue().equals("4")) {
                    viewHolder.cusomInfoInputTv.setText("意向线索");
                } else if (uncommonAttrListBean.get(position).getContentvalue().equals("6")) {
                    viewHolder.cusomInfoInputTv.setText("成交客户");
                }
            } else {
                viewHolder.cusomInfoInputTv.setText(uncommonAttrListBean.get(position).getContentvalue());
            }
        }

        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.cusom_info_edit_tv)
        TextView cusomInfoEditTv;
        @Bind(R.id.cusom_info_input_tv)
        TextView cusomInfoInputTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
