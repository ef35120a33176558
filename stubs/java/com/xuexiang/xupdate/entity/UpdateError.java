// Stand-in for XUpdate's UpdateError (XUpdate is not served): which step of a check failed, and why.
package com.xuexiang.xupdate.entity;

public class UpdateError {
    public static final int CHECK_HTTP = 1;
    public static final int CHECK_PARSE = 2;
    public static final int DOWNLOAD = 3;
    private final int code;
    private final String message;

    public UpdateError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
