// Stand-in for the Easemob/Hyphenate IM SDK (the chat service is not here), sharing ChatClient's in-memory state:
// login succeeds and calls back on a new worker thread without a Looper, as the SDK does; logout succeeds and
// calls back on the main thread.
package com.hyphenate.chat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMCallBack;

public class EMClient {

    private static final EMClient INSTANCE = new EMClient();
    private final GroupManager groupManager = new GroupManager();

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public void init(Context context, EMOptions options) {
    }

    public void setDebugMode(boolean debug) {
    }

    public void login(final String username, String password, final EMCallBack callback) {
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                ChatClient.getInstance().loginUser(username);
                callback.onSuccess();
            }
        });
        worker.setDaemon(true);
        worker.start();
    }

    public void logout(boolean unbindToken, final EMCallBack callback) {
        ChatClient.getInstance().logoutUser();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }

    public ChatClient.ChatManager chatManager() {
        return ChatClient.getInstance().chatManager();
    }

    public GroupManager groupManager() {
        return groupManager;
    }

    public static class GroupManager {
        public void loadAllGroups() {
        }
    }
}
