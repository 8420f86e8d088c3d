/*
 * View holder for audio chat messages. initView inflates a left or right bubble into the base
 * holder's container. bindData shows the rounded duration, sizes the play button by duration and
 * points the button at a playable file. Left bubbles also show a reply line when the message
 * attributes carry one. The maximum width lives in a static field shared by all instances, so
 * getWidthInPixels works only after some holder has run initView.
 */
package cn.leancloud.chatkit.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.leancloud.chatkit.cache.LCIMLocalCacheUtils;
import cn.leancloud.chatkit.utils.LCIMPathUtils;
import cn.leancloud.chatkit.view.LCIMPlayButton;

import com.avos.avoscloud.im.v2.messages.AVIMAudioMessage;
import com.jalvevel.healthbaba.R;

/**
 * 自定义AudioHolder
 * 分为左右气泡
 */
public class YZIMChatItemAudioHolder extends LCIMChatItemHolder {

  //控制播放按钮的最大长度
  private static double itemMaxWidth = 0;
  /**
   * Width in pixels for clips under two seconds, and the base that every longer clip adds to.
   */
  private static int itemMinWidth = 200;

  protected LCIMPlayButton playButton;
  protected TextView durationView;
  protected View divideView;
  protected TextView replyView;
  protected LinearLayout rootView;

  /**
   * @param isLeft 判断是否是自己的消息
     */
  public YZIMChatItemAudioHolder(Context context, ViewGroup root, boolean isLeft) {
    super(context, root, isLeft);
  }

  @Override
  public void initView() {
    super.initView();
    if (isLeft) {
      conventLayout.addView(View.inflate(getContext(), R.layout.yzim_chat_item_left_audio_layout, null));
      divideView = itemView.findViewById(R.id.divide_view);
      replyView = (TextView) itemView.findViewById(R.id.anchor_chat_reply_tv);
      rootView = (LinearLayout) itemView.findViewById(R.id.root_view);
    } else {
      conventLayout.addView(View.inflate(getContext(), R.layout.lcim_chat_item_right_audio_layout, null));
    }

    playButton = itemView.findViewById(R.id.chat_item_audio_play_btn);
    durationView = itemView.findViewById(R.id.chat_item_audio_duration_view);
    // Filled only once, from the first holder's display width; a 1080-pixel-wide screen gives 648.
    if (itemMaxWidth <= 0) {
      itemMaxWidth = itemView.getResources().getDisplayMetrics().widthPixels * 0.6;
    }
  }

  @Override
  public void bindData(Object data) {
    super.bindData(data);
    if (data instanceof AVIMAudioMessage) {
      AVIMAudioMessage audioMessage = (AVIMAudioMessage)data;
      // Shows the duration rounded to whole seconds followed by a double quote, so 3.6 becomes 4".
      durationView.setText(String.format("%.0f\"", audioMessage.getDuration()));
      // Reply, divider and root views exist only in the left layout, so both branches check
      // isLeft; right bubbles keep their layout's default background.
      if (isLeft && audioMessage.getAttrs() != null && audioMessage.getAttrs().size() > 0 && audioMessage.getAttrs().containsKey("reply")){
        replyView.setVisibility(View.VISIBLE);
        divideView.setVisibility(View.VISIBLE);
        rootView.setBackground(getContext().getResources().getDrawable(R.drawable.chat_anchor));
        replyView.setText(String.valueOf(audioMessage.getAttrs().get("reply")));
      } else if (isLeft) {
        rootView.setBackground(getContext().getResources().getDrawable(R.drawable.chat_left));
        replyView.setVisibility(View.GONE);
        divideView.setVisibility(View.GONE);
      }
      int playBtnWidth = getWidthInPixels(audioMessage.getDuration());
      // Zero only when the maximum width was never computed; the button then keeps its current
      // width.
      if (playBtnWidth > 0) {
        playButton.setWidth(playBtnWidth);
      }
      String localPath = audioMessage.getLocalFilePath();
      if (!TextUtils.isEmpty(localPath)) {
        playButton.setPath(localPath);
      } else {
        String downloadPath = LCIMPathUtils.getAudioCachePath(getContext(), audioMessage.getMessageId());
        playButton.setPath(downloadPath);
        LCIMLocalCacheUtils.downloadFileAsync(audioMessage.getFileUrl(), downloadPath);
      }
    }
  }

  /**
   * 根据时长计算播放按钮的宽度
     */
  private int getWidthInPixels(double second) {
    if (itemMaxWidth <= 0) {
      return 0;
    }
    // One percent of the maximum width; a 648-pixel maximum gives 6.48.
    double heightFactor = itemMaxWidth / 100;
    if (second < 2) {
      return itemMinWidth;
    } else if (second < 10) {
      // Grows by 5% of the maximum per second: 5 seconds gives 200 + (int)(5 * 6.48 * 5) = 362.
      return itemMinWidth + (int) (5 * heightFactor * second);
    } else {
      // Past ten seconds growth drops to 1% per second, starting where the middle branch ends: 30
      // seconds gives 200 + 324 + (int)129.6 = 653.
      return itemMinWidth + (int) (50 * heightFactor) + (int) (heightFactor * (second - 10));
    }
  }
}
