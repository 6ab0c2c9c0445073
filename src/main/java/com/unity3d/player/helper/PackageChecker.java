/*
 * Static helpers that hand the work to ShareHelper: one reports whether a package's info can be
 * found, and the other starts whatever activity the intent ShareHelper builds for a URL points to.
 */
package com.unity3d.player.helper;

import android.content.Context;

import com.calvoza.craft.ShareHelper;

public class PackageChecker {
    /** True when the package is installed. */
    public static boolean isInstalled(Context context, String packName) {
        return ShareHelper.getPackageInfoOrNull(context, packName) != null;
    }

    /** Market, scheme and web URLs are resolved by ShareHelper.buildOpenIntent. */
    public static void openUrl(Context ctx, String url) {
        ctx.startActivity(ShareHelper.buildOpenIntent(ctx, url));
    }
}
