// Stand-in for the Android support library's minified ActionBar "a": wraps the framework ActionBar.
package android.support.v7.app;

import android.graphics.drawable.Drawable;

/**
 * The editing screen's action bar, under the single-letter names its caller uses.
 */
public class a {

    private final android.app.ActionBar bar;

    a(android.app.ActionBar bar) {
        this.bar = bar;
    }

    public void a(Drawable background) {
        bar.setBackgroundDrawable(background);
    }

    public void a(CharSequence title) {
        bar.setTitle(title);
    }

    /** Shows the Up button. */
    public void b(boolean enabled) {
        bar.setDisplayHomeAsUpEnabled(enabled);
    }

    public void c(boolean enabled) {
        bar.setDisplayShowHomeEnabled(enabled);
    }
}
