package asia.diningcity.dcapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric as the launcher would and prints what it shows.
 * Run it with {@code mvn -q test -Dtest=Launch}; its name keeps it out of a plain {@code mvn test}.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() {
        Activity activity = MainActivityTest.launch();

        WebView webView = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        View overlay = activity.getWindow().getDecorView().findViewWithTag("statusBarOverlay");
        System.out.println("activity: " + activity.getClass().getName());
        System.out.println("page:     " + shadowOf(webView).getLastLoadedUrl());
        System.out.printf("overlay:  #%08X, %d px tall%n",
            ((ColorDrawable) overlay.getBackground()).getColor(), overlay.getLayoutParams().height);
    }
}
