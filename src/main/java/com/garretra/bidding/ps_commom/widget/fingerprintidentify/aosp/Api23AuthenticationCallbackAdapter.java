/*
 * Relays each event from a FingerprintManagerCompatApi23 callback to the FingerprintManagerCompat
 * callback in the callback field. Every event passes through unchanged except success, whose
 * result is wrapped again. The field must be set before any event arrives, since each method
 * dereferences it.
 */
package com.garretra.bidding.ps_commom.widget.fingerprintidentify.aosp;

/**
 * Forwards {@link FingerprintManagerCompatApi23.AuthenticationCallback} events to a
 * {@link FingerprintManagerCompat.AuthenticationCallback}.
 */
class Api23AuthenticationCallbackAdapter extends FingerprintManagerCompatApi23.AuthenticationCallback {

    FingerprintManagerCompat.AuthenticationCallback callback;

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        callback.onAuthenticationError(errMsgId, errString);
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        callback.onAuthenticationHelp(helpMsgId, helpString);
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManagerCompatApi23.AuthenticationResultInternal result) {
        // wrapCryptoObject checks cipher, then signature, then mac, and gives null when the result
        // holds none of them.
        callback.onAuthenticationSucceeded(new FingerprintManagerCompat.AuthenticationResult(
                FingerprintManagerCompat.Api23FingerprintManagerCompatImpl.wrapCryptoObject(result.getCryptoObject())));
    }

    @Override
    public void onAuthenticationFailed() {
        callback.onAuthenticationFailed();
    }
}
