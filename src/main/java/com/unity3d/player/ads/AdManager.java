/*
 * Loads and shows Google Mobile Ads banners, interstitials and rewarded ads in answer to EventBus
 * events, and shows house ads from the local AdsDb table as dialogs. init must run first, because
 * it keeps the activity, registers for events and starts the first interstitial load. The loading
 * flags stop duplicate requests, and the ready flags on UnityApplication mirror what has loaded.
 * The showing flags block a second full-screen ad while one is up. Closing a network ad clears its
 * showing flag and starts the next load, so one ad of each kind is kept in reserve.
 */
package com.unity3d.player.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.unity3d.player.UnityApplication;
import com.unity3d.player.db.Dbutils;
import com.unity3d.player.db.bean.AdsDb;
import com.unity3d.player.events.LoadRewardEvent;
import com.unity3d.player.events.ShowAdmobBannerEvent;
import com.unity3d.player.events.ShowAdmobBigEvent;
import com.unity3d.player.helper.PackageChecker;
import com.unity3d.player.webimage.WebImage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** Network ads (banner, interstitial, rewarded) and house ads; all state is main-thread only. */
public class AdManager {
    // Google's public test ad units
    public static final String BANNER_ID = "ca-app-pub-3940256099942544/6300978111";
    public static final String INTERSTITIAL_ID = "ca-app-pub-3940256099942544/1033173712";
    public static final String REWARD_ID = "ca-app-pub-3940256099942544/5224354917";

    private Activity activity;
    private InterstitialAd interstitial;
    private RewardedAd rewarded;
    /**
     * The loading flags guard against overlapping load requests and feed isLoadingAd; the showing
     * flags feed isShowingAd.
     */
    private boolean interstitialLoading, rewardLoading, showingNetwork, showingHouse;

    public void init(Activity act) {
        activity = act;
        EventBus.getDefault().register(this);
        // One InterstitialAd is reused for the life of this manager, and its listener reloads it
        // after every close.
        interstitial = new InterstitialAd(act);
        interstitial.setAdUnitId(INTERSTITIAL_ID);
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                interstitialLoading = false;
                app().interstitialReady = true;
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                interstitialLoading = false;
            }

            @Override
            public void onAdClosed() {
                showingNetwork = false;
                // Reloading here keeps an interstitial ready for the next ShowAdmobBigEvent.
                loadInterstitial();
            }
        });
        loadInterstitial();
    }

    private UnityApplication app() {
        // Throws ClassCastException unless the app's Application object is a UnityApplication.
        return (UnityApplication) activity.getApplicationContext();
    }

    private void loadInterstitial() {
        // Returns early while a request is in flight or an ad is already waiting, so repeated
        // calls start at most one load.
        if (interstitialLoading || interstitial.isLoaded()) {
            return;
        }
        interstitialLoading = true;
        interstitial.loadAd(new AdRequest.Builder().build());
    }

    // A RewardedAd shows once, so each load uses a new one.
    private void loadReward() {
        // rewarded is null before the first load and again after a rewarded ad closes, so a null
        // here always means a fresh load is needed.
        if (rewardLoading || (rewarded != null && rewarded.isLoaded())) {
            return;
        }
        rewardLoading = true;
        rewarded = new RewardedAd(activity, REWARD_ID);
        rewarded.loadAd(new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdLoaded() {
                rewardLoading = false;
                app().rewardReady = true;
            }

            @Override
            public void onRewardedAdFailedToLoad(int errorCode) {
                rewardLoading = false;
            }
        });
    }

    public boolean isLoadingAd() {
        return interstitialLoading || rewardLoading;
    }

    public boolean isShowingAd() {
        return showingNetwork || showingHouse;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoadRewardEvent evt) {
        loadReward();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowAdmobBannerEvent evt) {
        AdView banner = new AdView(evt.container.getContext());
        banner.setAdSize(AdSize.BANNER);
        banner.setAdUnitId(BANNER_ID);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // position 0 pins the banner to the bottom edge and any other value pins it to the top;
        // either way it is centred horizontally.
        lp.addRule(evt.position == 0 ? RelativeLayout.ALIGN_PARENT_BOTTOM : RelativeLayout.ALIGN_PARENT_TOP);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        evt.container.addView(banner, lp);
        banner.loadAd(new AdRequest.Builder().build());
    }

    /** Interstitial first, then rewarded. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowAdmobBigEvent evt) {
        // Nothing is shown while a network or house ad is on screen, and nothing happens either
        // when neither ad has loaded.
        if (isShowingAd()) {
            return;
        }
        if (interstitial.isLoaded()) {
            // The ready flag drops before show, so UnityApplication never reports an ad that is
            // already in use.
            app().interstitialReady = false;
            showingNetwork = true;
            interstitial.show();
        } else if (rewarded != null && rewarded.isLoaded()) {
            app().rewardReady = false;
            showingNetwork = true;
            rewarded.show(activity, new RewardedAdCallback() {
                @Override
                public void onUserEarnedReward(RewardItem reward) {
                    // nothing here consumes rewards
                }

                @Override
                public void onRewardedAdClosed() {
                    showingNetwork = false;
                    // Dropping the used RewardedAd lets loadReward get past its guard and build a
                    // new one.
                    rewarded = null;
                    loadReward();
                }
            });
        }
    }

    /** Shows a house ad as a dialog. */
    public void showAd(final AdsDb ad) {
        final Activity ctx = activity;
        AlertDialog.Builder b = new AlertDialog.Builder(ctx)
                .setTitle(ad.getAdtitle())
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    // The click is saved before the URL is opened, so it stays recorded even when
                    // opening the link fails.
                    ad.setIsClicked(true);
                    Dbutils.SaveAdsDb(ctx, ad);
                    try {
                        PackageChecker.openUrl(ctx, ad.getAdurl());
                    } catch (Exception ignored) {
                        // no app can open it
                    }
                });
        // If the icon bitmap comes back null, the dialog is shown without an icon.
        Bitmap icon = new WebImage(ad.getIconUrl()).getBitmap(ctx);
        if (icon != null) {
            b.setIcon(new BitmapDrawable(ctx.getResources(), icon));
        }
        AlertDialog dialog = b.create();
        // Dismissal happens for either button and for a back press, so showingHouse always clears
        // and isShowingAd stops blocking network ads.
        dialog.setOnDismissListener(d -> showingHouse = false);
        showingHouse = true;
        dialog.show();
    }
}
