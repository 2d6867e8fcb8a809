/*
 * Callbacks a FloatingMagnetView fires when it is clicked or removed.
 */
package com.alvilia.game.module_rn.widget.floatingview;

public interface MagnetViewListener {
    void onRemove(FloatingMagnetView magnetView);

    void onClick(FloatingMagnetView magnetView);
}
