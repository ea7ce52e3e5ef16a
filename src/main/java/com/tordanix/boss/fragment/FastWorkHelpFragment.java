/*
 * Shows the user's RongIM private and group conversations in a list, lets the user search them by
 * text, and opens the matching chat on a tap. onCreateView registers the fragment on EventBus and
 * builds the views. The list is reloaded on every onResume and whenever a "connect_success" event
 * arrives, and onDestroy unregisters from EventBus. Loaded conversations get their titles from
 * FriendsManagement before they reach the adapter. A search swaps the list's adapter for a results
 * adapter, so the RecyclerView shows conversations or search hits depending on which callback ran
 * last.
 */
package com.tordanix.boss.fragment;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordanix.R;
import com.tordanix.boss.adapter.FastWorkHelpAdapter;
import com.tordanix.boss.adapter.SearchConversationResultAdapter;
import com.tordanix.boss.bean.PersonAndGroup;
import com.tordanix.login.FriendsManagement;
import com.tordanix.utils.AnimUtil;
import com.tordanix.utils.Constant;
import com.tordanix.utils.SPUtils;
import com.tordanix.gongzuo.untils.SysUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.SearchConversationResult;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements OnClickListener itself, so the search button, the add button and both popup entries
 * all route through onClick by view id.
 */
public class FastWorkHelpFragment extends Fragment implements View.OnClickListener {

