/*
 * Binds one feedback contact entry to a list row: an icon, a title, a subtitle and an optional
 * action button. The constructor finds the views, applies fixed colours and sizes, and registers
 * one click listener. setData then stores the bean in a field that the listener reads, so setData
 * must run before a click is handled. Both setData and the click branch on the bean's type string.
 * setData decides whether the button shows; the click sends "qq" and "tel" entries to intents
 * built from the value, and "qq_group" to joinQQGroup with the bean's android key.
 */
package com.drasavio.futures.units.user_feedback.viewholder;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.drasavio.futures.R;
import com.drasavio.futures.SkbApp;
import com.drasavio.futures.pdu.utils.Style;
import com.drasavio.futures.pdu.widget.Alert;
import com.drasavio.futures.units.user_feedback.model.FeedbackBtnBean;
import com.drasavio.futures.utils.DrawableUtil;
import com.drasavio.futures.widgets.StateButton;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class UserFeedbackViewHolder extends BaseViewHolder<FeedbackBtnBean> {
  /**
   * Bean from the latest setData call; a recycled row overwrites it, so the listener acts on the
   * row's current entry at click time.
   */
  private FeedbackBtnBean data;

  private ImageView ivIcon;
  private TextView tvTitle;
  private TextView tvSubtitle;
  private StateButton btn;
  private LinearLayout itemFeedbackBtn;

  public UserFeedbackViewHolder(ViewGroup parent) {
    super(parent, R.layout.item_feedback_btn);
    ivIcon = $(R.id.iv_icon);
    tvTitle = $(R.id.tv_title);
    tvSubtitle = $(R.id.tv_subtitle);
    btn = $(R.id.btn);
    itemFeedbackBtn = $(R.id.item_feedback_btn);
    /*设置 风格*/
    /*背景*/
    itemFeedbackBtn.setBackgroundColor(Style.white1);
    tvTitle.setTextColor(Style.gray2);
    tvSubtitle.setTextColor(Style.gray1);
    tvTitle.setTextSize(SkbApp.style.fontsize(28,false));
    tvSubtitle.setTextSize(SkbApp.style.fontsize(30, false));
    btn.setTextSize(SkbApp.style.fontsize(30, false));

    // All three state colours are gray2, so the stroke and text look the same in every button
    // state.
    int nc = Style.gray2;
    int bg0000 = Style.gray2;
    int d  = Style.gray2;
    btn.setStateStrokeColor(nc, bg0000, d);
    btn.setStateTextColor(nc, bg0000, d);

    btn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Only these three types act; any other type, such as "weixin" or "mail", does nothing on
        // click.
        switch (data.type) {
          case "qq":
            //没安装qq会崩溃。
            String qqUrl = "mqqwpa://im/chat?chat_type=wpa&uin="+data.value;
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(qqUrl));
            getContext().startActivity(i);
            break;
          case "qq_group":
            joinQQGroup(data.data.androidkey);
            break;
          case "tel":
            callPhone(data.value);
            break;
        }
      }
    });

  }

  @Override
  public void setData(FeedbackBtnBean data) {
    super.setData(data);
    this.data=data;
    //加载图标。
    String url  = SkbApp.style.iconStr(data.icon);
    // The icon is loaded as a bitmap into a custom target so it can be tinted gray2 before
    // display, instead of being shown with its own colours.
    Glide.with(ivIcon.getContext()).asBitmap().load(url).into(new BitmapImageViewTarget(ivIcon) {
      @Override
      public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        Drawable drawable = DrawableUtil.bitmap2drawable(resource);
        //icon 灰色
        drawable = DrawableUtil.tintDrawable(drawable, Style.gray2);
        ivIcon.setImageDrawable(drawable);
      }
    });

    tvTitle.setText(data.label);
    tvSubtitle.setText(data.value);
    // INVISIBLE keeps the button's space so rows line up. Each listed type sets visibility itself
    // because rows are recycled; a type not listed keeps what the previous binding left.
    switch (data.type){
      case "qq":
        btn.setVisibility(View.VISIBLE);
        btn.setText(data.btn);
        break;
      case "qq_group":
        btn.setVisibility(View.VISIBLE);
        btn.setText(data.btn);
        break;
      case "weixin":
        btn.setVisibility(View.INVISIBLE);
        break;
      case "tel":
        btn.setVisibility(View.VISIBLE);
        btn.setText(data.btn);
        break;
      case "mail":
        btn.setVisibility(View.INVISIBLE);
        break;
    }
  }



  /****************************************
   * 功能描述：发起添加群流程。
   *
   * @param key 群的 key
   * @return 返回true表示呼起手Q成功，返回false表示呼起失败
   ******************************************/

  public  boolean joinQQGroup(String key) {
    // The key is appended unencoded to a fixed URI. If starting the activity throws, for example
    // when no app handles the URI, an alert is shown and false is returned.
    Intent intent = new Intent();
    intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
    try {
      getContext().startActivity(intent);
      return true;
    } catch (Exception e) {
      Alert.open("未安装手Q或安装的版本不支持");
      return false;
    }
  }

  public  void callPhone(String callNumber) {
    // ACTION_DIAL only opens the dialer with the number filled in; the user still places the call.
    Intent i = new Intent(Intent.ACTION_DIAL);
    i.setData(Uri.parse("tel:"+callNumber));
    getContext().startActivity(i);
  }
}
