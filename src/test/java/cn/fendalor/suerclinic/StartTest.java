/*
 * Checks HomeActivity alone: which fragment fills ly_content for each tab, the two-press back
 * exit, loading a saved login from the "username" preferences into UserParm, and drawing the first
 * screen to target/home.png. shown is also used by MeTest and PostTest to find the current tab
 * fragment.
 */
package cn.fendalor.suerclinic;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;

import cn.fendalor.suerclinic.activity.HomeActivity;
import cn.fendalor.suerclinic.entity.UserParm;
import cn.fendalor.suerclinic.fragment.FollowFragment;
import cn.fendalor.suerclinic.fragment.InquiryFragment;
import cn.fendalor.suerclinic.fragment.LiveFragment;
import cn.fendalor.suerclinic.fragment.MeFragment;
import cn.fendalor.suerclinic.fragment.VedioFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppTest {

    static Fragment shown(HomeActivity home) {
        // Null until HomeActivity has put a fragment in ly_content, which is why callers wait for
        // it to be non-null.
        return home.getSupportFragmentManager().findFragmentById(R.id.ly_content);
    }

    @Test
    public void homeOpensOnTheFirstTabAndTwoBackPressesEndIt() {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        waitFor(() -> shown(home) != null);
        View root = home.getWindow().getDecorView();
        assertTrue(shown(home) instanceof InquiryFragment);
        assertTrue(root.findViewById(R.id.tv_inquiry).isSelected());
        assertEquals("问诊", ((TextView) root.findViewById(R.id.tv_inquiry)).getText().toString());
        // tabs and screens pair by index: clicking tabs[i] must show screens[i]. The order visits
        // every tab once and ends back on the first.
        int[] tabs = {R.id.tab2_ll, R.id.tab5_ll, R.id.tab3_ll, R.id.tab4_ll, R.id.tab1_ll};
        Class<?>[] screens = {LiveFragment.class, VedioFragment.class, FollowFragment.class, MeFragment.class,
                InquiryFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            click(root, tabs[i]);
            // Copied into a local so the lambda captures a variable that is effectively final.
            Class<?> screen = screens[i];
            waitFor(() -> screen.isInstance(shown(home)));
            settle();
        }

        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The first back press only shows the toast and must not finish the activity. The second
        // press finishes it.
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(home.isFinishing());
    }

    @Test
    public void aSavedLoginIsRestored() {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        app.getSharedPreferences("username", Context.MODE_PRIVATE).edit()
                .putString("name", "saved").putString("id", "42").putBoolean("isDoctor", true).commit();
        Robolectric.setupActivity(HomeActivity.class);
        assertEquals("saved", UserParm.name);
        assertEquals("42", UserParm.id);
        assertTrue(UserParm.isDoctor);
    }

    /** The README's start command: the first screen as a picture, target/home.png. */
    @Test
    public void picture() throws Exception {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        waitFor(() -> shown(home) != null);
        View root = home.getWindow().getDecorView();
        // Sized to the laid-out decor view; draw paints the whole view tree into it through the
        // Canvas.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        // The relative path resolves against the working directory. If target is missing, this
        // throws FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
