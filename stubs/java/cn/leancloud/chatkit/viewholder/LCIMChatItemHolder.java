package cn.leancloud.chatkit.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Stand-in for the chat kit's LCIMChatItemHolder (not served): the bubble row that a message
 * holder fills. conventLayout takes the bubble's own layout; initView runs from the constructor.
 */
public class LCIMChatItemHolder extends RecyclerView.ViewHolder {
    protected boolean isLeft;
    protected LinearLayout conventLayout;
    private final Context context;

    public LCIMChatItemHolder(Context context, ViewGroup root, boolean isLeft) {
        super(new LinearLayout(context));
        this.context = context;
        this.isLeft = isLeft;
        conventLayout = (LinearLayout) itemView;
        initView();
    }

    public Context getContext() {
        return context;
    }

    public void initView() {
    }

    public void bindData(Object o) {
    }
}
