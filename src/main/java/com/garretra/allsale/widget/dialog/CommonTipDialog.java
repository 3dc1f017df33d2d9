/*
 * Shows a themed alert with a title, a message and up to two buttons, the primary at R.id.a and
 * the secondary at R.id.b. The constructor reads colors and button backgrounds from the theme;
 * each chained setter first checks that the host Activity is alive, then fills its view and, for
 * buttons, records whether text is set so backgrounds can be chosen for one or two buttons. The
 * views come from the layout set in onCreate, which Dialog runs on the first show, so the setters
 * work only after showCancelable or showWithCancel; showing also installs a default listener whose
 * clicks just dismiss.
 */
package com.garretra.allsale.widget.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.StyleRes;

import com.garretra.allsale.R;

/**
 * des:提示对话框类，轻量级对话框实现
 **/
public class CommonTipDialog extends AlertDialog {
    /**
     * Theme used by the one-argument constructor.
     */
    private static int defaultTheme = R.style.b;
    private int titleColor;
    private int contentColor;
    private int primaryTextColor;
    private int secondaryTextColor;
    private int primaryBackgroundRes;
    private int primaryBackgroundActiveRes;
    private int secondaryBackgroundRes;
    private int secondaryBackgroundActiveRes;
    /**
     * Set by the button text setters and read by refreshButtonBackgrounds to tell one button from
     * two.
     */
    private boolean hasPrimaryText;
    private boolean hasSecondaryText;

    /**
     * Kept so liveness checks and PrefsCheckedListener can reach the host.
     */
    Context context;

    public CommonTipDialog(Context context) {
        this(context, defaultTheme);
    }

    public CommonTipDialog(Context context, @StyleRes int theme) {
        super(context, theme);
        this.context = context;
        applyStyle(theme);

    }

    private void applyStyle(@StyleRes int theme) {
        // Missing attributes fall back to 0, which every setter treats as unset, so a fully
        // transparent theme color of 0 is treated the same way.
        TypedArray t = context.obtainStyledAttributes(theme, R.styleable.r);
        titleColor = t.getColor(R.styleable.z, 0);
        contentColor = t.getColor(R.styleable.w, 0);
        primaryTextColor = t.getColor(R.styleable.t, 0);
        secondaryTextColor = t.getColor(R.styleable.v, 0);
        primaryBackgroundRes = t.getResourceId(R.styleable.s, 0);
        primaryBackgroundActiveRes = t.getResourceId(R.styleable.x, 0);
        secondaryBackgroundRes = t.getResourceId(R.styleable.u, 0);
        secondaryBackgroundActiveRes = t.getResourceId(R.styleable.y, 0);
        // The TypedArray must be recycled once read.
        t.recycle();
    }

    private void refreshButtonBackgrounds() {
        //显示按钮区域，重置背景
        findViewById(R.id.f).setVisibility(View.VISIBLE);
        findViewById(R.id.n).setVisibility(View.VISIBLE);
        //双按钮
        if (hasPrimaryText && hasSecondaryText) {
            applyPrimaryBackground();
            applySecondaryBackground();
        } else {
            //单按钮
            if (hasPrimaryText) {
                if (primaryBackgroundActiveRes != 0) {
                    findViewById(R.id.a).setBackgroundResource(primaryBackgroundActiveRes);
                } else {
                    applyPrimaryBackground();
                }
            }
            if (hasSecondaryText) {
                if (secondaryBackgroundActiveRes != 0) {
                    findViewById(R.id.b).setBackgroundResource(secondaryBackgroundActiveRes);
                } else {
                    applySecondaryBackground();
                }
            }
        }
    }

    private void applyPrimaryBackground() {
        if (primaryBackgroundRes != 0) {
            findViewById(R.id.a).setBackgroundResource(primaryBackgroundRes);
        } else {
            // Built-in drawable used when the theme sets no primary background.
            findViewById(R.id.a).setBackgroundResource(R.drawable.O);
        }
    }

    private void applySecondaryBackground() {
        if (secondaryBackgroundRes != 0) {
            findViewById(R.id.b).setBackgroundResource(secondaryBackgroundRes);
        } else {
            // Same fallback rule for the secondary button.
            findViewById(R.id.b).setBackgroundResource(R.drawable.P);
        }
    }

