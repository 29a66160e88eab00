/*
 * Runs the face-editing screen. It shows the photo resized on the previous screen and lets the
 * user lay sticker objects, paint strokes, a draggable text label and smudge or eraser effects
 * over it. When done, it captures the main layout as one bitmap, saves it and opens the share
 * screen. Tool buttons go through onClick, relObject and textClick, and each tool first calls
 * hideAllTools so only one panel is visible. Object and text edits push action codes onto the
 * static undoStack. undoLast pops them into redoStack, reverses the matching effect, and uses
 * actionCount to cap the number of undo steps.
 */
package gallevex.alienface;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import gallevex.alienface.gestures.SandboxView;
import gallevex.alienface.paint.AlienFacePaintingView;
import gallevex.alienface.smulge.SmudgeController;
import gallevex.alienface.text.TextStyler;
import gallevex.alienface.utils.AdManager;
import gallevex.alienface.utils.GalleryAdapter;

import java.util.Stack;

import yuku.ambilwarna.AmbilWarnaDialog;

import static gallevex.alienface.R.drawable.*;

/**
 * Editing screen where objects, paint, text and smudge effects are applied to the face image.
 */

public class AlienFaceEditingActivity extends AppCompatActivity implements View.OnClickListener,
        SeekBar.OnSeekBarChangeListener, CompletionListener {

    /**
     * Screen width in pixels, read from the display metrics in onCreate.
     */
    public static int screenWidth;
    /**
     * Hold action codes (objectAction, paintAction, textAction) in the order the edits happened.
     * undoLast moves the top code to redoStack. Adding an object or confirming new text clears
     * redoStack. Both stacks are created anew in each onCreate.
     */
    public static Stack<Integer> undoStack, redoStack;
    /**
     * Counts undos since the last new action. A new action resets it to 0. undoLast stops at
     * maxUndoSteps.
     */
    public static int actionCount;
    /**
     * Starts as red in onCreate. The text color picker in textClick changes it, and the done
     * button of the edit dialog applies it to the label.
     */
    public static int textColor;
    /**
     * Shows the face photo. The reset dialog puts the resized bitmap back into it.
     */
    public static ImageView imageView;
    /**
     * The composite of mainLayout captured when the done menu item is chosen.
     */
    public static Bitmap editedBitmap;
    /**
     * Loaded from the "counter" preference and passed to saveImage. It goes up by one after each
     * save.
     */
    public static int imageCounter;
    /**
     * Passed to GalleryAdapter and stored in galleryType to choose which id array onItemClick
     * indexes. The fourth category uses the literal 3, which selects hauntedImageIds.
     */
    private final int eyeGalleryType = 0, faceGalleryType = 1,
            headGalleryType = 2;
    /**
     * defaultTextMode (0) is the argument undoLast passes to paintingView.performAction for a
     * paint undo; the reset dialog passes 2. maxUndoSteps is the value of actionCount at which
     * undoLast stops doing anything.
     */
    private final int defaultTextMode = 0, defaultEraserMode = 1,
            maxUndoSteps = 10;
    /**
     * Codes pushed onto undoStack and switched on in undoLast. A code with no case there is still
     * moved to redoStack, with no visible change.
     */
    private final int objectAction = 0, paintAction = 1, textAction = 2,
            smudgeAction = 3;
    /**
     * Eye drawables, 27 of them, indexed by gallery position while galleryType is eyeGalleryType.
     */
    private final int[] eyeImageIds = {min_alien_ap_eye_1, min_alien_ap_eye_2, min_alien_ap_eye_3, min_alien_ap_eye_4,
            min_alien_ap_eye_5, min_alien_ap_eye_6, min_alien_ap_eye_7, min_alien_ap_eye_8, min_alien_ap_eye_9,
            min_alien_ap_eye_10, min_alien_ap_eye_11, min_alien_ap_eye_12, min_alien_ap_eye_13, min_alien_ap_eye_14,
            min_alien_ap_eye_15, min_alien_ap_eye_16, min_alien_ap_eye_17, min_alien_ap_eye_18, min_alien_ap_eye_19,
            min_alien_ap_eye_20, min_alien_ap_eye_21, min_alien_ap_eye_22, min_alien_ap_eye_23, min_alien_ap_eye_24,
            min_alien_ap_eye_25, min_alien_ap_eye_26, min_alien_ap_eye_27};
    /**
     * Face drawables, 25 of them, indexed by gallery position while galleryType is
     * faceGalleryType.
     */
    private final int[] faceImageIds = {min_alien_ap_face_1,
            min_alien_ap_face_2, min_alien_ap_face_3, min_alien_ap_face_4, min_alien_ap_face_5,
            min_alien_ap_face_6, min_alien_ap_face_7, min_alien_ap_face_8, min_alien_ap_face_9,
            min_alien_ap_face_10, min_alien_ap_face_11, min_alien_ap_face_12, min_alien_ap_face_13,
            min_alien_ap_face_14, min_alien_ap_face_15, min_alien_ap_face_16, min_alien_ap_face_17,
            min_alien_ap_face_18, min_alien_ap_face_19, min_alien_ap_face_20, min_alien_ap_face_21,
            min_alien_ap_face_22, min_alien_ap_face_23, min_alien_ap_face_24, min_alien_ap_face_25};
    /**
     * Head drawables, 15 of them, indexed by gallery position while galleryType is
     * headGalleryType.
     */
    private final int[] headImageIds = {min_alien_ap_head_1, min_alien_ap_head_2,
            min_alien_ap_head_3, min_alien_ap_head_4, min_alien_ap_head_5, min_alien_ap_head_6,
            min_alien_ap_head_7, min_alien_ap_head_8, min_alien_ap_head_9, min_alien_ap_head_10,
            min_alien_ap_head_11, min_alien_ap_head_12, min_alien_ap_head_13,
            min_alien_ap_head_14, min_alien_ap_head_15};
    /**
     * Haunted drawables, 18 of them, indexed by gallery position while galleryType is 3.
     */
    private final int[] hauntedImageIds = {min_alien_ap_haunted_1,
            min_alien_ap_haunted_2, min_alien_ap_haunted_3, min_alien_ap_haunted_4,
            min_alien_ap_haunted_5, min_alien_ap_haunted_6, min_alien_ap_haunted_7,
            min_alien_ap_haunted_8, min_alien_ap_haunted_9, min_alien_ap_haunted_10,
            min_alien_ap_haunted_11, min_alien_ap_haunted_12, min_alien_ap_haunted_13,
            min_alien_ap_haunted_14, min_alien_ap_haunted_15, min_alien_ap_haunted_16,
            min_alien_ap_haunted_17, min_alien_ap_haunted_18};
    /**
     * Starts as black. It is the initial color of the paint color picker and is passed to
     * paintingView when a new color is chosen.
     */
    private int paintColor;
    /**
     * All three dialogs are built once in onCreate. editDialog is only hidden, never dismissed, so
     * it can be shown again with the same inflated view and its text.
     */
    private Dialog editDialog, resetDialog, exitDialog;
    private AlertDialog.Builder editDialogBuilder, resetDialogBuilder, exitDialogBuilder;
    /**
     * The private preference file "add", which keeps the image counter across launches.
     */
    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;
    /**
     * The panels for each tool, plus mainLayout, which stacks the photo, object views, painting
     * view and text label. Its captured bitmap is what gets saved.
     */
    private RelativeLayout objectLayout, paintLayout, textLayout, smudgeLayout,
            mainLayout;
    /**
     * The object view created by the latest gallery click. Each click replaces it with a new view
     * added to mainLayout.
     */
    private SandboxView sandboxView;
    private SeekBar objectSeekBar;
    private Gallery objectGallery;
    private EditText editText;
    private InputMethodManager inputMethodManager;
    private View editDialogView;
    private AlienFacePaintingView paintingView;
    private TextView textView;
    /**
     * Mirrors the eraser state set on smudgeController, so the eraser button can toggle it.
     */
    private boolean eraserEnabled;
    private SmudgeController smudgeController;
    private TextStyler textStyler;
    private AdView adView;
    /**
     * Saves the composite bitmap. saveImage returns the string used as the saved file's path.
     */
    private AdManager saver;
    /**
     * The category currently shown in objectGallery. onItemClick reads it to choose the id array.
     */
    private int galleryType;
    /**
     * Lower bound for the text label's top margin while dragging. The label's bottom edge is also
     * kept within imageSize plus this offset.
     */
    private int topOffset;
    /**
     * If set, finish calls its onComplete before closing this screen.
     */
    private static CompletionListener finishListener;
    /**
     * Holds the display's densityDpi, boxed because the field is an Object.
     */
    private Object density;
    public AdManager exporter;

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    /**
     * Called before setContentView. It sets the bar color, the title and the up arrow. The up
     * arrow arrives as android.R.id.home in onOptionsItemSelected and closes the screen.
     */
    private void setupActionBar() {
        final ActionBar actionBar = getSupportActionBar();
        actionBar.setBackgroundDrawable(new ColorDrawable(-14656896));
        actionBar.setTitle(getString(R.string.app_name));
        actionBar.setDisplayShowHomeEnabled(false);
        // The later call wins, so the home icon ends up shown.
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Supplies the done and reset items handled in onOptionsItemSelected.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        MenuInflater mi = new MenuInflater(getApplication());
        mi.inflate(R.menu.edit_action, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Done saves and shares, reset asks for confirmation, home finishes. Any other item falls to
     * the superclass, and every handled item returns true.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case R.id.action_done:

                // Captures mainLayout, so the saved image has the photo, objects, paint and text
                // exactly as they are arranged on screen.
                editedBitmap = AdManager.getBitmapFromView(mainLayout);
                Log.d("check", "finalBitmap");

                // The returned string is used both as the path for the media scan and as the
                // "message" extra for the share screen.
                String message = saver.saveImage(imageCounter, editedBitmap);

                // Scans the saved file so that gallery apps list it without waiting for a full
                // rescan.
                MediaScannerConnection.scanFile(this, new String[]{message}, new String[]{"image/*"}, null);

                prefsEditor = prefs.edit();
                // imageCounter and the stored "counter" preference move forward together, so the
                // next save, from this screen or a new one, writes a new file.
                prefsEditor.putInt("counter", ++imageCounter);
                prefsEditor.commit();

                // Captures the layout again after saving, so editedBitmap holds the layout as it
                // stands when the share screen starts.
                editedBitmap = AdManager.getBitmapFromView(mainLayout);

                Intent send = new Intent(this, AlienFaceShareActivity.class);
                send.putExtra("message", message);
                startActivity(send);
                break;

            case R.id.action_reset:
                resetDialog.show();
                break;
            case android.R.id.home:
                finish();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Tells finishListener, when one is set, before the normal finish. This covers the up arrow,
     * the exit dialog and onComplete.
     */
    @Override
    public void finish() {
        if (finishListener != null) {
            Log.i("OnFinishTest", "in the if");
            finishListener.onComplete();
        }
        super.finish();
    }

    /**
     * Wires every view, dialog and listener. It also resets the static edit state, so no undo
     * history, colors or counters carry over from a previous instance.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupActionBar();
        setContentView(R.layout.activity_editing);

        // imageCounter resumes from the stored counter. On first launch it is 0.
        prefs = getSharedPreferences("add", MODE_PRIVATE);
        imageCounter = prefs.getInt("counter", 0);
        saver = new AdManager(this);
        AppLovinSdk.initializeSdk(this);

        adView = (AdView) findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());

        RelativeLayout bottom = (RelativeLayout) findViewById(R.id.relatebottom);
        // Fresh stacks and actionCount start each editing session with empty undo history.
        undoStack = new Stack<Integer>();
        redoStack = new Stack<Integer>();
        actionCount = 0;

        paintColor = Color.BLACK;
        textColor = Color.RED;
        eraserEnabled = false;

        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        objectLayout = (RelativeLayout) findViewById(R.id.rel_object);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Boxed into the Object field; nothing else in this screen reads it.
        density = metrics.densityDpi;
        screenWidth = metrics.widthPixels;
        paintLayout = (RelativeLayout) findViewById(R.id.rel_paint);
        textLayout = (RelativeLayout) findViewById(R.id.rel_text);
        smudgeLayout = (RelativeLayout) findViewById(R.id.rel_smudge);
        mainLayout = (RelativeLayout) findViewById(R.id.rel_main);
        objectGallery = (Gallery) findViewById(R.id.object_gallery);
        objectSeekBar = (SeekBar) findViewById(R.id.seekbar_object);
        editDialogView = getLayoutInflater().inflate(R.layout.dialog_edit_text, null);

        // Sizes the painting overlay to the face image height by changing its layout params object
        // in place before the first layout.
        View glass = findViewById(R.id.view_glass);
        ViewGroup.LayoutParams params = glass.getLayoutParams();
        params.height = AlienFacePhotoResizeActivity.imageSize;

        textView = (TextView) findViewById(R.id.txt_view);
        // The same faint offset shadow is reapplied whenever the text color changes in textClick.
        textView.setShadowLayer(0.01F, 3F, 3F, Color.argb(100, 0, 0, 0));

        imageView = (ImageView) findViewById(R.id.img_face);
        imageView.setImageBitmap(AlienFacePhotoResizeActivity.resizedBitmap);
        smudgeController = new SmudgeController(this, true);
        textStyler = new TextStyler(this);
        exporter = new AdManager(this);

        // Same view as glass above (R.id.view_glass), now typed as the painting view.
        paintingView = (AlienFacePaintingView) findViewById(R.id.view_glass);

        editDialogBuilder = new AlertDialog.Builder(this).setView(editDialogView);
        resetDialogBuilder = new AlertDialog.Builder(this);
        exitDialogBuilder = new AlertDialog.Builder(this);

        editDialog = editDialogBuilder.create();
        // Yes clears both stacks and actionCount, calls performAction(2) on the painting view, and
        // puts the resized bitmap back in imageView. Object views and the text label stay as they
        // are.
        resetDialog = resetDialogBuilder
                .setTitle("Reset Image to Original?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        undoStack.clear();
                        redoStack.clear();
                        actionCount = 0;
                        paintingView.performAction(2);
                        imageView.setImageBitmap(AlienFacePhotoResizeActivity.resizedBitmap);
                        imageView.invalidate();
                        mainLayout.invalidate();
                    }
                }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).create();

        // Shown by onBackPressed. Yes goes through finish, so finishListener is still notified.
        exitDialog = exitDialogBuilder
                .setTitle("Really want to exit?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        finish();
                    }
                }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).create();

        // The dialogs close only through their own buttons. For editDialog, these are the cancel
        // and done icons handled in onClick.
        resetDialog.setCancelable(false);
        exitDialog.setCancelable(false);
        editDialog.setCancelable(false);

        ((SeekBar) findViewById(R.id.seek_eraser))
                .setOnSeekBarChangeListener(this);
        ((SeekBar) findViewById(R.id.seek_paint)).setOnSeekBarChangeListener(this);
        ((SeekBar) findViewById(R.id.seekbar_object)).setOnSeekBarChangeListener(this);

        // Every tool, undo and edit-dialog button is routed to the single onClick dispatcher
        // below.
        findViewById(R.id.img_smulge).setOnClickListener(this);
        findViewById(R.id.img_objects).setOnClickListener(this);
        findViewById(R.id.img_paint).setOnClickListener(this);
        findViewById(R.id.img_text).setOnClickListener(this);
        findViewById(R.id.img_undo_gallery).setOnClickListener(this);
        findViewById(R.id.img_undo_paint).setOnClickListener(this);
        findViewById(R.id.back_object).setOnClickListener(this);
        findViewById(R.id.img_eraser).setOnClickListener(this);
        editDialogView.findViewById(R.id.img_edit_done).setOnClickListener(
                this);

        editText = (EditText) editDialogView.findViewById(R.id.edit_text);
        // Called before the dialog has ever been shown, so editText may have no window token yet.
        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);

        editDialogView.findViewById(R.id.img_edit_cancel).setOnClickListener(this);
        findViewById(R.id.rel_color).setOnClickListener(this);

        objectGallery
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent,
                                            View view, int position, long id) {
                        // position indexes the array chosen by galleryType, so it must stay below
                        // that array's length. Any other galleryType value leaves sandboxView as it
                        // was and re-adds that view.
                        switch (galleryType) {
                            case eyeGalleryType:
                                sandboxView = new SandboxView(AlienFaceEditingActivity.this,
                                        BitmapFactory.decodeResource(getResources(),
                                                eyeImageIds[position]));
                                break;
                            case faceGalleryType:
                                sandboxView = new SandboxView(AlienFaceEditingActivity.this,
                                        BitmapFactory.decodeResource(getResources(),
                                                faceImageIds[position]));
                                break;
                            case headGalleryType:
                                sandboxView = new SandboxView(AlienFaceEditingActivity.this,
                                        BitmapFactory.decodeResource(getResources(),
                                                headImageIds[position]));
                                break;
                            case 3:
                                sandboxView = new SandboxView(AlienFaceEditingActivity.this,
                                        BitmapFactory.decodeResource(getResources(),
                                                hauntedImageIds[position]));
                        }
                        // The new object view is added last, so it draws above the earlier
                        // children of mainLayout.
                        mainLayout.addView(sandboxView);
                        // A new object starts a fresh undo run: actionCount goes back to 0, and
                        // both redo stores are cleared, the painting view's redoPaths included.
                        actionCount = 0;
                        undoStack.push(objectAction);
                        // Resets the object seek bar to its midpoint for the new object.
                        objectSeekBar.setProgress(50);
                        redoStack.clear();
                        AlienFacePaintingView.redoPaths.clear();
                    }
                });

        // Drags the text label only while the text panel is visible. Otherwise onTouch returns
        // false, so the touch is not consumed here.
        textView.setOnTouchListener(new View.OnTouchListener() {
            // Kept in the listener object between events, so each ACTION_MOVE is measured from the
            // last ACTION_DOWN.
            int downRawX, downRawY;
            int deltaX, deltaY;
            int startLeft = 0;
            int startTop = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (textLayout.getVisibility() == View.VISIBLE) {
                    final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                            v.getLayoutParams());
                    int x_cord;
                    int y_cord;
                    int x_cordFinal;

                    switch (event.getAction()) {

                        // Copies the label's current position into margins, so later moves offset
                        // from where it sits rather than from its layout rule.
                        case MotionEvent.ACTION_DOWN:
                            layoutParams.topMargin = textView.getTop();
                            layoutParams.leftMargin = textView.getLeft();
                            startLeft = layoutParams.leftMargin;
                            startTop = layoutParams.topMargin;
                            v.setLayoutParams(layoutParams);
                            downRawX = (int) event.getRawX();
                            downRawY = (int) event.getRawY();
                            break;
                        case MotionEvent.ACTION_MOVE:
                            x_cord = (int) event.getRawX();
                            y_cord = (int) event.getRawY();
                            x_cordFinal = x_cord;

                            // Clamps the finger's raw x to imageSize. Example: imageSize 720, down
                            // at x 600, startLeft 100, move to 800. The 800 is clamped to 720, so
                            // deltaX is 120 and leftMargin is 220. With a 550-wide label, 220 +
                            // 550 = 770 is more than 720, so the check below sets leftMargin to
                            // 170.
                            if (x_cord > AlienFacePhotoResizeActivity.imageSize) {
                                x_cordFinal = AlienFacePhotoResizeActivity.imageSize;
                            }

                            deltaX = x_cordFinal - downRawX;
                            deltaY = y_cord - downRawY;
                            layoutParams.leftMargin = startLeft + deltaX;

                            // The left-edge check runs first, so for a label wider than imageSize
                            // the right-edge rule below wins and the margin can go negative.
                            if (layoutParams.leftMargin < 0) {
                                layoutParams.leftMargin = 0;
                            }
                            if (layoutParams.leftMargin + textView.getWidth() > AlienFacePhotoResizeActivity.imageSize) {
                                layoutParams.leftMargin = AlienFacePhotoResizeActivity.imageSize
                                        - textView.getWidth();
                            }

                            layoutParams.topMargin = startTop + deltaY;

                            // Keeps the label's bottom within imageSize + topOffset. Example:
                            // imageSize 720, topOffset 0, label 60 tall, topMargin 700: 760 is
                            // more than 720, so topMargin becomes 660.
                            if (layoutParams.topMargin + textView.getHeight()
                                    > AlienFacePhotoResizeActivity.imageSize + topOffset)
                                layoutParams.topMargin = AlienFacePhotoResizeActivity.imageSize + topOffset
                                        - textView.getHeight();

                            // Runs after the bottom clamp, so if the label is taller than the
                            // image, its top stays at topOffset.
                            if (layoutParams.topMargin < topOffset) {
                                layoutParams.topMargin = topOffset;
                            }
                            v.setLayoutParams(layoutParams);
                            break;
                        default:
                            break;
                    }
                    // Consumes every event while the text panel is visible, including up and
                    // cancel.
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Called when the user clicks on top object options.
     *
     * @param view : This is the option view which shows some alternative functions to user.
     */

    public void relObject(View view) {
        ((RelativeLayout) findViewById(R.id.rel_gallery))
                .setVisibility(View.VISIBLE);
        // Clears all four category highlights, then highlights only the tapped one. Each branch
        // also swaps the gallery adapter and sets galleryType, which keeps gallery positions
        // matching the right id array.
        resetObjectButtons();
        // img_object_hair opens the eye category.
        if (view.getId() == R.id.img_object_hair) {
            ((ImageView) findViewById(R.id.img_object_hair))
                    .setImageResource(min_alien_eyes_hovar);
            objectGallery.setAdapter(new GalleryAdapter(this, eyeGalleryType));
            galleryType = eyeGalleryType;

        } else if (view.getId() == R.id.img_object_beard) {
            ((ImageView) findViewById(R.id.img_object_beard)).setImageResource(min_alien_face_hovar);
            objectGallery.setAdapter(new GalleryAdapter(this, faceGalleryType));
            galleryType = faceGalleryType;

        } else if (view.getId() == R.id.img_object_hat) {
            ((ImageView) findViewById(R.id.img_object_hat)).setImageResource(min_alien_head_hovar);
            objectGallery.setAdapter(new GalleryAdapter(this, headGalleryType));
            galleryType = headGalleryType;

        } else if (view.getId() == R.id.img_object_haunted) {
            ((ImageView) findViewById(R.id.img_object_haunted)).setImageResource(min_alien_haunted_hover);
            objectGallery.setAdapter(new GalleryAdapter(this, 3));
            galleryType = 3;
        }
    }

    /**
     * Called when the user clicks on to do the text over image.
     *
     * @param view : It is the view of displaying top text option items.
     */
    public void textClick(View view) {
        // Clears the four text-tool highlights before highlighting the tapped one. The back button
        // only swaps panels.
        resetTextButtons();
        if (view.getId() == R.id.edit_btn) {
            ((ImageView) findViewById(R.id.edit_btn)).setImageResource(min_alien_edit_selected);
            editDialog.show();
        } else if (view.getId() == R.id.color_btn) {

            ((ImageView) findViewById(R.id.color_btn)).setImageResource(min_alien_fontcolor_selected);
            // The picker opens on the current textColor. OK applies the new color to the label at
            // once and keeps it in textColor for later edits. Cancel changes nothing.
            AmbilWarnaDialog dialog = new AmbilWarnaDialog(this, textColor, new AmbilWarnaDialog.OnAmbilWarnaListener() {
                @Override
                public void onOk(AmbilWarnaDialog dialog, int color) {
                    textColor = color;
                    textView.setTextColor(color);
                    textView.setShadowLayer(0.01F, 3F, 3F, Color
                            .argb(100, 0, 0, 0));
                    textView.invalidate();
                }

                @Override
                public void onCancel(AmbilWarnaDialog dialog) {
                }
            });
            dialog.show();

        } else if (view.getId() == R.id.font_btn) {

            ((ImageView) findViewById(R.id.font_btn)).setImageResource(min_alien_font_selected);
            // Font and size choices are handled by textStyler.
            textStyler.showFontPicker();
        } else if (view.getId() == R.id.size_btn) {
            ((ImageView) findViewById(R.id.size_btn)).setImageResource(min_alien_fontsize_selected);
            textStyler.showSizePicker();
        } else if (view.getId() == R.id.back_text) {
            ((RelativeLayout) findViewById(R.id.rel_control)).setVisibility(View.VISIBLE);
            ((RelativeLayout) findViewById(R.id.rel_text)).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * One dispatcher keyed by view id for the tool buttons, the edit dialog's icons, the paint
     * color swatch and both undo buttons.
     */
    @Override
    public void onClick(View v) {
        // Choosing smudge always turns the eraser off, both in the controller and in the
        // eraserEnabled flag, and resets the eraser icon to match.
        if (v.getId() == R.id.img_smulge) {
            hideAllTools();
            ((ImageView) findViewById(R.id.img_smulge)).setImageResource(min_alien_smudge_selected);
            ((ImageView) findViewById(R.id.img_eraser)).setImageResource(min_alien_eraser_normal);
            ((RelativeLayout) findViewById(R.id.rel_control)).setVisibility(View.VISIBLE);
            smudgeController.setEraserEnabled(false);
            eraserEnabled = false;
            smudgeController.setSmudgeEnabled(true);
            smudgeLayout.setVisibility(View.VISIBLE);

        } else if (v.getId() == R.id.img_eraser) {
            // Toggles the eraser. The flag, the controller and the icon change together, so a
            // later tap reverses all three.
            if (eraserEnabled) {
                ((ImageView) findViewById(R.id.img_eraser)).setImageResource(min_alien_eraser_normal);
                smudgeController.setEraserEnabled(false);
                eraserEnabled = false;
            } else {
                ((ImageView) findViewById(R.id.img_eraser)).setImageResource(min_alien_eraser_selected);
                smudgeController.setEraserEnabled(true);
                eraserEnabled = true;
            }
        } else if (v.getId() == R.id.img_objects) {
            // Opens the gallery panel on the eye category and hides the control row.
            hideAllTools();
            ((ImageView) findViewById(R.id.img_objects)).setImageResource(min_alien_funnyobject_selected);
            ((RelativeLayout) findViewById(R.id.rel_control)).setVisibility(View.INVISIBLE);
            ((RelativeLayout) findViewById(R.id.rel_gallery)).setVisibility(View.VISIBLE);
            // Opening the objects tool always starts on the eye gallery type, whichever category
            // was open last.
            objectGallery.setAdapter(new GalleryAdapter(this, eyeGalleryType));
            galleryType = eyeGalleryType;
            objectLayout.setVisibility(View.VISIBLE);
        } else if (v.getId() == R.id.back_object) {
            hideAllTools();
            ((RelativeLayout) findViewById(R.id.rel_control)).setVisibility(View.VISIBLE);
        } else if (v.getId() == R.id.img_paint) {
            hideAllTools();
            ((ImageView) findViewById(R.id.img_paint)).setImageResource(min_alien_paint_selected);
            ((RelativeLayout) findViewById(R.id.rel_control)).setVisibility(View.VISIBLE);
            paintLayout.setVisibility(View.VISIBLE);
            // Moves the painting view above any object views already in mainLayout.
            paintingView.bringToFront();
            mainLayout.invalidate();
            paintingView.invalidate();

        } else if (v.getId() == R.id.img_text) {
            hideAllTools();
            ((ImageView) findViewById(R.id.img_text)).setImageResource(min_alien_text_selected);
            textLayout.setVisibility(View.VISIBLE);
            // With no label shown yet, the edit dialog opens at once so the user can type the
            // first text.
            if (textView.getVisibility() == View.INVISIBLE) {
                editDialog.show();
            }
        } else if (v.getId() == R.id.img_edit_cancel) {
            // Only hides the dialog, so its typed text is still there when it is next shown.
            editDialog.hide();
        } else if (v.getId() == R.id.img_edit_done) {
            ((RelativeLayout) findViewById(R.id.rel_text)).setVisibility(View.VISIBLE);
            inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            // Pushes textAction only when the label was hidden, so re-editing a visible label adds
            // no new undo entry. Either way, actionCount resets and redoStack clears.
            if (textView.getVisibility() == View.INVISIBLE)
                undoStack.push(textAction);
            // Reads the same edit_text view held in editText.
            textView.setText(((EditText) editDialogView
                    .findViewById(R.id.edit_text)).getText());
            textView.setTextColor(textColor);
            textView.invalidate();
            textView.setVisibility(View.VISIBLE);
            actionCount = 0;
            redoStack.clear();
            editDialog.hide();
        } else if (v.getId() == R.id.rel_color) {
            // Opens on the current paintColor. OK updates the stored color, the swatch background
            // and the painting view's color.
            AmbilWarnaDialog dialog = new AmbilWarnaDialog(this, paintColor, new AmbilWarnaDialog.OnAmbilWarnaListener() {
                @Override
                public void onOk(AmbilWarnaDialog dialog, int color) {
                    paintColor = color;
                    ((RelativeLayout) findViewById(R.id.rel_color))
                            .setBackgroundColor(color);
                    paintingView.setPaintColor(color);
                }

                @Override
                public void onCancel(AmbilWarnaDialog dialog) {
                }
            });
            dialog.show();
        } else if (v.getId() == R.id.img_undo_paint) {
            // Both undo buttons share undoLast.
            undoLast();
        } else if (v.getId() == R.id.img_undo_gallery) {
            undoLast();
        }
    }

    /**
     * Resets every text-tool icon to its normal image.
     */
    private void resetTextButtons() {
        ((ImageView) findViewById(R.id.edit_btn))
                .setImageResource(min_alien_edit_normal);
        ((ImageView) findViewById(R.id.color_btn))
                .setImageResource(min_alien_fontcolor_normal);
        ((ImageView) findViewById(R.id.font_btn))
                .setImageResource(min_alien_font_normal);
        ((ImageView) findViewById(R.id.size_btn))
                .setImageResource(min_alien_fontsize_normal);
    }

    /**
     * Reverses the effect of the top code on undoStack and moves that code to redoStack. Object
     * undos raise actionCount by one. Paint and text undos cancel out, so 10 object undos in a row
     * block further undo until a new action resets actionCount. An empty stack makes this a no-op.
     */
    private void undoLast() {
        if (actionCount < maxUndoSteps && !undoStack.isEmpty()) {
            // lastElement reads the top of the stack without removing it; the pop happens after
            // the switch.
            switch (undoStack.lastElement()) {
                case objectAction:
                    // Hides the last object still showing. The painting view may stand after the
                    // objects, since the paint tool brings it to the front.
                    for (int i = mainLayout.getChildCount() - 1; i >= 0; i--) {
                        View child = mainLayout.getChildAt(i);
                        if (child instanceof SandboxView && child.getVisibility() == View.VISIBLE) {
                            child.setVisibility(View.INVISIBLE);
                            break;
                        }
                    }
                    break;
                case paintAction:
                    // Paint and text undos decrement first, so the increment below leaves
                    // actionCount unchanged. Only object undos count toward maxUndoSteps.
                    actionCount--;
                    paintingView.performAction(defaultTextMode);
                    break;
                case textAction:
                    actionCount--;
                    textView.setVisibility(View.INVISIBLE);
                    break;
                default:
                    break;
            }
            // Runs for every code, including ones with no case in the switch.
            redoStack.push(undoStack.pop());
            actionCount++;
        }
    }

    /**
     * Puts all four category icons back to their normal images before one is highlighted.
     */
    private void resetObjectButtons() {
        ((ImageView) findViewById(R.id.img_object_beard))
                .setImageResource(min_alien_face);
        ((ImageView) findViewById(R.id.img_object_haunted))
                .setImageResource(min_alien_haunted);
        ((ImageView) findViewById(R.id.img_object_hair))
                .setImageResource(min_alien_eyes);
        ((ImageView) findViewById(R.id.img_object_hat))
                .setImageResource(min_alien_head);
    }

    /**
     * Clears every tool panel and icon highlight before a tool is opened.
     */
    private void hideAllTools() {
        // Also turns smudging off, so smudge stays active only while its panel is open.
        smudgeController.setSmudgeEnabled(false);
        objectLayout.setVisibility(View.GONE);
        paintLayout.setVisibility(View.GONE);
        textLayout.setVisibility(View.GONE);
        smudgeLayout.setVisibility(View.GONE);
        ((RelativeLayout) findViewById(R.id.rel_gallery))
                .setVisibility(View.GONE);
        ((RelativeLayout) findViewById(R.id.rel_control))
                .setVisibility(View.INVISIBLE);
        ((ImageView) findViewById(R.id.img_smulge))
                .setImageResource(min_alien_smudge_normal);
        ((ImageView) findViewById(R.id.img_objects))
                .setImageResource(min_alien_funnyobject_normal);
        ((ImageView) findViewById(R.id.img_paint))
                .setImageResource(min_alien_paint_normal);
        ((ImageView) findViewById(R.id.img_text))
                .setImageResource(min_alien_text_normal);
    }

    /**
     * Asks for confirmation through exitDialog instead of closing at once.
     */
    @Override
    public void onBackPressed() {
        exitDialog.show();
    }

    /**
     * The seek bars are registered, but changes have no effect here.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Closes this screen through finish, which notifies finishListener first when one is set.
     */
    @Override
    public void onComplete() {
        this.finish();
    }
}
