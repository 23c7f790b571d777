/*
 * Lets the user pick customer-tag conditions from a server-supplied list of tag rows, with one
 * panel beside the list for the selected row. onCreateView creates the per-row caches and requests
 * the row list (reply type 1). That reply builds the adapter, shows row 0's panel and installs the
 * click handler. A "select" row fetches its options once (reply type 2) and shows them as a
 * checkable list, while a "tag_select" row shows a text field. Panels, adapters, options and typed
 * text are cached in maps keyed by row index, and getItemBean reads these caches to build one
 * condition per checked row.
 */
package com.fenrono.oem.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.fenrono.oem.model.GroupThreadSelectBean;
import com.fenrono.oem.model.SecondAttributFilterBean;
import com.fenrono.oem.util.LogUtils;
import com.fenrono.oem.util.TextShowUitls;
import com.fenrono.oem.util.ToastUtil;
import com.fenrono.oem.view.SweetAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class CustomerTagFragment extends Fragment implements MyHttpResult {
    // 当前选中的点
    private int position;
    // Row whose option reply (type 2) is being handled; set per request.
    private int selectPosition;
    // 筛选条件的Bean
    private GroupConditionBean.ItemsBean.ItemBean itemBean;
    // 添加条目
    SelectFieldAdapter adapter;
    /**
     * Row list from the type 1 reply; the maps below and openedPositions all use indexes into this
     * list.
     */
    List<SecondAttributFilterBean.DataBean.NextBean> secondBean = new ArrayList<>();

    //二级
    @Bind(R.id.field_list)
    ListView recyclerView;
    /**
     * Text typed into each tag_select row, written on every edit, so it outlives the panel being
     * swapped out of otherLayout.
     */
    private HashMap<Integer, String> textHashMap;

    // Others条目
    @Bind(R.id.condition_other_ll)
    LinearLayout otherLayout;

    private HashMap<Integer, List<String>> digitHashMap;

    List<SecondAttributFilterBean.DataBean.NextBean> addList;
    /**
     * Option lists per select row; SelectNextFieldAdapter is constructed with this same list, and
     * getItemBean reads the isCheck flags from it.
     */
    private HashMap<Integer, List<SecondAttributFilterBean.DataBean.NextBean>> beanHashMap;
    /**
     * One inflated panel per row, reused when the row is shown again so the same view, with
     * whatever the user entered in it, comes back.
     */
    HashMap<Integer, View> viewHash;
    /**
     * An entry here marks a select row whose options have arrived; addItemView requests options
     * only while the entry is missing.
     */
    HashMap<Integer, SelectNextFieldAdapter> adapterHash;
    private SweetAlertDialog dialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.activity_groupcondition, container, false);
        ButterKnife.bind(this, rootView);
        initView();
        initData();
        return rootView;
    }

    private void initView() {
        textHashMap = new HashMap<>();
        digitHashMap = new HashMap<>();
        beanHashMap = new HashMap<>();
        viewHash = new HashMap<>();
        adapterHash = new HashMap<>();
        dialog = new SweetAlertDialog(getActivity());

    }

    private void initData() {
        // 请求tag数据
        MyHttpClient.groupSecondFilter(this,"cust_tag",1);
    }

    private void itemClick() {
        recyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Set before addItemView; an option response is shown only while its row is still
                // this one.
                CustomerTagFragment.this.position=position;
                String attrType=secondBean.get(position).getAttrType();
                addItemView(attrType,position);
                adapter.setSelectedPosition(position);
                adapter.notifyDataSetChanged();
            }
        });
    }


    private void addItemView(String attrType,int position) {
        // Only "select" and "tag_select" get a panel; any other attrType leaves the current panel
        // in place but still marks the row as opened.
        if (attrType.equals("select")){
            // 显示数据并判断是否已经保存了数据 条目的数据选择记录
            if (adapterHash.get(position)==null){
                getNextShow(secondBean.get(position).getCd(),position);
            }else {
                setOtherAdapter(adapterHash.get(position),position);
            }
        }else if (attrType.equals("tag_select")){
            addInputView(position);
        }
        // getItemBean accepts a checked row only if it is listed here or is row 0.
        if (!openedPositions.contains(position)){
            openedPositions.add(position);
        }

    }

    List<Integer> openedPositions=new ArrayList<>();
    private void getNextShow(String cd,final int pos) {
        // 请求三级数据. Each request keeps its own row, so a reply is stored under the row that
        // asked for it even when another row was tapped meanwhile.
        MyHttpClient.groupAttrThirdFilter(new MyHttpResult() {
            @Override
            public void resultOk(String result, int type) {
                // selectPosition is a single shared field, so it is set immediately before
                // delegating so that resultOk files this reply under pos.
                selectPosition=pos;
                CustomerTagFragment.this.resultOk(result,type);
            }

            @Override
            public void failed(Exception exception, int type) {
                CustomerTagFragment.this.failed(exception,type);
            }
        },cd,2);
    }
    private String[] arr={"",""};
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls recyclerView and otherLayout; resultOk and setOtherAdapter check for
        // null, so replies arriving later change only the caches.
        ButterKnife.unbind(this);
    }

    @Override
    public void resultOk(String result, int type) {
        // Type 1 is the row list requested by initData; type 2 is an option list requested by
        // getNextShow.
        if (type == 1) {
            LogUtils.i("APP","客户标签返回的是==="+result);
            SecondAttributFilterBean filterBean = new Gson().fromJson(result, SecondAttributFilterBean.class);
            if (filterBean.getCode() == 200) {
                if (filterBean.getData() != null) {
                    // An empty or missing list changes nothing and secondBean keeps its old value,
                    // so initAdapter, which reads row 0, runs only when there is at least one row.
                    if (filterBean.getData().getData() == null || filterBean.getData().getData().size() == 0) {
                    } else {
                        secondBean = filterBean.getData().getData();
                        if (recyclerView != null) {
                            initAdapter();
                        }
                        dialog.dismiss();
                    }
                }

            } else {
                if (dialog.isShowing()){
                    dialog.dismiss();
                }
            }
        } else if (type==2){
            LogUtils.i("APP","客户标签三级返回的是==="+result);
            GroupThreadSelectBean threeBean=new Gson().fromJson(result,GroupThreadSelectBean.class);
            addList=new ArrayList<>();
            // Example: attrVal ["A", "B"] yields two unchecked entries named A and B and a new
            // adapter over them cached for the row, with the panel shown if that row is still
            // selected.
            if (threeBean.getData()!=null&&threeBean.getData().getAttrVal()!=null){
                for (int i=0;i<threeBean.getData().getAttrVal().size();i++){
                    SecondAttributFilterBean.DataBean.NextBean addBean=new SecondAttributFilterBean.DataBean.NextBean();
                    // Each option value becomes an unchecked entry.
                    addBean.setName(threeBean.getData().getAttrVal().get(i));
                    addBean.setCheck(false);
                    addList.add(addBean);
                }

                // Stored under the row that asked for them; shown only if that row is still selected.
                beanHashMap.put(selectPosition,addList);
                SelectNextFieldAdapter otherAdapter=new SelectNextFieldAdapter(getActivity(),addList,selectPosition);
                adapterHash.put(selectPosition,otherAdapter);
                if (selectPosition==position) {
                    setOtherAdapter(adapterHash.get(selectPosition),selectPosition);
                }
            }else {
                // Nothing is cached for this row, so the next click on it requests the options
                // again. Another row's panel is left alone.
                if (otherLayout != null && selectPosition==position) {
                    otherLayout.removeAllViews();
                }
            }

        }

    }

    private void initAdapter() {
        // Recreated on each row-list reply, replacing any earlier adapter, and itemClick then
        // replaces the click listener.
        adapter = new SelectFieldAdapter(getActivity(), secondBean, 100);
        recyclerView.setAdapter(adapter);
        //设置第一条默认选中
        adapter.setSelectedPosition(0);
        // 设置第一条的布局
        String attrType = secondBean.get(0).getAttrType();
        //加载布局
        addItemView(attrType, 0);
        //条目点击事件
        itemClick();

    }

    /**
     * Puts a select row's option list into otherLayout, inflating its panel only on the first call
     * for that row and reusing the cached view afterwards.
     */
    private void setOtherAdapter(SelectNextFieldAdapter otherAdapter,int pos) {
        // After onDestroyView there is no panel (and no activity once detached); the options stay
        // cached in adapterHash.
        if (otherLayout == null) {
            return;
        }
        // Both branches clear otherLayout before adding, because a view can have only one parent.
        // The cached view may still be attached from an earlier showing, and adding it without
        // removal would throw.
        if (viewHash.get(pos)==null){
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.other_list_view, null);
            ListView listView = view.findViewById(R.id.other_list_lv);
            listView.setAdapter(otherAdapter);
            if (otherLayout != null) {
                otherLayout.removeAllViews();
                otherLayout.addView(view);
            }
            // 选完数据后添加的是指定位置的布局
            viewHash.put(pos,view);
        }else {
            if (otherLayout != null) {
                otherLayout.removeAllViews();
                otherLayout.addView(viewHash.get(pos));
            }
        }




    }
    /**
     * Shows a text field for a tag_select row, built once per row and cached in viewHash like the
     * option panels.
     */
    private void addInputView(int pos) {
        // One-element array so the anonymous watcher can write to it; the copy that getItemBean
        // uses is the one in textHashMap.
        final String[] arr = new String[1];
        if (viewHash.get(pos)==null){
            final View view = LayoutInflater.from(getActivity()).inflate(R.layout.activity_tag_import, null);
            final EditText inputt = view.findViewById(R.id.content_tag_ed);
            inputt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Runs after every change, so textHashMap holds the full current text;
                    // emptying the field stores an empty string rather than removing the key.
                    arr[0]=s.toString();
                    textHashMap.put(pos,arr[0]);
                }
            });
            if (otherLayout != null) {
                otherLayout.removeAllViews();
                otherLayout.addView(view);
            }
            LogUtils.i("APP","放入进来时候的name==="+arr[0]);
            viewHash.put(pos,view);
        }else {
            if (otherLayout != null) {
                otherLayout.removeAllViews();
                otherLayout.addView(viewHash.get(pos));
            }
        }



    }
    /***
     * 默认第一个是必选选项
     * @return
     */
    public List<GroupConditionBean.ItemsBean.ItemBean> getItemBean() {
        // Walks rows in order and emits one condition per checked row that has been opened, with
        // row 0 always counting as opened; a checked row never opened produces a toast and no
        // condition.
        List<GroupConditionBean.ItemsBean.ItemBean> groupConditionBeanList=new ArrayList<>();
        int max=secondBean.size();
        for (int i=0;i<max;i++){
            if (secondBean.get(i).isCheck()){
                if (openedPositions.contains(i)||i==0){
                    LogUtils.i("i有哪些==="+i);
                    String name=secondBean.get(i).getAttrType();
                    GroupConditionBean.ItemsBean.ItemBean.TermBean termBean=new GroupConditionBean.ItemsBean.ItemBean.TermBean();
                    termBean.setName(secondBean.get(i).getName());
                    termBean.setCd(secondBean.get(i).getCd());
                    termBean.setAttrType(name);

                    GroupConditionBean.ItemsBean.ItemBean itemBean=new GroupConditionBean.ItemsBean.ItemBean();
                    itemBean.setTerm(termBean);
                    itemBean.setScope(secondBean.get(i).getScope());
                    itemBean.setOp("");

                    // For select rows, val holds the names of the checked options in option order;
                    // if no options were fetched, beanMax is 0 and val is an empty list.
                    if (name.equals("select")){
                        int beanMax=beanHashMap.get(i)==null?0:beanHashMap.get(i).size();
                        List<String> list=new ArrayList<>();
                        for (int k=0;k<beanMax;k++){
                            if (beanHashMap.get(i).get(k).isCheck()){
                                list.add(beanHashMap.get(i).get(k).getName());
                            }
                        }

                        itemBean.setVal(list);
                        itemBean.setValName(TextShowUitls.getString(list));
                    }else if (name.equals("tag_select")){
                        itemBean.setValName(textHashMap.get(i));
                        // Untyped text becomes "", so val is [""] while valName stays null. Text
                        // without a comma, such as "vip", gives ["vip"], and text with a comma
                        // goes through textSplit.
                        String[] arr={textHashMap.get(i)==null?"":textHashMap.get(i)};
                        if (arr[0].contains(",")){
                            itemBean.setVal(TextShowUitls.textSplit(arr[0]));
                        }else {
                            itemBean.setVal(Arrays.asList(arr));
                        }
                    }

                    groupConditionBeanList.add(itemBean);
                }else {
                    // Shown once for each such row, and that row is left out of the returned list.
                    ToastUtil.showToast(getActivity(),"筛选条件不能为空");
                }
            }
        }
        return groupConditionBeanList;
    }

    /**
     * Clears typed text, cached adapters and their panels. beanHashMap and the opened-row list are
     * kept.
     */
    public void clear() {
        // Afterwards each row rebuilds its panel on the next click. A select row also refetches
        // its options, and that reply replaces the row's beanHashMap entry with unchecked values.
        digitHashMap.clear();
        adapterHash.clear();
        viewHash.clear();
        textHashMap.clear();
    }

    /**
     * Failures of the row-list request, and of option requests forwarded by getNextShow, end here
     * and change no state.
     */
    @Override
    public void failed(Exception exception, int type) {

    }

}
