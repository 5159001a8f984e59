// Stand-in for the TapTap ad SDK's ad loader: no ad server. Without an active network the load
// fails; with one, the ad loads and is cached at once.
package com.tapsdk.tapad;

import android.content.Context;
import android.net.ConnectivityManager;

public class TapAdNative {
    private final Context context;

    TapAdNative(Context context) {
        this.context = context;
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TapRewardVideoAd ad);

        void onRewardVideoCached(TapRewardVideoAd ad);
    }

    public void loadRewardVideoAd(AdRequest request, RewardVideoAdListener listener) {
        ConnectivityManager connectivity =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity.getActiveNetworkInfo() == null) {
            listener.onError(-1, "no network");
            return;
        }
        TapRewardVideoAd ad = new TapRewardVideoAd(request);
        listener.onRewardVideoAdLoad(ad);
        listener.onRewardVideoCached(ad);
    }
}
