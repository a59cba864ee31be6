// Stand-in for Tencent COS (com.tencent.cos): only the members this app calls.
package com.tencent.cos.model;

import com.tencent.cos.task.listener.IUploadTaskListener;

/**
 * Uploads the local file srcPath to cosPath in the bucket and reports to the listener.
 */
public class PutObjectRequest extends COSRequest {
    private String srcPath;
    private String insertOnly;
    private IUploadTaskListener listener;

    public String getSrcPath() {
        return srcPath;
    }

    public void setSrcPath(String srcPath) {
        this.srcPath = srcPath;
    }

    /**
     * "0" overwrites a file of the same name; the replacement always does.
     */
    public void setInsertOnly(String insertOnly) {
        this.insertOnly = insertOnly;
    }

    public IUploadTaskListener getListener() {
        return listener;
    }

    public void setListener(IUploadTaskListener listener) {
        this.listener = listener;
    }
}
