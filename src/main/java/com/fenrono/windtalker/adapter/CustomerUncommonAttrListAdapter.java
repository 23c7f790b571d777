/*
 * Lists a customer's extra attributes as label and value rows in a plain BaseAdapter, inflating a
 * row once and reusing it through a holder kept in the view tag. Most rows show the attribute name
 * and raw value. The mobile attribute hides a masked number behind fixed texts, and the stage
 * attribute turns known stage codes into stage names. setNewData swaps the backing list and asks
 * the list view to redraw.
 */
package com.fenrono.windtalker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenrono.windtalker.R;
import com.fenrono.windtalker.model.CustomerData;

import java.util.List;

// 客户详情 uncommonAttrList item
public class CustomerUncommonAttrListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Must not be null, since getCount calls size() on it directly.
     */
    private List<CustomerData.DataBean.UncommonAttrListBean>  uncommonAttrListBean;
    public CustomerUncommonAttrListAdapter(Context context,
            List<CustomerData.DataBean.UncommonAttrListBean> uncommonAttrListBean) {
        this.context = context;
        this.uncommonAttrListBean = uncommonAttrListBean;
    }
    public void setNewData(List<CustomerData.DataBean.UncommonAttrListBean>  uncommonAttrListBean) {
        this.uncommonAttrListBean = uncommonAttrListBean;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        // Both branches of the conditional return the list size, so an empty list gives 0 and a
        // list of 5 gives 5.
        return uncommonAttrListBean.size() == 0? 0: uncommonAttrListBean.size();
    }

    @Override
    public Object getItem(int i) {
        // Every position returns null here, so code that needs an attribute must read the list
        // itself.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if(convertView==null){
            // With a null parent the root layout params from the row XML are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.customer_info_adapter,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        holder.cusomInfoEditTv.setText(uncommonAttrListBean.get(i).getAttrName());
        // getAttrKey must be non-null because equals is called on it. A mobile value containing
        // "*" counts as masked, so both the label and the value are replaced with fixed texts
        // instead of showing the digits.
        if(uncommonAttrListBean.get(i).getAttrKey().equals("mobile")){
            if(uncommonAttrListBean.get(i).getContentvalue()!=null){
                if(uncommonAttrListBean.get(i).getContentvalue().contains("*")){
                    holder.cusomInfoEditTv.setText("手机号");
                    holder.cusomInfoInputTv.setText("已加密");
                }else{
                    holder.cusomInfoInputTv.setText(uncommonAttrListBean.get(i).getContentvalue());
                }
            }else{
                holder.cusomInfoInputTv.setText(uncommonAttrListBean.get(i).getContentvalue());
            }

        }else{
            holder.cusomInfoInputTv.setText(uncommonAttrListBean.get(i).getContentvalue());
        }

        // This runs after the value was already set above, so for stage rows it overwrites it.
        // Codes "1", "2", "4" and "6" get a stage name, and any other code keeps its raw value, so
        // "3" stays "3".
        if(uncommonAttrListBean.get(i).getAttrKey().equals("stage_id")){
            if(uncommonAttrListBean.get(i).getContentvalue()!=null){
                if(uncommonAttrListBean.get(i).getContentvalue().equals("1")){
                    holder.cusomInfoInputTv.setText("新客户");
                }
                else if(uncommonAttrListBean.get(i).getContentvalue().equals("2")){
                    holder.cusomInfoInputTv.setText("初级接触");
                }
                else if(uncommonAttrListBean.get(i).getContentvalue().equals("4")){
                    holder.cusomInfoInputTv.setText("意向线索");
                }
                else if(uncommonAttrListBean.get(i).getContentvalue().equals("6")){
                    holder.cusomInfoInputTv.setText("成交客户");
                }
            }else{
                holder.cusomInfoInputTv.setText(uncommonAttrListBean.get(i).getContentvalue());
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
