/*
 * Builds a filter panel shown as a popup, where the user picks sale-stage, customer-source,
 * customer-group and custom tag values and then confirms or resets them. The constructor inflates
 * the panel once, and the fill methods are then called with server data to add tag rows.
 * showWindow builds a new PopupWindow around that same inflated view each time the panel opens.
 * Tag clicks keep four string lists and four position-to-view maps in step with each TagView's
 * checked state, and resetTag walks the registered TagFlowLayout lists to clear them. The owner
 * learns of reset, confirm and dismissal through AdvancedScreeningListener and reads the chosen
 * values back through the getters.
 */
package com.fenrono.windtalker.tag;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.model.CusQuerySaleStageBean;
import com.fenrono.windtalker.model.CusQuerySourceBean;
import com.fenrono.windtalker.model.TagBean;
import com.fenrono.windtalker.util.LogUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zhy.view.flowlayout.TagView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 高级筛选菜单
 */

public class TagAdvancedScreeningWindow extends PopupWindow implements PopupWindow.OnDismissListener, View.OnClickListener {
    /**
     * The window that is actually shown; showWindow replaces it on each opening, and the click
     * handlers that dismiss it can only fire while its content is on screen.
     */
    private PopupWindow popupWindow;
    private Context mContext;
    /**
     * Root of the inflated panel layout; every view field below is looked up inside it, and each
     * new popupWindow reuses it as content.
     */
    private View timeView;
    private AdvancedScreeningListener listener;
    private LinearLayout rl_bg, ll_advanced_stage, ll_advanced_source, ll_advanced_hk, ll_drawer_hk, ll_advanced_cus, ll_drawer_cus;
    private TextView tv_reset, tv_confirm, tv_back, tv_drawer_hk, tv_drawer_cus;
    private TagView stageTag, sourceTag, hkTag, cusTag;
    private ImageView iv_drawer_hk, iv_drawer_cus;
    private RecyclerView auto_define_rv;
    /**
     * Selected-view maps are keyed by the tag's position inside its TagFlowLayout; resetTag uses
     * the stored views to restore their text color or checked state before clearing the map.
     */
    private HashMap<Integer, View> selectedHkTagList = new HashMap<>();
    private HashMap<Integer, View> selectedCusTagList = new HashMap<>();
    private HashMap<Integer, View> selectedStageTagList = new HashMap<>();
    private HashMap<Integer, View> selectedSourceTagList = new HashMap<>();
    private TagAdapter cusTagAdapter, hkTagAdapter;
    private String sourceName, stageName;
    /**
     * Starts at -1, and resetTag sets it back to -1; getStageId returns it.
     */
    private int stagetId = -1;
    /**
     * Every TagFlowLayout created for a group is registered in the matching list, so resetTag can
     * uncheck all of its children however many rows the fill methods added.
     */
    private List<TagFlowLayout> cusTagFlowLayoutList = new ArrayList<>();
    private List<TagFlowLayout> hkTagFlowLayoutList = new ArrayList<>();
    private List<TagFlowLayout> saleStageTagFlowLayoutList = new ArrayList<>();
    private List<TagFlowLayout> cusSourceTagFlowLayoutList = new ArrayList<>();
    /**
     * stageList holds stage ids as strings, sourceList holds source texts, and hkList and cusList
     * hold tag texts; the getters hand these same list objects to the owner.
     */
    private List<String> stageList = new ArrayList<>();
    private List<String> sourceList = new ArrayList<>();
    private List<String> hkList = new ArrayList<>();
    private List<String> cusList = new ArrayList<>();
    /**
     * While false, customer-group tags after the third are hidden; the drawer click flips it and
     * rebuilds the views so the new value takes effect.
     */
    private boolean isHkShow = false, isCusShow = false;
    private final RelativeLayout hk_tag_rl;
    /**
     * Reused buffer for getLocationOnScreen, holding the anchor's screen x and y.
     */
    private final int[] mLocation = new int[2];
    //***********************自定义标签******************************
    private TagSelectAdapter tagSelectAdapter;

    public void setListener(AdvancedScreeningListener listener) {
        this.listener = listener;
    }

