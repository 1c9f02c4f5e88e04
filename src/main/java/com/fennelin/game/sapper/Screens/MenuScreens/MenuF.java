/*
 * Builds the main menu: a title label, a large play button and a row of info, settings and results
 * buttons inside one fill-parent table. The orientation value or selects a scale of 1 for 0 and
 * 1.5 otherwise, and the language value lg selects the title font and the play button images.
 * Widgets are created once in the constructor, and the table is filled lazily by getTable and
 * refilled by updateMenu. updateLabelText refreshes the text and images in place, so the buttons
 * kept by callers stay valid.
 */
package com.fennelin.game.sapper.Screens.MenuScreens;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.fennelin.game.sapper.ListWords;

public class MenuF {
    private Table table;
    private Label labelGameTitle;
    private Button buttonPlay;
    private ImageButton buttonResults;
    private Button buttonInfo;
    private Button buttonSetting;
    private final int value=0;
    private Skin skin;
    private ListWords listWords;

    MenuF(Skin skin, ListWords listWords, int or, int lg, boolean v){
        this.skin=skin;
        this.listWords=listWords;
        createMenuElement(skin, listWords, or, lg, v);
    }

    private void createMenuElement(Skin skin, ListWords listWords, int or, int lg, boolean v){
            table=new Table();
            table.setFillParent(true);
            buttonPlay=new Button(skin,"buttonPlay");
            buttonPlay.setName("buttonPlay");
            buttonResults=new ImageButton(skin,"results");
            buttonResults.setName("buttonResults");
            // v chooses between the "buttonInfo" and "buttonInfoY" skin styles; the actor name is
            // the same in both cases.
            if(v){
                buttonInfo=new Button(skin,"buttonInfo");
            }else{
                buttonInfo=new Button(skin,"buttonInfoY");
            }
            buttonInfo.setName("buttonInfo");
            buttonSetting=new Button(skin,"buttonSetting");
            buttonSetting.setName("buttonSetting");
            String styleLabel;
            // languages 0 and 1 in portrait orientation (0) use the smaller title font
            if(lg==0 || lg==1){
                if(or==0) styleLabel="font82"; else styleLabel="font130";
            }else {
                styleLabel="font130";
            }
            labelGameTitle=new Label(listWords.getTitleGame(), skin, styleLabel);
            labelGameTitle.setAlignment(Align.center);
            // Applies the language-specific play button images and title style right away, so the
            // first layout already shows them.
            updateLabelText(lg, or);
    }

    /**
     * Adds cells without clearing anything, so callers must empty the table first, as updateMenu
     * and getTable do.
     */
    private void buildMenuTable(int or, int lg){
        float scaleMenuTable;
        if(or==0){
            scaleMenuTable = 1.0f;
        }else {
            scaleMenuTable = 1.5f;
        }
        String styleLabel;
        if(lg==0 || lg==1){
            if(or==0) styleLabel="font82"; else styleLabel="font130";
        }else {
            styleLabel="font130";
        }
        labelGameTitle.setStyle(skin.get(styleLabel, Label.LabelStyle.class));
        // The top pad is divided by the scale squared, so it shrinks while the widgets grow: 203
        // in portrait and 203/2.25 ≈ 90.2 in landscape.
        table.add(labelGameTitle).colspan(4).padTop(203/(scaleMenuTable *scaleMenuTable));
        table.row();
        table.add(buttonPlay).colspan(4).size(300*scaleMenuTable,341*scaleMenuTable).expand();
        table.row();
        // The expanding info cell is right-aligned and the expanding results cell is left-aligned,
        // which packs the three small buttons together around the middle column.
        table.add(buttonInfo).size(138*scaleMenuTable,138*scaleMenuTable)
                .padBottom(173/(scaleMenuTable *scaleMenuTable)).right().expandX();
        table.add(buttonSetting).size(138*scaleMenuTable,138*scaleMenuTable)
                .padBottom(173/(scaleMenuTable *scaleMenuTable));
        table.add(buttonResults).size(138*scaleMenuTable,138*scaleMenuTable)
                .left().expandX()
                .padBottom(173/(scaleMenuTable *scaleMenuTable));
        // Sets the size of the icon inside the results button, 69x64 in portrait and 103.5x96 in
        // landscape.
        buttonResults.getImageCell().size(69*scaleMenuTable, 64*scaleMenuTable);
    }

    void updateMenu(int or, int lg){
        // Removing the old cells keeps the rebuild from appending a second copy of the layout.
        table.clearChildren();
        buildMenuTable(or, lg);
    }

    void updateLabelText(int lg, int or){
        labelGameTitle.setText(listWords.getTitleGame());
        Drawable upBtn, downBtn;
        // Values 0 to 3 pick a per-language pair of play images, and any other value falls back to
        // the case 0 pair.
        switch (lg){
            case 0: downBtn=skin.getDrawable("PlayButtonDown"); upBtn=skin.getDrawable("PlayButtonUp");
                break;
            case 1: downBtn=skin.getDrawable("PlayButtonDownEs"); upBtn=skin.getDrawable("PlayButtonUpEs");
                break;
            case 2: downBtn=skin.getDrawable("PlayButtonDownRu"); upBtn=skin.getDrawable("PlayButtonUpRu");
                break;
            case 3: downBtn=skin.getDrawable("PlayButtonDownUa"); upBtn=skin.getDrawable("PlayButtonUpUa");
                break;
            default:downBtn=skin.getDrawable("PlayButtonDown"); upBtn=skin.getDrawable("PlayButtonUp"); break;
        }
        String styleLabel;
        if(lg==0 || lg==1){
            if(or==0) styleLabel="font82"; else styleLabel="font130";
        }else {
            styleLabel="font130";
        }
        labelGameTitle.setStyle(skin.get(styleLabel, Label.LabelStyle.class));
        // The images are swapped on the existing button's style object, so the Button instance and
        // any listeners on it are kept.
        buttonPlay.getStyle().down=downBtn;
        buttonPlay.getStyle().up=upBtn;
    }

    /**
     * The arguments are used only when the table is still empty; otherwise the current layout is
     * returned unchanged.
     */
    public Table getTable(int or, int lg) {
        if(!table.hasChildren()){
            buildMenuTable(or, lg);
        }
        return table;
    }

    Button getButtonInfo() {
        return buttonInfo;
    }
    Button getButtonPlay() {
        return buttonPlay;
    }
    Button getButtonResults() {
        return buttonResults;
    }
    Button getButtonSetting() {
        return buttonSetting;
    }

    /**
     * Returns the table as it is, without building it, so it can still be empty before the other
     * getTable has been called.
     */
    public Table getTable() {
        return table;
    }
}
