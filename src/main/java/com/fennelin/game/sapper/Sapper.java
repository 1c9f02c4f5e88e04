/*
 * Builds the game shell on libGDX: picks a virtual screen size from the physical diagonal, writes
 * missing preference defaults and repairs bad ones, picks a language, and creates one Stage that
 * every screen shares. Screens are chosen by integer ids 1 to 4. setCurrentScreen records the id
 * at once, and the actual swap runs later as a stage action that clears all actors and calls
 * setMyScreen. The play screen is built once and reused, while the menu and info screens are
 * rebuilt on each visit. Ad, games-service and external-link services come in through the
 * constructors and are reached through getters or thin delegating methods.
 */
package com.fennelin.game.sapper;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.fennelin.game.sapper.Screens.InfoScreen;
import com.fennelin.game.sapper.Screens.MenuScreens.MenuScreen;
import com.fennelin.game.sapper.Screens.PlayScreen;
import com.fennelin.game.sapper.Screens.StartScreen;

import java.util.Locale;

public class Sapper extends Game {

    //инициализация переменных
    public static final String PREF_NAME = "SapperGame123";
    public static final int V = 0;
    /**
     * Ids handled by setMyScreen and by the back-key switch. Only the menu, play and info ids have
     * public getters; SCREEN_START is used only inside this class.
     */
    private final int SCREEN_PLAY = 3, SCREEN_INFO = 4, SCREEN_MENU = 2;

    public final float timeAnim = 0.25f;
    /**
     * These start at 720x1280 but create() always overwrites them before the Stage's viewport is
     * built.
     */
    private int game_wigth = 720, game_heigth = 1280;
    private InfoScreen infoScreen;
    private MenuScreen menuScreen;
    private PlayScreen playScreen;
    private final int SCREEN_START = 1;
    /**
     * Set as soon as setCurrentScreen is called, before the fade action swaps the screen, so the
     * back key already acts on the target screen during that gap.
     */
    private int currentScreen;

    private AdMob adMob;
    private InterfaceGPGS interfaceGpgs;
    private ExternalResInt externalResInt;
    private Stage stage;
    private Skin skin;
    private AssetManager assetManager;

    private Preferences preferences;

    /**
     * Set only in the constructor. A value of zero or below from remote config becomes 900; for
     * example, 0 gives 900 and 300 stays 300.
     */
    private float timeAd;
    //Sound
    public static final int CLICK_SOUND = 0, WIN_SOUND = 1, MINE_SOUND = 2;
    /**
     * An integer volume multiplier, so 0 mutes every effect and 1 leaves the base volumes (1, 0.75
     * and 0.6) unchanged.
     */
    private int sizeSound = 1;
    /**
     * Supplied later through the setters and null until then. playSound catches the resulting
     * exception instead of checking for null.
     */
    private Sound clickButtonSound, winSound, mineSound;
    private Language language;
    private Texture texturef, texturef2;

    private INewGameAds newGameAds;

    //конструктор из 4 аргументов
    Sapper(AdMob adMob, InterfaceGPGS interfaceGpgs, ExternalResInt externalResInt, DataFromRemoteConfig dataFromRemoteConfig) {
        this.adMob = adMob;
        this.interfaceGpgs = interfaceGpgs;
        this.externalResInt = externalResInt;
        float timeFromServer = dataFromRemoteConfig.getTimeAds(); //время до начала показа рекламы
        timeAd = timeFromServer <= 0 ? 900 : timeFromServer; //если время не получено,
        // то задам время по умолчанию
    }

    //конструктор из 5 аргументов
    Sapper(AdMob adMob, InterfaceGPGS interfaceGpgs, ExternalResInt externalResInt,
           INewGameAds newGameAds, DataFromRemoteConfig dataFromRemoteConfig) {
        // The four-argument constructor leaves newGameAds null, so getNewGameAds returns null for
        // objects built that way.
        this(adMob, interfaceGpgs, externalResInt, dataFromRemoteConfig);
        this.newGameAds = newGameAds;
    }