    /**
     * 判断宿主是否存活
     *
     * @return false：宿主不是Activity或者宿主已经关闭，对宿主的操作都不应生效
     */

    protected boolean isActivityAlive() {
        // Any non-Activity context counts as not alive, so every setter and show call becomes a
        // no-op for it.
        return context instanceof Activity && !((Activity) context).isFinishing();
    }

    /**
     * 倒计时
     *
     * @param content title
     * @param time    time
     * @return this
     */
    //限倒计时场景
    private CommonTipDialog startCountdown(final TextView view, final CharSequence content, int time) {
        // The no-argument Handler binds to the calling thread's Looper, so this must run on a
        // thread that has one, such as the main thread; each message carries the seconds left
        // under the key time.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                Bundle data = msg.getData();
                if (data != null) {
                    int nextTime = data.getInt("time", 0);
                    // Trace for time 3: the caller shows content(3) and queues 2; one second later
                    // this shows (2) and queues 1, then (1) and queues 0, and at the third second
                    // 0 restores the plain text and re-enables the view.
                    if (nextTime > 0) {
                        view.setText(content + "(" + nextTime + ")");
                        nextTime--;
                        Message message = new Message();
                        Bundle bundle = new Bundle();
                        bundle.putInt("time", nextTime);
                        message.setData(bundle);
                        sendMessageDelayed(message, 1000);
                    } else {
                        view.setText(content);
                        view.setEnabled(true);
                    }
                }
            }
        };
        // The view stays disabled until the countdown reaches zero.
        view.setEnabled(false);
        view.setText(content + "(" + time + ")");
        Message msg = new Message();
        Bundle data = new Bundle();
        //time--
        data.putInt("time", time - 1);
        msg.setData(data);
        handler.sendMessageDelayed(msg, 1000);//延迟1秒
        return this;
    }

    /**
     * 是否可以取消
     *
     * @param cancelable cancelable
     * @return
     */
    public CommonTipDialog showCancelable(boolean cancelable) {
        // One flag drives both back-button and outside-touch cancelling.
        showWithCancel(cancelable, cancelable);
        return this;
    }

    /**
     * 是否可以点击空白取消
     *
     * @param cancelable             cancelable
     * @param canceledOnTouchOutside canceledOnTouchOutside
     * @return
     */
    public CommonTipDialog showWithCancel(boolean cancelable, boolean canceledOnTouchOutside) {

        //判断宿主存活状态
        if (isActivityAlive() == false) {
            return this;
        }
        this.setCancelable(cancelable);
        this.setCanceledOnTouchOutside(canceledOnTouchOutside);
        // show triggers onCreate and the layout, so the listeners below can find the buttons only
        // after it.
        this.show();
        // A null listener makes both buttons only dismiss; a later setButtonListeners call
        // replaces it.
        this.setButtonListeners(null);
        return this;
    }

    /**
     * 设置主标题
     *
     * @param primaryText primaryText
     * @return this
     */
    public CommonTipDialog setPrimaryText(CharSequence primaryText) {

        //判断宿主存活状态
        if (!isActivityAlive()) {
            return this;
        }

        //检查输入形参
        if (TextUtils.isEmpty(primaryText)) {
            // An empty value only clears the flag; the button keeps its text and visibility, and
            // backgrounds are not refreshed.
            hasPrimaryText = false;
            return this;
        }
        hasPrimaryText = true;
        TextView mPrimaryTv = this.findViewById(R.id.a);
        mPrimaryTv.setText(primaryText);
        mPrimaryTv.setVisibility(View.VISIBLE);
        if (primaryTextColor != 0) {
            mPrimaryTv.setTextColor(primaryTextColor);
        } else {
            // Opaque fallback used when the theme gives no primary text color.
            mPrimaryTv.setTextColor(0xFF212121);
        }
        //刷新背景样式
        refreshButtonBackgrounds();
        return this;

    }

    /**
     * 设置次标题
     *
     * @param secondaryText secondaryText
     * @return this
     */

    public CommonTipDialog setSecondaryText(CharSequence secondaryText) {
        // A time of 0 means no countdown.
        setSecondaryTextWithCountdown(secondaryText, 0);
        return this;
    }

    /**
     * 用于倒计时用法
     *
     * @param time 读秒的秒数
     * @return this
     */
    public CommonTipDialog setSecondaryTextWithCountdown(CharSequence secondaryText, int time) {
        //判断宿主存活状态
        if (isActivityAlive() == false) {
            return this;
        }

        //检查输入形参
        if (TextUtils.isEmpty(secondaryText)) {
            hasSecondaryText = false;
            return this;
        }
        hasSecondaryText = true;
        TextView mSecondaryTv = this.findViewById(R.id.b);
        mSecondaryTv.setVisibility(View.VISIBLE);
        if (secondaryTextColor != 0) {
            mSecondaryTv.setTextColor(secondaryTextColor);
        } else {
            mSecondaryTv.setTextColor(0xFFFFC61A);
        }
        mSecondaryTv.setText(secondaryText);
        // Zero or below shows the text plainly; a positive time starts the countdown, whose label
        // replaces the text just set.
        if (time > 0) {
            //检测到有倒计时的需求
            startCountdown(mSecondaryTv, secondaryText, time);
        }
        this.refreshButtonBackgrounds();
        return this;
    }

    public CommonTipDialog setCenteredMessage(CharSequence message) {
        // Both flags together center the text on both axes.
        setMessage(message, Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        return this;
    }

    public CommonTipDialog setMessage(CharSequence message, int gravity) {
        //判断宿主存活状态
        if (isActivityAlive() == false) {
            return this;
        }
        // An empty message leaves the content view untouched.
        if (TextUtils.isEmpty(message)) {
            return this;
        }
        TextView mContent = this.findViewById(R.id.x);
        mContent.setGravity(gravity);
        if (contentColor != 0) {
            mContent.setTextColor(contentColor);
        } else {
            mContent.setTextColor(0xFF212121);
        }
        mContent.setText(message);
        mContent.setVisibility(View.VISIBLE);
        return this;
    }

    public CommonTipDialog setTitleText(CharSequence title) {

        setTitleWithTypeface(title, null);
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every findViewById in the setters depends on this layout being set.
        setContentView(R.layout.b);
    }

    public CommonTipDialog setTitleWithTypeface(CharSequence title, Typeface typeface) {
        //判断宿主存活状态
        if (!isActivityAlive()) {
            return this;
        }
        //检查输入形参
        if (TextUtils.isEmpty(title)) {
            return this;
        }

        TextView mTitle = this.findViewById(R.id.y);
        if (titleColor != 0) {
            mTitle.setTextColor(titleColor);
        } else {
            mTitle.setTextColor(0xFF212121);
        }
        mTitle.setVisibility(View.VISIBLE);
        mTitle.setText(title);
        if (typeface != null) {
            mTitle.setTypeface(typeface);
        }
        return this;
    }

    public CommonTipDialog setButtonListeners(final OnConfirmListener listener) {

        //判断宿主存活状态
        if (!isActivityAlive()) {
            return this;
        }
        //监听
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before calling back, so the callback runs with the dialog already
                // closing.
                CommonTipDialog.this.dismiss();
                if (listener != null) {
                    // Any view other than R.id.a counts as the secondary button.
                    if (v.getId() == R.id.a) {
                        listener.onPrimaryClick();
                    } else {
                        listener.onSecondaryClick();
                    }
                }

            }
        };

        findViewById(R.id.a).setOnClickListener(clickListener);
        findViewById(R.id.b).setOnClickListener(clickListener);

        return this;
    }

    /**
     * 回调接口
     */
    public interface OnConfirmListener {
        void onPrimaryClick();

        void onSecondaryClick();
    }

    /**
     * 包装接口
     */
    public static class SimpleOnConfirmListener implements OnConfirmListener {

        /**
         * Empty bodies let callers override only the callback they need.
         */
        @Override
        public void onPrimaryClick() {
        }

        @Override
        public void onSecondaryClick() {
        }
    }

}
