/*
 * Extends the RongIM conversation list fragment and adds a search field and button, looked up in
 * the view the superclass inflates. Tapping the button searches group and private conversations
 * for text messages ("RC:TxtMsg") matching the typed keyword and logs any error code. Text edits
 * in the field are only logged.
 */
package com.tordanix.boss.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.tordanix.R;
import com.tordanix.view.SimpleTextWatcher;

import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.SearchConversationResult;

import java.util.List;

public class MyConversationListFragment extends ConversationListFragment {

    private static final String TAG = "MyConversationLis";
    private EditText et_look_name;
    private TextView tv_look_search;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The ids et_look_name and tv_look_search must exist in the layout the superclass
        // inflates. Otherwise findViewById returns null and the next calls fail.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        et_look_name = v.findViewById(R.id.et_look_name);
        et_look_name.setBackgroundResource(R.drawable.bg_et_look_group);
        tv_look_search = v.findViewById(R.id.tv_look_search);
        tv_look_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyword is the field's text at tap time. The search covers only GROUP and
                // PRIVATE conversations and only the "RC:TxtMsg" message type.
                RongIMClient.getInstance().searchConversations(et_look_name.getText().toString(), new Conversation.ConversationType[]{Conversation.ConversationType.GROUP, Conversation.ConversationType.PRIVATE}, new String[]{"RC:TxtMsg"}, new RongIMClient.ResultCallback<List<SearchConversationResult>>() {
                    @Override
                    public void onSuccess(List<SearchConversationResult> searchConversationResults) {

                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        Log.e(TAG, "searchConversations failed: " + errorCode);
                    }
                });
            }
        });

        et_look_name.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                Log.e(TAG, "sssssss=" + s.toString());
            }
        });
        return v;
    }
}
