/*
 * The constructor builds the whole view once: the image stretched to the content width with its
 * aspect ratio kept, and a 32dp circular close button 20dp below it that dismisses the dialog.
 * Content comes later through setDes, which passes the first non-empty URL among the fields to
 * Glide. setCanceleButton ties the close button's visibility to the dialog's cancelable flag, and
 * onStart sizes the window.
 */
package com.drasavio.futures.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;

/**
 * Picture pop-up built in code: one image, 80% of the screen wide, with a round close button
 * under it. The image URL is read from the "img" field of the content (or "image", "icon",
 * "url").
 */
public class ImageDialog extends Dialog {
    /**
     * Checked in this order; the first key with a non-empty value wins, so "img" beats "url" when
     * both are present.
     */
    private static final String[] IMAGE_KEYS = {"img", "image", "icon", "url"};

    private final ImageView ivImage;
    private final TextView btnClose;

    public ImageDialog(Context context, int themeResId) {
        super(context, themeResId);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);

        ivImage = new ImageView(context);
        // With WRAP_CONTENT height, adjustViewBounds lets the view take the height of the scaled
        // picture.
        ivImage.setAdjustViewBounds(true);
        ivImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        root.addView(ivImage, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        btnClose = new TextView(context);
        btnClose.setText("✕");
        btnClose.setTextColor(Color.WHITE);
        btnClose.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        btnClose.setGravity(Gravity.CENTER);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        // Only a 1dp white outline; the circle itself has no fill.
        circle.setStroke(dp(1), Color.WHITE);
        btnClose.setBackground(circle);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        LinearLayout.LayoutParams closeParams = new LinearLayout.LayoutParams(dp(32), dp(32));
        closeParams.topMargin = dp(20);
        root.addView(btnClose, closeParams);

        setContentView(root);
        if (getWindow() != null) {
            // Transparent window background, so only the image and close button show.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * Shows the close button and lets the back key close the dialog only when cancelable.
     */
    public void setCanceleButton(boolean cancelable) {
        btnClose.setVisibility(cancelable ? View.VISIBLE : View.GONE);
        // The same flag drives cancelling by the back key or an outside touch, so with the button
        // hidden the dialog closes only through dismiss in code.
        setCancelable(cancelable);
    }

    /**
     * Loads the content's image; a null content or one without an image URL shows nothing.
     */
    public void setDes(JSONObject object) {
        if (object == null) {
            return;
        }
        for (String key : IMAGE_KEYS) {
            // Absent or empty values fall through to the next key; if none has a URL, nothing is
            // loaded.
            String url = object.getString(key);
            if (!TextUtils.isEmpty(url)) {
                Glide.with(getContext()).load(url).into(ivImage);
                return;
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (getWindow() != null) {
            // Width is reapplied on every start, 80% of the screen width in pixels.
            int width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8f);
            getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext().getResources().getDisplayMetrics());
    }
}
