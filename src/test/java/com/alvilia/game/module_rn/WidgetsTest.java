/*
 * Exercises the module_rn widgets on a Robolectric activity: the floating ball, the magnet view's
 * drag, snap, click and later shift, the loading view's timed progress, the error dialog on its
 * own thread and the video view's volume callback. Listeners and the EventBus subscriber onMessage
 * append to answers. waitFor polls a condition while idling the main looper, for work done by
 * timers or other threads.
 */
package com.alvilia.game.module_rn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alvilia.game.module_rn.model.LoadingModel;
import com.alvilia.game.module_rn.widget.ErrorDialog;
import com.alvilia.game.module_rn.widget.LoadingView;
import com.alvilia.game.module_rn.widget.ModoVideoView;
import com.alvilia.game.module_rn.widget.floatingview.EnFloatingView;
import com.alvilia.game.module_rn.widget.floatingview.FloatingMagnetView;
import com.alvilia.game.module_rn.widget.floatingview.FloatingView;
import com.alvilia.game.module_rn.widget.floatingview.MagnetViewListener;
import com.alvilia.game.module_rn.widget.floatingview.utils.SystemUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    /**
     * JUnit makes a new test instance per method, so this list starts empty in every test.
     */
    private final List<String> answers = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Subscribe
    public void onMessage(Message message) {
        // EventBus calls this only while the test is registered; each Message is kept as what:obj.
        answers.add(message.what + ":" + message.obj);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 300 tries 20 ms apart, about 6 s, then the assert turns a timeout into a failure.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void floatingViewAddsMovesAndRemovesTheBall() {
        FrameLayout content = activity.findViewById(android.R.id.content);
        FrameLayout other = new FrameLayout(activity);
        // remove() first drops any ball left from an earlier use of FloatingView.get();
        // attach(activity) then places the new ball in the activity's content frame.
        FloatingView floating = FloatingView.get().remove().attach(activity).add();
        EnFloatingView ball = floating.getView();
        assertSame(content, ball.getParent());
        assertTrue(ball.getmIcon().getDrawable() != null);

        floating.attach(other);
        assertSame(other, ball.getParent());
        floating.detach(other).attach(activity);
        assertSame(content, ball.getParent());
        floating.remove();
        assertNull(floating.getView());
        assertFalse(content.indexOfChild(ball) >= 0);
    }

    private static MotionEvent touch(int action, float x, float y) {
        return MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0);
    }

    @Test
    public void magnetViewDragsSnapsToTheNearerEdgeClicksAndTucks() throws InterruptedException {
        EnFloatingView ball = new EnFloatingView(activity);
        ball.setMagnetViewListener(new MagnetViewListener() {
            @Override
            public void onRemove(FloatingMagnetView magnetView) {
            }

            @Override
            public void onClick(FloatingMagnetView magnetView) {
                answers.add("click");
            }
        });
        FrameLayout content = activity.findViewById(android.R.id.content);
        content.addView(ball, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        shadowOf(Looper.getMainLooper()).idle();
        // The idle above lets layout run so getWidth is real; rightEdge is the x at which the ball
        // sits flush with the screen's right side.
        int rightEdge = SystemUtils.getScreenWidth(activity) - ball.getWidth();

        ball.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 100));
        // Dragging to y = -400 is clamped, leaving the ball at the status bar height, its top
        // limit.
        ball.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 10, -400));
        assertEquals(SystemUtils.getStatusBarHeight(activity), ball.getY(), 0.01);
        ball.onTouchEvent(touch(MotionEvent.ACTION_MOVE, rightEdge, 100));
        // The long move and the pause make this press end as a drag, not a click, which the empty
        // answers confirms.
        Thread.sleep(200);
        ball.onTouchEvent(touch(MotionEvent.ACTION_UP, rightEdge, 100));
        // Idling runs the snap; the release at rightEdge is nearer the right edge, so x ends
        // there.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(rightEdge, ball.getX(), 0.01);
        assertTrue(answers.isEmpty());

        ball.onTouchEvent(touch(MotionEvent.ACTION_DOWN, rightEdge, 100));
        ball.onTouchEvent(touch(MotionEvent.ACTION_UP, rightEdge, 100));
        assertEquals(List.of("click"), answers);

        // After 16 s of main-looper time with no touch, x moves in from rightEdge by MARGIN_EDGE.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        assertEquals(rightEdge - FloatingMagnetView.MARGIN_EDGE, ball.getX(), 0.01);
    }

    @Test
    public void loadingViewTicksThroughEnabledSegmentsAndZipBands() throws InterruptedException {
        LoadingView loading = new LoadingView();
        LoadingModel model = loading.getLoadingView(activity);
        assertEquals(activity.getString(R.string.loaidng_connect_network), model.getTipTxt());

        // Starting at 0 shows the model; the timer then climbs only through the enabled first
        // segment, to 9.
        loading.start(0);
        assertTrue(model.isShow());
        waitFor(() -> model.getProgress() == 9);
        loading.setSegment_loginRN_10_19();
        waitFor(() -> model.getProgress() == 19);
        assertEquals(activity.getString(R.string.loaidng_js_finish), model.getTipTxt());
        // 300 ms later progress is still 19, because the climb stops at the end of the last
        // enabled segment.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(19, model.getProgress());

        // The zip stages map their own percentages: 55 while downloading reads as 45%, and 75
        // while unzipping sets progress to 57.
        loading.setLoadingProgress(LoadingView.ZIP_DOWNLOADING, 55, "downloading");
        assertEquals("45%", model.getProgressTxt());
        loading.setLoadingProgress(LoadingView.ZIP_UNZIPING, 75, "unzipping");
        assertEquals(57, model.getProgress());
        loading.loadingComplete();
        assertEquals(100, model.getProgress());
        assertEquals(activity.getString(R.string.loaidng_finish), model.getTipTxt());
        assertFalse(model.isVisible());
    }

    @Test
    public void errorDialogShowsTheTipOrPostsTheCode() throws InterruptedException {
        ErrorDialog errorDialog = new ErrorDialog();
        errorDialog.showNetFailDialog(activity, "E500");
        // The dialog is built on its own thread, so wait until it exists and its window has a
        // handler, meaning its looper is running.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().getWindow().getDecorView().getHandler() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.tip_text), ((TextView) dialog.findViewById(com.alvilia.game.library_base.R.id.txt_title)).getText().toString());
        assertEquals("E500", ((TextView) dialog.findViewById(com.alvilia.game.library_base.R.id.txt_msg)).getText().toString());
        assertEquals(activity.getString(R.string.define), ((TextView) dialog.findViewById(com.alvilia.game.library_base.R.id.btn_neg)).getText().toString());
        Thread worker = dialog.getWindow().getDecorView().getHandler().getLooper().getThread();
        dialog.cancel(); // back or an outside tap ends the dialog's thread
        // join waits at most 5 s; a thread still alive after that means cancel did not end it.
        worker.join(5000);
        assertFalse(worker.isAlive());

        EventBus.getDefault().register(this);
        errorDialog.isOpenRnErrorToast = true;
        // With isOpenRnErrorToast set, the code reaches EventBus as a message whose what is
        // EVENT_ERROR_TOAST and whose obj is E501.
        errorDialog.showNetFailDialog(activity, "E501");
        EventBus.getDefault().unregister(this);
        assertEquals(List.of(ErrorDialog.EVENT_ERROR_TOAST + ":E501"), answers);
    }

    @Test
    public void videoViewReportsOnlyAFailingVolume() {
        ModoVideoView video = new ModoVideoView(activity);
        video.setCallbackVolumeError(() -> answers.add("volume error"));
        video.setVolume(0.5f, 0.5f);
        assertTrue(answers.isEmpty());
        // The stubbed VideoView throws for a volume outside 0 to 1; ModoVideoView turns that into
        // the error callback, so only 2 is reported.
        video.setVolume(2f, 2f);
        assertEquals(List.of("volume error"), answers);
    }
}
