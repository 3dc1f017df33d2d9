/*
 * Interface with no members, implemented by StorageObject.
 */
package com.garretra.allsale.sharedpreferences.storage;

public interface IStorageObject {
}
