/*
 * Checks which ad the launcher shows when the splash hides, using a saved house ad,
 * StartupClient's static network and money-first flags, and the app's readiness flags. splash()
 * sets the flags, saves one house ad, starts the activity, listens on the bus and waits for the
 * splash to go; a house-ad dialog means the house ad won, and afterBig records whether a ready
 * interstitial was used up. Other tests cover the menu's banner and gift slot, and how show
 * requests fall from interstitial to reward ad while one is on screen.
 */
package com.calvoza.craft;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import airplane.block3d.craft.R;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.amazonaws.mobile.api.StartupClient;
import com.google.android.gms.ads.AdView;
import com.unity3d.player.ads.AdManager;
import com.unity3d.player.db.Dbutils;
import com.unity3d.player.db.bean.AdsDb;
import com.unity3d.player.events.ShowAdmobBigEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class AdsTest extends AppTestBase {
    /**
     * Becomes true once a ShowAdmobBigEvent leaves no interstitial ready; the |= keeps it true
     * through later events.
     */
    private boolean bigShown;

    /** Runs after AdManager's handler: a show has just consumed the ready interstitial. */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = -1)
    public void afterBig(ShowAdmobBigEvent e) {
        // EventBus calls higher priorities first, so -1 runs after subscribers at the default 0.
        // Readiness turning false counts as a show, which holds only because splash() first
        // asserts the interstitial was ready.
        bigShown |= !app.interstitialReady;
    }

    /**
     * StartupClient's flags are static and outlive each test, so they are put back to network on
     * and money-first off.
     */
    @After
    public void resetBackend() {
        StartupClient.admobEnabled = true;
        StartupClient.moneyFirst = false;
    }

    /**
     * Saves a house ad whose force flag and icon vary; the title "House" is what the forced-ad
     * test looks for, and the URL is what a gift click opens.
     */
    private AdsDb saveAd(boolean force, String icon) {
        AdsDb ad = new AdsDb(null, "a1", "com.example.house", "House", "https://example.com/house",
                icon, 1, force, false, 0, false);
        Dbutils.SaveAdsDb(app, ad);
        return ad;
    }

    /** Starts with one house ad saved; returns the house-ad dialog shown on splash hide, if any. */
    private AlertDialog splash(boolean admob, boolean money, boolean force) throws Exception {
        // Set before start() so they are already in place when the activity's startup runs.
        StartupClient.admobEnabled = admob;
        StartupClient.moneyFirst = money;
        saveAd(force, null);
        start(true);
        assertTrue(app.interstitialReady);
        // Registered only after start, so afterBig sees just the events posted while the splash is
        // being hidden.
        EventBus.getDefault().register(this);
        // Hiding the splash follows the ad pick, so once it is hidden the choice has been made.
        runUntil(() -> activity.splashLayout.getVisibility() != View.VISIBLE);
        // Null when no alert dialog appeared, which these tests read as the network ad having won.
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        if (d != null) {
            // A visible house-ad dialog must also count as an ad showing in AdManager.
            assertTrue(d.isShowing() && showing());
        }
        return d;
    }

    private boolean showing() throws Exception {
        // adManager is private, so it is read by reflection; renaming the field breaks this
        // lookup.
        Field f = AirplaneMainActivity.class.getDeclaredField("adManager");
        f.setAccessible(true);
        return ((AdManager) f.get(activity)).isShowingAd();
    }

    @Test
    public void forcedHouseAdBeatsReadyBigAd() throws Exception {
        // Forced house ad, network on, money-first off: the dialog carries the house title and no
        // big ad runs.
        assertEquals("House", shadowOf(splash(true, false, true)).getTitle().toString());
        assertFalse(bigShown);
    }

    @Test
    public void readyBigAdBeatsHouseAd() throws Exception {
        // Same settings without force: no dialog appears and the ready interstitial is shown.
        assertNull(splash(true, false, false));
        assertTrue(bigShown);
    }

    @Test
    public void moneyFirstLetsBigAdWinWithNetworkOff() throws Exception {
        // Network off but money-first on: the big ad still wins over the unforced house ad.
        assertNull(splash(false, true, false));
        assertTrue(bigShown);
    }

    @Test
    public void houseAdShowsWithNetworkOff() throws Exception {
        // Network off and money-first off: the house ad shows and no big ad runs.
        assertNotNull(splash(false, false, false));
        assertFalse(bigShown);
    }

    @Test
    public void menuHasBannerAndGiftSlot() throws Exception {
        // A 4x4 PNG in the cache folder gives the ad an icon reachable by a file URI, so no
        // network is needed.
        File png = new File(app.getCacheDir(), "icon.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AdsDb ad = saveAd(false, png.toURI().toString());
        startAndFinishStartup();

        ViewGroup banner = activity.findViewById(R.id.ads_banner);
        // The banner container must hold exactly one child, and it must be an AdView.
        assertEquals(1, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof AdView);

        ImageView gift = activity.findViewById(R.id.gift_view);
        TextView name = activity.findViewById(R.id.gift_name);
        assertEquals(View.VISIBLE, gift.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.gift_ad).getVisibility());
        assertEquals(View.VISIBLE, name.getVisibility());
        assertEquals(ad.getAdtitle(), name.getText().toString());
        // A width of 4 shows that the slot holds the decoded icon file.
        assertEquals(4, ((BitmapDrawable) gift.getDrawable()).getBitmap().getWidth());

        // Clicking the gift must start a view intent for the ad's URL.
        assertTrue(gift.performClick());
        Intent i = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals(ad.getAdurl(), i.getDataString());
    }

    @Test
    public void bigAdShowsOnlyWhenReadyAndIdle() throws Exception {
        startAndFinishStartup();
        // Waits until both ad kinds are loaded and nothing is on screen before the first show
        // request.
        runUntil(() -> !showing() && app.interstitialReady && app.rewardReady);
        EventBus.getDefault().post(new ShowAdmobBigEvent());
        // The first request uses up the interstitial and puts an ad on screen.
        assertFalse(app.interstitialReady);
        assertTrue(showing());
        // While it shows, another request does nothing, though the reward is ready.
        EventBus.getDefault().post(new ShowAdmobBigEvent());
        assertTrue(app.rewardReady);
        // Closed, interstitial reload still queued: the reward is the one ready.
        while (showing()) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertFalse(app.interstitialReady);
        // With no interstitial ready, the request falls to the reward ad and uses it up.
        EventBus.getDefault().post(new ShowAdmobBigEvent());
        assertFalse(app.rewardReady);
        assertTrue(showing());
    }
}
