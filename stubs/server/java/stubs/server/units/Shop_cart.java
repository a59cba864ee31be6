// Part of the server stand-in (see StubServer).
package stubs.server.units;

import stubs.server.Pool;
import stubs.server.Reply;
import stubs.server.Request;
import stubs.server.Unit;

/**
 * The cart's construct: its page data (the cart itself stays on the phone).
 */
public class Shop_cart implements Unit {
    @Override
    public void handle(Request request, Reply reply) {
        if (request.isConstruct()) {
            Pool.unit(request, reply);
        } else {
            reply.fail("未知的操作: " + request.action);
        }
    }
}