    private View view;
    private Context mContext;
    private TextView tv_look_search;
    private TextView tv_work_title;
    private LinearLayout iv_work_add;
    private EditText et_look_name;
    private RecyclerView rcl_work_message;
    private PopupWindow mPopupWindow;
    private TextView tv_1;
    private TextView tv_2;
    private FastWorkHelpAdapter fastWorkHelpAdapter;
    /**
     * The conversation list currently handed to fastWorkHelpAdapter; each successful initData load
     * replaces it, and item clicks index into it by position.
     */
    private List<Conversation> mDatas;
    private static final String TAG = "FastWorkHelpFragment";
    private static final long DURATION = 500;   // 动画持续时间
    private static final float START_ALPHA = 0.7f;  // 屏幕背景的开始透明度
    private static final float END_ALPHA = 1f;  // 屏幕背景的结束透明度
    /**
     * Latest background alpha produced by toggleBright's animation, between START_ALPHA and
     * END_ALPHA.
     */
    private float bgAlpha = 1f;
    /**
     * Selects which mapping toggleBright uses; it is flipped at the end of each animation run, so
     * successive runs alternate direction.
     */
    private boolean bright = false;
    private AnimUtil animUtil;
    /**
     * Adapter for the most recent search results; a new one is built on every successful search.
     */
    private SearchConversationResultAdapter resultAdapter;
    private List<SearchConversationResult> searchResults;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_fast_work_help, container, false);
        mContext = getActivity();
        // Guarded because EventBus throws when an already-registered subscriber registers again,
        // and onCreateView can run again for the same instance while unregister only happens in
        // onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume so titles and unread counts reflect changes made while a chat
        // screen was on top; a successful load also replaces any search results being shown.
        initData();
    }

    private void initData() {
        // A stored uid of 0 or less (0 is also the default when none is stored) skips the request,
        // and the list keeps what it showed before.
        if ((int) SPUtils.get(SysUtils.getContext(), "uid", 0) <= 0) {
            return;
        }
        // Requests only private and group conversations (the trailing arguments); the result
        // arrives asynchronously, and errors are ignored, leaving the list unchanged.
        RongIM.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                mDatas = conversations;
                // A null result becomes an empty list so the loop and the adapter never receive
                // null.
                if (mDatas == null) {
                    mDatas = new ArrayList<>();
                }
                for (Conversation conversation : mDatas) {    //修改会话标题  若id与好友列表的id对应  则显示昵称
                    // Groups are looked up by target id among groups and everything else among
                    // friends; an id with no match gets an empty title instead of keeping the one
                    // RongIM supplied.
                    if (conversation.getConversationType() == Conversation.ConversationType.GROUP) {
                        //是群聊
                        PersonAndGroup.group findGroup = FriendsManagement.getInstance().findGroup(conversation.getTargetId());
                        if (findGroup != null) {
                            conversation.setConversationTitle(findGroup.getGroupname());
                        } else {
                            conversation.setConversationTitle("");
                        }

                    } else {    //私聊
                        PersonAndGroup.preson findFriend = FriendsManagement.getInstance().findFriend(conversation.getTargetId());
                        if (findFriend != null) {
                            conversation.setConversationTitle(findFriend.getNickname());
                        } else {
                            conversation.setConversationTitle("");
                        }
                    }
                }
                // Reattaching the conversation adapter undoes a search that swapped in
                // resultAdapter before the new list is handed over.
                rcl_work_message.setAdapter(fastWorkHelpAdapter);
                fastWorkHelpAdapter.setNewData(mDatas);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        }, Conversation.ConversationType.PRIVATE, Conversation.ConversationType.GROUP);
    }

    private void initView() {
        mPopupWindow = new PopupWindow(getContext());
        animUtil = new AnimUtil();
        tv_work_title = view.findViewById(R.id.tv_work_title);
        tv_look_search = view.findViewById(R.id.tv_look_search);
        et_look_name = view.findViewById(R.id.et_look_name);
        iv_work_add = view.findViewById(R.id.iv_work_add);
        iv_work_add.setVisibility(View.GONE);   //默认消失
        rcl_work_message = view.findViewById(R.id.rcl_work_message);
        tv_look_search.setOnClickListener(this);
        iv_work_add.setOnClickListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());    //创建线性布局管理器
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);    //设置垂直布局
        rcl_work_message.setLayoutManager(linearLayoutManager);
        // mDatas is still unset at this point; the adapter gets real data only through setNewData
        // once an initData load succeeds.
        fastWorkHelpAdapter = new FastWorkHelpAdapter(mDatas);
        rcl_work_message.setAdapter(fastWorkHelpAdapter);
        fastWorkHelpAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //进入聊天页面
                Conversation conversation = mDatas.get(position);
                // Shows the clicked conversation's own unread count in the title, not a total: a
                // conversation with 3 unread messages gives 消息(3).
                tv_work_title.setText("消息("+conversation.getUnreadMessageCount()+")");

                // Constant.ifGroup is set before the chat screen starts to record whether the
                // opened chat is a group; conversation types other than PRIVATE and GROUP fall
                // through with no action.
                if (Conversation.ConversationType.PRIVATE == conversation.getConversationType()) {
                    Constant.ifGroup = false;
                    RongIM.getInstance().startPrivateChat(getActivity(), conversation.getTargetId(), conversation.getConversationTitle());
                } else if (Conversation.ConversationType.GROUP == conversation.getConversationType()) {
                    Constant.ifGroup = true;
                    RongIM.getInstance().startGroupChat(getActivity(), conversation.getTargetId(), conversation.getConversationTitle());
                }
            }
        });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_work_add:
                showPop();
                break;
            case R.id.tv_look_search:
                // Searches group and private conversations for the EditText's current text,
                // matching only RC:TxtMsg text messages; hits arrive asynchronously and errors are
                // ignored.
                RongIMClient.getInstance().searchConversations(
                        et_look_name.getText().toString(),
                        new Conversation.ConversationType[]{Conversation.ConversationType.GROUP, Conversation.ConversationType.PRIVATE},
                        new String[]{"RC:TxtMsg"},
                        new RongIMClient.ResultCallback<List<SearchConversationResult>>() {


                            @Override
                            public void onSuccess(List<SearchConversationResult> searchConversationResults) {
                                searchResults = searchConversationResults;
                                // A fresh adapter per search keeps the click listener below tied
                                // to this search's own result list.
                                resultAdapter = new SearchConversationResultAdapter(searchResults);
                                // From here the list shows search results instead of
                                // conversations until initData reattaches fastWorkHelpAdapter.
                                rcl_work_message.setAdapter(resultAdapter);
                                resultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        // The position indexes this callback's result list, which
                                        // is the same list handed to resultAdapter, so a tap maps
                                        // to the hit displayed at that row.
                                        if (Conversation.ConversationType.PRIVATE == searchConversationResults.get(position).getConversation().getConversationType()) {
                                            Constant.ifGroup = false;
                                            RongIM.getInstance().startPrivateChat(getActivity(), searchConversationResults.get(position).getConversation().getTargetId(), searchConversationResults.get(position).getConversation().getConversationTitle());
                                        } else if (Conversation.ConversationType.GROUP == searchConversationResults.get(position).getConversation().getConversationType()) {
                                            Constant.ifGroup = true;
                                            RongIM.getInstance().startGroupChat(getActivity(), searchConversationResults.get(position).getConversation().getTargetId(), searchConversationResults.get(position).getConversation().getConversationTitle());
                                        }
                                    }
                                });
                                resultAdapter.setNewData(searchResults);
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode e) {

                            }
                        });
                break;
            case R.id.tv_1:
                break;
            case R.id.tv_2:
                break;
        }
    }

    private void showPop() {

        // The content view is inflated again on every showing, so tv_1 and tv_2 are looked up anew
        // below and refer to the current popup's views.
        View modeView = LayoutInflater.from(getContext()).inflate(R.layout.pop_add, null);
        mPopupWindow.setContentView(modeView);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null background together with outside touches enabled lets a tap outside the popup
        // dismiss it, which then fires the dismiss listener.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setAnimationStyle(R.style.pop_add);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        // Anchored below the add button and shifted 100 pixels to the left.
        mPopupWindow.showAsDropDown(iv_work_add,-100,0);
        //消失时切换屏幕背景透明度
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                toggleBright();
            }
        });
        // The popup entries are routed to this fragment's onClick by their ids.
        tv_1 = mPopupWindow.getContentView().findViewById(R.id.tv_1);
        tv_2 = mPopupWindow.getContentView().findViewById(R.id.tv_2);
        tv_1.setOnClickListener(this);
        tv_2.setOnClickListener(this);

    }

    // PopupWindow 消失屏幕变为不透明
    private void toggleBright() {
        // 三个参数分别为：起始值 结束值 时长，那么整个动画回调过来的值就是从0.7f--1f的
        animUtil.setValueAnimator(START_ALPHA, END_ALPHA, DURATION);
        // With bright true the value follows progress from 0.7 up to 1; with bright false it is
        // 1.7 minus progress, so it runs from 1 down to 0.7 (progress 0.8 gives 0.9).
        animUtil.addUpdateListener(new AnimUtil.UpdateListener() {
            @Override
            public void progress(float progress) {
                // 变亮时直接使用 progress，变暗时反向取值
                bgAlpha = bright ? progress : (START_ALPHA + END_ALPHA - progress);
            }
        });
        animUtil.addEndListner(new AnimUtil.EndListener() {
            @Override
            public void endUpdate(Animator animator) {
                // 在一次动画结束的时候，翻转状态
                bright = !bright;
            }
        });
        animUtil.startAnimator();
    }


    //收到事件总线传递的消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String messageType) {
        // Only the exact string "connect_success" triggers a reload; any other String posted on
        // the bus is ignored, and delivery happens on the main thread as the subscription
        // requests.
        if ("connect_success".equals(messageType)) { //聊天连接成功 读取列表
            initData();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register in onCreateView; after this the fragment receives no
        // more connect_success events.
        EventBus.getDefault().unregister(this);
    }
}
