/*
 * Binds grid options that show a name and a selection image. The image is chosen from each item's
 * own isSlect flag, and the row container is registered as a child-click target.
 */
package com.fenrono.windtalker.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.model.AnalyGridBean;

import java.util.List;

public class AnalyBaseAdapter extends BaseQuickAdapter<AnalyGridBean.GridItemName, BaseViewHolder>{
      private  int mSelectedPos=-1;
	     public AnalyBaseAdapter(int layoutResId, List<AnalyGridBean.GridItemName> data) {
		        super(layoutResId, data);
		    }
	    @Override
	    protected void convert(BaseViewHolder helper, AnalyGridBean.GridItemName item) {
		        // The container is registered for child clicks, so taps reach the adapter's
		        // child-click listener with the row position.
		        helper.setText(R.id.anal_grid_tv, item.getName())
		        		.addOnClickListener(R.id.anal_grid_rl);
		        // An unselected item shows edit_unselected and a selected one shows
		        // edit_havechosen. Because the state lives on each item, several items can show as
		        // chosen at once.
		        if (!item.isSlect()) {
		        	helper.setImageResource(R.id.anal_grid_iv, R.drawable.edit_unselected);
				}else {
					helper.setImageResource(R.id.anal_grid_iv, R.drawable.edit_havechosen);
				}
	    }

}
