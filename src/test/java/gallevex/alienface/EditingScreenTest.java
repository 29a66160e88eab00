/*
 * Robolectric tests for the resize and editing screens, run with native graphics so real pixels
 * can be read. start() plants a WIDTH-square photo, red on the left half and blue on the right, in
 * the resize screen's statics and launches the editing screen. Helpers then click views and idle
 * the main looper. Others send touch streams, fill the dialogs, and read pixels from the composed
 * rel_main view. Tests that edit call start() first so each gets a fresh photo and screen.
 */
package gallevex.alienface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import gallevex.alienface.gestures.SandboxView;
import gallevex.alienface.utils.AdManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The resize and editing screens, driven through their own buttons, menus, dialogs and touches. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditingScreenTest {

    /**
     * Width of the simulated display; it equals the imageSize the resize screen computes, so the
     * planted photo has the size the editing screen expects.
     */
    private static final int WIDTH = RuntimeEnvironment.getApplication().getResources()
            .getDisplayMetrics().widthPixels, MIDDLE = WIDTH / 2;
    private AlienFaceEditingActivity screen;

    /** Opens the editing screen as the resize screen leaves it: square photo, left red, right blue. */
    private void start() {
        int[] pixels = new int[WIDTH * WIDTH];
        for (int i = 0; i < pixels.length; i++) {
            // For a 320-wide display, columns 0 to 159 are red and 160 to 319 are blue.
            pixels[i] = i % WIDTH < MIDDLE ? Color.RED : Color.BLUE;
        }
        AlienFacePhotoResizeActivity.resizedBitmap = Bitmap.createBitmap(pixels, WIDTH, WIDTH, Bitmap.Config.ARGB_8888);
        AlienFacePhotoResizeActivity.imageSize = WIDTH;
        screen = Robolectric.buildActivity(AlienFaceEditingActivity.class).setup().get();
    }

    private void click(int id) {
        screen.findViewById(id).performClick();
        idle();
    }

    private static void idle() {
        // Runs posted work, such as dialogs being shown, before the next check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MotionEvent event(int action, float x, float y) {
        // A single-pointer event at (x, y) with both times 0 and no meta state.
        return MotionEvent.obtain(0, 0, action, x, y, 0);
    }

    /** One finger from (x0, y) to (x1, y) in small steps; returns whether the view took the DOWN. */
    private static boolean drag(View view, int x0, int y, int x1) {
        boolean taken = view.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, x0, y));
        // Twenty steps keep each move small (40 pixels become 2-pixel steps), so tools that work
        // between successive points, such as smudge, see a continuous path.
        for (int i = 1; i <= 20; i++) {
            view.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 20f, y));
        }
        view.dispatchTouchEvent(event(MotionEvent.ACTION_UP, x1, y));
        return taken;
    }

    /** A stroke across the paint layer at y = 100. */
    private void stroke() {
        // Stays 20 pixels in from each edge and crosses the middle column at y = 100.
        drag(screen.findViewById(R.id.view_glass), 20, 100, WIDTH - 20);
    }

    /** A pixel of the whole picture: photo, strokes, text, objects. */
    private int pixel(int x, int y) {
        // Drawing rel_main renders the photo and every child above it.
        return AdManager.getBitmapFromView(screen.findViewById(R.id.rel_main)).getPixel(x, y);
    }

    private static Bitmap shown(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    private static AlertDialog latest() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void yes() {
        latest().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Sets the open colour picker's R, G, B bars to the colour and presses OK. */
    private static void pick(int color) {
        int[] rgb = {Color.red(color), Color.green(color), Color.blue(color)};
        List<View> views = new ArrayList<View>();
        views.add(latest().getWindow().getDecorView());
        // Breadth-first walk over the dialog's views; SeekBars are set in the order they are met,
        // as R, G, then B.
        for (int i = 0, bar = 0; i < views.size(); i++) {
            View v = views.get(i);
            if (v instanceof SeekBar) {
                ((SeekBar) v).setProgress(rgb[bar++]);
            }
            for (int c = 0; v instanceof ViewGroup && c < ((ViewGroup) v).getChildCount(); c++) {
                views.add(((ViewGroup) v).getChildAt(c));
            }
        }
        yes();
    }

    /** Opens a category, checks its size, taps a picture; returns the placed view. */
    private SandboxView place(int category, int count, int position) {
        click(category);
        Gallery gallery = (Gallery) screen.findViewById(R.id.object_gallery);
        assertEquals(count, gallery.getAdapter().getCount());
        // Simulates a tap on the item so the screen's item-click handler runs.
        gallery.performItemClick(null, position, position);
        idle();
        ViewGroup main = (ViewGroup) screen.findViewById(R.id.rel_main);
        // The picture added last is rel_main's top child.
        return (SandboxView) main.getChildAt(main.getChildCount() - 1);
    }

    /** Types into the edit dialog that is showing and presses done. */
    private void type(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.edit_text)).setText(text);
        dialog.findViewById(R.id.img_edit_done).performClick();
        assertFalse(dialog.isShowing());
    }

    /** Starts the resize screen, checks the square it shows and that next hands it on. */
    private static Bitmap resize(Intent intent) {
        AlienFacePhotoResizeActivity resizeScreen = Robolectric.buildActivity(AlienFacePhotoResizeActivity.class, intent)
                .setup().get();
        Bitmap square = shown((ImageView) resizeScreen.findViewById(R.id.img_resized));
        assertEquals(WIDTH, AlienFacePhotoResizeActivity.imageSize);
        assertEquals(WIDTH, square.getWidth());
        assertEquals(WIDTH, square.getHeight());
        resizeScreen.findViewById(R.id.btn_next).performClick();
        // next must store the very square that was shown.
        assertSame(square, AlienFacePhotoResizeActivity.resizedBitmap);
        assertEquals(AlienFaceEditingActivity.class.getName(),
                shadowOf(resizeScreen).getNextStartedActivity().getComponent().getClassName());
        return square;
    }

    @Test
    public void resizeFitsPhotoFromUriIntoSquare() throws Exception {
        AlienFaceWelcomeActivity.loadedBitmap = null;
        Bitmap wide = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        wide.eraseColor(Color.RED);
        File file = File.createTempFile("photo", ".png");
        FileOutputStream out = new FileOutputStream(file);
        wide.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        Bitmap square = resize(new Intent().setData(Uri.fromFile(file)));
        // A 40x20 photo fills the width and half the height, so the centre is red and the point 5
        // pixels from the top lies in the empty band, which reads 0.
        assertEquals(Color.RED, square.getPixel(MIDDLE, MIDDLE));
        assertEquals(0, square.getPixel(MIDDLE, 5));
    }

    @Test
    public void resizeFitsLoadedBitmapIntoSquare() {
        Bitmap tall = Bitmap.createBitmap(20, 40, Bitmap.Config.ARGB_8888);
        tall.eraseColor(Color.BLUE);
        AlienFaceWelcomeActivity.loadedBitmap = tall;
        Bitmap square = resize(new Intent());
        // A tall photo leaves its empty bands at the sides, so x = 5 reads 0.
        assertEquals(Color.BLUE, square.getPixel(MIDDLE, MIDDLE));
        assertEquals(0, square.getPixel(5, MIDDLE));
    }

    @Test
    public void objectsFromTwoCategoriesArePlacedAndStayVisible() {
        start();
        click(R.id.img_objects);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rel_object).getVisibility());
        SandboxView face = place(R.id.img_object_beard, 25, 19);
        SandboxView haunted = place(R.id.img_object_haunted, 18, 17);
        // Placing the second picture must leave the first one at child index 3.
        assertSame(face, ((ViewGroup) screen.findViewById(R.id.rel_main)).getChildAt(3));
        // Switching to the paint tools must not hide placed pictures.
        click(R.id.img_paint);
        assertEquals(View.VISIBLE, face.getVisibility());
        assertEquals(View.VISIBLE, haunted.getVisibility());
    }

    @Test
    public void placedPictureMovesWithOneFingerAndLetsTouchesBesideItGo() {
        start();
        click(R.id.img_objects);
        SandboxView picture = place(R.id.img_object_hair, 27, 0);
        // The width of min_alien_ap_eye_1 is used as the drag distance.
        int size = BitmapFactory.decodeResource(screen.getResources(), R.drawable.min_alien_ap_eye_1).getWidth();
        // (3, 3) lies outside the centred picture, so the view declines the DOWN.
        assertFalse(picture.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 3, 3)));
        // Dragging from the centre moves the picture right by size. The old centre then falls
        // outside it, while the point size pixels to the right falls inside.
        assertTrue(drag(picture, MIDDLE, MIDDLE, MIDDLE + size));
        assertFalse(picture.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, MIDDLE, MIDDLE)));
        assertTrue(picture.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, MIDDLE + size, MIDDLE)));
    }

    @Test
    public void paintStrokeDrawsInPickedColourAndIsUndoable() {
        start();
        // The paint layer takes strokes only while rel_paint is visible.
        click(R.id.img_paint);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rel_paint).getVisibility());
        click(R.id.rel_color);
        pick(Color.GREEN);
        stroke();
        // The stroke shows green over the photo, and one finished stroke pushes paint code 1.
        assertEquals(Color.GREEN, pixel(MIDDLE, 100));
        assertEquals(Collections.singletonList(1), AlienFaceEditingActivity.undoStack);
    }

    @Test
    public void textIsTypedShownColouredAndStyled() {
        start();
        TextView text = (TextView) screen.findViewById(R.id.txt_view);
        assertEquals(View.INVISIBLE, text.getVisibility());
        // img_text opens the typing dialog.
        click(R.id.img_text);
        type("Boo");
        assertEquals("Boo", text.getText().toString());
        assertEquals(View.VISIBLE, text.getVisibility());
        click(R.id.color_btn);
        pick(Color.BLUE);
        assertEquals(Color.BLUE, text.getCurrentTextColor());
        click(R.id.font_btn);
        // Item 4 in the font list is Monospace.
        shadowOf(latest()).clickOnItem(4);
        assertEquals(Typeface.MONOSPACE, text.getTypeface());
        float size = text.getTextSize();
        click(R.id.size_btn);
        shadowOf(latest()).clickOnItem(4);
        // Item 4 in the size list is "60", and the text size is expected to double.
        assertEquals(2 * size, text.getTextSize(), 0.01f);
    }

    @Test
    public void smudgeSmearsAcrossBoundaryAndEraserPutsPixelsBack() {
        start();
        click(R.id.img_smulge);
        ImageView face = AlienFaceEditingActivity.imageView;
        assertSame(screen.findViewById(R.id.img_face), face);
        // A smudge across the boundary drags red into the blue half of the shown copy, while
        // resizedBitmap itself stays blue.
        drag(face, MIDDLE - 20, 100, MIDDLE + 20);
        assertNotEquals(Color.BLUE, shown(face).getPixel(MIDDLE + 10, 100));
        assertEquals(Color.BLUE, AlienFacePhotoResizeActivity.resizedBitmap.getPixel(MIDDLE + 10, 100));
        click(R.id.img_eraser);
        // A DOWN and moves at one point with the eraser copy the original blue pixels back.
        drag(face, MIDDLE + 10, 100, MIDDLE + 10);
        assertEquals(Color.BLUE, shown(face).getPixel(MIDDLE + 10, 100));
    }

    @Test
    public void undoTakesBackTextStrokeAndObject() {
        start();
        click(R.id.img_objects);
        SandboxView object = place(R.id.img_object_hat, 15, 0);
        click(R.id.img_paint);
        stroke();
        click(R.id.img_text);
        type("Boo");
        click(R.id.img_paint);
        // The first undo takes back the text, the last action, and hides txt_view; the second
        // takes back the stroke, so the red photo shows again.
        click(R.id.img_undo_paint);
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.txt_view).getVisibility());
        click(R.id.img_undo_paint);
        assertEquals(Color.RED, pixel(MIDDLE - 40, 100));
        click(R.id.img_objects);
        // The third undo, from the objects panel, hides the placed picture and empties the stack.
        click(R.id.img_undo_gallery);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.view_glass).getVisibility());
        assertEquals(View.INVISIBLE, object.getVisibility());
        assertTrue(AlienFaceEditingActivity.undoStack.isEmpty());
    }

    @Test
    public void undoStopsAfterTenInARow() {
        start();
        click(R.id.img_objects);
        List<SandboxView> objects = new ArrayList<SandboxView>();
        for (int i = 0; i < 11; i++) {
            objects.add(place(R.id.img_object_hair, 27, i));
        }
        // Eleven undos after eleven placements: only ten take effect, so the first picture stays
        // and one entry remains.
        for (int i = 0; i < 11; i++) {
            click(R.id.img_undo_gallery);
        }
        assertEquals(View.VISIBLE, objects.get(0).getVisibility());
        assertEquals(View.INVISIBLE, objects.get(1).getVisibility());
        assertEquals(1, AlienFaceEditingActivity.undoStack.size());
    }

    @Test
    public void resetYesClearsStrokesHistoryAndSmudge() {
        start();
        click(R.id.img_smulge);
        drag(AlienFaceEditingActivity.imageView, MIDDLE - 20, 200, MIDDLE + 20);
        click(R.id.img_paint);
        stroke();
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.action_reset));
        // Reset asks before doing anything.
        assertEquals("Reset Image to Original?", shadowOf(latest()).getTitle().toString());
        yes();
        // After yes the history is empty, the image view shows resizedBitmap instead of the
        // smudged copy, and the stroke is gone.
        assertTrue(AlienFaceEditingActivity.undoStack.isEmpty());
        assertSame(AlienFacePhotoResizeActivity.resizedBitmap, shown(AlienFaceEditingActivity.imageView));
        assertEquals(Color.RED, pixel(MIDDLE - 40, 100));
    }

    /** Presses done; checks the share screen gets the path of a saved file. */
    private String save() {
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.action_done));
        // Saving starts the share screen, which gets the file path in the "message" extra.
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(AlienFaceShareActivity.class.getName(), share.getComponent().getClassName());
        String path = share.getStringExtra("message");
        assertTrue(new File(path).isFile());
        return path;
    }

    @Test
    public void doneSavesWholePictureToANewFileEachTimeAndOpensShare() throws Exception {
        start();
        click(R.id.img_paint);
        stroke();
        String first = save();
        Bitmap saved = BitmapFactory.decodeStream(new FileInputStream(first));
        assertEquals(WIDTH, saved.getWidth());
        // The default black stroke is in the saved file, and the blue photo shows where nothing
        // was drawn.
        assertEquals(Color.BLACK, saved.getPixel(MIDDLE, 100));
        assertEquals(Color.BLUE, saved.getPixel(MIDDLE + 40, 200));
        // The first save leaves the "counter" preference in "add" at 1.
        assertEquals(1, screen.getSharedPreferences("add", Context.MODE_PRIVATE).getInt("counter", 0));
        String second = save();
        // A second save writes a different file and keeps the first one.
        assertNotEquals(first, second);
        assertTrue(new File(first).isFile());
    }

    @Test
    public void backAsksAndYesFinishes() {
        start();
        screen.onBackPressed();
        assertEquals("Really want to exit?", shadowOf(latest()).getTitle().toString());
        // The dialog alone does not finish the screen; only yes does.
        assertFalse(screen.isFinishing());
        yes();
        assertTrue(screen.isFinishing());
    }
}
