/*
 * Home screen with buttons to start the game, show instructions or open this app's store listing.
 * Starting play hides the buttons behind a spinner, sets up saved progress on a first run, then
 * launches GameActivity. The start, restart and resume callbacks all bring the buttons back, so
 * returning here does not leave the spinner showing. Progress is kept in private shared
 * preferences under keys from GameConstants.
 */
package easy.game.fun.hollywood;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.MobileAds;

import easy.game.fun.custom.GameConstants;

public class HomeActivity extends AppCompatActivity {

    RelativeLayout buttonsLayout;
    ProgressBar loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        buttonsLayout = findViewById(R.id.rl_buttons);
        loading = findViewById(R.id.pb_loading);
        // Multiplying the indeterminate drawable by black tints the spinner black.
        loading.getIndeterminateDrawable().setColorFilter(Color.BLACK, PorterDuff.Mode.MULTIPLY);
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        resetViews();
    }
    public void startPlaying(View view)
    {
        // The buttons stay hidden and the spinner shown until a lifecycle callback calls
        // resetViews.
        buttonsLayout.setVisibility(View.INVISIBLE);
        loading.setVisibility(View.VISIBLE);
        SharedPreferences mPrefs = getApplicationContext().getSharedPreferences(GameConstants.SHARED_PREF_NAME, MODE_PRIVATE);
        int currentLevel = mPrefs.getInt(GameConstants.CURRENT_LEVEL_KEY,0);
        // A stored level of 0, which is also the default when no level was saved, marks a first
        // run: coins are reset to 0 and the level is set to 1, so later calls skip this block and
        // keep progress.
        if(currentLevel == 0)
        {
            SharedPreferences.Editor editor = mPrefs.edit();
            editor.putInt(GameConstants.CURRENT_COINS_KEY,0);
            editor.putInt(GameConstants.CURRENT_LEVEL_KEY,1);
            // apply writes to disk in the background, but the new values are visible in memory at
            // once.
            editor.apply();
        }
        startActivity(new Intent(this,GameActivity.class));
    }

    /**
     * Each of onStart, onRestart and onResume calls resetViews, so any route back to this screen
     * shows the buttons again.
     */
    protected void onResume()
    {
        super.onResume();
        resetViews();
    }
    protected void onRestart()
    {
        super.onRestart();
        resetViews();
    }
    protected void onStart()
    {
        super.onStart();
        resetViews();
    }
    private void resetViews()
    {
        buttonsLayout.setVisibility(View.VISIBLE);
        loading.setVisibility(View.GONE);
    }
    public void showHowTo(View view)
    {
        startActivity(new Intent(this,HowToPlayActivity.class));
    }
    public void directToPS(View view)
    {
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // Open the store page in a separate task that is not kept in the history.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }
}
