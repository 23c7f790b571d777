/*
 * Feeds an expandable list with a customer's events grouped by date. Each group row shows a
 * formatted date and an expand arrow, and each child row shows one event styled by its source.
 * Rows reuse their views through the holders stored as view tags. Outbound-call rows can play a
 * recording through MediaManager, tracked by the shared flag and animation. They can also open a
 * dialog whose confirm button sends the edited remark through MyHttpClient. The tap stores the row
 * position and remark in fields, and resultOk reads them when the reply arrives to update the list
 * and redraw.
 */
package com.fenrono.windtalker.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.http.MyHttpClient;
import com.fenrono.windtalker.http.MyHttpResult;
import com.fenrono.windtalker.model.NewCustEventBean;
import com.fenrono.windtalker.model.SuccessData;
import com.fenrono.windtalker.util.LogUtils;
import com.fenrono.windtalker.util.MediaManager;
import com.fenrono.windtalker.util.TimeUtil;
import com.fenrono.windtalker.util.ToastUtil;
import com.fenrono.windtalker.view.AlarmEditDialog;

import java.text.ParseException;
import java.util.List;

/**
 * 时间轴
 */

public class NewCustTimeLineAdapter extends BaseExpandableListAdapter implements MyHttpResult {
    private Context mContext;
    /**
     * Groups in display order, each holding its events in getCustEventList; every position the
     * list view passes in indexes straight into this list.
     */
    private List<NewCustEventBean.DataBean.EventByTimeGroupBean> mListOK;
    private LayoutInflater inflater = null;
    /**
     * Playback state shared by all rows: 1 means nothing was started, 2 means a recording is
     * playing. While it is 2, a tap on any row stops playback instead of starting another
     * recording.
     */
    private int flag = 1;
    /**
     * Animation of the row whose recording was started, kept so that the completion callback or a
     * second tap can stop it.
     */
    private AnimationDrawable drawable;
    private static final String SOUND_URL = "http://recordings.example";
    /**
     * Kept in a field so the confirm button's listener can read the text typed into this same
     * dialog.
     */
    private AlarmEditDialog editDialog;
    /**
     * Group and child index of the event whose remark is being edited; set when the remark area is
     * tapped and read in resultOk when the server replies.
     */
    private int groupPos, childrenPos;
    /**
     * Remark text last sent to the server; resultOk copies it into the event only after a success
     * code.
     */
    private String remakrOk;

    /**
     * Keeps the passed list object itself, so clearData and updateData empty the caller's list
     * rather than a private copy.
     */
    public NewCustTimeLineAdapter(List<NewCustEventBean.DataBean.EventByTimeGroupBean> mList, Context mContext) {
        this.mListOK = mList;
        this.mContext = mContext;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Empties the list in place and redraws; mListOK must be non-null here.
     */
    public void clearData() {
        mListOK.clear();
        notifyDataSetChanged();
    }

    /**
     * Empties the old list before the reference is swapped. A null argument leaves the adapter
     * reporting zero groups.
     */
    public void updateData(List<NewCustEventBean.DataBean.EventByTimeGroupBean> mList) {
        if (mListOK != null) {
            mListOK.clear();
        }
        this.mListOK = mList;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return mListOK == null ? 0 : mListOK.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null group list counts as zero children; otherwise each group's event list must be
        // non-null.
        return mListOK == null ? 0 : mListOK.get(groupPosition).getCustEventList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mListOK.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mListOK.get(groupPosition).getCustEventList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, and hasStableIds returns false, so the list view does not rely
        // on an id staying with the same item after data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder mGroupHolder;
        // Inflates and binds a holder only for a fresh view and stores it as the tag. Recycled
        // views read the holder back, which skips the view lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.new_condition_item, null);
            mGroupHolder = new GroupHolder(convertView);
            convertView.setTag(mGroupHolder);
        } else {
            mGroupHolder = (GroupHolder) convertView.getTag();
        }
        // An empty date gives blank text; otherwise TimeUtil reformats it. A ParseException is
        // only logged and leaves the text as it was.
        if (TextUtils.isEmpty(mListOK.get(groupPosition).getDate())) {
            mGroupHolder.timeTxt.setText("");
        } else {
            try {
                mGroupHolder.timeTxt.setText(TimeUtil.strToDateToStr(mListOK.get(groupPosition).getDate()));
            } catch (ParseException e) {
                LogUtils.e(e);
            }
        }
        // The arrow points up for an expanded group and down for a collapsed one.
        if (isExpanded) {
            mGroupHolder.downupimage.setImageResource(R.drawable.customer_detail_up);
        } else {
            mGroupHolder.downupimage.setImageResource(R.drawable.customer_detail_down);
        }
        return convertView;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildrenHolder mChildrenHolder;
        // Child rows are reused the same way. Inflating with parent and false applies the parent's
        // layout params without attaching the view.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.new_customer_children_item, parent, false);
            mChildrenHolder = new ChildrenHolder(convertView);
            convertView.setTag(mChildrenHolder);
        } else {
            mChildrenHolder = (ChildrenHolder) convertView.getTag();
        }

