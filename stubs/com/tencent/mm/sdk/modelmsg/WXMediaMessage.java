// Stand-in for the WeChat SDK: a message to send to WeChat.
package com.tencent.mm.sdk.modelmsg;

public class WXMediaMessage {

    public final WXWebpageObject mediaObject;
    public String title;
    public String description;
    public byte[] thumbData;

    public WXMediaMessage(WXWebpageObject mediaObject) {
        this.mediaObject = mediaObject;
    }
}
