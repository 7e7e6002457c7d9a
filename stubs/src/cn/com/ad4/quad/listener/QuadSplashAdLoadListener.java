/*
 * Stand-in for the QUAD ad SDK (an ad service, not rebuilt here): only the members that the app
 * calls. No ad ever fills: every loader answers its listener with onAdFailed, so the app's own
 * fallbacks run.
 */
package cn.com.ad4.quad.listener;

import cn.com.ad4.quad.view.QuadSplashAd;

public interface QuadSplashAdLoadListener {
    void onAdReady(QuadSplashAd ad);

    void onAdFailed(int errorCode, String message);

    void onAdShowed();

    void onAdClick();

    void onAdDismissed();
}
