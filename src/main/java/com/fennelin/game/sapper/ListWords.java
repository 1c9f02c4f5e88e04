/*
 * A mutable holder for the interface text of one language, grouped into menus, dialogs, settings,
 * game, results and custom-level labels. Each field has a plain getter and setter that store and
 * return the String reference as given, with no checks or defaults. Every field stays null until
 * its setter runs, so anything filled only in part hands back null for the rest. In this code,
 * Sapper passes the instance from its Language object to the info screen.
 */
package com.fennelin.game.sapper;

public class ListWords {
    //Класс - списко текcтовых строк для текушего языка

    //Менюшки
    private String playGames;
    private String achiev;
    private String leader;
    private String rateUs;
    private String goToMoreGame;
    private String signIn;
    private String moreGames;
    private String moreGamesMsg;
    private String sync;
    private String signOut;
    //Диалоги
    private String yes;
    private String no;
    private String exitMsg;
    private String exitH;
    private String close;
    private String rateUsMsg;
    private String review;
    private String later;
    private String never;
    /**
     * These three fields start with a capital letter, so their setters assign them without "this."
     * because the lower-case parameter name does not clash.
     */
    private String InfoTitle;
    private String InfoText;
    private String InfoImage;
    //Настройки
    private String titleSetting;
    private String settingSounds;
    private String settingVibro;
    private String settingLanguage;
    private String privacy;
    //Игра
    private String level;
    private String newGame;
    //результаты игры
    private String ResultTitle;
    private String ResultBeginner;
    private String ResultIntermediate;
    private String ResultExpert;
    private String timeRes;
    private String win;
    //Свой уровень
    private String titleCustom;
    /**
     * These are only the label texts for the custom-level inputs. Sapper stores the numbers
     * themselves in preferences under wCustom, hCustom and mCustom, with defaults of 30, 30 and
     * 800.
     */
    private String customLevelWidth;
    private String customLevelHeight;
    private String customMines;

    public String getAchiev() {
        return achiev;
    }

    public String getClose() {
        return close;
    }

    public String getCustomLevelHeight() {
        return customLevelHeight;
    }

    public String getCustomLevelWidth() {
        return customLevelWidth;
    }

    public String getCustomMines() {
        return customMines;
    }

    public String getExitH() {
        return exitH;
    }

    public String getExitMsg() {
        return exitMsg;
    }

    public String getGoToMoreGame() {
        return goToMoreGame;
    }

    /**
     * Returns a String like every other getter here. Whatever the caller turns it into is decided
     * outside this class.
     */
    public String getInfoImage() {
        return InfoImage;
    }

    public String getInfoText() {
        return InfoText;
    }

    public String getInfoTitle() {
        return InfoTitle;
    }

    public String getLater() {
        return later;
    }

    public String getLeader() {
        return leader;
    }

    public String getLevel() {
        return level;
    }

    public String getMoreGames() {
        return moreGames;
    }

    public String getMoreGamesMsg() {
        return moreGamesMsg;
    }

    public String getNever() {
        return never;
    }

    public String getNewGame() {
        return newGame;
    }

    public String getNo() {
        return no;
    }

    public String getPrivacy() {
        return privacy;
    }

    public String getRateUs() {
        return rateUs;
    }

    public String getRateUsMsg() {
        return rateUsMsg;
    }

    public String getResultBeginner() {
        return ResultBeginner;
    }

    public String getResultExpert() {
        return ResultExpert;
    }

    public String getResultIntermediate() {
        return ResultIntermediate;
    }

    public String getResultTitle() {
        return ResultTitle;
    }

    public String getReview() {
        return review;
    }

    public String getSettingLanguage() {
        return settingLanguage;
    }

    public String getSettingSounds() {
        return settingSounds;
    }

    public String getSettingVibro() {
        return settingVibro;
    }

    public String getSignIn() {
        return signIn;
    }

    public String getSignOut() {
        return signOut;
    }

    public String getSync() {
        return sync;
    }

