package com.fennelin.game.sapper;

import com.fennelin.game.sapper.Screens.CallBack;

/**
 * The game services: sign-in, one leaderboard per level and the achievements. Answers come back
 * later through the CallBack, so setCallBack must run before they arrive.
 */
public interface InterfaceGPGS {
    void setCallBack(CallBack callBack);

    void connect();

    boolean isConnected();

    /**
     * Level 0 beginner, 1 intermediate, 2 expert. The best time arrives through setRes(level,
     * time), or setRes(-1, 0) when the level has none.
     */
    void getGPGSScore(int level);

    void submitScore(float time, int level);

    void unlockAchievement(int id);

    void unlockIncrementAchievement(int id, int steps);

    void showLeaderboard();

    void showAchievements();
}
