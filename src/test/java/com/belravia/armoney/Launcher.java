/*
 * Runs one activity for a fixed time and dumps it. The screen property names a class in the
 * activities package and defaults to ColorQuizActivity; Class.forName throws for an unknown name.
 * Native graphics and the fixed 360 by 640 dp xhdpi qualifiers give the drawing a real size.
 */
package com.belravia.armoney;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The app's start under Robolectric, its host (no test): starts -Dscreen, prints its texts, saves its PNG. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launcher {

    @Test
    public void start() throws Exception {
        TestApi.start();
        String screen = System.getProperty("screen", "ColorQuizActivity");
        Activity activity = Robolectric.buildActivity(Class.forName("com.belravia.armoney.activities." + screen)
                .asSubclass(Activity.class)).setup().get();
        // 50 passes of 100 ms, about five seconds of real time, let replies from the server thread
        // arrive and their posted callbacks run.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(100);
            shadowOf(getMainLooper()).idle();
        }
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target folder must already exist; PNG ignores the quality of 100.
        try (FileOutputStream out = new FileOutputStream("target/" + screen + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved target/" + screen + ".png");
    }

    private static void printTexts(View view) {
        // An invisible or gone view hides its whole subtree, so none of its children are printed.
        if (view.getVisibility() != View.VISIBLE) {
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
