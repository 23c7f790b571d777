/*
 * Builds an attribute filter panel: a left ListView of attribute types loaded by a first request,
 * and a right LinearLayout that shows the input for whichever type is selected. A reply tagged
 * type 1 fills the left list and opens the first item. A click picks an input by the item's
 * attrType, and select items fetch their options through a second request tagged type 2. Each
 * input view is built once per left-list index and cached in viewHash until clear, and entered
 * values go into textHashMap, digitHashMap (digits and dates) or beanHashMap (select options), all
 * keyed by that same index. getItemBean later walks the checked attribute types and reads those
 * maps to build the filter conditions.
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
import com.fenrono.windtalker.model.GroupConditionBean;
import com.fenrono.windtalker.model.GroupThreadSelectBean;
import com.fenrono.windtalker.model.SecondAttributFilterBean;
import com.fenrono.windtalker.util.LogUtils;
import com.fenrono.windtalker.util.TextShowUitls;
import com.fenrono.windtalker.util.TimePickerViewUtil;
import com.fenrono.windtalker.util.TimeUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Description：客户属性地方
 */
public class CusNewAttributeFragment extends Fragment implements MyHttpResult {
    /**
     * Left list of attribute types, set by ButterKnife.bind in onCreateView and set back to null
     * on unbind, which is why resultOk checks it before use.
     */
    @Bind(R.id.field_list)
    ListView recyclerView;
    /**
     * Right-hand container that holds one input view at a time, because every add method empties
     * it before adding.
     */
    @Bind(R.id.condition_other_ll)
    LinearLayout otherLayout;
    //服务端返回的客户属性类型
    List<SecondAttributFilterBean.DataBean.NextBean> secondBean;
    //含有三级的类型
    List<SecondAttributFilterBean.DataBean.NextBean> addList;
    /**
     * Index last clicked in the left list. The third-level response is filed under
     * selectPosition and shown only if it is still this one. It starts at 0, which matches the
     * first item opened by initAdapter.
     */
    private int position;//点击的是哪个item
    /**
     * Index whose third-level response is being handled; set by each request's own callback.
     */
    private int selectPosition;
    /**
     * Since an index keeps one attrType, its entry here is the input view of that type, whichever
     * of the four kinds it is.
     */
    HashMap<Integer, View> viewHash;//界面存储整理
    /**
     * Fallback for a digit item with nothing typed: getItemBean sends these two empty strings as
     * its val. The add methods declare local arrays of the same name that hide this one.
     */
    private String[] arr = {"", ""};
    /**
     * An entry here means that item's options were already fetched, so addItemView shows them
     * without another request.
     */
    HashMap<Integer, SelectNextFieldAdapter> adapterHash;//存储适配器
    SelectFieldAdapter adapter;
    //不同类别的HashMap
    private HashMap<Integer, String> textHashMap;
    /**
     * Per index, the two values of a digit or date item, stored as a list backed by a two-slot
     * array.
     */
    private HashMap<Integer, List<String>> digitHashMap;
    /**
     * Per select item index, the option beans built from the type-2 reply, whose check flags
     * getItemBean reports.
     */
    private HashMap<Integer, List<SecondAttributFilterBean.DataBean.NextBean>> beanHashMap;

    /**
     * Description：Fragment创建
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.activity_groupcondition, container, false);
        // Binding comes before initData so the fields are set by the time the first reply is
        // handled.
        ButterKnife.bind(this, view);
        // The maps must exist before the request goes out, since its reply writes into them.
        initView();
        initData();
        return view;
    }

    private void initView() {
        textHashMap = new HashMap<Integer, String>();
        digitHashMap = new HashMap<Integer, List<String>>();
        beanHashMap = new HashMap<Integer, List<SecondAttributFilterBean.DataBean.NextBean>>();
        viewHash = new HashMap<Integer, View>();
        adapterHash = new HashMap<Integer, SelectNextFieldAdapter>();
        secondBean = new ArrayList<SecondAttributFilterBean.DataBean.NextBean>();
    }

    /**
     * Type 1 tags the reply as the first-level list, which resultOk parses into secondBean; the
     * fragment itself is the callback.
     */
    private void initData() {
        //获取客户属性筛选
        MyHttpClient.groupSecondFilter(CusNewAttributeFragment.this, "attr", 1);
    }

