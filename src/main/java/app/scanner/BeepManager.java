/*
 * Plays the scan beep for a capture activity. updatePlayer creates the player lazily, only when
 * beepEnabled is true and no player exists. It loads the raw beep resource on the music stream at
 * low volume. After playback the player rewinds so the same instance can play again. On error it
 * either finishes the activity or releases and rebuilds the player. close releases it. The
 * synchronized methods guard the shared mediaPlayer field.
 */
package app.scanner;

import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;

import com.evdanix.app.zalnebex.R;
import com.yzq.zxinglibrary.android.CaptureActivity;

import java.io.Closeable;
import java.io.IOException;

/**
 * 管理扫码提示音
 */
public final class BeepManager implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, Closeable {
    public final CaptureActivity activity;
    public boolean beepEnabled;
    public MediaPlayer mediaPlayer;
    public boolean vibrate;

    public BeepManager(CaptureActivity activity) {
        this.activity = activity;
        this.mediaPlayer = null;
        // beepEnabled starts false, so this call leaves mediaPlayer null until the flag is set and
        // updatePlayer runs again.
        updatePlayer();
    }

    /**
     * 创建提示音播放器，并加载声音资源
     */
    public MediaPlayer createPlayer(CaptureActivity context) {
        // 创建多媒体播放器
        final MediaPlayer player = new MediaPlayer();
        // 设置媒体流
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // 设置播放完成监听
        player.setOnCompletionListener(this);
        // 设置错误监听
        player.setOnErrorListener(this);
        // On IOException the unfinished player is released and null is returned, so mediaPlayer
        // stays null and a later updatePlayer call tries again.
        try {
            // 读取提示音资源
            AssetFileDescriptor file = context.getResources().openRawResourceFd(R.raw.beep);
            try {
                // 设置播放器资源
                player.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
            } finally {
                // 关闭文件
                file.close();
            }
            // 设置左右声道音量
            player.setVolume(0.1F, 0.1F);
            // 初步加载
            player.prepare();
            return player;
        } catch (IOException ioe) {
            Log.w("a", ioe);
            player.release();
            return null;
        }
    }

    @Override
    public synchronized void close() {
        if (this.mediaPlayer != null) {
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }
    }

    /** 更新播放器 */
    public synchronized void updatePlayer() {
        if (this.beepEnabled && this.mediaPlayer == null) {
            // Volume keys in the activity then adjust the music stream the beep plays on.
            this.activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
            this.mediaPlayer = createPlayer(this.activity);
        }
    }

    /** 播放完成监听 */
    @Override
    public void onCompletion(MediaPlayer mp) {
        // 回到开头
        mp.seekTo(0);
    }

    @Override
    public synchronized boolean onError(MediaPlayer mp, int what, int extra) {
        // When the media server has died, the activity is finished instead of rebuilding the
        // player.
        if (what == MediaPlayer.MEDIA_ERROR_SERVER_DIED) {
            // 媒体服务器关闭
            CaptureActivity captureActivity = this.activity;
            captureActivity.finish();
            return true;
        }
        // 不清楚原因，关闭播放并尝试恢复
        mp.release();
        // The field must be null, or updatePlayer would skip creating a replacement. Returning
        // true marks the error as handled, so the completion listener is not called for it.
        this.mediaPlayer = null;
        // 重新创建播放器
        updatePlayer();
        // 已处理
        return true;
    }
}
