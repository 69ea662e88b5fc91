/* Stand-in for xUtils (com.lidroid.xutils), not served here: a failed database call. */
package com.lidroid.xutils.exception;

public class DbException extends Exception {

    public DbException(Throwable cause) {
        super(cause);
    }
}
