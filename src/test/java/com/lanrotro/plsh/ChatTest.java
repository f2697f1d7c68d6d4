/*
 * Logs a user into the helpdesk chat through LoginActivity, then opens the chat screen that it
 * starts. The test sends a message there and reopens the same chat to show the conversation kept
 * the message.
 */
package com.lanrotro.plsh;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.EMClient;
import com.lanrotro.plsh.activity.huanxin.ui.ChatActivity;
import com.lanrotro.plsh.activity.huanxin.ui.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ChatTest extends AppCase {

    @Test
    public void helpdeskLoginOpensTheServiceChatWhereASentMessageShows() {
        signIn();
        // Logging out first means the user name checked below comes from this login and not from a
        // session left by an earlier test; the callback's outcome is ignored.
        EMClient.getInstance().logout(true, new EMCallBack() {
            public void onSuccess() {}
            public void onError(int code, String error) {}
            public void onProgress(int progress, String status) {}
        });
        Intent in = new Intent(app, LoginActivity.class).putExtra("hxusername", "plsh_13800000001");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, in).setup().get();
        // The login finishes off the main thread, so await idles the looper until the login screen
        // closes.
        await(login::isFinishing);
        assertEquals("plsh_13800000001", ChatClient.getInstance().getCurrentUserName());
        // The same intent opens both chat screens below, so both show one conversation.
        Intent chat = shadowOf(login).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());

        ChatActivity c = Robolectric.buildActivity(ChatActivity.class, chat).setup().get();
        assertEquals("客服", ((TextView) c.findViewById(R.id.com_tv_title)).getText().toString());
        ListView lv = c.findViewById(R.id.lv_chat_message);
        // Counting the rows that are already there keeps the checks independent of history left in
        // the conversation.
        int before = lv.getAdapter().getCount();
        EditText input = c.findViewById(R.id.et_chat_input);
        input.setText("请问什么时候发货");
        // No looper idling follows the click, so the cleared input and the added row must appear
        // synchronously.
        c.findViewById(R.id.btn_chat_send).performClick();
        assertEquals("", input.getText().toString());
        assertEquals(before + 1, lv.getAdapter().getCount());

        // the conversation keeps it: the chat opened again shows it last
        ListView again = Robolectric.buildActivity(ChatActivity.class, chat).setup().get().findViewById(R.id.lv_chat_message);
        // Index before is where the sent message landed on the first screen. On the reopened
        // screen it must still be at that position, which holds only if no other message arrived
        // in between.
        TextView last = (TextView) again.getAdapter().getView(before, null, again).findViewById(R.id.tv_chat_content);
        assertEquals("请问什么时候发货", last.getText().toString());
    }
}
