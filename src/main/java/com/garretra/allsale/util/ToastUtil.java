/*
 * Shows toasts through one private method, which moves the call to the main thread when needed and
 * can center the toast. The many public names are aliases that end in either a plain toast or
 * showInView. bindView only records a weak reference, whose presence alone decides centering when
 * no view is passed.
 */
package com.garretra.allsale.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import java.lang.ref.WeakReference;

/**
 * Short toasts on the application context. The forms that name a view show the toast in the middle
 * of the screen that view belongs to; a null view falls back to the root bound by the screen in
 * front (bindView).
 */
public class ToastUtil {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * Weak, so a bound view does not keep its screen alive. It starts empty, so until a screen
     * binds a view, a null view gives a normally placed toast.
     */
    private static WeakReference<View> boundView = new WeakReference<>(null);

    /**
     * Called by each screen when it comes to the front.
     */
    public static void bindView(View view) {
        boundView = new WeakReference<>(view);
    }

    public static void show(String msg) {
        toast(msg, false);
    }

    public static void show(String msg, View view) {
        showInView(msg, view);
    }

    /**
     * The passed context is not used; the toast is built from the application context.
     */
    public static void show(Context context, String msg) {
        toast(msg, false);
    }

    public static void showToast(String msg) {
        toast(msg, false);
    }

    public static void showToast(String msg, View view) {
        showInView(msg, view);
    }

    public static void showText(String msg) {
        toast(msg, false);
    }

    public static void showTextRes(int resId) {
        toast(AppUtil.getContext().getString(resId), false);
    }

    public static void showToastRes(int resId) {
        toast(AppUtil.getContext().getString(resId), false);
    }

    public static void showTextInView(String msg, View view) {
        showInView(msg, view);
    }

    public static void showToastIn(String msg, View view) {
        showInView(msg, view);
    }

    public static void showToastInView(String msg, View view) {
        showInView(msg, view);
    }

    public static void showInView(String msg, View view) {
        // Centering is the view's only effect: the toast is not attached to it. Any non-null view,
        // or a bound view that is still alive, gives a centered toast.
        toast(msg, view != null || boundView.get() != null);
    }

    private static void toast(final String msg, final boolean centered) {
        // A call from any thread but the main one is reposted whole, centering included, to the
        // main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    toast(msg, centered);
                }
            });
            return;
        }
        // Uses the application context, so the toast can outlive the screen that asked for it.
        Toast toast = Toast.makeText(AppUtil.getContext(), msg, Toast.LENGTH_SHORT);
        if (centered) {
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        toast.show();
    }
}
