/*
 * Contract between the rate dialog's view and presenter: presenter takes button clicks, view hides
 * itself.
 */
package com.fennelin.game.sapper.Screens.MenuScreens.MVPInterfaces;

public interface IRateUs {

    interface VPr{
        void hideDialog();
    }

    interface PrV{
        void setVPr(VPr vPr);
        void neverButtonClicked();
        void laterButtonClicked();
        void reviewButtonClicked();
    }
}
