/*
 * Builds a filter popup with four groups of selectable tags: sales stage, customer source,
 * customer-group tags and a RecyclerView of custom tag rows. It keeps the chosen values in plain
 * string lists for a caller to read. The caller fills each group through the fill methods after
 * construction, then calls showWindow, which wraps the one inflated content view in a new
 * PopupWindow. Each tag click handler records the value in a list and the clicked view in a
 * position-keyed map, and resetTag walks the stored TagFlowLayouts and maps to uncheck and recolor
 * them. Confirm, reset and dismissal are reported through AdvancedScreeningListener.
 */
package com.fenrono.oem.tag;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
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
import com.fenrono.oem.R;
import com.fenrono.oem.model.CusQuerySaleStageBean;
import com.fenrono.oem.model.CusQuerySourceBean;
import com.fenrono.oem.model.TagBean;
import com.fenrono.oem.util.LogUtils;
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
 * 高级筛选
 */
public class TagAdvancedScreeningWindow extends PopupWindow implements PopupWindow.OnDismissListener, View.OnClickListener {

    /**
     * Created anew in showWindow around contentView; the click handlers and the toggle check at
     * the top of showWindow dismiss through this field, not through the inherited PopupWindow.
     */
    private PopupWindow popupWindow;
    private Context mContext;
    private View contentView;
    private LinearLayout rl_bg, ll_advanced_stage, ll_advanced_source, ll_advanced_hk, ll_drawer_hk, ll_advanced_cus,
            ll_drawer_cus;
    private TextView tv_drawer_hk, tv_drawer_cus;
    private ImageView iv_drawer_hk, iv_drawer_cus;
    private TextView tv_reset, tv_confirm, tv_back;
    private RecyclerView auto_define_rv;
    /**
     * Holds the whole customer-group section; fillHkTagList hides it when given an empty list.
     */
    private final RelativeLayout hk_tag_rl;

    /**
     * Maps a tag's position within its flow layout to the view that was clicked, so resetTag can
     * restore the unselected look; keys are positions only.
     */
    private HashMap<Integer, View> selectedHkTagList = new HashMap<>();
    /**
     * Filled from every custom row, so tags at the same position in two rows share one key and the
     * later click replaces the earlier entry.
     */
    private HashMap<Integer, View> selectedCusTagList = new HashMap<>();
    private HashMap<Integer, View> selectedStageTagList = new HashMap<>();
    private HashMap<Integer, View> selectedSourceTagList = new HashMap<>();
    private TagView cusTag, hkTag, stageTag, sourceTag;
    /**
     * Name of the most recently clicked stage or source; set to an empty string when any tag in
     * that group is unchecked, even if others stay selected.
     */
    private String sourceName, stageName;
    private int stagetId = -1;

    /**
     * Each flow layout added by a fill method or bound by TagSelectAdapter is kept here so
     * resetTag can uncheck all of its children.
     */
    private List<TagFlowLayout> cusTagFlowLayoutList = new ArrayList<>();
    private List<TagFlowLayout> hkTagFlowLayoutList = new ArrayList<>();
    private List<TagFlowLayout> saleStageTagFlowLayoutList = new ArrayList<>();//销售阶段
    private List<TagFlowLayout> cusSourceTagFlowLayoutList = new ArrayList<>();
    /**
     * Selected stage ids as strings; sourceList, hkList and cusList hold the selected display
     * strings, and removal goes by value, so a repeated value loses only its first match.
     */
    private List<String> stageList = new ArrayList<>();
    private List<String> sourceList = new ArrayList<>();
    private List<String> hkList = new ArrayList<>();
    private List<String> cusList = new ArrayList<>();
    /**
     * hkTagAdapter is kept so the drawer click can call notifyDataChanged and re-run getView with
     * the new isHkShow.
     */
    private TagAdapter hkTagAdapter, cusTagAdapter;


    //标识是否需要显示全部，默认是不显示全部的
    private boolean isHkShow = false, isCusShow = false;
    private TagSelectAdapter tagSelectAdapter;

