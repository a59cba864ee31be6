/*
 * An Android activity whose onCreate restores base state and shows one layout, together with
 * stand-alone methods that share no fields and never call one another. Static methods print a
 * fixed greeting, and instance methods return the current time, compare clock readings, throw a
 * wrapped exception or run an empty loop. The framework drives only onCreate; the rest run only
 * when called directly, in any order.
 */
package com.drasavio.futures.junk.ui.demo;

import android.app.Activity;
import android.os.Bundle;

import com.drasavio.futures.R;

import java.util.Date;

public class NoiseActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zybtjunk_com_drasavio_futures_junk_ui_zpmrxt19_activity_xceelb1);
    }

    /**
     * Never reads args, so null or any array gives the same result: one "Hello" line on standard
     * output.
     */
    public static void printHello1(String[] args){
        System.out.println("Hello");
    }

    public static void printHello2(String[] args){
        System.out.println("Hello");
    }

    /**
     * Never returns normally: the checked Exception is caught at once and rethrown as the cause of
     * a RuntimeException, so callers need no throws clause.
     */
    void throwWrapped2() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date currentDate1(){
        return new Date();
    }

    void checkClock1(){
        long now = System.currentTimeMillis();
        // Each test takes a fresh reading: with now=1000, a read of 1000 fails this test, and a
        // later read of 1001 fails the equality test, so the last message prints.
        if (System.currentTimeMillis() < now) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == now) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void printHello3(String[] args){
        System.out.println("Hello");
    }

    public static void printHello4(String[] args){
        System.out.println("Hello");
    }

    Date currentDate2(){
        return new Date();
    }

    void throwWrapped1() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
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

    public static void printHello5(String[] args){
        System.out.println("Hello");
    }

    public static void printHello6(String[] args){
        System.out.println("Hello");
    }

    Date currentDate3(){
        return new Date();
    }

    /**
     * Ten empty passes, i from 0 to 9, with no effect on any state.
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

    void spinLoop7() {
        for (int i = 0; i < 10; i++) {
        }
    }
}
