/*
 * Launcher screen that shows a splash, waits for three startup steps, then hides the splash and
 * shows an ad before the player can start the game. The three steps are a 3-second timer from
 * onCreate, a PickAdEvent that arrives 1 second after a RequestStartupEvent, and background
 * extraction of the bundled options and worlds zips to external storage, which first needs storage
 * permission. The steps share loadCount through the synchronized onStartupStep, because extraction
 * runs on an EventBus background thread while the others run on the main thread. Once the splash
 * is hidden, the screen offers play, share, store and house-ad buttons. Back press goes through a
 * rate dialog backed by the rate record in the database.
 */
package com.calvoza.craft;

import airplane.block3d.craft.R;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amazonaws.mobile.client.AWSMobileClient;
import com.unity3d.player.UnityApplication;
import com.unity3d.player.ads.AdManager;
import com.unity3d.player.aws.AwsAnalyticsHolder;
import com.unity3d.player.aws.AwsNotificationHolder;
import com.unity3d.player.aws.AwsPinpointHolder;
import com.unity3d.player.db.Dbutils;
import com.unity3d.player.db.bean.AdsDb;
import com.unity3d.player.db.bean.RateDb;
import com.unity3d.player.dialog.RateDialog;
import com.unity3d.player.events.AnalyticsEvent;
import com.unity3d.player.events.LoadRewardEvent;
import com.unity3d.player.events.RequestAwsEvent;
import com.unity3d.player.events.RequestStartupEvent;
import com.unity3d.player.events.ShowAdmobBannerEvent;
import com.unity3d.player.events.ShowAdmobBigEvent;
import com.unity3d.player.helper.PackageChecker;
import com.unity3d.player.helper.PrefsHelper;
import com.unity3d.player.rate.ProperRatingBar;
import com.unity3d.player.rate.RatingListener;
import com.unity3d.player.webimage.WebImage;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own click and rating listener, so the main buttons, the gift view and the rate
 * dialog's cancel button and stars all route back into this class.
 */
public class AirplaneMainActivity extends Activity implements View.OnClickListener, RatingListener {
    ImageView btnPlay;

    ImageView titleView;

    ImageView btnShare;

    ImageView btnHeart;

    View splashLayout;

    /**
     * Built in onCreate; showAd and the exit path both call into it.
     */
    private AdManager adManager;

    PrefsHelper prefs;

    RelativeLayout adsBanner;

    /**
     * Number of finished startup steps; read and changed only inside the synchronized
     * onStartupStep.
     */
    private int loadCount = 0;

    /**
     * Copy of the stored quit count, read once in onCreate; stays 0 if the rate record cannot be
     * read.
     */
    protected int quitTimes = 0;

    /**
     * Builds the rate dialog with no title and a transparent window background, so only the
     * dialog_rate layout shows; cancelable lets back dismiss it.
     */
    public static RateDialog createRateDialog(
            final Activity parent,
            View.OnClickListener clickListener,
            RatingListener starCallback) {
        RateDialog dialog = new RateDialog(parent, clickListener, starCallback);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_rate);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCancelable(true);

