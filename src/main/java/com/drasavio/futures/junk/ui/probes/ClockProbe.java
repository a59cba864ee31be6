/*
 * Holds independent helpers with no shared state or required call order. Clock checks compare
 * repeated System.currentTimeMillis readings and print one of three messages. Date helpers return
 * new timestamps. Static greeting methods print a fixed line, and the wrapping helpers convert a
 * checked exception into an unchecked one before it leaves the method.
 */
package com.drasavio.futures.junk.ui.probes;

import java.util.Date;

public class ClockProbe {
    /**
     * Returns a newly built Date each time, holding the current time at the point of the call.
     */
    Date currentDate() { return new Date(); }

    /**
     * Three separate clock reads can occur: start, the less-than test, and, if that fails, the
     * equality test. The printed branch therefore depends on two rechecks rather than one. If both
     * rechecks return start, the "stood still" line prints.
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
    /**
     * Has the shape of a main method but a different name, so it is not a launch entry point; args
     * is ignored.
     */
    public static void sayHello(String[] args) { System.out.println("Hello"); }

    /**
     * The try block throws straight away, so the catch always runs and rethrows the checked
     * Exception wrapped as its cause.
     */
    void throwWrapped() { try { throw new Exception("Failed"); } catch (Exception e) { throw new RuntimeException(e); } }

    void checkTimeFlowThree() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == start) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }
    public static void sayHelloTwo(String[] args) { System.out.println("Hello"); }
    public static void sayHelloThree(String[] args) { System.out.println("Hello"); }

    void checkTimeFlowFour() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == start) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }
    void checkTimeFlowFive() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == start) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    /**
     * Each clock check here is self-contained; calling them in any order or concurrently affects
     * only the order of printed lines.
     */
    void checkTimeFlowSix() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == start) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }
    Date currentDateThree() { return new Date(); }
    public static void sayHelloFour(String[] args) { System.out.println("Hello"); }

    void throwWrappedTwo() { try { throw new Exception("Failed"); } catch (Exception e) { throw new RuntimeException(e); } }
    void throwWrappedThree() { try { throw new Exception("Failed"); } catch (Exception e) { throw new RuntimeException(e); } }
    Date currentDateFour() { return new Date(); }

    Date currentDateFive() { return new Date(); }
    public static void sayHelloFive(String[] args) { System.out.println("Hello"); }
    Date currentDateSix() { return new Date(); }
}
