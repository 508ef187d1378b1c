/*
 * Stand-in for play-services-cast-framework's CastState (the real framework needs Google Play services and
 * throws under Robolectric). No cast device is ever found here, so no cast session starts.
 */
package com.google.android.gms.cast.framework;

public final class CastState {

    public static final int NO_DEVICES_AVAILABLE = 1;
    public static final int NOT_CONNECTED = 2;
    public static final int CONNECTING = 3;
    public static final int CONNECTED = 4;

    private CastState() {
    }
}
