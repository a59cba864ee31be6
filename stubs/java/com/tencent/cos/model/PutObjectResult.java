// Stand-in for Tencent COS (com.tencent.cos): only the members this app calls.
package com.tencent.cos.model;

/**
 * A stored upload: its URL (all of the URL fields name the same address) and its path.
 */
public class PutObjectResult extends COSResult {
    public String access_url;
    public String resource_path;
    public String url;
    public String source_url;
}
