/*
 * Shows the conversation with the account passed in the IM number extra and sends the text typed
 * into the input. initWidget loads the conversation's messages into a list that the inner adapter
 * reads directly. Each send creates a text message, hands it to the chat manager, appends it to
 * that same list and refreshes the adapter. Rows are aligned by sender: any message not from the
 * service account is drawn on the right as the user's own.
 */
package com.lanrotro.plsh.activity.huanxin.ui;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.lanrotro.plsh.R;
import com.lanrotro.plsh.base.BaseActivity;

import java.util.List;

/**
 * 客服聊天页面：显示与客服号（IntentBuilder传来的 im_number）的会话，输入文字发送
 */
public class ChatActivity extends BaseActivity {
    private String toChatUsername;
    /**
     * Shared with MessageAdapter, which reads its size and items. Sent messages are also appended
     * here.
     */
    private List<EMMessage> messages;
    private ListView mLvMessage;
    private EditText mEtInput;
    private MessageAdapter adapter;

    @Override
    public void initWidget() {
        setTitle(getIntent().getStringExtra(IntentBuilder.EXTRA_TITLE));
        setContentLayout(R.layout.activity_chat);
        toChatUsername = getIntent().getStringExtra(IntentBuilder.EXTRA_IM_NUMBER);
        // The list shows the messages the local conversation holds when the page opens, plus any
        // sent from this screen.
        EMConversation conversation = ChatClient.getInstance().chatManager().getConversation(toChatUsername);
        messages = conversation.getAllMessages();
        mLvMessage = (ListView) findViewById(R.id.lv_chat_message);
        mEtInput = (EditText) findViewById(R.id.et_chat_input);
        adapter = new MessageAdapter();
        mLvMessage.setAdapter(adapter);
        findViewById(R.id.btn_chat_send).setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        if (v.getId() == R.id.btn_chat_send) {
            String content = mEtInput.getText().toString().trim();
            // The content is trimmed first, so whitespace-only input is ignored as well as empty
            // input.
            if (content.length() == 0) {
                return;
            }
            EMMessage message = EMMessage.createTxtSendMessage(content, toChatUsername);
            ChatClient.getInstance().chatManager().sendMessage(message);
            // Added to the adapter's list so the new message shows right away. The selection below
            // then scrolls to it as the last row.
            messages.add(message);
            adapter.notifyDataSetChanged();
            mLvMessage.setSelection(messages.size() - 1);
            mEtInput.setText("");
        }
    }

    @Override
    public void btnleftOnclick() {
        finish();
    }

    @Override
    public void btnrightOnclick() {

    }

    private class MessageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Object getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled. Alignment, background and text are all set on every call, so a
            // reused row keeps nothing from its previous message.
            if (convertView == null) {
                convertView = View.inflate(ChatActivity.this, R.layout.item_chat_message, null);
            }
            // For example, a message from the service account gets LEFT gravity and chat_other_bg.
            // A message sent from this screen gets RIGHT gravity and chat_mine_bg.
            EMMessage message = messages.get(position);
            //自己发的靠右
            boolean mine = !toChatUsername.equals(message.getFrom());
            ((LinearLayout) convertView).setGravity(mine ? Gravity.RIGHT : Gravity.LEFT);
            TextView tvContent = (TextView) convertView.findViewById(R.id.tv_chat_content);
            tvContent.setBackgroundResource(mine ? R.color.chat_mine_bg : R.color.chat_other_bg);
            tvContent.setText(message.getText());
            return convertView;
        }
    }
}
