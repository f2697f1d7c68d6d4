// Stand-in for the Easemob helpdesk SDK (the chat service is not here): accounts, the logged-in user and the
// conversations live in memory; login and createAccount succeed (createAccount of an existing user fails with
// error 203) and call back on the main thread.
package com.hyphenate.chat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hyphenate.helpdesk.callback.Callback;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ChatClient {

    private static final int USER_ALREADY_EXIST = 203;

    private static final ChatClient INSTANCE = new ChatClient();

    private final Set<String> accounts = new HashSet<>();
    private final ChatManager chatManager = new ChatManager();
    private String currentUser;

    public static ChatClient getInstance() {
        return INSTANCE;
    }

    public static class Options {
        public Options setAppkey(String appkey) {
            return this;
        }

        public Options setTenantId(String tenantId) {
            return this;
        }
    }

    public boolean init(Context context, Options options) {
        return true;
    }

    public synchronized void createAccount(String username, String password, Callback callback) {
        if (accounts.add(username)) {
            post(callback, 0, null);
        } else {
            post(callback, USER_ALREADY_EXIST, "user already exist");
        }
    }

    public void login(String username, String password, Callback callback) {
        loginUser(username);
        post(callback, 0, null);
    }

    synchronized void loginUser(String username) {
        accounts.add(username);
        currentUser = username;
    }

    synchronized void logoutUser() {
        currentUser = null;
    }

    public synchronized boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public synchronized String getCurrentUserName() {
        return currentUser;
    }

    public ChatManager chatManager() {
        return chatManager;
    }

    /** In-memory conversations, one per other user. */
    public static class ChatManager {
        private final Map<String, EMConversation> conversations = new HashMap<>();

        /** The conversation with username, made on first use. */
        public synchronized EMConversation getConversation(String username) {
            EMConversation conversation = conversations.get(username);
            if (conversation == null) {
                conversation = new EMConversation(username);
                conversations.put(username, conversation);
            }
            return conversation;
        }

        /** Adds the message to the conversation with its receiver. */
        public synchronized void sendMessage(EMMessage message) {
            getConversation(message.getTo()).messages.add(message);
        }

        public void loadAllConversations() {
        }
    }

    private static void post(final Callback callback, final int code, final String error) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (code == 0) callback.onSuccess();
                else callback.onError(code, error);
            }
        });
    }
}
