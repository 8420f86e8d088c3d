/*
 * Base of the two material create screens. A subclass calls onCreate with its text layout, which
 * is inflated into create_text_box. The six shared buttons then report to the subclass's onClick,
 * and the seek bar reports to seekTo. Each abstract hook is answered by the subclass's presenter,
 * which calls back the public show and update methods. The screens it opens return through
 * onActivityResult, which stores the cover, labels or audio path in package-visible fields the
 * subclasses publish from.
 */
package com.jalvevel.healthbaba.information;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.jalvevel.healthbaba.R;
import com.jalvevel.healthbaba.information.data.bean.MedicineInfoLabelBean;
import com.jalvevel.healthbaba.utils.BitmapUtils;
import com.jalvevel.healthbaba.utils.GsonUtils;

import java.util.List;

/**
 * 类介绍：创建素材页面. What the link and rich-text create screens share: cover, labels, title,
 * the recording with its player, and publishing. Each screen adds its text part under
 * create_text_box and hands clicks to its presenter.
 */
public abstract class CreateMaterialActivity extends Activity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Request codes for the screens started from here; REQUEST_CONTENT is handled by
     * CreateRichTextActivity and must stay distinct from the other three.
     */
    static final int REQUEST_COVER = 1;
    static final int REQUEST_LABELS = 2;
    static final int REQUEST_RECORD = 3;
    static final int REQUEST_CONTENT = 4;

    /**
     * Package-visible so subclasses can pass them to publish; each stays null until its screen
     * returns a result.
     */
    String cover;
    List<MedicineInfoLabelBean> labels;
    String audioPath;
    TextView titleView;
    private SeekBar seekBar;
    private TextView timeView;

    /**
     * Not the framework onCreate: the subclass's onCreate calls it first, so the views exist
     * before the presenter is built.
     */
    protected void onCreate(Bundle savedInstanceState, int textLayout) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_material);
        getLayoutInflater().inflate(textLayout, (ViewGroup) findViewById(R.id.create_text_box));
        titleView = findViewById(R.id.create_title);
        seekBar = findViewById(R.id.create_seek);
        timeView = findViewById(R.id.create_time);
        for (int id : new int[]{R.id.create_cover, R.id.create_labels, R.id.create_record, R.id.create_play, R.id.create_delete, R.id.create_publish}) {
            findViewById(id).setOnClickListener(this);
        }
        seekBar.setOnSeekBarChangeListener(this);
    }

    abstract void seekTo(int progress);

    abstract void deleteAudio(String audioPath);

    abstract void preparePlayer(String audioPath);

    abstract String formatDuration(int duration);

    abstract int getAudioVisibility(String audioPath, boolean present);

    public void showSetBgPage() {
        startActivityForResult(new Intent(this, CoverActivity.class), REQUEST_COVER);
    }

    /**
     * On confirm the old audio goes to deleteAudio before the record screen opens with the text;
     * cancel keeps the old recording.
     */
    public void showRecordHint(final String audioPath, final String text) {
        new AlertDialog.Builder(this).setMessage(R.string.create_record_again_hint)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteAudio(audioPath);
                        showRecordPage(text);
                    }
                }).show();
    }

    public void showRecordPage(String text) {
        startActivityForResult(new Intent(this, RecordActivity.class).putExtra(RecordActivity.EXTRA_TEXT, text), REQUEST_RECORD);
    }

    public void updatePlayStatus(final int position) {
        // Posted with runOnUiThread so a player callback from any thread can move the bar;
        // setProgress here fires onProgressChanged, which is empty, so it never seeks.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                seekBar.setProgress(position);
                // Shows "position/max", both passed through the presenter's formatDuration.
                timeView.setText(formatDuration(position) + "/" + formatDuration(seekBar.getMax()));
            }
        });
    }

    /**
     * Unlike updatePlayStatus this touches views directly, so it must run on the main thread; the
     * time line restarts from zero.
     */
    public void setAudioDuration(int duration) {
        seekBar.setMax(duration);
        timeView.setText(formatDuration(0) + "/" + formatDuration(duration));
    }

    public void updatePlayBtnBg(int resId) {
        ((ImageView) findViewById(R.id.create_play)).setImageResource(resId);
    }

    public void showDeletePage(final String audioPath) {
        new AlertDialog.Builder(this).setMessage(R.string.create_delete_hint)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteAudio(audioPath);
                    }
                }).show();
    }

    public void showDeleteAudioSuccessPage() {
        setAudio(null);
    }

    public void showAddLabelPage() {
        startActivityForResult(new Intent(this, SelectLabelActivity.class), REQUEST_LABELS);
    }

    public void showPublishSuccessPage() {
        Toast.makeText(this, R.string.create_publish_success, Toast.LENGTH_SHORT).show();
        finish();
    }

    public void showErrorMsg(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_COVER) {
            cover = data.getStringExtra(CoverActivity.EXTRA_COVER);
            ((ImageView) findViewById(R.id.create_cover_image)).setImageBitmap(cover.startsWith(CoverActivity.ASSET)
                    ? BitmapUtils.getBitmap(this, cover.substring(CoverActivity.ASSET.length())) : BitmapFactory.decodeFile(cover));
        } else if (requestCode == REQUEST_LABELS) {
            // The TypeToken keeps the element type, so Gson builds MedicineInfoLabelBean objects
            // from SelectLabelActivity's JSON; the labels are then shown joined by "、" using each
            // bean's toString.
            labels = GsonUtils.getGson().fromJson(data.getStringExtra(SelectLabelActivity.EXTRA_LABELS),
                    new TypeToken<List<MedicineInfoLabelBean>>() {}.getType());
            ((TextView) findViewById(R.id.create_labels)).setText(TextUtils.join("、", labels));
        } else if (requestCode == REQUEST_RECORD) {
            // setAudio also prepares the player for the new recording.
            setAudio(data.getStringExtra(RecordActivity.EXTRA_AUDIO));
        }
    }

    void setAudio(String path) {
        audioPath = path;
        // Both visibilities come from the presenter: the audio box for a present recording, the
        // no-audio hint for its absence.
        findViewById(R.id.create_audio_box).setVisibility(getAudioVisibility(path, true));
        findViewById(R.id.create_no_audio).setVisibility(getAudioVisibility(path, false));
        // The play button returns to its play icon whenever the audio changes.
        updatePlayBtnBg(R.drawable.yz_create_medicine_info_play_icon);
        // A null path only clears the audio; there is nothing to prepare.
        if (path != null) {
            preparePlayer(path);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Seeks once, when the drag ends, rather than on every progress step.
        seekTo(seekBar.getProgress());
    }
}
