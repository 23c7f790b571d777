package com.fenrono.oem.messagefragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenrono.oem.R;
import com.fenrono.oem.base.BaseFragment;

/**
 * 消息中心的"通知"页。通知没有列表接口，这里只显示暂无通知。
 */
public class MessageNoticeFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_nodata, container, false);
        ((TextView) view.findViewById(R.id.tv_toast)).setText("暂无通知");
        return view;
    }
}
