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

/**
 * Main menu: shows the record and attempt count, starts the game, opens the shop and toggles the
 * language.
 */
public class menu implements Screen {


    //переменные
    int bals; // баллы
    final String FONT_PATH = "Comfortaa_regular2.ttf";
    int rek = 0; // рекорд
    int popitki = 0; // количество попыток
    FileHandle r,v,lan; // переменные для работы с файлами
    BitmapFont font1; // текст и шрифт
    final MyGdxGame game;
    OrthographicCamera camera;
    int ln = 1; // переменные для сохранения языка и получения записаного языка при запуске
    String lang; // сокращенное название
    String quan = "Количество попыток:"; // для записи текста в нужном языке
    String record = "Ваш рекорд:"; // для записи текста в нужном языке

    public Texture m, mag;
    public Sprite menu,magaz;
    public Texture f;
    public Sprite fon;


    // конструктор
    public menu(MyGdxGame gam) throws IOException {
        // рекорд и количество попыток
        r = Gdx.files.local("bals.txt"); // файл рекорда
        v = Gdx.files.local("pop.txt"); // файл количества попыток
        lan = Gdx.files.local("lang.txt"); // файл для языка
        // A missing or unparsable lang.txt is created empty and ln stays 1, so Russian is the
        // default.
        try{ln = Integer.parseInt(lan.readString());}
        catch (Exception e){lan.file().createNewFile();}
        // translate also rewrites lang.txt, so the stored value is refreshed each time the menu
        // opens.
        if (ln == 1){lang = "ru"; translate(lang);}
        if (ln == 2){lang = "en"; translate(lang);}
        // создаем файлы, если их нет
        r.file().createNewFile();
        v.file().createNewFile();


        String FONT_CHARS = "";
        // латиница с кодами от 32 по 127
        for (int i = 32; i < 127; i++) {
            FONT_CHARS += (char) i;
        }
        // кириллица с кодами от 1024 по 1104
        for (int i = 1024; i < 1104; i++) {
            FONT_CHARS += (char) i;
        }

        FreeTypeFontGenerator generator =
                new FreeTypeFontGenerator(Gdx.files.internal(FONT_PATH));
        FreeTypeFontGenerator.FreeTypeFontParameter parameter =
                new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter.characters = FONT_CHARS;
        // Font height is 5% of screen height, e.g. 40 px at 800.
        parameter.size = (Gdx.graphics.getHeight() * 5)/100;
        parameter.color = Color.WHITE;
        font1 = generator.generateFont(parameter);
        generator.dispose(); // генератор больше не нужен

        game = gam;
        camera = new OrthographicCamera();
        camera.setToOrtho(false, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        // меню
        m = new Texture("play.png");
        menu = new Sprite(m);
        mag = new Texture("magaz.png");
        magaz = new Sprite(mag);
        // The shop button's right edge meets the play button's left edge, and both are vertically
        // centered. Both use the textures' pixel size.
        magaz.setBounds((Gdx.graphics.getWidth()/2) - mag.getWidth() - m.getWidth()/2, Gdx.graphics.getHeight() / 2 - m.getHeight()/2,mag.getWidth(),mag.getHeight());
        menu.setBounds(Gdx.graphics.getWidth()/2 - m.getWidth()/2,Gdx.graphics.getHeight() / 2 - m.getHeight()/2,m.getWidth(),m.getHeight());
        // фон
        f = new Texture("fon2.png");
        fon = new Sprite(f);
        fon.setBounds(0,0,Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

    }

    // Рекорд и попытки читаются при показе: забег сохраняет их в hide(), уже после конструктора
    @Override
    public void show() {
        try{
            // bals.txt holds the record and pop.txt the attempt count. If the record fails to
            // parse, the count is not read, and both stay 0.
            rek = Integer.parseInt(r.readString()); // переводим в число рекорд
            popitki = Integer.parseInt(v.readString()); // переводим в число сколько попыток сделано
        }
        catch (Exception e){
        }
        // обновляем рекорд, если баллы больше
        if (bals > rek){rek = bals;}
    }

    @Override
    public void render(float delta) {

        Gdx.gl.glClearColor(1, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // обновление камеры
        camera.update();
        // матрица проекции камеры
        game.batch.setProjectionMatrix(camera.combined);
        // начало отображения
        game.batch.begin();

        fon.draw(game.batch);
        menu.draw(game.batch);
        magaz.draw(game.batch);
        // Выбранный язык в правом верхнем углу
        if (lang == "ru") {font1.draw(game.batch, "RU", Gdx.graphics.getWidth() - game.width * 10/100, Gdx.graphics.getHeight() - game.height * 10/100);}
        if (lang == "en") {font1.draw(game.batch, "EN", Gdx.graphics.getWidth() - game.width * 10/100, Gdx.graphics.getHeight() - game.height * 10/100);}
        // вывод рекорда и количества попыток
        font1.draw(game.batch, record+rek, Gdx.graphics.getWidth() - game.width * 40/100, Gdx.graphics.getHeight() - game.height * 60/100);
        font1.draw(game.batch, quan+popitki, Gdx.graphics.getWidth() - game.width * 40/100, Gdx.graphics.getHeight() - game.height * 65/100);

        // конец отображения
        game.batch.end();
        if (Gdx.input.isTouched()) {
            // Если нажатие на кнопку начать
            if (Gdx.input.getX() > menu.getX() && Gdx.input.getX() < menu.getX() + menu.getWidth() && Gdx.input.getY() > menu.getY() && Gdx.input.getY() < menu.getY() + menu.getHeight()) {
                try {
                    game.setScreen(new startGame(game));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Если нажатие на кнопку магазин
            if (Gdx.input.getX() > magaz.getX() && Gdx.input.getX() < magaz.getX() + magaz.getWidth() && Gdx.input.getY() > magaz.getY() && Gdx.input.getY() < magaz.getY() + magaz.getHeight()) {
                try {
                    game.lang = lang; // магазин берёт язык у игры
                    game.setScreen(new magaz(game));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Если нажатие на смену языка
            // ru
            if (Gdx.input.justTouched() && Gdx.input.getX() >= game.width - game.width*20/100 && lang=="ru"){
                lang = "en";
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                translate(lang);
            }
            // en
            else if (Gdx.input.justTouched() && Gdx.input.getX() >= game.width - game.width*20/100 && lang=="en"){
                lang = "ru";
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                translate(lang);
            }

        }










    }
    // Смена языка
    public String translate(String lan){
        // Sets ln and the labels, then saves ln to lang.txt. Any other value changes nothing. The
        // argument is returned unchanged.
        if (lan == "ru"){
            ln = 1;
            record = "Ваш рекорд:";
            quan = "Количество попыток:";
            this.lan = Gdx.files.local("lang.txt");
            this.lan.writeString(""+ln,false);
        }
        if (lan == "en"){
            ln = 2;
            record = "Your record:";
            quan = "Quantity attempts:";
            this.lan = Gdx.files.local("lang.txt");
            this.lan.writeString(""+ln,false);
        }
        return lan;
    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    // При выходе из меню
    @Override
    public void hide() {
        // записываем язык
        lan = Gdx.files.local("lang.txt");
        lan.writeString(""+ln,false);
        // меню больше не показывается: освобождаем текстуры и шрифт
        font1.dispose(); m.dispose(); mag.dispose(); f.dispose();

    }

    @Override
    public void dispose() {

    }
}
