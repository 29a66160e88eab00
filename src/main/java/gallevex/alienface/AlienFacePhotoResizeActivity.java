/*
 * Builds a square as wide as the screen from one of two sources: the photo at the intent's content
 * URI or, with no URI, the bitmap the home screen left in AlienFaceWelcomeActivity.loadedBitmap.
 * It shows the square, and on next stores it in the static resizedBitmap before starting the
 * editing screen. imageSize and resizedBitmap are static so the editing screen and its tools can
 * read them later. The smudge eraser, for one, copies original pixels back from resizedBitmap.
 */
package gallevex.alienface;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Fits the photo into a square as wide as the screen, shows it, and hands it on to the editing screen.
 */
public class AlienFacePhotoResizeActivity extends Activity {

    public static int imageSize;
    public static Bitmap resizedBitmap;

    private Bitmap squareBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_resize);
        // The side of the square is the display width in pixels.
        imageSize = getResources().getDisplayMetrics().widthPixels;

        // With no data the home screen has loaded a past edit into loadedBitmap.
        Bitmap photo = AlienFaceWelcomeActivity.loadedBitmap;
        if (getIntent().getData() != null) {
            try {
                InputStream in = getContentResolver().openInputStream(getIntent().getData());
                photo = BitmapFactory.decodeStream(in);
                in.close();
            } catch (IOException e) {
                Log.e("check", "could not read the photo", e);
                finish();
                return;
            }
        }
        squareBitmap = fitToSquare(photo, imageSize);
        ((ImageView) findViewById(R.id.img_resized)).setImageBitmap(squareBitmap);

        findViewById(R.id.btn_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The square is stored only on next, so the editing screen gets the same square
                // that was shown here.
                resizedBitmap = squareBitmap;
                startActivity(new Intent(AlienFacePhotoResizeActivity.this, AlienFaceEditingActivity.class));
            }
        });
    }

    /**
     * Draws the whole photo, aspect kept, centred in a size x size square.
     */
    private static Bitmap fitToSquare(Bitmap photo, int size) {
        Bitmap square = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        // The smaller ratio makes the longer side fill the square. Example: a 40x20 photo in a
        // 1080 square gets scale 27, so it is drawn 1080x540 with its top at 270, leaving
        // transparent bands above and below.
        float scale = Math.min((float) size / photo.getWidth(), (float) size / photo.getHeight());
        float width = photo.getWidth() * scale, height = photo.getHeight() * scale;
        RectF target = new RectF((size - width) / 2, (size - height) / 2, (size + width) / 2, (size + height) / 2);
        // A null source rectangle draws the whole photo, and the filter flag smooths the scaling.
        new Canvas(square).drawBitmap(photo, null, target, new Paint(Paint.FILTER_BITMAP_FLAG));
        return square;
    }
}
