/*
 * Binds each location result to a row showing its title and an address built from city, ad and
 * snippet. Both texts are then passed, with the pattern given at construction, to
 * TextShowUitls.highlight, and the row area is registered as a click target.
 */
package com.fenrono.oem.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrono.oem.R;
import com.fenrono.oem.model.LocationAddress;
import com.fenrono.oem.util.TextShowUitls;

import java.util.List;

public class LoactionAddressAdapter  extends BaseQuickAdapter<LocationAddress, BaseViewHolder> {
    /**
     * Pattern fixed at construction; every row is highlighted against this same value.
     */
    private String  patter;
    public LoactionAddressAdapter(int layoutResId, List<LocationAddress> data, String pater) {
        super(layoutResId, data);
        patter = pater;
    }

    @Override
    protected void convert(BaseViewHolder helper, LocationAddress item) {
        String titleName = item.getTitleName();
        // String concatenation turns any null part into the text "null".
        String addressName = item.getCityName()+item.getAd()+item.getSnippet();
        helper.setText(R.id.poi_field_id,titleName).
                setText(R.id.poi_value_id,addressName).
                addOnClickListener(R.id.query_item_rl);

        TextView mTitleTv = helper.getView(R.id.poi_field_id);
        TextView mAddressTv = helper.getView(R.id.poi_value_id);
        TextShowUitls.highlight(mTitleTv,titleName,patter);
        TextShowUitls.highlight(mAddressTv,addressName,patter);


    }
}
