/*
 * Keeps one shared floating ball view together with the icon, layout params and listener it should
 * carry. Each setter stores its value and also applies it to a ball that already exists, so
 * settings given before or after add() both reach the ball. The container is held weakly and is
 * set by attach(). add() builds the ball only into an attached container, so attach must come
 * first. remove() drops the ball, and a later add() builds a new one from the stored settings.
 */
package com.alvilia.game.module_rn.widget.floatingview;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alvilia.game.module_rn.R;

import java.lang.ref.WeakReference;

/**
 * The app's one floating ball, shown in the container it is attached to.
 */
public class FloatingView implements IFloatingView {
    /**
     * Created on the first get(); get() is synchronized so two threads calling it at once still
     * share one instance.
     */
    private static FloatingView mInstance;

    private EnFloatingView mEnFloatingView;
    /**
     * Held weakly, so this long-lived singleton does not keep the container reachable; once the
     * container is collected, getContainer() returns null and add() does nothing.
     */
    private WeakReference<FrameLayout> mContainer;
    private int mIconRes = R.drawable.floating_icon;
    private MagnetViewListener mMagnetViewListener;
    private ViewGroup.LayoutParams mLayoutParams = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.BOTTOM);

    public static synchronized FloatingView get() {
        if (mInstance == null) {
            mInstance = new FloatingView();
        }
        return mInstance;
    }

    @Override
    public EnFloatingView getView() {
        return mEnFloatingView;
    }

    @Override
    public FloatingView icon(int resId) {
        // Stored for add() and also pushed to a ball that already exists; listener() and
        // layoutParams() follow the same pattern, and each returns this for chaining.
        mIconRes = resId;
        if (mEnFloatingView != null) {
            mEnFloatingView.setIconImage(resId);
        }
        return this;
    }

    @Override
    public FloatingView layoutParams(ViewGroup.LayoutParams params) {
        mLayoutParams = params;
        if (mEnFloatingView != null) {
            mEnFloatingView.setLayoutParams(params);
        }
        return this;
    }

    @Override
    public FloatingView listener(MagnetViewListener magnetViewListener) {
        mMagnetViewListener = magnetViewListener;
        if (mEnFloatingView != null) {
            mEnFloatingView.setMagnetViewListener(magnetViewListener);
        }
        return this;
    }

    /**
     * Creates the ball in the attached container; without one, or with the ball made, nothing.
     */
    @Override
    public FloatingView add() {
        FrameLayout container = getContainer();
        if (mEnFloatingView == null && container != null) {
            mEnFloatingView = new EnFloatingView(container.getContext());
            mEnFloatingView.setLayoutParams(mLayoutParams);
            mEnFloatingView.setIconImage(mIconRes);
            mEnFloatingView.setMagnetViewListener(mMagnetViewListener);
            container.addView(mEnFloatingView);
        }
        return this;
    }

    @Override
    public FloatingView remove() {
        if (mEnFloatingView != null) {
            removeFromParent();
            mEnFloatingView = null;
        }
        return this;
    }

    @Override
    public FloatingView attach(Activity activity) {
        // Both Activity overloads resolve to the window's content frame, or to null for a null
        // activity; the FrameLayout overloads then attach nothing and remove nothing.
        return attach(getActivityRoot(activity));
    }

    @Override
    public FloatingView detach(Activity activity) {
        return detach(getActivityRoot(activity));
    }

    @Override
    public FloatingView attach(FrameLayout container) {
        if (container == null) {
            return this;
        }
        // Skipped when the ball already sits in this container; otherwise it is first taken from
        // its old parent, since a view that has a parent cannot be added to another.
        if (mEnFloatingView != null && mEnFloatingView.getParent() != container) {
            removeFromParent();
            container.addView(mEnFloatingView);
        }
        mContainer = new WeakReference<>(container);
        return this;
    }

    @Override
    public FloatingView detach(FrameLayout container) {
        if (mEnFloatingView != null && container != null && mEnFloatingView.getParent() == container) {
            container.removeView(mEnFloatingView);
        }
        // The reference is cleared only when the given container is the current one, so detaching
        // an older activity does not forget a newer attachment.
        if (getContainer() == container) {
            mContainer = null;
        }
        return this;
    }

    private void removeFromParent() {
        if (mEnFloatingView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mEnFloatingView.getParent()).removeView(mEnFloatingView);
        }
    }

    private FrameLayout getContainer() {
        return mContainer == null ? null : mContainer.get();
    }

    private static FrameLayout getActivityRoot(Activity activity) {
        return activity == null ? null : activity.getWindow().getDecorView().findViewById(android.R.id.content);
    }
}
