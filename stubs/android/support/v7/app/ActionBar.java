// Stand-in for the Android support library's ActionBar: a wrapper around the framework ActionBar.
package android.support.v7.app;

/**
 * The share screen's action bar, under the single-letter names its caller uses.
 */
public class ActionBar {

    private final android.app.ActionBar bar;

    ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    /** Shows the Up button. */
    public void a(boolean enabled) {
        bar.setDisplayHomeAsUpEnabled(enabled);
    }

    public void b(boolean enabled) {
        bar.setDisplayShowHomeEnabled(enabled);
    }

    public void d(boolean enabled) {
        bar.setHomeButtonEnabled(enabled);
    }
}
