/*
 * Binds a multi-type customer form. Type 1 is a title row, types 2 and 4 are input rows sharing
 * one layout and setInputData, and type 3 is a gender selector. Binding also records state the
 * caller reads through the getters: the "name" row's position, the last non-null source value and
 * the last gender value. These are only meaningful after those rows have been bound. changeGender
 * writes to the selector views captured by the latest setSelectData, so it needs a type-3 row
 * bound first.
 */
package com.fenrono.windtalker.adapter;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.model.AddCustomerNameData;
import com.fenrono.windtalker.util.LogUtils;

import java.util.List;

public class AddCustomerNameSecondEditionAdapter extends BaseMultiItemQuickAdapter<AddCustomerNameData.DataBean.CommonAttrListBean, BaseViewHolder> {


    /**
     * This field and the three gender text views below refer to the views of the most recently
     * bound type-3 row; changeGender updates them.
     */
    private TextView tv;
    private OnItemEditTextChangedListener mListener;
    private TextView tv_unKnow;
    private TextView tv_female;
    private TextView tv_male;
    /**
     * Layout position of the row whose attrKey is "name", set when that row binds; it stays 0
     * until then.
     */
    private int customerNamePosition;
    /**
     * The last non-null source value seen while binding; empty until a source row with a value is
     * bound.
     */
    private String customerFrom = "";
    /**
     * The contentvalue of the last bound type-3 row, which may be null.
     */
    private String customerGender = "";

    public AddCustomerNameSecondEditionAdapter(List<AddCustomerNameData.DataBean.CommonAttrListBean> data) {
        // Each item's type picks the layout; 2 and 4 share one layout because they are bound by
        // the same code.
        super(data);
        //item  的类型，对应调用 convert 中不同的 view 类型
        addItemType(1, R.layout.activity_addcustomer_text_item);
        addItemType(2, R.layout.activity_addcustomer_item);
        addItemType(4, R.layout.activity_addcustomer_item);
        addItemType(3, R.layout.activity_addcustomer_select_item);
    }

    public int getCustomerNamePosition ( ) {
        return customerNamePosition;
    }

    public String getCustomerFrom ( ) {
        return customerFrom;
    }

    public String getCustomerGender ( ) {
        return customerGender;
    }

    public interface OnItemEditTextChangedListener {
        void onEditTextAfterTextChanged ( Editable s, int customerNamePosition, int currentPosition );
    }

    public void setListener ( OnItemEditTextChangedListener listener ) {
        this.mListener = listener;
    }

