/*
 * Builds a yes/no exit confirmation panel whose text comes from ListWords, laid out at base size
 * when MenuScreen reports orientation 0 and at 1.5 times that size otherwise. The widgets are
 * created once in the constructor, and buildT lays them into a bordered inner table wrapped in a
 * full-screen outer table; it can be rerun to redo the layout. Callers take the outer table from
 * getTable and attach their own listeners to the two buttons returned by the getters.
 */
package com.fennelin.game.sapper.Screens.MenuScreens;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;
import com.fennelin.game.sapper.ListWords;

public class ExitDialog {
    private Table tableExit;
    private Table externalTableExit;
    private Label labelMsg;
    private Label labelHeader;
    private TextButton textButtonYes;
    private TextButton textButtonNo;
    private ListWords listWords;
    private MenuScreen menuScreen;
    private Skin skin;

    ExitDialog(Skin skin, ListWords listWords, MenuScreen menuScreen) {
        this.listWords = listWords;
        this.menuScreen = menuScreen;
        this.skin = skin;
        create(skin, listWords);
    }

    /**
     * Only creates the widgets and their initial styles; nothing is placed into a table until
     * buildT runs.
     */
    private void create(Skin skin, ListWords listWords) {
        tableExit = new Table(skin);
        tableExit.setBackground("dialogBoard2");
        externalTableExit = new Table();
        externalTableExit.setFillParent(true);
        labelMsg = new Label(listWords.getExitMsg(), skin, "font50");
        labelMsg.setAlignment(Align.center);
        labelHeader = new Label(listWords.getExitH(), skin, "font50");
        textButtonYes = new TextButton(listWords.getYes(), skin, "dialog");
        textButtonNo = new TextButton(listWords.getNo(), skin, "dialog");
    }

    private void buildT() {
        // Both tables are emptied first so that a rebuild replaces the old cells instead of
        // appending a second set below them.
        externalTableExit.clear();
        tableExit.clear();
        float scaleExitTable;
        // orientation 0 is portrait
        if (menuScreen.getOrient() == 0) {
            scaleExitTable = 1.0f;
        } else {
            scaleExitTable = 1.5f;
        }

        // Portrait uses the font30 style shrunk to 0.72, and landscape uses font50 grown to 1.09;
        // the message label changes style but keeps its current font scale.
        if (scaleExitTable == 1) {
            labelHeader.setStyle(skin.get("font30", Label.LabelStyle.class));
            labelHeader.setFontScale(0.72f);
            labelMsg.setStyle(skin.get("font30", Label.LabelStyle.class));
            textButtonYes.getLabel().setStyle(skin.get("font30", Label.LabelStyle.class));
            textButtonYes.getLabel().setFontScale(0.72f);
            textButtonNo.getLabel().setStyle(skin.get("font30", Label.LabelStyle.class));
            textButtonNo.getLabel().setFontScale(0.72f);
        } else {
            labelHeader.setStyle(skin.get("font50", Label.LabelStyle.class));
            labelHeader.setFontScale(1.09f);
            labelMsg.setStyle(skin.get("font50", Label.LabelStyle.class));
            textButtonYes.getLabel().setStyle(skin.get("font50", Label.LabelStyle.class));
            textButtonYes.getLabel().setFontScale(1.09f);
            textButtonNo.getLabel().setStyle(skin.get("font50", Label.LabelStyle.class));
            textButtonNo.getLabel().setFontScale(1.09f);
        }
        // Every size and pad is multiplied by the same factor, so the landscape layout is the
        // portrait one scaled by 1.5, for example 18 becomes 27 px of side padding.
        tableExit.pad(10 * scaleExitTable, 18 * scaleExitTable, 10 * scaleExitTable, 18 * scaleExitTable);
        tableExit.add(labelHeader)
                .expand().height(73 * scaleExitTable).colspan(2);
        tableExit.row();
        tableExit.add(labelMsg)
                .expand().padTop(10 * scaleExitTable).height(147 * scaleExitTable).colspan(2);
        tableExit.row();
        tableExit.add(textButtonNo)
                .expand().padBottom(20 * scaleExitTable).size(190 * scaleExitTable, 83 * scaleExitTable);
        tableExit.add(textButtonYes)
                .expand().padBottom(20 * scaleExitTable).size(190 * scaleExitTable, 83 * scaleExitTable);
        // The fill-parent outer table centres the inner panel at 650x345 in portrait or 975x517.5
        // in landscape.
        externalTableExit.add(tableExit).size(650 * scaleExitTable, 345 * scaleExitTable);
    }

    /**
     * Call after the orientation changes so that the fonts, scale and sizes are recomputed.
     */
    public void updateTab() {
        buildT();
    }

    /**
     * Changes only the strings, for example after a language switch; the layout and font scale
     * stay as they are.
     */
    public void updateText() {
        labelHeader.setText(listWords.getExitH());
        labelMsg.setText(listWords.getExitMsg());
        textButtonYes.setText(listWords.getYes());
        textButtonNo.setText(listWords.getNo());
    }

    /**
     * The inner table is empty only before the first build, so the layout is built lazily once;
     * later changes need updateTab.
     */
    public Table getTable() {
        if(!tableExit.hasChildren()){
            buildT();
        }
        return externalTableExit;
    }

    public TextButton getTextButtonNo() {
        return textButtonNo;
    }

    public TextButton getTextButtonYes() {
        return textButtonYes;
    }
}
