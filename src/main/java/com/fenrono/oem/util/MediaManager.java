package com.fenrono.oem.util;

import android.media.AudioManager;
import android.media.MediaPlayer;

/**
 * 录音播放 (一次只播一个)
 */
public class MediaManager {

    private static final MediaManager INSTANCE = new MediaManager();

    private MediaPlayer mediaPlayer;

    public static MediaManager getInstance() {
        return INSTANCE;
    }

    /**
     * 播放录音地址, 播完回调 listener; 正在播放的先停掉
     */
    public void playSound(String url, MediaPlayer.OnCompletionListener listener) {
        release();
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(listener);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            LogUtils.e(e);
            release();
        }
    }

    public void pause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
