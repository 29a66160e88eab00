/*
 * Shows two list dialogs on the given context, which must be the Activity holding txt_view.
 * Picking an item sets that TextView's typeface or text size. The item index selects the matching
 * entry: fonts lines up with FONT_NAMES, and SIZES entries are parsed as numbers. The view is
 * looked up when an item is picked, not kept.
 */
package gallevex.alienface.text;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.widget.TextView;

import gallevex.alienface.R;

/**
 * Font and size pickers for the text placed over the photo (the activity's txt_view).
 */
public class TextStyler {

    private static final String[] FONT_NAMES = {"Default", "Default bold", "Sans serif", "Serif",
            "Monospace"};
    private static final String[] SIZES = {"20", "30", "40", "50", "60"};
    private final Context context;

    public TextStyler(Context context) {
        this.context = context;
    }

    public void showFontPicker() {
        new AlertDialog.Builder(context).setTitle("Font")
                .setItems(FONT_NAMES, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Kept in the same order as FONT_NAMES so that which indexes both;
                        // "Monospace" at 4 gives Typeface.MONOSPACE.
                        Typeface[] fonts = {Typeface.DEFAULT, Typeface.DEFAULT_BOLD,
                                Typeface.SANS_SERIF, Typeface.SERIF, Typeface.MONOSPACE};
                        textView().setTypeface(fonts[which]);
                    }
                }).show();
    }

    public void showSizePicker() {
        new AlertDialog.Builder(context).setTitle("Size")
                .setItems(SIZES, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // setTextSize(float) takes scaled pixels (sp).
                        textView().setTextSize(Float.parseFloat(SIZES[which]));
                    }
                }).show();
    }

    private TextView textView() {
        // The cast requires the context passed to the constructor to be an Activity.
        return (TextView) ((Activity) context).findViewById(R.id.txt_view);
    }
}
