/*
 * Plain holder for the state of a saved game: elapsed time, the mine counter, the w, h and m
 * values of the chosen difficulty, per-cell data, cell size, a play status and the hintDis flag.
 * It has no logic; each field is read and written through its own getter and setter, and fields
 * never set stay 0, false or null.
 */
package com.fennelin.game.sapper.Screens.PlayScreenObj;

import com.badlogic.gdx.utils.Array;

public class SaveGame {

    // время игры
    private float timeG;

    private boolean hintDis;

    // счетчик min
    private int cMine;

    // выбраная сложность в матрице
    private int w;
    private int h;
    private int m;

    // типо events cell
    private Array<SaveGameCellTable> arr;

    // размер cell
    private  int sizeCell;

    // status play game
    private  int statusCl;

    public int getSizeCell() {
        return sizeCell;
    }

    public void setSizeCell(int sizeCell) {
        this.sizeCell = sizeCell;
    }

    /**
     * Returns the stored array itself, not a copy, and null until setArr has been called.
     */
    public Array<SaveGameCellTable> getArr() {

        return arr;
    }

    public float getTimeG() {
        return timeG;
    }

    public boolean isHintDis() {
        return hintDis;
    }

    public int getcMine() {
        return cMine;
    }

    public void setArr(Array<SaveGameCellTable> arr) {
        this.arr = arr;
    }

    public void setTimeG(float timeG) {
        this.timeG = timeG;
    }

    public void setHintDis(boolean hintDis) {
        this.hintDis = hintDis;
    }

    public void setcMine(int cMine) {
        this.cMine = cMine;
    }

    public int getW() {
        return w;
    }

    public void setW(int w) {
        this.w = w;
    }

    public int getH() {
        return h;
    }

    public void setH(int h) {
        this.h = h;
    }

    public int getM() {
        return m;
    }

    public void setM(int m) {
        this.m = m;
    }

    public int getStatusCl() {
        return statusCl;
    }

    public void setStatusCl(int statusCl) {
        this.statusCl = statusCl;
    }
}
