/*
 * Builds the rate dialog as a backgrounded inner table inside a fill-parent outer table, and
 * forwards the Never, Later and Review clicks to the presenter. Widgets are made once in the
 * constructor, texts then come from ListWords, and only after that is this view handed to the
 * presenter. Layout is built lazily by getTable and rebuilt on demand by updateTab. hideDialog
 * detaches the outer table from its parent.
 */
package com.fennelin.game.sapper.Screens.MenuScreens.Views;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.fennelin.game.sapper.ListWords;
import com.fennelin.game.sapper.Screens.MenuScreens.MVPInterfaces.IRateUs;
import com.fennelin.game.sapper.Screens.PlayScreen;

public class RateUsV implements IRateUs.VPr {
    private Table tableRateUs;
    private Table externalTableRateUs;
    private Label labelMsg;
    private Label labelHeader;
    private TextButton textButtonReview;
    private TextButton textButtonLater;
    private TextButton textButtonNever;
    private ListWords listWords;
    private Skin skin;
    private PlayScreen playScreen;
    private IRateUs.PrV prV;

    public RateUsV(Skin skin, ListWords listWords, PlayScreen playScreen, IRateUs.PrV prV) {
        this.listWords = listWords;
        this.playScreen = playScreen;
        this.skin = skin;
        this.prV = prV;
        // Widgets must exist before updateText sets their texts and before the presenter receives
        // this view, since its handlers call hideDialog on it.
        create(skin, listWords);
        updateText();
        prV.setVPr(this);
    }

    private void create(Skin skin, ListWords listWords) {
        tableRateUs = new Table(skin);
        tableRateUs.setBackground("dialogBoard2");
        // The outer table has no background and fills its parent, so the fixed-size board added to
        // it in buildT sits centred within it.
        externalTableRateUs = new Table();
        externalTableRateUs.setFillParent(true);

        // Placeholder text and font only: updateText replaces the text and buildT replaces the
        // style.
        labelMsg = new Label("Please rate or review\nMinesweeper on Google Play to give\nus valuable feedback!", skin, "font50");
        labelMsg.setAlignment(Align.center);

        labelHeader = new Label("Rate Minesweeper", skin, "font50");

        textButtonReview = new TextButton("Review", skin, "dialog");
        textButtonLater = new TextButton("Later", skin, "dialog");
        textButtonNever = new TextButton("Never", skin, "dialog");

        // Each listener only forwards to the presenter; sound, preference storage and hiding all
        // happen there.
        textButtonNever.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                prV.neverButtonClicked();
            }
        });

        textButtonLater.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                prV.laterButtonClicked();
            }
        });

        textButtonReview.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                prV.reviewButtonClicked();
            }
        });

    }

    /**
     * Both tables are cleared first, so rebuilding never stacks duplicate cells. Every size is
     * multiplied by scale, which is 1 when getOrient() is 0 and 1.5 otherwise. For example, the
     * 715x345 board becomes 1072.5x517.5.
     */
    private void buildT() {

        externalTableRateUs.clear();
        tableRateUs.clear();

        float scale;
        if (playScreen.getOrient() == playScreen.V) {
            scale = 1f;
        } else {
            scale = 1.5f;
        }

        // Scale 1 uses the smaller font30 styles and scale 1.5 the font50 styles; the header
        // additionally gets its own font scale of 0.72 or 1.09.
        if (scale == 1f) {
            labelHeader.setStyle(skin.get("font30", Label.LabelStyle.class));
            labelHeader.setFontScale(0.72f);

            labelMsg.setStyle(skin.get("font30", Label.LabelStyle.class));

            textButtonReview.getLabel().setStyle(skin.get("font30", Label.LabelStyle.class));
            textButtonLater.getLabel().setStyle(skin.get("font30", Label.LabelStyle.class));
            textButtonNever.getLabel().setStyle(skin.get("font30", Label.LabelStyle.class));

        } else {
            labelHeader.setStyle(skin.get("font50", Label.LabelStyle.class));
            labelHeader.setFontScale(1.09f);

            labelMsg.setStyle(skin.get("font50", Label.LabelStyle.class));

            textButtonReview.getLabel().setStyle(skin.get("font50", Label.LabelStyle.class));
            textButtonLater.getLabel().setStyle(skin.get("font50", Label.LabelStyle.class));
            textButtonNever.getLabel().setStyle(skin.get("font50", Label.LabelStyle.class));

        }

        // Row one holds the header and row two the message, each spanning the three columns of the
        // button row below.
        tableRateUs.pad(10 * scale, 18 * scale, 10 * scale, 18 * scale);
        tableRateUs.add(labelHeader).expand().height(73 * scale).colspan(3);
        tableRateUs.row();
        tableRateUs.add(labelMsg).expand().padTop(10 * scale).height(147 * scale).colspan(3);
        tableRateUs.row();
        // Each button is about 199.5 by 83 at scale 1 and about 299.25 by 124.5 at scale 1.5.
        tableRateUs.add(textButtonNever).expand().padBottom(20 * scale).size(199.49998f * scale, 83 * scale);
        tableRateUs.add(textButtonLater).expand().padBottom(20 * scale).size(199.49998f * scale, 83 * scale);
        tableRateUs.add(textButtonReview).expand().padBottom(20 * scale).size(199.49998f * scale, 83 * scale);

        // Only the inner table gets a fixed size; the outer one keeps filling its parent.
        externalTableRateUs.add(tableRateUs).size(715 * scale, 345 * scale);
    }

    /**
     * Rebuilds unconditionally, unlike getTable, which builds only while the inner table is empty,
     * so a changed scale or font choice takes effect here.
     */
    public void updateTab() {
        buildT();
    }

    /**
     * Changes texts only, leaving styles and cell sizes as the last build set them.
     */
    public void updateText() {
        labelHeader.setText(listWords.getRateUs());
        labelMsg.setText(listWords.getRateUsMsg());
        textButtonReview.setText(listWords.getReview());
        textButtonLater.setText(listWords.getLater());
        textButtonNever.setText(listWords.getNever());
    }

    public Table getTable() {
        // The inner table is empty only before the first build, because hideDialog removes the
        // outer table but keeps its cells; later calls reuse the existing layout.
        if (!tableRateUs.hasChildren()) {
            buildT();
        }
        return externalTableRateUs;
    }

    @Override
    public void hideDialog() {
        // Detaches the outer table from its parent; its cells remain, so getTable can hand it out
        // again without rebuilding.
        externalTableRateUs.remove();
    }
}
