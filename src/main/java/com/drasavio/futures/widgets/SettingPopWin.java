/*
 * Pop-up panel for choosing a font-size step on a seek bar and for switching between day and night
 * mode. The constructor first runs initData to read icon URLs and the allowed font-size list from
 * Pdu.dp. It then inflates the layout, styles the views, configures the seek bar from that list,
 * and marks the mode saved under "isDark" in the "config" preferences. Finished seek-bar moves
 * reach onStopTrackingTouch only when the value has changed, mode taps reach onDarkSelected, and a
 * finger lifted above the panel dismisses the pop-up.
 */
package com.drasavio.futures.widgets;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.net.liantigou.pdu.Pdu;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drasavio.futures.R;
import com.drasavio.futures.SkbApp;
import com.drasavio.futures.pdu.utils.Style;
import com.drasavio.futures.utils.CommonUtil;
import com.drasavio.futures.utils.JsonUtil;
import com.drasavio.futures.utils.LogUtil;
import com.drasavio.futures.widgets.seekbar.BubbleSeekBar;

public class SettingPopWin extends PopupWindow implements View.OnClickListener {



    private View view;
    private LinearLayout popLayout;
    private TextView tvSmallA;
    private TextView tvBigA;

    private BubbleSeekBar sbFontLine;


    private TextView tvSetting;
    private TextView tvNightMode;
    private ImageView ivNightMode;
    private TextView tvDayMode;
    private ImageView ivDayMode;
    private LinearLayout llDayContainer;
    private LinearLayout llNightContainer;
    private final View underline;

    private OnSettingPopWinListener onSettingPopWinListener;

    /**
     * Filled by initData from the config list. They stay 0 when the list is missing or empty.
     */
    private int seekBarMin;
    private int seekBarMax;
    private int sectionCount;
    /**
     * Last progress sent to the listener. It is -1 until one has been sent, so a repeat of the
     * same finished value is dropped.
     */
    private int tempProgress = -1;

    private TextView tvSmall;
    private TextView tvBig;
    private String nightmodeActiveUrl;
    private String daymodeUrl;
    private String daymodeActiveUrl;//选中状态图标

    private String nightmodeUrl;
    /**
     * Current mode, seeded from preferences and updated by the mode taps.
     */
    private boolean isDark;

    private Context mContext;

