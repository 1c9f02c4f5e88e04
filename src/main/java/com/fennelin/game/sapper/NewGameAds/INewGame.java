/*
 * Declares the paired presenter and view contracts: PrV accepts its view and handles the store
 * action, and VPr keeps a reference to the PrV passed at construction.
 */
package com.fennelin.game.sapper.NewGameAds;

import android.graphics.drawable.Drawable;

public interface INewGame {

    abstract class PrV {
        public abstract void setVPr(VPr vPr);
        public abstract void showGameInStore();

    }

    interface V {
    }

    abstract class VPr {
        PrV prV;

        public abstract void setGameName(final String nameGame);
        public abstract void setDrawable(final Drawable drawable);
        public abstract void show();
        public abstract void hide();
        public abstract boolean isDrawable();

        VPr(PrV pr) {
            prV = pr;
        }

    }

}