        return dialog;
    }

    /**
     * Runs on an EventBus background thread so copying and extraction stay off the main thread.
     * Extraction is skipped whenever mystMarkerDir exists, and the handler counts as one startup
     * step whether or not extraction succeeded.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(UnzipEvent evt) {
        if (!new File(mystMarkerDir).exists()) {
            // Assets are copied out to files first because unzip reads from a file path; both
            // staging zips are deleted only after both extractions.
            copyAsset(optionsZipPath);
            copyAsset(worldsZipPath);
            unzip(gameDir, optionsZipPath);
            unzip(mystGameDir, worldsZipPath);
            removeFile(optionsZipPath);
            removeFile(worldsZipPath);
        }
        onStartupStep();
    }

    /**
     * Extracts every entry of zipFile under target. target must end with a separator, because
     * entry names are appended to it directly. Returns false on the first IOException; entries
     * written before that stay on disk, and the streams are closed either way.
     */
    private boolean unzip(String target, String zipFile) {
        InputStream is;
        ZipInputStream zis = null;
        FileOutputStream fout = null;
        try {
            String filename;
            is = new FileInputStream(zipFile);
            zis = new ZipInputStream(new BufferedInputStream(is));
            ZipEntry ze;
            byte[] buffer = new byte[1024];
            int count;

            while ((ze = zis.getNextEntry()) != null) {
                filename = ze.getName();

                File outFile = new File(target + filename);
                // Entries whose canonical path falls outside target, such as names containing
                // "../", are skipped rather than written.
                if (!isInsideDir(target, outFile)) {
                    continue;
                }

                // Need to create directories if not exists, or
                // it will generate an Exception...
                if (ze.isDirectory()) {
                    outFile.mkdirs();
                    continue;
                }

                fout = new FileOutputStream(outFile);

                while ((count = zis.read(buffer)) != -1) {
                    fout.write(buffer, 0, count);
                }

                // Each file is closed here before the next entry reuses fout; the close in finally
                // covers an entry cut short by an exception.
                fout.close();
                zis.closeEntry();
            }

            zis.close();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            closeQuietly(fout);
            closeQuietly(zis);
        }
        return true;
    }

    /**
     * Compares canonical paths, so ".." and links are resolved first. Example: base
     * "/sdcard/games/x" accepts "/sdcard/games/x/a" but rejects "/sdcard/games/x2/a", because the
     * prefix includes the separator. A failed canonicalisation throws IOException, which ends
     * unzip with false.
     */
    private static boolean isInsideDir(String dir, File file) throws IOException {
        String base = new File(dir).getCanonicalPath();
        String path = file.getCanonicalPath();
        return path.equals(base) || path.startsWith(base + File.separator);
    }

    private void removeFile(String path) {
        File f = new File(path);
        if (f.exists()) {
            f.delete();
        }
    }

    /**
     * Staging file for the bundled options archive; copyAsset reads the asset with the same file
     * name.
     */
    public final static String optionsZipPath = Environment.getExternalStorageDirectory() + "/options.zip";

    public final static String worldsZipPath = Environment.getExternalStorageDirectory() + "/worlds.zip";

    /**
     * Copies the asset named by the last path segment to path itself; for example, worldsZipPath
     * reads the asset "worlds.zip". Failures are only logged, so a missing asset leaves no file
     * and the unzip that follows returns false.
     */
    private void copyAsset(String path) {
        String fileName = path.substring(path.lastIndexOf("/") + 1);
        InputStream in = null;
        OutputStream out = null;
        try {
            //open file from apps assets directory
            in = getAssets().open(fileName);
            //open an outputstream to your sd card
            out = new FileOutputStream(path);
            //copy file from assets to sd card
            copyStream(in, out);
            //clean up
            in.close();
            out.flush();
            out.close();
        } catch (IOException e) {
            Log.e("Error", "Failed to copy asset file: " + e.getMessage());
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    /** Closes a stream left open by a failed copy or extraction; a second close does nothing. */
    private static void closeQuietly(java.io.Closeable c) {
        try {
            if (c != null) c.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * Copies in 1 KB chunks until read returns -1; neither stream is closed here, because the
     * caller owns both.
     */
    private void copyStream(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    /**
     * Extraction target for worlds.zip; it names the same folder as mystMarkerDir, so its presence
     * makes onEvent skip both archives.
     */
    private static final String mystGameDir = Environment.getExternalStorageDirectory() + "/games/airplane.block3d.craftmyst/";

    /**
     * Extraction target for options.zip; the trailing slash matters because unzip appends entry
     * names directly.
     */
    private static final String gameDir = Environment.getExternalStorageDirectory() + "/games/airplane.block3d.craft/";

    // once this folder exists, the bundled zips have already been extracted
    private static final String mystMarkerDir = Environment.getExternalStorageDirectory() + "/games/airplane.block3d.craftmyst/";

    private void startGameActivity() {
        Intent myIntent = new Intent(this, AirplaneCraftActivity.class);
        myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(myIntent);
    }

    /**
     * Sticky immersive mode needs API 19; below that this does nothing. It is called again from
     * onResume and when focus returns, so the navigation bar stays hidden when the screen comes
     * back.
     */
    public void hideSystemUi() {
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        hideSystemUi();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            hideSystemUi();
        }
    }

    /**
     * Runs on the main thread because it changes views. A forced house ad wins. Otherwise a
     * network ad is requested when network ads are enabled or moneyFirst is set, and at least one
     * ad format is ready. Otherwise any house ad is shown. Example: no forced ad, moneyFirst true
     * and only rewardReady set, so ShowAdmobBigEvent is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(HideLoadingEvent evt) {
        if (null != splashLayout) {
            splashLayout.setVisibility(View.INVISIBLE);
        }

        AdsDb ads = Dbutils.PickOneAds(this, false);
        if (ads != null && ads.getIsForce()) {
            showAd(ads);
        } else if ((((UnityApplication) getApplicationContext()).isAdmobEnabled() || moneyFirst)
                && (((UnityApplication) getApplicationContext()).interstitialReady
                    || ((UnityApplication) getApplicationContext()).rewardReady
                    || ((UnityApplication) getApplicationContext()).videoReady
                    || ((UnityApplication) getApplicationContext()).nativeReady)) {
            EventBus.getDefault().post(new ShowAdmobBigEvent());
        } else if (ads != null) {
            showAd(ads);
        }

        // Fills the gift button from a house-ad record: the ad URL goes into the view tag for
        // onClick and the title into gift_name. Any exception is swallowed, leaving the gift views
        // as the layout defined them.
        try {
            final AdsDb adsdb = Dbutils.PickOneAds(this, false);
            if (adsdb != null) {
                WebImage adIcon = new WebImage(adsdb.getIconUrl());
                Bitmap icon = adIcon.getBitmap(this);
                ImageView giftIcon = findViewById(R.id.gift_view);
                giftIcon.setTag(adsdb.getAdurl());
                giftIcon.setOnClickListener(this);
                giftIcon.setVisibility(View.VISIBLE);
                if (icon != null) {
                    giftIcon.setImageBitmap(icon);
                }
                TextView giftLabel = findViewById(R.id.gift_ad);
                giftLabel.setVisibility(View.VISIBLE);

                TextView pkgName = findViewById(R.id.gift_name);
                pkgName.setVisibility(View.VISIBLE);
                pkgName.setText(adsdb.getAdtitle());
            }
        } catch (Exception ex) {

        }
    }

    public void startGame() {
        startGameActivity();
    }

    /**
     * Stores the flag before counting the step, so moneyFirst is already set if this is the third
     * step and HideLoadingEvent is handled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PickAdEvent evt) {
        moneyFirst = evt.isMoneyFirst;
        onStartupStep();
    }

    /**
     * Waits 1000 ms and then re-posts the request as a PickAdEvent with the same flag; the Handler
     * is bound to the main looper because this subscriber runs on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final RequestStartupEvent evt) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new PickAdEvent(evt.isMoneyFirst));
            }
        }, 1000);
    }

    protected void showAd(AdsDb db) {
        adManager.showAd(db);
    }

    /**
     * Set from PickAdEvent; lets the HideLoadingEvent handler request a network ad even when
     * isAdmobEnabled is false.
     */
    boolean moneyFirst = false;

    /**
     * While the app is unrated, an exit adds one to the stored quit count, saves it and shows the
     * rate dialog instead of leaving. After rating, the activity finishes only when network ads
     * are enabled and no ad is showing or loading. In every other case, and when no rate record
     * exists, the back press has no effect.
     */
    public void onExitRequested() {
        RateDb recordDb = Dbutils.GetRateDb(this);
        if (recordDb != null) {
            if (!recordDb.getMIsRated()) {
                recordDb.setMQuitTimes(recordDb.getMQuitTimes() + 1);
                Dbutils.SaveRateDb(this, recordDb);
                if (recordDb.getMQuitTimes() >= 0) {
                    rateDialog.show();
                    return;
                }
            } else {
                if (((UnityApplication) getApplicationContext()).isAdmobEnabled()) {
                    if (!adManager.isShowingAd() && !adManager.isLoadingAd()) {
                        finish();
                        return;
                    }
                }
            }
        }
    }

    /**
     * Created once in onCreate, shown on exit attempts and dismissed by the cancel and star
     * callbacks.
     */
    RateDialog rateDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = new PrefsHelper(this, getPackageName());
        // Below API 16 the window goes fullscreen through the legacy flag; hideSystemUi covers API
        // 19 and up.
        if (Build.VERSION.SDK_INT < 16) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.main);

        //register event receivers
        EventBus.getDefault().register(this);

        if (rateDialog == null) {
            // Passing this activity as both listeners sends the dialog's cancel button to onClick
            // and star picks to onRatingSelected.
            rateDialog = createRateDialog(this, this, this);
        }

        btnPlay = findViewById(R.id.btn_play);
        titleView = findViewById(R.id.title);
        btnShare = findViewById(R.id.btn_share);
        btnHeart = findViewById(R.id.btn_heart);
        splashLayout = findViewById(R.id.splash_layout);
        adsBanner = findViewById(R.id.ads_banner);

        btnPlay.setOnClickListener(this);
        titleView.setOnClickListener(this);

        btnShare.setOnClickListener(this);
        btnHeart.setOnClickListener(this);

        //noti
        try {
            // AWS setup failures are swallowed so the menu still loads; the device token comes
            // from the application object.
            AwsPinpointHolder.GetInstance().Init(this);
            AwsAnalyticsHolder.GetInstance().Init(this);
            String deviceToken = ((UnityApplication) getApplicationContext()).getDeviceToken();
            AwsNotificationHolder.GetInstance().Init(this, deviceToken);
            AWSMobileClient.getInstance().initialize(this).execute();
        } catch (Exception ex) {

        }

        try {
            // If the record is null or reading it fails, the catch leaves quitTimes at 0.
            RateDb rdb = Dbutils.GetRateDb(this);
            quitTimes = rdb.getMQuitTimes();
        } catch (Exception ex) {

        }

        adManager = new AdManager();
        adManager.init(this);

        //preload reward ads.
        EventBus.getDefault().post(new LoadRewardEvent());
        EventBus.getDefault().post(new RequestAwsEvent(getApplicationContext(), (UnityApplication) getApplicationContext()));

        // Counts one startup step after 3 seconds, independent of the other two steps.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                onStartupStep();
            }
        }, 3000);

        EventBus.getDefault().post(new ShowAdmobBannerEvent(this, 0, adsBanner));

        // UnzipEvent can be posted here because this activity registered with EventBus earlier in
        // onCreate. Without permission, extraction waits for onRequestPermissionsResult.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestStoragePermission();
        } else {
            EventBus.getDefault().post(new UnzipEvent());
        }
    }

    private void requestStoragePermission() {
        // Permission has not been granted and must be requested.
        if (ActivityCompat.shouldShowRequestPermissionRationale(AirplaneMainActivity.this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // Provide an additional rationale to the user if the permission was not granted
            // and the user would benefit from additional context for the use of the permission.
            showPermissionRationale();
        } else {
            // Request the permission. The result will be received in onRequestPermissionResult().
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    0);
        }
    }

    /**
     * Shows the explanation as a long toast and asks again straight away, without waiting for the
     * user to read it.
     */
    private void showPermissionRationale() {
        // Display a toast with an explanation and trigger the request.
        Toast.makeText(this, R.string.explain, Toast.LENGTH_LONG).show();
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                0);
    }

    /**
     * A denial asks again unless the user chose never to be asked, so extraction, and with it the
     * third startup step, waits until permission is granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // An empty grantResults falls through to the rationale check, just like a denial.
        if (grantResults.length == 1
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            EventBus.getDefault().post(new UnzipEvent());
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            requestStoragePermission();
        }
    }

    /**
     * Synchronized because the unzip step calls it from a background thread. The third call posts
     * HideLoadingEvent, which EventBus delivers on the main thread, and ShowAdmobBigEvent; any
     * later call posts both again. Example: the timer, the PickAdEvent and the finished unzip
     * raise loadCount to 1, 2 and 3, and only the third call posts.
     */
    private synchronized void onStartupStep() {
        loadCount++;
        if (loadCount >= 3) {
            EventBus.getDefault().post(new HideLoadingEvent());
            EventBus.getDefault().post(new ShowAdmobBigEvent());
        }
    }

    /**
     * Unregisters so no event reaches the destroyed activity. System.exit then ends the process,
     * so static fields such as playCount start from 0 on the next launch.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        System.exit(0);
    }

    /**
     * back press
     */
    @Override
    public void onBackPressed() {
        // Does not call super, so back press leaves only through finish in onExitRequested.
        onExitRequested();
    }

    /**
     * Counts Play taps across instances of this activity for the life of the process.
     */
    static protected int playCount = 0;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_play) {
            startGame();
            playCount++;
            EventBus.getDefault().post(new AnalyticsEvent("app", "start"));
        } else if (R.id.gift_view == v.getId()) {
            PackageChecker.openUrl(this, (String) v.getTag());
        } else if (v.getId() == R.id.rate_cancel) {
            prefs.putBoolean("rate",true);
            RateDb rdb = Dbutils.GetRateDb(this);
            rdb.setMIsRated(true);
            Dbutils.SaveRateDb(this, rdb);
            rateDialog.dismiss();
        } else if (v.getId() == R.id.btn_share) {
            ShareHelper.share(this, ShareHelper.playStoreUrl + getPackageName());
        }else if(v.getId() == R.id.btn_heart){
            ShareHelper.openPlayStore(this, getPackageName());
        }

    }

    /**
     * Any star count marks the app rated. Only 4 or 5 stars open the store page, through
     * openStoreSafely, so a failed launch is ignored. Example: 3 stars posts analytics "ret_star"
     * with value "3" and only closes the dialog.
     */
    @Override
    public void onRatingSelected(ProperRatingBar ratingBar) {
        int count = ratingBar.getRating();
        EventBus.getDefault().post(new AnalyticsEvent("ret_star", ""+count));
        if(count>=4){
            ShareHelper.openStoreSafely(this,this.getPackageName());
        }
        prefs.putBoolean("rate",true);
        RateDb rdb = Dbutils.GetRateDb(this);
        rdb.setMIsRated(true);
        Dbutils.SaveRateDb(this, rdb);
        rateDialog.dismiss();
    }
}
