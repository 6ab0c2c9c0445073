/*
 * Drives the launcher activity through its main paths. Startup hides the splash only after both
 * bundled zips are extracted into the games folder and deleted, and the device token is handed to
 * Pinpoint. Storage permission is requested again after each denial until the user stops allowing
 * rationale. The play, share and heart buttons launch the expected intents and analytics. Back
 * presses show the rate dialog until the app is rated, and finish only when no ad is showing. Star
 * choices below four only record the rating, while four opens the store. lastAnalytics reads
 * Pinpoint's submitted events.
 */
package com.calvoza.craft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import airplane.block3d.craft.R;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;

import com.amazonaws.mobileconnectors.pinpoint.PinpointManager;
import com.amazonaws.mobileconnectors.pinpoint.analytics.AnalyticsEvent;
import com.unity3d.player.aws.AwsPinpointHolder;
import com.unity3d.player.db.Dbutils;
import com.unity3d.player.db.bean.AdsDb;
import com.unity3d.player.db.bean.RateDb;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class LauncherTest extends AppTestBase {
    /**
     * The store page that the share text and the heart button must both use.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=airplane.block3d.craft";

    @Test
    public void startHidesSplashAfterTimerExtractionAndAdPick() throws Exception {
        startAndFinishStartup();
        // After startup the splash is invisible, both zips have been extracted and then deleted,
        // and Pinpoint holds the app's device token.
        assertEquals(View.INVISIBLE, activity.splashLayout.getVisibility());
        assertTrue(new File(games(), "airplane.block3d.craft/options/options.txt").isFile());
        assertTrue(new File(games(), "airplane.block3d.craftmyst/worlds/world.txt").isFile());
        assertFalse(new File(AirplaneMainActivity.optionsZipPath).exists());
        assertFalse(new File(AirplaneMainActivity.worldsZipPath).exists());
        PinpointManager pinpoint = AwsPinpointHolder.GetInstance().getPinpointManager();
        assertEquals(app.getDeviceToken(), pinpoint.getNotificationClient().getDeviceToken());
    }

    @Test
    public void extractionIsSkippedOnceTheMarkerFolderExists() throws Exception {
        // With the craftmyst folder already present, startup skips extraction, so the craft folder
        // never appears.
        assertTrue(new File(games(), "airplane.block3d.craftmyst").mkdirs());
        startAndFinishStartup();
        assertFalse(new File(games(), "airplane.block3d.craft").exists());
    }

    @Test
    public void unzipSkipsEntriesThatEscapeTheirFolder() throws Exception {
        // Builds a zip holding a folder, an empty file inside it, and an entry that climbs out of
        // the target with ../.
        File zip = new File(games().getParentFile(), "escape.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            for (String name : new String[] {"in/", "in/a.txt", "../out.txt"}) {
                out.putNextEntry(new ZipEntry(name));
                out.closeEntry();
            }
        }
        // unzip is private and takes the target folder and the zip path, so it is called by
        // reflection on an activity started without storage permission.
        Method unzip = AirplaneMainActivity.class.getDeclaredMethod("unzip", String.class, String.class);
        unzip.setAccessible(true);
        File target = new File(games(), "t");
        // With target games/t/, the entry ../out.txt would resolve to games/out.txt, which the
        // last check requires to be absent.
        unzip.invoke(start(false), target + "/", zip.getPath());
        assertTrue(new File(target, "in/a.txt").isFile());
        assertFalse(new File(games(), "out.txt").exists());
        zip.delete();
    }

    @Test
    public void withoutPermissionItIsRequestedAgainUntilGranted() throws Exception {
        // With rationale allowed, the activity explains itself in a toast and asks again after a
        // denial.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        start(false);
        assertEquals(app.getString(R.string.explain), ShadowToast.getTextOfLatestToast());
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.PermissionsRequest first = shadow.getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, first.requestedPermissions[0]);
        // A denial while rationale is still allowed produces a new request.
        answerStoragePermission(PackageManager.PERMISSION_DENIED);
        ShadowActivity.PermissionsRequest second = shadow.getLastRequestedPermission();
        assertNotSame(first, second);
        // after "never ask again" a denial is not requested again
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, false);
        answerStoragePermission(PackageManager.PERMISSION_DENIED);
        // No new request was made, so the latest one is still the second.
        assertSame(second, shadow.getLastRequestedPermission());
        // Granting lets startup continue into extraction and hide the splash.
        answerStoragePermission(PackageManager.PERMISSION_GRANTED);
        runUntil(() -> activity.splashLayout.getVisibility() == View.INVISIBLE);
        assertTrue(new File(games(), "airplane.block3d.craftmyst/worlds/world.txt").isFile());
    }

    @Test
    public void playShareAndHeart() throws Exception {
        start(true);
        // Play starts the game activity and records an "app" event whose value is "start".
        activity.findViewById(R.id.btn_play).performClick();
        Intent game = shadowOf(activity).getNextStartedActivity();
        assertEquals(AirplaneCraftActivity.class.getName(), game.getComponent().getClassName());
        AnalyticsEvent recorded = lastAnalytics();
        assertEquals("app", recorded.getEventType());
        assertEquals("start", recorded.getAttribute("value"));

        activity.findViewById(R.id.btn_share).performClick();
        // Share goes through a chooser that wraps a plain-text send of the store URL.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertEquals(STORE, share.getStringExtra(Intent.EXTRA_TEXT));

        activity.findViewById(R.id.btn_heart).performClick();
        // Heart opens the same store URL directly.
        assertEquals(STORE, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void backShowsRateDialogUntilRatedThenFinishesWhenNoAdShows() throws Exception {
        startAndFinishStartup();
        // The first back press adds one quit and shows the rate dialog.
        activity.onBackPressed();
        assertEquals(1, Dbutils.GetRateDb(activity).getMQuitTimes());
        assertTrue(activity.rateDialog.isShowing());
        // Cancel marks the app rated and closes the dialog, so later back presses skip rating.
        activity.rateDialog.findViewById(R.id.rate_cancel).performClick();
        assertTrue(Dbutils.GetRateDb(activity).getMIsRated());
        assertFalse(activity.rateDialog.isShowing());

        AdsDb house = new AdsDb(null, "a", "x.y", "Ad", "https://x.y", null, 1, false, false, 0, false);
        // A house ad is shown by hand; while it is up, back must not finish the activity.
        activity.showAd(house);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        // Runs queued main-thread work so the ad's dialog is the latest dialog before it is
        // dismissed.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
        // Back is pressed on each round until one press finishes the activity, which allows for
        // work still pending from the dismissed ad.
        runUntil(() -> {
            activity.onBackPressed();
            return activity.isFinishing();
        });
    }

    @Test
    public void starChoiceRecordsItOpensStoreForFourAndMarksRated() throws Exception {
        start(true);
        // Read before rating so the rated flag can later be cleared and saved for the second
        // choice.
        RateDb rate = Dbutils.GetRateDb(activity);
        activity.rateDialog.show();
        ViewGroup bar = activity.rateDialog.findViewById(R.id.rate_bar);
        // Child 2 is the third star; 3 is below the record's minimum of 4, so nothing opens,
        // analytics still records "3", the app is marked rated and the dialog closes.
        bar.getChildAt(2).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("3", lastAnalytics().getAttribute("value"));
        assertTrue(Dbutils.GetRateDb(activity).getMIsRated());
        assertFalse(activity.rateDialog.isShowing());

        rate.setMIsRated(false);
        Dbutils.SaveRateDb(activity, rate);
        // Child 3 gives four stars, which meets the minimum: the store page opens, a "ret_star"
        // event is recorded and the "rate" flag is set in the preferences file named after the
        // package.
        bar.getChildAt(3).performClick();
        assertEquals(STORE, shadowOf(activity).getNextStartedActivity().getDataString());
        assertEquals("ret_star", lastAnalytics().getEventType());
        assertTrue(Dbutils.GetRateDb(activity).getMIsRated());
        assertTrue(activity.getSharedPreferences(activity.getPackageName(), 0).getBoolean("rate", false));
    }

    @Test
    public void buildOpenIntentHandlesMarketActionAndWebUrls() {
        // A market link becomes a view intent carrying only the new-task flag, a bare name such as
        // x.y.OPEN becomes an action limited to this app's package, and a web URL becomes a view
        // intent with no package set.
        Intent market = ShareHelper.buildOpenIntent(app, "market://details?id=x.y");
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=x.y", market.getDataString());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, market.getFlags());
        Intent action = ShareHelper.buildOpenIntent(app, "x.y.OPEN");
        assertEquals("x.y.OPEN", action.getAction());
        assertEquals(app.getPackageName(), action.getPackage());
        Intent web = ShareHelper.buildOpenIntent(app, STORE);
        assertEquals(STORE, web.getDataString());
        assertNull(web.getPackage());
    }

    /** Delivers the answer the way the platform does, which ends the pending request. */
    private void answerStoragePermission(int result) {
        // The extras use the platform's keys for the permission names and their results.
        Intent data = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES",
                        new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[] {result});
        // Sending the result to the "@android:requestPermissions:" target with RESULT_OK (-1)
        // routes it to the activity's permission result handling.
        shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:", 0, -1, data);
    }

    private static AnalyticsEvent lastAnalytics() {
        // submitted lists events in the order they were recorded, so the last entry is the newest;
        // an empty list makes get throw.
        java.util.List<AnalyticsEvent> submitted =
                AwsPinpointHolder.GetInstance().getPinpointManager().getAnalyticsClient().submitted;
        return submitted.get(submitted.size() - 1);
    }
}
