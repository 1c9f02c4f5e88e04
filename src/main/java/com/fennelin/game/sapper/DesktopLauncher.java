package com.fennelin.game.sapper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/**
 * Stands in for the phone: the desktop backend hosts the same Sapper in a portrait window, with
 * the stand-ins for the phone's services. Audio is off, since the desktop can't decode AAC, and
 * Escape stands for the phone's Back key.
 */
public class DesktopLauncher {
    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Sapper");
        config.setWindowedMode(720, 1280);
        config.disableAudio(true);
        ExternalResInt phone = new ExternalResInt() {
            @Override
            public void showPrivacy() {
                System.out.println("The phone would open the privacy policy");
            }

            @Override
            public void rateGame() {
                System.out.println("The phone would open the game's store page to rate it");
            }

            @Override
            public void shareGame() {
                System.out.println("The phone would share a link to the game's store page");
            }
        };
        new Lwjgl3Application(new Sapper(new AdStandIn(), new GPGSStandIn(), phone, new FBRemoteConfig()) {
            @Override
            public void create() {
                super.create();
                Gdx.input.setInputProcessor(new InputMultiplexer(new InputAdapter() {
                    @Override
                    public boolean keyDown(int keycode) {
                        return keycode == Input.Keys.ESCAPE && getStage().keyDown(Input.Keys.BACK);
                    }
                }, getStage()));
            }
        }, config);
    }
}
