/*
 * Clips the image to the largest circle centred in the view before the normal ImageView drawing,
 * e.g. a 200 by 100 view shows a circle of radius 50 at (100, 50).
 */
package com.tordanix.gongzuo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Round (avatar) image view.
 */
public class yuanxing extends ImageView {

    private final Path path = new Path();

    public yuanxing(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        path.reset();
        path.addCircle(getWidth() / 2f, getHeight() / 2f, radius, Path.Direction.CW);
        // save and restore limit the clip to this draw pass.
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
