/*
 * Implements the fingerprint session on FingerprintManagerCompat. It fills in the base class's
 * hardware and enrollment flags at construction and turns the compat authentication callbacks into
 * onSucceed, onAttemptFailed and onFailed. Each onStart begins one authenticate call with its own
 * CancellationSignal, and onCancel cancels the latest one. Any Throwable from the manager is
 * passed to notifyException instead of being thrown.
 */
package com.garretra.bidding.ps_commom.widget.fingerprintidentify.impl;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;

import com.garretra.bidding.ps_commom.widget.fingerprintidentify.base.BaseFingerprint;

public class AndroidFingerprint extends BaseFingerprint {

    private FingerprintManagerCompat fingerprintManager;
    /**
     * Replaced on every onStart, so onCancel only reaches the signal of the most recent
     * authenticate call.
     */
    private CancellationSignal cancellationSignal;

    public AndroidFingerprint(Context context, ExceptionListener exceptionListener, boolean belowApi23Supported) {
        super(context, exceptionListener);
        // Below API 23 without belowApi23Supported, both flags stay false and isReady returns false.
        if (belowApi23Supported || Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                // If querying the hardware throws, both flags stay false and the error goes to the
                // exception listener.
                fingerprintManager = FingerprintManagerCompat.from(context);
                setHardwareSupported(fingerprintManager.isHardwareDetected());
                setEnrolled(fingerprintManager.hasEnrolledFingerprints());

            } catch (Throwable tr) {
                notifyException(tr);
            }


        }
    }

    @Override
    protected void onCancel() {
        try {
            // Null until the first onStart, so cancelling before any start leaves the hardware
            // untouched.
            if (null != cancellationSignal) {
                cancellationSignal.cancel();
            }
        } catch (Throwable tr) {
            notifyException(tr);
        }
    }

    @Override
    protected void onStart() {
        try {
            cancellationSignal = new CancellationSignal();
            // No crypto object, no flags and a null handler are passed. If fingerprintManager was
            // never set, this call throws and the catch below ends the session.
            fingerprintManager.authenticate(null, 0, cancellationSignal, new FingerprintManagerCompat.AuthenticationCallback() {

                @Override
                public void onAuthenticationError(int errMsgId, CharSequence errString) {
                    // Any other error ends the session. For example, LOCKOUT before any failed
                    // match reaches the listener as onStartFailedByDeviceLocked, and after one
                    // failed match as onFailed(true).
                    super.onAuthenticationError(errMsgId, errString);

                    // 已取消、用户取消这两种情况不回调
                    if (errMsgId != FingerprintManager.FINGERPRINT_ERROR_CANCELED
                            && errMsgId != FingerprintManager.FINGERPRINT_ERROR_USER_CANCELED) {
                        // 设备已被锁定（暂时或永久）
                        onFailed(errMsgId == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT
                                || errMsgId == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT_PERMANENT);
                    }
                }

                @Override
                public void onAuthenticationFailed() {
                    super.onAuthenticationFailed();
                    // A finger that did not match uses one attempt, and the base class ends the
                    // session when the attempts run out.
                    onAttemptFailed();
                }

                @Override
                public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
                    super.onAuthenticationSucceeded(result);

                    // A recognized fingerprint goes through onSucceed, which calls
                    // onAuthenticated.
                    onSucceed();
                }
            }, null);
        } catch (Throwable tr) {
            notifyException(tr);
            // A start that cannot begin counts as a final, non-locked failure, so the listener is
            // not left waiting.
            onFailed(false);
        }
    }

    @Override
    protected boolean shouldRestart() {
        // Keeps the running authenticate call after a mismatch instead of having onAttemptFailed
        // start a new one.
        return false;
    }
}
