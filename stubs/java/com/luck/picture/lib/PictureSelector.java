// Stand-in for PictureSelector (com.luck.picture.lib): only the members this app calls.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the camera or the gallery for an activity; see {@link PictureSelectionModel#forResult}
 * for how the picture is chosen and delivered. The activity reads the result in its
 * onActivityResult with {@link #obtainMultipleResult(Intent)}.
 */
public final class PictureSelector {
    static final String EXTRA_PATH = "stubs.picture.path";
    static final String EXTRA_COMPRESSED = "stubs.picture.compressed";

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity);
    }

    /** The picked files carried by a result intent (empty for none). */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data != null && data.getStringExtra(EXTRA_PATH) != null) {
            String path = data.getStringExtra(EXTRA_PATH);
            boolean compressed = data.getBooleanExtra(EXTRA_COMPRESSED, false);
            result.add(new LocalMedia(path, compressed ? path : null));
        }
        return result;
    }
}
