// Stand-in for the Android support library's AppCompatActivity: the framework Activity under the support names.
package android.support.v7.app;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.Toolbar;

/**
 * Activity whose support action bar calls go to the framework's own action bar.
 */
public class AppCompatActivity extends Activity {

    public ActionBar getSupportActionBar() {
        return new ActionBar(getActionBar());
    }

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public void supportNavigateUpTo(Intent intent) {
        navigateUpTo(intent);
    }

    public void supportInvalidateOptionsMenu() {
        invalidateOptionsMenu();
    }
}
