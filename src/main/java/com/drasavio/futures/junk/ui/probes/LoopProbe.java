/*
 * Provides standalone helpers with no shared state: Date factories, three-way clock comparisons
 * that print their result, static greeters, exception wrappers and empty counted loops. Methods
 * may be called in any order, and none depends on another.
 */
package com.drasavio.futures.junk.ui.probes;

import java.util.Date;

public class LoopProbe {
    /**
     * A new Date is allocated on every call, so callers may keep or change it without affecting
     * later calls.
     */
    Date currentDate() { return new Date(); }

    /**
     * Start is read once; each following comparison calls the clock again. For example, with start
     * 500 and rechecks of 499 then unused, the travel line prints.
     */
    void checkTimeFlow() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == start) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }
    Date currentDateTwo() { return new Date(); }
    public static void sayHello(String[] args) { System.out.println("Hello"); }

    /**
     * Always throws: the checked Exception is wrapped in a RuntimeException, so no throws clause
     * is needed.
     */
    void throwWrapped() { try { throw new Exception("Failed"); } catch (Exception e) { throw new RuntimeException(e); } }
    Date currentDateThree() { return new Date(); }

    public static void sayHelloTwo(String[] args) { System.out.println("Hello"); }
    Date currentDateFour() { return new Date(); }

    void checkTimeFlowTwo() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == start) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }
    Date currentDateFive() { return new Date(); }
    void throwWrappedTwo() { try { throw new Exception("Failed"); } catch (Exception e) { throw new RuntimeException(e); } }
    void throwWrappedThree() { try { throw new Exception("Failed"); } catch (Exception e) { throw new RuntimeException(e); } }

    Date currentDateSix() { return new Date(); }
    public static void sayHelloThree(String[] args) { System.out.println("Hello"); }
    Date currentDateSeven() { return new Date(); }

    /**
     * Ten empty iterations, i from 0 to 9, leaving nothing changed.
     */
    void spinLoop() { for(int i = 0; i < 10; i++) {} }
    void spinLoopTwo() { for(int i = 0; i < 10; i++) {} }
    void spinLoopThree() { for(int i = 0; i < 10; i++) {} }
    void spinLoopFour() { for(int i = 0; i < 10; i++) {} }
    void spinLoopFive() { for(int i = 0; i < 10; i++) {} }
}
