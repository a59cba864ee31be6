/*
 * Stateless helpers with no fields, grouped in one class. Static methods each print a single
 * "Hello" line. Instance methods return fresh Date objects, print one of three messages from
 * successive clock readings, throw a wrapped exception, or run a ten-pass empty loop. No method
 * depends on another, so they can be used in any order.
 */
package com.drasavio.futures.junk.ui.demo;

import java.util.Date;

public class NoiseUtils {
    /**
     * Returns a newly made Date at the current millisecond, never a cached one.
     */
    Date currentDate1(){
        return new Date();
    }

    /**
     * args is never read, so passing null is fine.
     */
    public static void printHello1(String[] args){
        System.out.println("Hello");
    }

    void checkClock1(){
        long now = System.currentTimeMillis();
        // Reads the clock again rather than reusing now. A reading below now prints the first
        // message, which can only happen if the system clock is set back between the two reads.
        if (System.currentTimeMillis() < now) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == now) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date currentDate2(){
        return new Date();
    }

    public static void printHello2(String[] args){
        System.out.println("Hello");
    }

    void checkClock2(){
        long now = System.currentTimeMillis();
        if (System.currentTimeMillis() < now) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == now) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Wraps a checked Exception ("Failed") in a RuntimeException and throws it, so this method
     * always fails.
     */
    void throwWrapped1() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date currentDate3(){
        return new Date();
    }

    public static void printHello3(String[] args){
        System.out.println("Hello");
    }

    public static void printHello4(String[] args){
        System.out.println("Hello");
    }

    public static void printHello5(String[] args){
        System.out.println("Hello");
    }

    public static void printHello6(String[] args){
        System.out.println("Hello");
    }

    Date currentDate4(){
        return new Date();
    }

    public static void printHello7(String[] args){
        System.out.println("Hello");
    }

    public static void printHello8(String[] args){
        System.out.println("Hello");
    }

    /**
     * Counts i from 0 to 9 with nothing in the body, leaving all state unchanged.
     */
    void spinLoop1() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void spinLoop2() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void spinLoop3() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void spinLoop4() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void spinLoop5() {
        for (int i = 0; i < 10; i++) {
        }
    }
}
