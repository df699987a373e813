/*
 * Sets up the shared drawing batch and records the screen size. It reads the saved language choice
 * from the local file lang.txt and then opens the menu screen. Other screens draw with `batch` and
 * size their layout from `width` and `height`.
 */
package com.belnevio.spacecraft;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.io.IOException;

public class MyGdxGame extends Game {

	// переменные
	SpriteBatch batch;
	// ширина и высота экрана
	public float height,width;
	Texture img;
	FileHandle tr;
	int ln;
	Texture pole;
	Sprite pole2;

	// выбор языка
	String lang = "ru";


	@Override
	public void create() {

		// создание пакета для отрисовки
		batch = new SpriteBatch();

		// находим и сохраняем выбор языка
		try {
			width = Gdx.graphics.getWidth();
			height = Gdx.graphics.getHeight();
			tr = Gdx.files.local("lang.txt");
			try {
				// A value of 1 selects "ru" and 2 selects "en"; any other number keeps the default
				// "ru".
				ln = Integer.parseInt(tr.readString());
				if (ln == 1){ lang = "ru";}
				if (ln == 2){ lang = "en";}
			} catch (Exception e) {
				// Reached when lang.txt is missing, empty or not a number. It creates the file
				// only if it does not exist yet.
				tr.file().createNewFile();
			}



			setScreen(new menu(this));
		} catch (IOException e){
			e.printStackTrace();
		}

	}
	@Override
	public void render() {

		// обновление экрана
		super.render(); //important!
	}

}
