/*
 * A message carrying a context and the application object as public fields, stored as given with
 * no null check.
 */
package com.unity3d.player.events;

import android.content.Context;

import com.unity3d.player.UnityApplication;

/**
 * Asks for the remote settings: the context the request runs in, and the application that
 * takes the answer.
 */
public class RequestAwsEvent {
    public Context context;

    public UnityApplication app;

    public RequestAwsEvent(Context ctx, UnityApplication application) {
        context = ctx;
        app = application;
    }
}
