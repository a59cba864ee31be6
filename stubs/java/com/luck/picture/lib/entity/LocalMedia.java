// Stand-in for PictureSelector (com.luck.picture.lib): only the members this app calls.
package com.luck.picture.lib.entity;

/** One picked file. */
public class LocalMedia {
    private final String path;
    private final String compressPath;

    public LocalMedia(String path, String compressPath) {
        this.path = path;
        this.compressPath = compressPath;
    }

    public String getPath() {
        return path;
    }

    /** The compressed copy's path when compression was asked for (here: the picked file
     *  itself, nothing is compressed); null otherwise. */
    public String getCompressPath() {
        return compressPath;
    }
}
