package com.baidu.trace;

/** Stand-in for the Baidu trace SDK's OnTraceListener: results of starting and stopping the trace service and the gathering. */
public interface OnTraceListener {
    void onStartTraceCallback(int status, String message);

    void onStopTraceCallback(int status, String message);

    void onStartGatherCallback(int status, String message);

    void onStopGatherCallback(int status, String message);
}
