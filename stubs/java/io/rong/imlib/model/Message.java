// Stand-in for RongCloud IMLib 2.x (io.rong.imlib): one message kept by the in-memory IM service.
package io.rong.imlib.model;

public class Message {

    private final String senderUserId;
    private final MessageContent content;
    private final long sentTime;

    public Message(String senderUserId, MessageContent content, long sentTime) {
        this.senderUserId = senderUserId;
        this.content = content;
        this.sentTime = sentTime;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public MessageContent getContent() {
        return content;
    }

    public long getSentTime() {
        return sentTime;
    }
}
