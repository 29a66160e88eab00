// Stand-in for the Android support library's minified activity class "b": the framework Activity.
package android.support.v7.app;

import android.app.Activity;

/**
 * Base of the editing screen; b() hands out its action bar.
 */
public class b extends Activity {

    public a b() {
        return new a(getActionBar());
    }
}
