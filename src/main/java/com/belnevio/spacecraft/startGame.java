/*
 * Runs one round of a side-scrolling flight game as a libGDX Screen. The ship starts on a station
 * pad; holding the screen makes it climb and releasing makes it fall, while drops and pickups
 * scroll in from the right. The constructor loads the font, sounds and textures, plus the ship
 * texture path and saved counters from local text files. Each render draws the frame and reads
 * touch input, calling zapusk until lift-off; once start is set it scrolls the borders and
 * station, moves the ship, and runs Kaply and gr to spawn, move and collide objects. Any crash
 * sets end, about fifty frames later the run score goes to a menu screen, and zp saves progress
 * from pause, hide and dispose.
 */
package com.belnevio.spacecraft;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.TimeUtils;

import java.io.IOException;
import java.util.Iterator;

/**
 * All state lives in fields shared by render, Kaply, gr and zapusk; positions are kept in
 * rectangles, and sprites are moved onto them before drawing.
 */
public class startGame implements Screen {
    /**
     * Default ship texture path, replaced by the text of apparat.txt when that file can be read.
     */
    String raketa="tranport/pl.png";
	public Sprite grav;
	/**
	 * Becomes 1 on touch; release resets it to 0 only after lift-off, so a release before launch
	 * makes the ship sink instead.
	 */
	public int poz = 0;
	/**
	 * Set to 1 on a border crash, which stops the touch-driven climb and fall in render.
	 */
	public int  off=0;
	/**
	 * Station x, lowered by 300 px per second after lift-off and truncated to int each frame; at
	 * 60 fps that is exactly 5 px.
	 */
	public int  l = 0;
	public int  wd = 0;
	/**
	 * True once the ship first reaches half the screen height; gates scrolling, flight and the
	 * Kaply and gr updates.
	 */
	boolean start = false;
	Music rainMusic;
	/**
	 * Set by any crash; freezes drop movement and starts the fade countdown to the menu.
	 */
	boolean end = false;
	int speed = 5000;
	int x = 1;
	/**
	 * Pickups collected, read from and written to open.txt; the values 50, 100, 200 and 250
	 * trigger an unlock banner.
	 */
	int kol = 0;
    int zol = 0;
    /**
     * Best score, read from bals.txt and shown after the current score.
     */
    int bal = 0;
    /**
     * Counter from pop.txt, raised by zp.
     */
    int po = 0;
	/**
	 * 1 while an unlock banner is on screen.
	 */
	int non = 0;
	int tim = 0;
	final String FONT_PATH = "Comfortaa_regular2.ttf";
    int gradus = 0;
	/**
	 * Starts at 1 and grows by 1 per frame after end, so the menu is shown on the 50th render
	 * after the crash.
	 */
	float fadeTimer = 1f;
	final MyGdxGame game ;
	BitmapFont font1;
	public float width, height;
/*
ochki=рекорд
opan=машинка когда открыл новую
tim =таймер для показа машинки когы открыл новую
 */
	public Texture op;
	public Sprite opan;
	/**
	 * Score of this run: one point for each drop that moves past x = -260.
	 */
	public int bal2 = 0;

	Sound boi;
	Sound pl;
	Sound pp;
    FileHandle ochki;
    FileHandle pop;
    FileHandle openFile;
    FileHandle apparatFile;
	OrthographicCamera camera;

	public Texture f;
	public Sprite fon;
	public Texture g;
	public Texture s;
	public Sprite stancia;
	public Texture d;
	public Sprite dd;
	/**
	 * Ship hit box: player bounds are copied from it, and drops and pickups are tested against it.
	 */
	Rectangle bucket;
	public Texture p;
	public Sprite player;
	public  Texture  dropImage;
	public Sprite  drop;
	public float y;
	public Texture t;
	public Sprite top;
	public Texture t1;
	public Sprite top1;
	public Texture b;
	public Sprite bot;
	public Texture b1;
	public Sprite bot1;

	int playerStartX, playerY;

	/**
	 * Drops moving left; each is removed and scored once it passes x = -260.
	 */
	Array<Rectangle> raindroups;
    /**
     * Pickups; touching one removes it and adds to kol.
     */
    Array<Rectangle> zzRects;
    /**
     * Spawn times of the last drop and pickup, compared against the clock in Kaply and gr.
     */
    Long LastDropTime,tt;

