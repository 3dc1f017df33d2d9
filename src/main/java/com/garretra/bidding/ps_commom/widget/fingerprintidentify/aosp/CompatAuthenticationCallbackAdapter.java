/*
 * Adapts the platform FingerprintManager callback to the FingerprintManagerCompatApi23 callback
 * held in the callback field. Error, help and failure events are passed on as they are. Success
 * copies the platform crypto object into the API 23 wrapper. The field must be set before events
 * arrive.
 */
package com.garretra.bidding.ps_commom.widget.fingerprintidentify.aosp;

import android.hardware.fingerprint.FingerprintManager;

/**
 * Forwards {@link FingerprintManager.AuthenticationCallback} events to a
 * {@link FingerprintManagerCompatApi23.AuthenticationCallback}.
 */
class CompatAuthenticationCallbackAdapter extends FingerprintManager.AuthenticationCallback {

    FingerprintManagerCompatApi23.AuthenticationCallback callback;

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        callback.onAuthenticationError(errMsgId, errString);
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        callback.onAuthenticationHelp(helpMsgId, helpString);
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        // A null platform crypto object, or one with no cipher, signature or mac, gives a result
        // whose crypto object is null.
        callback.onAuthenticationSucceeded(new FingerprintManagerCompatApi23.AuthenticationResultInternal(
                        FingerprintManagerCompatApi23.wrapCryptoObject(result.getCryptoObject())));
    }

    @Override
    public void onAuthenticationFailed() {
        callback.onAuthenticationFailed();
    }
}
