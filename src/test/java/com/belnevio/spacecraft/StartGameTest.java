/*
 * Tests of the flight screen startGame, driven frame by frame from the menu. Holding the touch
 * lifts the ship until start turns true, and releasing lets it fall. A drop or the floor ends the
 * run, and the run's figures reach the save files and the menu. launch keeps the play touch held
 * for up to 100 frames until takeoff. Tests place drops and pickups by adding rectangles straight
 * into raindroups and zzRects, positioned relative to bucket.
 */
package com.belnevio.spacecraft;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.math.Rectangle;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;

public class StartGameTest extends GdxTest {

    /** Игра из меню и кадры с удержанием до взлёта. */
    static startGame launch(MyGdxGame game) {
        startGame run = play(game);
        // The touch from play stays held, so each frame climbs; the 100-frame bound makes a failed
        // takeoff end in the assertion instead of a hang.
        for (int i = 0; i < 100 && !run.start; i++) game.render();
        assertTrue(run.start);
        return run;
    }

    @Test
    public void holdLaunchesThenReleaseFallsAndHoldClimbs() {
        MyGdxGame game = start();
        startGame run = play(game);
        float y = run.player.getY();
        // Ten held frames raise the ship but are too few for takeoff; fifty in total are enough.
        frames(game, 10);
        assertTrue(run.player.getY() > y);
        assertFalse(run.start);
        frames(game, 40);
        assertTrue(run.start);

        touch(false, 0, 0);
        y = run.player.getY();
        game.render();
        assertTrue(run.player.getY() < y);
        // A held touch at any position makes the ship climb.
        touch(true, 0, 0);
        y = run.player.getY();
        game.render();
        assertTrue(run.player.getY() > y);
        assertFalse(run.end);
    }

    @Test
    public void dropEndsRunAndMenuShowsNewRecordAndAttempt() {
        save("bals.txt", "2");
        save("pop.txt", "4");
        save("open.txt", "0");
        MyGdxGame game = start();
        startGame run = launch(game);
        // A mock replaces the hit sound so that its play and dispose calls can be counted.
        Sound boi = run.boi = mock(Sound.class);
        // A rectangle at x -259 counts as a passed drop; three of them raise bal2 to 3 before the
        // drop placed on bucket ends the run.
        for (int i = 0; i < 3; i++) run.raindroups.add(new Rectangle(-259, 0, 10, 10));
        run.raindroups.add(new Rectangle(run.bucket.x, run.bucket.y, 10, 10));
        game.render();
        assertEquals(3, run.bal2);
        assertTrue(run.end);
        touch(false, 0, 0);
        // After the crash the run screen lingers: it is still shown after 40 frames and the menu
        // is shown by frame 55.
        frames(game, 40);
        assertSame(run, game.getScreen());
        frames(game, 15);
        menu m = (menu) game.getScreen();
        // The record rises from 2 to 3 because 3 beats the saved 2, and attempts go from 4 to 5.
        assertEquals(3, m.rek);
        assertEquals(5, m.popitki);
        verify(boi).play(); // удар звучит один раз
        ((HeadlessApplication) Gdx.app).executeRunnables();
        verify(boi).dispose();
    }

    @Test
    public void earlyReleaseAndFloorEndTheRun() {
        MyGdxGame game = start();
        startGame run = play(game);
        // Releasing after five frames, before takeoff, ends the run while start stays false.
        frames(game, 5);
        touch(false, 0, 0);
        frames(game, 20);
        assertTrue(run.end);
        assertFalse(run.start);

        run = launch(start());
        // держимся в воздухе, пока пол не подъедет под корабль
        for (int i = 0; i < 30; i++) {
            touch(true, 0, 0);
            frames(run.game, 6);
            touch(false, 0, 0);
            frames(run.game, 5);
        }
        assertFalse(run.end);
        float last = 0;
        while (!run.end) {
            last = run.bucket.y;
            run.game.render();
        }
        // last holds bucket y from the frame before the crash.
        assertTrue("разбился о полосу пола, а не ниже экрана", last > 60);
    }

    @Test
    public void passedDropsScoreAndPickupsUnlock() {
        MyGdxGame game = start();
        startGame run = launch(game);
        // A passed drop scores 1 and is removed from raindroups, and a pickup over the ship raises
        // kol by 1.
        run.raindroups.add(new Rectangle(-259, 0, 10, 10));
        run.zzRects.add(new Rectangle(run.bucket.x, run.bucket.y, 48, 48));
        game.render();
        assertEquals(1, run.bal2);
        assertEquals(1, run.kol);
        assertEquals(0, run.raindroups.size);

        // From 49, the next pickup brings kol to 50, which sets non to 1 and gives opan the
        // samolet image; eleven frames later kol is 51 and non is back to 0.
        run.kol = 49;
        run.zzRects.add(new Rectangle(run.bucket.x, run.bucket.y, 48, 48));
        game.render();
        assertEquals(50, run.kol);
        assertEquals(1, run.non);
        assertEquals("tranport/samolet.png", path(run.opan.getTexture()));
        frames(game, 11);
        assertEquals(51, run.kol);
        assertEquals(0, run.non);
    }

    @Test
    public void everyRunSavesItsFigures() {
        MyGdxGame game = start();
        for (int attempt = 1; attempt <= 2; attempt++) {
            play(game);
            // One more held frame, then a release before takeoff ends the run, and 60 frames bring
            // back the menu.
            game.render();
            touch(false, 0, 0);
            frames(game, 60);
            assertEquals("0", saved("bals.txt"));
            assertEquals("0", saved("open.txt"));
            // The attempt count rises across runs of the same game, while zero record and zero
            // counter are written each time.
            assertEquals("" + attempt, saved("pop.txt"));
            assertEquals(attempt, ((menu) game.getScreen()).popitki);
        }
    }

    @Test
    public void chosenShipFliesOrFallsBackToDefault() throws Exception {
        MyGdxGame game = start();
        save("apparat.txt", "tranport/t3.png");
        // The constructor reads apparat.txt, and an empty value falls back to pl.png.
        assertEquals("tranport/t3.png", path(new startGame(game).p));
        save("apparat.txt", "");
        assertEquals("tranport/pl.png", path(new startGame(game).p));
    }
}