    @Override
    public void create() {
        Gdx.app.setLogLevel(Application.LOG_INFO);

        // Density times 160 estimates pixels per inch. For example, 1080x1920 at density 3 gives
        // 480 ppi, a size of 2.25x4 inches and a diagonal of about 4.6, which is below 8, so the
        // phone branch is taken.
        float ppi = Gdx.graphics.getDensity() * 160; //получение реального PPI
        float widthInches = (Gdx.graphics.getWidth() / ppi);
        float heightInches = Gdx.graphics.getHeight() / ppi; //получение размеров экрана в дюймах
        if (Math.sqrt(Math.pow(widthInches, 2) + Math.pow(heightInches, 2)) < 8) { //если телефон, а не планшет.
            //то разрешение виртуального экрана будет 720х1280, даже если оно ниже на реальном телефоне
            game_wigth = 720;
            game_heigth = 1280;
        } else {//если у юзера в настройках Landscape, то перевернуть окно игры
            if (Gdx.graphics.getWidth() < Gdx.graphics.getHeight()) {
                game_wigth = Gdx.graphics.getWidth();
                game_heigth = Gdx.graphics.getHeight();
            } else {
                game_wigth = Gdx.graphics.getHeight();
                game_heigth = Gdx.graphics.getWidth();
            }
        }
        // Must run before getPreferences() is used below, because the preferences field is null
        // until pref() assigns it.
        pref();
        // Until the user has picked a language (ownLan true), the stored index follows the device
        // locale on every launch: ru gives 2, es gives 1, uk gives 3, and any other locale gives
        // 0.
        if (!getPreferences().getBoolean("ownLan")) {
            switch (Locale.getDefault().getLanguage()) {
                case "ru":
                    preferences.putInteger("language", 2);
                    break;
                case "es":
                    preferences.putInteger("language", 1);
                    break;
                case "uk":
                    preferences.putInteger("language", 3);
                    break;
                default:
                    preferences.putInteger("language", 0);
                    break;
            }
            preferences.flush();
        }
        language = new Language(getPreferences().getInteger("language"));
        assetManager = new AssetManager();
        skin = new Skin();

        // The back key is handled before passing to the Stage. Any exception inside is swallowed,
        // and the key still goes on to super.keyDown.
        stage = new Stage(new ExtendViewport(game_wigth, game_heigth)) {
            @Override
            public boolean keyDown(int keyCode) {//переопределение работы кнопки назад на андроиде
                if (keyCode == Input.Keys.BACK) {
                    try {
                        // SCREEN_START has no case, so the back key does nothing special there
                        // beyond the Stage's normal handling.
                        switch (currentScreen) {
                            case SCREEN_MENU:
                                playSound(CLICK_SOUND);
                                if (menuScreen != null && menuScreen.isMainMenuShowNow())//если показываем главное меню, то выйти
                                    menuScreen.showExitDialog();
                                else if (menuScreen != null)//если нет, то показать главное меню
                                    menuScreen.showMainMenu();
                                break;
                            case SCREEN_PLAY:
                                playSound(CLICK_SOUND);
                                // Pauses before switching so the game is frozen while the menu
                                // fades in.
                                playScreen.pause();
                                setCurrentScreen(SCREEN_MENU);
                                /*Если игра не завершена (статусы 4 и 2), то обнулить время.
                                Игрок увидит, что время вышло, а следовательно проиграл*/
                                if (playScreen.getStatusGame() != playScreen.PAUSE && playScreen.getStatusGame() != playScreen.PLAY)
                                    playScreen.setTimeGame(0);
                                break;
                            case SCREEN_INFO:
                                playSound(CLICK_SOUND);
                                setCurrentScreen(SCREEN_MENU);
                                break;
                        }
                    } catch (Exception e) {}
                }
                // Runs whether or not BACK was handled above, so actors on the stage still get
                // every key.
                return super.keyDown(keyCode);
            }
        };
        texturef = new Texture(Gdx.files.internal("newf50.png"));
        texturef2 = new Texture(Gdx.files.internal("newf113.png"));
        // The shared Stage is the only input processor. Catching the back key stops Android from
        // closing the app and hands the key to the keyDown override instead.
        Gdx.input.setInputProcessor(stage);
        Gdx.input.setCatchBackKey(true);
        // Built only once here. setMyScreen reuses this same instance each time SCREEN_PLAY is
        // chosen.
        playScreen = new PlayScreen(this);
        currentScreen = SCREEN_START;
        // The start screen is set directly rather than through setCurrentScreen, so there is no
        // fade-out or stage.clear() first.
        setMyScreen(SCREEN_START);
    }

