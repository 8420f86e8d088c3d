/*
 * Backs the link-item creation screen. It checks the entered URL before recording, plays the
 * recording through one MediaPlayer while a Timer pushes the position to the view every 50 ms, and
 * publishes cover, labels, title, URL and audio. Publishing builds a CreateMedInfoReqDto on an IO
 * thread, then hands it to the repository on the main thread. player, timer and started are shared
 * by togglePlay, preparePlayer, onPrepared, seekTo and releasePlayer, and releasePlayer takes the
 * same lock as the polling task. stop() cancels tracked requests and frees the player and timer.
 */
package com.jalvevel.healthbaba.information;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import com.umeng.analytics.MobclickAgent;
import com.jalvevel.healthbaba.R;
import com.jalvevel.healthbaba.information.data.MedicineInfoDataSource;
import com.jalvevel.healthbaba.information.data.MedicineInfoRepository;
import com.jalvevel.healthbaba.information.data.bean.CreateMedInfoReqDto;
import com.jalvevel.healthbaba.information.data.bean.MedicineInfoLabelBean;
import com.jalvevel.healthbaba.utils.BitmapUtils;
import com.jalvevel.healthbaba.utils.FileUtils;
import com.jalvevel.healthbaba.utils.ImageUtils;
import com.jalvevel.healthbaba.utils.LogUtils;
import com.jalvevel.healthbaba.utils.TimeUtils;
import com.jalvevel.healthbaba.view.BackgroundTask;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 类介绍：创建外链素材
 */

public class CreateLinkPresenter implements MediaPlayer.OnPreparedListener, CreateLinkContract.Presenter{
    private final CreateLinkContract.View view;
    private final MedicineInfoRepository repository;
    private final Context context;
    /**
     * Tracks the upload subscriptions started in publish. stop() clears it, which unsubscribes
     * them but keeps the composite usable for later additions.
     */
    private CompositeSubscription subscriptions;
    /**
     * Created lazily by preparePlayer and set back to null by releasePlayer; togglePlay and seekTo
     * treat null as "nothing loaded".
     */
    private MediaPlayer player;
    /**
     * Created on the first onPrepared, then cancelled and nulled by releasePlayer, because a
     * cancelled Timer cannot schedule again.
     */
    private Timer timer;
    private String imageDirectory;
    /**
     * Only ever set to true in this class; once set, togglePlay chooses between pause and resume
     * by isPlaying().
     */
    private boolean started = false;//表示播放之前语音是否已经开始播放


    /**
     * Registers itself on the view and fixes the directory where publish writes decoded cover
     * images.
     */
    public CreateLinkPresenter(CreateLinkContract.View view, MedicineInfoRepository repository, Context context){
        imageDirectory = FileUtils.ROOT_PATH + "Jalvevel/cache/head/images/";
        this.view = view;
        this.repository = repository;
        this.context = context;
        view.setPresenter(this);
        subscriptions = new CompositeSubscription();
    }

    /**
     * Nothing is loaded up front; state is built on demand by the click and playback methods.
     */
    @Override
    public void start() {

    }

    /**
     * A second call does no more harm than the first, because releasePlayer checks both fields for
     * null.
     */
    @Override
    public void stop() {
        subscriptions.clear();
        releasePlayer();
    }

    @Override
    public String formatDuration(int time) {
        return TimeUtils.formatTime(time);
    }

    @Override
    public void onSetBackgroundClick() {
        MobclickAgent.onEvent(context, "createmebroadcast_link_cover");
        view.showSetBgPage();
    }

    @Override
    public void onRecordClick(String url, String audioPath) {
        MobclickAgent.onEvent(context, "createmebroadcast_link_recording");
        try {
            if(TextUtils.isEmpty(url)){
                view.showErrorMsg(context.getString(R.string.yz_create_medicine_info_lost_content_hint));
                return;
            }
            // Text without a recognised protocol throws MalformedURLException, which the catch
            // turns into the correct-URL hint.
            URL realUrl = new URL(url);
            LogUtils.d("tag","host = " + realUrl.getHost());
            // The host tests match by substring, so a host such as "news.163.com" passes the first
            // one.
            if (realUrl.getHost().contains(".163") || realUrl.getHost().contains("mp.weixin.qq.com") || realUrl.getHost().contains(".toutiao") || realUrl.getHost().contains("www.meipian.cn")){
                if (realUrl.getProtocol().contains("http") || realUrl.getProtocol().contains("https") ){
                    // With an existing recording the view asks before replacing it; the URL is
                    // passed along so recording can continue afterwards.
                    if(!TextUtils.isEmpty(audioPath)){
                        view.showRecordHint(audioPath,url);
                        return;
                    }
                    view.showRecordPage(url);
                }else {
                    view.showErrorMsg(context.getString(R.string.input_correct_url_hint));
                }
            }else {
                view.showErrorMsg(context.getString(R.string.input_correct_url_hint));
            }
        } catch (MalformedURLException e) {
            view.showErrorMsg(context.getString(R.string.input_correct_url_hint));
            e.printStackTrace();
        }
    }

