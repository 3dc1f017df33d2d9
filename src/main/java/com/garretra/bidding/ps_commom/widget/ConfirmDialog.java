/*
 * A DialogFragment with an optional icon and title, a message or, when the message is empty, a
 * text input, and a left (cancel) and right (confirm) button. The factory methods put texts, icon
 * and flags into the arguments bundle, and onCreate reads them into fields. onCreateView inflates
 * the layout and strips the window title and background, and bindViews then applies the fields to
 * the views. onClick, keyed on the two button ids, calls an OnDialogClickListener set by the
 * caller or taken from a host activity that implements it. It dismisses only while the dialog is
 * cancelable, and onStart sizes the window to 80% of the screen width.
 */
package com.garretra.bidding.ps_commom.widget;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garretra.allsale.common.web.bean.AdWebUrlModel;
import com.garretra.allsale.ps_commom.R;
import com.garretra.allsale.util.UIUtil;
import com.garretra.allsale.view.ViewHolder;

public class ConfirmDialog extends DialogFragment implements View.OnClickListener {

    Button leftButton;
    Button rightButton;
    View divider;
    /**
     * Set by setClickListener before showing, or in onCreate from a host activity that implements
     * the interface; nulled in onDestroy.
     */
    private OnDialogClickListener clickListener;

    private String title;
    private String message;
    private String leftText;
    private String rightText;

    /**
     * Color resource ids and dip sizes; each keeps its default 0, which bindViews treats as
     * keeping the layout's value.
     */
    private int titleColor;
    private int titleTextSize;
    private int messageColor;
    private int messageTextSize;
    private int leftTextColor;
    private int rightTextColor;

    /**
     * Filled in setupWindow and read by bindViews for the untitled message margins, so setupWindow
     * must run first.
     */
    private float density;
    private boolean hideLeft;

    ImageView iconView;
    TextView titleView;
    TextView messageView;
    private int iconRes = -1;
    private View rootView;
    EditText inputView;
    private String hintText;

    public static ConfirmDialog newInstanceWithHint(String title, String message, String leftText, String rightText, String hintText) {
        return newInstance(title, message, leftText, rightText, false, -1, hintText);
    }

    /**
     * Values travel as fragment arguments rather than fields, so they come back when the system
     * recreates the fragment; onCreate reads them by the same keys, with hideLeft under "mode".
     */
    public static ConfirmDialog newInstance(String title, String message, String leftText, String rightText, boolean hideLeft, int iconRes, String hintText) {
        ConfirmDialog dialog = new ConfirmDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("message", message);
        bundle.putString("rightText", rightText);
        bundle.putString("leftText", leftText);
        bundle.putBoolean("mode", hideLeft);
        bundle.putInt("icon", iconRes);
        bundle.putString("hintText", hintText);
        dialog.setArguments(bundle);
        return dialog;
    }

    public static ConfirmDialog newInstanceWithRight(String title, String message, String rightText, boolean hideLeft) {
        return newInstance(title, message, null, rightText, hideLeft, -1, null);
    }

    /**
     * Returns the trimmed input, e.g. "  ab " gives "ab", or null before bindViews has found the
     * input view.
     */
    public String getInputText() {
        if (inputView != null) {
            return inputView.getText().toString().trim();
        }
        return null;
    }

    public void setInputMode(boolean inputMode) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //当宿主Activity实现具体的Interface的时候默认将其设置为监听函数
        if (this.getActivity() instanceof OnDialogClickListener && clickListener == null) {
            // A listener set through setClickListener before show wins because it is already
            // non-null here; after recreation the field starts null, so only this fallback
            // applies.
            this.clickListener = (OnDialogClickListener) getActivity();
        }

        // Arguments must come from newInstance, since the bundle is used without a null check.
        Bundle args = getArguments();
        this.title = args.getString("title");
        this.message = args.getString("message");
        this.rightText = args.getString("rightText");
        this.leftText = args.getString("leftText");
        this.hideLeft = args.getBoolean("mode");
        this.hintText = args.getString("hintText");
        this.iconRes = args.getInt("icon", -1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.b, container);
        // Runs before bindViews because it sets density, and runs here because
        // requestWindowFeature must come before the dialog's content is set.
        setupWindow();
        bindViews();

