/*
 * Shows provinces and their cities from the bundled city.json so the user can tick cities, then
 * posts the chosen names and codes over EventBus when Save is pressed. initView reads the cityCode
 * and cityName extras and splits the codes into cityCodeList. initData creates the city adapter,
 * then loads and parses the JSON into a list of provinces with their cities. Any city whose code
 * is in cityCodeList is marked selected. Clicking a province loads its cities into the city list,
 * and clicking a city toggles its selected flag. The select-all image shows, and switches, the
 * state of the province currently shown.
 */
package com.fenrono.oem.activity;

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
import com.fenrono.oem.R;
import com.fenrono.oem.adapter.CityAdapter;
import com.fenrono.oem.adapter.ProvinceAdapter;
import com.fenrono.oem.base.BaseActivity;
import com.fenrono.oem.model.AllCityData;
import com.fenrono.oem.model.EventTwo;
import com.fenrono.oem.util.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CitySelectActivity extends BaseActivity {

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
    private ProvinceAdapter taskProvinceAdapter;
    private CityAdapter taskCityAdapter;
    /**
     * initCityData appends the decoded file to this string. If reading throws, the string stays
     * empty.
     */
    String resultString = "";
    private String cityName;
    private String cityCode;
    private List<AllCityData> list;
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
        // A missing or empty cityCode extra gives an empty list, so no city starts selected.
        cityCodeList = stringToList(cityCode);

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The city adapter must exist before initCityData runs, because initProvince calls setData
        // and getCount on it.
        taskCityAdapter = new CityAdapter(this);
        cityList.setAdapter(taskCityAdapter);

        initCityData();
    }

    private void initCityData() {
        try {
            //打开assets中city.json的输入流
            InputStream inputStream = getResources().getAssets().open("city.json");

            //将文件转化为String类型
            byte[] buffer = new byte[1024];
            // The buffer collects every chunk before any decoding happens. This way a two-byte
            // GB2312 character split across two 1024-byte reads still decodes whole.
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            int len = 0;
            while ((len = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, len);
            }
            resultString += new String(outputStream.toByteArray(), "GB2312");

            //关闭流
            inputStream.close();
        } catch (Exception e) {
        }

        // Logged after the try block, so an empty string here means the read failed.
        LogUtils.e("省市区：" + resultString);
        initProvince();
    }

    private void initProvince() {
        //定义 解析返回数据的类类型
        Type type = new TypeToken<List<AllCityData>>() {
        }.getType();
        //解析
        list = new Gson().fromJson(resultString, type);

        taskProvinceAdapter = new ProvinceAdapter(this, list);
        provinceList.setAdapter(taskProvinceAdapter);
        // The incoming codes are marked before the first province's cities are handed to the
        // adapter, so the first screen already shows them ticked.
        convertCityData();
        // The first province is highlighted by default. The icon is first set to unselected, then
        // setImgSelectStatus recomputes it from that province's cities.
        taskProvinceAdapter.setSelectedPosition(0);
        selectImg.setImageDrawable(getResources().getDrawable(R.drawable.edit_unselected));
        taskCityAdapter.setData(list.get(0).getShi());
        setImgSelectStatus();
        provinceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LogUtils.e("taskCityList:" + list.get(position).getShi());
                taskProvinceAdapter.setSelectedPosition(position);
                // The list is invalidated so that it redraws and the highlight moves to the
                // clicked row.
                taskProvinceAdapter.notifyDataSetInvalidated();
                taskCityAdapter.setData(list.get(position).getShi());
                setImgSelectStatus();
            }
        });
        cityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each click flips the flag of the tapped city, then the select-all icon is
                // recomputed for the current province.
                if (taskCityAdapter.getItem(position).isSelected()) {
                    taskCityAdapter.getItem(position).setSelected(false);
                } else
                    taskCityAdapter.getItem(position).setSelected(true);
                taskCityAdapter.notifyDataSetChanged();
                setImgSelectStatus();
            }
        });

    }

    private void convertCityData() {
        // For each incoming code, every city of every province is checked. A repeated code just
        // sets the same flag twice, and a code matching no city is ignored.
        for (String code : cityCodeList) {
            for (AllCityData province : list) {
                List<AllCityData.ShiBean> shiList = province.getShi();
                for (AllCityData.ShiBean city : shiList) {
                    if (TextUtils.equals(code, city.getCode()))
                        city.setSelected(true);
                }
            }
        }
    }

    private void setImgSelectStatus() {
        // The icon is shown as chosen only when every city in the current province is selected.
        if (checkSelectAll())
            selectImg.setImageDrawable(getResources().getDrawable(R.drawable.edit_havechosen));
        else
            selectImg.setImageDrawable(getResources().getDrawable(R.drawable.edit_unselected));
    }

    @OnClick({R.id.select_img, R.id.back_img, R.id.right_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.select_img:
                // This acts as a toggle for the visible province only. Cities in other provinces
                // keep their flags.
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
                // Both events are posted before finish, so listeners receive the selection while
                // this activity is closing.
                commitDataBack();
                finish();
                LogUtils.e("所有市: name:" + getCityNameBack().get("name") + " code:" + getCityNameBack().get("code"));
                break;
        }
    }

    private void commitDataBack() {
        EventTwo nameEvent = new EventTwo();
        // The two events share one class and differ only by title, which is how receivers can tell
        // the name event from the code event.
        nameEvent.setTitle("city_data");
        nameEvent.setName(getCityNameBack().get("name"));
        EventBus.getDefault().post(nameEvent);

        EventTwo codeEvent = new EventTwo();
        codeEvent.setTitle("cityCode_data");
        codeEvent.setCode(getCityNameBack().get("code"));
        EventBus.getDefault().post(codeEvent);
    }

    private boolean checkSelectAll() {
        int selectCount = 0;
        // Only the cities of the currently shown province are counted.
        for (int i = 0; i < taskCityAdapter.getCount(); i++) {
            if (taskCityAdapter.getItem(i).isSelected())
                selectCount++;
        }
        // A province with no cities gives 0 == 0, so it counts as all selected.
        if (selectCount == taskCityAdapter.getCount())
            return true;
        else
            return false;
    }

    /**
     * Sets every city in the current province to the given state, then refreshes the city list so
     * the check marks redraw.
     */
    private void selectAllData(boolean isSelectAll) {
        if (isSelectAll) {
            for (int i = 0; i < taskCityAdapter.getCount(); i++) {
                taskCityAdapter.getItem(i).setSelected(true);
            }
        } else {
            for (int i = 0; i < taskCityAdapter.getCount(); i++) {
                taskCityAdapter.getItem(i).setSelected(false);
            }
        }
        taskCityAdapter.notifyDataSetChanged();
    }

    private Map<String, String> getCityNameBack() {
        Map<String, String> map = new HashMap<>();
        StringBuffer name = new StringBuffer();
        StringBuffer code = new StringBuffer();
        // Provinces and cities are scanned in list order, and each selected city's name and code
        // are appended followed by a comma. Example: selected cities A and B with codes c1 and c2
        // give name "A,B" and code "c1,c2" once the trailing comma is cut.
        if (list != null) {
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
            // When nothing is selected, both values are empty strings and no substring is taken.
            if (name.length() == 0 && code.length() == 0) {
                map.put("name", "");
                map.put("code", "");
            } else {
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
     * A comma-separated string becomes a list of its parts: "a,b" gives [a, b], "a" gives [a], and
     * null or "" gives []. String.split drops trailing empty parts, so "a,b," also gives [a, b].
     */
    private List<String> stringToList(String str) {
        List<String> list = new ArrayList<>();
        String[] arry;
        if (!TextUtils.isEmpty(str)) {
            if (str.contains(",")) {
                arry = str.split(",");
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
