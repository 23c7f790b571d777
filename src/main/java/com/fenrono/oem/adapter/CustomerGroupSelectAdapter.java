/*
 * Shows groups as checkable rows in a dialog list; tapping a row flips the group's check flag and
 * its checkbox together. Selection lives on the GroupOkBean objects in the list passed to the
 * constructor, so the caller reads the chosen groups from that same list.
 */
package com.fenrono.oem.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrono.oem.R;
import com.fenrono.oem.model.GroupOkBean;

import java.util.List;

/**
 * Describe:加入分组弹框list列表框
 */

public class CustomerGroupSelectAdapter extends RecyclerView.Adapter<CustomerGroupSelectAdapter.Holder> {

    private Context mContext;

    /**
     * Shared with the caller; each tap changes these beans in place.
     */
    private List<GroupOkBean> mListGroup;

    private LayoutInflater mInflat;


    private RecyclerView mRecyclerList;

    public CustomerGroupSelectAdapter(Context context, List<GroupOkBean> mListGroup, RecyclerView mRecyclerList) {

        this.mContext = context;

        this.mListGroup = mListGroup;

        this.mRecyclerList = mRecyclerList;

        mInflat = LayoutInflater.from(context);

    }

    @Override

    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = mInflat.inflate(R.layout.group_select_item, parent, false);

        return new Holder(view);

    }

    @Override

    public void onBindViewHolder(final Holder holder, final int position) {


        holder.mGroupNameTxt.setText(mListGroup.get(position).getGroupName());//标题

        // The checkbox is set from the bean on every bind, so a recycled row shows this group's
        // state rather than the previous group's.
        holder.mCheckBox.setChecked(mListGroup.get(position).isCheck());

        holder.mContentLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean and the checkbox are updated together so they stay in step without a
                // rebind; for example, a checked group that is tapped becomes unchecked in both.
                if (mListGroup.get(position).isCheck()) {//选中状态

                    mListGroup.get(position).setCheck(false);//设置为   非选中状态

                    holder.mCheckBox.setChecked(false);
                } else {//非选中状态

                    mListGroup.get(position).setCheck(true);//设置为  选中状态

                    holder.mCheckBox.setChecked(true);

                }

            }
        });


    }

    @Override
    public int getItemCount() {

        // Both branches return the list size, so an empty list gives zero rows.
        return mListGroup.size() == 0 ? 0 : mListGroup.size();

    }

    /**
     * Looks up the three child views once per holder, so binds don't search the view tree again.
     */
    class Holder extends BaseViewHolder {

        private CheckBox mCheckBox;

        private TextView mGroupNameTxt;

        private LinearLayout mContentLay;

        public Holder(View view) {

            super(view);

            mCheckBox = view.findViewById(R.id.group_img_select_id);

            mGroupNameTxt = view.findViewById(R.id.group_name_txt_id);

            mContentLay = view.findViewById(R.id.content_lay_id);

        }
    }
}
