/*
 * Sets up the app-wide greenDAO database and session when the process starts, and exposes them
 * along with the Firebase push token. It also holds the network-ad readiness flags, which
 * AdManager writes. Registration on the default EventBus lets a RequestAwsEvent trigger a blocking
 * StartupClient fetch on a background thread. The handler stores the admob flag on the application
 * carried in the event, then posts a RequestStartupEvent so other subscribers can act on the
 * moneyFirst setting.
 */
package com.unity3d.player;

import android.app.Application;

import com.amazonaws.mobile.api.StartupClient;
import com.google.firebase.iid.FirebaseInstanceId;
import com.unity3d.player.db.Dbutils;
import com.unity3d.player.db.dao.DaoMaster;
import com.unity3d.player.db.dao.DaoSession;
import com.unity3d.player.events.RequestAwsEvent;
import com.unity3d.player.events.RequestStartupEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.database.Database;

/**
 * Opens the database once, keeps the network ad flags and answers RequestAwsEvent with the
 * backend's remote settings.
 */
public class UnityApplication extends Application {
    /**
     * AdManager sets this true when an interstitial finishes loading and false just before one is
     * shown; rewardReady below follows the same rule for rewarded ads.
     */
    public boolean interstitialReady = false;

    public boolean rewardReady = false;

    public boolean videoReady = false;

    public boolean nativeReady = false;

    private boolean admobEnabled = false;

    private Database db;

    private DaoSession daoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        // DevOpenHelper drops and recreates every table when the stored schema version differs
        // from DaoMaster.SCHEMA_VERSION, so raising that constant wipes saved data on the next
        // launch.
        db = new DaoMaster.DevOpenHelper(this, "airplane-db").getWritableDb();
        daoSession = new DaoMaster(db).newSession();
        Dbutils.InitDBs(this);
        // Without this registration the RequestAwsEvent handler below never runs.
        EventBus.getDefault().register(this);
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    public Database getDatabase() {
        return db;
    }

    public boolean isAdmobEnabled() {
        return admobEnabled;
    }

    public String getDeviceToken() {
        return FirebaseInstanceId.getInstance().getToken();
    }

    /**
     * Network call, so off the main thread. Keeps whether network ads are on and carries on
     * whether money comes first.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(RequestAwsEvent evt) {
        StartupClient.Settings settings = new StartupClient(evt.context).startupGet();
        evt.app.admobEnabled = settings.admobEnabled;
        EventBus.getDefault().post(new RequestStartupEvent(settings.moneyFirst));
    }
}
