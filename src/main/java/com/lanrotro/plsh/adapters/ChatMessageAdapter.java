/*
 * Feeds an AdapterView one row per chat conversation and pairs each conversation with store
 * details by matching its id to a store's hxusername. getView reuses rows through a ViewHolder
 * kept in the view's tag. It then fills in the store name and logo, a last-message time and an
 * unread marker. The time shows as hours:minutes when the last message falls on the same
 * yyyy-MM-dd day as curTime, and otherwise as that date string.
 */
package com.lanrotro.plsh.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrotro.plsh.R;
import com.lanrotro.plsh.http.model.AhzwbChatMessageModel;
import com.hyphenate.chat.EMConversation;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class ChatMessageAdapter extends BaseAdapter {

    private Context context;
    private List<EMConversation> eMConversation;
    private List<AhzwbChatMessageModel.DataBean.StoreInfosBean> storeInfosBeen;
    /**
     * Reference instant in milliseconds; only its calendar day is used, to decide whether a last
     * message is from the same day.
     */
    private long curTime;
    /**
     * Created once per adapter with this context and shared by all rows to load logos.
     */
    private FinalBitmap finalImageLoader;

    public ChatMessageAdapter(Context context, List<EMConversation> list, List<AhzwbChatMessageModel.DataBean.StoreInfosBean> storeInfosBeen, long curTime) {
        this.context = context;
        this.eMConversation = list;
        this.storeInfosBeen = storeInfosBeen;
        this.curTime = curTime;
        finalImageLoader = FinalBitmap.create(context);
    }

    @Override
    public int getCount() {
        // A null or empty conversation list gives zero rows; the store list does not change the
        // count.
        return eMConversation != null && eMConversation.size() > 0 ? eMConversation.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // Only a fresh row is inflated and has its subviews looked up; a recycled view brings its
        // ViewHolder back through the tag.
        if (view == null) {
            view = View.inflate(context, R.layout.item_chatmessage, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // With no stores or no conversations nothing is filled in, so a recycled view keeps what
        // it last showed.
        if (eMConversation != null && storeInfosBeen != null && eMConversation.size() > 0 && storeInfosBeen.size() > 0) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");  /*年月日*/
            String currTim = format.format(curTime);

            // Only the last row shows the divider image.
            if (i == eMConversation.size() - 1) {
                holder.line.setVisibility(View.VISIBLE);
            } else {
                holder.line.setVisibility(View.GONE);
            }
            EMConversation mEMConversation = eMConversation.get(i);
            String conversationId = mEMConversation.conversationId();

            String name = "";
            String logourl = "";
            // The loop has no break, so when several stores share the id the last match wins; with
            // no match, the name and logo URL stay empty strings.
            for (AhzwbChatMessageModel.DataBean.StoreInfosBean storeInfo : storeInfosBeen) {
                if (conversationId.equals(storeInfo.getHxusername())) {  /*匹配成功*/
                    name = storeInfo.getStorename();
                    logourl = storeInfo.getLogourl();
                }
            }
            holder.chatName.setText(name);

            finalImageLoader.display(holder.storeImg, logourl);

            int unreadMsgCount = mEMConversation.getUnreadMsgCount();
            long msgTim = mEMConversation.getLastMessage().getMsgTime();

            String msgTime = format.format(msgTim);  /*格式化时间*/
            // Example: a last message at 9:05 on curTime's day gives hours 9 and minutes 5, padded
            // to "09:05"; a message from another day shows its yyyy-MM-dd text.
            if (msgTime.equals(currTim)) {   /*是当天  获取时分*/
                Date date = new Date(msgTim);
                int hours = date.getHours();
                int minutes = date.getMinutes();

                String hoursStr = hours + "";
                String minutesStr = minutes + "";
                if (hoursStr.length() == 1) {
                    hoursStr = "0" + hours;
                }
                if (minutesStr.length() == 1) {
                    minutesStr = "0" + minutes;
                }
                holder.chatmMessageTime.setText("" + hoursStr + ":" + minutesStr);
            } else {
                holder.chatmMessageTime.setText(msgTime);
            }
            mEMConversation.getLastMessage();
            // The marker is set for every filled-in row, shown for any positive unread count and
            // hidden otherwise, so a reused row drops a stale marker.
            if (unreadMsgCount > 0) {
                holder.chatMessageRed.setVisibility(View.VISIBLE);
            } else {
                holder.chatMessageRed.setVisibility(View.GONE);
            }
        }
        return view;
    }

    /**
     * Subview references are looked up once per inflated row and kept in that row's tag.
     */
    public class ViewHolder {

        ImageView chatMessageRed;

        ImageView line;

        ImageView storeImg;

        TextView chatName;

        TextView chatMessageContent;

        TextView chatmMessageTime;     /*时间*/


        ViewHolder(View view) {
            this.chatMessageRed = (ImageView) view.findViewById(R.id.chatMessageRed);    /*未读提示*/
            this.line = (ImageView) view.findViewById(R.id.line);           /*分割线*/
            this.storeImg = (ImageView) view.findViewById(R.id.storeImg);
            this.chatName = (TextView) view.findViewById(R.id.chatName);
            this.chatMessageContent = (TextView) view.findViewById(R.id.chatMessageContent);
            this.chatmMessageTime = (TextView) view.findViewById(R.id.chatmMessageTime);   /*时间*/

        }
    }
}