    /**
     * Left edges of the scrolling border sprites; each restarts at the screen width after leaving
     * the screen.
     */
    int botOffset;
    int botOffset2;
    int topOffset;
    int topOffset2;
    int speedDrop;
    int speedDropX;
    int speedPlaerTop;
    int speedPlaerBot;
    int speedTop;
    int speedBot;

	Table table;
	Rectangle bo,to;
    float ves, skorast, visota, shirina;




	/**
	 * Throws IOException only through createNewFile when a save file has to be made.
	 */
	public startGame(final MyGdxGame gam) throws IOException {
		game = gam;
		String FONT_CHARS = "";
		// Glyphs are baked for codes 32 to 126 and 1024 to 1103, so text outside these ranges has
		// no glyph.
		for (int i = 32; i < 127; i++) FONT_CHARS += (char) i;
		for (int i = 1024; i < 1104; i++) FONT_CHARS += (char) i;

        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal(FONT_PATH));

//      Create a FreeTypeFontParameter
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter.characters = FONT_CHARS; // <- set the chars
        // Five percent of screen height, e.g. 1080 px gives a 54 px font.
        parameter.size = Gdx.graphics.getHeight() * 5 / 100; // <- set the size
        parameter.color = Color.WHITE; // <- set the color

//       Generate the font based on this.parameter
	font1 = generator.generateFont(parameter);
	generator.dispose(); // генератор больше не нужен
		width = Gdx.graphics.getWidth();
		height = Gdx.graphics.getHeight();

		boi = Gdx.audio.newSound(Gdx.files.internal("sound/miss1.wav"));

		pl = Gdx.audio.newSound(Gdx.files.internal("sound/pr.mp3"));

		pp = Gdx.audio.newSound(Gdx.files.internal("sound/max.mp3"));

		op = new Texture("tranport/samolet.png");
        opan = new Sprite(op);
		opan.setBounds(width, height, 100, 50);
        bal2 = 0;
        ochki = Gdx.files.local("bals.txt");
        pop = Gdx.files.local("pop.txt");
        openFile = Gdx.files.local("open.txt");
        apparatFile = Gdx.files.local("apparat.txt");
        // If apparat.txt cannot be read, an empty file is created and the default ship path stays.
        try {
            raketa = apparatFile.readString();
        }catch (Exception e){
            apparatFile.file().createNewFile();
        }
		// One try covers all three counters: if open.txt fails to parse, bals.txt and pop.txt are
		// never read and stay 0; an empty file also fails to parse, and createNewFile leaves
		// existing files untouched.
		try
		{
			kol = Integer.parseInt(openFile.readString());
			bal = Integer.parseInt(ochki.readString());
            po =Integer.parseInt(pop.readString());
		}catch (Exception e)
		{
			openFile.file().createNewFile();
			ochki.file().createNewFile();
			pop.file().createNewFile();

		}

