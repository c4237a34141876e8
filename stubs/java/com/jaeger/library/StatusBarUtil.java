/*
 * Stand-in for com.jaeger.statusbarutil:library, which no registry here serves: a small working
 * replacement with only the members that the app calls. It colours the window's status bar.
 */
package com.jaeger.library;

import android.app.Activity;
import android.graphics.Color;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtil {
    public static void setColor(Activity activity, int color) {
        setColor(activity, color, 0);
    }

    // alpha (0-255) darkens the colour: 0 keeps it, 255 makes it black.
    public static void setColor(Activity activity, int color, int alpha) {
        float keep = 1 - alpha / 255f;
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.rgb((int) (Color.red(color) * keep),
                (int) (Color.green(color) * keep), (int) (Color.blue(color) * keep)));
    }
}
