/*
 * A plain mutable holder for one entry of the settings server's list, filled field by field
 * through setters. Text fields start as the empty string and number fields at zero. So a getter
 * returns "" or 0 until its setter is called. Setters store exactly what they receive, with no
 * check or conversion, so a null passed in replaces the empty default and is what the getter then
 * returns. No field depends on another, and the class does no validation or parsing of its own.
 */
package com.evriza.mp3player.model;

/**
 * One entry of the settings server's other-apps list. Strings start empty, numbers at 0.
 */
public class MoreApp {
	private String nameApp = "";
	private String desApp = "";
	private String linkIcon = "";
	private String linkRedirect = "";
	/**
	 * int counts, so values above 2,147,483,647 cannot be held. StringUtility.getFormatNumber
	 * takes an int like this and adds digit grouping for display.
	 */
	private int numDownload;
	private int numRate;
	/**
	 * A float, unlike the other numbers, so a fractional value is kept as given.
	 */
	private float rate;
	private int numberClickAds;
	private String region = "";
	/**
	 * Dates are kept as the raw strings passed in. Nothing parses them, so any format is accepted
	 * and none is checked.
	 */
	private String dateStartAds = "";
	private String dateEndAds = "";
	/**
	 * Zero unless set, so entries never given an order all share 0.
	 */
	private int orderDisplay;
	private int typeApp;
	private String appId = "";
	private String developperId = "";
	private String relatedAppId = "";
	private String version = "";
	private String linkUpdate = "";
	private String messageUpdate = "";
	/**
	 * The isAds fields and the other is flags are ints, not booleans. The class keeps whatever
	 * number is set and does not limit it to 0 or 1.
	 */
	private int isAdsBanner;
	private int isAdsFull;
	private int isAdsFirst;
	private int isAdsLocal;
	private int isAdsRelated;
	/**
	 * An int with default 0, stored as given with no unit conversion.
	 */
	private int timeAds;
	private int numberAdsLocal;
	private int numberAds;
	private int isForceUpdate;
	private int isAlbum;
	private int numberDayInstall;
	private String analyticsId = "";
	private String youtubeId = "";
	private String adFullId = "";
	private String adBannerId = "";
	private int isAlert;
	private String alertMessage = "";
	private String linkAlert = "";

	public String getNameApp() {
		return nameApp;
	}

	public void setNameApp(String nameApp) {
		this.nameApp = nameApp;
	}

	public String getDesApp() {
		return desApp;
	}

	public void setDesApp(String desApp) {
		this.desApp = desApp;
	}

	public String getLinkIcon() {
		return linkIcon;
	}

	public void setLinkIcon(String linkIcon) {
		this.linkIcon = linkIcon;
	}

	public String getLinkRedirect() {
		return linkRedirect;
	}

	/**
	 * For a link such as ...details?id=a.b&hl=en, StringUtility.getPackageId yields a.b. A link
	 * without id= comes back unchanged.
	 */
	public void setLinkRedirect(String linkRedirect) {
		this.linkRedirect = linkRedirect;
	}

	public int getNumDownload() {
		return numDownload;
	}

	public void setNumDownload(int numDownload) {
		this.numDownload = numDownload;
	}

	public int getNumRate() {
		return numRate;
	}

	public void setNumRate(int numRate) {
		this.numRate = numRate;
	}

	public void setRate(float rate) {
		this.rate = rate;
	}

	public int getNumberClickAds() {
		return numberClickAds;
	}

	public void setNumberClickAds(int numberClickAds) {
		this.numberClickAds = numberClickAds;
	}

	public String getRegion() {
		return region;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public void setDateStartAds(String dateStartAds) {
		this.dateStartAds = dateStartAds;
	}

	public void setDateEndAds(String dateEndAds) {
		this.dateEndAds = dateEndAds;
	}

	public void setOrderDisplay(int orderDisplay) {
		this.orderDisplay = orderDisplay;
	}

	public int getTypeApp() {
		return typeApp;
	}

	public void setTypeApp(int typeApp) {
		this.typeApp = typeApp;
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getDevelopperId() {
		return developperId;
	}

	public void setDevelopperId(String developperId) {
		this.developperId = developperId;
	}

	public String getRelatedAppId() {
		return relatedAppId;
	}

	public void setRelatedAppId(String relatedAppId) {
		this.relatedAppId = relatedAppId;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getLinkUpdate() {
		return linkUpdate;
	}

	public void setLinkUpdate(String linkUpdate) {
		this.linkUpdate = linkUpdate;
	}

	public String getMessageUpdate() {
		return messageUpdate;
	}

	public void setMessageUpdate(String messageUpdate) {
		this.messageUpdate = messageUpdate;
	}

	public int getIsAdsBanner() {
		return isAdsBanner;
	}

	public void setIsAdsBanner(int isAdsBanner) {
		this.isAdsBanner = isAdsBanner;
	}

	public int getIsAdsFull() {
		return isAdsFull;
	}

	public void setIsAdsFull(int isAdsFull) {
		this.isAdsFull = isAdsFull;
	}

	public int getIsAdsFirst() {
		return isAdsFirst;
	}

	public void setIsAdsFirst(int isAdsFirst) {
		this.isAdsFirst = isAdsFirst;
	}

	public int getIsAdsLocal() {
		return isAdsLocal;
	}

	public void setIsAdsLocal(int isAdsLocal) {
		this.isAdsLocal = isAdsLocal;
	}

	public int getIsAdsRelated() {
		return isAdsRelated;
	}

	public void setIsAdsRelated(int isAdsRelated) {
		this.isAdsRelated = isAdsRelated;
	}

	public int getTimeAds() {
		return timeAds;
	}

	public void setTimeAds(int timeAds) {
		this.timeAds = timeAds;
	}

	public int getNumberAdsLocal() {
		return numberAdsLocal;
	}

	public void setNumberAdsLocal(int numberAdsLocal) {
		this.numberAdsLocal = numberAdsLocal;
	}

	public int getNumberAds() {
		return numberAds;
	}

	public void setNumberAds(int numberAds) {
		this.numberAds = numberAds;
	}

	public int getIsForceUpdate() {
		return isForceUpdate;
	}

	public void setIsForceUpdate(int isForceUpdate) {
		this.isForceUpdate = isForceUpdate;
	}

	public int getIsAlbum() {
		return isAlbum;
	}

	public void setIsAlbum(int isAlbum) {
		this.isAlbum = isAlbum;
	}

	public int getNumberDayInstall() {
		return numberDayInstall;
	}

	public void setNumberDayInstall(int numberDayInstall) {
		this.numberDayInstall = numberDayInstall;
	}

	public String getAnalyticsId() {
		return analyticsId;
	}

	public void setAnalyticsId(String analyticsId) {
		this.analyticsId = analyticsId;
	}

	public void setYoutubeId(String youtubeId) {
		this.youtubeId = youtubeId;
	}

	public String getAdFullId() {
		return adFullId;
	}

	public void setAdFullId(String adFullId) {
		this.adFullId = adFullId;
	}

	public void setAdBannerId(String adBannerId) {
		this.adBannerId = adBannerId;
	}

	public int getIsAlert() {
		return isAlert;
	}

	public void setIsAlert(int isAlert) {
		this.isAlert = isAlert;
	}

	public String getAlertMessage() {
		return alertMessage;
	}

	public void setAlertMessage(String alertMessage) {
		this.alertMessage = alertMessage;
	}

	public String getLinkAlert() {
		return linkAlert;
	}

	public void setLinkAlert(String linkAlert) {
		this.linkAlert = linkAlert;
	}
}
