package com.drasavio.futures.widgets.dialog;

import android.content.Context;

/**
 * Asks before the account is deregistered. Its texts are fixed; only the confirm button reaches
 * the listener (with confirm true), cancelling just closes the dialog.
 */
public class UnRegDialog extends ConfirmDialog {

    public UnRegDialog(Context context, int themeResId, OnCloseListener listener) {
        super(context, themeResId, listener);
        setTitle("注销账号");
        setDesc("注销后账号将无法登录，账号下的数据也将一并清除，且不可恢复。确定要注销吗？");
        setNegativeButton("取消");
        setPositiveButton("确认注销");
        setPosColor("#FF4444");
    }

    @Override
    protected void onButtonClick(boolean confirm) {
        if (confirm) {
            super.onButtonClick(true);
        } else {
            dismiss();
        }
    }
}
