/*
 * Shows a two-level area picker: a province list and, beside it, the city list of the tapped
 * province. Creating the view requests the provinces (reply type 1); resultOk fills secondBean,
 * sets the province adapter and requests the first province's cities. Each city reply (type 2)
 * comes through getNextShow, which records the asking province in selectPosition. The city rows
 * and their adapter are cached per province index, and they are shown only if that province is
 * still the last one tapped. getItemBean later turns the checked provinces and their checked
 * cities into condition items.
 */
package com.fenrono.oem.fragment;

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
import com.fenrono.oem.R;
import com.fenrono.oem.adapter.SelectFieldAdapter;
import com.fenrono.oem.adapter.SelectNextFieldAdapter;
import com.fenrono.oem.http.MyHttpClient;
import com.fenrono.oem.http.MyHttpResult;
import com.fenrono.oem.model.CityData;
import com.fenrono.oem.model.GroupConditionBean;
import com.fenrono.oem.model.ProvinceData;
import com.fenrono.oem.model.SecondAttributFilterBean;
import com.fenrono.oem.util.LogUtils;
import com.fenrono.oem.util.TextShowUitls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CustomerAreaFragment  extends Fragment implements MyHttpResult{
    @Bind(R.id.field_list)
    ListView recyclerView;

    SelectFieldAdapter adapter;

    private View view;

    /**
     * Province rows; a row's index here is the key used in viewHashMap, adapterHash and
     * beanHashMap.
     */
    List<SecondAttributFilterBean.DataBean.NextBean> secondBean = new ArrayList<>();

    /**
     * Inflated city list view per province index, reused when the user switches back to a
     * province.
     */
    private HashMap<Integer, View> viewHashMap = new HashMap<>();

    /**
     * City adapter per province index; an entry here means that province's cities were already
     * received, so a tap reuses it instead of requesting again.
     */
    HashMap<Integer, SelectNextFieldAdapter> adapterHash = new HashMap<>();
    /**
     * City rows per province index, the same list objects handed to the city adapter, so
     * getItemBean reads the check flags on these rows.
     */
    private HashMap<Integer, List<SecondAttributFilterBean.DataBean.NextBean>> beanHashMap = new HashMap<>();

    @Bind(R.id.condition_other_ll)
    LinearLayout otherLayout;

    /**
     * Index of the province clicked last; a city response is shown only while its province is
     * still this one. It starts at 0, which covers the first province.
     */
    private int position;
    // Province whose city reply (type 2) is being handled; set per request.
    private int selectPosition;

    /**
     * City rows built from the latest type 2 reply; each reply replaces this list.
     */
    List<SecondAttributFilterBean.DataBean.NextBean> addList;

    @Bind(R.id.input_edit_et)
    EditText inputEt;


    /**
     * 创建view
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.activity_groupcondition, container, false);

        // Binding must come before itemClick and initAdapter, which use recyclerView.
        ButterKnife.bind(this, view);

        initView();
        initData();
        itemClick();

        return view;
    }

    private void initView() {


    }



    private void initData() {


        // The province reply arrives in resultOk with type 1.
        MyHttpClient.PrivinceData(this, 1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views, which initAdapter and setOtherAdapter test before touching them.
        ButterKnife.unbind(this);
        // Cached city views belong to the destroyed hierarchy; they are inflated again from the
        // cached adapters when next shown.
        viewHashMap.clear();



    }

    @Override
    public void resultOk(String json, int type) {


        if (type == 1) {//省

            LogUtils.i("APP", "事件属性返回的是===" + json);

            ProvinceData provinceData = new Gson().fromJson(json, ProvinceData.class);

            // On a null parse or any code other than 200, the list and adapter are left as they
            // were.
            if (provinceData != null && provinceData.getCode() == 200) {



                secondBean.clear();
                // Matches the highlight on row 0 set by initAdapter, so the first province's
                // cities are accepted by the check in the type 2 branch.
                position = 0;
                for (int i = 0; i < provinceData.getData().getProvince().size(); i++) {
                    SecondAttributFilterBean.DataBean.NextBean addBean = new SecondAttributFilterBean.DataBean.NextBean();
                    addBean.setName(provinceData.getData().getProvince().get(i).getName());
                    // The province code is what getNextShow sends to ask for that province's
                    // cities.
                    addBean.setCd(provinceData.getData().getProvince().get(i).getCode());
                    addBean.setCheck(false);
                    secondBean.add(addBean);
                }
                initAdapter();



                if(provinceData.getData().getProvince().size()!=0){
                    // Loads the first province's cities up front, under index 0, matching
                    // setSelectedPosition(0).
                    getNextShow(secondBean.get(0).getCd(), 0);
                }

            }


        } else if (type == 2) {//市

            LogUtils.i("APP", "事件属性三级返回的是===" + json);

            // A fresh list per reply keeps each province's cached rows separate.
            addList = new ArrayList<>();
            CityData cityData = new Gson().fromJson(json, CityData.class);

            // With no data the list stays empty and is still cached, so that province is not
            // requested again.
            if (cityData.getData() != null) {
                for (int i = 0; i < cityData.getData().getCity().size(); i++) {
                    SecondAttributFilterBean.DataBean.NextBean addBean = new SecondAttributFilterBean.DataBean.NextBean();
                    addBean.setName(cityData.getData().getCity().get(i).getName());
                    addBean.setCheck(false);

                    addList.add(addBean);
                }
            }



            // Only the first reply for a province is cached; a repeated reply for the same index
            // is dropped.
            if (adapterHash.get(selectPosition) == null) {
                beanHashMap.put(selectPosition, addList);

                SelectNextFieldAdapter otherAdapter = new SelectNextFieldAdapter(getActivity(), addList,selectPosition);
                adapterHash.put(selectPosition, otherAdapter);
            }

            // For example, tapping province 3 and then 5 before 3's reply arrives gives
            // selectPosition 3 and position 5, so 3's cities are only cached, not shown.
            if (selectPosition == position) {
                setOtherAdapter(adapterHash.get(selectPosition), selectPosition);
            }
        }

    }

    private void itemClick() {

        recyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Set before any request so the reply check in resultOk compares against the
                // latest tap.
                position = i;


                //设置背景颜色
                adapter.setSelectedPosition(i);
                // Redraws the rows so the new highlight shows.
                adapter.notifyDataSetInvalidated();



                //每次点击的时候都做个缓存 如果有缓存就是去拿缓存去显示


                if (adapterHash.get(i) == null) {//如果没有缓存 此时就去加载数据并去显示了
                    getNextShow(secondBean.get(i).getCd(), i);
                } else {
                    setOtherAdapter(adapterHash.get(i), i);
                }

            }

        });


    }

    /**
     * Requests the cities of the province with code cd (reply type 2) and tags the reply with that
     * province's index pos.
     */
    private void getNextShow(String cd, final int pos) {

        // Each request keeps its own province, so a reply is stored under the province that asked
        // for it even when another province was tapped meanwhile.
        MyHttpClient.CityData(new MyHttpResult() {
            @Override
            public void resultOk(String json, int type) {
                // Set immediately before delegating, so the type 2 branch files this reply under
                // pos.
                selectPosition = pos;
                CustomerAreaFragment.this.resultOk(json, type);
            }

            @Override
            public void failed(Exception e, int type) {
                CustomerAreaFragment.this.failed(e, type);
            }
        }, cd, 2);

    }

    private void initAdapter() {

        if (recyclerView == null) {
            return;
        }
        // Creates a new adapter over secondBean each time provinces arrive; the 100 argument is
        // passed through unchanged.
        adapter = new SelectFieldAdapter(getActivity(), secondBean, 100);
        recyclerView.setAdapter(adapter);
        adapter.setSelectedPosition(0);
    }

    /**
     * Errors are ignored. A failed city request leaves no cached adapter, so tapping that province
     * again retries it.
     */
    @Override
    public void failed(Exception error, int type) {


    }

    //加载三级
    private void setOtherAdapter(SelectNextFieldAdapter otherAdapter, int pos) {

        // After onDestroyView there is no layout to show the cities in (and no activity once
        // detached), so a late response only fills the caches.
        if (otherLayout == null) {
            return;
        }
        if (viewHashMap.get(pos) == null) {
            // Inflated without a parent because it is added to otherLayout below.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.other_list_view, null);
            ListView listView = view.findViewById(R.id.other_list_lv);

            listView.setAdapter(otherAdapter);
            if (otherLayout != null) {
                // Leaves exactly one city list in otherLayout.
                otherLayout.removeAllViews();
                otherLayout.addView(view);
            }

            viewHashMap.put(pos, view);
        } else {
            if (otherLayout != null) {
                otherLayout.removeAllViews();
                otherLayout.addView(viewHashMap.get(pos));
            }
        }

    }

    /**
     * Builds one item per checked province, with fixed term values: cd "city", attrType "select",
     * scope "area", and an empty op. If a checked province has cities A (checked), B and C
     * (checked), then val is [A, C] and valName is built from the same two names.
     */
    public List<GroupConditionBean.ItemsBean.ItemBean> getItemBean() {

        List<GroupConditionBean.ItemsBean.ItemBean> groupConditionBeanList = new ArrayList<>();

        int max = secondBean.size();

        for (int i = 0; i < max; i++) {

            if(secondBean.get(i).isCheck()){

                String attrType = secondBean.get(i).getAttrType();

                GroupConditionBean.ItemsBean.ItemBean.TermBean termBean = new GroupConditionBean
                        .ItemsBean.ItemBean.TermBean();


                termBean.setName(secondBean.get(i).getName());
                termBean.setCd("city");
                termBean.setAttrType("select");



                GroupConditionBean.ItemsBean.ItemBean itemBean = new GroupConditionBean
                        .ItemsBean.ItemBean();


                itemBean.setTerm(termBean);


                itemBean.setScope("area" );

                itemBean.setOp("");

                // If the province's cities were never loaded, val stays unset.
                if(beanHashMap.get(i)==null){


                }else{

                    int beanMax = beanHashMap.get(i).size();

                    List<String> list = new ArrayList<>();
                    for(int k=0;k<beanMax;k++){


                        if(beanHashMap.get(i).get(k).isCheck()){
                            list.add(beanHashMap.get(i).get(k).getName());
                        }


                    }

                    itemBean.setVal(list);

                }

                // Collects the same checked city names again to build valName; it stays unset when
                // no cities are cached.
                if(beanHashMap.get(i)==null){


                }else{

                    int beanMax = beanHashMap.get(i).size();

                    List<String> list = new ArrayList<>();
                    for(int k=0;k<beanMax;k++){


                        if(beanHashMap.get(i).get(k).isCheck()){
                            list.add(beanHashMap.get(i).get(k).getName());
                        }


                    }

                    itemBean.setValName(TextShowUitls.getString(list));

                }





                groupConditionBeanList.add(itemBean);

            }


        }


        return groupConditionBeanList;

    }
}
