/*
 * Lets the user pick one email template from a server list and send it either to a group or to a
 * batch of customers. The getEmail request (type 1) comes back through resultOk, which builds the
 * adapter. Tapping a row's rl_select child marks it as the only selected row and records its id in
 * emailId. The confirm layout then sends with type 2 when sendStatus is 1 and type 3 otherwise; on
 * a 200 code either path toasts, posts a SendSuccess event and closes the screen. resultOk tells
 * the three responses apart only by the type number passed with each request.
 */
package com.fenrono.windtalker.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.fenrono.windtalker.adapter.SelectEmailAdapter;
import com.fenrono.windtalker.base.BaseActivity;
import com.fenrono.windtalker.http.MyHttpClient;
import com.fenrono.windtalker.http.MyHttpResult;
import com.fenrono.windtalker.model.Event;
import com.fenrono.windtalker.model.GroupConditionBean;
import com.fenrono.windtalker.model.SelectEmailListData;
import com.fenrono.windtalker.model.SuccessData;
import com.fenrono.windtalker.util.LogUtils;
import com.fenrono.windtalker.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectEmailListActivity extends BaseActivity implements MyHttpResult {

    @Bind(R.id.back_img)
    ImageView backImg;
    @Bind(R.id.titlename_tv)
    TextView titlenameTv;
    @Bind(R.id.group_query_img)
    ImageView groupQueryImg;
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
    private SelectEmailAdapter selectEmailAdapter;
    /**
     * Replaced by a new list when the type 1 response arrives; the item listener reads this field
     * at tap time, so its positions match the list handed to the adapter.
     */
    private List<SelectEmailListData.DataBeanX.DataBean> selectEmailList = new ArrayList<>();
    /**
     * Zero means no template chosen yet; the confirm branch refuses to send until a row tap sets
     * it.
     */
    private int emailId;
    private int groupId;
    private String groupName;
    /**
     * Only the value 1 selects the group send; any other value, including the default 100 when the
     * extra is missing, takes the batch path.
     */
    private int sendStatus;
    private boolean isSelct;
    private String custIdList;
    /**
     * Sent to batchSendEamil as 1 when the launcher passed is_select true, otherwise left at 0.
     */
    private int isAllSelect = 0;
    private GroupConditionBean groupConditionBean;
    private String name;

    @Override
    public void initView() {
        setContentView(R.layout.activity_cus_query_leader);
        ButterKnife.bind(this);
        titlenameTv.setText("邮件模板");
        rightImg.setVisibility(View.GONE);
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setText("取消");
        sendStatus = getIntent().getIntExtra("sendStatus", 100);
        groupId = getIntent().getIntExtra("groupId", 100);
        groupName = getIntent().getStringExtra("name");
        isSelct = getIntent().getBooleanExtra("is_select", false);
        custIdList = getIntent().getStringExtra("custIdList");
        groupConditionBean = (GroupConditionBean) getIntent().getSerializableExtra("fifsion");
        if (isSelct == true) {
            isAllSelect = 1;
        }
        // Only the layout manager is set here; the adapter arrives with the type 1 response.
        cusQueryRv.setLayoutManager(new LinearLayoutManager(this));

        // The touch listener is registered before any adapter exists; it touches
        // selectEmailAdapter only on a row tap, and rows only exist once the adapter is set.
        itemOnClik();

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The trailing 1 is the request type that resultOk uses to pick its first branch.
        MyHttpClient.getEmail(this, 1);
    }

    @Override
    public void resultOk(String result, int type) {
        if (type == 1) {
            LogUtils.e("邮件模板：" + result);
            SelectEmailListData selectEmailListData = new Gson().fromJson(result, SelectEmailListData.class);
            // On any code other than 200 no adapter is set and the list stays empty on screen.
            if (selectEmailListData.getCode() == 200) {
                selectEmailList = selectEmailListData.getData().getData();
                selectEmailAdapter = new SelectEmailAdapter(R.layout.activity_selectvalue_item, selectEmailList);
                cusQueryRv.setAdapter(selectEmailAdapter);
            }
        } else if (type == 2) {
            LogUtils.e("邮件发送："+ result);
            SuccessData successData = new Gson().fromJson(result, SuccessData.class);
            if (successData.getCode() == 200) {
                ToastUtil.showToast(SelectEmailListActivity.this, successData.getMsg());
                // Posted before finish so subscribers hear of the send; the type 3 branch posts
                // the same event.
                EventBus.getDefault().post(new Event("SendSuccess", "email"));
                finish();
            } else {
                ToastUtil.showToast(SelectEmailListActivity.this, successData.getMsg());
            }
        } else if (type == 3) {
            // The batch-send result is handled exactly like the group-send result.
            SuccessData successData = new Gson().fromJson(result, SuccessData.class);
            if (successData.getCode() == 200) {
                ToastUtil.showToast(SelectEmailListActivity.this, successData.getMsg());
                EventBus.getDefault().post(new Event("SendSuccess", "email"));
                finish();
            } else {
                ToastUtil.showToast(SelectEmailListActivity.this, successData.getMsg());
            }
        }
    }

    @Override
    public void failed(Exception e, int type) {

    }

    @OnClick({R.id.cus_query_sure_rl, R.id.back_img, R.id.right_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cus_query_sure_rl:
                // emailId stays 0 until a row is tapped, so this check blocks sending with no
                // template chosen.
                if (emailId != 0) {
                    if (sendStatus == 1) {
                        LogUtils.e("群组Id:" + groupId + "邮件id：" + emailId);
                        // Group send passes only the group id and the template id; its reply
                        // returns as type 2.
                        MyHttpClient.testTelEmail(this, groupId, emailId, 2);
                    } else {
                        // Rebuilds the condition object as one item group with an empty item list
                        // joined by "且". This overwrites any items that came in with the extra
                        // before the object is serialised to JSON for the batch request.
                        List<GroupConditionBean.ItemsBean.ItemBean> groupConditionBeanList = new ArrayList<>();
                        GroupConditionBean.ItemsBean itemsBean = new GroupConditionBean.ItemsBean();
                        itemsBean.setExpr("且");
                        itemsBean.setItem(groupConditionBeanList);

                        List<GroupConditionBean.ItemsBean> itemsBeanList = new ArrayList<>();
                        itemsBeanList.add(itemsBean);

                        groupConditionBean.setItems(itemsBeanList);

                        groupConditionBean.setExpr("且");
                        // custIdList and groupName go out as read from the intent; the reply
                        // returns as type 3.
                        MyHttpClient.batchSendEamil(this, emailId, custIdList, groupName, isAllSelect, new Gson().toJson(groupConditionBean), 3);
                    }
                } else {
                    ToastUtil.showToast(this, "请先选择邮件模板");
                }
                break;
            case R.id.back_img:
                finish();
                break;
            // The text button in the title bar and the back icon both close the screen without
            // sending.
            case R.id.right_tv:
                finish();
                break;
        }
    }

    /**
     * Single-choice selection: clears every row's flag, sets the tapped row and redraws all rows.
     * For example, tapping position 2 after position 0 leaves only row 2 selected and sets emailId
     * to row 2's id.
     */
    private void itemOnClik(){
        cusQueryRv.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Only taps on the rl_select child change the selection; other child clicks
                    // fall to the default case and do nothing.
                    case R.id.rl_select:
                        for (SelectEmailListData.DataBeanX.DataBean bean : selectEmailList) {
                            bean.setSelected(false);
                        }
                        selectEmailList.get(position).setSelected(true);
                        selectEmailAdapter.notifyDataSetChanged();
                        emailId = selectEmailList.get(position).getId();
                        break;
                    default:
                        break;
                }
            }
        });
    }
}
