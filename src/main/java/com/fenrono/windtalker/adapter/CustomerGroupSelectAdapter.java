/*
 * Shows a list of groups, each with a checkbox. Tapping a row flips the group's check flag in the
 * caller's own list and the checkbox together. The caller therefore reads the selection back from
 * the same GroupOkBean list it passed to the constructor.
 */
package com.fenrono.windtalker.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.model.GroupOkBean;

import java.util.List;

public class CustomerGroupSelectAdapter extends RecyclerView.Adapter<CustomerGroupSelectAdapter.Holder> {
    private Context mContext;
    private LayoutInflater mInflat;
    private List<GroupOkBean> mListGroup;
    private RecyclerView mRecyclerList;

    public CustomerGroupSelectAdapter(Context mContext, List<GroupOkBean> mListGroup, RecyclerView mRecyclerList) {
        this.mContext = mContext;
        this.mListGroup = mListGroup;
        this.mRecyclerList = mRecyclerList;
        mInflat = LayoutInflater.from(mContext);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent without attaching it, so the parent's layout
        // params apply and RecyclerView adds it itself.
        View view = mInflat.inflate(R.layout.group_select_item, parent, false);
        Holder mHolder = new Holder(view);
        return mHolder;
    }

    @Override
    public void onBindViewHolder(final Holder holder, final int position) {


        holder.mGroupNameTxt.setText(mListGroup.get(position).getGroupName());
        // The checkbox is set from the model on every bind, so a recycled row shows this group's
        // state rather than the previous one's.
        holder.mCheckBox.setChecked(mListGroup.get(position).isCheck());

        // A tap on the whole row toggles the state: a checked group becomes unchecked and the
        // reverse. The model and the checkbox change together with no adapter notify, so the row
        // does not need rebinding.
        holder.mContentLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

               if (mListGroup.get(position).isCheck()){
                   mListGroup.get(position).setCheck(false);
                   holder.mCheckBox.setChecked(false);
               }else{
                   mListGroup.get(position).setCheck(true);
                   holder.mCheckBox.setChecked(true);
               }

            }
        });


    }

    @Override
    public int getItemCount() {
        // Returns the list's size, so an empty list gives zero rows.
        return mListGroup.size()==0 ? 0 : mListGroup.size();
    }

    /**
     * Looks up the checkbox, name text and row container once per holder, so binds reuse them
     * without repeated findViewById calls.
     */
    class Holder extends BaseViewHolder {
        private CheckBox mCheckBox;
        private TextView mGroupNameTxt;
        private LinearLayout mContentLay;

        public Holder(View view) {
            super(view);
            mCheckBox = (CheckBox) view.findViewById(R.id.group_img_select_id);
            mGroupNameTxt = (TextView) view.findViewById(R.id.group_name_txt_id);
            mContentLay = (LinearLayout) view.findViewById(R.id.content_lay_id);

        }
    }
}
