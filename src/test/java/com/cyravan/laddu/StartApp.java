/*
 * A manual runner rather than a check: it starts the app on a fixed 411 x 891 dp xhdpi screen with
 * native graphics and lets it load. It then prints every visible text of the first screen and
 * renders the decor view into a PNG. Native graphics mode makes draw produce real pixels rather
 * than an empty bitmap.
 */
package com.cyravan.laddu;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyravan.laddu.Activity.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start (README): starts the stub server, launches the LAUNCHER activity, prints the visible
 * texts of the first screen and saves it as target/start.png. Not part of the default test run.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        System.out.println("stub server: " + server.baseUrl());
        MainActivity activity = startApp();
        // A fixed 1.5 s wait so the server's answers arrive and images render before the capture.
        idle(1500);
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        // The bitmap takes the decor view's laid-out size, set by the qualifiers in @Config; the
        // write fails if the target folder does not exist.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen saved: target/start.png");
    }

    /**
     * Walks the view tree depth first and prints non-empty texts in tree order; a hidden or
     * off-screen view is skipped together with all of its children.
     */
    private static void printTexts(View view) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new android.graphics.Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
