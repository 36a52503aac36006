/*
 * Runs one level of a letter-guessing game in which the player uncovers a movie title chosen from
 * GameConstants.MOVIES_LIST by the saved level number. initialise reads coins, level and earlier
 * guesses from SharedPreferences, builds the masked title and replays those guesses through
 * submitGuess. Each letter button then calls submitGuess, which reveals matches, counts misses
 * against nine slots and calls checkForCorrectAnswer. Solving the title, or buying it from the
 * hints dialog, advances the saved level and opens the next screen. Coins are spent on hints,
 * earned from rewarded video ads and written back to the same preferences file.
 */
package easy.game.fun.hollywood;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.text.emoji.EmojiCompat;
import android.support.text.emoji.FontRequestEmojiCompatConfig;
import android.support.v4.content.ContextCompat;
import android.support.v4.provider.FontRequest;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import easy.game.fun.custom.GameConstants;
import easy.game.fun.custom.ObliqueStrikeTextView;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Registers itself as the rewarded video listener, so ad callbacks such as onRewarded and
 * onRewardedVideoAdClosed arrive on this activity.
 */
public class GameActivity extends AppCompatActivity implements RewardedVideoAdListener {

    private RewardedVideoAd mRewardedAd;

    String movie = "";
    /**
     * Masked title shown to the player; index i always mirrors charList index i, which lets
     * submitGuess reveal a letter with setCharAt(i).
     */
    StringBuilder displayedName = new StringBuilder();
    /**
     * The title's characters in order, commas and spaces included, so its positions line up with
     * displayedName.
     */
    ArrayList<Character> charList = new ArrayList<>();

    /**
     * normalViews, strikedViews and incorrectViews each hold nine views in slot order; slot i is
     * used for the (i+1)th miss.
     */
    ArrayList<TextView> normalViews = new ArrayList<>();
    ArrayList<ObliqueStrikeTextView> strikedViews = new ArrayList<>();
    ArrayList<TextView> incorrectViews = new ArrayList<>();
    /**
     * The 26 letter buttons in A to Z order; a used button has its text cleared, and the search
     * loops below skip buttons with empty text.
     */
    ArrayList<Button> letterButtons = new ArrayList<>();
    /**
     * The letters guessed this level, in order, kept as one string and saved under
     * GUESSED_LETTERS_KEY so the level can be restored.
     */
    StringBuilder guessedLettersList = new StringBuilder();

    /**
     * Counts the penalty stars plus the wrong guesses; once it passes 9 there is no free slot left
     * and the failure dialog opens.
     */
    int wrongAttempts = 0;
    /**
     * Points awarded for the level; it starts at 10, loses one per wrong guess and is added to the
     * coins on a win.
     */
    int scoreInt = 10;
    int levelInt;
    int coinsInt;

    MediaPlayer correctSound;
    MediaPlayer incorrectSound;

    TextView score;
    TextView current_level;
    TextView movie_name;
    TextView current_coins;

    Button soundOffButton;
    Button soundOnButton;

    /**
     * soundOn stays false until it is read from preferences, after the saved guesses are replayed,
     * so the replay plays no sounds.
     */
    boolean soundOn;
    /**
     * isWinning allows normal guesses, isFromHint lets one hinted guess through after a failure,
     * loadingFirstTime marks the replay of saved guesses, and isLevelCompleted blocks the failure
     * dialog and a second answer purchase.
     */
    boolean isWinning = true;
    boolean loadingFirstTime = true;
    boolean isFromHint = false;
    boolean isLevelCompleted = false;

    SharedPreferences pref;




    /**
     * Coin prices for the two hint options in showHints.
     */
    static final int FULL_ANSWER_COST = 200;
    static final int ONE_LETTER_COST = 50;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Sets up EmojiCompat with a downloadable emoji font from Google Play services, before the
        // layout is inflated and its text is set.
        FontRequest fontRequest = new FontRequest(
                "com.google.android.gms.fonts",
                "com.google.android.gms",
                "Noto Color Emoji Compat",
                R.array.com_google_android_gms_fonts_certs);

