/*
 * Lets the user pick custom tags for one customer and save them. initView reads the customer's
 * current tag names and id from the intent, seeds selectTags with them, and fetches the tag
 * groups. The response is turned on an IO thread into one TagBean per group (group name plus tag
 * names); each is appended to values on the main thread, and the adapter is refreshed once the
 * stream completes. Each group row shows a TagFlowLayout whose clicks add or remove names in the
 * shared selectTags set, and a delayed pass checks tags whose names are already in it. Confirm
 * joins the set with semicolons, saves it, and on success posts a TagSetSuccessEvent with the set
 * and customer id before closing.
 */
package com.fenrono.windtalker.activity;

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
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.base.BaseActivity;
import com.fenrono.windtalker.event.TagSetSuccessEvent;
import com.fenrono.windtalker.http.MyHttpClient;
import com.fenrono.windtalker.http.MyHttpResult;
import com.fenrono.windtalker.model.SuccessData;
import com.fenrono.windtalker.model.TagBean;
import com.fenrono.windtalker.model.TagSetBean;
import com.fenrono.windtalker.util.LogUtils;
import com.fenrono.windtalker.util.ToastUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zhy.view.flowlayout.TagView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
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

/**
 * Describe：自定义标签选择
 */

public class TagSetActivity extends BaseActivity {
    @Bind(R.id.back_img)
    ImageView backImg;
    @Bind(R.id.titlename_tv)
    TextView titlenameTv;
    @Bind(R.id.group_query_img)
    ImageView groupQueryImg;
    @Bind(R.id.title_right_quertv)
    TextView titleRightQuertv;
    @Bind(R.id.tag_rv)
    RecyclerView tagRv;
    @Bind(R.id.right_img)
    ImageView rightImg;
    @Bind(R.id.right_tv)
    TextView rightTv;
    @Bind(R.id.all_re_layout)
    RelativeLayout allReLayout;

    /**
     * Assigned inside the IO-thread stream from the response data and read only there.
     */
    private List<TagSetBean.DataBean> tagListBean;
    /**
     * The adapter's backing list. Rows are added on the main thread without a notify, and the
     * display updates when the stream completes.
     */
    private List<TagBean> values = new ArrayList<>();
    private TagSelectAdapter tagSelectAdapter;
    /**
     * True only when the intent supplied a non-empty tag list.
     */
    private boolean hasTag = false;
    /**
     * Holds tag names, not positions, so a name offered in two groups is one entry: checking it in
     * either group adds it, and unchecking it in either removes it.
     */
    private Set<String> selectTags = new HashSet<>();
    private ArrayList<String> customTagList;

    private int custId;

    @Override
    public void initView() {
        setContentView(R.layout.activity_tag_set_layout);
        ButterKnife.bind(this);
        titlenameTv.setText("修改标签");
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setText("确定");
        rightImg.setVisibility(View.GONE);

        SetStatusBarColor(R.color.selectedcolor);

        customTagList = getIntent().getStringArrayListExtra("customTagList");
        // Defaults to -1 when the extra is missing, and that value is then sent with the save and
        // the event.
        custId = getIntent().getIntExtra("custId", -1);
        if (customTagList != null && customTagList.size() > 0) {
            hasTag = true;
            // Names from the intent stay in the set even if no group offers them, because only
            // onTagClick removes names, so they are saved again on confirm.
            selectTags.addAll(customTagList);
        }

        // Its results reach values and tagSelectAdapter through the main-thread scheduler, so they
        // run after initView returns and the adapter has been created below.
        MyHttpClient.getAutoDefineTag(new MyHttpResult() {
            @Override
            public void resultOk(String jsonbody, int what) {
                LogUtils.e("获取自定义标签" + jsonbody);
                TagSetBean tagSetBean = new Gson().fromJson(jsonbody, TagSetBean.class);
                Observable.just(tagSetBean).flatMap(new Function<TagSetBean, ObservableSource<TagSetBean.DataBean>>() {
                    @Override
                    public ObservableSource<TagSetBean.DataBean> apply(@NonNull TagSetBean tagSetBean) throws Exception {
                        // Gson gives null for an empty body; the null check and any non-200 code
                        // both yield an empty stream, so nothing is added, but doOnComplete still
                        // refreshes.
                        if (tagSetBean != null && tagSetBean.getCode() == 200) {
                            tagListBean = tagSetBean.getData();
                            return Observable.fromIterable(tagListBean);
                        }
                        return Observable.empty();
                    }
                }).flatMap(new Function<TagSetBean.DataBean, ObservableSource<TagBean>>() {
                    @Override
                    public ObservableSource<TagBean> apply(@NonNull TagSetBean.DataBean dataBean) throws Exception {
                        TagBean tagBean = new TagBean();
                        tagBean.setTagName(dataBean.getGroupName());
                        // A group without tags still produces a TagBean with an empty list, and
                        // convert hides that row.
                        if (dataBean.getTagVoList() != null && dataBean.getTagVoList().size() != 0) {
                            // Zipping two single-item sources emits exactly one TagBean, filled
                            // with the non-null tag names. Since every inner source emits
                            // synchronously, groups arrive in server order.
                            return Observable.zip(Observable.just(tagBean), Observable.just(dataBean.getTagVoList()), new BiFunction<TagBean, List<TagSetBean.DataBean.TagVoListBean>, TagBean>() {
                                @Override
                                public TagBean apply(@NonNull TagBean tagBean, @NonNull List<TagSetBean.DataBean.TagVoListBean> tagVoListBeans) throws Exception {
                                    List<String> tagValues = new ArrayList<String>();
                                    for (TagSetBean.DataBean.TagVoListBean tagVo : tagVoListBeans) {
                                        if (tagVo != null) {
                                            tagValues.add(tagVo.getTagName());
                                        }
                                    }
                                    tagBean.setTagValues(tagValues);
                                    return tagBean;
                                }
                            });
                        } else {
                            tagBean.setTagValues(new ArrayList<String>());
                            return Observable.just(tagBean);
                        }
                    }
                }).subscribeOn(Schedulers.io())        //在子线程中转换数据
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnComplete(new Action() {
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
                                values.add(tagBean);
                            }
                        });

            }

            @Override
            public void failed(Exception e, int what) {

            }
        }, 0);

