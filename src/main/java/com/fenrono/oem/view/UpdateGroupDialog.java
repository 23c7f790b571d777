package com.fenrono.oem.view;

import android.content.Context;
import android.view.View;

import com.fenrono.oem.R;

/**
 * 修改群组名：点确定回调 confirmMethod(输入内容)（为空时不关闭），点取消回调 cancel() 并关闭
 */
public class UpdateGroupDialog extends CreateGroupDialog {

    public interface ConfirmListener extends CreateGroupDialog.ConfirmListener {
        void cancel();
    }

    public UpdateGroupDialog(Context context) {
        super(context, "修改群组名称", "请输入新的群组名称");
    }

    public void setListener(final ConfirmListener listener) {
        super.setListener(listener);
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.cancel();
                }
                dismiss();
            }
        });
    }
}
