/*
 * A field-free class of independent methods that share no state and do not call one another.
 * Static methods write "Hello" to standard output. The instance methods return the current time as
 * a Date, compare clock readings and print the outcome, throw a RuntimeException carrying a
 * checked cause, or spin through ten empty passes. Any instance works without setup, and calls may
 * come in any order.
 */
package com.drasavio.futures.junk.ui.demo;

import java.util.Date;

public class NoiseWorker {
    /**
     * Ignores args; each call adds exactly one "Hello" line to standard output.
     */
    public static void printHello1(String[] args){
        System.out.println("Hello");
    }

    /**
     * Catches its own checked Exception and rethrows it wrapped, so callers see only the unchecked
     * RuntimeException with getCause() set to the original.
     */
    void throwWrapped1() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwWrapped2() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwWrapped3() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void checkClock1(){
        long now = System.currentTimeMillis();
        // Compares now against a new reading. The equality test further down makes yet another
        // read, so with now=500, reads of 500 then 501 print the "moving forward" message.
        if (System.currentTimeMillis() < now) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == now) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwWrapped4() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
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

    void throwWrapped5() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwWrapped6() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void checkClock3(){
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
     * Like the other throwWrapped methods, it never returns normally, so statements after a call
     * to it never run.
     */
    void throwWrapped7() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void printHello3(String[] args){
        System.out.println("Hello");
    }

    /**
     * Each call builds its own Date for the current moment.
     */
    Date currentDate1(){
        return new Date();
    }

    /**
     * Ten passes with i running 0 to 9; the body is empty, so nothing changes.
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

    void spinLoop6() {
        for (int i = 0; i < 10; i++) {
        }
    }
}
