package com.fennelin.game.sapper;

import android.graphics.drawable.Drawable;

import com.fennelin.game.sapper.NewGameAds.NewGamePr;

import java.io.InputStream;
import java.net.URL;

/**
 * Loads the new game's image off the main thread from the address it was given, then tells the
 * presenter. getDrawable is null until the image has loaded, or when it can't be.
 */
public class ImgLoader {
    private volatile Drawable drawable;

    public ImgLoader(final String address, final NewGamePr presenter) {
        if (address == null) return;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (InputStream in = new URL(address).openStream()) {
                    drawable = Drawable.createFromStream(in, address);
                } catch (Exception ignored) {
                }
                presenter.loadFinished();
            }
        }).start();
    }

    public Drawable getDrawable() {
        return drawable;
    }
}