    /**
     * Description：左侧列表点击跳转右侧
     */
    private void itemClick() {
        // Registered from initAdapter, so clicks are handled only after the list has data.
        recyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The parameter hides the field, so the field is set through the outer reference.
                // It must be set before addItemView so that a select reply for this item passes
                // the position check in resultOk.
                CusNewAttributeFragment.this.position = position;
                String attrType = secondBean.get(position).getAttrType();//属性判断
                addItemView(attrType, position);//添加不同属性的输入界面
                adapter.setSelectedPosition(position);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Description：添加不同的View
     */

    private void addItemView(String attrType, int position) {
        // An attrType other than these four builds nothing and leaves the previous input on
        // screen.
        if (attrType.equals("select")) {
            // For example, the first click on select item 2 starts a request; once its reply has
            // built the adapter, later clicks on 2 reuse it with no network call.
            if (adapterHash.get(position) == null) {//没有数据内容，再去网络请求
                getNextShow(secondBean.get(position).getCd(), position);
            } else {
                //已经有了listView，那么放入加入添加界面listView
                setOtherAdapter(adapterHash.get(position), position);
            }
        } else if (attrType.equals("text")) {
            addInputView(position);//添加输入模式
        } else if (attrType.equals("digit")) {
            addDigitView(position);
        } else if (attrType.equals("date")) {
            addDateView(position);
        }
    }

    /**
     * Description：选择框的第三级界面
     */
    private void getNextShow(String cd, final int pos) {
        //请求第三级的内容
        // Each request keeps its own position, so a reply is filed under the item that asked for
        // it even when another item was clicked meanwhile.
        MyHttpClient.groupAttrThirdFilter(new MyHttpResult() {
            @Override
            public void resultOk(String json, int type) {
                // Set just before delegating, so resultOk reads this request's index rather than
                // the last clicked one.
                selectPosition = pos;
                CusNewAttributeFragment.this.resultOk(json, type);
            }

            @Override
            public void failed(Exception e, int type) {
                // Failures go to the fragment's own handler with the same type tag.
                CusNewAttributeFragment.this.failed(e, type);
            }
        }, cd, 2);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This nulls recyclerView and otherLayout, so replies that arrive later skip the layout
        // work.
        ButterKnife.unbind(this);
    }

    @Override
    public void resultOk(String json, int type) {
        if (type == 1) {
            //第一次请求
            LogUtils.i("APP", "客户属性返回的是===" + json);
            SecondAttributFilterBean filterBean = new Gson().fromJson(json, SecondAttributFilterBean.class);
            // Any other code leaves secondBean as the empty list from initView, so no left list is
            // shown and getItemBean returns an empty list.
            if (filterBean.getCode() == 200) {
                // This replaces the list object, so from here on every index refers to this
                // reply's items.
                secondBean = filterBean.getData().getData();//不同类别的
                // False once the view is destroyed; the parsed data is still kept.
                if (recyclerView != null) {
                    initAdapter();//左侧列表数据适配
                }
            }
        } else if (type == 2) {
            LogUtils.i("APP", "客户属性三级返回的是===" + json);
            GroupThreadSelectBean threeBean = new Gson().fromJson(json, GroupThreadSelectBean.class);
            // A fresh list per reply, so each select item owns its own option beans.
            addList = new ArrayList<SecondAttributFilterBean.DataBean.NextBean>();
            // Each attrVal becomes an unchecked option named by that value; a reply with three
            // values gives three unchecked beans.
            for (int i = 0; i < threeBean.getData().getAttrVal().size(); i++) {
                SecondAttributFilterBean.DataBean.NextBean addBean = new SecondAttributFilterBean.DataBean.NextBean();
                addBean.setName((String) threeBean.getData().getAttrVal().get(i));
                addBean.setCheck(false);
                addList.add(addBean);
            }
            // Copied to a local so the stored entries and the visibility check all use the same
            // index.
            int requested = selectPosition;
            beanHashMap.put(requested, addList);
            SelectNextFieldAdapter otherAdapter = new SelectNextFieldAdapter(getActivity(), addList, requested);
            adapterHash.put(requested, otherAdapter);//给个标识
            // For example, click select item 2 and then item 3 before 2's reply: the reply is
            // cached under 2 but not shown, since position is now 3.
            if (requested == position) {
                //填入ListView到LinearLayout里面
                setOtherAdapter(adapterHash.get(requested), requested);//给第几个添加ListView
            }
        }
    }

    /**
     * Description：初始化适配器
     */
    private void initAdapter() {
        // The first item, if any, is opened right away through get(0).
        adapter = new SelectFieldAdapter(getActivity(), secondBean, 100);
        recyclerView.setAdapter(adapter);
        //默认有值，自动加载第一个，第一个Type类别
        adapter.setSelectedPosition(0);
        // An empty reply leaves the right panel empty.
        if (!secondBean.isEmpty()) {
            String attrType = secondBean.get(0).getAttrType();
            addItemView(attrType, 0);//添加某种界面
        }
        itemClick();//左侧列表点击
    }

    @Override
    public void failed(Exception e, int type) {

    }

    /**
     * Description：添加其他部分的界面到父容器
     */
    private void setOtherAdapter(SelectNextFieldAdapter otherAdapter, int position) {
        // The first visit to this index builds the list view, and later visits reuse it.
        if (viewHash.get(position) == null) {
            //记录position布局没有
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.other_list_view, null);
            ListView listView = (ListView) view.findViewById(R.id.other_list_lv);
            //设置适配器
            listView.setAdapter(otherAdapter);
            // After unbind otherLayout is null; the view is still cached below, so the next visit
            // can show it.
            if (otherLayout != null) {
                otherLayout.removeAllViews();
                otherLayout.addView(view);
            }
            viewHash.put(position, view);//保存已经有了的界面
        } else {
            //直接使用已保存的界面
            // The cached list shows the current adapter, whose list is the one in beanHashMap.
            ((ListView) viewHash.get(position).findViewById(R.id.other_list_lv)).setAdapter(otherAdapter);
            if (otherLayout != null) {
                otherLayout.removeAllViews();
                otherLayout.addView(viewHash.get(position));
            }
        }
    }

