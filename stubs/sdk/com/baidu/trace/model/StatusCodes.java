package com.baidu.trace.model;

/** Stand-in for the Baidu trace SDK's StatusCodes: the status values of the stand-in's replies. */
public final class StatusCodes {
    public static final int SUCCESS = 0;
    public static final int FAILED = 1;
    public static final int PARAM_ERROR = 2;
    public static final int NOT_STARTED = 3;

    private StatusCodes() {
    }
}
