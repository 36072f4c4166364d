/*
 * Tests that launching the app from its launch intent shows the bundled page in a
 * JavaScript-enabled WebView, and that a black view tagged "statusBarOverlay" sits on the decor
 * view above the content, with a height that follows the window insets. Each test starts the
 * activity through launch(), then inspects the decor view. heightAfter pushes insets through the
 * decor view and reads back the overlay's layout height. overlayCount checks that the overlay is
 * not duplicated.
 */
package asia.diningcity.dcapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Insets;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.DisplayCutout;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.webkit.WebView;

import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String PAGE = "file:///android_asset/public/index.html";

    /** Starts the app from its launch intent, as the launcher would. */
    static MainActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("no launch intent for " + app.getPackageName(), intent);
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Drains the main looper so work posted during setup has run before any assertion reads
        // the views.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static ViewGroup decor(MainActivity activity) {
        return (ViewGroup) activity.getWindow().getDecorView();
    }

    private static int overlayCount(ViewGroup decor) {
        int count = 0;
        for (int i = 0; i < decor.getChildCount(); i++) {
            // Checks only the decor view's direct children; findViewWithTag returns the first
            // match, so it could not reveal a second overlay.
            if ("statusBarOverlay".equals(decor.getChildAt(i).getTag())) count++;
        }
        return count;
    }

    private static int heightAfter(View decor, View overlay, WindowInsets insets) {
        // The insets go through the decor view's own dispatch, so the overlay's height reflects
        // whatever listener the activity attached there.
        decor.dispatchApplyWindowInsets(insets);
        return overlay.getLayoutParams().height;
    }

    @Test
    public void launchShowsBundledPageInWebView() throws Exception {
        MainActivity activity = launch();
        View content = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(content instanceof WebView);
        assertTrue(((WebView) content).getSettings().getJavaScriptEnabled());
        assertEquals(PAGE, shadowOf((WebView) content).getLastLoadedUrl());
        // read() returns -1 on an empty stream, so this proves the asset exists and has content.
        try (InputStream page = activity.getAssets().open("public/index.html")) {
            assertTrue(page.read() >= 0);
        }
    }

    @Test
    public void overlayIsBlackAboveContentAndFollowsInsets() {
        MainActivity activity = launch();
        ViewGroup decor = decor(activity);
        View overlay = decor.findViewWithTag("statusBarOverlay");
        assertSame(decor, overlay.getParent());
        assertEquals(Color.BLACK, ((ColorDrawable) overlay.getBackground()).getColor());
        View content = activity.findViewById(android.R.id.content);
        assertTrue(overlay.getZ() > content.getZ());

        WindowInsets statusBar = new WindowInsets.Builder()
            .setInsets(WindowInsets.Type.statusBars(), Insets.of(0, 60, 0, 0)).build();
        assertEquals(60, heightAfter(decor, overlay, statusBar));
        // After idling, sending the same 60 px insets again must not request a new layout when the
        // height has not changed.
        shadowOf(Looper.getMainLooper()).idle();
        heightAfter(decor, overlay, statusBar);
        assertFalse("same height laid out again", overlay.isLayoutRequested());

        WindowInsets cutout = new WindowInsets.Builder()
            .setInsets(WindowInsets.Type.statusBars(), Insets.of(0, 60, 0, 0))
            .setDisplayCutout(new DisplayCutout(Insets.of(0, 90, 0, 0), null, null, null, null))
            .build();
        // With a 60 px status bar and a 90 px top cutout, the overlay is expected to take the
        // larger value, 90.
        assertEquals(90, heightAfter(decor, overlay, cutout));

        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int systemHeight = activity.getResources().getDimensionPixelSize(id);
        assertTrue(systemHeight > 0);
        // With no insets at all, the expected height is the platform's status_bar_height
        // dimension, which must be positive.
        assertEquals(systemHeight, heightAfter(decor, overlay, new WindowInsets.Builder().build()));
    }

    @Test
    public void onCreateAgainReusesOverlay() {
        MainActivity activity = launch();
        View overlay = decor(activity).findViewWithTag("statusBarOverlay");
        // Running onCreate a second time must leave exactly one overlay, and it must be the same
        // view instance as before.
        activity.onCreate(null);
        assertEquals(1, overlayCount(decor(activity)));
        assertSame(overlay, decor(activity).findViewWithTag("statusBarOverlay"));
    }
}
