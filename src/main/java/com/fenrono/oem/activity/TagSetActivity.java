/*
 * Lets the user pick custom tags for one customer and save them. initView reads the customer's
 * current tag names and id from the Intent and preselects those names. It then requests all tag
 * groups and turns each group into a TagBean (the group name plus its tag names), which is
 * appended to values, the list behind the RecyclerView adapter. Each row shows one group's tags in
 * a TagFlowLayout, and tapping a tag adds or removes its name in selectTags, the set shared by the
 * rows and the save handler. The confirm text joins selectTags with ';' and sends it with custId;
 * on success it posts a TagSetSuccessEvent and closes the screen.
 */
package com.fenrono.oem.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.fenrono.oem.R;
import com.fenrono.oem.base.BaseActivity;
import com.fenrono.oem.event.TagSetSuccessEvent;
import com.fenrono.oem.http.MyHttpClient;
import com.fenrono.oem.http.MyHttpResult;
import com.fenrono.oem.model.SuccessData;
import com.fenrono.oem.model.TagBean;
import com.fenrono.oem.model.TagSetBean;
import com.fenrono.oem.util.LogUtils;
import com.fenrono.oem.util.ToastUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zhy.view.flowlayout.TagView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class TagSetActivity extends BaseActivity {


    @Bind(R.id.back_img)
    ImageView backImg;
    @Bind(R.id.titlename_tv)
    TextView titlenameTv;
    @Bind(R.id.group_query_img)
    ImageView groupQueryImg;
    @Bind(R.id.title_right_quertv)
    TextView titleRightQuertv;
    @Bind(R.id.right_img)
    ImageView rightImg;
    @Bind(R.id.right_tv)
    TextView rightTv;
    @Bind(R.id.all_re_layout)
    RelativeLayout allReLayout;
    @Bind(R.id.tag_rv)
    RecyclerView tagRv;

    private List<TagSetBean.DataBean> tagListBean;
    /**
     * Adapter data with one TagBean per server group. It is filled in place by the subscriber in
     * initView.
     */
    private List<TagBean> values = new ArrayList<>();

    /**
     * Tag names the customer already has. It is null when the Intent has no such extra.
     */
    private ArrayList<String> customTagList;
    /**
     * True only when customTagList has at least one entry.
     */
    private boolean hasTag = false;
    /**
     * Is -1 when the Intent has no custId, and is sent as is in both the save request and the
     * success event.
     */
    private int custId;
    private TagSelectAdapter tagSelectAdapter;

    /**
     * Names of the chosen tags across all groups. The name is the key, so a name shown in two
     * groups is checked in both, and unchecking it in one removes it for both.
     */
    private Set<String> selectTags = new HashSet<>();

    @Override
    public void initView() {
        setContentView(R.layout.activity_tag_set_layout);
        ButterKnife.bind(this);
        titlenameTv.setText("修改标签");
        // The right-hand text is shown as the confirm button, which onViewClicked handles.
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setText("确定");
        rightImg.setVisibility(View.GONE);
        SetStatusBarColor(R.color.selectedcolor);

        customTagList = getIntent().getStringArrayListExtra("customTagList");
        custId = getIntent().getIntExtra("custId", -1);

        // Seeds the selection with the existing tags, so saving without changes sends them back. A
        // name that no group shows stays in the set, because no tag view can uncheck it.
        if ((customTagList != null) && (customTagList.size() > 0)) {
            hasTag = true;
            selectTags.addAll(customTagList);
        }
        // The adapter is attached at the end of initView over the same values list. This callback
        // fills that list in place, and doOnComplete then refreshes the adapter.
        MyHttpClient.getAutoDefineTag(new MyHttpResult() {
            @Override
            public void resultOk(String json, int type) {
                LogUtils.e("获取自定义标签" + json);
                TagSetBean tagSetBean = new Gson().fromJson(json, TagSetBean.class);

                // The chain subscribes on an io thread and delivers each TagBean, and the
                // completion, on the main thread, where values and the adapter are touched.
                Observable.just(tagSetBean)
                        .flatMap(new Function<TagSetBean, ObservableSource<TagSetBean.DataBean>>() {
                            @Override
                            public ObservableSource<TagSetBean.DataBean> apply(TagSetBean tagSetBean) throws Exception {
                                // A null body, a non-200 code or missing data ends the stream with
                                // no items. doOnComplete still fires, so the adapter refreshes
                                // with no rows.
                                if ((tagSetBean == null) || (tagSetBean.getCode() != 200) || (tagSetBean.getData() == null))
                                    return Observable.empty();
                                tagListBean = tagSetBean.getData();
                                return Observable.fromIterable(tagListBean);
                            }
                        })
                        .flatMap(new Function<TagSetBean.DataBean, ObservableSource<TagBean>>() {
                            @Override
                            public ObservableSource<TagBean> apply(TagSetBean.DataBean dataBean) throws Exception {
                                final TagBean bean = new TagBean();
                                bean.setTagName(dataBean.getGroupName());
                                Observable<TagBean> result;
                                // A group with a null or empty tag list becomes a TagBean with an
                                // empty name list, and that row hides its contents.
                                if ((dataBean.getTagVoList() == null) || (dataBean.getTagVoList().size() == 0)) {
                                    bean.setTagValues(new ArrayList<String>());
                                    result = Observable.just(bean);
                                } else {
                                    // zip pairs the single bean with the single tag list and fills
                                    // the bean with the names of the non-null entries. For
                                    // example, three entries of which one is null give two names.
                                    result = Observable.zip(Observable.just(bean), Observable.just(dataBean.getTagVoList()), new BiFunction<TagBean, List<TagSetBean.DataBean.TagVoListBean>, TagBean>() {
                                        @Override
                                        public TagBean apply(TagBean tagBean, List<TagSetBean.DataBean.TagVoListBean> tagVoList) throws Exception {
                                            List<String> names = new ArrayList<String>();
                                            for (TagSetBean.DataBean.TagVoListBean voListBean : tagVoList) {
                                                if (voListBean == null) continue;
                                                names.add(voListBean.getTagName());
                                            }
                                            tagBean.setTagValues(names);
                                            return tagBean;
                                        }
                                    });
                                }
                                return result;
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnComplete(new Action() {
                            // Runs after the subscriber has added every TagBean, so one
                            // notifyDataSetChanged shows all the groups.
                            @Override
                            public void run() throws Exception {

                                LogUtils.e("刷新界面.................");
                                tagSelectAdapter.notifyDataSetChanged();
                            }
                        })
                        .subscribe(new Consumer<TagBean>() {
                            @Override
                            public void accept(TagBean tagBean) throws Exception {
                                LogUtils.e("添加tagBean::: " + tagBean.getTagName());
                                // values is the adapter's own list, so this changes adapter data.
                                // The adapter is only told about it in doOnComplete.
                                values.add(tagBean);
                            }
                        });

            }

            // A failed request leaves values empty and shows no message.
            @Override
            public void failed(Exception e, int type) {

            }
        }, 0);
        tagRv.setLayoutManager(new LinearLayoutManager(this));
        tagRv.setAdapter(tagSelectAdapter = new TagSelectAdapter(R.layout.item_period_tag, values));
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }


    /**
     * Binds one group per row: a title and a TagFlowLayout of its tag names. The check state lives
     * in selectTags rather than in the row, so a rebound row rebuilds it from the set.
     */
    class TagSelectAdapter extends BaseQuickAdapter<TagBean, BaseViewHolder> {

        public TagSelectAdapter(int layoutResId, List<TagBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final TagBean item) {
            // A group with no tags hides both its title and its flow layout, which leaves an empty
            // row.
            if (item.getTagValues().size() == 0) {
                helper.setVisible(R.id.tv_tagTitle, false);
                helper.setVisible(R.id.cust_low_source_period_area, false);
            } else {
                helper.setVisible(R.id.tv_tagTitle, true);
                helper.setVisible(R.id.cust_low_source_period_area, true);
            }
            helper.setText(R.id.tv_tagTitle, item.getTagName());

            final TagFlowLayout tagFlowLayout = helper.getView(R.id.cust_low_source_period_area);
            final int size = item.getTagValues().size();
            // Allows every tag in the group to be checked at the same time.
            tagFlowLayout.setMaxSelectCount(item.getTagValues().size());
            tagFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                @Override
                public void onSelected(Set<Integer> selectPosSet) {
                    LogUtils.e(".....onSelected......");
                }
            });
            // A new TagAdapter is set on every bind, rebuilding the tag views from this item's
            // names.
            tagFlowLayout.setAdapter(new TagAdapter<String>(item.getTagValues()) {
                @Override
                public View getView(FlowLayout parent, int position, String bean) {
                    // Inflated against tagFlowLayout without attaching, so it takes the flow
                    // layout's layout params and the library adds the view itself.
                    TextView tagTv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_tv_tag_customize_select, tagFlowLayout, false);
                    tagTv.setText(bean);
                    return tagTv;
                }
            });
            tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // The flow layout has already toggled the tag when this listener runs, so
                    // isChecked is the new state: checked adds the name and unchecked removes it.
                    TagView periodTag = (TagView) tagFlowLayout.getChildAt(position);
                    if (periodTag.isChecked()) {
                        selectTags.add(item.getTagValues().get(position));
                    } else {
                        selectTags.remove(item.getTagValues().get(position));
                    }
                    return true;
                }
            });

            // Marks the layout with the item it now shows, so the delayed task can tell whether
            // the row has since been rebound.
            tagFlowLayout.setTag(R.id.cust_low_source_period_area, item);
            //延迟勾选客户已有的标签
            tagFlowLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // If the row was rebound to another group within the 200 ms, this task returns
                    // instead of checking that group's tags by this group's indices.
                    if (tagFlowLayout.getTag(R.id.cust_low_source_period_area) != item) return;
                    // Child index i is the view for tag i. size was captured at bind time, and
                    // every tag whose name is in selectTags is checked.
                    for (int i = 0; i < size; i++) {
                        String tagName = item.getTagValues().get(i);
                        if (selectTags.contains(tagName)) {
                            TagView tagView = (TagView) tagFlowLayout.getChildAt(i);
                            tagView.setChecked(true);
                        }
                    }
                }
            }, 200);
        }
    }

    @OnClick({R.id.back_img, R.id.right_tv})
    public void onViewClicked(View view) {

        // Both bound views reach this handler, and only their ids tell them apart.
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.right_tv:
                String tagName ="";
                // Joins the names with ';' in HashSet iteration order, not screen order. For
                // example, a and b give "a;b;" before trimming.
                for (String selectTag : selectTags) {
                    LogUtils.e(".......select str === " + selectTag);
                    tagName+=(selectTag+";");
                }
                // Strips the trailing ';'. The guard keeps substring from running when nothing was
                // appended, where length()-1 would be -1 and throw.
                if(!TextUtils.isEmpty(tagName)){
                    tagName = tagName.substring(0,tagName.length()-1);
                }

                // Code 200 shows the success string, posts selectTags and custId over EventBus and
                // closes the screen. Any other code shows the server's message and keeps the
                // screen open.
                MyHttpClient.saveAutoDefineTag(new MyHttpResult() {
                    @Override
                    public void resultOk(String json, int type) {
                        LogUtils.e("str json == " + json);
                        SuccessData successData = new Gson().fromJson(json, SuccessData.class);
                        if (successData.getCode() != 200) {
                            ToastUtil.showToast(TagSetActivity.this, successData.getMsg());
                            return;
                        }
                        ToastUtil.showToast(TagSetActivity.this,getString(R.string.auto_tag_save_success));
                        EventBus.getDefault().post(new TagSetSuccessEvent(selectTags,custId));
                        finish();
                    }

                    @Override
                    public void failed(Exception e, int type) {
                        // A failed request shows a fixed error toast and keeps the screen open, so
                        // the user can press confirm again.
                        ToastUtil.showToast(TagSetActivity.this, "保存失败");
                    }
                }, tagName, custId, 1);
                break;
        }
    }
}
