/*
 * A callback that receives the bar itself, so the receiver reads the choice through getRating.
 */
package com.unity3d.player.rate;

/**
 * Told when a star is chosen on a ProperRatingBar.
 */
public interface RatingListener {
    void onRatingSelected(ProperRatingBar ratingBar);
}
