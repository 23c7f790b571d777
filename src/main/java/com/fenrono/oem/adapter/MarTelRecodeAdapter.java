/*
 * Binds each telemarketing call record to a row: a result icon, the remark, customer name, start
 * time and call duration, with click targets for the name, the recording and the call button. The
 * outside-set canCallPhone flag decides whether the call button and two divider views show when no
 * recording or explain notice applies. Every branch sets visibility explicitly, so recycled rows
 * don't carry over state.
 */
package com.fenrono.oem.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrono.oem.R;
import com.fenrono.oem.model.MarTelRecodeBean;

import java.util.List;

public class MarTelRecodeAdapter extends BaseQuickAdapter<MarTelRecodeBean.DataBean.PageDataBean.ListBean, BaseViewHolder> {

    /**
     * Read only inside convert, so rows already on screen keep the old value until they are bound
     * again.
     */
    private boolean canCallPhone;

    public boolean isCanCallPhone() {
        return canCallPhone;
    }

    public void setCanCallPhone(boolean canCallPhone) {
        this.canCallPhone = canCallPhone;
    }

    public MarTelRecodeAdapter(int layoutResId, List<MarTelRecodeBean.DataBean.PageDataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MarTelRecodeBean.DataBean.PageDataBean.ListBean item) {
        // Appending "" turns a null result into "null", which matches none of the four names and
        // hides the icon.
        String rvName = item.getResultResponseName() + "";
        if (rvName.equals("待沟通")) {
            helper.setVisible(R.id.call_otype_img, true).setImageResource(R.id.call_otype_img, R.drawable.marketing_waiting);
        } else if (rvName.equals("有意向")) {
            helper.setVisible(R.id.call_otype_img, true).setImageResource(R.id.call_otype_img, R.drawable.marketing_intentional);
        } else if (rvName.equals("已购买")) {
            helper.setVisible(R.id.call_otype_img, true).setImageResource(R.id.call_otype_img, R.drawable.marketing_already_purchased);
        } else if (rvName.equals("拒绝")) {
            helper.setVisible(R.id.call_otype_img, true).setImageResource(R.id.call_otype_img, R.drawable.marketing_refuse);
        } else {
            helper.setVisible(R.id.call_otype_img, false);
        }

        // A null remark is blanked rather than left with the recycled row's text.
        if (item.getRemark() == null) {
            helper.setText(R.id.market_otel_location_tv, "");
        } else {
            helper.setText(R.id.market_otel_location_tv, item.getRemark());
        }
        helper.setText(R.id.market_ocustomer_name_tv, item.getCustName())
                .setText(R.id.call_odate_tv, item.getDisplayStartTime())
                .setText(R.id.market_otel_start_tv, item.getDisplayCallTime())
                .addOnClickListener(R.id.market_ocustomer_name_tv)
                .addOnClickListener(R.id.record_img)
                .addOnClickListener(R.id.customer_ocallphone_img);

        ImageView imageViews = helper.getView(R.id.record_img);
        // With a recording, the icon follows isPlay(): customer_voice when true, customer_suspend
        // when false. Both dividers then show regardless of canCallPhone.
        if (item.getRecordUri() != null) {
            imageViews.setVisibility(View.VISIBLE);
            if (item.isPlay()) {
                imageViews.setImageResource(R.drawable.customer_voice);
            } else {
                imageViews.setImageResource(R.drawable.customer_suspend);
            }
            helper.setVisible(R.id.tel_call_line_view, true);
            helper.setVisible(R.id.tel_call_line_v, true);

        } else {
            imageViews.setVisibility(View.GONE);
            helper.setVisible(R.id.tel_call_line_view, canCallPhone);
            helper.setVisible(R.id.tel_call_line_v, canCallPhone);
        }
        // Explain values 1, 2 and 3 each show their own string resource and hide the call button.
        // Any other value hides the notice and lets canCallPhone decide the button. For example,
        // explain 2 with canCallPhone true still hides the call button.
        int explain = item.getExplain();
        if (explain == 1) {
            helper.setVisible(R.id.have_delete_tv, true);
            helper.setText(R.id.have_delete_tv, R.string.tel_have_delete);
            helper.setVisible(R.id.customer_ocallphone_img, false);
        } else if (explain == 2) {
            helper.setVisible(R.id.have_delete_tv, true);
            helper.setText(R.id.have_delete_tv, R.string.tel_have_move_in_seas);
            helper.setVisible(R.id.customer_ocallphone_img, false);
        } else if (explain == 3) {
            helper.setVisible(R.id.have_delete_tv, true);
            helper.setText(R.id.have_delete_tv, R.string.tel_have_distribute_to_other);
            helper.setVisible(R.id.customer_ocallphone_img, false);
        } else {
            helper.setVisible(R.id.have_delete_tv, false);
            helper.setVisible(R.id.customer_ocallphone_img, canCallPhone);
        }
    }
}
