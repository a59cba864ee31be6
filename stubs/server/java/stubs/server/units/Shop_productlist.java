// Part of the server stand-in (see StubServer).
package stubs.server.units;

import stubs.server.Pool;
import stubs.server.Reply;
import stubs.server.Request;
import stubs.server.Unit;

/**
 * The shop tab's construct: its page data (the categories and products are the catalogue's
 * p.store).
 */
public class Shop_productlist implements Unit {
    @Override
    public void handle(Request request, Reply reply) {
        if (request.isConstruct()) {
            Pool.unit(request, reply);
        } else {
            reply.fail("未知的操作: " + request.action);
        }
    }
}
