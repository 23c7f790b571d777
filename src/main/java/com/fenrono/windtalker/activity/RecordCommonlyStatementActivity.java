package com.fenrono.windtalker.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen showing a fixed list of common phrases. The back image closes it, and the right-hand
 * title controls are hidden.
 */
public class RecordCommonlyStatementActivity extends BaseActivity {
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
    @Bind(R.id.statement_rl)
    RecyclerView statementRl;

    private BaseQuickAdapter adapter;
    /**
     * This list object is handed to the adapter in initData, so the rows come from whatever it
     * holds at that point.
     */
    private List<String> statementList = new ArrayList<>();
    @Override
    public void initView() {
        setContentView(R.layout.activity_commonly_statement);
        // Must follow setContentView, because binding looks the views up in the layout just set.
        ButterKnife.bind(this);

        titlenameTv.setText("常用语");
        rightTv.setVisibility(View.GONE);
        rightImg.setVisibility(View.GONE);
        SetStatusBarColor(R.color.selectedcolor);

        // Adds ten placeholder rows, "提示说明0" through "提示说明9".
        for (int i = 0; i < 10; i++) {
            statementList.add("提示说明" + i);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        statementRl.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.record_statement_item, statementList) {

            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.statement_tv, item);

            }
        };
        statementRl.setAdapter(adapter);
    }


    @OnClick(R.id.back_img)
    public void onViewClicked() {
        finish();
    }
}
