/*
 * Shows customer attributes as a list and, beside it, one input panel for the tapped attribute,
 * then gathers the attributes whose check flag is set and their entered values into condition
 * items. A type 1 request loads the attribute list, and its reply builds the list adapter, shows
 * the first attribute's panel and registers the click listener. A select attribute fetches its
 * values with a type 2 request, while text, digit and date attributes each get an inflated input
 * view. Panels, adapters and entered values are cached in maps keyed by list position, which
 * getItemBean reads back and clear partly resets.
 */
package com.fenrono.oem.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.InputType;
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
import com.fenrono.oem.util.TimePickerViewUtil;
import com.fenrono.oem.util.TimeUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 客户新属性
 */
public class CusNewAttributeFragment extends Fragment implements MyHttpResult {

    SelectFieldAdapter adapter;
    /**
     * Value adapters for select attributes, keyed by list position; an entry means that
     * attribute's values were already fetched, so tapping it again skips the request.
     */
    HashMap<Integer, SelectNextFieldAdapter> adapterHash;
    @Bind(R.id.field_list)
    ListView recyclerView;
    @Bind(R.id.condition_other_ll)
    LinearLayout otherLayout;
    /**
     * Set by each list click, so it starts at 0 for the first item.
     */
    private int position;
    // Position whose option reply (type 2) is being handled; set per request.
    private int selectPosition;
    List<SecondAttributFilterBean.DataBean.NextBean> addList;
    /**
     * Latest typed text for each text attribute position; there is no entry until the user types.
     */
    private HashMap<Integer,String> textHashMap;
    /**
     * Range for each digit or date attribute position, as a two-element list of start and end;
     * both types share this map because each position has a single type.
     */
    private HashMap<Integer,List<String>> digitHashMap;
    /**
     * Value sent for a digit attribute with no stored range: two empty strings.
     */
    private String []arr = {"",""};
    private GroupConditionBean.ItemsBean.ItemBean itemBean;
    private HashMap<Integer,List<SecondAttributFilterBean.DataBean.NextBean>> beanHashMap;
    /**
     * Inflated panel view for each position, reused on later taps so that entered input survives
     * switching between attributes.
     */
    HashMap<Integer,View> viewHash;
    /**
     * Starts empty, so getItemBean returns an empty list until a type 1 reply with code 200
     * replaces it.
     */
    List<SecondAttributFilterBean.DataBean.NextBean> secondBean;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_groupcondition, container, false);
        ButterKnife.bind(this, view);
        // Binding comes first because the listeners and panels use recyclerView and otherLayout,
        // and the maps are created before the request so that its reply can write into them.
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
        secondBean = new ArrayList<>();
    }


    private void initData(){
        // Type 1 sends the reply to the branch of resultOk that builds the attribute list.
        MyHttpClient.groupSecondFilter(this,"attr", 1);
    }


    private void itemClick(){
        // Set only from initAdapter, after the adapter exists; a later list reply sets a new
        // listener in place of the old one.
        recyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
                // 点击事件，需要进入第三级
                position = i;
                // Row i maps straight to secondBean because the adapter was built from the same
                // list.
                String attrType = secondBean.get(i).getAttrType();
                addItemView(attrType,i);
                adapter.setSelectedPosition(i);
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void addItemView(String attrType,int i) {
        // An attribute type other than these four leaves the current panel in place.
        if(attrType.equals("select")){
            if(adapterHash.get(i) == null){
                getNextShow(secondBean.get(i).getCd(), i);
            } else {
                setOtherAdapter(adapterHash.get(i),i);
            }
        } else if(attrType.equals("text")){
            addInputView(i);
        } else if(attrType.equals("digit")){
            addDigitView(i);
        } else if(attrType.equals("date")){
            addDateView(i);
        }
    }
    private void getNextShow(String cd, final int pos) {
        // Each request keeps its own position, so a reply is stored under the attribute that asked
        // for it even when another select attribute was tapped meanwhile.
        MyHttpClient.groupAttrThirdFilter(new MyHttpResult() {
            @Override
            public void resultOk(String json, int type) {
                // resultOk reads selectPosition as the key for the reply, so it is set to this
                // request's position just before delegating.
                selectPosition = pos;
                CusNewAttributeFragment.this.resultOk(json, type);
            }

            @Override
            public void failed(Exception e, int type) {
                CusNewAttributeFragment.this.failed(e, type);
            }
        }, cd, 2);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the views to null, which is why the panel code checks otherLayout before
        // using it.
        ButterKnife.unbind(this);
    }
    /**
     * Type 1 replaces the list only when code is 200. Type 2 builds the value list for the position
     * it was requested for, with every entry unchecked.
     */
    @Override
    public void resultOk(String json, int type) {
        if (type == 1) {
            LogUtils.i("APP","客户属性返回的是==="+json);
            SecondAttributFilterBean filterBean = new Gson().fromJson(json, SecondAttributFilterBean.class);
            // Any other code leaves the current list and panels untouched.
            if (filterBean.getCode()==200) {
                secondBean = filterBean.getData().getData();
                initAdapter();
            }
        } else if (type == 2) {
            LogUtils.i("APP","客户属性三级返回的是==="+json);
            GroupThreadSelectBean threeBean = new Gson().fromJson(json, GroupThreadSelectBean.class);
            // Copied once so that the maps and the new adapter all use the same key.
            int requestPosition = selectPosition;
            addList  = new ArrayList<>();
            // For example, a reply whose attrVal holds A and B builds two unchecked entries named
            // A and B.
            for(int i = 0;i<threeBean.getData().getAttrVal().size();i++){
                SecondAttributFilterBean.DataBean.NextBean addBean = new SecondAttributFilterBean.DataBean.NextBean();
                addBean.setName(threeBean.getData().getAttrVal().get(i));
                addBean.setCheck(false);
                addList.add(addBean);
            }
            beanHashMap.put(requestPosition,addList);
            // The same list object goes into beanHashMap and the adapter, so getItemBean sees the
            // check flags of exactly these entries.
            SelectNextFieldAdapter otherAdapter =new SelectNextFieldAdapter(getActivity(),addList,requestPosition);
            adapterHash.put(requestPosition,otherAdapter);
            // A reply for an attribute that is no longer the tapped one is only cached; it is
            // shown on the next tap through the cached adapter.
            if(requestPosition == position){
                setOtherAdapter(adapterHash.get(requestPosition),requestPosition);
            }
        }
    }
    /**
     * The first item is selected, and its panel is shown at once when the list is not empty.
     */
    private void initAdapter() {
        adapter = new SelectFieldAdapter(getActivity(), secondBean,100);
        recyclerView.setAdapter(adapter);
        // Called before the emptiness check, so position 0 is marked selected even when the list
        // is empty.
        adapter.setSelectedPosition(0);
        if(!secondBean.isEmpty()){
            String attrType = secondBean.get(0).getAttrType();

            addItemView(attrType,0);
        }
        // The listener is set after the first panel is shown, so position keeps its initial 0
        // until a tap, which matches the panel shown.
        itemClick();
    }

    @Override
    public void failed(Exception e, int type) {

    }

    private void setOtherAdapter(SelectNextFieldAdapter otherAdapter, int pos) {
        View view = null;
        // The first show inflates and caches the list view; later shows reuse it and set the
        // adapter again.
        if(viewHash.get(pos) == null){
            view = LayoutInflater.from(getActivity()).inflate(R.layout.other_list_view, null);
            ListView listView = view.findViewById(R.id.other_list_lv);
            listView.setAdapter(otherAdapter);
            if(otherLayout !=null){
                // Clearing first keeps exactly one attribute panel in the container.
                otherLayout.removeAllViews();
                otherLayout.addView(view);
            }
            viewHash.put(pos,view);
        } else {
            ((ListView) viewHash.get(pos).findViewById(R.id.other_list_lv)).setAdapter(otherAdapter);
            if(otherLayout != null){
                otherLayout.removeAllViews();
                otherLayout.addView(viewHash.get(pos));
            }
        }



    }

    private void addInputView(final int pos) {
        // This local array shadows the field of the same name and only carries the latest text.
        final String[] arr = new String[1];
        View view = null;
        if(viewHash.get(pos) == null){
            view = LayoutInflater.from(getActivity()).inflate(R.layout.activity_oneimport,null);
            EditText inputt = view.findViewById(R.id.content_ed);
            inputt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {

                    arr[0] = editable.toString();
                    // Each edit overwrites the entry, so the last text typed is what getItemBean
                    // sends.
                    textHashMap.put(pos,arr[0]);
                }
            });
            if(otherLayout !=null){
                otherLayout.removeAllViews();
                otherLayout.addView(view);
            }
            LogUtils.i("APP","放入进来时候的name==="+ arr[0]);
            viewHash.put(pos,view);
        } else {
            if(otherLayout != null){
                otherLayout.removeAllViews();
                otherLayout.addView(viewHash.get(pos));
            }
        }
    }

    private void addDigitView(final int pos) {
        final String[] arr = new String[2];
        View view = null;
        if(viewHash.get(pos) == null){
            view = LayoutInflater.from(getActivity()).inflate(R.layout.activity_import,null);
            EditText oneEditText = view.findViewById(R.id.small_ed);
            final EditText TwoEditText = view.findViewById(R.id.max_ed);
            // Both bounds take number input only.
            oneEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
            TwoEditText.setInputType(InputType.TYPE_CLASS_NUMBER);

            oneEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                            // The minimum goes only into the array; it reaches digitHashMap once
                            // the maximum field has changed.
                            arr[0] = editable.toString();
                }
            });
            TwoEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    arr[1] = editable.toString();
                    // Arrays.asList wraps arr rather than copying it, so minimum edits made
                    // afterwards also show in the stored list; typing 5 and then 10 stores 5, 10,
                    // and changing 5 to 3 later makes it 3, 10.
                    digitHashMap.put(pos, Arrays.asList(arr));
                }
            });
            if(otherLayout !=null){
                otherLayout.removeAllViews();
                otherLayout.addView(view);

            }
            viewHash.put(pos,view);
        } else {
            if(otherLayout != null){
                otherLayout.removeAllViews();
                otherLayout.addView(viewHash.get(pos));
            }
        }

    }

    private void addDateView(final int pos) {
        final String[] arr = new String[2];
        View view = null;
        if(viewHash.get(pos) == null){
            view = LayoutInflater.from(getActivity()).inflate(R.layout.date_input_view, null);
            // Start and end are plain text views that open a date picker on tap instead of taking
            // typed input.
            final TextView oneEditText = view.findViewById(R.id.date_input_up);
            final TextView TwoEditText = view.findViewById(R.id.date_input_down);
            oneEditText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TimePickerViewUtil.getInstancei().getDateTime(getActivity(), new TimePickerView.OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            oneEditText.setText(TimeUtil.getDate(date));
                            // The start date is kept only in the array and is stored once an end
                            // date is picked; after that, because the stored list wraps the array,
                            // later start picks show in it too.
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
                            // Picking an end date stores the range each time.
                            digitHashMap.put(pos,Arrays.asList(arr));
                        }
                    });
                }
            });

            if(otherLayout !=null){
                otherLayout.removeAllViews();
                otherLayout.addView(view);
            }
            viewHash.put(pos,view);
        } else {
            if(otherLayout != null){
                otherLayout.removeAllViews();
                otherLayout.addView(viewHash.get(pos));
            }
        }
    }
    /**
     * Builds one condition item for each attribute whose check flag is set, with the attribute's
     * name, cd and type as the term, its scope and an empty op, then fills val and valName from
     * the map that matches the type.
     */
    public List<GroupConditionBean.ItemsBean.ItemBean> getItemBean() {
        List<GroupConditionBean.ItemsBean.ItemBean> groupConditionBeanList = new ArrayList<>();
        // Index i is the same list position that keys every map.
        int max = secondBean.size();
        for (int i = 0; i < max; i++) {
            if(secondBean.get(i).isCheck()){
                LogUtils.i("i有哪些==="+i);
                String name = secondBean.get(i).getAttrType();
                GroupConditionBean.ItemsBean.ItemBean.TermBean termBean = new GroupConditionBean.ItemsBean.ItemBean.TermBean();
                termBean.setName(secondBean.get(i).getName());
                termBean.setCd(secondBean.get(i).getCd());
                termBean.setAttrType(name);

                GroupConditionBean.ItemsBean.ItemBean itemBean =  new GroupConditionBean.ItemsBean.ItemBean();
                itemBean.setTerm(termBean);
                itemBean.setScope(secondBean.get(i).getScope());
                itemBean.setOp("");

                if (name.equals("digit")) {
                    // A digit with stored range 5, 10 sends that list and its display text; with
                    // no range it sends two empty strings and an empty name.
                    if (digitHashMap.get(i) != null&& digitHashMap.get(i).size() != 0) {
                        itemBean.setVal(digitHashMap.get(i));
                        itemBean.setValName(TextShowUitls.getString(digitHashMap.get(i)));
                    } else {
                        itemBean.setVal(Arrays.asList(this.arr));
                        itemBean.setValName("");
                    }
                } else if (name.equals("select")) {
                    // The third-level list for i loads only after that item was shown; until then
                    // no values are sent.
                    int beanMax = beanHashMap.get(i) == null ? 0 : beanHashMap.get(i).size();
                    List<String> list = new ArrayList<>();
                    for (int k = 0; k < beanMax; k++) {
                        // Only entries whose check flag is set contribute; for values A, B and C
                        // with only B checked, val is the list holding B.
                        if (beanHashMap.get(i).get(k).isCheck()) {
                            list.add(beanHashMap.get(i).get(k).getName());
                        }
                    }
                    itemBean.setVal(list);
                    itemBean.setValName(TextShowUitls.getString(list));
                } else if (name.equals("text")) {
                    // With nothing typed the entry is null, so valName is null and val holds one
                    // null element.
                    itemBean.setValName(textHashMap.get(i));
                    String[]  arr = {textHashMap.get(i)};
                    itemBean.setVal(Arrays.asList(arr));
                }else if (name.equals("date")) {
                    // A date without a picked end date leaves val and valName unset.
                    if (digitHashMap.get(i) != null&& digitHashMap.get(i).size() != 0) {
                        itemBean.setVal(digitHashMap.get(i));
                        itemBean.setValName(TextShowUitls.getString(digitHashMap.get(i)));
                    }
                }
                groupConditionBeanList.add(itemBean);
            }
        }
        return groupConditionBeanList;

    }
    /**
     * Clears stored text and ranges and the cached value adapters; viewHash and beanHashMap keep
     * their entries, so a select attribute tapped again fetches its values anew and replaces its
     * beanHashMap list.
     */
    public void clear(){
        digitHashMap.clear();
        adapterHash.clear();
        textHashMap.clear();
    }
}