    public SettingPopWin(Context context){
        // initData must run before the seek-bar builder below, which reads seekBarMin, seekBarMax
        // and sectionCount.
        initData();
        this.mContext = context;
        view = LayoutInflater.from(context).inflate(R.layout.exer_setting, null);

        sbFontLine = (BubbleSeekBar) view.findViewById(R.id.sb_font_line);
        tvSetting = (TextView) view.findViewById(R.id.tv_setting);
        tvSetting.setOnClickListener(this);

        tvSmall = (TextView) view.findViewById(R.id.tv_small);
        tvBig = (TextView) view.findViewById(R.id.tv_big);

        tvSmallA = (TextView) view.findViewById(R.id.tv_small_a);
        tvBigA = (TextView) view.findViewById(R.id.tv_big_a);

        tvNightMode = (TextView) view.findViewById(R.id.tv_night_mode);
        tvDayMode = (TextView) view.findViewById(R.id.tv_day_mode);

        ivNightMode = (ImageView) view.findViewById(R.id.iv_night_mode);
        ivDayMode = (ImageView) view.findViewById(R.id.iv_day_mode);

        llDayContainer = (LinearLayout) view.findViewById(R.id.ll_day_container);
        llDayContainer.setOnClickListener(this);
        llNightContainer = (LinearLayout) view.findViewById(R.id.ll_night_container);
        llNightContainer.setOnClickListener(this);

        popLayout = (LinearLayout) view.findViewById(R.id.pop_layout);
        underline = view.findViewById(R.id.underline);

        // Runs only after all findViewById calls, since it colors popLayout, underline and the
        // text views.
        bindColor();

        //字体
        tvSmall.setTextSize(SkbApp.style.fontsize(24,false));
        tvSetting.setTextSize(SkbApp.style.fontsize(28,false));
        tvSmallA.setTextSize(SkbApp.style.fontsize(30,false));
        tvBigA.setTextSize(SkbApp.style.fontsize(40,false));
        tvNightMode.setTextSize(SkbApp.style.fontsize(28,false));
        tvBig.setTextSize(SkbApp.style.fontsize(24,false));//大号
        tvDayMode.setTextSize(SkbApp.style.fontsize(28,false));

        sbFontLine.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
                LogUtil.e("onProgressChanged,progress="+progress);
            }

            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
                LogUtil.e("getProgressOnActionUp,progress="+progress);

            }

            @Override
            public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
                // A finished value equal to the last forwarded one is ignored, so the listener
                // sees each new step once.
                if(tempProgress == progress){
                    return;
                }
                if(onSettingPopWinListener != null){
                    onSettingPopWinListener.onStopTrackingTouch(progress);
                }
                tempProgress = progress;
                LogUtil.e("getProgressOnFinally,progress="+progress);
            }
        });
        // Example: a list of [14,16,18,20] gives min 14, max 20 and sectionCount 3.
        sbFontLine.getConfigBuilder()
                .min(seekBarMin)
                .max(seekBarMax)
                .sectionCount(sectionCount)
                .trackColor(Style.gray2)
                .secondTrackColor(Style.themeA1)
                .build();
        SharedPreferences sp = mContext.getSharedPreferences("config", Context.MODE_PRIVATE);
        isDark = sp.getBoolean("isDark",false);
        // The active mode's container is disabled so only the other one reacts to taps. Its icon
        // is tinted themeA1 while the other icon stays gray2.
        if(isDark){
            llNightContainer.setEnabled(false);
            llDayContainer.setEnabled(true);
            CommonUtil.bindImgWithColor(daymodeUrl,Style.gray2,ivDayMode);
            CommonUtil.bindImgWithColor(nightmodeActiveUrl,Style.themeA1,ivNightMode);
        }else{
            llNightContainer.setEnabled(true);
            llDayContainer.setEnabled(false);
            CommonUtil.bindImgWithColor(daymodeActiveUrl,Style.themeA1,ivDayMode);
            CommonUtil.bindImgWithColor(nightmodeUrl,Style.gray2,ivNightMode);
        }
        //允许外部触摸
        this.setOutsideTouchable(true);


        // Touches are compared with the top of popLayout, and an ACTION_UP in the part of the root
        // view above the panel dismisses the pop-up. Returning true consumes every touch on the
        // root view.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int height = popLayout.getTop();
                int y= (int) event.getY();
                if(event.getAction()== MotionEvent.ACTION_UP){
                    if(y<height){
                        dismiss();
                    }
                }
                return true;
            }
        });

        this.setContentView(view);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        // 0x80000000 is black at half alpha, shown behind the panel.
        this.setBackgroundDrawable(new ColorDrawable(0x80000000));
        this.setAnimationStyle(R.style.setting_anim);
    }

    private void bindColor() {
        popLayout.setBackgroundColor(Style.white1);
        underline.setBackgroundColor(Style.gray4);
        tvSetting.setTextColor(Style.gray2);
        tvSmall.setTextColor(Style.gray2);
        tvBig.setTextColor(Style.gray2);
        tvSmallA.setTextColor(Style.black1);
        tvBigA.setTextColor(Style.black1);
        tvNightMode.setTextColor(Style.gray2);
        tvDayMode.setTextColor(Style.gray2);
    }

    private void  initData(){

        // Icon locations come from SkbApp.style.icon by name, and the current mode picks which
        // pair is shown.
        nightmodeActiveUrl = SkbApp.style.icon("nightmode_active");
        daymodeUrl = SkbApp.style.icon("daymode");
        daymodeActiveUrl = SkbApp.style.icon("daymode_active");
        nightmodeUrl= SkbApp.style.icon("nightmode");
        // The "android" array lists the allowed font sizes in order. The first entry is the
        // minimum, the last is the maximum, and the length minus one is the section count, so 4
        // entries give 3 sections.
        String c_style_dynamicfontsize = Pdu.dp.get("c.style.dynamicfontsize_list");
        JSONObject jsonObject = JsonUtil.toJSONObject(c_style_dynamicfontsize);
        JSONArray jsonArray = jsonObject.getJSONArray("android");
        if (jsonArray != null && jsonArray.size() > 0) {
            seekBarMin=jsonArray.getIntValue(0);
            sectionCount = jsonArray.size()-1;
            seekBarMax=jsonArray.getIntValue(sectionCount);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Day mode mirrors the light branch of the constructor, then tells the listener.
            case R.id.ll_day_container://日间

                    sbFontLine.invalidate();
                    isDark=false;
                    llNightContainer.setEnabled(true);
                    llDayContainer.setEnabled(false);

                    CommonUtil.bindImgWithColor(daymodeActiveUrl,Style.themeA1,ivDayMode);
                    CommonUtil.bindImgWithColor(nightmodeUrl,Style.gray2,ivNightMode);
                    onSettingPopWinListener.onDarkSelected(false);


                break;
            // Night mode is the mirror image: the night container is disabled and its active icon
            // is tinted themeA1.
            case R.id.ll_night_container://夜间

                    sbFontLine.invalidate();
                    isDark=true;
                    llNightContainer.setEnabled(false);
                    llDayContainer.setEnabled(true);
                    CommonUtil.bindImgWithColor(daymodeUrl,Style.gray2,ivDayMode);
                    CommonUtil.bindImgWithColor(nightmodeActiveUrl,Style.themeA1,ivNightMode);
                    onSettingPopWinListener.onDarkSelected(true);
                break;


            default:
                break;
        }
    }

    public void setOnSettingPopWinListener(OnSettingPopWinListener onSettingPopWinListener) {
        this.onSettingPopWinListener = onSettingPopWinListener;
    }

    /**
     * 设置进度条当前进度
     * @param progress
     */
    public void setFontLineProgress(int progress){
        // Out-of-range values are clamped. With bounds 14 and 20, a request of 25 becomes 20 and
        // 10 becomes 14.
        if(sbFontLine != null){
            if(progress < seekBarMin){
                progress = seekBarMin;
            }
            if(progress > seekBarMax){
                progress = seekBarMax;
            }

            sbFontLine.setProgress(progress);
        }
    }


    /**
     * Callbacks for the host: onStopTrackingTouch receives a new finished font-size step, and
     * onDarkSelected receives the mode the user tapped.
     */
    public interface OnSettingPopWinListener{
        void onStopTrackingTouch(int progress) ;
        void onDarkSelected(boolean isDark);
    }

}
