// Stand-in for PictureSelector (com.luck.picture.lib): only the members this app calls.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Options of one camera/gallery request. Crop and display options are accepted and have no
 * effect (nothing is shown and the file is delivered as is).
 */
public final class PictureSelectionModel {
    /** System property naming the picture file the camera or gallery "picks". */
    public static final String PICTURE_PROPERTY = "stubs.picture";

    private final Activity activity;
    private boolean compress;

    PictureSelectionModel(Activity activity) {
        this.activity = activity;
    }

    public PictureSelectionModel enableCrop(boolean enable) {
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        this.compress = compress;
        return this;
    }

    public PictureSelectionModel circleDimmedLayer(boolean circle) {
        return this;
    }

    public PictureSelectionModel showCropFrame(boolean show) {
        return this;
    }

    public PictureSelectionModel showCropGrid(boolean show) {
        return this;
    }

    public PictureSelectionModel isCamera(boolean showCamera) {
        return this;
    }

    public PictureSelectionModel isDragFrame(boolean drag) {
        return this;
    }

    /**
     * "Opens" the selector. The picked picture is the file named by the system property
     * {@code stubs.picture}. Later, on the main looper, the activity's onActivityResult is called
     * with this request code and RESULT_OK and an intent carrying that file; when the property is
     * unset or the file does not exist, with RESULT_CANCELED and no intent (nothing picked).
     */
    public void forResult(final int requestCode) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                String path = System.getProperty(PICTURE_PROPERTY);
                if (path == null || path.trim().isEmpty()) {
                    deliver(requestCode, Activity.RESULT_CANCELED, null);
                    return;
                }
                if (!new File(path).isFile()) {
                    Log.w("PictureSelector", PICTURE_PROPERTY + " names no file: " + path);
                    deliver(requestCode, Activity.RESULT_CANCELED, null);
                    return;
                }
                Intent data = new Intent();
                data.putExtra(PictureSelector.EXTRA_PATH, path);
                data.putExtra(PictureSelector.EXTRA_COMPRESSED, compress);
                deliver(requestCode, Activity.RESULT_OK, data);
            }
        });
    }

    private void deliver(int requestCode, int resultCode, Intent data) {
        try {
            Method onActivityResult = Activity.class.getDeclaredMethod(
                    "onActivityResult", int.class, int.class, Intent.class);
            onActivityResult.setAccessible(true);
            onActivityResult.invoke(activity, requestCode, resultCode, data);
        } catch (InvocationTargetException e) {
            // The activity's own code threw: pass that on unchanged.
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new IllegalStateException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("could not deliver the picture result", e);
        }
    }
}
