/*
 * A marker message whose only content is its class; the field is always zero.
 */
package com.unity3d.player.events;

/**
 * Carries no data; posting it shows a ready full-screen network ad.
 */
public class ShowAdmobBigEvent {
    public int dummy;

    public ShowAdmobBigEvent() {
        dummy = 0;
    }
}
