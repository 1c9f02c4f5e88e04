package com.fennelin.game.sapper.Screens.PlayScreenObj;

/**
 * One saved cell of the board. disabled and flag hold 2 for true and 1 for false.
 */
public class SaveGameCellTable {
    private String name;
    private int number;
    private int disabled;
    private int flag;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getDisabled() {
        return disabled;
    }

    public void setDisabled(int disabled) {
        this.disabled = disabled;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
