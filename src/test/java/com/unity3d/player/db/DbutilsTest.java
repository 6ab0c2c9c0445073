/*
 * Checks the database helpers against the application's DAO session: house ads saved, listed,
 * found and deleted; the ad picker's two passes and how it counts shows; the single "more" URL
 * row; the cross-version number; the single rate record; and credits that can be claimed only
 * once. The ad helper saves a record with a fixed title, URL, icon and weight 1, varying its id,
 * package, force, ec flag, show count and clicked flag. reread clears the session cache so values
 * come from storage.
 */
package com.unity3d.player.db;

import static org.junit.Assert.*;

import com.calvoza.craft.AppTestBase;
import com.unity3d.player.db.bean.AdsDb;
import com.unity3d.player.db.bean.CrossVersionDb;
import com.unity3d.player.db.bean.RateDb;

import java.util.List;

import org.junit.Test;

public class DbutilsTest extends AppTestBase {
    private AdsDb ad(String adid, String pack, boolean force, boolean ec, int shows, boolean clicked) {
        AdsDb a = new AdsDb(null, adid, pack, "t", "u", "i", 1, force, ec, shows, clicked);
        Dbutils.SaveAdsDb(app, a);
        return a;
    }

    /** Drops the session cache so the next read comes from the database. */
    private AdsDb reread(String adid) {
        app.getDaoSession().clear();
        return Dbutils.GetAdsDbByAdid(app, adid);
    }

    @Test
    public void houseAdsSaveListFindDelete() {
        AdsDb a = ad("a", "p.a", false, false, 0, false);
        // Saving a new record fills in its id.
        assertNotNull(a.getId());
        AdsDb b = ad("b", "p.b", false, false, 0, false);
        a.setAdtitle("new");
        // Saving an ad that already has an id updates its row instead of adding one.
        Dbutils.SaveAdsDb(app, a);
        assertEquals("new", reread("a").getAdtitle());
        List<AdsDb> all = Dbutils.GetAdsDbs(app);
        assertEquals(2, all.size());
        // b, saved second, comes first in the listing.
        assertEquals("b", all.get(0).getAdid());
        // An unknown adid gives null.
        assertNull(Dbutils.GetAdsDbByAdid(app, "zz"));
        Dbutils.DeleteAdsDb(app, b);
        assertNull(reread("b"));
        assertNotNull(reread("a"));
        Dbutils.DeleteAdsDbAll(app);
        assertTrue(Dbutils.GetAdsDbs(app).isEmpty());
    }

    @Test
    public void pickOneAdsEcPass() {
        // Among ec ads, the clicked one and the one with 4 shows are passed over, leaving "ok"
        // with 3 shows; its count stays 3, so this pass adds no show.
        ad("ok", "p.ok", false, true, 3, false);
        ad("clicked", "p.c", false, true, 0, true);
        ad("shown", "p.s", false, true, 4, false);
        ad("plain", "p.p", true, false, 0, false);
        assertEquals("ok", Dbutils.PickOneAds(app, true).getAdid());
        assertEquals(3, reread("ok").getShowTimes());
        Dbutils.DeleteAdsDbAll(app);
        // With no ads saved, the picker returns null.
        assertNull(Dbutils.PickOneAds(app, true));
    }

