/*
 * Glide Bitmap target that turns the loaded bitmap into a Drawable, tints it with one color, and
 * shows it in every ImageView passed to the constructor.
 */
package com.drasavio.futures.utils.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.drasavio.futures.utils.DrawableUtil;

/**
 * 自己处理加载图片的染色
 */
public class MySimpleTarget extends SimpleTarget<Bitmap> {
    private int color;
    private ImageView[] imageView;
    public MySimpleTarget(int color,ImageView... imageView){
        this.imageView = imageView;
        this.color = color;
    }

    // 通过该方法获取到Bitmap资源
    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        Drawable resourceResource = DrawableUtil.bitmap2drawable(resource);//获取资源图片
        Drawable tintDrawable = DrawableUtil.tintDrawable(resourceResource, color);//在这里我们把要处理的点展示成我们预期的颜色
        // All views receive the same tinted Drawable instance. If no views were passed, the loop
        // does nothing.
        for(int k=0;k<imageView.length;k++){
            imageView[k].setImageDrawable(tintDrawable);
        }
    }
}
