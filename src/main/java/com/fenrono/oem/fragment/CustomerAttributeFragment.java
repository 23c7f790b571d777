/*
 * A fragment that loads a list of customer attributes from the server and shows them in a
 * ListView. Below the list it shows an input panel for the tapped attribute: a checkable option
 * list for select, a text box for text, a two-field number range for digit and two date pickers
 * for date. Network replies all arrive in resultOk with a type code: 1 for the attribute list, 2
 * for a select attribute's options and 3 for the leader list. Panels, option adapters and entered
 * values are cached in maps keyed by list position. getItemBean turns the checked attributes and
 * those cached values into filter items, and clear drops most of the caches.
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
import com.fenrono.oem.model.CusQueryLeaderBean;
import com.fenrono.oem.model.GroupConditionBean;
import com.fenrono.oem.model.GroupThreadSelectBean;
import com.fenrono.oem.model.SecondAttributFilterBean;
import com.fenrono.oem.util.LogUtils;
import com.fenrono.oem.util.TextShowUitls;
import com.fenrono.oem.util.TimePickerViewUtil;
import com.fenrono.oem.util.TimeUtil;
import com.fenrono.oem.util.ToastUtil;
import com.fenrono.oem.view.SweetAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class CustomerAttributeFragment extends Fragment implements MyHttpResult {
    @Bind(R.id.field_list)
    ListView recyclerView;
    private SweetAlertDialog dialog;
    /**
     * Attribute list from the type 1 reply. Its positions are the keys of every per-position map
     * below and set the order of getItemBean's items; it is empty until that reply arrives.
     */
    List<SecondAttributFilterBean.DataBean.NextBean> secondBean = new ArrayList<>();
    /**
     * Scratch list rebuilt by each type 2 or 3 reply and then stored in beanHashMap, so this field
     * only refers to the latest one built.
     */
    List<SecondAttributFilterBean.DataBean.NextBean> addList;
    SelectFieldAdapter adapter;
    /**
     * Set on each click; a type 2 or 3 reply shows its panel only if its position is still current.
     */
    private int position;
    // Position of the attribute whose option reply (type 2) is being handled; set per request.
    private int selectPosition;
    // Position whose leader request (type 3) was sent last.
    private int leaderPosition;
    /**
     * One inflated panel per attribute position. Once a position has a view, later taps re-add
     * that same view, so typed text, numbers, dates and option checks stay on screen when the user
     * switches back.
     */
    HashMap<Integer, View> viewHash;
    /**
     * Option adapter per select position; a missing entry is what makes addItemView ask the server
     * for that attribute's options.
     */
    HashMap<Integer, SelectNextFieldAdapter> adapterHash;
    @Bind(R.id.condition_other_ll)
    LinearLayout otherLayout;
    /**
     * Two-element lists for digit and date positions, first field then second; for example typing
     * 5 and then 20 in a digit panel gives ["5", "20"].
     */
    private HashMap<Integer, List<String>> digitHashMap;
    private HashMap<Integer, String> textHashMap;
    /**
     * Fallback value for a digit attribute with no entry in digitHashMap; the same array is handed
     * to every such item.
     */
    private String[] arr = {"", ""};
    /**
     * Option list per select position; getItemBean reads the check flags of these NextBean objects
     * to collect the chosen values.
     */
    private HashMap<Integer, List<SecondAttributFilterBean.DataBean.NextBean>> beanHashMap;
    private GroupConditionBean.ItemsBean.ItemBean itemBean;
    //保存已经加载过的条目位置
    List<Integer> openedPositions = new ArrayList<>();


    /**
     * Views are bound before initView and initData, so the fields and maps exist before the
     * attribute request is sent and its reply can arrive.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_groupcondition, container, false);
        ButterKnife.bind(this, view);
        initView();
        initData();
        return view;
    }

    /**
     * Runs on every view creation, so a recreated view starts with empty panels and values;
     * secondBean and openedPositions are not reset here.
     */
    private void initView() {
        textHashMap = new HashMap<>();
        digitHashMap = new HashMap<>();
        beanHashMap = new HashMap<>();
        viewHash = new HashMap<>();
        adapterHash = new HashMap<>();
        dialog = new SweetAlertDialog(getActivity());
    }

    private void initData() {
        // Requests the attribute list with type code 1; resultOk then builds the adapter and opens
        // the first attribute.
        MyHttpClient.groupSecondFilter(this, "attr", 1);
    }

    /**
     * Only called from initAdapter, so taps can only happen once secondBean holds the list.
     */
    private void itemClick() {
        recyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Stored before addItemView, so an option reply arriving later can compare its own
                // position with the one now on screen.
                CustomerAttributeFragment.this.position = position;
                String attrType = secondBean.get(position).getAttrType();
                addItemView(attrType, position);
                adapter.setSelectedPosition(position);
                adapter.notifyDataSetChanged();

            }
        });
    }

    /**
     * Shows the panel for the given position by its attribute type, first requesting options for a
     * select attribute that has no adapter yet. attrType must be non-null. An unknown type changes
     * no panel but is still recorded as opened.
     */
    private void addItemView(String attrType, int position) {
        if (attrType.equals("select")) {
            //点击type是select 并且该选项下没有其他选项要去请求网络，反之，直接去加载控件就好
            if (adapterHash.get(position) == null) {
                // The attribute named 客户负责人 takes its options from the leader query (type 3)
                // instead of the per-attribute option query (type 2).
                if(secondBean.get(position).getName().equals("客户负责人")){
                    // Kept so the type 3 reply, which carries no position, knows which entry to
                    // fill.
                    leaderPosition = position;
                    getcustLeader();
                }else{
                    getNextShow(secondBean.get(position).getCd(), position);
                }

            } else {
                //显示出复选框控件
                setOtherAdapter(adapterHash.get(position), position);
            }
        } else if (attrType.equals("text")) { //点击type是input
            addInputView(position);
        } else if (attrType.equals("digit")) {  //点击type是number
            addDigitView(position);
        } else if (attrType.equals("date")) {
            addDateView(position);
        }
        // Each position is recorded once; getItemBean leaves out a checked attribute that is not
        // in this list.
        if (!openedPositions.contains(position)) {
            openedPositions.add(position);
        }
    }


    //请求网络，请求其它属性的值。
    private void getNextShow(String cd, final int pos) {
        // Each request keeps its own position, so a reply is stored under the attribute that asked
        // for it even when another select attribute was tapped meanwhile.
        MyHttpClient.groupAttrThirdFilter(new MyHttpResult() {
            @Override
            public void resultOk(String json, int type) {
                // Assigned right before the shared handler runs, because that handler reads
                // selectPosition for the type 2 reply.
                selectPosition = pos;
                CustomerAttributeFragment.this.resultOk(json, type);
            }

            @Override
            public void failed(Exception e, int type) {
                CustomerAttributeFragment.this.failed(e, type);
            }
        }, cd, 2);
    }
    //请求网络，请求客户负责人
    private void getcustLeader() {
        // The fragment itself is the callback here; the position comes from leaderPosition, set
        // when the attribute was tapped.
        MyHttpClient.queryCusLeader(this,3);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets recyclerView and otherLayout to null, which is why the reply handlers
        // check them: a reply may arrive after the view is gone.
        ButterKnife.unbind(this);
    }

    @Override
    public void resultOk(String json, int type) {
        if (type == 1) {
            LogUtils.i("APP", "客户属性返回的是===" + json);
            SecondAttributFilterBean filterBean = new Gson().fromJson(json, SecondAttributFilterBean.class);
            // Only a 200 code with a non-empty list replaces secondBean; a 200 with an empty or
            // missing list changes nothing, not even the dialog.
            if (filterBean.getCode() == 200) {
                if (filterBean.getData() != null) {
                    if (filterBean.getData().getData() != null && filterBean.getData().getData().size() != 0) {
                        secondBean = filterBean.getData().getData();
                        //刷新Adapter加载第一个条目,第一个默认是被选中的
                        if (recyclerView != null) {
                            initAdapter();
                        }
                        dialog.dismiss();
                    }
                }
            } else {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }

            }

        } else if (type == 2) {
            LogUtils.i("APP", "客户属性三级返回的是===" + json);
            GroupThreadSelectBean threeBean = new Gson().fromJson(json, GroupThreadSelectBean.class);
            // A reply without data stores nothing for the position, so adapterHash stays empty
            // there and the next tap sends the request again.
            addList = new ArrayList<>();
            if (threeBean.getData() != null && threeBean.getData().getAttrVal() != null) {
                for (int i = 0; i < threeBean.getData().getAttrVal().size(); i++) {
                    SecondAttributFilterBean.DataBean.NextBean addBean = new SecondAttributFilterBean.DataBean.NextBean();
                    addBean.setName(threeBean.getData().getAttrVal().get(i));
                    addBean.setCheck(false);
                    //没有 id，筛选时以名称为准
                    addList.add(addBean);
                }
                // Replaces any list an earlier reply stored for this position.
                beanHashMap.put(selectPosition, addList);
                SelectNextFieldAdapter otherAdapter = new SelectNextFieldAdapter(getActivity(), addList, selectPosition);
                adapterHash.put(selectPosition, otherAdapter);
                if (otherLayout != null && selectPosition == position) {
                    setOtherAdapter(adapterHash.get(selectPosition), selectPosition);
                }
            } else if (otherLayout != null && selectPosition == position) {
                otherLayout.removeAllViews();
            }

        } else if (type == 3) {
            CusQueryLeaderBean leaderBean = new Gson().fromJson(json, CusQueryLeaderBean.class);
            addList = new ArrayList<>();
            if(leaderBean!=null && leaderBean.getData()!=null && leaderBean.getData().getData()!=null){
                int leadSize = leaderBean.getData().getData().size();
                for(int i=0;i<leadSize;i++){
                    SecondAttributFilterBean.DataBean.NextBean addBeans = new SecondAttributFilterBean.DataBean.NextBean();
                    addBeans.setName(leaderBean.getData().getData().get(i).getUserName());
                    // Leader ids are kept as strings so getItemBean can send ids, not names, for
                    // this attribute.
                    addBeans.setId(leaderBean.getData().getData().get(i).getId()+"");
                    addBeans.setCheck(false);
                    addList.add(addBeans);
                }
                beanHashMap.put(leaderPosition, addList);
                SelectNextFieldAdapter otherAdapter = new SelectNextFieldAdapter(getActivity(), addList, leaderPosition);
                adapterHash.put(leaderPosition, otherAdapter);
                if (otherLayout != null && leaderPosition == position) {
                    setOtherAdapter(adapterHash.get(leaderPosition), leaderPosition);
                }
            }else if (otherLayout != null && leaderPosition == position) {
                otherLayout.removeAllViews();
            }
        }
    }


    /**
     * Precondition: secondBean has at least one item, which resultOk checks before calling.
     * Position 0 is opened without a click, and the position field is still 0 until the first tap,
     * so a reply for it is shown.
     */
    private void initAdapter() {
        //刷新Adapter加载第一个条目,第一个默认是被选中的
        adapter = new SelectFieldAdapter(getActivity(), secondBean, 100);
        recyclerView.setAdapter(adapter);
        adapter.setSelectedPosition(0);
        String attrType = secondBean.get(0).getAttrType();
        addItemView(attrType, 0);
        itemClick();

    }

    @Override
    public void failed(Exception e, int type) {
        // Handles every request type the same way; the toast is skipped when the fragment is no
        // longer attached, as getActivity is then null.
        if (getActivity() != null) {
            ToastUtil.showToast(getActivity(), "网络请求失败");
        }
    }


    //设置Other的Adapter
    private void setOtherAdapter(SelectNextFieldAdapter otherAdapter, int position) {
        // The otherAdapter argument is used only when the view is first built; later calls show
        // the cached view with the adapter it already holds.
        if (viewHash.get(position) == null) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.other_list_view, null);
            ListView listView = view.findViewById(R.id.other_list_lv);
            listView.setAdapter(otherAdapter);
            if (otherLayout != null) {
                otherLayout.removeAllViews();
                otherLayout.addView(view);
            }
            viewHash.put(position, view);
        } else {
            if (otherLayout != null) {
                otherLayout.removeAllViews();
                otherLayout.addView(viewHash.get(position));
            }
        }
    }

    //添加文本展示框
    private void addInputView(final int position) {
        // A one-element array lets the anonymous watcher store into it; textHashMap is written on
        // every edit, so clearing the box stores an empty string.
        final String[] arr = new String[1];
        if (viewHash.get(position) == null) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.activity_oneimport, null);
            final EditText inputt = view.findViewById(R.id.content_ed);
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
                    textHashMap.put(position, arr[0]);
                }
            });
            if (otherLayout != null) {
                otherLayout.removeAllViews();
                otherLayout.addView(view);
            }

            LogUtils.i("APP", "放入进来时候的name===" + arr[0]);
            viewHash.put(position, view);
        } else {
            if (otherLayout != null) {
                otherLayout.removeAllViews();
                otherLayout.addView(viewHash.get(position));
            }
        }
    }

    //添加一个只能输入数字的展示框
    private void addDigitView(final int position) {
        // Local array, shadowing the field arr, shared by both watchers so each stored list
        // carries both bounds.
        final String[] arr = {"", ""};
        if (viewHash.get(position) == null) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.activity_import, null);
            final EditText oneEditText = view.findViewById(R.id.small_ed);
            final EditText TwoEditText = view.findViewById(R.id.max_ed);
            oneEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
            TwoEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
            oneEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    arr[0] = s.toString();
                    // The entry for the position appears on the first edit of either field; for
                    // example, typing 5 only in the first field gives ["5", ""].
                    digitHashMap.put(position, Arrays.asList(arr));
                }
            });
            TwoEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    arr[1] = s.toString();
                    // Arrays.asList returns a list backed by arr, so later edits to either bound
                    // show up in the stored list; the entry is created once either bound is
                    // edited.
                    digitHashMap.put(position, Arrays.asList(arr));
                }
            });
            if (otherLayout != null) {
                otherLayout.removeAllViews();
                otherLayout.addView(view);
            }
            viewHash.put(position, view);
        } else {
            if (otherLayout != null) {
                otherLayout.removeAllViews();
                otherLayout.addView(viewHash.get(position));
            }
        }
    }
    //添加日期选择展示框
    private void addDateView(final  int position) {
        // Unlike the digit panel, unset slots here are null; for example, picking only the second
        // date stores [null, that date].
        final String[] arr = new String[2];
        if (viewHash.get(position) == null) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.date_input_view, null);
            final TextView oneEditText = view.findViewById(R.id.date_input_up);
            final TextView TwoEditText = view.findViewById(R.id.date_input_down);
            oneEditText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TimePickerViewUtil.getInstancei().getDateTime(getActivity(), new TimePickerView.OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            oneEditText.setText(TimeUtil.getDate(date));
                            // The first date is only written into arr; until the second date is
                            // picked, digitHashMap has no entry for this position and getItemBean
                            // sends no value.
                            arr[0] = oneEditText.getText().toString();
                        }
                    });
                }
            });

            TwoEditText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TimePickerViewUtil.getInstancei().getDateTime(getActivity(), new TimePickerView.OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            TwoEditText.setText(TimeUtil.getDate(date));
                            arr[1] = TwoEditText.getText().toString();
                            // The entry is stored on each upper-date pick. Being
                            // backed by arr, a stored list reflects later date picks too.
                            digitHashMap.put(position, Arrays.asList(arr));
                        }
                    });
                }
            });
            if (otherLayout != null) {
                otherLayout.removeAllViews();
                otherLayout.addView(view);
            }
            viewHash.put(position, view);
        } else {
            if (otherLayout != null) {
                otherLayout.removeAllViews();
                otherLayout.addView(viewHash.get(position));
            }
        }
    }
    /**
     * Builds one filter item per checked attribute, in secondBean order, from the values cached
     * for its position. A checked attribute never opened, other than position 0, shows a toast and
     * is left out, once for each such attribute.
     */
    public List<GroupConditionBean.ItemsBean.ItemBean> getItemBean() {
        List<GroupConditionBean.ItemsBean.ItemBean> groupConditionBeanList = new ArrayList<>();
        int max = secondBean.size();
        for (int i = 0; i < max; i++) {
            if (secondBean.get(i).isCheck()) {
                if (!openedPositions.contains(i) && i != 0) {
                    ToastUtil.showToast(getActivity(), "筛选条件不能为空");
                } else {
                    LogUtils.i("i有哪些===" + i);
                    String name = secondBean.get(i).getAttrType();
                    String leader = secondBean.get(i).getName();
                    GroupConditionBean.ItemsBean.ItemBean.TermBean termBean = new GroupConditionBean.ItemsBean.ItemBean.TermBean();
                    // For this attribute the condition code is user_id and the values are leader
                    // ids; no value name is set.
                    if(leader.equals("客户负责人")){
                        termBean.setName("客户负责人");
                        termBean.setCd("user_id");
                    }else{
                        termBean.setName(secondBean.get(i).getName());
                        termBean.setCd(secondBean.get(i).getCd());
                    }
                    termBean.setAttrType(name);
                    GroupConditionBean.ItemsBean.ItemBean itemBean = new GroupConditionBean.ItemsBean.ItemBean();
                    itemBean.setTerm(termBean);
                    itemBean.setScope(secondBean.get(i).getScope());
                    // The operator is always sent empty.
                    itemBean.setOp("");
                    if (name.equals("digit")) {
                        // No entry means neither field was edited; the value is then the field
                        // arr, two empty strings, with an empty name.
                        if (digitHashMap.get(i) == null || digitHashMap.get(i).size() == 0) {
                            itemBean.setVal(Arrays.asList(arr));
                            itemBean.setValName("");
                        } else {
                            itemBean.setVal(digitHashMap.get(i));
                            itemBean.setValName(TextShowUitls.getString(digitHashMap.get(i)));
                        }
                    } else if (name.equals("select")) {
                        // An option list that has not been loaded yet counts as having no checked
                        // options.
                        int beanMax = beanHashMap.get(i) == null ? 0 : beanHashMap.get(i).size();
                        List<String> list = new ArrayList<>();
                        if(leader.equals("客户负责人")){
                            for(int k =0;k<beanMax;k++){
                                if(beanHashMap.get(i).get(k).isCheck()){
                                    list.add(beanHashMap.get(i).get(k).getId());
                                }
                            }
                            itemBean.setVal(list);
                        }else {
                            for (int k = 0; k < beanMax; k++) {
                                if (beanHashMap.get(i).get(k).isCheck()) {
                                    list.add(beanHashMap.get(i).get(k).getName());
                                }
                            }
                            itemBean.setVal(list);
                            itemBean.setValName(TextShowUitls.getString(list));
                        }
                    } else if (name.equals("text")) {
                        // If nothing was ever typed, the name is null and the value list holds a
                        // single null.
                        itemBean.setValName(textHashMap.get(i));
                        String arr[] = {textHashMap.get(i)};
                        itemBean.setVal(Arrays.asList(arr));
                    } else if (name.equals("date")) {
                        // A date attribute with no stored pair gets no value or name at all.
                        if (digitHashMap.get(i) != null && digitHashMap.get(i).size() != 0) {
                            itemBean.setVal(digitHashMap.get(i));
                            itemBean.setValName(TextShowUitls.getString(digitHashMap.get(i)));
                        }
                    }

                    groupConditionBeanList.add(itemBean);
                }
            }
        }
        return groupConditionBeanList;
    }

    //清空数据
    public void clear() {
        // These three maps and the cached views are emptied; option lists and visited positions
        // are kept.
        digitHashMap.clear();
        // With adapterHash empty, the next tap on a select attribute requests its options again,
        // and the reply replaces its list in beanHashMap.
        adapterHash.clear();
        // Each panel is inflated anew on its next tap; the panel now in otherLayout stays on
        // screen until then.
        viewHash.clear();
        textHashMap.clear();
    }
}
