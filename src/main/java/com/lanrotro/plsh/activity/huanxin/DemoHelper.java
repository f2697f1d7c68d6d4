/*
 * Holds one eagerly created instance whose init sets up both chat clients. It configures the
 * helpdesk ChatClient with the app key and tenant id, and initialises the UIProvider kit only when
 * ChatClient.init returns true. It then initialises EMClient with auto-login, read and delivery
 * receipts, and no automatic acceptance of invitations. Messages are kept after leaving a group,
 * room owners may leave, and debug mode is on. LoginActivity and ChatActivity both use
 * ChatClient.getInstance(), which this init configures.
 */
package com.lanrotro.plsh.activity.huanxin;

import android.content.Context;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.helpdesk.easeui.UIProvider;

/**
 * 环信初始化: the helpdesk client (ChatClient), its UI kit (UIProvider) and the IM client (EMClient)
 * with the options the app uses.
 */
public class DemoHelper {
    private static final String APP_KEY = "YOUR_EASEMOB_APP_KEY";
    private static final String TENANT_ID = "YOUR_EASEMOB_TENANT_ID";
    private static DemoHelper instance = new DemoHelper();

    private DemoHelper() {
    }

    public static DemoHelper getInstance() {
        return instance;
    }

    public void init(Context context) {
        ChatClient.Options options = new ChatClient.Options();
        options.setAppkey(APP_KEY);
        options.setTenantId(TENANT_ID);
        if (ChatClient.getInstance().init(context, options)) {
            UIProvider.getInstance().init(context);
        }

        EMOptions emOptions = new EMOptions();
        emOptions.setAppKey(APP_KEY);
        emOptions.setAutoLogin(true);
        // 添加好友需要验证
        emOptions.setAcceptInvitationAlways(false);
        // 已读回执和送达回执
        emOptions.setRequireAck(true);
        emOptions.setRequireDeliveryAck(true);
        emOptions.setAutoAcceptGroupInvitation(false);
        // 退出群组不删除聊天记录
        emOptions.setDeleteMessagesAsExitGroup(false);
        emOptions.allowChatroomOwnerLeave(true);
        EMClient.getInstance().init(context, emOptions);
        EMClient.getInstance().setDebugMode(true);
    }
}
