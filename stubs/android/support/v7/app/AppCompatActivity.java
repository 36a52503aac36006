// Stand-in for the support library's AppCompatActivity (its 28.0.0 .aar cannot load here): a plain Activity.
package android.support.v7.app;

import android.app.Activity;

/**
 * No theme check; the library throws without Theme.AppCompat.
 */
public class AppCompatActivity extends Activity {
}