		camera = new OrthographicCamera();
		camera.setToOrtho(false, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		f = new Texture("fon.png");
		fon = new Sprite(f);
		fon.setBounds(0,0,Gdx.graphics.getWidth(),Gdx.graphics.getHeight());

		g = new Texture("zz.png");

		s = new Texture("stancia.png");
		stancia = new Sprite(s);
		stancia.setBounds(0, 0, width * 45 / 100, height * 75 / 100);

		d = new Texture("bah.png");
		dd = new Sprite(d);

		bucket = new Rectangle();
		// The ship's box sits at half the station width and is 11 by 12 percent of the screen.
		bucket.x = stancia.getWidth()/2 ;
		bucket.y = height / 2 ;
		bucket.width = width * 11 / 100;
		bucket.height = height * 12 / 100;
        // If the stored path cannot be loaded as a texture, the default ship image is used.
        try {
            p = new Texture(raketa);
        } catch (Exception e) {
            p = new Texture("tranport/pl.png");
        }
		player = new Sprite(p);
		// The ship starts at one fifth of the station height, on the pad.
		player.setBounds(bucket.getX(), stancia.getHeight() / 5, bucket.width, bucket.height);


		dropImage = new Texture ("drop.png");
		drop = new Sprite(dropImage);

		wd = (int )stancia.getWidth() / 2;
		y = Gdx.graphics.getHeight() / 2 - player.getHeight() / 2;

		t = new Texture ("top.png");
		top = new Sprite(t);
		// Top strips start just above the screen; the second is placed one screen width to the
		// right so the pair tiles while scrolling.
		top.setBounds(0, height, width, height * 13 / 100);
		t1 = new Texture("top.png");
		top1 = new Sprite(t1);
		top1.setBounds(top.getWidth(), height, width, height * 13 / 100);

		b = new Texture ("bot.png");
		bot = new Sprite(b);
		// Bottom strips start just below the screen, with the same side-by-side tiling as the top.
		bot.setBounds(0, -(height * 13 / 100), width, height * 13 / 100);
		b1 = new Texture("bot.png");
		bot1 = new Sprite(b1);
		bot1.setBounds(bot.getWidth(), -(height * 13 / 100), width, height * 13 / 100);
		playerStartX = (int )stancia.getWidth() / 2;
		playerY = (int )stancia.getHeight() / 5;


		raindroups = new Array<Rectangle> ();
        zzRects = new Array<Rectangle>();
        LastDropTime = TimeUtils.millis();
        tt = TimeUtils.millis();

        botOffset = (int )width;
        botOffset2 = (int)width * 2;
        topOffset = (int )width;
        topOffset2 = (int )width * 2;
        speedDrop = (int) (width - (width * 10 / 10));
        speedDropX = (int) (width - (width * 80 / 100));
        // Each speed is a fraction of the screen; for a 1000 px high screen the ship climbs at 500
        // px/s and falls at 600 px/s, and drops move at 20 percent of the width per second.
        speedPlaerTop = (int) (height - (height * 50 / 100));
        speedPlaerBot = (int) (height - (height * 40 / 100));
        speedTop = (int) (width - (width * 68 / 100));
        speedBot = (int) (width - (width * 68 / 100));

	}
	private void spawRaindroup () {
		Rectangle raindrop = new Rectangle();
		// Spawn height is from 15 percent to 65 - 15 = 50 percent of the screen height, e.g. 150
		// to 500 px on a 1000 px screen; size is 15 by 25 percent.
		raindrop.y = MathUtils.random(height * 15 / 100, (height) - (height - (height * 65 / 100)) - (height * 15 / 100));
		raindrop.x = width;
		raindrop.width = width - (width * 85 / 100);
		raindrop.height = height - (height * 75 / 100);
		raindroups.add(raindrop);
		LastDropTime = TimeUtils.millis();
	}

    private void grav () {
        Rectangle rec = new Rectangle();
        // Same height range as drops; the size comes from the pickup texture.
        rec.y = MathUtils.random(height * 15 / 100, (height) - (height - (height * 65 / 100)) - (height * 15 / 100));
        rec.x = width;
        rec.width = g.getWidth();
        rec.height = g.getHeight();
        zzRects.add(rec);
        tt = TimeUtils.millis();
    }




	public void show() {
	}

