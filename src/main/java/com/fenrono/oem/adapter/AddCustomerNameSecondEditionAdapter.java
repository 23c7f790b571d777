/*
 * Multi-type form adapter for customer attributes. Type 1 is a section title, types 2 and 4 are
 * input rows that share one layout and binder, and type 3 is a gender selector. While binding, it
 * stores side state that the host reads through getters: the layout position of the name row, the
 * source value and the gender value. These values come from the rows bound most recently, so they
 * mean something only after those rows have been bound. changeGender updates the selection on the
 * gender views cached by the last type-3 bind.
 */
package com.fenrono.oem.adapter;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrono.oem.R;
import com.fenrono.oem.model.AddCustomerNameData;
import com.fenrono.oem.util.LogUtils;

import java.util.List;

public class AddCustomerNameSecondEditionAdapter extends BaseMultiItemQuickAdapter<AddCustomerNameData.DataBean.CommonAttrListBean, BaseViewHolder>  {
    private TextView tv_selectName;
    private OnItemEditTextChangedListener mListener;
    /**
     * Set when the row with key "name" is bound; until then it is 0.
     */
    private int customerNamePosition;
    private TextView tv_female;
    private TextView tv_male;
    private TextView tv_unKnow;
    /**
     * Holds the most recent non-null source value bound; it is "" before any such row.
     */
    private String customerFrom = "";//客户来源
    /**
     * Holds the value of the last gender row bound; it can be null if that item had no value.
     */
    private String customerGender = "";

    public AddCustomerNameSecondEditionAdapter(List<AddCustomerNameData.DataBean.CommonAttrListBean> data) {
        super(data);
        // BaseMultiItemQuickAdapter picks the layout from each item's type; types 2 and 4 share a
        // layout and are bound by the same method.
        addItemType(1, R.layout.activity_addcustomer_text_item);
        addItemType(2, R.layout.activity_addcustomer_item);
        addItemType(4, R.layout.activity_addcustomer_item);
        addItemType(3, R.layout.activity_addcustomer_select_item);
    }


    public int getCustomerNamePosition() {
        return customerNamePosition;
    }
    public String getCustomerFrom() {
        return customerFrom;
    }
    public String getCustomerGender() {
        return customerGender;
    }

    public void setListener(OnItemEditTextChangedListener listener) {
        this.mListener = listener;
    }

    public interface OnItemEditTextChangedListener {
        void onEditTextAfterTextChanged(Editable s, int customerNamePosition, int position);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddCustomerNameData.DataBean.CommonAttrListBean item) {
        // Only types 1 to 4 are registered, so the default branch binds nothing.
        switch (helper.getItemViewType()) {
            case 1:
                setTextData(helper, item);
                break;
            case 2:
                setInputData(helper, item);
                break;
            case 3:
                setSelectData(helper, item);
                break;
            case 4:
                setInputData(helper, item);
                break;
            default:
                break;
        }
    }

    private void setSelectData(BaseViewHolder helper, AddCustomerNameData.DataBean.CommonAttrListBean item) {

        // Recorded on every bind of a gender row, so getCustomerGender reflects the last such
        // bind.
        customerGender = item.getContentvalue();

        // These views are cached in fields so changeGender can later toggle them without a holder.
        // A second gender row would replace them.
        tv_selectName = helper.getView(R.id.select_name);
        tv_unKnow = helper.getView(R.id.tv_unKnow);
        tv_female = helper.getView(R.id.tv_female);
        tv_male = helper.getView(R.id.tv_male);


        // The three option containers send their taps to the adapter's child-click listener, and
        // the host is expected to answer by calling changeGender.
        helper.setText(R.id.item_name, item.getAttrName())
                .setText(R.id.select_name, item.getContentvalue())
                .addOnClickListener(R.id.rl_female)
                .addOnClickListener(R.id.rl_unKnow)
                .addOnClickListener(R.id.rl_male);


        // Only the two exact gender literals pick male or female. Anything else, including null,
        // selects unknown, which also writes the unknown label over the select text set above.
        if ("男".equals(item.getContentvalue())){
            changeGender(R.id.rl_male);
        }else if ("女".equals(item.getContentvalue())){
            changeGender(R.id.rl_female);
        }else {
            changeGender(R.id.rl_unKnow);
        }

    }

    private void setTextData(BaseViewHolder helper, AddCustomerNameData.DataBean.CommonAttrListBean item) {
        helper.setText(R.id.tv_title, item.getAttrName());
        // The title background is set on every bind.
        helper.setBackgroundRes(R.id.tv_title, R.color.title_color);
    }