        // The time is blank when empty and also when it fails to parse, so a recycled row never
        // keeps another event's time.
        if (TextUtils.isEmpty(mListOK.get(groupPosition).getCustEventList().get(childPosition).getShowEventTime())) {
            mChildrenHolder.eventTimetxt.setText("");
        } else {
            try {
                mChildrenHolder.eventTimetxt.setText(TimeUtil.strToTimeToStr(mListOK.get(groupPosition).getCustEventList().get(childPosition).getShowEventTime()));
            } catch (ParseException e) {
                LogUtils.e(e);
                mChildrenHolder.eventTimetxt.setText("");
            }
        }
        // Reset to visible because the call-outcome "1" branch hides this label. Without the
        // reset, a recycled row would keep the label hidden.
        mChildrenHolder.eventTypetxt.setVisibility(View.VISIBLE);
        String tag = mListOK.get(groupPosition).getCustEventList().get(childPosition).getEventFrom();
        // Branches on the event source: customer lifecycle (客户生命周期), SMS (短信), outbound call (外呼),
        // own-channel event (自有渠道事件), or anything else. Every branch sets the visibility of the
        // optional views so a recycled row shows only its own parts. A null source throws
        // NullPointerException from the string switch.
        switch (tag) {
            case "客户生命周期":
                mChildrenHolder.soundPlayVisitNOOrYes.setVisibility(View.GONE);
                mChildrenHolder.nocallphonImage.setVisibility(View.GONE);
                mChildrenHolder.eventUpdateRemark.setVisibility(View.GONE);
                mChildrenHolder.eventTypeImage.setImageResource(R.drawable.customer_detail_ic_zq);
                mChildrenHolder.eventTypetxt.setText(mListOK.get(groupPosition).getCustEventList().get(childPosition).getEventName());
                // Remark lines are prefixed 备注: (remark). In this branch an empty remark is padded
                // with spaces after the prefix.
                if (TextUtils.isEmpty(mListOK.get(groupPosition).getCustEventList().get(childPosition).getShowEventRemark())) {
                    mChildrenHolder.eventRemarktxt.setText("备注:            ");
                } else {
                    mChildrenHolder.eventRemarktxt.setText("备注:" + mListOK.get(groupPosition).getCustEventList().get(childPosition).getShowEventRemark());
                }
                break;
            case "短信":
                mChildrenHolder.soundPlayVisitNOOrYes.setVisibility(View.GONE);
                mChildrenHolder.nocallphonImage.setVisibility(View.GONE);
                mChildrenHolder.eventUpdateRemark.setVisibility(View.GONE);
                mChildrenHolder.eventTypeImage.setImageResource(R.drawable.customer_detail_record_message);
                mChildrenHolder.eventTypetxt.setText(mListOK.get(groupPosition).getCustEventList().get(childPosition).getEventName());
                if (TextUtils.isEmpty(mListOK.get(groupPosition).getCustEventList().get(childPosition).getShowEventRemark())) {
                    mChildrenHolder.eventRemarktxt.setText("备注:");
                } else {
                    mChildrenHolder.eventRemarktxt.setText("备注:" + mListOK.get(groupPosition).getCustEventList().get(childPosition).getShowEventRemark());
                }
                break;
            // Outbound calls are the only rows that show the remark-edit area. They then branch
            // again on the call outcome code.
            case "外呼":
                mChildrenHolder.eventTypeImage.setImageResource(R.drawable.customer_detail_record_phone);
                mChildrenHolder.eventUpdateRemark.setVisibility(View.VISIBLE);
                // Rebound on every bind so the listener captures this row's current group and
                // child positions.
                mChildrenHolder.eventUpdateRemark.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // These saved positions are what resultOk updates. A tap on another row
                        // before the reply arrives replaces them.
                        groupPos = groupPosition;
                        childrenPos = childPosition;
                        String id = String.valueOf(mListOK.get(groupPosition).getCustEventList().get(childPosition).getId());
                        editDialog = new AlarmEditDialog(mContext).builder().setTitle("添加/编辑备注")
                                .setHintMsg("请输入备注内容").setNegativeButton("取消", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                })
                                .setPositiveButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Null or empty input is turned into "", so clearing the
                                        // text sends an empty remark. remakrOk is set before the
                                        // request so resultOk can apply the same text. The final 2
                                        // is the request type passed back to resultOk.
                                        String remarkStr = editDialog.getInputName();
                                        if (TextUtils.isEmpty(remarkStr)) {
                                            remarkStr = "";
                                            remakrOk = remarkStr;
                                        } else {
                                            remakrOk = remarkStr;
                                        }
                                        MyHttpClient.Callrecords(NewCustTimeLineAdapter.this, id, remarkStr, 2);
                                    }
                                });
                        editDialog.show();
                    }
                });

                // Call outcome code: "1" shows the playback control and hides the event label.
                // "0", "2", "3" and "4" show the no-call icon with the label. Any other code hides
                // both. A null code throws NullPointerException.
                String isOrNoCallFlag = mListOK.get(groupPosition).getCustEventList().get(childPosition).getEventCd();
                switch (isOrNoCallFlag) {
                    case "1":
                        mChildrenHolder.soundPlayVisitNOOrYes.setVisibility(View.VISIBLE);
                        mChildrenHolder.nocallphonImage.setVisibility(View.GONE);
                        mChildrenHolder.eventTypetxt.setVisibility(View.GONE);
                        // Captures this row's holder so the listener animates the image of the row
                        // that was tapped.
                        final ChildrenHolder holder = mChildrenHolder;
                        mChildrenHolder.soundPlayVisitNOOrYes.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A zero duration or an empty uri both count as no recording.
                                // Either case shows the toast 没有录音 (no recording) and leaves flag
                                // unchanged.
                                if (mListOK.get(groupPosition).getCustEventList().get(childPosition).getTime() == 0) {
                                    ToastUtil.showAnimToast(mContext, "没有录音");
                                } else if (TextUtils.isEmpty(mListOK.get(groupPosition).getCustEventList().get(childPosition).getUri())) {
                                    ToastUtil.showAnimToast(mContext, "没有录音");
                                } else {
                                    // Example: a first tap with flag 1 sets it to 2, starts the
                                    // animation and plays SOUND_URL plus the uri. A second tap,
                                    // with flag 2, pauses and releases the player, sets flag back
                                    // to 1 and stops the animation. If playback ends first, the
                                    // completion callback releases the player, resets flag to 1,
                                    // redraws and stops the animation.
                                    if (flag == 1) {
                                        flag = 2;
                                        ImageView mImageView = holder.soundPlayImage;
                                        // The image's drawable must be an AnimationDrawable, or
                                        // this cast throws ClassCastException.
                                        drawable = (AnimationDrawable) mImageView.getDrawable();
                                        drawable.start();
                                        MediaManager.getInstance().playSound(SOUND_URL +
                                                mListOK.get(groupPosition).getCustEventList().get(childPosition).getUri(), new MediaPlayer.OnCompletionListener() {
                                            @Override
                                            public void onCompletion(MediaPlayer mp) {
                                                MediaManager.getInstance().release();
                                                flag = 1;
                                                notifyDataSetChanged();
                                                drawable.stop();
                                            }
                                        });
                                    } else {
                                        MediaManager.getInstance().pause();
                                        MediaManager.getInstance().release();
                                        flag = 1;
                                        drawable.stop();
                                    }

                                }


                            }
                        });
                        // A duration of 0 leaves the text blank; any other value is formatted by
                        // TimeUtil.getTransferTimeTwo.
                        if (mListOK.get(groupPosition).getCustEventList().get(childPosition).getTime() == 0) {
                            mChildrenHolder.soundPlayTimetxt.setText("");
                        } else {
                            String time = TimeUtil.getTransferTimeTwo(mListOK.get(groupPosition).getCustEventList().get(childPosition).getTime());
                            mChildrenHolder.soundPlayTimetxt.setText(time);
                        }

                        if (TextUtils.isEmpty(mListOK.get(groupPosition).getCustEventList().get(childPosition).getShowEventRemark())) {
                            mChildrenHolder.eventRemarktxt.setText("备注:");
                        } else {
                            mChildrenHolder.eventRemarktxt.setText("备注:" + mListOK.get(groupPosition).getCustEventList().get(childPosition).getShowEventRemark());
                        }
                        break;
                    case "2":
                        mChildrenHolder.soundPlayVisitNOOrYes.setVisibility(View.GONE);
                        mChildrenHolder.nocallphonImage.setVisibility(View.VISIBLE);
                        mChildrenHolder.eventTypetxt.setText(mListOK.get(groupPosition).getCustEventList().get(childPosition).getEventName());
                        if (TextUtils.isEmpty(mListOK.get(groupPosition).getCustEventList().get(childPosition).getShowEventRemark())) {
                            mChildrenHolder.eventRemarktxt.setText("备注:");
                        } else {
                            mChildrenHolder.eventRemarktxt.setText("备注:" + mListOK.get(groupPosition).getCustEventList().get(childPosition).getShowEventRemark());
                        }
                        break;
                    case "0":
                        mChildrenHolder.soundPlayVisitNOOrYes.setVisibility(View.GONE);
                        mChildrenHolder.nocallphonImage.setVisibility(View.VISIBLE);
                        mChildrenHolder.eventTypetxt.setText(mListOK.get(groupPosition).getCustEventList().get(childPosition).getEventName());
                        if (TextUtils.isEmpty(mListOK.get(groupPosition).getCustEventList().get(childPosition).getShowEventRemark())) {
                            mChildrenHolder.eventRemarktxt.setText("备注:");
                        } else {
                            mChildrenHolder.eventRemarktxt.setText("备注:" + mListOK.get(groupPosition).getCustEventList().get(childPosition).getShowEventRemark());
                        }
                        break;
                    case "3":
                        mChildrenHolder.soundPlayVisitNOOrYes.setVisibility(View.GONE);
                        mChildrenHolder.nocallphonImage.setVisibility(View.VISIBLE);
                        mChildrenHolder.eventTypetxt.setText(mListOK.get(groupPosition).getCustEventList().get(childPosition).getEventName());
                        if (TextUtils.isEmpty(mListOK.get(groupPosition).getCustEventList().get(childPosition).getShowEventRemark())) {
                            mChildrenHolder.eventRemarktxt.setText("备注:");
                        } else {
                            mChildrenHolder.eventRemarktxt.setText("备注:" + mListOK.get(groupPosition).getCustEventList().get(childPosition).getShowEventRemark());
                        }
                        break;
                    case "4":
                        mChildrenHolder.soundPlayVisitNOOrYes.setVisibility(View.GONE);
                        mChildrenHolder.nocallphonImage.setVisibility(View.VISIBLE);
                        mChildrenHolder.eventTypetxt.setText(mListOK.get(groupPosition).getCustEventList().get(childPosition).getEventName());
                        if (TextUtils.isEmpty(mListOK.get(groupPosition).getCustEventList().get(childPosition).getShowEventRemark())) {
                            mChildrenHolder.eventRemarktxt.setText("备注:");
                        } else {
                            mChildrenHolder.eventRemarktxt.setText("备注:" + mListOK.get(groupPosition).getCustEventList().get(childPosition).getShowEventRemark());
                        }
                        break;
                    default:
                        mChildrenHolder.soundPlayVisitNOOrYes.setVisibility(View.GONE);
                        mChildrenHolder.nocallphonImage.setVisibility(View.GONE);
                        mChildrenHolder.eventTypetxt.setText(mListOK.get(groupPosition).getCustEventList().get(childPosition).getEventName());
                        if (TextUtils.isEmpty(mListOK.get(groupPosition).getCustEventList().get(childPosition).getShowEventRemark())) {
                            mChildrenHolder.eventRemarktxt.setText("备注:");
                        } else {
                            mChildrenHolder.eventRemarktxt.setText("备注:" + mListOK.get(groupPosition).getCustEventList().get(childPosition).getShowEventRemark());
                        }
                        break;
                }
                break;
            case "自有渠道事件":
                mChildrenHolder.soundPlayVisitNOOrYes.setVisibility(View.GONE);
                mChildrenHolder.nocallphonImage.setVisibility(View.GONE);
                mChildrenHolder.eventUpdateRemark.setVisibility(View.GONE);
                mChildrenHolder.eventTypeImage.setImageResource(R.drawable.customer_detail_ic_ty);
                mChildrenHolder.eventTypetxt.setText(mListOK.get(groupPosition).getCustEventList().get(childPosition).getEventName());
                if (TextUtils.isEmpty(mListOK.get(groupPosition).getCustEventList().get(childPosition).getShowEventRemark())) {
                    mChildrenHolder.eventRemarktxt.setText("备注:");
                } else {
                    mChildrenHolder.eventRemarktxt.setText("备注:" + mListOK.get(groupPosition).getCustEventList().get(childPosition).getShowEventRemark());
                }
                break;
            // Unknown sources use the own-channel icon. Unlike the other branches, a non-empty
            // remark is shown without the 备注: prefix.
            default:
                mChildrenHolder.soundPlayVisitNOOrYes.setVisibility(View.GONE);
                mChildrenHolder.nocallphonImage.setVisibility(View.GONE);
                mChildrenHolder.eventUpdateRemark.setVisibility(View.GONE);
                mChildrenHolder.eventTypeImage.setImageResource(R.drawable.customer_detail_ic_ty);
                mChildrenHolder.eventTypetxt.setText(mListOK.get(groupPosition).getCustEventList().get(childPosition).getEventName());
                if (TextUtils.isEmpty(mListOK.get(groupPosition).getCustEventList().get(childPosition).getShowEventRemark())) {
                    mChildrenHolder.eventRemarktxt.setText("备注:");
                } else {
                    mChildrenHolder.eventRemarktxt.setText(mListOK.get(groupPosition).getCustEventList().get(childPosition).getShowEventRemark());
                }
                break;
        }
        return convertView;
    }


    /**
     * Children cannot be selected, so users act on a row only through the listeners set inside it.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }


    static class GroupHolder {
        @Bind(R.id.event_condition_tv)
        TextView timeTxt;
        @Bind(R.id.down_up_image)
        ImageView downupimage;

        GroupHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Views of an event row, filled the same way. Their visibility is set per event on every bind
     * in getChildView.
     */
    static class ChildrenHolder {
        @Bind(R.id.event_type_image_id)
        ImageView eventTypeImage;
        @Bind(R.id.event_customer_time_id)
        TextView eventTimetxt;
        @Bind(R.id.sound_play_lay_id)
        LinearLayout soundPlayVisitNOOrYes;
        @Bind(R.id.sound_play_image_id)
        ImageView soundPlayImage;
        @Bind(R.id.sound_play_time_txt_id)
        TextView soundPlayTimetxt;
        @Bind(R.id.no_call_phone_image)
        ImageView nocallphonImage;
        @Bind(R.id.event_type_txt_id)
        TextView eventTypetxt;
        @Bind(R.id.event_update_record_info_lay)
        RelativeLayout eventUpdateRemark;
        @Bind(R.id.event_remark_txt_id)
        TextView eventRemarktxt;


        ChildrenHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Parses the reply as SuccessData. On code 200 it writes remakrOk into the event at groupPos
     * and childrenPos, shows 修改成功 (changed) and redraws. Any other code shows 修改失败 (change
     * failed). Malformed JSON is only printed. The type is not checked, so every reply is handled
     * as a remark edit.
     */
    @Override
    public void resultOk(String json, int type) {
        try {
            SuccessData mSuccessData = new Gson().fromJson(json, SuccessData.class);
            if (mSuccessData.getCode() == 200) {
                mListOK.get(groupPos).getCustEventList().get(childrenPos).setShowEventRemark(remakrOk);
                ToastUtil.showAnimToast(mContext, "修改成功");
                notifyDataSetChanged();
            } else {
                ToastUtil.showAnimToast(mContext, "修改失败");
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * A failed request changes nothing: the event keeps its old remark and no message is shown.
     */
    @Override
    public void failed(Exception e, int type) {

    }
}
