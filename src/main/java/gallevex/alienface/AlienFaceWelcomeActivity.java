/*
 * Serves as the app's start screen: it sets up several ad SDKs and banners, counts launches to
 * choose between a rating prompt and a more-apps prompt, schedules a repeating broadcast and asks
 * for storage access. The three image buttons feed one result handler: gallery picks (request 11)
 * and camera shots (22) are forwarded as a URI to the resize activity, while a past-edits pick
 * (33) returns a string that ImageLoadTask decodes off the UI thread into the static loadedBitmap
 * before opening the same activity. onCreate must run first, since it assigns the ad, dialog and
 * preference fields the other methods use.
 */
package gallevex.alienface;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.plus.PlusOneButton;
import com.mopub.mobileads.MoPubView;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import gallevex.alienface.utils.AdManager;
import gallevex.alienface.utils.AlarmReceiver;

import java.io.File;
import java.util.Calendar;

public class AlienFaceWelcomeActivity extends Activity implements View.OnClickListener {

	/**
	 * Static, so the value computed in onCreate can be read from any class without an instance of
	 * this activity.
	 */
	public static int iconSize;
	private int screenDensity;

	/**
	 * Built once when the class loads; openCamera deletes and then targets this file, and the
	 * camera branch of onActivityResult reads it back, so both rely on this one path.
	 */
	final static String tempImagePath = android.os.Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator+"FaceChanger"
			+File.separator+"temp.jpg";

	private Intent launchIntent;
	private  AdView bannerAd;
	public  static int screenWidth;
	/**
	 * Static holder filled by ImageLoadTask on a background thread; the resize activity is then
	 * started with no data URI.
	 */
	public static Bitmap loadedBitmap;

	private ProgressDialog progressDialog;
	private AdManager imageLoader;

	private  InterstitialAd interstitialAd;

	private Uri cameraImageUri;
	private MoPubView mopubView;

	/**
	 * Never reset, so only the very first back press of this instance is intercepted.
	 */
	private int backPressCount;
	private PlusOneButton plusOneButton;

	private SharedPreferences prefs;
	private AlienFaceMyApplication app;

	private StartAppAd startAppAd= new StartAppAd(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.haunted_activity_welcome);

		StartAppSDK.init(this, getResources().getString(R.string.
				startapp_dev_id),getResources().getString(R.string.
				startapp_app_id), true);
		StartAppAd.disableSplash();
		startAppAd.loadAd();

