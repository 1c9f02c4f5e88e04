/*
 * Builds and maintains a scene2d results board that shows the best times for three difficulty
 * levels, alongside leaderboard, achievement and sign-in or sync buttons for the game-services
 * object reached through the menu screen. The constructor creates every widget once and then lays
 * them out; later calls to update, updateLabelText and the show or hide methods reuse those
 * widgets and rebuild the nested tables from scratch. Connection state decides two things: whether
 * the leaderboard and achievement buttons are enabled and dimmed, and whether the sync or the
 * sign-in button fills the second slot. Time labels can be refreshed in place without relayout.
 * Layout sizes come from base pixel values multiplied by a scale of 1 or 1.5 that depends on the
 * menu screen's orientation.
 */
package com.fennelin.game.sapper.Screens.MenuScreens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.fennelin.game.sapper.ListWords;
import com.fennelin.game.sapper.Sapper;

public class ResultsF {

    /**
     * Source of the three best-time values; it is read at construction and again by each
     * updateXxxLabelTime call.
     */
    private final DataForResultBoard dataForResultBoard;

    private final ListWords listWords;
    private final Skin skin;
    private final int version = 0;
    private final String TAG = "ResultsF";
    /**
     * Outer fill-parent table returned by getTable; each build places internalTable in it as its
     * only cell.
     */
    private Table table;
    private Table internalTable;
    private Table tableForButton1;
    private Table tableForButton2;
    private Table tableForButton3;
    private Table tableForLabel1;
    private Table tableForLabel2;
    private Image line1;
    private Image line2;
    private Image line3;
    private ImageButton buttonLeader;
    private ImageButton buttonAchive;
    private ImageButton buttonSignIn;
    private ImageButton buttonSync;
    private TextButton buttonClose;
    private Label labelLeader;
    private Label labelSignIn;
    private Label labelSignOut;
    private Label labelSync;
    private Label labelAchiev;
    private Label labelLevel;
    private Label labelTitle;
    private Label labelBeginner;
    private Label labelIntermediate;
    private Label labelExpert;
    private Label labelTime;
    private Label labelBeginnerTime;
    private Label labelIntermediateTime;
    private Label labelExpertTime;
    private MenuScreen menuScreen;

    /**
     * menuScreen must be assigned before createElementResultsBoard runs, because that method
     * checks the connection through it and ends by building the layout.
     */
    ResultsF(Skin skin, ListWords listWords, int orient, DataForResultBoard dataForResultBoard, MenuScreen menuScreen) {
        this.dataForResultBoard = dataForResultBoard;
        this.skin = skin;
        this.listWords = listWords;
        this.menuScreen = menuScreen;
        createElementResultsBoard(skin, listWords, orient);
    }


    private void createElementResultsBoard(Skin skin, ListWords listWords, int orient) {
        Gdx.app.debug(TAG, "createElementResultsBoard()");
        tableForButton1 = new Table();
        tableForButton2 = new Table();
        tableForButton3 = new Table();
        tableForLabel1 = new Table();
        tableForLabel2 = new Table();
        internalTable = new Table(skin);
        internalTable.setBackground("resultBoard");
        table = new Table();
        table.setFillParent(true);


        line1 = new Image(skin, "line1mm");
        line2 = new Image(skin, "line1mm");
        line3 = new Image(skin, "line1mm");

        buttonLeader = new ImageButton(skin, "leaderboard");
        buttonAchive = new ImageButton(skin, "achievement");
        buttonSignIn = new ImageButton(skin, "signIn");
        buttonSync = new ImageButton(skin, "signIn");
        labelLeader = new Label(listWords.getLeader(), skin, "font30");
        labelAchiev = new Label(listWords.getAchiev(), skin, "font30");
        labelSignIn = new Label(listWords.getSignIn(), skin, "font30");
        labelSignOut = new Label(listWords.getSignOut(), skin, "font30");
        labelSync = new Label(listWords.getSync(), skin, "font30");

        // The starting enabled state mirrors the connection at construction time;
        // showLeadACHFSignOut and hideLeadACHVSignOut change it later. An alpha of 0.33 dims both
        // the icon and its label so the two stay visually paired.
        if (!menuScreen.getSapper().getGpgs().isConnected()) {
            buttonLeader.setDisabled(true);
            buttonAchive.setDisabled(true);
            buttonLeader.getImage().getColor().a = 0.33f;
            labelLeader.getColor().a = 0.33f;
            buttonAchive.getImage().getColor().a = 0.33f;
            labelAchiev.getColor().a = 0.33f;
        }

        buttonClose = new TextButton(listWords.getClose(), skin, "dialog");

        labelLevel = new Label(listWords.getLevel(), skin, "font30");
        labelTime = new Label(listWords.getTimeRes(), skin, "font30");

        // Orientation 0 uses the font30 style and any other value uses font50; buildResultTable
        // applies the style again, so the font still follows a later orientation change.
        labelTitle = new Label(listWords.getResultTitle(), skin, orient == 0 ? "font30" : "font50");

        labelBeginner = new Label(listWords.getResultBeginner(), skin, orient == 0 ? "font30" : "font50");
        labelIntermediate = new Label(listWords.getResultIntermediate(), skin, orient == 0 ? "font30" : "font50");
        labelExpert = new Label(listWords.getResultExpert(), skin, orient == 0 ? "font30" : "font50");

        labelBeginnerTime = new Label(String.valueOf(dataForResultBoard.getBeginnerResult()), skin, orient == 0 ? "font30" : "font50");
        labelIntermediateTime = new Label(String.valueOf(dataForResultBoard.getIntermediaResult()), skin, orient == 0 ? "font30" : "font50");
        labelExpertTime = new Label(String.valueOf(dataForResultBoard.getExpertResult()), skin, orient == 0 ? "font30" : "font50");

        // updateLabelText sets the same texts the constructors just used and then calls
        // buildResultTable, so the object comes out of construction fully laid out.
        updateLabelText();
        addListener();
    }

