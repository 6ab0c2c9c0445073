/*
 * Entity for one RATE_DB row, mapped by RateDbDao. The three value fields are primitives, so a new
 * RateDb starts at false and 0 and none of them can be null. Only id is nullable, and it stays
 * null until the first insert gives the row its id.
 */
package com.unity3d.player.db.bean;

/** Entity mapped to table "RATE_DB". */
public class RateDb {
    private Long id;
    private boolean mIsRated;
    private int mMinStar;
    private int mQuitTimes;

    public RateDb(Long id, boolean mIsRated, int mMinStar, int mQuitTimes) {
        this.id = id;
        this.mIsRated = mIsRated;
        this.mMinStar = mMinStar;
        this.mQuitTimes = mQuitTimes;
    }

    public RateDb() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public boolean getMIsRated() {
        return this.mIsRated;
    }

    public void setMIsRated(boolean mIsRated) {
        this.mIsRated = mIsRated;
    }

    public int getMMinStar() {
        return this.mMinStar;
    }

    public void setMMinStar(int mMinStar) {
        this.mMinStar = mMinStar;
    }

    public int getMQuitTimes() {
        return this.mQuitTimes;
    }

    public void setMQuitTimes(int mQuitTimes) {
        this.mQuitTimes = mQuitTimes;
    }
}
