/*
 * Lets the user share an image whose path comes in the launching intent's "message" extra, and
 * fills the screen with banner, native and interstitial ads. onCreate builds one share button per
 * entry in shareTargets and starts every ad load. onClick sends each button to a share method that
 * builds an ACTION_SEND intent for the target package, or shows a toast or an install dialog when
 * that package is missing. Back and the toolbar home button share backPressCount: the first press
 * only tries an interstitial and the second leaves. showInterstitialAd flips a stored boolean on
 * each call to decide which ad source it tries first.
 */
package gallevex.alienface;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.NativeExpressAdView;
import com.mopub.mobileads.MoPubView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.NativeAdPreferences;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import gallevex.alienface.utils.AdManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Activity that offers sharing options for a saved image and shows
 * banner, native and interstitial ads.
 */
public class AlienFaceShareActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Each entry names both a view id resource and a drawable resource, and onClick switches on
     * those same ids, so a new target needs matching resources and a matching case. Array order is
     * the order the buttons appear.
     */
    private final static String[] shareTargets = {"whatsapp", "facebook", "instagram", "messenger",
            "twitter", "others"};
    static Uri imageUri = null;
    /**
     * The image file.
     */
    String sharedFilePath;
    private boolean enabled = true;
    private String imageFile; //To share Image
    /**
     * Built with this activity as its context when the field is initialised, before onCreate runs;
     * setupNativeAd loads into it later.
     */
    private StartAppNativeAd startAppNativeAd = new StartAppNativeAd(this);
    /**
     * Stays null until the native ad callback sets it, and openNativeAdLink returns early while it
     * is null.
     */
    private String adClickUrl;
    private ArrayList<NativeAdDetails> nativeAds;
    private ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;
    private ImageView nativeAdImage;
    private AdView bannerAdView;
    private MoPubView mopubView;
    private LinearLayout shareContainer;
    private Toolbar toolbar;
    private SharedPreferences defaultPrefs;
    private SharedPreferences addPrefs;
    private AdManager adManager;

    /**
     * Never reset, so only the first back or home press in this activity's life tries an
     * interstitial; every later press leaves.
     */
    private int backPressCount;

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.haunted_activity_save_confirm);
        // Must come before anything that calls getSupportActionBar, because setupToolbar installs
        // the toolbar as the action bar and then dereferences it.
        setupToolbar();
        readMessageExtra();
        // ImageLoader has to be initialised before setupNativeAd's callback calls displayImage on
        // the shared instance.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        setupMoPubBanner();
        loadNativeExpressAd();
        setupNativeAd();
        shareContainer = (LinearLayout) findViewById(R.id.share_imageLayout_container);
        //Add SharButton(s) based on array
        for (int i = 0; i < shareTargets.length; i++) {
            // getIdentifier turns the name into a resource id, for example "whatsapp" into the id
            // that onClick matches for the whatsapp case. If no resource has that name it returns
            // 0, and the button then falls to onClick's default case and does nothing.
            int id = getResources().getIdentifier(shareTargets[i], "id",
                    getPackageName());
            // Looks up the button background in the same way, by adding "_button_selector" to the
            // target name; a missing drawable also resolves to 0.
            int imgBackground = getResources().getIdentifier(shareTargets[i] + "_button_selector",
                    "drawable", getPackageName());
            addShareButton(id, imgBackground, shareTargets[i]);
        }

        // Kept in a field because onResume resumes this banner, so it must be assigned here before
        // the first onResume.
        bannerAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        bannerAdView.loadAd(adRequest);

        defaultPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        addPrefs = getSharedPreferences("add", MODE_PRIVATE);

        //Initialize Advertisement
        adManager = new AdManager(this);

        // Stores the same "message" extra that readMessageExtra read into imageFile; only the
        // whatsapp share reads sharedFilePath.
        readSharedPath();
    }

    private void addShareButton(int id, int imgBackground, String text) {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(
                LAYOUT_INFLATER_SERVICE);
        // Inflated with attachToRoot false so the container's layout parameters apply without
        // attaching it yet; it is added to shareContainer only after its icon and label are filled
        // in.
        View view = layoutInflater.inflate(R.layout.item_shareview,
                shareContainer, false);
        // The icon gets the resolved id and this activity as its click listener, which is how a
        // tap reaches onClick's switch.
        final ImageView imageView = new ImageView(this);
        imageView.setId(id);
        imageView.setBackgroundResource(imgBackground);
        imageView.setOnClickListener(this);
        final TextView textView = new TextView(this);
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(0, 10, 0, 0);
        // Icon and label are added, in that order, to the inner layout of the inflated item rather
        // than to the item's root.
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.shareViewLayout);
        linearLayout.addView(imageView);
        linearLayout.addView(textView);
        shareContainer.addView(view);
    }

    /**
     * Read message extra.
     */
    private void readMessageExtra() {

        // The path of the image to share; the share methods wrap it in a file Uri each time they
        // build an intent.
        imageFile = getIntent().getStringExtra("message");
        File file = new File(imageFile);
        Uri uri = Uri.fromFile(file);
        if (imageFile != null) {

            ImageLoader imageLoader = ImageLoader.getInstance();
            DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
                    .showImageForEmptyUri(R.drawable.icon)
                    .showImageOnFail(R.drawable.icon)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();
        }

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Fills the menu from the save-confirm action resource and returns the superclass result,
        // which decides whether the menu is shown.
        MenuInflater inflater = new MenuInflater(getApplication());
        inflater.inflate(R.menu.activity_saveconfirm_action, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public MenuInflater getMenuInflater() {
        return super.getMenuInflater();
    }

    /* (non-Javadoc)
     * @see android.app.Activity#onCreatePanelMenu(int, android.view.Menu)
     */
    @Override
    public boolean onCreatePanelMenu(int featureId, Menu menu) {
        return super.onCreatePanelMenu(featureId, menu);
    }

    /* (non-Javadoc)
     * @see android.app.Activity#onPreparePanel(int, android.view.View, android.view.Menu)
     */
    @Override
    public boolean onPreparePanel(int featureId, View view, Menu menu) {
        return super.onPreparePanel(featureId, view, menu);
    }

    /* (non-Javadoc)
     * @see android.support.v7.app.AppCompatActivity#getSupportActionBar()
     */
    @Override
    public ActionBar getSupportActionBar() {
        return super.getSupportActionBar();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    @Override
    public void supportNavigateUpTo(Intent intent) {
        super.supportNavigateUpTo(intent);
    }

    /**
     * Setup Toolbar
     */
    private void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The toolbar's up arrow reaches onOptionsItemSelected as android.R.id.home, where it is
        // handled like a back press.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Stays true for the home item, marking the event as consumed; any other item takes the
        // superclass result.
        boolean result = true;

        switch (item.getItemId()) {

            case android.R.id.home:

                // Shares backPressCount with onBackPressed, so a back press followed by a home tap
                // counts as two presses and finishes the activity.
                backPressCount++;
                if (backPressCount == 1) {
                    showInterstitialAd();
                } else {
                    finish();
                }

                break;
            default:
                result = super.onOptionsItemSelected(item);

        }

        return result;
    }

    /* (non-Javadoc)
     * @see android.app.Activity#onStart()
     */
    @Override
    public void onStart() {
        super.onStart();
    }

    /* (non-Javadoc)
     * @see android.app.Activity#onStop()
     */
    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Reads the same intent extra a second time, into the field the whatsapp share uses for its
     * stream.
     */
    private void readSharedPath() {
        sharedFilePath = getIntent().getStringExtra(
                "message");
    }

    @Override
    public View onCreatePanelView(int featureId) {
        return super.onCreatePanelView(featureId);
    }

    @Override
    public void supportInvalidateOptionsMenu() {
        super.supportInvalidateOptionsMenu();
    }

    @Override
    public void onClick(View v) {
        // The ids compared here are the ones addShareButton gave each icon from the shareTargets
        // names.
        switch (v.getId()) {
            case R.id.facebook: {
                shareToFacebook();
                break;
            }
            case R.id.messenger: {
                shareToMessenger();
                break;
            }
            case R.id.instagram: {
                shareToInstagram();
                break;
            }
            case R.id.twitter: {
                shareToTwitter();
                break;
            }
            case R.id.whatsapp: {
                shareToWhatsapp();
                break;
            }
            case R.id.others: {
                shareGeneric();
                break;
            }
            default:
                //Do Nothing
        }
    }

    public void shareToTwitter() {
        // When the package is found, the intent is pinned to it with setPackage so no chooser
        // appears; otherwise only a toast is shown.
        if (isAppInstalled("com.twitter.android")) {
            Intent targetShareIntent = new Intent();
            targetShareIntent.setAction(Intent.ACTION_SEND);
            targetShareIntent.setType("image/*");
            // Uri.fromFile gives a file scheme Uri for the stored path.
            targetShareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imageFile)));
            targetShareIntent.setPackage("com.twitter.android");
            startActivity(targetShareIntent);
        } else {
            Toast.makeText(this, getResources().getString(R.string.install_twitter_app_msg), Toast.LENGTH_SHORT).show();
        }
    }

    private void shareToMessenger() {

        // Same pattern as the other share methods: check the package, then send a PNG-typed stream
        // pinned to that package, or else show a toast asking the user to install it.
        if (isAppInstalled("com.facebook.orca")) {

            final Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);

            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imageFile)));

            shareIntent.setType("image/png");

            shareIntent.setPackage("com.facebook.orca");

            startActivity(shareIntent);
        } else {
            Toast.makeText(this, this.getResources().getString(R.string.install_messenger_app_msg), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Share to whatsapp
     */
    public void shareToWhatsapp() {

        // This is the only share method that checks connectivity first; the others send straight
        // away.
        if (isNetworkAvailable(this)) {
            Intent sendInt = new Intent(Intent.ACTION_SEND);
            sendInt.setType("text/plain");
            sendInt.setPackage("com.whatsapp");
            sendInt.setType("image/*");
            // The text extra carries the file path string itself, while the stream carries the
            // file Uri built from sharedFilePath; both come from the same intent extra.
            sendInt.putExtra(android.content.Intent.EXTRA_TEXT, imageFile);
            sendInt.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(sharedFilePath)));
            // Although the intent is pinned to one package, it is still wrapped in a chooser
            // titled for that app.
            startActivity(Intent.createChooser(sendInt, "Share with Whatsapp"));
        } else {
            Toast.makeText(this, "Please connect to Internet for further Action....",
                    Toast.LENGTH_LONG
            ).show();
        }
    }

    /**
     * Returns true only when there is an active network that reports both available and connected.
     * Any exception, including a null service, gives false.
     */
    private boolean isNetworkAvailable(Context ctx) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) ctx
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager.getActiveNetworkInfo() != null
                    && connectivityManager.getActiveNetworkInfo().isAvailable()
                    && connectivityManager.getActiveNetworkInfo().isConnected())
                return true;
            else
                return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Initialises the AppLovin SDK each time it is called, then uses the "show_interstitial"
     * preference to switch which source it tries first on each call. If neither source is ready,
     * no ad is shown, but the flag still flips.
     */
    public void showInterstitialAd() {
        //initialize AppLovin SDK
        AppLovinSdk.initializeSdk(this);
        //alternate which ad network is tried first
        SharedPreferences defaults = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor;
        // Example: the flag starts false, so the first call takes the else branch, stores true and
        // tries AppLovin first. The next call finds true, stores false and tries
        // InterstitialAdHelper first.
        if (defaults.getBoolean("show_interstitial", false)) {
            //Update SharedPreferences
            editor = defaults.edit();
            editor.putBoolean("show_interstitial", false);
            editor.commit();
            // After the helper shows its ad, loadInterstitial is called at once so another ad can
            // be ready for a later call.
            if (InterstitialAdHelper.isInterstitialReady()) {
                InterstitialAdHelper.showInterstitial();
                InterstitialAdHelper.loadInterstitial(this);
            } else if (AppLovinInterstitialAd.isAdReadyToDisplay(this)) {
                AppLovinInterstitialAd.show(this);
            }
        } else {
            //Update SharedPreferences
            editor = defaults.edit();
            editor.putBoolean("show_interstitial", true);
            editor.commit();
            if (AppLovinInterstitialAd.isAdReadyToDisplay(this)) {
                AppLovinInterstitialAd.show(this);
            } else if (InterstitialAdHelper.isInterstitialReady()) {
                InterstitialAdHelper.showInterstitial();
                InterstitialAdHelper.loadInterstitial(this);
            }
        }
    }

    private void shareToInstagram() {
        Intent share = new Intent();
        if (isAppInstalled("com.instagram.android")) {
            share.setAction(Intent.ACTION_SEND);
            share.setType("image/*");
            share.putExtra(Intent.EXTRA_SUBJECT, "Awesome Image created using Tweets For Instagram");
            share.putExtra(Intent.EXTRA_TEXT, "Awesome Image created using Tweets For Instagram");
            share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imageFile)));
            // Sets an explicit component, a named activity inside the target package, instead of
            // only a package, so the intent goes straight to that screen.
            share.setComponent(new ComponentName("com.instagram.android", "com.instagram.android.activity.MainTabActivity"));

            startActivity(share);
        } else {
            // When the package is missing, shows a dialog whose positive button opens the store
            // page for that package and whose negative button just closes the dialog.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Please Install the Instagram Application to use this option.")
                    .setPositiveButton("Install Now", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // Uses the market scheme to open the store listing. No handler for
                            // ACTION_VIEW is checked for here, unlike in openNativeAdLink.
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.instagram.android"));
                            startActivity(intent);
                            dialog.cancel();
                        }
                    })
                    .setNegativeButton("Later", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                            dialog.cancel();
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    private void shareGeneric() {

        Intent share = new Intent(android.content.Intent.ACTION_SEND);
        // The wildcard type lets the chooser list any app that accepts ACTION_SEND.
        share.setType("*/*");

        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imageFile)));
        String subjectLine = "I created this awesome Picture Collage using " + getString(R.string.app_name) + " on Android!";
        // The shared text is the app name plus a store link built from this app's package name, so
        // the link follows the package the app is installed under.
        String sharewebcontent = "\n\nShare via " + this.getResources().getString(R.string.app_name) + "" +
                "\n\n : https://play.google.com/store/apps/details?id=" + this.getPackageName();
        share.putExtra(Intent.EXTRA_SUBJECT, "Awesome Image created using " + getString(R.string.app_name));

        share.putExtra(Intent.EXTRA_TEXT, sharewebcontent);

        // A chooser is always shown here, because no package is set.
        startActivity(Intent.createChooser(share, "Choose"));
    }

    //social share functionality
    private void shareToFacebook() {

        // When the package is missing, this shows the same install-or-later dialog as
        // shareToInstagram, but aimed at this package's store page.
        if (isAppInstalled("com.facebook.katana")) {

            final Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);

            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imageFile)));

            shareIntent.setType("image/png");

            shareIntent.setPackage("com.facebook.katana");

            startActivity(shareIntent);
        } else {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Please Install the Facebook Application to use this option.")
                    .setPositiveButton("Install Now", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.facebook.katana"));
                            startActivity(intent);
                            dialog.cancel();
                        }
                    })
                    .setNegativeButton("Later", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                            dialog.cancel();
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    /**
     * Scans all installed applications (flags 0) for an exact package name match. The cost grows
     * with the number of apps installed, and the scan runs on every share tap.
     */
    private boolean isAppInstalled(String packageName) {
        PackageManager pm = getPackageManager();

        List<ApplicationInfo> packages;
        packages = pm.getInstalledApplications(0);
        for (ApplicationInfo packageInfo : packages) {
            if (packageInfo.packageName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The first press only tries an interstitial and stays on screen; from the second press on,
     * the default back handling closes the activity.
     */
    @Override
    public void onBackPressed() {
        backPressCount++;
        if (backPressCount == 1) {
            showInterstitialAd();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Relies on onCreate having assigned bannerAdView; the AdMob banner is resumed each time
        // the activity comes back to the foreground.
        bannerAdView.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Prepares the image loader options and starts loading a StartApp native ad. The click
     * listener is set right away, so taps before an ad arrives reach openNativeAdLink and do
     * nothing.
     */
    private void setupNativeAd() {
        nativeAdImage = (ImageView) findViewById(R.id.imageViewnative1);
        imageLoader = ImageLoader.getInstance();
        displayOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.ic_launcher)
                .showImageOnFail(R.drawable.ic_launcher)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        // Asks for a single ad, so the callback's first entry is the only one expected.
        NativeAdPreferences nativeAdPrefs = new NativeAdPreferences().
                setAdsNumber(1).                // Load # ads
                setPrimaryImageSize(4);

        startAppNativeAd.loadAd(nativeAdPrefs, new AdEventListener() {
            @Override
            public void onReceiveAd(Ad arg0) {

                // Keeps the whole list, because openNativeAdLink reports a click for every entry.
                // The loop handles only the first ad and breaks after it.
                nativeAds = startAppNativeAd.getNativeAds();
                for (NativeAdDetails nativeAd : nativeAds) {
                    //we've got Native Ad
                    nativeAd.sendImpression(AlienFaceShareActivity.this);
                    // The click target is a store listing built from the ad's package name, not a
                    // link supplied by the ad.
                    adClickUrl = "https://play.google.com/store/apps/details?id=" + nativeAd.getPackacgeName();
                    imageLoader.displayImage(nativeAd.getImageUrl(), nativeAdImage, displayOptions);
                    break;
                }
            }

            // On failure nothing is set, so adClickUrl stays null and the image keeps whatever it
            // showed before.
            @Override
            public void onFailedToReceiveAd(Ad arg0) {

            }
        });

        nativeAdImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openNativeAdLink();
            }
        });

    }

    /**
     * Does nothing until onReceiveAd has set nativeAds and adClickUrl. A click is reported for
     * every loaded ad before the store page opens.
     */
    private void openNativeAdLink() {
        if (adClickUrl == null) {
            return;
        }
        for (NativeAdDetails nativeAd : nativeAds) {
            nativeAd.sendClick(this);
        }
        // Catches the case where no installed app handles ACTION_VIEW for the URL, showing a toast
        // instead of crashing.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(adClickUrl));
            startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            Toast.makeText(this, "No app can open this link", Toast.LENGTH_SHORT).show();
        }
    }

    private void setupMoPubBanner() {
        mopubView = (MoPubView) findViewById(R.id.moPub_customAdOfBannerSizeContainer);
        // The ad unit id must be set before loadAd, because it is read from a string resource and
        // tells the MoPub view what to request.
        mopubView.setAdUnitId(getResources().getString(R.string.mopub_Bannersize_CustomAd_id));
        mopubView.loadAd();
    }

    private void loadNativeExpressAd() {
        // Look up the NativeExpressAdView and load an ad request into it.
        NativeExpressAdView adView = (NativeExpressAdView) findViewById(R.id.native_ad_admob);
        // A default request with no targeting, the same as the one the AdMob banner in onCreate
        // loads.
        AdRequest request = new AdRequest.Builder().build();
        adView.loadAd(request);
    }

}
