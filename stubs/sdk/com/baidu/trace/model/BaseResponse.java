package com.baidu.trace.model;

/** Stand-in for the Baidu trace SDK's BaseResponse: tag, status and message of a reply. */
public class BaseResponse {
    protected int tag;
    protected int status;
    protected String message;

    public BaseResponse(int tag, int status, String message) {
        this.tag = tag;
        this.status = status;
        this.message = message;
    }

    public int getTag() {
        return tag;
    }

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
