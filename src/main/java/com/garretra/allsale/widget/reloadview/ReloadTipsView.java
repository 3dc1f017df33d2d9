/*
 * Builds one centred vertical column in code, holding an icon, a spinner, a text and a reload
 * button. Every show method goes through show, which sets all four at once, so no part of an
 * earlier state lingers. The texts are fixed in the code; only showPageTips takes a screen's own
 * icon, text and button choice. A tap on reload reaches the listener set with
 * setOnReloadDataListener, or does nothing if none is set.
 */
package com.garretra.allsale.widget.reloadview;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Covers a page with its state: loading, empty (or the page's own {@link PageTips}) or an error
 * with a reload button that calls the {@link LoadTipsListener}. It stands above its siblings, so
 * when shown it hides the list beneath it and takes the taps.
 */
public class ReloadTipsView extends LinearLayout {

    private final ImageView iconView;
    private final ProgressBar progressBar;
    private final TextView textView;
    private final Button reloadButton;
    private LoadTipsListener listener;

    public ReloadTipsView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.WHITE);
        // applyDimension turns 1 dp into pixels, for example 3.0 at density 3, because
        // setElevation takes pixels.
        setElevation(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
        // Being clickable, the cover consumes taps on its empty parts so they do not reach the
        // list underneath.
        setClickable(true);

        iconView = new ImageView(context);
        addView(iconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        textView = new TextView(context);
        textView.setTextColor(0xFF666666);
        textView.setGravity(Gravity.CENTER);
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // A 12 dp gap above the text, truncated to whole pixels: 12 dp at density 2.625 is 31.5,
        // so 31.
        textParams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        addView(textView, textParams);
        reloadButton = new Button(context);
        reloadButton.setText("重新加载");
        reloadButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onReload();
                }
            }
        });
        addView(reloadButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnReloadDataListener(LoadTipsListener listener) {
        this.listener = listener;
    }

    public void showLoading() {
        // Only the loading state shows the spinner; icon 0 hides the image view.
        show(0, true, "正在加载…", false);
    }

    public void showReloading() {
        showLoading();
    }

    public void showEmpty() {
        // The empty state shows only the text: no icon, no spinner, no reload button.
        show(0, false, "暂无数据", false);
    }

    public void showPageTips(PageTips tips) {
        // A PageTips left with icon 0 and no text shows neither; the button follows its flag
        // alone.
        show(tips.getIcon(), false, tips.getText(), tips.isButtonVisible());
    }

    public void showTips(PageTips tips) {
        showPageTips(tips);
    }

    public void showError() {
        showLoadError();
    }

    public void showLoadError() {
        show(0, false, "加载失败，请重试", true);
    }

    public void showNetError() {
        show(0, false, "网络连接失败，请检查网络设置", true);
    }

    public void showServerError() {
        show(0, false, "服务器繁忙，请稍后重试", true);
    }

    private void show(int icon, boolean loading, String text, boolean reload) {
        // The image is set only for a non-zero id, since 0 is no resource; the old drawable stays
        // in the view, but the view is hidden.
        if (icon != 0) {
            iconView.setImageResource(icon);
        }
        iconView.setVisibility(icon != 0 ? VISIBLE : GONE);
        progressBar.setVisibility(loading ? VISIBLE : GONE);
        textView.setText(text);
        reloadButton.setVisibility(reload ? VISIBLE : GONE);
    }

    public interface LoadTipsListener {
        void onReload();
    }
}
