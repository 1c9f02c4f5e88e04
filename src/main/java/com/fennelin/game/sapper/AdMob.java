package com.fennelin.game.sapper;

/**
 * The interstitial ad service. Sapper.showAd calls show once the ad countdown has run down.
 */
public interface AdMob {
    void show();
}
