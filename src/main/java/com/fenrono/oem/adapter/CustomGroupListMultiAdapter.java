/*
 * Renders a customer-group list with three row layouts chosen by each item's type: 2 is a plain
 * title row, 1 a normal group row with count, time and rename/delete buttons, and 0 an inline name
 * editor. An edit is committed by the keyboard Done action or the confirm image. Either one
 * switches the item to type 1 with the trimmed name, rebinds the row, and reports position, id and
 * new name through modifyGroup. The two permission flags are read on every bind, so changing them
 * takes effect only after rows are rebound.
 */
package com.fenrono.oem.adapter;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrono.oem.R;
import com.fenrono.oem.model.GroupListBean;
import com.fenrono.oem.util.TimeUtil;

import java.util.List;

public class CustomGroupListMultiAdapter extends BaseMultiItemQuickAdapter<GroupListBean.DataBean.PageDataBean.ListBean, BaseViewHolder> {
    private String newName = "";
    private CustomGroupListMultiAdapter.OnItemClickListener listener;
    /**
     * Overwritten on each editor-row bind, so it holds only the most recently bound confirm image.
     * The click listener is attached right after the assignment, so each row still gets its own
     * handler.
     */
    private ImageView confirmImg;
    //客户分组是否可以编辑和删除
    private boolean canDeleteGroup = true;
    private boolean canModifyGroup = true;

    public CustomGroupListMultiAdapter(List<GroupListBean.DataBean.PageDataBean.ListBean> data) {
        super(data);
        // These type numbers must match what each item's getItemType returns, since the library
        // uses them to choose the layout inflated for a row.
        addItemType(2, R.layout.activity_addcustomer_text_item);
        addItemType(1, R.layout.item_custom_group);
        addItemType(0, R.layout.item_edit_custom_group);
    }

    public void setListener(CustomGroupListMultiAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    //客户分组是否可以编辑和删除
    public boolean isCanDeleteGroup() {
        return canDeleteGroup;
    }

    public void setCanDeleteGroup(boolean canDeleteGroup) {
        this.canDeleteGroup = canDeleteGroup;
    }

    public boolean isCanModifyGroup() {
        return canModifyGroup;
    }

    public void setCanModifyGroup(boolean canModifyGroup) {
        this.canModifyGroup = canModifyGroup;
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupListBean.DataBean.PageDataBean.ListBean item) {
        // A type with no case here binds nothing.
        switch (helper.getItemViewType()) {
            case 0:
                setEditGroupName(helper, item);
                break;
            case 1:
                setNormalData(helper, item);
                break;
            case 2:
                setTextData(helper, item);
                break;
            default:
                break;
        }

    }

    private void setEditGroupName(BaseViewHolder helper, GroupListBean.DataBean.PageDataBean.ListBean item) {
        final EditText editText = helper.getView(R.id.et_editName);
        // Prefills the editor with the current name, so confirming without typing keeps the
        // existing name.
        helper.setText(R.id.et_editName, item.getGroupName());
        confirmImg = helper.getView(R.id.iv_customer_group);
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the Done action commits, and an empty or whitespace-only entry is ignored,
                // leaving the row in edit mode. The method returns true in every case, so the
                // editor consumes all actions, including ones that are not Done.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (!TextUtils.isEmpty(editText.getText().toString().trim())) {
                        // The type is changed before notifyItemChanged, so the rebind inflates the
                        // normal layout instead of the editor.
                        item.setItemType(1);
                        item.setGroupName(editText.getText().toString().trim());
                        notifyItemChanged(helper.getAdapterPosition());
                        if (listener != null) {
                            listener.modifyGroup(helper.getAdapterPosition(), item.getId(), editText.getText().toString().trim());
                        }
                    }
                }
                return true;
            }
        });

        confirmImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This is the same commit as the Done action, so both paths leave the item in the
                // same state.
                if (!TextUtils.isEmpty(editText.getText().toString().trim())) {
                    item.setItemType(1);
                    item.setGroupName(editText.getText().toString().trim());
                    notifyItemChanged(helper.getAdapterPosition());
                    if (listener != null) {
                        listener.modifyGroup(helper.getAdapterPosition(), item.getId(), editText.getText().toString().trim());
                    }
                }
            }
        });


    }

    private void setTextData(BaseViewHolder helper, GroupListBean.DataBean.PageDataBean.ListBean item) {
        helper.setText(R.id.tv_title, item.getGroupName());
        helper.setBackgroundRes(R.id.tv_title, R.color.white);
    }

    private void setNormalData(BaseViewHolder helper, GroupListBean.DataBean.PageDataBean.ListBean item) {
        String time = TimeUtil.getTimeInterval2(item.getReloadTime());
        // The count is wrapped in parentheses, for example 12 becomes "(12)". The detail area goes
        // to the host's child-click listener instead of a listener set here.
        helper.setText(R.id.group_tv, item.getGroupName())
                .setText(R.id.count_tv, "(" + item.getCustNum() + ")")
                .setText(R.id.time_tv, time)
                .addOnClickListener(R.id.rl_detail);

        // Rename reuses modifyGroup, passing the item's current name, the same callback that
        // reports a committed edit.
        helper.getView(R.id.tv_changeName).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.modifyGroup(helper.getAdapterPosition(), item.getId(), item.getGroupName());
                }
            }
        });
        helper.getView(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.deleteGroupItem(helper.getAdapterPosition());
                }
            }
        });
        // Both buttons are reset to visible before the flags may hide them. Without this reset, a
        // recycled view that had them hidden would stay hidden even when permissions allow them.
        helper.setVisible(R.id.tv_delete, true);  //解决复用机制的bug
        helper.setVisible(R.id.tv_changeName, true);   //解决复用机制的bug
        if (!canModifyGroup) {
            helper.setVisible(R.id.tv_changeName, false);
        }
        // Lacking delete permission also hides rename, so canDeleteGroup false hides both buttons
        // whatever canModifyGroup says.
        if (!canDeleteGroup) {
            helper.setVisible(R.id.tv_delete, false);
            helper.setVisible(R.id.tv_changeName, false);
        }
    }

    /**
     * Positions come from getAdapterPosition at click time, which RecyclerView reports as
     * NO_POSITION (-1) while the row is being removed.
     */
    public interface OnItemClickListener {
        void modifyGroup(int position, int id, String name);

        void deleteGroupItem(int position);
    }
}
