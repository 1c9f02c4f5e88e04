/*
 * Writes the interface texts of one language into a ListWords and records which one is loaded. The
 * constructor and every later switch go through loadLanguage, which clamps the index and picks one
 * of four private methods. Each of those methods makes the same 39 setter calls in the same order,
 * so one switch replaces every text at once. To add a text, add its setter call to all four
 * methods. A method that leaves a setter out never sets that text for its language, and the text
 * loaded before it stays in place.
 */
package com.fennelin.game.sapper;

/**
 * Loads the text strings of the chosen language into a single ListWords instance: 0 English,
 * 1 Spanish, 2 Russian, 3 Ukrainian, and any other index falls back to English. The same ListWords
 * object is refilled on every change, so panels holding it only need to re-read their texts.
 */
public class Language {

    /**
     * Made once and never replaced, so getListWords hands every caller the same object and a
     * language switch reaches all of them.
     */
    private final ListWords listWords = new ListWords();
    /**
     * Holds the index after clamping, so it is always 0 to 3. For example, a request for 7 stores
     * 0.
     */
    private int lan;

    /**
     * Fills listWords before the object can be used, so getListWords never returns an empty set of
     * texts. An out-of-range index such as -1 starts in English.
     */
    public Language(int lan) {
        loadLanguage(lan);
    }

    public ListWords getListWords() {
        return listWords;
    }

    /**
     * Returns the clamped index, not the value that was passed in. For example, new
     * Language(9).getLan() gives 0.
     */
    public int getLan() {
        return lan;
    }

    /**
     * May be called again at any time. Each call overwrites all 39 texts in the same listWords
     * object rather than building a new one.
     */
    public void loadLanguage(int lan) {
        // Unknown indices are treated as English
        this.lan = (lan >= 0 && lan <= 3) ? lan : 0;
        // After the clamp, only 0 reaches default, because cases 1 to 3 take every other value.
        // For example, 2 leads to russian() and 0 leads to english().
        switch (this.lan) {
            case 1:
                spanish();
                break;
            case 2:
                russian();
                break;
            case 3:
                ukrainian();
                break;
            default:
                english();
                break;
        }
    }

    /**
     * Index 0, and the target of every clamped index. The setter calls here and in the three
     * methods below must stay the same list.
     */
    private void english() {
        listWords.setTitleGame("Minesweeper");
        listWords.setAchiev("Achievements");
        listWords.setLeader("Leaderboards");
        listWords.setRateUs("Rate Minesweeper");
        // Line breaks are written into the texts themselves. Each translation places its own
        // breaks to suit the length of its words.
        listWords.setRateUsMsg("Please rate or review\nMinesweeper on Google Play to give\nus valuable feedback!");
        listWords.setReview("Review");
        listWords.setLater("Later");
        listWords.setNever("Never");
        listWords.setGoToMoreGame("Go");
        listWords.setSignIn("Sign in");
        listWords.setMoreGames("More games");
        listWords.setMoreGamesMsg("Try our other games!");
        listWords.setSync("Sync");
        listWords.setSignOut("Sign out");
        listWords.setYes("Yes");
        listWords.setNo("No");
        listWords.setExitMsg("Do you want to exit\nthe game?");
        listWords.setExitH("Exit");
        listWords.setClose("Close");
        listWords.setInfoTitle("How to play");
        // These two values are names with a language suffix, not text shown to the player.
        // infoImageEn matches the asset file infoTexture/infoImageEn.png, which the launcher test
        // opens.
        listWords.setInfoText("infoTextEn");
        listWords.setInfoImage("infoImageEn");
        listWords.setTitleSetting("Settings");
        listWords.setSettingSounds("Sounds");
        listWords.setSettingVibro("Vibration");
        listWords.setSettingLanguage("Language");
        listWords.setPrivacy("Privacy Policy");
        listWords.setLevel("Level");
        listWords.setNewGame("New game");
        listWords.setResultTitle("Best times");
        listWords.setResultBeginner("Beginner");
        listWords.setResultIntermediate("Intermediate");
        listWords.setResultExpert("Expert");
        listWords.setTimeRes("Time");
        listWords.setWin("You win!");
        listWords.setTitleCustom("Custom level");
        listWords.setCustomLevelWidth("Width");
        listWords.setCustomLevelHeight("Height");
        listWords.setCustomMines("Mines");
    }

