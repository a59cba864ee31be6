/*
 * Full-screen viewer for one image: the URL arrives as the imageUrl intent extra and is loaded
 * into a zoomable PhotoView. A tap outside the photo closes the screen.
 */
package com.drasavio.futures.units.exer_doexercise.page;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.OnOutsidePhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.drasavio.futures.R;
import com.drasavio.futures.SkbApp;

/**
 * description: 图片大图预览页面
 */
public class BigImagePreviewActivity extends Activity {


    PhotoView ivPic;
    RelativeLayout activityBigImagePreview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big_image_preview);
        // Fills ivPic from the layout; this must happen before Glide targets it on the next lines.
        ButterKnife.bind(this);

        String imageUrl = getIntent().getStringExtra("imageUrl");
        // Loads through the application context, so the request is not tied to this activity's
        // lifecycle.
        Glide.with(SkbApp.getmContext()).load(imageUrl).into(ivPic);

        //点击图片外部关闭Activity
        ivPic.setOnOutsidePhotoTapListener(new OnOutsidePhotoTapListener() {
            @Override
            public void onOutsidePhotoTap(ImageView imageView) {
                // Only taps outside the photo's drawn area close the screen; taps on the photo
                // itself are left to PhotoView.
                finish();
            }
        });
    }
}
