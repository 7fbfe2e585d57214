/*
 * An image view that clips everything it draws to a rounded rectangle the size of the view, then
 * lets the inherited image drawing run inside that clip.
 */
package com.tellenix.panereta.pfilms;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class RoundedImageView extends AppCompatImageView {

    /**
     * All three constructors only forward to the parent, so the view works from code and from XML
     * layouts with or without a style attribute.
     */
    public RoundedImageView(Context context){
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs){
        super(context,attrs);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context,attrs,defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is rebuilt on every draw, so it always matches the current width and height
        // after a resize.
        Path clippingPath = new Path();
        RectF rect = new RectF(0, 0, this.getWidth(), this.getHeight());
        // The radii of 18 are in canvas pixels, not dp, so the corners look smaller on denser
        // screens.
        clippingPath.addRoundRect(rect, 18, 18, Path.Direction.CW); // si quieres modificar los bordes, varias el 18
        // The clip has to be set before super.onDraw; otherwise the image would be drawn with
        // square corners.
        canvas.clipPath(clippingPath);
        super.onDraw(canvas);
    }
}
