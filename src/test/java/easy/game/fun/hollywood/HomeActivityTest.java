package easy.game.fun.hollywood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.view.View;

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
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull(launch);
        ResolveInfo info = context.getPackageManager().resolveActivity(launch, 0);
        assertEquals(HomeActivity.class.getName(), info.activityInfo.name);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, launch).setup().get();
        assertEquals(View.VISIBLE, home.findViewById(R.id.rl_buttons).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.pb_loading).getVisibility());

        home.findViewById(R.id.bt_play).performClick();
        SharedPreferences pref = context.getSharedPreferences("HOLLYWOOD", Context.MODE_PRIVATE);
        assertEquals(1, pref.getInt("CURRENT_LEVEL", 0));
        assertEquals(0, pref.getInt("CURRENT_COINS", -1));
        assertEquals(GameActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        pref.edit().putInt("CURRENT_LEVEL", 7).putInt("CURRENT_COINS", 120).commit();
        home.findViewById(R.id.bt_play).performClick();
        assertEquals(7, pref.getInt("CURRENT_LEVEL", 0));
        assertEquals(120, pref.getInt("CURRENT_COINS", 0));
        assertEquals(View.INVISIBLE, home.findViewById(R.id.rl_buttons).getVisibility());
    }
}
