/*
 * Plain entity for one house-ad row, read and written by AdsDbDao and shown by AdManager.showAd.
 * The Long id stays null until the row is first inserted, when the DAO copies the generated row id
 * back. The primitive fields map to NOT NULL integer columns, with booleans stored as 0 or 1. The
 * string fields may be null.
 */
package com.unity3d.player.db.bean;

/** Entity mapped to table "ADS_DB". */
public class AdsDb {
    private Long id;
    private String adid;
    private String packName;
    private String adtitle;
    private String adurl;
    private String iconUrl;
    private int adweight;
    private boolean isForce;
    private boolean isEc;
    private int showTimes;
    private boolean isClicked;

    /**
     * The argument order matches the column order that AdsDbDao.readEntity reads, so any new field
     * must be added in both places at the same position.
     */
    public AdsDb(Long id, String adid, String packName, String adtitle, String adurl, String iconUrl, int adweight, boolean isForce, boolean isEc, int showTimes, boolean isClicked) {
        this.id = id;
        this.adid = adid;
        this.packName = packName;
        this.adtitle = adtitle;
        this.adurl = adurl;
        this.iconUrl = iconUrl;
        this.adweight = adweight;
        this.isForce = isForce;
        this.isEc = isEc;
        this.showTimes = showTimes;
        this.isClicked = isClicked;
    }

    public AdsDb() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAdid() {
        return this.adid;
    }

    public void setAdid(String adid) {
        this.adid = adid;
    }

    public String getPackName() {
        return this.packName;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }

    public String getAdtitle() {
        return this.adtitle;
    }

    public void setAdtitle(String adtitle) {
        this.adtitle = adtitle;
    }

    public String getAdurl() {
        return this.adurl;
    }

    public void setAdurl(String adurl) {
        this.adurl = adurl;
    }

    public String getIconUrl() {
        return this.iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getAdweight() {
        return this.adweight;
    }

    public void setAdweight(int adweight) {
        this.adweight = adweight;
    }

    public boolean getIsForce() {
        return this.isForce;
    }

    public void setIsForce(boolean isForce) {
        this.isForce = isForce;
    }

    public boolean getIsEc() {
        return this.isEc;
    }

    public void setIsEc(boolean isEc) {
        this.isEc = isEc;
    }

    public int getShowTimes() {
        return this.showTimes;
    }

    public void setShowTimes(int showTimes) {
        this.showTimes = showTimes;
    }

    public boolean getIsClicked() {
        return this.isClicked;
    }

    /**
     * AdManager's house-ad dialog sets this to true from its OK button, just before the row is
     * saved.
     */
    public void setIsClicked(boolean isClicked) {
        this.isClicked = isClicked;
    }
}
