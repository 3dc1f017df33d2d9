package com.garretra.bidding.ps_commom.widget.fingerprintidentify.aosp;

import java.security.Signature;

import javax.crypto.Cipher;
import javax.crypto.Mac;

/**
 * Helper for accessing features in {@link android.hardware.fingerprint.FingerprintManager}.
 */
public final class FingerprintManagerCompat {

    /**
     * Callback structure for listening to fingerprint events.
     *
     * @see FingerprintManagerCompat
     */
    public static abstract class AuthenticationCallback {

        /**
         * Called when an unrecoverable error has been encountered.
         *
         * @param errMsgId  an integer identifying the error message
         * @param errString a human-readable error string
         */
        public void onAuthenticationError(int errMsgId, CharSequence errString) {
        }

        /**
         * Called when a recoverable error has been encountered during authentication.
         *
         * @param helpMsgId  an integer identifying the help message
         * @param helpString a human-readable help string
         */
        public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        }

        /**
         * Called when a fingerprint is recognized.
         *
         * @param result An object containing authentication-related data
         */
        public void onAuthenticationSucceeded(AuthenticationResult result) {
        }

        /**
         * Called when a fingerprint is valid but not recognized
         */
        public void onAuthenticationFailed() {
        }
    }

    /**
     * A placeholder for the crypto objects supported by FingerprintManager:
     * {@link Signature}, {@code Cipher javax.crypto.Cipher}
     * and {@code Mac javax.crypto.Mac}. The given object is not stored.
     */
    public static class CryptoObject {

        /**
         * @param signature a signature object
         */
        public CryptoObject(Signature signature) {
        }

        /**
         * @param cipher a cipher object
         */
        public CryptoObject(Cipher cipher) {
        }

        /**
         * @param mac a mac object
         */
        public CryptoObject(Mac mac) {
        }
    }


    /**
     * Converts crypto objects of {@link FingerprintManagerCompatApi23} into {@link CryptoObject}.
     */
    static class Api23FingerprintManagerCompatImpl implements FingerprintManagerCompatImpl {
        /**
         * Holds no state. wrapCryptoObject is static, and Api23AuthenticationCallbackAdapter calls
         * it without an instance.
         */
        public Api23FingerprintManagerCompatImpl() {
        }

        /**
         * Tries cipher first, then signature, then mac. A null input, or one wrapping none of
         * them, gives null. The compat CryptoObject keeps nothing it is given, so the result only
         * shows that some crypto object was present.
         */
        static CryptoObject wrapCryptoObject(FingerprintManagerCompatApi23.CryptoObject cryptoObject) {
            if (cryptoObject == null) {
                return null;
            } else if (cryptoObject.getCipher() != null) {
                return new CryptoObject(cryptoObject.getCipher());
            } else if (cryptoObject.getSignature() != null) {
                return new CryptoObject(cryptoObject.getSignature());
            } else if (cryptoObject.getMac() != null) {
                return new CryptoObject(cryptoObject.getMac());
            }
            return null;
        }
    }

    /**
     * Declares no methods; Api23FingerprintManagerCompatImpl implements it only as a type.
     */
    private interface FingerprintManagerCompatImpl {

    }


    /**
     * Container for callback data passed to {@link AuthenticationCallback#onAuthenticationSucceeded(AuthenticationResult)}.
     */
    public static final class AuthenticationResult {


        /**
         * @param crypto cryptoObject of fingerprintIdentify.
         */
        public AuthenticationResult(CryptoObject crypto) {
        }

    }
}
