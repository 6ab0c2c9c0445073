/*
 * A message with one flag; the constructor argument always replaces the default false.
 */
package com.unity3d.player.events;

/**
 * The remote settings' answer; isMoneyFirst is carried on to the ad pick.
 */
public class RequestStartupEvent {
    public boolean isMoneyFirst = false;

    public RequestStartupEvent(boolean mfirst) {
        isMoneyFirst = mfirst;
    }
}
