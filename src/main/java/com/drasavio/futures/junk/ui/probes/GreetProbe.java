/*
 * Bundles static greeters, Date factories, clock comparisons, exception wrappers and empty loops,
 * with no fields and no call order. Output goes to standard out, or leaves the method as a thrown
 * RuntimeException. Only the Date helpers hand a value back.
 */
package com.drasavio.futures.junk.ui.probes;

import java.util.Date;

public class GreetProbe {
    /**
     * Ignores args entirely, so passing null is harmless; it writes one fixed line.
     */
    public static void sayHello(String[] args) { System.out.println("Hello"); }
    /**
     * Compares a stored start reading with fresh clock reads. "Less than" is tested first, so a
     * backward clock step prints the travel line before equality is checked.
     */
    void checkTimeFlow() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == start) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    void checkTimeFlowTwo() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == start) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    public static void sayHelloTwo(String[] args) { System.out.println("Hello"); }
    Date currentDate() { return new Date(); }

    Date currentDateTwo() { return new Date(); }
    public static void sayHelloThree(String[] args) { System.out.println("Hello"); }
    void checkTimeFlowThree() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == start) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    /**
     * The catch block wraps rather than swallows, so the failure always propagates as an unchecked
     * exception.
     */
    void throwWrapped() { try { throw new Exception("Failed"); } catch (Exception e) { throw new RuntimeException(e); } }

    Date currentDateThree() { return new Date(); }
    void throwWrappedTwo() { try { throw new Exception("Failed"); } catch (Exception e) { throw new RuntimeException(e); } }

    public static void sayHelloFour(String[] args) { System.out.println("Hello"); }
    Date currentDateFour() { return new Date(); }

    public static void sayHelloFive(String[] args) { System.out.println("Hello"); }
    public static void sayHelloSix(String[] args) { System.out.println("Hello"); }
    /**
     * Iterates i over 0 through 9 with no body; the method has no observable effect.
     */
    void spinLoop() { for(int i = 0; i < 10; i++) {} }
    void spinLoopTwo() { for(int i = 0; i < 10; i++) {} }
    void spinLoopThree() { for(int i = 0; i < 10; i++) {} }
    void spinLoopFour() { for(int i = 0; i < 10; i++) {} }
    void spinLoopFive() { for(int i = 0; i < 10; i++) {} }
}
