/*
 * Stores and reads int, String and Boolean values in one private SharedPreferences file, reopened
 * from the given Activity on every call. The exported key constants name the stored values. Each
 * key must be read with the same type it was written with, because SharedPreferences throws
 * ClassCastException on a type mismatch. Every setter commits before returning.
 */
package com.welrimex.basketbalo2014.business.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class SharedPref {

    /**
     * All six methods use this file name, so renaming it leaves previously stored values
     * unreachable.
     */
    private static final String SHARED_PREF_NAME = "BASKETBALO_SHARED_PREF";

    public final static String LEAGUE_END = "BASKETBALO_LEAGUE_END";
    public final static String GAME_ID = "BASKETBALO_GAME_ID";
    public final static String CURRENT_MATCH_DAY = "BASKETBALO_CURRENT_MATCH_DAY";

    public static void setInt(Activity activity, String name, int value){
        SharedPreferences sharedPref = activity.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt(name, value);
        // commit() writes synchronously on the calling thread before the method returns, and its
        // boolean success result is not checked.
        editor.commit();
    }

    /**
     * defaultValue is returned only when the key has never been set in this file.
     */
    public static int getInt(Activity activity, String name, int defaultValue){
        SharedPreferences sharedPref = activity.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);

        return sharedPref.getInt(name, defaultValue);
    }

    public static void setString(Activity activity, String name, String value){
        SharedPreferences sharedPref = activity.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(name, value);
        editor.commit();
    }

    public static String getString(Activity activity, String name, String defaultValue){
        SharedPreferences sharedPref = activity.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);

        return sharedPref.getString(name, defaultValue);
    }

    /**
     * putBoolean takes a primitive, so a null value throws NullPointerException on unboxing. The
     * same applies to a null defaultValue in getBoolean.
     */
    public static void setBoolean(Activity activity, String name, Boolean value){
        SharedPreferences sharedPref = activity.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean(name, value);
        editor.commit();
    }

    public static Boolean getBoolean(Activity activity, String name, Boolean defaultValue){
        SharedPreferences sharedPref = activity.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);

        return sharedPref.getBoolean(name, defaultValue);
    }
}
