/*
 * Runs the board of a mine-sweeping game built from scene2d buttons: it reads the board size from
 * preferences, builds one button per cell, places mines after the first click so that cell (and,
 * where room allows, its neighbours) holds none, and handles opening, flagging, chording, flood
 * fill, win and loss. Each cell stores one integer, 0 to 8 for a non-mine cell's adjacent-mine
 * count and 10 plus that count for a mine, while its style and disabled state show whether it is
 * open, flagged or hinted. The expected order is createArrayButton, then createTable, with newGame
 * to reset a built board and loadSaveArray to restore one; saveGame writes the board state to a
 * local JSON file. The touch listeners share the snapshot and long-press fields below, relying on
 * touchDown, clicked and touchUp running in that order for one press.
 */
package com.fennelin.game.sapper.Screens.PlayScreenObj;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Json;
import com.fennelin.game.sapper.Sapper;
import com.fennelin.game.sapper.Screens.PlayScreen;

import java.io.Serializable;
import java.util.Random;

public class CellTable implements Serializable {
    private Skin skin;
    private Table table;
    /**
     * Cells in row-major order: the cell at column x and row y sits at index y*w+x, and each
     * button's name holds its index as text.
     */
    private Array<CellButton> array;
    private int level;
    /**
     * Board width, height and mine count, filled by setWHMP; every loop over the board runs to
     * w*h, so array must hold at least that many buttons.
     */
    private int w,h,m;
    /**
     * Cell size used by createTable; the rotated layout scales it by 1.5.
     */
    private int sizeCell;
    /**
     * Index of the first clicked cell, parsed from the button name; mixArrayButton keeps it, and
     * where room allows its neighbours, free of mines.
     */
    private int pointClick;
    private PlayScreen playScreen;
    /**
     * True until mines are placed, so the next opening click runs mixArrayButton; newGame sets it
     * back and loadSaveArray clears it.
     */
    private boolean firstClick=true;
    /**
     * Snapshots of the screen's click mode and game status taken in touchDown; clicked reads these
     * rather than the live values, so a change between press and release does not alter how that
     * press is handled.
     */
    private boolean statusClick;
    private int statusGame;
    /**
     * Set when a long press removes a flag; the click that follows on release sees it and returns,
     * so the now-closed cell is not opened by the same press.
     */
    private boolean keyFlagLongT = false;
    /**
     * Set when a long press happens in flag mode; clicked then skips placing a flag and lets the
     * press continue into opening the cell.
     */
    private boolean keyFlagLongTforSetFlagMode = false;
    /**
     * Passing true makes the next opening click reshuffle the mines around that cell.
     */
    public void setFirstClick(boolean firstClick){
        this.firstClick=firstClick;
    }
/**
 * Only creates the empty containers and the hint listener; cells exist after createArrayButton,
 * and w and h after setWHMP.
 */
public CellTable(PlayScreen playScreen){
    this.playScreen=playScreen;
    skin=playScreen.getSkin();
    table = new Table();
    array = new Array<CellButton>();

    //подсказки
    playScreen.getBottomTable().getHint().addListener(new ClickListener() {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            super.clicked(event, x, y);
            Button b = (Button) event.getListenerActor();
            if (!b.isDisabled()) {
                playScreen.getSapper().playSound(Sapper.CLICK_SOUND);
            }
            if(b.isChecked()&&!b.isDisabled()) {
                for (int q=0;q<w*h;q++){
                    if (!(array.get(q).getStyle().equals(skin.get("flagCell", Button.ButtonStyle.class)))){
                        switchButtonStyleHint(q);}
                }
            }else{
                for (int q=0;q<w*h;q++){
                    if (!(array.get(q).getStyle().equals(skin.get("flagCell", Button.ButtonStyle.class)))){
                        switchStyleButton(q);
                }
            }}
        }
    });
}

   /**
    * Level 1 gives 16 by 16 with 40 mines, level 2 gives 16 by 30 with 99, level 3 reads the
    * custom width, height and mine count from preferences, and any other value, including 0, falls
    * back to 9 by 9 with 10 mines.
    */
   private void setWHMP(){
        level=playScreen.getSapper().getPreferences().getInteger("level");
        switch (level){
            case 1:
                 w = 16;
                 h = 16;
                 m = 40;break;
            case 2:
                w = 16;
                h = 30;
                m = 99;break;
                case 3:
                    w=playScreen.getSapper().getPreferences().getInteger("wCustom");
                    h=playScreen.getSapper().getPreferences().getInteger("hCustom");
                    m=playScreen.getSapper().getPreferences().getInteger("mCustom");break;
            default:
                w = 9;
                h = 9;
                m = 10;break;
        }
    }

    /**
     * Re-reads the cell size on each call, so the 1.5 scaling in the rotated branch does not
     * compound. Zoom-in is enabled below 145 and zoom-out above 35; neither is disabled here.
     */
    public void createTable(){
       sizeCell=playScreen.getSizeCell();
        if(sizeCell < 145){
            playScreen.getBottomTable().getZoomP().setDisabled(false);
        }
        if(sizeCell>35){
            playScreen.getBottomTable().getZoomM().setDisabled(false);
        }
        Table t = new Table();
        Table t2;
        // Row-major grid when getOrient() equals playScreen.V, on the custom level, or for a
        // square board; otherwise each board row becomes one vertical column listed from x = w-1
        // at the top down to x = 0, so the board is shown rotated. Example: 16 by 30 gives 30
        // columns of 16 cells.
        if(playScreen.getOrient()==playScreen.V||playScreen.getSapper().getPreferences().getInteger("level") == 3||w == h) {
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                t.add(array.get(y * w + x)).size(sizeCell);
            }
            t.row();
        }
        }else{
            sizeCell=(int)(sizeCell*1.5f);
            for (int y =0;y<h;y++){
                t2=new Table();
                for (int x=w-1;x>-1;x--){
                    t2.add(array.get(y*w+x)).size(sizeCell);
                    t2.row();
                }
                t.add(t2);
            }
        }
        table.add(t);
    }

    /**
     * Leaves no buttons behind; createArrayButton must run again before newGame, createTable or
     * any listener indexes array.
     */
    public void clearTable(){
        array.clear();
        table.clearChildren();
    }

    /**
     * Reads the size, then appends w*h new buttons with their listeners; buttons left from an
     * earlier call would stay in front of the new ones.
     */
    public void createArrayButton(){
        setWHMP();
        for (int q=0;q<w*h;q++){
            CellButton cellButton=new CellButton();
            cellButton.setSkin(skin);
            // The name carries the index so the first click can recover pointClick from it.
            cellButton.setName(""+q);
            cellButton.addListener(new ClickListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    statusGame=playScreen.getStatusGame();
                    statusClick=playScreen.isStatusClick();
                    if(statusGame==playScreen.PLAY) {
                final CellButton b = (CellButton) event.getListenerActor();
                    // Schedules the long press: if the finger is still down after 0.25 seconds the
                    // Runnable runs, while touchUp clears the actor's actions and so cancels it
                    // for a shorter press. Long presses are only scheduled while the status is
                    // PLAY.
                    b.addAction(Actions.sequence(Actions.delay(0.25f), Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            //в режиме флагов длинное нажатие только отмечается, флаг не ставится
                            if (playScreen.getBottomTable().getSwitchButton().isChecked()) {
                                keyFlagLongTforSetFlagMode=true;
                                if (!b.isDisabled()) {
                                    if (playScreen.getSapper().getPreferences().getBoolean("vibro")) {
                                        Gdx.input.vibrate(50);
                                    } else {
                                        if (playScreen.getStatusGame() == playScreen.PLAY) {
                                            playScreen.getSapper().playSound(Sapper.CLICK_SOUND);
                                        }
                                    }
                                }
                    }else{//если не включен клик-делает ПОСТАНОВКУ ФЛАГОВ с помощью ДЛИННОГО клика
                            if (!b.isDisabled()){
                            if(playScreen.getSapper().getPreferences().getBoolean("vibro")){
                                Gdx.input.vibrate(50);
                            }else{
                                if (playScreen.getStatusGame()==playScreen.PLAY) {
                                    playScreen.getSapper().playSound(Sapper.CLICK_SOUND);
                                }
                            }
                            // A long press outside flag mode on a closed cell flags it: flag style
                            // plus disabled state mark a flag throughout this class, and the
                            // remaining-flag counter drops by one.
                            b.setStyle(skin.get("flagCell", Button.ButtonStyle.class));
                            b.setDisabled(true);
                            playScreen.setCounterFlag(playScreen.getCounterFlag() - 1);
                            if(playScreen.isWithoutFlag()){
                                playScreen.setWithoutFlag(false);
                            }
                        }else{                      //если на поле поставлен флаг-снимаем его
                            // On a flagged cell the long press removes the flag and restores the
                            // hinted or ordinary style to match the hint button's state.
                            if(b.getStyle().equals(skin.get("flagCell", Button.ButtonStyle.class))) {
                                if(playScreen.getSapper().getPreferences().getBoolean("vibro")){
                                    Gdx.input.vibrate(50);
                                }else{
                                    if (playScreen.getStatusGame()==playScreen.PLAY) {
                                        playScreen.getSapper().playSound(Sapper.CLICK_SOUND);
                                    }
                                }
                            b.setDisabled(false);
                                if(!(playScreen.getBottomTable().getHint().isDisabled()||!playScreen.getBottomTable().getHint().isChecked())) {
                                    switchButtonStyleHint(array.indexOf(b,false));
                                }else {
                                    switchStyleButton(array.indexOf(b, false));
                                }
                            playScreen.setCounterFlag(playScreen.getCounterFlag() + 1);
                            keyFlagLongT = true;
                                }
                            }
                    }
                        }
                    })));
                     }
                    return super.touchDown(event, x, y, pointer, button);
                }

           @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // Uses the status snapshot from touchDown; in any status other than START or PLAY
                // the click does nothing.
                if(statusGame==playScreen.START||statusGame==playScreen.PLAY) {
                    if (keyFlagLongT) {
                        keyFlagLongT = !keyFlagLongT; return; }
                    CellButton b = (CellButton) event.getListenerActor();
                //если включен ФЛАГ- в лоб ставим флаг, не разбираемся есть флаг/нет флага- если кнопка не заблокирована- ставим, если кнопка заблокирована- проверяем стоит ли флаг и снимаем
                    if (statusClick) {
                        if(!b.isDisabled()){
                            // After a long press in flag mode no flag is placed; the marker is
                            // reset and the press continues into the opening logic below.
                            if(!keyFlagLongTforSetFlagMode) {
                                b.setStyle(skin.get("flagCell", Button.ButtonStyle.class));
                                b.setDisabled(true);
                                playScreen.setCounterFlag(playScreen.getCounterFlag() - 1);
                                if (playScreen.getStatusGame() == playScreen.PLAY) {
                                    playScreen.getSapper().playSound(Sapper.CLICK_SOUND);
                                }
                            if (playScreen.isWithoutFlag()) {
                                playScreen.setWithoutFlag(false);
                            }
                            return;
                            }else{
                                keyFlagLongTforSetFlagMode=!keyFlagLongTforSetFlagMode;
                            }
                        }else if(b.getStyle().equals(skin.get("flagCell", Button.ButtonStyle.class))){
                            if (playScreen.getStatusGame()==playScreen.PLAY) {
                             playScreen.getSapper().playSound(Sapper.CLICK_SOUND);
                            }
                            b.setDisabled(false);
                            if(!(playScreen.getBottomTable().getHint().isDisabled()||!playScreen.getBottomTable().getHint().isChecked())) {
                             switchButtonStyleHint(array.indexOf(b, false));
                            }else {
                             switchStyleButton(array.indexOf(b, false));
                            }
                            playScreen.setCounterFlag(playScreen.getCounterFlag() + 1);
                            return;
                        }
                    }
                    // firstClick is cleared before mixArrayButton because that method only clears
                    // the clicked cell's neighbours when firstClick is false. The flag counter
                    // then starts at m.
                    if (firstClick) {
                        firstClick = false;
                        try {
                            pointClick = Integer.parseInt(b.getName());
                        } catch (Exception e) {
                            pointClick = 0;
                        }
                            mixArrayButton();
                            playScreen.setCounterFlag(m);
                    }
                    // Chording on an opened, unflagged cell: act adds 1 for each unflagged mine
                    // and subtracts 1 for each flag on a cell numbered below 8, and act2 counts
                    // closed neighbours.
                    if(b.isDisabled()&&(b.getNumber()>0||b.getNumber()<9)&&!b.getStyle().equals(skin.get("flagCell", Button.ButtonStyle.class))){
                       ActionForAroundCell act=new ActionForAroundCell(){
                           int q=0; int q2=0;
                           @Override
                           public void actForAroundCell(int qmin,int numberPoint){
                               if(array.get(qmin).getNumber()>8&&!(array.get(qmin).getStyle().equals(skin.get("flagCell", Button.ButtonStyle.class)))){ q++;}
                               if(array.get(qmin).getNumber()<8&&array.get(qmin).getStyle().equals(skin.get("flagCell", Button.ButtonStyle.class))){ q--;}
                               if(!array.get(qmin).isDisabled()){ q2++;}
                           }
                           public int getQ(){return q;}
                       };
                       ActionForAroundCell act2=new ActionForAroundCell(){
                           int q=0;
                           @Override
                           public void actForAroundCell(int qmin,int numberPoint){
                               if(!array.get(qmin).isDisabled()){ q++;}
                           }
                           public int getQ(){return q;}
                       };
                        aroundCell(array.indexOf(b, false), w, h, act);
                        aroundCell(array.indexOf(b, false), w, h, act2);
                        // Neighbours open only when act's sum is 0 and one of them is closed.
                        // Example: two mines both flagged give 0 and the rest open; one unflagged
                        // mine gives 1 and nothing happens; one unflagged mine plus one flag on a
                        // non-mine cell gives 0, so the chord opens the mine and the game is lost.
                        if(act.getQ()==0&&act2.getQ()!=0){
                            if(playScreen.getStatusGame()==playScreen.PLAY) {
                                playScreen.getSapper().playSound(Sapper.CLICK_SOUND);
                            }
                            ActionForAroundCell act3=new ActionForAroundCell(){
                                @Override
                                public void actForAroundCell(int qmin,int numberPoint){
                                    // Opens each neighbour; an unflagged mine ends the game and a
                                    // zero starts the same flood fill as a direct click.
                                    array.get(qmin).setDisabled(true);
                                    if(array.get(qmin).getNumber()>8&&!(array.get(qmin).getStyle().equals(skin.get("flagCell", Button.ButtonStyle.class)))){
                                        array.get(qmin).setStyle(skin.get("GameOverMine", Button.ButtonStyle.class));
                                        gameOver();
                                        playScreen.gameOver();
                                    }
                                    if(array.get(qmin).getNumber()==0){
                                        Array<Integer> qw=new Array<Integer>();
                                        qw.add(qmin);
                                        while (qw.size!=0){
                                            logicNullCell(qw.get(0),w,h,qw);
                                        }
                                    }
                                }
                                public int getQ(){return 0;}
                            };  aroundCell(array.indexOf(b, false), w, h, act3);
                        }
                    }
                    // Opening a closed cell: the status becomes PLAY, a mine loses the game, and a
                    // zero starts a breadth-first flood fill from this cell through logicNullCell.
                    // Cells already disabled, flags included, skip this block.
                    if (!b.isDisabled()){
                        playScreen.setStatusGame(playScreen.PLAY);
                        // Silent in flag mode, where this point is reached only after a long
                        // press.
                        if(playScreen.getStatusGame()==playScreen.PLAY&&!statusClick) {
                        playScreen.getSapper().playSound(Sapper.CLICK_SOUND);
                    }
                        b.setDisabled(true);
                        if (b.getNumber()>8) {
                            b.setStyle(skin.get("GameOverMine", Button.ButtonStyle.class));
                            gameOver();
                            playScreen.gameOver();
                        }else if(b.getNumber()==0){
                            Array<Integer> q=new Array<Integer>();
                            q.add(array.indexOf(b,false));
                            while (q.size!=0){
                            logicNullCell(q.get(0),w,h,q);
                            }
                        }
                    }
                    // Win check: cDis counts opened non-mine cells and closedCell closed ones,
                    // both leaving out cells with the flag style, so a flag on a non-mine cell
                    // counts in neither and blocks the win until removed.
                    if(playScreen.getStatusGame()==playScreen.PLAY) {
                        int cDis=0;int closedCell=0;
                        for (int q = 0; q < w * h; q++) {
                            if (array.get(q).getNumber() < 9&&array.get(q).isDisabled()&&array.get(q).getStyle()!=skin.get("flagCell", Button.ButtonStyle.class)) {
                                cDis++;
                            } else if(array.get(q).getNumber() < 9&&!array.get(q).isDisabled()&&array.get(q).getStyle()!=skin.get("flagCell", Button.ButtonStyle.class)) {
                                closedCell++;
                            }
                        }
                        // All w*h-m non-mine cells open means a win: every mine is shown flagged
                        // and the hint is turned off. Example: 9 by 9 with 10 mines wins at 71
                        // opened cells.
                        if (cDis == (w * h)-m) {
                            for (int q=0;q<w*h;q++){
                            if(array.get(q).getNumber()>8){
                                array.get(q).setStyle(skin.get("flagCell", Button.ButtonStyle.class));
                            }}
                            if (!playScreen.getBottomTable().getHint().isDisabled()) {
                                playScreen.getBottomTable().getHint().setChecked(false);
                                playScreen.getBottomTable().getHint().setDisabled(true);
                            }
                            playScreen.win();
                        }else{
                            // Otherwise the hint unlocks when few non-mine cells remain closed:
                            // fewer than 9 on level 2, fewer than 6 on level 1, fewer than 4 on
                            // level 0, and at any count on level 3. It is only enabled here; win,
                            // loss and newGame disable it.
                            if(((closedCell<9&&level==2)||(closedCell<6&&level==1)||(closedCell<4&&level==0)||level==3)
                                    &&playScreen.getBottomTable().getHint().isDisabled()){
                                playScreen.getBottomTable().getHint().setDisabled(false);
                            }
                        }
                   }
                }
            }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    super.touchUp(event, x, y, pointer, button);
                        // super.touchUp is where ClickListener calls clicked, so clicked sees the
                        // long-press markers before they are reset here; clearing actions cancels
                        // a pending long press.
                        event.getListenerActor().clearActions();
                    keyFlagLongT = false;
                    keyFlagLongTforSetFlagMode = false;
                }

                // Turns the hint off, disables every mine cell, and restyles each flag on a
                // non-mine cell with flagFalse; flagged mines keep the flag style.
                private void gameOver(){
                    if (!playScreen.getBottomTable().getHint().isDisabled()) {
                        playScreen.getBottomTable().getHint().setChecked(false);
                        playScreen.getBottomTable().getHint().setDisabled(true);
                    }
                    for (int q=0;q<w*h;q++){ if(array.get(q).getNumber()>8){ array.get(q).setDisabled(true); }
                        if (array.get(q).getNumber()<9&&array.get(q).getStyle().equals(skin.get("flagCell", Button.ButtonStyle.class))){
                            array.get(q).setStyle(skin.get("flagFalse", Button.ButtonStyle.class));
                    } }
                }
            });
        array.add(cellButton);
        }       
    }

    /**
     * Re-reads the size and expects array to already hold at least w*h buttons. Each cell is
     * restyled from its old number and re-enabled; the numbers stay until the first click, where
     * mixArrayButton rewrites and restyles them all.
     */
    public void newGame(){
        setWHMP();
        if (!playScreen.getBottomTable().getHint().isDisabled()) {
            playScreen.getBottomTable().getHint().setChecked(false);
            playScreen.getBottomTable().getHint().setDisabled(true);
        }
        firstClick=true;
        for (int q=0;q<w*h;q++){
            switchStyleButton(q);
            array.get(q).setDisabled(false);
            array.get(q).setChecked(false);
        }
    }

    /**
     * Starts from the first m cells holding 10 and the rest 0, so the neighbour counts added at
     * the end begin from scratch and do not stack across games.
     */
    public void mixArrayButton(){
            for (int q = 0; q < w * h; q++) {
                if(q<m){
                    array.get(q).setNumber(10);
                }else {
                    array.get(q).setNumber(0);
                }
                array.get(q).setDisabled(false);
            }

        // Shuffle: each position q swaps with a random index in [q, w*h) that is never pointClick;
        // at q == pointClick it swaps instead with the first non-mine cell other than pointClick.
        // The clicked cell thus ends mine-free whenever such a cell exists.
        Random rand=new Random();
        for (int q=0;q<w*h;q++){
            int number=array.get(q).getNumber();
            int e;
            do{
                if(q==pointClick){
                    e=0;
                    for(int n=0;n<w*h;n++){
                        if(!(n==pointClick)&&array.get(n).getNumber()<9) {
                            e=n;break;
                        }
                    }
                }else {
                    e = rand.nextInt(w*h - (q))+(q);
                }
            }while (e==pointClick);
            array.get(q).setNumber(array.get(e).getNumber());
            array.get(e).setNumber(number);
        }
        // Runs only when firstClick is false, which the click path ensures; the clicked cell and
        // its neighbours are emptied and the mines removed are placed elsewhere.
        if (!firstClick) {
            array.get(pointClick).setNumber(0);
            //освобождаем соседей клетки клика, затем доставляем недостающие мины
            ActionForAroundCell act2=new ActionForAroundCell(){
                @Override
                public void actForAroundCell(int qmin,int numberPoint){
                    array.get(qmin).setNumber(0);
                }
                public int getQ(){return 0;}
            };
            aroundCell(pointClick, w, h, act2);

            int missingMines = 0;
            for (int q = 0; q < w * h; q++) {
                if (array.get(q).getNumber() > 8) {
                    missingMines++;
                }
            }
            // Example: m = 10 and two mines were cleared from the neighbours, so 8 remain and
            // missingMines = 2 are placed again.
            missingMines = m - missingMines;
            // Refill scans forward from a random start and skips mines, pointClick and its
            // neighbours. If it reaches the end with mines still owed, the next loop scans again
            // from 0, and a board too dense to keep the neighbours free takes the rest there.
            int scan = new Random().nextInt(w * h - 1);
            while (missingMines > 0 && scan < w * h) {
                if (array.get(scan).getNumber() < 9&&!nearClick(scan)) {
                    array.get(scan).setNumber(10);
                    missingMines -= 1;
                }
                scan += 1;
            }
            if (missingMines > 0) {
                for (int cell = 0; cell < w * h - 1 && missingMines != 0; cell++) {
                    if (array.get(cell).getNumber() < 9&&!nearClick(cell)) {
                        array.get(cell).setNumber(10);
                        missingMines--;
                    }
                }
            }
            // Last pass: any non-mine cell except pointClick may take a mine, neighbours included,
            // so the count reaches m even when cells away from pointClick cannot hold them all.
            for (int cell = 0; cell < w * h && missingMines != 0; cell++) {
                if (array.get(cell).getNumber() < 9&&pointClick!=cell) {
                    array.get(cell).setNumber(10);
                    missingMines--;
                }
            }
        }
            // Adds one to every neighbour of every mine, so each cell ends as its base plus its
            // adjacent-mine count. Example: a non-mine cell next to 3 mines ends at 3, a mine next
            // to 2 mines at 12.
            ActionForAroundCell act=new ActionForAroundCell(){
                @Override
                public void actForAroundCell(int q, int numberPoint){
                    array.get(q).setNumber(array.get(q).getNumber()+1);
                }
                public int getQ(){return 0;}
            };
            for(int wd=0;wd<w*h;wd++){
                if(array.get(wd).getNumber()>8){
                    aroundCell(wd,w,h,act);
                }
            }
           for(int q=0;q<w*h;q++){
                switchStyleButton(q);
            }
    }

    /**
     * Calls action on each in-range neighbour of n in the order top-left, top, top-right, left,
     * right, bottom-left, bottom, bottom-right, passing n as the second argument; the row test
     * drops neighbours that wrap onto another row. Example: w = 9, n = 9 (row 1, column 0): -1 is
     * out of range, 8 and 17 lie on the wrong row, so only 0, 1, 10, 18 and 19 are visited. The w
     * and h parameters shadow the fields.
     */
    private void aroundCell(int n,int w,int h,ActionForAroundCell action) {
        if(aroundCellInM(n-1-w,w,h)&&Math.floor((n-1-w)/w)==Math.floor(n/w)-1) {
            action.actForAroundCell(n-1-w,n);}
        if(aroundCellInM(n-w,w,h)&&Math.floor((n-w)/w)==Math.floor(n/w)-1) {
            action.actForAroundCell(n-w,n);}
        if(aroundCellInM(n+1-w,w,h)&&Math.floor((n+1-w)/w)==Math.floor(n/w)-1) {
            action.actForAroundCell(n+1-w,n);}
        if(aroundCellInM(n-1,w,h)&&Math.floor((n-1)/w)==Math.floor(n/w)) {
            action.actForAroundCell(n-1,n);}
        if(aroundCellInM(n+1,w,h)&&Math.floor((n+1)/w)==Math.floor(n/w)) {
            action.actForAroundCell(n+1,n);}
        if(aroundCellInM(n-1+w,w,h)&&Math.floor((n-1+w)/w)==Math.floor(n/w)+1) {
            action.actForAroundCell(n-1+w,n);}
        if(aroundCellInM(n+w,w,h)&&Math.floor((n+w)/w)==Math.floor(n/w)+1) {
            action.actForAroundCell(n+w,n);}
        if(aroundCellInM(n+1+w,w,h)&&Math.floor((n+1+w)/w)==Math.floor(n/w)+1) {
            action.actForAroundCell(n+1+w,n);}
    }

    /**
     * True for pointClick and each cell within one row and one column of it, using the field w.
     * Example: w = 9, pointClick = 10 (row 1, column 1): cell 0 is near, cell 12 (column 3) is
     * not.
     */
    private boolean nearClick(int n){
        return Math.abs(n/w-pointClick/w)<=1&&Math.abs(n%w-pointClick%w)<=1;
    }

    /**
     * Checks only the index range; wrap-around between rows is left to aroundCell's row test.
     */
    private boolean aroundCellInM(int n,int w,int h){
        if(n<0||n>w*h-1){ return false; }else{ return true; }
    }

    /**
     * Returns the live array, not a copy.
     */
    public Array<CellButton> getArray() {
        return array;
    }

    public int getLevel() {
        return level;
    }

    /**
     * Values 0 to 8 get numbered styles; every other value, which covers every mine, gets the mine
     * style.
     */
    private void switchStyleButton(int q){
        switch(array.get(q).getNumber()){
            case 0: array.get(q).setStyle(skin.get("cellButton0", Button.ButtonStyle.class)); break;
            case 1: array.get(q).setStyle(skin.get("cellButton1", Button.ButtonStyle.class)); break;
            case 2: array.get(q).setStyle(skin.get("cellButton2", Button.ButtonStyle.class)); break;
            case 3: array.get(q).setStyle(skin.get("cellButton3", Button.ButtonStyle.class)); break;
            case 4: array.get(q).setStyle(skin.get("cellButton4", Button.ButtonStyle.class)); break;
            case 5: array.get(q).setStyle(skin.get("cellButton5", Button.ButtonStyle.class)); break;
            case 6: array.get(q).setStyle(skin.get("cellButton6", Button.ButtonStyle.class)); break;
            case 7: array.get(q).setStyle(skin.get("cellButton7", Button.ButtonStyle.class)); break;
            case 8: array.get(q).setStyle(skin.get("cellButton8", Button.ButtonStyle.class)); break;
            default: array.get(q).setStyle(skin.get("mineButton", Button.ButtonStyle.class)); break;
        }
    }

    /**
     * Subtracting 10 maps mines 10 to 18 onto cases 0 to 8 and non-mine cells 0 to 8 onto -10 to
     * -2. Example: a mine next to 2 mines (12) gets mineButton2, a cell numbered 3 (-7) gets
     * cellButton3h. Any other value keeps the current style.
     */
    private void switchButtonStyleHint(int q){
        switch(array.get(q).getNumber()-10){
            case 0: array.get(q).setStyle(skin.get("mineButton0", Button.ButtonStyle.class)); break;
            case 1: array.get(q).setStyle(skin.get("mineButton1", Button.ButtonStyle.class)); break;
            case 2: array.get(q).setStyle(skin.get("mineButton2", Button.ButtonStyle.class)); break;
            case 3: array.get(q).setStyle(skin.get("mineButton3", Button.ButtonStyle.class)); break;
            case 4: array.get(q).setStyle(skin.get("mineButton4", Button.ButtonStyle.class)); break;
            case 5: array.get(q).setStyle(skin.get("mineButton5", Button.ButtonStyle.class)); break;
            case 6: array.get(q).setStyle(skin.get("mineButton6", Button.ButtonStyle.class)); break;
            case 7: array.get(q).setStyle(skin.get("mineButton7", Button.ButtonStyle.class)); break;
            case 8: array.get(q).setStyle(skin.get("mineButton8", Button.ButtonStyle.class)); break;
            case 0-10: array.get(q).setStyle(skin.get("cellButton0h", Button.ButtonStyle.class)); break;
            case 1-10: array.get(q).setStyle(skin.get("cellButton1h", Button.ButtonStyle.class)); break;
            case 2-10: array.get(q).setStyle(skin.get("cellButton2h", Button.ButtonStyle.class)); break;
            case 3-10: array.get(q).setStyle(skin.get("cellButton3h", Button.ButtonStyle.class)); break;
            case 4-10: array.get(q).setStyle(skin.get("cellButton4h", Button.ButtonStyle.class)); break;
            case 5-10: array.get(q).setStyle(skin.get("cellButton5h", Button.ButtonStyle.class)); break;
            case 6-10: array.get(q).setStyle(skin.get("cellButton6h", Button.ButtonStyle.class)); break;
            case 7-10: array.get(q).setStyle(skin.get("cellButton7h", Button.ButtonStyle.class)); break;
            case 8-10: array.get(q).setStyle(skin.get("cellButton8h", Button.ButtonStyle.class)); break;
        }
    }

    /**
     * Processes the head of the queue mNull: opens each closed neighbour, queues those numbered 0,
     * then removes the head. A cell is queued only as it goes from enabled to disabled, so each is
     * queued at most once and the callers' while loops end; flags are already disabled and never
     * opened here.
     */
    private void logicNullCell(int q,int w,int h,Array<Integer> mNull){
                        aroundCell(q,w,h,new ActionForAroundCell(){
                            @Override
                            public void actForAroundCell(int qmin,int numberPoint){
                                if(array.get(qmin).isDisabled()==false) {
                                    array.get(qmin).setDisabled(true);
                                    if (array.get(qmin).getNumber() == 0) {
                                        mNull.add(qmin);
                                    }
                                }
                            }
                            public int getQ(){return 0;}
                        });
                        mNull.removeIndex(0);
    }

    /**
     * Booleans are stored as 2 for true and 1 for false, which loadSaveArray reads back by
     * comparing with 2. Sizes come from playScreen's getters, cells from array in index order, and
     * saper.txt in local storage is overwritten each time.
     */
    public void saveGame(){
        Json json= new Json();
        SaveGame saveGame=new SaveGame();
        saveGame.setTimeG(playScreen.getTimeGame());
        saveGame.setcMine(playScreen.getCounterFlag());
        saveGame.setW(playScreen.getW());
        saveGame.setH(playScreen.getH());
        saveGame.setM(playScreen.getM());
        saveGame.setSizeCell(playScreen.getSizeCell());
        saveGame.setHintDis(playScreen.getBottomTable().getHint().isDisabled());
        if(playScreen.isStatusClick()){
            saveGame.setStatusCl(2);
        }else{
            saveGame.setStatusCl(1);
        }
    Array<SaveGameCellTable> array2 = new Array<SaveGameCellTable>();
        for (int q = 0; q < array.size; q++) {
            SaveGameCellTable sct=new SaveGameCellTable();
            sct.setName(array.get(q).getName());
            sct.setNumber(array.get(q).getNumber());
            if(array.get(q).isDisabled()){ sct.setDisabled(2); }else{ sct.setDisabled(1); }
            if(array.get(q).getStyle().equals(skin.get("flagCell", Button.ButtonStyle.class))){
                sct.setFlag(2);
            }else{ sct.setFlag(1); }
            array2.add(sct);
        }
        saveGame.setArr(array2);
        Gdx.files.local("saper.txt").writeString(json.toJson(saveGame),false);
    }

    /**
     * Expects array already built with as many buttons as the saved list, matched by position.
     * Flagged cells get the flag style, others the style of their number, and firstClick is
     * cleared inside the loop so the loaded mines are not reshuffled.
     */
    public void loadSaveArray() {
        SaveGame lsg=playScreen.getLoadSaveGame();
        for (int q = 0; q < array.size; q++) {
            array.get(q).setNumber(lsg.getArr().get(q).getNumber());
            if (lsg.getArr().get(q).getFlag() == 2) {
                array.get(q).setStyle(skin.get("flagCell", Button.ButtonStyle.class));
            } else {
                switchStyleButton(q);
            }
            if (lsg.getArr().get(q).getDisabled() == 2) {
                array.get(q).setDisabled(true);
            } else {
                array.get(q).setDisabled(false);
            }
            firstClick=false;
        }
    }

    /**
     * The container createTable adds the grid to; clearTable empties it.
     */
    public Table getTable() {
        return table;
    }

    /**
     * number holds 0 to 8 for a non-mine cell or 10 plus the adjacent-mine count for a mine; the
     * mine test used throughout is number > 8.
     */
    private class CellButton extends Button {
        private int number=0;

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }
    }

    /**
     * Callback run by aroundCell for each neighbour: the first argument is the neighbour, the
     * second the centre cell. getQ returns the tally of counting callbacks and 0 for the others.
     */
    interface ActionForAroundCell{
void actForAroundCell(int qmin,int qmax);
int getQ();
    }
}
