/*
 * Paints a black strip behind the status bar. On Android 15 and later it adds a tagged,
 * zero-height view to the decor view and resizes it from the window insets each time they are
 * applied. On older versions it sets the window's status bar color instead.
 */
package asia.diningcity.dcapp;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {
    private static final String TAG_OVERLAY = "statusBarOverlay";
    private View statusBarOverlay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewGroup decor = (ViewGroup) getWindow().getDecorView();
            // Looking the overlay up by tag first avoids adding a second one if a view with this
            // tag is already attached.
            statusBarOverlay = decor.findViewWithTag(TAG_OVERLAY);
            if (statusBarOverlay == null) {
                statusBarOverlay = new View(this);
                statusBarOverlay.setTag(TAG_OVERLAY);
                statusBarOverlay.setBackgroundColor(Color.parseColor("#000000"));
                statusBarOverlay.setFitsSystemWindows(false);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, 0, Gravity.TOP);
                statusBarOverlay.setLayoutParams(params);
                // The large translationZ keeps the strip drawn above the decor view's other
                // children.
                statusBarOverlay.setTranslationZ(1000f);
                decor.addView(statusBarOverlay);
            }
            decor.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
                @Override
                public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                    // The height is the larger of the status bar inset and the cutout's safe top
                    // inset, so a 63 px bar with an 80 px cutout gives 80.
                    int top = insets.getInsets(WindowInsets.Type.statusBars()).top;
                    if (insets.getDisplayCutout() != null) {
                        top = Math.max(top, insets.getDisplayCutout().getSafeInsetTop());
                    }
                    if (top == 0) {
                        // When the insets report zero, the platform status_bar_height dimension is
                        // used instead. An id of 0 means it was not found, and the height stays
                        // zero.
                        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
                        if (id > 0) top = getResources().getDimensionPixelSize(id);
                    }
                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) statusBarOverlay.getLayoutParams();
                    // Setting the layout params only on a change avoids a relayout on every
                    // dispatch.
                    if (lp.height != top) {
                        lp.height = top;
                        statusBarOverlay.setLayoutParams(lp);
                    }
                    // Setting a listener replaces the view's own inset handling, so the default is
                    // called here to keep it.
                    return v.onApplyWindowInsets(insets);
                }
            });
        } else {
            getWindow().setStatusBarColor(Color.parseColor("#000000"));
        }
    }
}
