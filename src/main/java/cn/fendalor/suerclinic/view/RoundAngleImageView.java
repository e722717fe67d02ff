/*
 * Clips an ImageView's drawing to a rectangle with 5dp rounded corners. The clip path is rebuilt
 * from the current size on every draw.
 */
package cn.fendalor.suerclinic.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

/**
 * 圆角ImageView
 */

public class RoundAngleImageView extends ImageView {

    private Path mPath = new Path();
    private RectF mRect = new RectF();
    private float mRadius;

    public RoundAngleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converts 5dp to pixels once, so a density-3 screen gets a 15px radius.
        mRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Reset on each draw so that a size change does not stack old rectangles into the path.
        mPath.reset();
        mRect.set(0, 0, getWidth(), getHeight());
        mPath.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CW);
        // save and restore confine the clip to this view's own content; without restore, the clip
        // would leak into later drawing on the shared canvas.
        canvas.save();
        canvas.clipPath(mPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
