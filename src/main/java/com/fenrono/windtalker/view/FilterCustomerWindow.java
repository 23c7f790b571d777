/*
 * Shows a full-screen filter popup made of rows of selectable tags, and keeps the user's picks in
 * lists that a listener reads after confirm. Callers add rows with initSexTag and the fill
 * methods. Each of these inflates a titled TagFlowLayout into ll_container and records it for
 * later reset. Callers then open or close the popup with showWindow. Each tag click updates that
 * group's selected list, a position-to-view map used to restore text colour, and for some groups a
 * last-picked name. The index passed to showWindow decides which groups the reset button clears,
 * so the rows that were built and the index must belong together.
 */
package com.fenrono.windtalker.view;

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

import com.fenrono.windtalker.R;
import com.fenrono.windtalker.model.CusQuerySaleStageBean;
import com.fenrono.windtalker.model.CusQuerySourceBean;
import com.fenrono.windtalker.util.DensityUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zhy.view.flowlayout.TagView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Displays through its own popupWindow field, not through the PopupWindow it extends. This object
 * is also the click handler for the three buttons and the dismiss listener of that inner window.
 */
public class FilterCustomerWindow extends PopupWindow implements PopupWindow.OnDismissListener, View.OnClickListener {
    private Context mContext;
    private PopupWindow popupWindow;
    private LinearLayout rl_bg;
    private LinearLayout ll_container;
    private TextView tv_reset, tv_confirm, tv_back;
    private TagView buffTag, stageTag, sourceTag, sexTag;
    private FilterCustomerListener listener;
    /**
     * Position-to-view maps of the checked tags in each group. The views are kept so
     * resetSelectedTagColor can repaint their text after a reset.
     */
    private HashMap<Integer, View> selectedHkTagList = new HashMap<>();
    private HashMap<Integer, View> selectedCusTagList = new HashMap<>();
    private HashMap<Integer, View> selectedStageTagList = new HashMap<>();
    private HashMap<Integer, View> selectedSourceTagList = new HashMap<>();
    private HashMap<Integer, View> selectedsexTagList = new HashMap<>();
    private List<String> sexList;
    private String sexName;
    private String stageName;
    private String sourceName;
    /**
     * Group set chosen when showWindow opened the window: 0 for the hk, custom and sex rows, 1 for
     * sale stage, 2 for source. Only resetTag reads it.
     */
    private int index;
    private String[] sexArr = new String[]{"男", "女", "未知"};
    /**
     * -1 stands for no selection, and resetTag writes -1 back.
     */
    private int stagetId = -1, sourceId = -1;
    /**
     * Rows built by both fillHkTagList and fillCusTagList land in this one list, so a single reset
     * with index 0 unchecks both kinds.
     */
    private List<TagFlowLayout> tagFlowLayoutList = new ArrayList<>();
    private List<TagFlowLayout> saleStageTagFlowLayoutList = new ArrayList<>();
    private List<TagFlowLayout> cusSourceTagFlowLayoutList = new ArrayList<>();
    private List<TagFlowLayout> sexTagFlowLayoutList = new ArrayList<>();
    /**
     * saleStageList holds stage ids as strings. The source, hk, custom and sex lists hold display
     * texts.
     */
    private List<String> saleStageList = new ArrayList<>();
    private List<String> cusSourceList = new ArrayList<>();
    private List<String> hkList = new ArrayList<>();
    private List<String> cusList = new ArrayList<>();
    private List<String> sexSaveList= new ArrayList<>();
    /**
     * Reused buffer for the anchor's on-screen x and y in showWindow.
     */
    private final int[] mLocation = new int[2];
    private int maxHeightContainer;

    /**
     * Stores the caller's list by reference, so later sex tag clicks and resets add to and clear
     * that same list.
     */
    public void setSexSaveList(List<String> sexSaveList) {
        this.sexSaveList = sexSaveList;
    }

