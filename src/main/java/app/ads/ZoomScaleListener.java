/*
 * Applies pinch-zoom to a TouchView by multiplying its scale by each gesture step's factor and
 * then redrawing.
 */
package app.ads;

import android.view.ScaleGestureDetector;

import com.valrolio.cameraspiritlevel.TouchView;

public final class ZoomScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener
{
    public final TouchView view;

    public ZoomScaleListener(final TouchView view) {
        this.view = view;
    }

    @Override
    public final boolean onScale(final ScaleGestureDetector scaleGestureDetector) {
        final float scaleFactor = scaleGestureDetector.getScaleFactor();
        view.scale *= scaleFactor;
        // Clamps the scale to the range 0.1 to 5.0; for example, 4.0 × 1.5 = 6.0 becomes 5.0.
        view.scale = Math.max(0.1f, Math.min(view.scale, 5.0f));
        view.invalidate();
        return true;
    }
}
