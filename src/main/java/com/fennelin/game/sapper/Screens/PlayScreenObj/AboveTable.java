/*
 * Builds the top bar of the play screen: a mine counter, a smile button and a timer in one
 * panel-backed row. Both labels override act to poll playScreen every frame and reformat their
 * value, so nothing outside has to push updates to them. Clicking the enabled smile plays the
 * click sound, restores its style and starts a new game through playScreen.
 */
package com.fennelin.game.sapper.Screens.PlayScreenObj;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.fennelin.game.sapper.Sapper;
import com.fennelin.game.sapper.Screens.PlayScreen;

public class AboveTable {
    private Label counterMine;
    private Label timeGame;
    private Button smile;
    private PlayScreen playScreen;
    private Table table;
    private Skin skin;

    public AboveTable(final PlayScreen playScreen) {
        this.playScreen = playScreen;
        this.skin = playScreen.getSkin();
        table = new Table(playScreen.getSkin());
        table.background("Panel");

        counterMine = new Label("     100", playScreen.getSkin(), "counterLabel") {
            @Override
            public void act(float delta) {
                super.act(delta);
                // Leading spaces shrink as digits grow: 7 gets nine spaces, 42 gets seven, and 150
                // or more gets five.
                if (playScreen.getCounterFlag() >= 0) {
                    if (playScreen.getCounterFlag() < 10) {
                        setText("         " + playScreen.getCounterFlag());
                    } else if (playScreen.getCounterFlag() < 100) {
                        setText("       " + playScreen.getCounterFlag());
                    } else {
                        setText("     " + playScreen.getCounterFlag());
                    }
                } else {
                    // The minus sign takes room too: -5 gets eight spaces, -42 gets six, and -100
                    // or lower gets three.
                    if (playScreen.getCounterFlag() > -10) {
                        setText("        " + playScreen.getCounterFlag());
                    } else if (playScreen.getCounterFlag() > -100) {
                        setText("      " + playScreen.getCounterFlag());
                    } else {
                        setText("   " + playScreen.getCounterFlag());
                    }
                }
            }
        };

        timeGame = new Label("     100", playScreen.getSkin(), "timeLabel") {
            @Override
            public void act(float delta) {
                super.act(delta);

                // Elapsed time is floored to whole seconds, so 9.8 shows as 9 after nine spaces;
                // 100 and above gets five.
                if ((int) Math.floor(playScreen.getTimeGame()) < 10) {
                    setText("         " + (int) Math.floor(playScreen.getTimeGame()));
                } else if ((int) Math.floor(playScreen.getTimeGame()) < 100) {
                    setText("       " + (int) Math.floor(playScreen.getTimeGame()));
                } else {
                    setText("     " + (int) Math.floor(playScreen.getTimeGame()));
                }

            }
        };

        smile = new Button(playScreen.getSkin(), "smileUsmButton");

        smile.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // The ClickListener still fires on a disabled button, so disabled clicks are
                // filtered out here.
                if (!smile.isDisabled()) {
                    playScreen.getSapper().playSound(Sapper.CLICK_SOUND);
                    // Restores the smileUsmButton style the button was created with, then calls
                    // newGame(false).
                    smile.setStyle(playScreen.getSkin().get("smileUsmButton", Button.ButtonStyle.class));
                    playScreen.newGame(false);
                }
            }
        });
        creatTable();
    }

    public void creatTable() {
        float scale;

        // Orientation V keeps sizes at scale 1 with the base label styles; any other orientation
        // multiplies sizes by 1.5 and switches to the styles ending in 2.
        if (playScreen.getOrient() == playScreen.V) {
            scale = 1f;
            counterMine.setStyle(skin.get("counterLabel", Label.LabelStyle.class));
            timeGame.setStyle(skin.get("timeLabel", Label.LabelStyle.class));
        } else {
            scale = 1.5f;
            counterMine.setStyle(skin.get("counterLabel2", Label.LabelStyle.class));
            timeGame.setStyle(skin.get("timeLabel2", Label.LabelStyle.class));
        }

        // Cells are appended, since the table is not cleared here. The side padding of 10 is not
        // scaled; at scale 1.5 each label is 330 by 127.5 and the smile 151.5 square.
        table.add(counterMine).expand().size(220 * scale, 85 * scale).left().padLeft(10f);
        table.add(smile).size(101 * scale).expand();
        table.add(timeGame).expand().size(220 * scale, 85 * scale).right().padRight(10f);
    }

    public Button getSmile() {
        return smile;
    }

    public Table getTable() {
        return table;
    }
}
