/*
 * Implements the memberless IStorageObject and adds nothing of its own.
 */
package com.garretra.allsale.sharedpreferences.storage;

public class StorageObject implements IStorageObject {
}
