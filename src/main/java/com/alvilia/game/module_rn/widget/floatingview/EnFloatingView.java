/*
 * Floating magnet view whose content is inflated from a layout, exposing the icon image inside it
 * so callers can set or read it.
 */
package com.alvilia.game.module_rn.widget.floatingview;

import android.content.Context;
import android.widget.ImageView;

import com.alvilia.game.module_rn.R;

public class EnFloatingView extends FloatingMagnetView {
    private final ImageView mIcon;

    public EnFloatingView(Context context) {
        super(context, null);
        // Passing this as root attaches the inflated layout as a child, which findViewById on the
        // next line depends on.
        inflate(context, R.layout.en_floating_view, this);
        mIcon = findViewById(R.id.icon);
    }

    public void setIconImage(int imageRes) {
        mIcon.setImageResource(imageRes);
    }

    public ImageView getmIcon() {
        return mIcon;
    }
}