    //监听回调接口
    private AdvancedScreeningListener listener;

    public void setListener(AdvancedScreeningListener listener) {
        this.listener = listener;
    }

    public TagAdvancedScreeningWindow(Context context) {
        mContext = context;
        // Inflated once with no parent; every PopupWindow built in showWindow reuses this view, so
        // what the fill methods add stays across shows.
        contentView = LayoutInflater.from(context).inflate(R.layout.tag_advanced_screening_layout, null);
        rl_bg = contentView.findViewById(R.id.rl_bg);

        ll_advanced_stage = contentView.findViewById(R.id.ll_advanced_stage);//销售阶段
        ll_advanced_source = contentView.findViewById(R.id.ll_advanced_source);//客户来源

        //客群标签
        ll_advanced_hk = contentView.findViewById(R.id.ll_advanced_hk);
        ll_drawer_hk = contentView.findViewById(R.id.ll_drawer_hk);
        tv_drawer_hk = contentView.findViewById(R.id.tv_drawer_hk);
        iv_drawer_hk = contentView.findViewById(R.id.iv_drawer_hk);

        //自定义标签
        ll_advanced_cus = contentView.findViewById(R.id.ll_advanced_cus);
        ll_drawer_cus = contentView.findViewById(R.id.ll_drawer_cus);
        tv_drawer_cus = contentView.findViewById(R.id.tv_drawer_cus);
        iv_drawer_cus = contentView.findViewById(R.id.iv_drawer_cus);
        tv_reset = contentView.findViewById(R.id.tv_reset);//重置
        tv_confirm = contentView.findViewById(R.id.tv_confirm);//确定
        tv_back = contentView.findViewById(R.id.tv_back);//返回


        //点击事件
        ll_drawer_hk.setOnClickListener(this);
        ll_drawer_cus.setOnClickListener(this);
        rl_bg.setOnClickListener(this);
        tv_reset.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        tv_back.setOnClickListener(this);
        //自定义标签
        auto_define_rv = contentView.findViewById(R.id.auto_define_rv);
        // Used only to hide the customer-group section when there are no tags.
        hk_tag_rl = contentView.findViewById(R.id.hk_tag_rl);
    }

