/*
 * Creates sounds from asset files by loading each one into a single shared SoundPool that plays up
 * to 20 streams at once.
 */
package com.velviren.framework.impl;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.SoundPool;

import com.velviren.framework.Audio;
import com.velviren.framework.Sound;

import java.io.IOException;

/**
 * Short sounds from assets, played through one SoundPool.
 */
public class AndroidAudio implements Audio {
    final AssetManager assets;
    final SoundPool soundPool;

    public AndroidAudio(Activity activity) {
        this.assets = activity.getAssets();
        this.soundPool = new SoundPool.Builder().setMaxStreams(20).build();
    }

    @Override
    public Sound newSound(String fileName) {
        try (AssetFileDescriptor descriptor = assets.openFd(fileName)) {
            // SoundPool.load returns an id while decoding goes on, so a sound played right after
            // loading may be silent. The descriptor closes when the block ends.
            return new AndroidSound(soundPool, soundPool.load(descriptor, 1));
        } catch (IOException e) {
            throw new RuntimeException("Couldn't load sound '" + fileName + "'", e);
        }
    }
}
