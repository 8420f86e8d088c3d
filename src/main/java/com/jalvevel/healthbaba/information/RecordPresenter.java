/*
 * Drives one MediaRecorder for RecordActivity. startRecord either creates a new AAC file and
 * recorder or resumes a paused one. Each time, it schedules maxReached on the main looper for the
 * time still left. pauseRecord cancels that timer and adds the stretch just recorded to recorded.
 * stopRecorder ends the recorder and the timer but keeps file, so resetRecord can delete it and
 * stop() can hand it back.
 */
package com.jalvevel.healthbaba.information;

import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.jalvevel.healthbaba.utils.FileUtils;
import com.jalvevel.healthbaba.utils.TimeUtils;

import java.io.File;

/**
 * 类介绍：录音. Records the microphone into one AAC file with MediaRecorder; a pause and a
 * continue keep the same file. Reaching max stops it and offers reset or success; stop() finishes
 * it and gives the file.
 */
public class RecordPresenter implements RecordContract.Presenter {
    private final RecordContract.View view;
    private final String audioDirectory;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Non-null from a successful start until stopRecorder; with paused it separates idle,
     * recording and paused.
     */
    private MediaRecorder recorder;
    private File file;
    private boolean paused;
    /**
     * Counts pauses since the last fresh start, so the first pause and later ones get different
     * pages.
     */
    private int pauses;
    /**
     * Milliseconds recorded before the last start or continue, and when that was.
     */
    private long recorded;
    private long resumedAt;
    private final Runnable maxReached = new Runnable() {
        @Override
        public void run() {
            stopRecorder();
            view.showResetOrSuccessPage(file.getAbsolutePath());
        }
    };

    public RecordPresenter(RecordContract.View view) {
        audioDirectory = FileUtils.ROOT_PATH + "Jalvevel/cache/audio/";
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {
    }

    /**
     * Finishes the recording, if there is one, and gives its file.
     */
    @Override
    public void stop() {
        if (file != null) {
            stopRecorder();
            view.showRecordSuccessPage(file.getAbsolutePath());
            // Clearing file keeps the resetRecord call from RecordActivity.onDestroy from deleting
            // the file just handed back.
            file = null;
        }
    }

    @Override
    public void startRecord(Long max) {
        if (recorder != null && !paused) {
            view.showRecordingHint();
            return;
        }
        // A fresh start also covers the state after maxReached, where the recorder is gone but the
        // old file remains; that file is deleted first.
        if (recorder == null) {
            FileUtils.deleteFile(file);
            new File(audioDirectory).mkdirs();
            file = new File(audioDirectory, TimeUtils.getTimeStamp() + ".aac");
            recorded = 0;
            pauses = 0;
            try {
                recorder = new MediaRecorder();
                recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                recorder.setOutputFile(file.getAbsolutePath());
                recorder.prepare();
                recorder.start();
            } catch (Exception e) {
                e.printStackTrace();
                // On any setup failure the recorder and file are dropped and the reset page is
                // shown.
                resetRecord();
                return;
            }
            view.showStartPage(max);
        } else {
            // MediaRecorder.pause and resume exist from API 24 on.
            recorder.resume();
            paused = false;
            view.showContinuePage(recorded, max);
        }
        resumedAt = SystemClock.uptimeMillis();
        // Waits only for the time left: start at uptime 1000 and pause at 61000 give recorded
        // 60000, so a continue waits 600000 − 60000 = 540000 ms.
        handler.postDelayed(maxReached, max - recorded);
    }

    @Override
    public void pauseRecord() {
        if (recorder == null || paused) {
            return;
        }
        recorder.pause();
        paused = true;
        // Removed so the limit cannot fire while paused.
        handler.removeCallbacks(maxReached);
        recorded += SystemClock.uptimeMillis() - resumedAt;
        // Post-increment: the first pause sees 0 and gets showPausePage, later ones
        // showPauseAgainPage.
        if (pauses++ == 0) {
            view.showPausePage();
        } else {
            view.showPauseAgainPage();
        }
    }

    @Override
    public void resetRecord() {
        stopRecorder();
        FileUtils.deleteFile(file);
        file = null;
        view.showResetPage();
    }

    private void stopRecorder() {
        handler.removeCallbacks(maxReached);
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                // stop() fails when nothing was recorded yet; the recorder is released all the same
                e.printStackTrace();
            }
            recorder.release();
            recorder = null;
        }
        // paused only matters while a recorder exists; clearing it leaves a clean idle state.
        paused = false;
    }
}