    @Override
    public void dispose() {
        // The releases run one after another inside a single try block, so an exception ends the
        // sequence at the call that threw.
        try {
            super.dispose();
            playScreen.dispose();
            stage.dispose();
            assetManager.dispose();
            skin.dispose();
            clickButtonSound.dispose();
            winSound.dispose();
            mineSound.dispose();
            texturef.dispose();
            texturef2.dispose();
        } catch (Exception e) {}
    }

    /**
     * The menu case builds a new MenuScreen each time, and the play case drops the menu reference.
     * Both cases dispose of any existing InfoScreen, so a new one is built on the next visit.
     * Unknown ids fall back to a new StartScreen.
     */
    private void setMyScreen(int screenId) {
        switch (screenId) {
            case SCREEN_START:
                setScreen(new StartScreen(this));
                break;
            case SCREEN_MENU:
                menuScreen = new MenuScreen(this);
                setScreen(menuScreen);
                if (infoScreen != null) { //удаление экрана с информацией при переходе между экранами:
                    // он пересоздается заново
                    infoScreen.dispose(); //освобождение ресурсов
                    infoScreen = null; //уничтожение ссылки на объект. теперь делает сборщик мусора java
                }
                break;
            case SCREEN_PLAY:
                setScreen(playScreen);
                menuScreen = null;
                if (infoScreen != null) {
                    infoScreen.dispose();
                    infoScreen = null;
                }
                break;
            case SCREEN_INFO:
                infoScreen = new InfoScreen(this, getLanguage().getListWords());
                setScreen(infoScreen);
                break;
            default:
                setScreen(new StartScreen(this));
                break;
        }
        // setCurrentScreen leaves the stage fully transparent through fadeOut(0), so this fade-in
        // over 0.125 seconds makes the new screen visible again.
        stage.addAction(Actions.fadeIn(0.125f));
    }

    private void pref() { //Проверка существует ли наш набор данных в телефоне, если нет, то создать
        preferences = Gdx.app.getPreferences(PREF_NAME); //Получить в телефоне объечт = файл с именем PREF_NAME
        // A missing "level" key is taken to mean a first launch, and all defaults are written in
        // one go.
        if (!preferences.contains("level")) {//если не сохранение, то значит
            // это первый запуск приложения
            preferences.putInteger("level", 0);
            preferences.putFloat("bestTimeBeginner", 999.0f);
            preferences.putFloat("bestTimeIntermediate", 999.0f);
            preferences.putFloat("bestTimeExpert", 999.0f);
            preferences.putInteger("wCustom", 30);
            preferences.putInteger("hCustom", 30);
            preferences.putInteger("mCustom", 800);
            preferences.putBoolean("save", false);
            preferences.putBoolean("statusClick", false);
            preferences.putFloat("timeAd", 900.0f);
            preferences.putBoolean("newBestTime", false);
            preferences.putBoolean("sound", true);
            preferences.putBoolean("firstWin", false);
            preferences.putBoolean("Expert", false);
            preferences.putBoolean("GoodResults", false);
            preferences.putBoolean("WithoutFlags", false);
            preferences.putBoolean("WithoutFlags1", false);
            preferences.putBoolean("WithoutFlags2", false);
            preferences.putBoolean("WithoutFlags3", false);
            preferences.putBoolean("ExcellentResult", false);
            preferences.putBoolean("BestR", false);
            preferences.putInteger("sizeForBl", 65);//явный размер текста для уровня игры (т.к. Размер меняется от языка)
            preferences.putInteger("sizeForIl", 65);//явный размер текста для уровня игры
            preferences.putInteger("sizeForEl", 65);//явный размер текста для уровня игры
            preferences.flush();
        }
        // These checks repair stored values even when the save already exists. A best time of 0
        // for Beginner, below 5 for Intermediate or below 20 for Expert is reset to 999; for
        // example, a stored Expert time of 12.5 becomes 999. A level outside 0 to 3 becomes 0.
        if (preferences.getFloat("bestTimeBeginner") == 0) {
            preferences.putFloat("bestTimeBeginner", 999.0f);
        }
        if (preferences.getFloat("bestTimeIntermediate") < 5) {
            preferences.putFloat("bestTimeIntermediate", 999.0f);
        }
        if (preferences.getFloat("bestTimeExpert") < 20) {
            preferences.putFloat("bestTimeExpert", 999.0f);
        }
        if (preferences.getInteger("level") > 3 || preferences.getInteger("level") < 0) {
            preferences.putInteger("level", 0);
        }
        // A stored value of zero for sizeForBl alone resets all three text sizes to 65.
        if (preferences.getInteger("sizeForBl") == 0) {//если нет...
            preferences.putInteger("sizeForBl", 65);//явный размер текста для уровня игры (т.к. Размер меняется от языка)
            preferences.putInteger("sizeForIl", 65);//явный размер текста для уровня игры
            preferences.putInteger("sizeForEl", 65);//явный размер текста для уровня игры
        }
        // These keys are added only when they are missing, which fills in saves written before the
        // keys existed without changing values already stored.
        if (!preferences.contains("vibro")) preferences.putBoolean("vibro", false);
        if (!preferences.contains("readInfo")) preferences.putBoolean("readInfo", false);
        if (!preferences.contains("language")) preferences.putInteger("language", 0);
        if (!preferences.contains("ownLan")) preferences.putBoolean("ownLan", false);
        if (!preferences.contains("numGpgsReq")) {
            Gdx.app.debug("MenuScreen", "set numgpgsreq 5");
            preferences.putInteger("numGpgsReq", 5);
            preferences.flush();
        }
        if (!preferences.contains("playerId")) {
            preferences.putString("playerId", "");
            preferences.flush();
        }
        // Reset on every launch. The flush after it also writes the repairs above, which were not
        // flushed on their own.
        preferences.putInteger("syncAttempt", 0); //каждый раз при запуске игры
        // на телефоне синхронизация обнуляется
        preferences.flush();
    }

