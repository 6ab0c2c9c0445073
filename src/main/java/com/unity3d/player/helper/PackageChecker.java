package com.unity3d.player.helper;

import android.content.Context;

import com.calvoza.craft.ShareHelper;

public class PackageChecker {
    /** Market, scheme and web URLs are resolved by ShareHelper.buildOpenIntent. */
    public static void openUrl(Context ctx, String url) {
        ctx.startActivity(ShareHelper.buildOpenIntent(ctx, url));
    }
}
