package com.calvoza.craft;

import com.unity3d.player.UnityPlayerActivity;

/**
 * The game screen, run by Unity's player.
 */
public class AirplaneCraftActivity extends UnityPlayerActivity {
}
