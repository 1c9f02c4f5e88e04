/*
 * Wraps a given table in a framed, padded container inside a ScrollPane that scrolls by flicking,
 * without overscroll or fling, and keeps its scroll bars visible.
 */
package com.fennelin.game.sapper.Screens.PlayScreenObj;

import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public class ScrollCell {
    private ScrollPane scrollPane;
    private Skin skin;

    public ScrollCell(Skin skin) {
        this.skin = skin;
    }

    public void setTable(Table table) {
        Table t = new Table(skin);
        t.background("ramka");
        t.add(table).pad(10f, 12f, 12f, 12f);

        // Each setTable call creates a new pane, and getScrollPane returns null before the first
        // call.
        scrollPane = new ScrollPane(t);
        scrollPane.setOverscroll(false, false);
        scrollPane.setFlingTime(0);
        scrollPane.setFlickScrollTapSquareSize(50);
        scrollPane.setFlickScroll(true);
        scrollPane.setFadeScrollBars(false);
    }

    public ScrollPane getScrollPane() {
        return scrollPane;
    }


}
