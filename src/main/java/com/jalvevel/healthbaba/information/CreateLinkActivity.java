/*
 * Create screen for a link material. It adds the URL field to the shared create layout and hands
 * each click to its presenter, passing the URL as the text to read when recording and as the body
 * when publishing. Cover, labels, title and audio path come from the fields CreateMaterialActivity
 * keeps.
 */
package com.jalvevel.healthbaba.information;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalvevel.healthbaba.R;
import com.jalvevel.healthbaba.information.data.MedicineInfoRepository;

/**
 * 类介绍：创建外链素材页面.
 */
public class CreateLinkActivity extends CreateMaterialActivity implements CreateLinkContract.View {
    private CreateLinkContract.Presenter presenter;
    private TextView urlView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.create_link_text);
        urlView = findViewById(R.id.create_url);
        // The presenter field is only assigned through setPresenter; setAudio(null) comes after
        // this because getAudioVisibility asks the presenter.
        new CreateLinkPresenter(this, new MedicineInfoRepository(), this);
        setAudio(null);
    }

    @Override
    protected void onDestroy() {
        presenter.stop();
        super.onDestroy();
    }

    @Override
    public void setPresenter(CreateLinkContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.create_cover:
                presenter.onSetBackgroundClick();
                break;
            case R.id.create_labels:
                presenter.onSetLabelClick();
                break;
            case R.id.create_record:
                presenter.onRecordClick(urlView.getText().toString(), audioPath);
                break;
            case R.id.create_play:
                presenter.togglePlay(audioPath);
                break;
            case R.id.create_delete:
                presenter.onDeleteClick(audioPath);
                break;
            // The only other registered id is create_publish, so the default branch publishes.
            default:
                presenter.publish(cover, labels, titleView.getText().toString(), urlView.getText().toString(), audioPath);
        }
    }

    @Override
    void seekTo(int progress) {
        presenter.seekTo(progress);
    }

    @Override
    void deleteAudio(String audioPath) {
        presenter.deleteAudio(audioPath);
    }

    @Override
    void preparePlayer(String audioPath) {
        presenter.preparePlayer(audioPath);
    }

    @Override
    String formatDuration(int duration) {
        return presenter.formatDuration(duration);
    }

    @Override
    int getAudioVisibility(String audioPath, boolean present) {
        // The flag picks between the visibility of the audio box and that of the no-audio hint for
        // the same path.
        return present ? presenter.getNonEmptyVisibility(audioPath) : presenter.getEmptyVisibility(audioPath);
    }
}
