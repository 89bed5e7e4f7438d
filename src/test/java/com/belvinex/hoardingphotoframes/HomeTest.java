/*
 * Robolectric tests for the home screen. Preferences survive across the home() calls inside one
 * test, so each call acts as a further launch for the rate prompt. Links are checked by the VIEW
 * intent they start, the back button's exit dialog by what its buttons start and whether the
 * process is killed, and the shared options menu on six screens by what each item starts.
 */
package com.belvinex.hoardingphotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Process;
import android.preference.PreferenceManager;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.view.menu.MenuItemImpl;
import android.support.v7.widget.ShareActionProvider;
import android.view.SubMenu;
import android.view.View;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * setup() drives create, start, resume and visible, so launch logic and any dialog it shows
     * have run when this returns.
     */
    private static HomeActivity home() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /**
     * Idling runs any work the click posted, then the newest started activity must be a VIEW of
     * exactly this URI.
     */
    private static void assertOpens(Activity from, View link, String uri) {
        link.performClick();
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(uri, intent.getDataString());
    }

    @Test
    public void ratePromptFromTheSecondLaunchUntilRated() {
        home();
        // The first launch shows no prompt.
        assertNull(ShadowDialog.getLatestDialog());

        home();
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Rate App", ((TextView) prompt.findViewById(R.id.alertTitle)).getText().toString());
        // Declining closes the prompt but leaves it to return on the next launch.
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(prompt.isShowing());

        HomeActivity home = home();
        prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertOpens(home, prompt.getButton(DialogInterface.BUTTON_POSITIVE),
                "https://play.google.com/store/apps/details?id=com.belvinex.hoardingphotoframes");
        // Rating stores 20 under pos, and from then on no prompt appears.
        assertEquals(20, PreferenceManager.getDefaultSharedPreferences(home).getInt("pos", 0));

        // Clearing the remembered dialog means a null below shows this launch opened none, rather
        // than a stale one.
        ShadowDialog.reset();
        home();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void homeLinksAndTheExitDialog() {
        HomeActivity home = home();
        // withText finds the id-less buttons by their label.
        Flow.withText(home.getWindow().getDecorView(), "Choose Photo").performClick();
        Flow.next(home, SelectphotoActivity.class);
        Flow.withText(home.getWindow().getDecorView(), "My Creations").performClick();
        Flow.next(home, ImgGridViewAct.class);
        // The publisher search URI is compared as a whole string, space included.
        assertOpens(home, Flow.withText(home.getWindow().getDecorView(), "More Apps"), "market://search?q=pub:Example Publisher");
        assertOpens(home, home.findViewById(R.id.app10), "market://details?id=com.belvinex.flashlightonclap");
        assertOpens(home, home.findViewById(R.id.app11), "market://details?id=com.belvinex.mathspuzzles");
        assertOpens(home, home.findViewById(R.id.app12), "market://details?id=com.belvinex.picturematch");

        // Back does not leave at once: it shows an exit dialog with three more app links.
        home.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        assertOpens(home, exit.findViewById(R.id.app1), "market://details?id=com.belvinex.picturematch");
        assertOpens(home, exit.findViewById(R.id.app2), "market://details?id=com.belvinex.flashlightonclap");
        assertOpens(home, exit.findViewById(R.id.app3), "market://details?id=com.belvinex.mathspuzzles");
        exit.findViewById(R.id.cancel).performClick();
        assertFalse(exit.isShowing());
        // Cancel only closes the dialog; the process is not killed.
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));

        home.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.exit).performClick();
        // Exit sends the user to the launcher's home and kills the process; ShadowProcess records
        // the kill instead of ending the test.
        assertTrue(shadowOf(home).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void optionsMenuSharesTheAppRatesAndLikesOnEveryActionBarScreen() {
        // A made-up mail app that accepts ACTION_SEND of text/plain in the default category, so
        // the share provider has a target to list and start.
        ComponentName mail = new ComponentName("com.example.mail", "com.example.mail.Send");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(mail);
        IntentFilter sendText = IntentFilter.create(Intent.ACTION_SEND, "text/plain");
        sendText.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(mail, sendText);

        for (Class<? extends Activity> screen : java.util.Arrays.asList(HomeActivity.class, SelectphotoActivity.class,
                FramelistAct.class, EditframeAct.class, Saveactivity.class, ImgGridViewAct.class)) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            // A support MenuBuilder stands in for the action bar menu so the items can be found
            // and invoked directly.
            MenuBuilder menu = new MenuBuilder(activity);
            assertTrue(activity.onCreateOptionsMenu(menu));

            ShareActionProvider share = (ShareActionProvider) MenuItemCompat.getActionProvider(menu.findItem(R.id.menu_share));
            // The provider fills this submenu with share targets; invoking the first sends the
            // app's share text to the mail activity.
            SubMenu targets = menu.addSubMenu("Share");
            share.onPrepareSubMenu(targets);
            ((MenuItemImpl) targets.getItem(0)).invoke();
            Intent sent = shadowOf(activity).getNextStartedActivity();
            assertEquals(mail, sent.getComponent());
            assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).startsWith("Try this lovely hoardring photo frames app"));

            // Rate and like-us must both be handled (true) and open the store page and the
            // publisher search.
            assertTrue(activity.onOptionsItemSelected(menu.findItem(R.id.rate)));
            assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().startsWith("https://play.google.com/store/apps/details?id="));
            assertTrue(activity.onOptionsItemSelected(menu.findItem(R.id.likeus)));
            assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().startsWith("market://search?q=pub:"));
        }
    }
}
