/*
 * Tests of the menu screen. A touch at the top right toggles the language between ru and en, saves
 * it as 2 or 1 in lang.txt, and the shop opened afterwards uses the current language. The record
 * and attempt figures are read from bals.txt and pop.txt.
 */
package com.belnevio.spacecraft;

import com.badlogic.gdx.Gdx;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.mockito.Mockito.when;

public class MenuTest extends GdxTest {

    @Test
    public void rightEdgeSwitchesLanguageAndShopFollows() {
        MyGdxGame game = start();
        menu m = (menu) game.getScreen();
        touch(true, 700, 10);
        game.render();
        assertEquals("en", m.lang);
        assertEquals("Your record:", m.record);
        assertEquals("2", saved("lang.txt"));
        when(Gdx.input.justTouched()).thenReturn(false); // касание держится
        game.render();
        assertEquals("en", m.lang);
        touch(true, 700, 10);
        game.render();
        assertEquals("ru", m.lang);
        assertEquals("Ваш рекорд:", m.record);
        assertEquals("1", saved("lang.txt"));
        // justTouched is still true here, so this frame toggles once more, back to English; that
        // is why the shop below shows English text.
        game.render();

        touch(true, 200, 240);
        game.render();
        magaz shop = (magaz) game.getScreen();
        assertEquals("Exit", shop.exit);
        assertEquals("cm/h: ", shop.cm);
        // Leaving the menu disposes its texture m, so its handle drops to 0.
        assertEquals(0, m.m.getTextureObjectHandle());
    }

    @Test
    public void figuresFromFilesOrZero() {
        save("bals.txt", "5");
        save("pop.txt", "3");
        menu m = (menu) start().getScreen();
        assertEquals(5, m.rek);
        assertEquals(3, m.popitki);
        // An unparsable record makes both figures fall back to 0, even though pop.txt still holds
        // 3.
        save("bals.txt", "x");
        m = (menu) start().getScreen();
        assertEquals(0, m.rek);
        assertEquals(0, m.popitki);
    }
}
