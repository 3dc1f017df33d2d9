/*
 * Checks that a string is an 11-digit mobile number; isPhoneNumber is an alias.
 */
package com.garretra.allsale.util;

import java.util.regex.Pattern;

public class ValidateUtil {

    /** A mainland mobile number: 11 digits starting with 1 and a second digit 3-9. */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isPhoneNumber(String phone) {
        return isMobileNumber(phone);
    }

    public static boolean isMobileNumber(String phone) {
        // Surrounding spaces are trimmed before matching, so a padded number passes; null is
        // false.
        return phone != null && MOBILE.matcher(phone.trim()).matches();
    }
}
