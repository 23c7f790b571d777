/*
 * Loads a list of customer attributes with request code 1 and shows, under it, an input panel for
 * the tapped attribute. Each attribute then yields a query condition built from its value. The
 * panel depends on attrType: a text box, a min/max number pair, a start/end date pair, or, for
 * select, an option list. That list is fetched once with code 2, or code 3 for the attribute named
 * 客户负责人, and then cached. Values, adapters and panel views live in maps keyed by the attribute's
 * position in secondBean, so inputs survive switching between attributes. Replies reach resultOk,
 * which builds option adapters and shows them only if their attribute is still the current
 * position. getItemBean turns checked attributes and the maps into GroupConditionBean items, and
 * clear empties the maps and cached panels.
 */
package com.fenrono.windtalker.fragment;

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
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.adapter.SelectFieldAdapter;
import com.fenrono.windtalker.adapter.SelectNextFieldAdapter;
import com.fenrono.windtalker.http.MyHttpClient;
import com.fenrono.windtalker.http.MyHttpResult;
import com.fenrono.windtalker.model.CusQueryLeaderBean;
import com.fenrono.windtalker.model.GroupConditionBean;
import com.fenrono.windtalker.model.GroupThreadSelectBean;
import com.fenrono.windtalker.model.SecondAttributFilterBean;
import com.fenrono.windtalker.util.LogUtils;
import com.fenrono.windtalker.util.TextShowUitls;
import com.fenrono.windtalker.util.TimePickerViewUtil;
import com.fenrono.windtalker.util.TimeUtil;
import com.fenrono.windtalker.util.ToastUtil;
import com.fenrono.windtalker.view.SweetAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 客户属性查询账户（分组）
 */
public class CustomerAttributeFragment extends Fragment implements MyHttpResult {
    /**
     * Set by the binder's bind and set back to null by unbind in onDestroyView; holds the
     * first-level attribute list.
     */
    @Bind(R.id.field_list)
    ListView recyclerView;
    /**
     * Holds one panel at a time; it becomes null after onDestroyView, so every use below checks it
     * first.
     */
    @Bind(R.id.condition_other_ll)
    LinearLayout otherLayout;
    //一级adapter
    SelectFieldAdapter adapter;
    //二级显示
    List<SecondAttributFilterBean.DataBean.NextBean> secondBean = new ArrayList<>();
    //下拉表单显示的是哪一个view，并且存储起来（目的是以防弹出多个view）
    HashMap<Integer, View> viewHash;
    //二级查询回来的结果
    List<SecondAttributFilterBean.DataBean.NextBean> addList;
    //二级当前adapter
    HashMap<Integer, SelectNextFieldAdapter> adapterHash;
    //对应于三级，下拉模式
    private HashMap<Integer, List<String>> digitHashMap;
    //对应于三级，数字和日期模式
    private HashMap<Integer, List<SecondAttributFilterBean.DataBean.NextBean>> beanHashMap;
    //对应于三级，输入框模式
    private HashMap<Integer, String> textHashMap;
    //对应于查询条件传递的对象
    private GroupConditionBean.ItemsBean.ItemBean itemBean;
    /**
     * Empty min/max pair that getItemBean sends for a digit attribute with no entry in
     * digitHashMap; the local arrays in the add*View methods shadow it.
     */
    private String[] arr = {"", ""};
    //当前点击的position
    private int position;
    // Position of the attribute whose option reply (type 2) is being handled; set per request.
    private int selectPosition;
    // Position whose leader request (type 3) was sent last.
    private int leaderPosition;
    /**
     * Created in initView; dismissed by a code 1 reply that has data or a non-200 code, and by
     * failed.
     */
    private SweetAlertDialog dialog;

    //判断哪些二级属性设置过三级属性
    List<Integer> list = new ArrayList<>();

    /**
     * Binding must come before initView and initData: the code 1 reply runs initAdapter, which
     * needs recyclerView and the maps that initView creates.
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

    private void initView() {
        textHashMap = new HashMap<>();
        digitHashMap = new HashMap<>();//储存修改后数据
        beanHashMap = new HashMap<>();//同上
        viewHash = new HashMap<>();
        adapterHash = new HashMap<>();
        dialog = new SweetAlertDialog(getActivity());
    }

    /**
     * The reply to this request, code 1, fills secondBean and builds the first-level list.
     */
    private void initData() {
        MyHttpClient.groupSecondFilter(this, "attr", 1);
    }

