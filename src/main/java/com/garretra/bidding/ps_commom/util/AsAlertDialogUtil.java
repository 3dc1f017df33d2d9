/*
 * Static helpers that build a ConfirmDialog through one of its factory methods, attach a listener
 * where one is given, show it on the supplied FragmentManager under a fixed tag and return it so
 * callers can dismiss or adjust it. Three helpers catch and print any exception from show, while
 * showAlertDialog and showInputDialog let it propagate.
 */
package com.garretra.bidding.ps_commom.util;

import android.app.FragmentManager;

import com.garretra.bidding.ps_commom.widget.ConfirmDialog;

public class AsAlertDialogUtil {

    /**
     * Hides the left button and sets no listener, so clicks reach a host activity only if it
     * implements OnDialogClickListener, which ConfirmDialog.onCreate picks up.
     */
    public static ConfirmDialog showAlertDialog(String rightMsg, String message, FragmentManager fragmentManager) {
        ConfirmDialog confirmDialog = ConfirmDialog.newInstanceWithRight(null, message, rightMsg, true);
        confirmDialog.show(fragmentManager, "showAlertDialog");
        return confirmDialog;
    }

    /**
     * 弹出带图标的确认Dialog
     */
    public static ConfirmDialog showConfirmDialogWithIcon(String message, int icon, String rightMsg, boolean hideLeft, FragmentManager fragmentManager, ConfirmDialog.OnDialogClickListener clickListener) {
        // Null title and left text keep the layout defaults, the icon shows unless it is -1, and a
        // non-empty message keeps bindViews from switching to the input field.
        ConfirmDialog confirmDialog = ConfirmDialog.newInstance(null, message, null, rightMsg, hideLeft, icon, null);
        confirmDialog.setClickListener(clickListener);
        // Not cancelable, so the back key does not close it and ConfirmDialog.onClick skips
        // dismissal on both buttons; the caller must dismiss the returned dialog.
        confirmDialog.setCancelable(false);
        try {
            confirmDialog.show(fragmentManager, "showConfirmDialogWithIcon");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return confirmDialog;
    }

    public static ConfirmDialog showConfirmDialog(String message, FragmentManager fragmentManager, ConfirmDialog.OnDialogClickListener clickListener) {
        // Title, button texts and hint are all null, so only the message and the layout's default
        // button labels appear.
        ConfirmDialog confirmDialog = ConfirmDialog.newInstanceWithHint(null, message, null, null, null);
        confirmDialog.setClickListener(clickListener);
        try {
            confirmDialog.show(fragmentManager, "showConfirmDialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return confirmDialog;
    }

    public static ConfirmDialog showConfirmDialogWithTexts(String title, String message, String leftText, String rightText, FragmentManager fragmentManager, ConfirmDialog.OnDialogClickListener clickListener) {
        ConfirmDialog confirmDialog = ConfirmDialog.newInstanceWithHint(title, message, leftText, rightText, null);
        confirmDialog.setClickListener(clickListener);
        try {
            // Shares its tag with showConfirmDialog, so the two cannot be told apart by tag in the
            // FragmentManager.
            confirmDialog.show(fragmentManager, "showConfirmDialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return confirmDialog;
    }

    /**
     * 弹出带输入框的Dialog
     */
    public static ConfirmDialog showInputDialog(String title, String hintText, boolean inputMode, FragmentManager fragmentManager, final ConfirmDialog.OnDialogInputTextListener inputListener) {
        // A null message makes ConfirmDialog hide the message view, show the input field with
        // hintText as its hint and raise the keyboard.
        final ConfirmDialog dialog = ConfirmDialog.newInstanceWithHint(title, null, null, null, hintText);
        dialog.setInputMode(inputMode);
        // Adapts button clicks to the input listener: confirm passes the trimmed text from
        // getInputText, and cancel reports cancellation; with a null listener the clicks only
        // dismiss the dialog.
        dialog.setClickListener(new ConfirmDialog.OnDialogClickListener() {
            @Override
            public void onConfirmClick() {
                if (inputListener != null) {
                    inputListener.onInputConfirmed(dialog.getInputText());
                }
            }

            @Override
            public void onCancelClick() {
                if (inputListener != null) {
                    inputListener.onInputCancelled();
                }
            }
        });
        dialog.show(fragmentManager, "InputDialog");
        return dialog;
    }


}
