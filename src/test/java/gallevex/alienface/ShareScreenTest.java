/*
 * Opens the share activity with a picture path in its message extra and checks what each button
 * starts, depending on which packages Robolectric's package manager has installed and whether a
 * network is active. install registers a bare PackageInfo, and share clicks a button and reads the
 * next started intent without idling the looper, so each share must start synchronously. Every
 * test builds a fresh screen with open, and the last one also follows the show_interstitial
 * preference across back and up presses.
 */
package gallevex.alienface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** The share screen, opened as the editing screen opens it, with a saved picture's path. */
@RunWith(RobolectricTestRunner.class)
public class ShareScreenTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The file need not exist: the tests only compare the attached URI with Uri.fromFile of this
     * path.
     */
    private final String path = new File(app.getFilesDir(), "AlienFace_0.png").getAbsolutePath();
    private final Uri file = Uri.fromFile(new File(path));

    private AlienFaceShareActivity open() {
        // message is the extra the screen takes the picture path from.
        Intent intent = new Intent(app, AlienFaceShareActivity.class).putExtra("message", path);
        return Robolectric.buildActivity(AlienFaceShareActivity.class, intent).setup().get();
    }

    private static void install(String packageName) {
        // A PackageInfo with both package names set is enough for the package manager shadow to
        // report the app as installed.
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** Taps the share button of the target and returns what it started, null for nothing. */
    private static Intent share(AlienFaceShareActivity screen, int target) {
        screen.findViewById(target).performClick();
        // Takes only the next started intent, so null means the tap started nothing synchronously.
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void showsSixButtonsWithTheirWords() {
        // The container holds six buttons in this order, each a LinearLayout whose second child is
        // its label.
        ViewGroup container = (ViewGroup) open().findViewById(R.id.share_imageLayout_container);
        String[] words = {"whatsapp", "facebook", "instagram", "messenger", "twitter", "others"};
        assertEquals(words.length, container.getChildCount());
        for (int i = 0; i < words.length; i++) {
            LinearLayout button = (LinearLayout) container.getChildAt(i);
            assertEquals(words[i], ((TextView) button.getChildAt(1)).getText().toString());
        }
    }

    @Test
    public void nativeAdImageDoesNothingBeforeAnAdArrives() {
        // With no ad loaded, tapping the ad image starts nothing.
        assertNull(share(open(), R.id.imageViewnative1));
    }

    @Test
    public void othersOpensChooserWithTheFile() {
        // The chooser wraps a send intent whose stream extra is the picture's file URI.
        Intent chooser = share(open(), R.id.others);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(file, send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void facebookAndInstagramSendWhenInstalledElseOfferStorePage() {
        AlienFaceShareActivity screen = open();
        String[] packages = {"com.facebook.katana", "com.instagram.android"};
        int[] buttons = {R.id.facebook, R.id.instagram};
        for (int i = 0; i < buttons.length; i++) {
            // Without the app, the tap starts nothing and shows an install dialog whose positive
            // button opens that package's store page.
            assertNull(share(screen, buttons[i]));
            AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(shadowOf(offer).getMessage().toString().startsWith("Please Install"));
            offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(Uri.parse("market://details?id=" + packages[i]),
                    shadowOf(screen).getNextStartedActivity().getData());

            // Once installed, the same button sends the file to that package; the package is read
            // from the component when one is set, else from the package field.
            install(packages[i]);
            Intent send = share(screen, buttons[i]);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals(packages[i], send.getComponent() != null
                    ? send.getComponent().getPackageName() : send.getPackage());
            assertEquals(file, send.getParcelableExtra(Intent.EXTRA_STREAM));
        }
    }

    @Test
    public void messengerAndTwitterSendWhenInstalledElseToast() {
        AlienFaceShareActivity screen = open();
        // These two buttons toast an install message instead of showing a dialog when their app is
        // missing.
        assertNull(share(screen, R.id.messenger));
        assertEquals(app.getString(R.string.install_messenger_app_msg), ShadowToast.getTextOfLatestToast());
        assertNull(share(screen, R.id.twitter));
        assertEquals(app.getString(R.string.install_twitter_app_msg), ShadowToast.getTextOfLatestToast());

        install("com.facebook.orca");
        install("com.twitter.android");
        // Once installed, each send intent is bound to its app's package.
        assertEquals("com.facebook.orca", share(screen, R.id.messenger).getPackage());
        Intent tweet = share(screen, R.id.twitter);
        assertEquals("com.twitter.android", tweet.getPackage());
        assertEquals(file, tweet.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void whatsappUsesChooserOnlyWhenOnline() {
        AlienFaceShareActivity screen = open();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Application.CONNECTIVITY_SERVICE);
        // With a connected Wi-Fi network, the share goes through a chooser wrapping a send intent
        // bound to its package.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Intent chooser = share(screen, R.id.whatsapp);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", send.getPackage());
        assertEquals(file, send.getParcelableExtra(Intent.EXTRA_STREAM));

        // With no active network nothing starts and a toast asks to connect.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertNull(share(screen, R.id.whatsapp));
        assertEquals("Please connect to Internet for further Action....", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void firstBackOrUpStaysAndTakesTurnsNextLeaves() {
        AlienFaceShareActivity screen = open();
        // The first back press keeps the screen open and sets show_interstitial to true; up right
        // after it finishes the screen.
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("show_interstitial", false));
        screen.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(screen.isFinishing());

        screen = open();
        // On a new screen up comes first, stays open and sets the flag back to false, and back
        // then finishes, so either key can be the first press.
        screen.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertFalse(screen.isFinishing());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("show_interstitial", true));
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }
}
