/*
 * Shows a customer's events in an expandable list: each group is a date from an
 * EventByTimeGroupBean, and each child is one event from that group's list. A child row is drawn
 * according to the event's source, with an icon, type text and remark, and some outbound calls
 * also get a recording player. Rows reuse inflated views through holders that ButterKnife binds
 * and that are stored as view tags. Tapping the remark area of a call row opens an edit dialog,
 * and its confirm button posts the remark through MyHttpClient with this adapter as the
 * MyHttpResult. When resultOk gets a success reply, it writes the remark into the row saved in
 * groupPos and childrenPos.
 */
package com.fenrono.oem.adapter;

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
import com.fenrono.oem.R;
import com.fenrono.oem.http.MyHttpClient;
import com.fenrono.oem.http.MyHttpResult;
import com.fenrono.oem.model.NewCustEventBean;
import com.fenrono.oem.model.SuccessData;
import com.fenrono.oem.util.LogUtils;
import com.fenrono.oem.util.MediaManager;
import com.fenrono.oem.util.TimeUtil;
import com.fenrono.oem.util.ToastUtil;
import com.fenrono.oem.view.AlarmEditDialog;

import java.text.ParseException;
import java.util.List;

public class NewCustTimeLineAdapter extends BaseExpandableListAdapter implements MyHttpResult {
    /**
     * Group list shown by the adapter. The count methods treat null as empty, but the other
     * accessors and clearData expect it to be set.
     */
    private List<NewCustEventBean.DataBean.EventByTimeGroupBean> mListOK;
    private LayoutInflater inflater = null;
    private Context mContext;
    /**
     * Animation of the recording icon in the row whose playback started last. Both the completion
     * listener and the stop branch stop this animation, not the animation of the row tapped most
     * recently.
     */
    private AnimationDrawable drawable;
    /**
     * 1 while no recording started here is playing and 2 while one is. This is shared by all rows,
     * so a second tap anywhere stops the current playback instead of starting another.
     */
    private int playState = 1;
    /**
     * Base prefix placed directly in front of an event's uri to form the address passed to
     * MediaManager.
     */
    private static final String SOUND_URL = "http://recordings.example";
    /**
     * Dialog from the most recent remark tap; the confirm listener reads the typed text through
     * this field.
     */
    private AlarmEditDialog editDialog;
    /**
     * Remark from the last confirmed dialog. It is kept until resultOk copies it into the event on
     * success, and empty or null input is stored as "".
     */
    private String remakrOk;
    /**
     * Group position of the row whose remark is being edited. It is set on each tap before the
     * request goes out, so it holds only the latest tap.
     */
    private int groupPos;
    /**
     * Child position paired with groupPos; resultOk writes the remark to this event.
     */
    private int childrenPos;

    /**
     * Empties the current list in place, so any caller holding the same list object sees it
     * emptied too. The list then redraws with zero groups.
     */
    public void clearData() {
        mListOK.clear();
        notifyDataSetChanged();
    }

    /**
     * Swaps in a new group list. The old list is cleared first only when it is a different object,
     * so passing the same list again keeps its contents. For example, updateData(a) followed by
     * updateData(b) leaves a empty and shows b.
     */
    public void updateData(List<NewCustEventBean.DataBean.EventByTimeGroupBean> list) {
        if (mListOK != null && mListOK != list) {
            mListOK.clear();
        }
        mListOK = list;
        notifyDataSetChanged();
    }

    /**
     * Keeps the given list by reference, without copying it, and gets the LayoutInflater system
     * service from context for inflating rows.
     */
    public NewCustTimeLineAdapter(List<NewCustEventBean.DataBean.EventByTimeGroupBean> list, Context context) {
        mListOK = list;
        mContext = context;
        inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getGroupCount() {
        return mListOK == null ? 0 : mListOK.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group must have a non-null event list. An empty list gives a group with no
        // children.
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
        // Positions serve as ids, which fits hasStableIds returning false: ids change whenever the
        // list changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups; for example, the first child of every group has id 0.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder mGroupHolder;
        // A header is inflated only when no recycled view is offered. Otherwise the GroupHolder
        // stored in the view's tag is reused, so header views must always carry one.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.new_condition_item, null);
            mGroupHolder = new GroupHolder(convertView);
            convertView.setTag(mGroupHolder);
        } else {
            mGroupHolder = (GroupHolder) convertView.getTag();
        }
        // An empty date shows blank text. If TimeUtil.strToDateToStr throws, the error is only
        // logged and the text is left unchanged, so a recycled view keeps the previous group's
        // date.
        if (TextUtils.isEmpty(mListOK.get(groupPosition).getDate())) {
            mGroupHolder.timeTxt.setText("");
        } else {
            try {
                mGroupHolder.timeTxt.setText(TimeUtil.strToDateToStr(mListOK.get(groupPosition).getDate()));
            } catch (ParseException e) {
                LogUtils.e(e);
            }
        }

        // The arrow image is set from the expanded state on every redraw: up when the group is
        // open, down when it is closed.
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
        // Uses the same holder reuse as the headers, but inflates against parent without
        // attaching, so the row gets layout params that suit the list.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.new_customer_children_item, parent, false);
            mChildrenHolder = new ChildrenHolder(convertView);
            convertView.setTag(mChildrenHolder);
        } else {
            mChildrenHolder = (ChildrenHolder) convertView.getTag();
        }
        // Handles empty and unparseable times the same way as the group date, using
        // TimeUtil.strToTimeToStr.
        if (TextUtils.isEmpty(mListOK.get(groupPosition).getCustEventList().get(childPosition).getShowEventTime())) {
            mChildrenHolder.eventTimetxt.setText("");
        } else {
            try {
                mChildrenHolder.eventTimetxt.setText(TimeUtil.strToTimeToStr(mListOK.get(groupPosition).getCustEventList().get(childPosition).getShowEventTime()));
            } catch (ParseException e) {
                LogUtils.e(e);
            }
        }