    @Override
    public void onDeleteClick(String audioPath) {
        view.showDeletePage(audioPath);
    }

    /**
     * With a player there are three states: not yet started starts it, playing pauses it, and
     * paused resumes it; the button icon follows each one. Exceptions from an invalid player state
     * are only printed. Without a player, it prepares one from audioPath and starts it at once.
     */
    @Override
    public void togglePlay(String audioPath) {
        if (player != null){
            try {
                if (!started){
                    started = true;
                    player.start();
                    view.updatePlayBtnBg(R.drawable.yz_create_medicine_info_pause_icon);
                }else if (player.isPlaying()){
                    player.pause();
                    view.updatePlayBtnBg(R.drawable.yz_create_medicine_info_play_icon);
                }else {
                    player.start();
                    view.updatePlayBtnBg(R.drawable.yz_create_medicine_info_pause_icon);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else{
            // preparePlayer creates the player before it tries the data source, so player is
            // non-null here.
            preparePlayer(audioPath);

            started = true;
            player.start();
            view.updatePlayBtnBg(R.drawable.yz_create_medicine_info_pause_icon);
        }

    }

    /**
     * Reuses an existing player after reset(), which a used MediaPlayer needs before
     * setDataSource. prepare() blocks until the source is loaded. On IOException the player is
     * left without a prepared source and the audio-fail hint is shown.
     */
    @Override
    public void preparePlayer(String audioPath) {
        if (player == null){
            player = new MediaPlayer();
            // Routes preparation to onPrepared, which sends the duration and starts position
            // polling.
            player.setOnPreparedListener(this);
        }
        try {
            player.reset();
            player.setDataSource(audioPath);
            player.prepare();
        } catch (IOException e) {
            e.printStackTrace();
            view.showErrorMsg(context.getString(R.string.yz_create_medicine_info_audio_fail_hint));
        }
    }

    /**
     * The parameter shadows the field. The task keeps this prepared player and does nothing once
     * the field points elsewhere, for example after releasePlayer sets it to null. Polling starts
     * with no delay and repeats every 50 ms.
     */
    @Override
    public void onPrepared(final MediaPlayer player) {
        if (timer == null){
            timer = new Timer();
        }
        // Duration is in milliseconds, the same unit as the polled positions and the progress
        // passed to seekTo.
        view.setAudioDuration(player.getDuration());
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // releasePlayer holds the same lock, so a released player is never read.
                synchronized (CreateLinkPresenter.this) {
                    if (player == CreateLinkPresenter.this.player) {
                        // This runs on the Timer's thread, so the view's updatePlayStatus is
                        // called off the main thread.
                        view.updatePlayStatus(player.getCurrentPosition());
                    }
                }
            }
        },0,50);
    }

    /**
     * Seeks only while playing, so a paused or missing player ignores the request. The view gets
     * the target position at once instead of waiting up to 50 ms for the next poll.
     */
    @Override
    public void seekTo(int progress) {
        if (player != null && player.isPlaying()){
            player.seekTo(progress);
            view.updatePlayStatus(progress);
        }
    }

    @Override
    public void onSetLabelClick() {
        MobclickAgent.onEvent(context, "createmebroadcast_link_setlabel");
        view.showAddLabelPage();
    }

