/*
 * Tests of the shop screen reached from the menu. One test checks which ship pictures are drawn
 * for the unlock counter in open.txt. The other checks that a picked ship is written to
 * apparat.txt on exit and then flown. openShop touches the menu's shop button and renders one
 * frame. drawn verifies the SpriteBatch draw calls for a given texture.
 */
package com.belnevio.spacecraft;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.ArgumentMatchers.same;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

public class MagazTest extends GdxTest {

    /** Касание на кнопке магазина в меню. */
    static magaz openShop(MyGdxGame game) {
        touch(true, 200, 240);
        game.render();
        return (magaz) game.getScreen();
    }

    static void drawn(SpriteBatch batch, Texture texture, boolean shown) {
        // Matches only the draw overload that takes a texture and a float vertex array; shown
        // chooses between at least one such call and none.
        verify(batch, shown ? atLeastOnce() : never()).draw(same(texture), any(float[].class), anyInt(), anyInt());
    }

    @Test
    public void counterUnlocksShips() {
        save("open.txt", "100");
        MyGdxGame game = start();
        magaz shop = openShop(game);
        // The mocks are swapped in after the shop is built and before its next frame, so the
        // recorded calls are exactly that frame's drawing.
        game.batch = mock(SpriteBatch.class);
        shop.font1 = mock(BitmapFont.class);
        // Releases the touch so this frame only draws and does not react again to the press that
        // opened the shop.
        touch(false, 0, 0);
        game.render();
        // With a counter of 100, ships one to three are drawn and ships four and five are not.
        drawn(game.batch, shop.s1, true);
        drawn(game.batch, shop.s2, true);
        drawn(game.batch, shop.s3, true);
        drawn(game.batch, shop.s4, false);
        drawn(game.batch, shop.s5, false);
        verify(shop.font1).draw(any(), eq("Z 100"), anyFloat(), anyFloat());
    }

    @Test
    public void pickedShipIsSavedOnExitAndFlown() {
        save("open.txt", "100");
        MyGdxGame game = start();
        magaz shop = openShop(game);
        // The touch lands five pixels right of the third ship's sprite x, at y 10, which selects
        // that ship when it is unlocked.
        touch(true, (int) shop.sm3.getX() + 5, 10);
        game.render();
        // A touch at (50, 470), near the bottom-left of the 800x480 screen, leaves the shop for
        // the menu.
        touch(true, 50, 470);
        game.render();
        assertTrue(game.getScreen() instanceof menu);
        assertEquals("tranport/t3.png", saved("apparat.txt"));
        // Leaving the shop disposes its textures; the GL mock hands out handle 1, and disposal
        // resets it to 0.
        assertEquals(0, shop.s3.getTextureObjectHandle());
        assertEquals("tranport/t3.png", path(play(game).p));

        // The second pass starts a fresh game with the counter at 0 and no saved choice.
        save("open.txt", "0");
        save("apparat.txt", "");
        shop = openShop(game = start());
        touch(true, (int) shop.sm3.getX() + 5, 10); // закрытый корабль не выбирается
        game.render();
        touch(true, 50, 470);
        game.render();
        // The locked ship is ignored, so the default image is saved.
        assertEquals("tranport/pl.png", saved("apparat.txt"));
    }
}
