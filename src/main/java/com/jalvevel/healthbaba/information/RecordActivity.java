/*
 * Recording screen driven by RecordPresenter. Its buttons call start, pause, reset and stop, and
 * the presenter answers through the show methods. Each show method sets a status line and enables
 * buttons through showPage. Finishing returns the file path with RESULT_OK, and onDestroy resets
 * whatever recording is left.
 */
package com.jalvevel.healthbaba.information;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvevel.healthbaba.R;
import com.jalvevel.healthbaba.utils.TimeUtils;

/**
 * 类介绍：录音页面. Shows the link or content (EXTRA_TEXT) to be read, records it, and hands the
 * file's path back under EXTRA_AUDIO.
 */
public class RecordActivity extends Activity implements RecordContract.View, View.OnClickListener {
    public static final String EXTRA_TEXT = "text";
    public static final String EXTRA_AUDIO = "audioPath";
    /**
     * Longest recording: 10 × 60 × 1000 = 600000 ms, ten minutes, small enough for the int
     * conversion in the status line.
     */
    static final long MAX = 10 * 60 * 1000L;

    private RecordContract.Presenter presenter;
    private TextView statusView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record);
        ((TextView) findViewById(R.id.record_text)).setText(getIntent().getStringExtra(EXTRA_TEXT));
        statusView = findViewById(R.id.record_status);
        for (int id : new int[]{R.id.record_start, R.id.record_pause, R.id.record_reset, R.id.record_done}) {
            findViewById(id).setOnClickListener(this);
        }
        if (Build.VERSION.SDK_INT >= 23) {
            // Runtime permissions exist from API 23 on, so older systems skip the request.
            requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 0);
        }
        // RecordPresenter's constructor calls setPresenter, so the field is set before
        // showResetPage and before any click.
        new RecordPresenter(this);
        showResetPage();
    }

    @Override
    protected void onDestroy() {
        // drops a recording that was not finished
        presenter.resetRecord();
        super.onDestroy();
    }

    @Override
    public void setPresenter(RecordContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.record_start:
                presenter.startRecord(MAX);
                break;
            case R.id.record_pause:
                presenter.pauseRecord();
                break;
            case R.id.record_reset:
                presenter.resetRecord();
                break;
            // Only record_done is left, and stop() hands back the file if one exists.
            default:
                presenter.stop();
        }
    }

    @Override
    public void showRecordSuccessPage(String fileName) {
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_AUDIO, fileName));
        finish();
    }

    @Override
    public void showStartPage(Long max) {
        // A fresh start is the continue page with zero elapsed.
        showContinuePage(0L, max);
    }

    @Override
    public void showPausePage() {
        showPage(getString(R.string.record_paused), true, true);
    }

    @Override
    public void showContinuePage(Long elapsed, Long max) {
        // While recording, reset and done are disabled, so a recording is paused or runs to the
        // maximum before it can be finished.
        showPage(getString(R.string.record_recording, TimeUtils.formatTime(elapsed.intValue()), TimeUtils.formatTime(max.intValue())), true, false);
    }

    @Override
    public void showResetPage() {
        showPage(getString(R.string.record_ready), true, false);
    }

    @Override
    public void showResetOrSuccessPage(String fileName) {
        // At the maximum, start and pause are disabled and only reset or done remain; done asks
        // the presenter, which hands back the path again.
        showPage(getString(R.string.record_max), false, true);
    }

    @Override
    public void showPauseAgainPage() {
        showPausePage();
    }

    @Override
    public void showRecordingHint() {
        Toast.makeText(this, R.string.record_recording_hint, Toast.LENGTH_SHORT).show();
    }

    /**
     * The status, whether recording can start or go on, and whether the recording can be reset or
     * finished.
     */
    private void showPage(String status, boolean canRecord, boolean canFinish) {
        statusView.setText(status);
        findViewById(R.id.record_start).setEnabled(canRecord);
        findViewById(R.id.record_pause).setEnabled(canRecord);
        findViewById(R.id.record_reset).setEnabled(canFinish);
        findViewById(R.id.record_done).setEnabled(canFinish);
    }
}
