// Stand-in for the maker's colour picker library (not served anywhere).
package com.valtaza.colorpicker.lib;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import c.n.b.a.i.b;

/** A dialog of colour swatches; tapping one hands its colour to the listener and closes. */
public class ColorPicker {
    private static final String[] NAMES = {"Black", "Grey", "Blue", "Navy", "Red", "Green", "Brown", "Purple"};
    private static final int[] COLORS = {Color.BLACK, Color.GRAY, Color.BLUE, 0xFF000080, Color.RED,
            0xFF008000, 0xFF8B4513, 0xFF800080};
    private final Context context;
    private b listener;
    private int color;

    public ColorPicker(Context context) {
        this.context = context;
    }

    public void setListener(b listener) {
        this.listener = listener;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void show() {
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        AlertDialog dialog = new AlertDialog.Builder(context).setTitle("Text colour").setView(list)
                .setNegativeButton(android.R.string.cancel, null).create();
        for (int i = 0; i < COLORS.length; i++) {
            int c = COLORS[i];
            TextView swatch = new TextView(context);
            swatch.setText(c == color ? NAMES[i] + " (current)" : NAMES[i]);
            swatch.setTextColor(Color.WHITE);
            swatch.setBackgroundColor(c);
            swatch.setGravity(Gravity.CENTER);
            swatch.setPadding(0, 24, 0, 24);
            swatch.setOnClickListener(v -> {
                dialog.dismiss();
                if (listener != null) {
                    listener.a(c);
                }
            });
            list.addView(swatch);
        }
        dialog.show();
    }
}