    private void addListener() {
        buttonLeader.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // A ClickListener added to a button still receives clicks while the button is
                // disabled, so this check keeps a dimmed leaderboard button silent and closed.
                if (!((ImageButton) event.getListenerActor()).isDisabled()) {
                    menuScreen.getSapper().playSound(Sapper.CLICK_SOUND);
                    menuScreen.getSapper().getGpgs().showLeaderboard();
                }
            }
        });

        buttonAchive.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if (!((ImageButton) event.getListenerActor()).isDisabled()) {
                    menuScreen.getSapper().playSound(Sapper.CLICK_SOUND);
                    menuScreen.getSapper().getGpgs().showAchievements();
                }
            }
        });

        buttonSignIn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                menuScreen.getSapper().playSound(Sapper.CLICK_SOUND);
                menuScreen.getSapper().getGpgs().connect();
            }
        });

        buttonSync.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // The click sound is gated on the enabled state, while the sync request through
                // the screen callback runs on each click.
                if(!buttonSync.isDisabled()) {
                    menuScreen.getSapper().playSound(Sapper.CLICK_SOUND);
                }
                menuScreen.getCallBack().synchronizeScoreBoardWithLeaderBoard();
            }
        });
    }

    /**
     * Each call clears every table and adds the same widget instances again in a fixed order:
     * title, button block, line, header row, three result rows, line, close button. The clears
     * come first; without them a rebuild would append a second copy of every row.
     */
    private void buildResultTable() {
        Gdx.app.debug(TAG, "buildResultTable()");
        // For example, with orientation 1 the scale is 1.5, so the board is 640 * 1.5 = 960 tall
        // and each action button is 83 * 1.5 = 124.5 square.
        float scale = menuScreen.getOrient() == 0 ? 1f : 1.5f;
        table.clear();
        internalTable.clear();

        tableForButton1.clear();
        tableForButton2.clear();
        tableForLabel1.clear();
        tableForLabel2.clear();
        tableForButton3.clear();

        // Styles are applied again on every build so that an orientation change after construction
        // switches all labels between font30 and font50. The title also gets a font scale of 0.72
        // or 1.09 on top of that.
        labelTitle.setStyle(skin.get(menuScreen.getOrient() == 0 ? "font30" : "font50", Label.LabelStyle.class));
        labelTitle.setFontScale(scale == 1f? 0.72f : 1.09f);

        Label.LabelStyle style;
        style = menuScreen.getOrient() == 0 ? skin.get("font30", Label.LabelStyle.class) : skin.get("font50", Label.LabelStyle.class);

        labelBeginner.setStyle(style);
        labelBeginnerTime.setStyle(style);
        labelIntermediate.setStyle(style);
        labelIntermediateTime.setStyle(style);
        labelLevel.setStyle(style);
        labelTime.setStyle(style);
        labelExpert.setStyle(style);
        labelExpertTime.setStyle(style);
        labelLeader.setStyle(style);
        labelAchiev.setStyle(style);
        labelSignIn.setStyle(style);
        labelSignOut.setStyle(style);
        labelSync.setStyle(style);
        buttonClose.getLabel().setStyle(style);

        // These sizes apply to the icon inside each ImageButton; the outer button cell is set to
        // 83 * scale further down.
        buttonLeader.getImageCell().size(49 * scale, 49 * scale);
        buttonAchive.getImageCell().size(52 * scale, 47 * scale);
        buttonSignIn.getImageCell().size(56 * scale, 56 * scale);
        buttonSync.getImageCell().size(56 * scale, 56 * scale);

        tableForButton1.add(buttonLeader).expand().size(83 * scale, 83 * scale).padBottom(6 * scale);
        tableForButton1.add(labelLeader).expand().left().padLeft(10 * scale);
        tableForButton1.row();
        tableForButton1.add(buttonAchive).expand().size(83 * scale, 83 * scale);
        tableForButton1.add(labelAchiev).expand().left().padLeft(10 * scale);
        tableForButton3.add(tableForButton1).expand();

        // The connection is checked again on every build, so a rebuild after connecting swaps the
        // sign-in button for the sync button in the same slot.
        if(menuScreen.getSapper().getGpgs().isConnected()) {
            tableForButton2.add(buttonSync).expand().size(83 * scale, 83 * scale);
            tableForButton2.add(labelSync).expand().left().padLeft(10);
        } else {
            tableForButton2.add(buttonSignIn).expand().size(83 * scale, 83 * scale);
            tableForButton2.add(labelSignIn).expand().left().padLeft(10 * scale);
        }
        tableForButton3.add(tableForButton2).expand();

        labelTime.setAlignment(Align.center);
        labelBeginnerTime.setAlignment(Align.center);
        labelIntermediateTime.setAlignment(Align.center);
        labelExpertTime.setAlignment(Align.center);

        // Only the header row and the first result row get explicit 310 and 100 widths; the
        // intermediate and expert rows sit in the same two columns of tableForLabel2 without sizes
        // of their own.
        tableForLabel1.add(labelLevel).left().expandY().size(310 * scale, 28 * scale);
        tableForLabel1.add(labelTime).expandY().size(100 * scale, 28 * scale).center();
        tableForLabel2.add(labelBeginner).left().expandY().size(310 * scale, 28 * scale);
        tableForLabel2.add(labelBeginnerTime).expandY().size(100 * scale, 28 * scale).center();
        tableForLabel2.row();
        tableForLabel2.add(labelIntermediate).left().expandY();
        tableForLabel2.add(labelIntermediateTime).expandY().center();
        tableForLabel2.row();
        tableForLabel2.add(labelExpert).left().expandY();
        tableForLabel2.add(labelExpertTime).expandY().center();

        // The padding of 18 and 17 times scale keeps the content inside the borders of the
        // resultBoard background drawable.
        internalTable.pad(18 * scale, 17 * scale, 18 * scale, 17 * scale);
        internalTable.add(labelTitle).expand().height(73 * scale);
        internalTable.row();
        // All three content blocks share a 568 * scale width, and the separator lines are 500 *
        // scale wide, so they sit centered inside it.
        internalTable.add(tableForButton3).expand().width(568 * scale).height(199 * scale);
        internalTable.row();
        internalTable.add(line1).size(500 * scale, 4 * scale);
        internalTable.row();
        internalTable.add(tableForLabel1).expand().width(568 * scale).height(57 * scale);
        internalTable.row();
        internalTable.add(line2).size(500 * scale, 4 * scale);
        internalTable.row();
        internalTable.add(tableForLabel2).expand().width(568 * scale).height(171 * scale);
        internalTable.row();
        internalTable.add(line3).size(500 * scale, 4 * scale);
        internalTable.row();
        // languages 2 and 3 get a larger close button
        if(menuScreen.getSapper().getLanguage().getLan() != 2 && menuScreen.getSapper().getLanguage().getLan() != 3) {
            internalTable.add(buttonClose).expand().padTop(11 * scale).padBottom(12 * scale).size(190 * scale, 83 * scale);
        } else {
            internalTable.add(buttonClose).expand().padTop(11 * scale).padBottom(12 * scale).size(209 * scale, 91.3f * scale);
        }
        // Language 0 gets a wider board: 632.1 * scale against 602 * scale for the rest, which at
        // scale 1.5 is about 948 against 903 pixels. The height is 640 * scale in both cases.
        if (menuScreen.getSapper().getLanguage().getLan() == 0) {
            table.add(internalTable).size(632.1f * scale, 640 * scale);
        } else {
            table.add(internalTable).size(602f * scale, 640 * scale);
        }
    }

    /**
     * Rebuilds the layout with the current orientation and connection state but keeps the existing
     * label texts.
     */
    void update() {
        buildResultTable();
    }

    /**
     * Only the sync button and its label are dimmed and disabled; the change shows at once because
     * they are the same actors already in the table.
     */
    void disableSyncButton() {
        Gdx.app.debug(TAG, "disableSyncButton");
        buttonSync.setDisabled(true);
        buttonSync.getImage().getColor().a = 0.33f;
        labelSync.getColor().a = 0.33f;
    }

    /**
     * Pulls every translatable string from listWords after a language change, then rebuilds so the
     * cells fit the new text. The three time labels are left alone because they hold numbers.
     */
    void updateLabelText() {
        Gdx.app.debug(TAG, "updateLabelText()");
        labelTitle.setText(listWords.getResultTitle());
        labelBeginner.setText(listWords.getResultBeginner());
        labelIntermediate.setText(listWords.getResultIntermediate());
        labelExpert.setText(listWords.getResultExpert());
        labelLeader.setText(listWords.getLeader());
        labelAchiev.setText(listWords.getAchiev());
        labelSignIn.setText(listWords.getSignIn());
        labelSignOut.setText(listWords.getSignOut());
        labelSync.setText(listWords.getSync());
        labelLevel.setText(listWords.getLevel());
        labelTime.setText(listWords.getTimeRes());
        buttonClose.setText(listWords.getClose());
        buildResultTable();
    }

    /**
     * Builds lazily: if internalTable is still empty, it is filled before the outer table is
     * returned, so callers always get a populated board.
     */
    public Table getTable() {
        if(!internalTable.hasChildren()) { buildResultTable(); }
        return table;
    }

    /**
     * Undoes the dimming and disabling from construction or from hideLeadACHVSignOut. The rebuild
     * also lets the sync slot replace sign-in if the connection is now up.
     */
    void showLeadACHFSignOut() {
        Gdx.app.debug(TAG, "showLeadACHFSignOut()");
        buttonLeader.setDisabled(false);
        buttonAchive.setDisabled(false);
        buttonLeader.getImage().getColor().a = 1;
        labelLeader.getColor().a = 1;
        buttonAchive.getImage().getColor().a = 1;
        labelAchiev.getColor().a = 1;
        buildResultTable();
    }

    /**
     * Mirror of showLeadACHFSignOut: it disables the buttons and sets alpha 0.33, and the rebuild
     * puts the sign-in button back when the connection is down.
     */
    void hideLeadACHVSignOut() {
        Gdx.app.debug(TAG, "hideLeadACHVSignOut()");
        buttonLeader.setDisabled(true);
        buttonAchive.setDisabled(true);
        buttonLeader.getImage().getColor().a = 0.33f;
        labelLeader.getColor().a = 0.33f;
        buttonAchive.getImage().getColor().a = 0.33f;
        labelAchiev.getColor().a = 0.33f;
        buildResultTable();
    }

    /**
     * Updates the text of a label that is already in the table, so no rebuild is needed; the value
     * is whatever dataForResultBoard returns at call time, turned to a string.
     */
    public void updateBeginnerLabelTime() {
        Gdx.app.debug(TAG, "updateBeginnerLabelTime");
        labelBeginnerTime.setText(String.valueOf(dataForResultBoard.getBeginnerResult()));
    }

    public void updateIntermediateLabelTime() {
        Gdx.app.debug(TAG, "updateIntermediateLabelTime");
        labelIntermediateTime.setText(String.valueOf(dataForResultBoard.getIntermediaResult()));
    }

    public void updateExpertLabelTime() {
        Gdx.app.debug(TAG, "updateExpertLabelTime");
        labelExpertTime.setText(String.valueOf(dataForResultBoard.getExpertResult()));
    }

    Button getButtonClose() {
        return buttonClose;
    }
}
