/*
 * Lets the user search places by keyword and returns the chosen one to the caller. initData starts
 * a location lookup that records the current city and city code and begins watching the search
 * box; every non-empty edit calls doSearchQuery, which sends an asynchronous AMap POI search for
 * that city. onPoiSearchListener keeps only the reply whose query equals the latest query field,
 * turns its PoiItems into LocationAddress rows and installs a fresh adapter. Tapping a row
 * finishes the screen with result code 6 and the row's PoiItem under the extra poiItem.
 */
package com.fenrono.oem.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.fenrono.oem.R;
import com.fenrono.oem.adapter.LoactionAddressAdapter;
import com.fenrono.oem.base.BaseActivity;
import com.fenrono.oem.model.LocationAddress;
import com.fenrono.oem.util.GooleMapUtils;
import com.fenrono.oem.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class LocalQueryActivity extends BaseActivity implements TextWatcher {

    @Bind(R.id.local_input_edittext)
    AutoCompleteTextView etSearch;
    @Bind(R.id.local_cancel_iv)
    ImageView localCancelIv;
    @Bind(R.id.local_cancel_tv)
    TextView localCancelTv;
    @Bind(R.id.local_search_bar_layout)
    LinearLayout localSearchBarLayout;
    @Bind(R.id.local_query_rl)
    RecyclerView recyclerView;
    private int currentPage = 0;// 当前页面，从0开始计数
    /**
     * Holds the latest query; the listener drops replies for any other query, and it is set to
     * null when the box is emptied so no pending reply matches.
     */
    private PoiSearch.Query query;// Poi查询条件类
    private PoiSearch poiSearch;// POI搜索
    private List<LocationAddress> locationAddressList;
    private LoactionAddressAdapter loactionAddressAdapter;
    private PoiResult poiResult; // poi返回的结果
    /**
     * city and code stay null until a location callback reports both a non-empty city code and a
     * road.
     */
    private String city;
    private String code;
    private String queryKeyword;

    @Override
    public void initView() {
        setContentView(R.layout.activity_local_query);
        ButterKnife.bind(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        locationAddressList = new ArrayList<>();
        initData();
        initListener();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    private void initListener() {
        // position indexes locationAddressList, which matches the rows because each adapter is
        // built over that same list.
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                intent.putExtra("poiItem", locationAddressList.get(position).getPoiItem());
                // The caller receives result code 6 and reads the place back from the poiItem
                // extra.
                setResult(6, intent);
                finish();
            }

        });
    }

    private void initData() {
        GooleMapUtils.getInstence().init(this, new GooleMapUtils.GetGooleMapListener() {
            @Override
            public void onMapListener(String types, AMapLocation aMapLocation, boolean iscontinuous) {
                // Each callback whose location has both a city code and a road overwrites city and
                // code; others leave the previous values.
                if (!TextUtils.isEmpty(aMapLocation.getCityCode()) && !TextUtils.isEmpty(aMapLocation.getRoad())) {
                    code = aMapLocation.getCityCode();
                    city = aMapLocation.getCity();
                }
            }
        });

        // A keyword typed before the first usable location fix is searched with city still null.
        etSearch.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every edit, so each keystroke starts a new search; emptying the box clears query
        // so a reply still pending is ignored.
        queryKeyword = String.valueOf(s);
        if ("".equals(queryKeyword)) {
            query = null;
            localCancelIv.setVisibility(View.GONE);
        } else {
            localCancelIv.setVisibility(View.VISIBLE);
            doSearchQuery();
        }
    }

    /**
     * 开始进行poi搜索
     */
    protected void doSearchQuery() {
        // Each search asks for page 0 with up to 50 results and replaces the query field first;
        // typing "ca" then "caf" sends two searches, and if the "ca" reply arrives last its query
        // no longer equals query and it is dropped.
        currentPage = 0;
        query = new PoiSearch.Query(queryKeyword, "", city);// 第一个参数表示查询关键字，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        query.setPageSize(50);// 设置每页最多返回多少条poiitem
        query.setPageNum(currentPage);// 设置查询页码

        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(onPoiSearchListener);
        poiSearch.searchPOIAsyn();
    }

    PoiSearch.OnPoiSearchListener onPoiSearchListener = new PoiSearch.OnPoiSearchListener() {
        @Override
        public void onPoiSearched(PoiResult result, int rCode) {
            // Only rCode 1000 is handled; any other code leaves the current list and adapter as
            // they are.
            if (rCode == 1000) {
                if (result != null && result.getQuery() != null) {// 搜索poi的结果
                    if (result.getQuery().equals(query)) {// 是否是同一条
                        poiResult = result;

                        List<PoiItem> poiItems = poiResult.getPois();
                        poiResult.getSearchSuggestionCitys();
                        // The list is cleared even when the new reply has no items, so an empty
                        // result shows an empty list.
                        locationAddressList.clear();
                        if (poiItems != null && poiItems.size() > 0) {
                            for (int i = 0; i < poiItems.size(); i++) {
                                PoiItem poiItem = poiItems.get(i);
                                LocationAddress locationAddress = new LocationAddress();
                                locationAddress.setPoiItem(poiItem);
                                locationAddress.setName(poiItems.get(i).getTitle());
                                locationAddress.setCode(poiItems.get(i).getBusinessArea());//城区
                                locationAddress.setTitleName(poiItem.getTitle());//地点里具体某一个点的name
                                locationAddress.setCityName(poiItem.getCityName());
                                locationAddress.setAd(poiItem.getAdName());
                                locationAddress.setSnippet(poiItem.getSnippet());
                                locationAddress.setPoint(poiItem.getLatLonPoint());
                                locationAddressList.add(locationAddress);
                            }
                        }
                        // A new adapter is built for every accepted reply so it receives the
                        // keyword of that search together with the rows.
                        loactionAddressAdapter = new LoactionAddressAdapter(R.layout.local_query_item,
                                locationAddressList, queryKeyword);
                        LogUtils.e("默认" + queryKeyword);
                        LogUtils.e("默认1" + etSearch.getText().toString());
                        recyclerView.setAdapter(loactionAddressAdapter);
                    }
                }
            }
        }

        @Override
        public void onPoiItemSearched(PoiItem poiItem, int i) {

        }
    };

    @Override
    public void afterTextChanged(Editable s) {

    }

    @OnClick({R.id.local_cancel_iv, R.id.local_cancel_tv})
    public void onClick(View view) {
        // The clear icon empties the box, which through onTextChanged also nulls query, then hides
        // itself; the cancel text closes the screen without setting a result.
        switch (view.getId()) {
            case R.id.local_cancel_iv:
                etSearch.setText("");
                localCancelIv.setVisibility(View.INVISIBLE);
                break;
            case R.id.local_cancel_tv:
                finish();
                break;
        }
    }
}
