/*
 * Holds a debug switch and the signed-in uid and token as mutable statics.
 */
package com.apps.wsapp.util;

/**
 * 全局常量与登录状态
 */
public class Constant {
    // 非调试模式下，uid和token从SharedPreferences读取
    public static final boolean IS_DEBUG = false;
    public static String uid = "";
    public static String token = "";
}
