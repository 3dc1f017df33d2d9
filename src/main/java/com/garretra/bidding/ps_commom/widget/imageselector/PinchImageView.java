/*
 * Shows an image fitted to the view, lets the user zoom it with a pinch and pan it while zoomed.
 * Both detectors see every touch event and share zoomMatrix and scale. The first pinch switches
 * the view to matrix mode, starting from the fitted matrix. Scrolling moves that matrix only while
 * scale is above 1, and a double tap returns to fit mode.
 */
package com.garretra.bidding.ps_commom.widget.imageselector;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image page of the preview: fitted to the view, zoomed with two fingers (up to 4x), dragged while
 * zoomed, reset by a double tap. A single tap is a click.
 */
public class PinchImageView extends AppCompatImageView {

    private static final float MAX_SCALE = 4f;

    private final Matrix zoomMatrix = new Matrix();
    /**
     * Zoom relative to the fitted image. It stays between 1 and MAX_SCALE because onScale clamps
     * every step.
     */
    private float scale = 1f;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public PinchImageView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Each step is clamped so the running product stays within 1 to MAX_SCALE. At
                // scale 3, a factor of 2 is cut to 4/3 and scale reaches 4. At scale 1.2, a factor
                // of 0.5 is raised to 1/1.2 and scale returns to 1.
                float factor = Math.max(1f / scale, Math.min(detector.getScaleFactor(), MAX_SCALE / scale));
                if (getScaleType() != ScaleType.MATRIX) {
                    // Zooming starts from the fitted image as the view shows it now.
                    zoomMatrix.set(getImageMatrix());
                    setScaleType(ScaleType.MATRIX);
                }
                scale *= factor;
                // Scaling about the focus point keeps the spot between the fingers fixed on
                // screen.
                zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(zoomMatrix);
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // At fit size the scroll is not consumed, and onTouchEvent then lets the parent
                // intercept a one-finger drag.
                if (scale <= 1f) {
                    return false;
                }
                zoomMatrix.postTranslate(-distanceX, -distanceY);
                setImageMatrix(zoomMatrix);
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                scale = 1f;
                // FIT_CENTER makes the view compute its own matrix again. zoomMatrix is left as it
                // is and gets overwritten from getImageMatrix on the next pinch.
                setScaleType(ScaleType.FIT_CENTER);
                return true;
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors get every event, and returning true keeps the rest of the gesture coming
        // to this view.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // While zoomed the drag moves the image, not the pager.
        if (getParent() != null) {
            // This is re-evaluated on every event, so once zoom is back to 1 and only one finger
            // is down, the parent may take the touch stream again.
            getParent().requestDisallowInterceptTouchEvent(scale > 1f || event.getPointerCount() > 1);
        }
        return true;
    }
}
