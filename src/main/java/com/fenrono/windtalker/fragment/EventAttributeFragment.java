/*
 * Shows event attributes as a left list and, for the selected row, a detail panel in otherLayout,
 * then turns the user's input into condition items. The type 1 request fills the left list and
 * opens row 0. A row click opens that row's panel: a "select" row fetches its options with a type
 * 2 request and shows them under a date-range header, and a "text" row shows a text field with a
 * date range. Each panel is built once and cached by row index. Typed text, option lists and date
 * ranges are kept in per-row maps, and getItemBean reads those maps to build the result, so it
 * only reflects rows the user has opened.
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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.adapter.SelectFieldAdapter;
import com.fenrono.windtalker.adapter.SelectNextFieldAdapter;
import com.fenrono.windtalker.http.MyHttpClient;
import com.fenrono.windtalker.http.MyHttpResult;
import com.fenrono.windtalker.model.GroupConditionBean;
import com.fenrono.windtalker.model.GroupEventAttrBean;
import com.fenrono.windtalker.model.SecondAttributFilterBean;
import com.fenrono.windtalker.util.LogUtils;
import com.fenrono.windtalker.util.TextShowUitls;
import com.fenrono.windtalker.util.TimePickerViewUtil;
import com.fenrono.windtalker.util.TimeUtil;
import com.fenrono.windtalker.util.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class EventAttributeFragment extends Fragment implements MyHttpResult {

    /**
     * Declared as a ListView despite its name; it is null after onDestroyView, which is why the
     * type 1 reply checks it.
     */
    @Bind(R.id.field_list)
    ListView recyclerView;
    /**
     * Holds one detail panel at a time, because every show calls removeAllViews first.
     */
    @Bind(R.id.condition_other_ll)
    LinearLayout otherLayout;

    //第一个Tab
    List<SecondAttributFilterBean.DataBean.NextBean> secondBean = new ArrayList<>();
    /**
     * Rebuilt on each type 1 reply; setSelectedPosition drives the row highlight.
     */
    SelectFieldAdapter adapter;
    /**
     * Replaced by a fresh list on each type 2 reply, so rows never share one option list.
     */
    List<SecondAttributFilterBean.DataBean.NextBean> addList;
    /**
     * Detail panel per row; an entry here makes addInputView and setOtherAdapter reuse the panel
     * instead of inflating a new one.
     */
    private HashMap<Integer,View> viewHashMap = new HashMap<>();
    /**
     * A non-null entry means that select row's options have arrived, so addItemView shows them
     * instead of sending another request.
     */
    HashMap<Integer,SelectNextFieldAdapter> adapterHash = new HashMap<>();//第二个选择列表
    /**
     * Row to [start, end] date strings; a row with no entry yields an empty date list in
     * getItemBean.
     */
    private HashMap<Integer,List<String>> digitHashMap;//时间段
    /**
     * Latest text typed in each text row's field.
     */
    private HashMap<Integer,String> textHashMap = new HashMap<>();
    /**
     * Option list per select row; it is the same list handed to that row's SelectNextFieldAdapter,
     * and getItemBean reads its check flags.
     */
    private HashMap<Integer,List<SecondAttributFilterBean.DataBean.NextBean>> beanHashMap = new HashMap<>();
    /**
     * Rows opened at least once, with no duplicates; getItemBean uses it to reject checked rows
     * that were never opened.
     */
    List<Integer> list = new ArrayList<>();
    private String inputName;
    /**
     * Set on every row click; a type 2 response is filed under the row that requested it and shown
     * only if that row is still selected.
     */
    private int position;
    // Row whose option reply (type 2) is being handled; set per request.
    private int selectPosition;
    private boolean flag;
    private View view;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container.
        view = inflater.inflate(R.layout.fragment_group_event, container, false);
        // Must come before itemClick, which calls setOnItemClickListener on the bound ListView.
        ButterKnife.bind(this, view);
        initView();
        initData();
        itemClick();
        return view;
    }

    private void initView() {
        // Created before any panel exists, since only the end-date pickers write to it.
        digitHashMap = new HashMap<>();
    }

    private void initData() {
        // The reply comes back through resultOk with type 1.
        MyHttpClient.groupSecondFilter(this,"event",1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Late replies after this point see null fields, so the type 1 reply is dropped and panels
        // are cached but not attached.
        ButterKnife.unbind(this);
    }

    @Override
    public void resultOk(String json, int type) {
        // Type 1 fills the left list. It is only applied when code is 200, and initAdapter then
        // reads element 0 only when the list is not empty.
        if(type == 1){
            LogUtils.i("APP","事件属性返回的是==="+json);
            SecondAttributFilterBean filterBean = new Gson().fromJson(json,SecondAttributFilterBean.class);
            if(filterBean.getCode() == 200 && recyclerView != null){
                secondBean = filterBean.getData().getData();
                initAdapter();
            }
        }else  if(type == 2){
            LogUtils.i("APP","事件属性三级返回的是==="+json);
            addList = new ArrayList<>();
            GroupEventAttrBean threeBean = new Gson().fromJson(json,GroupEventAttrBean.class);
            // A reply with null data still stores an empty list, so the row counts as loaded and
            // shows an empty option list.
            if(threeBean.getData() != null){
                for (int i = 0; i < threeBean.getData().getData().size();i++){
                    // Each option becomes a NextBean with its id as cd and starts unchecked.
                    SecondAttributFilterBean.DataBean.NextBean addBean = new SecondAttributFilterBean.DataBean.NextBean();
                    addBean.setName(threeBean.getData().getData().get(i).getName());
                    addBean.setCd(threeBean.getData().getData().get(i).getId());
                    addBean.setCheck(false);
                    addList.add(addBean);
                }
            }
            // selectPosition was set by the getNextShow wrapper just before this call.
            int row = selectPosition;
            beanHashMap.put(row,addList);
            SelectNextFieldAdapter otherAdapter = new SelectNextFieldAdapter(getActivity(),addList,row);
            adapterHash.put(row,otherAdapter);
            if(row == position){
                setOtherAdapter(adapterHash.get(row),row);
            }

        }
    }
    private void itemClick() {
        recyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Set before addItemView so a type 2 reply for an earlier row can tell it is no
                // longer selected.
                position = i;
                String attrType = secondBean.get(i).getAttrType();
                addItemView(attrType,i);
                adapter.setSelectedPosition(i);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * A type other than "select" or "text" leaves the current panel in place but still records the
     * row as opened.
     */
    private void addItemView(String attrType,int m) {
        if(attrType.equals("select")){
                // Tapping again before the reply sends another request; the later reply overwrites
                // beanHashMap and adapterHash for that row.
                if(adapterHash.get(m) == null){
                    getNextShow(secondBean.get(m).getCd(), m);
                }else{
                    setOtherAdapter(adapterHash.get(m),m);
                }
        }else  if(attrType.equals("text")){
            addInputView(m);
        }
        if(!list.contains(m)){
            list.add(m);
        }
    }

    //无选择嵌套列表的时候
    private void addInputView(final int pos) {
        // Shared by both date pickers of this panel and kept alive by their listeners, so the
        // range survives switching rows.
        final String arr[] = new String[2];
         if(viewHashMap.get(pos) == null){
             View view = LayoutInflater.from(getActivity()).inflate(R.layout.event_import_view,null);
             final TextView oneEditText = (TextView) view.findViewById(R.id.date_input_up);
             final TextView TwoEditText  = (TextView) view.findViewById(R.id.date_input_down);
             EditText inputt = (EditText) view.findViewById(R.id.input_edit_et);
            inputt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Every edit overwrites the row's entry; clearing the field stores an empty
                    // string.
                    textHashMap.put(pos,editable.toString());
                }

            });

             oneEditText.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {
                // The start date only goes into arr; it reaches digitHashMap only when an end date
                // is picked.
                TimePickerViewUtil.getInstancei().getDateTime(getActivity(), new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        oneEditText.setText(TimeUtil.getDate(date));
                        arr[0] = oneEditText.getText().toString();
                    }
                });

                 }
             });

         TwoEditText.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {
                 TimePickerViewUtil.getInstancei().getDateTime(getActivity(), new TimePickerView.OnTimeSelectListener() {
                     @Override
                     public void onTimeSelect(Date date, View v) {
                         TwoEditText.setText(TimeUtil.getDate(date));
                         arr[1] = TwoEditText.getText().toString();
                         // Each end-date pick stores the range for this row.
                         digitHashMap.put(pos, Arrays.asList(arr));

                     }
                 });
             }
         });
             // With no layout (view destroyed) the panel is still cached for the next show.
             if(otherLayout != null){
                 otherLayout.removeAllViews();
                 otherLayout.addView(view);}
             viewHashMap.put(pos,view);
         }else{
             if(otherLayout != null){
                 otherLayout.removeAllViews();
                 // Cached panel: reattached as is, keeping the text and dates entered before.
                 attachCached(viewHashMap.get(pos)); }
         }

    }
    private void getNextShow(String cd, final int row) {
        // Each request keeps its own row, so a reply is stored under the row that asked for it
        // even when another select row was tapped meanwhile.
        MyHttpClient.eventAttrThirdFilter(new MyHttpResult() {
            @Override
            public void resultOk(String json, int type) {
                // The field is set right before delegating, so resultOk files the reply under this
                // request's row.
                selectPosition = row;
                EventAttributeFragment.this.resultOk(json, type);
            }

            @Override
            public void failed(Exception e, int type) {
                // The shared failed is empty, so adapterHash stays empty for the row and the next
                // tap on it sends the request again.
                EventAttributeFragment.this.failed(e, type);
            }
        },cd, 2);
    }

    private void attachCached(View cached) {
        // A view can have only one parent and addView throws if it already has one, so it is
        // detached first.
        if(cached.getParent() != null){
            ((ViewGroup) cached.getParent()).removeView(cached);
        }
        otherLayout.addView(cached);
    }


    private void initAdapter() {
         adapter = new SelectFieldAdapter(getActivity(),secondBean,100);
         recyclerView.setAdapter(adapter);
         // With no attributes the empty adapter is shown and no panel is opened.
         if(secondBean.isEmpty()) return;
         adapter.setSelectedPosition(0);
         String attrType = secondBean.get(0).getAttrType();
         // Opens row 0 so it gets a panel without a click.
         addItemView(attrType,0);
    }

    @Override
    public void failed(Exception e, int type) {

    }


   //属性选择第二个列表
    private void setOtherAdapter(SelectNextFieldAdapter otherAdapter,int pos) {
        // Later calls for the same row ignore otherAdapter and reattach the cached panel, which
        // already holds that row's adapter.
        if(viewHashMap.get(pos) == null){
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.other_list_view,null);
            ListView listView = (ListView) view.findViewById(R.id.other_list_lv);
            // The header goes in before setAdapter, which older ListView versions require.
            listView.addHeaderView(DataView(pos));
            listView.setAdapter(otherAdapter);
            if(otherLayout != null){
                otherLayout.removeAllViews();
                otherLayout.addView(view);}
            viewHashMap.put(pos,view);
        }else{
            if(otherLayout != null){
                otherLayout.removeAllViews();
                attachCached(viewHashMap.get(pos)); }
        }
    }

    //显示时间段
    private View DataView(final int post) {
        // Same two-slot range as in addInputView: start is held here until an end date is picked.
        final String arr[] =new String[2];
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.date_input_view,null);
        final TextView oneEditText = (TextView) view.findViewById(R.id.date_input_up);
        final TextView TwoEditText  = (TextView) view.findViewById(R.id.date_input_down);
        oneEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TimePickerViewUtil.getInstancei().getDateTime(getActivity(),new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        oneEditText.setText(TimeUtil.getDate(date));
                        arr[0] =oneEditText.getText().toString();
                    }
                });
            }
        });
        TwoEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TimePickerViewUtil.getInstancei().getDateTime(getActivity(), new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        TwoEditText.setText(TimeUtil.getDate(date));
                        arr[1] = TwoEditText.getText().toString();
                        // Arrays.asList keeps a view of arr, so a start date picked afterwards
                        // also shows up in the stored range.
                        digitHashMap.put(post, Arrays.asList(arr));
                    }
                });
            }
        });


        return view;
    }
    /**
     * Builds one condition per checked row. A checked row that was never opened, other than row 0,
     * or a select row whose values never arrived, only shows a toast and is left out. op is always
     * empty, and date is an empty list when no range is stored.
     */
    public List<GroupConditionBean.ItemsBean.ItemBean> getItemBean(){
        // Rows that fail the check below add nothing, so the list can be shorter than the number
        // of checked rows or empty.
        List<GroupConditionBean.ItemsBean.ItemBean> groupConditionBeanList = new ArrayList<>();
        int max = secondBean.size();
        for(int i = 0;i < max;i++){
            if(secondBean.get(i).isCheck()){
                if((!list.contains(i)&& i != 0) || (secondBean.get(i).getAttrType().equals("select") && beanHashMap.get(i) == null)){
                    ToastUtil.showToast(getActivity(),"筛选条件不能为空");
                }else{
                    // The term carries the row's name, cd and attrType; scope is copied as is.
                    String attrType = secondBean.get(i).getAttrType();
                    GroupConditionBean.ItemsBean.ItemBean.TermBean termBean = new GroupConditionBean.ItemsBean.ItemBean.TermBean();
                    termBean.setName(secondBean.get(i).getName());
                    termBean.setCd(secondBean.get(i).getCd());
                    termBean.setAttrType(attrType);
                    GroupConditionBean.ItemsBean.ItemBean itemBean = new GroupConditionBean.ItemsBean.ItemBean();
                    itemBean.setTerm(termBean);
                    itemBean.setScope(secondBean.get(i).getScope());
                    itemBean.setOp("");
                    if(attrType.equals("select")){
                        // Example: options A (checked, cd "7"), B, C (checked, cd "9") give val
                        // ["7","9"] and valName from TextShowUitls.getString(["A","C"]).
                        int beanMax = beanHashMap.get(i).size();
                        // This local list hides the field of the same name, which is not changed
                        // here.
                        List<String> list = new ArrayList<>();
                        List<String> callList = new ArrayList<>();
                        List<String> lists;
                        for(int k = 0;k < beanMax;k++){
                           if( beanHashMap.get(i).get(k).isCheck() ){
                              list.add(beanHashMap.get(i).get(k).getName());
                              callList.add(beanHashMap.get(i).get(k).getCd());
                        }
                        }
                        // An entry with no size, or no entry, both give an empty date list.
                        if(digitHashMap.get(i) != null && digitHashMap.get(i).size() !=0 ){
                            itemBean.setDate(digitHashMap.get(i));
                        }else{
                            lists = new ArrayList<>();
                            itemBean.setDate(lists);
                        }
                        itemBean.setVal(callList);
                        itemBean.setValName(TextShowUitls.getString(list));
                    }else if(attrType.equals("text")){
                        //text 的
                        itemBean.setValName(textHashMap.get(i));
                        // val always has one element; if nothing was typed, textHashMap.get
                        // returns null and val is [null].
                        String arr[] = {textHashMap.get(i)};
                        itemBean.setVal(Arrays.asList(arr));
                        List<String> lists;
                        if(digitHashMap.get(i) != null && digitHashMap.get(i).size() !=0 ){
                            itemBean.setDate(digitHashMap.get(i));
                        }else{
                            lists = new ArrayList<>();
                            itemBean.setDate(lists);
                        }

                    }
                    // Added only after the checks passed.
                    groupConditionBeanList.add(itemBean);
                }

            }

        }
        return groupConditionBeanList;
    }
}
