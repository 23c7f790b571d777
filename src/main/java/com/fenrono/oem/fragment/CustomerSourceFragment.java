/*
 * Shows a left list holding one field, customer source, and fills a right-side container with
 * source names fetched from the server. getItemBean turns the checked names into a filter
 * condition. onCreateView binds views and builds the left adapter, then either requests sources
 * or, once the flag is set by a type 1 response, redraws the cached addList. Unlike the sales
 * stage variant, the server sends plain names, and those names themselves are the values passed
 * on, so no id list is kept.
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
import com.fenrono.oem.model.GroupConditionBean;
import com.fenrono.oem.model.GroupCustSourceBean;
import com.fenrono.oem.model.SecondAttributFilterBean;
import com.fenrono.oem.util.LogUtils;
import com.fenrono.oem.util.TextShowUitls;

import java.util.ArrayList;
import java.util.List;

/*
客户来源
     */
public class CustomerSourceFragment extends Fragment implements MyHttpResult {
    /**
     * These are bound in onCreateView and nulled in onDestroyView; only fieldList and
     * conditionOtherLl are used here.
     */
    @Bind(R.id.field_list)
    ListView fieldList;
    @Bind(R.id.input_edit_et)
    EditText inputEditEt;
    @Bind(R.id.small_ed)
    EditText smallEd;
    @Bind(R.id.max_ed)
    EditText maxEd;
    @Bind(R.id.condition_other_ll)
    LinearLayout conditionOtherLl;

    /**
     * Created once with the fragment and refilled by initData, so it holds exactly one entry per
     * view.
     */
    List<SecondAttributFilterBean.DataBean.NextBean> secondBean = new ArrayList<>();
    /**
     * Right-side rows that survive view recreation, because they are fields of the fragment.
     */
    List<SecondAttributFilterBean.DataBean.NextBean> addList = new ArrayList<>();
    SelectFieldAdapter adapter;
    /**
     * False until a type 1 response is parsed, and it decides whether to request again.
     */
    private boolean flag;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_groupcondition, container, false);
        // Binding must precede initData, which touches fieldList and conditionOtherLl.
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
                // Before any source list arrives, each click re-sends the request; after that,
                // clicks only change the selection.
                if (!flag) {
                    sendData();
                }
                adapter.setSelectedPosition(i);
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void sendData() {
        // The 1 is the type resultOk parses.
        MyHttpClient.groupSourceFilter(this, 1);
    }

    private void initView() {

    }

    private void initData() {
        SecondAttributFilterBean.DataBean.NextBean nextBean = new SecondAttributFilterBean.DataBean.NextBean();
        nextBean.setCheck(false);
        nextBean.setName("客户来源");
        // Without the clear, each view recreation would add another customer source entry, and
        // getItemBean would emit one condition per entry.
        secondBean.clear();
        secondBean.add(nextBean);
        adapter = new SelectFieldAdapter(getActivity(), secondBean, 100);
        fieldList.setAdapter(adapter);
        adapter.setSelectedPosition(0);
        if (!flag) {
            sendData();
        } else {
            // A new adapter shows every source unchecked, so the stored checks are cleared to match.
            for (int i = 0; i < addList.size(); i++) {
                addList.get(i).setCheck(false);
            }
            // Redraws the cached rows with no new request.
            initAdatper(new SelectNextFieldAdapter(getActivity(), addList, 1));
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views, which is what the null check in initAdatper depends on.
        ButterKnife.unbind(this);
    }

    @Override
    public void resultOk(String json, int type) {
        LogUtils.i("APP", "客户来源三级返回的是====" + json);
        if (type == 1) {
            flag = true;
            GroupCustSourceBean bean = new Gson().fromJson(json, GroupCustSourceBean.class);
            // Cleared so a repeated response replaces the rows rather than appending to them.
            addList.clear();
            for (int i = 0; i < bean.getData().getData().size(); i++) {
                SecondAttributFilterBean.DataBean.NextBean addBean = new SecondAttributFilterBean.DataBean.NextBean();
                // Each entry of the response is used directly as the row's name.
                addBean.setName(bean.getData().getData().get(i));
                addBean.setCheck(false);
                addList.add(addBean);
            }
            SelectNextFieldAdapter otherAdapter = new SelectNextFieldAdapter(getActivity(), addList, 1);
            initAdatper(otherAdapter);
        }
    }

    //填充右边的容器
    private void initAdatper(SelectNextFieldAdapter otherAdapter) {
        //另外填充右侧的内容
        // conditionOtherLl is null after onDestroyView unbinds, so a late response is dropped
        // instead of touching a destroyed view. removeAllViews keeps a single list in the
        // container.
        if (conditionOtherLl != null) {
            // With a null root, the layout root's own layout params are dropped, and the container
            // supplies its defaults on addView.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.other_list_view, null);
            ListView listView = view.findViewById(R.id.other_list_lv);
            listView.setAdapter(otherAdapter);
            conditionOtherLl.removeAllViews();
            conditionOtherLl.addView(view);
        }

    }


    /**
     * Errors are ignored; flag remains false, so the next left-list click retries.
     */
    @Override
    public void failed(Exception e, int type) {

    }

    /**
     * Produces one condition per checked entry of secondBean, which holds one entry, so the result
     * has zero or one condition. For example, with sources X, Y and Z and only X and Z checked,
     * both val and valName are built from the names X and Z.
     */
    public List<GroupConditionBean.ItemsBean.ItemBean> getItemBean() {
        List<GroupConditionBean.ItemsBean.ItemBean> groupConditionBeanList = new ArrayList<>();
        int size = secondBean.size();
        for (int j = 0; j < size; j++) {
            if (secondBean.get(j).isCheck()) {
                GroupConditionBean.ItemsBean.ItemBean.TermBean termBean = new GroupConditionBean.ItemsBean.ItemBean.TermBean();
                termBean.setAttrType("select");
                termBean.setCd("source");
                termBean.setName("客户来源");

                GroupConditionBean.ItemsBean.ItemBean itemBean = new GroupConditionBean.ItemsBean.ItemBean();
                itemBean.setTerm(termBean);
                itemBean.setScope("source");
                itemBean.setOp("范围");
                List<String> list = new ArrayList<>();
                // Only checked rows contribute, in list order.
                for (int i = 0; i < addList.size(); i++) {
                    if (addList.get(i).isCheck()) {
                        list.add(addList.get(i).getName());
                    }
                }
                // The names themselves are the values sent, since this response carries no ids.
                itemBean.setVal(list);//传给服务器的值
                itemBean.setValName(TextShowUitls.getString(list));

                groupConditionBeanList.add(itemBean);
            }
        }
        return groupConditionBeanList;
    }


}
