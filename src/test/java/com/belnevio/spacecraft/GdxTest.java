/*
 * Shared base for the game's JUnit tests. A one-time class setup starts a headless libGDX
 * application and swaps in Mockito mocks for GL, graphics and input. Before each test the save
 * files are deleted and the touch is released. Tests then drive the game by hand: start() creates
 * a game, touch() scripts the pointer, and each render() call runs one frame, with play() and
 * frames() built on those calls. path() reports which image file a texture was loaded from.
 */
package com.belnevio.spacecraft;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.FileTextureData;
import org.junit.Before;
import org.junit.BeforeClass;

import java.nio.IntBuffer;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

/** Общая настройка тестов: headless libGDX, GL и экран 800x480 на моках, касание задают тесты. */
public abstract class GdxTest {
    /**
     * Local files deleted before every test, so each test starts from default figures; a test that
     * needs a stored value writes it with save().
     */
    static final String[] SAVES = {"lang.txt", "bals.txt", "pop.txt", "open.txt", "apparat.txt"};

    @BeforeClass
    public static void gdx() {
        // JUnit runs this once per test class; the check stops a later class in the same JVM from
        // starting another headless application and rebuilding the mocks.
        if (Gdx.app != null) return;
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        config.updatesPerSecond = -1; // кадры вызывают сами тесты
        new HeadlessApplication(new ApplicationAdapter() {}, config);
        // The mock is installed after the headless application is built, so it replaces whatever
        // GL the backend set; calls that are not stubbed return zero or do nothing.
        GL20 gl = mock(GL20.class);
        when(gl.glCreateShader(anyInt())).thenReturn(1);
        when(gl.glCreateProgram()).thenReturn(1);
        when(gl.glGenTexture()).thenReturn(1); // освобождённая текстура получает 0
        // шейдеры SpriteBatch собираются успешно
        doAnswer(i -> ((IntBuffer) i.getArgument(2)).put(0, 1)).when(gl).glGetShaderiv(anyInt(), anyInt(), any());
        // Link status reads as 1 and every other program query reads as 0, so shader linking
        // succeeds while counts such as active uniforms come back as zero.
        doAnswer(i -> ((IntBuffer) i.getArgument(2)).put(0, i.<Integer>getArgument(1) == GL20.GL_LINK_STATUS ? 1 : 0))
                .when(gl).glGetProgramiv(anyInt(), anyInt(), any());
        Gdx.gl = Gdx.gl20 = gl;
        Gdx.graphics = mock(Graphics.class);
        // The tests' touch points and frame counts assume this 800x480 screen and a 1/60 s frame
        // time.
        when(Gdx.graphics.getWidth()).thenReturn(800);
        when(Gdx.graphics.getHeight()).thenReturn(480);
        when(Gdx.graphics.getDeltaTime()).thenReturn(1 / 60f);
        Gdx.input = mock(Input.class);
    }

    @Before
    public void clean() {
        for (String name : SAVES) Gdx.files.local(name).delete();
        // Gdx.input is one static mock, so it is stubbed back to released here; otherwise a touch
        // held at the end of one test would carry into the next.
        touch(false, 0, 0);
    }

    /**
     * isTouched and justTouched are stubbed together, so every call reads as a fresh press; a test
     * that wants a held touch stubs justTouched back to false afterwards.
     */
    static void touch(boolean touched, int x, int y) {
        when(Gdx.input.isTouched()).thenReturn(touched);
        when(Gdx.input.justTouched()).thenReturn(touched);
        when(Gdx.input.getX()).thenReturn(x);
        when(Gdx.input.getY()).thenReturn(y);
    }

    static void save(String name, String text) {
        // With false the file is overwritten rather than appended to.
        Gdx.files.local(name).writeString(text, false);
    }

    static String saved(String name) {
        return Gdx.files.local(name).readString();
    }

    static MyGdxGame start() {
        MyGdxGame game = new MyGdxGame();
        game.create();
        return game;
    }

    /** Касание на кнопке «играть» меню. */
    static startGame play(MyGdxGame game) {
        touch(true, 400, 240);
        game.render();
        return (startGame) game.getScreen();
    }

    static String path(Texture texture) {
        // The cast only works for textures loaded from a file.
        return ((FileTextureData) texture.getTextureData()).getFileHandle().path();
    }

    /** Кадры текущего экрана игры. */
    static void frames(MyGdxGame game, int n) {
        for (int i = 0; i < n; i++) game.render();
    }
}
