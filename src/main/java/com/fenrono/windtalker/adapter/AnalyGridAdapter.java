/*
 * A plain grid adapter over a list of strings in which a single position, index, shows the chosen
 * image and every other position shows the unselected one. setIndex moves the selection and asks
 * the grid to redraw. index starts at 0, so the first item appears chosen until setIndex is
 * called. A value outside the list, such as -1, leaves nothing chosen.
 */
package com.fenrono.windtalker.adapter;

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

import com.fenrono.windtalker.R;

import java.util.List;

public class AnalyGridAdapter extends BaseAdapter {
	private List<String> list;
	private Context context;
	private int index;
	/**
	 * Setting the new index and then calling notifyDataSetChanged makes getView redraw every
	 * visible cell against it.
	 */
	public void setIndex(int index){
		this.index=index;
		notifyDataSetChanged();
	}
	public AnalyGridAdapter(List<String> list,Context context) {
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
		// The position doubles as the id, since plain strings carry no id of their own.
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		AnalyGridAdapter.AnalyViewHolder viewHolder = null;
		// Standard view reuse: a layout is inflated only when the grid has no view to recycle, and
		// its holder is kept in the view's tag for later binds.
		if (view==null){
			view= LayoutInflater.from(context).inflate(R.layout.analysic_child_item,null);
			viewHolder=new AnalyGridAdapter.AnalyViewHolder(view);
			view.setTag(viewHolder);
		}else {
			viewHolder= (AnalyGridAdapter.AnalyViewHolder) view.getTag();
		}
		viewHolder.analGridTv.setText(list.get(i));
		// Example: after setIndex(2), only position 2 gets edit_havechosen, and positions 0, 1, 3
		// and the rest get edit_unselected.
		if (index==i){
			viewHolder.analGridIv.setImageResource(R.drawable.edit_havechosen);
		}
		else{
			viewHolder.analGridIv.setImageResource(R.drawable.edit_unselected);
		}
		return view;
	}
	/**
	 * Holds the looked-up views of one cell so getView does not search the layout on every bind.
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
