/*
 * Stand-in for Firebase Remote Config, which can't be had here. Its values come from the
 * properties file named by the system property "sapper.remoteConfig" (keys timeAds, newGameName,
 * newGameRef, newGameImg); without one it has none.
 */
package com.fennelin.game.sapper;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.Properties;

public class FBRemoteConfig implements DataFromRemoteConfig {
    private final Properties values = new Properties();

    public FBRemoteConfig() {
        String file = System.getProperty("sapper.remoteConfig");
        if (file == null) return;
        try (Reader reader = new FileReader(file)) {
            values.load(reader);
        } catch (IOException e) {
            System.out.println("Remote config not read: " + e);
        }
    }

    @Override
    public long getTimeAds() {
        return Long.parseLong(values.getProperty("timeAds", "0"));
    }

    public String getNewGameName() {
        return values.getProperty("newGameName");
    }

    public String getNewGameRef() {
        return values.getProperty("newGameRef");
    }

    public String getNewGameImg() {
        return values.getProperty("newGameImg");
    }
}
