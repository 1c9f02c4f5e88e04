package com.fennelin.game.sapper;

/**
 * The promotion of a new game, shown over the menu and hidden while playing.
 */
public interface INewGameAds {
    void showNewGame();

    void hideNewGame();
}
