/*
 * Shows a centered, dimmed loading dialog with an optional message. The static show methods pass
 * to createHud, which builds the dialog with a fixed style and layout, hides the message view when
 * the text is empty, applies the cancel settings and shows it before returning. When the window
 * gains or loses focus the indicator drawable is set and, if animated, started; setMessage can
 * later change the text.
 */
package com.garretra.allsale.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garretra.allsale.R;
import com.garretra.allsale.util.UIUtil;

/**
 * des:转圈对话框
 * Des: 耗时操作时的转圈
 **/
public class ProgressHUD extends Dialog {
    private Context context;

    public ProgressHUD(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    /**
     * 创建HUD
     * @param context
     * @param message
     * @param indeterminate
     * @param cancelable
     * @param cancelListener
     * @return
     */
    private static ProgressHUD createHud(Context context, CharSequence message, boolean indeterminate, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        ProgressHUD dialog = new ProgressHUD(context, R.style.a);
        dialog.setTitle("");
        // Inflated with no parent, since the view becomes the dialog's content.
        View view = LayoutInflater.from(context).inflate(R.layout.g,null);
        UIUtil.applyMaskAlpha(view,127);
        dialog.setContentView(view);
        // Null and empty text both hide the label, so the indicator shows alone.
        if (message == null || message.length() == 0) {
            dialog.findViewById(R.id.p).setVisibility(View.GONE);
        } else {
            TextView txt = dialog.findViewById(R.id.p);
            txt.setText(message);
        }
        dialog.setOnCancelListener(cancelListener);
        if(dialog.getWindow()!=null&&dialog.getWindow().getAttributes()!=null){
            dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            // 0.2 is the fraction of full dimming applied behind the window.
            lp.dimAmount = 0.2f;
            dialog.getWindow().setAttributes(lp);
        }
        dialog.setCancelable(cancelable);
        dialog.show();
        return dialog;
    }

    /**
     * 转圈,可以取消
     *
     * @param context
     * @param message
     * @return
     */
    public static ProgressHUD showMessage(Context context, String message) {
        // Cancelable by back press, with no cancel listener.
        return createHud(context, message, true, true, null);
    }

    public static ProgressHUD showMessageCancelable(Context context, String message, boolean cancelable) {
        return createHud(context, message, true, cancelable, null);
    }

    /**
     * 设置指示器
     *
     * @param drawable 指示器图片，AnimationDrawable会自动播放
     */
    private void setIndicatorDrawable(Drawable drawable) {
        ImageView imageView = findViewById(R.id.q);
        if (imageView != null) {
            imageView.setImageDrawable(drawable);
            // Only animated drawables are started; a plain drawable is just set.
            if (drawable instanceof AnimationDrawable) {
                ((AnimationDrawable) drawable).start();
            }
        }
    }

    public void setMessage(CharSequence message) {
        // Re-shows the label, which createHud may have set to GONE; null or empty text leaves it
        // as it is.
        if (message != null && message.length() > 0) {
            findViewById(R.id.p).setVisibility(View.VISIBLE);
            TextView txt = findViewById(R.id.p);
            txt.setText(message);
            txt.invalidate();
        }
    }

    /**
     * Runs on every focus change, gained or lost, and each time sets the drawable from resources
     * again and starts it when animated.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Now that the dialog is laid out, start the animation
        setIndicatorDrawable(ContextCompat.getDrawable(context, R.drawable.S));
    }
}
