package com.belnevio.spacecraft;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class MenuTest extends GdxTest {

    @Test
    public void figuresFromFilesOrZero() {
        save("bals.txt", "5");
        save("pop.txt", "3");
        menu m = (menu) start().getScreen();
        assertEquals(5, m.rek);
        assertEquals(3, m.popitki);
        save("bals.txt", "x");
        m = (menu) start().getScreen();
        assertEquals(0, m.rek);
        assertEquals(0, m.popitki);
    }
}
