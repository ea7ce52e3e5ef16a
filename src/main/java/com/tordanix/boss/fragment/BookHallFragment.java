/*
 * Shows the user's contacts and groups in two lists, fetched from the server by one POST that also
 * feeds the chat layer and local storage. onActivityCreated builds the adapters over two shared
 * lists, wires the clicks and calls initData. Each response empties and refills those same lists
 * in place, so the adapters only need notifyDataSetChanged. A sticky EventBus string
 * "DeleteRefresh" reloads everything, while the search button sends the same request with a search
 * term and replaces only what the lists show. The add icon opens a reused popup, and closing that
 * popup drives the background alpha animation.
 */
package com.tordanix.boss.fragment;

import android.animation.Animator;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tordanix.R;
import com.tordanix.app.MyApplication;
import com.tordanix.boss.adapter.BookAdapter;
import com.tordanix.boss.adapter.GroupAdapter;
import com.tordanix.boss.bean.BookSinglePersonAndGroupBean;
import com.tordanix.boss.bean.PersonAndGroup;
import com.tordanix.boss.rongchat.GlobalData;
import com.tordanix.databinding.ActivityBookHallBinding;
import com.tordanix.http.HttpUtil;
import com.tordanix.kuaijijob.FindFriendsActivity;
import com.tordanix.login.FriendsManagement;
import com.tordanix.utils.AnimUtil;
import com.tordanix.utils.Constant;
import com.tordanix.utils.ListViewForScrollView;
import com.tordanix.utils.SPUtils;
import com.tordanix.utils.Tostutils;
import com.tencent.mmkv.MMKV;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class BookHallFragment extends Fragment implements View.OnClickListener {

    ActivityBookHallBinding mBinding;
    private BookAdapter bookAdapter;
    private GroupAdapter groupAdapter;
    private ListViewForScrollView one;
    private ListViewForScrollView two;
    private TextView tv_1;
    private TextView tv_2;
    /**
     * Created in onActivityCreated and handed by reference to the adapters; the fields are never
     * reassigned afterwards, so clear plus addAll is how new data reaches the screen.
     */
    private ArrayList<PersonAndGroup.preson> presonData;
    private ArrayList<PersonAndGroup.group> groupData;
    /**
     * Built once and reused; showPop swaps in a freshly inflated content view each time it opens.
     */
    private PopupWindow mPopupWindow;
    /**
     * Written by the animation in toggleBright and ranges between START_ALPHA and END_ALPHA.
     */
    private float bgAlpha = 1.0f;
    private static final float START_ALPHA = 0.7f;
    private static final float END_ALPHA = 1f;
    private static final long DURATION = 500;
    /**
     * Flips at the end of each animation run, so the direction of the next run alternates.
     */
    private boolean bright = false;
    private AnimUtil animUtil;
    private TextView tv_3;
    private TextView tv_4;
    private TextView tv_5;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mBinding = DataBindingUtil.inflate(inflater,R.layout.activity_book_hall,container,false);
        //以订阅者的形式注册
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The lists must exist before the adapters are built over them and before initData's
        // response arrives to fill them.
        presonData = new ArrayList<>();
        groupData = new ArrayList<>();
        mPopupWindow = new PopupWindow(getContext());
        animUtil = new AnimUtil();

        bookAdapter = new BookAdapter(getContext(), presonData);
        groupAdapter = new GroupAdapter(getContext(), groupData);
        mBinding.listOne.setAdapter(bookAdapter);
        mBinding.listTwo.setAdapter(groupAdapter);
        mBinding.tvSearch.setOnClickListener(this);
        mBinding.ivWorkAdd.setOnClickListener(this);
        mBinding.tvFindGroup.setOnClickListener(v -> {
            EventBus.getDefault().post("LookingGroup");
        });

        mBinding.tvFindPeople.setOnClickListener(v -> {
            startActivity(new Intent(getActivity(), FindFriendsActivity.class));

        });
        initData();

        mBinding.listOne.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes straight into presonData, which lines up with the rows because
                // the adapter was built over this same list.
                String id1 = presonData.get(position).getId();
                // Set before the chat opens so code reading this global flag knows a one-to-one
                // chat is starting; the group listener below sets it to true.
                Constant.ifGroup = false;
                RongIM.getInstance().startPrivateChat(getContext(), id1, presonData.get(position).getNickname());


            }
        });

        mBinding.listTwo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String id1 = groupData.get(position).getGroupid();
                Constant.ifGroup = true;
                RongIM.getInstance().startGroupChat(getContext(), groupData.get(position).getGroupid(), groupData.get(position).getGroupname());


            }
        });
    }

    /**
     * Because the subscription is sticky, a "DeleteRefresh" posted before this fragment registered
     * is still delivered when it registers; any other string on the bus is ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void deleteRefresh(String s) {
        if ("DeleteRefresh".equals(s)) {

            initData();
        }

    }
    private void initData() {
        HashMap<Object, Object> map = new HashMap<>();
        String mtoken = (String) SPUtils.get(MyApplication.getAppContext(), "mtoken", "");
        map.put("token", mtoken);
        // The stored uid is read as an Integer with -1 as the default, so a missing value is sent
        // as the string "-1".
        map.put("uid",""+ (Integer) SPUtils.get(MyApplication.getAppContext(), "uid",-1));
        // Page 0 with size 9999 asks for the whole list in one response; no further pages are
        // requested.
        map.put("pageNum",  "0");
        map.put( "pageSize", "9999");
        map.put("cityId", Constant.locationAddressCity);
        map.put("log", Constant.longitude);
        map.put("lat", Constant.latitude);
        Log.d("httpurl==", HttpUtil.all_demand);
        OkHttpUtils.post()
                .params(map)
                .url(HttpUtil.getPersionAndGroup)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.d("httpurl==onError==", String.valueOf(e.getMessage()));

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            String message = jsonObject.getString("message");
                            // Only code 200 touches the lists, so any other code leaves the
                            // previous contents on screen. A JSONException, for example from a
                            // non-JSON body or a missing "code" or "message", is only printed.
                            if (code == 200) {
                                BookSinglePersonAndGroupBean bookSinglePersonAndGroupBean = new Gson().fromJson(response, BookSinglePersonAndGroupBean.class);
                                ArrayList<PersonAndGroup.preson> mFriendList = bookSinglePersonAndGroupBean.getData().getFriendList();
                                ArrayList<PersonAndGroup.group> mGroupList = bookSinglePersonAndGroupBean.getData().getGroupList();
                                // Clearing and refilling in place keeps the list objects the
                                // adapters hold in step with the new data.
                                presonData.clear();
                                presonData.addAll(mFriendList);
                                groupData.clear();
                                groupData.addAll(mGroupList);
                                // The full lists are also handed to FriendsManagement here;
                                // searchBook does not do this.
                                FriendsManagement.getInstance().addFriends(mFriendList);
                                FriendsManagement.getInstance().addGroups(mGroupList);
                                if (bookAdapter == null) {
                                    bookAdapter = new BookAdapter(getContext(), presonData);
                                    mBinding.listOne.setAdapter(bookAdapter);
                                }

                                if (groupAdapter == null) {
                                    groupAdapter = new GroupAdapter(getContext(), mGroupList);
                                    mBinding.listOne.setAdapter(groupAdapter);
                                }
                                bookAdapter.notifyDataSetChanged();
                                groupAdapter.notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Runs whether or not the response parsed, using whatever presonData holds
                        // at that point, and is skipped when that list is empty.
                        if (presonData != null && !presonData.isEmpty()) {
                            // A snapshot keyed by tuid: the provider below sees only the people
                            // present after this response, until the next initData installs a new
                            // one.
                            HashMap<String, PersonAndGroup.preson> loaded = new HashMap<>();
                            for (PersonAndGroup.preson p : presonData) {
                                loaded.put(p.getTuid(), p);
                            }
                            RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
                                @Override
                                public UserInfo getUserInfo(String s) {
                                    // Ids missing from the snapshot return null, so RongIM gets no
                                    // info for them from this provider.
                                    PersonAndGroup.preson p = loaded.get(s);
                                    if (p == null) return null;
                                    // The avatar URI is the fixed prefix followed by head_img, so
                                    // a head_img of "a.png" ends up as that prefix plus "a.png".
                                    UserInfo userinfo = new UserInfo(p.getTuid(), p.getNickname(), Uri.parse("http://images.example/" + p.getHead_img()));
                                    //设置用户信息之后，调用 refreshUserInfoCache 更新缓存用户信息
                                    RongIM.getInstance().refreshUserInfoCache(userinfo);
                                    return userinfo;
                                }
                            }, true);
                        }
                        // Gives GlobalData the same list object and stores a JSON copy in MMKV
                        // under "contact"; an empty result leaves both as they were.
                        if (presonData != null && !presonData.isEmpty()) {
                            GlobalData.getInstance().setFriendList(presonData);
                            MMKV.defaultMMKV()
                                    .putString("contact", new Gson().toJson(presonData))
                                    .commit();
                        }

                    }

                });
    }

    @Override
    public void onClick(View v) {
        // Only the search text and the add icon are routed here; the find-group and find-people
        // texts have their own lambdas.
        switch (v.getId()) {
            case R.id.tv_search:
                // The text is trimmed first, so a field holding only spaces counts as empty and
                // shows the toast instead of sending a request.
                String trim = mBinding.etLookName.getText().toString().trim();
                if (!trim.isEmpty()) {
                    searchBook(trim);
                } else {
                    Tostutils.showLong(getContext(), "您的搜索条件不能为空");

                }
                break;
            case R.id.iv_work_add:
                showPop();
                break;
        }

    }

    /**
     * pop_add is inflated again on every call, so tv_1 and tv_2 must be looked up and wired again
     * each time.
     */
    private void showPop() {
        mPopupWindow.setContentView(LayoutInflater.from(getContext()).inflate(R.layout.pop_add, null));
        // 设置弹出窗口的宽和高
        //如果设置的不足手机屏幕，则设置为wrap_content
        mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗口的背景
        //没有设置背景的话，外部点击无法收起窗口
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setAnimationStyle(R.style.pop_add);
        // 设置是否为焦点，为true时获取焦点，edittext与popupwindow可以共存，
        //否则无法进行edittext的输入，也无法收起popupwindow，需设置为false
        mPopupWindow.setFocusable(true);
        // 设置是否响应触屏
        mPopupWindow.setTouchable(true);
        // 设置点击外部是否取消窗口[需要设置背景
        mPopupWindow.setOutsideTouchable(true);
        // 在加号按钮的下方显示弹出窗口
        mPopupWindow.showAsDropDown(mBinding.ivWorkAdd, -100, 0);
        // Every dismissal, whether from an entry below or a tap outside, runs one brightness
        // animation.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                toggleBright();
            }
        });
        // The two entries repeat the actions of tvFindGroup and tvFindPeople and then dismiss the
        // popup, which in turn starts toggleBright.
        tv_1 = (TextView) mPopupWindow.getContentView().findViewById(R.id.tv_1);
        tv_2 = (TextView) mPopupWindow.getContentView().findViewById(R.id.tv_2);
        tv_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post("LookingGroup");
                mPopupWindow.dismiss();
            }
        });
        tv_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), FindFriendsActivity.class));
                mPopupWindow.dismiss();
            }
        });
    }

    /**
     * Animates from START_ALPHA to END_ALPHA over DURATION ms. When bright is false the value is
     * mirrored so bgAlpha falls from 1 to 0.7: progress 0.7 gives 1.7 - 0.7 = 1.0, and progress 1
     * gives 0.7.
     */
    private void toggleBright() {
        //三个参数分别为：起始值 结束值 时长，动画回调过来的值是从0.7f到1f的
        animUtil.setValueAnimator(START_ALPHA, END_ALPHA, DURATION);
        animUtil.addUpdateListener(new AnimUtil.UpdateListener() {
            @Override
            public void progress(float progress) {
                //不亮时把0.7f--1f反转成1f--0.7f
                bgAlpha = !bright ? (END_ALPHA + START_ALPHA - progress) : progress;
            }
        });
        // bright flips only when the animation ends, so the next call runs in the opposite
        // direction.
        animUtil.addEndListner(new AnimUtil.EndListener() {
            @Override
            public void endUpdate(Animator animator) {
                //交換
                bright = !bright;
            }
        });
        animUtil.startAnimator();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Sends initData's request plus a "search" field and, on code 200, replaces the two displayed
     * lists with the results. Unlike initData it leaves FriendsManagement, the RongIM user
     * provider, GlobalData and MMKV untouched.
     */
    private void searchBook(String s) {
        HashMap<Object, Object> map = new HashMap<>();
        String mtoken = (String) SPUtils.get(MyApplication.getAppContext(), "mtoken", "");
        map.put("token", mtoken);
        map.put("uid",""+ (Integer) SPUtils.get(MyApplication.getAppContext(), "uid",-1));
        map.put("pageNum",  "0");
        map.put( "pageSize", "9999");
        map.put("search", s);
        map.put("cityId", Constant.locationAddressCity);
        map.put("log", Constant.longitude);
        map.put("lat", Constant.latitude);
        Log.d("httpurl==", HttpUtil.all_demand);
        OkHttpUtils.post()
                .params(map)
                .url(HttpUtil.getPersionAndGroup)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.d("httpurl==onError==", String.valueOf(e.getMessage()));

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            String message = jsonObject.getString("message");
                            // Same outcome rules as initData: any other code or a parse error
                            // leaves the lists as they were.
                            if (code == 200) {
                                BookSinglePersonAndGroupBean bookSinglePersonAndGroupBean = new Gson().fromJson(response, BookSinglePersonAndGroupBean.class);
                                ArrayList<PersonAndGroup.preson> mFriendList = bookSinglePersonAndGroupBean.getData().getFriendList();
                                ArrayList<PersonAndGroup.group> mGroupList = bookSinglePersonAndGroupBean.getData().getGroupList();
                                presonData.clear();
                                presonData.addAll(mFriendList);
                                groupData.clear();
                                groupData.addAll(mGroupList);
                                if (bookAdapter == null) {
                                    bookAdapter = new BookAdapter(getContext(), presonData);
                                    mBinding.listOne.setAdapter(bookAdapter);
                                }

                                if (groupAdapter == null) {
                                    groupAdapter = new GroupAdapter(getContext(), mGroupList);
                                    mBinding.listOne.setAdapter(groupAdapter);
                                }
                                bookAdapter.notifyDataSetChanged();
                                groupAdapter.notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                });
    }
}
