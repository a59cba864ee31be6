/*
 * Binds the preview activity's photo view and root layout into the activity's fields, looking them
 * up in the window's decor view or in a given view. unbind() nulls both fields and the stored
 * target, so a second unbind throws.
 */
package com.drasavio.futures.units.exer_doexercise.page;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavio.futures.R;
import com.github.chrisbanes.photoview.PhotoView;

/**
 * Binds the preview's picture and its root by id.
 */
public class BigImagePreviewActivity_ViewBinding implements Unbinder {
  private BigImagePreviewActivity target;

  public BigImagePreviewActivity_ViewBinding(BigImagePreviewActivity target) {
    // The lookup searches the whole window, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public BigImagePreviewActivity_ViewBinding(BigImagePreviewActivity target, View source) {
    this.target = target;

    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", PhotoView.class);
    target.activityBigImagePreview = Utils.findRequiredViewAsType(source, R.id.activity_big_image_preview, "field 'activityBigImagePreview'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    BigImagePreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.activityBigImagePreview = null;
  }
}
