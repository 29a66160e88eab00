/*
 * Draws one bitmap through a Matrix that holds its whole placement: the picture is centred on the
 * first layout and then changed by touch. A DOWN inside the picture's mapped bounds claims the
 * gesture, and one-finger moves add translation. With a second finger down, each move scales by
 * the change in distance between the fingers and turns by the change in their angle, both about
 * their midpoint. The last* fields keep the previous event's values, so each move applies only the
 * change since then.
 */
package gallevex.alienface.gestures;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * One picture placed over the photo. One finger drags it; two fingers scale and turn it.
 * The view fills its parent but only takes touches that start on the picture.
 */
public class SandboxView extends View {

    private final Bitmap bitmap;
    private final Matrix matrix = new Matrix();
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private float lastX, lastY, lastDistance, lastAngle;

    public SandboxView(Context context, Bitmap bitmap) {
        super(context);
        this.bitmap = bitmap;
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The first layout puts the picture in the middle of the view.
        if (oldw == 0 && oldh == 0) {
            // Example: a 100-wide picture in a 1080-wide view starts at x = 490.
            matrix.setTranslate((w - bitmap.getWidth()) / 2f, (h - bitmap.getHeight()) / 2f);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(bitmap, matrix, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Mapping the picture's rectangle through the matrix gives its on-screen bounding
                // box. After a rotation this box is larger than the picture, so touches near its
                // corners also count.
                RectF bounds = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
                matrix.mapRect(bounds);
                // Touches beside the picture go on to the views below.
                if (!bounds.contains(event.getX(), event.getY())) {
                    return false;
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // The second finger sets the base distance and angle, so the first two-finger move
                // starts from no change.
                lastDistance = distance(event);
                lastAngle = angle(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    float distance = distance(event);
                    float angle = angle(event);
                    float centerX = (event.getX(0) + event.getX(1)) / 2;
                    float centerY = (event.getY(0) + event.getY(1)) / 2;
                    // Uses the ratio of new to old distance: fingers going from 100 to 150 pixels
                    // apart scale the picture by 1.5.
                    matrix.postScale(distance / lastDistance, distance / lastDistance, centerX, centerY);
                    // atan2 gives the angle from the first finger to the second, converted to
                    // degrees; the difference is the turn since the last move.
                    matrix.postRotate(angle - lastAngle, centerX, centerY);
                    lastDistance = distance;
                    lastAngle = angle;
                } else {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                }
                // Also updated after two-finger moves, so a later one-finger move starts from the
                // current point and doesn't jump.
                lastX = event.getX();
                lastY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger left down carries on the drag from where it is.
                int index = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(index);
                lastY = event.getY(index);
                break;
            default:
                break;
        }
        // Returning true after a taken DOWN keeps the rest of the gesture coming to this view.
        return true;
    }

    private static float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
    }

    private static float angle(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0),
                event.getX(1) - event.getX(0)));
    }
}
