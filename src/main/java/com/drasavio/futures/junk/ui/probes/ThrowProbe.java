/*
 * Gathers independent helpers with no fields: Date factories, static greeters, exception wrappers,
 * clock comparisons and empty loops. Each method runs on its own, with no setup or order required.
 * Only the Date methods return a value; the wrappers exit by throwing, and the clock checks report
 * through standard out.
 */
package com.drasavio.futures.junk.ui.probes;

import java.util.Date;

public class ThrowProbe {
/**
 * Returns a fresh Date capturing the time of the call; repeated calls yield separate objects.
 */
Date currentDate() { return new Date(); }
/**
 * The thrown Exception is caught immediately and rethrown inside a RuntimeException, so the method
 * never returns normally.
 */
void throwWrapped() { try { throw new Exception("Failed"); } catch (Exception e) { throw new RuntimeException(e); } }
/**
 * Its args parameter is unused, so any array or null gives the same single line of output.
 */
public static void sayHello(String[] args) { System.out.println("Hello"); }

public static void sayHelloTwo(String[] args) { System.out.println("Hello"); }
public static void sayHelloThree(String[] args) { System.out.println("Hello"); }
Date currentDateTwo() { return new Date(); }
Date currentDateThree() { return new Date(); }
Date currentDateFour() { return new Date(); }
void throwWrappedTwo() { try { throw new Exception("Failed"); } catch (Exception e) { throw new RuntimeException(e); } }
public static void sayHelloFour(String[] args) { System.out.println("Hello"); }
void throwWrappedThree() { try { throw new Exception("Failed"); } catch (Exception e) { throw new RuntimeException(e); } }
void throwWrappedFour() { try { throw new Exception("Failed"); } catch (Exception e) { throw new RuntimeException(e); } }
void throwWrappedFive() { try { throw new Exception("Failed"); } catch (Exception e) { throw new RuntimeException(e); } }
/**
 * Because the equality test makes its own clock call, "stood still" prints only when both rechecks
 * return exactly the start millisecond.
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
void checkTimeFlowThree() {
long start = System.currentTimeMillis();
if (System.currentTimeMillis() < start) System.out.println("Time travelling, woo hoo!");
else if (System.currentTimeMillis() == start) System.out.println("Time stood still!");
else System.out.println("Ok, time still moving forward");
}
/**
 * Ten empty passes, i from 0 to 9, with no side effects.
 */
void spinLoop() { for(int i = 0; i < 10; i++) {} }
void spinLoopTwo() { for(int i = 0; i < 10; i++) {} }
Date currentDateFive() { return new Date(); }
Date currentDateSix() { return new Date(); }
}
