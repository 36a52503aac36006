/*
 * Robolectric tests for the home screen. They cover the launcher entry, the Play button's
 * first-run defaults and its handling of saved progress, the rules screen opened from home, and
 * the rating link. The rating link has a fallback to a web page when no app handles the store
 * link.
 */
package easy.game.fun.hollywood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void launcherOpensHomeAndPlayStartsTheGame() {
        Context context = RuntimeEnvironment.getApplication();
        // The launcher intent for the package resolves to HomeActivity, which shows that it is the
        // app's entry screen.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull(launch);
        ResolveInfo info = context.getPackageManager().resolveActivity(launch, 0);
        assertEquals(HomeActivity.class.getName(), info.activityInfo.name);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, launch).setup().get();
        assertEquals(View.VISIBLE, home.findViewById(R.id.rl_buttons).getVisibility());
        // After setup the buttons are shown and the loading bar is gone.
        assertEquals(View.GONE, home.findViewById(R.id.pb_loading).getVisibility());

        home.findViewById(R.id.bt_play).performClick();
        SharedPreferences pref = context.getSharedPreferences("HOLLYWOOD", Context.MODE_PRIVATE);
        assertEquals(1, pref.getInt("CURRENT_LEVEL", 0));
        // The -1 and 0 defaults prove that the first Play click wrote level 1 and 0 coins rather
        // than leaving the keys missing.
        assertEquals(0, pref.getInt("CURRENT_COINS", -1));
        assertEquals(GameActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        pref.edit().putInt("CURRENT_LEVEL", 7).putInt("CURRENT_COINS", 120).commit();
        home.findViewById(R.id.bt_play).performClick();
        // Saved progress is kept: a later Play click leaves level 7 and 120 coins as they were.
        assertEquals(7, pref.getInt("CURRENT_LEVEL", 0));
        assertEquals(120, pref.getInt("CURRENT_COINS", 0));
        // After Play the button row is hidden but still keeps its space.
        assertEquals(View.INVISIBLE, home.findViewById(R.id.rl_buttons).getVisibility());
    }

    @Test
    public void howToPlayOpensTheRulesWithTheirCloseButtonHidden() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.bt_how_to).performClick();
        Intent howTo = shadowOf(home).getNextStartedActivity();
        assertEquals(HowToPlayActivity.class.getName(), howTo.getComponent().getClassName());

        HowToPlayActivity rules = Robolectric.buildActivity(HowToPlayActivity.class, howTo).setup().get();
        // Opened from home, the rules screen hides the close button that the in-game dialog shows.
        assertEquals(View.GONE, rules.findViewById(R.id.bt_close).getVisibility());
        ViewGroup page = (ViewGroup) rules.findViewById(R.id.bt_close).getParent();
        // The rules text is the second child of the page that holds the close button.
        assertTrue(((TextView) page.getChildAt(1)).getText().toString().contains("tenth miss ends the round"));
    }

    @Test
    public void rateUsOpensTheStoreAppOrElseTheStorePage() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.bt_rate).performClick();
        Intent market = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=easy.game.fun.hollywood", market.getDataString());

        // A device where no app handles market: links, only a browser.
        Intent page = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/apps/details?id=easy.game.fun.hollywood"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Browser";
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(page, browser);
        // With activity checking on, starting an intent that no activity handles throws, so the
        // market link fails. The only handler registered is the browser for the http page, which
        // is where the rating button ends up.
        shadowOf(home.getApplication()).checkActivities(true);
        home.findViewById(R.id.bt_rate).performClick();
        assertEquals(page.getData(), shadowOf(home).getNextStartedActivity().getData());
    }
}
