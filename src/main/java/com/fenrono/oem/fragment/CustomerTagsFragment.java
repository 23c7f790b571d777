/*
 * Shows a server-supplied list of indicator rows and lets the user enter a numeric range for the
 * first two of them. onCreateView binds views, forces number keyboards, requests the list (reply
 * type 1) and installs the click handler. The reply fills secondBean and builds the adapter with
 * row 0 selected. Clicking row 0 or row 1 switches which pair of range fields is visible, and
 * getItemBean later turns every checked row into a condition, taking values from the matching pair
 * of fields.
 */
package com.fenrono.oem.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.fenrono.oem.R;
import com.fenrono.oem.adapter.SelectFieldAdapter;
import com.fenrono.oem.http.MyHttpClient;
import com.fenrono.oem.http.MyHttpResult;
import com.fenrono.oem.model.GroupConditionBean;
import com.fenrono.oem.model.SecondAttributFilterBean;
import com.fenrono.oem.util.LogUtils;
import com.fenrono.oem.util.TextShowUitls;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CustomerTagsFragment extends Fragment implements MyHttpResult {
    private View view;
    @Bind(R.id.field_list)
    ListView fieldList;
    /**
     * Replaced as a whole by the type 1 reply; until then it is empty, so getItemBean returns an
     * empty list.
     */
    List<SecondAttributFilterBean.DataBean.NextBean> secondBean = new ArrayList<>();
    SelectFieldAdapter adapter;
    @Bind(R.id.small_ed)
    EditText smallEd;
    @Bind(R.id.max_ed)
    EditText maxEd;
    @Bind(R.id.import_one_il)
    LinearLayout importOneIl;
    @Bind(R.id.import_two_small_ed)
    EditText importTwoSmallEd;
    @Bind(R.id.import_two_max_ed)
    EditText importTwoMaxEd;
    @Bind(R.id.import_two_li)
    LinearLayout importTwoLi;
    @Bind(R.id.condition_other_ll)
    FrameLayout conditionOtherLl;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.group_event_tags_fragment, container, false);
        ButterKnife.bind(this, view);
        initView();
        initData();
        itemClick();
        return view;
    }

    private void initView() {
        // 设置输入框为数字键盘
        smallEd.setInputType(InputType.TYPE_CLASS_NUMBER);
        maxEd.setInputType(InputType.TYPE_CLASS_NUMBER);
        importTwoSmallEd.setInputType(InputType.TYPE_CLASS_NUMBER);
        importTwoMaxEd.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    private void initData() {
        //取数据
        MyHttpClient.groupSecondFilter(this, "kpi", 1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void resultOk(String result, int type) {

        // Only type 1 is requested here; a non-200 code leaves the list and the adapter untouched.
        if (type == 1) {
            LogUtils.i("APP","事件指标==="+result);
            SecondAttributFilterBean filterBean = new Gson().fromJson(result, SecondAttributFilterBean.class);
            if (filterBean.getCode() == 200) {
                secondBean = filterBean.getData().getData();
                // fieldList is null once onDestroyView has unbound the views, so a reply arriving
                // after that only updates secondBean.
                if (fieldList != null) {
                    initAdapter();
                }
            }
        }


    }

    @Override
    public void failed(Exception exception, int type) {

    }

    private void initAdapter() {
        adapter = new SelectFieldAdapter(getActivity(), secondBean, 100);
        fieldList.setAdapter(adapter);
        //设置第一条选中
        adapter.setSelectedPosition(0);

    }

    private void itemClick() {
        // Installed before any data arrives; the list has no rows until initAdapter sets the
        // adapter, so adapter is non-null whenever a click happens.
        fieldList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
                adapter.setSelectedPosition(i);
                adapter.notifyDataSetInvalidated();
                // Only rows 0 and 1 have input areas; clicking any later row moves the highlight
                // but leaves whichever range panel was last shown.
                switch (i) {
                    case 0:
                        importOneIl.setVisibility(View.VISIBLE);
                        importTwoLi.setVisibility(View.GONE);
                        break;
                    case 1:
                        importOneIl.setVisibility(View.GONE);
                        importTwoLi.setVisibility(View.VISIBLE);
                        break;

                }
            }
        });
    }

    /**
     * Builds one condition per checked row, in list order, reading the checked state from the
     * NextBean objects in secondBean.
     */
    public List<GroupConditionBean.ItemsBean.ItemBean> getItemBean() {
        List<GroupConditionBean.ItemsBean.ItemBean> groupConditionBeanList = new ArrayList<>();
        int max = secondBean.size();
        for (int i = 0; i < max; i++) {
            if (secondBean.get(i).isCheck()) {
                GroupConditionBean.ItemsBean.ItemBean.TermBean termBean = new GroupConditionBean.ItemsBean.ItemBean.TermBean();
                termBean.setName(secondBean.get(i).getName());
                termBean.setCd(secondBean.get(i).getCd());
                termBean.setAttrType(secondBean.get(i).getAttrType());

                GroupConditionBean.ItemsBean.ItemBean itemBean = new GroupConditionBean.ItemsBean.ItemBean();
                itemBean.setTerm(termBean);
                itemBean.setScope(secondBean.get(i).getScope());
                itemBean.setOp("");
                // Rows 0 and 1 take a two-element range from their own fields, the smaller-field
                // value first. Entering 10 and 20 for row 0 gives val ["10", "20"], and empty
                // fields give ["", ""]. Other checked rows carry term and scope but no val.
                if (i == 0) {
                    String oneTop = smallEd.getText().toString();
                    String oneDown = maxEd.getText().toString();
                    String[] arr = {oneTop, oneDown};
                    itemBean.setVal(Arrays.asList(arr));
                    itemBean.setValName(TextShowUitls.getString(Arrays.<String>asList(arr)));
                } else if (i == 1) {
                    String twoTop = importTwoSmallEd.getText().toString();
                    String twoDown = importTwoMaxEd.getText().toString();
                    String[] arr = {twoTop, twoDown};
                    itemBean.setVal(Arrays.asList(arr));
                    itemBean.setValName(TextShowUitls.getString(Arrays.<String>asList(arr)));
                }
                groupConditionBeanList.add(itemBean);
            }
        }

        return groupConditionBeanList;
    }
}
