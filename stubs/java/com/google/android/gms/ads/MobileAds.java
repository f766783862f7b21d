// Stand-in for Google Mobile Ads (not served here; ad services are not rebuilt): ads never fill.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    private MobileAds() {
    }

    public interface OnInitializationCompleteListener {
        void onInitializationComplete(Object initializationStatus);
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        if (listener != null) {
            // Unlike the SDK: at once, null status.
            listener.onInitializationComplete(null);
        }
    }

    /** Test devices do not matter: no ad is ever served. */
    public static void setRequestConfiguration(RequestConfiguration configuration) {
    }
}