    /**
     * Builds the popup and wires its buttons once. The filter rows are added later into
     * ll_container by initSexTag and the fill methods.
     */
    public FilterCustomerWindow(Activity context,Context mContext) {
        this.mContext = mContext;
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_tag_container, null);
        maxHeightContainer = DensityUtil.Dp2Px(mContext, 100);
       popupWindow =new PopupWindow(view,ViewGroup.LayoutParams.MATCH_PARENT,
               ViewGroup.LayoutParams.MATCH_PARENT,true);
       popupWindow.setContentView(view);
       // Gives the window a non-null but empty background drawable. Older PopupWindow
       // implementations need one before outside touches and the back key dismiss the window.
       popupWindow.setBackgroundDrawable(new BitmapDrawable(mContext.getResources(), (Bitmap) null));
        popupWindow.setTouchable(true);
       popupWindow.setOnDismissListener(this);
        popupWindow.setFocusable(true);//设置popupwindow可获取焦点
        popupWindow.setOutsideTouchable(true);//设置非popupwindow区域可触摸
        popupWindow.setAnimationStyle(R.style.popwin_anim_style);
        rl_bg = (LinearLayout) view.findViewById(R.id.rl_bg);
        ll_container = (LinearLayout) view.findViewById(R.id.ll_container);
        tv_reset = (TextView) view.findViewById(R.id.tv_reset);
        tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
        tv_back = (TextView) view.findViewById(R.id.tv_back);
        tv_reset.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        tv_back.setOnClickListener(this);
    }

    public void setListener(FilterCustomerListener listener) {
        this.listener = listener;
    }

    /**
     * Adds the sex row with the three fixed labels from sexArr. Its max select count equals the
     * list size, so all three labels can be checked together. Each call appends another row.
     */
    public void initSexTag() {
        sexList = Arrays.asList(sexArr);
        final View tagItem = LayoutInflater.from(mContext).inflate(R.layout.item_tag, null);
        final TextView tagTitle = (TextView) tagItem.findViewById(R.id.tv_tagTitle);
        tagTitle.setText("性别:");
        final TagFlowLayout cust_low_source_area = (TagFlowLayout) tagItem.findViewById(R.id.cust_low_source_area);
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
        cust_low_source_area.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Reads the checked state of the tag at this position to decide whether the click
                // added or removed it.
                sexTag = ((TagView) cust_low_source_area.getChildAt(position));
                if (sexTag.isChecked()) {
                    sexName = sexList.get(position);
                    // Labels are stored by value. The remove on uncheck drops the first equal
                    // string from the list.
                    sexSaveList.add(sexName);
                    selectedsexTagList.put(position, view);
                    ((TextView) view).setTextColor(mContext.getResources().getColor(R.color.white));
                } else {
                    sexSaveList.remove(sexList.get(position));
                    // sexName only tracks the latest toggle: unchecking any label empties it even
                    // when another label stays checked.
                    sexName = "";
                    selectedsexTagList.remove(position);
                    ((TextView) view).setTextColor(mContext.getResources().getColor(R.color.az_color));
                }
                return true;
            }

        });
    }

    /**
     * Toggles the popup. A call while it is showing only dismisses it and leaves index unchanged.
     */
    public void showWindow(View view, int index) {
        if (!popupWindow.isShowing()) {
            this.index = index;
            view.getLocationOnScreen(mLocation);
            // On releases that read 7.0 or higher, the window's top-left is placed at the anchor's
            // bottom-right corner in screen coordinates. For example, an anchor at (40, 200) sized
            // 100 by 50 gives (140, 250). Earlier or unparsable releases, which give version 0,
            // use a drop-down under the anchor.
            if(getSystemVersion()>=7.0f){
                popupWindow.showAtLocation(view,
                        Gravity.NO_GRAVITY,
                        mLocation[0] + view.getWidth(),
                        mLocation[1] + view.getHeight());
            }else{
                popupWindow.showAsDropDown(view);
            }

            // Tints the backdrop layout each time the window opens.
            rl_bg.setBackgroundColor(Color.parseColor("#a0858175"));
        } else {
            popupWindow.dismiss();
        }
    }
    /**
     * Parses the legacy string SDK field. A value that is not an integer gives 0 instead of
     * throwing.
     */
    public static int getSDKVersionNumber() {
        int sdkVersion;
        try {
            sdkVersion = Integer.parseInt(Build.VERSION.SDK);
        } catch (NumberFormatException e) {
            sdkVersion = 0;
        }
        return sdkVersion;
    }

    /**
     * 获得系统版本号
     */
    public static float getSystemVersion() {
        float sdkVersion;
        try {
            // Only releases that parse as a float count: "7.0" gives 7.0 and "10" gives 10.0.
            // Multi-dot strings such as "7.1.1" are cut after the minor part and give 7.1.
            String release = Build.VERSION.RELEASE;
            // For "10" the first indexOf gives -1, so the search starts at 0 and finds no dot.
            // Only a second dot after the first one triggers the cut.
            int secondDot = release.indexOf('.', release.indexOf('.') + 1);
            if (secondDot > 0) {
                release = release.substring(0, secondDot);
            }
            sdkVersion = Float.valueOf(release);
        } catch (NumberFormatException e) {
            // A release that still fails to parse, such as a name without digits, yields 0. That
            // keeps showWindow on the drop-down branch.
            sdkVersion = 0f;
        }
        return sdkVersion;
    }
    /**
     * Adds a source row labelled by getCustFrom. maxSelectSize caps how many of its tags can be
     * checked at once. Each call appends another row, and a reset with index 2 clears every such
     * row.
     */
    public void fillSourceTagList(final List<CusQuerySourceBean.DataBean.ListBean> tagList, int maxSelectSize) {
        final View tagItem = LayoutInflater.from(mContext).inflate(R.layout.item_tag, null);
        final TextView tagTitle = (TextView) tagItem.findViewById(R.id.tv_tagTitle);
        tagTitle.setText("客户来源:");
        final TagFlowLayout cust_low_source_area = (TagFlowLayout) tagItem.findViewById(R.id.cust_low_source_area);
        cust_low_source_area.setMaxSelectCount(maxSelectSize);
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
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                sourceTag = ((TagView) cust_low_source_area.getChildAt(position));
                if (sourceTag.isChecked()) {
                    // sourceName keeps only the latest checked label, while cusSourceList collects
                    // every checked label. Unchecking removes the first equal string.
                    sourceName = tagList.get(position).getCustFrom();
                    cusSourceList.add(tagList.get(position).getCustFrom());
                    selectedSourceTagList.put(position, view);
                    ((TextView) view).setTextColor(mContext.getResources().getColor(R.color.white));
                } else {
                    sourceName = "";
                    cusSourceList.remove(tagList.get(position).getCustFrom());
                    selectedSourceTagList.remove(position);
                    ((TextView) view).setTextColor(mContext.getResources().getColor(R.color.az_color));
                }
                return true;
            }

        });
    }

    /**
     * Works like the source row, but the list collects stage ids as strings, and stageName holds
     * the latest checked name.
     */
    public void fillSaleTagList(final List<CusQuerySaleStageBean.DataBean.StageListBean> tagList, int maxSelectSize) {
        final View tagItem = LayoutInflater.from(mContext).inflate(R.layout.item_tag, null);
        final TextView tagTitle = (TextView) tagItem.findViewById(R.id.tv_tagTitle);
        tagTitle.setText("销售阶段:");
        final TagFlowLayout cust_low_source_area = (TagFlowLayout) tagItem.findViewById(R.id.cust_low_source_area);
        cust_low_source_area.setMaxSelectCount(maxSelectSize);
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
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                stageTag = ((TagView) cust_low_source_area.getChildAt(position));
                if (stageTag.isChecked()) {
                    stageName = tagList.get(position).getName();
                    // getId() + "" turns the id into its decimal string, for example id 3 becomes
                    // "3". Using the same conversion on uncheck lets remove find the equal string.
                    saleStageList.add(tagList.get(position).getId() +"");
                    selectedStageTagList.put(position, view);
                    ((TextView) view).setTextColor(mContext.getResources().getColor(R.color.white));
                } else {
                    stageName = "";
                    saleStageList.remove(tagList.get(position).getId() +"");
                    selectedStageTagList.remove(position);
                    ((TextView) view).setTextColor(mContext.getResources().getColor(R.color.az_color));
                }
                return true;
            }

        });
    }

    /**
     * Adds a row of plain strings whose checked values go to hkList. No last-picked name is
     * tracked for this group.
     */
    public void fillHkTagList(final List<String> tagList, int maxSelectSize) {
        final View tagItem = LayoutInflater.from(mContext).inflate(R.layout.item_tag, null);
        final TextView tagTitle = (TextView) tagItem.findViewById(R.id.tv_tagTitle);
        tagTitle.setText("星河科技:");
        final TagFlowLayout cust_low_source_area = (TagFlowLayout) tagItem.findViewById(R.id.cust_low_source_area);
        cust_low_source_area.setMaxSelectCount(maxSelectSize);
        ll_container.addView(tagItem);
        // The row goes into tagFlowLayoutList, which it shares with the custom row, so both are
        // reset when index is 0.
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
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                buffTag = ((TagView) cust_low_source_area.getChildAt(position));
                if (buffTag.isChecked()) {
                    hkList.add(tagList.get(position));
                    selectedHkTagList.put(position, view);
                    ((TextView) view).setTextColor(mContext.getResources().getColor(R.color.white));
                } else {
                    hkList.remove(tagList.get(position));
                    selectedHkTagList.remove(position);
                    ((TextView) view).setTextColor(mContext.getResources().getColor(R.color.az_color));
                }
                return true;
            }

        });
    }

    /**
     * Adds a row of plain strings whose checked values go to cusList. It shares tagFlowLayoutList
     * and the buffTag field with the hk row.
     */
    public void fillCusTagList(final List<String> tagList, int maxSelectSize) {
        final View tagItem = LayoutInflater.from(mContext).inflate(R.layout.item_tag, null);
        final TextView tagTitle = (TextView) tagItem.findViewById(R.id.tv_tagTitle);
        tagTitle.setText("自定义:");
        final TagFlowLayout cust_low_source_area = (TagFlowLayout) tagItem.findViewById(R.id.cust_low_source_area);
        cust_low_source_area.setMaxSelectCount(maxSelectSize);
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
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                buffTag = ((TagView) cust_low_source_area.getChildAt(position));
                if (buffTag.isChecked()) {
                    cusList.add(tagList.get(position));
                    selectedCusTagList.put(position, view);
                    ((TextView) view).setTextColor(mContext.getResources().getColor(R.color.white));
                } else {
                    cusList.remove(tagList.get(position));
                    selectedCusTagList.remove(position);
                    ((TextView) view).setTextColor(mContext.getResources().getColor(R.color.az_color));
                }
                return true;
            }

        });
    }

    @Override
    public void onDismiss() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                popupWindow.dismiss();
                break;
            // The listener runs before dismiss, while the getters still return the current picks.
            case R.id.tv_confirm:
                if (listener != null)
                    listener.filterCustomer();
                popupWindow.dismiss();
                break;
            // resetData runs before resetTag, so the listener still sees the old selections. The
            // window stays open after a reset.
            case R.id.tv_reset:
                if (listener != null)
                    listener.resetData();
                resetTag();
                break;
        }
    }

    /**
     * Unchecks and clears only the group set chosen by index; any other index leaves everything as
     * it is. Unchecking a TagView does not undo the text colours the click handlers set, so the
     * stored views are repainted from the maps before the maps are cleared.
     */
    private void resetTag() {
        if (index == 0) {
            for (int i = 0; i < tagFlowLayoutList.size(); i++) {
                TagFlowLayout tagFlowLayout = tagFlowLayoutList.get(i);
                for (int j = 0; j < tagFlowLayout.getChildCount(); j++) {
                    buffTag = (TagView) tagFlowLayout.getChildAt(j);
                    if (buffTag != null)
                        buffTag.setChecked(false);
                }
            }
            for (int i = 0; i < sexTagFlowLayoutList.size(); i++) {
                TagFlowLayout tagFlowLayout = sexTagFlowLayoutList.get(i);
                for (int j = 0; j < tagFlowLayout.getChildCount(); j++) {
                    TagView buffTag = (TagView) tagFlowLayout.getChildAt(j);
                    if (buffTag != null)
                        buffTag.setChecked(false);
                }
            }
            // Each map is repainted before it is cleared, because clearing first would lose the
            // views that need repainting.
            resetSelectedTagColor(selectedHkTagList);
            selectedHkTagList.clear();
            resetSelectedTagColor(selectedCusTagList);
            selectedCusTagList.clear();
            resetSelectedTagColor(selectedsexTagList);
            selectedsexTagList.clear();
            sexName="";
            cusList.clear();
            hkList.clear();
            sexSaveList.clear();
        } else if (1 == index) {
            stageName = "";
            stagetId = -1;
            for (int i = 0; i < saleStageTagFlowLayoutList.size(); i++) {
                TagFlowLayout tagFlowLayout = saleStageTagFlowLayoutList.get(i);
                for (int j = 0; j < tagFlowLayout.getChildCount(); j++) {
                    stageTag = (TagView) tagFlowLayout.getChildAt(j);
                    if (stageTag != null)
                        stageTag.setChecked(false);
                }
            }
            saleStageList.clear();
            resetSelectedTagColor(selectedStageTagList);
            selectedStageTagList.clear();
        } else if (2 == index) {
            sourceName = "";
            sourceId = -1;
            for (int i = 0; i < cusSourceTagFlowLayoutList.size(); i++) {
                TagFlowLayout tagFlowLayout = cusSourceTagFlowLayoutList.get(i);
                for (int j = 0; j < tagFlowLayout.getChildCount(); j++) {
                    sourceTag = (TagView) tagFlowLayout.getChildAt(j);
                    if (sourceTag != null)
                        sourceTag.setChecked(false);
                }
            }
            cusSourceList.clear();
            resetSelectedTagColor(selectedSourceTagList);
            selectedSourceTagList.clear();
        }
    }

    /**
     * Casts every stored view to TextView, the same type the click handlers already rely on, and
     * sets the unselected colour.
     */
    private void resetSelectedTagColor(HashMap<Integer, View> list) {
        Iterator<HashMap.Entry<Integer, View>> iter = list.entrySet().iterator();
        while (iter.hasNext()) {
            HashMap.Entry<Integer, View> element = iter.next();
            View strValue = element.getValue();
            ((TextView) strValue).setTextColor(mContext.getResources().getColor(R.color.az_color));
        }
    }

    public String getSexName() {
        return sexName;
    }

    public String getStageName() {
        return stageName;
    }

    public int getStageId() {
        return stagetId;
    }

    public String getSourceName() {
        return sourceName;
    }

    /**
     * The list getters return the live lists, so a caller holding one sees later clicks and
     * resets.
     */
    public List<String> getCusList() {
        return cusList;
    }

    public List<String> getHkList() {
        return hkList;
    }

    public List<String> getSaleStageList() {
        return saleStageList;
    }

    public List<String> getCusSourceList() {
        return cusSourceList;
    }

    public List<String> getSexSaveList() {
        return sexSaveList;
    }

    /**
     * Callbacks fired by the confirm and reset buttons. Both are skipped when no listener has been
     * set.
     */
    public interface FilterCustomerListener {
        void filterCustomer();
        void resetData();
    }
}
