// Stand-in for the AmbilWarna colour picker library: a small working red/green/blue picker.
package yuku.ambilwarna;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * Colour picker dialog: a swatch shows the colour and three SeekBars change its red, green and
 * blue. OK reports the chosen colour, Cancel reports nothing chosen.
 */
public class AmbilWarnaDialog {

    /** Told the outcome of the picker. */
    public interface OnAmbilWarnaListener {
        void onOk(AmbilWarnaDialog dialog, int color);

        void onCancel(AmbilWarnaDialog dialog);
    }

    private final AlertDialog dialog;
    private final SeekBar[] bars = new SeekBar[3];

    /**
     * In this stub the colour is picked with three red, green and blue SeekBars running from 0 to
     * 255, unlike the AmbilWarna library, whose dialog picks colour by hue, saturation and value.
     */
    public AmbilWarnaDialog(Context context, int color, final OnAmbilWarnaListener listener) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        final View swatch = new View(context);
        swatch.setBackgroundColor(color);
        layout.addView(swatch, LinearLayout.LayoutParams.MATCH_PARENT, 150);
        int[] start = {Color.red(color), Color.green(color), Color.blue(color)};
        for (int i = 0; i < 3; i++) {
            bars[i] = new SeekBar(context);
            bars[i].setMax(255);
            bars[i].setProgress(start[i]);
            bars[i].setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    swatch.setBackgroundColor(getColor());
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            layout.addView(bars[i]);
        }
        dialog = new AlertDialog.Builder(context)
                .setView(layout)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        listener.onOk(AmbilWarnaDialog.this, getColor());
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        listener.onCancel(AmbilWarnaDialog.this);
                    }
                })
                .create();
    }

    private int getColor() {
        return Color.rgb(bars[0].getProgress(), bars[1].getProgress(), bars[2].getProgress());
    }

    /** Shows the picker. */
    public void show() {
        dialog.show();
    }
}
