/*
 * Gives touch feedback: a 30 ms one-shot vibration, optionally followed by the system key-click
 * sound. Each step catches its own exceptions, so a missing service only prints a trace.
 */
package com.seldato.click.Util;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

/**
 * Touch feedback: a short vibration, with or without the click sound.
 */
public class ClickUtils {

    //震动并播放点击音
    public static void Click(Context context) {
        // onlyVibrate catches its own failures, so the sound still plays when vibrating fails.
        onlyVibrate(context);
        try {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK, 1.0f);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //只震动
    public static void onlyVibrate(Context context) {
        try {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            // VibrationEffect exists from API 26; older releases take the plain millisecond
            // duration.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(30, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibrator.vibrate(30);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
