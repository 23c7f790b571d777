/*
 * Shows a group list with three row types chosen by each item's itemType: 0 is an inline rename
 * row, 1 is a normal row with rename and delete buttons, and 2 is a plain title row. A rename is
 * committed by switching the item to type 1 and rebinding its position, after which the listener
 * is told the new name. The host receives rename and delete taps through OnItemClickListener. The
 * canDeleteGroup and canModifyGroup flags are read only while a normal row is bound, so a change
 * shows only after the rows are rebound.
 */
package com.fenrono.windtalker.adapter;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.model.GroupListBean;
import com.fenrono.windtalker.util.TimeUtil;

import java.util.List;

/***
 * 自定义组的列表
 */

public class CustomGroupListMultiAdapter extends BaseMultiItemQuickAdapter<GroupListBean.DataBean.PageDataBean.ListBean,BaseViewHolder> {

    /**
     * Optional; while it is null, rename and delete actions still update the row but nothing is
     * reported to the host.
     */
    private OnItemClickListener listener;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Holds the confirm icon of the most recently bound edit row and is overwritten on every bind
     * of a type 0 row.
     */
    private ImageView test;
    private EditText editText;

    private String newName="";


    //是否可以删除组
    public boolean isCanDeleteGroup() {
        return canDeleteGroup;
    }

    //是否可以删除组
    public void setCanDeleteGroup(boolean canDeleteGroup) {
        this.canDeleteGroup = canDeleteGroup;
    }

    /**
     * Both flags default to true, so the buttons show until the host turns them off.
     */
    private boolean canDeleteGroup=true;
    private boolean canModifyGroup=true;

    public boolean isCanModifyGroup() {
        return canModifyGroup;
    }
    //是否可以修改组
    public void setCanModifyGroup(boolean canModifyGroup) {
        this.canModifyGroup = canModifyGroup;
    }

    public CustomGroupListMultiAdapter(List<GroupListBean.DataBean.PageDataBean.ListBean> data) {
        super(data);
        // These ids must match the itemType values set on the items; an item with any other type
        // is not bound by convert.
        addItemType(2, R.layout.activity_addcustomer_text_item);
        addItemType(1, R.layout.item_custom_group);
        addItemType(0, R.layout.item_edit_custom_group);
    }
    @Override
    protected void convert(BaseViewHolder helper, GroupListBean.DataBean.PageDataBean.ListBean item) {
        switch (helper.getItemViewType()){
            case 0:
               setEditGroupName(helper,item);
                break;
            case 1:
                setNormalData(helper,item);
                break;
            case 2:
                setTextData(helper,item);
                break;
        }
    }
    private void setEditGroupName(final BaseViewHolder helper, final GroupListBean.DataBean.PageDataBean.ListBean item){
        // This local EditText, together with the holder and the item, is captured by both
        // listeners below, so each row commits only its own text.
        final EditText editText = (EditText) helper.getView(R.id.et_editName);
        helper.setText(R.id.et_editName,item.getGroupName());
        test = (ImageView) helper.getView(R.id.iv_customer_group);
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action commits, but returning true consumes every editor action.
                // Empty or whitespace-only input is ignored and the row stays in edit mode.
                if(actionId == EditorInfo.IME_ACTION_DONE){
                        if (!TextUtils.isEmpty(editText.getText().toString().trim())){
                        // The name is trimmed, so "  Sales " is stored and reported as "Sales".
                        // The item is switched to type 1 and rebound to the normal layout before
                        // the listener is called.
                        item.setItemType(1);
                        item.setGroupName(editText.getText().toString().trim());
                        notifyItemChanged(helper.getAdapterPosition());
                        if (listener!=null){
                            listener.modifyGroup(helper.getAdapterPosition(),item.getId(),editText.getText().toString().trim());
                        }
                    }
                }
                return true;
            }
        });
        // The icon commits the same way as the keyboard's Done action, for users who tap instead.
        test.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    if (!TextUtils.isEmpty(editText.getText().toString().trim())){
                        item.setItemType(1);
                        item.setGroupName(editText.getText().toString().trim());
                    notifyItemChanged(helper.getAdapterPosition());
                    if (listener!=null){
                       listener.modifyGroup(helper.getAdapterPosition(),item.getId(),editText.getText().toString().trim());
                   }
                }
            }
        });
    }

    private void setTextData(BaseViewHolder helper, GroupListBean.DataBean.PageDataBean.ListBean item){
        helper.setText(R.id.tv_title,item.getGroupName());
        helper.setBackgroundRes(R.id.tv_title, R.color.white);
    }

    private void setNormalData(final BaseViewHolder helper, final GroupListBean.DataBean.PageDataBean.ListBean item){
        // The reload time is converted to display text by TimeUtil.getTimeInterval2 before
        // binding.
        String time= TimeUtil.getTimeInterval2(item.getReloadTime());
        helper.setText(R.id.group_tv,item.getGroupName())
                .setText(R.id.count_tv,"("+item.getCustNum()+")")
                .setText(R.id.time_tv,time)
                .addOnClickListener(R.id.rl_detail);
        helper.getView(R.id.tv_changeName).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener!=null){
                    // Passes the name currently shown, and the host decides what to do with it;
                    // this adapter does not switch the row to edit mode itself.
                    listener.modifyGroup(helper.getAdapterPosition(),item.getId(),item.getGroupName());
                }
            }
        });
        helper.getView(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener!=null){
                    listener.deleteGroupItem(helper.getAdapterPosition());
                }
            }
        });
        //显示状态
        helper.setVisible(R.id.tv_delete,true);
        // Both buttons are reset to visible first, because a recycled row may carry hidden buttons
        // from an earlier bind. When canDeleteGroup is false, rename is hidden too, even if
        // canModifyGroup is true.
        helper.setVisible(R.id.tv_changeName,true);
        if (!canModifyGroup){
            helper.setVisible(R.id.tv_changeName,false);
        }
        if (!canDeleteGroup){
            helper.setVisible(R.id.tv_delete,false);
            helper.setVisible(R.id.tv_changeName,false);
        }

    }


    /**
     * The position comes from getAdapterPosition at tap time, so it reflects the row's current
     * place in the list.
     */
    public interface OnItemClickListener{
        void modifyGroup(int position, int id, String name);
        void deleteGroupItem(int position);
    }
}
