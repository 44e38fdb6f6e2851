package com.evriza.mp3player.management;

import com.evriza.mp3player.model.MoreApp;
import com.evriza.mp3player.utility.EncryptUtility;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Static helpers that turn JSON into model objects. Every getter swallows parse errors and falls
 * back to a default instead of throwing.
 */
public final class ParserManager {

    public static final int SORT_BY_NAME = 1;
    public static final int SORT_BY_TIMESTAMP = 0;

    /**
     * Decrypts the response and builds one MoreApp per "otherapps" entry, reading the fields from
     * each entry's nested "app" object. Never returns null; the list is empty when decryption
     * fails or yields an empty string.
     */
    public static ArrayList<MoreApp> parseGetMoreAppResponse(String response) {

        EncryptUtility encryptUtility = new EncryptUtility();

        String responses = "";
        // Any decryption failure leaves responses as "", which skips all parsing below.
        try {
            responses = new String(encryptUtility.decrypt(response));
        } catch (Exception e) {

        }
        ArrayList<MoreApp> localMovieInfoList = new ArrayList<MoreApp>();
        if (!responses.equalsIgnoreCase("")) {
            // A single exception ends the whole loop. Entries added before it stay in the list,
            // and all later entries are dropped.
            try {
                JSONObject rootObject = new JSONObject(responses);
                JSONArray appArray = rootObject.getJSONArray("otherapps");
                for (int i = 0; i < appArray.length(); i++) {
                    JSONObject infoArray = appArray.getJSONObject(i);
                    JSONObject videoObject = infoArray.getJSONObject("app");
                    MoreApp moreAppInfo = new MoreApp();
                    moreAppInfo.setNameApp(getStringValue(videoObject, "nameApp"));
                    moreAppInfo.setDesApp(getStringValue(videoObject, "desApp"));
                    moreAppInfo.setLinkIcon(getStringValue(videoObject, "linkIcon"));
                    moreAppInfo.setLinkRedirect(getStringValue(videoObject, "linkRedirect"));
                    moreAppInfo.setNumDownload(getIntValue(videoObject, "numDownload"));
                    moreAppInfo.setNumRate(getIntValue(videoObject, "numRate"));
                    // A missing or null "rate" gives 0, like the other numbers.
                    moreAppInfo.setRate(getDoubleValue(videoObject, "rate").floatValue());
                    moreAppInfo.setNumberClickAds(getIntValue(videoObject, "numberClick"));
                    moreAppInfo.setRegion(getStringValue(videoObject, "region"));
                    moreAppInfo.setDateStartAds(getStringValue(videoObject, "dateStart"));
                    moreAppInfo.setDateEndAds(getStringValue(videoObject, "dateEnd"));
                    moreAppInfo.setOrderDisplay(getIntValue(videoObject, "orderDisplay"));
                    moreAppInfo.setTypeApp(getIntValue(videoObject, "typeApp"));
                    moreAppInfo.setAppId(getStringValue(videoObject, "appId"));
                    moreAppInfo.setDevelopperId(getStringValue(videoObject, "developperId"));
                    moreAppInfo.setRelatedAppId(getStringValue(videoObject, "relatedAppId"));
                    moreAppInfo.setVersion(getStringValue(videoObject, "version"));
                    moreAppInfo.setLinkUpdate(getStringValue(videoObject, "linkUpdate"));
                    moreAppInfo.setMessageUpdate(getStringValue(videoObject, "messageUpdate"));
                    moreAppInfo.setIsAdsBanner(getIntValue(videoObject, "isAdsBanner"));
                    moreAppInfo.setIsAdsFull(getIntValue(videoObject, "isAdsFull"));
                    moreAppInfo.setIsAdsFirst(getIntValue(videoObject, "isAdsFirst"));
                    moreAppInfo.setIsAdsLocal(getIntValue(videoObject, "isAdsLocal"));
                    moreAppInfo.setIsAdsRelated(getIntValue(videoObject, "isAdsRelated"));
                    moreAppInfo.setTimeAds(getIntValue(videoObject, "timeAds"));
                    moreAppInfo.setNumberAdsLocal(getIntValue(videoObject, "numberAdsLocal"));
                    moreAppInfo.setNumberAds(getIntValue(videoObject, "numberAds"));
                    moreAppInfo.setIsForceUpdate(getIntValue(videoObject, "isForceUpdate"));
                    moreAppInfo.setIsAlbum(getIntValue(videoObject, "isAlbum"));
                    moreAppInfo.setNumberDayInstall(getIntValue(videoObject, "numberDayInstall"));
                    moreAppInfo.setAnalyticsId(getStringValue(videoObject, "analyticsId"));
                    moreAppInfo.setYoutubeId(getStringValue(videoObject, "youtubeId"));
                    moreAppInfo.setAdFullId(getStringValue(videoObject, "adFullId"));
                    moreAppInfo.setAdBannerId(getStringValue(videoObject, "adBannerId"));
                    moreAppInfo.setIsAlert(getIntValue(videoObject, "isAlert"));
                    moreAppInfo.setAlertMessage(getStringValue(videoObject, "alertMessage"));
                    moreAppInfo.setLinkAlert(getStringValue(videoObject, "linkAlert"));
                    localMovieInfoList.add(moreAppInfo);
                }
            } catch (Exception e) {
            }
        }
        return localMovieInfoList;
    }

    /**
     * Returns "" when the key is absent, holds JSON null, or cannot be read as a string.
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
     * Uses the same fallback as getIntValue, returning 0 as a long.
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
     * Returns 0 when the key is absent, holds JSON null, or cannot be read as an int. A stored 0
     * therefore looks the same as a missing value.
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
     * Never returns null despite the boxed type. An absent, null or unreadable key gives 0.0.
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
     * An absent, null or non-boolean key gives false.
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
     * Unlike the scalar getters, this returns null when the key is absent or is not an object, so
     * callers must check for null.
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
     * Returns null when the key is absent or is not an array.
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
