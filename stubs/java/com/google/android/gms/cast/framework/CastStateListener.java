/*
 * Stand-in for play-services-cast-framework's CastStateListener (the real framework needs Google Play services and
 * throws under Robolectric). No cast device is ever found here, so no cast session starts.
 */
package com.google.android.gms.cast.framework;

public interface CastStateListener {

    void onCastStateChanged(int newState);
}
