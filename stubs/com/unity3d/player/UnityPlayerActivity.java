package com.unity3d.player;

import android.app.Activity;

// Stand-in for Unity's UnityPlayerActivity, the game engine's player screen, which is not here.
public class UnityPlayerActivity extends Activity {
}
