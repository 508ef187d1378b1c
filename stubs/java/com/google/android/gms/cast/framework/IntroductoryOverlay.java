/*
 * Stand-in for play-services-cast-framework's IntroductoryOverlay (the real framework needs Google Play services and
 * throws under Robolectric). No cast device is ever found here, so no cast session starts.
 */
package com.google.android.gms.cast.framework;

import android.app.Activity;
import android.view.MenuItem;

/** The overlay that points at the cast button. Nothing is drawn: show() ends it at once. */
public class IntroductoryOverlay {

    private final OnOverlayDismissedListener listener;

    private IntroductoryOverlay(Builder builder) {
        this.listener = builder.listener;
    }

    public void show() {
        remove();
    }

    public void remove() {
        if (listener != null) {
            listener.onOverlayDismissed();
        }
    }

    public interface OnOverlayDismissedListener {
        void onOverlayDismissed();
    }

    public static class Builder {

        private OnOverlayDismissedListener listener;

        /** The activity and the cast menu item would place the overlay; nothing is drawn here. */
        public Builder(Activity activity, MenuItem menuItem) {
        }

        public Builder setTitleText(String titleText) {
            return this;
        }

        public Builder setSingleTime() {
            return this;
        }

        public Builder setOnOverlayDismissedListener(OnOverlayDismissedListener listener) {
            this.listener = listener;
            return this;
        }

        public IntroductoryOverlay build() {
            return new IntroductoryOverlay(this);
        }
    }
}
