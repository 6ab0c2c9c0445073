/*
 * Keeps a URL string and, when asked, opens it, decodes the stream into a bitmap and closes the
 * stream; any failure, including a malformed URL, becomes null.
 */
package com.unity3d.player.webimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.URL;

/**
 * Reads an image from any URL java.net.URL can open (http, https, file).
 */
public class WebImage {
    private final String url;

    public WebImage(String url) {
        this.url = url;
    }

    /** Null when the url is null or the image cannot be read or decoded. Blocks while reading. */
    public Bitmap getBitmap(Context ctx) {
        if (url == null) {
            return null;
        }
        try (InputStream in = new URL(url).openStream()) {
            // decodeStream itself returns null for data it cannot decode, and try-with-resources
            // closes the stream either way.
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }
}
