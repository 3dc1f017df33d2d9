package com.baidu.trace.model;

/** Stand-in for the Baidu trace SDK's BaseRequest: a request's tag and service id. */
public class BaseRequest {
    protected int tag;
    protected long serviceId;

    public BaseRequest() {
    }

    public BaseRequest(int tag, long serviceId) {
        this.tag = tag;
        this.serviceId = serviceId;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public long getServiceId() {
        return serviceId;
    }

    public void setServiceId(long serviceId) {
        this.serviceId = serviceId;
    }
}
