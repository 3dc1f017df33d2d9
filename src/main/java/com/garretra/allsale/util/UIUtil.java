/*
 * Converts dp to pixels, changes the alpha of a view's background, and shows or hides the soft
 * keyboard for a view. All of these are stateless static helpers.
 */
package com.garretra.allsale.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class UIUtil {

    public static int dp2px(float dp) {
        // Uses the system display metrics instead of a context and rounds to the nearest pixel: at
        // density 2.75, 10 dp gives 27.5 + 0.5, so 28 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Sets the alpha (0-255) of the view's background, leaving its content opaque.
     */
    public static void applyMaskAlpha(View view, int alpha) {
        Drawable background = view.getBackground();
        if (background != null) {
            // mutate gives this view its own drawable state, so the alpha change does not reach
            // other views that share the same resource's drawable.
            view.setBackground(background.mutate());
            background.setAlpha(alpha);
        }
    }

    public static void showSoftInput(View view) {
        // Takes focus first, because the input method attaches to the focused view.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Uses the window token, so any view in the window can close the keyboard whichever
            // view has focus. A detached view has no token.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
