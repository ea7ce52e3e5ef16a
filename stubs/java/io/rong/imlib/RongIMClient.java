// Stand-in for RongCloud IMLib 2.x (io.rong.imlib): the IM service is not rebuilt. This is an
// in-memory service for this process: connect() signs in the user the app server's token names
// ("<userId>:<rest>"), messages and conversations are kept per user, and a private message is also
// put into the receiver's conversation with that user. Callbacks come on the main thread.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.SearchConversationResult;
import io.rong.message.TextMessage;

public class RongIMClient {

    private static final RongIMClient INSTANCE = new RongIMClient();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** userId -> (type:targetId -> thread), most recently active last. */
    private final Map<String, LinkedHashMap<String, Chat>> store = new HashMap<>();
    private String currentUserId;

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    public synchronized String getCurrentUserId() {
        return currentUserId;
    }

    /**
     * Any non-empty token succeeds here, with the user id taken before the first colon ("u1:abc"
     * and "u1" both give "u1"); IMLib checks the token with its server and calls onTokenIncorrect
     * for a bad one.
     */
    public void connect(String token, final ConnectCallback callback) {
        if (token == null || token.isEmpty()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onTokenIncorrect();
                    }
                }
            });
            return;
        }
        int colon = token.indexOf(':');
        final String userId = colon < 0 ? token : token.substring(0, colon);
        synchronized (this) {
            currentUserId = userId;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(userId);
                }
            }
        });
    }

    public synchronized void logout() {
        currentUserId = null;
    }

    /** The conversations of the signed-in user of the given types, latest first; null if nobody is signed in. */
    public synchronized List<Conversation> conversations(Conversation.ConversationType... types) {
        if (currentUserId == null) {
            return null;
        }
        List<Conversation.ConversationType> wanted = Arrays.asList(types);
        List<Conversation> result = new ArrayList<>();
        for (Chat thread : threadsOf(currentUserId).values()) {
            if (types.length == 0 || wanted.contains(thread.type)) {
                result.add(0, thread.snapshot());
            }
        }
        return result;
    }

    public void searchConversations(String keyword, Conversation.ConversationType[] types, String[] objectNames,
                                    final ResultCallback<List<SearchConversationResult>> callback) {
        final List<SearchConversationResult> results = new ArrayList<>();
        synchronized (this) {
            if (currentUserId != null) {
                List<Conversation.ConversationType> wanted = Arrays.asList(types);
                boolean texts = Arrays.asList(objectNames).contains("RC:TxtMsg");
                List<Chat> threads = new ArrayList<>(threadsOf(currentUserId).values());
                for (int i = threads.size() - 1; i >= 0; i--) {
                    Chat thread = threads.get(i);
                    if (!wanted.contains(thread.type) || !texts) {
                        continue;
                    }
                    for (Message message : thread.messages) {
                        if (message.getContent() instanceof TextMessage
                                && ((TextMessage) message.getContent()).getContent().contains(keyword)) {
                            results.add(new SearchConversationResult(thread.snapshot()));
                            break;
                        }
                    }
                }
            }
        }
        final boolean connected = getCurrentUserId() != null;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (connected) {
                    callback.onSuccess(results);
                } else {
                    callback.onError(ErrorCode.IPC_DISCONNECT);
                }
            }
        });
    }

    /** Sends a message from the signed-in user; returns null if nobody is signed in. */
    public synchronized Message sendMessage(Conversation.ConversationType type, String targetId, MessageContent content) {
        if (currentUserId == null) {
            return null;
        }
        Message message = new Message(currentUserId, content, System.currentTimeMillis());
        thread(currentUserId, type, targetId).add(message, false);
        if (type == Conversation.ConversationType.PRIVATE && !targetId.equals(currentUserId)) {
            thread(targetId, type, currentUserId).add(message, true);
        }
        return message;
    }

    /**
     * Returns all stored messages oldest first in one synchronous call, where IMLib pages history
     * by count through a callback.
     */
    public synchronized List<Message> getHistoryMessages(Conversation.ConversationType type, String targetId) {
        if (currentUserId == null) {
            return new ArrayList<>();
        }
        Chat thread = threadsOf(currentUserId).get(type.getName() + ":" + targetId);
        return thread == null ? new ArrayList<Message>() : new ArrayList<>(thread.messages);
    }

    public synchronized void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId) {
        if (currentUserId == null) {
            return;
        }
        Chat thread = threadsOf(currentUserId).get(type.getName() + ":" + targetId);
        if (thread != null) {
            thread.unread = 0;
        }
    }

    public synchronized boolean removeConversation(Conversation.ConversationType type, String targetId) {
        return currentUserId != null && threadsOf(currentUserId).remove(type.getName() + ":" + targetId) != null;
    }

    private LinkedHashMap<String, Chat> threadsOf(String userId) {
        LinkedHashMap<String, Chat> threads = store.get(userId);
        if (threads == null) {
            threads = new LinkedHashMap<>();
            store.put(userId, threads);
        }
        return threads;
    }

    private Chat thread(String userId, Conversation.ConversationType type, String targetId) {
        LinkedHashMap<String, Chat> threads = threadsOf(userId);
        String key = type.getName() + ":" + targetId;
        Chat thread = threads.remove(key);
        if (thread == null) {
            thread = new Chat(type, targetId);
        }
        threads.put(key, thread);
        return thread;
    }

    /** Names and portraits for the snapshots; set by the IM kit (io.rong.imkit.RongIM). */
    public interface UserInfoSource {
        String name(String userId);

        String portrait(String userId);
    }

    private UserInfoSource userInfoSource;

    public synchronized void setUserInfoSource(UserInfoSource source) {
        userInfoSource = source;
    }

    private final class Chat {
        final Conversation.ConversationType type;
        final String targetId;
        final List<Message> messages = new ArrayList<>();
        int unread;

        Chat(Conversation.ConversationType type, String targetId) {
            this.type = type;
            this.targetId = targetId;
        }

        void add(Message message, boolean incoming) {
            messages.add(message);
            if (incoming) {
                unread++;
            }
        }

        Conversation snapshot() {
            Message last = messages.isEmpty() ? null : messages.get(messages.size() - 1);
            String title = userInfoSource == null ? targetId : userInfoSource.name(targetId);
            String portrait = userInfoSource == null ? null : userInfoSource.portrait(targetId);
            String sender = last == null ? null
                    : (userInfoSource == null ? last.getSenderUserId() : userInfoSource.name(last.getSenderUserId()));
            return new Conversation(type, targetId, title, portrait, last == null ? null : last.getContent(),
                    last == null ? 0 : last.getSentTime(), sender, unread);
        }
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ConnectCallback extends ResultCallback<String> {
        public abstract void onTokenIncorrect();
    }

    /**
     * Only one code exists in this stub; IMLib's ErrorCode has many.
     */
    public enum ErrorCode {
        IPC_DISCONNECT
    }
}
