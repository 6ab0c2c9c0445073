/*
 * Carries the money-first flag that lets network ads be requested when loading ends.
 */
package com.calvoza.craft;

public class PickAdEvent {
    public boolean isMoneyFirst = false;

    public PickAdEvent(boolean mfirst) {
        isMoneyFirst = mfirst;
    }
}
