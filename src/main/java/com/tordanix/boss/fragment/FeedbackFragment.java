/*
 * Shows a chat-style feedback screen backed only by an in-memory list: two sample messages are
 * seeded, and typed text is appended as sent messages. onActivityCreated has to call initMessage
 * before initView, because initView builds the adapter on msgs and scrolls to its last index. The
 * send button's enabled state and colours follow whether the input is empty, and sending only
 * appends to the local list.
 */
package com.tordanix.boss.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tordanix.R;
import com.tordanix.boss.adapter.FeedBackAdapter;
import com.tordanix.databinding.FragmentFeedbackBinding;

import java.util.ArrayList;

public class FeedbackFragment extends Fragment {

    private FragmentFeedbackBinding feedbackBinding;
    private ArrayList<Msg> msgs;
    private FeedBackAdapter feedBackAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        feedbackBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_feedback, container, false);
        return feedbackBinding.getRoot();
    }

    public static FeedbackFragment newInstance() {
        return new FeedbackFragment();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initMessage();
        initView();
        initData();
    }

    private void initView() {
        // sendFeedbackMessage checks for empty text as well, so a click with no text adds nothing.
        feedbackBinding.btSend.setOnClickListener(v -> sendFeedbackMessage());

        feedbackBinding.etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text, even only spaces, enables the button. Clearing the field,
                // including the setText("") after each send, disables it again.
                if (!s.toString().isEmpty()) {
                    feedbackBinding.btSend.setEnabled(true);
                    feedbackBinding.btSend.setBackgroundResource(R.drawable.shape_button_green);
                    feedbackBinding.btSend.setTextColor(getResources().getColor(R.color.white));
                } else {
                    feedbackBinding.btSend.setEnabled(false);
                    feedbackBinding.btSend.setBackgroundResource(R.drawable.shape_button_gray);
                    feedbackBinding.btSend.setTextColor(getResources().getColor(R.color.tv_9));
                }
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        feedbackBinding.rvFeedbackList.setLayoutManager(linearLayoutManager);
        feedBackAdapter = new FeedBackAdapter(getActivity(), msgs);
        feedbackBinding.rvFeedbackList.setAdapter(feedBackAdapter);
        // With the two seeded messages this scrolls to index 1, the newest entry.
        feedbackBinding.rvFeedbackList.scrollToPosition(msgs.size() - 1);
    }

    private void initMessage() {
        msgs = new ArrayList<>();
        // Two fixed samples, one received and one sent, are added in that order, so the sent one
        // is last.
        Msg msg = new Msg();
        msg.setMessage("哈哈 我是接受到的信息");
        msg.setType(Msg.type_received);

        Msg msg1 = new Msg();
        msg1.setMessage("哈哈  我是发送的信息");
        msg1.setType(Msg.type_send);

        msgs.add(msg);
        msgs.add(msg1);
    }


    private void sendFeedbackMessage() {
        String message = feedbackBinding.etInput.getText().toString();
        if (!message.isEmpty()) {
            Msg msg = new Msg();
            msg.setType(Msg.type_send);
            msg.setMessage(message);
            msgs.add(msg);
            // Notifies only the appended position, which is the last index after the add. It then
            // scrolls there and clears the input, which disables the send button through the
            // TextWatcher.
            feedBackAdapter.notifyItemInserted(msgs.size() - 1);
            feedbackBinding.rvFeedbackList.scrollToPosition(msgs.size() - 1);
            feedbackBinding.etInput.setText("");
        }
    }

    private void initData() {

    }

    /**
     * A non-static inner class, so creating a Msg needs a FeedbackFragment instance; type holds
     * one of the two constants, 0 or 1.
     */
    public class Msg {
        public static final int type_received = 0;
        public static final int type_send = 1;
        String message;
        int type;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
