/*
 * Binds each condition attribute row to its name and value, and shows either an editable field or
 * a tappable label depending on the attribute type. Edits and label taps go back to the host with
 * the row's layout position, through the two listener interfaces. The TextWatcher made in convert
 * is stored as a tag on the EditText, so the next bind of a recycled view can remove it before
 * attaching a new one. Both callbacks are called without a null check, so setListener and
 * setOnItemListener are expected to be called before the user edits or taps a row.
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
import com.fenrono.windtalker.model.ClueNeedConditionData;

import java.util.List;

public class AddorEditNeedConditionAdapter extends BaseQuickAdapter<ClueNeedConditionData.DataBean.InListBean, BaseViewHolder> {
    /**
     * Receives every change to a row's EditText, together with the row's layout position at the
     * time of the edit.
     */
    private OnItemEditTextChangedListener mListener;
    private OnItemClickListener onItemListener;
    public interface OnItemEditTextChangedListener {
        public void onEditTextAfterTextChanged(Editable s, int position);
    }
    public void setListener(OnItemEditTextChangedListener listener) {
        this.mListener = listener;
    }

    public void setOnItemListener(OnItemClickListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    /**
     * Fired when the selection label of a row is tapped, with the tapped view and the row's
     * current layout position.
     */
    public interface OnItemClickListener {
        public void onItem(View view, int pos);
    }


    public AddorEditNeedConditionAdapter(int layoutResId, List<ClueNeedConditionData.DataBean.InListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, ClueNeedConditionData.DataBean.InListBean item) {
        EditText etAge = (EditText) helper.getView(R.id.edit_name);
        // A recycled view still carries the watcher from its previous item under the
        // R.id.edit_name tag. Removing it first means the setText below and later typing are not
        // reported for the old row, and watchers do not pile up on one EditText.
        TextWatcher oldWatcher = (TextWatcher) etAge.getTag(R.id.edit_name);
        if (oldWatcher != null) {
            etAge.removeTextChangedListener(oldWatcher);
        }
        // The same value goes into both the label and the EditText, and only one of them is made
        // visible below. No watcher is attached at this point, so this programmatic setText does
        // not reach mListener.
        helper.setText(R.id.customer_name, item.getAttrName()).
                setText(R.id.selectall_name, item.getValue()).setText(R.id.edit_name,item.getValue());

        // "text" and "digit" show the EditText, while "select", "date" and "bool" show the label.
        // Any other type leaves both views as the recycled view's last bind left them.
        if (item.getClueAttrType().equals("text")) {
            helper.getView(R.id.edit_name).setVisibility(View.VISIBLE);
            helper.getView(R.id.selectall_name).setVisibility(View.GONE);
        } else if (item.getClueAttrType().equals("select")) {
            helper.getView(R.id.selectall_name).setVisibility(View.VISIBLE);
            helper.getView(R.id.edit_name).setVisibility(View.GONE);
        } else if (item.getClueAttrType().equals("digit")) {
            helper.getView(R.id.selectall_name).setVisibility(View.GONE);
            helper.getView(R.id.edit_name).setVisibility(View.VISIBLE);
        } else if (item.getClueAttrType().equals("date")) {
            helper.getView(R.id.edit_name).setVisibility(View.GONE);
            helper.getView(R.id.selectall_name).setVisibility(View.VISIBLE);
        } else if (item.getClueAttrType().equals("bool")) {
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
                // The position is read when the edit happens rather than at bind time, so it
                // matches the row's current place in the layout.
                mListener.onEditTextAfterTextChanged(s, helper.getLayoutPosition());
            }
        };
        etAge.addTextChangedListener(watcher);
        // Kept under the same id as the lookup above, so the next convert on this view can find
        // this watcher and detach it.
        etAge.setTag(R.id.edit_name, watcher);
        final TextView textView = (TextView) helper.getView(R.id.selectall_name);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemListener.onItem(v, helper.getLayoutPosition());
            }
        });
    }
}
