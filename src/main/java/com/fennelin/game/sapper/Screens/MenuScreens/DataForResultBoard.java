/*
 * Reads the stored best times for the beginner, intermediate and expert levels from the libGDX
 * Preferences passed in, giving 999 for each when no Preferences object was supplied.
 */
package com.fennelin.game.sapper.Screens.MenuScreens;

import com.badlogic.gdx.Preferences;

class DataForResultBoard {
    private Preferences preferences;

    DataForResultBoard(Preferences preferences){
        this.preferences=preferences;
    }

    float getBeginnerResult(){
        if(preferences!=null){
            return preferences.getFloat("bestTimeBeginner");
        }
        // 999 stands for no stored time only when there are no Preferences at all; a missing key
        // inside existing Preferences reads as 0 under libGDX's getFloat default.
        return 999f;
    }

    float getIntermediaResult(){
        if(preferences!=null)
            return preferences.getFloat("bestTimeIntermediate");
        return 999f;
    }

    float getExpertResult(){
        if(preferences!=null)
            return preferences.getFloat("bestTimeExpert");
        return 999f;
    }
}
