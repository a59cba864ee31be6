package com.drasavio.futures.pdu.utils;

public class UrlScheme {
}
