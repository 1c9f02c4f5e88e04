/*
 * Robolectric tests that build a real AndroidLauncher through its lifecycle. They check the Sapper
 * it creates, the new-game promotion views it adds to its window, and the intents it starts. A
 * test that needs remote config writes a temporary properties file and puts its path in the system
 * property sapper.remoteConfig. That property is cleared after every test.
 */
package com.fennelin.game.sapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.fennelin.game.sapper.NewGameAds.NewGamePr;
import com.fennelin.game.sapper.Screens.MenuScreens.MenuScreen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.time.Duration;

import javax.microedition.khronos.opengles.GL10;

/**
 * Robolectric applies shadows only to instrumented classes, so the libGDX Android backend package
 * is listed for ShadowAndroidGraphics to take effect.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class AndroidLauncherTest {

    /**
     * Clears the property so that a test which sets no config cannot see the file left by an
     * earlier test.
     */
    @After
    public void forgetConfig() {
        System.clearProperty("sapper.remoteConfig");
    }

    private static AndroidLauncher start() {
        // setup() runs the activity through create, start and resume, so onCreate has already
        // built Sapper when this returns.
        return Robolectric.buildActivity(AndroidLauncher.class).setup().get();
    }

    /**
     * Takes lines in properties form, such as "newGameRef=com.example.foo\n", and hands the file's
     * path over through the system property.
     */
    private static void remoteConfig(String values) throws IOException {
        File file = File.createTempFile("remote", ".properties");
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(values);
        }
        System.setProperty("sapper.remoteConfig", file.getPath());
    }

    @Test
    public void startsSapperWithItsServicesAndRunsItToTheMenu() throws InterruptedException {
        AndroidLauncher activity = start();
        Sapper sapper = (Sapper) activity.getApplicationListener();
        assertSame(activity, sapper.getExternalResInt());
        assertTrue(sapper.getGpgs() instanceof GPGSStandIn);
        assertTrue(sapper.getNewGameAds() instanceof NewGamePr);

        AndroidGraphics graphics = (AndroidGraphics) activity.getGraphics();
        // The mock returns null for any unstubbed string, so GL_EXTENSIONS is made "" to give the
        // backend an empty extension list to read.
        GL20 gl = GameHarness.stubbedGl();
        when(gl.glGetString(GL20.GL_EXTENSIONS)).thenReturn("");
        graphics.setGL20(gl);
        graphics.onSurfaceChanged(mock(GL10.class), 720, 1280);
        // Robolectric's clock stands still until it is moved on.
        for (int i = 0; i < 300 && !(sapper.getScreen() instanceof MenuScreen); i++) {
            // Each pass moves the clock 50 ms and draws one frame. Over at most 300 passes, that
            // allows 15 s of clock time for the splash to give way to the menu.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            graphics.onDrawFrame(mock(GL10.class));
            Thread.sleep(5);
        }
        assertTrue(sapper.getScreen() instanceof MenuScreen);
    }

    private static TextView promotion(AndroidLauncher activity) {
        // Searches the whole window's view tree for the promotion. It gives null while the
        // promotion is hidden or was never shown.
        return findText(activity.getWindow().getDecorView(), "Our new Game");
    }

    /**
     * Searches depth-first in child order and returns the first TextView whose text starts with
     * the given string.
     */
    private static TextView findText(View view, String start) {
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(start)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), start);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Shows the promotion as the menu does, again on each visit, until its image has loaded. */
    private static TextView showPromotion(AndroidLauncher activity) throws InterruptedException {
        INewGameAds ads = ((Sapper) activity.getApplicationListener()).getNewGameAds();
        // Allows up to 100 rounds with 20 ms sleeps, giving the loader thread about 2 s of real
        // time. It returns null if the text never appears.
        for (int i = 0; i < 100; i++) {
            ads.showNewGame();
            shadowOf(Looper.getMainLooper()).idle();
            if (promotion(activity) != null) return promotion(activity);
            // Hides the promotion before the next round, so the next showNewGame is a fresh visit
            // from the menu.
            ads.hideNewGame();
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return null;
    }

    @Test
    public void promotionShowsHidesOpensTheStoreAndIsNotJoinedAgain() throws Exception {
        // The path is relative to the working directory. The canonical file's URI gives a file:
        // URL for the image loader to open.
        File image = new File("../src/main/assets/infoTexture/infoImageEn.png").getCanonicalFile();
        remoteConfig("newGameName=Foo\nnewGameRef=com.example.foo\nnewGameImg=" + image.toURI() + "\n");
        AndroidLauncher activity = start();

        TextView text = showPromotion(activity);
        assertNotNull(text);
        assertEquals("Our new Game\n\"Foo\"", text.getText().toString());

        ((Sapper) activity.getApplicationListener()).getNewGameAds().hideNewGame();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(promotion(activity));

        showPromotion(activity).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=com.example.foo", store.getDataString());
        assertFalse(activity.getPreferences(Context.MODE_PRIVATE).getBoolean("NEW_GAME", true));

        // A second launcher reads NEW_GAME as false from the same preferences, so it builds Sapper
        // with no promotion.
        assertNull(((Sapper) start().getApplicationListener()).getNewGameAds());
    }

    @Test
    public void promotionWithoutImageShowsNothing() throws Exception {
        remoteConfig("newGameName=Foo\nnewGameRef=com.example.foo\n");
        AndroidLauncher activity = start();
        // With no image address the promotion never appears, so all 100 rounds pass and the helper
        // returns null.
        assertNull(showPromotion(activity));
    }

    @Test
    public void privacyRateAndShareStartTheirIntents() {
        AndroidLauncher activity = start();
        activity.showPrivacy();
        activity.rateGame();
        activity.shareGame();
        // All three calls only post work through runOnUiThread. The intents start once the main
        // looper is idled here.
        shadowOf(Looper.getMainLooper()).idle();

        // The newest intent comes first.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the send intent under EXTRA_INTENT. The expected id is the app's own
        // package name.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.fennelin.game.sapper",
                share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("market://details?id=com.fennelin.game.sapper",
                shadowOf(activity).getNextStartedActivity().getDataString());
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertTrue(privacy.getDataString().startsWith("https://"));
    }
}
