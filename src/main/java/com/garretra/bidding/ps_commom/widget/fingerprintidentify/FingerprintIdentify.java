package com.garretra.bidding.ps_commom.widget.fingerprintidentify;

import android.content.Context;

import com.garretra.bidding.ps_commom.widget.fingerprintidentify.base.BaseFingerprint;
import com.garretra.bidding.ps_commom.widget.fingerprintidentify.impl.AndroidFingerprint;

/**
 * Convenient and easy utilities for developers to implement fingerprint identification.
 */
public class FingerprintIdentify {
    protected Context context;

    protected BaseFingerprint enrolledFingerprint;
    protected BaseFingerprint availableFingerprint;

    protected BaseFingerprint.ExceptionListener exceptionListener;
    /**
     * Handed to AndroidFingerprint inside initFingerprint, so changing it afterwards does not
     * reach that instance.
     */
    protected boolean belowApi23Supported = false;

    public FingerprintIdentify(Context context) {
        this.context = context;
    }

    /**
     * Only an enrolled fingerprint can be identifying, so nothing else needs cancelling.
     */
    public void cancelIdentify() {
        if (enrolledFingerprint != null) {
            enrolledFingerprint.cancel();
        }
    }

    /**
     * Run this before the query and identify methods; until then both fields are null, the queries
     * return false and identify does nothing. availableFingerprint needs hardware support, and
     * enrolledFingerprint also needs an enrolled finger.
     */
    public void initFingerprint() {
         BaseFingerprint fingerprint = new AndroidFingerprint(context, exceptionListener,
                    belowApi23Supported);

            if (fingerprint.isHardwareSupported()) {
                availableFingerprint = fingerprint;

                if (fingerprint.isEnrolled()) {
                    enrolledFingerprint = fingerprint;
                }
            }
    }

    /**
     * Whether an enrolled fingerprint is ready to identify.
     * @return true if it is ready.
     */
    public boolean isReadyToIdentify() {
        if (enrolledFingerprint == null || !enrolledFingerprint.isReady()) {
            return false;
        }
        return true;
    }

    /**
     * Whether fingerprint hardware is supported or not.
     * @return true if hardware is supported.
     */
    public boolean isHardwareSupported() {
        if (isReadyToIdentify() || (availableFingerprint != null && availableFingerprint.isHardwareSupported())) {
            return true;
        }
        return false;
    }

    /**
     * Whether fingerprint is enabled or not.
     * @return true if fingerprint is enabled.
     */
    public boolean isFingerprintEnabled() {
        if (isReadyToIdentify() || (availableFingerprint != null && availableFingerprint.isEnrolled())) {
            return true;
        }
        return false;
    }

    /**
     * Set whether the fingerprint hardware is also queried below API 23.
     * @param belowApi23Supported true queries it on any API level, false only from API 23 on.
     */
    public void setBelowApi23Supported(boolean belowApi23Supported) {
        this.belowApi23Supported = belowApi23Supported;
    }

    /**
     * Register listener to start identifying.
     * @param retryCount The number of retries.
     * @param listener Listener for the identify.
     */
    public void identify(int retryCount, BaseFingerprint.IdentifyListener listener) {
        // Without a ready enrolled fingerprint this returns without ever calling the listener.
        if (!isReadyToIdentify()) {
            return;
        }
        enrolledFingerprint.startIdentify(retryCount, listener);
    }
}
