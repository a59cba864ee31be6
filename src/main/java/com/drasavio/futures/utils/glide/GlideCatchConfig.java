/*
 * Holds the Glide disk-cache directory name and its size limit as shared constants.
 */
package com.drasavio.futures.utils.glide;

public class GlideCatchConfig {

    /**
     * glide:缓存目录
     */
    public static final String GLIDE_CARCH_DIR = "image_catch";
    /**
     * glide:缓存大小 150M
     */
    public static final int GLIDE_CATCH_SIZE = 150000000;
}
