/*
 * Shows an information screen on the stage shared through Sapper: a title, two divider lines
 * around a privacy-policy button, and a scroll pane stacking three image textures. show loads the
 * textures and builds the actors once, and createTable lays them out for the current orientation.
 * resize clears and rebuilds the layout whenever the window switches between portrait and
 * landscape. dispose frees only the three textures this screen loaded.
 */
package com.fennelin.game.sapper.Screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.fennelin.game.sapper.ListWords;
import com.fennelin.game.sapper.Sapper;

public class InfoScreen implements Screen {
    private final int vertical = 0;
    private final int horizontal = 1;
    /**
     * Starts in portrait, so show builds a portrait layout and the first landscape resize rebuilds
     * it.
     */
    private int orient = vertical;

    private Sapper sapper;
    private ListWords listWords;
    private Stage stage;

    private Label label;
    private Table table;
    private Table scrollPaneTable;
    private ScrollPane scrollPane;

    private Image image, info, license, line1, line2;
    private Vector2 infoSize, imageSize, licenseSize;
    private Texture textureText, textureImgs, textureLicense;

    private TextButton textButtonPrivacy;

    public InfoScreen(Sapper ref, ListWords lw) {
        sapper = ref;
        listWords = lw;
        stage = sapper.getStage();
    }

    @Override
    public void show() {
        label = new Label(listWords.getInfoTitle(), sapper.getSkin(), "font70");
        scrollPaneTable = new Table();
        // The text and image file names come from ListWords, so each name must match a PNG under
        // infoTexture.
        textureText = new Texture(Gdx.files.internal("infoTexture/" + listWords.getInfoText() + ".png"));
        textureImgs = new Texture(Gdx.files.internal("infoTexture/" + listWords.getInfoImage() + ".png"));
        textureLicense = new Texture(Gdx.files.internal("infoTexture/infoLicense.png"));
        textureText.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        textureImgs.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        textureLicense.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        info = new Image(textureText);
        image = new Image(textureImgs);
        license = new Image(textureLicense);
        line1 = new Image(sapper.getSkin(), "line1mm");
        line2 = new Image(sapper.getSkin(), "line1mm");
        // Each image is scaled to 640 units wide while keeping its aspect ratio; a 1280x2000
        // texture becomes 640x1000.
        infoSize = new Vector2(640, (640 * info.getHeight()) / info.getWidth());
        imageSize = new Vector2(640, (640 * image.getHeight()) / image.getWidth());
        licenseSize = new Vector2(640, (640 * license.getHeight()) / license.getWidth());

        textButtonPrivacy = new TextButton(listWords.getPrivacy(), sapper.getSkin(), "privacy");
        addListener();

        scrollPane = new ScrollPane(scrollPaneTable, sapper.getSkin(), "infoScroll");
        // Overscroll bounce is enabled on the vertical axis only.
        scrollPane.setOverscroll(false, true);

        table = new Table();
        table.setFillParent(true);
        createTable(orient);
        stage.addActor(table);
    }

    private void addListener() {
        textButtonPrivacy.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                sapper.showPrivacyPolicy();
            }
        });
    }


    private void createTable(int orient) {
        // Landscape multiplies widths by 3 and the button height by 1.5: the lines grow from 650
        // to 1950 wide and the button from 717x100 to 1075.5x150.
        float x = orient == vertical ? 1 : 3;
        float y = orient == vertical ? 1 : 1.5F;
        // Landscape switches the title to font96 and doubles the privacy label scale from .66 to
        // 1.32.
        label.setStyle(sapper.getSkin().get(orient == vertical ? "font70" : "font96", Label.LabelStyle.class));
        textButtonPrivacy.getLabel().setFontScale(orient == vertical ? .66F : 1.32F);

        table.add(label).expandX().padTop(50).padBottom(15);
        table.row();
        table.add(line1).width(650 * x).height(4).padBottom(25);
        table.row();
        table.add(textButtonPrivacy).size((x == 1 ? 717 : 717 * 1.5F), y == 1 ? 100 : 150).padBottom(25);
        table.row();
        table.add(line2).width(650 * x).height(4).padBottom(25);
        table.row();
        table.add(scrollPane);

        // Images are scaled by x as well, so in landscape the 640-wide info image becomes 1920
        // wide.
        scrollPaneTable.add(info).pad(0, 0, 50, 0).size(infoSize.x * x, infoSize.y * x);
        scrollPaneTable.row();
        scrollPaneTable.add(image).pad(0, 0, 50, 0).size(imageSize.x * x, imageSize.y * x);
        scrollPaneTable.row();
        scrollPaneTable.add(license).pad(0, 0, 50, 0).size(licenseSize.x * x, licenseSize.y * x);
    }

    @Override
    public void render(float delta) {
        // Clears to a light grey before the stage is drawn each frame.
        Gdx.gl.glClearColor(0.961F, 0.961F, 0.961F, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        stage.act(delta);
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {
        // Only a change of orientation rebuilds the layout; a square window matches neither test
        // and keeps the current layout.
        if (width < height && orient != vertical) {
            orient = vertical;
            try {
                // Both tables must be cleared first, since createTable appends cells rather than
                // replacing them.
                scrollPaneTable.clearChildren();
                table.clearChildren();
                createTable(orient);
            } catch (Exception ignored) {
            }
        }
        if (width > height && orient != horizontal) {
            orient = horizontal;
            try {
                scrollPaneTable.clearChildren();
                table.clearChildren();
                createTable(orient);
            } catch (Exception ignored) {
            }
        }
        // The viewport is updated after any rebuild, centring the camera for the new size.
        stage.getViewport().update(width, height, true);
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void hide() {

    }

    @Override
    public void dispose() {
        textureText.dispose();
        textureImgs.dispose();
        textureLicense.dispose();
    }
}
