/*
 * Screen shown after a level is solved: it shows the movie and the coins earned, counts the coin
 * display up to the stored total, and offers a rewarded video ad. The ad is loaded in onCreate and
 * shown by watchAd. A reward adds coins and saves them, and closing the ad loads a fresh one and,
 * once a reward has been granted, opens the next level. Coins flow in through the intent extra and
 * out through the shared preferences.
 */
package easy.game.fun.hollywood;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.text.emoji.EmojiCompat;
import android.support.text.emoji.FontRequestEmojiCompatConfig;
import android.support.v4.provider.FontRequest;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import easy.game.fun.custom.GameConstants;

public class CongratsActivity extends AppCompatActivity implements RewardedVideoAdListener {

    TextView eCoins, current_coins, movie;
    /**
     * coinsInt is the stored coin total, raised on each reward; earnedCoins is this level's score
     * from the intent.
     */
    int coinsInt, earnedCoins;
    SharedPreferences pref;
    Button adButton;
    LinearLayout ll_info;
    private RewardedVideoAd mRewardedVideoAd;
    /**
     * Set only in onRewarded and never cleared, so after the first reward every ad close starts a
     * new level.
     */
    boolean watchedFullAd = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Emoji support is set up before the layout is inflated, so the star and face characters
        // in the texts can be drawn with the downloaded emoji font.
        FontRequest fontRequest = new FontRequest( "com.google.android.gms.fonts", "com.google.android.gms", "Noto Color Emoji Compat", R.array.com_google_android_gms_fonts_certs);
        EmojiCompat.Config config = new FontRequestEmojiCompatConfig(this, fontRequest);
        EmojiCompat.init(config);
        setContentView(R.layout.activity_congrats);
        eCoins = findViewById(R.id.tv_earned_coins);
        current_coins = findViewById(R.id.tv_current_coins);
        movie = findViewById(R.id.tv_correct_movie);
        adButton = findViewById(R.id.bt_ad_and_next);
        ll_info = findViewById(R.id.ll_ensure_internet);
        pref = getApplicationContext().getSharedPreferences(GameConstants.SHARED_PREF_NAME, MODE_PRIVATE);
        // Falls back to 0 when the extra is absent.
        earnedCoins = getIntent().getIntExtra(GameConstants.SCORE_KEY, 0);
        coinsInt = pref.getInt(GameConstants.CURRENT_COINS_KEY, 0);

        Bundle bundle = getIntent().getExtras();
        // getExtras gives null when the intent carries no extras; then the movie label keeps its
        // layout text.
        if (bundle != null) {
            movie.setText("Movie : " + bundle.get(GameConstants.MOVIE_KEY));
        }
        eCoins.setText(" You earned " + earnedCoins + " ⭐ ");
        Animation animation = AnimationUtils.loadAnimation(this, android.R.anim.slide_in_left);
        eCoins.startAnimation(animation);
        // The start value assumes the stored total already includes this level's coins: stored 120
        // and earned 20 counts 100 up to 120.
        animateTextView(coinsInt - earnedCoins, coinsInt, current_coins);

        //initialise ads
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        // The listener is set before the first load so the load callback reaches this activity.
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();


        // inflate custom toast
        View toastView = getLayoutInflater().inflate(R.layout.layout_confetti_toast, findViewById(R.id.rl_toast));
        Toast toast = new Toast(this);
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(toastView);
        toast.show();
    }


    /**
     * Opens the game screen on top of this one without finishing it; the View parameter fits a
     * click handler.
     */
    public void startNextLevel(View v) {
        Intent i = new Intent(CongratsActivity.this, GameActivity.class);
        startActivity(i);
    }

    @Override
    protected void onDestroy() {
        // The ad keeps this activity as its listener until it is destroyed.
        mRewardedVideoAd.destroy(this);
        super.onDestroy();
    }


    /* --------------------------------------------------------------------------------- */
    // ALL THE INTERFACE METHODS OF ADMOB
    /* --------------------------------------------------------------------------------- */


    @Override
    public void onRewardedVideoAdLoaded() {
        // A ready ad hides the connection notice and turns the button into the ad prompt.
        ll_info.setVisibility(View.GONE);
        adButton.setText("Watch an Ad");

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Loading again right away keeps an ad ready for the next watchAd call.
        loadRewardedVideoAd();
        if (watchedFullAd) {
            Intent i = new Intent(CongratsActivity.this, GameActivity.class);
            startActivity(i);
        }
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        Toast.makeText(this, "😎 NICE! You earned " + rewardItem.getAmount() + " ⭐", Toast.LENGTH_SHORT).show();
        watchedFullAd = true;
        // The in-memory total and the saved value move together; apply writes the preference
        // without blocking.
        coinsInt += rewardItem.getAmount();
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(GameConstants.CURRENT_COINS_KEY, coinsInt);
        editor.apply();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

    }

    @Override
    public void onRewardedVideoCompleted() {

    }


    /* --------------------------------------------------------------------------------- */
    // OTHERS
    /* --------------------------------------------------------------------------------- */


    private void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd(GameConstants.AD_UNIT_ID,
                new AdRequest.Builder().build());
    }

    /**
     * Counts the text from initialValue to finalValue over 500 ms, writing each animated integer;
     * a larger start value counts down instead.
     */
    public void animateTextView(int initialValue, int finalValue, final TextView textview) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(initialValue, finalValue);
        valueAnimator.setDuration(500);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                textview.setText(animation.getAnimatedValue().toString());
            }
        });
        valueAnimator.start();
    }

    public void watchAd(View v) {
        // When no ad is ready yet, a new load is requested and a notice is shown instead of
        // failing.
        if (mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.show();
        } else {
            Toast.makeText(this, "Trying to load ads…", Toast.LENGTH_SHORT).show();
            loadRewardedVideoAd();
        }
    }

    /**
     * Requests a fresh ad without showing one, with the same notice as watchAd.
     */
    public void loadAds(View view) {
        Toast.makeText(this, "Trying to load ads…", Toast.LENGTH_SHORT).show();
        loadRewardedVideoAd();
    }
}
