// Part of the server stand-in (see StubServer).
package stubs.server;

/**
 * A unit's server side: stubs.server.units.&lt;UnitKey&gt; answers its construct (action "") and
 * its actions.
 */
public interface Unit {
    void handle(Request request, Reply reply) throws Exception;
}
