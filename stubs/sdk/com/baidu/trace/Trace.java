package com.baidu.trace;

import android.app.Notification;

/** Stand-in for the Baidu trace SDK's Trace: the service id and entity whose points are gathered. */
public class Trace {
    private long serviceId;
    private String entityName;

    public Trace(long serviceId, String entityName) {
        this.serviceId = serviceId;
        this.entityName = entityName;
    }

    public long getServiceId() {
        return serviceId;
    }

    public String getEntityName() {
        return entityName;
    }

    /** The stand-in runs no foreground service, so the notification is not shown. */
    public void setNotification(Notification notification) {
    }
}
