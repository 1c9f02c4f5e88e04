/*
 * Sapper is driven by hand on the test's thread. The constructor starts a headless application
 * only to set up libGDX and waits for its loop to finish. It then replaces Gdx.gl and
 * Gdx.graphics, builds Sapper with mocked or spied services, and calls create itself. From then
 * on, frame runs queued runnables and one render with a chosen delta. The touch helpers, click and
 * find, work through the stage as a player would.
 */
package com.fennelin.game.sapper;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;

import java.nio.IntBuffer;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/**
 * Test helper: runs Sapper on libGDX's headless backend with a stubbed GL and a 720x1280 phone
 * screen, frame by frame on the test's own thread. Preferences live in a folder of their own, so a
 * second harness on the same folder is a restart of the game.
 */
class GameHarness {
    /**
     * The listener does nothing but count down the latch on dispose. exit only records the
     * request, so Sapper can ask to quit without stopping the test.
     */
    static class TestApp extends HeadlessApplication {
        boolean exited;

        TestApp(HeadlessApplicationConfiguration config, CountDownLatch ready) {
            super(new ApplicationAdapter() {
                @Override
                public void dispose() {
                    ready.countDown();
                }
            }, config);
        }

        @Override
        public void exit() {
            exited = true;
        }
    }

    final TestApp app;
    final Sapper sapper;
    final GPGSStandIn gpgs;
    final ExternalResInt external;
    final AdMob adMob;
    /**
     * Returned by getDeltaTime, so each frame tells Sapper exactly how much game time has passed.
     */
    private float delta;

    GameHarness(String prefsDir) {
        this(prefsDir, 900);
    }

    /**
     * timeAds becomes the remote config's seconds between ads. The one-argument constructor passes
     * 900.
     */
    GameHarness(String prefsDir, long timeAds) {
        // Fixes the JVM default locale to English, so anything Sapper derives from it is the same
        // on every machine.
        Locale.setDefault(Locale.ENGLISH);
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        // With a negative rate, the headless main loop skips its update loop and disposes the
        // listener right after create. The latch waits for that before the test takes over.
        config.updatesPerSecond = -1;
        config.preferencesDirectory = prefsDir;
        CountDownLatch ready = new CountDownLatch(1);
        app = new TestApp(config, ready);
        try {
            ready.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        // Assigned after the headless application has started, so these replace whatever globals
        // the backend set up.
        Gdx.gl = Gdx.gl20 = stubbedGl();
        Gdx.graphics = new MockGraphics() {
            @Override
            public int getWidth() {
                return 720;
            }

            @Override
            public int getHeight() {
                return 1280;
            }

            @Override
            public float getDensity() {
                return 2;
            }

            @Override
            public float getDeltaTime() {
                return delta;
            }
        };
        // A spy runs the real GPGSStandIn while recording calls, so tests can verify submitScore
        // and unlockAchievement.
        gpgs = org.mockito.Mockito.spy(new GPGSStandIn());
        external = mock(ExternalResInt.class);
        adMob = mock(AdMob.class);
        sapper = new Sapper(adMob, gpgs, external, () -> timeAds);
        // Called here rather than by the backend, so all of Sapper's work happens on the test
        // thread.
        sapper.create();
    }

    /**
     * Shader and program handles are 1, and compile and link status write 1 at index 0, so shader
     * setup sees success. Every other GL call is a mock that does nothing.
     */
    static GL20 stubbedGl() {
        GL20 gl = mock(GL20.class);
        when(gl.glCreateShader(anyInt())).thenReturn(1);
        when(gl.glCreateProgram()).thenReturn(1);
        doAnswer(i -> ((IntBuffer) i.getArgument(2)).put(0, 1)).when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any(IntBuffer.class));
        doAnswer(i -> ((IntBuffer) i.getArgument(2)).put(0, 1)).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any(IntBuffer.class));
        return gl;
    }

    Stage stage() {
        return sapper.getStage();
    }

    /** One frame of the game, delta seconds after the last one. */
    void frame(float seconds) {
        delta = seconds;
        // Runs posted runnables before rendering, so work queued by the last input or frame is in
        // place for this render.
        app.executeRunnables();
        sapper.render();
    }

    /** Frames of 0.1 s until the condition holds; fails after 30 s of game time. */
    void until(BooleanSupplier condition) {
        // Allows 300 frames of 0.1 s, which is 30 s of game time. The 2 ms sleep gives other
        // threads time to run between frames.
        for (int i = 0; i < 300; i++) {
            if (condition.getAsBoolean()) return;
            frame(0.1f);
            sleepBriefly();
        }
        throw new AssertionError("condition never held");
    }

    /** Starts the game and waits for the menu behind the splash screen. */
    GameHarness toMenu() {
        // The menu counts as ready only once the stage root has fully faded in and the actor named
        // buttonPlay exists. The frame(0) after that settles the layout.
        until(() -> sapper.getScreen() instanceof com.fennelin.game.sapper.Screens.MenuScreens.MenuScreen
                && stage().getRoot().getColor().a == 1 && find(Actor.class, a -> "buttonPlay".equals(a.getName())) != null);
        frame(0);
        return this;
    }

    void touchDown(Actor actor) {
        // The frame lays out the stage first. Then the actor's centre is mapped from local to
        // stage to screen coordinates, which is what touchDown expects.
        frame(0);
        Vector2 p = stage().stageToScreenCoordinates(actor.localToStageCoordinates(
                new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
        stage().touchDown((int) p.x, (int) p.y, 0, 0);
    }

    void touchUp(Actor actor) {
        Vector2 p = stage().stageToScreenCoordinates(actor.localToStageCoordinates(
                new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
        stage().touchUp((int) p.x, (int) p.y, 0, 0);
    }

    /** A tap through the stage, as a finger gives it, then a frame for what it queued. */
    void click(Actor actor) {
        touchDown(actor);
        touchUp(actor);
        frame(0.05f);
    }

    void clickNamed(String name) {
        click(find(Actor.class, a -> name.equals(a.getName())));
    }

    /** The first actor on the stage of the type that matches, or null. */
    <T extends Actor> T find(Class<T> type, Predicate<T> match) {
        Array<T> all = findAll(type, match);
        return all.isEmpty() ? null : all.first();
    }

    <T extends Actor> Array<T> findAll(Class<T> type, Predicate<T> match) {
        Array<T> found = new Array<>();
        collect(stage().getRoot(), type, match, found);
        return found;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Actor> void collect(Actor actor, Class<T> type, Predicate<T> match, Array<T> found) {
        // Visits a parent before its children, so the first match is the one highest and earliest
        // in the tree.
        if (type.isInstance(actor) && match.test((T) actor)) found.add((T) actor);
        if (actor instanceof Group) {
            for (Actor child : ((Group) actor).getChildren()) collect(child, type, match, found);
        }
    }

    Label label(String text) {
        // Matches the whole text exactly, not a prefix.
        return find(Label.class, l -> l.getText().toString().equals(text));
    }

    void back() {
        // Sends the Back key straight to the stage, as a phone's Back button would.
        stage().keyDown(com.badlogic.gdx.Input.Keys.BACK);
        frame(0.05f);
    }

    private static void sleepBriefly() {
        try {
            Thread.sleep(2);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
}
