// Stand-in for the TapTap ad SDK's rewarded video: no video. Showing it plays to the end, verifies
// one reward of the request's reward name and closes.
package com.tapsdk.tapad;

import android.app.Activity;

public class TapRewardVideoAd {
    private final AdRequest request;
    private RewardAdInteractionListener listener;

    TapRewardVideoAd(AdRequest request) {
        this.request = request;
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onSkippedVideo();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener interactionListener) {
        listener = interactionListener;
    }

    public void showRewardVideoAd(Activity activity) {
        listener.onAdShow();
        listener.onVideoComplete();
        listener.onRewardVerify(true, 1, request.rewardName, 0, null);
        listener.onAdClose();
    }
}
