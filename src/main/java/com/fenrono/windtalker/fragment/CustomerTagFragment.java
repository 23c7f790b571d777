/*
 * Shows customer-tag attributes from the server in a left list and, on the right, an editor for
 * the selected one, then turns checked attributes into filter items. onCreateView binds views,
 * creates the caches and requests the list; its reply (type 1) builds the list, opens row 0 and
 * installs the click handler. Clicking a "select" row reuses its cached option adapter or requests
 * the options (type 2), while a "tag_select" row gets a text field whose text is saved per row.
 * Every cache is keyed by row position, getItemBean reads them to build the result, and clear
 * drops views, adapters and typed text.
 */
package com.fenrono.windtalker.fragment;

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
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.adapter.SelectFieldAdapter;
import com.fenrono.windtalker.adapter.SelectNextFieldAdapter;
import com.fenrono.windtalker.http.MyHttpClient;
import com.fenrono.windtalker.http.MyHttpResult;
import com.fenrono.windtalker.model.GroupConditionBean;
import com.fenrono.windtalker.model.GroupThreadSelectBean;
import com.fenrono.windtalker.model.SecondAttributFilterBean;
import com.fenrono.windtalker.util.LogUtils;
import com.fenrono.windtalker.util.TextShowUitls;
import com.fenrono.windtalker.util.ToastUtil;
import com.fenrono.windtalker.view.SweetAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as its own reply handler for both requests; the int type passed back tells the attribute
 * list (1) from one row's option values (2).
 */
public class CustomerTagFragment extends Fragment implements MyHttpResult {

    @Bind(R.id.field_list)
    ListView recyclerView;//指标列表

    /**
     * Null until the first list reply arrives, which is why the click handler is installed only
     * after it is built.
     */
    SelectFieldAdapter adapter;//指标适配器
    //下拉选项View的map
    HashMap<Integer, View> viewHash;

    //存储已点击过的item位置
    List<Integer> list = new ArrayList<>();

    //存储适配器的hasmap
    HashMap<Integer,SelectNextFieldAdapter> adapterHash;

    //后面+的list
    List<SecondAttributFilterBean.DataBean.NextBean> addList;

    //指标选中的是第几个
    private int position;

    //正在处理的三级回复所属的指标位置，每次请求各自设置
    private int selectPosition;

    @Bind(R.id.condition_other_ll)
    LinearLayout otherLayout;//最右边的内容

    //存储客户标签输入框的HashMap
    private HashMap<Integer,String> textHashMap;

    private  HashMap<Integer,List<String>> digitHashMap;

    //(位置,三级选项)
    private HashMap<Integer,List<SecondAttributFilterBean.DataBean.NextBean>> beanHashMap;

    //二级指标列表
    List<SecondAttributFilterBean.DataBean.NextBean> secondBean = new ArrayList<>();

    private GroupConditionBean.ItemsBean.ItemBean itemBean;

    //弹出框
    private SweetAlertDialog dialog;

