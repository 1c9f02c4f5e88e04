/*
 * Runs the play screen of a mine-grid game. It reads the level, board size and best times from
 * preferences, builds the grid either fresh or from a JSON save, and lays out header, scrollable
 * grid and bottom bar for portrait or landscape. The grid, header and bottom-bar objects receive
 * this screen and share its state through the getters and setters below: status, elapsed time,
 * flag counter, cell size and orientation. render advances the timer only during PLAY. win and
 * gameOver change the status and the smile button, and win also records best times and
 * achievements. pause persists the game and settings so that the constructor and show can restore
 * them.
 */
package com.fennelin.game.sapper.Screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Json;
import com.fennelin.game.sapper.Sapper;
import com.fennelin.game.sapper.Screens.MenuScreens.Presenters.RateUsPr;
import com.fennelin.game.sapper.Screens.MenuScreens.Views.RateUsV;
import com.fennelin.game.sapper.Screens.PlayScreenObj.AboveTable;
import com.fennelin.game.sapper.Screens.PlayScreenObj.BottomTable;
import com.fennelin.game.sapper.Screens.PlayScreenObj.CellTable;
import com.fennelin.game.sapper.Screens.PlayScreenObj.SaveGame;
import com.fennelin.game.sapper.Screens.PlayScreenObj.ScrollCell;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class PlayScreen implements Screen {

    //screen obj-->
    private Sapper sapper;
    private Skin skin;
    private Stage stage;
    /**
     * table holds the whole layout; tableForShareButton is a separate full-screen overlay that is
     * added to the stage only after the first win.
     */
    private Table table, tableForShareButton;
    private AboveTable aboveTable;
    private BottomTable bottomTable;
    private ScrollCell scrollCell;
    private CellTable cellTable;
    /**
     * Created in show only while the rateUsInt preference is neither 3 nor 5; otherwise it stays
     * null, and every use checks for that.
     */
    private RateUsV rateUsV;
    private ImageButton buttonShare;
    private Preferences preferences;
    //<--screen obj

    //Table r c b->
    private int w, h, m, sizeCell;
    /**
     * Set only when a saved game is loaded; it stays null for a fresh board.
     */
    private SaveGame loadSaveGame;
    //<--Table r c b

    //timer mines best score->
    private float timeGame=0;
    /**
     * Starts at the mine count m in loadData and newGame, is restored from the save, and is set to
     * 0 on a win.
     */
    private int counterFlag=0;
    /**
     * These defaults are replaced in loadData by the stored best times.
     */
    private float bestTimeBeginner = 123, bestTimeIntermediate = 234, bestTimeExpert = 345;

    /**
     * Orientation values. orient starts as V, and resize switches it and rebuilds the layout only
     * when the window's shape disagrees with it.
     */
    public final int V = 0;
    public final int H = 1;
    private int orient=V;
    //<--timer mines best score

    //status game->>>>>>>>>>>>>>>>>>
    public final int
            START  = 1,
            PLAY   = 2,
            WIN    = 3,
            PAUSE  = 4,
            GAME_OVER = 5;
    public final boolean
                    OPEN_CLICK = false;
        /**
         * statusClick is persisted under the statusClick preference. withoutFlag starts true, is
         * reset by newGame and decides the flag-free achievements in win.
         */
        private boolean statusClick, withoutFlag=true;
        /**
         * winCounter counts wins over this screen object's lifetime. Neither show nor newGame
         * resets it, so the share overlay is added only on the first win and the rate-us panel can
         * appear only on the second.
         */
        private int statusGame, winCounter=0;
    //<--------------------Status game

    private int numLev;
    /**
     * Countdown in seconds until an ad may be shown; render lowers it and showAd resets it.
     */
    private float timeAd;


    /**
     * Restores the ad countdown saved by pause if present; otherwise it takes the app's default.
     */
    public PlayScreen(Sapper sapper){
        this.sapper = sapper;
        stage = sapper.getStage();
        skin = sapper.getSkin();
        if(sapper.getPreferences().contains("timeAd"))
            timeAd = sapper.getPreferences().getFloat("timeAd");
        else timeAd = this.sapper.getTimeAd();
    }

    @Override
    public void show() {
        // Hides the new-game ad only if that object exists.
        if(sapper.getNewGameAds()!=null)
        sapper.getNewGameAds().hideNewGame();

        table = new Table();

        // loadData must run before creatScrollPane, which builds the grid after w, h, m and
        // sizeCell are set.
        loadData();

        aboveTable = new AboveTable(this);
        scrollCell = new ScrollCell(skin);
        bottomTable = new BottomTable(this, sapper.getLanguage().getListWords());
        cellTable = new CellTable(this);

        // This must follow the constructors above, because it uses cellTable and, on the save
        // path, bottomTable's hint button.
        creatScrollPane();

        // The grid table built by creatScrollPane becomes the scroll pane's content.
        scrollCell.setTable(cellTable.getTable());

        preferences = Gdx.app.getPreferences(Sapper.PREF_NAME);

        // The rate-us panel is built only for rateUsInt values other than 3 and 5; win rechecks
        // the same values before showing it.
        if(preferences.getInteger("rateUsInt") != 3 && preferences.getInteger("rateUsInt") !=5)
        {
            RateUsPr rateUsPr = new RateUsPr(sapper);
            rateUsV = new RateUsV(skin,sapper.getLanguage().getListWords(),this,rateUsPr);
        }

        tableForShareButton = new Table();
        tableForShareButton.setFillParent(true);

        // The share button is created here, but createTable places it and win puts its overlay on
        // the stage.
        buttonShare = new ImageButton(skin,"share");
        buttonShare.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                sapper.playSound(Sapper.CLICK_SOUND);
                sapper.getExternalResInt().shareGame();
            }
        });

        createTable();

        table.setFillParent(true);

        stage.addActor(table);
    }

    /**
     * Appends the three sub-tables to table for the current orientation and positions the share
     * button. Callers must empty table first, as resize does, because cells are only added.
     * Landscape sizes are 1.5 times the portrait ones: 87 becomes 130.5 and 45 becomes 67.5.
     */
    private void createTable(){
        tableForShareButton.clear();
        if(getOrient()== V){
            table.add(aboveTable.getTable()).top().expandX().fill();
            table.row();
            table.add(scrollCell.getScrollPane()).expand();
            table.row();
            table.add(bottomTable.getTable()).bottom().expandX().fill();
            tableForShareButton.top().right().padRight(43.5f).padTop(143.5f);
            tableForShareButton.add(buttonShare).size(87,87);
            buttonShare.getImageCell().size(45,45);

        } else {
            // Landscape: the grid spans both columns of the first row, and the bottom bar and
            // header sit side by side in the second.
            table.add(scrollCell.getScrollPane()).expand().colspan(2);
            table.row();
            table.add(bottomTable.getTable()).bottom().expandX().fill();
            table.add(aboveTable.getTable()).top().expandX().fill();
            tableForShareButton.top().right().padRight(43.5f).padTop(43.5f);
            tableForShareButton.add(buttonShare).size(130.5f,130.5f);
            buttonShare.getImageCell().size(67.5f,67.5f);
        }

    }

    /**
     * Maps the level preference to board dimensions. Level 1 gives 16x16 with 40 mines, 2 gives
     * 16x30 with 99, and 3 reads custom values. Any other value, including a missing key read as
     * 0, gives 9x9 with 10. A stored cell size of 0 makes the default 65 or 75 apply; the custom
     * level always uses 65.
     */
    private void loadData(){

        numLev = sapper.getPreferences().getInteger("level");
        switch (numLev){
            case 1: {
                w = 16;
                h = 16;
                m = 40;
                if (sapper.getPreferences().getInteger("sizeForIl") != 0)
                    sizeCell = sapper.getPreferences().getInteger("sizeForIl");
                else sizeCell = 65;
            } break;
            case 2: {
                w = 16;
                h = 30;
                m = 99;
                if (sapper.getPreferences().getInteger("sizeForEl") != 0)
                    sizeCell = sapper.getPreferences().getInteger("sizeForEl");
                else sizeCell = 65;
            } break;
            case 3: {
                w = sapper.getPreferences().getInteger("wCustom");
                h = sapper.getPreferences().getInteger("hCustom");
                m = sapper.getPreferences().getInteger("mCustom");
                sizeCell = 65;
            } break;
            default:{
                w = 9;
                h = 9;
                m = 10;
                if (sapper.getPreferences().getInteger("sizeForBl") != 0)
                    sizeCell = sapper.getPreferences().getInteger("sizeForBl");
                else sizeCell = 75;
            }
        }

        bestTimeBeginner = sapper.getPreferences().getFloat("bestTimeBeginner");
        bestTimeIntermediate = sapper.getPreferences().getFloat("bestTimeIntermediate");
        bestTimeExpert = sapper.getPreferences().getFloat("bestTimeExpert");

        // Resets the flag counter and status for a new board; statusClick is restored from
        // preferences.
        counterFlag = m;
        statusGame = START;

        statusClick = sapper.getPreferences().getBoolean("statusClick");
    }

    /**
     * Builds the grid either fresh or from the JSON save in the local file saper.txt. The choice
     * depends on the save preference, which pause sets to true when a game is in progress.
     */
    private void creatScrollPane(){

        if(!sapper.getPreferences().getBoolean("save")){
            // Fresh board: the buttons are created, marked as awaiting the first click, then
            // shuffled.
            cellTable.createArrayButton();
            cellTable.setFirstClick(true);
            cellTable.mixArrayButton();
        } else{

            Json json = new Json();
            loadSaveGame = json.fromJson(SaveGame.class, Gdx.files.local("saper.txt").readString());

            // The save overrides the timer, flag counter and dimensions set by loadData, and these
            // are assigned before createArrayButton runs.
            timeGame = loadSaveGame.getTimeG();
            counterFlag = loadSaveGame.getcMine();
            w = loadSaveGame.getW();
            h = loadSaveGame.getH();
            m = loadSaveGame.getM();

            sizeCell = loadSaveGame.getSizeCell();
            cellTable.createArrayButton();

            cellTable.loadSaveArray();

            bottomTable.getHint().setDisabled(loadSaveGame.isHintDis());
            // A restored game goes straight to PLAY, so render resumes the timer from the saved
            // time.
            statusGame = PLAY;
        }

        cellTable.createTable();
    }

    /**
     * Starts a new round: it removes any rate-us or share overlay, clears the save flag and resets
     * status, timer, flag counter and smile. The board is rebuilt from scratch only when the
     * stored level differs from the grid's level or forceLoad is true; otherwise cellTable.newGame
     * reuses the current grid.
     */
    public void newGame(boolean forceLoad){
        if(rateUsV!=null) {
            if (stage.getActors().contains(rateUsV.getTable(), false)) rateUsV.getTable().remove();
        }

        if (stage.getActors().contains(tableForShareButton, false)) tableForShareButton.remove();

        sapper.getPreferences().putBoolean("save",false);
        sapper.getPreferences().flush();

        statusGame = START;
        timeGame = 0;
        withoutFlag=true;
        counterFlag=m;
        aboveTable.getSmile().setStyle(skin.get("smileUsmButton",Button.ButtonStyle.class));

        if(cellTable.getLevel() != sapper.getPreferences().getInteger("level")  || forceLoad) {
            loadData();
            cellTable.clearTable();
            creatScrollPane();
        }

        // Resets the bottom switch button and statusClick together.
        bottomTable.getSwitchButton().setChecked(false);
        statusClick=false;
        cellTable.newGame();
    }

    public void win(){
        winCounter++;

        // showAd comes first in the condition, so it runs on every win and may show an ad. The
        // rate-us panel appears only when no ad was shown, statusClick is true, this is the second
        // win and the panel exists.
        if(!showAd() && statusClick && winCounter == 2 && rateUsV!=null
                && preferences.getInteger("rateUsInt") != 3 && preferences.getInteger("rateUsInt") !=5)
            stage.addActor(rateUsV.getTable());

        if(winCounter == 1) stage.addActor(tableForShareButton);
        sapper.playSound(Sapper.WIN_SOUND);
        statusGame = WIN;
        counterFlag=0;

        aboveTable.getSmile().setStyle(skin.get("smileWinButton",Button.ButtonStyle.class));

        // Levels 0, 1 and 2 each keep a best time. A faster win rounds the time to two decimals,
        // for example 12.3467 becomes 12.35, then submits and stores it. Other level values, such
        // as 3, record nothing here.
        switch (sapper.getPreferences().getInteger("level")){
            case 0:{
                if(bestTimeBeginner>timeGame) {
                    bestTimeBeginner = new BigDecimal(timeGame).setScale(2,RoundingMode.HALF_UP).floatValue();
                    sapper.getGpgs().submitScore(bestTimeBeginner,0);
                    sapper.getPreferences().putFloat("bestTimeBeginner",bestTimeBeginner);
                    sapper.getPreferences().flush();
                }
                // Marks a flag-free win at this level; the combined WithoutFlags check below reads
                // this mark.
                if(!sapper.getPreferences().getBoolean("WithoutFlags1") && withoutFlag) {
                    sapper.getPreferences().putBoolean("WithoutFlags1",true);
                    sapper.getPreferences().flush();
                }
            } break;
            case 1:{
                if(bestTimeIntermediate>timeGame) {
                    bestTimeIntermediate = new BigDecimal(timeGame).setScale(2,RoundingMode.HALF_UP).floatValue();
                    sapper.getGpgs().submitScore(bestTimeIntermediate,1);
                    sapper.getPreferences().putFloat("bestTimeIntermediate",bestTimeIntermediate);
                    sapper.getPreferences().flush();
                }

                if(!sapper.getPreferences().getBoolean("WithoutFlags2") && withoutFlag) {
                    sapper.getPreferences().putBoolean("WithoutFlags2",true);
                    sapper.getPreferences().flush();
                }
            } break;
            case 2:{
                if(bestTimeExpert>timeGame) {
                    bestTimeExpert = new BigDecimal(timeGame).setScale(2,RoundingMode.HALF_UP).floatValue();
                    sapper.getGpgs().submitScore(bestTimeExpert,2);
                    sapper.getPreferences().putFloat("bestTimeExpert",bestTimeExpert);
                    sapper.getPreferences().flush();
                }

                if(!sapper.getPreferences().getBoolean("WithoutFlags3") && withoutFlag) {
                    sapper.getPreferences().putBoolean("WithoutFlags3",true);
                    sapper.getPreferences().flush();
                }

                // Every win at this level increments that achievement, whether or not the time
                // improved.
                sapper.getGpgs().unlockIncrementAchievement(6,1);
            } break;
        }

        // Each achievement below is guarded by its own preference flag, so its unlock call runs at
        // most once while that flag stays stored.
        if(!sapper.getPreferences().getBoolean("firstWin")){
            sapper.getPreferences().putBoolean("firstWin",true);
            sapper.getPreferences().flush();
            sapper.getGpgs().unlockAchievement(0);
        }

        // Requires all three stored best times to differ from 999.
        if(!sapper.getPreferences().getBoolean("Expert") && sapper.getPreferences().getFloat("bestTimeBeginner")!=999 &&
                sapper.getPreferences().getFloat("bestTimeIntermediate")!=999 &&
                sapper.getPreferences().getFloat("bestTimeExpert")!=999){
            sapper.getPreferences().putBoolean("Expert",true);
            sapper.getPreferences().putBoolean("openMore", false);
            sapper.getPreferences().putBoolean("clickRate",false);
            sapper.getPreferences().flush();
            sapper.getGpgs().unlockAchievement(1);
        }

        // The thresholds tighten across the next three checks: under 11, 51 and 171 seconds; then
        // under 4, 36 and 121; then under 2, 26 and 76.
        if(!sapper.getPreferences().getBoolean("GoodResults") && sapper.getPreferences().getFloat("bestTimeBeginner")<11 &&
                sapper.getPreferences().getFloat("bestTimeIntermediate")<51 &&
                sapper.getPreferences().getFloat("bestTimeExpert")<171){
            sapper.getPreferences().putBoolean("GoodResults",true);
            sapper.getPreferences().flush();
            sapper.getGpgs().unlockAchievement(2);
        }

        if(!sapper.getPreferences().getBoolean("ExcellentResult") && sapper.getPreferences().getFloat("bestTimeBeginner")<4 &&
                sapper.getPreferences().getFloat("bestTimeIntermediate")<36 &&
                sapper.getPreferences().getFloat("bestTimeExpert")<121){
            sapper.getPreferences().putBoolean("ExcellentResult",true);
            sapper.getPreferences().flush();
            sapper.getGpgs().unlockAchievement(4);
        }

        if(!sapper.getPreferences().getBoolean("BestR") && sapper.getPreferences().getFloat("bestTimeBeginner")<2 &&
                sapper.getPreferences().getFloat("bestTimeIntermediate")<26 &&
                sapper.getPreferences().getFloat("bestTimeExpert")<76){
            sapper.getPreferences().putBoolean("BestR",true);
            sapper.getPreferences().flush();
            sapper.getGpgs().unlockAchievement(5);
        }

        // Unlocked only on a flag-free win once all three per-level flags are set.
        if(!sapper.getPreferences().getBoolean("WithoutFlags") && withoutFlag){
            if(sapper.getPreferences().getBoolean("WithoutFlags1") && sapper.getPreferences().getBoolean("WithoutFlags2") &&
                    sapper.getPreferences().getBoolean("WithoutFlags3")) {
                sapper.getPreferences().putBoolean("WithoutFlags", true);
                sapper.getPreferences().flush();
                sapper.getGpgs().unlockAchievement(3);
            }
        }
    }

    /**
     * Sets the status, plays the mine sound and changes the smile; render stops the timer because
     * the status is no longer PLAY.
     */
    public void gameOver(){
        statusGame = GAME_OVER;
        sapper.playSound(Sapper.MINE_SOUND);
        aboveTable.getSmile().setStyle(skin.get("smileGOButton",Button.ButtonStyle.class));
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(.961f, .961f, .961f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // The timer grows only during PLAY and never reaches 1000. With 999.99 and a delta of 0.02
        // the sum is 1000.01, so the time stays at 999.99.
        if(timeGame+delta<1000 && statusGame == PLAY) timeGame += delta;

        // The ad countdown drops only while it is at least 1, so it settles just below 1. For
        // example, 1.01 minus 0.016 gives 0.994, and showAd then fires at the next win.
        if(timeAd >= 1) timeAd -=delta;

        stage.act(delta);
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {
        // Rebuilds only when the orientation flips; a square window changes nothing. Each
        // sub-table is emptied and rebuilt before table is cleared and refilled by createTable,
        // which adds the rebuilt tables again.
        if(width<height && orient != V) {
            orient = V;
            // Any exception in the rebuild is swallowed, so orient is already switched and the
            // viewport update below still runs.
            try {
                cellTable.getTable().clearChildren();
                cellTable.createTable();
                bottomTable.getTable().clearChildren();
                bottomTable.createTable();
                bottomTable.getTableBoardLevel().clearChildren();
                bottomTable.createTableBoardLevel();
                aboveTable.getTable().clearChildren();
                aboveTable.creatTable();
                table.clearChildren();
                if(rateUsV != null) rateUsV.updateTab();
                createTable();
            }catch (Exception e){}
        }

        if(width>height && orient != H) {
            orient = H;
            try {
                cellTable.getTable().clearChildren();
                cellTable.createTable();
                bottomTable.getTable().clearChildren();
                bottomTable.createTable();
                bottomTable.getTableBoardLevel().clearChildren();
                bottomTable.createTableBoardLevel();
                aboveTable.getTable().clearChildren();
                aboveTable.creatTable();
                table.clearChildren();
                if(rateUsV != null) rateUsV.updateTab();
                createTable();
            }catch (Exception e){}
        }

        // The true argument recentres the camera on the updated viewport.
        stage.getViewport().update(width, height, true);
    }

    @Override
    public void pause() {
        // A game counts as in progress if either this screen or the bottom table reports PLAY. In
        // that case the save flag is set and the grid saved; otherwise the flag is cleared and
        // statusClick reset.
        if(statusGame == PLAY || bottomTable.getStatusGame() == PLAY) {
            sapper.getPreferences().putBoolean("save", true);
            sapper.getPreferences().flush();
            cellTable.saveGame();
        }else {
            sapper.getPreferences().putBoolean("save", false);
            sapper.getPreferences().flush();
            statusClick = false;
        }

        // Stores the current cell size for levels 0, 1 and 2 under the same keys loadData reads;
        // custom-level sizes are not kept.
        switch (cellTable.getLevel()){
            case 0: {
                if (sizeCell != sapper.getPreferences().getInteger("sizeForBl"))
                    sapper.getPreferences().putInteger("sizeForBl", sizeCell);
            } break;
            case 1: {
                if (sizeCell != sapper.getPreferences().getInteger("sizeForIl"))
                    sapper.getPreferences().putInteger("sizeForIl", sizeCell);
            } break;
            case 2: {
                if (sizeCell != sapper.getPreferences().getInteger("sizeForEl"))
                    sapper.getPreferences().putInteger("sizeForEl", sizeCell);
            } break;
        }

        // The ad countdown is persisted for the constructor to restore.
        sapper.getPreferences().putFloat("timeAd",timeAd);

        sapper.getPreferences().putBoolean("statusClick", statusClick);
        sapper.getPreferences().flush();
    }

    @Override
    public void resume() {}

    @Override
    public void hide() {}

    @Override
    public void dispose() {}

    /**
     * Shows an ad once the countdown is at or below 1 second and returns true. The countdown
     * restarts from the app's value only if that value is positive; otherwise it stays low and the
     * next call shows another ad.
     */
    public boolean showAd(){
        if(timeAd<=1) {
            if(sapper.getTimeAd()>0)
            timeAd = sapper.getTimeAd();
            sapper.showAd();
            return true;
        }

        return false;
    }

    public AboveTable getAboveTable() {
        return aboveTable;
    }

    public BottomTable getBottomTable() {
        return bottomTable;
    }

    public CellTable getCellTable() {
        return cellTable;
    }

    public int getCounterFlag() {
        return counterFlag;
    }

    public int getH() {
        return h;
    }

    public boolean isStatusClick() {
        return statusClick;
    }

    public SaveGame getLoadSaveGame() {
        return loadSaveGame;
    }

    public int getM() {
        return m;
    }

    public int getOrient() {
        return orient;
    }

    public int getSizeCell() {
        return sizeCell;
    }

    public Skin getSkin() {
        return skin;
    }

    public int getStatusGame() {
        return statusGame;
    }

    public float getTimeGame() {
        return timeGame;
    }

    public int getW() {
        return w;
    }

    public boolean isWithoutFlag() {
        return withoutFlag;
    }

    public void setCounterFlag(int counterFlag) {
        this.counterFlag = counterFlag;
    }

    /**
     * A cell size set here is written by pause under the key for the current level.
     */
    public void setSizeCell(int sizeCell) {
        this.sizeCell = sizeCell;
    }

    public void setStatusGame(int statusGame) {
        this.statusGame = statusGame;
    }

    public void setTimeGame(float timeGame) {
        this.timeGame = timeGame;
    }

    /**
     * Unlike the other setters, this one writes through to preferences at once.
     */
    public void setStatusClick(boolean statusClick) {
        this.statusClick = statusClick;
        sapper.getPreferences().putBoolean("statusClick", statusClick);
        sapper.getPreferences().flush();
    }

    public void setWithoutFlag(boolean withoutFlag) {
        this.withoutFlag = withoutFlag;
    }

    public Sapper getSapper() {
        return sapper;
    }

    public Stage getStage() {
        return stage;
    }
}
