/*
 * Robolectric tests for ModoSdkShareEntry and ModoSdkAdEntry. configure switches share and ads on
 * or off together, adds the WeChat share module and runs the share entry's init. shareCallback
 * turns share answers into "shared" or "not shared" strings, and LoginEntryTest reuses it. Sharing
 * to "SYSTEM" opens a chooser, so the tests unwrap the target Intent from EXTRA_INTENT; image
 * sharing stores the bitmap through the MediaStore authority, which MediaStoreProvider serves.
 */
package com.alvilia.game.module_modo_sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import com.alvilia.game.library_base.constants.ModoSdkConstant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShareAdEntryTest {
    private final List<String> answers = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private void configure(boolean enabled) {
        ModoSdk.setConfiguration(new ModoSdkConfiguration.Builder().enableShare(enabled).enableAd(enabled)
                .addShareModule(ModoSdkConstant.Share.PLATFORM_WECHAT).get());
        ModoSdkShareEntry.init(activity, null);
    }

    static ModoSdkShareEntry.ShareICallback shareCallback(List<String> answers) {
        return new ModoSdkShareEntry.ShareICallback() {
            @Override
            public void success() {
                answers.add("shared");
            }

            @Override
            public void failed() {
                answers.add("not shared");
            }
        };
    }

    /**
     * The device's image store, which Robolectric lacks: it keeps each image in a file.
     */
    public static class MediaStoreProvider extends TestProvider {
        /**
         * One temp file per inserted image; a row's id is its 1-based position in this list.
         */
        private final List<File> images = new ArrayList<>();

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            try {
                images.add(File.createTempFile("image", ".jpg"));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            // The first insert returns uri/1, which openFile maps back to images.get(0).
            return ContentUris.withAppendedId(uri, images.size());
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Opens the file in the mode the caller asked for, so writes through the returned
            // descriptor land in that temp file.
            return ParcelFileDescriptor.open(images.get((int) ContentUris.parseId(uri) - 1), ParcelFileDescriptor.parseMode(mode));
        }
    }

    @Test
    public void systemShareOpensTheChooserAndReportsSuccess() {
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        configure(true);
        ModoSdkShareEntry.showShareText(activity, "SYSTEM", "Title", "Play with me", shareCallback(answers));
        // The chooser wraps the real send Intent in EXTRA_INTENT, and that inner Intent carries
        // the text.
        Intent text = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Play with me", text.getStringExtra(Intent.EXTRA_TEXT));

        ModoSdkShareEntry.showShareImage(activity, "SYSTEM", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), "Title", shareCallback(answers));
        Intent image = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", image.getType());
        // The image goes out as a MediaStore content URI.
        assertEquals(MediaStore.AUTHORITY, image.<Uri>getParcelableExtra(Intent.EXTRA_STREAM).getAuthority());
        // Replacing the provider with one that stores nothing makes the third share fail, so its
        // answer is not shared while the two earlier shares were.
        Robolectric.setupContentProvider(TestProvider.class, MediaStore.AUTHORITY); // stores nothing
        ModoSdkShareEntry.showShareImage(activity, "SYSTEM", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), "Title", shareCallback(answers));
        assertEquals(List.of("shared", "shared", "not shared"), answers);
    }

    @Test
    public void platformShareReportsWhetherTheAppTookIt() {
        configure(true);
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        ModoSdkShareEntry.showShareText(activity, ModoSdkConstant.Share.PLATFORM_WECHAT, "Title", "Play with me", shareCallback(answers));
        ModoSdkShareEntry.showShareImage(activity, ModoSdkConstant.Share.PLATFORM_WECHAT, bitmap, "Title", shareCallback(answers));
        // Answers for platform shares arrive only after the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        // Without an app to handle the send, nothing is started and both shares answer not shared.
        assertNull(shadowOf(activity).getNextStartedActivity());

        ComponentName wechat = new ComponentName("com.tencent.mm", "com.tencent.mm.Share");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(wechat);
        IntentFilter send = IntentFilter.create(Intent.ACTION_SEND, "*/*");
        send.addCategory(Intent.CATEGORY_DEFAULT);
        // A WeChat activity with an ACTION_SEND filter for any type lets both shares go through;
        // the filter also needs the default category, which implicit startActivity intents
        // require.
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(wechat, send);
        ModoSdkShareEntry.showShareText(activity, ModoSdkConstant.Share.PLATFORM_WECHAT, "Title", "Play with me", shareCallback(answers));
        ModoSdkShareEntry.showShareImage(activity, ModoSdkConstant.Share.PLATFORM_WECHAT, bitmap, "Title", shareCallback(answers));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("not shared", "not shared", "shared", "shared"), answers);
    }

    @Test
    public void disabledShareDoesNothing() {
        configure(false);
        ModoSdkShareEntry.showShareText(activity, "SYSTEM", "Title", "Play with me", shareCallback(answers));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // With share disabled, no Intent starts and no callback is called.
        assertTrue(answers.isEmpty());
    }

    @Test
    public void adsLoadAndShowThroughTheCallbackHandler() {
        configure(true);
        // init takes a load callback and a play callback; every answer below reaches one of them
        // after the looper runs.
        ModoSdkAdEntry.init(activity, new ModoSdkAdEntry.AdLoadCallback() {
            @Override
            public void completed() {
                answers.add("loaded");
            }

            @Override
            public void close() {
                answers.add("closed");
            }

            @Override
            public void error(int code, String message) {
                answers.add("load error");
            }
        }, new ModoSdkAdEntry.AdPlayCallback() {
            @Override
            public void success() {
                answers.add("played");
            }

            @Override
            public void failed(String code, String message) {
                answers.add("play failed");
            }
        });
        ModoSdkAdEntry.loadAd(activity, "reward");
        ModoSdkAdEntry.showAd(activity, "reward");
        // A second show without a new load answers play failed, and a load with an empty id
        // answers load error. A successful show answers played, then closed.
        ModoSdkAdEntry.showAd(activity, "reward");
        ModoSdkAdEntry.loadAd(activity, "");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("loaded", "played", "closed", "play failed", "load error"), answers);
    }
}
