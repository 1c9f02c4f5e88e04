/*
 * Decides when the new-game card is shown or hidden, and handles taps on it. showNewGame and
 * hideNewGame flip ngFlag and post messages to a Handler, and loadFinished posts a third message
 * once the image loader has a drawable. The handler attaches that drawable if the view has none,
 * then shows or hides the view. Showing needs setVPr and setImgLoader to have been called first;
 * otherwise the exception is swallowed and nothing appears.
 */
package com.fennelin.game.sapper.NewGameAds;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import com.fennelin.game.sapper.FBRemoteConfig;
import com.fennelin.game.sapper.GPMarket;
import com.fennelin.game.sapper.INewGameAds;
import com.fennelin.game.sapper.ImgLoader;

import java.lang.ref.WeakReference;

public class NewGamePr extends INewGame.PrV implements INewGameAds {

    private static final int HIDE = 1;
    private static final int SHOW = 0;
    private static final int LOAD_FINISHED = 2;

    /**
     * Last requested visibility; it stops repeat posts and tells LOAD_FINISHED whether to show the
     * view.
     */
    private boolean ngFlag = false;

    /**
     * The no-argument Handler binds to the constructing thread's Looper, so this object must be
     * constructed on a thread that has one.
     */
    private final HandlerImgVisibility handlerImgVisibility = new HandlerImgVisibility(this);

    private INewGame.VPr vPr;
    private FBRemoteConfig fireBase;
    private Activity activity;
    private ImgLoader imgLoader;
    private GPMarket gpMarket;

    public NewGamePr(FBRemoteConfig fr, Activity ac, GPMarket gp) {
        fireBase = fr;
        activity = ac;
        gpMarket = gp;
    }

    @Override
    public void setVPr(INewGame.VPr pr) {
        vPr = pr;
        vPr.setGameName(fireBase.getNewGameName());
    }

    @Override
    public void showGameInStore() {
        // Clears the NEW_GAME preference before opening the store link; a failure in either step
        // is ignored and the card is hidden regardless.
        try {
            SharedPreferences.Editor editor = activity.getPreferences(Context.MODE_PRIVATE).edit();
            editor.putBoolean("NEW_GAME", false);
            editor.apply();
            gpMarket.goByRef(fireBase.getNewGameRef());
        } catch (Exception ignored) {
        }
        vPr.hide();
    }

    public void loadFinished() {
        handlerImgVisibility.sendEmptyMessage(LOAD_FINISHED);
    }

    @Override
    public void showNewGame() {
        // Only a change of state posts, so repeated calls queue no duplicate SHOW messages.
        if (!ngFlag) {
            ngFlag = true;
            handlerImgVisibility.sendEmptyMessage(SHOW);
        }
    }

    @Override
    public void hideNewGame() {
        if (ngFlag) {
            ngFlag = false;
            handlerImgVisibility.sendEmptyMessage(HIDE);
        }
    }

    public void setImgLoader(ImgLoader loader) {
        imgLoader = loader;
    }

    private static class HandlerImgVisibility extends Handler {
        /**
         * Weak, so queued messages don't keep the presenter alive; messages that arrive after it
         * is collected are dropped.
         */
        private final WeakReference<NewGamePr> newGamePrWeakReference;

        HandlerImgVisibility(NewGamePr prWR) {
            newGamePrWeakReference = new WeakReference<>(prWR);
        }

        @Override
        public void handleMessage(Message msg) {
            NewGamePr newGamePr = newGamePrWeakReference.get();
            if (newGamePr != null) {
                try {
                    switch (msg.what) {
                        case SHOW:
                            // Asks the loader only when the view has no drawable yet; a null
                            // result is skipped.
                            if (!newGamePr.vPr.isDrawable()) {
                                if (newGamePr.imgLoader.getDrawable() != null) {
                                    newGamePr.vPr.setDrawable(newGamePr.imgLoader.getDrawable());
                                }
                            }
                            newGamePr.vPr.show();
                            break;
                        case HIDE:
                            newGamePr.vPr.hide();
                            break;
                        case LOAD_FINISHED:
                            // This attaches the loaded image, and shows it if a SHOW came
                            // before the image did.
                            if (!newGamePr.vPr.isDrawable()) {
                                if (newGamePr.imgLoader.getDrawable() != null) {
                                    newGamePr.vPr.setDrawable(newGamePr.imgLoader.getDrawable());
                                }
                            }
                            if (newGamePr.ngFlag) newGamePr.vPr.show();
                            break;
                    }
                } catch (Exception ignored) {
                }
            }
        }
    }

}