    @Test
    public void pickOneAdsGeneralPass() {
        ad("forced", "p.f", true, false, 5, false);
        ad("fresh", "p.n", false, false, 0, false);
        // In the general pass the forced ad beats the fresh one, and only its count rises, from 5
        // to 6.
        assertEquals("forced", Dbutils.PickOneAds(app, false).getAdid());
        assertEquals(6, reread("forced").getShowTimes());
        assertEquals(0, reread("fresh").getShowTimes());

        Dbutils.DeleteAdsDbAll(app);
        ad("old", "p.o", false, false, 3, false);
        ad("new", "p.n", false, false, 0, false);
        // Without forced ads, "new" at 0 shows is picked over "old" at 3, and its count becomes 1.
        assertEquals("new", Dbutils.PickOneAds(app, false).getAdid());
        assertEquals(1, reread("new").getShowTimes());

        // ec pass finds nothing, general pass skips the installed forced ad
        Dbutils.DeleteAdsDbAll(app);
        // This package is the app's own, so it counts as installed and is skipped even though
        // forced; "other" is picked instead and goes from 2 shows to 3.
        ad("installed", "airplane.block3d.craft", true, false, 0, false);
        ad("other", "p.x", false, false, 2, false);
        assertEquals("other", Dbutils.PickOneAds(app, true).getAdid());
        assertEquals(3, reread("other").getShowTimes());
        assertEquals(0, reread("installed").getShowTimes());

        // forced ads are drawn within their own total weight, not that of every candidate
        Dbutils.DeleteAdsDbAll(app);
        ad("f1", "p.f1", true, false, 0, false);
        ad("f2", "p.f2", true, false, 0, false);
        AdsDb heavy = ad("heavy", "p.h", false, false, 0, false);
        heavy.setAdweight(100);
        Dbutils.SaveAdsDb(app, heavy);
        // With two forced ads of weight 1 beside one ad of weight 100, a draw over all weights
        // would miss the forced pair about 100 times in 102, so ten forced picks in a row show the
        // draw stays among forced ads.
        for (int i = 0; i < 10; i++) {
            assertTrue(Dbutils.PickOneAds(app, false).getIsForce());
        }
    }

    @Test
    public void moreUrl() {
        // With no record the URL is null; a second save replaces the first and leaves one row.
        assertNull(Dbutils.GetMoreUrl(app));
        Dbutils.SaveMore(app, "http://a");
        assertEquals("http://a", Dbutils.GetMoreUrl(app));
        Dbutils.SaveMore(app, "http://b");
        assertEquals("http://b", Dbutils.GetMoreUrl(app));
        assertEquals(1, app.getDaoSession().getConfigDbDao().count());
    }

    @Test
    public void crossVersion() {
        // With no row inserted here the version reads 1; an inserted row of 2 is returned, and 7
        // set by SetCrossVersion is still there after the session is cleared.
        assertEquals(1, Dbutils.GetCrossVersion(app));
        app.getDaoSession().getCrossVersionDbDao().insert(new CrossVersionDb(null, 2));
        assertEquals(2, Dbutils.GetCrossVersion(app));
        Dbutils.SetCrossVersion(app, 7);
        app.getDaoSession().clear();
        assertEquals(7, Dbutils.GetCrossVersion(app));
    }

    @Test
    public void rateRecord() {
        // A fresh rate record is unrated, with a minimum of 4 stars and no quits; InitDBs leaves
        // exactly one row, and saving updates that row instead of adding another.
        RateDb r = Dbutils.GetRateDb(app);
        assertFalse(r.getMIsRated());
        assertEquals(4, r.getMMinStar());
        assertEquals(0, r.getMQuitTimes());
        Dbutils.InitDBs(app);
        assertEquals(1, app.getDaoSession().getRateDbDao().count());
        r.setMIsRated(true);
        r.setMQuitTimes(2);
        Dbutils.SaveRateDb(app, r);
        app.getDaoSession().clear();
        r = Dbutils.GetRateDb(app);
        assertTrue(r.getMIsRated());
        assertEquals(2, r.getMQuitTimes());
        assertEquals(1, app.getDaoSession().getRateDbDao().count());
    }

    @Test
    public void creditsClaimOnce() {
        // A second save for the same package adds no row and keeps the stored 5.
        Dbutils.SaveCredit(app, "p.c", 5);
        Dbutils.SaveCredit(app, "p.c", 9);
        assertEquals(1, app.getDaoSession().getCreditDbDao().count());
        app.getDaoSession().clear();
        // The first read returns 5 and the next returns 0, so reading claims the credit; an
        // unknown package also gives 0.
        assertEquals(5, Dbutils.GetCredit(app, "p.c"));
        app.getDaoSession().clear();
        assertEquals(0, Dbutils.GetCredit(app, "p.c"));
        assertEquals(0, Dbutils.GetCredit(app, "p.none"));
    }
}
