/*
 * Binds location search results to rows that show the place title and a combined address, then
 * highlights the query pattern given at construction in both texts. Taps on the row container go
 * through the adapter's child-click listener.
 */
package com.fenrono.windtalker.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.model.LocationAddress;
import com.fenrono.windtalker.util.TextShowUitls;

import java.util.List;

public class LoactionAddressAdapter extends BaseQuickAdapter<LocationAddress, BaseViewHolder> {
    /**
     * The search text to highlight; it is fixed for the adapter's lifetime.
     */
    private String patter;
    public LoactionAddressAdapter(int layoutResId, List<LocationAddress> data,String patter) {
        super(layoutResId, data);

        this.patter = patter;
    }

    @Override
    protected void convert(BaseViewHolder helper, LocationAddress item) {
        String tag = item.getTitleName();
        // City name, getAd() and snippet are joined with no separator between them.
        String address = item.getCityName()+item.getAd()+item.getSnippet();


        helper.setText(R.id.poi_field_id,tag)
                .setText(R.id.poi_value_id,address)
                .addOnClickListener(R.id.query_item_rl);
        TextView tagText = helper.getView(R.id.poi_field_id);
        TextView addreeText = helper.getView(R.id.poi_value_id);


        TextShowUitls.highlight(tagText,tag,patter);
        TextShowUitls.highlight(addreeText,address,patter);
    }
}
