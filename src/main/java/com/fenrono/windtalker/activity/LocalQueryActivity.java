/*
 * Lets the user search for places by keyword and returns the chosen one to the caller. Each text
 * change starts an asynchronous AMap PoiSearch limited to the city that the GooleMapUtils location
 * callback supplied; onPoiSearchListener turns a matching result into LocationAddress rows and
 * sets a new adapter on recyclerView. Tapping a row's child view puts that row's PoiItem in the
 * result intent and finishes. The query field links requests to callbacks: a result is shown only
 * when its query equals the current one.
 */
package com.fenrono.windtalker.activity;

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
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.adapter.LoactionAddressAdapter;
import com.fenrono.windtalker.base.BaseActivity;
import com.fenrono.windtalker.model.LocationAddress;
import com.fenrono.windtalker.util.GooleMapUtils;
import com.fenrono.windtalker.util.LogUtils;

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
    private PoiResult poiResult; // poi返回的结果
    /**
     * Reset to 0 in doSearchQuery, so only the first page of each search is fetched.
     */
    private int currentPage = 0;// 当前页面，从0开始计数
    private PoiSearch.Query query;// Poi查询条件类
    private PoiSearch poiSearch;// POI搜索
    private String queryResult;
    private String code;
    /**
     * Filled only by the location callback; until it fires, searches are built with a null city.
     */
    private String city;
    /**
     * The rows on screen; the click listener indexes it by position, so it must match the
     * adapter's data.
     */
    private List<LocationAddress> locationAddressList;
    private LoactionAddressAdapter loactionAddressAdapter;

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
        // Fires for clicks on child views the adapter registers, with position indexing
        // locationAddressList.
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                intent.putExtra("poiItem", locationAddressList.get(position).getPoiItem());
                // The caller gets the PoiItem under the extra "poiItem" with result code 6.
                setResult(6, intent);
                finish();
            }
        });
    }

    private void initData() {
        GooleMapUtils.getInstence().init(this, new GooleMapUtils.GetGooleMapListener() {
            @Override
            public void onMapListener(String data, AMapLocation aMapLocation, boolean isGetCity) {
                // code and city change only when the fix reports both a city code and a road, so a
                // partial fix keeps the earlier values.
                if (!TextUtils.isEmpty(aMapLocation.getCityCode()) && !TextUtils.isEmpty(aMapLocation.getRoad())) {
                    code = aMapLocation.getCityCode();
                    city = aMapLocation.getCity();
                }

            }
        });
        etSearch.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The current text is kept for doSearchQuery and is also handed to the adapter with the
        // results.
        queryResult = String.valueOf(s);
        if ("".equals(queryResult)) {
            // Nulling query makes any search still in flight fail the equals check in
            // onPoiSearched; the list keeps its last rows.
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
        // Each keystroke replaces poiSearch with a new search of up to 50 items, and results of
        // superseded keystrokes are dropped because their query no longer equals this one.
        currentPage = 0;
        query = new PoiSearch.Query(queryResult, "", city);// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        query.setPageSize(50);// 设置每页最多返回多少条poiitem
        query.setPageNum(currentPage);// 设置查第一页
        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(onPoiSearchListener);
        poiSearch.searchPOIAsyn();
    }

    /**
     * POI信息查询回调方法
     */
    PoiSearch.OnPoiSearchListener onPoiSearchListener = new PoiSearch.OnPoiSearchListener() {
        @Override
        public void onPoiSearched(PoiResult result, int rCode) {

            // Only rCode 1000 is handled; any other code leaves the list unchanged.
            if (rCode == 1000) {
                if (result != null && result.getQuery() != null) {// 搜索poi的结果
                    if (result.getQuery().equals(query)) {// 是否是同一条
                        poiResult = result;
                        List<PoiItem> poiItems = poiResult.getPois();// 取得第一页的poiitem数据，页数从数字0开始
                        poiResult.getSearchSuggestionCitys();// 当搜索不到poiitem数据时，会返回含有搜索关键字的城市信息
                        // Cleared before refilling, so a result with no items leaves an empty list
                        // behind its new adapter.
                        locationAddressList.clear();
                        if (poiItems != null && poiItems.size() > 0) {

                            for (int i = 0; i < poiItems.size(); i++) {
                                PoiItem poiItem = poiItems.get(i);
                                LocationAddress addressLocation = new LocationAddress();
                                addressLocation.setPoiItem(poiItem);
                                addressLocation.setName(poiItems.get(i).getTitle());
                                addressLocation.setCode(poiItems.get(i).getBusinessArea());
                                addressLocation.setTitleName(poiItem.getTitle());
                                addressLocation.setCityName(poiItem.getCityName());
                                addressLocation.setAd(poiItem.getAdName());
                                addressLocation.setSnippet(poiItem.getSnippet());
                                addressLocation.setPoint(poiItem.getLatLonPoint());
                                locationAddressList.add(addressLocation);

                            }
                        }
                        // A new adapter is built for each result instead of updating the old one.
                        loactionAddressAdapter = new LoactionAddressAdapter(R.layout.local_query_item, locationAddressList, queryResult);
                        LogUtils.e("默认" + queryResult);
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
        // setText("") goes through onTextChanged, which nulls query; the cancel text finishes
        // without setResult, so the caller receives RESULT_CANCELED.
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
