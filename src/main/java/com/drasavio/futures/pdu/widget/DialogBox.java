/*
 * Opens one of two dialog kinds for an activity from a type string and a JSON description, and
 * records which kind was last opened in status so isShow can ask that dialog whether it is still
 * up. "simply" builds an AlertDialog from an inflated layout with optional icon, title, intro text
 * and close button, styled from the shared Style colours and font sizes; "image" hands the JSON to
 * an ImageDialog. Any other type, including "getcoupon", opens nothing and leaves status
 * unchanged.
 */
package com.drasavio.futures.pdu.widget;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.drasavio.futures.R;
import com.drasavio.futures.SkbApp;
import com.drasavio.futures.pdu.utils.Style;
import com.drasavio.futures.utils.ScreenUtils;
import com.drasavio.futures.widgets.dialog.ImageDialog;

public class DialogBox {
    private Activity activity;
    AlertDialog builder;
    ImageDialog imageDialog;
    /**
     * 弹窗状态
     * 0 为关闭状态，
     * 1 为一般状态，
     * 2 为图片弹窗状态
     */
    public int status = 0;

    public DialogBox(Activity activity) {
        this.activity = activity;
    }

    /**
     * @param cancelable 是否可以 取消
     * @param type       弹窗类型
     * @param object     弹窗内容
     */
    public void open(boolean cancelable, String type, JSONObject object) {
        switch (type) {
            case "simply":
                openSimpleDialog(object, cancelable);
                break;
            case "getcoupon":
                break;
            case "image":
                openImageDialog(object, cancelable);

                break;
        }

    }

    /**
     * Only the dialog matching status is queried; status 0 answers false without touching either
     * field, which stay null until their open method runs.
     */
    public boolean isShow() {
        if (status == 1) {
            return builder.isShowing();
        } else if (status == 2) {
            return imageDialog.isShowing();
        }
        return false;
    }

    /**
     * The cancelable flag drives both outside-touch cancelling and the ImageDialog's own cancel
     * button; status is set only after show.
     */
    private void openImageDialog(JSONObject object, boolean cancelable) {
        imageDialog = new ImageDialog(activity, R.style.bottom_dialog);
        imageDialog.setCanceledOnTouchOutside(cancelable);
        imageDialog.setCanceleButton(cancelable);
        imageDialog.setDes(object);
        imageDialog.show();
        status = 2;

    }

    private void openSimpleDialog(JSONObject parameter, boolean cancelable) {
        // A null description returns before anything is built, keeping the previous status.
        if (parameter == null) {
            return;
        }
        String icon = parameter.getString("icon");
        String title = parameter.getString("title");
        String intro = parameter.getString("intro");
        JSONArray btnjs = parameter.getJSONArray("btn");
        builder = new AlertDialog.Builder(activity, R.style.AlertDialogStyle)
                .create();

        View view = LayoutInflater.from(activity).inflate(R.layout.view_dialog_box, null);

        ImageView iv_icon = view.findViewById(R.id.iv_icon);
        TextView tv_title = view.findViewById(R.id.tv_title);
        final TextView tv_intro = view.findViewById(R.id.tv_intro);

        LinearLayout ll_btn_container = view.findViewById(R.id.ll_btn_container);

        ImageView iv_close = view.findViewById(R.id.iv_close);

        // Title and intro use the config's size entries 32 and 24 and the gray1 and gray2 colours,
        // which must already be filled by Style.reset.
        tv_title.setTextColor(Style.gray1);
        tv_title.setTextSize(SkbApp.style.fontsize(32, false));
        tv_intro.setTextColor(Style.gray2);
        tv_intro.setTextSize(SkbApp.style.fontsize(24, false));


        // The icon view is revealed only for a non-empty URL; otherwise it keeps its layout's
        // default visibility.
        if (!TextUtils.isEmpty(icon)) {
            iv_icon.setVisibility(View.VISIBLE);
            Glide.with(iv_icon.getContext())
                    .load(icon)
                    .into(iv_icon);
        }

        // Without cancelable the close icon keeps its layout default, and back presses and outside
        // taps are also disabled below.
        if (cancelable) {
            iv_close.setVisibility(View.VISIBLE);
            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    builder.dismiss();
                }
            });
        }

        tv_title.setText(title);

        tv_intro.setText(intro);

        // 简介高度超过屏幕三分之一时限制高度并允许滚动
        tv_intro.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed on its first call so the check runs once, after the intro text has been
                // measured, and the layout pass caused by the height change below does not
                // re-enter it.
                tv_intro.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int h = tv_intro.getMeasuredHeight();
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv_intro.getLayoutParams();
                Log.e("TAG", "open: " + h + "       " + ScreenUtils.getScreenHeight() / 3);
                // With a 1920 px tall screen the cap is 640: an intro measured at 800 is clipped
                // to 640 and becomes scrollable, while one at 500 keeps its height.
                if (h >= ScreenUtils.getScreenHeight() / 3) {
                    layoutParams.height = ScreenUtils.getScreenHeight() / 3;
                    tv_intro.setLayoutParams(layoutParams);
                    tv_intro.setMovementMethod(ScrollingMovementMethod.getInstance());
                }
            }
        });

        if (btnjs != null && btnjs.size() > 0) {

        }
        // Horizontal spacing of 5% of the screen width on each side, e.g. 54 px on a 1080 px wide
        // screen.
        int margin = (int) (ScreenUtils.getScreenWidth() * 0.05);

        builder.setView(view, margin, 0, margin, 0);

        builder.setCancelable(cancelable);
        builder.setCanceledOnTouchOutside(cancelable);
        builder.show();
        status = 1;
    }
}
