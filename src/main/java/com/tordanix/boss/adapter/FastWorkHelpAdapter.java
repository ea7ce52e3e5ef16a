package com.tordanix.boss.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordanix.GlideApp;
import com.tordanix.R;
import com.tordanix.boss.bean.PersonAndGroup;
import com.tordanix.boss.rongchat.GlobalData;
import com.tordanix.http.ImgUrlLoad;
import com.tordanix.login.FriendsManagement;
import com.tordanix.utils.TimeUtils;

import io.rong.imlib.model.Conversation;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.List;

/**
 * One row per chat Conversation, showing avatar, title, send time, a preview of the latest message
 * and an unread badge.
 */
public class FastWorkHelpAdapter extends BaseQuickAdapter<Conversation, BaseViewHolder> {

    public FastWorkHelpAdapter(List<Conversation> data) {
        super(R.layout.adapter_fast_work_help, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, Conversation item) {
        String targetId = item.getTargetId();
        // The avatar is looked up first in GlobalData. If that is missing or empty,
        // FriendsManagement is checked by conversation type: the group scan image for GROUP, the
        // friend head image otherwise. If loading fails, the launcher icon is shown.
        PersonAndGroup.preson user = GlobalData.getInstance().getFriend(targetId);
        String headImg = user == null ? "" : user.getHead_img();
        if (TextUtils.isEmpty(headImg)) {
            if (item.getConversationType() == Conversation.ConversationType.GROUP) {
                PersonAndGroup.group mGroup = FriendsManagement.getInstance().findGroup(targetId);
                headImg = mGroup == null ? "" : mGroup.getScanimage();
            } else {
                PersonAndGroup.preson mFriend = FriendsManagement.getInstance().findFriend(targetId);
                headImg = mFriend == null ? "" : mFriend.getHead_img();
            }
        }
        GlideApp.with(mContext)
                .load(ImgUrlLoad.convertImgUrl(headImg))
                .error(R.mipmap.ic_launcher_round)
                .into((ImageView) helper.getView(R.id.iv_group_image));

        helper.setText(R.id.tv_group_name, item.getConversationTitle());
        helper.setText(R.id.tv_group_time, TimeUtils.longToString(item.getSentTime()));
        //设置消息
        if (item.getLatestMessage() instanceof TextMessage) {
            TextMessage textMessage = (TextMessage) item.getLatestMessage();
            String mes = textMessage.getContent();
            helper.setText(R.id.tv_group_message, mes);
        } else if (item.getLatestMessage() instanceof VoiceMessage) {
            helper.setText(R.id.tv_group_message, "语音");
        } else if (item.getLatestMessage() instanceof ImageMessage) {
            helper.setText(R.id.tv_group_message, "图片");
        }
        // The badge is hidden explicitly when the count is zero because rows are reused.
        if(item.getUnreadMessageCount()>0){
            helper.setVisible(R.id.tv_group_count,true);
            helper.setText(R.id.tv_group_count,String.valueOf(item.getUnreadMessageCount()));
        }else{
            helper.setVisible(R.id.tv_group_count,false);
        }
    }
}
