package com.unity3d.player.h;

import android.content.Context;

import com.calvoza.craft.ShareHelper;

public class b {
    /** True when the package is installed. */
    public static boolean a(Context context, String packName) {
        return ShareHelper.getPackageInfoOrNull(context, packName) != null;
    }
}
