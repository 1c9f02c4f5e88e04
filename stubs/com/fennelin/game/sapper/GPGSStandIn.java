/*
 * Stand-in for Google Play Games Services, which can't be had here. It signs in at once, keeps one
 * leaderboard per level with the best (lowest) time and records the achievements, in memory.
 * Answers reach the CallBack later, on the game's thread, as the real service's do.
 */
package com.fennelin.game.sapper;

import com.badlogic.gdx.Gdx;
import com.fennelin.game.sapper.Screens.CallBack;

import java.util.Map;
import java.util.TreeMap;

public class GPGSStandIn implements InterfaceGPGS {
    private CallBack callBack;
    private boolean connected;
    private final Map<Integer, Float> leaderboards = new TreeMap<>();
    private final Map<Integer, Integer> achievements = new TreeMap<>();

    @Override
    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void connect() {
        connected = true;
        Gdx.app.postRunnable(() -> callBack.prefGPGS(true));
    }

    @Override
    public boolean isConnected() {
        return connected;
    }

    @Override
    public void getGPGSScore(int level) {
        Float best = leaderboards.get(level);
        Gdx.app.postRunnable(() -> {
            if (best == null) callBack.setRes(-1, 0);
            else callBack.setRes(level, best);
        });
    }

    @Override
    public void submitScore(float time, int level) {
        Float best = leaderboards.get(level);
        if (best == null || time < best) leaderboards.put(level, time);
    }

    @Override
    public void unlockAchievement(int id) {
        achievements.put(id, Math.max(1, achievements.getOrDefault(id, 0)));
    }

    @Override
    public void unlockIncrementAchievement(int id, int steps) {
        achievements.merge(id, steps, Integer::sum);
    }

    @Override
    public void showLeaderboard() {
        System.out.println("Leaderboards (level=best time): " + leaderboards);
    }

    @Override
    public void showAchievements() {
        System.out.println("Achievements (id=steps): " + achievements);
    }
}
