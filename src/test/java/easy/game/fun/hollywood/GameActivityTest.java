/*
 * Robolectric tests for the guessing screen, driven through the same SharedPreferences file the
 * activity reads and writes. startGame commits a level, a coin count and the saved guesses, builds
 * the activity and runs the looper. guess() clicks letter buttons and idles so that score, coin
 * and ad callbacks settle. The tests read the activity's package-visible fields letterButtons,
 * normalViews, correctSound and incorrectSound. The numbers traced below pin the rules: the score
 * starts at 10 and each miss costs 1; the tenth miss ends the round; a win adds the score to the
 * coins; revealing a letter costs 50, revealing the answer costs 200, and an ad pays 50.
 */
package easy.game.fun.hollywood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import easy.game.fun.custom.GameConstants;
import easy.game.fun.custom.ObliqueStrikeTextView;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    private SharedPreferences pref;

    @Before
    public void setUp() {
        // The phone's codecs: every sound resource plays for 5 s.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        // This is the same preferences file the activity uses, so values committed here are what
        // onCreate reads.
        pref = RuntimeEnvironment.getApplication().getSharedPreferences("HOLLYWOOD", Context.MODE_PRIVATE);
    }

    /**
     * The values are committed before the activity is built, so its setup sees them. Calling
     * startGame a second time in one test overwrites the keys it sets, but any other key is left
     * as it was.
     */
    private GameActivity startGame(int level, int coins, String guessed) {
        pref.edit().putInt("CURRENT_LEVEL", level).putInt("CURRENT_COINS", coins)
                .putString("GUESSED_LETTERS", guessed).commit();
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        idle();
        return game;
    }

    /** Lets the score and coin animations (500 ms) finish. */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void guess(GameActivity game, String letters) {
        for (char c : letters.toCharArray()) {
            // c - 'A' works only if letterButtons holds one button per uppercase letter in
            // alphabetical order, for example 'O' maps to index 14.
            game.letterButtons.get(c - 'A').performClick();
        }
        idle();
    }

    private static String text(GameActivity game, int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }

    private static boolean shown(GameActivity game, int id) {
        return game.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Each call takes the next started intent off the queue and gives null once nothing is left,
     * so a test reads each start only once.
     */
    private static Intent nextStarted(GameActivity game) {
        return shadowOf(game).getNextStartedActivity();
    }

    @Test
    public void levelSetUpShowsBlanksPerWordScoreAndMarkers() {
        GameActivity game = startGame(1, 35, "");
        assertEquals("Level 1", text(game, R.id.tv_level));
        assertEquals("35", text(game, R.id.tv_current_coins));
        assertEquals("10", text(game, R.id.tv_score));
        // Level 1 is a title with a 7-letter word and an 11-letter word; each letter is shown as a
        // blank and each word goes on its own line.
        assertEquals("_ _ _ _ _ _ _\n_ _ _ _ _ _ _ _ _ _ _", text(game, R.id.tv_movie_name));
        StringBuilder markers = new StringBuilder();
        for (TextView marker : game.normalViews) {
            assertEquals(View.VISIBLE, marker.getVisibility());
            markers.append(marker.getText());
        }
        // Nine markers spell HOLLYWOOD. One is struck per miss, and the tenth miss ends the round.
        assertEquals("HOLLYWOOD", markers.toString());
        assertEquals("", text(game, R.id.tv_wrong_one));
        assertFalse(shown(game, R.id.stv_one));
    }

    @Test
    public void handicapFillsLevelOverFiveSlotsBelowThirtyAndSixFromThirty() {
        // Level 12 prefills 12 / 5 = 2 miss slots with "*" (integer division) and strikes two
        // markers, so slot three stays empty and its marker unstruck.
        GameActivity game = startGame(12, 0, "");
        assertEquals("*", text(game, R.id.tv_wrong_two));
        assertEquals("", text(game, R.id.tv_wrong_three));
        assertTrue(shown(game, R.id.stv_two) && !shown(game, R.id.tv_two));
        assertTrue(shown(game, R.id.tv_three) && !shown(game, R.id.stv_three));

        game = startGame(30, 0, "");
        // At level 30 the cap of six slots applies, so slot six is filled and slot seven is not.
        assertEquals("*", text(game, R.id.tv_wrong_six));
        assertEquals("", text(game, R.id.tv_wrong_seven));
        assertTrue(shown(game, R.id.stv_six) && !shown(game, R.id.stv_seven));
    }

    @Test
    public void guessesRevealLettersOrCostAPointAndPlayTheirSound() {
        GameActivity game = startGame(3, 0, ""); // H O M E,A L O N E
        guess(game, "O");
        // O occurs once in each word, so it is revealed in both lines.
        assertEquals("_ O _ _\n_ _ O _ _", text(game, R.id.tv_movie_name));
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(game.correctSound).getState());
        assertEquals("", game.letterButtons.get('O' - 'A').getText().toString());

        guess(game, "Z");
        // A miss costs one point, so 10 - 1 = 9, and the miss is written into the first wrong
        // slot.
        assertEquals("9", text(game, R.id.tv_score));
        assertEquals("Z", text(game, R.id.tv_wrong_one));
        assertTrue(shown(game, R.id.stv_one) && !shown(game, R.id.tv_one));
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(game.incorrectSound).getState());

        // A used button is blank and does nothing.
        guess(game, "Z");
        assertEquals("9", text(game, R.id.tv_score));
        assertEquals("", text(game, R.id.tv_wrong_two));
        // Only accepted guesses are saved, in the order made, so the repeated Z leaves "OZ".
        assertEquals("OZ", pref.getString("GUESSED_LETTERS", ""));
    }

    @Test
    public void tenthMissOpensTheSorryDialog() {
        GameActivity game = startGame(1, 0, ""); // S L U M D O G,M I L L I O N A I R E
        // None of these nine letters occurs in the title, so the score falls to 1 and the round is
        // still open.
        guess(game, "BCFHJKPQT");
        assertEquals("T", text(game, R.id.tv_wrong_nine));
        assertNull(ShadowDialog.getLatestDialog());
        guess(game, "V");
        // The tenth miss brings the score to 0 and opens the sorry dialog instead of filling a
        // tenth slot.
        assertEquals("0", text(game, R.id.tv_score));
        Dialog sorry = ShadowDialog.getLatestDialog();
        assertTrue(sorry.isShowing());
        assertTrue(sorry.findViewById(R.id.bt_start_over) != null);
    }

    @Test
    public void savedGuessesAreReplayedWhenTheGameOpensAgain() {
        GameActivity game = startGame(3, 0, "OZ");
        // Replaying "OZ" rebuilds exactly what live guesses would: the revealed O, the Z in the
        // first slot, the score of 9 and the struck marker.
        assertEquals("_ O _ _\n_ _ O _ _", text(game, R.id.tv_movie_name));
        assertEquals("Z", text(game, R.id.tv_wrong_one));
        assertEquals("9", text(game, R.id.tv_score));
        assertTrue(shown(game, R.id.stv_one));
        // The replay does not write the letters again, so the saved string stays "OZ" until a new
        // guess is appended.
        assertEquals("OZ", pref.getString("GUESSED_LETTERS", ""));
        guess(game, "H");
        assertEquals("OZH", pref.getString("GUESSED_LETTERS", ""));
    }

    @Test
    public void solvingSavesCoinsAndLevelAndOpensCongrats() {
        GameActivity game = startGame(3, 20, "");
        // X is the only miss, so the score is 9. The win stores 20 + 9 = 29 coins, moves to level
        // 4 and clears the saved guesses.
        guess(game, "HOMEXALN");
        assertEquals(29, pref.getInt("CURRENT_COINS", 0));
        assertEquals(4, pref.getInt("CURRENT_LEVEL", 0));
        // The "?" default makes this fail if the key were removed rather than set to an empty
        // string.
        assertEquals("", pref.getString("GUESSED_LETTERS", "?"));
        Intent congrats = nextStarted(game);
        assertEquals(CongratsActivity.class.getName(), congrats.getComponent().getClassName());
        assertEquals(9, congrats.getIntExtra("SCORE", 0));
        assertEquals("HOME ALONE", congrats.getStringExtra("MOVIE"));

        // Back on the won level: letters do nothing, and an ad can still be watched.
        guess(game, "B");
        // After a win a letter click opens no dialog.
        assertNull(ShadowDialog.getLatestDialog());
        click(open(game, R.id.bt_add_coins), R.id.bt_show_ad);
        idle();
        // The ad that loaded during startGame's idle is still unused, so 29 + 50 = 79.
        assertEquals(79, pref.getInt("CURRENT_COINS", 0));
    }

    @Test
    public void theLastTitleAndALevelPastTheListOpenTheEnd() {
        // Levels are numbered from 1, so the list size is the last title's level.
        int last = GameConstants.MOVIES_LIST.size();
        GameActivity game = startGame(last, 0, ""); // E L F
        guess(game, "ELF");
        assertEquals(TheEndActivity.class.getName(), nextStarted(game).getComponent().getClassName());
        // Solving the last title still stores level last + 1, and a game opened at that level goes
        // straight to the closing screen.
        assertEquals(last + 1, pref.getInt("CURRENT_LEVEL", 0));

        game = startGame(last + 1, 0, "");
        assertEquals(TheEndActivity.class.getName(), nextStarted(game).getComponent().getClassName());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void struckMarkerDrawsItsDiagonalInStrokeColour() {
        ObliqueStrikeTextView marker = new ObliqueStrikeTextView(RuntimeEnvironment.getApplication());
        marker.setText("H");
        marker.layout(0, 0, 100, 100);
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        marker.draw(new Canvas(bitmap));
        // (50,50) and (10,90) both lie on x + y = 100, the diagonal from the lower left to the
        // upper right, while (90,90) is off it and stays transparent.
        assertEquals(GameConstants.STROKE_COLOUR, bitmap.getPixel(50, 50));
        assertEquals(GameConstants.STROKE_COLOUR, bitmap.getPixel(10, 90));
        assertEquals(0, bitmap.getPixel(90, 90));
    }

    @Test
    public void soundButtonsSwapSilenceTheGuessesAndTheSettingIsRestored() {
        GameActivity game = startGame(3, 0, "");
        // Clicking bt_unmute silences the game: the button swaps to bt_mute and SOUND_STATUS is
        // stored as false.
        game.findViewById(R.id.bt_unmute).performClick();
        assertTrue(shown(game, R.id.bt_mute) && !shown(game, R.id.bt_unmute));
        // The getBoolean defaults are the opposite of the expected values here and at the restore
        // check below, so a key that was never written fails the assertion.
        assertFalse(pref.getBoolean("SOUND_STATUS", true));
        guess(game, "OZ");
        assertFalse(shadowOf(game.correctSound).getState() == ShadowMediaPlayer.State.STARTED);
        assertFalse(shadowOf(game.incorrectSound).getState() == ShadowMediaPlayer.State.STARTED);

        // A fresh activity reads the stored false and shows bt_mute from the start.
        game = Robolectric.buildActivity(GameActivity.class).setup().get();
        assertTrue(shown(game, R.id.bt_mute) && !shown(game, R.id.bt_unmute));
        game.findViewById(R.id.bt_mute).performClick();
        assertTrue(shown(game, R.id.bt_unmute) && !shown(game, R.id.bt_mute));
        assertTrue(pref.getBoolean("SOUND_STATUS", false));
    }

    @Test
    public void howToDialogShowsItsCloseButtonAndHomeOpensHome() {
        GameActivity game = startGame(1, 0, "");
        game.findViewById(R.id.bt_explain).performClick();
        Dialog howTo = ShadowDialog.getLatestDialog();
        assertTrue(howTo.isShowing());
        View close = howTo.findViewById(R.id.bt_close);
        // In this dialog the close button is visible, while HowToPlayActivity hides the same
        // button.
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        assertFalse(howTo.isShowing());

        game.findViewById(R.id.bt_home).performClick();
        assertEquals(HomeActivity.class.getName(), nextStarted(game).getComponent().getClassName());
    }

    private static Dialog click(Dialog dialog, int id) {
        // This returns the latest dialog, which is the newly opened one if the click opened one,
        // and otherwise whatever was shown last.
        dialog.findViewById(id).performClick();
        return ShadowDialog.getLatestDialog();
    }

    private static Dialog open(GameActivity game, int id) {
        game.findViewById(id).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void revealLetterBuysTheEarliestHiddenLetterEvenAfterTheRoundIsLost() {
        GameActivity game = startGame(3, 60, ""); // H O M E,A L O N E
        // None of these ten letters occurs in HOME ALONE, so the round is lost with the sorry
        // dialog up.
        guess(game, "BCDFGIJKPQ");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        click(open(game, R.id.bt_hints), R.id.bt_reveal_one);
        idle();
        // A is revealed rather than H, the first letter of the title, because A comes first in the
        // alphabet among the title's hidden letters. The purchase takes 60 - 50 = 10 coins and
        // appends A to the saved guesses.
        assertEquals("_ _ _ _\nA _ _ _ _", text(game, R.id.tv_movie_name));
        assertEquals("10", text(game, R.id.tv_current_coins));
        assertEquals(10, pref.getInt("CURRENT_COINS", 0));
        assertEquals("BCDFGIJKPQA", pref.getString("GUESSED_LETTERS", ""));

        // Opened again, the lost round shows the bought letter and one sorry dialog.
        ShadowDialog.reset();
        game = Robolectric.buildActivity(GameActivity.class).setup().get();
        assertEquals("_ _ _ _\nA _ _ _ _", text(game, R.id.tv_movie_name));
        // Replaying the ten misses and the bought A shows the sorry dialog exactly once.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void revealAnswerShowsTheTitleAndSolvesTheLevelAboutTwoSecondsLater() throws Exception {
        GameActivity game = startGame(3, 250, "");
        click(open(game, R.id.bt_hints), R.id.bt_reveal_ans);
        idle();
        assertEquals("H O M E\nA L O N E", text(game, R.id.tv_movie_name));
        // 250 - 200 = 50. The title is fully shown, but the next screen has not been started yet.
        assertEquals(50, pref.getInt("CURRENT_COINS", 0));
        assertNull(nextStarted(game));

        // Nothing is left to reveal; the coins are taken all the same.
        click(open(game, R.id.bt_hints), R.id.bt_reveal_one);
        assertEquals("Can't Reveal ", ShadowToast.getTextOfLatestToast());
        // 50 - 50 = 0, even though no letter was revealed.
        assertEquals(0, pref.getInt("CURRENT_COINS", -1));

        Intent started = null;
        // The loop sleeps 50 ms and then runs the main looper, up to 100 times (5 s in all), until
        // the delayed start of the next screen appears.
        for (int i = 0; i < 100 && started == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            started = nextStarted(game);
        }
        assertEquals(CongratsActivity.class.getName(), started.getComponent().getClassName());
        // With no misses the score is 10, so 0 + 10 = 10 coins, and the level moves from 3 to 4.
        assertEquals(10, pref.getInt("CURRENT_COINS", 0));
        assertEquals(4, pref.getInt("CURRENT_LEVEL", 0));
    }

    @Test
    public void hintsWithTooFewCoinsOnlyShowAToast() {
        // 199 is one short of the 200 the answer costs, and 49 is one short of the 50 a letter
        // costs.
        GameActivity game = startGame(3, 199, "");
        click(open(game, R.id.bt_hints), R.id.bt_reveal_ans);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Sorry, You don't have enough coins"));
        game = startGame(3, 49, "");
        click(open(game, R.id.bt_hints), R.id.bt_reveal_one);
        idle();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Sorry, You don't have enough coins"));
        assertEquals("_ _ _ _\n_ _ _ _ _", text(game, R.id.tv_movie_name));
        // A refused hint reveals nothing and leaves the coins untouched.
        assertEquals(49, pref.getInt("CURRENT_COINS", 0));
    }

    @Test
    public void watchingAnAdFromHintsOrAddCoinsAddsItsReward() {
        GameActivity game = startGame(3, 0, "");
        Dialog hints = open(game, R.id.bt_hints);
        // This shows the ad that loaded during startGame and closes the hints dialog.
        click(hints, R.id.bt_see_ad);
        assertFalse(hints.isShowing());
        // The shown ad is used up and no new one has loaded yet.
        Dialog add = open(game, R.id.bt_add_coins);
        click(add, R.id.bt_show_ad);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Can't load ads"));
        idle();
        // The looper delivers the first reward, 0 + 50 = 50, and the closed ad is followed by a
        // fresh load.
        assertEquals("50", text(game, R.id.tv_current_coins));
        assertEquals(50, pref.getInt("CURRENT_COINS", 0));

        // With the fresh ad loaded, the click shows it and closes the dialog. That ad is then used
        // up again, so the hints dialog's attempt that follows gets the toast.
        click(add, R.id.bt_show_ad);
        assertFalse(add.isShowing());
        ShadowToast.reset();
        click(open(game, R.id.bt_hints), R.id.bt_see_ad);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Can't load ads"));
        idle();
        assertEquals("100", text(game, R.id.tv_current_coins));
        // The second reward gives 50 + 50 = 100.
        assertEquals(100, pref.getInt("CURRENT_COINS", 0));
    }

    @Test
    public void outOfGuessesDialogClosesOffersHintsAndStartsOverWhenConfirmed() {
        pref.edit().putBoolean("SOUND_STATUS", false).commit();
        GameActivity game = startGame(1, 30, "");
        // These ten letters are all absent from the level-1 title, so the round is lost.
        guess(game, "BCFHJKPQTV");
        Dialog sorry = ShadowDialog.getLatestDialog();
        click(sorry, R.id.bt_close);
        assertFalse(sorry.isShowing());

        guess(game, "B"); // a lost round answers every letter with the sorry dialog
        // bt_proceed swaps the sorry dialog for the hints dialog.
        Dialog hints = click(ShadowDialog.getLatestDialog(), R.id.bt_proceed);
        assertTrue(hints.isShowing() && hints.findViewById(R.id.bt_reveal_one) != null);

        guess(game, "B");
        Dialog sure = click(ShadowDialog.getLatestDialog(), R.id.bt_start_over);
        // Declining the confirmation goes back to the hints dialog rather than to the game.
        hints = click(sure, R.id.bt_no);
        assertFalse(sure.isShowing());
        assertTrue(hints.isShowing() && hints.findViewById(R.id.bt_reveal_one) != null);

        guess(game, "B");
        click(click(ShadowDialog.getLatestDialog(), R.id.bt_start_over), R.id.bt_yes);
        // Confirming wipes every preference, not just the level, and returns to the home screen.
        assertTrue(pref.getAll().isEmpty());
        assertEquals(HomeActivity.class.getName(), nextStarted(game).getComponent().getClassName());
    }
}
