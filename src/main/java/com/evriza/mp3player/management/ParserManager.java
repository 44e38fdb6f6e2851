/*
 * Decrypts a server response and turns its "otherapps" JSON array into a list of MoreApp records,
 * one per array entry, each read from that entry's nested "app" object. Each field goes through
 * the static get*Value helpers, which catch errors and fall back to "", 0, 0.0 or false, so a
 * missing or null field never aborts an entry. The class holds no state; each method is static and
 * each parse call builds its own decryptor and list.
 */
package com.evriza.mp3player.management;

import com.evriza.mp3player.model.MoreApp;
import com.evriza.mp3player.utility.EncryptUtility;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ParserManager {

    public static final int SORT_BY_NAME = 1;
    public static final int SORT_BY_TIMESTAMP = 0;

    /**
     * Returns an empty list, never null, when decryption fails or the root has no "otherapps"
     * array. Entries are appended in array order as they are built.
     */
    public static ArrayList<MoreApp> parseGetMoreAppResponse(String response) {

        EncryptUtility encryptUtility = new EncryptUtility();

        String decryptedResponse = "";
        // Any decryption failure leaves decryptedResponse as "", which skips all parsing below.
        try {
            decryptedResponse = new String(encryptUtility.decrypt(response));
        } catch (Exception e) {

        }
        ArrayList<MoreApp> moreAppList = new ArrayList<MoreApp>();
        if (!decryptedResponse.equalsIgnoreCase("")) {
            try {
                // A root that is not a JSON object, or one without an "otherapps" array, throws
                // here and reaches the outer catch with the list still empty.
                JSONObject rootObject = new JSONObject(decryptedResponse);
                JSONArray appArray = rootObject.getJSONArray("otherapps");
                for (int i = 0; i < appArray.length(); i++) {
                    JSONObject appEntry = appArray.getJSONObject(i);
                    // getJSONObject throws on a missing or non-object "app" value, and because the
                    // catch sits outside the loop this ends the whole loop. For example, with five
                    // entries and a bad third one, only the first two are returned.
                    JSONObject appObject = appEntry.getJSONObject("app");
                    MoreApp moreAppInfo = new MoreApp();
                    moreAppInfo.setNameApp(getStringValue(appObject, "nameApp"));
                    moreAppInfo.setDesApp(getStringValue(appObject, "desApp"));
                    moreAppInfo.setLinkIcon(getStringValue(appObject, "linkIcon"));
                    moreAppInfo.setLinkRedirect(getStringValue(appObject, "linkRedirect"));
                    // Integer fields use getIntValue, so a missing or null key stores 0. String
                    // fields store "" in the same way.
                    moreAppInfo.setNumDownload(getIntValue(appObject, "numDownload"));
                    moreAppInfo.setNumRate(getIntValue(appObject, "numRate"));
                    // A missing or null "rate" gives 0, like the other numbers.
                    moreAppInfo.setRate(getDoubleValue(appObject, "rate").floatValue());
                    // The JSON key "numberClick" fills NumberClickAds, and "dateStart" and
                    // "dateEnd" below fill the *Ads date fields, so the keys and the setter names
                    // differ here.
                    moreAppInfo.setNumberClickAds(getIntValue(appObject, "numberClick"));
                    moreAppInfo.setRegion(getStringValue(appObject, "region"));
                    moreAppInfo.setDateStartAds(getStringValue(appObject, "dateStart"));
                    moreAppInfo.setDateEndAds(getStringValue(appObject, "dateEnd"));
                    moreAppInfo.setOrderDisplay(getIntValue(appObject, "orderDisplay"));
                    moreAppInfo.setTypeApp(getIntValue(appObject, "typeApp"));
                    moreAppInfo.setAppId(getStringValue(appObject, "appId"));
                    moreAppInfo.setDevelopperId(getStringValue(appObject, "developperId"));
                    moreAppInfo.setRelatedAppId(getStringValue(appObject, "relatedAppId"));
                    moreAppInfo.setVersion(getStringValue(appObject, "version"));
                    moreAppInfo.setLinkUpdate(getStringValue(appObject, "linkUpdate"));
                    moreAppInfo.setMessageUpdate(getStringValue(appObject, "messageUpdate"));
                    moreAppInfo.setIsAdsBanner(getIntValue(appObject, "isAdsBanner"));
                    moreAppInfo.setIsAdsFull(getIntValue(appObject, "isAdsFull"));
                    moreAppInfo.setIsAdsFirst(getIntValue(appObject, "isAdsFirst"));
                    moreAppInfo.setIsAdsLocal(getIntValue(appObject, "isAdsLocal"));
                    moreAppInfo.setIsAdsRelated(getIntValue(appObject, "isAdsRelated"));
                    moreAppInfo.setTimeAds(getIntValue(appObject, "timeAds"));
                    moreAppInfo.setNumberAdsLocal(getIntValue(appObject, "numberAdsLocal"));
                    moreAppInfo.setNumberAds(getIntValue(appObject, "numberAds"));
                    moreAppInfo.setIsForceUpdate(getIntValue(appObject, "isForceUpdate"));
                    moreAppInfo.setIsAlbum(getIntValue(appObject, "isAlbum"));
                    moreAppInfo.setNumberDayInstall(getIntValue(appObject, "numberDayInstall"));
                    moreAppInfo.setAnalyticsId(getStringValue(appObject, "analyticsId"));
                    moreAppInfo.setYoutubeId(getStringValue(appObject, "youtubeId"));
                    moreAppInfo.setAdFullId(getStringValue(appObject, "adFullId"));
                    moreAppInfo.setAdBannerId(getStringValue(appObject, "adBannerId"));
                    moreAppInfo.setIsAlert(getIntValue(appObject, "isAlert"));
                    moreAppInfo.setAlertMessage(getStringValue(appObject, "alertMessage"));
                    moreAppInfo.setLinkAlert(getStringValue(appObject, "linkAlert"));
                    moreAppList.add(moreAppInfo);
                }
            } catch (Exception e) {
            }
        }
        return moreAppList;
    }

    /**
     * isNull is true both for an absent key and for an explicit JSON null, so both give "". Any
     * exception from getString also leaves "" in place.
     */
    public static String getStringValue(JSONObject object, String key) {
        String value = "";
        try {
            value = object.isNull(key) ? "" : object.getString(key);
        } catch (Exception e) {
        }
        return value;
    }

    /**
     * Returns 0 for an absent or null key, and also when getLong throws because the value cannot
     * be read as a number.
     */
    public static long getLongValue(JSONObject object, String key) {
        long value = 0;
        try {
            if (!object.isNull(key)) {
                value = object.getLong(key);
            }
        } catch (Exception e) {
        }
        return value;
    }

    /**
     * Uses the same fallback as getLongValue but reads an int.
     */
    public static int getIntValue(JSONObject object, String key) {
        int value = 0;
        try {
            if (!object.isNull(key)) {
                value = object.getInt(key);
            }
        } catch (Exception e) {
        }
        return value;
    }

    /**
     * The returned Double is never null, because both the initial value and the ternary give a
     * number. This is why the caller can call floatValue() directly.
     */
    public static Double getDoubleValue(JSONObject object, String key) {
        Double value = 0.0d;
        try {
            value = object.isNull(key) ? 0.0 : object.getDouble(key);
        } catch (Exception e) {
        }
        return value;
    }

    /**
     * Returns false for absent, null or unreadable values, so a caller cannot tell a stored false
     * from a missing key.
     */
    public static boolean getBooleanValue(JSONObject object, String key) {
        boolean value = false;
        try {
            if (!object.isNull(key)) {
                value = object.getBoolean(key);
            }
        } catch (Exception e) {
        }
        return value;
    }

    /**
     * Unlike the value getters, this returns null rather than a default when the key is missing or
     * does not hold an object, so callers must check for null.
     */
    public static JSONObject getJSONObject(JSONObject object, String key) {
        JSONObject value = null;
        try {
            value = object.getJSONObject(key);
        } catch (Exception e) {
        }
        return value;
    }

    /**
     * Returns null when the key is absent or does not hold an array, as getJSONObject does.
     */
    public static JSONArray getJSONArray(JSONObject object, String key) {
        JSONArray value = null;
        try {
            value = object.getJSONArray(key);
        } catch (Exception e) {
        }
        return value;
    }

}
