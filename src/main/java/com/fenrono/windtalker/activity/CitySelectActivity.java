/*
 * Screen for choosing cities province by province: it loads a province/city tree from the bundled
 * city.json asset and pre-ticks cities whose codes arrive comma-separated in the launching intent.
 * The user can toggle single cities or every city of the shown province. Selection flags live on
 * the parsed city objects in list, so choices survive switching provinces, and the select-all icon
 * is recomputed after every change. Saving gathers every ticked city across all provinces into
 * comma-joined names and codes, posts them as two EventBus events and closes the screen.
 */
package com.fenrono.windtalker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.adapter.CityAdapter;
import com.fenrono.windtalker.adapter.ProvinceAdapter;
import com.fenrono.windtalker.base.BaseActivity;
import com.fenrono.windtalker.model.AllCityData;
import com.fenrono.windtalker.model.EventTwo;
import com.fenrono.windtalker.util.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CitySelectActivity extends BaseActivity {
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
    @Bind(R.id.province_list)
    ListView provinceList;
    @Bind(R.id.value_tv)
    TextView valueTv;
    @Bind(R.id.select_img)
    ImageView selectImg;
    @Bind(R.id.rl_select)
    RelativeLayout rlSelect;
    @Bind(R.id.city_list)
    ListView cityList;
    private ProvinceAdapter taskProvinceAdapter;
    private CityAdapter taskCityAdapter;
    /**
     * Starts empty and receives the decoded asset text by appending in initCityData.
     */
    String resultString = "";
    /**
     * Parsed province list; each entry's getShi() cities carry the selected flag that every
     * selection step reads and writes.
     */
    private List<AllCityData> list;
    private String cityCode, cityName;
    /**
     * Codes from the intent's cityCode extra, e.g. "101,102" becomes ["101", "102"]; empty when
     * the extra is missing.
     */
    private List<String> cityCodeList;

    @Override
    public void initView() {
        setContentView(R.layout.activity_cityselect);
        ButterKnife.bind(this);
        rightImg.setVisibility(View.GONE);

        titlenameTv.setText("预测所在地");
        rightTv.setText("保存");
        valueTv.setText("全选");

        Intent intent = getIntent();
        cityCode = intent.getStringExtra("cityCode");
        cityName = intent.getStringExtra("cityName");
        cityCodeList = stringToList(cityCode);
    }

    /**
     * Relies on initView having bound the views and filled cityCodeList; the city adapter must
     * exist before initCityData, because initProvince fills it.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        taskCityAdapter = new CityAdapter(this);
        cityList.setAdapter(taskCityAdapter);
        initCityData();


    }

    private void initCityData() {
        try {
            InputStream in = getResources().getAssets().open("city.json");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int length;
            byte[] buffer = new byte[1024];
            while ((length = in.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
            in.close();
            // decode all bytes at once so multi-byte characters are not split across reads
            resultString += new String(out.toByteArray(), "GB2312");
        } catch (Exception e) {
        }

        LogUtils.e("省市区：" + resultString);
        initProvince();

    }

    private void initProvince() {
        // Gson needs the TypeToken to keep the element type List<AllCityData>; a plain List.class
        // would yield untyped maps.
        Type listType = new TypeToken<List<AllCityData>>() {
        }.getType();
        Gson gson = new Gson();
        list = gson.fromJson(resultString, listType);

        taskProvinceAdapter = new ProvinceAdapter(this, list);
        provinceList.setAdapter(taskProvinceAdapter);
        // Marks previously chosen cities before any city rows are shown, so the first display
        // already reflects the incoming codes.
        convertCityData();
        taskProvinceAdapter.setSelectedPosition(0);
        selectImg.setImageDrawable(getResources().getDrawable(R.drawable.edit_unselected));
        // Requires the asset to yield at least one province, since the first entry's cities are
        // shown at start.
        taskCityAdapter.setData(list.get(0).getShi());
        setImgSelectStatus();

        //province_list点击
        provinceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LogUtils.e("taskCityList:" + list.get(position).getShi());
                // Only the displayed city list changes; ticks made in other provinces stay on
                // their ShiBean objects.
                taskProvinceAdapter.setSelectedPosition(position);
                taskProvinceAdapter.notifyDataSetInvalidated();
                taskCityAdapter.setData(list.get(position).getShi());
                setImgSelectStatus();
            }
        });

        //city_list点击
        cityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (taskCityAdapter.getItem(position).isSelected()) {
                    taskCityAdapter.getItem(position).setSelected(false);
                } else {
                    taskCityAdapter.getItem(position).setSelected(true);
                }
                taskCityAdapter.notifyDataSetChanged();
                setImgSelectStatus();
            }
        });
    }

    private void convertCityData() {
        // Checks every incoming code against every city of every province, so a code found in
        // several cities ticks each of them; unknown codes are ignored.
        for (String s : cityCodeList) {
            for (AllCityData allCityData : list) {
                for (AllCityData.ShiBean shiBean : allCityData.getShi()) {
                    if (TextUtils.equals(s, shiBean.getCode())) {
                        shiBean.setSelected(true);
                    }

                }
            }
        }

    }

    /**
     * Shows the chosen icon only when every city of the currently shown province is ticked.
     */
    private void setImgSelectStatus() {
        if (checkSelectAll()) {
            selectImg.setImageDrawable(getResources().getDrawable(R.drawable.edit_havechosen));
        } else {
            selectImg.setImageDrawable(getResources().getDrawable(R.drawable.edit_unselected));
        }
    }

    @OnClick({R.id.select_img, R.id.back_img, R.id.right_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Select-all acts on the shown province only: if all its cities are ticked they are
            // all cleared, otherwise all are ticked, and the icon is set to match.
            case R.id.select_img:
                if (checkSelectAll()) {
                    selectAllData(false);
                    selectImg.setImageDrawable(getResources().getDrawable(R.drawable.edit_unselected));
                } else {
                    selectAllData(true);
                    selectImg.setImageDrawable(getResources().getDrawable(R.drawable.edit_havechosen));
                }

                break;
            case R.id.back_img:
                finish();
                break;
            case R.id.right_tv:
                // Posts the results before finish(); the log line afterwards recomputes the same
                // map twice more.
                commitDataBack();
                finish();
                LogUtils.e("所有市: " + "name:" + getCityNameBack().get("name") + " code:" + getCityNameBack().get("code"));
                break;
        }
    }

    private void commitDataBack() {
        // Two separate events carry the result: title city_data with the joined names and title
        // cityCode_data with the joined codes, each built from a fresh getCityNameBack() scan.
        EventTwo eventTwo_Name = new EventTwo();
        eventTwo_Name.setTitle("city_data");
        eventTwo_Name.setName(getCityNameBack().get("name"));
        EventBus.getDefault().post(eventTwo_Name);
        EventTwo eventTwo_Code = new EventTwo();
        eventTwo_Code.setTitle("cityCode_data");
        eventTwo_Code.setCode(getCityNameBack().get("code"));
        EventBus.getDefault().post(eventTwo_Code);
    }

    private boolean checkSelectAll() {
        int num = 0;
        // Counts ticked rows among the shown cities; with no cities, 0 equals 0 and the result is
        // true.
        for (int i = 0; i < taskCityAdapter.getCount(); i++) {
            if (taskCityAdapter.getItem(i).isSelected()) {
                num++;
            }
        }
        if (num == taskCityAdapter.getCount()) {
            return true;
        }
        return false;
    }

    private void selectAllData(boolean isSelect) {
        if (isSelect) {
            for (int i = 0; i < taskCityAdapter.getCount(); i++) {
                taskCityAdapter.getItem(i).setSelected(true);
            }
        } else {
            for (int i = 0; i < taskCityAdapter.getCount(); i++) {
                taskCityAdapter.getItem(i).setSelected(false);
            }
        }
        // One refresh after the loop redraws all rows with their new flags.
        taskCityAdapter.notifyDataSetChanged();
    }

    /**
     * 获取所有已选中市的 code 和 name（逗号分隔）
     */
    private Map<String, String> getCityNameBack() {
        Map<String, String> map = new HashMap<>();
        StringBuffer name = new StringBuffer();
        StringBuffer code = new StringBuffer();
        if (list != null) {
            // Scans all provinces, not just the shown one, appending each ticked city followed by
            // a comma; e.g. ticked A (code 1) and B (code 2) give name "A,B," and code "1,2,".
            for (int i = 0; i < list.size(); i++) {
                List<AllCityData.ShiBean> shiBeanList = list.get(i).getShi();
                for (int j = 0; j < shiBeanList.size(); j++) {
                    if (shiBeanList.get(j).isSelected()) {
                        name.append(shiBeanList.get(j).getName());
                        code.append(shiBeanList.get(j).getCode());
                        name.append(",");
                        code.append(",");
                    }
                }
            }
            if (name.length() == 0 && code.length() == 0) {
                map.put("name", "");
                map.put("code", "");
            } else {
                // Drops the trailing comma, turning "A,B," into "A,B"; with nothing ticked both
                // values are empty strings instead.
                map.put("name", name.substring(0, name.length() - 1));
                map.put("code", code.substring(0, code.length() - 1));
            }

        } else {
            map.put("name", "");
            map.put("code", "");
        }
        return map;
    }

    /**
     * 将字符串转成List
     */
    private List<String> stringToList(String str) {
        List<String> list = new ArrayList<>();
        // A null or empty input gives an empty list; split drops trailing empty parts, so "a,b,"
        // yields [a, b] while ",a" yields ["", a].
        if (!TextUtils.isEmpty(str)) {
            if (str.contains(",")) {
                String[] arry = str.split(",");
                for (int i = 0; i < arry.length; i++) {
                    list.add(arry[i]);
                }
            } else {
                list.add(str);
            }
        }
        return list;
    }
}
