/*
 * Draws a round gauge: a grey 270° track and, over it, a blue arc whose sweep follows the value
 * set through setCreditValue, which calls invalidate so the next onDraw repaints. Stroke width and
 * arc bounds are recomputed from the view size on each draw, so the gauge scales with its layout.
 */
package com.talleto.wifi.nettool.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** A speed gauge: a 270° arc filled in proportion to the value (bytes/s), full at 10 MB/s. */
public class SpeedTestView extends View {
    static final int FULL_SCALE = 10 * 1024 * 1024;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int creditValue;

    public SpeedTestView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setCreditValue(int creditValue) {
        this.creditValue = creditValue;
        invalidate();
    }

    public int getCreditValue() {
        return creditValue;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = Math.min(getWidth(), getHeight()) / 12f;
        paint.setStrokeWidth(stroke);
        bounds.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        paint.setColor(Color.parseColor("#E0E0E0"));
        canvas.drawArc(bounds, 135, 270, false, paint);
        paint.setColor(Color.parseColor("#1E88E5"));
        // Values are capped at FULL_SCALE (10,485,760), so 5,242,880 sweeps 270 × 0.5 = 135° and
        // anything larger fills the whole track.
        canvas.drawArc(bounds, 135, 270f * Math.min(creditValue, FULL_SCALE) / FULL_SCALE, false, paint);
    }
}
