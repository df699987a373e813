package com.belnevio.spacecraft.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.belnevio.spacecraft.MyGdxGame;

public class DesktopLauncher {
    // запуск игры в окне
    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("SpaceCraft");
        // экран телефона в альбомной ориентации; скорости в игре считаются в кадрах
        config.setWindowedMode(960, 540);
        config.setForegroundFPS(60);
        new Lwjgl3Application(new MyGdxGame(), config);
    }
}
