/*
 * Runs the game's menu screen on the Stage and Skin shared by the Sapper object. show() builds the
 * main menu, settings, results and exit-dialog panels, and updateStageContent swaps which of them
 * is on the stage. Button listeners write settings to Preferences, play a click sound and switch
 * panels or screens. resize rebuilds every panel when the orientation flips. A CallBack registered
 * with the getGpgs() object drives a chain of score requests: the "numGpgsReq" preference holds
 * the level index 0-2 being fetched, askLeaderboardResult requests that level, and setRes stores a
 * better remote time, advances the index and asks again until it passes 2.
 */
package com.fennelin.game.sapper.Screens.MenuScreens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.fennelin.game.sapper.Sapper;
import com.fennelin.game.sapper.Screens.CallBack;

public class MenuScreen implements Screen {

    private Stage stage;
    private Skin skin;
    private Image bgImage;

    private Sapper sapper;

    /**
     * V and H are orientation codes. orient starts at V and only resize changes it; every panel is
     * built and refreshed with it so it lays out for portrait or landscape.
     */
    private final int V = 0, H = 1;
    private int orient = V;

    private MenuF menuF;
    private SettingBoardF settingBoardF;
    private ResultsF resultsF;

    /**
     * Backdrop image that updateStageContent sizes inside tableClick, which fills the stage, so it
     * sits behind the results and settings panels.
     */
    private Image clickImgBackTable;
    private Table tableClick;

    private ExitDialog exitDialog;
    private DataForResultBoard dataForResultBoard;

    private final String TAG = "MenuScreen";



    /**
     * Only the shared stage and skin are taken here; all widgets are built in show(), so they are
     * rebuilt each time the screen is shown.
     */
    public MenuScreen(Sapper sapper) {

        this.sapper = sapper;

        stage = this.sapper.getStage();//stage
        skin = this.sapper.getSkin();//skin


    }

    //lifeCycle methods screen: show, render, resize
    @Override
    public void show() {
        Gdx.app.debug(TAG,"show()");

        // Resumes any score-request chain whose level index was left in "numGpgsReq" by an earlier
        // session or sign-in.
        askLeaderboardResult(); //пробуем получить результат из игровых сервисов


        bgImage = new Image(skin, "backgroundLight");
        bgImage.setFillParent(true);
        // The full-screen background receives clicks that no panel widget takes. While any panel
        // other than the main menu is on the stage, such a click plays the click sound and returns
        // to the menu.
        bgImage.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);

                if(!isMainMenuShowNow())
                {
                    sapper.playSound(Sapper.CLICK_SOUND);
                    updateStageContent(menuF.getTable());
                }
            }
        });


        tableClick = new Table();
        tableClick.setFillParent(true);


        clickImgBackTable = new Image(skin, "backgroundLight");


        // Ads are shown only when the Sapper object provides an ads object.
        if(sapper.getNewGameAds()!=null)
            sapper.getNewGameAds().showNewGame();

        // Maps the sound flag to volume 1 or 0. A missing "sound" key reads as false, so sound
        // starts off until the user enables it.
        if(sapper.getPreferences().getBoolean("sound"))
            sapper.setSizeSound(1);
        else
            sapper.setSizeSound(0);


        menuF = new MenuF(skin, sapper.getLanguage().getListWords(), orient,
                sapper.getPreferences().getInteger("language"), sapper.getPreferences().getBoolean("readInfo"));

        settingBoardF = new SettingBoardF(skin, sapper.getLanguage().getListWords(), orient,
                sapper.getPreferences().getBoolean("sound"), sapper.getPreferences().getBoolean("vibro"), this);

        dataForResultBoard = new DataForResultBoard(sapper.getPreferences());

        exitDialog = new ExitDialog(skin, sapper.getLanguage().getListWords(), this);
        exitDialog.getTextButtonYes().addListener(exitYesListener);
        exitDialog.getTextButtonNo().addListener(exitNoListener);


        resultsF = new ResultsF(skin, sapper.getLanguage().getListWords(), orient, dataForResultBoard, this);


        // From here on, sign-in changes and fetched scores arrive through callBack below, which
        // updates preferences and resultsF.
        sapper.getGpgs().setCallBack(callBack);



