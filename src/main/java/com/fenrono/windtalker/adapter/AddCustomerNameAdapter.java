/*
 * Binds one form row per common attribute, showing either an EditText or a clickable TextView,
 * chosen by attrType. Masked mobile numbers and a fixed source value get special display. Text
 * edits go to OnItemEditTextChangedListener with the row's layout position. Because rows are
 * recycled, each bind removes the watcher kept in the EditText's tag before setting text, then
 * attaches a new one and stores it there. A listener must be set before the user types, since the
 * watcher calls it without a null check.
 */
package com.fenrono.windtalker.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.model.AddCustomerNameData;
import com.fenrono.windtalker.util.LogUtils;

import java.util.List;

public class AddCustomerNameAdapter extends BaseQuickAdapter<AddCustomerNameData.DataBean.CommonAttrListBean, BaseViewHolder> {


    /**
     * Overwritten on each bind with the latest row's select view.
     */
    private TextView tv;
    private OnItemEditTextChangedListener mListener;

    public AddCustomerNameAdapter(int layoutResId, List<AddCustomerNameData.DataBean.CommonAttrListBean> data) {
        super(layoutResId,data);
    }

    public interface OnItemEditTextChangedListener {
        void onEditTextAfterTextChanged(Editable s, int position);
    }

    public void setListener(OnItemEditTextChangedListener listener) {
        this.mListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, AddCustomerNameData.DataBean.CommonAttrListBean item) {
        EditText boundEdit = helper.getView(R.id.edit_name);
        // The tag holds the watcher from this view's previous bind. Removing it keeps the setText
        // calls below from being reported as user edits and stops watchers from stacking on a
        // recycled view.
        if (boundEdit.getTag(R.id.edit_name) instanceof TextWatcher) {
            boundEdit.removeTextChangedListener((TextWatcher) boundEdit.getTag(R.id.edit_name));
        }

        helper.setText(R.id.customer_name,item.getAttrName())
                .setText(R.id.select_name,item.getContentvalue())
                .addOnClickListener(R.id.select_name);

        // A mobile value containing "*" counts as masked: the label becomes "手机号" and the field
        // shows "已加密" instead of the digits. Null or unmasked values are shown as given.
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

        // "text" and "digit" show the EditText; "select", "date" and "bool" show the select view.
        // Any other type leaves the visibility the recycled view already had.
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

        // A source of "示例科技" locks the select view. A null source leaves the enabled state from
        // whatever row last used this view.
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
        tv = helper.getView(R.id.select_name);

        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged ( CharSequence s, int start, int count, int after ) {

            }

            @Override
            public void onTextChanged ( CharSequence s, int start, int before, int count ) {

            }

            @Override
            public void afterTextChanged ( Editable s ) {
                // The position is read when the text changes, so it matches the row the view
                // currently shows.
                mListener.onEditTextAfterTextChanged(s, helper.getLayoutPosition());
            }
        };
        etAge.addTextChangedListener(watcher);
        // Kept under the same key so the next bind of this view can find and remove it.
        etAge.setTag(R.id.edit_name, watcher);
    }
}
