/*
 * Fluent interface for managing a floating view. Setters and add, remove, attach and detach return
 * FloatingView so calls can be chained, targeting either an Activity or a FrameLayout container.
 */
package com.alvilia.game.module_rn.widget.floatingview;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public interface IFloatingView {
    EnFloatingView getView();

    FloatingView icon(int resId);

    FloatingView layoutParams(ViewGroup.LayoutParams params);

    FloatingView listener(MagnetViewListener magnetViewListener);

    FloatingView add();

    FloatingView remove();

    FloatingView attach(Activity activity);

    FloatingView detach(Activity activity);

    FloatingView attach(FrameLayout frameLayout);

    FloatingView detach(FrameLayout frameLayout);
}