    /**
     * Description：添加Input输入框
     */
    private void addInputView(final int position) {
        // Holds the latest text for the watcher, hiding the field of the same name.
        final String[] arr = new String[1];
        if (viewHash.get(position) == null) {
            //记录position布局没有
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.activity_oneimport, null);
            EditText inputt = (EditText) view.findViewById(R.id.content_ed);
            // Each edit replaces this index's entry in textHashMap, so getItemBean sees the
            // current text; an emptied box stores an empty string.
            inputt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    //获取文本的内容
                    arr[0] = s.toString();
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
            //直接使用已保存的界面
            if (otherLayout != null) {
                otherLayout.removeAllViews();
                otherLayout.addView(viewHash.get(position));
            }
        }
    }

    /**
     * Description：添加数字输入框
     */
    private void addDigitView(final int position) {
        // Two slots, min and max, shared by both watchers below; each stored list is a view of
        // this array.
        final String[] arr = new String[2];
        if (viewHash.get(position) == null) {
            //记录position布局没有
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.activity_import, null);
            EditText oneEditText = (EditText) view.findViewById(R.id.small_ed);
            final EditText TwoEditText = (EditText) view.findViewById(R.id.max_ed);
            // Number input for both bounds of the range.
            oneEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
            TwoEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
            oneEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                // Either box stores the pair in digitHashMap.
                @Override
                public void afterTextChanged(Editable s) {
                    //获取文本的内容
                    arr[0] = s.toString();
                    // Typing 5 only in the first box stores [5, null]; a later entry in the second
                    // box fills slot 1 of the same array.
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
                    //获取文本的内容
                    arr[1] = s.toString();
                    digitHashMap.put(position, Arrays.asList(arr));
                }
            });
            if (otherLayout != null) {
                otherLayout.removeAllViews();
                otherLayout.addView(view);
            }
            viewHash.put(position, view);
        } else {
            //直接使用已保存的界面
            if (otherLayout != null) {
                otherLayout.removeAllViews();
                otherLayout.addView(viewHash.get(position));
            }
        }
    }

    /**
     * Description：添加时间的界面
     */
    private void addDateView(final int position) {
        // Start and end date slots; the pickers store them in digitHashMap, the same map the digit
        // items use.
        final String[] arr = new String[2];
        if (viewHash.get(position) == null) {
            //记录position布局没有
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.date_input_view, null);
            final TextView oneEditText = (TextView) view.findViewById(R.id.date_input_up);
            final TextView TwoEditText = (TextView) view.findViewById(R.id.date_input_down);
            oneEditText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //时间
                    TimePickerViewUtil.getInstancei().getDateTime(getActivity(), new TimePickerView.OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            // The shown text is copied back into the slot, so the stored value
                            // matches what the box displays.
                            oneEditText.setText(TimeUtil.getDate(date));
                            arr[0] = oneEditText.getText().toString();
                            digitHashMap.put(position, Arrays.asList(arr));
                        }
                    });
                }
            });
            TwoEditText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //时间
                    TimePickerViewUtil.getInstancei().getDateTime(getActivity(), new TimePickerView.OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            TwoEditText.setText(TimeUtil.getDate(date));
                            arr[1] = TwoEditText.getText().toString();
                            // Picking either date stores the pair. As with digits, the list
                            // is backed by arr, so a start date picked later shows through.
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
            //直接使用已保存的界面
            if (otherLayout != null) {
                otherLayout.removeAllViews();
                otherLayout.addView(viewHash.get(position));
            }
        }
    }

    /**
     * Description：得到实体类集合,拿所有的界面，进行遍历类型加内容
     */
    public List<GroupConditionBean.ItemsBean.ItemBean> getItemBean() {
        List<GroupConditionBean.ItemsBean.ItemBean> groupConditionBeanList = new ArrayList<GroupConditionBean.ItemsBean.ItemBean>();

        GroupConditionBean.ItemsBean.ItemBean itemBean;
        // Index i matches the map keys, since each map was keyed by the item's left-list position
        // in secondBean.
        for (int i = 0, max = secondBean.size(); i < max; i++) {
            // Only checked attribute types produce a condition; unchecked ones are skipped even
            // when values were entered.
            if (secondBean.get(i).isCheck()) {
                //被选中的
                LogUtils.i("i有哪些===" + i);
                String name = secondBean.get(i).getAttrType();
                GroupConditionBean.ItemsBean.ItemBean.TermBean termBean = new GroupConditionBean.ItemsBean.ItemBean.TermBean();
                termBean.setName(secondBean.get(i).getName());
                termBean.setCd(secondBean.get(i).getCd());
                termBean.setAttrType(name);
                itemBean = new GroupConditionBean.ItemsBean.ItemBean();
                itemBean.setTerm(termBean);
                itemBean.setScope(secondBean.get(i).getScope());
                // op is sent empty for every type.
                itemBean.setOp("");
                if (name.equals("digit")) {
                    //数字输入
                    if (digitHashMap.get(i) == null || digitHashMap.get(i).size() == 0) {
                        // With nothing typed, val is the field arr's two empty strings and valName
                        // is empty.
                        itemBean.setVal(Arrays.asList(arr));
                        itemBean.setValName("");
                    } else {
                        itemBean.setVal(digitHashMap.get(i));
                        itemBean.setValName(TextShowUitls.getString(digitHashMap.get(i)));
                    }
                } else if (name.equals("select")) {
                    //选择框输入
                    int beanMax = beanHashMap.get(i) == null ? 0 : beanHashMap.get(i).size();
                    List<String> list = new ArrayList<String>();
                    // This collects the names of checked options. An item whose options were
                    // never loaded by opening it has no beanHashMap entry and sends an empty list.
                    for (int k = 0; k < beanMax; k++) {
                        if (beanHashMap.get(i).get(k).isCheck()) {
                            list.add(beanHashMap.get(i).get(k).getName());
                        }
                    }
                    itemBean.setVal(list);
                    itemBean.setValName(TextShowUitls.getString(list));
                } else if (name.equals("text")) {
                    //文字输入
                    itemBean.setValName(textHashMap.get(i));
                    // If the text item was never typed in, valName is null and val holds a single
                    // null.
                    String[] arr = {textHashMap.get(i)};
                    itemBean.setVal(Arrays.asList(arr));
                } else if (name.equals("date")) {
                    // A date field with no date picked gets neither val nor valName.
                    if (digitHashMap.get(i) != null && digitHashMap.get(i).size() != 0) {
                        //时间输入
                        itemBean.setVal(digitHashMap.get(i));
                        itemBean.setValName(TextShowUitls.getString(digitHashMap.get(i)));
                    }
                }
                // An attrType outside the four branches still adds a condition carrying only term,
                // scope and op.
                groupConditionBeanList.add(itemBean);
            }
        }
        return groupConditionBeanList;
    }

    //清空
    public void clear() {
        // Cached option lists stay. With adapterHash and viewHash empty, opening an item again
        // builds its input anew and a select item requests its options anew.
        digitHashMap.clear();
        // Until a select item is opened again, getItemBean still reads its old beanHashMap entry
        // with its old check flags; the new reply then replaces that entry with unchecked options.
        adapterHash.clear();
        viewHash.clear();
        textHashMap.clear();

    }
}
