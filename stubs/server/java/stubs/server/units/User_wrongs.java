// Part of the server stand-in (see StubServer).
package stubs.server.units;

import stubs.server.Reply;
import stubs.server.Request;
import stubs.server.Unit;

/**
 * The wrong-question book: its construct sends the page data and the user's records counted
 * (see Records); the page lists the chapters, question sets and volumes with wrongs.
 */
public class User_wrongs implements Unit {
    @Override
    public void handle(Request request, Reply reply) {
        if (request.user == null) {
            reply.fail("请先登录");
        } else if (!request.isConstruct()) {
            reply.fail("未知的操作: " + request.action);
        } else {
            Records.construct(request, reply);
        }
    }
}
