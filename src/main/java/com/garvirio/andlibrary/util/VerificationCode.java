package com.garvirio.andlibrary.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * Picture captcha: each createBitmap draws a new random code, which getCode then returns.
 */
public class VerificationCode {
    // 0/O, 1/I/l and similar look-alikes are left out, since a reader cannot tell them apart.
    private static final char[] CHARS = "23456789abcdefghjkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ".toCharArray();
    private static final int CODE_LENGTH = 4;
    private static final int WIDTH = 200;
    private static final int HEIGHT = 70;
    private static final int LINE_COUNT = 4;

    private static VerificationCode instance;
    private final Random random = new Random();
    private String code;

    private VerificationCode() {
    }

    public static VerificationCode getInstance() {
        if (instance == null) {
            instance = new VerificationCode();
        }
        return instance;
    }

    public Bitmap createBitmap() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < CODE_LENGTH; i++) {
            sb.append(CHARS[random.nextInt(CHARS.length)]);
        }
        code = sb.toString();

        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(238, 238, 238));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(HEIGHT * 0.6f);
        paint.setFakeBoldText(true);
        int step = WIDTH / CODE_LENGTH;
        for (int i = 0; i < CODE_LENGTH; i++) {
            // Each character gets its own colour, a small shift and a tilt of up to 20 degrees.
            paint.setColor(randomColor());
            float x = step * i + step / 5f + random.nextInt(step / 4);
            float y = HEIGHT * 0.65f + random.nextInt(HEIGHT / 5);
            canvas.save();
            canvas.rotate(random.nextInt(41) - 20, x, y);
            canvas.drawText(String.valueOf(code.charAt(i)), x, y, paint);
            canvas.restore();
        }
        paint.setStrokeWidth(2);
        for (int i = 0; i < LINE_COUNT; i++) {
            paint.setColor(randomColor());
            canvas.drawLine(random.nextInt(WIDTH), random.nextInt(HEIGHT),
                    random.nextInt(WIDTH), random.nextInt(HEIGHT), paint);
        }
        return bitmap;
    }

    /**
     * The code drawn by the last createBitmap, null before the first one.
     */
    public String getCode() {
        return code;
    }

    private int randomColor() {
        // Dark tones only, so the drawing stays readable on the light background.
        return Color.rgb(random.nextInt(150), random.nextInt(150), random.nextInt(150));
    }
}
