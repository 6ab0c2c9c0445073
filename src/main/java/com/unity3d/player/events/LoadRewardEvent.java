/*
 * A marker message; only its class matters, and the field stays zero.
 */
package com.unity3d.player.events;

/**
 * Carries no data; posting it starts loading the rewarded ad.
 */
public class LoadRewardEvent {
    public int dummy;

    public LoadRewardEvent() {
        dummy = 0;
    }
}
