package cn.net.liantigou.pdu.api;

/**
 * The answer to an {@link Api} request, on the main thread.
 */
public interface ApiCallBack {
    /**
     * @param content the answer's JSON text {"rt":...}; its data-pool updates are already in
     *                Pdu.dp
     * @param flag    true when the answer came from the server
     */
    void onResponse(String content, boolean flag);

    /**
     * @param msg a message for the user
     */
    void onError(String msg);
}