	public void render(float delta) {

		Gdx.gl.glClearColor(1, 0, 0, 1);

		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		camera.update();
		game.batch.setProjectionMatrix(camera.combined);
		game.batch.begin();
		// After a crash, frames are counted before the menu is shown with this run's score in its
		// bals field.
		if (end) {
			fadeTimer += 1;
			if(fadeTimer > 50){try {
                menu m = new menu(game);
			    m.bals = bal2;
				game.setScreen(m);
			} catch (IOException e) {
				e.printStackTrace();
			}
			}
		}
		// Draw order sets layering: background, borders, station, drops, pickups, ship, score,
		// banner.
		fon.draw(game.batch);
		bot.draw(game.batch);
		top.draw(game.batch);
		bot1.draw(game.batch);
		top1.draw(game.batch);
		stancia.draw(game.batch);




			// One drop sprite is moved onto each rectangle in turn, so every drop looks the same.
			for (Rectangle raindroup : raindroups) {
				drop.setX(raindroup.x);
				drop.setY(raindroup.y);
				drop.draw(game.batch);
			}
        for (Rectangle rec : zzRects) {
            game.batch.draw(g,rec.x,rec.y);
        }

        player.draw(game.batch);
        font1.draw(game.batch,bal2 + "/" + bal, Gdx.graphics.getWidth()-150, Gdx.graphics.getHeight()-20);
        // The banner stays for 11 frames, then kol is raised by one so it moves past the threshold
        // and the switch below no longer matches it.
        if (non == 1)
        {
            opan.draw(game.batch);
            tim++;
            if (tim > 10)
            {
                non = 0;
                kol++;
                tim = 0;
            }
        }
		game.batch.end();

		if (Gdx.input.isTouched()) {
		poz = 1;
			if (start == false) {
				zapusk();
			}
		} else {
			// the player let go before launch: the ship sinks back onto the station
			if (start == false && poz == 1) {
				// The compound assignment truncates to int, so the ship sinks 1 or 2 px per frame
				// at 60 fps.
				player.setBounds(bucket.x, playerY -= Gdx.graphics.getDeltaTime() * 100, bucket.width, bucket.height);
				if(player.getY() <= stancia.getHeight() / 5){
	                // For a 1000 px high screen the station is 750 px, so the pad is at 150 and
	                // one sixth is 125; sinking back to 148 gives a y at or below 150 but a
	                // playerY above 125, which counts as a crash.
	                if (playerY > stancia.getHeight()/6) {
						player = new Sprite(d);
						player.setX(bucket.getX());
						player.setY(stancia.getHeight()/5);
						end = true;
					}
					player.setBounds(bucket.x, stancia.getHeight() / 5, bucket.width, bucket.height);
	                playerY = (int) stancia.getHeight() / 5;
	            }
			}
			if (start == true) {
				poz = 0;
			}
		}
			if (start == true) {

		// Borders move a fixed number of pixels per frame, not per second; bot moves 2 px and bot1
		// moves 1 px, and each restarts at the screen width once its right edge passes 0.
		bot.setBounds(botOffset -=  2, 0, width, height * 13 / 100);
		bot1.setBounds(botOffset2 -=  1, 0, width, height * 13 / 100);
		if (bot.getX() + bot.getWidth() < 0) {
			botOffset = (int )  width;
			bot.setBounds(botOffset -=  2, 0, width, height * 13 / 100);
		}
		if (bot1.getX() + bot1.getWidth() < 0) {
			botOffset2 = (int )  width;
			bot1.setBounds(botOffset2 -=  1, 0, width, height * 13 / 100);
		}

		top.setBounds(topOffset -=  2, height - (height * 13 / 100), width, height * 13 / 100);
		top1.setBounds(botOffset2 -=  1, height - (height * 13 / 100), width, height * 13 / 100);
		if (top.getX() + top.getWidth() < 0) {
			topOffset = (int )  width;
			top.setBounds(topOffset -=  2, height - (height * 13 / 100), width, height * 13 / 100);
		}
		if (top1.getX() + top1.getWidth() < 0) {
			topOffset2 = (int )  width;
			top1.setBounds(topOffset2 -=  1, height - (height * 13 / 100), width, height * 13 / 100);
		}
		l = (int)( l - (300 * Gdx.graphics.getDeltaTime()));
		stancia.setBounds(l, 0, width * 45 / 100, height * 75 / 100);
		// While off is 0, a held touch climbs and no touch falls, each scaled by the frame delta.
		if (poz == 0 && off == 0) {
		bucket.y = bucket.y - speedPlaerBot * delta ;
		player.setBounds(bucket.getX(), bucket.y, bucket.width, bucket.height);
        }

        if (poz == 1 && off == 0) {
			bucket.y = bucket.y + speedPlaerTop * delta;
            player.setBounds(bucket.getX(), bucket.y, bucket.width, bucket.height);

        }

		// && binds before ||: the ship crashes when it is below the bottom strip and that strip
		// starts left of it, or when it drops under y = 0.
		if (player.getY() < height * 13 / 100 && bot.getX()< player.getX() || player.getY() < 0){
		    off = 1;
            end = true;

            player = new Sprite(d);
            player.setX(bucket.getX());
            player.setY(bucket.getY());
			bucket.y = height * 13 /100;
			player.setBounds(bucket.getX(), bucket.y, bucket.width, bucket.height);
		}
		// A top crash pins no height: the box keeps sinking 250 px/s on each later frame.
		if (player.getY() > height - (height * 13 / 100)) {
			off = 1;
			end = true;

			player = new Sprite(d);
			player.setX(bucket.getX());
			player.setY(bucket.getY());
			bucket.y = bucket.y - 250 * Gdx.graphics.getDeltaTime();
			player.setBounds(bucket.getX(), bucket.y, bucket.width, bucket.height);
		}

		// Drops and pickups are updated only after lift-off, so none spawn or move on the pad.
		Kaply();
        gr();


        if (non == 0) // пока баннер на экране, его не пересоздаём
        switch(kol)
        {
            case 50:
                op = new Texture("tranport/samolet.png");
                opan = new Sprite(op);
                opan.setBounds(width / 2, top.getY(), 100, 50);
                non = 1;
                break;

            case 100:
                op = new Texture("tranport/t3.png");
                opan = new Sprite(op);
                opan.setBounds(width / 2, top.getY(), 100, 50);
                non = 1;
                break;
            case 200:
                op = new Texture("tranport/t4.png");
                opan = new Sprite(op);
                opan.setBounds(width / 2, top.getY(), 100, 50);
                non = 1;
                break;
            case 250:
                op = new Texture("tranport/t5.png");
                opan = new Sprite(op);
                opan.setBounds(width / 2, top.getY(), 100, 50);
                non = 1;
                break;
        }
	}
    }

