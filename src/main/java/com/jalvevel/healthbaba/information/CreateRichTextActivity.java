/*
 * Create screen for a rich-text material, whose HTML content starts out null and is edited on
 * EditContentActivity. Clicks go to the presenter, passing the content as the text to read when
 * recording and as the body when publishing. An edit result updates content and its rendered view,
 * and every result is then passed on to CreateMaterialActivity.
 */
package com.jalvevel.healthbaba.information;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.jalvevel.healthbaba.R;
import com.jalvevel.healthbaba.information.data.MedicineInfoRepository;

/**
 * 类介绍：创建图文素材页面. The HTML content is edited on EditContentActivity and shown here.
 */
public class CreateRichTextActivity extends CreateMaterialActivity implements CreateRichTextContract.View {
    private CreateRichTextContract.Presenter presenter;
    private TextView contentView;
    private String content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.create_rich_text);
        contentView = findViewById(R.id.create_content);
        // create_edit exists only in this screen's layout, so the base class does not register it.
        findViewById(R.id.create_edit).setOnClickListener(this);
        new CreateRichTextPresenter(this, new MedicineInfoRepository(), this);
        // setAudio needs the presenter through getAudioVisibility, so it follows the presenter's
        // construction.
        setAudio(null);
    }

    @Override
    protected void onDestroy() {
        presenter.stop();
        super.onDestroy();
    }

    @Override
    public void setPresenter(CreateRichTextContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showEditContentPage(String content) {
        // The current content, null before the first edit, goes to the editor under the key it
        // also comes back with.
        startActivityForResult(new Intent(this, EditContentActivity.class).putExtra(EditContentActivity.EXTRA_CONTENT, content), REQUEST_CONTENT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CONTENT && resultCode == RESULT_OK && data != null) {
            content = data.getStringExtra(EditContentActivity.EXTRA_CONTENT);
            // Html.fromHtml renders the markup for display; the raw HTML stays in content for
            // recording and publishing.
            contentView.setText(Html.fromHtml(content));
        }
        // Passed on for every result; the base class has no branch for REQUEST_CONTENT, so the
        // edit is handled only here.
        super.onActivityResult(requestCode, resultCode, data);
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
            case R.id.create_edit:
                presenter.onEditClick(content);
                break;
            case R.id.create_record:
                presenter.onRecordClick(content, audioPath);
                break;
            case R.id.create_play:
                presenter.togglePlay(audioPath);
                break;
            case R.id.create_delete:
                presenter.onDeleteClick(audioPath);
                break;
            // Reached only by create_publish, the one registered id without its own case.
            default:
                presenter.publish(cover, labels, titleView.getText().toString(), content, audioPath);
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
        return present ? presenter.getNonEmptyVisibility(audioPath) : presenter.getEmptyVisibility(audioPath);
    }
}
