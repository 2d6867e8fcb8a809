/*
 * Floating view that follows a finger drag and snaps to the nearer side edge on release. After 15
 * seconds with no touch, it slides partly off screen. Touch handling records start points on down
 * and moves the view on move. On up it starts a snap through MoveAnimator and schedules the tuck
 * runnable on mHandler. A new down cancels both. A release within 150 ms of the down counts as a
 * click and goes to the listener.
 */
package com.alvilia.game.module_rn.widget.floatingview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.alvilia.game.module_rn.widget.floatingview.utils.SystemUtils;

/**
 * 可以靠近边缘的悬浮球
 */
public class FloatingMagnetView extends FrameLayout {
    /**
     * 点击事件的响应时间
     */
    private static final int TOUCH_TIME_THRESHOLD = 150;
    /**
     * Holds screen width minus this view's width, which is the largest X that keeps the view fully
     * on the right edge.
     */
    protected int mScreenWidth;
    private int mScreenHeight;
    private int mStatusBarHeight;
    private long mLastTouchDownTime;

    protected MoveAnimator mMoveAnimator;

    private float mOriginalRawX;
    private float mOriginalRawY;
    private float mOriginalX;
    private float mOriginalY;

    private MagnetViewListener mMagnetViewListener;
    /**
     * Negative, so the tuck position leaves 50 px of the view past the screen edge. The drag
     * position is also shifted 50 px left.
     */
    public static final int MARGIN_EDGE = -50;

    public void setMagnetViewListener(MagnetViewListener magnetViewListener) {
        mMagnetViewListener = magnetViewListener;
    }

    public FloatingMagnetView(Context context) {
        this(context, null);
    }

    public FloatingMagnetView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatingMagnetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 初始化view
     */
    private void init() {
        mMoveAnimator = new MoveAnimator();
        mStatusBarHeight = SystemUtils.getStatusBarHeight(getContext());
        setClickable(true);
        // The width may still be zero before layout, which is why updateSize runs again on every
        // down.
        updateSize();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event == null) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                changeOriginalTouchParams(event);
                updateSize();
                // Stops a running snap and the pending tuck so they do not fight the drag.
                mMoveAnimator.stop();
                mHandler.removeCallbacks(runnable);
                break;
            case MotionEvent.ACTION_MOVE:
                updateViewPosition(event);
                break;
            case MotionEvent.ACTION_UP:
                moveToEdge();
                // Only elapsed time is checked, so a quick flick that moves the view also fires
                // onClick.
                if (isOnClickEvent()) {
                    dealClickEvent();
                }
                break;
            default:
                break;
        }
        return true;
    }

    protected void dealClickEvent() {
        if (mMagnetViewListener != null) {
            mMagnetViewListener.onClick(this);
        }
    }

    /**
     * 是否是click事件
     */
    protected boolean isOnClickEvent() {
        return (System.currentTimeMillis() - mLastTouchDownTime < TOUCH_TIME_THRESHOLD);
    }

    /**
     * 更新位置
     */
    private void updateViewPosition(MotionEvent event) {
        // X is recomputed from the start point, so the offset is constant. With origin 100 and a
        // 30 px finger move, X becomes 100+30-50 = 80.
        setX(mOriginalX + event.getRawX() - mOriginalRawX + MARGIN_EDGE);

        // limit y coordinate to screen
        float expectY = mOriginalY + event.getRawY() - mOriginalRawY;
        if (expectY < mStatusBarHeight) {
            expectY = mStatusBarHeight;
        }
        // Y is clamped between the status bar height and the screen height minus the view height.
        setY(expectY > mScreenHeight - getHeight() ? mScreenHeight - getHeight() : expectY);
    }

    /**
     * 触摸开始时，记录imageView的点坐标和开始点击的坐标
     */
    private void changeOriginalTouchParams(MotionEvent event) {
        mOriginalX = getX();
        mOriginalY = getY();
        mOriginalRawX = event.getRawX();
        mOriginalRawY = event.getRawY();
        mLastTouchDownTime = System.currentTimeMillis();
    }

    /**
     * 更新size
     */
    protected void updateSize() {
        mScreenWidth = SystemUtils.getScreenWidth(getContext()) - getWidth();
        mScreenHeight = SystemUtils.getScreenHeight(getContext());
    }

    Handler mHandler = new Handler();

    /**
     * 紧贴边缘，平移到重点
     */
    public void moveToEdge() {
        // Snaps fully onto the nearer edge now. The pending tuck is replaced, so only one is ever
        // queued per view.
        float moveDistance = isNearestLeft() ? 0 : mScreenWidth;
        mMoveAnimator.start(moveDistance, getY());
        if (mHandler.hasCallbacks(runnable)) {
            mHandler.removeCallbacks(runnable);
        }
        mHandler.postDelayed(runnable, 15000);
    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // On the left, X becomes -50. On the right, it becomes mScreenWidth+50, pushing part
            // of the view off that edge.
            float moveDistance = isNearestLeft() ? MARGIN_EDGE : mScreenWidth - MARGIN_EDGE;
            mMoveAnimator.start(moveDistance, getY());
        }
    };


    protected boolean isNearestLeft() {
        // Compares against half of the reduced width mScreenWidth, not half the full screen.
        int middle = mScreenWidth / 2;
        return getX() < middle;
    }

    /**
     * 删除
     */
    public void onRemove() {
        if (mMagnetViewListener != null) {
            mMagnetViewListener.onRemove(this);
        }
    }


    private void move(float deltaX, float deltaY) {
        setX(getX() + deltaX);
        setY(getY() + deltaY);
    }

    protected class MoveAnimator implements Runnable {

        private final Handler handler = new Handler(Looper.getMainLooper());
        private float destinationX;
        private float destinationY;
        private long startingTime;

        void start(float x, float y) {
            this.destinationX = x;
            this.destinationY = y;
            startingTime = System.currentTimeMillis();
            handler.post(this);
        }

        @Override
        public void run() {
            // Stops animating once the view is no longer attached to a window.
            if (getRootView() == null || getRootView().getParent() == null) {
                return;
            }
            // Each frame covers a growing share of the remaining distance: at 100 ms elapsed it
            // moves 25% of what is left. From 400 ms on, progress is 1, so it lands exactly on the
            // target.
            float progress = Math.min(1, (float) (System.currentTimeMillis() - startingTime) / 400);
            float deltaX = (destinationX - getX()) * progress;
            float deltaY = (destinationY - getY()) * progress;
            move(deltaX, deltaY);
            if (progress < 1) {
                // Reposts itself on the main looper until the full 400 ms has passed.
                handler.post(this);
            }
        }

        /**
         * 停止计时
         */
        private void stop() {
            handler.removeCallbacks(this);
        }
    }
}