        EmojiCompat.Config config = new FontRequestEmojiCompatConfig(this, fontRequest);
        EmojiCompat.init(config);

        // initialise looks up views, so the layout must be set first.
        setContentView(R.layout.activity_game);
        initialise();

        // The rewarded ad is created and its first load requested at once, so an ad may be ready
        // before the player asks for one.
        mRewardedAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

    }

    private void initialise() {

        // Coins default to 0 and level to 1 when nothing has been saved yet.
        pref = getApplicationContext().getSharedPreferences(GameConstants.SHARED_PREF_NAME, MODE_PRIVATE);

        coinsInt = pref.getInt(GameConstants.CURRENT_COINS_KEY, 0);
        levelInt = pref.getInt(GameConstants.CURRENT_LEVEL_KEY, 1);
        // Level n uses list entry n - 1. A level past the end of the list skips all setup, so
        // views and sound players stay null.
        if(levelInt <= GameConstants.MOVIES_LIST.size()) {
            movie = GameConstants.MOVIES_LIST.get(levelInt - 1);
            current_level = findViewById(R.id.tv_level);
            current_level.setText("Level " + levelInt);
            movie_name = findViewById(R.id.tv_movie_name);
            current_coins = findViewById(R.id.tv_current_coins);
            current_coins.setText(String.valueOf(coinsInt));
            score = findViewById(R.id.tv_score);
            score.setText(String.valueOf(scoreInt));

            // Players created here are released and rebuilt by playSound on each guess.
            correctSound = MediaPlayer.create(this, R.raw.correct);
            incorrectSound = MediaPlayer.create(this, R.raw.incorrect);

            soundOffButton = findViewById(R.id.bt_mute);
            soundOnButton = findViewById(R.id.bt_unmute);


            // The nine normal, struck and wrong-letter views are added in slot order, so index i
            // in each list refers to the same slot.
            normalViews.add(findViewById(R.id.tv_one));
            normalViews.add(findViewById(R.id.tv_two));
            normalViews.add(findViewById(R.id.tv_three));
            normalViews.add(findViewById(R.id.tv_four));
            normalViews.add(findViewById(R.id.tv_five));
            normalViews.add(findViewById(R.id.tv_six));
            normalViews.add(findViewById(R.id.tv_seven));
            normalViews.add(findViewById(R.id.tv_eight));
            normalViews.add(findViewById(R.id.tv_nine));


            strikedViews.add(findViewById(R.id.stv_one));
            strikedViews.add(findViewById(R.id.stv_two));
            strikedViews.add(findViewById(R.id.stv_three));
            strikedViews.add(findViewById(R.id.stv_four));
            strikedViews.add(findViewById(R.id.stv_five));
            strikedViews.add(findViewById(R.id.stv_six));
            strikedViews.add(findViewById(R.id.stv_seven));
            strikedViews.add(findViewById(R.id.stv_eight));
            strikedViews.add(findViewById(R.id.stv_nine));


            incorrectViews.add(findViewById(R.id.tv_wrong_one));
            incorrectViews.add(findViewById(R.id.tv_wrong_two));
            incorrectViews.add(findViewById(R.id.tv_wrong_three));
            incorrectViews.add(findViewById(R.id.tv_wrong_four));
            incorrectViews.add(findViewById(R.id.tv_wrong_five));
            incorrectViews.add(findViewById(R.id.tv_wrong_six));
            incorrectViews.add(findViewById(R.id.tv_wrong_seven));
            incorrectViews.add(findViewById(R.id.tv_wrong_eight));
            incorrectViews.add(findViewById(R.id.tv_wrong_nine));

            letterButtons.add(findViewById(R.id.button_a));
            letterButtons.add(findViewById(R.id.button_b));
            letterButtons.add(findViewById(R.id.button_c));
            letterButtons.add(findViewById(R.id.button_d));
            letterButtons.add(findViewById(R.id.button_e));
            letterButtons.add(findViewById(R.id.button_f));
            letterButtons.add(findViewById(R.id.button_g));
            letterButtons.add(findViewById(R.id.button_h));
            letterButtons.add(findViewById(R.id.button_i));
            letterButtons.add(findViewById(R.id.button_j));
            letterButtons.add(findViewById(R.id.button_k));
            letterButtons.add(findViewById(R.id.button_l));
            letterButtons.add(findViewById(R.id.button_m));
            letterButtons.add(findViewById(R.id.button_n));
            letterButtons.add(findViewById(R.id.button_o));
            letterButtons.add(findViewById(R.id.button_p));
            letterButtons.add(findViewById(R.id.button_q));
            letterButtons.add(findViewById(R.id.button_r));
            letterButtons.add(findViewById(R.id.button_s));
            letterButtons.add(findViewById(R.id.button_t));
            letterButtons.add(findViewById(R.id.button_u));
            letterButtons.add(findViewById(R.id.button_v));
            letterButtons.add(findViewById(R.id.button_w));
            letterButtons.add(findViewById(R.id.button_x));
            letterButtons.add(findViewById(R.id.button_y));
            letterButtons.add(findViewById(R.id.button_z));


            // Stars must be placed before showMistake, because they raise wrongAttempts, which
            // sets how many slots are drawn as struck.
            isLevelCompleted = false;
            populateIncorrectStars(levelInt);
            showMistake(wrongAttempts);
            // Builds charList and displayedName, which the replay in loadAlreadyAnswered needs
            // through submitGuess.
            setMovieName();


            // Runs while loadingFirstTime is still true, so replayed guesses are neither saved a
            // second time nor blocked by a lost isWinning.
            loadAlreadyAnswered();
            soundOn = pref.getBoolean(GameConstants.SOUND_KEY, true);
            if (!soundOn) {
                soundOnButton.setVisibility(View.GONE);
                soundOffButton.setVisibility(View.VISIBLE);
            }

            // From here on every guess is a live one that gets saved and needs isWinning,
            // isFromHint or the else branch.
            loadingFirstTime = false;

        } else {
            // Shown when the saved level exceeds the number of movies, that is, when every title
            // has been solved.
            startActivity(new Intent(GameActivity.this, TheEndActivity.class));
        }
    }

    private void loadAlreadyAnswered() {
        // The saved string holds one letter per guess, in the order they were made.
        String sp = pref.getString(GameConstants.GUESSED_LETTERS_KEY, "");
        if(!sp.isEmpty()){
            for(int i=0;i<sp.length();i++) {
                // The letter is put back into guessedLettersList here, because submitGuess does
                // not add it while loadingFirstTime is true.
                guessedLettersList.append(sp.charAt(i));
                for(Button b : letterButtons){
                    CharSequence letter = b.getText();
                    boolean isEmpty = TextUtils.isEmpty(letter);
                    if(!isEmpty && letter.charAt(0) == sp.charAt(i)){
                        // Replays the guess through the matching button, which also clears that
                        // button's text; a repeated saved letter then finds no button and is
                        // skipped.
                        submitGuess(b);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Masks the title: a comma becomes a line break, a space stays a space and any other character
     * becomes an underscore. For example "AB CD,EF" shows as "__ __" and "__" on two lines.
     */
    private void setMovieName() {
        for(int i=0;i<movie.length();i++) {
            charList.add(movie.charAt(i));
        }
        for(int i=0;i<charList.size();i++) {
            char letter = charList.get(i);
            // Each title character adds exactly one character to displayedName, so the two strings
            // keep the same length.
            if(letter == ',')
                displayedName.append("\n");
            else if(letter == ' ')
                displayedName.append(" ");
            else
                displayedName.append("_");
        }
        movie_name.setText(displayedName);
    }

    private void loadRewardedVideoAd() {
        mRewardedAd.loadAd("ca-app-pub-0000000000000000/0000000000",
                new AdRequest.Builder().build());
    }



    @Override
    public void onRewarded(RewardItem reward) {
        Toast.makeText(this, "\uD83D\uDE0E NICE! You earned " + reward.getAmount() + " \u2B50", Toast.LENGTH_SHORT).show();
        // The counter animates from the old to the new balance while the field is updated right
        // after; the display catches up over half a second.
        animateTextView(coinsInt, coinsInt+reward.getAmount(),current_coins);
        coinsInt+= reward.getAmount();
        updateCoinsInSP();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() { }

    @Override
    public void onRewardedVideoAdClosed() {
        // Requests the next ad as soon as one is closed, so another can be shown later.
        loadRewardedVideoAd();
    }


    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) { }

    @Override
    public void onRewardedVideoAdLoaded() { }

    @Override
    public void onRewardedVideoAdOpened() { }

    @Override
    public void onRewardedVideoStarted() { }

    @Override
    public void onRewardedVideoCompleted() { }

    private void populateIncorrectStars(int levelInt) {
        // One star per five levels, capped at 6 from level 30 on. Level 12 gives 12/5 = 2 stars,
        // level 29 gives 5, and levels 1 to 4 give none.
        int limit = levelInt<30 ? levelInt/5:6;
        for(int i=0; i<limit; i++){
            wrongAttempts++;
            // Each star takes up one of the nine wrong-guess slots, leaving fewer misses before
            // failure on later levels.
            incorrectViews.get(i).setText("*");
        }
    }

    public void submitGuess(View view) {

        // A hint-driven guess must go through even after isWinning has dropped to false, and so
        // must a saved guess being replayed, as it was accepted when first made.
        // isFromHint is reset at once so that only the single hinted call is let through.
        if(isWinning || isFromHint || loadingFirstTime) {
            isFromHint = false;
            Button userGuessButton = (Button) view;
            // The button's text is the guessed letter, or empty if the button was already used.
            String userGuess = userGuessButton.getText().toString();
            // During replay the letter is already in guessedLettersList and already saved, so it
            // is only added and saved for live guesses.
            if(!loadingFirstTime) {
                guessedLettersList.append(userGuess);
                SharedPreferences.Editor editor = pref.edit();
                editor.putString(GameConstants.GUESSED_LETTERS_KEY, guessedLettersList.toString());
                editor.apply();
            }
            boolean isWrong = true;

            // An empty text means the button was already used; such a press changes nothing.
            if(!"".equals(userGuess)) {
                // Reveals every position holding the letter, so guessing A in "ABBA" shows A__A in
                // one step.
                for (int i = 0; i < charList.size(); i++) {
                    if (charList.get(i).toString().equals(userGuess)) {
                        displayedName.setCharAt(i, charList.get(i));
                        isWrong = false;
                    }
                }
                movie_name.setText(displayedName);

                // A miss costs one point of score and fills the next slot; a hit only checks
                // whether the title is now complete.
                if (isWrong) {
                    wrongAttempts++;
                    animateTextView(scoreInt, scoreInt - 1, score);
                    scoreInt--;
                    // With nine slots, the tenth miss has no slot to fill, so it opens the failure
                    // dialog instead.
                    if (wrongAttempts > 9) {
                        sorryBuddy();
                    }
                    else {
                        // Slots are 0-based, so the third miss goes to slot 2.
                        incorrectViews.get(wrongAttempts - 1).setText(userGuess);
                        showMistake(wrongAttempts);
                    }
                } else {
                    checkForCorrectAnswer();
                }
                if (soundOn) {
                    playSound(isWrong);
                }
                // Clearing the text and swapping in the blank background stops the same letter
                // from being guessed twice.
                userGuessButton.setText("");
                userGuessButton.setBackground(ContextCompat.getDrawable(this, R.drawable.blankbuttonshape));
            }
        }
        else if(!isLevelCompleted) {
            // After failure, pressing a letter reopens the failure dialog unless the level is
            // already finished.
            sorryBuddy();
        }

    }


    /**
     * Ends normal play by clearing isWinning and offers three choices: close, open the hints, or
     * start over after confirmation.
     */
    private void sorryBuddy() {
        isWinning = false;
        final View sorryView = LayoutInflater.from(this).inflate(R.layout.dialog_sorry, null);
        final AlertDialog sorryDialog = new AlertDialog.Builder(GameActivity.this).create();
        sorryDialog.setView(sorryView);

        sorryView.findViewById(R.id.bt_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sorryDialog.dismiss();
            }
        });

        sorryView.findViewById(R.id.bt_proceed).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sorryDialog.dismiss();
                // Hints can still be bought after failure; a revealed letter goes through
                // submitGuess because it sets isFromHint.
                showHints(sorryView);
            }
        });


        sorryView.findViewById(R.id.bt_start_over).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sorryDialog.dismiss();
                //pop-up asking for confirmation
                View view2 = LayoutInflater.from(GameActivity.this).inflate(R.layout.dialog_sure, null);
                final AlertDialog sureDialog = new AlertDialog.Builder(GameActivity.this).create();
                sureDialog.setView(view2);

                //close dialogue
                view2.findViewById(R.id.bt_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        sureDialog.dismiss();
                    }
                });


                //yes, please
                view2.findViewById(R.id.bt_yes).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        sureDialog.dismiss();
                        SharedPreferences.Editor editor = pref.edit();
                        // Starting over wipes the whole preferences file, so coins, level, saved
                        // guesses and the sound setting all return to their defaults.
                        editor.clear();
                        editor.apply();
                        Intent i = new Intent(GameActivity.this, HomeActivity.class);
                        startActivity(i);
                        Toast.makeText(GameActivity.this,
                                "Welcome back\u2728\n"+
                                        "Let's start again \uD83D\uDE03",
                                Toast.LENGTH_SHORT).show();

                    }
                });

                //no thanks
                view2.findViewById(R.id.bt_no).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        sureDialog.dismiss();
                        showHints(sorryView);
                    }
                });

                sureDialog.show();
            }
        });


        sorryDialog.show();
    }

    private void playSound(boolean isWrong) {
        // Both players are released and rebuilt on every guess so the chosen sound starts from the
        // beginning even if it is still playing.
        correctSound.release();
        incorrectSound.release();
        correctSound = MediaPlayer.create(this, R.raw.correct);
        incorrectSound = MediaPlayer.create(this, R.raw.incorrect);
        if(isWrong) {
            incorrectSound.start();
        }
        else {
            correctSound.start();
        }
    }

    private class ShowAnswerBriefly extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... strings) {
            try{
                // Keeps the revealed answer on screen for two seconds before checking it.
                TimeUnit.SECONDS.sleep(2);
            }
            catch(InterruptedException e){
                Toast.makeText(GameActivity.this,
                                "Oops, something went wrong!",
                        Toast.LENGTH_SHORT).show();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // onPostExecute runs on the main thread, so the check can update views and start an
            // activity.
            checkForCorrectAnswer();
        }
    }

    private void checkForCorrectAnswer() {
        // The title shows commas as line breaks, so they are turned back into commas before
        // comparing. Any remaining underscore makes the comparison fail, so a win needs every
        // letter shown.
        String newName = movie_name.getText().toString().replace("\n",",");
        if(movie.equals(newName)) {
            // Clearing isWinning stops further guesses from scoring after the level is won, and
            // isLevelCompleted keeps them from opening the failure dialog.
            isWinning = false;
            isLevelCompleted = true;
            // The new level and the cleared guesses are saved, so the next launch of this screen
            // starts the next title fresh.
            levelInt++;
            // The remaining score is paid out as coins. For example two misses leave a score of 8,
            // which adds 8 coins.
            coinsInt+= scoreInt;
            updateCoinsInSP();
            SharedPreferences.Editor editor = pref.edit();
            editor.putInt(GameConstants.CURRENT_LEVEL_KEY, levelInt);
            editor.putString(GameConstants.GUESSED_LETTERS_KEY, "");
            editor.apply();

            Intent intent = new Intent(GameActivity.this, CongratsActivity.class);
            intent.putExtra(GameConstants.SCORE_KEY, scoreInt);
            // Drops spaces and turns commas into spaces for display, so "AB C,DE" becomes "ABC
            // DE".
            String movieTitle = movie.replace(" ","").replace(",", " ");
            intent.putExtra(GameConstants.MOVIE_KEY, movieTitle);
            // levelInt was already raised, so levelInt - 1 equal to the list size means the last
            // title was just solved, and the end screen replaces the congratulations screen.
            if(levelInt-1 == GameConstants.MOVIES_LIST.size()) {
                intent = new Intent(GameActivity.this, TheEndActivity.class);
            }
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        mRewardedAd.destroy(this);
        // No players are made when every level is solved.
        if(correctSound != null) {
            correctSound.release();
            incorrectSound.release();
        }
        super.onDestroy();
    }

    private void showMistake(int index) {
        for(int i=0;i<index;i++) {
            // Swaps the first index normal views for their struck copies, one per used slot.
            strikedViews.get(i).setVisibility(View.VISIBLE);
            normalViews.get(i).setVisibility(View.GONE);
        }
    }

    public void animateTextView(int initialValue, int finalValue, final TextView textview){
        // Counts the text from the start value to the end value over 500 ms; it only changes the
        // display, and callers update the field themselves.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(initialValue, finalValue);
        valueAnimator.setDuration(500L);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                textview.setText(valueAnimator.getAnimatedValue().toString());
            }
        });
        valueAnimator.start();
    }

    public void goHome(View view) {
        // Starts the home screen without finishing this activity.
        Intent intent = new Intent(GameActivity.this, HomeActivity.class);
        startActivity(intent);
    }

    public void turnSoundOff(View view) {
        soundOn = false;
        soundOnButton.setVisibility(View.GONE);
        soundOffButton.setVisibility(View.VISIBLE);
        // Saves the choice, which initialise reads back on the next launch.
        updateSoundInSP();
    }

    public void turnSoundOn(View view) {
        soundOn = true;
        soundOnButton.setVisibility(View.VISIBLE);
        soundOffButton.setVisibility(View.GONE);
        updateSoundInSP();
    }

    private void updateSoundInSP() {
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(GameConstants.SOUND_KEY, soundOn);
        editor.apply();
    }

    public void explainDialogue(View view) {
        final View myView = LayoutInflater.from(GameActivity.this).inflate(R.layout.activity_how_to_play, null);
        final AlertDialog alertDialog = new AlertDialog.Builder(GameActivity.this).create();
        alertDialog.setView(myView);

        Button close = myView.findViewById(R.id.bt_close);
        // The how-to-play layout is reused as a dialog here, with its close button made visible.
        close.setVisibility(View.VISIBLE);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    public void addCoins(View view) {
        final View myView = LayoutInflater.from(GameActivity.this).inflate(R.layout.dialog_add_coins, null);

        final AlertDialog alertDialog = new AlertDialog.Builder(GameActivity.this).create();
        alertDialog.setView(myView);

        //close dialogue
        myView.findViewById(R.id.bt_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        myView.findViewById(R.id.bt_show_ad).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If no ad is ready yet, a new load is requested and the dialog stays open so the
                // player can try again.
                if (mRewardedAd.isLoaded()) {
                    mRewardedAd.show();
                    alertDialog.dismiss();
                } else {
                    loadRewardedVideoAd();
                    Toast.makeText(getApplicationContext(),
                            "Can't load ads\u2757\n"+
                            "Please ensure internet connectivity\uD83D\uDCF6",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });

        alertDialog.show();

    }

    public void showHints(View view) {

        final View myView = LayoutInflater.from(GameActivity.this).inflate(R.layout.dialog_hints, null);
        final AlertDialog myDialog = new AlertDialog.Builder(GameActivity.this).create();
        myDialog.setView(myView);


        //close dialogue
        myView.findViewById(R.id.bt_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myDialog.dismiss();
            }
        });


        //Reveal one letter
        myView.findViewById(R.id.bt_reveal_one).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The purchase needs at least 50 coins; the price is deducted and saved before the
                // letter search.
                if(coinsInt >= ONE_LETTER_COST) {
                    animateTextView(coinsInt, coinsInt - ONE_LETTER_COST, current_coins);
                    coinsInt -= ONE_LETTER_COST;
                    updateCoinsInSP();

                    // 49 serves as a marker meaning no letter was found; it stays in place when
                    // the search finds nothing.
                    char letter = 49;
                    // Only capital letters are checked, from A to Z, and the first one that
                    // qualifies is chosen.
                    for(char s='A'; s<='Z'; s++) {
                        if(movie.indexOf(s)>=0) {
                            boolean alreadyRevealed = false;
                            // A letter already visible in the title needs no hint. For "ABBA"
                            // shown as A__A, A is skipped and B is chosen.
                            String oldLetters = movie_name.getText().toString();
                            for(int j=0;j<oldLetters.length();j++) {
                                if(s == oldLetters.charAt(j)) {
                                    alreadyRevealed = true;
                                    break;
                                }
                            }
                            if(!alreadyRevealed) {
                                // A letter that appears in a wrong-guess slot is also skipped;
                                // star slots hold "*", which never matches a letter.
                                for(TextView tv : incorrectViews) {
                                    CharSequence cs = tv.getText();
                                    boolean isEmpty = TextUtils.isEmpty(tv.getText());
                                    if(!isEmpty && s == cs.charAt(0)) {
                                        alreadyRevealed = true;
                                        break;
                                    }
                                }
                                if(!alreadyRevealed) {
                                    letter = s;
                                    break;
                                }
                            }
                        }
                    }
                    if(letter == 49) { //all available letters revealed
                        Toast.makeText(GameActivity.this,
                                "Can't Reveal ",
                                Toast.LENGTH_SHORT).show();
                    }
                    else {
                        // Lets this one submitGuess call through even if the level has failed;
                        // submitGuess resets the flag right away.
                        isFromHint = true;
                        // Reveals the letter through its button so the reveal, the button clearing
                        // and the saved guesses follow the normal guess path.
                        for(Button b : letterButtons){
                            CharSequence c = b.getText();
                            boolean isEmpty = TextUtils.isEmpty(c);
                            if(!isEmpty && letter == c.charAt(0)){
                                submitGuess(b);
                                break;
                            }

                        }
                        Toast.makeText(GameActivity.this,
                                "\uD83D\uDC41\uFE0FRevealed letter = "+letter, Toast.LENGTH_LONG).show();
                    }

                }
                else {
                    Toast.makeText(getApplicationContext(),
                            "Sorry, You don't have enough coins \u2639\uFE0F",
                            Toast.LENGTH_SHORT).show();
                }
                myDialog.dismiss();
            }
        });


        //Reveal full answer
        myView.findViewById(R.id.bt_reveal_ans).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A completed level can't be bought again, as that would advance the level twice.
                if(coinsInt >= FULL_ANSWER_COST && !isLevelCompleted) {
                    animateTextView(coinsInt, coinsInt - FULL_ANSWER_COST, current_coins);
                    coinsInt -= FULL_ANSWER_COST;
                    updateCoinsInSP();

                    // Shows the whole answer in the same layout as the masked title, with line
                    // breaks in place of commas.
                    String ans = movie.replace(",","\n");
                    movie_name.setText(ans);
                    isWinning = false;
                    isLevelCompleted = true;
                    // The delayed check then finds the full answer and runs the win path, which
                    // advances the level and adds the score to the coins.
                    new ShowAnswerBriefly().execute();
                    SharedPreferences.Editor editor = pref.edit();
                    // Saved guesses are cleared at once, before the delayed check runs.
                    editor.putString(GameConstants.GUESSED_LETTERS_KEY, "");
                    editor.apply();

                }
                else {
                    Toast.makeText(GameActivity.this,
                            "Sorry, You don't have enough coins \u2639\uFE0F",
                            Toast.LENGTH_SHORT).show();
                }
                myDialog.dismiss();
            }
        });


        //Watch an ad to earn coins
        myView.findViewById(R.id.bt_see_ad).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same ad flow as in addCoins; coins arrive later through onRewarded.
                if (mRewardedAd.isLoaded()) {
                    mRewardedAd.show();
                    myDialog.dismiss();
                } else {
                    loadRewardedVideoAd();
                    Toast.makeText(GameActivity.this,
                            "Can't load ads\u2757\n"+
                            "Please ensure internet connectivity\uD83D\uDCF6",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });

        myDialog.show();

    }

    private void updateCoinsInSP() {
        SharedPreferences.Editor editor = pref.edit();
        // Saves the current balance; every change to coinsInt here is followed by this call.
        editor.putInt(GameConstants.CURRENT_COINS_KEY, coinsInt);
        editor.apply();
    }




}
