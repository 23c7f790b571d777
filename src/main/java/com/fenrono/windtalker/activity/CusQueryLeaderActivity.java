/*
 * Lets the user pick one or more customer leaders from a server list and returns the choice
 * through EventBus. initView builds the list and its tap handler, and initData starts request type
 * 1. resultOk fills the adapter and pre-marks the names passed in the "leaderName_tv" extra.
 * Tapping a row flips the select flag on its bean. The confirm row gathers the flagged names and
 * ids and posts them as a "cus_lead_info" event, while the back image only closes the screen.
 */
package com.fenrono.windtalker.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.adapter.CusQueryLeaderAdapter;
import com.fenrono.windtalker.base.BaseActivity;
import com.fenrono.windtalker.http.MyHttpClient;
import com.fenrono.windtalker.http.MyHttpResult;
import com.fenrono.windtalker.model.CusQueryLeaderBean;
import com.fenrono.windtalker.model.Event;
import com.fenrono.windtalker.util.LogUtils;
import com.fenrono.windtalker.util.TextShowUitls;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CusQueryLeaderActivity extends BaseActivity implements MyHttpResult {


    @Bind(R.id.back_img)
    ImageView backImg;
    @Bind(R.id.titlename_tv)
    TextView titlenameTv;
    @Bind(R.id.group_query_img)
    ImageView groupQueryImg;
    @Bind(R.id.title_right_quertv)
    TextView titleRightQuertv;
    @Bind(R.id.right_img)
    ImageView rightImg;
    @Bind(R.id.right_tv)
    TextView rightTv;
    @Bind(R.id.all_re_layout)
    RelativeLayout allReLayout;
    @Bind(R.id.cus_query_sure_rl)
    RelativeLayout cusQuerySureRl;
    @Bind(R.id.cus_query_rv)
    RecyclerView cusQueryRv;

    /**
     * Starts as the adapter's empty backing list. resultOk later points this field at the parsed
     * server list, whose items are added into the adapter.
     */
    private  List<CusQueryLeaderBean.DataBean.DataxBean> listBean;
    CusQueryLeaderAdapter adapter;
    /**
     * Names to pre-mark: a single name, or several joined by commas. When it is null or empty,
     * nothing is pre-marked.
     */
    private String leaderName;
    private int pos = -1;
    /**
     * Filled only by select, in adapter order, so index k in nameList and index k in idList
     * describe the same leader.
     */
    private  List<String> nameList, idList;
    private List<String> sendList;

    @Override
    public void initView() {
        setContentView(R.layout.activity_cus_query_leader);
        // Binding must follow setContentView so the lookups find the inflated layout. The title
        // views used next are null before this call.
        ButterKnife.bind(this);
        titlenameTv.setText("客户负责人");
        rightImg.setVisibility(View.GONE);
        rightTv.setVisibility(View.GONE);
        listBean = new ArrayList<>();
        leaderName = getIntent().getStringExtra("leaderName_tv");
        nameList = new ArrayList<>();
        idList = new ArrayList<>();
        sendList = new ArrayList<>();
        cusQueryRv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built over the empty listBean, so it has data to show before any response
        // arrives. Each row uses the group_select_new_item layout.
        adapter = new CusQueryLeaderAdapter(R.layout.group_select_new_item, listBean);
        adapter.openLoadAnimation(2);
        cusQueryRv.setAdapter(adapter);
        itemClick();
    }

    private void itemClick() {
        // Child clicks are caught by a touch listener on the RecyclerView. Only taps on the
        // group_new_grid_rl child change any state.
        cusQueryRv.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CusQueryLeaderActivity.this.adapter.getData().size();
                pos = position;
                switch (view.getId()) {
                    case R.id.group_new_grid_rl:
                        // toggle the selection of the tapped leader
                        if (CusQueryLeaderActivity.this.adapter.getData().get(position).isSelect()) {
                            CusQueryLeaderActivity.this.adapter.getData().get(position).setSelect(false);
                        } else {
                            CusQueryLeaderActivity.this.adapter.getData().get(position).setSelect(true);
                        }
                        // The whole list is refreshed so the tapped row shows its new select
                        // state.
                        CusQueryLeaderActivity.this.adapter.notifyDataSetChanged();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // resultOk only acts on type 1, which is the value sent with this request.
        MyHttpClient.queryCusLeader(this,1);
    }

    @Override
    public void resultOk(String json, int type) {
        LogUtils.e("客户责任人" + json);
        if (type == 1) {
            CusQueryLeaderBean leaderBean = new Gson().fromJson(json, CusQueryLeaderBean.class);
            // Any code other than 200 leaves the list empty and shows no message.
            if (leaderBean.getCode() == 200) {
                listBean = leaderBean.getData().getData();
                // The beans marked below are the same objects the adapter now holds, so setting
                // their flags and then refreshing is enough to show the marks.
                adapter.addData(listBean);
                int size = listBean.size();
                if (!TextUtils.isEmpty(leaderName)) {
                    // preselect the leaders passed in, comma separated when several
                    if (leaderName.contains(",")) {
                        // Each listed name is compared with every user name by exact equals. For
                        // example, leaderName "A,B" over users A, C, B marks rows 0 and 2.
                        sendList = TextShowUitls.textSplit(leaderName);
                        for (int i = 0; i < size; i++) {
                            for (int k = 0; k < sendList.size(); k++) {
                                if (listBean.get(i).getUserName().equals(sendList.get(k))) {
                                    listBean.get(i).setSelect(true);
                                }
                            }
                        }
                    } else {
                        // With a single name, every user whose name equals it is marked,
                        // duplicates included.
                        for (int i = 0; i < size; i++) {
                            if (listBean.get(i).getUserName().equals(leaderName)) {
                                listBean.get(i).setSelect(true);
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                }

            }
        }
    }

    @Override
    public void failed(Exception e, int type) {

    }

    @OnClick({R.id.cus_query_sure_rl, R.id.back_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cus_query_sure_rl:
                select(adapter);
                break;
            case R.id.back_img:
                finish();
                break;

        }
    }

    /**
     * Walks the adapter's current data rather than the response list, so taps made after loading
     * are counted. Ids become strings by concatenation, so id 7 gives "7". Both lists go through
     * TextShowUitls.getString to build the event.
     */
    private void select(CusQueryLeaderAdapter LeaderAdapter) {
        int size = LeaderAdapter.getData().size();
        for (int i = 0; i < size; i++) {
            if(LeaderAdapter.getData().get(i).isSelect()){
                nameList.add(LeaderAdapter.getData().get(i).getUserName());
                idList.add(""+LeaderAdapter.getData().get(i).getId());
            }
        }
        // finish only asks for the screen to close, so the post on the next line still runs during
        // this call.
        finish();
        EventBus.getDefault().post(new Event("cus_lead_info",TextShowUitls.getString(nameList),TextShowUitls.getString(idList)));
    }

}
