// Stand-in for the Easemob/Hyphenate IM SDK: a text chat message held in memory.
package com.hyphenate.chat;

public class EMMessage {

    private final String from, to, text;
    private final long msgTime = System.currentTimeMillis();

    EMMessage(String from, String to, String text) {
        this.from = from;
        this.to = to;
        this.text = text;
    }

    /** A text message from the logged-in user to toChatUsername, to pass to ChatClient's sendMessage. */
    public static EMMessage createTxtSendMessage(String content, String toChatUsername) {
        return new EMMessage(ChatClient.getInstance().getCurrentUserName(), toChatUsername, content);
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public String getText() {
        return text;
    }

    public long getMsgTime() {
        return msgTime;
    }
}
