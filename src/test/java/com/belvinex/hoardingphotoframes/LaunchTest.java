/*
 * Tests the launch path: on first run the launcher opens the privacy policy screen, whose
 * underlined link opens the policy page and whose accept button records the choice in preferences
 * and goes on to Splash. Once accepted, later launches pass straight through, and Splash opens
 * home only when its delay is up.
 */
package com.belvinex.hoardingphotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void firstLaunchShowsThePolicyWhoseAcceptGoesOnToSplash() {
        Activity policy = Flow.launch();
        System.out.println("The launcher opened " + policy.getClass().getSimpleName());
        assertTrue(policy instanceof Privacy_Policy);
        // The first-run screen waits for the user; nothing starts by itself.
        assertNull(shadowOf(policy).getNextStartedActivity());

        TextView link = policy.findViewById(R.id.tv2);
        assertEquals("Privacy Policy", link.getText().toString());
        // The whole 14-character label carries exactly one underline span.
        assertEquals(1, ((Spanned) link.getText()).getSpans(0, 14, UnderlineSpan.class).length);
        link.performClick();
        Intent page = shadowOf(policy).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://appmaker.example/privacypolicy/", page.getDataString());

        policy.findViewById(R.id.privacybtn).performClick();
        Flow.next(policy, Splash.class);
        assertTrue(policy.isFinishing());
        // Accepting sets name to true in the my prefer file, which a later launch reads.
        assertTrue(policy.getSharedPreferences("my prefer", Context.MODE_PRIVATE).getBoolean("name", false));
    }

    @Test
    public void laterLaunchGoesOnToSplashByItself() {
        // Accepting once here is what makes the next launch forward on its own.
        Flow.launch().findViewById(R.id.privacybtn).performClick();

        Flow.next(Flow.launch(), Splash.class);
    }

    @Test
    public void splashOpensHomeAfterItsDelay() {
        Activity splash = Flow.start(new Intent(RuntimeEnvironment.getApplication(), Splash.class));
        // 1500 ms is just short of the 1600 ms delay, so nothing has started; 100 more reaches it.
        ShadowLooper.idleMainLooper(1500, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());

        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        Flow.next(splash, HomeActivity.class);
        assertTrue(splash.isFinishing());
    }
}
