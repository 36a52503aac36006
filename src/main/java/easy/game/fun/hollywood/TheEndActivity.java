package easy.game.fun.hollywood;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Screen shown once every movie in the list is solved.
 */
public class TheEndActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout root's second child must hold the "solved every movie title" text, which
        // CongratsActivityTest reads by position.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_the_end);
    }
}
