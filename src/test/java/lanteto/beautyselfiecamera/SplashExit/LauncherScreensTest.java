/*
 * Drives the launcher screens under Robolectric: the application class, Splash2Activity's start
 * button and popup menu, and the back path through ThankYouActivity. Each step takes the intent
 * the previous activity started from its shadow and builds the target activity from that intent,
 * so screens are checked in navigation order without a real launch.
 */
package lanteto.beautyselfiecamera.SplashExit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupMenu;

import com.obrinex.CatFaceApplication;
import com.obrinex.catface.AppContext;

import lanteto.beautyselfiecamera.R;
import lanteto.beautyselfiecamera.accessories.accessories.Act_Option;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

@RunWith(RobolectricTestRunner.class)
public class LauncherScreensTest {

    /**
     * setup takes the splash through create, start and resume, so its views are inflated before
     * the tests look them up.
     */
    private Splash2Activity splash() {
        return Robolectric.buildActivity(Splash2Activity.class).setup().get();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so successive calls walk through the
     * starts in order and return null once none are left.
     */
    private Intent next(android.app.Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startRunsTheApplicationAndShowsTheSplash() {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric builds the application class named in the manifest, and AppContext.get must
        // return that same instance.
        assertTrue(app instanceof CatFaceApplication);
        assertEquals(app, AppContext.get());
        Splash2Activity splash = splash();
        assertNotNull(splash.findViewById(R.id.start));
        assertNotNull(splash.findViewById(R.id.moreapp));
        assertNotNull(splash.findViewById(R.id.native_container));
    }

    @Test
    public void startOpensTheMainMenu() {
        Splash2Activity splash = splash();
        // Start opens Act_Option. That menu is then built from the returned intent to check that
        // its five entries exist.
        splash.findViewById(R.id.start).performClick();
        Intent intent = next(splash);
        assertEquals(Act_Option.class.getName(), intent.getComponent().getClassName());
        Act_Option menu = Robolectric.buildActivity(Act_Option.class, intent).setup().get();
        for (int id : new int[]{R.id.camm, R.id.catface, R.id.face_edit, R.id.beauty, R.id.creation}) {
            assertNotNull(menu.findViewById(id));
        }
    }

    @Test
    public void moreMenuOpensThePrivacyPageAndSharesTheApp() {
        Splash2Activity splash = splash();
        splash.findViewById(R.id.moreapp).performClick();
        // The more button shows a PopupMenu. Its items are passed straight to onMenuItemClick,
        // which must return true to show it handled them.
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        assertTrue(splash.onMenuItemClick(popup.getMenu().findItem(R.id.privacy_item)));
        Intent web = next(splash);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        WebActivity page = Robolectric.buildActivity(WebActivity.class, web).setup().get();
        // WebActivity puts its WebView as the first child of the content view, and the privacy
        // link is what it loads.
        WebView webView = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(Glob.privacy_link, shadowOf(webView).getLastLoadedUrl());

        assertTrue(splash.onMenuItemClick(popup.getMenu().findItem(R.id.share_item)));
        Intent chooser = next(splash);
        // Sharing wraps the real intent in a chooser. The inner intent's text is the app name, "
        // Created By :" and the app link, joined without extra spaces.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Glob.app_name + " Created By :" + Glob.app_link, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backOnTheSplashOpensThankYouWhoseExitEndsTheApp() {
        Splash2Activity splash = splash();
        splash.onBackPressed();
        // Back on the splash does not finish it; it starts ThankYouActivity instead.
        assertFalse(splash.isFinishing());
        Intent intent = next(splash);
        assertEquals(ThankYouActivity.class.getName(), intent.getComponent().getClassName());
        ThankYouActivity thanks = Robolectric.buildActivity(ThankYouActivity.class, intent).setup().get();
        // On the thank-you screen back does nothing final; only the exit button finishes the
        // activity.
        thanks.onBackPressed();
        assertFalse(thanks.isFinishing());
        thanks.findViewById(R.id.exitapp).performClick();
        assertTrue(thanks.isFinishing());
    }
}
