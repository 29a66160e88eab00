// Stand-in for Google's +1 button: an empty view.
package com.google.android.gms.plus;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * +1 button that does nothing.
 */
public class PlusOneButton extends View {

    public PlusOneButton(Context context) {
        super(context);
    }

    public PlusOneButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initialize(String url, int requestCode) {
    }
}