    /**
     * Checks cover, labels, title, URL and audio in that order and shows the hint for the first
     * one missing. It then builds the request off the main thread and uploads it from the main
     * thread; the local audio file is deleted only after a successful upload.
     */
    @Override
    public void publish(final String cover, final List<MedicineInfoLabelBean> labels, final String title, final String url, final String audio) {
        if (TextUtils.isEmpty(cover)){
            view.showErrorMsg(context.getString(R.string.yz_create_medicine_info_lost_cover_hint));
            return;
        }
        // A null list and an empty list both count as no labels.
        if (labels == null || (labels != null && labels.size() == 0)){
            view.showErrorMsg(context.getString(R.string.yz_create_medicine_info_lost_label_hint));
            return;
        }
        // A whitespace-only title counts as empty; title is dereferenced here, so it has to be
        // non-null.
        if (TextUtils.isEmpty(title.trim())){
            view.showErrorMsg(context.getString(R.string.yz_create_medicine_info_lost_title_hint));
            return;
        }
        if (TextUtils.isEmpty(url)){
            view.showErrorMsg(context.getString(R.string.yz_create_medicine_info_lost_content_hint));
            return;
        }
        if (TextUtils.isEmpty(audio)){
            view.showErrorMsg(context.getString(R.string.yz_create_medicine_info_lost_audio_hint));
            return;
        }

        // The body runs on an IO thread. It copies labels, title and URL into the DTO and turns
        // the cover into a compressed thumbnail.
        Observable.create(new Observable.OnSubscribe<CreateMedInfoReqDto>() {
            @Override
            public void call(Subscriber<? super CreateMedInfoReqDto> subscriber) {
                LogUtils.d("TAG", "call : ");
                CreateMedInfoReqDto dto = new CreateMedInfoReqDto();

                // Tag ids keep the order of the labels list; for example, three labels give a
                // three-element array.
                Long[] tagIds = new Long[labels.size()];
                for (int i = 0;i < labels.size();i ++){
                    tagIds[i] = labels.get(i).getTagId();
                }
                dto.setTagIds(tagIds);
                dto.setTitle(title.trim());
                dto.setUrl(url);

                // A cover starting with "file" is decoded and rewritten as a JPEG in
                // imageDirectory before compression; any other cover is compressed from its own
                // path.
                if (cover.startsWith("file")){
                    // An existing file with the same timestamp name is reused and overwritten by
                    // the stream below.
                    String filename = TimeUtils.getTimeStamp() + ".jpg";
                    File dirFile = new File(imageDirectory);
                    if(!dirFile.exists()){
                        dirFile.mkdirs();
                    }
                    File imageFile = new File(imageDirectory, filename);
                    try {
                        // A failure here is only printed; FileOutputStream below creates or
                        // truncates the file itself.
                        if(!imageFile.exists()){
                            imageFile.createNewFile();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    try {
                        // The first 22 characters of cover are dropped. A shorter string throws
                        // here, and the failure is caught below and ends the publish.
                        Bitmap bitmap = BitmapUtils.getBitmap(context,cover.substring
                                (22));
                        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(imageFile));
                        try {
                            // Quality 100 keeps the intermediate file at full JPEG quality before
                            // compressImage runs on it.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                            bos.flush();
                        } finally {
                            // close() in finally frees the file even when compress or flush
                            // throws; that exception still reaches the outer catch.
                            bos.close();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        subscriber.onError(e);
                        // Returning after onError keeps onNext and onCompleted from being sent for
                        // a failed build.
                        return;
                    }

                    String imagePath = imageFile.getAbsolutePath();

                    dto.setThumb(ImageUtils.compressImage(imagePath));
                }else {
                    dto.setThumb(ImageUtils.compressImage(cover));
                }

                dto.setAudio(new File(audio));
                subscriber.onNext(dto);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CreateMedInfoReqDto>() {
            @Override
            public void onNext(CreateMedInfoReqDto dto) {
                LogUtils.d("TAG", "onNext : ");
                // The upload's subscription joins subscriptions, so stop() unsubscribes it.
                subscriptions.add(repository.createMedicineInfo(context, dto, new MedicineInfoDataSource.CreateMedInfoCallback() {
                    @Override
                    public void onSuccess() {
                        // Removes the recording only once the server accepts the item.
                        File audioFile = new File(audio);
                        FileUtils.deleteFile(audioFile);
                        view.showPublishSuccessPage();
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        // Shows the server's message as given; onError below shows a fixed
                        // publish-fail hint instead.
                        view.showErrorMsg(errorMsg);
                    }

                    @Override
                    public void onError() {
                        view.showErrorMsg(context.getString(R.string.yz_create_medicine_info_publish_fail_hint));
                    }
                }));
            }

            @Override
            public void onCompleted() {
                LogUtils.d("TAG", "onCompleted : ");
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // Failures while building the DTO are logged and shown; nothing is uploaded.
                LogUtils.d("TAG", "onError : " + e.getCause());
                view.showErrorMsg(context.getString(R.string.yz_create_medicine_info_publish_fail_hint));
            }
        });
    }

    @Override
    public int getNonEmptyVisibility(String audioPath) {
        // VISIBLE when a recording exists, GONE otherwise; getEmptyVisibility returns the
        // opposite, so exactly one of the two views shows for any path.
        return !TextUtils.isEmpty(audioPath) ? View.VISIBLE : View.GONE;
    }

    @Override
    public int getEmptyVisibility(String audioPath) {
        return TextUtils.isEmpty(audioPath) ? View.VISIBLE : View.GONE;
    }

    /**
     * runInBackground deletes the file, then onResult releases the player and tells the view.
     */
    @Override
    public void deleteAudio(final String audioPath) {
        new BackgroundTask<Boolean>(){
            @Override
            protected Boolean runInBackground() {
                return deleteFile();
            }

            protected Boolean deleteFile() {
                // An empty path skips the deletion but still returns true, so the view still gets
                // the delete-success page.
                if (!TextUtils.isEmpty(audioPath)){
                    FileUtils.deleteFileByPath(audioPath);
                }
                return true;
            }

            @Override
            protected void onResult(Boolean aBoolean) {
                onDeleted(aBoolean);
            }

            protected void onDeleted(Boolean aBoolean) {
                // Releasing first stops playback of the deleted file and clears player, so the
                // next togglePlay prepares a new source.
                releasePlayer();
                view.showDeleteAudioSuccessPage();
            }
        }.start();
    }

    /**
     * Cancels the timer and releases the player under the lock that the polling task takes, so no
     * polling task reads a released player afterwards.
     */
    private synchronized void releasePlayer(){
        // Cancelled first so that no new poll starts after this point.
        if (timer != null){
            timer.cancel();
            timer = null;
        }

        if (player != null){
            // Nulling player makes togglePlay and seekTo see no player afterwards.
            player.stop();
            player.release();
            player = null;
        }
    }
}
