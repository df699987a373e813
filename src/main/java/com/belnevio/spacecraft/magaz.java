/*
 * Skin shop screen that shows up to five vehicle skins in a row along the top. Skins after the
 * first appear only once the counter from open.txt reaches 50, 100, 200 or 250. The constructor
 * loads the textures, reads open.txt and apparat.txt, and builds a font with Latin and Cyrillic
 * glyphs. `render` draws the screen and handles touches every frame. Touching a visible skin dims
 * it and stores its path in `sam`. `hide` writes `sam` to apparat.txt and disposes the textures
 * and font.
 */
package com.belnevio.spacecraft;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;

import java.io.IOException;

public class magaz implements Screen{

    // переменные
    final String FONT_PATH = "Comfortaa_regular2.ttf";
    /**
     * Stays 0 until the first pick; after that, each pick first resets all five sprites to full
     * alpha, so only the latest choice stays dimmed.
     */
    int vibor = 0; // для определения выбора иконки
    /**
     * Stays 0 when open.txt cannot be parsed, so only the first skin is shown.
     */
    int kol = 0; // счётчик, от которого зависит открытие скинов
    FileHandle tr, fil;
    /**
     * Default skin path, kept when apparat.txt cannot be read.
     */
    String sam = "tranport/pl.png";
    OrthographicCamera camera;
    MyGdxGame game;
    // Переменные для скинов
    Texture fon, s1, s2, s3, s4, s5;
    Sprite fon1, sm1, sm2, sm3, sm4, sm5;
    // Переменные для текста
    String cm = "Км/ч:";
    String balance = "Вес:";
    BitmapFont font1;
    String exit = "Выход";

    // Конструктор
    public magaz(final MyGdxGame game) throws IOException {
        this.game = game;
        camera = new OrthographicCamera();
        // Sprites and text are placed in screen-sized units with y pointing up.
        camera.setToOrtho(false,game.width,game.height);

        // Заполняем переменные в зависимости от выбранного языка
        if (game.lang == "en"){
            cm = "cm/h: ";
            balance = "balance: ";
            exit = "Exit";
        }

        // Текстуры и спрайты для скинов
        // фон
        fon = new Texture("fon.png");
        fon1 = new Sprite(fon);
        fon1.setBounds(0, 0, game.width, game.height);
        // pl.png
        s1 = new Texture("tranport/pl.png");
        sm1 = new Sprite(s1);
        // All skins are 12% of the width and placed 18% below the top; with a 1000x500 screen, sm1
        // sits at x=40, y=410 and is 120x60.
        sm1.setBounds(game.width * 4/100, game.height - game.height * 18/100, game.width * 12/100, game.height * 12/100);
        sm1.setAlpha(1);
        // samolet
        s2 = new Texture("tranport/samolet.png");
        sm2 = new Sprite(s2);
        // Each x adds a fixed percentage to the previous sprite's width; on a 1000-wide screen the
        // five skins start at x=40, 240, 420, 610 and 800.
        sm2.setBounds(sm1.getWidth() + game.width * 12/100, game.height - game.height * 18/100, game.width * 12/100, game.height * 12/100);
        // t3
        s3 = new Texture("tranport/t3.png");
        sm3 = new Sprite(s3);
        sm3.setBounds(sm2.getWidth() + game.width * 30/100, game.height - game.height * 18/100, game.width * 12/100, game.height * 12/100);
        // t4
        s4 = new Texture("tranport/t4.png");
        sm4 = new Sprite(s4);
        sm4.setBounds(sm3.getWidth() + game.width * 49/100, game.height - game.height * 18/100, game.width * 12/100, game.height * 12/100);
        // t5
        s5 = new Texture("tranport/t5.png");
        sm5 = new Sprite(s5);
        sm5.setBounds(sm4.getWidth() + game.width * 68/100, game.height - game.height * 18/100, game.width * 12/100, game.height * 12/100);
        // Узнаем выбранный скин и значение счётчика
        tr = Gdx.files.local("apparat.txt");
        fil = Gdx.files.local("open.txt");
        try {
            // open.txt is parsed before apparat.txt is read, so if open.txt is empty or invalid,
            // `sam` keeps its default even when apparat.txt has a path.
            kol = Integer.parseInt(fil.readString());
            sam = tr.readString();
        }
        catch (Exception e){
            // createNewFile leaves existing files unchanged, so a saved skin path is not erased
            // here.
            fil.file().createNewFile();
            tr.file().createNewFile();
        }




        // для текста
        String FONT_CHARS = "";
        // латиница с кодами от 32 по 127
        for (int i = 32; i < 127; i++) {
            // Codes 32 to 126 give 95 Latin and punctuation characters; the font gets glyphs only
            // for these and the Cyrillic range below.
            FONT_CHARS += (char) i;
        }
        // кириллица с кодами от 1024 по 1104
        for (int i = 1024; i < 1104; i++) {
            FONT_CHARS += (char) i;
        }

        // генератор шрифта
        FreeTypeFontGenerator generator =
                new FreeTypeFontGenerator(Gdx.files.internal(FONT_PATH));
        FreeTypeFontGenerator.FreeTypeFontParameter parameter =
                new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter.characters = FONT_CHARS;
        // Height is cast before the multiply; for a height of 500 this gives (500*5)/100 = 25
        // pixels.
        parameter.size = ( (int) game.height * 5)/100;
        parameter.color = Color.WHITE;
        font1 = generator.generateFont(parameter);
        generator.dispose(); // генератор больше не нужен







    }

