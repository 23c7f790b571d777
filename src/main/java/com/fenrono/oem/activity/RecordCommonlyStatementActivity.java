/*
 * Shows a fixed screen of common phrases. initView inflates the layout, binds the views, sets the
 * title, hides the right-hand header controls and fills an in-memory list of phrases. initData
 * then attaches a vertical list adapter over that list. Tapping back closes the screen.
 */
package com.fenrono.oem.activity;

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
import com.fenrono.oem.R;
import com.fenrono.oem.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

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
    private List<String> statementList=new ArrayList<>();

    @Override
    public void initView() {
        setContentView(R.layout.activity_commonly_statement);
        // Binding must come after setContentView because ButterKnife looks the views up in the
        // inflated layout.
        ButterKnife.bind(this);
        titlenameTv.setText("常用语");
        rightTv.setVisibility(View.GONE);
        rightImg.setVisibility(View.GONE);

        SetStatusBarColor(R.color.selectedcolor);

        // Generates ten entries whose labels end in 0 through 9. No phrases are loaded from
        // anywhere else.
        for (int i=0;i<10;i++){
            statementList.add("提示说明"+i);
        }

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        statementRl.setLayoutManager(new LinearLayoutManager(this));
        // convert runs for each visible row and writes that row's string into statement_tv of the
        // item layout.
        statementRl.setAdapter(adapter=new BaseQuickAdapter<String, BaseViewHolder>(R.layout.record_statement_item,statementList) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.statement_tv,item);
            }
        });
    }




    @OnClick(R.id.back_img)
    public void onViewClicked() {
        finish();
    }
}
