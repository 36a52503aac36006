/*
 * Robolectric tests for the level-end screen that GameActivity opens after a win, plus one check
 * of the closing screen. setUp stores 29 coins and level 4, then builds a CongratsActivity for a
 * 9-point win without starting it, so each test chooses how far the lifecycle runs. The rewarded
 * ad answers its load and its show only when the main looper runs. idle() therefore decides when
 * an ad counts as loaded and when its 50-coin reward lands in the shared CURRENT_COINS preference.
 */
package easy.game.fun.hollywood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CongratsActivityTest {

    private SharedPreferences pref;
    private ActivityController<CongratsActivity> controller;
    private CongratsActivity congrats;

    /** The level-end screen as GameActivity starts it after solving HOME ALONE with 9 points. */
    @Before
    public void setUp() {
        pref = RuntimeEnvironment.getApplication().getSharedPreferences("HOLLYWOOD", Context.MODE_PRIVATE);
        // These are the values GameActivity saves for this win: 20 coins before plus the 9-point
        // score gives 29, and solving level 3 gives level 4.
        pref.edit().putInt("CURRENT_COINS", 29).putInt("CURRENT_LEVEL", 4).commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CongratsActivity.class)
                .putExtra("SCORE", 9).putExtra("MOVIE", "HOME ALONE");
        controller = Robolectric.buildActivity(CongratsActivity.class, intent);
        congrats = controller.get();
    }

    private String text(int id) {
        return ((TextView) congrats.findViewById(id)).getText().toString();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private String nextStarted() {
        return shadowOf(congrats).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void showsTheEarningsCountsTheCoinsUpAndStartsTheNextLevel() {
        // setup() runs create, start and resume, but no ad has answered until idle() runs the main
        // looper.
        controller.setup();
        assertEquals(" You earned 9 ⭐ ", text(R.id.tv_earned_coins));
        assertEquals("Movie : HOME ALONE", text(R.id.tv_correct_movie));
        assertEquals(R.id.rl_toast, ShadowToast.getLatestToast().getView().getId());
        idle();
        // The coin counter is read only after the looper has run for a second, when it shows the
        // stored 29.
        assertEquals("29", text(R.id.tv_current_coins));
        congrats.findViewById(R.id.bt_next_level).performClick();
        assertEquals(GameActivity.class.getName(), nextStarted());

        // Back on this screen, its ad can still be watched.
        congrats.findViewById(R.id.bt_ad_and_next).performClick();
        idle();
        // 29 plus one 50-coin reward gives 79. The ad that loaded during the first idle() was
        // still unused when this click showed it.
        assertEquals(79, pref.getInt("CURRENT_COINS", 0));
    }

    @Test
    public void anAdNotYetLoadedIsLoadedAgainOnRequest() {
        controller.create(); // the stand-in's load has not answered yet
        // The internet notice stays up as long as no ad has loaded.
        assertEquals(View.VISIBLE, congrats.findViewById(R.id.ll_ensure_internet).getVisibility());
        congrats.findViewById(R.id.bt_ad_and_next).performClick();
        assertEquals("Trying to load ads…", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        congrats.findViewById(R.id.bt_retry).performClick();
        assertEquals("Trying to load ads…", ShadowToast.getTextOfLatestToast());
        // Running the looper answers the pending loads, which hides the notice and relabels the ad
        // button.
        idle();
        assertEquals(View.GONE, congrats.findViewById(R.id.ll_ensure_internet).getVisibility());
        assertEquals("Watch an Ad", text(R.id.bt_ad_and_next));
    }

    @Test
    public void watchingTheLoadedAdAddsItsRewardAndStartsTheNextLevel() {
        controller.setup();
        idle();
        congrats.findViewById(R.id.bt_ad_and_next).performClick();
        idle();
        assertEquals(79, pref.getInt("CURRENT_COINS", 0));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("You earned 50"));
        assertEquals(GameActivity.class.getName(), nextStarted());

        congrats.findViewById(R.id.bt_ad_and_next).performClick(); // the next ad, back on this screen
        idle();
        // The second reward, 79 + 50 = 129, shows that a fresh ad was loaded after the first one
        // was used up, since a shown ad no longer counts as loaded.
        assertEquals(129, pref.getInt("CURRENT_COINS", 0));
    }

    @Test
    public void theEndSaysEveryTitleIsSolved() {
        TheEndActivity end = Robolectric.buildActivity(TheEndActivity.class).setup().get();
        // The layout's root is the first child of the content frame, and its second child holds
        // the closing message.
        ViewGroup page = (ViewGroup) ((ViewGroup) end.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(((TextView) page.getChildAt(1)).getText().toString().contains("solved every movie title"));
    }
}
