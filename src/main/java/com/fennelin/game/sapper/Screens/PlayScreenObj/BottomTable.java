/*
 * Builds the bottom control bar of the play screen and the level-selection overlay that opens from
 * it. The constructor creates every button, slider and label and wires their listeners to
 * PlayScreen, then fills the bar and the level board. The level button pauses the game and fades
 * in a full-screen overlay (tymchasova) holding tableBoardLevel, which shows either the four level
 * choices or a custom-size form. statusGame keeps the paused game's status between opening and
 * closing the overlay, and 100 marks that nothing is saved. Choosing a preset level or confirming
 * a custom one writes the choice to preferences and starts a new game.
 */
package com.fennelin.game.sapper.Screens.PlayScreenObj;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.fennelin.game.sapper.ListWords;
import com.fennelin.game.sapper.Sapper;
import com.fennelin.game.sapper.Screens.PlayScreen;

public class BottomTable {

    private ListWords listWords;
    private PlayScreen playScreen;
    /**
     * Status saved when the overlay opens; 100 means no status is held, and every path that closes
     * the overlay resets it to 100 after restoring the saved value.
     */
    private int statusGame = 100;
    private Button hint;
    private Button level;
    private Button switchButton;
    private Button zoomP;
    private Button zoomM;
    private Skin skin;
    private Table table;
    private Table tableBoardLevel;
    private Button beginner;
    private Button intermediate;
    private Button expert;
    private Button custom;
    private Button okB;
    private Button cancelB;
    /**
     * Full-screen overlay that centres tableBoardLevel; whether it is on the stage decides if the
     * level button opens or closes it.
     */
    private Table tymchasova;
    /**
     * Custom width, height and mine-count sliders; m's upper bound follows w and h.
     */
    private Slider w, h, m;
    private Label labelTitle;
    /**
     * maxL shows the current maximum mine count for the chosen width and height.
     */
    private Label wL, hL, mL, maxL;


