/*
 * Wraps a single AppCompatEditText in a FrameLayout and copies gravity, hint and input type from
 * the layout attributes onto that inner field at construction. Reading text, setting text and
 * adding watchers are all forwarded to the inner field, so callers get a plain String and never
 * handle the EditText itself.
 */
package com.garretra.bidding.ps_commom.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Input field of the account forms (phone, code and password): an EditText whose text is read as
 * a String. The layout's android:hint, android:inputType and android:gravity go to the field.
 */
public class PasswordEditText extends FrameLayout {

    /** Sorted as obtainStyledAttributes needs them. */
    private static final int[] ATTRS = {android.R.attr.gravity, android.R.attr.hint, android.R.attr.inputType};

    private final EditText editText;

    public PasswordEditText(Context context) {
        this(context, null);
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PasswordEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        editText = new AppCompatEditText(context);
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        // Indexes 0, 1 and 2 follow the order of ATTRS. With no gravity given, text starts at the
        // start edge and is centred vertically; with no inputType given, plain text is used.
        editText.setGravity(a.getInt(0, Gravity.START | Gravity.CENTER_VERTICAL));
        editText.setHint(a.getText(1));
        editText.setInputType(a.getInt(2, InputType.TYPE_CLASS_TEXT));
        // The TypedArray must be recycled only after the last read from it.
        a.recycle();
        // Keeps the field to one visible line, whatever inputType the layout gave.
        editText.setMaxLines(1);
        addView(editText, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Strings are immutable, so a value read here does not change with later edits.
     */
    public String getText() {
        return editText.getText().toString();
    }

    public void setText(CharSequence text) {
        editText.setText(text);
    }

    public void addTextChangedListener(TextWatcher watcher) {
        editText.addTextChangedListener(watcher);
    }

    /**
     * This has the same effect as addTextChangedListener; both attach the watcher to the inner
     * field.
     */
    public void addTextWatcher(TextWatcher watcher) {
        addTextChangedListener(watcher);
    }
}