    public String getTimeRes() {
        return timeRes;
    }

    public String getTitleCustom() {
        return titleCustom;
    }

    /**
     * The title text is kept in the field playGames, so the getter and setter names do not match
     * the field name.
     */
    public String getTitleGame() {
        return playGames;
    }

    public String getTitleSetting() {
        return titleSetting;
    }

    public String getWin() {
        return win;
    }

    public String getYes() {
        return yes;
    }

    public void setAchiev(String achiev) {
        this.achiev = achiev;
    }

    public void setClose(String close) {
        this.close = close;
    }

    public void setCustomLevelHeight(String customLevelHeight) {
        this.customLevelHeight = customLevelHeight;
    }

    public void setCustomLevelWidth(String customLevelWidth) {
        this.customLevelWidth = customLevelWidth;
    }

    public void setCustomMines(String customMines) {
        this.customMines = customMines;
    }

    public void setExitH(String exitH) {
        this.exitH = exitH;
    }

    public void setExitMsg(String exitMsg) {
        this.exitMsg = exitMsg;
    }

    public void setGoToMoreGame(String goToMoreGame) {
        this.goToMoreGame = goToMoreGame;
    }

    public void setInfoImage(String infoImage) {
        InfoImage = infoImage;
    }

    public void setInfoText(String infoText) {
        InfoText = infoText;
    }

    public void setInfoTitle(String infoTitle) {
        InfoTitle = infoTitle;
    }

    public void setLater(String later) {
        this.later = later;
    }

    public void setLeader(String leader) {
        this.leader = leader;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    /**
     * Writes the same moreGames field as setMoreGames below, so whichever of the two runs last
     * decides the value.
     */
    public void setMoreGame(String moreGames) {
        this.moreGames = moreGames;
    }

    public void setMoreGames(String moreGames) {
        this.moreGames = moreGames;
    }

    public void setMoreGamesMsg(String moreGamesMsg) {
        this.moreGamesMsg = moreGamesMsg;
    }

    public void setNever(String never) {
        this.never = never;
    }

    public void setNewGame(String newGame) {
        this.newGame = newGame;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public void setPrivacy(String privacy) {
        this.privacy = privacy;
    }

    public void setRateUs(String rateUs) {
        this.rateUs = rateUs;
    }

    public void setRateUsMsg(String rateUsMsg) {
        this.rateUsMsg = rateUsMsg;
    }

    public void setResultBeginner(String resultBeginner) {
        ResultBeginner = resultBeginner;
    }

    public void setResultExpert(String resultExpert) {
        ResultExpert = resultExpert;
    }

    public void setResultIntermediate(String resultIntermediate) {
        ResultIntermediate = resultIntermediate;
    }

    public void setResultTitle(String resultTitle) {
        ResultTitle = resultTitle;
    }

    public void setReview(String review) {
        this.review = review;
    }

    public void setSettingLanguage(String settingLanguage) {
        this.settingLanguage = settingLanguage;
    }

    public void setSettingSounds(String settingSounds) {
        this.settingSounds = settingSounds;
    }

    public void setSettingVibro(String settingVibro) {
        this.settingVibro = settingVibro;
    }

    public void setSignIn(String signIn) {
        this.signIn = signIn;
    }

    public void setSignOut(String signOut) {
        this.signOut = signOut;
    }

    public void setSync(String sync) {
        this.sync = sync;
    }

    public void setTimeRes(String timeRes) {
        this.timeRes = timeRes;
    }

    public void setTitleCustom(String titleCustom) {
        this.titleCustom = titleCustom;
    }

    /**
     * Stores into playGames, the field that getTitleGame reads.
     */
    public void setTitleGame(String titleGame) {
        this.playGames = titleGame;
    }

    public void setTitleSetting(String titleSetting) {
        this.titleSetting = titleSetting;
    }

    public void setWin(String win) {
        this.win = win;
    }

    public void setYes(String yes) {
        this.yes = yes;
    }
}
