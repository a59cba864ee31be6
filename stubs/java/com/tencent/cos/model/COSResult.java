// Stand-in for Tencent COS (com.tencent.cos): only the members this app calls.
package com.tencent.cos.model;

/**
 * The outcome of a request: code 0 and "SUCCESS", or an error code and message.
 */
public class COSResult {
    public int code;
    public String msg;
}
