/*
 * The constructor builds the view tree once: a white rounded card with title, description, a
 * divider and a row of two equal buttons. The setters then only change text, color and visibility
 * on those views. Which buttons show is worked out in one place, updateButtons, from two flags the
 * button setters keep. Each button's click listener carries a fixed confirm flag into
 * onButtonClick, which subclasses can override to change what the listener hears. onStart sets the
 * window width each time the dialog starts.
 */
package com.drasavio.futures.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Centred dialog built in code: a title, a description and up to two buttons side by side, the
 * negative (cancel) one on the left. A button shows only once its text is set; with neither set
 * a "确定" button is shown. A click closes the dialog, then reports to the listener whether the
 * positive button was clicked. Setters return the dialog for chaining.
 */
public class ConfirmDialog extends Dialog {

    /**
     * confirm is true for the positive button and false for the negative one.
     */
    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }

    private final OnCloseListener listener;
    private final TextView tvTitle;
    private final TextView tvDesc;
    private final TextView btnNegative;
    private final TextView btnPositive;
    private final View buttonDivider;
    /**
     * Set only by the button setters: true for non-empty text, so passing null or "" clears them.
     */
    private boolean positiveSet;
    private boolean negativeSet;

    public ConfirmDialog(Context context, int themeResId, OnCloseListener listener) {
        super(context, themeResId);
        this.listener = listener;
        // Window features must be requested before setContentView adds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(8));
        root.setBackground(background);

        tvTitle = newText(context, 17, Color.parseColor("#333333"));
        tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        tvTitle.setPadding(dp(20), dp(20), dp(20), 0);
        // Hidden until setTitle gets non-empty text.
        tvTitle.setVisibility(View.GONE);
        root.addView(tvTitle);

        tvDesc = newText(context, 15, Color.parseColor("#666666"));
        tvDesc.setPadding(dp(20), dp(16), dp(20), dp(20));
        root.addView(tvDesc);

        // A height of 1 here is one pixel, not 1dp.
        root.addView(newLine(context), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        btnNegative = newButton(context, Color.parseColor("#999999"), false);
        buttonDivider = newLine(context);
        btnPositive = newButton(context, Color.parseColor("#3399FF"), true);
        // Zero width with weight 1 splits the row evenly between visible buttons; a GONE button
        // leaves the other the whole row.
        buttons.addView(btnNegative, new LinearLayout.LayoutParams(0, dp(48), 1));
        buttons.addView(buttonDivider, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        buttons.addView(btnPositive, new LinearLayout.LayoutParams(0, dp(48), 1));
        root.addView(buttons);

        setContentView(root);
        if (getWindow() != null) {
            // Without a transparent window background, the window's own background would show
            // around the card's rounded corners.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Both flags start false, so the dialog first shows only the positive button with the
        // default text.
        updateButtons();
    }

    public ConfirmDialog setTitle(String title) {
        tvTitle.setText(title);
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        return this;
    }

    public ConfirmDialog setDesc(String desc) {
        tvDesc.setText(desc);
        return this;
    }

    public ConfirmDialog setPositiveButton(String text) {
        btnPositive.setText(text);
        // Empty text counts as unset: with a negative button set, the positive one is then hidden
        // again.
        positiveSet = !TextUtils.isEmpty(text);
        updateButtons();
        return this;
    }

    public ConfirmDialog setNegativeButton(String text) {
        btnNegative.setText(text);
        negativeSet = !TextUtils.isEmpty(text);
        updateButtons();
        return this;
    }

    /**
     * A color string such as "#3399FF"; an empty or unreadable one keeps the current color.
     */
    public ConfirmDialog setPosColor(String color) {
        setColor(btnPositive, color);
        return this;
    }

    /**
     * A color string such as "#999999"; an empty or unreadable one keeps the current color.
     */
    public ConfirmDialog setNegColor(String color) {
        setColor(btnNegative, color);
        return this;
    }

    /**
     * Runs for a click on either button. Subclasses may narrow when the listener hears of it.
     */
    protected void onButtonClick(boolean confirm) {
        // The dialog is already dismissed when the listener runs.
        dismiss();
        if (listener != null) {
            listener.onClick(this, confirm);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (getWindow() != null) {
            // 80% of the screen width in pixels, e.g. 1080 gives 864.
            int width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8f);
            getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private void updateButtons() {
        boolean hasNegative = negativeSet;
        // Positive shows when set, or as a fallback when no negative is set: neither set gives
        // positive alone, only negative gives negative alone, and both give both with the divider.
        boolean hasPositive = positiveSet || !negativeSet;
        if (!positiveSet) {
            btnPositive.setText("确定");
        }
        btnNegative.setVisibility(hasNegative ? View.VISIBLE : View.GONE);
        btnPositive.setVisibility(hasPositive ? View.VISIBLE : View.GONE);
        buttonDivider.setVisibility(hasNegative && hasPositive ? View.VISIBLE : View.GONE);
    }

    private static void setColor(TextView view, String color) {
        if (TextUtils.isEmpty(color)) {
            return;
        }
        try {
            // Color.parseColor throws IllegalArgumentException for strings it cannot read, caught
            // below.
            view.setTextColor(Color.parseColor(color));
        } catch (IllegalArgumentException e) {
            // Keeps the current color.
        }
    }

    private TextView newText(Context context, int sp, int color) {
        TextView view = new TextView(context);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    private TextView newButton(Context context, int color, final boolean confirm) {
        TextView button = newText(context, 16, color);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonClick(confirm);
            }
        });
        return button;
    }

    private View newLine(Context context) {
        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#E5E5E5"));
        return line;
    }

    private int dp(float dp) {
        // Converts dp to pixels and truncates, e.g. 8dp at density 2.0 gives 16.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext().getResources().getDisplayMetrics());
    }
}
