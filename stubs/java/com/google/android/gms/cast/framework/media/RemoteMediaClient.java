/*
 * Stand-in for play-services-cast-framework's media.RemoteMediaClient (the real framework needs Google Play services and
 * throws under Robolectric). No cast device is ever found here, so no cast session starts.
 */
package com.google.android.gms.cast.framework.media;

import com.google.android.gms.cast.MediaLoadRequestData;

import java.util.ArrayList;
import java.util.List;

public class RemoteMediaClient {

    private final List<Callback> callbacks = new ArrayList<>();

    public RemoteMediaClient() {
    }

    public void registerCallback(Callback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void unregisterCallback(Callback callback) {
        callbacks.remove(callback);
    }

    /** With no receiver connected there is nothing to load on and no status comes back. */
    public void load(MediaLoadRequestData loadRequestData) {
    }

    public abstract static class Callback {
        public void onStatusUpdated() {
        }
    }
}
