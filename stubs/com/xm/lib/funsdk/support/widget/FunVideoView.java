// Stand-in for the XM camera SDK: the video view; play calls report "prepared" and the end of buffering, snapshots and recordings write small files.
package com.xm.lib.funsdk.support.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.xm.lib.funsdk.support.FunPath;
import com.xm.lib.funsdk.support.models.FunStreamType;
import com.xm.lib.sdk.struct.H264_DVR_FILE_DATA;
import com.xm.lib.sdk.struct.H264_DVR_TIME;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

public class FunVideoView extends View {
    /**
     * Swipe on the video: 1 up, 2 down, 3 left, 4 right, 0 when the finger is lifted.
     */
    public interface OnTouchMoveListener {
        void onTouchMove(int direction);
    }

    // a 1x1 grey PNG, the stand-in's picture of a frame
    private static final String FRAME_PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAAAAAA6fptVAAAACklEQVR4nGNoAAAAggCBd81ytgAAAABJRU5ErkJggg==";

    public boolean bRecord;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer.OnPreparedListener preparedListener;
    private MediaPlayer.OnErrorListener errorListener;
    private MediaPlayer.OnInfoListener infoListener;
    private MediaPlayer.OnBufferingUpdateListener bufferingListener;
    private OnTouchMoveListener touchMoveListener;
    private FunStreamType streamType = FunStreamType.STREAM_MAIN;
    private boolean playing;
    private boolean paused;
    private boolean sound = true;
    private String filePath;
    private int endTime;
    private Runnable preparing;
    private float downX;
    private float downY;
    private int moveDirection;

    public FunVideoView(Context context) {
        super(context);
    }

    public FunVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener l) {
        preparedListener = l;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener l) {
        errorListener = l;
    }

    public void setOnInfoListener(MediaPlayer.OnInfoListener l) {
        infoListener = l;
    }

    public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener l) {
        bufferingListener = l;
    }

    public void setOnTouchMoveListener(OnTouchMoveListener l) {
        touchMoveListener = l;
    }

    public FunStreamType getStreamType() {
        return streamType;
    }

    public void setStreamType(FunStreamType streamType) {
        this.streamType = streamType;
    }

    public void setMediaSound(boolean sound) {
        this.sound = sound;
    }

    /**
     * Live view of a camera, by serial number or address.
     */
    public void setRealDevice(String devSn, int channel) {
        // Nothing connects to a camera here and no picture is drawn; start() only posts the
        // prepared and buffering-end callbacks, whereas the real SDK view opens and shows the
        // camera's stream.
        start(0);
    }

    /**
     * Plays one record file; the position reported is in seconds since the epoch, getEndTime() is the file's end.
     */
    public void playRecordByFile(String devSn, H264_DVR_FILE_DATA file, int channel) {
        endTime = seconds(file.endTime);
        start(seconds(file.beginTime));
    }

    private void start(int position) {
        stopPlayback();
        playing = true;
        preparing = () -> {
            if (preparedListener != null) {
                preparedListener.onPrepared(null);
            }
            if (infoListener != null) {
                infoListener.onInfo(null, MediaPlayer.MEDIA_INFO_BUFFERING_END, 0);
            }
            if (position > 0 && bufferingListener != null) {
                bufferingListener.onBufferingUpdate(null, position);
            }
        };
        handler.post(preparing);
    }

    public int getEndTime() {
        return endTime;
    }

    public boolean isPlaying() {
        return playing && !paused;
    }

    public boolean isPaused() {
        return paused;
    }

    public void pause() {
        if (playing) {
            paused = true;
        }
    }

    public void resume() {
        paused = false;
    }

    public void stopPlayback() {
        if (preparing != null) {
            handler.removeCallbacks(preparing);
            preparing = null;
        }
        playing = false;
        paused = false;
    }

    /**
     * Saves the shown frame; null when nothing is playing.
     */
    public String captureImage(String path) {
        if (!playing) {
            return null;
        }
        File file = path != null ? new File(path) : new File(getContext().getCacheDir(), "capture_" + System.currentTimeMillis() + ".png");
        // The saved file is always the same 1x1 grey PNG, not the frame on screen that the real
        // SDK view captures.
        return write(file, Base64.decode(FRAME_PNG, Base64.DEFAULT)) ? file.getAbsolutePath() : null;
    }

    public void startRecordVideo(String path) {
        if (!playing) {
            return;
        }
        filePath = path != null ? path : FunPath.PATH_VIDEO + File.separator + "record_" + System.currentTimeMillis() + ".mp4";
        bRecord = true;
    }

    public void stopRecordVideo() {
        if (bRecord) {
            bRecord = false;
            // The file holds only a short text, not the recorded stream that the real view saves.
            write(new File(filePath), "stand-in video".getBytes());
        }
    }

    public String getFilePath() {
        return filePath;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (touchMoveListener != null) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getX();
                    downY = event.getY();
                    moveDirection = 0;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getX() - downX;
                    float dy = event.getY() - downY;
                    if (moveDirection == 0 && Math.max(Math.abs(dx), Math.abs(dy)) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                        moveDirection = Math.abs(dy) >= Math.abs(dx) ? (dy < 0 ? 1 : 2) : (dx < 0 ? 3 : 4);
                        touchMoveListener.onTouchMove(moveDirection);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (moveDirection != 0) {
                        moveDirection = 0;
                        touchMoveListener.onTouchMove(0);
                    }
                    break;
            }
        }
        return super.dispatchTouchEvent(event);
    }

    private static int seconds(H264_DVR_TIME t) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(t.st_0_dwYear, t.st_1_dwMonth - 1, t.st_2_dwDay, t.st_3_dwHour, t.st_4_dwMinute, t.st_5_dwSecond);
        return (int) (calendar.getTimeInMillis() / 1000);
    }

    private static boolean write(File file, byte[] data) {
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