    /**
     * Inflates the panel and looks up its views once, then routes the drawer toggles, backdrop,
     * reset, confirm and back clicks to onClick. No popup is created here; showWindow does that.
     */
    public TagAdvancedScreeningWindow(Context mContext) {
        this.mContext = mContext;
        timeView = LayoutInflater.from(mContext).inflate(R.layout.tag_advanced_screening_layout, null);
        rl_bg = (LinearLayout) timeView.findViewById(R.id.rl_bg);
        ll_advanced_stage = (LinearLayout) timeView.findViewById(R.id.ll_advanced_stage);
        ll_advanced_source = (LinearLayout) timeView.findViewById(R.id.ll_advanced_source);
        ll_advanced_hk = (LinearLayout) timeView.findViewById(R.id.ll_advanced_hk);
        ll_drawer_hk = (LinearLayout) timeView.findViewById(R.id.ll_drawer_hk);
        tv_drawer_hk = (TextView) timeView.findViewById(R.id.tv_drawer_hk);
        iv_drawer_hk = (ImageView) timeView.findViewById(R.id.iv_drawer_hk);
        ll_advanced_cus = (LinearLayout) timeView.findViewById(R.id.ll_advanced_cus);
        ll_drawer_cus = (LinearLayout) timeView.findViewById(R.id.ll_drawer_cus);
        tv_drawer_cus = (TextView) timeView.findViewById(R.id.tv_drawer_cus);
        iv_drawer_cus = (ImageView) timeView.findViewById(R.id.iv_drawer_cus);
        tv_reset = (TextView) timeView.findViewById(R.id.tv_reset);
        tv_confirm = (TextView) timeView.findViewById(R.id.tv_confirm);
        tv_back = (TextView) timeView.findViewById(R.id.tv_back);
        ll_drawer_hk.setOnClickListener(this);
        ll_drawer_cus.setOnClickListener(this);
        rl_bg.setOnClickListener(this);
        tv_reset.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        tv_back.setOnClickListener(this);
        auto_define_rv = (RecyclerView) timeView.findViewById(R.id.auto_define_rv);
        hk_tag_rl = (RelativeLayout) timeView.findViewById(R.id.hk_tag_rl);
    }


