/*
 * Shows event attributes fetched from the server and opens a condition panel under the tapped row:
 * "select" rows get server-fetched options with a date-range header, and "text" rows get a text
 * box with a date range. Server replies come back through resultOk: type 1 carries the attribute
 * list and type 2 carries one row's options. Each row's panel is cached in viewHashMap and swapped
 * into otherLayout, so input survives switching rows. Entered values collect in textHashMap,
 * digitHashMap and beanHashMap. getItemBean later reads these maps for every checked row and
 * builds the condition items.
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
import com.fenrono.oem.model.GroupEventAttrBean;
import com.fenrono.oem.model.SecondAttributFilterBean;
import com.fenrono.oem.util.LogUtils;
import com.fenrono.oem.util.TextShowUitls;
import com.fenrono.oem.util.TimePickerViewUtil;
import com.fenrono.oem.util.TimeUtil;
import com.fenrono.oem.util.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class EventAttributeFragment extends Fragment implements MyHttpResult {
    @Bind(R.id.field_list)
    ListView recyclerView;
    /**
     * Created in initAdapter after a successful type-1 reply; null until then.
     */
    SelectFieldAdapter adapter;
    private View view;
    @Bind(R.id.condition_other_ll)
    LinearLayout otherLayout;
    /**
     * Top-level attribute rows, replaced by the server list; a row's index here is the key used in
     * every map below.
     */
    List<SecondAttributFilterBean.DataBean.NextBean> secondBean = new ArrayList<>();
    /**
     * Cached panel per row, either a text-input view or an option list, reused when the row is
     * tapped again.
     */
    private HashMap<Integer, View> viewHashMap = new HashMap<>();
    HashMap<Integer, SelectNextFieldAdapter> adapterHash = new HashMap<>();//每个条目对应的三级列表适配器

    private HashMap<Integer, String> textHashMap = new HashMap<>();//输入框的取值
    /**
     * Date range per row as [start, end], created in initView; an entry is written only when the
     * end date is picked.
     */
    private HashMap<Integer, List<String>> digitHashMap;//日期输入框的取值
    /**
     * Options per select row from its type-2 reply; getItemBean reads their check flags.
     */
    private HashMap<Integer, List<SecondAttributFilterBean.DataBean.NextBean>> beanHashMap = new HashMap<>();
    List<SecondAttributFilterBean.DataBean.NextBean> addList;
    /**
     * Rows whose panel has been opened at least once; getItemBean rejects checked rows missing
     * from it, except row 0.
     */
    List<Integer> openedPositions = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_group_event, container, false);
        // Views must be bound before itemClick, which uses recyclerView; the list request's reply
        // arrives later through resultOk.
        ButterKnife.bind(this, view);
        initView();
        initData();
        itemClick();
        return view;
    }

    private void initView() {
        digitHashMap = new HashMap<>();
    }

    private void initData() {
        // Type 1 comes back with the reply and tells resultOk this is the attribute list, not a
        // row's options (type 2).
        MyHttpClient.groupSecondFilter(this, "event", 1);
    }

    /**
     * The row whose panel is currently shown; a type-2 response is displayed only for this row.
     */
    private int position;//当前选择的条目
    // Row whose option reply (type 2) is being handled; set per request.
    private int selectPosition;

    private void itemClick() {
        recyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Set before addItemView, since a late option response is shown only for position.
                position = i;
                // The row's attrType alone decides which panel opens.
                String attrType = secondBean.get(i).getAttrType();
                //根据不同的type设置条件
                addItemView(attrType, i);
                // Redraws the list so the highlight moves to the tapped row.
                adapter.setSelectedPosition(i);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Options for a "select" row are requested only the first time; afterwards the cached adapter
     * is reused. Other types add no panel but are still recorded in openedPositions.
     */
    private void addItemView(String attrType, int i) {
        if (attrType.equals("select")) {
            // First tap on a select row, say row 3, sends the option request; later taps find
            // adapterHash[3] and show the cached panel.
            if (adapterHash.get(i) == null) {
                getNextShow(secondBean.get(i).getCd(), i);
            } else {
                setOtherAdapter(adapterHash.get(i), i);
            }

        } else if (attrType.equals("text")) {//绑定输入框
            addInputView(i);
        }
        if (!openedPositions.contains(i)) {
            openedPositions.add(i);
        }
    }

    private void addInputView(final int pos) {
        // Shared by both date pickers of this panel; holds start at index 0 and end at index 1.
        final String[] arr = new String[2];
        if (viewHashMap.get(pos) == null) {
            final View view = LayoutInflater.from(getActivity()).inflate(R.layout.event_import_view, null);
            final TextView oneEditText = view.findViewById(R.id.date_input_up);
            final TextView TwoEditText = view.findViewById(R.id.date_input_down);
            EditText inputt = view.findViewById(R.id.input_edit_et);
            inputt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Keeps the latest text per row for getItemBean.
                    textHashMap.put(pos, editable.toString());
                }
            });
            oneEditText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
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
                            // Arrays.asList wraps arr without copying, so a start date picked
                            // before or after this still shows up in the stored list.
                            digitHashMap.put(pos, Arrays.asList(arr));
                        }
                    });
                }
            });
            // otherLayout is null after onDestroyView; the panel is still cached for the row.
            if (otherLayout != null) {
                otherLayout.removeAllViews();
                otherLayout.addView(view);
            }
            viewHashMap.put(pos, view);
        } else {
            if (otherLayout != null) {
                otherLayout.removeAllViews();
                View cached = viewHashMap.get(pos);
                // A cached view is detached from any old parent first, because addView rejects a
                // view that already has one.
                if (cached.getParent() != null) {
                    ((ViewGroup) cached.getParent()).removeView(cached);
                }
                otherLayout.addView(cached);
            }
        }
    }

    //请求三级列表
    private void getNextShow(String cd, final int row) {
        // Each request keeps its own row, so a reply is stored under the row that asked for it
        // even when another select row was tapped meanwhile.
        MyHttpClient.eventAttrThirdFilter(new MyHttpResult() {
            @Override
            public void resultOk(String msg, int type) {
                // Set just before delegating so resultOk reads the row this reply belongs to.
                selectPosition = row;
                EventAttributeFragment.this.resultOk(msg, type);
            }

            @Override
            public void failed(Exception e, int type) {
                // Failures of option requests go to the same handler as the list request.
                EventAttributeFragment.this.failed(e, type);
            }
        }, cd, 2);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls recyclerView and otherLayout; later replies check for null before
        // touching them.
        ButterKnife.unbind(this);
    }

    @Override
    public void resultOk(String msg, int type) {
        if (type == 1) {
            LogUtils.i("APP", "事件属性返回的是===" + msg);
            SecondAttributFilterBean firstReslut = new Gson().fromJson(msg, SecondAttributFilterBean.class);
            if (firstReslut.getCode() == 200) {
                // Only code 200 replaces the list; any other code keeps the current rows and
                // builds no adapter.
                secondBean = firstReslut.getData().getData();
                initAdapter();
            }
        } else if (type == 2 && getActivity() != null) {
            LogUtils.i("APP", "事件属性三级返回的是===" + msg);
            // Copied to a local because selectPosition is shared by every option request.
            int row = selectPosition;
            addList = new ArrayList<>();
            GroupEventAttrBean eventAttrBean = new Gson().fromJson(msg, GroupEventAttrBean.class);
            if (eventAttrBean.getData() != null) {
                // Each option becomes an unchecked NextBean with its id as cd; for example, 3
                // options give an addList of 3 unchecked beans.
                for (int i = 0; i < eventAttrBean.getData().getData().size(); i++) {
                    SecondAttributFilterBean.DataBean.NextBean addBean = new SecondAttributFilterBean.DataBean.NextBean();
                    addBean.setName(eventAttrBean.getData().getData().get(i).getName());
                    addBean.setCd(eventAttrBean.getData().getData().get(i).getId());
                    addBean.setCheck(false);
                    addList.add(addBean);
                }
            }
            // Stored even when empty, so getItemBean then treats the row as loaded.
            beanHashMap.put(row, addList);

            SelectNextFieldAdapter otherAdapter = new SelectNextFieldAdapter(getActivity(), addList, row);
            adapterHash.put(row, otherAdapter);
            // Shown only if the user is still on this row. For example, tap row 2 then row 4
            // before row 2 replies: row 2's adapter is cached but not shown until row 2 is tapped
            // again.
            if (row == position) {
                setOtherAdapter(adapterHash.get(row), row);
            }
        }
    }

    @Override
    public void failed(Exception e, int type) {
        if (getActivity() != null) {
            // One toast covers both request types.
            ToastUtil.showToast(getActivity(), "网络请求失败");
        }
    }
    private void initAdapter() {
        // A reply after the view is destroyed still updates secondBean but builds no adapter.
        if (recyclerView == null) {
            return;
        }
        adapter = new SelectFieldAdapter(getActivity(), secondBean, 100);
        recyclerView.setAdapter(adapter);
        if (secondBean.isEmpty()) {
            return;
        }
        // The first row is preselected and its panel opened.
        adapter.setSelectedPosition(0);
        String attrType = secondBean.get(0).getAttrType();
        // Row 0 is opened automatically, so it enters openedPositions; if it is a select row, this
        // also sends its option request.
        addItemView(attrType, 0);

    }

    /**
     * Builds an option panel the first time a row's options are shown and afterwards reuses that
     * cached panel.
     */
    private void setOtherAdapter(SelectNextFieldAdapter otherAdapter, int pos) {
        //动态绑定xml
        if (viewHashMap.get(pos) == null) {
            View views = LayoutInflater.from(getActivity()).inflate(R.layout.other_list_view, null);
            ListView listView = views.findViewById(R.id.other_list_lv);
            // The date-range header is added before setAdapter; on older Android versions
            // addHeaderView must come first.
            listView.addHeaderView(DataView(pos));
            listView.setAdapter(otherAdapter);
            if (otherLayout != null) {
                otherLayout.removeAllViews();
                otherLayout.addView(views);
            }
            // Caching keeps checked options and header dates when switching rows.
            viewHashMap.put(pos, views);
        } else {
            if (otherLayout != null) {
                otherLayout.removeAllViews();
                View cached = viewHashMap.get(pos);
                if (cached.getParent() != null) {
                    ((ViewGroup) cached.getParent()).removeView(cached);
                }
                otherLayout.addView(cached);

            }
        }
    }

    /**
     * Builds the date-range header for a select row's option list, writing the range into
     * digitHashMap under post the same way addInputView does.
     */
    private View DataView(final int post) {
        final String[] arr = new String[2];
        //同时新增时间选择的view
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.date_input_view, null);
        final TextView oneEditText = view.findViewById(R.id.date_input_up);
        final TextView TwoEditText = view.findViewById(R.id.date_input_down);
        oneEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
                        digitHashMap.put(post, Arrays.asList(arr));
                    }
                });
            }
        });
        return view;
    }


    /**
     * For each checked row, builds an ItemBean from its term, scope and entered values. Checked
     * rows that were never opened, and select rows whose options have not arrived, are skipped
     * with a toast. A toast can therefore appear once per skipped row.
     */
    public List<GroupConditionBean.ItemsBean.ItemBean> getItemBean() {
        List<GroupConditionBean.ItemsBean.ItemBean> groupConditionBeanList = new ArrayList<>();
        int max = secondBean.size();
        for (int i = 0; i < max; i++) {
            if (secondBean.get(i).isCheck()) {
                // Example: row 5 checked but never tapped is skipped; row 0 is exempt from the
                // opened check, though a select row 0 still needs its options.
                if ((!openedPositions.contains(i) && i != 0) || (secondBean.get(i).getAttrType().equals("select") && beanHashMap.get(i) == null)) {//第一个
                    ToastUtil.showToast(getActivity(), "筛选条件不能为空");
                } else {
                    String attrType = secondBean.get(i).getAttrType();

                    GroupConditionBean.ItemsBean.ItemBean.TermBean termBean = new GroupConditionBean.ItemsBean.ItemBean.TermBean();
                    termBean.setName(secondBean.get(i).getName());
                    termBean.setCd(secondBean.get(i).getCd());
                    termBean.setAttrType(attrType);
                    GroupConditionBean.ItemsBean.ItemBean itemBean = new GroupConditionBean.ItemsBean.ItemBean();
                    itemBean.setTerm(termBean);
                    itemBean.setScope(secondBean.get(i).getScope());
                    itemBean.setOp("");
                    // val gets the cd of every checked option, and valName is built from their
                    // names by TextShowUitls.getString.
                    if (attrType.equals("select")) {
                        int beanMax = beanHashMap.get(i).size();
                        List<String> list = new ArrayList<String>();//展示输入框的值
                        List<String> callList = new ArrayList<>();//提交的cd
                        for (int k = 0; k < beanMax; k++) {
                            if (beanHashMap.get(i).get(k).isCheck()) {
                                list.add(beanHashMap.get(i).get(k).getName());
                                callList.add(beanHashMap.get(i).get(k).getCd());
                            }
                        }
                        // Date is the stored range when present, otherwise an empty list, never
                        // null.
                        if (digitHashMap.get(i) != null && digitHashMap.get(i).size() != 0) {
                            itemBean.setDate(digitHashMap.get(i));
                        } else {
                            List<String> lists = new ArrayList<String>();
                            itemBean.setDate(lists);
                        }
                        itemBean.setVal(callList);
                        itemBean.setValName(TextShowUitls.getString(list));

                    } else if (attrType.equals("text")) {
                        // If nothing was typed, valName is null and val is a one-element list
                        // holding null.
                        itemBean.setValName(textHashMap.get(i));
                        String arr[] = {textHashMap.get(i)};
                        itemBean.setVal(Arrays.asList(arr));
                        if (digitHashMap.get(i) != null && digitHashMap.get(i).size() != 0) {
                            itemBean.setDate(digitHashMap.get(i));
                        } else {
                            List<String> lists = new ArrayList<String>();
                            itemBean.setDate(lists);
                        }
                    }
                    // Rows of any other attrType are still added, carrying only term, scope and an
                    // empty op.
                    groupConditionBeanList.add(itemBean);
                }
            }
        }
        return groupConditionBeanList;
    }


}