        tagRv.setLayoutManager(new LinearLayoutManager(this));
        tagSelectAdapter = new TagSelectAdapter(R.layout.item_period_tag, values);
        tagRv.setAdapter(tagSelectAdapter);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @OnClick({R.id.back_img, R.id.right_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.right_tv:
                // Example: a set of {A, B} builds "A;B;", which is trimmed to "A;B". HashSet order
                // is not fixed, so the names may be sent in any order. An empty set sends an empty
                // string.
                String str = "";
                for (String select : selectTags) {
                    LogUtils.e(".......select str === " + select);
                    str += select + ";";
                }
                // Guarded because substring on an empty string would use end index -1 and throw.
                if (!TextUtils.isEmpty(str))
                    str = str.substring(0, str.length() - 1);
                MyHttpClient.saveAutoDefineTag(new MyHttpResult() {
                    @Override
                    public void resultOk(String jsonbody, int what) {
                        LogUtils.e("str json == " + jsonbody);
                        SuccessData successData = new Gson().fromJson(jsonbody, SuccessData.class);
                        // A non-200 reply shows the server's message and keeps the screen open so
                        // the user can retry.
                        if (successData.getCode() != 200) {
                            ToastUtil.showToast(TagSetActivity.this, successData.getMsg());
                            return;
                        }
                        ToastUtil.showToast(TagSetActivity.this, getString(R.string.auto_tag_save_success));
                        //发送标签更改事件
                        EventBus.getDefault().post(new TagSetSuccessEvent(selectTags,custId));
                        finish();
                    }

                    @Override
                    public void failed(Exception e, int what) {
                        // Stays open after a failure; the selection is kept.
                        ToastUtil.showToast(TagSetActivity.this, "保存失败");
                    }
                }, str, custId, 1);
                break;
        }
    }

    /**
     * Inner, non-static class so its listeners can read and change the activity's selectTags.
     */
    class TagSelectAdapter extends BaseQuickAdapter<TagBean, BaseViewHolder> {

        public TagSelectAdapter(int layout, List<TagBean> mdata) {
            super(layout, mdata);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final TagBean item) {
            // Both branches are needed because rows are recycled, and a hidden row would otherwise
            // stay hidden for a group that has tags.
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

            // The limit equals the group's tag count, so a group of 5 tags allows all 5 to be
            // checked at once.
            tagFlowLayout.setMaxSelectCount(item.getTagValues().size());
            tagFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                @Override
                public void onSelected(Set<Integer> selectPosSet) {
                    LogUtils.e(".....onSelected......");

                }
            });
            tagFlowLayout.setAdapter(new TagAdapter<String>(item.getTagValues()) {
                @Override
                public View getView(FlowLayout parent, int position, String o) {
                    TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_tv_tag_customize_select,
                            tagFlowLayout, false);
                    tv.setText(o);
                    return tv;
                }
            });

            //点击标签时更新已选标签
            tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {

                    // The checked state of the clicked tag's view decides whether its name is
                    // added to or removed from selectTags.
                    TagView periodTag = (TagView) tagFlowLayout.getChildAt(position);

                    if (periodTag.isChecked()) {
                        selectTags.add(item.getTagValues().get(position));
                    } else {
                        selectTags.remove(item.getTagValues().get(position));
                    }

                    return true;
                }
            });
            // Records which group this layout now shows, so the delayed pass can detect that the
            // row was rebound to another group.
            tagFlowLayout.setTag(R.id.cust_low_source_period_area, item);
            //把已经配置好的标签选中
            tagFlowLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Stops if the row now shows another group, so that group's tags are not
                    // checked by mistake.
                    if (tagFlowLayout.getTag(R.id.cust_low_source_period_area) != item) return;
                    // size was captured when the row was bound, and it matches the item, which the
                    // check above ensures.
                    for (int i = 0; i < size; i++) {
                        String tagStr = item.getTagValues().get(i);
                        if (selectTags.contains(tagStr)) {
                            TagView periodTag = (TagView) tagFlowLayout.getChildAt(i);
                            // This only changes the view. The name is already in selectTags.
                            periodTag.setChecked(true);
                        }
                    }
                }
            }, 200);

        }
    }
}