    /**
     * Adds one titled row of sale-stage tags to the stage section and registers its layout for
     * reset; calling it again adds a further row rather than replacing the first. Selected stages
     * end up in stageList as id strings, so a stage with id 12 is stored as "12".
     */
    public void fillSaleTagList(List<CusQuerySaleStageBean.DataBean.StageListBean> tagList) {

        final View tagItem = LayoutInflater.from(mContext).inflate(R.layout.item_tag, null);
        TextView tv_tagTitle = (TextView) tagItem.findViewById(R.id.tv_tagTitle);
        tv_tagTitle.setText("销售阶段:");
        tv_tagTitle.setTextColor(mContext.getResources().getColor(R.color.az_color));
        final TagFlowLayout cust_low_source_area = (TagFlowLayout) tagItem.findViewById(R.id.cust_low_source_area);
        cust_low_source_area.setMaxSelectCount(tagList.size());  // 可以点击多个tagView
        ll_advanced_stage.addView(tagItem);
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
                // The TagView child at the clicked position decides the action: checked means the
                // click added this stage, and unchecked means it removed it.
                stageTag = (TagView) cust_low_source_area.getChildAt(position);
                if (stageTag.isChecked()) {
                    // stageName keeps only the most recently checked stage name and becomes empty
                    // on any uncheck, even if other stages remain checked.
                    stageName = tagList.get(position).getName();
                    stageList.add(tagList.get(position).getId() + "");
                    selectedStageTagList.put(position, view);  // 用于重置标签点击过的样式
                    ((TextView) view).setTextColor(mContext.getResources().getColor(R.color.white));
                } else {
                    stageName = "";
                    // The argument is a String, so this is List.remove(Object), which removes the
                    // first equal id rather than an entry by index.
                    stageList.remove(tagList.get(position).getId() + "");
                    selectedStageTagList.remove(position);
                    ((TextView) view).setTextColor(mContext.getResources().getColor(R.color.az_color));
                }
                return true;
            }
        });
    }

    /**
     * Builds a source row the same way as fillSaleTagList, but stores the source text itself, not
     * an id, in sourceList and sourceName.
     */
    public void fillSourceTagList(List<CusQuerySourceBean.DataBean.ListBean> tagList) {

        final View tagItem = LayoutInflater.from(mContext).inflate(R.layout.item_tag, null);
        TextView tv_tagTitle = (TextView) tagItem.findViewById(R.id.tv_tagTitle);
        tv_tagTitle.setText("客户来源:");
        tv_tagTitle.setTextColor(mContext.getResources().getColor(R.color.az_color));
        final TagFlowLayout cust_low_source_area = (TagFlowLayout) tagItem.findViewById(R.id.cust_low_source_area);
        cust_low_source_area.setMaxSelectCount(tagList.size());  // 可以点击多个tagView
        ll_advanced_source.addView(tagItem);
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
                sourceTag = (TagView) cust_low_source_area.getChildAt(position);
                if (sourceTag.isChecked()) {
                    sourceName = tagList.get(position).getCustFrom();
                    sourceList.add(tagList.get(position).getCustFrom());
                    selectedSourceTagList.put(position, view);  // 用于重置标签点击过的样式
                    ((TextView) view).setTextColor(mContext.getResources().getColor(R.color.white));
                } else {
                    sourceName = "";
                    sourceList.remove(tagList.get(position).getCustFrom());
                    selectedSourceTagList.remove(position);
                    ((TextView) view).setTextColor(mContext.getResources().getColor(R.color.az_color));
                }
                return true;
            }
        });
    }

    /**
     * Builds the customer-group section: a title row and one TagFlowLayout of plain strings whose
     * selection is kept in hkList. Only the first three tags show until the drawer is expanded;
     * with five tags, positions 0 to 2 are visible and 3 and 4 stay hidden while isHkShow is
     * false.
     */
    public void fillHkTagList(final List<String> tagList) {
        // An empty list hides the whole group container, though the title and an empty layout are
        // still added below.
        if (tagList.size() == 0) {
            hk_tag_rl.setVisibility(View.GONE);
        }
        // The drawer only appears when there is something beyond the first three tags to reveal.
        if (tagList.size() > 3) {
            ll_drawer_hk.setVisibility(View.VISIBLE);
            tv_drawer_hk.setText("更多");
            iv_drawer_hk.setImageResource(R.drawable.ic_drawer_more);
        } else {
            ll_drawer_hk.setVisibility(View.GONE);
        }

        //***********************客户类型*****************************
        View tagTitleItem = LayoutInflater.from(mContext).inflate(R.layout.item_title_tag, null);
        TextView tv_title = (TextView) tagTitleItem.findViewById(R.id.tv_tagTitle);
        tv_title.setText("客户标签:");
        tv_title.setTextColor(mContext.getResources().getColor(R.color.az_color));
        ll_advanced_hk.addView(tagTitleItem);

        final View tagItem = LayoutInflater.from(mContext).inflate(R.layout.item_hk_tag, null);
        TextView tv_tagTitle = (TextView) tagItem.findViewById(R.id.tv_tagTitle);
        tv_tagTitle.setText("客群标签");
        final TagFlowLayout cust_low_hk_source_area = (TagFlowLayout) tagItem.findViewById(R.id.cust_low_hk_source_area);
        cust_low_hk_source_area.setMaxSelectCount(tagList.size());  // 可以点击多个tagView
        ll_advanced_hk.addView(tagItem);
        hkTagFlowLayoutList.add(cust_low_hk_source_area);

        hkTagAdapter = new TagAdapter<String>(tagList) {
            @Override
            public View getView(FlowLayout parent, final int position, final String bean) {
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_tv_tag_hk_select, cust_low_hk_source_area, false);
                tv.setText(bean);
                // Tags from index 3 onward follow isHkShow; because notifyDataChanged rebuilds
                // every view through this method, flipping isHkShow and notifying is enough to
                // expand or collapse.
                if (position > 2) {
                    if (!isHkShow) {
                        tv.setVisibility(View.GONE);
                    } else {
                        tv.setVisibility(View.VISIBLE);
                    }
                }
                // 如果默认checked为true，在这里初始化默认选中项
                parent.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Rebuilt views start unchecked, so after the 20 ms delay each one whose
                        // text is in hkList is checked again, which keeps selections across drawer
                        // toggles; matching is by text, so tags with equal texts are all
                        // re-checked.
                        if (hkList.contains(bean)) {
                            ((TagView) (cust_low_hk_source_area.getChildAt(position)))
                                    .setChecked(true);
                        }
                    }
                }, 20);

                return tv;
            }
        };
        cust_low_hk_source_area.setAdapter(hkTagAdapter);
        cust_low_hk_source_area.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // On check, the tag text is added to hkList and the clicked view is kept by
                // position for the color reset; on uncheck, the first equal text and the map entry
                // are removed.
                hkTag = (TagView) cust_low_hk_source_area.getChildAt(position);
                if (hkTag.isChecked()) {
                    hkList.add(tagList.get(position));
                    selectedHkTagList.put(position, view);
                } else {
                    hkList.remove(tagList.get(position));
                    selectedHkTagList.remove(position);
                }
                return true;
            }
        });
    }

    /**
     * Shows the custom tag groups through TagSelectAdapter, one RecyclerView row per TagBean; each
     * row registers its own layout and adds checked values to cusList.
     */
    public void fillCusTagList(List<TagBean> tagList) {

        auto_define_rv.setLayoutManager(new LinearLayoutManager(mContext));
        auto_define_rv.setNestedScrollingEnabled(false);
        tagSelectAdapter = new TagSelectAdapter(R.layout.auto_define_tag_item, tagList);
        auto_define_rv.setAdapter(tagSelectAdapter);
        ll_advanced_stage.requestFocus();
    }

    /**
     * Acts as a toggle: a call while the panel is shown just dismisses it. Otherwise a new
     * focusable PopupWindow wraps timeView at full width, with a height that runs from topY to the
     * bottom of the screen; heightPixels 1920 and topY 300 give 1620, and a topY of 0 or less uses
     * MATCH_PARENT.
     */
    public void showWindow(View view, int topY) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            return;
        }
        popupWindow =
                new PopupWindow(timeView, ViewGroup.LayoutParams.MATCH_PARENT,
                        topY > 0 ? mContext.getResources().getDisplayMetrics().heightPixels - topY : ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setContentView(timeView);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(mContext.getResources(),
                (Bitmap) null));
        popupWindow.setTouchable(true);
        // Every way of closing, including back key and outside touch, reaches onDismiss and so the
        // listener's hideAdvancedWindow.
        popupWindow.setOnDismissListener(this);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.popwin_anim_style);
        if (!popupWindow.isShowing()) {
            // 以下拉方式显示popupwindow
            view.getLocationOnScreen(mLocation);
            // getSystemVersion reads only the major.minor part, so a release such as "7.1.1"
            // gives 7.1 and takes the showAtLocation path.
            if (getSystemVersion() >= 7.0) {
                // On 7.0 and later, the window's top-left is placed at the anchor's bottom-right
                // screen corner; an anchor at (0, 200) with width 1080 and height 120 gives (1080,
                // 320). Earlier releases drop it below the anchor with showAsDropDown.
                popupWindow.showAtLocation(view,
                        Gravity.NO_GRAVITY,
                        mLocation[0] + view.getWidth(), mLocation[1] + view.getHeight());
            } else {
                popupWindow.showAsDropDown(view);
            }
            rl_bg.setBackgroundColor(Color.parseColor("#a0858175"));
        } else {
            popupWindow.dismiss();
        }
    }

    /**
     * 得到当前手机系统的版本
     */
    public static float getSystemVersion() {
        // Stays 0 if parsing fails, which sends showWindow down the showAsDropDown path because 0
        // is below 7.0.
        float sdkVersion = 0;
        try {
            // Parses up to the second dot, e.g. "6.0" gives 6.0, "10" gives 10.0 and "7.1.1"
            // gives 7.1. Yields 0 when that part is not a float.
            String release = Build.VERSION.RELEASE;
            // The search for the second dot starts one past the first; with no dot at all, the
            // first search returns -1, so the second starts at 0 and also finds none.
            int second = release.indexOf('.', release.indexOf('.') + 1);
            sdkVersion = Float.valueOf(second > 0 ? release.substring(0, second) : release);
        } catch (NumberFormatException e) {
        }

        return sdkVersion;
    }

    @Override
    public void onClick(View view) {
        // Dispatches the panel's clicks by view id; the drawer cases switch between 更多 (more) and
        // 收起 (collapse) by comparing the label text, so the label itself serves as the expanded
        // state.
        switch (view.getId()) {
            case R.id.tv_reset: // 重置

                // The listener runs before resetTag, so it still sees the old selections in the
                // lists the getters returned.
                if (listener != null) {
                    listener.resetDataAdvanced();
                }
                resetTag();

                break;
            case R.id.tv_confirm: // 确定

                // The listener reads the selections before dismissal; dismissing then also
                // triggers onDismiss and hideAdvancedWindow.
                if (listener != null) {
                    listener.filterCustomer();
                }
                popupWindow.dismiss();

                break;
            case R.id.tv_back:
                popupWindow.dismiss();
                break;
            case R.id.ll_drawer_hk:
                if ("更多".equals(tv_drawer_hk.getText().toString().trim())) {
                    tv_drawer_hk.setText("收起");
                    iv_drawer_hk.setImageResource(R.drawable.ic_drawer_less);
                    isHkShow = true;
                    // notifyDataChanged rebuilds the customer-group views so getView applies the
                    // new isHkShow to tags after the third.
                    hkTagAdapter.notifyDataChanged();
                } else {
                    tv_drawer_hk.setText("更多");
                    iv_drawer_hk.setImageResource(R.drawable.ic_drawer_more);
                    isHkShow = false;
                    hkTagAdapter.notifyDataChanged();
                }

                hkTagAdapter.notifyDataChanged();
                break;
            case R.id.ll_drawer_cus:
                if ("更多".equals(tv_drawer_cus.getText().toString().trim())) {
                    tv_drawer_cus.setText("收起");
                    iv_drawer_cus.setImageResource(R.drawable.ic_drawer_less);
                    isCusShow = true;
                    cusTagAdapter.notifyDataChanged();
                } else {
                    tv_drawer_cus.setText("更多");
                    iv_drawer_cus.setImageResource(R.drawable.ic_drawer_more);
                    isCusShow = false;
                    cusTagAdapter.notifyDataChanged();
                }

                break;
            // Taps that land on the rl_bg backdrop rather than on a child view close the window,
            // like the back button.
            case R.id.rl_bg:
                popupWindow.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * 清空所有标签
     */
    private void resetTag() {
        // Each group is touched only when its list is non-empty; then every child of every
        // registered layout is unchecked, the stored views are restored, and the map and list are
        // emptied.
        if (!hkList.isEmpty()) {
            for (int i = 0; i < hkTagFlowLayoutList.size(); i++) {
                TagFlowLayout tagFlowLayout = hkTagFlowLayoutList.get(i);
                for (int j = 0; j < tagFlowLayout.getChildCount(); j++) {
                    hkTag = (TagView) tagFlowLayout.getChildAt(j);
                    if (hkTag != null) {
                        hkTag.setChecked(false);
                    }
                }
            }
            resetSelectedTagColor(selectedHkTagList, 0); //恢复选中前的颜色
            selectedHkTagList.clear();
            hkList.clear();
        }
        if (!cusList.isEmpty()) {
            for (int i = 0; i < cusTagFlowLayoutList.size(); i++) {
                TagFlowLayout tagFlowLayout = cusTagFlowLayoutList.get(i);
                for (int j = 0; j < tagFlowLayout.getChildCount(); j++) {
                    cusTag = (TagView) tagFlowLayout.getChildAt(j);
                    if (cusTag != null) {
                        cusTag.setChecked(false);
                    }
                }
            }
            resetSelectedTagColor(selectedCusTagList, 1); //恢复选中前的颜色
            selectedCusTagList.clear();
            cusList.clear();
        }
        if (!stageList.isEmpty()) {
            // Stage name and id go back to their empty values together with the list, so the
            // getters match the cleared panel.
            stageName = "";
            stagetId = -1;
            for (int i = 0; i < saleStageTagFlowLayoutList.size(); i++) {
                TagFlowLayout tagFlowLayout = saleStageTagFlowLayoutList.get(i);
                for (int j = 0; j < tagFlowLayout.getChildCount(); j++) {
                    stageTag = (TagView) tagFlowLayout.getChildAt(j);
                    if (stageTag != null) {
                        stageTag.setChecked(false);
                    }
                }
            }
            resetSelectedTagColor(selectedStageTagList, -1); //恢复选中前的颜色
            selectedStageTagList.clear();
            stageList.clear();
        }
        if (!sourceList.isEmpty()) {
            sourceName = "";
            for (int i = 0; i < cusSourceTagFlowLayoutList.size(); i++) {
                TagFlowLayout tagFlowLayout = cusSourceTagFlowLayoutList.get(i);
                for (int j = 0; j < tagFlowLayout.getChildCount(); j++) {
                    sourceTag = (TagView) tagFlowLayout.getChildAt(j);
                    if (sourceTag != null) {
                        sourceTag.setChecked(false);
                    }
                }
            }
            resetSelectedTagColor(selectedSourceTagList, -1); //恢复选中前的颜色
            selectedSourceTagList.clear();
            sourceList.clear();
        }
    }

    /**
     * @param list tagView中已选择元素列表
     * @param type 0客户标签 1自定义标签 -1 其他
     *             Android 重置标签点击改变后的颜色
     */
    private void resetSelectedTagColor(HashMap<Integer, View> list, int type) {
        // Type 0 sets each stored view's text to tv_hk_color, and type 1 unchecks each stored
        // TagView because the custom map stores TagViews. Any other type sets text to az_color,
        // the color stage and source tags get when unchecked. Map keys are ignored; only the
        // stored views matter.
        if (type == 0) {
            Iterator<Map.Entry<Integer, View>> iter = list.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<Integer, View> element = iter.next();
                View strValue = element.getValue();
                ((TextView) strValue).setTextColor(mContext.getResources().getColor(R.color.tv_hk_color));
            }
        } else if (type == 1) {
            Iterator<Map.Entry<Integer, View>> iter = list.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<Integer, View> element = iter.next();
                View strValue = element.getValue();
                ((TagView) strValue).setChecked(false);
            }
        } else {
            Iterator<Map.Entry<Integer, View>> iter = list.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<Integer, View> element = iter.next();
                View strValue = element.getValue();
                ((TextView) strValue).setTextColor(mContext.getResources().getColor(R.color.az_color));
            }
        }
    }

    @Override
    public void onDismiss() {
        // Runs on each dismissal, whether from confirm, back, the backdrop, a repeated showWindow
        // call or an outside touch.
        if (listener != null) {
            listener.hideAdvancedWindow();
        }
    }

    /**
     * Formats with String.format and logs at error level under a fixed tag; a format that does not
     * match its arguments throws before anything is logged.
     */
    public static void setLog(String format, Object... args) {
        Log.e("Merrit", String.format(format, args));
    }

    /*---------------------------回调接口---------------------------*/
    public interface AdvancedScreeningListener {

        /**
         * Called when reset is tapped, before the tags and lists are cleared; every call site
         * skips it when no listener is set.
         */
        void resetDataAdvanced();

        /**
         * Called when confirm is tapped, before the window is dismissed; the getters hold the
         * chosen values at that point.
         */
        void filterCustomer();

        /**
         * Called from onDismiss on each dismissal.
         */
        void hideAdvancedWindow();
    }

    /**
     * Name of the most recently checked stage: empty after an uncheck or reset, and null before
     * any stage click.
     */
    public String getStageName() {
        return stageName;
    }

    /**
     * Returns stagetId, which is -1 at start and after reset.
     */
    public int getStageId() {
        return stagetId;
    }

    /**
     * Same as getStageName, for customer sources.
     */
    public String getSourceName() {
        return sourceName;
    }

    /**
     * These return the live lists, not copies, so a later reset also empties the list the caller
     * holds.
     */
    public List<String> getCusList() {
        return cusList;
    }

    public List<String> getHkList() {
        return hkList;
    }

    public List<String> getStageList() {
        return stageList;
    }

    public List<String> getSourceList() {
        return sourceList;
    }

    /**
     * ***********自定义标签********************************************************************************************
     */
    class TagSelectAdapter extends BaseQuickAdapter<TagBean, BaseViewHolder> {


        public TagSelectAdapter(int layoutResId, List<TagBean> data) {
            super(layoutResId, data);
        }

        /**
         * Binds one custom tag group per row. Rows are recycled, so everything is set again here:
         * visibility, title, a fresh TagAdapter, click listeners and the drawer label. The row's
         * adapter is stored as the tag of tv_drawer_cus, so the drawer click finds the adapter of
         * whichever group the row currently shows.
         */
        @Override
        protected void convert(final BaseViewHolder helper, final TagBean item) {

            // A group with no values hides its tag area and drawer; the size check further down
            // decides the drawer's final visibility.
            if (item.getTagValues().size() == 0) {
                helper.setVisible(R.id.ll_advanced_cus, false);
                helper.setVisible(R.id.ll_drawer_cus, false);
            } else {
                helper.setVisible(R.id.ll_advanced_cus, true);
                helper.setVisible(R.id.ll_drawer_cus, true);
            }
            helper.setText(R.id.tv_tagTitle, item.getTagName());
            final TagFlowLayout tagFlowLayout = helper.getView(R.id.cust_low_costomize_source_area);
            // A recycled row binds the same TagFlowLayout again, so the contains check keeps each
            // layout registered only once for resetTag.
            if (!cusTagFlowLayoutList.contains(tagFlowLayout)) {
                cusTagFlowLayoutList.add(tagFlowLayout);
            }

            tagFlowLayout.setMaxSelectCount(item.getTagValues().size());  // 可以点击多个tagView
            // The select listener only logs; the selection itself is tracked by the click listener
            // below.
            tagFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                @Override
                public void onSelected(Set<Integer> selectPosSet) {
                    LogUtils.e(".....onSelected......");
                }
            });

            final TagAdapter<String> adapter = new TagAdapter<String>(item.getTagValues()) {
                @Override
                public View getView(FlowLayout parent, final int position, final String bean) {
                    TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_tv_tag_customize_select, tagFlowLayout, false);
                    tv.setText(bean);
                    // Unlike the customer-group section, each row reads its own drawer label
                    // rather than a shared flag: while the label reads 更多, values from index 3 on
                    // are hidden.
                    if (position > 2) {
                        if ("更多".equals(((TextView) helper.getView(R.id.tv_drawer_cus)).getText().toString())) {
                            tv.setVisibility(View.GONE);
                        } else {
                            tv.setVisibility(View.VISIBLE);
                        }
                    }
                    // 如果默认checked为true，在这里初始化默认选中项
                    parent.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // After the 20 ms delay, rebuilt values whose text is in cusList are
                            // checked again, so expanding or collapsing keeps the selection.
                            if (cusList.contains(bean)) {
                                ((TagView) (tagFlowLayout.getChildAt(position))).setChecked(true);
                            }
                        }
                    }, 20);

                    return tv;
                }
            };
            helper.getView(R.id.tv_drawer_cus).setTag(adapter);  //将adapter对象绑定到某个可见的view上面
            tagFlowLayout.setAdapter(adapter);
            tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // On check, the value text goes into cusList and the TagView itself is stored,
                    // which resetSelectedTagColor type 1 later unchecks; on uncheck, both are
                    // removed.
                    TagView periodTag = (TagView) tagFlowLayout.getChildAt(position);
                    if (periodTag.isChecked()) {
                        cusList.add(item.getTagValues().get(position));
                        selectedCusTagList.put(position, periodTag);
                    } else {
                        cusList.remove(item.getTagValues().get(position));
                        selectedCusTagList.remove(position);
                    }
                    return true;
                }
            });
            //=======================监听展开事件===============================
            if (item.getTagValues().size() > 3) {
                helper.setVisible(R.id.ll_drawer_cus, true);
                helper.setText(R.id.tv_drawer_cus, "更多");
                helper.setImageResource(R.id.iv_drawer_cus, R.drawable.ic_drawer_more);
            } else {
                helper.setVisible(R.id.ll_drawer_cus, false);
            }
            helper.getView(R.id.ll_drawer_cus).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads back the adapter stored on the label at the latest bind of this row
                    // and flips the label; notifyDataChanged then makes getView re-read the label
                    // and show or hide values from index 3 on.
                    TagAdapter tagAdapter = (TagAdapter) helper.getView(R.id.tv_drawer_cus).getTag();
                    if ("更多".equals(((TextView) helper.getView(R.id.tv_drawer_cus)).getText().toString())) {
                        helper.setText(R.id.tv_drawer_cus, "收起");
                        helper.setImageResource(R.id.iv_drawer_cus, R.drawable.ic_drawer_less);
                        isCusShow = true;
                        tagAdapter.notifyDataChanged();
                    } else {
                        helper.setText(R.id.tv_drawer_cus, "更多");
                        helper.setImageResource(R.id.iv_drawer_cus, R.drawable.ic_drawer_more);
                        isCusShow = false;
                        tagAdapter.notifyDataChanged();
                    }

                }
            });

        }
    }
}
