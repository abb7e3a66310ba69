/*
 * setRec replaces the rect and asks for a redraw, and onDraw strokes that rect in yellow on a
 * canvas scaled by scale, restoring the canvas afterwards so the scale does not carry over to
 * later drawing.
 */
package com.valrolio.cameraspiritlevel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import app.ads.ZoomScaleListener;

/**
 * Overlay that draws the rect handed to setRec at the current zoom; a pinch on it changes the zoom
 * through ZoomScaleListener.
 */
public class TouchView extends View {
    public float scale = 1.0f;
    public Rect rect = new Rect();
    public final Paint paint = new Paint();
    public final ScaleGestureDetector scaleDetector;

    public TouchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ZoomScaleListener(this));
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.YELLOW);
    }

    public void setRec(Rect rect) {
        this.rect = rect;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // Returning true keeps this view receiving the whole gesture, which the detector needs in
        // order to see both fingers and their moves.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        // Scaling is about the origin: at scale 2, a rect from x 10 to 50 is drawn from x 20 to
        // 100.
        canvas.scale(scale, scale);
        canvas.drawRect(rect, paint);
        canvas.restore();
    }
}
