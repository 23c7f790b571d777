/*
 * Fills the push reminder list. Each row shows the remark and time, a read or unread label, and a
 * type label and icon chosen by the message type. Only one message type makes the row tappable.
 */
package com.fenrono.windtalker.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.model.MessageRemindData;

import java.util.List;

public class MessagRemindAdapter extends BaseQuickAdapter<MessageRemindData.DataBean.PushListBean.ListBean, BaseViewHolder> {


    public MessagRemindAdapter(int layoutResId, List<MessageRemindData.DataBean.PushListBean.ListBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, MessageRemindData.DataBean.PushListBean.ListBean item) {

        helper.setText(R.id.msg_content_tv, item.getMsgRemark())
                .setText(R.id.msg_time_tv, "" + item.getDisplayCreateTime());
        TextView msgtype = helper.getView(R.id.msg_type_tv);
        ImageView msgtype_img = helper.getView(R.id.msg_type_img);
        // Only 1 counts as read; any other value, including 0 or an unexpected code, shows the
        // unread label.
        if (item.getIsRead() == 1) {
            helper.setText(R.id.msg_isread_tv, "已读");
        } else {
            helper.setText(R.id.msg_isread_tv, "未读");
        }

        // Types other than 1 and 2 set neither label nor icon, so those views keep whatever a
        // previous binding of the recycled row set.
        if (item.getMsgType() == 1) {
            msgtype.setText("添加微信好友");
            msgtype_img.setImageResource(R.drawable.my_news_wechat);
        } else if (item.getMsgType() == 2) {
            msgtype.setText("客户回拨");
            msgtype_img.setImageResource(R.drawable.my_news_telephone);
            // Only type 2 rows register the row container for child clicks, so only that kind of
            // reminder reaches the screen's child click listener.
            helper.addOnClickListener(R.id.msg_rl);
        }

    }
}
