/*
 * Builds and starts intents that share plain text through a chooser or open a store page or link.
 * buildOpenIntent sorts a URL into three forms: market links, slash-free action names, and any
 * other URL, which is opened with ACTION_VIEW. openPlayStore passes playStoreUrl plus a package
 * name, which takes the last form.
 */
package com.calvoza.craft;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

public class ShareHelper {
    /**
     * Prefix for store pages; appending a package name gives the full details link.
     */
    public static String playStoreUrl = "https://play.google.com/store/apps/details?id=";

    /**
     * NEW_TASK is added only for non-Activity contexts, which cannot start an activity without it.
     */
    public static void share(Context context, String shareText) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Share");
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
        if (!(context instanceof Activity)) {
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(Intent.createChooser(shareIntent, "Share With"));
    }

    /**
     * Swallows any launch failure, for example when no app can open the link.
     */
    public static void openStoreSafely(Context context, String packageName) {
        try {
            openPlayStore(context, packageName);
        } catch (Exception ex) {
        }
    }

    public static void openPlayStore(Context context, String packageName) {
        context.startActivity(buildOpenIntent(context, ShareHelper.playStoreUrl + packageName));
    }

    /**
     * Returns null when the package is not installed; the not-found exception is printed, not
     * rethrown.
     */
    public static PackageInfo getPackageInfoOrNull(Context context, String pkgName) {
        PackageInfo packageInfo = null;

        try {
            packageInfo = context.getPackageManager().getPackageInfo(pkgName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return packageInfo;
    }

    public static Intent buildOpenIntent(Context context, String url) {
        Intent retIntent = new Intent();

        // Only this check trims the string; Uri.parse receives the original.
        if (url.trim().startsWith("market://")) {
            // The intent is pinned to the store app only when that app is installed; otherwise any
            // app that handles market links may open it.
            if (getPackageInfoOrNull(context, "com.android.vending") != null) {
                retIntent.setPackage("com.android.vending");
            }

            retIntent.setAction(Intent.ACTION_VIEW);
            retIntent.setData(Uri.parse(url));

            if (!(context instanceof Activity)) {
                retIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
        } else if (url.indexOf("/") < 0) {
            // UrlScheme format
            retIntent.setAction(url);
            // A slash-free string such as "OPEN_LEVEL" becomes the intent action, limited to this
            // app's own package.
            retIntent.setPackage(context.getPackageName());
            retIntent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            // Anything else containing a slash, such as an https link, is opened by whichever app
            // handles the URI.
            retIntent.setAction(Intent.ACTION_VIEW);
            retIntent.setData(Uri.parse(url));

            if (!(context instanceof Activity)) {
                retIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
        }

        return retIntent;
    }

}