    public void resize(int width, int height) {
	}

	/**
	 * Progress is saved whenever the app is paused.
	 */
	public void pause() {
		zp();
	}

	public void resume() {
	}

	public void hide() {
		zp();
		// забег больше не показывается: ресурсы освобождаем после текущего кадра, он их ещё рисует
		Gdx.app.postRunnable(() -> {
			font1.dispose(); boi.dispose(); pl.dispose(); pp.dispose(); op.dispose(); f.dispose(); g.dispose(); s.dispose();
			d.dispose(); p.dispose(); dropImage.dispose(); t.dispose(); t1.dispose(); b.dispose(); b1.dispose();
		});
	}

	/**
	 * Saves again; textures and sounds are released in hide.
	 */
	public void dispose() {
		zp();
	}
    public void Kaply()
    {
        // A new drop appears once more than 2.3 s have passed since the last one.
        if(TimeUtils.millis() - LastDropTime > 2300)
            spawRaindroup();
        Iterator<Rectangle> iter = raindroups.iterator();
        while(iter.hasNext())
        {
            Rectangle raindrop = iter.next();
            // After a crash drops stop moving but are still drawn, so they can only score while
            // the run is live.
            if(!end){
            raindrop.x -= speedDropX * Gdx.graphics.getDeltaTime();
            drop.setSize(raindrop.getWidth() + 10, raindrop.getHeight() + 5);}
            if(raindrop.x < -260) {
                iter.remove();
                bal2++;
            }
            // Hitting a drop ends the run, swaps in the explosion sprite and plays the hit sound.
            if(!end && raindrop.overlaps(bucket)) {

	            end = true;
                player = new Sprite(d);
                player.setX(bucket.getX());
                player.setY(bucket.getY());

                    boi.play();

	            }
        }
    }
    public void gr()
    {
        // A new pickup appears after more than 5 s; pickups move at 150 px/s.
        if(TimeUtils.millis() - tt > 5000)
            grav();
        Iterator<Rectangle> iter = zzRects.iterator();
        while(iter.hasNext())
        {
            Rectangle rec = iter.next();
            if(!end)
                rec.x -= 150 * Gdx.graphics.getDeltaTime();
            if(rec.x < -260)
                iter.remove();
            // This check does not look at end, so a pickup touching the ship is still collected
            // after a crash.
            if(rec.overlaps(bucket)) {
               iter.remove();
                pl.play();
                kol++;

            }
        }
    }
    public void zapusk(){

        // playerStartX is 22.5 percent of the width and the right side is 50 - 5.5 = 44.5 percent
        // with the ship at box width, e.g. 225 < 445 on a 1000 px screen, so a touch always raises
        // playerY.
        if(playerStartX < width / 2 - player.getWidth() / 2)
        {
            player.setBounds(bucket.getX(), playerY = (int) (playerY + (speedPlaerTop * Gdx.graphics.getDeltaTime())), bucket.width, bucket.height);
        }
        // Lift-off completes at half the screen height, e.g. 500 px on a 1000 px screen.
        if (player.getY() >= height/2) {
            start = true;
        }
    }
    /**
     * Called from pause, hide and dispose. The best score is written when beaten or equalled, so
     * bals.txt always holds a number after a run; kol is always written, and po grows by one on
     * every call, so a single session can add more than one.
     */
    public void zp() {
	    ochki = Gdx.files.local("bals.txt");
	    if(bal2 >= bal){
	        ochki.writeString(bal2 + "", false);
        }
        openFile = Gdx.files.local("open.txt");
        openFile.writeString(kol+"", false);
        po++;
        pop.writeString(po+"", false);
    }
    /**
     * Returns its argument unchanged.
     */
    public int open(Integer op){
        return op;
    }


}
