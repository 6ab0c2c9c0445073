package com.google.firebase.iid;

import java.util.UUID;

// Stand-in for the push service's FirebaseInstanceId, which is not here: one token per install.
public class FirebaseInstanceId {
    private static final FirebaseInstanceId instance = new FirebaseInstanceId();

    /**
     * Randomised on each run, while the real token persists across runs.
     */
    private final String token = UUID.randomUUID().toString();

    public static FirebaseInstanceId getInstance() {
        return instance;
    }

    public String getToken() {
        return token;
    }
}
