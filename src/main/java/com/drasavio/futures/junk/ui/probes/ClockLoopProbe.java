/*
 * Groups small helpers that share no fields and need no call order. Some read the system clock and
 * print how later readings compare with an earlier one. Some return a fresh Date, some print a
 * greeting, and some raise a wrapped exception. Others run an empty counted loop. Only the Date
 * helpers return a value; the rest either write to standard out, throw, or do nothing visible.
 */
package com.drasavio.futures.junk.ui.probes;

import java.util.Date;

public class ClockLoopProbe {
    /**
     * Each call constructs a new Date stamped with the moment of construction, so two calls return
     * distinct objects.
     */
    Date currentDate() { return new Date(); }
    /**
     * Reads the start time once, then reads the clock again inside each test, so the two
     * comparisons can see different values. With start 1000, a first recheck of 1000 is not less;
     * if the second recheck gives 1001, equality fails too, and the forward message prints.
     */
    void checkTimeFlow() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == start) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }
    /**
     * Keeps its own start reading; nothing is shared with the other clock checks.
     */
    void checkTimeFlowTwo() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == start) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }
    /**
     * Always ends in an unchecked RuntimeException whose cause is the checked Exception carrying
     * "Failed". Callers need no throws clause and can reach the original through getCause.
     */
    void throwWrapped() { try { throw new Exception("Failed"); } catch (Exception e) { throw new RuntimeException(e); } }

    void checkTimeFlowThree() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == start) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }
    void checkTimeFlowFour() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == start) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }
    /**
     * Static and never reads args, so a null or empty array changes nothing; it prints one line.
     */
    public static void sayHello(String[] args) { System.out.println("Hello"); }
    void checkTimeFlowFive() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == start) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    void checkTimeFlowSix() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == start) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }
    /**
     * Counts i from 0 to 9 with an empty body, returning with no state changed.
     */
    void spinLoop() { for(int i = 0; i < 10; i++) {} }

    Date currentDateTwo() { return new Date(); }
    public static void sayHelloTwo(String[] args) { System.out.println("Hello"); }
    void throwWrappedTwo() { try { throw new Exception("Failed"); } catch (Exception e) { throw new RuntimeException(e); } }
    void throwWrappedThree() { try { throw new Exception("Failed"); } catch (Exception e) { throw new RuntimeException(e); } }

    void throwWrappedFour() { try { throw new Exception("Failed"); } catch (Exception e) { throw new RuntimeException(e); } }
    Date currentDateThree() { return new Date(); }

    public static void sayHelloThree(String[] args) { System.out.println("Hello"); }

    Date currentDateFour() { return new Date(); }

    void spinLoopTwo() { for(int i = 0; i < 10; i++) {} }
    void spinLoopThree() { for(int i = 0; i < 10; i++) {} }
}
