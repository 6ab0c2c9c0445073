/*
 * Wraps a platform dialog so that, once a layout is set, clicks on its cancel view go to the given
 * click listener and star choices on its rating bar go to the given rating listener.
 */
package com.unity3d.player.dialog;

import airplane.block3d.craft.R;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.unity3d.player.rate.ProperRatingBar;
import com.unity3d.player.rate.RatingListener;

/**
 * Once its content is set, hands rate_cancel's clicks and the rating bar's choices on.
 */
public class RateDialog extends Dialog {
    private final View.OnClickListener clickListener;

    private final RatingListener ratingListener;

    public RateDialog(Activity activity, View.OnClickListener click, RatingListener rating) {
        super(activity);
        clickListener = click;
        ratingListener = rating;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // These lookups work only after super has inflated the layout; a layout without
        // rate_cancel or rate_bar makes them throw.
        findViewById(R.id.rate_cancel).setOnClickListener(clickListener);
        ((ProperRatingBar) findViewById(R.id.rate_bar)).setListener(ratingListener);
    }
}
