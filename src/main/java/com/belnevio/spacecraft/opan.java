/*
 * Builds the samolet sprite only when the given count is at least 50. It is centred horizontally
 * at 10% height with a fixed 100x50 size, and the count is returned unchanged.
 */
package com.belnevio.spacecraft;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;

public class opan{
    // Переменные
    MyGdxGame game;
    Sprite sam;
    Texture samolet;

    // Конструктор
    public opan(MyGdxGame game){
        // инициализируем
        this.game = game;
    }

    // основной метод
    public int opan(Integer op){

        if(op>=50){
        samolet = new Texture("tranport/samolet.png");
        sam = new Sprite(samolet);
        sam.setBounds(game.width/2 - samolet.getWidth()/2, game.height*10/100,100,50);


        }
        return op;
    }

}
