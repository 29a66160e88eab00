package gallevex.alienface.paint;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import gallevex.alienface.AlienFaceEditingActivity;
import gallevex.alienface.R;

import java.util.ArrayList;

/**
 * Transparent layer over the photo that takes finger strokes while the paint panel shows.
 */
public class AlienFacePaintingView extends View {

    /**
     * A finger stroke and the colour it was drawn in.
     */
    public static class Stroke {
        final Path path = new Path();
        final int color;

        Stroke(int color) {
            this.color = color;
        }
    }

    /**
     * Strokes taken back by undo. Every new action clears it.
     */
    public static final ArrayList<Stroke> redoPaths = new ArrayList<Stroke>();
    private final ArrayList<Stroke> strokes = new ArrayList<Stroke>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int paintColor = Color.BLACK;
    private Stroke current;

    public AlienFacePaintingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(8);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setPaintColor(int color) {
        paintColor = color;
    }

    /**
     * 0 takes back the last stroke, 2 clears every stroke.
     */
    public void performAction(int action) {
        if (action == 0) {
            redoPaths.add(strokes.remove(strokes.size() - 1));
        } else if (action == 2) {
            strokes.clear();
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Stroke stroke : strokes) {
            paint.setColor(stroke.color);
            canvas.drawPath(stroke.path, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without the paint panel the touch goes on to the views below.
        if (event.getAction() == MotionEvent.ACTION_DOWN
                && ((Activity) getContext()).findViewById(R.id.rel_paint).getVisibility() != VISIBLE) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                current = new Stroke(paintColor);
                current.path.moveTo(event.getX(), event.getY());
                strokes.add(current);
                break;
            case MotionEvent.ACTION_MOVE:
                current.path.lineTo(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
                current.path.lineTo(event.getX(), event.getY());
                // A finished stroke is a new paint action (code 1).
                AlienFaceEditingActivity.undoStack.push(1);
                AlienFaceEditingActivity.actionCount = 0;
                AlienFaceEditingActivity.redoStack.clear();
                redoPaths.clear();
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }
}
