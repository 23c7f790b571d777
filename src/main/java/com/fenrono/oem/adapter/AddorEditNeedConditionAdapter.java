/*
 * Binds each need-condition attribute row to its label plus either an editable field or a tappable
 * text, chosen by the item's attribute type string. Edits and taps are reported to the owning
 * screen through the two listener interfaces, with the row's layout position. The watcher and
 * click handler call the listeners directly, so setListener and setOnItemListener must both be
 * called before the user can edit or tap a row. Each bind swaps out the previous bind's watcher,
 * which the edit field stores in its own tag.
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
import com.fenrono.oem.model.ClueNeedConditionData;

import java.util.List;

/**
 * Rows show the attribute name, and the value goes into both the edit field and the select text;
 * only one of the two is left visible.
 */
public class AddorEditNeedConditionAdapter extends BaseQuickAdapter<ClueNeedConditionData.DataBean.InListBean,BaseViewHolder> {
    /**
     * Receives the edit field's text after every change; set through setListener.
     */
    private OnItemEditTextChangedListener mListener;
    /**
     * Receives taps on the select text; set through setOnItemListener.
     */
    private OnItemClickListener onItemListener;

    public AddorEditNeedConditionAdapter(int layoutResId, List<ClueNeedConditionData.DataBean.InListBean> data) {
        super(layoutResId, data);
    }

    public void setListener(OnItemEditTextChangedListener mListener) {
        this.mListener = mListener;
    }

    public void setOnItemListener(OnItemClickListener listener) {
        this.onItemListener = listener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, ClueNeedConditionData.DataBean.InListBean item) {
        EditText editName = ((EditText) helper.getView(R.id.edit_name));
        // The watcher from the previous bind is kept in the field's tag under edit_name. Removing
        // it before setText below stops the refill from reporting a change against this row's
        // position.
        Object oldWatcher = editName.getTag(R.id.edit_name);
        if (oldWatcher instanceof TextWatcher) {
            editName.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        helper.setText(R.id.customer_name, item.getAttrName())
        .setText(R.id.selectall_name,item.getValue())
        .setText(R.id.edit_name,item.getValue());

        // text and digit show the edit field; select, date and bool show the tappable text. Any
        // other type string changes neither view, so a recycled row keeps whatever visibility its
        // previous item left.
        if(item.getClueAttrType().equals("text")){
            helper.getView(R.id.edit_name).setVisibility(View.VISIBLE);
            helper.getView(R.id.selectall_name).setVisibility(View.GONE);
        }else if(item.getClueAttrType().equals("select")){
            helper.getView(R.id.selectall_name).setVisibility(View.VISIBLE);
            helper.getView(R.id.edit_name).setVisibility(View.GONE);
        }else if(item.getClueAttrType().equals("digit")){
            helper.getView(R.id.selectall_name).setVisibility(View.GONE);
            helper.getView(R.id.edit_name).setVisibility(View.VISIBLE);
        }else if(item.getClueAttrType().equals("date")){
            helper.getView(R.id.edit_name).setVisibility(View.GONE);
            helper.getView(R.id.selectall_name).setVisibility(View.VISIBLE);
        }else if(item.getClueAttrType().equals("bool")){
            helper.getView(R.id.edit_name).setVisibility(View.GONE);
            helper.getView(R.id.selectall_name).setVisibility(View.VISIBLE);
        }

        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // getLayoutPosition is read when the text changes, not when the row is bound, so
                // the reported position follows the row after it moves.
                AddorEditNeedConditionAdapter.this.mListener.onEditTextAfterTextChanged(s,helper.getLayoutPosition());
            }
        };
        // Added only after setText, so filling the field does not count as an edit. It is stored
        // in the tag so the next bind can remove it.
        editName.addTextChangedListener(watcher);
        editName.setTag(R.id.edit_name, watcher);

        TextView textView = ((TextView) helper.getView(R.id.selectall_name));
        // setOnClickListener replaces any earlier listener on this view, so no removal is needed
        // on rebind.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               AddorEditNeedConditionAdapter.this.onItemListener.onItem(v,helper.getLayoutPosition());
            }
        });

    }

    /**
     * Gets the current text and the row's layout position after every change to the field.
     */
    public interface OnItemEditTextChangedListener {
        public abstract void onEditTextAfterTextChanged(Editable s, int position);
    }

    /**
     * Gets the tapped view and row position for rows whose value is picked rather than typed.
     */
    public interface OnItemClickListener {
        public abstract void onItem(View view,int position);
    }



}
