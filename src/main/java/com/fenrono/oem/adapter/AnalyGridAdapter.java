/*
 * Plain list-view adapter over strings that marks the row whose position equals index as chosen.
 * setIndex stores the position and redraws all rows. getView recycles row views, keeping an
 * AnalyViewHolder in each view's tag. index starts at 0, so the first row shows as chosen until
 * setIndex is called; a value outside the list marks no row.
 */
package com.fenrono.oem.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenrono.oem.R;

import java.util.List;

public class AnalyGridAdapter extends BaseAdapter {

    private List<String> list;
    /**
     * Position of the chosen row; it is compared with each position in getView.
     */
    private int index;
    private Context context;

    /**
     * notifyDataSetChanged redraws every visible row, so the old mark disappears and the new one
     * appears.
     */
    public void setIndex(int index) {
        this.index = index;
        notifyDataSetChanged();
    }

    public AnalyGridAdapter(List<String> list, Context context){
        this.list=list;
        this.context=context;
    }

    @Override
    public int getCount() {

        return list.size();
    }

    @Override
    public Object getItem(int i) {

        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, because the strings carry no ids of their own.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        AnalyViewHolder viewHolder;
        // A new view is inflated only when there is none to reuse. The holder stored in the tag
        // saves the view lookups on later reuses.
        if (view == null) {
            // Inflated with a null parent, so layout params on the row's root are not applied.
            view = LayoutInflater.from(context).inflate(R.layout.analysic_child_item, null);
            viewHolder = new AnalyViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (AnalyViewHolder) view.getTag();
        }
        viewHolder.analGridTv.setText(list.get(i));
        // Both branches set the icon, so a reused view drops the earlier row's mark.
        if(index==i){
            viewHolder.analGridIv.setImageResource(R.drawable.edit_havechosen);
        }else{
            viewHolder.analGridIv.setImageResource(R.drawable.edit_unselected);
        }

        return view;
    }

      /**
       * The fields are package-private so the generated ViewBinder in this package can assign
       * them.
       */
      static class AnalyViewHolder {
        @Bind(R.id.anal_grid_tv)
          TextView analGridTv;
        @Bind(R.id.anal_grid_iv)
          ImageView analGridIv;
        @Bind(R.id.anal_grid_rl)
          RelativeLayout analGridRl;
        AnalyViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
