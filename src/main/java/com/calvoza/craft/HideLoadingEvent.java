/*
 * Empty signal posted from the third startup step to hide the splash.
 */
package com.calvoza.craft;

public class HideLoadingEvent {
        public int dummy;

        public HideLoadingEvent() {
        dummy = 0;
        }
        }
