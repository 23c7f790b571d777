/*
 * Binds form rows for the uncommon attributes, showing either an EditText or a clickable select
 * view according to attrType. Masked mobile values and a fixed source value get special display.
 * Edits are reported through the listener set by setEditListener, together with the row's layout
 * position. Each bind swaps out the watcher stored in the EditText's tag so that recycled rows
 * carry only one watcher, and the listener must be set before any typing because it is called
 * without a null check.
 */
package com.fenrono.windtalker.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.model.AddCustomerNameData;
import com.fenrono.windtalker.util.LogUtils;

import java.util.List;

public class AddMoreCustomerNameAdapter extends BaseQuickAdapter<AddCustomerNameData.DataBean.UncommonAttrListBean, BaseViewHolder> {


    private  OnItemEditTextChangedMoreListener mListener;

    public AddMoreCustomerNameAdapter(int layoutResId, List<AddCustomerNameData.DataBean.UncommonAttrListBean> data) {
        super(layoutResId,data);
    }

    public interface OnItemEditTextChangedMoreListener {
        void onEditTextAfterTextChangedMore(Editable s, int position);
    }

    public void setEditListener(OnItemEditTextChangedMoreListener listener) {
        this.mListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, AddCustomerNameData.DataBean.UncommonAttrListBean item) {
        // The tag holds the watcher from this view's previous bind. Removing it before setText
        // keeps the rebind from being reported as an edit and stops watchers from stacking up.
        EditText oldEdit = (EditText) helper.getView(R.id.edit_name);
        Object oldWatcher = oldEdit.getTag(R.id.edit_name);
        if (oldWatcher instanceof TextWatcher) {
            oldEdit.removeTextChangedListener((TextWatcher) oldWatcher);
        }

        helper.setText(R.id.customer_name,item.getAttrName())
                .setText(R.id.select_name,item.getContentvalue())
                .addOnClickListener(R.id.select_name);
        // A mobile value containing "*" shows "已加密" under "手機号" is not used; the label becomes
        // "手机号" and the field shows "已加密". Null or unmasked values are shown as given.
        if(item.getAttrKey().equals("mobile")){
            if(item.getContentvalue()!=null){
                if(item.getContentvalue().contains("*")){
                    helper.setText(R.id.customer_name,"手机号");
                    helper.setText(R.id.edit_name,"已加密");
                }else{
                    helper.setText(R.id.edit_name,item.getContentvalue());
                }
            }else{
                helper.setText(R.id.edit_name,item.getContentvalue());
            }
        }else{
            helper.setText(R.id.edit_name,item.getContentvalue());
        }

        LogUtils.e("item:"+item.getContentvalue()) ;

        // "text" and "digit" show the EditText, while "select", "date" and "bool" show the select
        // view. Any other type keeps the recycled row's visibility.
        if(item.getAttrType().equals("text")){

            helper.getView(R.id.edit_name).setVisibility(View.VISIBLE);
            helper.getView(R.id.select_name).setVisibility(View.GONE);

        }else if(item.getAttrType().equals("select")){
            helper.getView(R.id.select_name).setVisibility(View.VISIBLE);
            helper.getView(R.id.edit_name).setVisibility(View.GONE);
        }else if(item.getAttrType().equals("digit")){
            helper.getView(R.id.select_name).setVisibility(View.GONE);
            helper.getView(R.id.edit_name).setVisibility(View.VISIBLE);
        }else if(item.getAttrType().equals("date")){
            helper.getView(R.id.edit_name).setVisibility(View.GONE);
            helper.getView(R.id.select_name).setVisibility(View.VISIBLE);
        }else if(item.getAttrType().equals("bool")){
            helper.getView(R.id.edit_name).setVisibility(View.GONE);
            helper.getView(R.id.select_name).setVisibility(View.VISIBLE);
        }

        // A source of "示例科技" disables the select view. A null source leaves the enabled state the
        // recycled view already had.
        if(item.getAttrKey().equals("source")){


                if(item.getContentvalue()!=null){
                    if(item.getContentvalue().equals("示例科技")){
                        helper.getView(R.id.select_name).setEnabled(false);
                    }else{
                        helper.getView(R.id.select_name).setEnabled(true);
                    }
                }

        }else{
            helper.getView(R.id.select_name).setEnabled(true);
        }

        EditText etAge =(EditText)helper.getView(R.id.edit_name);

        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged ( CharSequence s, int start, int count, int after ) {

            }

            @Override
            public void onTextChanged ( CharSequence s, int start, int before, int count ) {

            }

            @Override
            public void afterTextChanged ( Editable s ) {
                // Reads the layout position when the edit happens, so it names the row currently
                // shown.
                mListener.onEditTextAfterTextChangedMore(s, helper.getLayoutPosition());
            }
        };
        etAge.addTextChangedListener(watcher);
        // Stored under R.id.edit_name so the next bind of this view can remove it first.
        etAge.setTag(R.id.edit_name, watcher);
    }
}
