/*
 * Static helpers over one private preferences file, fetched again on every call; a missing key
 * reads as an empty string or as 0.
 */
package com.belravia.armoney.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.belravia.armoney.Cash4Earn;

public class SharedPrefs {

    private static SharedPreferences prefs() {
        return Cash4Earn.getContext().getSharedPreferences("Cash4Earn", Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        return prefs().getString(key, "");
    }

    public static int getInteger(String key) {
        return prefs().getInt(key, 0);
    }

    public static void putInteger(String key, int value) {
        // apply writes to disk in the background, but the new value can be read back at once.
        prefs().edit().putInt(key, value).apply();
    }

    public static void removeKey(String key) {
        prefs().edit().remove(key).apply();
    }

    public static void setPoints(int points) {
        putInteger("Points", points);
    }
}
