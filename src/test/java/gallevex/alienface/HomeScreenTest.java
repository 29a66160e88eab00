/*
 * Drives the app's launcher activity and the screens it opens under Robolectric, starting each one
 * from an intent the way the system would and checking what it shows, stores or starts next. Each
 * test seeds the appRunCounter preference through launch before the activity is built, because the
 * prompts and the stored counter depend on it. Started screens are read back from the activity
 * shadow's started-intent queues by started, forResult and resizeScreenData. Results go back
 * through answer, which drains the main looper so posted work finishes before the asserts.
 * grantStorage runs before every test, so storage is mounted and writable unless a test revokes
 * the grant.
 */
package gallevex.alienface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import gallevex.alienface.utils.AdManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** The home screen and the screens it opens, started as a user starts them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeScreenTest {

    /**
     * Android's media provider, which a device has and Robolectric lacks: scan_file answers a
     * content URI for the file, as Android asks it for a file:// camera output.
     */
    public static class MediaProvider extends ContentProvider {
        /**
         * Paths passed to scan_file, in call order; its size also numbers each answered URI, so
         * the first scan gets id 1, which the camera test checks.
         */
        final List<String> scanned = new ArrayList<String>();

        @Override
        public Bundle call(String method, String path, Bundle extras) {
            // Any other provider method gets null, so only file scans are answered.
            if (!"scan_file".equals(method)) {
                return null;
            }
            scanned.add(path);
            Bundle answer = new Bundle();
            // The answer is the external images URI with the count of scans so far appended as its
            // id, so after one scan the id is 1.
            answer.putParcelable(Intent.EXTRA_STREAM,
                    ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, scanned.size()));
            return answer;
        }

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded so it can be set up and registered.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Shared with the app: the run counter and the rated flag are written and read in these
     * default preferences.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    @Before
    public void grantStorage() {
        // Each test starts with mounted, writable storage so the camera and past-edits flows can
        // create files; the permission test denies the grant itself.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Starts the manifest's launcher, after the given number of earlier runs. */
    private Activity launch(int earlierRuns) throws Exception {
        // commit writes synchronously, so the counter is stored before the activity is built and
        // reads it.
        prefs.edit().putInt("appRunCounter", earlierRuns).commit();
        // The launcher is taken from the manifest's launch intent rather than named; without a
        // launcher the intent is null and the next line throws.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs the activity through create, start, post-create, resume and visible, so
        // dialogs shown on start-up exist when launch returns.
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    /** The last screen the activity started since this was last asked; null when none. */
    private static Intent started(Activity activity) {
        // Drains the whole started queue so a later call sees only newer starts; with A then B
        // started it returns B and leaves the queue empty.
        Intent last = null;
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            last = next;
        }
        return last;
    }

    /** Checks the home screen went on to the resize screen; returns the photo it was given. */
    private static Uri resizeScreenData(Activity home) {
        // Throws if nothing was started, since resize is then null.
        Intent resize = started(home);
        assertEquals(AlienFacePhotoResizeActivity.class.getName(), resize.getComponent().getClassName());
        return resize.getData();
    }

    /** The screen asked for hands back its result. */
    private static void answer(Activity home, Intent request, int resultCode, Intent data) {
        // receiveResult matches the request intent to its request code and calls onActivityResult;
        // idle then runs what that posted to the main looper.
        shadowOf(home).receiveResult(request, resultCode, data);
        idle();
    }

    /** The last screen started for a result, taken off the started screens too. */
    private static ShadowActivity.IntentForResult forResult(Activity activity) {
        // Empties the plain started queue as well, so a later started or resizeScreenData call
        // sees only what starts after this request.
        started(activity);
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    /** Taps a button of the home screen; checks and returns the screen it asks for a result. */
    private static ShadowActivity.IntentForResult request(Activity home, int button, int code, String action) {
        // No idle after the click, so the click handler must start the screen synchronously for
        // the request to be read here.
        home.findViewById(button).performClick();
        ShadowActivity.IntentForResult request = forResult(home);
        // The expected codes are 11 for the gallery, 22 for the camera and 33 for past edits;
        // answer must pass the same request intent back for that code to reach onActivityResult.
        assertEquals(code, request.requestCode);
        assertEquals(action, request.intent.getAction());
        return request;
    }

    private static void idle() {
        // Runs every task due on the main looper, which otherwise stays queued in Robolectric's
        // paused looper mode.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(View view) {
        view.performClick();
        idle();
    }

    /** The dialog showing now, closed after it is read; null when none shows. */
    private static AlertDialog shownDialog() {
        // getLatestAlertDialog keeps returning the last dialog even after it is dismissed, so
        // isShowing tells a dismissed prompt from a new one.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private static String message(AlertDialog dialog) {
        // Throws when dialog is null, so message(shownDialog()) also asserts that a prompt is
        // showing.
        return shadowOf(dialog).getMessage().toString();
    }

    @Test
    public void launcherOpensHomeScreenAndCountsTheRun() throws Exception {
        Activity home = launch(0);
        assertTrue(home instanceof AlienFaceWelcomeActivity);
        for (int id : new int[]{R.id.settingBtn, R.id.img_gallery, R.id.img_camera, R.id.img_past_edits}) {
            assertEquals(View.VISIBLE, home.findViewById(id).getVisibility());
        }
        // Launching after 0 runs stores 1, so each launch adds one to the stored counter.
        assertEquals(1, prefs.getInt("appRunCounter", 0));
        assertNull(shownDialog());
    }

    @Test
    public void promptsFollowTheRunCounter() throws Exception {
        // Earlier-run counts 2 and 11 give the rating prompt, 3 the apps prompt and 4 none.
        launch(2);
        assertTrue(message(shownDialog()).contains("rate it"));
        // Each prompt is dismissed so shownDialog reads null unless the next launch shows a new
        // one.
        shownDialog().dismiss();
        launch(3);
        assertTrue(message(shownDialog()).contains("free apps"));
        shownDialog().dismiss();
        launch(11);
        assertTrue(message(shownDialog()).contains("rate it"));
        shownDialog().dismiss();
        launch(4);
        assertNull(shownDialog());
        // Once rated is true, the count of 2 that gave the rating prompt gives none.
        prefs.edit().putBoolean("rated", true).commit();
        launch(2);
        assertNull(shownDialog());
    }

    @Test
    public void rateDialogButtons() throws Exception {
        Activity home = launch(2);
        // Neutral opens a chooser around a mail intent and leaves rated false, so the rating
        // prompt can come back.
        tap(shownDialog().getButton(DialogInterface.BUTTON_NEUTRAL));
        Intent chooser = started(home);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mail.getType());
        assertEquals("support@app.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertFalse(prefs.getBoolean("rated", false));

        home = launch(2);
        // Negative only closes the prompt and starts nothing.
        tap(shownDialog().getButton(DialogInterface.BUTTON_NEGATIVE));
        assertNull(shownDialog());
        assertNull(started(home));

        home = launch(2);
        // Positive stores rated and opens this package's store page.
        tap(shownDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(prefs.getBoolean("rated", false));
        assertEquals(Uri.parse("market://details?id=gallevex.alienface"),
                started(home).getData());
    }

    @Test
    public void appsDialogOpensItsLinkOrCloses() throws Exception {
        Activity home = launch(3);
        // The apps prompt behaves the same way: negative starts nothing, positive views its fixed
        // link.
        tap(shownDialog().getButton(DialogInterface.BUTTON_NEGATIVE));
        assertNull(shownDialog());
        assertNull(started(home));

        home = launch(3);
        tap(shownDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        Intent link = started(home);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("http://bit.ly/18ooDiK", link.getDataString());
    }

    @Test
    public void storagePermissionIsRequestedAndRefusalToasts() throws Exception {
        // With the grant denied, the home screen asks for storage during setup with request code
        // 1.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity home = launch(0);
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        // Robolectric records the request but never answers it, so the test delivers the refusal
        // itself.
        home.onRequestPermissionsResult(1, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals(app.getString(R.string.permission_not_granted_msg), ShadowToast.getTextOfLatestToast());

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With the grant back, a fresh launch requests nothing.
        assertNull(shadowOf(launch(0)).getLastRequestedPermission());
    }

    @Test
    public void reminderAlarmPostsNotificationThatOpensHome() throws Exception {
        launch(0);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Application.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        // The reminder repeats every 3 days: 3 × 24 × 60 × 60 × 1000 = 259,200,000 ms.
        assertEquals(3L * 24 * 60 * 60 * 1000, alarm.getIntervalMs());
        // Sending the alarm's PendingIntent delivers it as the system would; idle runs what the
        // delivery posted.
        alarm.operation.send();
        idle();

        NotificationManager manager = (NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE);
        // Only the first posted notification is checked: its title is the app name and its tap
        // intent opens the home screen.
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals(app.getString(R.string.app_name), shadowOf(notification).getContentTitle());
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(AlienFaceWelcomeActivity.class.getName(), open.getComponent().getClassName());
    }

    @Test
    public void galleryPickOpensResizeScreen() throws Exception {
        Activity home = launch(0);
        ShadowActivity.IntentForResult pick = request(home, R.id.img_gallery, 11, Intent.ACTION_GET_CONTENT);

        // A cancelled pick starts nothing; an OK pick passes its data URI on to the resize screen
        // unchanged.
        answer(home, pick.intent, Activity.RESULT_CANCELED, null);
        assertNull(started(home));
        Uri photo = Uri.parse("content://media/external/images/media/7");
        answer(home, pick.intent, Activity.RESULT_OK, new Intent().setData(photo));
        assertEquals(photo, resizeScreenData(home));
    }

    @Test
    public void cameraShotOpensResizeScreenOnTempFile() throws Exception {
        // Registers MediaProvider under the media authority, so the camera flow's scan of its file
        // path is answered with a content URI.
        MediaProvider media = Robolectric.setupContentProvider(MediaProvider.class, "media");
        File temp = new File(AlienFaceWelcomeActivity.tempImagePath);
        // The path was fixed when the class loaded, maybe in an earlier test's storage folder.
        temp.getParentFile().mkdirs();
        Activity home = launch(0);
        ShadowActivity.IntentForResult shot = request(home, R.id.img_camera, 22, MediaStore.ACTION_IMAGE_CAPTURE);
        // Tapping the camera button scans the temp file exactly once before the capture request is
        // read.
        assertEquals(Collections.singletonList(temp.getAbsolutePath()), media.scanned);
        // The capture output is the URI answered for that first scan, with id 1.
        assertEquals(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1),
                shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));

        // A 40 × 30 JPEG is written where the camera would save; the OK result carries no data
        // intent, so the resize screen must get the temp file's own URI.
        FileOutputStream out = new FileOutputStream(temp);
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        answer(home, shot.intent, Activity.RESULT_OK, null);
        assertEquals(Uri.fromFile(temp), resizeScreenData(home));
    }

    @Test
    public void pastEditPickedReachesResizeScreen() throws Exception {
        Activity home = launch(0);
        // The past-edits button asks for a result with code 33 and no action.
        ShadowActivity.IntentForResult open = request(home, R.id.img_past_edits, 33, null);
        // Built before any edit is saved, the list is empty and shows the no-past-edits text as
        // its empty view.
        ListView empty = Robolectric.buildActivity(AlienFacePastEditsActivity.class, open.intent).setup().get()
                .getListView();
        assertEquals(0, empty.getCount());
        assertEquals(app.getString(R.string.no_past_edits), ((TextView) empty.getEmptyView()).getText().toString());

        Bitmap edit = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        edit.eraseColor(Color.GREEN);
        // saveImage with index 4 writes the green 30 × 20 bitmap and returns its path, which the
        // list must hand back.
        String saved = new AdManager(app).saveImage(4, edit);
        // A temp.jpg in the same folder is not listed: the list counts only the one saved image.
        new File(AdManager.getFolder(), "temp.jpg").createNewFile();
        AlienFacePastEditsActivity list =
                Robolectric.buildActivity(AlienFacePastEditsActivity.class, open.intent).setup().get();
        assertEquals(1, list.getListView().getCount());
        // Clicking row 0 finishes with RESULT_OK and the saved path under the bitmap extra.
        shadowOf(list.getListView()).performItemClick(0);
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        Intent result = shadowOf(list).getResultIntent();
        assertEquals(saved, result.getStringExtra("bitmap"));

        // AsyncTasks run inline on the calling thread, so the bitmap load that the result starts
        // finishes before the asserts.
        ShadowPausedAsyncTask.overrideExecutor(new Executor() {
            @Override
            public void execute(Runnable command) {
                command.run();
            }
        });
        answer(home, open.intent, Activity.RESULT_OK, result);
        // The loaded bitmap keeps the saved width and the green centre pixel at (15, 10), and the
        // resize screen is started with no data URI.
        assertEquals(30, AlienFaceWelcomeActivity.loadedBitmap.getWidth());
        assertEquals(Color.GREEN, AlienFaceWelcomeActivity.loadedBitmap.getPixel(15, 10));
        assertNull(resizeScreenData(home));
    }

    @Test
    public void settingsOpenPrivacyPageAndStorePage() throws Exception {
        Activity home = launch(0);
        home.findViewById(R.id.settingBtn).performClick();
        // The settings screen is built from the intent the home screen started, as the system
        // would build it.
        Activity settings = Robolectric.buildActivity(AlienFaceSettingActivity.class,
                started(home)).setup().get();

        settings.findViewById(R.id.more_app_view).performClick();
        // The more-apps row opens this package's store page.
        assertEquals(Uri.parse("market://details?id=gallevex.alienface"),
                started(settings).getData());

        settings.findViewById(R.id.txt_privacy).performClick();
        Activity web = Robolectric.buildActivity(WebActivity.class,
                started(settings)).setup().get();
        WebView page = (WebView) web.findViewById(R.id.webView1);
        // The privacy page loads its fixed URL first; the web client returns true for a new link
        // and loads it into the same view itself.
        assertEquals("http://privacy.example/privacy-policy.html", shadowOf(page).getLastLoadedUrl());
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://privacy.example/b"));
        assertEquals("http://privacy.example/b", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void firstBackStaysSecondLeaves() throws Exception {
        Activity home = launch(0);
        // The first back press keeps the home screen open; the second finishes it.
        home.onBackPressed();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
