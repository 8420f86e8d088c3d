/*
 * View holder for shared live-stream cards in the chat list. The constructor inflates the left or
 * right card layout into the base holder's container and looks up its views. bindData fills those
 * views from a JSON object stored in the text message's "data" attribute. Tapping the card opens a
 * live room screen chosen by bubble side, passing the live id under "LIVE_ID".
 */
package cn.leancloud.chatkit.viewholder;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.bumptech.glide.Glide;
import com.jalvevel.healthbaba.R;
import com.jalvevel.healthbaba.mainmenu.data.bean.LiveHistoryResDto;
import com.jalvevel.healthbaba.mainmenu.live.LiveRoomAnchorPerspectiveActivity;
import com.jalvevel.healthbaba.mainmenu.live.LiveRoomListenerPerspectiveActivity;
import com.jalvevel.healthbaba.utils.DateUtils;
import com.jalvevel.healthbaba.utils.GsonUtils;

import java.util.Map;

/**
 * 自定义LiveHolder
 * 直播消息分为左右气泡
 */
public class YZIMChatItemLiveHolder extends LCIMChatItemHolder {

    private TextView mLiveTitleTv;
    private TextView mLivePriceTv;
    private TextView mLiveTimeTv;
    private ImageView mLiveLabelIv;
    private CardView mLiveRootView;
    /**
     * Kept from the constructor for Glide loading and for startActivity in the click listener.
     */
    private Context context;
    /**
     * @param isLeft 判断是否是自己的消息
     */
    public YZIMChatItemLiveHolder(Context context, ViewGroup root, boolean isLeft) {
        super(context, root, isLeft);
        this.context = context;
        // Views are set up here rather than in an initView override, and the left and right
        // layouts use different view ids.
        if (isLeft) {
            conventLayout.addView(View.inflate(getContext(), R.layout.yzim_chat_item_left_live_layout, null));
            mLiveLabelIv = (ImageView) itemView.findViewById(R.id.chat_left_live_label_iv);
            mLiveTitleTv = (TextView) itemView.findViewById(R.id.chat_left_live_title_tv);
            mLivePriceTv = (TextView) itemView.findViewById(R.id.chat_left_live_price_tv);
            mLiveTimeTv = (TextView) itemView.findViewById(R.id.chat_left_live_time_tv);
            mLiveRootView = (CardView) itemView.findViewById(R.id.yzim_chat_item_left_live_root);
        } else {
            conventLayout.addView(View.inflate(getContext(), R.layout.yzim_chat_item_right_live_layout, null));
            mLiveLabelIv = (ImageView) itemView.findViewById(R.id.chat_right_live_label_iv);
            mLiveTitleTv = (TextView) itemView.findViewById(R.id.chat_right_live_title_tv);
            mLivePriceTv = (TextView) itemView.findViewById(R.id.chat_right_live_price_tv);
            mLiveTimeTv = (TextView) itemView.findViewById(R.id.chat_right_live_time_tv);
            mLiveRootView = (CardView) itemView.findViewById(R.id.yzim_chat_item_right_live_root);
        }
    }

    @Override
    public void bindData(Object data) {
        super.bindData(data);
        // The cast comes before the type check, so data must be an AVIMMessage; only text messages
        // are then rendered.
        final AVIMMessage message = (AVIMMessage) data;
        if (message instanceof AVIMTextMessage) {
            AVIMTextMessage avimTextMessage = (AVIMTextMessage) message;
            Map<String, Object> aimAttrs = avimTextMessage.getAttrs();
            // Expects the attributes to contain "data" as a JSON string that Gson maps onto
            // LiveHistoryResDto.
            String aimLiveHistoryJson = (String) aimAttrs.get("data");
            final LiveHistoryResDto resDto = GsonUtils.getGson().fromJson(aimLiveHistoryJson, LiveHistoryResDto.class);
            Glide.with(context)
                    .load(resDto.getThumb())
                    .into(mLiveLabelIv);
            mLiveTitleTv.setText(resDto.getName());
            // Price text beginning with "0", such as "0.00", shows the free label; "19.9" shows as
            // ￥19.9.
            if (resDto.getPrice().startsWith("0")){
                String defaultStr = context.getResources().getString(R.string.free_txt);
                mLivePriceTv.setText(defaultStr);
            }else {
                mLivePriceTv.setText("￥"+ resDto.getPrice());
            }
            mLiveTimeTv.setText(DateUtils.formatDate(resDto.getStartTime()));
            // A fresh listener is set on every bind, so a recycled card opens the live of the
            // message now shown; resDto is final so the listener can capture it.
            mLiveRootView.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View view) {
                    // Left cards open the listener-perspective room and right cards the
                    // anchor-perspective room; both get the same LIVE_ID extra.
                    if (isLeft){
                        Intent intent = new Intent(context, LiveRoomListenerPerspectiveActivity.class);
                        intent.putExtra("LIVE_ID", resDto.getLiveId());
                        context.startActivity(intent);
                    }else {
                        Intent intent = new Intent(context, LiveRoomAnchorPerspectiveActivity.class);
                        intent.putExtra("LIVE_ID", resDto.getLiveId());
                        context.startActivity(intent);
                    }
                }
            });

        }
    }
}
