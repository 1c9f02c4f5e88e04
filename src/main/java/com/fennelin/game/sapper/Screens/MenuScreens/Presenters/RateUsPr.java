/*
 * Presenter for the rate dialog: each of the three button handlers plays the click sound, stores
 * its own value under the rateUsInt preference, flushes it to storage, then asks the view to hide.
 * The review handler also calls showGMForRateUs on the game before hiding.
 */
package com.fennelin.game.sapper.Screens.MenuScreens.Presenters;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.fennelin.game.sapper.Sapper;
import com.fennelin.game.sapper.Screens.MenuScreens.MVPInterfaces.IRateUs;

public class RateUsPr implements IRateUs.PrV{
    private IRateUs.VPr vPr;
    private Sapper sapper;
    private Preferences preferences;

    public RateUsPr(Sapper sapper) {
        this.sapper = sapper;
    }


    @Override
    public void setVPr(IRateUs.VPr vPr) {
        this.vPr = vPr;
        // Preferences are loaded here rather than in the constructor, so setVPr must run before
        // any click handler or preferences is still null.
        preferences = Gdx.app.getPreferences(Sapper.PREF_NAME);
    }

    @Override
    public void neverButtonClicked() {
        sapper.playSound(Sapper.CLICK_SOUND);
        preferences.putInteger("rateUsInt", 3);
        preferences.flush();
        vPr.hideDialog();
    }

    @Override
    public void laterButtonClicked() {
        sapper.playSound(Sapper.CLICK_SOUND);
        preferences.putInteger("rateUsInt", 4);
        preferences.flush();
        vPr.hideDialog();
    }

    @Override
    public void reviewButtonClicked() {
        sapper.playSound(Sapper.CLICK_SOUND);
        preferences.putInteger("rateUsInt", 5);
        preferences.flush();
        sapper.showGMForRateUs();
        vPr.hideDialog();
    }
}
