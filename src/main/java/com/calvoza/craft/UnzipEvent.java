/*
 * Empty signal that starts background extraction of the bundled zip files.
 */
package com.calvoza.craft;

public class UnzipEvent {
    public int dummy;

    public UnzipEvent() {
        dummy = 0;
    }
}
