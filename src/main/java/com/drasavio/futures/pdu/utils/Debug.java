/*
 * Declares an empty class with no fields or methods.
 */
package com.drasavio.futures.pdu.utils;

public class Debug {
}