    @Override
    public void show() {

    }

    // Отрисовка и обработка нажатий
    @Override
    public void render(float delta) {
        // Clears to red; the full-screen background sprite drawn next covers it.
        Gdx.gl.glClearColor(1, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        camera.update();

        game.batch.setProjectionMatrix(camera.combined);

        game.batch.begin();

        // Вывод всего
        fon1.draw(game.batch);
        sm1.draw(game.batch);
        // Stats rows sit 22%, 28% and 33% below the top; with a height of 500 that is y=390, 360
        // and 335.
        font1.draw(game.batch,cm + "3000", sm1.getX(),game.height - game.height * 22/100);
        font1.draw(game.batch,balance + "2000", sm1.getX(),game.height - game.height * 28/100);
        // Thresholds stack up, so a `kol` of 120 shows the first three skins and hides the last
        // two.
        if (kol>=50) {
            sm2.draw(game.batch);
            font1.draw(game.batch,cm + "3100", sm2.getX(),game.height - game.height * 22/100);
            font1.draw(game.batch,balance + "1500", sm2.getX(),game.height - game.height * 28/100);
            font1.draw(game.batch," Z    : 50",sm2.getX(),game.height - game.height * 33/100);
        }
        if (kol>=100) {
            sm3.draw(game.batch);
            font1.draw(game.batch,cm + "3100", sm3.getX(),game.height - game.height * 22/100);
            font1.draw(game.batch,balance + "500", sm3.getX(),game.height - game.height * 28/100);
            font1.draw(game.batch," Z    : 100",sm3.getX(),game.height - game.height * 33/100);
        }
        if (kol>=200) {
            sm4.draw(game.batch);
            font1.draw(game.batch,cm + "3700", sm4.getX(),game.height - game.height * 22/100);
            font1.draw(game.batch,balance + "900", sm4.getX(),game.height - game.height * 28/100);
            font1.draw(game.batch," Z    : 200",sm4.getX(),game.height - game.height * 33/100);
        }
        if (kol>=250) {
            sm5.draw(game.batch);
            font1.draw(game.batch,cm + "4000", sm5.getX(),game.height - game.height * 22/100);
            font1.draw(game.batch,balance + "2900", sm5.getX(),game.height - game.height * 28/100);
            font1.draw(game.batch," Z    : 250",sm5.getX(),game.height - game.height * 33/100);
        }
        font1.draw(game.batch, exit, game.width * 2/100, game.height * 5/100);
        // Shows the raw `kol` value next to the exit label at the bottom left.
        font1.draw(game.batch, "Z " + kol, game.width * 15/100, game.height * 5/100);
        game.batch.end();


        // Действия
        if (Gdx.input.isTouched()) {

            // Возврат в меню
            if (Gdx.input.getX() <= 100 && Gdx.input.getY() >= Gdx.graphics.getHeight() - 100) {
                // Touch coordinates have y running down from the top, so the check above matches a
                // 100-pixel square at the bottom left where the exit label is drawn. setScreen
                // calls `hide` on this screen, which saves and disposes it.
                try {
                    game.setScreen(new menu(game));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Выбор скина и изменение прозрачности в зависимости от выбора
            // pl.png
            if (Gdx.input.getX() >= sm1.getX() && Gdx.input.getX() < sm1.getX() + sm1.getWidth() && Gdx.input.getY() < game.height * 30/100) {
                // Touch y below 30% of the height is the top strip holding the sprites; the first
                // skin needs no `kol` check because it is always drawn.
                if (vibor == 1){ sm1.setAlpha(1); sm2.setAlpha(1); sm3.setAlpha(1); sm4.setAlpha(1); sm5.setAlpha(1); }
                vibor = 1;
                sm1.setAlpha(0.5f);
                sam = "tranport/pl.png";
            }
            // samolet
            if (kol>=50 && Gdx.input.getX() >= sm2.getX() && Gdx.input.getX() < sm2.getX() + sm2.getWidth() && Gdx.input.getY() < game.height * 30/100) {
                // Uses the same `kol` threshold as drawing, so a hidden skin cannot be picked.
                if (vibor == 1){ sm1.setAlpha(1); sm2.setAlpha(1); sm3.setAlpha(1); sm4.setAlpha(1); sm5.setAlpha(1); }
                sm2.setAlpha(0.5f);
                vibor = 1;
                sam = "tranport/samolet.png";
            }
            // t3
            if (kol>=100 && Gdx.input.getX() >= sm3.getX() && Gdx.input.getX() < sm3.getX() + sm3.getWidth() && Gdx.input.getY() < game.height * 30/100) {
                if (vibor == 1){ sm1.setAlpha(1); sm2.setAlpha(1); sm3.setAlpha(1); sm4.setAlpha(1); sm5.setAlpha(1); }
                sm3.setAlpha(0.5f);
                vibor = 1;
                sam = "tranport/t3.png";
            }
            // t4
            if (kol>=200 && Gdx.input.getX() >= sm4.getX() && Gdx.input.getX() < sm4.getX() + sm4.getWidth() && Gdx.input.getY() < game.height * 30/100) {
                if (vibor == 1){ sm1.setAlpha(1); sm2.setAlpha(1); sm3.setAlpha(1); sm4.setAlpha(1); sm5.setAlpha(1); }
                sm4.setAlpha(0.5f);
                vibor = 1;
                sam = "tranport/t4.png";
            }
            // t5
            if (kol>=250 && Gdx.input.getX() >= sm5.getX() && Gdx.input.getX() < sm5.getX() + sm5.getWidth() && Gdx.input.getY() < game.height * 30/100) {
                if (vibor == 1){ sm1.setAlpha(1); sm2.setAlpha(1); sm3.setAlpha(1); sm4.setAlpha(1); sm5.setAlpha(1); }
                sm5.setAlpha(0.5f);
                vibor = 1;
                sam = "tranport/t5.png";
            }

        }




    }

    /**
     * Layout is fixed in the constructor and is not recomputed on resize.
     */
    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    // При скрытии экрана
    @Override
    public void hide() {
        //запись данных
        tr = Gdx.files.local("apparat.txt");
        // Covers the case where apparat.txt was read as empty, so the file always ends up holding
        // a path.
        if (sam.isEmpty()){sam = "tranport/pl.png";}
        // `false` overwrites the file instead of appending to it.
        tr.writeString(sam,false);
        // экран больше не показывается: освобождаем текстуры и шрифт
        font1.dispose(); fon.dispose(); s1.dispose(); s2.dispose(); s3.dispose(); s4.dispose(); s5.dispose();

    }

    /**
     * Resources are already freed in `hide`; the menu builds a new magaz for each visit.
     */
    @Override
    public void dispose() {

    }
}
