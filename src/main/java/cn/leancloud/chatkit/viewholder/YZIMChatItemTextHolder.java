/*
 * View holder for text chat messages. initView inflates a left or right bubble into the base
 * holder's container, and bindData sets the message text. Left bubbles also show a reply line with
 * a divider and a different background when the attributes contain a "reply" key. Otherwise they
 * revert to the plain left background.
 */
package cn.leancloud.chatkit.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.jalvevel.healthbaba.R;

/**
 * 自定义TextHolder
 * 文本消息分为左右气泡，左侧可带回复内容
 */
public class YZIMChatItemTextHolder extends LCIMChatItemHolder {

    protected TextView contentView;
    protected TextView replyView;
    protected View dividerView;
    protected LinearLayout rootLayout;

    /**
     * @param isLeft 判断是否是自己的消息
     */
    public YZIMChatItemTextHolder(Context context, ViewGroup root, boolean isLeft) {
        super(context, root, isLeft);
    }

    @Override
    public void initView() {
        super.initView();

        // Only the left layout provides the reply, divider and root views; on the right they stay
        // null and bindData never touches them.
        if (isLeft) {
            conventLayout.addView(View.inflate(getContext(), R.layout.yzim_chat_left_text_layout, null));
            contentView = (TextView) itemView.findViewById(R.id.chat_left_text_tv);
            replyView = (TextView) itemView.findViewById(R.id.chat_left_reply_tv);
            dividerView = itemView.findViewById(R.id.divide_view);
            rootLayout = (LinearLayout) itemView.findViewById(R.id.chat_left_root_layout);
        } else {
            conventLayout.addView(View.inflate(getContext(), R.layout.lcim_chat_item_right_text_layout, null));
            contentView = (TextView) itemView.findViewById(R.id.chat_right_text_tv_content);
        }
    }

    @Override
    public void bindData(Object data) {
        super.bindData(data);
        AVIMMessage message = (AVIMMessage) data;
        if (message instanceof AVIMTextMessage) {
            AVIMTextMessage textMessage = (AVIMTextMessage) message;
            contentView.setText(textMessage.getText());
            // The reply goes through String.valueOf, so a non-string value shows as its text form
            // and a null value as "null".
            if (isLeft && textMessage.getAttrs() != null && textMessage.getAttrs().size() > 0 && textMessage.getAttrs().containsKey("reply")){
                replyView.setVisibility(View.VISIBLE);
                dividerView.setVisibility(View.VISIBLE);
                rootLayout.setBackground(getContext().getResources().getDrawable(R.drawable.chat_anchor));
                replyView.setText(String.valueOf(textMessage.getAttrs().get("reply")));
            } else if (isLeft) {
                rootLayout.setBackground(getContext().getResources().getDrawable(R.drawable.chat_left));
                replyView.setVisibility(View.GONE);
                dividerView.setVisibility(View.GONE);
            }
        }
    }
}
