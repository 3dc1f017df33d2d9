package com.baidu.trace.model;

/** Stand-in for the Baidu trace SDK's SortType: order of the points of a history track. */
public enum SortType {
    asc, desc
}
