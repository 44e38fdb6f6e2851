/*
 * Wraps one private SharedPreferences file, named by XPLAYER_PRE, behind a single shared instance.
 * getInstance creates that instance and keeps the first non-null Context it receives. Each other
 * method opens the file through that Context, so getInstance must have run with a non-null Context
 * before any read or write. The named getters and setters map fixed keys to int or String values,
 * while the generic put and get methods let callers use any key in the same file.
 */
package com.evriza.mp3player.management;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferenceManager {

    /**
     * Public and static; this is the one shared instance that getInstance fills lazily.
     */
    public static SharedPreferenceManager instance = null;
    private Context context;
    private static final String XPLAYER_PRE = "IMUSIC_TUBE_PRE";
    private static final String IMUSIC_TUBE_NEED_UPDATE = "IMUSIC_TUBE_NEED_UPDATE";
    private static final String IMUSIC_TUBE_INSTALL = "IMUSIC_TUBE_INSTALL";
    private static final String IMUSIC_TUBE_VERIFY_INSTALL = "IMUSIC_TUBE_VERIFY_INSTALL";
    private static final String IMUSIC_TUBE_LAST_PLAY = "IMUSIC_TUBE_LAST_PLAY";
    private static final String IMUSIC_TUBE_QUERY_SERVER = "IMUSIC_TUBE_QUERY_SERVER";

    /**
     * A later call with a different Context does not replace the stored one. A first call with
     * null leaves context null, and the next call with a non-null Context fills it.
     */
    public static SharedPreferenceManager getInstance(Context context) {
        if (instance == null) {
            instance = new SharedPreferenceManager();
        }
        if (instance.context == null) {
            instance.context = context;
        }
        return instance;
    }

    /**
     * Stored under the IMUSIC_TUBE_NEED_UPDATE key; reading it before any write returns 0.
     */
    public void setLastDateUpdate(int lastDateUpdate) {
        putIntValue(IMUSIC_TUBE_NEED_UPDATE, lastDateUpdate);
    }

    public int getLastDateUpdate() {
        return getIntValue(IMUSIC_TUBE_NEED_UPDATE);
    }

    public void setDateInstallApp(int dateInstallApp) {
        putIntValue(IMUSIC_TUBE_INSTALL, dateInstallApp);
    }

    public int getDateInstallApp() {
        return getIntValue(IMUSIC_TUBE_INSTALL);
    }

    public void setDateVerifyInstallApp(int verifyInstallApp) {
        putIntValue(IMUSIC_TUBE_VERIFY_INSTALL, verifyInstallApp);
    }

    public int getDateVerifyInstallApp() {
        return getIntValue(IMUSIC_TUBE_VERIFY_INSTALL);
    }

    public void setDateLastPlay(int lastPlayDate) {
        putIntValue(IMUSIC_TUBE_LAST_PLAY, lastPlayDate);
    }

    public int getDateLastPlay() {
        return getIntValue(IMUSIC_TUBE_LAST_PLAY);
    }

    /**
     * An unset query server reads back as an empty string, not null.
     */
    public void setQueryServer(String queryServer) {
        putStringValue(IMUSIC_TUBE_QUERY_SERVER, queryServer);
    }

    public String getQueryServer() {
        return getStringValue(IMUSIC_TUBE_QUERY_SERVER);
    }

    public void clearAllData() {
        // Removes every key in the file, including keys written through the generic put methods.
        SharedPreferences pref = context.getSharedPreferences(XPLAYER_PRE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.clear();
        editor.commit();
    }

    /**
     * Each put opens the file, writes one key and calls commit, which writes to disk synchronously
     * before it returns.
     */
    public void putLongValue(String key, long value) {
        SharedPreferences pref = context.getSharedPreferences(XPLAYER_PRE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    /**
     * A missing key reads as 0. A key stored with another type makes the SharedPreferences getter
     * throw ClassCastException, which this getter and the int, string and float getters do not
     * catch.
     */
    public long getLongValue(String key) {
        SharedPreferences pref = context.getSharedPreferences(XPLAYER_PRE, Context.MODE_PRIVATE);
        return pref.getLong(key, 0);
    }

    public void putIntValue(String key, int value) {
        SharedPreferences pref = context.getSharedPreferences(XPLAYER_PRE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public int getIntValue(String key) {
        SharedPreferences pref = context.getSharedPreferences(XPLAYER_PRE, Context.MODE_PRIVATE);
        return pref.getInt(key, 0);
    }

    public void putStringValue(String key, String value) {
        SharedPreferences pref = context.getSharedPreferences(XPLAYER_PRE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public String getStringValue(String key) {
        SharedPreferences pref = context.getSharedPreferences(XPLAYER_PRE, Context.MODE_PRIVATE);
        return pref.getString(key, "");
    }

    /**
     * Only this overload lets the caller choose the fallback; getStringValue(key) uses "".
     */
    public String getStringValue(String key, String defaultValue) {
        SharedPreferences pref = context.getSharedPreferences(XPLAYER_PRE, Context.MODE_PRIVATE);
        return pref.getString(key, defaultValue);
    }

    public void putBooleanValue(String key, Boolean value) {
        SharedPreferences pref = context.getSharedPreferences(XPLAYER_PRE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * Unlike the other getters, this one catches any exception, such as a null context or a
     * non-boolean stored value, and returns false.
     */
    public boolean getBooleanValue(String key) {
        boolean temp = false;
        try {
            SharedPreferences pref = context.getSharedPreferences(XPLAYER_PRE, Context.MODE_PRIVATE);
            temp = pref.getBoolean(key, false);
        } catch (Exception e) {
        }

        return temp;
    }

    /**
     * Works like getBooleanValue but defaults to true, so an unset or unreadable key reads as true
     * and only a stored false reads as false.
     */
    public boolean getBooleanValueTrue(String key) {
        boolean temp = true;
        try {
            SharedPreferences pref = context.getSharedPreferences(XPLAYER_PRE, Context.MODE_PRIVATE);
            temp = pref.getBoolean(key, true);
        } catch (Exception e) {
        }
        return temp;
    }
	
	public void putFloatValue(String key, float value) {
        SharedPreferences pref = context.getSharedPreferences(XPLAYER_PRE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putFloat(key, value);
        editor.commit();
    }

    /**
     * A missing key reads as 0.0f.
     */
    public float getFloatValue(String key) {
        SharedPreferences pref = context.getSharedPreferences(XPLAYER_PRE, Context.MODE_PRIVATE);
        return pref.getFloat(key, 0.0f);
    }

}
