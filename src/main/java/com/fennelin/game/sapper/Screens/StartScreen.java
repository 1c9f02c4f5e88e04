/*
 * Shows a splash screen while the shared AssetManager loads the texture atlas and sounds. show
 * queues the assets, builds bitmap fonts from the two textures held by Sapper and registers them
 * in the shared Skin, then fades in a title label with a loading label below it. Each render call
 * advances loading and blinks the loading label until loading finishes. Once the title's fade-in
 * has also ended, it adds the atlas regions and skin.json to the Skin, fades the title out,
 * switches to the menu screen and passes the loaded sounds to Sapper. Hiding the screen disposes
 * the fonts it created.
 */
package com.fennelin.game.sapper.Screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.fennelin.game.sapper.Sapper;

public class StartScreen implements Screen{
    private Sapper sapper;
    private Stage stage;
    private Label label;
    private Label labelLoad;
    private BitmapFont font32, font40, font50, font64, font96, font82, font130;
    private AssetManager assetManager;
    private Skin skin;

    /**
     * The stage, asset manager and skin are all shared objects taken from Sapper, not owned by
     * this screen.
     */
    public StartScreen(Sapper sapper){
        this.sapper=sapper;
        this.stage=sapper.getStage();
        this.assetManager=sapper.getAssetManager();
        this.skin=sapper.getSkin();
    }

    @Override
    public void show() {
        // Fonts must be generated before the labels below, which are built directly from font96
        // and font32.
        loadAssec();
        generationFont();
        this.label=new Label("ExpMob",new Label.LabelStyle(font96, new Color(0.5f,0.5f,0.5f,1)));
        this.labelLoad=new Label("loading...",new Label.LabelStyle(font32, new Color(0.5f,0.5f,0.5f,1)));
        Table tableStart=new Table();
        tableStart.add(label);
        tableStart.row();
        tableStart.add(labelLoad).pad(20);
        tableStart.setFillParent(true);
        label.addAction(Actions.sequence(Actions.alpha(0f),Actions.fadeIn(1.0f)));
        // The 2 second delay keeps an action on the loading label, so render's blinking starts
        // only after it ends.
        labelLoad.addAction(Actions.sequence(Actions.alpha(0f),Actions.delay(2.0f)));
        stage.addActor(tableStart);
    }

    /**
     * Only queues the files; the actual loading happens step by step in render through update(). A
     * failure while queueing the sounds is ignored, and the atlas stays queued.
     */
    private void loadAssec(){
       assetManager.load("atlT.atlas", TextureAtlas.class);
       try {
           assetManager.load("clickedSound.aac", Sound.class);
           assetManager.load("win.aac",Sound.class);
           assetManager.load("mineBang.aac",Sound.class);
       }catch (Exception ex){

       }
    }

    private void generationFont(){
        // Linear filtering keeps the glyphs smooth when the fonts are drawn at non-1 scales.
        sapper.getTexturef().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        sapper.getTexturef2().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        TextureRegion textureRegion= new TextureRegion(sapper.getTexturef());
        TextureRegion textureRegion2= new TextureRegion(sapper.getTexturef2());

        // Four fonts share newf50.fnt with the first texture and three share newf113.fnt with the
        // second; they differ only in scale, for example 0.66 for font32 and 1.15 for font130.
        font32 = new BitmapFont(Gdx.files.internal("newf50.fnt"), textureRegion, false);
        font32.getData().setScale(0.66f, 0.66f);

        font40 = new BitmapFont(Gdx.files.internal("newf50.fnt"), textureRegion, false);
        font40.getData().setScale(0.9f, 0.9f);

        font50 = new BitmapFont(Gdx.files.internal("newf50.fnt"), textureRegion, false);
        font50.getData().setScale(1f, 1f);

        font64 = new BitmapFont(Gdx.files.internal("newf50.fnt"), textureRegion, false);
        font64.getData().setScale(1.28f, 1.28f);

        font96=new BitmapFont(Gdx.files.internal("newf113.fnt"), textureRegion2,false);
        font96.getData().setScale(0.85f, 0.85f);

        font82=new BitmapFont(Gdx.files.internal("newf113.fnt"), textureRegion2,false);
        font82.getData().setScale(0.73f, 0.73f);

        font130=new BitmapFont(Gdx.files.internal("newf113.fnt"), textureRegion2,false);
        font130.getData().setScale(1.15f, 1.15f);

        // The skin keys differ from the field names (font96 is "font100" and font64 is "first"),
        // and all seven are added before render loads skin.json.
        skin.add("first",font64);
        skin.add("two",font32);
        skin.add("font40", font40);
        skin.add("three",font50);
        skin.add("font100",font96);
        skin.add("font82",font82);
        skin.add("font130",font130);
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0.961f,0.961f,0.961f,1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // update() returns true once the whole queue is loaded.
        if(assetManager.update()){
            // This waits for the title's 1 second fade-in to finish, and the fade-out added below
            // keeps the label busy, so the skin is not loaded again while that sequence runs.
            if(!label.hasActions()){
                skin.addRegions(assetManager.get("atlT.atlas", TextureAtlas.class));
                skin.load(Gdx.files.internal("skin.json"));
                // After a 1 second fade-out the screen switches to the menu. Sound lookups that
                // fail are ignored, which leaves the remaining sounds unset.
                label.addAction(Actions.sequence(Actions.fadeOut(1.0f),Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        sapper.setCurrentScreen(sapper.getSCREEN_MENU());
                        try {
                            sapper.setClickButtonSound(sapper.getAssetManager().get("clickedSound.aac", Sound.class));
                            sapper.setWinSound(sapper.getAssetManager().get("win.aac", Sound.class));
                            sapper.setMineSound(sapper.getAssetManager().get("mineBang.aac", Sound.class));
                        }catch (Exception ex){}
                    }
                })));
            }
        }
        // This second update() call advances loading again. While the queue is unfinished, the
        // pulse is re-added each time it ends, so the loading label blinks every 2 seconds.
        if(!assetManager.update()){
            if(!labelLoad.hasActions()){
                labelLoad.addAction(Actions.sequence(Actions.alpha(0.0f),
                        Actions.fadeIn(1.0f),Actions.fadeOut(1.0f)));
            }
        }
        try {
            // Exceptions from actions are ignored so that stage.draw still runs this frame.
            stage.act(delta);
        }catch (Exception ex){}
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {
        // The true argument recentres the camera on the new viewport.
        stage.getViewport().update(width,height,true);
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void hide() {
        // show recreates the fonts, so the screen can be shown again after it has been hidden.
        dispose();
    }

    @Override
    public void dispose() {
        // If show never ran, the first call throws on a null font; the exception is caught, and
        // the remaining fonts are skipped.
        try {
            font32.dispose();
            font40.dispose();
            font50.dispose();
            font64.dispose();
            font96.dispose();
            font82.dispose();
            font130.dispose();
        }catch (Exception ex){

        }
    }
}