    private String[] arr =  {"",""};
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_groupcondition, container, false);
        ButterKnife.bind(this, view);
        // The maps and dialog are created before the request is sent, since the reply path reads
        // adapterHash and the dialog.
        initView();
        initData();
        return view;
    }

    private void initView() {
        textHashMap = new HashMap<>();
        digitHashMap = new HashMap<>();
        beanHashMap = new HashMap<>();
        viewHash = new HashMap<>();
        adapterHash = new HashMap<>();
        //实例化对象
        dialog = new SweetAlertDialog(getActivity());
    }

    /**
     * 客户标签去获取数据
     */
    private void initData() {
        // The trailing 1 is the type that makes resultOk treat the reply as the attribute list.
        MyHttpClient.groupSecondFilter(this,"cust_tag",1);
    }

    /**
     * itemclick
     */
    private void itemClick() {
        // Set only once secondBean is filled, because the handler indexes it by the clicked row; a
        // later list reply sets a new listener in place of this one.
        recyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Kept so a third-level reply is shown only while its item is still the selected
                // one.
                position = i;
                // Any attrType other than "select" or "tag_select" leaves the right panel showing
                // the previous row's editor.
                String attrtype = secondBean.get(i).getAttrType();
                addItemView(attrtype, i);
                adapter.setSelectedPosition(i);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 当点击的时候将数据添加在VIEW上来
     */
    private void addItemView(String attrtype, int i) {
        if (attrtype.equals("select")){
            // The first click on a row requests its options; once a reply has cached an adapter,
            // later clicks show it without a request. Clicks made while a request is pending send
            // another one.
            if (adapterHash.get(i) == null){
                getNextShow(secondBean.get(i).getCd(), i);
            }else{
                setOtherAdapter(adapterHash.get(i), i);
            }
        }else if (attrtype.equals("tag_select")){
            addInputView(i);
        }
        // Marks the row as opened, once only; getItemBean skips a checked row that was never
        // opened, except row 0.
        if (!list.contains(i))
            list.add(i);
    }

    /**
     * 将一级的cd传到服务器去
     */
    private void getNextShow(String cd, final int pos) {
        // The 2 routes the reply to the third-level branch of resultOk. Each request keeps its own
        // item, so the reply is filed under the item that asked for it even when another item was
        // clicked meanwhile.
        MyHttpClient.groupAttrThirdFilter(new MyHttpResult() {
            @Override
            public void resultOk(String result, int type) {
                // selectPosition is a shared field, so it is set right before delegating, and
                // resultOk reads it within this same call.
                selectPosition = pos;
                CustomerTagFragment.this.resultOk(result, type);
            }

            @Override
            public void failed(Exception e, int type) {
                // failed does nothing, so the row keeps no adapter and the next click on it
                // requests the options again.
                CustomerTagFragment.this.failed(e, type);
            }
        }, cd, 2);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void resultOk(String result, int type) {
        if (type == 1){
            LogUtils.i("APP","客户标签返回的是==="+result);
            SecondAttributFilterBean secondAttributFilterBean = new Gson().fromJson(result, SecondAttributFilterBean.class);
            if (secondAttributFilterBean.getCode() == 200){
                // A 200 reply with a missing or empty list changes nothing: secondBean, the list
                // and the dialog stay as they were.
                if (secondAttributFilterBean.getData() != null && secondAttributFilterBean.getData().getData() != null && secondAttributFilterBean.getData().getData().size() != 0){
                    secondBean = secondAttributFilterBean.getData().getData();
                    // If the view is already gone the data is still kept, but no adapter is built.
                    if (recyclerView != null) {
                        initAdapter();
                    }
                    dialog.dismiss();
                }
            } else {
                //有提示显示的话要去掉
                if (dialog.isShowing()){
                    dialog.dismiss();
                }
            }
        }else if (type == 2){
            LogUtils.i("APP","客户标签三级返回的是==="+result);
            //接出来显示到右边
            GroupThreadSelectBean threeSelectBean = new Gson().fromJson(result, GroupThreadSelectBean.class);
            //重新new
            addList = new ArrayList<>();
            if (threeSelectBean.getData() != null && threeSelectBean.getData().getAttrVal() != null){
                // Each value becomes an unchecked option in reply order, so three values give
                // three unchecked rows.
                for (int i = 0; i < threeSelectBean.getData().getAttrVal().size(); i++) {
                    SecondAttributFilterBean.DataBean.NextBean addBean = new SecondAttributFilterBean.DataBean.NextBean();
                    addBean.setName((String) threeSelectBean.getData().getAttrVal().get(i));
                    addBean.setCheck(false);
                    addList.add(addBean);
                }
                // getItemBean reads the checked flags from the list stored here.
                beanHashMap.put(selectPosition,addList);
                SelectNextFieldAdapter selectNextFieldAdapter = new SelectNextFieldAdapter(getActivity(), addList, selectPosition);
                // A second reply for the same row replaces its cached list and adapter.
                adapterHash.put(selectPosition,selectNextFieldAdapter);
                // For example, click row 2, then row 3 before row 2's reply: the reply is cached
                // under 2 but not shown, and clicking row 2 again shows it with no new request.
                if (selectPosition == position){
                    setOtherAdapter(adapterHash.get(selectPosition), selectPosition);
                }
            }else{
                // With no values the right panel is emptied, if its item is still selected.
                if (otherLayout != null && selectPosition == position){
                    otherLayout.removeAllViews();
                }
            }
        }
    }

    /**
     * 设置一个适配器
     */
    private void initAdapter() {
        adapter = new SelectFieldAdapter(getActivity(), secondBean, 100);
        recyclerView.setAdapter(adapter);
        // Row 0 is highlighted and opened without a click, which is why getItemBean treats row 0
        // as opened.
        adapter.setSelectedPosition(0);
        //默认添加第一个的事件/指标视图
        String attrtype = secondBean.get(0).getAttrType();
        // get(0) is reached only after resultOk has checked the list is non-empty.
        addItemView(attrtype, 0);
        // Installed after the adapter exists, because the handler calls
        // adapter.setSelectedPosition.
        itemClick();
    }

    /**
     * Errors of both types are ignored, leaving the list, the panel and the dialog unchanged.
     */
    @Override
    public void failed(Exception e, int type) {

    }

    /**
     * 添加指标下拉选项
     * @param otherAdapter
     */
    private void setOtherAdapter(SelectNextFieldAdapter otherAdapter, int i) {
        // There is one inflated view per position, and reusing it keeps checks and typed text.
        // otherLayout is null after unbind, for example when a reply lands after the view is gone
        // (and no activity once detached); the options stay cached in adapterHash.
        if (otherLayout == null){
            return;
        }
        // viewHash is shared with addInputView, so each row holds either its option list view or
        // its text field view, never both.
        if (viewHash.get(i) == null){
            View otherView = LayoutInflater.from(getActivity()).inflate(R.layout.other_list_view, null);
            ListView otherLv = (ListView) otherView.findViewById(R.id.other_list_lv);
            otherLv.setAdapter(otherAdapter);
            if (otherLayout != null){
                otherLayout.removeAllViews();
                otherLayout.addView(otherView);
            }
            viewHash.put(i,otherView);
        }else{
            if (otherLayout != null){
                otherLayout.removeAllViews();
                otherLayout.addView(viewHash.get(i));
            }
        }
    }

    /**
     * 在右侧加输入框
     */
    private void addInputView(final int pos) {
        // A one-element array so the anonymous watcher, which can capture only effectively final
        // locals, can still store the latest text.
        String[] arr = new String[1];
        if (viewHash.get(pos) == null){
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.activity_tag_import, null);
            EditText content_tag_ed = (EditText) view.findViewById(R.id.content_tag_ed);
            content_tag_ed.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Each edit stores the whole current text under pos, so clearing the field
                    // stores an empty string rather than removing the entry.
                    arr[0] = s.toString();
                    textHashMap.put(pos,arr[0]);
                }
            });
            if (otherLayout != null){
                otherLayout.removeAllViews();
                otherLayout.addView(view);
            }
            // No edit has happened yet at this point, so this logs null.
            LogUtils.i("APP", "放入进来时候的name===" + arr[0]);
            viewHash.put(pos,view);
        }else{
            if (otherLayout != null){
                otherLayout.removeAllViews();
                otherLayout.addView(viewHash.get(pos));
            }
        }
    }

    /**
     * 获取第一个范畴集合
     */
    public List<GroupConditionBean.ItemsBean.ItemBean> getItemBean() {
        List<GroupConditionBean.ItemsBean.ItemBean> groupConditionBeanList = new ArrayList<>();
        int size = secondBean.size();
        // A checked row that was never opened (row 0 aside) shows a toast and is left out, but the
        // loop goes on with the rest.
        for (int i = 0; i < size; i++) {
            if (secondBean.get(i).isCheck()){//获取到被选中的
                if (!(list.contains(i) || i == 0)){
                    ToastUtil.showToast(getActivity(), "筛选条件不能为空");
                }else{
                    LogUtils.i("i有哪些===" + i);
                    String type = secondBean.get(i).getAttrType();
                    GroupConditionBean.ItemsBean.ItemBean.TermBean termBean = new GroupConditionBean.ItemsBean.ItemBean.TermBean();
                    termBean.setName(secondBean.get(i).getName());
                    termBean.setCd(secondBean.get(i).getCd());
                    termBean.setAttrType(type);
                    GroupConditionBean.ItemsBean.ItemBean itemBean = new GroupConditionBean.ItemsBean.ItemBean();
                    itemBean.setTerm(termBean);
                    itemBean.setScope(secondBean.get(i).getScope());
                    itemBean.setOp("");
                    if (type.equals("select")){
                        // A row whose options never arrived counts as having none and gives an
                        // empty val list.
                        int selectSize = beanHashMap.get(i) == null ? 0 : beanHashMap.get(i).size();
                        List<String> vallist = new ArrayList<>();
                        for (int j = 0; j < selectSize; j++) {
                            if (beanHashMap.get(i).get(j).isCheck()){
                                vallist.add(beanHashMap.get(i).get(j).getName());
                            }
                        }
                        itemBean.setVal(vallist);
                        itemBean.setValName(TextShowUitls.getString(vallist));
                    }else if (type.equals("tag_select")){
                        // valName is the raw text, null if the field was never edited.
                        itemBean.setValName(textHashMap.get(i));
                        String[] arr = {textHashMap.get(i)};
                        // Text with a comma is split by TextShowUitls.textSplit; otherwise the
                        // single text, or null, becomes a one-element list, e.g. "vip" gives
                        // [vip].
                        if (arr[0] != null && arr[0].contains(",")){
                            itemBean.setVal(TextShowUitls.textSplit(arr[0]));
                        }else{
                            itemBean.setVal(Arrays.asList(arr));
                        }
                    }
                    groupConditionBeanList.add(itemBean);
                }
            }
        }
        return groupConditionBeanList;
    }

    /**
     * 清空缓存的下拉适配器和输入内容
     */
    public void clear() {
        // Only these maps are cleared. The option lists in beanHashMap stay.
        digitHashMap.clear();
        // After this the next click on a row inflates a fresh view and, for "select", requests its
        // options again, since adapterHash is empty; the opened-rows list also stays, so
        // getItemBean still accepts those rows.
        viewHash.clear();
        adapterHash.clear();
        textHashMap.clear();
    }
}
