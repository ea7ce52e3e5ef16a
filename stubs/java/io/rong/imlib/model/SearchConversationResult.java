// Stand-in for RongCloud IMLib 2.x (io.rong.imlib): a conversation found by a message search.
package io.rong.imlib.model;

public class SearchConversationResult {

    private final Conversation conversation;

    public SearchConversationResult(Conversation conversation) {
        this.conversation = conversation;
    }

    public Conversation getConversation() {
        return conversation;
    }
}
