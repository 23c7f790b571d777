package com.fenrono.oem.view;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.fenrono.oem.R;

/**
 * 带输入框的对话框，链式调用同 AlarmDialog；getInputName() 取输入的内容。
 * 点任一按钮先回调再关闭。
 */
public class AlarmEditDialog extends AlarmDialog {
    private EditText etInput;

    public AlarmEditDialog(Context context) {
        super(context, R.layout.view_alarm_edit_dialog);
    }

    @Override
    public AlarmEditDialog builder() {
        super.builder();
        etInput = view.findViewById(R.id.et_input);
        return this;
    }

    @Override
    public AlarmEditDialog setTitle(String title) {
        super.setTitle(title);
        return this;
    }

    public AlarmEditDialog setHintMsg(String hint) {
        etInput.setHint(hint);
        return this;
    }

    /**
     * 输入框里的文字（去掉首尾空格）
     */
    public String getInputName() {
        return etInput.getText().toString().trim();
    }

    @Override
    public AlarmEditDialog setPositiveButton(String text, View.OnClickListener listener) {
        super.setPositiveButton(text, listener);
        return this;
    }

    @Override
    public AlarmEditDialog setNegativeButton(String text, View.OnClickListener listener) {
        super.setNegativeButton(text, listener);
        return this;
    }
}
