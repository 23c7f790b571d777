/*
 * Shows a sales-stage filter: a left list with one fixed entry and, once loaded, a second list of
 * the stages fetched from the server. Creating the view and clicking the left entry request the
 * stages with result type 1 until flag records that a response was handled. resultOk parses the
 * response into stageList and the index-aligned addList, and places a new list view in
 * conditionOtherLl. getItemBean later reads the check marks on both lists to build at most one
 * stage condition, taking names from addList and ids from stageList at the same positions.
 */
package com.fenrono.windtalker.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.adapter.SelectFieldAdapter;
import com.fenrono.windtalker.adapter.SelectNextFieldAdapter;
import com.fenrono.windtalker.http.MyHttpClient;
import com.fenrono.windtalker.http.MyHttpResult;
import com.fenrono.windtalker.model.GroupConditionBean;
import com.fenrono.windtalker.model.GroupStagetBean;
import com.fenrono.windtalker.model.SecondAttributFilterBean;
import com.fenrono.windtalker.util.LogUtils;
import com.fenrono.windtalker.util.TextShowUitls;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选条件--客户属性   销售阶段
 */
public class CustomerMetricsFragment extends Fragment implements MyHttpResult {
    @Bind(R.id.field_list)
    ListView fieldList;
    @Bind(R.id.input_edit_et)
    EditText inputEditEt;
    SelectFieldAdapter adapter;
    @Bind(R.id.small_ed)
    EditText smallEd;
    @Bind(R.id.max_ed)
    EditText maxEd;
    @Bind(R.id.condition_other_ll)
    LinearLayout conditionOtherLl;
    /**
     * Becomes true once a stage response has been parsed; while it is false, view creation and
     * each left-entry click send another request.
     */
    private boolean flag;
    /**
     * The left list; initData fills it with exactly one entry, whose check mark decides whether
     * getItemBean returns a condition.
     */
    List<SecondAttributFilterBean.DataBean.NextBean> secondBean;
    /**
     * One entry per stage from the latest response, in response order, so position i here
     * describes the same stage as position i in stageList.
     */
    List<SecondAttributFilterBean.DataBean.NextBean> addList = new ArrayList<>();
    private List<GroupStagetBean.DataBean.NextBean> stageList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_groupcondition, container, false);
        // Binding must come before initData and itemClick, because both use fieldList.
        ButterKnife.bind(this, view);
        initView();
        initData();
        itemClick();
        return view;
    }



    private void itemClick() {
        fieldList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Until a response has been handled, each click sends the request again.
                if (!flag) {
                    sendData();
                }
                adapter.setSelectedPosition(i);//刷新成颜色选中
                adapter.notifyDataSetChanged();
            }
        });
    }
    private void sendData() {
        // Type 1 comes back in resultOk and failed, where it selects the stage branch.
        MyHttpClient.groupStageFilter(this, 1);
    }

    private void initView() {
    }

    private void initData() {
        secondBean = new ArrayList<>();
        SecondAttributFilterBean.DataBean.NextBean nextBean = new SecondAttributFilterBean.DataBean.NextBean();
        nextBean.setCheck(false);
        nextBean.setName("销售阶段");
        secondBean.add(nextBean);
        adapter = new SelectFieldAdapter(getActivity(), secondBean, 100);
        fieldList.setAdapter(adapter);
        adapter.setSelectedPosition(0);
        if (!flag) {
            sendData();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields; a response arriving afterwards finds conditionOtherLl null and
        // adds no view.
        ButterKnife.unbind(this);
    }


    @Override
    public void resultOk(String json, int type) {
        LogUtils.i("APP", "销售阶段三级返回的是====" + json);
        switch (type) {
            //销售阶段
            case 1:
                // Set before parsing, so from here on neither clicks nor view creation request
                // again.
                flag = true;
                GroupStagetBean bean = new Gson().fromJson(json, GroupStagetBean.class);
                stageList = bean.getData().getData();
                // Cleared first so a repeated response replaces the stages instead of appending to
                // them.
                addList.clear();
                for (int i = 0; i < bean.getData().getData().size(); i++) {
                    SecondAttributFilterBean.DataBean.NextBean addBean = new SecondAttributFilterBean.DataBean.NextBean();
                    addBean.setName(bean.getData().getData().get(i).getName());
                    addBean.setCheck(false);
                    addList.add(addBean);
                }
                // Without an attached activity there is no context for the adapter or the
                // inflater, so the lists are kept but nothing is shown.
                if (getActivity() == null) {
                    break;
                }
                SelectNextFieldAdapter otherAdapter = new SelectNextFieldAdapter(getActivity(), addList, 1);
                initAdatper(otherAdapter);
                break;
        }
    }
    /**
     * Swaps in a freshly inflated stage list as the container's only child; does nothing to the
     * screen once the view is destroyed.
     */
    private void initAdatper(SelectNextFieldAdapter otherAdapter) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.other_list_view, null);
        ListView listView = (ListView) view.findViewById(R.id.other_list_lv);
        listView.setAdapter(otherAdapter);
        if (conditionOtherLl != null) {
            conditionOtherLl.removeAllViews();
            conditionOtherLl.addView(view);
        }
    }

    /**
     * Failures are ignored and flag stays false, so the next click sends the request again.
     */
    @Override
    public void failed(Exception e, int type) {

    }
    /**
     * Example: with stages A, B and C, where B and C are checked and the left entry is checked,
     * the result is one item whose val holds the ids of B and C and whose valName is built from
     * their names. With the left entry unchecked, the list is empty.
     */
    public List<GroupConditionBean.ItemsBean.ItemBean> getItemBean() {
        List<GroupConditionBean.ItemsBean.ItemBean> groupConditionBeanList = new ArrayList<>();
        if (secondBean != null) {
            if (secondBean.get(0).isCheck()) {
                GroupConditionBean.ItemsBean.ItemBean.TermBean termBean = new GroupConditionBean.ItemsBean.ItemBean.TermBean();
                termBean.setAttrType("select");
                termBean.setCd("stage_id");
                termBean.setName("销售阶段");

                GroupConditionBean.ItemsBean.ItemBean itemBean = new GroupConditionBean.ItemsBean.ItemBean();
                itemBean.setTerm(termBean);
                itemBean.setScope("stage");
                itemBean.setOp("范围");
                List<String> list = new ArrayList<>();
                List<String> idList = new ArrayList<>();
                for (int i = 0; i < addList.size(); i++) {
                    if (addList.get(i).isCheck()) {
                        list.add(addList.get(i).getName());
                        // Uses the same index in stageList, which lines up because both lists come
                        // from the same response in one pass.
                        idList.add(String.valueOf(stageList.get(i).getId()));
                    }
                }
                itemBean.setVal(idList);
                itemBean.setValName(TextShowUitls.getString(list));
                groupConditionBeanList.add(itemBean);
            }
        }
        return groupConditionBeanList;
    }
}