    public BottomTable(final PlayScreen playScreen, ListWords listWords) {
        this.listWords = listWords;
        this.playScreen = playScreen;
        skin = playScreen.getSkin();
        table = new Table(skin);
        table.background("Panel");
        level = new Button(skin, "levelButton");
        level.addListener(
                new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        super.clicked(event, x, y);
                        playScreen.getSapper().playSound(Sapper.CLICK_SOUND);
                        final Button buttonLevList = (Button) event.getListenerActor();
                        // The overlay's presence on the stage acts as the open/closed flag: absent
                        // means open it, present means close it.
                        if (!playScreen.getStage().getActors().contains(tymchasova, false)) {
                            playScreen.getAboveTable().getSmile().setDisabled(true);
                            // Save the current status before pausing so closing the overlay or
                            // picking a level can restore it.
                            statusGame = playScreen.getStatusGame();
                            playScreen.setStatusGame(playScreen.PAUSE);
                            // Alpha is set to 0 before the actor is added so the fade-in starts
                            // fully transparent instead of flashing at full opacity.
                            tymchasova.addAction(Actions.alpha(0));
                            playScreen.getStage().addActor(tymchasova);
                            tymchasova.addAction(Actions.fadeIn(0.25f));
                        } else {
                            // Closing only proceeds while a status is saved; with the marker 100
                            // the click does nothing.
                            if (statusGame != 100) {
                                playScreen.getAboveTable().getSmile().setDisabled(false);
                                // The level button stays disabled until the fade-out finishes and
                                // the runnable removes the overlay and re-enables it.
                                buttonLevList.setDisabled(true);

                                tymchasova.addAction(Actions.sequence(Actions.fadeOut(0.25f),
                                        Actions.run(new Runnable() {
                                            @Override
                                            public void run() {
                                                tymchasova.remove();
                                                // Unchecks all four level buttons so none shows as
                                                // pressed the next time the overlay opens.
                                                beginner.setChecked(false);
                                                intermediate.setChecked(false);
                                                expert.setChecked(false);
                                                custom.setChecked(false);
                                                buttonLevList.setDisabled(false);
                                            }
                                        })));
                                // The status is restored right away, not after the fade, so the
                                // game resumes while the overlay is still fading out.
                                playScreen.setStatusGame(statusGame);
                                statusGame = 100;
                            }
                        }
                    }
                }
        );

        zoomM = new Button(skin, "zoomMinusButton");
        zoomP = new Button(skin, "zoomPlusButton");
        zoomM.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // The click sound is skipped when the button is disabled, but the size check below
                // still runs.
                if (!zoomM.isDisabled()) {
                    playScreen.getSapper().playSound(Sapper.CLICK_SOUND);
                }
                // Cell size shrinks in steps of 5 only while the result stays above 40; at size 45
                // the step would give 40, so the button is disabled instead.
                if (playScreen.getSizeCell() - 5 > 40) {
                    playScreen.setSizeCell(playScreen.getSizeCell() - 5);
                    // The cell grid is cleared and rebuilt so the new cell size takes effect.
                    playScreen.getCellTable().getTable().clearChildren();
                    playScreen.getCellTable().createTable();
                    // Any successful shrink leaves room to grow again, so zoom-plus is re-enabled.
                    if (zoomP.isDisabled()) {
                        zoomP.setDisabled(false);
                    }
                }else{
                    zoomM.setDisabled(true);
                }
            }
        });
        zoomP.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if (!zoomP.isDisabled()) {
                    playScreen.getSapper().playSound(Sapper.CLICK_SOUND);
                }
                // Cell size grows in steps of 5 only while the result stays below 150; at size 145
                // the step would give 150, so zoom-plus is disabled.
                if (playScreen.getSizeCell() + 5 < 150) {
                    playScreen.setSizeCell(playScreen.getSizeCell() + 5);
                    playScreen.getCellTable().getTable().clearChildren();
                    playScreen.getCellTable().createTable();
                    // Any successful growth leaves room to shrink again, so zoom-minus is
                    // re-enabled.
                    if (zoomM.isDisabled()) {
                        zoomM.setDisabled(false);
                    }
                }else{
                    zoomP.setDisabled(true);
                }
            }
        });

        switchButton = new Button(skin, "switchFlagButton");

        // The toggle starts in the checked state that matches the screen's current click mode.
        if (!playScreen.isStatusClick()) {
            switchButton.setChecked(false);
        } else {
            switchButton.setChecked(true);
        }

        switchButton.addListener(
                new ClickListener() {
                    @Override
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        playScreen.getSapper().playSound(Sapper.CLICK_SOUND);
                        Button buttonFlag = (Button) event.getListenerActor();
                        if (buttonFlag.isChecked()) {
                            playScreen.setStatusClick(!playScreen.isStatusClick());
                            buttonFlag.setChecked(true);
                        } else {
                            playScreen.setStatusClick(!playScreen.isStatusClick());
                            buttonFlag.setChecked(false);
                        }
                        return super.touchDown(event, x, y, pointer, button);
                    }
                }
        );
        hint = new Button(skin, "hint");
        // The hint button starts disabled; getHint exposes it so PlayScreen can change that.
        hint.setDisabled(true);

        tableBoardLevel = new Table(skin);
        tableBoardLevel.background("boardDialog");

        tymchasova = new Table();
        // Fill-parent makes the overlay cover the stage, so the board is centred and the area
        // around it takes the touches.
        tymchasova.setFillParent(true);
        tymchasova.add(tableBoardLevel);

        beginner = new Button(skin, "beginnerB");
        // Names are set because the shared level listener tells the four buttons apart by name.
        beginner.setName("beginner");
        intermediate = new Button(skin, "intermediateB");
        intermediate.setName("intermediate");
        expert = new Button(skin, "expertB");
        expert.setName("expert");
        custom = new Button(skin, "customB");
        custom.setName("custom");

        final ClickListener levelChoiceListener = new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                Button levelB = (Button) event.getListenerActor();
                // Names map to level indices: beginner 0, intermediate 1, expert 2, custom 3; any
                // other name keeps 0.
                int level = 0;
                if (levelB.getName().equals("intermediate")) level = 1;
                if (levelB.getName().equals("expert")) level = 2;
                if (levelB.getName().equals("custom")) level = 3;

                // Only the three preset levels call showAd; custom waits until the form is
                // confirmed.
                if (level != 3) playScreen.showAd();

                playScreen.getSapper().playSound(Sapper.CLICK_SOUND);
                playScreen.getAboveTable().getSmile().setDisabled(false);
                if (level != 3) {
                    // Preset levels are stored and flushed at once, so the chosen level is kept in
                    // preferences before the new game starts.
                    playScreen.getSapper().getPreferences().putInteger("level", level);
                    playScreen.getSapper().getPreferences().flush();
                    tymchasova.remove();
                    BottomTable.this.level.setChecked(false);
                    playScreen.setStatusGame(statusGame);
                    statusGame = 100;
                    // Order matters: the saved status is restored and the marker reset before
                    // newGame runs.
                    playScreen.newGame(false);
                } else {
                    // Custom fades the board out over 0.125 s, then swaps its contents for the
                    // custom form; createTableCustomLevel fades it back in.
                    tableBoardLevel.addAction(Actions.sequence(Actions.fadeOut(0.125f),
                            Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                    tableBoardLevel.clearChildren();
                                    createTableCustomLevel();
                                }
                            })));

                }
            }
        };
        beginner.addListener(levelChoiceListener);

        intermediate.addListener(levelChoiceListener);

        expert.addListener(levelChoiceListener);

        custom.addListener(levelChoiceListener);


        // Width and height range from 5 to 30 in steps of 1. The mine range starts at 654, which
        // is the default 24×30 board divided by 1.1 and truncated (720 / 1.1 ≈ 654.5).
        w = new Slider(5, 30, 1, false, skin, "sliderLevel");
        h = new Slider(5, 30, 1, false, skin, "sliderLevel");
        m = new Slider(5, 654, 1, false, skin, "sliderLevel");
        w.setValue(24);
        h.setValue(30);
        m.setValue(654);
        // Names are set because the shared change listener tells the sliders apart by name.
        w.setName("w");
        h.setName("h");
        m.setName("m");

        labelTitle = new Label(listWords.getTitleCustom(), skin, "font50");
        labelTitle.setAlignment(Align.center);
        wL = new Label(listWords.getCustomLevelWidth() + ":  " + (int) w.getValue(), skin, "font30");
        wL.setName("wL");
        hL = new Label(listWords.getCustomLevelHeight() + ": " + (int) h.getValue(), skin, "font30");
        hL.setName("hL");
        mL = new Label(listWords.getCustomMines() + ":  " + (int) m.getValue(), skin, "font30");
        mL.setName("mL");
        // Maximum mines is width × height / 1.1, cut to int; with the defaults 24 × 30 / 1.1 gives
        // 654.
        maxL = new Label((int) (w.getValue() * h.getValue() / 1.1f) + "", skin, "font30");
        maxL.setName("maxL");

        // One listener instance plays the click sound for all three sliders.
        ClickListener soundListener = new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                playScreen.getSapper().playSound(Sapper.CLICK_SOUND);
            }
        };

        w.addListener(soundListener);
        h.addListener(soundListener);
        m.addListener(soundListener);

        ChangeListener sliderListener = new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                Slider slider = (Slider) event.getListenerActor();
                // Width or height changes narrow the mine range to width × height / 1.1; for
                // example, a 10×10 board gives an upper bound of about 90.9 and maxL shows 90.
                switch (slider.getName()) {
                    case "w":
                        wL.setText(listWords.getCustomLevelWidth() + ":  " + (int) slider.getValue());
                        m.setRange(5, w.getValue() * h.getValue() / 1.1f);
                        maxL.setText((int) (w.getValue() * h.getValue() / 1.1F) + "");
                        break;
                    case "h":
                        hL.setText(listWords.getCustomLevelHeight() + ": " + (int) slider.getValue());
                        m.setRange(5, w.getValue() * h.getValue() / 1.1f);
                        maxL.setText((int) (w.getValue() * h.getValue() / 1.1F) + "");
                        break;
                    // A mine change only updates its own label; the range stays the same.
                    case "m":
                        mL.setText(listWords.getCustomMines() + ":  " + (int) slider.getValue());
                        break;
                }
            }
        };

        w.addListener(sliderListener);
        h.addListener(sliderListener);
        m.addListener(sliderListener);

        // Listens on the width and height labels by name and recomputes the mine range from the
        // current slider values.
        ChangeListener labelListener = new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                Label label = (Label) event.getListenerActor();
                switch (label.getName()) {
                    case "wL":
                    case "hL":
                        m.setRange(5, w.getValue() * h.getValue() / 1.1f);
                        maxL.setText((int) m.getValue() + "");
                        break;
                }
            }
        };

        wL.addListener(labelListener);
        hL.addListener(labelListener);

        okB = new Button(skin, "okB");
        okB.addListener(
                new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        super.clicked(event, x, y);
                        playScreen.getSapper().playSound(Sapper.CLICK_SOUND);
                        playScreen.getAboveTable().getSmile().setDisabled(false);
                        // The board is refilled with the four level choices before it closes, so
                        // the next opening shows them instead of the custom form.
                        getTableBoardLevel().clearChildren();
                        createTableBoardLevel();
                        // Slider values are truncated to int and stored with level 3, then flushed
                        // once before the overlay is removed.
                        playScreen.getSapper().getPreferences().putInteger("wCustom", (int) w.getValue());
                        playScreen.getSapper().getPreferences().putInteger("hCustom", (int) h.getValue());
                        playScreen.getSapper().getPreferences().putInteger("mCustom", (int) m.getValue());
                        playScreen.getSapper().getPreferences().putInteger("level", 3);
                        playScreen.getSapper().getPreferences().flush();
                        tymchasova.remove();
                        BottomTable.this.level.setChecked(false);
                        playScreen.setStatusGame(statusGame);
                        statusGame = 100;
                        // newGame gets true here, while the preset-level path passes false.
                        playScreen.newGame(true);
                    }
                }
        );
        cancelB = new Button(skin, "cancelB");
        cancelB.addListener(
                new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        super.clicked(event, x, y);
                        playScreen.getSapper().playSound(Sapper.CLICK_SOUND);
                        // Cancel returns from the custom form to the level choices with the same
                        // 0.125 s fade used for entering the form.
                        tableBoardLevel.addAction(Actions.sequence(Actions.fadeOut(0.125f),
                                Actions.run(new Runnable() {
                                    @Override
                                    public void run() {
                                        tableBoardLevel.clearChildren();
                                        createTableBoardLevel();
                                    }
                                })));
                    }
                }
        );

        // Drawables for the saved language index are applied before any layout, so the board shows
        // the right images from the start.
        updateText(playScreen.getSapper().getPreferences().getInteger("language"));
        createTable();
        createTableBoardLevel();
    }

    /**
     * Adds one expanding row holding hint, flag switch, zoom minus, zoom plus and level to the
     * bar, and each call appends a new cell to table. The local tymchasova is a row container that
     * hides the overlay field of the same name.
     */
    public void createTable() {
        Table tymchasova = new Table();
        // In orientation V the buttons keep their natural size; in the other orientation each is
        // sized to 1.5 times its width and height.
        if (playScreen.getOrient() == playScreen.V) {
            tymchasova.add(hint).expand();
            tymchasova.add(switchButton).expand();
            tymchasova.add(zoomM).expand();
            tymchasova.add(zoomP).expand();
            tymchasova.add(level).expand();
        } else {
            tymchasova.add(hint).expand().size(hint.getWidth() * 1.5f, hint.getHeight() * 1.5f);
            tymchasova.add(switchButton).expand().size(switchButton.getWidth() * 1.5f, switchButton.getHeight() * 1.5f);
            tymchasova.add(zoomM).expand().size(zoomM.getWidth() * 1.5f, zoomM.getHeight() * 1.5f);
            tymchasova.add(zoomP).expand().size(zoomP.getWidth() * 1.5f, zoomP.getHeight() * 1.5f);
            tymchasova.add(level).expand().size(level.getWidth() * 1.5f, level.getHeight() * 1.5f);
        }

        // The right pad of 5 keeps the last button off the panel edge.
        table.add(tymchasova).expand().fill().padRight(5f);
    }

    /**
     * Stacks the four level buttons in one column at 369×108, scaled by 1.5 outside orientation V.
     * The larger top and bottom pads of 82 frame the stack inside the dialog background. The board
     * is not cleared here, so callers clear it first.
     */
    public void createTableBoardLevel() {
        float o = playScreen.getOrient() == playScreen.V ? 1 : 1.5f;
        tableBoardLevel.add(beginner).size(369 * o, 108 * o).pad(82, 57.7F, 4.6f, 57.7F);
        tableBoardLevel.row();
        tableBoardLevel.add(intermediate).size(369 * o, 108 * o).pad(4.6f, 57.7F, 4.6f, 57.7f);
        tableBoardLevel.row();
        tableBoardLevel.add(expert).size(369 * o, 108 * o).pad(4.6f, 57.7F, 4.6f, 57.7F);
        tableBoardLevel.row();
        tableBoardLevel.add(custom).size(369 * o, 108 * o).pad(4.6f, 57.7F, 82, 57.7f);
        // The fade-in undoes the fade-out that the custom and cancel paths run before rebuilding
        // the board.
        tableBoardLevel.addAction(Actions.fadeIn(0.125f));
    }

    /**
     * Fills tableBoardLevel with the custom-size form as a three-column grid: a lower-bound label,
     * the slider, then an upper-bound label (maxL for mines). Empty add() cells shift each caption
     * into the middle column above its slider. Sizes, pads and fonts scale by 1.5 outside
     * orientation V, and the smile stays disabled while the form is shown.
     */
    public void createTableCustomLevel() {
        Label.LabelStyle style;
        float o;
        // The style is copied from the skin's font30 style, so changing its font here does not
        // alter the skin's shared style.
        style = new Label.LabelStyle(skin.get("font30", Label.LabelStyle.class));
        playScreen.getAboveTable().getSmile().setDisabled(true);
        if (playScreen.getOrient() == playScreen.V) {
            o = 1;
            style.font = skin.getFont("two");
            labelTitle.setStyle(skin.get("font50", Label.LabelStyle.class));
            tableBoardLevel.add(labelTitle).colspan(3).pad(25, 101, 19.5F, 101);
            // Orientation V uses the small slider style; the other orientation uses the regular
            // one.
            w.setStyle(skin.get("sliderLevelSm", Slider.SliderStyle.class));
            h.setStyle(skin.get("sliderLevelSm", Slider.SliderStyle.class));
            m.setStyle(skin.get("sliderLevelSm", Slider.SliderStyle.class));
        } else {
            o = 1.5f;
            style.font = skin.getFont("three");
            labelTitle.setStyle(skin.get("font70", Label.LabelStyle.class));
            tableBoardLevel.add(labelTitle).colspan(3).pad(37.5F, 101, 29.25F, 101);
            w.setStyle(skin.get("sliderLevel", Slider.SliderStyle.class));
            h.setStyle(skin.get("sliderLevel", Slider.SliderStyle.class));
            m.setStyle(skin.get("sliderLevel", Slider.SliderStyle.class));
        }
        tableBoardLevel.row();

        tableBoardLevel.add(new Image(skin, "line1mm")).width(500 * o).colspan(3).padBottom(30 * o);
        tableBoardLevel.row();
        tableBoardLevel.add();

        wL.setStyle(style);
        tableBoardLevel.add(wL).padBottom(20 * o).left();
        tableBoardLevel.row();

        // The bounds 5 and 30 shown beside width and height match those sliders' fixed ranges.
        tableBoardLevel.add(new Label("5", style)).padLeft(90 * o).padRight(20 * o);
        tableBoardLevel.add(w).width(450 * o).pad(0, 5 * o, 0, 5 * o);
        tableBoardLevel.add(new Label("30", style)).padLeft(20 * o).padRight(50 * o).left();
        tableBoardLevel.row();
        tableBoardLevel.add();

        hL.setStyle(style);
        tableBoardLevel.add(hL).padTop(30 * o).padBottom(20 * o).left();
        tableBoardLevel.row();
        tableBoardLevel.add(new Label("5", style)).padLeft(90 * o).padRight(20 * o);
        tableBoardLevel.add(h).width(450 * o).pad(0, 5 * o, 0, 5 * o);
        tableBoardLevel.add(new Label("30", style)).padLeft(20 * o).padRight(50 * o).left();
        tableBoardLevel.row();
        tableBoardLevel.add();

        mL.setStyle(style);
        tableBoardLevel.add(mL).padTop(30 * o).padBottom(20 * o).left();
        tableBoardLevel.row();
        tableBoardLevel.add(new Label("5", style)).padLeft(90 * o).padRight(20 * o);
        tableBoardLevel.add(m).width(450 * o).pad(0, 5 * o, 0, 5 * o);
        // maxL sits in the upper-bound column of the mine slider because that bound changes with
        // width and height.
        maxL.setStyle(style);
        tableBoardLevel.add(maxL).padLeft(20 * o).width(50 * o).padRight(55 * o);
        tableBoardLevel.row();
        tableBoardLevel.add(new Image(skin, "line1mm")).width(500 * o).colspan(3).padTop(30 * o).padBottom(30 * o);
        tableBoardLevel.row();

        // A nested table puts OK and Cancel side by side under a single cell that spans all three
        // columns.
        Table temp = new Table();
        temp.add(okB).pad(0, 32f, 38 * o, 12.47f).size(207 * o, 100 * o);
        temp.add(cancelB).padBottom(38 * o).padRight(32 * o).size(207 * o, 100 * o);

        tableBoardLevel.add(temp).colspan(3);
        tableBoardLevel.addAction(Actions.fadeIn(0.125f));
    }

    /**
     * Reapplies the current language's words to the title and the three captions while keeping the
     * slider values; maxL is left as is since it holds only a number.
     */
    public void updateLabelText(){
        labelTitle.setText(listWords.getTitleCustom());
        wL.setText(listWords.getCustomLevelWidth() + ":  " + (int) w.getValue());
        hL.setText(listWords.getCustomLevelHeight() + ": " + (int) h.getValue());
        mL.setText(listWords.getCustomMines() + ":  " + (int) m.getValue());
    }

    /**
     * Index 1, 2 or 3 selects drawables whose names carry a suffix; any other value, including 0,
     * falls to the default branch with unsuffixed names. Indices 2 and 3 share the same
     * intermediate drawables.
     */
    public void updateText(int language) {
        Drawable beginnerUp = null, beginnerDown = null, intermediateUp = null, intermediateDown = null,
                expertUp = null, expertDown = null, customDown = null, customUp = null, okUp = null, okDown = null,
                cancelUp = null, cancelDown = null;
        switch (language) {
            default:
                beginnerUp = skin.getDrawable("beginnerBUp");
                beginnerDown = skin.getDrawable("beginnerBDown");
                intermediateUp = skin.getDrawable("intermediateBUp");
                intermediateDown = skin.getDrawable("intermediateBDown");
                expertUp = skin.getDrawable("expertBUp");
                expertDown = skin.getDrawable("expertBDown");
                customUp = skin.getDrawable("customBUp");
                customDown = skin.getDrawable("customBDown");
                okUp = skin.getDrawable("okBUp");
                okDown = skin.getDrawable("okBDown");
                cancelUp = skin.getDrawable("cancelBUp");
                cancelDown = skin.getDrawable("cancelBDown");
                break;
            case 1:
                beginnerUp = skin.getDrawable("beginnerBUpEs");
                beginnerDown = skin.getDrawable("beginnerBDownEs");
                intermediateUp = skin.getDrawable("intermediateBUpEs");
                intermediateDown = skin.getDrawable("intermediateBDownEs");
                expertUp = skin.getDrawable("expertBUpEs");
                expertDown = skin.getDrawable("expertBDownEs");
                customUp = skin.getDrawable("customBUpEs");
                customDown = skin.getDrawable("customBDownEs");
                okUp = skin.getDrawable("okBUpEs");
                okDown = skin.getDrawable("okBDownEs");
                cancelUp = skin.getDrawable("cancelBUpEs");
                cancelDown = skin.getDrawable("cancelBDownEs");
                break;
            case 2:
                beginnerUp = skin.getDrawable("beginnerBUpRu");
                beginnerDown = skin.getDrawable("beginnerBDownRu");
                intermediateUp = skin.getDrawable("intermediateBUpCy");
                intermediateDown = skin.getDrawable("intermediateBDownCy");
                expertUp = skin.getDrawable("expertBUpRu");
                expertDown = skin.getDrawable("expertBDownRu");
                customUp = skin.getDrawable("customBUpRu");
                customDown = skin.getDrawable("customBDownRu");
                okUp = skin.getDrawable("okBUpRu");
                okDown = skin.getDrawable("okBDownRu");
                cancelUp = skin.getDrawable("cancelBUpRu");
                cancelDown = skin.getDrawable("cancelBDownRu");
                break;
            case 3:
                beginnerUp = skin.getDrawable("beginnerBUpUa");
                beginnerDown = skin.getDrawable("beginnerBDownUa");
                intermediateUp = skin.getDrawable("intermediateBUpCy");
                intermediateDown = skin.getDrawable("intermediateBDownCy");
                expertUp = skin.getDrawable("expertBUpUa");
                expertDown = skin.getDrawable("expertBDownUa");
                customUp = skin.getDrawable("customBUpUa");
                customDown = skin.getDrawable("customBDownUa");
                okUp = skin.getDrawable("okBUpUa");
                okDown = skin.getDrawable("okBDownUa");
                cancelUp = skin.getDrawable("cancelBUpUa");
                cancelDown = skin.getDrawable("cancelBDownUa");
                break;
        }
        // Only the up and down drawables of the existing button styles are replaced; the buttons
        // themselves are not rebuilt.
        beginner.getStyle().down = beginnerDown;
        beginner.getStyle().up = beginnerUp;

        intermediate.getStyle().down = intermediateDown;
        intermediate.getStyle().up = intermediateUp;

        expert.getStyle().down = expertDown;
        expert.getStyle().up = expertUp;

        custom.getStyle().down = customDown;
        custom.getStyle().up = customUp;

        cancelB.getStyle().down = cancelDown;
        cancelB.getStyle().up = cancelUp;

        okB.getStyle().down = okDown;
        okB.getStyle().up = okUp;
    }


    public Button getHint() {
        return hint;
    }

    /**
     * Returns the saved status, or 100 when the overlay is not holding one.
     */
    public int getStatusGame() {
        return statusGame;
    }

    public Button getSwitchButton() {
        return switchButton;
    }

    public Table getTable() {
        return table;
    }

    public Table getTableBoardLevel() {
        return tableBoardLevel;
    }

    public Button getZoomM() {
        return zoomM;
    }

    public Button getZoomP() {
        return zoomP;
    }
}
