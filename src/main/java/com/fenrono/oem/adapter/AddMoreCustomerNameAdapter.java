/*
 * Shows the less common customer attributes with the same row logic as the main attribute form.
 * Each row is either an inline EditText or a tappable select label, chosen by attribute type.
 * convert removes the row's previous watcher, fills in the values, then attaches a watcher that
 * reports every edit with the row's position. setEditListener must be called before any edit,
 * because the watcher calls the listener without a null check.
 */
package com.fenrono.oem.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrono.oem.R;
import com.fenrono.oem.model.AddCustomerNameData;
import com.fenrono.oem.util.LogUtils;

import java.util.List;

public class AddMoreCustomerNameAdapter extends BaseQuickAdapter<AddCustomerNameData.DataBean.UncommonAttrListBean, BaseViewHolder> {

    private OnItemEditTextChangedMoreListener mListener;

    public AddMoreCustomerNameAdapter(int layoutResId, List<AddCustomerNameData.DataBean.UncommonAttrListBean> data) {
        super(layoutResId, data);
    }

    public void setEditListener(OnItemEditTextChangedMoreListener listener) {
        this.mListener = listener;
    }

    public interface OnItemEditTextChangedMoreListener {
        void onEditTextAfterTextChangedMore(Editable s, int position);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddCustomerNameData.DataBean.UncommonAttrListBean item) {
        // A recycled row carries the watcher from its last item. It is removed before the setText
        // calls below so programmatic text does not reach the listener and watchers do not pile
        // up.
        Object oldWatcher = helper.getView(R.id.edit_name).getTag(R.id.edit_name);
        if (oldWatcher instanceof TextWatcher) {
            ((EditText) helper.getView(R.id.edit_name)).removeTextChangedListener((TextWatcher) oldWatcher);
        }

        helper.setText(R.id.customer_name, item.getAttrName())
                .setText(R.id.select_name, item.getContentvalue()).addOnClickListener(R.id.select_name);

        // A mobile value containing '*' counts as masked: the label is replaced and a fixed
        // placeholder is shown instead of the partial number. A null value falls through to a
        // plain setText.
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
        // text and digit rows edit inline, and select, date and bool rows use the tappable label.
        // Any other type leaves the visibility the recycled row already had.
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

        // A source equal to the one fixed value disables the selector, while a null source value
        // keeps the recycled enabled state. All other keys are re-enabled so a previously locked
        // view becomes usable again.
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


        // The watcher reads the holder's layout position when it fires, not when it is bound, so
        // moved rows still report their current index.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mListener.onEditTextAfterTextChangedMore(s, helper.getLayoutPosition());
            }
        };
        editName.addTextChangedListener(watcher);
        // The tag keeps this watcher so the next bind of this EditText can find and remove it.
        editName.setTag(R.id.edit_name, watcher);

    }


}
