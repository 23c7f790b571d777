/*
 * Builds a full-screen pop-up of tag filters for customers and records what the user picks. Each
 * fill or init method adds one titled TagFlowLayout to ll_container. Its click handler keeps three
 * things in step: a list of picked values, a map from position to the tapped view, and that view's
 * text colour. showWindow stores which filter button opened the window. Reset uses that index to
 * clear only its own group, and confirm calls the listener before the window closes. Callers read
 * the picks through the getters, which return the live lists and strings.
 */
package com.fenrono.oem.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenrono.oem.R;
import com.fenrono.oem.model.CusQuerySaleStageBean;
import com.fenrono.oem.model.CusQuerySourceBean;
import com.fenrono.oem.tag.TagCallSituationWindow;
import com.fenrono.oem.util.DensityUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zhy.view.flowlayout.TagView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FilterCustomerWindow extends PopupWindow implements PopupWindow.OnDismissListener, View.OnClickListener {
    private Context mContext;
    private  TagView stageTag;
    private  TagView sourceTag;
    private  TagView buffTag;
    private  TagView sexTag;
    private TextView tv_back;
    private TextView tv_reset;
    private TextView tv_confirm;
    private LinearLayout ll_container;
    private LinearLayout rl_bg;
    private PopupWindow popupWindow;
    private String sexName;
    private String sourceName;//客户来源名
    private String stageName;//销售阶段名
    private List<String> sexList;
    private int stagetId = -1;//销售阶段Id
    private int sourceId = -1;//客户来源Id
    private FilterCustomerListener listener;
    /**
     * Each map is keyed by tag position within its group and holds the views whose text was turned
     * white. Reset uses these maps to switch those views back to az_color, because unchecking a
     * TagView does not restore the colour set here.
     */
    private HashMap<Integer, View> selectedHkTagList = new HashMap<>();
    private HashMap<Integer, View> selectedCusTagList = new HashMap<>();
    private HashMap<Integer, View> selectedStageTagList = new HashMap<>();
    private HashMap<Integer, View> selectedSourceTagList = new HashMap<>();
    private HashMap<Integer, View> selectedsexTagList = new HashMap<>();
    private String[] sexArr ={"男","女","未知"};
    /**
     * Layouts grouped by which reset branch clears them: preset and custom tags share the first
     * list and are cleared together for index 0.
     */
    private List<TagFlowLayout> tagFlowLayoutList = new ArrayList<>();
    private List<TagFlowLayout> saleStageTagFlowLayoutList = new ArrayList<>();
    private List<TagFlowLayout> cusSourceTagFlowLayoutList = new ArrayList<>();
    private List<TagFlowLayout> sexTagFlowLayoutList = new ArrayList<>();
    private int maxHeightContainer;
    /**
     * Set by showWindow. resetTag treats 0 as the preset, custom and sex groups, 1 as sales stage
     * and 2 as customer source; any other value resets nothing.
     */
    private int index;//判断是哪个筛选按钮被点击了
    private final int[] mLocation = new int[2];
    private List<String> saleStageList = new ArrayList<>();//销售阶段（多选）
    private List<String> cusSourceList = new ArrayList<>();//客户来源（多选）
    private List<String> hkList = new ArrayList<>();//预设标签（多选）
    private List<String> cusList = new ArrayList<>();//自定义标签（多选）
    private List<String> sexSaveList = new ArrayList<>();//性别（多选）

    /**
     * Creates the inner popupWindow that is actually shown and dismissed, and wires the three
     * bottom buttons to onClick. The filter groups are added later by the fill and init methods,
     * so the window starts with an empty container.
     */
    @SuppressLint("InflateParams")
    public FilterCustomerWindow(Activity activity, Context context) {
        super();
        this.mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.item_tag_container, null);
        maxHeightContainer = DensityUtil.Dp2Px(context, 100);
        // Focusable, so the pop-up takes key and touch input while it is open.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setContentView(view);
        // A background drawable is set here; together with setOutsideTouchable, touching outside
        // the window then dismisses it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
        popupWindow.setTouchable(true);
        popupWindow.setOnDismissListener(this);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);//可以点击消失
        popupWindow.setAnimationStyle(R.style.popwin_anim_style);
        rl_bg = view.findViewById(R.id.rl_bg);
        ll_container = view.findViewById(R.id.ll_container);
        tv_reset = view.findViewById(R.id.tv_reset);
        tv_confirm = view.findViewById(R.id.tv_confirm);
        tv_back = view.findViewById(R.id.tv_back);
        tv_reset.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        tv_back.setOnClickListener(this);
    }

    public void setListener(FilterCustomerListener listener) {
        this.listener = listener;
    }
    /**
     * 设置性别
     * */
    public void initSexTag() {
        // A fixed-size view of sexArr. It is only read, so its inability to grow or shrink does
        // not matter.
        sexList = Arrays.asList(sexArr);
        View tagItem = LayoutInflater.from(mContext).inflate(R.layout.item_tag, null);
        TextView tv_tagTitle = tagItem.findViewById(R.id.tv_tagTitle);
        tv_tagTitle.setText("性别:");
        final TagFlowLayout cust_low_source_area = tagItem.findViewById(R.id.cust_low_source_area);
        // Allows all three options to be picked at once.
        cust_low_source_area.setMaxSelectCount(sexList.size());
        ll_container.addView(tagItem);
        sexTagFlowLayoutList.add(cust_low_source_area);
        cust_low_source_area.setAdapter(new TagAdapter<String>(sexList) {
            @Override
            public View getView(FlowLayout parent, int position, String bean) {
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_tv_tag_select, cust_low_source_area, false);
                tv.setText(bean);
                return tv;
            }
        });
        // The TagView at this index already reflects the new checked state, so the branch below
        // follows the user's toggle. The passed view is the adapter's TextView, which is the view
        // that gets recoloured.
        cust_low_source_area.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int index, FlowLayout parent) {
                sexTag = (TagView) cust_low_source_area.getChildAt(index);
                if (sexTag.isChecked()) {
                    sexName = sexList.get(index);
                    // Each check appends the name, so sexSaveList follows the order of clicks, not
                    // the order of the options.
                    sexSaveList.add(sexName);
                    selectedsexTagList.put(index, view);
                    ((TextView) view).setTextColor(mContext.getResources().getColor(R.color.white));
                } else {
                    // Removes by value. sexName is cleared even if other options are still
                    // checked.
                    sexSaveList.remove(sexList.get(index));
                    sexName = "";
                    selectedsexTagList.remove(index);
                    ((TextView)view).setTextColor(mContext.getResources().getColor(R.color.az_color));
                }
                return true;
            }
        });
    }

    /**
     * Acts as a toggle: calling it while the window is showing closes it instead, and the new
     * index is ignored.
     */
    public void showWindow(View parent, int index) {
        if (!popupWindow.isShowing()) {
            this.index = index;
            parent.getLocationOnScreen(mLocation);
            // Release "8.0" gives 8.0f and "7.1.1" gives 7.1f; both take this branch. A release
            // that fails to parse gives 0 and falls back to the drop-down.
            if (FilterCustomerWindow.getSystemVersion() >= 7.0) {
                // Places the window's top-left corner at the parent's bottom-right corner on
                // screen. For a parent at (100, 200) that is 50 wide and 40 high, the window opens
                // at (150, 240).
                popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, mLocation[0] + parent.getWidth(), mLocation[1] + parent.getHeight());
            } else
                popupWindow.showAsDropDown(parent);
            // Tints the container behind the filters each time the window is shown. onDismiss does
            // nothing, so the tint stays set between showings.
            rl_bg.setBackgroundColor(Color.parseColor("#a0858175"));
        } else {
            popupWindow.dismiss();
        }
    }

    /**
     * Runs when the inner popupWindow closes. It does nothing, so closing keeps every selection.
     */
    @Override
    public void onDismiss() {
    }

    /**
     * Parses the legacy string form of the API level and returns 0 if it is not an integer.
     */
    public static int getSDKVersionNumber() {
        int sdkVersion=0;
        try {
            sdkVersion = Integer.parseInt(Build.VERSION.SDK);
        } catch (NumberFormatException e) {

        }
        return sdkVersion;
    }

    /**
     * The platform version as TagCallSituationWindow reads it; 0 when it does not parse.
     */
    public static float getSystemVersion() {
        // Uses the same version check as TagCallSituationWindow, so both windows make the same
        // placement choice.
        return TagCallSituationWindow.getSystemVersion();
    }
    /**
     * 创建客户来源标签
     * */
    public void fillSourceTagList(final List<CusQuerySourceBean.DataBean.ListBean> tagList, int sourceMaxSize) {
        View tagItem = LayoutInflater.from(mContext).inflate(R.layout.item_tag, null);
        TextView tv_tagTitle = tagItem.findViewById(R.id.tv_tagTitle);
        tv_tagTitle.setText("客户来源:");
        final TagFlowLayout cust_low_source_area = tagItem.findViewById(R.id.cust_low_source_area);
        // The caller sets the limit. Once that many tags are checked, the layout does not check
        // more.
        cust_low_source_area.setMaxSelectCount(sourceMaxSize);
        ll_container.addView(tagItem);
        cusSourceTagFlowLayoutList.add(cust_low_source_area);
        cust_low_source_area.setAdapter(new TagAdapter<CusQuerySourceBean.DataBean.ListBean>(tagList) {
            @Override
            public View getView(FlowLayout parent, int position, CusQuerySourceBean.DataBean.ListBean bean) {
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_tv_tag_select, cust_low_source_area, false);
                tv.setText(bean.getCustFrom());
                return tv;
            }
         });
        cust_low_source_area.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int index, FlowLayout parent) {
                sourceTag = (TagView) cust_low_source_area.getChildAt(index);
                if (sourceTag.isChecked()) {
                    // sourceName keeps only the most recent pick, while cusSourceList gathers
                    // every checked source name.
                    sourceName = tagList.get(index).getCustFrom();
                    cusSourceList.add(tagList.get(index).getCustFrom());
                    selectedSourceTagList.put(index, view);
                    ((TextView) view).setTextColor(mContext.getResources().getColor(R.color.white));
                } else {
                    sourceName = "";
                    // Removes the first equal name. If two sources share a name, unchecking either
                    // one removes that single string.
                    cusSourceList.remove(tagList.get(index).getCustFrom());
                    selectedSourceTagList.remove(index);
                    ((TextView)view).setTextColor(mContext.getResources().getColor(R.color.az_color));
                }
                return true;
            }
        });
    }
    /**
     * 创建销售阶段筛选标签
     * */
    public void fillSaleTagList(final List<CusQuerySaleStageBean.DataBean.StageListBean> tagList, int saleMaxSiae) {
        View tagItem = LayoutInflater.from(mContext).inflate(R.layout.item_tag, null);
        TextView tv_tagTitle = tagItem.findViewById(R.id.tv_tagTitle);
        tv_tagTitle.setText("销售阶段:");
        final TagFlowLayout cust_low_source_area = tagItem.findViewById(R.id.cust_low_source_area);
        cust_low_source_area.setMaxSelectCount(saleMaxSiae);
        ll_container.addView(tagItem);
        saleStageTagFlowLayoutList.add(cust_low_source_area);
        cust_low_source_area.setAdapter(new TagAdapter<CusQuerySaleStageBean.DataBean.StageListBean>(tagList) {
            @Override
            public View getView(FlowLayout parent, int position, CusQuerySaleStageBean.DataBean.StageListBean bean) {
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_tv_tag_select, cust_low_source_area, false);
                tv.setText(bean.getName());
                return tv;
            }
        });
        cust_low_source_area.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int index, FlowLayout parent) {
                stageTag = (TagView) cust_low_source_area.getChildAt(index);
                if (stageTag.isChecked()) {
                    stageName = tagList.get(index).getName();
                    // Stores the stage id as a string, so id 7 becomes "7". The matching remove
                    // below builds the same string, so String.equals finds it.
                    saleStageList.add(tagList.get(index).getId()+"");
                    selectedStageTagList.put(index, view);
                    ((TextView) view).setTextColor(mContext.getResources().getColor(R.color.white));
                } else {
                    stageName = "";
                    // Clears stageName even when other stages stay checked. saleStageList keeps
                    // those other stages.
                    saleStageList.remove(tagList.get(index).getId()+"");
                    selectedStageTagList.remove(index);
                    ((TextView)view).setTextColor(mContext.getResources().getColor(R.color.az_color));
                }
                return true;
            }
        });
    }

    /**
     * 创建预设标签
     * */
    public void fillHkTagList(final List<String> tagList, int hkMaxSize) {
        View tagItem = LayoutInflater.from(mContext).inflate(R.layout.item_tag, null);
        TextView tv_tagTitle = tagItem.findViewById(R.id.tv_tagTitle);
        tv_tagTitle.setText("示例科技:");
        final TagFlowLayout cust_low_source_area = tagItem.findViewById(R.id.cust_low_source_area);
        // Shares tagFlowLayoutList and the index-0 reset with the custom group, so a reset from
        // button 0 clears both.
        cust_low_source_area.setMaxSelectCount(hkMaxSize);
        ll_container.addView(tagItem);
        tagFlowLayoutList.add(cust_low_source_area);
        cust_low_source_area.setAdapter(new TagAdapter<String>(tagList) {
            @Override
            public View getView(FlowLayout parent, int position, String bean) {
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_tv_tag_select, cust_low_source_area, false);
                tv.setText(bean);
                return tv;
            }
        });
        cust_low_source_area.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int index, FlowLayout parent) {
                buffTag = (TagView) cust_low_source_area.getChildAt(index);
                if (buffTag.isChecked()) {
                    // Adds the tag's text, not its position. Two equal strings in tagList both end
                    // up as the same value in hkList.
                    hkList.add(tagList.get(index));
                    selectedHkTagList.put(index, view);
                    ((TextView) view).setTextColor(mContext.getResources().getColor(R.color.white));
                } else {
                    // Removes the first equal string. With duplicate labels, unchecking one
                    // removes a single entry, whichever tag was checked first.
                    hkList.remove(tagList.get(index));
                    selectedHkTagList.remove(index);
                    ((TextView)view).setTextColor(mContext.getResources().getColor(R.color.az_color));
                }
                return true;
            }
        });
    }

    /**
     * 创建自定义筛选标签
     * @param cusMaxSize 该筛选标签可选最大个数
     * */
    public void fillCusTagList(final List<String> tagList, int cusMaxSize) {
        View tagItem = LayoutInflater.from(mContext).inflate(R.layout.item_tag, null);
        TextView tv_tagTitle = tagItem.findViewById(R.id.tv_tagTitle);
        tv_tagTitle.setText("自定义:");
        final TagFlowLayout cust_low_source_area = tagItem.findViewById(R.id.cust_low_source_area);
        cust_low_source_area.setMaxSelectCount(cusMaxSize);
        ll_container.addView(tagItem);
        // Goes into the same list as the preset group, so both are unchecked together on reset.
        tagFlowLayoutList.add(cust_low_source_area);
        cust_low_source_area.setAdapter(new TagAdapter<String>(tagList) {
            @Override
            public View getView(FlowLayout parent, int position, String bean) {
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_tv_tag_select, cust_low_source_area, false);
                tv.setText(bean);
                return tv;
            }
        });
        cust_low_source_area.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int index, FlowLayout parent) {
                buffTag = (TagView) cust_low_source_area.getChildAt(index);
                if (buffTag.isChecked()) {
                    // Custom picks are kept apart from the preset ones in cusList, even though
                    // both groups share one layout list.
                    cusList.add(tagList.get(index));
                    selectedCusTagList.put(index, view);
                    ((TextView) view).setTextColor(mContext.getResources().getColor(R.color.white));

                } else {
                    cusList.remove(tagList.get(index));
                    selectedCusTagList.remove(index);
                    ((TextView)view).setTextColor(mContext.getResources().getColor(R.color.az_color));
                }
                return true;
            }
        });
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_reset:
                // resetData runs before resetTag, so the listener still sees the old selections
                // while it handles the reset.
                if (listener != null)
                  listener.resetData();
                resetTag();
                break;
            case R.id.tv_confirm:
                // filterCustomer runs before dismiss, so the listener can read the getters while
                // the window is still open and the selections are intact.
                if (listener != null)
                    listener.filterCustomer();
                // Confirm and back both close the window without clearing picks, so the tags stay
                // checked the next time it is shown.
                popupWindow.dismiss();
                break;
            case R.id.tv_back:
                popupWindow.dismiss();
                break;
        }
    }

    /**
     * Clears only the group that matches index. Each branch unchecks every TagView, then restores
     * text colour from its selected map, then empties that group's name, id and value lists.
     * Colour must be reset before the map is cleared, because the map is the only record of which
     * views were turned white.
     */
    private void resetTag() {
        // Index 0 covers three groups: preset, custom and sex.
        if (0 == index) {
            for (int i = 0; i < tagFlowLayoutList.size(); i++) {
                TagFlowLayout tagFlowLayout = tagFlowLayoutList.get(i);
                for (int j = 0; j < tagFlowLayout.getChildCount(); j++) {
                    buffTag = (TagView) tagFlowLayout.getChildAt(j);
                    if (null != buffTag) {
                        buffTag.setChecked(false);
                    }
                }
            }
            // Unlike the loop above, this one uses a local TagView, so buffTag keeps the last
            // preset or custom tag it touched.
            for (int i = 0; i < sexTagFlowLayoutList.size(); i++) {
                TagFlowLayout tagFlowLayout = sexTagFlowLayoutList.get(i);
                for (int j = 0; j < tagFlowLayout.getChildCount(); j++) {
                    TagView buffTag = (TagView) tagFlowLayout.getChildAt(j);
                    if (null != buffTag) {
                        buffTag.setChecked(false);
                    }
                }
            }
            resetSelectedTagColor(selectedHkTagList);
            selectedHkTagList.clear();
            resetSelectedTagColor(selectedCusTagList);
            selectedCusTagList.clear();
            resetSelectedTagColor(selectedsexTagList);
            selectedsexTagList.clear();
            sexName = "";
            cusList.clear();
            hkList.clear();
            sexSaveList.clear();
        } else if (1 == index) {
            // stagetId is set back to -1, the same value it starts with.
            stageName = "";
            stagetId = -1;
            for (int i = 0; i < saleStageTagFlowLayoutList.size(); i++) {
                TagFlowLayout tagFlowLayout = saleStageTagFlowLayoutList.get(i);
                for (int j = 0; j < tagFlowLayout.getChildCount(); j++) {
                    stageTag = (TagView) tagFlowLayout.getChildAt(j);
                    if (null != stageTag) {
                        stageTag.setChecked(false);
                    }}}
            saleStageList.clear();
            resetSelectedTagColor(selectedStageTagList);
            selectedStageTagList.clear();
        } else if (2 == index) {
            // sourceId returns to -1, its starting value, alongside the source name and list.
            sourceName = "";
            sourceId = -1;
            for (int i = 0; i < cusSourceTagFlowLayoutList.size(); i++) {
                TagFlowLayout tagFlowLayout = cusSourceTagFlowLayoutList.get(i);
                for (int j = 0; j < tagFlowLayout.getChildCount(); j++) {
                    sourceTag = (TagView) tagFlowLayout.getChildAt(j);
                    if (null != sourceTag) {
                        sourceTag.setChecked(false);
                    }
                }}
            cusSourceList.clear();
            resetSelectedTagColor(selectedSourceTagList);
            selectedSourceTagList.clear();
        }
    }

    /**
     * Sets each stored view back to az_color. Callers clear the map right after, so one reset
     * leaves no stale views behind.
     */
    private void resetSelectedTagColor(HashMap<Integer, View> list) {
        Iterator<Map.Entry<Integer, View>> iter = list.entrySet().iterator();

        while (iter.hasNext()) {
            Map.Entry<Integer, View> element = iter.next();
            View view = element.getValue();
            ((TextView)view).setTextColor(mContext.getResources().getColor(R.color.az_color));
        }
    }

    /**
     * Holds the last sex option checked, or "" after an uncheck or a reset. It is null until the
     * first click.
     */
    public String getSexName() {
        return sexName;
    }

    /**
     * 获取已选中的销售阶段名
     * */
    public String getStageName() {
        return stageName;
    }

    /**
     * 获取已选中的销售阶段Id
     */
    public int getStageId() {
        // Returns stagetId, which starts at -1 and is written only by the stage reset, which also
        // sets it to -1.
        return stagetId;
    }

    /**
     * 获取已选中的客户来源名
     */
    public String getSourceName() {
        return sourceName;
    }

    /**
     * 获取已选中的自定义标签
     */
    public List<String> getCusList() {
        // Returns the live list, so a later click or reset changes what the caller holds.
        return cusList;
    }

    /**
     * 获取已选中的预设标签
     */
    public List<String> getHkList() {
        return hkList;
    }

    /**
     * 获取已选中的销售阶段ids。多选
     */
    public List<String> getSaleStageList() {
        // Holds stage ids as decimal strings, in the order they were checked.
        return saleStageList;
    }

    /**
     * 获取已选中的客户来源名,多选
     */
    public List<String> getCusSourceList() {
        return cusSourceList;
    }

    /**
     * 获取已选中的性别名
     */
    public List<String> getSexSaveList() {
        return sexSaveList;
    }

    /**
     * Replaces the list that the sex click handler and the index-0 reset act on. From then on,
     * clicks add to and remove from the caller's list.
     */
    public void setSexSaveList(List<String> sexSaveList) {
        this.sexSaveList = sexSaveList;
    }

    /**
     * Callbacks from the confirm and reset buttons. Both run before the window changes its own
     * state.
     */
    public interface FilterCustomerListener {
        void filterCustomer();
        void resetData();
    }

}
