/*
 * Base for the Robolectric tests. Before each test it fetches the application and deletes game
 * files; after each test it deletes them again and drops EventBus's default instance, so no
 * subscriber reaches the next test. start builds the launcher activity, optionally granting
 * storage first. runUntil advances main-looper time until a condition holds or about 30 simulated
 * seconds pass.
 */
package com.calvoza.craft;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Environment;
import android.os.Looper;

import com.unity3d.player.UnityApplication;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the launcher as the app does, and gives each test a fresh EventBus and game folders. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected UnityApplication app;

    protected AirplaneMainActivity activity;

    @Before
    public void setUpApp() throws Exception {
        app = (UnityApplication) RuntimeEnvironment.getApplication();
        // Deleting before as well as after covers files left by a run whose cleanup did not
        // finish.
        deleteGameFiles();
    }

    @After
    public void resetBus() throws Exception {
        deleteGameFiles();
        // Nulling EventBus's private static singleton makes the next getDefault build a new bus
        // with no registrations.
        Field field = EventBus.class.getDeclaredField("defaultInstance");
        field.setAccessible(true);
        field.set(null, null);
    }

    protected AirplaneMainActivity start(boolean storageGranted) {
        // Granting before the activity is built means its permission check passes during setup;
        // otherwise the activity finds the permission missing.
        if (storageGranted) {
            shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        // setup() drives the activity through create, start, resume and visible, so it is on
        // screen when this returns.
        activity = Robolectric.buildActivity(AirplaneMainActivity.class).setup().get();
        return activity;
    }

    /** Runs the main looper's clock on, letting background events finish, until done holds. */
    protected void runUntil(Callable<Boolean> done) throws Exception {
        // At most 300 rounds of 100 ms of looper time; the 5 ms real sleep gives work on other
        // threads time to post back.
        for (int i = 0; i < 300 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(5);
        }
        // Fails the test if the condition still does not hold after the last round.
        assertTrue(done.call());
    }

    protected void startAndFinishStartup() throws Exception {
        start(true);
        runUntil(() -> activity.splashLayout.getVisibility() != android.view.View.VISIBLE);
    }

    protected static File games() {
        // The games folder sits beside the options zip, so both follow optionsZipPath.
        return new File(new File(AirplaneMainActivity.optionsZipPath).getParentFile(), "games");
    }

    private static void deleteGameFiles() {
        delete(games());
        new File(AirplaneMainActivity.optionsZipPath).delete();
        new File(AirplaneMainActivity.worldsZipPath).delete();
    }

    protected static void delete(File f) {
        // listFiles is null for a plain file or a missing path, which ends the recursion; children
        // go first because a folder that is not empty cannot be deleted.
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) {
                delete(c);
            }
        }
        f.delete();
    }
}