//add and change listeners for menuStage (menuF, resultsFrameBoard, settingBoard,...)
        stage.addActor(menuF.getTable(orient, sapper.getPreferences().getInteger("language")));
        // All four menu buttons share one listener that dispatches on the button's name.
        menuF.getButtonPlay().addListener(clickListenerMenuButton);
        menuF.getButtonResults().addListener(clickListenerMenuButton);
        menuF.getButtonInfo().addListener(clickListenerMenuButton);
        menuF.getButtonSetting().addListener(clickListenerMenuButton);

        settingBoardF.setChangeListener(changeListenerLanguage);
        settingBoardF.setClickListener(clickListenerSelectBox);
        settingBoardF.getButtonClose().addListener(closeDialog);
        settingBoardF.getButtonSound().addListener(soundClickListener);
        settingBoardF.getButtonVibro().addListener(vibroClickListener);

        resultsF.getButtonClose().addListener(closeDialog);

    }

    /**
     * Values 0-2 of "numGpgsReq" are level indices, and only these trigger a request. Any other
     * value, such as 3 after the last level or 5 after a disconnect, stops the chain. Example: a
     * stored 1 calls getGPGSScore(1), whose answer comes back through setRes.
     */
    private void askLeaderboardResult()
    {
        Gdx.app.debug(TAG,"askLeaderboardResult()");
        if(sapper.getPreferences().contains("numGpgsReq"))
        {
            int i = sapper.getPreferences().getInteger("numGpgsReq");// 0beginner, 1intermediate, 2expert
            if(i>=0&&i<3) {
                Gdx.app.debug(TAG,"askLeaderboardResult() try to get res");
                sapper.getGpgs().getGPGSScore(i);
            }
        }

    }

    /**
     * Resets stored best times to 999, the value submitGPGS treats as "no time". Keys that do not
     * exist yet are left absent.
     */
    private void resetTimeResults()
    {
        Gdx.app.debug(TAG,"resetTimeResults()");
        if(sapper.getPreferences().contains("bestTimeBeginner"))
            sapper.getPreferences().putFloat("bestTimeBeginner", 999f);
        if(sapper.getPreferences().contains("bestTimeIntermediate"))
            sapper.getPreferences().putFloat("bestTimeIntermediate", 999f);
        if(sapper.getPreferences().contains("bestTimeExpert"))
            sapper.getPreferences().putFloat("bestTimeExpert", 999f);
        sapper.getPreferences().flush();
    }

    /**
     * Clears the stage and re-adds actors in drawing order: background first, then the backdrop
     * for the results or settings panel, then the panel itself on top.
     */
    private void updateStageContent(Table table)
    {
        Gdx.app.debug(TAG,"updateStageContent()");
        stage.clear();
        stage.addActor(bgImage);
        if(table.equals(resultsF.getTable())||table.equals(settingBoardF.getTable(orient,sapper.getLanguage().getLan())))
        {

            float scale;
            // The backdrop is 602x640 in portrait. In landscape it is scaled by 1.5 to 903x960.
            if(orient==V) scale=1f;
            else scale=1.5f;

            tableClick.clearChildren();
            tableClick.add(clickImgBackTable).size(602*scale, 640*scale);

            stage.addActor(tableClick);
        }
        stage.addActor(table);
    }

    @Override
    public void render(float delta) {
        // Clears to a light grey before the stage draws.
        Gdx.gl.glClearColor(0.961f, 0.961f, 0.961f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);



        stage.act(delta);
        stage.draw();
    }

    /**
     * Panels are rebuilt only when the orientation actually flips. A square window (width equal to
     * height) matches neither branch and keeps the current orient.
     */
    @Override
    public void resize(int width, int height) {

        if(width<height && orient !=V)//portrait
        {
            // orient changes before the try, so if the panels do not exist yet (resize before
            // show), the caught exception leaves only orient and the viewport updated.
            orient = V;
            try
            {
                menuF.updateMenu(V,sapper.getPreferences().getInteger("language"));
                settingBoardF.updateSettingBoard(orient,sapper.getPreferences().getInteger("language"));
                resultsF.update();
                exitDialog.updateTab();
            }
            catch (Exception e)
            {

            }
        }
        if(width > height && orient != H)//landscape
        {
            orient = H;
            try
            {
                menuF.updateMenu(H,sapper.getPreferences().getInteger("language"));
                settingBoardF.updateSettingBoard(orient,sapper.getPreferences().getInteger("language"));
                resultsF.update();
                exitDialog.updateTab();
            }
            catch (Exception e)
            {

            }
        }
        // The true argument centres the camera on the new viewport size.
        stage.getViewport().update(width, height, true);

    }

    public void showMainMenu()
    {
        Gdx.app.debug(TAG,"showMainMenu()");
        updateStageContent(menuF.getTable(orient, sapper.getPreferences().getInteger("language")));

    }

    public void showExitDialog()
    {
        Gdx.app.debug(TAG,"showExitDialog()");
        updateStageContent(exitDialog.getTable());
    }

    /**
     * Uses equals-based lookup (identity false) among the stage's top-level actors. It returns
     * false while the menu table has not been built.
     */
    public boolean isMainMenuShowNow()
    {
        if(menuF.getTable()==null)
            return false;
        return stage.getActors().contains(menuF.getTable(), false);
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void hide() {

    }

    @Override
    public void dispose() {

    }

    /**
     * Receives sign-in changes and score results from the getGpgs() object; registered in show().
     */
    private CallBack callBack = new CallBack() {

        @Override
        public void prefGPGS(boolean bool) {

            // On sign-in, the leaderboard widgets are shown, the request chain is reset to level 0
            // (it starts on the next show() or sync), and local times are submitted. On
            // disconnect, 5 is stored so no level is requested.
            if(bool==true)//signIn GPGS
            {
                resultsF.showLeadACHFSignOut();
                Gdx.app.debug(TAG,"in prefgpgs true, set numgpgsreq 0");
                sapper.getPreferences().putInteger("numGpgsReq", 0);//start get results from gpgs! 0 - beginner level
                sapper.getPreferences().flush();
                submitGPGS();
            }
            else {//lose conection
                Gdx.app.debug(TAG,"in prefgpgs false, set numgpgsreq 5");
                sapper.getPreferences().putInteger("numGpgsReq", 5);//5 - dont ask results from gpgs
                sapper.getPreferences().flush();
                resultsF.hideLeadACHVSignOut();
            }


            // The menu is refreshed in both cases so its layout matches the new sign-in state.
            menuF.updateMenu(orient, sapper.getPreferences().getInteger("language"));
        }

        @Override
        public void synchronizeScoreBoardWithLeaderBoard() {
            Gdx.app.debug(TAG,"synchronizeScoreBoardWithLeaderBoard()");
            Preferences preferences = Gdx.app.getPreferences(Sapper.PREF_NAME);
            int attemptSync = 0;
            if(preferences.contains("syncAttempt"))
                attemptSync = preferences.getInteger("syncAttempt");
            if(attemptSync>4)
                return;
            Gdx.app.debug(TAG,"synchronizeScoreBoardWithLeaderBoard() previousSyncAttemptPref< 5: "+attemptSync);
            submitGPGS();

            // The index is reset only if the key already exists, so askLeaderboardResult does
            // nothing when no chain was ever started.
            if(preferences.contains("numGpgsReq"))
            {
                preferences.putInteger("numGpgsReq", 0);
                preferences.flush();
            }
            askLeaderboardResult();
            preferences.putInteger("syncAttempt",++attemptSync);
            preferences.flush();
            if(attemptSync == 5)//max attemp
            {
                resultsF.disableSyncButton();
                resultsF.update();
            }
        }

        @Override
        public void updateLeaderBoardView() {
            resultsF.showLeadACHFSignOut();
        }

        // lev -1 skips the pending level: the index advances and the next level is requested. A
        // result for any level other than the pending one is ignored without advancing, which
        // halts the chain.
        @Override
        public void setRes(int lev, float res) {
            Gdx.app.debug(TAG,"setRes: lev:"+lev+", score: "+res);
            Preferences preferences = Gdx.app.getPreferences(Sapper.PREF_NAME);
            if(lev==-1)
            {
                preferences.putInteger("numGpgsReq", 1+preferences.getInteger("numGpgsReq"));
                preferences.flush();
                askLeaderboardResult();
                return;
            }
            int numLevel = preferences.getInteger("numGpgsReq");
            // Example: with pending 1, stored intermediate 80 and res 65, the time becomes 65, the
            // label refreshes, the index becomes 2 and the expert score is requested. After expert
            // the index is 3 and the chain stops.
            if(numLevel<3&&numLevel==lev) {
                switch (lev) {
                    case 0:
                        // A stored 0, which is also what getFloat returns for a missing key, is
                        // never replaced. A remote time is taken only if it is strictly lower.
                        if ((preferences.getFloat("bestTimeBeginner") != 0)&& (preferences.getFloat("bestTimeBeginner") > res)) {
                            preferences.putFloat("bestTimeBeginner", res);
                            preferences.flush();
                            resultsF.updateBeginnerLabelTime();
                        }
                        break;
                    case 1:
                        if ((preferences.getFloat("bestTimeIntermediate") != 0) && (preferences.getFloat("bestTimeIntermediate") > res)) {
                            preferences.putFloat("bestTimeIntermediate", res);
                            preferences.flush();
                            resultsF.updateIntermediateLabelTime();
                        }
                        break;
                    case 2:
                        if ((preferences.getFloat("bestTimeExpert") != 0) && (preferences.getFloat("bestTimeExpert") > res)) {
                            preferences.putFloat("bestTimeExpert", res);
                            preferences.flush();
                            resultsF.updateExpertLabelTime();
                        }
                        break;
                    default:
                        return;
                }
                preferences.putInteger("numGpgsReq", 1+preferences.getInteger("numGpgsReq"));
                preferences.flush();
                askLeaderboardResult();
            }
        }

        // Runs only while connected. Times equal to 999 mean the level has no result and are not
        // submitted.
        @Override
        public void submitGPGS() {
            if(sapper.getGpgs().isConnected()) {
                if (sapper.getPreferences().getFloat("bestTimeBeginner") != 999f)
                    sapper.getGpgs().submitScore(sapper.getPreferences().getFloat("bestTimeBeginner"), 0);
                if (sapper.getPreferences().getFloat("bestTimeIntermediate") != 999f)
                    sapper.getGpgs().submitScore(sapper.getPreferences().getFloat("bestTimeIntermediate"), 1);
                if (sapper.getPreferences().getFloat("bestTimeExpert") != 999f)
                    sapper.getGpgs().submitScore(sapper.getPreferences().getFloat("bestTimeExpert"), 2);


                if (sapper.getPreferences().getBoolean("firstWin") == true)//ok, first win;
                    sapper.getGpgs().unlockAchievement(0);

                // Achievement 1 needs the "Expert" flag plus a recorded time on all three levels.
                if (sapper.getPreferences().getBoolean("Expert") == true &&
                        sapper.getPreferences().getFloat("bestTimeBeginner") != 999f &&
                        sapper.getPreferences().getFloat("bestTimeIntermediate") != 999f &&
                        sapper.getPreferences().getFloat("bestTimeExpert") != 999f) {
                    sapper.getGpgs().unlockAchievement(1);
                }
                // Each speed tier needs its own flag and all three times under that tier's limits.
                // A 999 time fails every limit, so an unplayed level blocks all tiers.
                if (sapper.getPreferences().getBoolean("GoodResults") == true &&
                        sapper.getPreferences().getFloat("bestTimeBeginner") < 11f &&
                        sapper.getPreferences().getFloat("bestTimeIntermediate") < 51f &&
                        sapper.getPreferences().getFloat("bestTimeExpert") < 171f) {
                    sapper.getGpgs().unlockAchievement(2);
                }
                if (sapper.getPreferences().getBoolean("ExcellentResult") == true &&
                        sapper.getPreferences().getFloat("bestTimeBeginner") < 4f &&
                        sapper.getPreferences().getFloat("bestTimeIntermediate") < 36f &&
                        sapper.getPreferences().getFloat("bestTimeExpert") < 121f) {
                    sapper.getGpgs().unlockAchievement(4);
                }
                if (sapper.getPreferences().getBoolean("BestR") == true &&
                        sapper.getPreferences().getFloat("bestTimeBeginner") < 2f &&
                        sapper.getPreferences().getFloat("bestTimeIntermediate") < 26f &&
                        sapper.getPreferences().getFloat("bestTimeExpert") < 76f) {
                    sapper.getGpgs().unlockAchievement(5);
                }

                if (sapper.getPreferences().getBoolean("WithoutFlags") == true)
                    sapper.getGpgs().unlockAchievement(3);


            }
        }
    };

    //Customs listeners for menuScreen GUI
    private ClickListener clickListenerMenuButton = new ClickListener() {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            super.clicked(event, x, y);

            // getListenerActor is the button the listener is attached to, not the child widget
            // that was hit, so getName reads the button's own name.
            Button btn = (Button) event.getListenerActor();
            sapper.playSound(Sapper.CLICK_SOUND);

            // Names not matched below are ignored. buttonMore only records that it was opened.
            switch (btn.getName())
            {
                case "buttonResults":

                    updateStageContent(resultsF.getTable());


                    break;

                case "buttonSetting":
                    updateStageContent(settingBoardF.getTable(orient,sapper.getPreferences().getInteger("language")));
                    break;

                case "buttonInfo":
                    // "readInfo" is set once and never cleared here; show() passes it to MenuF.
                    if(!sapper.getPreferences().getBoolean("readInfo"))
                    {
                        sapper.getPreferences().putBoolean("readInfo", true);
                        sapper.getPreferences().flush();
                    }
                    sapper.setCurrentScreen(sapper.getSCREEN_INFO());
                    break;

                case "buttonMore":
                    if(!sapper.getPreferences().getBoolean("openMore"))
                    {
                        sapper.getPreferences().putBoolean("openMore", true);
                        sapper.getPreferences().flush();
                    }


                    break;

                case "buttonPlay":
                    sapper.setCurrentScreen(sapper.getSCREEN_PLAY());
                    break;

                case "buttonLeader":
                    sapper.getGpgs().showLeaderboard();
                    break;

                case "buttonAch":
                    sapper.getGpgs().showAchievements();
                    break;

                case "buttonSignIn":
                    sapper.getGpgs().connect();
                    break;
            }
        }
    };

    /**
     * Shared by the settings and results close buttons; both return to the main menu in the
     * current orientation and language.
     */
    private ClickListener closeDialog = new ClickListener(){
        @Override
        public void clicked(InputEvent event, float x, float y) {
            super.clicked(event, x, y);
            sapper.playSound(Sapper.CLICK_SOUND);
            updateStageContent(menuF.getTable(orient, sapper.getPreferences().getInteger("language")));
        }
    };

    private ChangeListener changeListenerLanguage = new ChangeListener() {
        @Override
        public void changed(ChangeEvent event, Actor actor) {
            // The select box index is stored as the language id, and "ownLan" records that the
            // user picked it.
            SelectBox selectBox = (SelectBox) event.getListenerActor();

            sapper.playSound(Sapper.CLICK_SOUND);
            sapper.getPreferences().putInteger("language", selectBox.getSelectedIndex());
            sapper.getPreferences().putBoolean("ownLan", true);
            sapper.getPreferences().flush();
            // The word list is loaded before the panels refresh their text, so each panel picks up
            // the new language.
            sapper.getLanguage().loadLanguage(selectBox.getSelectedIndex());

            settingBoardF.updateLabelText();
            resultsF.updateLabelText();
            menuF.updateLabelText(selectBox.getSelectedIndex(), orient);
            exitDialog.updateText();

        }
    };

    private ClickListener soundClickListener = new ClickListener(){
        @Override
        public void clicked(InputEvent event, float x, float y) {
            super.clicked(event, x, y);
            Button b = (Button)event.getListenerActor();
            // A checked button means sound off. The click sound plays after the volume is set, so
            // switching sound off is silent and switching it on is heard.
            if(b.isChecked())
            {
                sapper.setSizeSound(0);
                sapper.getPreferences().putBoolean("sound", false);
                sapper.getPreferences().flush();
            }
            else
            {
                sapper.setSizeSound(1);
                sapper.getPreferences().putBoolean("sound", true);
                sapper.getPreferences().flush();
            }
            sapper.playSound(Sapper.CLICK_SOUND);

        }
    };

    private ClickListener vibroClickListener = new ClickListener(){
        @Override
        public void clicked(InputEvent event, float x, float y) {
            super.clicked(event, x, y);
            Button b = (Button)event.getListenerActor();
            // Same checked-means-off rule as the sound button, but only the "vibro" flag is
            // stored.
            if(b.isChecked())
            {
                sapper.getPreferences().putBoolean("vibro", false);
                sapper.getPreferences().flush();
            }
            else
            {
                sapper.getPreferences().putBoolean("vibro", true);
                sapper.getPreferences().flush();
            }
            sapper.playSound(Sapper.CLICK_SOUND);
        }
    };

    private ClickListener exitYesListener = new ClickListener(){
        @Override
        public void clicked(InputEvent event, float x, float y) {
            super.clicked(event, x, y);
            sapper.playSound(Sapper.CLICK_SOUND);
            // Confirming the exit dialog closes the application.
            Gdx.app.exit();
        }
    };

    private ClickListener exitNoListener = new ClickListener(){
        @Override
        public void clicked(InputEvent event, float x, float y) {
            super.clicked(event, x, y);
            sapper.playSound(Sapper.CLICK_SOUND);
            // Declining restores the main menu, as the close buttons do.
            updateStageContent(menuF.getTable(orient, sapper.getPreferences().getInteger("language")));
        }
    };

    /**
     * Plays the click sound when the language box is tapped; the choice itself is handled by
     * changeListenerLanguage.
     */
    private ClickListener clickListenerSelectBox = new ClickListener(){
        @Override
        public void clicked(InputEvent event, float x, float y) {
            super.clicked(event, x, y);

            sapper.playSound(Sapper.CLICK_SOUND);

        }
    };

    public CallBack getCallBack() {
        return callBack;
    }

    /**
     * Package-private, so only classes in this package can read the current orientation.
     */
    int getOrient() {
        return orient;
    }

    public Sapper getSapper() {
        return sapper;
    }
}
