package com.drasavio.futures.widgets.dialog;

import android.content.Context;

/**
 * Contact dialog of the home page: a ConfirmDialog whose positive button (e.g. "QQ咨询") reports
 * true and negative button (e.g. "拨打电话") false. Setters return a JoinDialog for chaining.
 */
public class JoinDialog extends ConfirmDialog {

    public JoinDialog(Context context, int themeResId, OnCloseListener listener) {
        super(context, themeResId, listener);
    }

    @Override
    public JoinDialog setTitle(String title) {
        super.setTitle(title);
        return this;
    }

    @Override
    public JoinDialog setDesc(String desc) {
        super.setDesc(desc);
        return this;
    }

    @Override
    public JoinDialog setPositiveButton(String text) {
        super.setPositiveButton(text);
        return this;
    }

    @Override
    public JoinDialog setNegativeButton(String text) {
        super.setNegativeButton(text);
        return this;
    }
}
