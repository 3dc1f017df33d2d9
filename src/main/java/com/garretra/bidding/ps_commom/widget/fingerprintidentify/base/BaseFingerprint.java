/*
 * Runs a fingerprint identification session with a limited number of attempts and reports the
 * outcome to an IdentifyListener on the main thread. A subclass reports hardware support and
 * enrollment through the protected setters and supplies onStart and onCancel. Its recognition
 * callbacks feed onSucceed, onAttemptFailed and onFailed. startIdentify resets the attempt count
 * and the cancelled flag before calling onStart. Both terminal paths, onFailed and onSucceed, set
 * attemptCount to maxAttempts and call cancel, after which further results are ignored until the
 * next startIdentify. Exceptions go to the optional ExceptionListener rather than to the identify
 * listener.
 */
package com.garretra.bidding.ps_commom.widget.fingerprintidentify.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public abstract class BaseFingerprint {
    protected Context context;

    /**
     * Bound to the main Looper, so callbacks posted by runOnMainThread run on the UI thread
     * whatever thread reported the result.
     */
    private Handler handler;

    private ExceptionListener exceptionListener;

    //当前尝试次数
    private int attemptCount = 0;

    //允许的最大尝试次数
    private int maxAttempts = 3;

    //硬件是否支持
    private boolean hardwareSupported = false;

    //系统中是否有已录录的指纹
    private boolean enrolled = false;

    //是否取消授权识别
    private boolean cancelled = false;

    /**
     * Set by startIdentify and may be null; results still end the session then, but nobody is
     * told.
     */
    private IdentifyListener listener;

    public interface ExceptionListener {
        void onException(Throwable throwable);
    }

    public BaseFingerprint(Context context, ExceptionListener exceptionListener) {
        this.context = context;
        this.exceptionListener = exceptionListener;

        handler = new Handler(Looper.getMainLooper());

    }

    /**
     * 取消指纹识别
     */
    public void cancel() {
        // Set before onCancel, so any result arriving from here on is dropped by the cancelled
        // checks in onFailed, onAttemptFailed and onSucceed.
        cancelled = true;

        onCancel();
    }

    /**
     * 硬件是否支持、系统中是否录入指纹
     */
    public boolean isReady() {
        return hardwareSupported && enrolled;
    }

    public boolean isHardwareSupported() {
        return hardwareSupported;
    }

    public boolean isEnrolled() {
        return enrolled;
    }

    /**
     * Drops the report silently when no ExceptionListener was given or the throwable is null.
     */
    protected void notifyException(Throwable throwable) {
        if (null != exceptionListener && null != throwable) {
            exceptionListener.onException(throwable);
        }
    }

    /**
     * 指纹识别失败通知
     *
     * @param isDeviceLocked 是否因设备被锁定而失败
     */
    protected void onFailed(boolean isDeviceLocked) {

        if (cancelled) {
            return;
        }
        // onStartFailedByDeviceLocked fires only if isDeviceLocked is true and no attempt has failed
        // yet. One failure followed by a locked device gives onFailed(true).
        final boolean lockedAtStart = isDeviceLocked && attemptCount == 0;
        // Marks the attempts as used up before notifying; lockedAtStart has already saved the
        // earlier count for the choice made in the Runnable.
        attemptCount = maxAttempts;
        if (null != listener) {

            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (lockedAtStart) {
                        listener.onStartFailedByDeviceLocked();
                    } else {
                        listener.onFailed(isDeviceLocked);
                    }
                }
            });
        }
        // Ends the session by setting cancelled and letting the subclass stop its hardware
        // request.
        cancel();
    }

    /***
     * 识别失败一次，剩余可尝试次数减一
     */
    protected void onAttemptFailed() {
        if (cancelled) return;
        // With maxAttempts 3, the first and second failures report 2 and then 1 remaining; the
        // third makes attemptCount 3, which is not below 3, so onFailed(false) ends the session.
        ++attemptCount;
        //判断还有剩余识别次数
        if (attemptCount < maxAttempts) {

            //提示还有 ？次识别机会
            final int remaining = maxAttempts - attemptCount;
            if (null != listener) {
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onRemainingAttempts(remaining);
                    }
                });
            }

            // A subclass whose shouldRestart returns false keeps its current request instead of
            // starting a new one.
            if (shouldRestart()) {
                //重新开始指纹识别
                onStart();
            }
        } else {
            onFailed(false);
        }
    }

    /**
     * 指纹识别成功
     */
    protected void onSucceed() {
        if (cancelled) return;
        // Ends the session like onFailed, but the listener receives onAuthenticated.
        attemptCount = maxAttempts;
        if (null != listener) {
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    listener.onAuthenticated();
                }
            });
        }
        cancel();
    }

    protected void runOnMainThread(Runnable runnable) {
        // Handler.post always enqueues, so callbacks run later even when called from the main
        // thread, never inside the caller's stack.
        handler.post(runnable);
    }

    protected boolean shouldRestart() {
        // By default, onAttemptFailed calls onStart again after each failure that is not the last.
        return true;
    }

    protected abstract void onCancel();

    protected abstract void onStart();

    /**
     * 是否支持指纹识别
     */
    protected void setHardwareSupported(boolean hardwareSupported) {
        this.hardwareSupported = hardwareSupported;
    }

    /**
     * 是否录入指纹
     */
    protected void setEnrolled(boolean enrolled) {
        this.enrolled = enrolled;
    }

    /**
     * 开启指纹识别授权
     */
    public void startIdentify(int maxAttempts, IdentifyListener listener) {

        // The value is not checked; with zero or less, the first failed match ends the session at
        // once.
        this.maxAttempts = maxAttempts;
        this.listener = listener;
        cancelled = false;
        attemptCount = 0;

        // isReady is not checked here, so the subclass's onStart must cope with missing hardware
        // or enrollment.
        onStart();
    }

    /**
     * 授权识别结果
     */
    public interface IdentifyListener {
        /**
         * 指纹被正确识别后回调
         */
        void onAuthenticated();

        /**
         * 开始识别时设备已被锁定的回调
         */
        void onStartFailedByDeviceLocked();

        /**
         * 识别失败后回调
         *
         * @param isDeviceLocked 是否因设备被锁定而失败
         */
        void onFailed(boolean isDeviceLocked);

        /**
         * 剩余可尝试的次数回调
         *
         * @param remainingTimes 剩余次数
         */
        void onRemainingAttempts(int remainingTimes);

    }
}