    /**
     * Index 1. Its info names end in Es, and its texts include accented letters and the inverted
     * marks ¡ and ¿.
     */
    private void spanish() {
        listWords.setTitleGame("Buscaminas");
        listWords.setAchiev("Logros");
        listWords.setLeader("Clasificación");
        listWords.setRateUs("Valora Buscaminas");
        listWords.setRateUsMsg("Por favor, valora o reseña\nBuscaminas en Google Play para\ndarnos tu valiosa opinión.");
        listWords.setReview("Reseñar");
        listWords.setLater("Más tarde");
        listWords.setNever("Nunca");
        listWords.setGoToMoreGame("Ir");
        listWords.setSignIn("Entrar");
        listWords.setMoreGames("Más juegos");
        listWords.setMoreGamesMsg("¡Prueba nuestros otros juegos!");
        listWords.setSync("Sincr.");
        listWords.setSignOut("Cerrar sesión");
        listWords.setYes("Sí");
        listWords.setNo("No");
        listWords.setExitMsg("¿Quieres salir\ndel juego?");
        listWords.setExitH("Salir");
        listWords.setClose("Cerrar");
        listWords.setInfoTitle("Cómo jugar");
        // Same pattern as English, with the suffix Es. Each language needs both its info text and
        // its info image under these names.
        listWords.setInfoText("infoTextEs");
        listWords.setInfoImage("infoImageEs");
        listWords.setTitleSetting("Ajustes");
        listWords.setSettingSounds("Sonidos");
        listWords.setSettingVibro("Vibración");
        listWords.setSettingLanguage("Idioma");
        listWords.setPrivacy("Política de privacidad");
        listWords.setLevel("Nivel");
        listWords.setNewGame("Nuevo juego");
        listWords.setResultTitle("Mejores tiempos");
        listWords.setResultBeginner("Principiante");
        listWords.setResultIntermediate("Intermedio");
        listWords.setResultExpert("Experto");
        listWords.setTimeRes("Tiempo");
        listWords.setWin("¡Has ganado!");
        listWords.setTitleCustom("Nivel personalizado");
        listWords.setCustomLevelWidth("Ancho");
        listWords.setCustomLevelHeight("Alto");
        listWords.setCustomMines("Minas");
    }

    /**
     * Index 2. Its info names use the suffix Ru.
     */
    private void russian() {
        listWords.setTitleGame("Сапёр");
        listWords.setAchiev("Достижения");
        listWords.setLeader("Рейтинг");
        listWords.setRateUs("Оцените Сапёр");
        listWords.setRateUsMsg("Пожалуйста, оцените Сапёр\nили оставьте отзыв в Google Play,\nэто очень поможет нам!");
        listWords.setReview("Оценить");
        listWords.setLater("Позже");
        listWords.setNever("Никогда");
        listWords.setGoToMoreGame("Перейти");
        listWords.setSignIn("Войти");
        listWords.setMoreGames("Другие игры");
        listWords.setMoreGamesMsg("Попробуйте наши другие игры!");
        listWords.setSync("Синхр.");
        listWords.setSignOut("Выйти");
        listWords.setYes("Да");
        listWords.setNo("Нет");
        listWords.setExitMsg("Вы хотите выйти\nиз игры?");
        listWords.setExitH("Выход");
        listWords.setClose("Закрыть");
        listWords.setInfoTitle("Как играть");
        // The Ru suffix is the only part of these two values that changes between languages.
        listWords.setInfoText("infoTextRu");
        listWords.setInfoImage("infoImageRu");
        listWords.setTitleSetting("Настройки");
        listWords.setSettingSounds("Звуки");
        listWords.setSettingVibro("Вибрация");
        listWords.setSettingLanguage("Язык");
        listWords.setPrivacy("Политика конфиденциальности");
        listWords.setLevel("Уровень");
        listWords.setNewGame("Новая игра");
        listWords.setResultTitle("Лучшее время");
        listWords.setResultBeginner("Новичок");
        listWords.setResultIntermediate("Любитель");
        listWords.setResultExpert("Эксперт");
        listWords.setTimeRes("Время");
        listWords.setWin("Вы победили!");
        listWords.setTitleCustom("Свой уровень");
        listWords.setCustomLevelWidth("Ширина");
        listWords.setCustomLevelHeight("Высота");
        listWords.setCustomMines("Мины");
    }

    /**
     * Index 3. Its info names use the suffix Ua.
     */
    private void ukrainian() {
        listWords.setTitleGame("Сапер");
        listWords.setAchiev("Досягнення");
        listWords.setLeader("Рейтинг");
        listWords.setRateUs("Оцініть Сапер");
        listWords.setRateUsMsg("Будь ласка, оцініть Сапер\nабо залиште відгук у Google Play,\nце дуже допоможе нам!");
        listWords.setReview("Оцінити");
        listWords.setLater("Пізніше");
        listWords.setNever("Ніколи");
        listWords.setGoToMoreGame("Перейти");
        listWords.setSignIn("Увійти");
        listWords.setMoreGames("Інші ігри");
        listWords.setMoreGamesMsg("Спробуйте наші інші ігри!");
        listWords.setSync("Синхр.");
        listWords.setSignOut("Вийти");
        listWords.setYes("Так");
        listWords.setNo("Ні");
        listWords.setExitMsg("Ви хочете вийти\nз гри?");
        listWords.setExitH("Вихід");
        listWords.setClose("Закрити");
        listWords.setInfoTitle("Як грати");
        // The suffix here is Ua, so matching assets must carry that suffix too.
        listWords.setInfoText("infoTextUa");
        listWords.setInfoImage("infoImageUa");
        listWords.setTitleSetting("Налаштування");
        listWords.setSettingSounds("Звуки");
        listWords.setSettingVibro("Вібрація");
        listWords.setSettingLanguage("Мова");
        listWords.setPrivacy("Політика конфіденційності");
        listWords.setLevel("Рівень");
        listWords.setNewGame("Нова гра");
        listWords.setResultTitle("Найкращий час");
        listWords.setResultBeginner("Новачок");
        listWords.setResultIntermediate("Любитель");
        listWords.setResultExpert("Експерт");
        listWords.setTimeRes("Час");
        listWords.setWin("Ви перемогли!");
        listWords.setTitleCustom("Свій рівень");
        listWords.setCustomLevelWidth("Ширина");
        listWords.setCustomLevelHeight("Висота");
        listWords.setCustomMines("Міни");
    }
}