    private void setInputData(BaseViewHolder helper, AddCustomerNameData.DataBean.CommonAttrListBean item) {
        // Removing the previous watcher before the setText calls keeps programmatic text from
        // reaching the listener and avoids stacking watchers on a recycled view.
        EditText oldEdit = helper.getView(R.id.edit_name);
        Object oldWatcher = oldEdit.getTag(R.id.edit_name);
        if (oldWatcher instanceof TextWatcher) {
            oldEdit.removeTextChangedListener((TextWatcher) oldWatcher);
        }

        // Both the select label and the arrow container are routed to the child-click listener, so
        // either one opens the picker.
        helper.setText(R.id.customer_name, item.getAttrName())
                .setText(R.id.select_name, item.getContentvalue()).addOnClickListener(R.id.select_name)
                .addOnClickListener(R.id.rl_arrow);

        if (item.getAttrKey().equals("mobile")){
            if (item.getContentvalue()!=null){
                if (item.getContentvalue().contains("*")){
                    helper.setText(R.id.customer_name, "手机号");
                    // A mobile value containing '*' is treated as masked, so a fixed placeholder
                    // is shown instead of the partly hidden number.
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

        LogUtils.e("item:" + item.getAttrName()+" : "+item.getContentvalue());
        // The arrow follows the label, visible for select, date and bool rows. Unlisted types keep
        // the recycled row's visibility.
        if (item.getAttrType().equals("text")) {
            helper.getView(R.id.edit_name).setVisibility(View.VISIBLE);
            helper.getView(R.id.select_name).setVisibility(View.GONE);
            helper.getView(R.id.rl_arrow).setVisibility(View.GONE);
        }else if(item.getAttrType().equals("select")){
            helper.getView(R.id.select_name).setVisibility(View.VISIBLE);
            helper.getView(R.id.edit_name).setVisibility(View.GONE);
            helper.getView(R.id.rl_arrow).setVisibility(View.VISIBLE);

        }else if (item.getAttrType().equals("digit")) {
            helper.getView(R.id.select_name).setVisibility(View.GONE);
            helper.getView(R.id.edit_name).setVisibility(View.VISIBLE);
            helper.getView(R.id.rl_arrow).setVisibility(View.GONE);
        }else if(item.getAttrType().equals("date")){
            helper.getView(R.id.edit_name).setVisibility(View.GONE);
            helper.getView(R.id.select_name).setVisibility(View.VISIBLE);
            helper.getView(R.id.rl_arrow).setVisibility(View.VISIBLE);
        }else if(item.getAttrType().equals("bool")){
            helper.getView(R.id.edit_name).setVisibility(View.GONE);
            helper.getView(R.id.select_name).setVisibility(View.VISIBLE);
            helper.getView(R.id.rl_arrow).setVisibility(View.VISIBLE);
        }

        // A source row that holds the fixed value locks the picker and hides its arrow. Any
        // non-null source is also stored for getCustomerFrom.
        if (item.getAttrKey().equals("source")) {
            if (item.getContentvalue()!=null){
                if (item.getContentvalue().equals("华坤道威")) {
                    helper.getView(R.id.select_name).setEnabled(false);
                    helper.getView(R.id.rl_arrow).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.select_name).setEnabled(true);
                    helper.getView(R.id.rl_arrow).setVisibility(View.VISIBLE);
                }
                customerFrom =item.getContentvalue();
            }

        } else if (!item.getAttrKey().equals("create_time") && !item.getAttrKey().equals("update_time")) {
            helper.getView(R.id.select_name).setEnabled(true);
        }

        // A timestamp that already has a value is locked with no arrow; an empty one can still be
        // picked.
        if (item.getAttrKey().equals("create_time")||item.getAttrKey().equals("update_time")) {
            if (!TextUtils.isEmpty(item.getContentvalue())){
                helper.getView(R.id.select_name).setEnabled(false);
                helper.getView(R.id.rl_arrow).setVisibility(View.GONE);
            }else {
                helper.getView(R.id.select_name).setEnabled(true);
                helper.getView(R.id.rl_arrow).setVisibility(View.VISIBLE);
            }

        }

        EditText editName = helper.getView(R.id.edit_name);
        // The name row is limited to 10 characters and every other row to 300. The filter is reset
        // on every bind so a recycled view does not keep the name row's limit.
        if ("name".equals(item.getAttrKey())){
            customerNamePosition = helper.getLayoutPosition();
            editName.setFilters(new InputFilter[] {new InputFilter.LengthFilter(10)});

        }else {
            editName.setFilters(new InputFilter[] {new InputFilter.LengthFilter(300)});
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
                // Edits made before setListener are dropped. customerNamePosition is read when the
                // callback fires, so the listener can compare it with position to tell whether the
                // name row changed.
                if(mListener != null) {
                    mListener.onEditTextAfterTextChanged(s, customerNamePosition, helper.getLayoutPosition());
                }

            }
        };
        editName.addTextChangedListener(watcher);
        editName.setTag(R.id.edit_name, watcher);
    }

    /**
     * This method works on the views cached by the last setSelectData call, so it must not run
     * before a gender row has been bound. Only the unknown branch rewrites the select text; ids
     * outside the three containers are ignored.
     */
    public void changeGender(int id) {
        switch (id) {
            case R.id.rl_unKnow:
                tv_unKnow.setSelected(true);
                tv_female.setSelected(false);
                tv_male.setSelected(false);
                tv_selectName.setText("未知");
                break;
            case R.id.rl_female:
                tv_unKnow.setSelected(false);
                tv_female.setSelected(true);
                tv_male.setSelected(false);
                break;
            case R.id.rl_male:
                tv_unKnow.setSelected(false);
                tv_female.setSelected(false);
                tv_male.setSelected(true);
                break;
            default:
                break;
        }
    }
}
