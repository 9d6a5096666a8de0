/*
 * Runs the app from its launcher as a manual tool. It starts the local test server, saves start-up
 * preferences and a device position from system properties, opens the splash screen and follows
 * each screen it starts. Each entry of the steps property then clicks or types into a view on the
 * current screen, waits for server answers, and follows again. The final screen's visible texts
 * are printed depth-first, and its view tree is drawn to a PNG in target/.
 */
package com.rentalix.customer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.rentalix.customer.Activities.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start (README): the stand-in server, then the launcher under Robolectric. Prints the texts
 * of the screen it lands on and saves a picture of it in target/. -Dsteps="id[=text],…" clicks a
 * view (or types text into it) by its id name, screen after screen; -Dprefs="key=value,…" are
 * saved values to start with (a saved session); -Dlocation="lat,lng" is where the device is.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        TestSupport.server();
        // Each key=value entry is split at its first '=', so a value may itself hold '='; the key
        // is trimmed but the value is not, and entries without '=' are skipped.
        for (String pref : System.getProperty("prefs", "").split(",")) {
            if (pref.contains("=")) TestSupport.prefs().setStringValue(pref.split("=", 2)[0].trim(), pref.split("=", 2)[1]);
        }
        String[] location = System.getProperty("location", "").split(",");
        // Only exactly two parts set a position; otherwise the device has no known location.
        if (location.length == 2) TestSupport.locate(Double.parseDouble(location[0]), Double.parseDouble(location[1]));
        Activity screen = follow(Robolectric.buildActivity(SplashScreenActivity.class).setup().get());
        String steps = System.getProperty("steps", "");
        for (String step : steps.isEmpty() ? new String[0] : steps.split(",")) {
            String[] idAndText = step.split("=", 2);
            // The id is resolved by its resource name within the app's package.
            View view = screen.findViewById(screen.getResources().getIdentifier(idAndText[0].trim(), "id", screen.getPackageName()));
            // A step with text types into the view, which must then be an EditText; a step without
            // text clicks the view.
            if (idAndText.length == 2) ((EditText) view).setText(idAndText[1]);
            else view.performClick();
            TestSupport.idleUntil(() -> true);
            // Half a second of real time lets server answers arrive before the looper runs them.
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idle();
            // Any screen the step started becomes the one the next step acts on.
            screen = follow(screen);
        }
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        printTexts(screen.getWindow().getDecorView());
        View root = screen.getWindow().getDecorView();
        // A view that was never laid out has zero size, and a bitmap needs at least 1×1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + png.getAbsolutePath());
    }

    /** Opens each screen the current one starts, as the platform would. */
    private static Activity follow(Activity screen) throws Exception {
        Intent next;
        // Stops when no started intent is left, or at the first one with no component.
        while ((next = shadowOf(screen).getNextStartedActivity()) != null && next.getComponent() != null) {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(type, next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
        }
        return screen;
    }

    private static void printTexts(View view) {
        // Hidden views and all their children are skipped.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty text falls back to the hint, so empty fields still print what they ask for.
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) System.out.println("  " + shown);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