    public Skin getSkin() {
        return skin;
    }

    public Stage getStage() {
        return stage;
    }

    /**
     * The swap happens during the Stage's next act() and not inside this call. fadeOut(0) hides
     * the stage, then clear() removes every actor before setMyScreen builds the new screen.
     */
    public void setCurrentScreen(int i) {
        currentScreen = i;
        stage.addAction(Actions.sequence(Actions.fadeOut(0),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        stage.clear();
                        setMyScreen(i);
                    }
                })));
    }

    public int getSCREEN_PLAY() {
        return SCREEN_PLAY;
    }


    public int getSCREEN_INFO() {
        return SCREEN_INFO;
    }

    public int getSCREEN_MENU() {
        return SCREEN_MENU;
    }

    public Preferences getPreferences() {
        return preferences;
    }

    public AssetManager getAssetManager() {
        return assetManager;
    }

    public float getTimeAd() {
        return timeAd;
    }

    public void showAd() {
        adMob.show();
    }

    public void setWinSound(Sound winSound) {
        this.winSound = winSound;
    }

    public void setClickButtonSound(Sound clickButtonSound) {
        this.clickButtonSound = clickButtonSound;
    }

    public void setMineSound(Sound mineSound) {
        this.mineSound = mineSound;
    }

    public void setSizeSound(int sizeSound) {
        this.sizeSound = sizeSound;
    }

    /**
     * Volume is the base level times sizeSound; for example, a mine gives 0.6 * 1 = 0.6. An
     * unknown code plays nothing, and a sound that has not been set yet fails silently inside its
     * try.
     */
    public void playSound(int soundCode) {
        switch (soundCode) {
            case CLICK_SOUND:
                try {clickButtonSound.play(1 * sizeSound);} catch (Exception ignored) {}
                break;
            case WIN_SOUND:
                try {winSound.play(0.75f * sizeSound);} catch (Exception ignored) {}
                break;
            case MINE_SOUND:
                try {mineSound.play(0.6f * sizeSound);} catch (Exception ignored) {}
                break;
        }
    }

    public Language getLanguage() {
        return language;
    }

    public void showPrivacyPolicy() {
        externalResInt.showPrivacy();
    }

    public void showGMForRateUs() {
        externalResInt.rateGame();
    }

    public ExternalResInt getExternalResInt() {
        return externalResInt;
    }

    public Texture getTexturef() {
        return texturef;
    }

    public Texture getTexturef2() {
        return texturef2;
    }

    public InterfaceGPGS getGpgs() {
        return interfaceGpgs;
    }

    public INewGameAds getNewGameAds() {
        return newGameAds;
    }
}
