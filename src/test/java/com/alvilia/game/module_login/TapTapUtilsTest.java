/*
 * Robolectric test of TapTapUtils.loginBase. With no TapTap account signed in it answers
 * loginFailure; with a signed-in profile it answers loginBaseSuccess with the profile fields and
 * the access token. Answers are recorded in order as strings.
 */
package com.alvilia.game.module_login;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.alvilia.game.module_login.intf.ModoLoginTapTapCallback;
import com.alvilia.game.module_login.taptap.TapTapUtils;
import com.taptap.sdk.AccessToken;
import com.taptap.sdk.Profile;
import com.taptap.sdk.TapLoginHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TapTapUtilsTest {

    @Test
    public void loginBaseFailsWithoutAccountAndHandsOnASignedInProfile() {
        List<String> answers = new ArrayList<>();
        ModoLoginTapTapCallback callback = new ModoLoginTapTapCallback() {
            @Override
            public void loginSuccess(String userName, String avatar, String unionid, String openid, String data, String token) {
                answers.add("token login");
            }

            @Override
            public void loginBaseSuccess(String userName, String avatar, String unionid, String openid, String data) {
                // The five fields are joined with "|" so one assertion checks them all in order.
                answers.add(String.join("|", userName, avatar, unionid, openid, data));
            }

            @Override
            public void loginFailure(String fail) {
                answers.add("failure: " + fail);
            }
        };
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // getInstance is given the application, and the same helper object serves both calls
        // below.
        TapTapUtils tapTap = TapTapUtils.getInstance(RuntimeEnvironment.getApplication());

        // Passing nulls leaves no account signed in.
        TapLoginHelper.signInForTest(null, null);
        tapTap.loginBase(activity, callback);
        TapLoginHelper.signInForTest(new Profile("Ann", "https://a/1.png", "union-1", "open-1"), new AccessToken("tok", "public_profile"));
        tapTap.loginBase(activity, callback);
        // Signs out again after the second call.
        TapLoginHelper.signInForTest(null, null);

        assertEquals("failure: no TapTap account signed in", answers.get(0));
        // The second call answers through loginBaseSuccess, and its data field is the access token
        // as JSON holding accessToken and scope.
        assertEquals("Ann|https://a/1.png|union-1|open-1|{\"accessToken\":\"tok\",\"scope\":\"public_profile\"}", answers.get(1));
    }
}
