package easy.game.fun.hollywood;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Screen explaining the rules; GameActivity shows the same layout in a dialog.
 */
public class HowToPlayActivity extends AppCompatActivity {

    /**
     * Editing activity_how_to_play also changes the rules dialog that GameActivity shows.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_how_to_play);
    }
}
