package com.garretra.backend;

/** A refused call of the backend stand-in: its code and message go into the reply's envelope. */
public class ApiError extends RuntimeException {
    public final int code;

    public ApiError(int code, String message) {
        super(message);
        this.code = code;
    }
}
