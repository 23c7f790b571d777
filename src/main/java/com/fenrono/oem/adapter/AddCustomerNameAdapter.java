/*
 * Shows a form of customer attributes, one row per attribute. Depending on its type, a row offers
 * either a free-text EditText or a tappable select label. On each bind, convert removes the
 * previous watcher from the row's EditText, fills in the values, and attaches a new watcher that
 * reports every edit with the row's position to the registered listener. setListener must be
 * called before the user types, because the watcher calls the listener without a null check.
 */
package com.fenrono.oem.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrono.oem.R;
import com.fenrono.oem.model.AddCustomerNameData;
import com.fenrono.oem.util.LogUtils;

import java.util.List;

public class AddCustomerNameAdapter extends BaseQuickAdapter<AddCustomerNameData.DataBean.CommonAttrListBean, BaseViewHolder> {
    /**
     * Overwritten on every bind, so it holds the select label of the row bound most recently.
     */
    private TextView selectNameTv;
    private OnItemEditTextChangedListener mListener;

    public AddCustomerNameAdapter(int layoutResId, List<AddCustomerNameData.DataBean.CommonAttrListBean> data) {
        super(layoutResId, data);
    }

    public void setListener(OnItemEditTextChangedListener listener) {
        this.mListener = listener;
    }

    public interface OnItemEditTextChangedListener {
        void onEditTextAfterTextChanged(Editable s, int position);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddCustomerNameData.DataBean.CommonAttrListBean item) {
        // A recycled row still carries the watcher from its previous item. Removing it before the
        // setText calls below stops the programmatic text from reaching the listener, and stops
        // edits from being reported twice.
        EditText oldEdit = helper.getView(R.id.edit_name);
        Object oldWatcher = oldEdit.getTag(R.id.edit_name);
        if (oldWatcher instanceof TextWatcher) {
            oldEdit.removeTextChangedListener((TextWatcher) oldWatcher);
        }

            helper.setText(R.id.customer_name, item.getAttrName())
                    .setText(R.id.select_name, item.getContentvalue()).addOnClickListener(R.id.select_name);

        // A mobile value containing '*' is treated as masked: the row label is replaced and the
        // edit box shows a fixed placeholder instead of the partly hidden number.
        if (item.getAttrKey().equals("mobile")){
            if (item.getContentvalue()!=null){
                if (item.getContentvalue().contains("*")){
                    helper.setText(R.id.customer_name, "手机号");
                    helper.setText(R.id.edit_name,"已加密");
                }else {
                    helper.setText(R.id.edit_name, item.getContentvalue());
                }
            }else {
                helper.setText(R.id.edit_name, item.getContentvalue());
            }

        }else {
            helper.setText(R.id.edit_name, item.getContentvalue());
        }

        LogUtils.e("item:" + item.getContentvalue());
        // text and digit rows edit inline, while select, date and bool rows use the tappable
        // label. A type outside these five keeps whatever visibility the recycled row already had.
        if (item.getAttrType().equals("text")) {
            helper.getView(R.id.edit_name).setVisibility(View.VISIBLE);
            helper.getView(R.id.select_name).setVisibility(View.GONE);
        }else if(item.getAttrType().equals("select")){
            helper.getView(R.id.select_name).setVisibility(View.VISIBLE);
            helper.getView(R.id.edit_name).setVisibility(View.GONE);

        }else if (item.getAttrType().equals("digit")) {
            helper.getView(R.id.select_name).setVisibility(View.GONE);
            helper.getView(R.id.edit_name).setVisibility(View.VISIBLE);
        }else if(item.getAttrType().equals("date")){
            helper.getView(R.id.edit_name).setVisibility(View.GONE);
            helper.getView(R.id.select_name).setVisibility(View.VISIBLE);
        }else if(item.getAttrType().equals("bool")){
            helper.getView(R.id.edit_name).setVisibility(View.GONE);
            helper.getView(R.id.select_name).setVisibility(View.VISIBLE);
        }

        // A source equal to the one fixed value locks the selector. A null source value leaves the
        // enabled state from the recycled row, and every other key is re-enabled.
        if (item.getAttrKey().equals("source")) {
            if (item.getContentvalue()!=null){
                if (item.getContentvalue().equals("华坤道威")) {
                    helper.getView(R.id.select_name).setEnabled(false);
                } else {
                    helper.getView(R.id.select_name).setEnabled(true);
                }
            }

        } else {
            helper.getView(R.id.select_name).setEnabled(true);
        }


        EditText editName = helper.getView(R.id.edit_name);

        selectNameTv = helper.getView(R.id.select_name);



        // The position is read from the holder when the text changes, not captured at bind time,
        // so it stays correct after rows move.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mListener.onEditTextAfterTextChanged(s, helper.getLayoutPosition());
            }
        };
        editName.addTextChangedListener(watcher);
        // The tag keeps this watcher so the next bind of this view can remove it.
        editName.setTag(R.id.edit_name, watcher);

    }


}
