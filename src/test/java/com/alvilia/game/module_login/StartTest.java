/*
 * Robolectric test of the module's manifest: the running Application is a LoginApplication, and
 * LoginActivity, once set up, puts one view inflated from activity_login into its content frame.
 */
package com.alvilia.game.module_login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void manifestStartsLoginApplicationAndLoginActivityOnItsLayout() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof LoginApplication);
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        // android.R.id.content is the frame that receives the layout passed to setContentView.
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertEquals(1, content.getChildCount());
        assertEquals(R.layout.activity_login, content.getChildAt(0).getSourceLayoutResId());
    }
}
