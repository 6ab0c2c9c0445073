/*
 * Builds five clickable star views in the constructor, each tagged with its 1-based position. A
 * click copies that tag into the rating, recolours the row and calls the listener if one is set.
 * getRating returns 0 until the first click.
 */
package com.unity3d.player.rate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of five stars. A touch on star n sets the rating to n, shows it and tells the listener.
 */
public class ProperRatingBar extends LinearLayout implements View.OnClickListener {
    private static final int STARS = 5;

    private int rating = 0;

    private RatingListener listener;

    public ProperRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 1; i <= STARS; i++) {
            TextView star = new TextView(context);
            star.setText("\u2605");
            star.setTextSize(40);
            // The tag is the rating a click on this star sets; onClick casts it back to Integer.
            star.setTag(i);
            star.setOnClickListener(this);
            addView(star);
        }
        // The rating is still 0 here, so all five stars start grey.
        showRating();
    }

    public void setListener(RatingListener ratingListener) {
        listener = ratingListener;
    }

    public int getRating() {
        return rating;
    }

    @Override
    public void onClick(View v) {
        rating = (Integer) v.getTag();
        showRating();
        if (listener != null) {
            listener.onRatingSelected(this);
        }
    }

    // Chosen stars amber, the rest grey.
    private void showRating() {
        // Child i (0-based) is star i+1, so with a rating of 3, children 0 to 2 turn amber and
        // children 3 and 4 turn grey.
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i < rating ? 0xFFFFA000 : 0xFFBDBDBD);
        }
    }
}
