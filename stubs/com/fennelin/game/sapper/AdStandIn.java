/*
 * Stand-in for the ad service, which can't be had here: it only records and prints that an
 * interstitial was shown.
 */
package com.fennelin.game.sapper;

public class AdStandIn implements AdMob {
    private int shown;

    @Override
    public void show() {
        shown++;
        System.out.println("Interstitial ad shown (" + shown + ")");
    }
}
