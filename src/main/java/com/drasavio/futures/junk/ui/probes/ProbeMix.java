/*
 * Mixes the helper kinds found across this package in one class without fields. Clock checks print
 * how repeated millisecond readings compare with a start value. Date helpers return new
 * timestamps, static greeters print a fixed line, wrapping helpers rethrow a checked failure as
 * unchecked, and loop helpers run empty counted loops. None needs setup or a particular call
 * order.
 */
package com.drasavio.futures.junk.ui.probes;

import java.util.Date;

public class ProbeMix {
/**
 * Control always leaves through the rethrow; the original Exception with message "Failed" is kept
 * as the cause.
 */
void throwWrapped() { try { throw new Exception("Failed"); } catch (Exception e) { throw new RuntimeException(e); } }
/**
 * Up to three clock reads occur, and each test reads independently. With start 2000, a recheck of
 * 2001 fails the first test; if the next read is 2000, equality is never true here because that
 * read is 2001 or later, so the forward line prints.
 */
void checkTimeFlow() {
long start = System.currentTimeMillis();
if (System.currentTimeMillis() < start) System.out.println("Time travelling, woo hoo!");
else if (System.currentTimeMillis() == start) System.out.println("Time stood still!");
else System.out.println("Ok, time still moving forward");
}
Date currentDate() { return new Date(); }
Date currentDateTwo() { return new Date(); }
/**
 * Static, takes an args array it never reads, and prints one line.
 */
public static void sayHello(String[] args) { System.out.println("Hello"); }
public static void sayHelloTwo(String[] args) { System.out.println("Hello"); }
public static void sayHelloThree(String[] args) { System.out.println("Hello"); }
public static void sayHelloFour(String[] args) { System.out.println("Hello"); }
void throwWrappedTwo() { try { throw new Exception("Failed"); } catch (Exception e) { throw new RuntimeException(e); } }
void throwWrappedThree() { try { throw new Exception("Failed"); } catch (Exception e) { throw new RuntimeException(e); } }
void throwWrappedFour() { try { throw new Exception("Failed"); } catch (Exception e) { throw new RuntimeException(e); } }
void throwWrappedFive() { try { throw new Exception("Failed"); } catch (Exception e) { throw new RuntimeException(e); } }
Date currentDateThree() { return new Date(); }
/**
 * Like the other clock checks, it keeps its own local start, so repeated calls do not interact.
 */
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
void checkTimeFlowFour() {
long start = System.currentTimeMillis();
if (System.currentTimeMillis() < start) System.out.println("Time travelling, woo hoo!");
else if (System.currentTimeMillis() == start) System.out.println("Time stood still!");
else System.out.println("Ok, time still moving forward");
}
/**
 * Runs i from 0 to 9 with an empty body; no value is produced.
 */
void spinLoop() { for(int i = 0; i < 10; i++) {} }
void spinLoopTwo() { for(int i = 0; i < 10; i++) {} }
void spinLoopThree() { for(int i = 0; i < 10; i++) {} }
void spinLoopFour() { for(int i = 0; i < 10; i++) {} }
}
