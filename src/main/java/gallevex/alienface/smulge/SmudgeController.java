package gallevex.alienface.smulge;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import gallevex.alienface.AlienFaceEditingActivity;
import gallevex.alienface.AlienFacePhotoResizeActivity;

/**
 * Smears the face photo's pixels under the finger, or with the eraser puts the original ones back.
 * It works on a mutable copy of the photo shown in AlienFaceEditingActivity.imageView.
 */
public class SmudgeController {

    private static final int RADIUS = 20;
    private boolean smudgeEnabled, eraserEnabled;
    private Bitmap bitmap;
    private final Matrix inverse = new Matrix();
    private int lastX, lastY;

    public SmudgeController(Context context, boolean smudgeEnabled) {
        this.smudgeEnabled = smudgeEnabled;
        AlienFaceEditingActivity.imageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!SmudgeController.this.smudgeEnabled) {
                    return false;
                }
                ImageView imageView = (ImageView) v;
                imageView.getImageMatrix().invert(inverse);
                float[] point = {event.getX(), event.getY()};
                inverse.mapPoints(point);
                int x = (int) point[0], y = (int) point[1];
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // First use, or reset put the original back: work on a fresh copy.
                    Bitmap shown = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
                    if (shown != bitmap) {
                        bitmap = shown.copy(Bitmap.Config.ARGB_8888, true);
                        imageView.setImageBitmap(bitmap);
                    }
                    lastX = x;
                    lastY = y;
                }
                if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                    blend(x, y);
                    lastX = x;
                    lastY = y;
                    imageView.invalidate();
                }
                return true;
            }
        });
    }

    public void setSmudgeEnabled(boolean smudgeEnabled) {
        this.smudgeEnabled = smudgeEnabled;
    }

    public void setEraserEnabled(boolean eraserEnabled) {
        this.eraserEnabled = eraserEnabled;
    }

    /**
     * Mixes the circle at the last point half and half into the circle at (x, y), or with the
     * eraser copies the original photo's circle at (x, y).
     */
    private void blend(int x, int y) {
        Bitmap original = AlienFacePhotoResizeActivity.resizedBitmap;
        // Runs against the motion, so each source pixel is read before this step writes over it.
        int stepX = x > lastX ? -1 : 1, stepY = y > lastY ? -1 : 1;
        for (int dy = -stepY * RADIUS; dy * stepY <= RADIUS; dy += stepY) {
            for (int dx = -stepX * RADIUS; dx * stepX <= RADIUS; dx += stepX) {
                int tx = x + dx, ty = y + dy, sx = lastX + dx, sy = lastY + dy;
                if (dx * dx + dy * dy > RADIUS * RADIUS || !inside(tx, ty) || !inside(sx, sy)) {
                    continue;
                }
                if (eraserEnabled) {
                    bitmap.setPixel(tx, ty, original.getPixel(tx, ty));
                } else {
                    // Average of each of the four channels: common bits plus half the differing ones.
                    int a = bitmap.getPixel(sx, sy), b = bitmap.getPixel(tx, ty);
                    bitmap.setPixel(tx, ty, (a & b) + (((a ^ b) & 0xfefefefe) >>> 1));
                }
            }
        }
    }

    private boolean inside(int x, int y) {
        return x >= 0 && y >= 0 && x < bitmap.getWidth() && y < bitmap.getHeight();
    }
}
