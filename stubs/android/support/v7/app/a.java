// Stand-in for the Android support library's minified ActionBar "a": ActionBar under single-letter names.
package android.support.v7.app;

import android.graphics.drawable.Drawable;

/**
 * The editing screen's action bar, under the single-letter names its caller uses.
 */
public class a extends ActionBar {

    a(android.app.ActionBar bar) {
        super(bar);
    }

    public void a(Drawable background) {
        bar.setBackgroundDrawable(background);
    }

    public void a(CharSequence title) {
        bar.setTitle(title);
    }

    /** Shows the Up button. */
    public void b(boolean enabled) {
        setDisplayHomeAsUpEnabled(enabled);
    }

    public void c(boolean enabled) {
        setDisplayShowHomeEnabled(enabled);
    }
}
