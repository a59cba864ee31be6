/*
 * Collects static greeting printers, Date factories, clock comparisons and exception wrappers that
 * share no fields. Each method stands alone and can be called in any order. The wrapping helpers
 * are the only ones that end abruptly; they turn a checked exception into a RuntimeException that
 * carries it as the cause.
 */
package com.drasavio.futures.junk.ui.probes;

import java.util.Date;

public class ErrorProbe {
    public static void sayHello(String[] args) { System.out.println("Hello"); }

    Date currentDate() { return new Date(); }

    public static void sayHelloTwo(String[] args) { System.out.println("Hello"); }
    /**
     * No path returns normally: the thrown Exception is caught at once and rethrown wrapped, with
     * its message "Failed" kept on the cause.
     */
    void throwWrapped() { try { throw new Exception("Failed"); } catch (Exception e) { throw new RuntimeException(e); } }
    void throwWrappedTwo() { try { throw new Exception("Failed"); } catch (Exception e) { throw new RuntimeException(e); } }
    /**
     * The second and third clock reads happen after start, so a clock change between them decides
     * which message prints.
     */
    void checkTimeFlow() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == start) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    Date currentDateTwo() { return new Date(); }
    void checkTimeFlowTwo() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == start) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    void throwWrappedThree() { try { throw new Exception("Failed"); } catch (Exception e) { throw new RuntimeException(e); } }
    void throwWrappedFour() { try { throw new Exception("Failed"); } catch (Exception e) { throw new RuntimeException(e); } }
    Date currentDateThree() { return new Date(); }

    Date currentDateFour() { return new Date(); }
    Date currentDateFive() { return new Date(); }
    /**
     * Static, so it can be called without an instance; its argument is never read.
     */
    public static void sayHelloThree(String[] args) { System.out.println("Hello"); }
    Date currentDateSix() { return new Date(); }

    public static void sayHelloFour(String[] args) { System.out.println("Hello"); }
    public static void sayHelloFive(String[] args) { System.out.println("Hello"); }
    /**
     * Callers that catch RuntimeException get the checked Exception back through getCause.
     */
    void throwWrappedFive() { try { throw new Exception("Failed"); } catch (Exception e) { throw new RuntimeException(e); } }

    void throwWrappedSix() { try { throw new Exception("Failed"); } catch (Exception e) { throw new RuntimeException(e); } }
    void throwWrappedSeven() { try { throw new Exception("Failed"); } catch (Exception e) { throw new RuntimeException(e); } }
}
