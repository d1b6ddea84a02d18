package com.vellato.lancia.thema.auto.hd.wallpaper;

import com.vellato.parallax.ParallaxWallpaperService;

import org.andengine.c.c_2;
import org.andengine.opengl.c.a.a.a_2;

/**
 * Player sprite builder.
 * Creates the scene with a single sprite.
 */
public class PlayerSprite {
    // ---- Context reference ----
    private final ParallaxWallpaperService host;

    // ---- Scene and assets ----
    private c_2 scene;
    private org.andengine.opengl.c.c.d playerTexture;
    private a_2 playerAtlas;

    // ---- Entities ----
    private org.andengine.c.d.e playerSprite;


    public PlayerSprite(ParallaxWallpaperService host) {
        this.host = host;
    }

    /**
     * Loads the texture atlas for the player sprite.
     */
    public void loadTexture() {
        playerAtlas = new a_2(host.G(),
                1024, 512, org.andengine.opengl.c.f.b);
        playerTexture = org.andengine.opengl.c.a.a.b.a(playerAtlas, host,
                "player.png", 0, 0);
        playerAtlas.f();
    }

    /**
     * Builds the scene.
     */
    public void createScene(float screenWidth, float screenHeight) {
        scene = new org.andengine.c.a_2();
        scene.a_(screenWidth,
                screenHeight);

        playerSprite = new org.andengine.c.d.e(0f, 0f,
                playerTexture, host.F());

        scene.b(playerSprite);
    }

    public c_2 getScene() {
        return scene;
    }
}
