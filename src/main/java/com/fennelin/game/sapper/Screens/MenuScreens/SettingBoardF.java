/*
 * Builds a scene2d settings board with sound and vibration toggle buttons, a language select box
 * and a close button, sized for one of two orientations. The constructor creates the widgets and
 * texts but does not lay them out. Layout happens in buildSettingTable, either lazily through
 * getTable or forcibly through updateSettingBoard, which first clears the inner table. The select
 * box is recreated on every build and gets the change and click listeners stored through the
 * setters, so those setters must be called before a build for the listeners to take effect. The
 * owner reads the buttons through the getters to wire up its own behavior.
 */
package com.fennelin.game.sapper.Screens.MenuScreens;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.fennelin.game.sapper.ListWords;

public class SettingBoardF {

    private Table table;
    private Table internalTable;
    private Image line1;
    private Image line2;
    private Button buttonSound;
    private Button buttonVibro;
    private TextButton buttonClose;
    private Label labelTitle;
    private Label labelSound;
    private Label labelVibro;
    private Label labelLanguage;
    private SelectBox<String> selectBoxLanguage;
    private Array<String> arrayLan;
    private final int version = 0;
    private Skin skin;
    private ListWords listWords;
    private ChangeListener changeListener;
    private ClickListener clickListener;
    private MenuScreen menuScreen;

    /**
     * The sound and vibro flags only set the initial checked state of the toggles; orient only
     * picks the initial fonts, because layout waits until getTable or updateSettingBoard.
     */
    SettingBoardF(Skin skin, ListWords listWords, int orient, boolean sound, boolean vibro, MenuScreen menuScreen) {
        this.skin = skin;
        this.listWords = listWords;
        this.menuScreen = menuScreen;
        createElementSettingBoard(skin, listWords, orient, sound, vibro);
    }

    private void createElementSettingBoard(Skin skin, ListWords listWords, int orient, boolean sound, boolean vibro) {

        internalTable = new Table(skin);
        internalTable.setBackground("boardDialog");
        table = new Table();
        table.setFillParent(true);
        // internalTable is added to the outer table once here; rebuilds only clear and refill
        // internalTable's children, so this cell persists.
        table.add(internalTable);

        line1 = new Image(skin, "line1mm");
        line2 = new Image(skin, "line1mm");

        buttonSound = new Button(skin, "sound");
        // The checked state is the inverse of the flag: sound on means unchecked, and sound off
        // means checked. The vibro button below follows the same rule.
        if (sound) { buttonSound.setChecked(false); }
        else { buttonSound.setChecked(true); }

        buttonVibro = new Button(skin, "vibro");
        if (vibro) { buttonVibro.setChecked(false); }
        else { buttonVibro.setChecked(true); }

        buttonClose = new TextButton(listWords.getClose(), skin, "dialog");

        arrayLan = new Array<>();
        // The order of these entries defines the index that callers pass as select; for example,
        // select 2 shows the third entry. The leading spaces are part of the displayed text.
        arrayLan.addAll("  en", "  es", "  ru", "  uk");

        labelTitle = new Label(listWords.getTitleSetting(), skin, orient == 0 ? "font70" : "font96");
        labelSound = new Label(listWords.getSettingSounds(), skin, orient == 0 ? "font50" : "font70");
        labelVibro = new Label(listWords.getSettingVibro(), skin, orient == 0 ? "font50" : "font70");
        labelVibro.setAlignment(Align.center);
        labelLanguage = new Label(listWords.getSettingLanguage(), skin, orient == 0 ? "font50" : "font70");
        labelLanguage.setAlignment(Align.center);

        // Only the texts are set here; nothing is added to internalTable, so getTable sees it
        // empty and builds on first use.
        updateLabelText();
    }

