// Part of the server stand-in (see StubServer).
package stubs.server.units;

import stubs.server.Pool;
import stubs.server.Reply;
import stubs.server.Request;
import stubs.server.Unit;

/**
 * The web page unit: only its page data (top bar); the pages themselves are files it serves.
 */
public class User_webview implements Unit {
    @Override
    public void handle(Request request, Reply reply) {
        if (request.isConstruct()) {
            Pool.unit(request, reply);
        } else {
            reply.fail("未知的操作: " + request.action);
        }
    }
}
