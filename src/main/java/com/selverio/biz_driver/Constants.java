/*
 * Declares no members; it is a final class with an empty body.
 */
package com.selverio.biz_driver;

public final class Constants {
}
