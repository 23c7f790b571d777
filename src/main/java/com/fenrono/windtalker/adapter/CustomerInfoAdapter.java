/*
 * Shows customer attributes in a ListView as name and value pairs, caching the row's ViewHolder in
 * the view's tag for reuse. Two attribute keys are handled specially. A mobile value containing an
 * asterisk is replaced by a fixed label pair, and stage_id codes 1, 2, 4 and 6 are replaced by
 * stage labels. setNewData swaps in a new list and redraws.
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

public class CustomerInfoAdapter extends BaseAdapter{
    private Context context;

    private List<CustomerData.DataBean.CommonAttrListBean> commonAttrList;

    public CustomerInfoAdapter(Context context, List<CustomerData.DataBean.CommonAttrListBean> commonAttrList) {
        this.context = context;
        this.commonAttrList = commonAttrList;
    }

    /**
     * The adapter keeps the given list reference and then notifies the ListView so every visible
     * row rebinds.
     */
    public void setNewData(List<CustomerData.DataBean.CommonAttrListBean> commonAttrListBeen) {
        this.commonAttrList = commonAttrListBeen;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The list must be non-null, since its size is read directly.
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
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            // Rows are inflated without a parent and bound through the ViewHolder.
            view = LayoutInflater.from(context).inflate(R.layout.customer_info_adapter, null);
            viewHolder = new ViewHolder(view);
            // The holder is stored in the view's tag so a recycled row skips inflation and
            // binding.
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // getAttrKey must be non-null. A mobile value containing an asterisk, such as a partly
        // masked number, shows a fixed name and a fixed value label; any other mobile value, null
        // included, shows the raw name and value.
        if (commonAttrList.get(i).getAttrKey().equals("mobile")){
            if (commonAttrList.get(i).getContentvalue()!=null) {
                if (commonAttrList.get(i).getContentvalue().contains("*")) {
                    viewHolder.cusomInfoEditTv.setText("手机号");
                    viewHolder.cusomInfoInputTv.setText("已加密");
                } else {
                    viewHolder.cusomInfoEditTv.setText(commonAttrList.get(i).getAttrName());
                    viewHolder.cusomInfoInputTv.setText(commonAttrList.get(i).getContentvalue());
                }
            }else{
                viewHolder.cusomInfoEditTv.setText(commonAttrList.get(i).getAttrName());
                viewHolder.cusomInfoInputTv.setText(commonAttrList.get(i).getContentvalue());
            }
        }else{
            viewHolder.cusomInfoEditTv.setText(commonAttrList.get(i).getAttrName());
            viewHolder.cusomInfoInputTv.setText(commonAttrList.get(i).getContentvalue());
        }


        // This runs after the name and value are set above, so it only overwrites the value. For
        // example, code 4 shows its stage label, while an unlisted code such as 3 keeps the raw
        // value set above.
        if (commonAttrList.get(i).getAttrKey().equals("stage_id")){
            if (commonAttrList.get(i).getContentvalue()!=null) {
                if (commonAttrList.get(i).getContentvalue().equals("1")) {
                    viewHolder.cusomInfoInputTv.setText("新客户");
                } else if (commonAttrList.get(i).getContentvalue().equals("2")) {
                    viewHolder.cusomInfoInputTv.setText("初级接触");
                } else if (commonAttrList.get(i).getContentvalue().equals("4")) {
                    viewHolder.cusomInfoInputTv.setText("意向线索");
                } else if (commonAttrList.get(i).getContentvalue().equals("6")) {
                    viewHolder.cusomInfoInputTv.setText("成交客户");
                }
            }else{
                viewHolder.cusomInfoEditTv.setText(commonAttrList.get(i).getAttrName());
                viewHolder.cusomInfoInputTv.setText(commonAttrList.get(i).getContentvalue());
            }
        }

        return view;
    }

    /**
     * Both fields are filled by ButterKnife.bind through the matching binder class, which fails if
     * either id is missing from the row layout.
     */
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