		ImageView settingBtn=(ImageView)findViewById(R.id.settingBtn);
		settingBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent settingIntent=new Intent(AlienFaceWelcomeActivity.this,AlienFaceSettingActivity.class);
				startActivity(settingIntent);
			}
		});

        // Must be assigned before showPromptIfDue and the rating dialog's positive button, which
        // use this field rather than fetching preferences again.
        prefs= PreferenceManager.getDefaultSharedPreferences(this);

		progressDialog=new ProgressDialog(this);
		progressDialog.setMessage("Please wait....");
		bannerAd=(AdView) findViewById(R.id.adView);
		bannerAd.loadAd(new AdRequest.Builder().build());

        plusOneButton=(PlusOneButton)findViewById(R.id.plus_one_button);

		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad_id));
		app= (AlienFaceMyApplication) getApplication();

		screenDensity=getResources().getDisplayMetrics().densityDpi;
		DisplayMetrics metrics=getResources().getDisplayMetrics();
		screenWidth=metrics.widthPixels;
		app.setScreenWidth(screenWidth);
		// For a 1080-pixel-wide screen: (1080 + 260) * 1.2 / 180 = 8.93, truncated to 8 by the
		// cast.
		iconSize=(int) ((screenWidth+260)*1.2f/180);

		imageLoader=new AdManager(this);
		ImageView ivGallery = (ImageView)findViewById(R.id.img_gallery);
		ImageView ivCamera = (ImageView)findViewById(R.id.img_camera);
		ImageView ivPastEdits = (ImageView)findViewById(R.id.img_past_edits);
		ivGallery.setOnClickListener(this);
		ivCamera.setOnClickListener(this);
		ivPastEdits.setOnClickListener(this);

		loadInterstitialAd();

		AppLovinSdk.initializeSdk(this);
		initMopubIcon();
		initMopubIcon2();
		// Order matters: the counter is committed before showPromptIfDue reads it, so the prompt
		// is chosen from this launch's count; the first launch sees 1 and shows nothing.
		incrementRunCounter();
		showPromptIfDue();
		scheduleAlarm();

        // The same check is repeated inside requestStoragePermission; the outcome arrives in
        // onRequestPermissionsResult under request code 1.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            requestStoragePermission(this);
        }

	}

    /**
     * Reads the stored count (0 when absent), adds one and saves it with commit, which writes
     * synchronously so the next read already sees the new value.
     */
    private void incrementRunCounter() {
        SharedPreferences prefs=PreferenceManager.getDefaultSharedPreferences(this);
        int appRunCounter=prefs.getInt("appRunCounter",0);

        SharedPreferences.Editor editor=prefs.edit();
        editor.putInt("appRunCounter", ++appRunCounter);
        editor.commit();
    }

    /**
     * Runs 3, 6 and 9 show the rating dialog until its positive button has been tapped; after
     * that, multiples of 3 fall through to the second test. Runs 4 and 8 show the apps dialog, and
     * run 12 does so only once rated.
     */
    private void showPromptIfDue() {
        int appRunCounter=prefs.getInt("appRunCounter",0);
        if(appRunCounter % 3 ==0 && prefs.getBoolean("rated",false) == false) {
            showRateDialog();
		} else if (appRunCounter % 4 ==0) {
            showAppsDialog();
        }

    }
    // Repeats every three days, starting at 21:05 today
    private void scheduleAlarm() {
        Intent intent = new Intent(this, AlarmReceiver.class);
        // Request code 0 with flags 0 yields the same PendingIntent on every launch, so the alarm
        // set below replaces the previous run's alarm instead of adding another.
        PendingIntent pIntent = PendingIntent.getBroadcast(this, 0, intent, 0);
        AlarmManager manager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Only hour and minute change; the date stays today and seconds keep their current value.
        // If 21:05 has already passed, the first trigger time lies in the past and the alarm
        // manager delivers it promptly.
        calendar.set(Calendar.HOUR_OF_DAY, 21);
        calendar.set(Calendar.MINUTE, 5);
        // 3 * 24 * 60 * 60 * 1000 = 259,200,000 ms, computed in int arithmetic and below
        // Integer.MAX_VALUE, so it does not overflow before widening to long.
        manager.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), 3 * 24 * 60 * 60 * 1000, pIntent);
    }

    private void showAppsDialog() {
		AlertDialog.Builder builder;
		// The themed two-argument builder is used only above API level 10; older devices get the
		// default dialog theme.
		if(Build.VERSION.SDK_INT>10) {
			builder = new AlertDialog.Builder(this,R.style.AppCompatAlertDialogStyle);
		} else {
			builder = new AlertDialog.Builder(this);
		}
		builder.setMessage("I'm sure, you would love these free apps, Give it a try!");
		builder.setPositiveButton("Let's Try",new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://bit.ly/18ooDiK")));
			}
		});
		builder.setNegativeButton("Not Now",new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		});
		AlertDialog alertDialog=builder.create();
		alertDialog.show();
	}

    private void showRateDialog() {
        // Any exception while building or showing the dialog is caught and discarded, so the
        // launch continues without a prompt.
        try {
            // Unlike showAppsDialog, the themed builder is used here with no API level check.
            AlertDialog.Builder builder = new AlertDialog.Builder(this,R.style.AppCompatAlertDialogStyle);
            builder.setIcon(R.drawable.icon);
            builder.setTitle(getResources().getString(R.string.app_name));
            builder.setMessage("We are constantly working to improve this app for you. \n"
                    + "If you enjoy using "
                    + getString(R.string.app_name)
                    + ", please take a moment to rate it. Thank You!");
            // Not cancelable, so back presses and outside taps don't dismiss it. Only the positive
            // button records the rated flag, so Later and Needs Work leave the prompt due on the
            // next multiple of three.
            builder.setCancelable(false).setNegativeButton("Later", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            }).setNeutralButton("Needs Work", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent emailIntent = new Intent(Intent.ACTION_SEND);
                    emailIntent.setType("message/rfc822");
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { "support@app.example" });
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT,"Feedback for " + getResources().getString(R.string.app_name));
                    startActivity(Intent.createChooser(emailIntent, "Choose"));
                    dialog.cancel();
                }
            }).setPositiveButton("Love it!", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The flag is saved before the store is opened, so showPromptIfDue stops
                    // offering this dialog even if that launch fails.
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putBoolean("rated", true);
                    editor.commit();
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                    dialog.cancel();
                }
            });
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }catch (Exception e){

        }
    }

    private static String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private void requestStoragePermission(Activity activity){
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, permissions, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Only grantResults[0], the result for the first requested permission (read access), is
        // inspected; an empty array, as on cancellation, also shows the toast.
        switch (requestCode) {
            case 1: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                } else {
                    Toast.makeText(this, getString(R.string.permission_not_granted_msg), Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }

	public void loadInterstitialAd() {
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
	}

	/**
	 * Does nothing while the ad is still loading, so the first back press can pass with no visible
	 * effect.
	 */
	public void showInterstitialAd() {
		if(interstitialAd.isLoaded())
			interstitialAd.show();
	}

	@Override
	protected void onPause() {
		// Paused before the activity's own pause and resumed after super.onResume, so the banner
		// runs only while the activity is in the foreground.
		bannerAd.pause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		bannerAd.destroy();
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		bannerAd.resume();
		plusOneButton.initialize("https://play.google.com/store/apps/details?id=" + getPackageName(), 0);
	}

	@Override
	public void onBackPressed() {
		// First press: shows the interstitial if loaded, otherwise nothing, and the activity stays
		// open either way. Later presses fall through to the normal back behaviour.
		backPressCount ++;
		if(backPressCount==1)
			showInterstitialAd();
		else
			super.onBackPressed();
	}


//   Launch mopub ad

	private void initMopubIcon() {
		mopubView = (MoPubView) findViewById(R.id.moPub_Rounded_Icon);
		mopubView.setAdUnitId(getResources().getString(R.string.mopub_roundedIcon_id));
		mopubView.loadAd();
	}

    private void initMopubIcon2() {
        // Reuses the mopubView field, so after onCreate it refers to this second view rather than
        // the first.
        mopubView = (MoPubView) findViewById(R.id.moPub_Rounded_Icon2);
        mopubView.setAdUnitId(getResources().getString(R.string.mopub_roundedIcon_id2));
        mopubView.loadAd();
    }

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onClick(View v) {
		// The request codes used here and in openCamera are matched in onActivityResult. The
		// gallery and camera paths also try a full-screen ad right after launching their picker.
		switch (v.getId()) {
		case R.id.img_gallery:
			launchIntent = new Intent(Intent.ACTION_GET_CONTENT);
			launchIntent.setType("image/*");
			startActivityForResult(launchIntent,11);
			showStartAppAd();
			break;
		case R.id.img_camera:
			Log.d("check","open camera buttton ");
			openCamera();
			showStartAppAd();
			break;
		case R.id.img_past_edits:
			startActivityForResult(new Intent(this, AlienFacePastEditsActivity.class), 33);
			break;
		}
	}
	private void openCamera()
	{
		// When external storage is not mounted the method returns silently and no camera activity
		// starts.
		Boolean isSDPresent = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
		Log.d("check", "open camera executed "+isSDPresent);
		if (isSDPresent)
		{
			File directory =new File(Environment.getExternalStorageDirectory().getAbsolutePath()+ File.separator+"FaceChanger");
			if(directory.exists()==false)
				directory.mkdirs();
			File photo = new File(tempImagePath);
			// Deleting the previous capture means the file read in onActivityResult can only come
			// from this shot.
			if(photo.exists())
				photo.delete();
			// Kept in cameraImageUri, but onActivityResult rebuilds the URI from tempImagePath
			// instead of reading this field.
			cameraImageUri=Uri.fromFile(photo);

			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT,cameraImageUri);
			startActivityForResult(intent, 22);
			Log.d("check", "open camera activity");

		}
	}

    private void showStartAppAd(){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Shows only a fully loaded ad, then requests the next one and records that an ad was
        // shown; when not ready, nothing is shown or recorded.
        if(startAppAd.isReady()){
            startAppAd.showAd();
            startAppAd.loadAd(); // load the next ad
            SharedPreferences.Editor editor=prefs.edit();
            editor.putBoolean("startAppAdShown",true);
            editor.commit();
        }
    }

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results are ignored for every request code.
		if (resultCode == Activity.RESULT_OK) {
			if(requestCode==33)
			{
				// The past-edits screen returns a string under the key bitmap, which is cast and
				// handed to ImageLoadTask for decoding.
				if( data.getExtras().get("bitmap") != null)
					new ImageLoadTask().execute((String) data.getExtras().get("bitmap"));
			}
			else if(requestCode==22)
			{
				Log.d("check", "onactivity result executed ");
				launchIntent=new Intent(AlienFaceWelcomeActivity.this,AlienFacePhotoResizeActivity.class);
				launchIntent.setData(Uri.fromFile(new File(tempImagePath)));
				startActivity(launchIntent);

			}
			else if(requestCode==11)
			{
				// If the picker returns no data URI, nothing is launched.
				if(data.getData()!=null)
				{
					launchIntent =new Intent(AlienFaceWelcomeActivity.this,AlienFacePhotoResizeActivity.class);
					launchIntent.setData(data.getData());
					startActivity(launchIntent);
				}
			}

		}
	}

	/**
	 * onPreExecute and onPostExecute run on the UI thread around doInBackground, so the progress
	 * dialog covers the whole decode before the resize activity opens.
	 */
	class ImageLoadTask extends AsyncTask<String, Void, Void> {
		@Override
		protected void onPreExecute() {
			progressDialog.show();
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(String... params) {
			loadedBitmap=imageLoader.loadBitmap(params[0]);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			progressDialog.hide();
		 startActivity(new Intent(AlienFaceWelcomeActivity.this,AlienFacePhotoResizeActivity.class));
			super.onPostExecute(result);
		}
	}

}
