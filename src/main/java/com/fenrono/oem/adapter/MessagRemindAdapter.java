/*
 * Binds message reminders to list rows, showing the remark, the time, the read state and a type
 * label with an icon. Only callback-type reminders register the row for the adapter's item-child
 * click callback.
 */
package com.fenrono.oem.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrono.oem.R;
import com.fenrono.oem.model.MessageRemindData;

import java.util.List;

/**
 * 消息提醒
 */

public class MessagRemindAdapter extends BaseQuickAdapter<MessageRemindData.DataBean.PushListBean.ListBean, BaseViewHolder> {

    public MessagRemindAdapter(int layoutResId, List<MessageRemindData.DataBean.PushListBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageRemindData.DataBean.PushListBean.ListBean item) {
        helper.setText(R.id.msg_content_tv, item.getMsgRemark())
                .setText(R.id.msg_time_tv, "" + item.getDisplayCreateTime());
        //消息类型
        TextView msgtype = helper.getView(R.id.msg_type_tv);
        ImageView msgtype_img = helper.getView(R.id.msg_type_img);

        // Only 1 counts as read; 0 or any other value shows 未读.
        if (item.getIsRead() == 1) {
            helper.setText(R.id.msg_isread_tv, "已读");
        } else {
            helper.setText(R.id.msg_isread_tv, "未读");
        }
        // Type 1 is a friend-add request and type 2 a callback. Any other type sets neither label
        // nor icon, so a reused holder keeps what the previous row showed.
        if (item.getMsgType() == 1) {//微信
            msgtype.setText("添加微信好友");
            msgtype_img.setImageResource(R.drawable.my_news_wechat);

        } else if (item.getMsgType() == 2) {//电话

            msgtype.setText("客户回拨");
            msgtype_img.setImageResource(R.drawable.my_news_telephone);
            helper.addOnClickListener(R.id.msg_rl);
        }


    }


}