    //展示销售阶段
    public void fillSaleTagList(final List<CusQuerySaleStageBean.DataBean.StageListBean> tagList) {
        /*初始化tagItem*/
        View tagItem = LayoutInflater.from(mContext).inflate(R.layout.item_tag, null);


        //获取销售阶段
        TextView tv_tagTitle = tagItem.findViewById(R.id.tv_tagTitle);
        tv_tagTitle.setText("销售阶段:");
        tv_tagTitle.setTextColor(mContext.getResources().getColor(R.color.az_color));

        //获取标签
        final TagFlowLayout cust_low_source_area = tagItem.findViewById(R.id.cust_low_source_area);
        // The limit equals the list size, so every tag can be selected at once; for example, 5
        // stages allow 5 selections.
        cust_low_source_area.setMaxSelectCount(tagList.size());

        //把tagItem分别添加到父布局上
        ll_advanced_stage.addView(tagItem);
        // Registered for resetTag; each call of this method adds another section and another
        // entry.
        saleStageTagFlowLayoutList.add(cust_low_source_area);

        cust_low_source_area.setAdapter(new TagAdapter<CusQuerySaleStageBean.DataBean.StageListBean>(tagList) {
            @Override
            public View getView(FlowLayout parent, int position, CusQuerySaleStageBean.DataBean.StageListBean bean) {
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(
                        R.layout.item_tv_tag_select,
                        cust_low_source_area, false);
                tv.setText(bean.getName());
                return tv;
            }
        });

        //处理标签的点击选中
        cust_low_source_area.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {

                // isChecked is read as the state after this click, so checked means the stage was
                // just selected; white text marks selected and az_color unselected.
                stageTag = (TagView) cust_low_source_area.getChildAt(position);
                if (stageTag.isChecked()) {
                    // Only the latest name is kept, while stageList collects the id of every
                    // selected stage.
                    stageName = tagList.get(position).getName();
                    stageList.add(tagList.get(position).getId() + "");
                    selectedStageTagList.put(position, view);
                    ((TextView) view).setTextColor(mContext.getResources().getColor(R.color.white));
                } else {
                    stageName = "";
                    stageList.remove(tagList.get(position).getId() + "");
                    selectedStageTagList.remove(position);

                    ((TextView) view).setTextColor(mContext.getResources().getColor(R.color.az_color));
                }

                return true;
            }
        });
    }

    //展示客户来源
    public void fillSourceTagList(final List<CusQuerySourceBean.DataBean.ListBean> tagList) {
        /*初始化tagItem*/
        View tagItem = LayoutInflater.from(mContext).inflate(R.layout.item_tag, null);

        //获取客户来源标题
        TextView tv_tagTitle = tagItem.findViewById(R.id.tv_tagTitle);
        tv_tagTitle.setText("客户来源:");
        tv_tagTitle.setTextColor(mContext.getResources().getColor(R.color.az_color));

        //获取标签
        final TagFlowLayout cust_low_source_area = tagItem.findViewById(R.id.cust_low_source_area);
        cust_low_source_area.setMaxSelectCount(tagList.size());

        //把tagItem分别添加到父布局上
        ll_advanced_source.addView(tagItem);
        cusSourceTagFlowLayoutList.add(cust_low_source_area);


        cust_low_source_area.setAdapter(new TagAdapter<CusQuerySourceBean.DataBean.ListBean>(tagList) {
            @Override
            public View getView(FlowLayout parent, int position, CusQuerySourceBean.DataBean.ListBean bean) {
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(
                        R.layout.item_tv_tag_select,
                        cust_low_source_area, false);
                tv.setText(bean.getCustFrom());
                return tv;
            }
        });

        //处理标签的点击选中
        cust_low_source_area.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {

                // Source uses its custFrom text both as the value in sourceList and as sourceName;
                // there is no id here.
                sourceTag = (TagView) cust_low_source_area.getChildAt(position);
                if (sourceTag.isChecked()) {
                    sourceName = tagList.get(position).getCustFrom();
                    sourceList.add(tagList.get(position).getCustFrom());
                    selectedSourceTagList.put(position, view);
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
     * Builds the customer-group section: a title row, then one flow layout of strings where only
     * the first three show until the drawer is expanded. For example, 5 tags show positions 0 to 2
     * and hide 3 and 4, and the drawer appears only for more than 3 tags.
     */
    public void fillHkTagList(final List<String> tagList) {
        //隐藏掉客群标签
        if (tagList.size() == 0) hk_tag_rl.setVisibility(View.GONE);
        //客群
        if (tagList.size() > 3) {
            ll_drawer_hk.setVisibility(View.VISIBLE);
            tv_drawer_hk.setText("更多");
            iv_drawer_hk.setImageResource(R.drawable.ic_drawer_more);
        } else {
            ll_drawer_hk.setVisibility(View.GONE);
        }

        View tagTitleItem = LayoutInflater.from(mContext).inflate(R.layout.item_title_tag, null);
        TextView tv_title = tagTitleItem.findViewById(R.id.tv_tagTitle);
        tv_title.setText("客户标签:");
        tv_title.setTextColor(mContext.getResources().getColor(R.color.az_color));
        ll_advanced_hk.addView(tagTitleItem);

        /*初始化tagItem*/
        View tagItem = LayoutInflater.from(mContext).inflate(R.layout.item_hk_tag, null);

        TextView tv_hk_tag_title = tagItem.findViewById(R.id.tv_tagTitle);
        tv_hk_tag_title.setText("客群标签");

        //获取标签
        final TagFlowLayout cust_low_hk_source_area = tagItem.findViewById(R.id.cust_low_hk_source_area);
        cust_low_hk_source_area.setMaxSelectCount(tagList.size());

        //把tagItem分别添加到父布局上
        ll_advanced_hk.addView(tagItem);

        hkTagFlowLayoutList.add(cust_low_hk_source_area);

        // Each getView call decides visibility from isHkShow, so toggling the drawer only takes
        // effect after notifyDataChanged rebuilds the views.
        hkTagAdapter = new TagAdapter<String>(tagList) {
            @Override
            public View getView(FlowLayout parent, final int position, final String bean) {
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(
                        R.layout.item_tv_tag_hk_select,
                        cust_low_hk_source_area, false);
                tv.setText(bean);
                //大于3的集合个数是需要隐藏起来的，true表示展开所有，否则就是不展开全部
                if (position > 2) {
                    if (!isHkShow) {
                        tv.setVisibility(View.GONE);
                    } else {
                        tv.setVisibility(View.VISIBLE);
                    }
                }

                //恢复选中状态
                parent.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //hkList集合中包括当前的bean则设为选中
                        if (hkList.contains(bean)) {
                            // Runs 20 ms after getView, once the view is in the layout, and
                            // re-checks any tag whose text is still in hkList, so selections
                            // survive the rebuild done by notifyDataChanged.
                            TagView childAt = (TagView) cust_low_hk_source_area.getChildAt(position);
                            childAt.setChecked(true);
                        }
                    }
                }, 20);
                return tv;
            }
        };
        cust_low_hk_source_area.setAdapter(hkTagAdapter);

        //处理标签的点击选中
        cust_low_hk_source_area.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {

                // Only the value list and map change here; unlike stage and source, no text color
                // is set in this handler.
                hkTag = (TagView) cust_low_hk_source_area.getChildAt(position);
                if (hkTag.isChecked()) {
                    // Values are matched by text, so two equal strings in tagList would be added
                    // twice and removed one at a time.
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

    //自定义设置标签
    public void fillCusTagList(List<TagBean> tagList) {

        //自定义标签的列表
        auto_define_rv.setLayoutManager(new LinearLayoutManager(mContext));
        // With nested scrolling off, the list moves with its scrolling parent instead of scrolling
        // on its own.
        auto_define_rv.setNestedScrollingEnabled(false);
        // Each TagBean becomes one row, bound in TagSelectAdapter.convert.
        tagSelectAdapter = new TagSelectAdapter(R.layout.auto_define_tag_item, tagList);
        auto_define_rv.setAdapter(tagSelectAdapter);

        ll_advanced_stage.requestFocus();
    }

    //展示弹窗
    public void showWindow(View parent, int topY) {
        // Works as a toggle: a visible popup is dismissed and no new one is made.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            return;
        }
        //初始化PopupWindow
        // 设置弹窗的View
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                topY > 0 ? mContext.getResources().getDisplayMetrics().heightPixels - topY : ViewGroup.LayoutParams.MATCH_PARENT, true);
        // The height above runs from topY to the screen bottom, e.g. 1920 - 300 = 1620 pixels for
        // topY 300; topY of 0 or less uses MATCH_PARENT instead.
        popupWindow.setContentView(contentView);
        // 设置弹出窗体的背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable(mContext.getResources(), (Bitmap) null));
        popupWindow.setTouchable(true);
        // Through this, onDismiss reports every close to the listener, whether from back, confirm,
        // the dimmed area or an outside touch.
        popupWindow.setOnDismissListener(this);//消失的时候触发回调Dismiss
        popupWindow.setFocusable(true);  //弹出框获取焦点
        //这个属性设置点击外部可以消失
        popupWindow.setOutsideTouchable(true);


        //设置动画
        popupWindow.setAnimationStyle(R.style.popwin_anim_style);
        // isShowing here is this object's own inherited PopupWindow state, not that of
        // popupWindow.
        if (!isShowing()) {
            // mLocation receives the parent's screen x and y, and the popup is placed at the
            // parent's bottom-right corner; a 1080x120 view at (0, 200) gives (1080, 320).
            parent.getLocationOnScreen(mLocation);
            // Below 7.0, or when the version string does not parse and 0 comes back, the popup
            // drops down under parent instead.
            if (getSystemVersion() >= 7.0) {
                popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, mLocation[0] + parent.getWidth(), mLocation[1] + parent.getHeight());
            } else {
                popupWindow.showAsDropDown(parent);
            }
            // Dims the area behind the filter panel; clicks on rl_bg also close the popup.
            rl_bg.setBackgroundColor(Color.parseColor("#a0858175"));
        } else {
            popupWindow.dismiss();
        }
    }

    /**
     * The platform version as TagCallSituationWindow reads it; 0 when it does not parse.
     */
    public static float getSystemVersion() {
        return TagCallSituationWindow.getSystemVersion();
    }

    //PopupWindow在显示的时候的坐标位置
    private final int[] mLocation = new int[2];

    @Override
    public void onClick(View v) {
        // Handles only the clicks registered in the constructor on the content view; drawers
        // inside custom rows get their own listeners in TagSelectAdapter.
        switch (v.getId()) {
            case R.id.tv_back://返回
                popupWindow.dismiss();
                break;
            case R.id.tv_confirm://确定
                // filterCustomer runs before dismiss, so the listener reads the getters while the
                // window is still open; dismiss then fires hideAdvancedWindow.
                if (listener != null) {
                    listener.filterCustomer();
                }
                popupWindow.dismiss();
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
            case R.id.rl_bg://点击弹窗灰色区域需要关闭筛选弹窗
                popupWindow.dismiss();
                break;
            case R.id.tv_reset://高级筛选里面重置数据
                // resetDataAdvanced runs before resetTag, so the listener still sees the old
                // selections in the lists.
                if (listener != null) {
                    listener.resetDataAdvanced();
                }
                resetTag();//重置Tag选中的状态
                break;
            case R.id.ll_drawer_hk:
                // The expanded state is read from the label text, with 更多 meaning collapsed;
                // isHkShow must change before notifyDataChanged because getView reads it.
                if ("更多".equals(tv_drawer_hk.getText().toString().trim())) {
                    tv_drawer_hk.setText("收起");
                    iv_drawer_hk.setImageResource(R.drawable.ic_drawer_less);
                    isHkShow = true;
                    hkTagAdapter.notifyDataChanged();
                } else {
                    tv_drawer_hk.setText("更多");
                    iv_drawer_hk.setImageResource(R.drawable.ic_drawer_more);
                    isHkShow = false;
                    hkTagAdapter.notifyDataChanged();
                }
                hkTagAdapter.notifyDataChanged();
                break;
            default:
                break;
        }
    }


    /**
     * A group is cleared only when its value list is non-empty. Then every child TagView in each
     * stored layout is unchecked, the recorded views are recolored, and the map and list are
     * emptied.
     */
    private void resetTag() {

        //重置选中的客群
        if (!hkList.isEmpty()) {
            //清空所有标签的选中逻辑
            for (int i = 0; i < hkTagFlowLayoutList.size(); i++) {
                TagFlowLayout tagFlowLayout = hkTagFlowLayoutList.get(i);
                for (int j = 0; j < tagFlowLayout.getChildCount(); j++) {
                    hkTag = (TagView) tagFlowLayout.getChildAt(j);
                    if (hkTag != null)
                        hkTag.setChecked(false);
                }
            }
            //清空选中的颜色
            resetSelectedTagColor(selectedHkTagList, 0);
            // Cleared only after recoloring, since resetSelectedTagColor walks this map.
            selectedHkTagList.clear();
            hkList.clear();
        }

        //重置选中的自定义标签
        if (!cusList.isEmpty()) {

            //清空所有标签的选中逻辑
            for (int i = 0; i < cusTagFlowLayoutList.size(); i++) {
                TagFlowLayout tagFlowLayout = cusTagFlowLayoutList.get(i);
                for (int j = 0; j < tagFlowLayout.getChildCount(); j++) {
                    cusTag = (TagView) tagFlowLayout.getChildAt(j);
                    if (cusTag != null)
                        cusTag.setChecked(false);
                }
            }
            //清空选中的颜色
            resetSelectedTagColor(selectedCusTagList, 1);
            selectedCusTagList.clear();
            cusList.clear();
        }

        //重置选中的销售阶段
        if (!stageList.isEmpty()) {
            stageName = "";
            stagetId = -1;//销售阶段
            for (int i = 0; i < saleStageTagFlowLayoutList.size(); i++) {
                TagFlowLayout tagFlowLayout = saleStageTagFlowLayoutList.get(i);
                for (int j = 0; j < tagFlowLayout.getChildCount(); j++) {
                    stageTag = (TagView) tagFlowLayout.getChildAt(j);
                    if (stageTag != null) {
                        stageTag.setChecked(false);
                    }
                }
            }
            resetSelectedTagColor(selectedStageTagList, -1);
            selectedStageTagList.clear();
            stageList.clear();
        }

        //重置选中的来源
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
            resetSelectedTagColor(selectedSourceTagList, -1);
            selectedSourceTagList.clear();
            sourceList.clear();
        }
    }

    //将当前选中的Tag清空选中颜色
    private void resetSelectedTagColor(HashMap<Integer, View> list, int type) {

        // type picks how each stored view is restored: 0 sets tv_hk_color text, 1 unchecks it as a
        // TagView, and any other value sets az_color text. The custom map holds TagViews, which is
        // why it alone uses type 1.
        if (type == 0) {
            Iterator<Map.Entry<Integer, View>> iter = list.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<Integer, View> element = iter.next();
                View view = element.getValue();
                ((TextView) view).setTextColor(mContext.getResources().getColor(R.color.tv_hk_color));
            }
        } else if (type == 1) {
            Iterator<Map.Entry<Integer, View>> iter = list.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<Integer, View> element = iter.next();
                View view = element.getValue();
                ((TagView) view).setChecked(false);
            }
        } else {
            Iterator<Map.Entry<Integer, View>> iter = list.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<Integer, View> element = iter.next();
                View view = element.getValue();
                ((TextView) view).setTextColor(mContext.getResources().getColor(R.color.az_color));
            }
        }

    }

    //监听popwindow消失
    @Override
    public void onDismiss() {
        // Called on each dismissal of popupWindow, because showWindow sets this object as its
        // dismiss listener.
        if (listener != null) {
            listener.hideAdvancedWindow();
        }
    }

    //自测使用
    public static void setLog(String format, Object... args) {
        // Formats with String.format, so a pattern that does not match its arguments throws; the
        // message is logged at error level under a fixed tag.
        Log.e("Alin", String.format(format, args));
    }

    //获取销售阶段名称
    public String getStageName() {
        // The name of the last stage clicked, an empty string after an uncheck or reset, and null
        // before any click.
        return stageName;
    }

    //获取销售阶段ID
    public int getStageId() {
        return stagetId;
    }

    //获取客户来源
    public String getSourceName() {
        return sourceName;
    }

    //获取自定义标签的数据
    public List<String> getCusList() {
        // Returns the field itself, so later clicks or a reset change the list the caller holds;
        // the other list getters work the same way.
        return cusList;
    }

    //获取客群标签的内容
    public List<String> getHkList() {
        return hkList;
    }

    //获取选中的销售阶段ID的集合
    public List<String> getStageList() {
        return stageList;
    }

    //获取选中的客户来源的集合
    public List<String> getSourceList() {
        return sourceList;
    }

    //自定义标签列表的适配器
    class TagSelectAdapter extends BaseQuickAdapter<TagBean, BaseViewHolder> {

        public TagSelectAdapter(int layoutResId, List<TagBean> data) {
            super(layoutResId, data);
        }

        /**
         * Binds one custom tag group per row. Rows can be recycled, so visibility, the drawer
         * label, the tag adapter and both click listeners are set again on every bind. Selections
         * from all rows go into the shared cusList by value.
         */
        @Override
        protected void convert(final BaseViewHolder helper, final TagBean item) {
            //隐藏标签布局
            if (item.getTagValues().size() == 0) {
                // An empty group hides both the tag area and the drawer; the size test further
                // down sets the drawer's visibility again.
                helper.setVisible(R.id.ll_advanced_cus, false);
                helper.setVisible(R.id.ll_drawer_cus, false);
            } else {
                helper.setVisible(R.id.ll_advanced_cus, true);
                helper.setVisible(R.id.ll_drawer_cus, true);
            }
            helper.setText(R.id.tv_tagTitle, item.getTagName());


            final TagFlowLayout tagFlowLayout = helper.getView(R.id.cust_low_costomize_source_area);
            tagFlowLayout.setMaxSelectCount(item.getTagValues().size());
            // Kept so resetTag unchecks every row's tags, whatever positions they share.
            if (!cusTagFlowLayoutList.contains(tagFlowLayout)) {
                cusTagFlowLayoutList.add(tagFlowLayout);
            }
            // A recycled row may still read "收起"; getView reads this text, so it is reset first.
            helper.setText(R.id.tv_drawer_cus, "更多");
            //监听标签的选择
            tagFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                @Override
                public void onSelected(Set<Integer> selectPosSet) {
                    LogUtils.e(".....onSelected......");

                }
            });

            // A new adapter per bind; it hides positions above 2 while this row's drawer label
            // reads 更多, so expansion is decided per row and not from isCusShow.
            TagAdapter<String> adapter = new TagAdapter<String>(item.getTagValues()) {
                @Override
                public View getView(FlowLayout parent, final int position, final String bean) {
                    TextView tv = (TextView) LayoutInflater.from(mContext).inflate(
                            R.layout.item_tv_tag_customize_select,
                            tagFlowLayout, false);
                    tv.setText(bean);

                    //大于3的集合个数是需要隐藏起来的，未展开时隐藏
                    if (position > 2) {
                        if ("更多".equals(((TextView) helper.getView(R.id.tv_drawer_cus)).getText().toString())) {
                            tv.setVisibility(View.GONE);
                        } else {
                            tv.setVisibility(View.VISIBLE);
                        }
                    }
                    //恢复选中状态
                    parent.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            //cusList集合中包括当前的bean则设为选中
                            if (cusList.contains(bean)) {
                                // Restores checks from cusList after a rebuild; since the match is
                                // by value, the same text in two rows is re-checked in both.
                                TagView childAt = (TagView) tagFlowLayout.getChildAt(position);
                                childAt.setChecked(true);
                            }

                        }
                    }, 20);
                    return tv;
                }
            };
            // Stored as the label's tag so the drawer click below finds the adapter of this row's
            // latest bind.
            helper.getView(R.id.tv_drawer_cus).setTag(adapter);
            tagFlowLayout.setAdapter(adapter);


            tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    TagView tagView = (TagView) tagFlowLayout.getChildAt(position);
                    if (tagView.isChecked()) {
                        cusList.add(item.getTagValues().get(position));
                        // The TagView itself is stored, not the clicked view, so this map's views
                        // can be unchecked directly.
                        selectedCusTagList.put(position, tagView);
                    } else {
                        cusList.remove(item.getTagValues().get(position));
                        selectedCusTagList.remove(position);
                    }
                    return true;
                }
            });


            //大于三个隐藏
            if (item.getTagValues().size() > 3) {
                // Only groups of more than three values get a drawer; for example, 4 values show
                // three and keep one behind it.
                helper.setVisible(R.id.ll_drawer_cus, true);
                helper.setText(R.id.tv_drawer_cus, "更多");
                helper.setImageResource(R.id.iv_drawer_cus, R.drawable.ic_drawer_more);
            } else {
                helper.setVisible(R.id.ll_drawer_cus, false);
            }


            helper.getView(R.id.ll_drawer_cus).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TagAdapter tagAdapter = (TagAdapter) helper.getView(R.id.tv_drawer_cus).getTag();

                    // The decision comes from this row's label, and the label is changed before
                    // notifyDataChanged because the adapter's getView reads it.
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


    /**
     * Callbacks to the owner: hideAdvancedWindow on every dismissal, resetDataAdvanced before the
     * tags are cleared, and filterCustomer before the popup closes on confirm.
     */
    public interface AdvancedScreeningListener {
        void hideAdvancedWindow();

        void resetDataAdvanced();

        void filterCustomer();
    }
}
