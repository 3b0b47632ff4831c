/*
 * Builds one menu item as a vertical stack: an image view filled by an oval drawable in the given
 * colour resource, then a text view showing the label in its own colour and typeface. The text
 * view is always added second, and getLabelTextView reads it back by that position.
 */
package com.talvivia.springfloatingactionmenu;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A round button in the item's colour showing its icon, with the label under it.
 */
public class MenuItemView extends LinearLayout {
    public MenuItemView(Context context, int colorRes, int iconRes, String label, int labelColorRes, Typeface labelFont) {
        super(context);
        setOrientation(VERTICAL);
        ShapeDrawable circle = new ShapeDrawable(new OvalShape());
        circle.getPaint().setColor(context.getColor(colorRes));
        ImageView button = new ImageView(context);
        button.setBackground(circle);
        button.setImageResource(iconRes);
        // Converts 48dp to pixels. At density 2 this is 96 px; the cast truncates any fraction.
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        addView(button, size, size);
        TextView text = new TextView(context);
        text.setText(label);
        text.setTextColor(context.getColor(labelColorRes));
        text.setTypeface(labelFont);
        addView(text);
    }

    /**
     * Child 1 is the label only while the button is added first. Adding another view ahead of it
     * would make this cast fail or return the wrong view.
     */
    public TextView getLabelTextView() {
        return (TextView) getChildAt(1);
    }
}
