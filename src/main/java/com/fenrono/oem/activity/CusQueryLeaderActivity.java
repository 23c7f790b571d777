/*
 * Lets the user pick one or more customer leaders from a list fetched from the server and hands
 * the picks back over EventBus. initView builds the list, reads the leader names passed in by the
 * caller and installs the tap handler. initData sends the request, and resultOk fills the adapter
 * and pre-checks the passed-in names. Each tap on an item row flips that item's select flag, and
 * the confirm button collects the checked names and ids, closes the screen and posts them as a
 * "cus_lead_info" event, while back closes without posting.
 */
package com.fenrono.oem.activity;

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
import com.fenrono.oem.R;
import com.fenrono.oem.adapter.CusQueryLeaderAdapter;
import com.fenrono.oem.base.BaseActivity;
import com.fenrono.oem.http.MyHttpClient;
import com.fenrono.oem.http.MyHttpResult;
import com.fenrono.oem.model.CusQueryLeaderBean;
import com.fenrono.oem.model.Event;
import com.fenrono.oem.util.LogUtils;
import com.fenrono.oem.util.TextShowUitls;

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
    @Bind(R.id.cus_query_rv)
    RecyclerView cusQueryRv;
    @Bind(R.id.cus_query_sure_rl)
    RelativeLayout cusQuerySureRl;
    private String leaderName;
    /**
     * Replaced in resultOk by the parsed server list; addData gives the adapter references to the
     * same item objects, so select flags set on this list show up in the adapter's data.
     */
    private List<CusQueryLeaderBean.DataBean.DataxBean> listBean;
    private int pos = -1;
    private List<String> nameList;
    private List<String> idList;
    private List<String> sendList;
    CusQueryLeaderAdapter adapter;


    @Override
    public void initView() {
        setContentView(R.layout.activity_cus_query_leader);
        ButterKnife.bind(this);
        titlenameTv.setText("客户负责人");
        rightImg.setVisibility(View.GONE);
        rightTv.setVisibility(View.GONE);
        listBean = new ArrayList<>();
        // May hold one name or several names joined by commas, and resultOk handles both forms;
        // null or empty means nothing starts checked.
        leaderName = getIntent().getStringExtra("leaderName_tv");
        nameList = new ArrayList<>();
        idList = new ArrayList<>();
        sendList = new ArrayList<>();
        cusQueryRv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts on the empty list; rows arrive later through addData in resultOk.
        adapter = new CusQueryLeaderAdapter(R.layout.group_select_new_item,listBean);
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN); //动画
        cusQueryRv.setAdapter(adapter);
        itemClick();
    }

    private void itemClick() {
        cusQueryRv.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter baseAdapter, View view, int position) {
                int count = adapter.getData().size();
                pos = position;
                switch (view.getId()){
                    // Only taps on the row layout change the selection. The handler flips the
                    // clicked item's flag and redraws the whole list, and any number of items may
                    // be checked at once.
                    case R.id.group_new_grid_rl:
                         //判断状态
                        if(adapter.getData().get(position).isSelect()){
                            adapter.getData().get(position).setSelect(false);
                        }else {
                            adapter.getData().get(position).setSelect(true);
                        }
                        adapter.notifyDataSetChanged();
                        break;
                }
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Request type 1; the reply reaches resultOk with the same type.
        MyHttpClient.queryCusLeader(this, 1);
    }


    @Override
    public void resultOk(String json, int type) {
        LogUtils.e("客户责任人"+json);

        if (type == 1) {
            // Any code other than 200 leaves the list empty and shows no message.
            CusQueryLeaderBean leaderBean = new Gson().fromJson(json, CusQueryLeaderBean.class);
            if (leaderBean.getCode() == 200) {
                listBean = leaderBean.getData().getData();
                adapter.addData(listBean);
                int size = listBean.size();
                //选中是携带回来的负责人
                if (!TextUtils.isEmpty(leaderName)) {
                    if (leaderName.contains(",")) {
                        sendList = TextShowUitls.textSplit(leaderName);
                        for (int i = 0; i < size; i++) {
                            for (int k = 0; k < sendList.size(); k++) {
                                if (listBean.get(i).getUserName().equals(sendList.get(k))) {
                                    listBean.get(i).setSelect(true);
                                }
                            }
                        }
                    } else {
                        for (int i = 0; i < size; i++) {
                            if (listBean.get(i).getUserName().equals(leaderName)) {
                                listBean.get(i).setSelect(true);
                            }
                        }
                    }

                    // One redraw after all flags are set, done only when a name was passed in.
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
                // select reads the adapter's current flags, so both pre-checked and tapped items
                // are included.
                select(adapter);
                break;
            case R.id.back_img:
                finish();
                break;
        }
    }

    //选中用户
    private void select(CusQueryLeaderAdapter LeaderAdapter) {
        // Walks the data in list order, so names and ids stay paired by index: the i-th name
        // belongs to the i-th id.
        int size = LeaderAdapter.getData().size();
        for (int i = 0; i < size; i++) {
            if (LeaderAdapter.getData().get(i).isSelect()) {
                nameList.add(LeaderAdapter.getData().get(i).getUserName());
                idList.add(LeaderAdapter.getData().get(i).getId() + "");
            }
        }
        // finish() only schedules the close, so the post below still runs; receivers get both
        // lists joined by TextShowUitls.getString.
        finish();
        EventBus.getDefault().post(new Event("cus_lead_info",TextShowUitls.getString(nameList),TextShowUitls.getString(idList)));
    }
}
