package com.fennelin.game.sapper;

/**
 * What the game asks the phone to open outside itself.
 */
public interface ExternalResInt {
    void showPrivacy();

    void rateGame();

    void shareGame();
}
