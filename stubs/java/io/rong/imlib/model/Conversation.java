// Stand-in for RongCloud IMLib 2.x (io.rong.imlib): a conversation as the list shows it.
package io.rong.imlib.model;

public class Conversation {

    private final ConversationType conversationType;
    private final String targetId;
    private String conversationTitle;
    private final String portraitUrl;
    private final MessageContent latestMessage;
    private final long sentTime;
    private final String senderUserName;
    private final int unreadMessageCount;

    public Conversation(ConversationType conversationType, String targetId, String conversationTitle,
                        String portraitUrl, MessageContent latestMessage, long sentTime,
                        String senderUserName, int unreadMessageCount) {
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.conversationTitle = conversationTitle;
        this.portraitUrl = portraitUrl;
        this.latestMessage = latestMessage;
        this.sentTime = sentTime;
        this.senderUserName = senderUserName;
        this.unreadMessageCount = unreadMessageCount;
    }

    public ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getConversationTitle() {
        return conversationTitle;
    }

    public void setConversationTitle(String conversationTitle) {
        this.conversationTitle = conversationTitle;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public MessageContent getLatestMessage() {
        return latestMessage;
    }

    public long getSentTime() {
        return sentTime;
    }

    public String getSenderUserName() {
        return senderUserName;
    }

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    /**
     * Five types only in this stub; IMLib's enum also has others, such as CHATROOM and
     * CUSTOMER_SERVICE.
     */
    public enum ConversationType {
        PRIVATE("private"),
        DISCUSSION("discussion"),
        GROUP("group"),
        SYSTEM("system"),
        PUSH_SERVICE("push_service");

        private final String name;

        ConversationType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
