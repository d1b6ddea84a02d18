/*
 * Builds a dashboard scene of clock digits, a compass and two arc gauges, then keeps it updated
 * from outside values. loadTextures packs every image into one atlas and must run before
 * buildScene, which creates the positioned sprites from those regions and adds them to the scene.
 * After that, setHourFormat and refreshTime show the current time, updateGauges turns battery and
 * temperature into arrow angles and digits, and rotateCompass turns the compass; the last two skip
 * their work while the sprites are still null. splitDigits is the shared helper that breaks each
 * value into a tens index and a ones index.
 */
package com.vellato.lancia.thema.auto.hd.wallpaper;

import java.util.Calendar;

import org.andengine.c.c_2;
import org.andengine.c.d.a_2;

/**
 * Dashboard scene builder.
 * Displays clock, compass, temperature and battery gauges,
 * using sprites and AnimatedSprites.
 */
public class DashboardScene {

    // ---- Context reference ----
    private WallpaperService service;

    // ---- Texture atlases ----
    private org.andengine.opengl.c.a.a.c atlas;
    /**
     * Regions filled by loadTextures, all in the single atlas; the left and right arrows get
     * separate regions of the same image.
     */
    private org.andengine.opengl.c.c.d bottomTexture;
    private org.andengine.opengl.c.c.d clockTexture;
    private org.andengine.opengl.c.c.d compassTexture;
    private org.andengine.opengl.c.c.d glassTexture;
    private org.andengine.opengl.c.c.d leftArrowTexture;
    private org.andengine.opengl.c.c.d rightArrowTexture;
    private org.andengine.opengl.c.c.d temperatureTexture;
    private org.andengine.opengl.c.c.d batteryTexture;
    private org.andengine.opengl.c.c.f amPmTexture;

    // ---- Entities ----
    private org.andengine.c.d.e bottomSprite;
    private org.andengine.c.d.e clockFace;
    private org.andengine.c.d.e compass;
    private org.andengine.c.d.e glass;
    private org.andengine.c.d.e leftArrow;
    private org.andengine.c.d.e rightArrow;

    // Circular gauge atlases and digits
    private org.andengine.opengl.c.c.f circleDigitsTexture;
    private org.andengine.opengl.c.c.f hmDigitsTexture;
    private org.andengine.opengl.c.c.f secDigitsTexture;
    private org.andengine.c.d.e temperatureCircle;
    private org.andengine.c.d.e batteryCircle;
    private a_2 tempTensDigit;
    private a_2 tempOnesDigit;
    private a_2 batteryTensDigit;
    private a_2 batteryOnesDigit;

    // Clock AnimatedSprites
    private a_2 hourTensDigit;
    private a_2 hourOnesDigit;
    private a_2 minuteTensDigit;
    private a_2 minuteOnesDigit;
    private a_2 secondTensDigit;
    private a_2 secondOnesDigit;
    private a_2 amPmDigit;

    // ---- Stores user settings 12/24 H ----
    public String hourFormat;

    // ---- Scene ----
    private c_2 scene;

    /**
     * Only stores the service; nothing is loaded or built until loadTextures and then buildScene
     * are called.
     */
    public DashboardScene(WallpaperService wallpaperContext) {
        this.service = wallpaperContext;
    }

    // ---- Utility Functions ----

    /**
     * Splits a number into digits.
     * @param value split number
     * @param modulo division mod
     * @return an array containing the splitted digits
     */
    public static int[] splitDigits(int value, int modulo) {
        // Tens come from value / 10 and ones from (value % modulo) % 10; every caller passes a
        // value below modulo, so hour 23 with modulo 24 gives {2, 3} and second 7 with modulo 60
        // gives {0, 7}.
        int[] digits = new int[2];
        int remainder = value % modulo;
        digits[0] = value / 10;
        digits[1] = remainder % 10;
        return digits;
    }

