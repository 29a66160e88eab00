// Stand-in for the Android support library's minified activity class "d": the framework Activity.
package android.support.v7.app;

import android.app.Activity;

/**
 * Base of the web page screen; adds nothing.
 */
public class d extends Activity {
}
