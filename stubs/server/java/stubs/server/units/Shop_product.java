// Part of the server stand-in (see StubServer).
package stubs.server.units;

import stubs.server.Pool;
import stubs.server.Reply;
import stubs.server.Request;
import stubs.server.Unit;

/**
 * The product page's construct: its page data (the product itself is the catalogue's p.store).
 */
public class Shop_product implements Unit {
    @Override
    public void handle(Request request, Reply reply) {
        if (request.isConstruct()) {
            Pool.unit(request, reply);
        } else {
            reply.fail("未知的操作: " + request.action);
        }
    }
}
