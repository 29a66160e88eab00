/*
 * Wires the settings screen: tapping the privacy text opens WebActivity, and the MoreAppImageView
 * is given this app's own package name.
 */
package gallevex.alienface;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Settings screen: the privacy policy page and the app's own store page.
 */
public class AlienFaceSettingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        findViewById(R.id.txt_privacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started with no extras.
                startActivity(new Intent(AlienFaceSettingActivity.this, WebActivity.class));
            }
        });
        ((MoreAppImageView) findViewById(R.id.more_app_view)).setPackageName(getPackageName());
    }
}
