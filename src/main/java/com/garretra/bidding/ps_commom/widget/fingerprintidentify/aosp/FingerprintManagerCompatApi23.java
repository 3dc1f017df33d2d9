package com.garretra.bidding.ps_commom.widget.fingerprintidentify.aosp;

import android.annotation.TargetApi;
import android.hardware.fingerprint.FingerprintManager;

import androidx.annotation.RequiresApi;
import androidx.annotation.RestrictTo;

import java.security.Signature;

import javax.crypto.Cipher;
import javax.crypto.Mac;

/**
 * Helper for accessing features in {@link FingerprintManager}
 * on Android API >= 23.
 */
@TargetApi(23)
@RequiresApi(23)
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class FingerprintManagerCompatApi23 {


    /**
     * Callback structure for listening to fingerprint events.
     */
    public static abstract class AuthenticationCallback {

        /**
         * Called when an unrecoverable error has been encountered.
         * @param errMsgId an integer identifying the error message
         * @param errString a human-readable error string
         */
        public void onAuthenticationError(int errMsgId, CharSequence errString) { }

        /**
         * Called when a recoverable error has been encountered during authentication.
         * @param helpMsgId an integer identifying the help message
         * @param helpString a human-readable help string
         */
        public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {}

        /**
         * Called when a fingerprint is recognized.
         * @param result An object containing authentication-related data
         */
        public void onAuthenticationSucceeded(AuthenticationResultInternal result) {}

        /**
         * Called when a fingerprint is valid but not recognized
         */
        public void onAuthenticationFailed() { }

    }

    /**
     * A wrapper class for the crypto objects supported by FingerprintManager:
     * {@link Signature}, {@link Cipher} and {@link Mac}.
     */
    public static class CryptoObject {
        /**
         * Each constructor sets exactly one of these and leaves the other two null, which is what
         * the wrap methods test for.
         */
        private final Signature signature;
        private final Cipher cipher;
        private final Mac mac;

        /**
         * Create a crypto object that wraps the given signature object.
         * @param signature instance of signature.
         */
        public CryptoObject(Signature signature){
            this.signature = signature;
            this.cipher = null;
            this.mac = null;
        }

        /**
         * Get signature.
         */
        public Signature getSignature() {
            return signature;
        }

        /**
         * Create a crypto object that wraps the given cipher object.
         * @param cipher instance of cipher.
         */
        public CryptoObject(Cipher cipher){
            this.cipher = cipher;
            this.signature = null;
            this.mac = null;
        }

        /**
         * Get cipher.
         */
        public Cipher getCipher() {
            return cipher;
        }

        /**
         * Create a crypto object that wraps the given mac object.
         * @param mac instance of mac.
         */
        public CryptoObject(Mac mac){
            this.mac = mac;
            this.cipher = null;
            this.signature = null;
        }

        /**
         * Get mac.
         */
        public Mac getMac() {
            return mac;
        }
    }

    /**
     * Container for callback data passed to
     * {@link AuthenticationCallback#onAuthenticationSucceeded(AuthenticationResultInternal)}.
     */
    public static final class AuthenticationResultInternal {

        /**
         * Null when the platform result carried no crypto object, or one wrapping none of the
         * three types.
         */
        private CryptoObject cryptoObject;
        public AuthenticationResultInternal(CryptoObject crypto) {
            cryptoObject = crypto;
        }

        public CryptoObject getCryptoObject() {
            return cryptoObject;
        }
    }



    /**
     * Converts the platform object with the same priority as the compat wrapper: cipher, then
     * signature, then mac. A null input, or one with none of them set, gives null.
     */
    static CryptoObject wrapCryptoObject(FingerprintManager.CryptoObject cryptoObject) {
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