        return rootView;
    }

    private void setupWindow() {
        density = getActivity().getResources().getDisplayMetrics().density;
        //去除额外装饰
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private void bindViews() {
        ViewHolder vh = new ViewHolder(rootView, this);
        titleView = vh.findView(R.id.B);
        messageView = vh.findView(R.id.A);
        leftButton = vh.getClickableView(R.id.b);
        rightButton = vh.getClickableView(R.id.c);
        divider = vh.findView(R.id.G);
        inputView = vh.findView(R.id.f);
        iconView = vh.findView(R.id.o);

        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        } else {
            LinearLayout.LayoutParams messageLp = (LinearLayout.LayoutParams) messageView.getLayoutParams();
            // Without a title, the message gets 30 dp above and below, e.g. 90 px each at density
            // 3.
            messageLp.topMargin = messageLp.bottomMargin = (int) (30 * density);
            messageView.setLayoutParams(messageLp);
        }
        if (!TextUtils.isEmpty(message)) {
            // Agreement messages get a link over the name from the first "《" to the "》" that
            // closes it; without such a pair the message stays plain text.
            if (message.contains("服务协议") && message.matches("(?s).*《.*》.*")) {
                messageView.setText(message);
                SpannableStringBuilder ssb= new SpannableStringBuilder(message);
                // The regex guarantees a 》 after the first 《, so indexOf below does not return -1;
                // for 请阅读《服务协议》 the span covers indices 3 through 8.
                int begin = message.indexOf("《");
                ssb.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        AdWebUrlModel agreement = new AdWebUrlModel(
                                "用户服务及隐私协议",
                                "https://www.bidding.example/bidding/users/getPrivacyPolicy");
                        // Opens the privacy policy page through the web view route, passing the
                        // model under the key "arg1".
                        ARouter.getInstance().build("/biz_common/com/web/view/CQWebViewActivity").withSerializable("arg1", agreement).navigation();
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        //设置文字颜色
                        ds.setColor(Color.BLUE);
                        ds.setUnderlineText(false);
                    }
                }, begin, message.indexOf("》", begin) + 1, 0);
                // LinkMovementMethod is what routes taps on the text to the ClickableSpan's
                // onClick.
                messageView.setMovementMethod(LinkMovementMethod.getInstance());
                messageView.setText(ssb, TextView.BufferType.SPANNABLE);
            } else {
                messageView.setText(message);
            }
        } else {
            // An empty message switches to input mode: the input field replaces the message, takes
            // hintText as its hint and raises the keyboard.
            messageView.setVisibility(View.GONE);
            inputView.setVisibility(View.VISIBLE);
            inputView.setHint(hintText);
            UIUtil.showSoftInput(inputView);
        }
        if (!TextUtils.isEmpty(leftText)) {
            leftButton.setText(leftText);
        }
        if (!TextUtils.isEmpty(rightText)) {
            rightButton.setText(rightText);
        }
        if (hideLeft) {
            leftButton.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }
        if (iconRes != -1) {
            iconView.setVisibility(View.VISIBLE);
            iconView.setImageResource(iconRes);
        }
        if (titleColor != 0) {
            titleView.setTextColor(getActivity().getResources().getColor(titleColor));
        }
        if (titleTextSize != 0) {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, titleTextSize);
        }
        if (messageColor != 0) {
            messageView.setTextColor(getActivity().getResources().getColor(messageColor));
        }
        if (messageTextSize != 0) {
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, messageTextSize);
        }
        if (rightTextColor != 0) {
            rightButton.setTextColor(getActivity().getResources().getColor(rightTextColor));
        }
        if (leftTextColor != 0) {
            leftButton.setTextColor(getActivity().getResources().getColor(leftTextColor));
        }
    }


    public void setClickListener(OnDialogClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Cancel dismisses before calling the listener, while confirm calls the listener first;
        // when the dialog is not cancelable, neither button dismisses it.
        if (viewId == R.id.b) {
            //可取消时关闭对话框
            if (isCancelable()) {
                dismissAllowingStateLoss();
            }
            //call onDialog cancel Click event
            if (clickListener != null) {
                clickListener.onCancelClick();
            }
        } else if (viewId == R.id.c) {
            //call onDialog confirm Click event
            if (clickListener != null) {
                clickListener.onConfirmClick();
            }
            //可取消时关闭对话框
            if (isCancelable()) {
                dismissAllowingStateLoss();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the listener keeps the destroyed fragment from holding the host activity or the
        // caller's callback.
        if (clickListener != null) {
            clickListener = null;
        }
    }

    @Override
    public void onDestroyView() {
        // The keyboard is hidden only in input mode, where bindViews raised it, and this happens
        // before super tears the view down.
        if (inputView != null && inputView.getVisibility() == View.VISIBLE) {
            UIUtil.hideSoftInput(inputView);
        }
        super.onDestroyView();
    }

    /**
     * 设置Dialog宽度为屏幕宽度比例
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Runs after super.onStart, once the dialog window is shown; a 1080 px wide screen
            // gives an 864 px wide dialog of wrap-content height.
            dialog.getWindow().setLayout((int) (dm.widthPixels * 0.8), LinearLayout.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Implemented by callers or the host activity; confirm maps to the right button and cancel to
     * the left.
     */
    public interface OnDialogClickListener {
        public void onConfirmClick();

        public void onCancelClick();
    }

    public interface OnDialogInputTextListener {
        public void onInputConfirmed(String inputText);

        public void onInputCancelled();
    }


}
