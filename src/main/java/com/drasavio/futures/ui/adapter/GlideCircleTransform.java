/*
 * Glide bitmap transformation that draws the middle square of the image into a circle on a square
 * bitmap taken from Glide's pool, with the area outside the circle left transparent. The cache
 * key, equals and hashCode depend only on the fixed ID, so all instances count as the same
 * transformation for caching.
 */
package com.drasavio.futures.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * Glide transformation that crops the centre of the image into a circle (round avatars).
 */
public class GlideCircleTransform extends BitmapTransformation {
    private static final String ID = "com.drasavio.futures.ui.adapter.GlideCircleTransform";
    /**
     * The cache key bytes, computed once; CHARSET comes from Glide's Key interface.
     */
    private static final byte[] ID_BYTES = ID.getBytes(CHARSET);

    /**
     * The context is not needed; the constructor keeps the callers' signature.
     */
    public GlideCircleTransform(Context context) {
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The side is the shorter edge, so outWidth and outHeight are ignored; e.g. a 200x300
        // source gives a 200x200 result.
        int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        // Alpha is needed so the corners outside the drawn circle can be transparent.
        result.setHasAlpha(true);

        // Centre the source so the circle shows its middle part.
        Matrix matrix = new Matrix();
        // For a 200x300 source the offset is (0, -50), shifting it up by 50 so rows 50 to 250 fall
        // under the circle.
        matrix.setTranslate((size - toTransform.getWidth()) / 2f, (size - toTransform.getHeight()) / 2f);
        BitmapShader shader = new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(matrix);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);
        float r = size / 2f;
        new Canvas(result).drawCircle(r, r, r, paint);
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideCircleTransform;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }
}
