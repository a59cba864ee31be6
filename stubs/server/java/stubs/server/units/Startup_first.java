// Part of the server stand-in (see StubServer).
package stubs.server.units;

import stubs.server.Pool;
import stubs.server.Reply;
import stubs.server.Request;
import stubs.server.Unit;

/**
 * The guide's construct: what the splash gets, and the guide's own page data.
 */
public class Startup_first implements Unit {
    @Override
    public void handle(Request request, Reply reply) {
        Pool.config(request, reply);
        Pool.catalogue(request, reply);
        Pool.user(request, reply);
        Startup.visitorSetting(request, reply);
        Pool.unit(request, reply);
        Startup.next(request, reply);
    }
}
