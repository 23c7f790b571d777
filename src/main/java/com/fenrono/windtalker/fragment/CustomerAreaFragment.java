/*
 * Shows a two-level region picker: the left list holds provinces, and otherLayout shows the city
 * list of the selected province. onCreateView starts a province request (type 1) only when no
 * provinces are held yet; resultOk turns the provinces into rows, builds the adapter and requests
 * the cities of province 0 (type 2). Each city response is cached in beanHashMap and adapterHash
 * under the province index held in requestPosition, so at most one city request is tracked at a
 * time. A click either shows a cached city view or requests that province's cities, and
 * getItemBean later reads the check flags into filter conditions.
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
import com.fenrono.windtalker.model.CityData;
import com.fenrono.windtalker.model.GroupConditionBean;
import com.fenrono.windtalker.model.ProvinceData;
import com.fenrono.windtalker.model.SecondAttributFilterBean;
import com.fenrono.windtalker.util.LogUtils;
import com.fenrono.windtalker.util.TextShowUitls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @模块名 高级筛选中用户地域筛选的Fragment（省份列表 + 城市列表）
 * @类名 CustomerAreaFragment
 * @接口 MyHttpResult
 */
public class CustomerAreaFragment extends Fragment implements MyHttpResult {

    @Bind(R.id.field_list)
    ListView recyclerView;
    @Bind(R.id.condition_other_ll)
    LinearLayout otherLayout;
    @Bind(R.id.input_edit_et)
    EditText inputEt;
    /**
     * Province rows live beyond the view, so a re-created view reuses them instead of requesting
     * again.
     */
    List<SecondAttributFilterBean.DataBean.NextBean> secondBean = new ArrayList<>();
    SelectFieldAdapter adapter;
    List<SecondAttributFilterBean.DataBean.NextBean> addList;
    private View view;
    /**
     * Index of the selected province row; its default 0 matches the row initAdapter selects.
     */
    private int position;
    private int requestPosition = -1;  //城市请求中的省份位置，-1表示没有请求