    @Override
    protected void convert ( BaseViewHolder helper, AddCustomerNameData.DataBean.CommonAttrListBean item ) {
        // A type outside 1 to 4 binds nothing.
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
        }
    }

    private void setSelectData(BaseViewHolder helper, AddCustomerNameData.DataBean.CommonAttrListBean item){
        // Recorded on every bind, so getCustomerGender returns the value as it was when the row
        // was last drawn.
        customerGender = item.getContentvalue();

        tv = helper.getView(R.id.select_name);

        tv_unKnow = helper.getView(R.id.tv_unKnow);
        tv_female = helper.getView(R.id.tv_female);
        tv_male = helper.getView(R.id.tv_male);

        helper.setText(R.id.item_name, item.getAttrName())
                .setText(R.id.select_name,item.getContentvalue())
                .addOnClickListener(R.id.rl_female)
                .addOnClickListener(R.id.rl_unKnow)
                .addOnClickListener(R.id.rl_male);

        // "男" selects male, "女" selects female, and anything else, including null, selects
        // unknown. Only the unknown case in changeGender also overwrites select_name with "未知";
        // male and female keep the text set just above.
        if ("男".equals(item.getContentvalue())) {
            changeGender(R.id.rl_male);
        } else if ("女".equals(item.getContentvalue())) {
            changeGender(R.id.rl_female);
        } else {
            changeGender(R.id.rl_unKnow);
        }
    }

    private void setTextData(BaseViewHolder helper, AddCustomerNameData.DataBean.CommonAttrListBean item){
        helper.setText(R.id.tv_title, item.getAttrName());
        helper.setBackgroundRes(R.id.tv_title, R.color.title_color);
    }

    private void setInputData(BaseViewHolder helper, AddCustomerNameData.DataBean.CommonAttrListBean item){
        // The watcher of the row bound before is removed first, so the setText calls below do not
        // fire it.
        EditText boundEdit = helper.getView(R.id.edit_name);
        Object oldWatcher = boundEdit.getTag(R.id.edit_name);
        if(oldWatcher instanceof TextWatcher){
            boundEdit.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        helper.setText(R.id.customer_name,item.getAttrName())
                .setText(R.id.select_name,item.getContentvalue())
                .addOnClickListener(R.id.select_name)
                .addOnClickListener(R.id.rl_arrow);

        // A mobile value containing "*" is treated as masked and shown as "已加密" under the label
        // "手机号"; other values are shown as given.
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

        LogUtils.e("item:"+item.getAttrName()+" : "+item.getContentvalue());

        // Each handled type shows either the EditText or the select view plus its arrow. An
        // unlisted type keeps the visibility left by the recycled row.
        if(item.getAttrType().equals("text")){

            helper.getView(R.id.edit_name).setVisibility(View.VISIBLE);
            helper.getView(R.id.select_name).setVisibility(View.GONE);
            helper.getView(R.id.rl_arrow).setVisibility(View.GONE);

        }else if(item.getAttrType().equals("select")){
            helper.getView(R.id.select_name).setVisibility(View.VISIBLE);
            helper.getView(R.id.edit_name).setVisibility(View.GONE);
            helper.getView(R.id.rl_arrow).setVisibility(View.VISIBLE);
        }else if(item.getAttrType().equals("digit")){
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

        // Reset before the key-specific checks, so a view recycled from a locked source or time
        // row starts out enabled.
        helper.getView(R.id.select_name).setEnabled(true);

        // A source of "示例科技" locks the selector and hides its arrow. Every non-null source is
        // stored in customerFrom; a null source leaves both the field and the controls as set
        // above.
        if(item.getAttrKey().equals("source")){

            if(item.getContentvalue()!=null){
                if(item.getContentvalue().equals("示例科技")){
                    helper.getView(R.id.select_name).setEnabled(false);
                    helper.getView(R.id.rl_arrow).setVisibility(View.GONE);
                }else{
                    helper.getView(R.id.select_name).setEnabled(true);
                    helper.getView(R.id.rl_arrow).setVisibility(View.VISIBLE);
                }
                customerFrom = item.getContentvalue();
            }

        }

        // Creation and update times become read-only once they have a value; an empty or null
        // value keeps the picker open.
        if(item.getAttrKey().equals("create_time")||item.getAttrKey().equals("update_time")){
            if(!TextUtils.isEmpty(item.getContentvalue())){
                helper.getView(R.id.select_name).setEnabled(false);
                helper.getView(R.id.rl_arrow).setVisibility(View.GONE);
            }else{
                helper.getView(R.id.select_name).setEnabled(true);
                helper.getView(R.id.rl_arrow).setVisibility(View.VISIBLE);
            }
        }

        EditText etAge =(EditText)helper.getView(R.id.edit_name);

        // The name row is capped at 10 characters and its position recorded; every other row gets
        // 300. The filter is set on every bind because a recycled EditText keeps its old filter.
        if("name".equals(item.getAttrKey())){
            customerNamePosition = helper.getLayoutPosition();
            etAge.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        }else{
            etAge.setFilters(new InputFilter[]{new InputFilter.LengthFilter(300)});
        }

        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged ( CharSequence s, int start, int count, int after ) {

            }

            @Override
            public void onTextChanged ( CharSequence s, int start, int before, int count ) {

            }

            @Override
            public void afterTextChanged ( Editable s ) {
                if(mListener!=null){
                    // Sends both positions so the listener can tell whether the name row was
                    // edited; for example, with the name at position 2, an edit there gives (s, 2,
                    // 2). customerNamePosition is read at edit time, not when the watcher is
                    // created.
                    mListener.onEditTextAfterTextChanged(s, customerNamePosition,helper.getLayoutPosition());
                }

            }
        };
        etAge.addTextChangedListener(watcher);
        etAge.setTag(R.id.edit_name, watcher);
    }

    /**
     * Only the three layout ids have an effect; any other id leaves the selection unchanged.
     * Calling this before any type-3 row is bound hits null view fields.
     */
    public void changeGender ( int id ) {
        switch (id) {
            case R.id.rl_unKnow:
                tv_unKnow.setSelected(true);
                tv_female.setSelected(false);
                tv_male.setSelected(false);
                tv.setText("未知");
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
        }
    }

}
