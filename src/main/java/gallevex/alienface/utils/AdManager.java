package gallevex.alienface.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Reads and writes the app's image files in the external storage folder FaceChanger.
 */
public class AdManager {

    public AdManager(Context context) {
    }

    /**
     * The folder that holds the camera's temp.jpg and every saved edit.
     */
    public static File getFolder() {
        return new File(Environment.getExternalStorageDirectory(), "FaceChanger");
    }

    public Bitmap loadBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /**
     * Writes the picture as a PNG named from the counter and returns the file's path.
     */
    public String saveImage(int counter, Bitmap bitmap) {
        File folder = getFolder();
        folder.mkdirs();
        File file = new File(folder, "AlienFace_" + counter + ".png");
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        } catch (IOException e) {
            throw new IllegalStateException("Could not save " + file, e);
        }
        return file.getAbsolutePath();
    }

    /**
     * Renders the view, with all its children, into a bitmap of its size.
     */
    public static Bitmap getBitmapFromView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
