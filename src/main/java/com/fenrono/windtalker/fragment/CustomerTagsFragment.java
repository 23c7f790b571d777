/*
 * Shows attributes fetched with the "kpi" key in a left list, with a pair of numeric fields for
 * each of the first two rows, and turns checked attributes into filter items. onCreateView binds
 * views, makes the fields numeric, sends the request and installs the click handler; the reply
 * (type 1) fills the list and highlights row 0. Clicking row 0 or 1 shows that row's pair of
 * fields and hides the other. getItemBean reads the checked flags and, for rows 0 and 1, the two
 * typed texts.
 */
package com.fenrono.windtalker.fragment;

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
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.adapter.SelectFieldAdapter;
import com.fenrono.windtalker.http.MyHttpClient;
import com.fenrono.windtalker.http.MyHttpResult;
import com.fenrono.windtalker.model.GroupConditionBean;
import com.fenrono.windtalker.model.SecondAttributFilterBean;
import com.fenrono.windtalker.util.LogUtils;
import com.fenrono.windtalker.util.TextShowUitls;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CustomerTagsFragment extends Fragment implements MyHttpResult {

    @Bind(R.id.field_list)
    ListView fieldList;

    @Bind(R.id.small_ed)//指标一
            EditText smallEd;
    @Bind(R.id.max_ed)
    EditText maxEd;
    @Bind(R.id.import_one_il)
    LinearLayout importOneIl;
    @Bind(R.id.import_two_small_ed)//指标二
            EditText importTwoSmallEd;
    @Bind(R.id.import_two_max_ed)
    EditText importTwoMaxEd;
    @Bind(R.id.import_two_li)
    LinearLayout importTwoLi;
    @Bind(R.id.condition_other_ll)
    FrameLayout conditionOtherLl;//右侧布局


    List<SecondAttributFilterBean.DataBean.NextBean> secondBean = new ArrayList<>();//获取到的二级指标
    SelectFieldAdapter adapter;

    private View view;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.group_event_tags_fragment, container, false);
        ButterKnife.bind(this,view);
        initView();
        initData();
        // Installed before data arrives; it uses adapter, which exists before any row can be
        // clicked because rows appear only once initAdapter sets it.
        itemClick();
        return view;
    }

    private void initView() {
        //设置输入类型
        smallEd.setInputType(InputType.TYPE_CLASS_NUMBER);
        maxEd.setInputType(InputType.TYPE_CLASS_NUMBER);
        importTwoSmallEd.setInputType(InputType.TYPE_CLASS_NUMBER);
        importTwoMaxEd.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    /**
     * 获取事件指标
     */
    private void initData() {
        // Only reply type 1 is handled in resultOk.
        MyHttpClient.groupSecondFilter(this,"kpi",1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void resultOk(String result, int type) {
        if (type == 1){
            LogUtils.i("APP", "事件指标===" + result);
            //解析初始的第二个类的数据，展示
            SecondAttributFilterBean secondAttributFilterBean = new Gson().fromJson(result, SecondAttributFilterBean.class);
            // A non-200 code leaves secondBean as it was, initially an empty list, so getItemBean
            // then returns nothing.
            if (secondAttributFilterBean.getCode() == 200){
                secondBean = secondAttributFilterBean.getData().getData();
                //第一个默认是选中的
                if (fieldList != null) {
                    initAdapter();
                }

            }
        }
    }

    private void initAdapter() {
        adapter = new SelectFieldAdapter(getActivity(), secondBean, 100);
        fieldList.setAdapter(adapter);
        // Only the highlight is set; no field row is shown or hidden, so the layout's own
        // visibility decides what appears first.
        adapter.setSelectedPosition(0);
    }

    private void itemClick() {
        fieldList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                //点击第一项的时候出来俩输入框
                adapter.setSelectedPosition(i);
                // Invalidating makes the list rebuild its rows so the new highlight shows.
                adapter.notifyDataSetInvalidated();
                // Rows past 1 match no case and leave both field rows as they were.
                switch (i){
                    case 0://点击出来第一个输入框
                        importOneIl.setVisibility(View.VISIBLE);
                        importTwoLi.setVisibility(View.GONE);
                        break;
                    case 1://点击出来的是第二个
                        importOneIl.setVisibility(View.GONE);
                        importTwoLi.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
    }

    /**
     * Failures are ignored, so a failed request leaves the list without an adapter.
     */
    @Override
    public void failed(Exception e, int type) {

    }

    /**
     * 获取第二个范畴集合
     */
    public List<GroupConditionBean.ItemsBean.ItemBean> getItemBean() {
        List<GroupConditionBean.ItemsBean.ItemBean> groupConditionBeanList = new ArrayList<>();
        int size = secondBean.size();
        for (int i = 0; i < size; i++) {
            if (secondBean.get(i).isCheck()){
                GroupConditionBean.ItemsBean.ItemBean.TermBean termBean = new GroupConditionBean.ItemsBean.ItemBean.TermBean();
                termBean.setName(secondBean.get(i).getName());
                termBean.setCd(secondBean.get(i).getCd());
                termBean.setAttrType(secondBean.get(i).getAttrType());
                GroupConditionBean.ItemsBean.ItemBean itemBean = new GroupConditionBean.ItemsBean.ItemBean();
                itemBean.setTerm(termBean);
                itemBean.setScope(secondBean.get(i).getScope());
                itemBean.setOp("");
                // Rows 0 and 1 give the two typed texts in field order, empty strings included,
                // e.g. 10 and 50 give val [10, 50]; any other checked row gets no val or valName.
                if (i == 0) {
                    String oneTop = smallEd.getText().toString();
                    String oneDown = maxEd.getText().toString();
                    String[] arr = {oneTop,oneDown};
                    itemBean.setVal(Arrays.asList(arr));
                    itemBean.setValName(TextShowUitls.getString(Arrays.asList(arr)));
                }else if (i == 1) {
                    String twoTop = importTwoSmallEd.getText().toString();
                    String twoDown = importTwoMaxEd.getText().toString();
                    String[] arr = {twoTop,twoDown};
                    itemBean.setVal(Arrays.asList(arr));
                    itemBean.setValName(TextShowUitls.getString(Arrays.asList(arr)));
                }
                groupConditionBeanList.add(itemBean);
            }
        }
        return groupConditionBeanList;
    }
}
