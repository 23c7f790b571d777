/*
 * Shows a customer's event timeline in an expandable list and lets the user filter it by event
 * source. Creation reads the customer id from the arguments and sends a request through
 * MyHttpClient tagged 1. The reply comes back through resultOk, which parses it and hands the
 * groups to the timeline adapter. The filter panel, toggled by the query row, lists fixed source
 * names, and picking one stores it in eventFrom and repeats the same request. An EventBus message
 * also triggers a reload, so the fragment stays registered while its view exists.
 */
package com.fenrono.windtalker.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.adapter.EventConditionAdapter;
import com.fenrono.windtalker.adapter.TimeLineExpandAdapter;
import com.fenrono.windtalker.http.MyHttpClient;
import com.fenrono.windtalker.http.MyHttpResult;
import com.fenrono.windtalker.model.Event;
import com.fenrono.windtalker.model.EventTimeData;
import com.fenrono.windtalker.model.TagData;
import com.fenrono.windtalker.util.LogUtils;
import com.fenrono.windtalker.view.CustomExpandableListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
* 客户-事件
* */
public class EventFragment extends Fragment implements MyHttpResult {
    @Bind(R.id.cus_event_elv)
    CustomExpandableListView cusEventElv;
    @Bind(R.id.event_rc_iv)
    ImageView eventRcIv;
    @Bind(R.id.event_rc_tv)
    TextView eventRcTv;
    @Bind(R.id.event_rc_show)
    ImageView eventRcShow;
    @Bind(R.id.query_rl)
    RelativeLayout queryRl;
    @Bind(R.id.no_data)
    LinearLayout noData;
    @Bind(R.id.tv_toast)
    TextView tvToast;
    @Bind(R.id.list_rv)
    RecyclerView listRv;
    @Bind(R.id.li)
    LinearLayout li;
    private View view;
    private int id;
    private EventTimeData eventTimeData;
    TimeLineExpandAdapter timeLineAdatper;
    private List<EventTimeData.DataBean.EventByTimeGroupBean> eventByTimeGroupList;
    /**
     * Tracks whether the filter panel is open; onViewClicked flips it, and the item handler resets
     * it when a choice closes the panel.
     */
    private boolean isCondition;

    /**
     * Nine filter names, shown in the panel in this order; the first one means all and is sent as
     * an empty source.
     */
    private String[] condition = {"全部", "客户生命周期", "微页面与表单", "外呼", "短信", "电子邮件", "自有渠道事件", "微信群", "自定义"};
    private List<TagData.ListBean> conditionList = new ArrayList<>();
    private EventConditionAdapter eventConditionAdapter;
    private String eventFrom;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.customer_event_view, container, false);
        ButterKnife.bind(this, view);
        // The check avoids registering twice, because registering an already registered subscriber
        // makes EventBus throw.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        init();
        listRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        isCondition = false;
        return view;
    }

    private void init() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            id = bundle.getInt("id");
        }
        initData();
        // The adapter is built with the list as it stands, which is null until the first reply,
        // and it gets the real groups later through setData.
        timeLineAdatper = new TimeLineExpandAdapter(eventByTimeGroupList, getActivity());
        cusEventElv.setAdapter(timeLineAdatper);
        cusEventElv.setGroupIndicator(null);
        eventRcIv.setImageResource(R.drawable.customer_qztj);
        eventRcTv.setHint("全部");
        eventFrom = "";
    }

    private void initData() {
        // Tag 1 lets resultOk tell this reply apart, and the current filter value in eventFrom
        // goes with the request.
        MyHttpClient.CustomerEvent(this, eventFrom, id, 1);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }

    @Override
    public void resultOk(String json, int TAG) {
        switch (TAG) {
            case 1:
                LogUtils.e("时间轴：" + json);
                eventTimeData = new Gson().fromJson(json, EventTimeData.class);
                // Only a code of 200 with a non-null group list updates the screen; any other
                // reply leaves the previous timeline in place.
                if (eventTimeData.getCode() == 200) {
                    if (eventTimeData.getData().getEventByTimeGroup() != null) {
                        eventByTimeGroupList = eventTimeData.getData().getEventByTimeGroup();
                        if (eventByTimeGroupList == null || eventByTimeGroupList.size() == 0) {
                            // noData is null once ButterKnife.unbind has run, so a reply that
                            // arrives after the view is destroyed skips the placeholder.
                            if (noData != null) {
                                noData.setVisibility(View.VISIBLE);
                                tvToast.setText("暂无事件");
                            }
                        } else {
                            if (noData != null) {
                                noData.setVisibility(View.GONE);
                            }
                        }
                        timeLineAdatper.setData(eventByTimeGroupList);
                    }

                }

                break;
        }
    }

    @Override
    public void failed(Exception e, int TAG) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
        switch (event.getMsg()) {
            // This message reloads the timeline with the filter currently chosen; any other
            // message is ignored.
            case "AddEventData":
                initData();
                break;
        }
    }

    @OnClick(R.id.query_rl)
    public void onViewClicked() {
        if (!isCondition) {
            isCondition = true;
            eventRcShow.setImageResource(R.drawable.customer_arrow_up);
            li.setVisibility(View.VISIBLE);
            getQueryCondition();
        } else {
            isCondition = false;
            eventRcShow.setImageResource(R.drawable.customer_arrow_down);
            li.setVisibility(View.GONE);
        }
    }

    private void getQueryCondition() {
        // The option list is rebuilt each time the panel opens, so every option starts unselected
        // and a fresh adapter is set on the list.
        if (conditionList.size() != 0) {
            conditionList.clear();
        }
        for (int i = 0; i < condition.length; i++) {
            conditionList.add(new TagData.ListBean(condition[i], false));
        }
        eventConditionAdapter = new EventConditionAdapter(R.layout.event_condition_item, conditionList);
        listRv.setAdapter(eventConditionAdapter);
        listRv.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.event_condition_rl:
                        // Example: tapping position 3 stores the name for outbound calls, shows it
                        // in the filter text and requests again with it. Tapping position 0 shows
                        // the all label but sends an empty source.
                        eventFrom = conditionList.get(position).getName();
                        eventRcTv.setText(eventFrom);
                        if (eventFrom.equals("全部")) {
                            eventFrom = "";
                        }
                        initData();
                        isCondition = false;
                        eventRcShow.setImageResource(R.drawable.customer_arrow_down);
                        li.setVisibility(View.GONE);
                        break;

                }
            }
        });
    }

}
