// Stand-in for Tencent COS (com.tencent.cos): only the members this app calls.
package com.tencent.cos.common;

/**
 * The COS region. The replacement stores every upload with the app's server, whatever the region.
 */
public enum COSEndPoint {
    COS_GZ
}
