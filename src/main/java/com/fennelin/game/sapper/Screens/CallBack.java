/*
 * Callbacks for leaderboard display, result recording and game-services submission and settings.
 */
package com.fennelin.game.sapper.Screens;

public interface CallBack {
    void updateLeaderBoardView();

    void setRes(int mod, float time);

    void synchronizeScoreBoardWithLeaderBoard();

    void submitGPGS();

    void prefGPGS(boolean sound);
}
