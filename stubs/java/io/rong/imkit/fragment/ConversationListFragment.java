// Stand-in for RongCloud IMKit 2.x (io.rong.imkit): the conversation list screen part. It inflates the
// kit layout "rc_fr_conversationlist" that the app supplies (its ListView has id "rc_list"), or shows
// a bare list when the app has none, filled from the in-memory IM service; a tap opens the chat.
package io.rong.imkit.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

public class ConversationListFragment extends Fragment {

    private Uri uri;
    private ListView listView;
    private final List<Conversation> conversations = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        String pkg = context.getPackageName();
        int layout = context.getResources().getIdentifier("rc_fr_conversationlist", "layout", pkg);
        View root;
        if (layout != 0) {
            root = inflater.inflate(layout, container, false);
            listView = root.findViewById(context.getResources().getIdentifier("rc_list", "id", pkg));
        } else {
            listView = new ListView(context);
            root = listView;
        }
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Conversation c = conversations.get(position);
                if (c.getConversationType() == Conversation.ConversationType.GROUP) {
                    RongIM.getInstance().startGroupChat(getActivity(), c.getTargetId(), c.getConversationTitle());
                } else {
                    RongIM.getInstance().startPrivateChat(getActivity(), c.getTargetId(), c.getConversationTitle());
                }
            }
        });
        return root;
    }

    /**
     * The rows are refilled only when the screen resumes, so messages arriving while it stays open
     * do not appear; IMKit's list also refreshes on incoming messages. A type's uri parameter
     * counts just by being present, its true or false aggregation value is not read, and an error
     * leaves the list unchanged.
     */
    @Override
    public void onResume() {
        super.onResume();
        List<Conversation.ConversationType> types = new ArrayList<>();
        for (Conversation.ConversationType type : Conversation.ConversationType.values()) {
            if (uri == null || uri.getQueryParameter(type.getName()) != null) {
                types.add(type);
            }
        }
        RongIM.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> list) {
                conversations.clear();
                conversations.addAll(list);
                List<String> rows = new ArrayList<>();
                for (Conversation c : list) {
                    String text = c.getLatestMessage() instanceof TextMessage
                            ? ((TextMessage) c.getLatestMessage()).getContent() : "";
                    String unread = c.getUnreadMessageCount() > 0 ? " (" + c.getUnreadMessageCount() + ")" : "";
                    rows.add(c.getConversationTitle() + unread + "\n" + text);
                }
                if (adapter != null) {
                    adapter.clear();
                    adapter.addAll(rows);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        }, types.toArray(new Conversation.ConversationType[0]));
    }
}