    /**
     * All three maps are keyed by the province's index in secondBean.
     */
    private HashMap<Integer, View> viewHashMap = new HashMap<>();  //view的集合
    HashMap<Integer, SelectNextFieldAdapter> adapterHash = new HashMap<>();   //addapter的集合
    private HashMap<Integer, List<SecondAttributFilterBean.DataBean.NextBean>> beanHashMap = new HashMap<>();  //界面显示model

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_groupcondition, container, false);
        ButterKnife.bind(this, view);
        initView();
        // When provinces are already held, the list, the selected row and that province's city
        // view are restored from the caches.
        if (secondBean.isEmpty()) {
            initData();
        } else {
            initAdapter();
            // initAdapter always selects row 0, so the stored selection must be reapplied after
            // it.
            adapter.setSelectedPosition(position);
            if (adapterHash.get(position) != null)
                setOtherAdapter(adapterHash.get(position), position);
        }
        itemClick();
        return view;
    }

    private void initView() {
    }

    private void initData() {
        // Type 1 routes the response to the province branch of resultOk.
        MyHttpClient.PrivinceData(this, 1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Only the views are dropped because they belong to the destroyed layout; adapters and
        // city lists stay, so rebuilt views keep the earlier check states.
        viewHashMap.clear();
    }

    @Override
    public void resultOk(String json, int type) {
        if (type == 1) {
            LogUtils.i("APP", "事件属性返回的是===" + json);
            ProvinceData provinceData = new Gson().fromJson(json, ProvinceData.class);
            // Any code other than 200 leaves the province list and adapter untouched.
            if (provinceData != null && provinceData.getCode() == 200) {
                // Cleared so a repeated response does not append the provinces a second time.
                secondBean.clear();
                for (int i = 0; i < provinceData.getData().getProvince().size(); i++) {
                    SecondAttributFilterBean.DataBean.NextBean addBean = new SecondAttributFilterBean.DataBean.NextBean();
                    addBean.setName(provinceData.getData().getProvince().get(i).getName());
                    // The province code kept in cd is the parameter later sent in the city
                    // request.
                    addBean.setCd(provinceData.getData().getProvince().get(i).getCode());
                    addBean.setCheck(false);
                    secondBean.add(addBean);
                }
                //为第一个集合创建适配器
                initAdapter();
                // The first city request is for province 0, so the result is keyed under 0,
                // matching the row selected in initAdapter.
                if (provinceData.getData().getProvince().size() != 0 && requestPosition == -1) {
                    // The requestPosition check keeps this first city request from overlapping one
                    // already pending.
                    requestPosition = 0;
                    MyHttpClient.CityData(this, secondBean.get(0).getCd(), 2);
                }
            }
        } else if (type == 2) {
            LogUtils.i("APP", "事件属性三级返回的是===" + json);
            // A fresh list per response keeps each province's cities separate; a null or data-less
            // response still caches an empty list, so that province is not requested again.
            addList = new ArrayList<SecondAttributFilterBean.DataBean.NextBean>();
            CityData cityData = new Gson().fromJson(json, CityData.class);
            if (cityData != null && cityData.getData() != null) {
                for (int i = 0; i < cityData.getData().getCity().size(); i++) {
                    SecondAttributFilterBean.DataBean.NextBean addBean = new SecondAttributFilterBean.DataBean.NextBean();
                    addBean.setName(cityData.getData().getCity().get(i).getName());
                    // Cities keep only a name, which is what getItemBean reports.
                    addBean.setCheck(false);
                    addList.add(addBean);
                }
            }
            // The city list is stored under the province that was requested.
            int pos = requestPosition;
            // Cleared before the follow-up request below, which sets it again.
            requestPosition = -1;
            beanHashMap.put(pos, addList);
            SelectNextFieldAdapter otherAdapter = new SelectNextFieldAdapter(getActivity(), addList, pos);
            adapterHash.put(pos, otherAdapter);
            // Example: province 3 is clicked while province 0's request is pending, so position is
            // 3 and requestPosition is 0; the reply is cached under 0, and since 3 is not cached,
            // province 3 is requested now.
            if (pos == position) {
                setOtherAdapter(adapterHash.get(pos), pos);
            } else if (adapterHash.get(position) == null) {
                requestPosition = position;
                getNextShow(secondBean.get(position).getCd());
            }
        }
    }

    //点击第一个listview的监听事件
    private void itemClick() {
        recyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // position changes even when no request is sent, so the pending reply knows which
                // province to load next.
                position = i;
                adapter.setSelectedPosition(i);  //点击刷新
                adapter.notifyDataSetInvalidated();  //动态显示第一级listview选中状态
                // A cached adapter means the cities were already loaded. Only one city request is
                // sent at a time; a pending one requests the selected province when it returns.
                if (adapterHash.get(i) == null) {
                    //点击请求data
                    if (requestPosition == -1) {
                        requestPosition = i;
                        getNextShow(secondBean.get(i).getCd());
                    }
                } else {
                    setOtherAdapter(adapterHash.get(i), i);
                }
            }
        });
    }

    //请求所选省份下的城市列表
    private void getNextShow(String vt) {
        // Type 2 routes the reply to the city branch; the reply does not say which province it
        // belongs to, so callers set requestPosition before calling this.
        MyHttpClient.CityData(this, vt, 2);
    }

    //为第一个集合创建适配器
    private void initAdapter() {
        // Guards calls that arrive after onDestroyView has unbound the list.
        if (recyclerView == null) {
            return;
        }
        adapter = new SelectFieldAdapter(getActivity(), secondBean, 100);
        recyclerView.setAdapter(adapter);
        // Resets the selection to the first row, so a caller restoring another row must set it
        // afterwards, as onCreateView does.
        adapter.setSelectedPosition(0);
    }

    @Override
    public void failed(Exception e, int type) {
        // A failed province request (type 1) does nothing; the list stays empty until onCreateView
        // runs again with secondBean empty and requests it.
        if (type == 2) {
            int pos = requestPosition;
            // The failed province is not cached, so clicking it again sends a new request.
            requestPosition = -1;
            // A province clicked while the failed request was pending is requested now.
            if (pos != position && adapterHash.get(position) == null) {
                requestPosition = position;
                getNextShow(secondBean.get(position).getCd());
            }
        }
    }

    //将第一级子Item要显示的值的listview设置Adapter
    private void setOtherAdapter(SelectNextFieldAdapter otherAdapter, int pos) {
        // Each province's list view is inflated once and cached by position; otherLayout shows
        // only one child at a time, so it is cleared before adding.
        // After onDestroyView there is no layout to show the cities in (and no activity once
        // detached), so a late response only fills the caches.
        if (otherLayout == null) {
            return;
        }
        if (viewHashMap.get(pos) == null) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.other_list_view, null);
            ListView listView = (ListView) view.findViewById(R.id.other_list_lv);
            listView.setAdapter(otherAdapter);
            if (otherLayout != null) {
                otherLayout.removeAllViews();
                otherLayout.addView(view);
            }
            // Cached so that returning to this province re-adds the same view instead of inflating
            // a new one.
            viewHashMap.put(pos, view);
        } else {
            if (otherLayout != null) {
                otherLayout.removeAllViews();
                otherLayout.addView(viewHashMap.get(Integer.valueOf(pos)));
            }
        }
    }

    /***===获得控件选中的值==***/
    public List<GroupConditionBean.ItemsBean.ItemBean> getItemBean() {
        // Builds one item per checked province; a province that is not checked is skipped, even if
        // some of its cities are checked.
        List<GroupConditionBean.ItemsBean.ItemBean> groupConditionBeanList = new ArrayList<GroupConditionBean.ItemsBean.ItemBean>();
        GroupConditionBean.ItemsBean.ItemBean.TermBean termBean = null;
        GroupConditionBean.ItemsBean.ItemBean itemBean = null;
        for (int i = 0, max = secondBean.size(); i < max; i++) {
            if (secondBean.get(i).isCheck()) {
                secondBean.get(i).getAttrType();
                termBean = new GroupConditionBean.ItemsBean.ItemBean.TermBean();
                //省份名称
                termBean.setName(secondBean.get(i).getName());
                //属性编码
                termBean.setCd("city");
                //属性类别（文本、数字、单选、多选、时间）
                termBean.setAttrType("select");

                itemBean = new GroupConditionBean.ItemsBean.ItemBean();
                itemBean.setTerm(termBean);
                itemBean.setScope("area");
                itemBean.setOp("");

                // A checked province whose cities were never loaded gets no val or valName.
                // Example: if province 2 is checked and cities A and B are checked in its cached
                // list, val becomes [A, B].
                if (beanHashMap.get(i) != null) {
                    int beanMax = beanHashMap.get(i).size();
                    List<String> list = new ArrayList<String>();
                    for (int k = 0; k < beanMax; k++) {
                        if (beanHashMap.get(i).get(k).isCheck()) {
                            list.add(beanHashMap.get(Integer.valueOf(i)).get(k).getName());
                        }
                    }
                    //属性值（选中的城市名称列表）
                    itemBean.setVal(list);
                }
                if (beanHashMap.get(i) != null) {
                    int beanMax = beanHashMap.get(i).size();
                    List<String> list = new ArrayList<String>();
                    for (int k = 0; k < beanMax; k++) {
                        if (beanHashMap.get(i).get(k).isCheck()) {
                            list.add(beanHashMap.get(Integer.valueOf(i)).get(k).getName());
                        }
                    }
                    // valName is built from the same checked city names through
                    // TextShowUitls.getString.
                    itemBean.setValName(TextShowUitls.getString(list));
                }
                groupConditionBeanList.add(itemBean);
            }
        }
        return groupConditionBeanList;
    }
}
