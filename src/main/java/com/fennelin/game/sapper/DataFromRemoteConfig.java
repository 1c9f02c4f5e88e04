package com.fennelin.game.sapper;

/**
 * Values that come from the remote config.
 */
public interface DataFromRemoteConfig {
    /**
     * Seconds between ads; 0 or less means no value came.
     */
    long getTimeAds();
}
