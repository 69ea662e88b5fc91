/*
 * Stand-in for xUtils' request error (com.lidroid.xutils), not served here.
 */
package com.lidroid.xutils.exception;

public class HttpException extends Exception {
    public HttpException(String message) {
        super(message);
    }
}
