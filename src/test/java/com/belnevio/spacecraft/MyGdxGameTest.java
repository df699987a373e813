/*
 * Tests of game start-up and of the opan helper. Start-up reads lang.txt into lang, shows the menu
 * and creates the file when it is absent. opan returns its argument and builds the samolet sprite
 * only from 50 upward.
 */
package com.belnevio.spacecraft;

import com.badlogic.gdx.Gdx;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class MyGdxGameTest extends GdxTest {

    @Test
    public void startReadsLanguageAndShowsMenu() {
        save("lang.txt", "2");
        MyGdxGame game = start();
        assertEquals("en", game.lang);
        assertTrue(game.getScreen() instanceof menu);
    }

    @Test
    public void startWithoutLanguageStaysRussian() {
        assertEquals("ru", start().lang);
        assertTrue(Gdx.files.local("lang.txt").exists());
    }

    @Test
    public void opanBuildsSamoletFromFifty() {
        MyGdxGame game = start();
        opan o = new opan(game);
        // At 49 the value comes back unchanged and no sprite is made.
        assertEquals(49, o.opan(49));
        assertNull(o.sam);
        assertEquals(50, o.opan(50));
        assertEquals("tranport/samolet.png", path(o.sam.getTexture()));
    }
}
