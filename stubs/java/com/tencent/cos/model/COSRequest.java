// Stand-in for Tencent COS (com.tencent.cos): only the members this app calls.
package com.tencent.cos.model;

/**
 * A request to the storage: the bucket, the path in it and the signature that allows it.
 */
public class COSRequest {
    private String bucket;
    private String cosPath;
    private String sign;

    public String getBucket() {
        return bucket;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public String getCosPath() {
        return cosPath;
    }

    public void setCosPath(String cosPath) {
        this.cosPath = cosPath;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