    /**
     * 一级item点击
     */
    private void itemClick() {
        // Installed only from initAdapter, so the list has no click handling until attributes have
        // loaded; the parameter position shadows the field and is copied into it first.
        recyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Responses for codes 2 and 3 show their panel only while their item is still
                // this one.
                CustomerAttributeFragment.this.position = position;
                String attrType = secondBean.get(position).getAttrType();
                addItemView(attrType,position);
                // The highlight changes only after notifyDataSetChanged redraws the rows.
                adapter.setSelectedPosition(position);
                adapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * m is both the attribute's index in secondBean and the key in every map. A select attribute
     * is requested only while adapterHash has no adapter for m, and that entry is written only
     * when the reply arrives. So each tap before then sends the request again. An attrType outside
     * the four leaves the panel unchanged but still marks m as opened.
     */
    private void addItemView(String attrType, int m) {
        if (attrType.equals("select")) {
            if (adapterHash.get(m) == null) {//该点击事件是否已经调取
                if (secondBean.get(m).getName().equals("客户负责人")) {
                    leaderPosition = m;
                    getcustLeader();
                } else {
                    getNextShow(secondBean.get(m).getCd(), m);
                }
            } else {
                setOtherAdapter(adapterHash.get(m), m);
            }
        } else if (attrType.equals("text")) {
            addInputView(m);
        } else if (attrType.equals("digit")) {
            addDigitView(m);
        } else if (attrType.equals("date")) {
            addDateView(m);
        }
        // Recording m marks it as opened; getItemBean skips a checked attribute that never got
        // here, except position 0.
        if (!list.contains(m)) {
            list.add(m);
        }
    }

    /**
     * 获取当前属性对应的三级
     *
     * @param cd
     */
    private void getNextShow(String cd, final int pos) {
        // Each request keeps its own position, so a reply is stored under the attribute that asked
        // for it even when another select attribute was tapped meanwhile.
        MyHttpClient.groupAttrThirdFilter(new MyHttpResult() {
            @Override
            public void resultOk(String json, int type) {
                // Set just before delegating, so the shared code 2 branch in resultOk files the
                // reply under the position that made this request.
                selectPosition = pos;
                CustomerAttributeFragment.this.resultOk(json, type);
            }

            @Override
            public void failed(Exception e, int type) {
                CustomerAttributeFragment.this.failed(e, type);
            }
        }, cd, 2);
    }

    /**
     * 请求客户负责人
     */
    private void getcustLeader() {
        // Passes the fragment itself, so the reply is filed under leaderPosition as it stands when
        // the reply arrives.
        MyHttpClient.queryCusLeader(this, 3);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls recyclerView and otherLayout; code 2 and 3 replies that arrive later
        // skip their UI steps through the otherLayout null checks.
        ButterKnife.unbind(this);
    }


    @Override
    public void resultOk(String json, int type) {
        if (type == 1) {
            LogUtils.i("APP", "客户属性返回的是===" + json);
            SecondAttributFilterBean filterBean = new Gson().fromJson(json, SecondAttributFilterBean.class);
            // Only code 1 checks the server code; a 200 reply with no attributes leaves the list
            // unbuilt and the dialog as it was.
            if (filterBean.getCode() == 200) {
                if (filterBean.getData() != null && filterBean.getData().getData() != null && filterBean.getData().getData().size() != 0) {
                    secondBean = filterBean.getData().getData();
                    initAdapter();
                    dialog.dismiss();
                }
            } else {
                if (dialog.isShowing())
                    dialog.dismiss();
            }
        } else if (type == 2) {
            LogUtils.i("APP", "客户属性三级返回的是===" + json);
            GroupThreadSelectBean threeBean = new Gson().fromJson(json, GroupThreadSelectBean.class);
            // A fresh list per reply, so lists already stored in beanHashMap stay untouched. For
            // attrVal ["A", "B"] it ends up holding two unchecked beans named A and B.
            addList = new ArrayList<>();
            if (threeBean.getData() != null && threeBean.getData().getAttrVal() != null) {
                for (int i = 0; i < threeBean.getData().getAttrVal().size(); i++) {
                    SecondAttributFilterBean.DataBean.NextBean addBean = new SecondAttributFilterBean.DataBean.NextBean();
                    addBean.setName(threeBean.getData().getAttrVal().get(i));
                    addBean.setCheck(false);
                    addList.add(addBean);
                }
                beanHashMap.put(selectPosition, addList);
                SelectNextFieldAdapter otherAdapter = new SelectNextFieldAdapter(getActivity(), addList, selectPosition);
                //存储适配器
                adapterHash.put(selectPosition, otherAdapter);
                // The adapter is cached either way; if another attribute is current, this one's
                // options appear on its next tap through setOtherAdapter.
                if (otherLayout != null && selectPosition == position) {
                    setOtherAdapter(adapterHash.get(selectPosition), selectPosition);
                }
            } else {
                // With no values, no adapter is cached, so the next tap on this attribute requests
                // again.
                if (otherLayout != null && selectPosition == position) {
                    otherLayout.removeAllViews();
                }
            }

        } else if (type == 3) {
            CusQueryLeaderBean leaderBean = new Gson().fromJson(json, CusQueryLeaderBean.class);
            addList = new ArrayList<>();
            // Unlike code 2, leaders keep an id as well as a name, and getItemBean sends the ids.
            if (leaderBean != null && leaderBean.getData() != null && leaderBean.getData().getData() != null) {
                int leadSize = leaderBean.getData().getData().size();
                for (int i = 0; i < leadSize; i++) {
                    SecondAttributFilterBean.DataBean.NextBean addBeans = new SecondAttributFilterBean.DataBean.NextBean();
                    addBeans.setName(leaderBean.getData().getData().get(i).getUserName());
                    // The numeric id becomes a string, e.g. 17 becomes "17".
                    addBeans.setId("" + leaderBean.getData().getData().get(i).getId());
                    addBeans.setCheck(false);
                    addList.add(addBeans);
                }
                beanHashMap.put(leaderPosition, addList);
                SelectNextFieldAdapter otherAdapter = new SelectNextFieldAdapter(getActivity(), addList, leaderPosition);
                //存储适配器
                adapterHash.put(leaderPosition, otherAdapter);
                if (otherLayout != null && leaderPosition == position) {
                    setOtherAdapter(adapterHash.get(leaderPosition), leaderPosition);
                }
            } else {
                if (otherLayout != null && leaderPosition == position) {
                    otherLayout.removeAllViews();
                }
            }

        }
    }

    private void initAdapter() {
        adapter = new SelectFieldAdapter(getActivity(), secondBean, 100);
        recyclerView.setAdapter(adapter);

        // Opens item 0 without a tap. The position field starts at 0, so a code 2 or 3 reply for
        // item 0 passes the current-position check and shows.
        adapter.setSelectedPosition(0);
        String attrType = secondBean.get(0).getAttrType();
		addItemView(attrType,0);
        itemClick();
    }

    @Override
    public void failed(Exception exception, int type) {
        // The toast needs an attached activity; getActivity returns null once the fragment is
        // detached.
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
        if (getActivity() != null) {
            ToastUtil.showToast(getActivity(), "请求失败");
        }
    }

    /***
     * 设置二三拉
     *
     * @param otherAdapter 根据选中position设置相应的adapter
     */

    private void setOtherAdapter(SelectNextFieldAdapter otherAdapter, int pos) {
        // Each position's list view is inflated once and cached in viewHash, so later taps reuse
        // it with the same adapter and check states.
        if (viewHash.get(pos) == null) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.other_list_view, null);
            ListView listView = (ListView) view.findViewById(R.id.other_list_lv);
            //给listview添加adapter
            listView.setAdapter(otherAdapter);
            if (otherLayout != null) {
                otherLayout.removeAllViews();
                otherLayout.addView(view);
            }
            viewHash.put(pos, view);
        } else {
            if (otherLayout != null) {
                // Clearing first detaches the panel on screen, which may be this very cached view;
                // a view can have only one parent, so addView fails if it is still attached.
                otherLayout.removeAllViews();
                otherLayout.addView(viewHash.get(pos));
            }
        }

    }

    /**
     * 添加输入ui
     */
    private void addInputView(int pos) {
        // One-slot holder the watcher can write to, since an anonymous class can capture only
        // effectively final locals.
        String[] arr = new String[1];
        if (viewHash.get(pos) == null) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.activity_oneimport, null);
            EditText inputt = (EditText) view.findViewById(R.id.content_ed);

            inputt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    arr[0] = s.toString();
                    // Every edit overwrites the entry, so the map holds the latest text; deleting
                    // all text stores an empty string.
                    textHashMap.put(pos, arr[0]);
                }
            });
            if (otherLayout != null) {
                otherLayout.removeAllViews();
                otherLayout.addView(view);
            }
            LogUtils.i("APP", "放入进来时候的name===" + arr[0]);
            viewHash.put(pos, view);
        } else {
            if (otherLayout != null) {
                otherLayout.removeAllViews();
                otherLayout.addView(viewHash.get(pos));
            }
        }
    }

    /**
     * 添加数字输入ui
     */
    private void addDigitView(int pos) {
        // Shared by both watchers of this panel; Arrays.asList wraps the array without copying, so
        // a stored list follows later edits.
        String[] arr = {"", ""};
        if (viewHash.get(pos) == null) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.activity_import, null);
            EditText oneEditText = (EditText) view.findViewById(R.id.small_ed);
            EditText TwoEditText = (EditText) view.findViewById(R.id.max_ed);
            //设置输入格式为数字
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
                    // Both watchers write the map. Typing min "10" then max "50"
                    // stores ["10", "50"]. Changing min to "5" afterwards yields ["5", "50"]
                    // through the shared array. Typing min alone stores ["10", ""].
                    arr[0] = s.toString();
                    digitHashMap.put(pos, Arrays.asList(arr));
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
                    // Typing only max "50" stores ["", "50"], because the min slot starts as an
                    // empty string.
                    digitHashMap.put(pos, Arrays.asList(arr));

                }
            });
            if (otherLayout != null) {
                otherLayout.removeAllViews();
                otherLayout.addView(view);
            }
            viewHash.put(pos, view);
        } else {
            if (otherLayout != null) {
                otherLayout.removeAllViews();
                otherLayout.addView(viewHash.get(pos));
            }
        }
    }

    /**
     * 添加日期时间输入ui
     */
    private void addDateView(int pos) {
        // Both slots start null, unlike the digit pair.
        String[] arr = new String[2];
        if (viewHash.get(pos) == null) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.date_input_view, null);
            TextView oneEditText = (TextView) view.findViewById(R.id.date_input_up);
            TextView TwoEditText = (TextView) view.findViewById(R.id.date_input_down);

            oneEditText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The picker callback writes both the label and the array slot.
                    TimePickerViewUtil.getInstancei().getDateTime(getActivity(), new TimePickerView.OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            oneEditText.setText(TimeUtil.getDate(date));
                            // The start date only updates the array. It reaches digitHashMap once
                            // an end date is picked, or shows at once if an end date was already
                            // picked, because the stored list wraps this array.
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
                            // Stored in digitHashMap next to digit entries; one position has one
                            // attrType, so keys do not collide. Picking only an end date stores
                            // [null, end].
                            digitHashMap.put(pos, Arrays.asList(arr));
                        }
                    });
                }
            });

            if (otherLayout != null) {
                otherLayout.removeAllViews();
                otherLayout.addView(view);
            }
            viewHash.put(pos, view);
        } else {
            if (otherLayout != null) {
                otherLayout.removeAllViews();
                otherLayout.addView(viewHash.get(pos));
            }
        }
    }

    /**
     * 返回封装好的Bean类，用于发送http筛选结果请求
     *
     * @return 查询条件
     */
    public List<GroupConditionBean.ItemsBean.ItemBean> getItemBean() {
        // Walks the attributes in list order and adds one item for each checked attribute that was
        // opened, reading its value from the map entry at the same position. The list is returned;
        // nothing is sent from here.
        List<GroupConditionBean.ItemsBean.ItemBean> groupConditionBeanList = new ArrayList<>();
        String name;
        int max = secondBean.size();
        for (int i = 0; i < max; i++) {
            if (secondBean.get(i).isCheck()) {
                // Such an attribute is left out with a toast, one toast per attribute, and the
                // other items are still returned.
                if (!list.contains(i) && i != 0) {                         /*筛选条件没有设置，设置提示语*/
                    ToastUtil.showToast(getActivity(), "筛选条件不能为空");
                } else {
                    LogUtils.i("i有哪些===" + i);
                    name = secondBean.get(i).getAttrType();
                    String leader = secondBean.get(i).getName();
                    GroupConditionBean.ItemsBean.ItemBean.TermBean termBean = new GroupConditionBean.ItemsBean.ItemBean.TermBean();
                    // The leader attribute is always sent with cd "user_id", whatever cd it came
                    // with.
                    if (leader.equals("客户负责人")) {
                        termBean.setName("客户负责人");
                        termBean.setCd("user_id");
                    } else {
                        termBean.setName(secondBean.get(i).getName());
                        termBean.setCd(secondBean.get(i).getCd());
                    }
                    termBean.setAttrType(name);
                    GroupConditionBean.ItemsBean.ItemBean itemBean = new GroupConditionBean.ItemsBean.ItemBean();
                    itemBean.setTerm(termBean);
                    itemBean.setScope(secondBean.get(i).getScope());
                    // op is always empty here.
                    itemBean.setOp("");
                    if (name.equals("digit")) {
                        if (digitHashMap.get(i) == null || digitHashMap.get(i).size() == 0) {
                            // No numbers typed: sends the field's ["", ""] pair with an empty
                            // display name.
                            itemBean.setVal(Arrays.asList(arr));
                            itemBean.setValName("");
                        } else {
                            itemBean.setVal(digitHashMap.get(i));
                            itemBean.setValName(TextShowUitls.getString(digitHashMap.get(i)));
                        }

                    } else if (name.equals("select")) {
                        // beanHashMap has no entry until the code 2 or 3 response is handled; such
                        // an attribute is sent with no values.
                        int beanMax = beanHashMap.get(i) == null ? 0 : beanHashMap.get(i).size();
                        // This local list shadows the opened-position field. Example: options A,
                        // B, C with only B checked give val ["B"].
                        List<String> list = new ArrayList<>();
                        if (leader.equals("客户负责人")) {
                            for (int k = 0; k < beanMax; k++) {
                                if (beanHashMap.get(i).get(k).isCheck()) {
                                    list.add(beanHashMap.get(i).get(k).getId());
                                }
                            }
                            // Leader items carry ids only; valName stays unset.
                            itemBean.setVal(list);
                        } else {
                            for (int k = 0; k < beanMax; k++) {
                                if (beanHashMap.get(i).get(k).isCheck()) {
                                    list.add(beanHashMap.get(i).get(k).getName());
                                }
                            }
                            itemBean.setVal(list);
                            itemBean.setValName(TextShowUitls.getString(list));
                        }
                    } else if (name.equals("text")) {
                        // If nothing was typed, valName and the single value are both null.
                        itemBean.setValName(textHashMap.get(i));
                        String[] arr = {textHashMap.get(i)};
                        itemBean.setVal(Arrays.asList(arr));
                    } else if (name.equals("date") && digitHashMap.get(i) != null && digitHashMap.get(i).size() != 0) {
                        itemBean.setVal(digitHashMap.get(i));
                        itemBean.setValName(TextShowUitls.getString(digitHashMap.get(i)));
                    }
                    groupConditionBeanList.add(itemBean);

                }
            }
        }

        return groupConditionBeanList;
    }

    /**
     * 每次进行查询前清除数据
     */
    public void clear() {
        // The opened-position list survives this. With adapterHash and viewHash empty, the next
        // click on an attribute builds a fresh panel and a select attribute requests its options again.
        digitHashMap.clear();
        // Dropping cached panels also drops whatever was typed into them; the next tap inflates
        // empty inputs, matching the cleared maps.
        viewHash.clear();
        beanHashMap.clear();
        if (otherLayout != null) {
            otherLayout.removeAllViews();
        }
        adapterHash.clear();
        // secondBean and its check flags are kept, so getItemBean right after clear still returns
        // each checked, opened attribute: digit gives ["", ""], select an empty list, text [null],
        // date no value.
        textHashMap.clear();
    }

}