        // The type text is made visible first because the recorded-call case hides it. Every other
        // case relies on this reset when it receives a view recycled from such a row.
        mChildrenHolder.eventTypetxt.setVisibility(View.VISIBLE);
        String eventFrom = mListOK.get(groupPosition).getCustEventList().get(childPosition).getEventFrom();
        // Chooses the row layout from the event's source text; a value that matches no case falls
        // through to default.
        switch (eventFrom) {
            //外呼
            case "外呼":
                mChildrenHolder.eventTypeImage.setImageResource(R.drawable.customer_detail_record_phone);
                // Only outbound-call rows show the remark edit area and get a click listener. The
                // listener captures this row's positions.
                mChildrenHolder.eventUpdateRemark.setVisibility(View.VISIBLE);
                mChildrenHolder.eventUpdateRemark.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Positions are stored before the dialog opens because resultOk only
                        // receives the reply text and a type, so it needs these fields to know
                        // which event to update.
                        groupPos = groupPosition;
                        childrenPos = childPosition;
                        final String id = String.valueOf(mListOK.get(groupPosition).getCustEventList().get(childPosition).getId());
                        editDialog = new AlarmEditDialog(mContext).builder()
                                .setTitle("添加/编辑备注")
                                .setHintMsg("请输入备注内容")
                                .setNegativeButton("取消", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                })
                                .setPositiveButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Null or empty input becomes "" in both the local copy
                                        // and remakrOk, so the request and the later local update
                                        // carry the same text. The 2 passed to Callrecords is not
                                        // checked by resultOk or failed.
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
                // eventCd picks the call layout. "1" shows the player and hides both the type text
                // and the no-call icon. "0", "2", "3" and "4" show the no-call icon and the event
                // name. Any other value leaves those views as the recycled row had them.
                final String isOrNoCallFlag = mListOK.get(groupPosition).getCustEventList().get(childPosition).getEventCd();
                switch (isOrNoCallFlag) {
                    case "1":
                        mChildrenHolder.soundPlayVisitNOOrYes.setVisibility(View.VISIBLE);
                        mChildrenHolder.nocallphonImage.setVisibility(View.GONE);
                        mChildrenHolder.eventTypetxt.setVisibility(View.GONE);
                        // Final copy so the listener can reach this row's image when it is tapped
                        // later.
                        final ChildrenHolder holder = mChildrenHolder;
                        mChildrenHolder.soundPlayVisitNOOrYes.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A zero duration or an empty uri both count as no recording, and
                                // the tap only shows a toast.
                                if (mListOK.get(groupPosition).getCustEventList().get(childPosition).getTime() == 0) {
                                    ToastUtil.showAnimToast(mContext, "没有录音");
                                } else {
                                    if (TextUtils.isEmpty(mListOK.get(groupPosition).getCustEventList().get(childPosition).getUri())) {
                                        ToastUtil.showAnimToast(mContext, "没有录音");
                                    } else {
                                        // In state 1, a tap starts this row's animation and
                                        // playback. In state 2, a tap on this or any other row
                                        // pauses and releases the player and stops the animation
                                        // that was started, instead of starting a new one.
                                        if (playState == 1) {
                                            playState = 2;
                                            // The image's drawable must be an AnimationDrawable;
                                            // otherwise the cast throws.
                                            drawable = (AnimationDrawable) holder.soundPlayImage.getDrawable();
                                            drawable.start();
                                            MediaManager.getInstance().playSound(SOUND_URL +
                                                    mListOK.get(groupPosition).getCustEventList().get(childPosition).getUri(), new MediaPlayer.OnCompletionListener() {
                                                @Override
                                                public void onCompletion(MediaPlayer mp) {
                                                    // When playback ends normally, the player is
                                                    // released and the state returns to 1 before the
                                                    // redraw, so the next tap starts a fresh playback.
                                                    MediaManager.getInstance().release();
                                                    playState = 1;
                                                    notifyDataSetChanged();
                                                    drawable.stop();
                                                }
                                            });
                                        } else {
                                            MediaManager.getInstance().pause();
                                            MediaManager.getInstance().release();
                                            playState = 1;
                                            drawable.stop();
                                        }
                                    }
                                }
                            }
                        });
                        // A duration of 0 leaves the length text blank; any other value is
                        // formatted by TimeUtil.getTransferTimeTwo.
                        if (mListOK.get(groupPosition).getCustEventList().get(childPosition).getTime() == 0) {
                            mChildrenHolder.soundPlayTimetxt.setText("");
                        } else {
                            mChildrenHolder.soundPlayTimetxt.setText(TimeUtil.getTransferTimeTwo(mListOK.get(groupPosition).getCustEventList().get(childPosition).getTime()));
                        }
                        // The remark line carries the "备注:" prefix. An empty remark shows only the
                        // prefix, which also overwrites text left over from a recycled row.
                        if (TextUtils.isEmpty(mListOK.get(groupPosition).getCustEventList().get(childPosition).getShowEventRemark())) {
                            mChildrenHolder.eventRemarktxt.setText("备注:");
                        } else {
                            mChildrenHolder.eventRemarktxt.setText("备注:" +
                                    mListOK.get(groupPosition).getCustEventList().get(childPosition).getShowEventRemark());
                        }
                        break;
                    case "2":
                        mChildrenHolder.soundPlayVisitNOOrYes.setVisibility(View.GONE);
                        mChildrenHolder.nocallphonImage.setVisibility(View.VISIBLE);
                        mChildrenHolder.eventTypetxt.setText(mListOK.get(groupPosition).getCustEventList().get(childPosition).getEventName());

                        if (TextUtils.isEmpty(mListOK.get(groupPosition).getCustEventList().get(childPosition).getShowEventRemark())) {
                            mChildrenHolder.eventRemarktxt.setText("备注:");
                        } else {
                            mChildrenHolder.eventRemarktxt.setText("备注:" +
                                    mListOK.get(groupPosition).getCustEventList().get(childPosition).getShowEventRemark());
                        }
                        break;
                    case "0":
                        mChildrenHolder.soundPlayVisitNOOrYes.setVisibility(View.GONE);
                        mChildrenHolder.nocallphonImage.setVisibility(View.VISIBLE);
                        mChildrenHolder.eventTypetxt.setText(mListOK.get(groupPosition).getCustEventList().get(childPosition).getEventName());

                        if (TextUtils.isEmpty(mListOK.get(groupPosition).getCustEventList().get(childPosition).getShowEventRemark())) {
                            mChildrenHolder.eventRemarktxt.setText("备注:");
                        } else {
                            mChildrenHolder.eventRemarktxt.setText("备注:" +
                                    mListOK.get(groupPosition).getCustEventList().get(childPosition).getShowEventRemark());
                        }
                        break;
                    case "3":
                        mChildrenHolder.soundPlayVisitNOOrYes.setVisibility(View.GONE);
                        mChildrenHolder.nocallphonImage.setVisibility(View.VISIBLE);
                        mChildrenHolder.eventTypetxt.setText(mListOK.get(groupPosition).getCustEventList().get(childPosition).getEventName());
                        if (TextUtils.isEmpty(mListOK.get(groupPosition).getCustEventList().get(childPosition).getShowEventRemark())) {
                            mChildrenHolder.eventRemarktxt.setText("备注:");
                        } else {
                            mChildrenHolder.eventRemarktxt.setText("备注:" +
                                    mListOK.get(groupPosition).getCustEventList().get(childPosition).getShowEventRemark());
                        }
                        break;
                    case "4":
                        mChildrenHolder.soundPlayVisitNOOrYes.setVisibility(View.GONE);
                        mChildrenHolder.nocallphonImage.setVisibility(View.VISIBLE);
                        mChildrenHolder.eventTypetxt.setText(mListOK.get(groupPosition).getCustEventList().get(childPosition).getEventName());
                        if (TextUtils.isEmpty(mListOK.get(groupPosition).getCustEventList().get(childPosition).getShowEventRemark())) {
                            mChildrenHolder.eventRemarktxt.setText("备注:");
                        } else {
                            mChildrenHolder.eventRemarktxt.setText("备注:" +
                                    mListOK.get(groupPosition).getCustEventList().get(childPosition).getShowEventRemark());
                        }
                        break;
                }

                break;
            //短信
            case "短信":
                // Non-call sources hide the player, the no-call icon and the remark edit area. A
                // view recycled from an outbound-call row therefore loses its editing and playback
                // controls here.
                mChildrenHolder.soundPlayVisitNOOrYes.setVisibility(View.GONE);
                mChildrenHolder.nocallphonImage.setVisibility(View.GONE);
                mChildrenHolder.eventUpdateRemark.setVisibility(View.GONE);
                mChildrenHolder.eventTypeImage.setImageResource(R.drawable.customer_detail_record_message);
                mChildrenHolder.eventTypetxt.setText(mListOK.get(groupPosition).getCustEventList().get(childPosition).getEventName());
                if (TextUtils.isEmpty(mListOK.get(groupPosition).getCustEventList().get(childPosition).getShowEventRemark())) {
                    mChildrenHolder.eventRemarktxt.setText("备注:");
                } else {
                    mChildrenHolder.eventRemarktxt.setText("备注:" +
                            mListOK.get(groupPosition).getCustEventList().get(childPosition).getShowEventRemark());
                }
                break;
            //自有渠道事件
            case "自有渠道事件":
                mChildrenHolder.soundPlayVisitNOOrYes.setVisibility(View.GONE);
                mChildrenHolder.nocallphonImage.setVisibility(View.GONE);
                mChildrenHolder.eventUpdateRemark.setVisibility(View.GONE);
                mChildrenHolder.eventTypeImage.setImageResource(R.drawable.customer_detail_ic_ty);
                mChildrenHolder.eventTypetxt.setText(mListOK.get(groupPosition).getCustEventList().get(childPosition).getEventName());
                if (TextUtils.isEmpty(mListOK.get(groupPosition).getCustEventList().get(childPosition).getShowEventRemark())) {
                    mChildrenHolder.eventRemarktxt.setText("备注:");
                } else {
                    mChildrenHolder.eventRemarktxt.setText("备注:" +
                            mListOK.get(groupPosition).getCustEventList().get(childPosition).getShowEventRemark());
                }
                break;
            // Works like the other non-call sources except for its icon, and an empty remark shows
            // the prefix followed by spaces.
            case "客户生命周期":
                mChildrenHolder.soundPlayVisitNOOrYes.setVisibility(View.GONE);
                mChildrenHolder.nocallphonImage.setVisibility(View.GONE);
                mChildrenHolder.eventUpdateRemark.setVisibility(View.GONE);
                mChildrenHolder.eventTypeImage.setImageResource(R.drawable.customer_detail_ic_zq);
                mChildrenHolder.eventTypetxt.setText(mListOK.get(groupPosition).getCustEventList().get(childPosition).getEventName());
                if (TextUtils.isEmpty(mListOK.get(groupPosition).getCustEventList().get(childPosition).getShowEventRemark())) {
                    mChildrenHolder.eventRemarktxt.setText("备注:            ");
                } else {
                    mChildrenHolder.eventRemarktxt.setText("备注:" +
                            mListOK.get(groupPosition).getCustEventList().get(childPosition).getShowEventRemark());
                }
                break;
            // Unknown sources reuse the own-channel icon. Unlike the named cases, a non-empty
            // remark is shown without the "备注:" prefix.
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

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // The list's child click callback is not used; row actions come only from the listeners
        // set in getChildView.
        return false;
    }

    /**
     * Holds a header row's views. ButterKnife.bind finds them once when the header is inflated,
     * and they are then reused through the view tag.
     */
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
     * Holds the nine event-row views. Binding fails if the row layout lacks any of their ids.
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

    @Override
    public void resultOk(String json, int type) {
        // Parses the reply as SuccessData. Code 200 copies remakrOk into the event at groupPos and
        // childrenPos and redraws; any other code shows a failure toast, and malformed JSON is
        // only printed.
        try {
            SuccessData mSuccessData = new Gson().fromJson(json, SuccessData.class);
            if (mSuccessData.getCode() == 200) {
                // The list must not have changed shape since the remark tap, or the saved
                // positions may point at a different event.
                mListOK.get(groupPos).getCustEventList().get(childrenPos).setShowEventRemark(remakrOk);
                ToastUtil.showAnimToast(mContext,"修改成功");
                NewCustTimeLineAdapter.this.notifyDataSetChanged();
            } else {
                ToastUtil.showAnimToast(mContext, "修改失败");
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void failed(Exception e, int type) {
        // A request failure only shows the failure toast; the event's remark and remakrOk stay as
        // they are.
        ToastUtil.showAnimToast(mContext, "修改失败");
    }
}
