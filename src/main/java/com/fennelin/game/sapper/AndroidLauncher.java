package com.fennelin.game.sapper;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.fennelin.game.sapper.NewGameAds.NewGamePr;
import com.fennelin.game.sapper.NewGameAds.NewGameV;

/**
 * The phone's start. It creates the services, joins the new-game promotion while it has not been
 * opened yet, and hands Sapper to libGDX. The game calls the ExternalResInt methods from its GL
 * thread, so the intents are started on the UI thread.
 */
public class AndroidLauncher extends AndroidApplication implements ExternalResInt {
    private static final String PRIVACY_URL = "https://fennelin.github.io/sapper/privacy.html";

    private GPMarket gpMarket;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FBRemoteConfig fbRemoteConfig = new FBRemoteConfig();
        gpMarket = new GPMarket(this);
        Sapper sapper;
        // NewGamePr.showGameInStore stores NEW_GAME false once the promotion has been opened.
        if (getPreferences(MODE_PRIVATE).getBoolean("NEW_GAME", true)) {
            NewGamePr newGamePr = new NewGamePr(fbRemoteConfig, this, gpMarket);
            new NewGameV(newGamePr, this);
            newGamePr.setImgLoader(new ImgLoader(fbRemoteConfig.getNewGameImg(), newGamePr));
            sapper = new Sapper(new AdStandIn(), new GPGSStandIn(), this, newGamePr, fbRemoteConfig);
        } else {
            sapper = new Sapper(new AdStandIn(), new GPGSStandIn(), this, fbRemoteConfig);
        }
        initialize(sapper, new AndroidApplicationConfiguration());
    }

    @Override
    public void showPrivacy() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(PRIVACY_URL)));
            }
        });
    }

    @Override
    public void rateGame() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                gpMarket.goByRef(getPackageName());
            }
        });
    }

    @Override
    public void shareGame() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, gpMarket.getWebRef(getPackageName()));
                startActivity(Intent.createChooser(intent, null));
            }
        });
    }
}
