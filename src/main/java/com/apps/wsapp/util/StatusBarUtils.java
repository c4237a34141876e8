/*
 * Switches an activity's status bar to dark icons by adding a flag to the window's system UI
 * visibility.
 */
package com.apps.wsapp.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * 状态栏工具
 */
public class StatusBarUtils {
    // 浅色状态栏上使用深色图标(API 23起)
    public static void StatusBarLightMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            // ORing keeps the flags already set. Below API 23 nothing changes.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