    /**
     * Appends rows without clearing, so it must only run on an empty internalTable, which is what
     * getTable's check and updateSettingBoard's clearChildren guarantee. The scale is 1 for
     * orientation 0 and 1.5 otherwise; for example, the sound button is 100 * 1.5 = 150 square.
     */
    private void buildSettingTable(int orient, int select) {
        float scale = orient == 0 ? 1f : 1.5f;
        labelTitle.setStyle(skin.get(orient == 0 ? "font70" : "font96", Label.LabelStyle.class));
        Label.LabelStyle style1 = orient == 0 ? skin.get("font50", Label.LabelStyle.class) : skin.get("font70", Label.LabelStyle.class);
        Label.LabelStyle style2 = orient == 0 ? skin.get("font30", Label.LabelStyle.class) : skin.get("font50", Label.LabelStyle.class);
        labelSound.setStyle(style1);
        labelVibro.setStyle(style1);
        labelLanguage.setStyle(style1);
        buttonClose.getLabel().setStyle(style2);

        internalTable.add(labelTitle).padTop(30f).padBottom(30f).colspan(2);
        internalTable.row();
        internalTable.add(line1).colspan(2).width(500 * scale).height(3 * scale).padLeft(30 * scale).padRight(30 * scale);
        internalTable.row();
        internalTable.add(buttonSound).size(100 * scale, 100 * scale).pad(50f);
        internalTable.add(labelSound).padRight(50f);
        internalTable.row();
        internalTable.add(buttonVibro).size(133 * scale, 100 * scale).pad(50f);
        internalTable.add(labelVibro).padRight(50f);
        internalTable.row();

        // A fresh SelectBox is created on each build, so the listeners held in changeListener and
        // clickListener at this moment are the ones attached. The style's font and its list font
        // are set to style1 so they match the other setting labels in the current orientation.
        selectBoxLanguage = new SelectBox<>(skin, "language");
        selectBoxLanguage.getStyle().font = style1.font;
        selectBoxLanguage.getStyle().listStyle.font = style1.font;
        selectBoxLanguage.setItems(arrayLan);
        selectBoxLanguage.setSelectedIndex(select);
        selectBoxLanguage.addListener(changeListener);
        selectBoxLanguage.addListener(clickListener);

        internalTable.add(selectBoxLanguage).size(133 * scale, 76 * scale).pad(55f);
        internalTable.add(labelLanguage).padRight(50f);
        internalTable.row();
        internalTable.add(line2).colspan(2).width(500 * scale).height(3 * scale).padLeft(30 * scale).padRight(30 * scale);
        internalTable.row();
        // languages 2 and 3 get a larger close button
        if(menuScreen.getSapper().getLanguage().getLan() != 2 && menuScreen.getSapper().getLanguage().getLan() != 3) {
            internalTable.add(buttonClose).colspan(5).padTop(40f).padBottom(50f).size(190 * scale, 83 * scale);
        } else {
            internalTable.add(buttonClose).colspan(5).padTop(40f).padBottom(50f).size(209 * scale, 91.3f * scale);
        }
    }

    /**
     * clearChildren empties the inner table before rebuilding, which prevents buildSettingTable
     * from appending a duplicate set of rows; select becomes the selected language index.
     */
    void updateSettingBoard(int orient, int select) {
        internalTable.clearChildren();
        buildSettingTable(orient, select);
    }

    void updateLabelText() {
        buttonClose.setText(listWords.getClose());
        labelTitle.setText(listWords.getTitleSetting());
        labelSound.setText(listWords.getSettingSounds());
        labelVibro.setText(listWords.getSettingVibro());
        labelLanguage.setText(listWords.getSettingLanguage());
    }

    /**
     * orient and select are used only when internalTable is empty; once it is built, later calls
     * return the existing layout unchanged.
     */
    public Table getTable(int orient, int select) {
        if(!internalTable.hasChildren()) { buildSettingTable(orient, select); }
        return table;
    }

    Button getButtonClose() {
        return buttonClose;
    }

    Button getButtonSound() {
        return buttonSound;
    }

    Button getButtonVibro() {
        return buttonVibro;
    }

    /**
     * Stored only; the listener is attached to the select box during the next build, so setting it
     * after a build does not affect the current box.
     */
    void setChangeListener(ChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
