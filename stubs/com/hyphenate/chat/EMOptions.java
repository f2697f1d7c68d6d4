// Stand-in for the Easemob/Hyphenate IM SDK: client options (they change nothing in the stand-in).
package com.hyphenate.chat;

public class EMOptions {

    public void setAppKey(String appKey) {
    }

    public void setAutoLogin(boolean autoLogin) {
    }

    public void setAcceptInvitationAlways(boolean value) {
    }

    public void setRequireAck(boolean value) {
    }

    public void setRequireDeliveryAck(boolean value) {
    }

    public void setAutoAcceptGroupInvitation(boolean value) {
    }

    public void setDeleteMessagesAsExitGroup(boolean value) {
    }

    public void allowChatroomOwnerLeave(boolean value) {
    }
}