    // ---- Clock Update ----
    /**
     * Updates the clock AnimatedSprites based on the current time
     */
    private void updateTime() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.HOUR runs 0 to 11, so noon and midnight both read 0 in 12-hour mode and are
        // shown as 12 by the next check.
        int hour = calendar.get("12".equalsIgnoreCase(hourFormat)
                ? Calendar.HOUR : Calendar.HOUR_OF_DAY);
        if (hour == 0 && "12".equalsIgnoreCase(hourFormat))
            hour = 12;
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);

        // Digits go straight to a(...) as indexes 0 to 9; these sprites are only assigned in
        // buildScene, so calling this earlier throws a NullPointerException.
        int[] digits = splitDigits(hour, 24);
        hourTensDigit.a(digits[0]);
        hourOnesDigit.a(digits[1]);

        digits = splitDigits(minute, 60);
        minuteTensDigit.a(digits[0]);
        minuteOnesDigit.a(digits[1]);

        digits = splitDigits(second, 60);
        secondTensDigit.a(digits[0]);
        secondOnesDigit.a(digits[1]);

        // Index 0 marks AM and 1 marks PM, while 2 is used whenever the 24-hour format is active.
        if ("12".equalsIgnoreCase(hourFormat)) {
            if (calendar.get(Calendar.AM_PM) == Calendar.AM) {
                amPmDigit.a(0);
            } else {
                amPmDigit.a(1);
            }
        } else {
            amPmDigit.a(2);
        }
    }

    // ---- Texture Loading ----
    /**
     * Loads all dashboard graphic assets into a texture atlas
     * and prepares static sprites and AnimatedSprites.
     */
    public void loadTextures() {
        // Every dashboard image goes into this one 1024x1024 atlas, built with service.G().
        atlas = new org.andengine.opengl.c.a.a.c(service.G(),
                1024, 1024, org.andengine.opengl.c.f.b);

        bottomTexture = org.andengine.opengl.c.a.a.b.a(atlas, service,
                "dashboard/bottom.png");
        leftArrowTexture = org.andengine.opengl.c.a.a.b.a(atlas, service,
                "dashboard/arrow.png");
        // arrow.png is loaded a second time so each arrow sprite has a region of its own.
        rightArrowTexture = org.andengine.opengl.c.a.a.b.a(atlas, service,
                "dashboard/arrow.png");
        temperatureTexture = org.andengine.opengl.c.a.a.b.a(atlas, service,
                "dashboard/temperature_circle.png");
        batteryTexture = org.andengine.opengl.c.a.a.b.a(atlas, service,
                "dashboard/battery_circle.png");
        // The counts 10 and 3 given for these sheets match the index ranges later passed to the
        // digit sprites (0 to 9) and to the AM/PM sprite (0 to 2).
        circleDigitsTexture = org.andengine.opengl.c.a.a.b.a(atlas, service,
                "dashboard/circle_digits.png", 10, 1);
        hmDigitsTexture = org.andengine.opengl.c.a.a.b.a(atlas, service,
                "dashboard/hm_digits.png", 10, 1);
        secDigitsTexture = org.andengine.opengl.c.a.a.b.a(atlas, service,
                "dashboard/sec_digits.png", 10, 1);
        amPmTexture = org.andengine.opengl.c.a.a.b.a(atlas, service,
                "dashboard/am_pm.png", 3, 1);
        compassTexture = org.andengine.opengl.c.a.a.b.a(atlas, service,
                "dashboard/compass.png");
        clockTexture = org.andengine.opengl.c.a.a.b.a(atlas, service,
                "dashboard/clock.png");
        glassTexture = org.andengine.opengl.c.a.a.b.a(atlas, service,
                "dashboard/glass.png");

        // A failure in a(...) is only printed; f() still runs and the region fields stay assigned.
        try {
            atlas.a(new org.andengine.opengl.c.a.b.a.a(0, 1, 1));
        } catch (org.andengine.opengl.c.a.b.a.f exception) {
            exception.printStackTrace();
        }
        atlas.f();
    }

    // ---- Compass Rotation ----
    /**
     * Rotates the compass sprite.
     * @param angle rotation angle in degrees
     */
    public void rotateCompass(float angle) {
        // The null check lets heading updates arrive before buildScene has created the compass;
        // they are dropped until then.
        if (compass != null)
            compass.c(angle);
    }

    // ---- Scene Construction ----
    /**
     * Builds the full dashboard scene.
     */
    public void buildScene(float screenWidth, float screenHeight) {
        // Requires loadTextures to have run, because every sprite below is built from the texture
        // fields it fills.
        scene = new org.andengine.c.a_2(screenWidth, screenHeight);

        bottomSprite = new org.andengine.c.d.e(0, 0,
                bottomTexture, service.F());
        scene.b(bottomSprite);

        // Circular gauges
        leftArrow = new org.andengine.c.d.e(45f, 105f,
                leftArrowTexture, service.F());
        scene.b(leftArrow);
        temperatureCircle = new org.andengine.c.d.e(79f, 137f,
                temperatureTexture, service.F());
        scene.b(temperatureCircle);
        // The temperature digits sit 9 px apart (122 and 131), level with the battery digits (358
        // and 367).
        tempTensDigit = new a_2(122f, 209f,
                circleDigitsTexture, service.F());
        tempOnesDigit = new a_2(131f, 209f,
                circleDigitsTexture, service.F());
        scene.b(tempTensDigit);
        scene.b(tempOnesDigit);

        rightArrow = new org.andengine.c.d.e(337f, 105f,
                rightArrowTexture, service.F());
        scene.b(rightArrow);
        batteryCircle = new org.andengine.c.d.e(367f, 137f,
                batteryTexture, service.F());
        scene.b(batteryCircle);
        batteryTensDigit = new a_2(358f, 209f,
                circleDigitsTexture, service.F());
        batteryOnesDigit = new a_2(367f, 209f,
                circleDigitsTexture, service.F());
        scene.b(batteryTensDigit);
        scene.b(batteryOnesDigit);

        // Clock and compass
        clockFace = new org.andengine.c.d.e(128f, 0,
                clockTexture, service.F());
        scene.b(clockFace);
        // The compass shares the clock face's position (128, 0) and is added after it.
        compass = new org.andengine.c.d.e(128f, 0,
                compassTexture, service.F());
        scene.b(compass);

        // Clock AnimatedSprites
        hourTensDigit = new a_2(187f, 102f,
                hmDigitsTexture, service.F());
        hourOnesDigit = new a_2(218f, 102f,
                hmDigitsTexture, service.F());
        minuteTensDigit = new a_2(263f, 102f,
                hmDigitsTexture, service.F());
        minuteOnesDigit = new a_2(294f, 102f,
                hmDigitsTexture, service.F());
        secondTensDigit = new a_2(243f, 137f,
                secDigitsTexture, service.F());
        secondOnesDigit = new a_2(255f, 137f,
                secDigitsTexture, service.F());
        amPmDigit = new a_2(240f, 83f,
                amPmTexture, service.F());

        scene.b(hourTensDigit);
        scene.b(hourOnesDigit);
        scene.b(minuteTensDigit);
        scene.b(minuteOnesDigit);
        scene.b(secondTensDigit);
        scene.b(secondOnesDigit);
        scene.b(amPmDigit);

        // The glass is the last entity added, after all gauges and clock digits.
        glass = new org.andengine.c.d.e(0, 0, glassTexture,
                service.F());
        scene.b(glass);
    }

    // ---- Gauge Update ----
    /**
     * Updates the temperature and battery gauges based on
     * the current sensor values.
     * @param batteryLevel battery level in percentage (0-99)
     * @param temperature temperature in Celsius (0-99)
     */
    public void updateGauges(int batteryLevel, float temperature) {
        // Clamp temperature
        float temp = temperature;
        // Clamping keeps both values in 0 to 99 so splitDigits yields two single digits; for
        // example 105 becomes 99 and -4 becomes 0.
        if (temp < 0) {
            temp = 0;
        }
        if (temp > 99) {
            temp = 99;
        }

        // Clamp battery level
        int battery = batteryLevel;
        if (battery < 0) {
            battery = 0;
        }
        if (battery > 99) {
            battery = 99;
        }

        // Compute arrow angles
        final float TEMP_OFFSET = 27f;
        // Float arithmetic: temperature 25 gives 136 * 25 / 100 + 207 = 241, and the clamped range
        // 0 to 99 maps to 207 to 341.64.
        float leftAngle = 136 * temp / 100
                + 180f + TEMP_OFFSET;
        if (leftArrow != null) {
            leftArrow.c(leftAngle);
        }

        final float BATTERY_OFFSET = 27f;
        // 136 * (100 - battery) / 100 is integer division done before the float offset is added,
        // so battery 50 gives 68 + 27 = 95, 99 gives 1 + 27 = 28 and 0 gives 163; this arrow
        // swings the opposite way to the temperature one.
        float rightAngle = BATTERY_OFFSET
                + 136 * (100-battery) / 100;
        if (rightArrow != null) {
            rightArrow.c(rightAngle);
        }

        // Temperature digits
        int[] tempDigits = splitDigits((int) temp, 100);
        // The (int) cast truncates, so 23.7 shows as 2 and 3; the null checks let readings arrive
        // before buildScene has made the digit sprites.
        if (tempTensDigit != null && tempOnesDigit != null) {
            tempTensDigit.a(tempDigits[0]);
            tempOnesDigit.a(tempDigits[1]);
        }

        // Battery digits
        int[] batteryDigits = splitDigits(battery, 100);
        if (batteryTensDigit != null && batteryOnesDigit != null) {
            batteryTensDigit.a(batteryDigits[0]);
            batteryOnesDigit.a(batteryDigits[1]);
        }
    }

    /** Sets the hour format (12 or 24 hours) */
    public void setHourFormat(String format) {
        // Redraws the clock at once, so buildScene must already have run.
        hourFormat = format;
        this.updateTime();
    }

    /** Returns the built scene */
    public c_2 getScene() {
        // Null until buildScene runs.
        return scene;
    }

    /** Refreshes the clock time manually */
    public void refreshTime() {
        // Reads the current time afresh on each call; nothing in this class schedules it.
        this.updateTime();
    }
}
