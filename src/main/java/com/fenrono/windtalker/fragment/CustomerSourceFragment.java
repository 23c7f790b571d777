/*
 * Shows a customer-source filter: a left list with one fixed entry and a second list of sources
 * fetched with result type 1. resultOk turns the returned strings into unchecked entries in
 * addList and shows them in conditionOtherLl. flag records that this happened, after which a
 * recreated view rebuilds the second list from addList instead of requesting again. getItemBean
 * emits a source condition whose values are the checked source names.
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
import com.fenrono.windtalker.model.GroupCustSourceBean;
import com.fenrono.windtalker.model.SecondAttributFilterBean;
import com.fenrono.windtalker.util.LogUtils;
import com.fenrono.windtalker.util.TextShowUitls;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选条件--客户属性  客户来源
 */
public class CustomerSourceFragment extends Fragment implements MyHttpResult {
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
     * Created with the fragment, then cleared and refilled with one entry in initData on every
     * view creation, so it never holds more than one entry.
     */
    List<SecondAttributFilterBean.DataBean.NextBean> secondBean = new ArrayList<>();
    List<SecondAttributFilterBean.DataBean.NextBean> addList = new ArrayList<>();
    /**
     * True once a source response has been handled; it outlives a destroyed view, which is what
     * lets initData reuse addList.
     */
    private boolean flag;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_groupcondition, container, false);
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
                // Requests only until the first response has been handled.
                if (!flag) {
                    sendData();
                }
                adapter.setSelectedPosition(i);//刷新成颜色选中
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void sendData() {
        // Type 1 returns in resultOk and failed to pick the source branch.
        MyHttpClient.groupSourceFilter(this, 1);
    }

    private void initView() {
    }

    private void initData() {
        secondBean.clear();
        SecondAttributFilterBean.DataBean.NextBean nextBean = new SecondAttributFilterBean.DataBean.NextBean();
        nextBean.setCheck(false);
        nextBean.setName("客户来源");
        secondBean.add(nextBean);
        adapter = new SelectFieldAdapter(getActivity(), secondBean, 100);
        fieldList.setAdapter(adapter);
        adapter.setSelectedPosition(0);
        // Without data yet, fetch it; otherwise the sources already held in addList are shown
        // again.
        if (!flag) {
            sendData();
        } else {
            // A new adapter shows every source unchecked, so the stored checks are cleared to match.
            for (int i = 0; i < addList.size(); i++) {
                addList.get(i).setCheck(false);
            }
            initAdatper(new SelectNextFieldAdapter(getActivity(), addList, 1));
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, conditionOtherLl is null, so a late response updates addList but adds no
        // view.
        ButterKnife.unbind(this);
    }


    @Override
    public void resultOk(String json, int type) {
        LogUtils.i("APP", "客户来源三级返回的是====" + json);
        switch (type) {
            //客户来源
            case 1:
                // Set before parsing, so no further requests are sent after this point.
                flag = true;
                GroupCustSourceBean bean = new Gson().fromJson(json, GroupCustSourceBean.class);
                // Cleared so each response replaces the sources rather than appending to them.
                addList.clear();
                for (int i = 0; i < bean.getData().getData().size(); i++) {
                    SecondAttributFilterBean.DataBean.NextBean addBean = new SecondAttributFilterBean.DataBean.NextBean();
                    // Each returned element is used directly as the entry's name.
                    addBean.setName(bean.getData().getData().get(i));
                    addBean.setCheck(false);
                    addList.add(addBean);
                }
                // With no attached activity, the data is kept and, because flag is set, initData
                // shows it the next time a view is created.
                if (getActivity() == null) {
                    break;
                }
                SelectNextFieldAdapter otherAdapter = new SelectNextFieldAdapter(getActivity(), addList, 1);
                initAdatper(otherAdapter);
                break;
        }
    }
    /**
     * Replaces whatever the container held with a fresh list view for the sources; skipped once
     * the view has been destroyed.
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
     * Errors are ignored; flag stays false, so a later click or view creation retries.
     */
    @Override
    public void failed(Exception e, int type) {

    }

    /**
     * Loops over the left list, which holds one entry, so at most one item is produced. Example:
     * with sources X, Y and Z, where X and Z are checked, val is [X, Z] and valName is built from
     * the same list, since this filter sends names, not ids.
     */
    public List<GroupConditionBean.ItemsBean.ItemBean> getItemBean() {
        List<GroupConditionBean.ItemsBean.ItemBean> groupConditionBeanList = new ArrayList<>();
            int size = secondBean.size();
            for (int i = 0; i < size; i++) {
                if (secondBean.get(i).isCheck()) {
                    //选中的条数 创建条数
                    GroupConditionBean.ItemsBean.ItemBean.TermBean termBean = new GroupConditionBean.ItemsBean.ItemBean.TermBean();
                    termBean.setAttrType("select");
                    termBean.setCd("source");
                    termBean.setName("客户来源");
                    GroupConditionBean.ItemsBean.ItemBean itemBean = new GroupConditionBean.ItemsBean.ItemBean();
                    itemBean.setTerm(termBean);
                    itemBean.setScope("source");
                    itemBean.setOp("范围");
                    List<String> list = new ArrayList<>();
                    // Checked sources are collected in list order.
                    for (int j = 0; j < addList.size(); j++) {
                        if (addList.get(j).isCheck()) {
                            list.add(addList.get(j).getName());
                        }
                    }
                    itemBean.setVal(list);
                    itemBean.setValName(TextShowUitls.getString(list));
                    groupConditionBeanList.add(itemBean);
                }
            }

        return groupConditionBeanList;
    }
}
