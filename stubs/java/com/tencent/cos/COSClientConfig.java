// Stand-in for Tencent COS (com.tencent.cos): only the members this app calls.
package com.tencent.cos;

import com.tencent.cos.common.COSEndPoint;

/**
 * Connection settings of a COSClient: the timeouts are used, the region, connection count and
 * retries are accepted and have no effect.
 */
public class COSClientConfig {
    int connectionTimeout = 15000;
    int socketTimeout = 15000;

    public void setEndPoint(COSEndPoint endPoint) {
    }

    public void setConnectionTimeout(int connectionTimeout) {
        this.connectionTimeout = connectionTimeout;
    }

    public void setSocketTimeout(int socketTimeout) {
        this.socketTimeout = socketTimeout;
    }

    public void setMaxConnectionsCount(int maxConnectionsCount) {
    }

    public void setMaxRetryCount(int maxRetryCount) {
    }
}
