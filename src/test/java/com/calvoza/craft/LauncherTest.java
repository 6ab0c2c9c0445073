package com.calvoza.craft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import java.io.File;

import org.junit.Test;

public class LauncherTest extends AppTestBase {
    @Test
    public void startHidesSplashAfterTimerExtractionAndAdPick() throws Exception {
        startAndFinishStartup();
        assertEquals(View.INVISIBLE, activity.splashLayout.getVisibility());
        assertTrue(new File(games(), "airplane.block3d.craft/options/options.txt").isFile());
        assertTrue(new File(games(), "airplane.block3d.craftmyst/worlds/world.txt").isFile());
        assertFalse(new File(AirplaneMainActivity.optionsZipPath).exists());
        assertFalse(new File(AirplaneMainActivity.worldsZipPath).exists());
    }
}
