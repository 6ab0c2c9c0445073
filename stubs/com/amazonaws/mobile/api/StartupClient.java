package com.amazonaws.mobile.api;

import android.content.Context;

// Stand-in for the app's AWS backend, which is not here: its startup call answers the remote
// settings, network ads on and money first off unless a test sets them.
public class StartupClient {
    public static boolean admobEnabled = true;

    public static boolean moneyFirst = false;

    public StartupClient(Context context) {
    }

    public Settings startupGet() {
        return new Settings(admobEnabled, moneyFirst);
    }

    public static class Settings {
        public final boolean admobEnabled;

        public final boolean moneyFirst;

        Settings(boolean admob, boolean money) {
            admobEnabled = admob;
            moneyFirst = money;
        }
    }
}
