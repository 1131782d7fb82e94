/*
 * Reads and writes single boolean, string, int and string-set values in one private
 * SharedPreferences file that every method shares. Each method first checks its arguments. With a
 * null context or an empty key it only logs, and a getter returns a fallback value. Setters use
 * apply(), so later getters see the change at once, while the disk write happens in the background
 * and no result is reported.
 */
package com.meldebex.games.QTDL.SDK;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Set;

public class PreferencesStorageUtil {
    /**
     * All the methods use this one file name, so keys of different types share one namespace.
     */
    private static final String PREFERENCES_NAME = "com_games_Tank_android";
    private static final String TAG = "PreferencesStorageUtil";

    public static void setBoolValue(Context context, String key, boolean value)
    {
        // A null key throws NullPointerException from isEmpty() unless context is null; an empty
        // key is skipped with a log line and nothing is written.
        if(context == null || key.isEmpty())
        {
            Log.i(TAG, "setBoolValue, context is null or key is null : [key] = " + key);
        }
        else
        {
            SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean(key, value);
            editor.apply();
        }
    }

    public static boolean getBoolValue(Context context, String key)
    {
        if(context == null || key.isEmpty())
        {
            Log.i(TAG, "setBoolValue, context is null or key is null : [key] = " + key);
        }
        else
        {
            SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
            // Returns false both for a missing key and for invalid arguments, so a caller cannot
            // tell the two cases apart.
            return pref.getBoolean(key, false);
        }

        return false;
    }

    public static void setStringValue(Context context, String key, String value)
    {
        if(context == null || key.isEmpty())
        {
            Log.i(TAG, "setBoolValue, context is null or key is null : [key] = " + key);
        } else {
            SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putString(key, value);
            editor.apply();
        }
    }

    public static String getStringValue(Context context, String key)
    {
        if(context == null || key.isEmpty())
        {
            Log.i(TAG, "setBoolValue, context is null or key is null : [key] = " + key);
        }
        else
        {
            SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
            // A missing key and invalid arguments both return the empty string.
            return pref.getString(key, "");
        }

        return "";
    }

    public static void setIntValue(Context context, String key, int value)
    {
        if(context == null || key.isEmpty())
        {
            Log.i(TAG, "setBoolValue, context is null or key is null : [key] = " + key);
        }
        else
        {
            SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putInt(key, value);
            editor.apply();
        }
    }

    public static int getIntValue(Context context, String key)
    {
        if(context == null || key.isEmpty())
        {
            Log.i(TAG, "setBoolValue, context is null or key is null : [key] = " + key);
        }
        else
        {
            SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
            // A missing key gives -1, while invalid arguments fall through to the 0 below, so the
            // two cases give different results.
            return pref.getInt(key, -1);
        }

        return 0;
    }

    public static void setStringMapValue(Context context, String key, Set<String> value)
    {
        if(context == null || key.isEmpty())
        {
            Log.i(TAG, "setBoolValue, context is null or key is null : [key] = " + key);
        }
        else
        {
            SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putStringSet(key, value);
            editor.apply();
        }
    }

    public static Set<String> getStringMapValue(Context context, String key)
    {
        if(context == null || key.isEmpty())
        {
            Log.i(TAG, "setBoolValue, context is null or key is null : [key] = " + key);
        }
        else
        {
            SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
            // Returns null both for a missing key and for invalid arguments, so callers must
            // null-check before using the set.
            return pref.getStringSet(key, null);
        }

        return null;
    }
}
