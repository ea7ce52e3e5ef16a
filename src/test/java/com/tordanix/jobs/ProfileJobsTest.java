/*
 * Robolectric tests that drive the profile screens of the main activity as a logged-in user:
 * feedback, account summary and logout, avatar, nickname, contact phone, real-name certification,
 * sharing, VIP purchase, the job card pickers and job-seeker search. Most tests start with openMe,
 * which ensures the account exists, starts the app, logs in and opens the Me tab. They then move
 * between screens with tap and tapOpen. Activity results, camera output and permission grants are
 * delivered by hand through Robolectric shadows. Outcomes are checked in toasts, view text and the
 * server's State, whose fields are read and written inside blocks synchronized on that State
 * object.
 */
package com.tordanix.jobs;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.app.Instrumentation;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.bumptech.glide.request.Request;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.luck.picture.lib.PictureSelectorActivity;
import com.tordanix.R;
import com.tordanix.boss.activity.BossActivity;
import com.tordanix.boss.activity.EditDataActivity;
import com.tordanix.boss.activity.PersonPhotoActivity;
import com.tordanix.boss.activity.my.ContactActivity;
import com.tordanix.boss.activity.my.IdeaActivity;
import com.tordanix.boss.activity.my.MyWalletActivity;
import com.tordanix.boss.activity.my.NewCertificationActivity;
import com.tordanix.boss.activity.my.SetNameActivity;
import com.tordanix.boss.activity.my.SetPayPasswordActivity;
import com.tordanix.boss.activity.my.SettingActivity;
import com.tordanix.boss.activity.my.ShareSelfActivity;
import com.tordanix.boss.activity.my.VipRechargeActivity;
import com.tordanix.http.HttpUtil;
import com.tordanix.sharejob.EditJobInfoActivity;
import com.tordanix.sharejob.RecruitActivity;
import com.tordanix.sharejob.RecruitSearchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.math.BigDecimal;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The "Me" tab and the profile screens behind it, as a logged-in user runs them. */
public class ProfileJobsTest extends JobSteps {

    /**
     * Login number shared by the tests; on screen it appears masked as its first three digits,
     * four stars and its last four, so 13700001111 shows as 137****1111.
     */
    private static final String PHONE = "13700001111";

    /**
     * Main activity started by openMe; the Me tab's views are read from it, and some tests replace
     * it by starting the app again.
     */
    private BossActivity boss;
    /**
     * Server-side record of the logged-in account, returned by the login step; tests compare its
     * fields with what the screens show.
     */
    private State.Account me;

    @Test
    public void sendsFeedback() {
        IdeaActivity idea = openFeedback();
        assertFalse("one field", idea.findViewById(R.id.ed_ideaed).isShown());
        // Collections.frequency counts exact matches, so a second visible view labelled 提交 would
        // fail this.
        assertEquals("one 提交", 1, java.util.Collections.frequency(visibleTexts(idea), "提交"));
        TextView send = idea.findViewById(R.id.bt_next);
        // getCreatedFromResId tells which drawable resource the background was inflated from, so
        // the button's look is checked and not only its enabled flag.
        assertEquals("提交 looks enabled at open", R.drawable.button, shadowOf(send.getBackground()).getCreatedFromResId());
        assertEquals("in white words", idea.getResources().getColor(R.color.white), send.getCurrentTextColor());
        // Typing a character and then clearing it drives the field through a real edit down to
        // empty, so the button state is checked after an edit and not only at open.
        type(idea, R.id.ed_idea, "x");
        type(idea, R.id.ed_idea, "");
        assertFalse("nothing to send", idea.findViewById(R.id.bt_next).isEnabled());
        type(idea, R.id.ed_idea, "希望增加夜班工种");
        tap(idea.findViewById(R.id.bt_next));

        // Success is judged by the screen finishing, then by the toast and the stored feedback.
        assertTrue(waitUntil(5000, idea::isFinishing));
        assertTrue(ShadowToast.showedToast("意见反馈成功"));
        // Server state is read under its own monitor, as everywhere in these tests.
        synchronized (server.state()) {
            State.Feedback f = server.state().feedbacks.get(0);
            assertEquals(me.id, f.uid);
            assertEquals("希望增加夜班工种", f.content);
        }
    }

    @Test
    public void showsAccountSummary() {
        synchronized (server.state()) {
            State.Account a = server.state().newAccount(PHONE);
            a.nickname = "王工";
            // 86400000 ms is one day, so the account is VIP until a day from now and the badge
            // must be visible.
            a.vipUntil = System.currentTimeMillis() + 86400000L;
        }
        openMe();
        assertEquals("王工", text(boss, R.id.tv_name));
        assertEquals("137****1111", text(boss, R.id.tv_myphone));
        assertEquals("VIP badge", View.VISIBLE, boss.findViewById(R.id.iv_vip).getVisibility());
        assertTrue("name on screen", shownWithin(boss.findViewById(R.id.tv_name), boss.findViewById(R.id.rl_login_name)));
        assertTrue("number on screen", shownWithin(boss.findViewById(R.id.tv_myphone), boss.findViewById(R.id.rl_login_name)));

        // tapOpen taps the header and returns the activity started by that tap.
        EditDataActivity edit = tapOpen(boss.findViewById(R.id.myhd), EditDataActivity.class);
        assertTrue(waitUntil(5000, () -> "王工".equals(text(edit, R.id.tv_name))));
        assertEquals("137****1111", text(edit, R.id.tv_phone));
        assertEquals("信息未补全", text(edit, R.id.tv_id_status));
        edit.finish();

        // logged out, the user comes back from the login screen to the Me tab
        tap(boss.findViewById(R.id.rl_exit));
        // Pausing and resuming the main activity by hand runs its onResume as if the user came
        // back to the tab; the Me tab is then expected to redraw for the logged-out state.
        Instrumentation back = new Instrumentation();
        back.callActivityOnPause(boss);
        back.callActivityOnResume(boss);
        idle();
        assertFalse("no name after logout", shownWithin(boss.findViewById(R.id.tv_name), boss.findViewById(R.id.rl_login_name)));
        assertFalse("no number after logout", shownWithin(boss.findViewById(R.id.tv_myphone), boss.findViewById(R.id.rl_login_name)));
    }

    @Test
    public void changesAvatarFromTheGallery() throws Exception {
        // The picture is written to the public Pictures directory, and the gallery list is then
        // searched for an item named me.png.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        writePng(new FileOutputStream(new File(dir, "me.png")));
        openMe();
        EditDataActivity edit = tapOpen(boss.findViewById(R.id.myhd), EditDataActivity.class);
        PersonPhotoActivity photo = tapOpen(edit.findViewById(R.id.rl_hd), PersonPhotoActivity.class);

        tap(photo.findViewById(R.id.rl_photo));
        ShadowActivity.IntentForResult pick = shadowOf(photo).getNextStartedActivityForResult();
        PictureSelectorActivity gallery = open(PictureSelectorActivity.class, pick.intent);
        ListView list = (ListView) find(gallery.getWindow().getDecorView(), v -> v instanceof ListView);
        int row = -1;
        // The loop keeps the index of the last item equal to "me.png".
        for (int i = 0; i < list.getCount(); i++) {
            if ("me.png".equals(list.getItemAtPosition(i))) row = i;
        }
        // Clicking through the ListView with a freshly built row view runs the item-click handling
        // as a real tap would.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        tap(find(gallery.getWindow().getDecorView(), v -> v instanceof TextView && "完成".equals(((TextView) v).getText().toString())));
        assertTrue(gallery.isFinishing());
        // Robolectric only records startActivityForResult, so the gallery's result intent is
        // handed back to the photo screen by hand.
        shadowOf(photo).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(gallery).getResultIntent());

        assertTrue(waitUntil(5000, () -> ShadowToast.showedToast("图片上传成功！")));
        synchronized (server.state()) {
            String head = me.headImg;
            // The stored path starts with files/ and the head_ name, with the account id after it.
            assertTrue(head, head.startsWith("files/head_" + me.id));
            // substring(6) drops the six characters of "files/", so "files/head_7.png" becomes
            // "head_7.png", the key under which the uploaded bytes are stored.
            assertTrue(server.state().files.get(head.substring(6)).length > 0);
        }
        Instrumentation back = new Instrumentation(); // the user goes back to the Me tab
        back.callActivityOnPause(boss);
        back.callActivityOnResume(boss);
        ImageView avatar = boss.findViewById(R.id.im_myhead);
        // The avatar view's tag holds an image-load Request, and the wait lasts until that request
        // has completed.
        assertTrue("avatar loaded", waitUntil(5000, () -> ((Request) avatar.getTag()).isComplete()));
    }

    @Test
    public void changesNickname() {
        openMe();
        ActivityController<EditDataActivity> edit = openEditData();
        // The name editor opens pre-filled with the current nickname.
        SetNameActivity name = tapOpen(edit.get().findViewById(R.id.rl_nc), SetNameActivity.class);
        assertEquals("王工", text(name, R.id.et_name));
        // Nine characters draw the too-long toast and leave the confirm button disabled.
        type(name, R.id.et_name, "一二三四五六七八九");
        assertTrue(ShadowToast.showedToast("您输入的名字过长，请重新输入！"));
        assertFalse(name.findViewById(R.id.tv_sure).isEnabled());
        // Clearing the field must also leave confirm disabled, and the stored nickname must still
        // be the old one.
        tap(name.findViewById(R.id.im_delete));
        assertFalse(name.findViewById(R.id.tv_sure).isEnabled());
        synchronized (server.state()) {
            assertEquals("王工", me.nickname);
        }
        type(name, R.id.et_name, "李木匠");
        tap(name.findViewById(R.id.tv_sure));

        assertTrue(waitUntil(5000, name::isFinishing));
        synchronized (server.state()) {
            assertEquals("李木匠", me.nickname);
        }
        // The edit screen was paused by openEditData, so resume() runs its onResume again, and it
        // must show the new name.
        edit.resume();
        assertTrue(waitUntil(5000, () -> "李木匠".equals(text(edit.get(), R.id.tv_name))));
        startApp(); // a new start with no Me tab in between: the IM token is asked with the new name
        // imName is read without taking the state's monitor.
        assertTrue(waitUntil(5000, () -> "李木匠".equals(me.imName)));

        Instrumentation back = new Instrumentation(); // back on the Me tab, then the app starts again
        back.callActivityOnPause(boss);
        back.callActivityOnResume(boss);
        assertTrue(waitUntil(5000, () -> "李木匠".equals(text(boss, R.id.tv_name))));
        boss = startApp();
        synchronized (server.state()) { // what the Me tab shows from what is stored, before the server answers
            boss.findViewById(R.id.rl_mypage).performClick();
            idle();
            assertEquals("李木匠", text(boss, R.id.tv_name));
        }
    }

    @Test
    public void changesContactPhone() {
        openMe();
        ActivityController<EditDataActivity> edit = openEditData();
        // The contact number on the edit screen is shown masked like the login number.
        assertTrue(waitUntil(5000, () -> "137****1111".equals(text(edit.get(), R.id.tv_phone))));
        ContactActivity contact = tapOpen(edit.get().findViewById(R.id.rl_lxdh), ContactActivity.class);
        // The contact screen starts with the full, unmasked number.
        assertEquals(PHONE, text(contact, R.id.et_phone));
        tap(contact.findViewById(R.id.ll_delete));
        assertFalse("empty", contact.findViewById(R.id.tv_sure).isEnabled());
        // "1392222333" has ten digits and leaves confirm disabled; "23922223333" has eleven digits
        // but starts with 2, which draws the wrong-number toast.
        type(contact, R.id.et_phone, "1392222333");
        assertFalse("ten digits", contact.findViewById(R.id.tv_sure).isEnabled());
        type(contact, R.id.et_phone, "23922223333");
        assertTrue(ShadowToast.showedToast("您输入的手机号不正确，请重新输入！"));
        assertFalse(contact.findViewById(R.id.tv_sure).isEnabled());
        synchronized (server.state()) {
            assertEquals(PHONE, me.callMobile);
        }
        type(contact, R.id.et_phone, "13922223333");
        tap(contact.findViewById(R.id.tv_sure));

        assertTrue(waitUntil(5000, contact::isFinishing));
        assertTrue(ShadowToast.showedToast("联系方式修改成功~"));
        synchronized (server.state()) {
            assertEquals("13922223333", me.callMobile);
            // Changing the contact number sets callMobile only; the login number in mobile stays
            // PHONE.
            assertEquals("login number stays", PHONE, me.mobile);
        }
        edit.resume();
        // 13922223333 masked as first three, four stars, last four gives 139****3333.
        assertTrue(waitUntil(5000, () -> "139****3333".equals(text(edit.get(), R.id.tv_phone))));

        // the saved number replaced by a wrong one in a single edit can't be sent
        ContactActivity again = tapOpen(edit.get().findViewById(R.id.rl_lxdh), ContactActivity.class);
        type(again, R.id.et_phone, "23922223333");
        assertFalse("wrong number in one edit", again.findViewById(R.id.tv_sure).isEnabled());
    }

    @Test
    public void submitsRealNameCertificationWithAWorkPhoto() throws Exception {
        openMe();
        NewCertificationActivity cert = tapOpen(boss.findViewById(R.id.rl_auth), NewCertificationActivity.class);
        tap(cert.findViewById(R.id.mtv_sure));
        // Submitting the empty form must be rejected, with the native-place message as the latest
        // toast.
        assertEquals("籍贯不能为空！", ShadowToast.getTextOfLatestToast());

        RecyclerView photos = cert.findViewById(R.id.mRecyleListView);
        tap(photos.getChildAt(0)); // the "add" tile
        // No system permission dialog runs here, so the grant for CAMERA is delivered by calling
        // the activity's callback directly; after that a capture intent must have been started.
        cert.onRequestPermissionsResult(10001, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult camera = shadowOf(cert).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri shot = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // A real PNG is written into the external cache directory under the output URI's last path
        // segment, to stand where the camera would have saved the shot.
        writePng(new FileOutputStream(new File(cert.getExternalCacheDir(), shot.getLastPathSegment())));
        // The result data is null, so the photo is found only through the output URI.
        shadowOf(cert).receiveResult(camera.intent, Activity.RESULT_OK, null);
        assertTrue(waitUntil(5000, () -> ShadowToast.showedToast("图片上传成功！")));

        type(cert, R.id.ed_name, "王建国");
        type(cert, R.id.ed_year, "42");
        type(cert, R.id.ed_work_year, "15");
        type(cert, R.id.ed_jg, "河南周口");
        type(cert, R.id.ed_id_addr, "北京朝阳");
        type(cert, R.id.ed_area_personal, "木工模板十五年");
        tap(cert.findViewById(R.id.mtv_sure));

        assertTrue(waitUntil(5000, cert::isFinishing));
        assertTrue(ShadowToast.showedToast("提交成功！"));
        synchronized (server.state()) {
            State.Auth auth = me.auth;
            assertEquals("王建国", auth.name);
            assertEquals("河南周口", auth.comeFrom);
            // The stored picture list is checked by substring: it must contain a /files/pic_ path
            // carrying the account id.
            assertTrue(auth.pictures, auth.pictures.contains("/files/pic_" + me.id));
        }
        EditDataActivity edit = openEditData().get();
        // After certification the edit screen's ID status reads 已认证 instead of 信息未补全.
        assertTrue(waitUntil(5000, () -> "已认证".equals(text(edit, R.id.tv_id_status))));
    }

    @Test
    public void sharesTheAppAndMyCard() throws Exception {
        openMe();
        ShareSelfActivity card = tapOpen(boss.findViewById(R.id.rl_fxwm), ShareSelfActivity.class);
        String url = shadowOf((android.webkit.WebView) card.findViewById(R.id.webView)).getLastLoadedUrl();
        // The card page URL carries the nickname encoded with Uri.encode, the account id and
        // type=android.
        assertTrue(url, url.endsWith("/static/dist/index.html#/card?username=" + Uri.encode("王工") + "&usernameId=" + me.id + "&type=android"));
        card.finish();

        EditDataActivity edit = openEditData().get();
        tap(edit.findViewById(R.id.rl_share_referee));
        // Robolectric's application shadow keeps the most recently shown PopupWindow, which here
        // is the share sheet.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        tap(popup.getContentView().findViewById(R.id.ll_share_wechat));
        // Choosing a share target must close the sheet.
        assertFalse(popup.isShowing());
        // ReflectionHelpers calls the activity's getSharePicture by reflection, whatever its
        // access modifier.
        Bitmap qr = ReflectionHelpers.callInstanceMethod(edit, "getSharePicture"); // the referee QR shared
        int w = qr.getWidth(), h = qr.getHeight();
        int[] px = new int[w * h];
        qr.getPixels(px, 0, w, 0, 0, w, h);
        // The bitmap's ARGB pixels are read into an int array, turned into luminance by
        // RGBLuminanceSource, thresholded by HybridBinarizer and decoded by ZXing's QRCodeReader.
        String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, px)))).getText();
        // The decoded link matches the card URL except for the page path: #/ instead of #/card.
        assertTrue(link, link.endsWith("/static/dist/index.html#/?username=" + Uri.encode("王工") + "&usernameId=" + me.id + "&type=android"));
    }

    @Test
    public void buysVipByWeChatOrFromTheWalletWithAPayPassword() {
        openMe();
        synchronized (server.state()) {
            // A balance of 12.50 is below the 240 price, and the pay popup must show it with its
            // two decimals.
            me.balance = new BigDecimal("12.50");
        }
        VipRechargeActivity vip = tapOpen(boss.findViewById(R.id.rl_vip), VipRechargeActivity.class);
        // The year price and the benefits line come from the server, so both are waited for.
        assertTrue(waitUntil(5000, () -> "¥240".equals(text(vip, R.id.tv_year_vip))));
        assertTrue(waitUntil(5000, () -> "4大会员专享权益等您使用".equals(text(vip, R.id.tv_vip_message))));
        assertTrue("the year price in its tier", shownWithin(vip.findViewById(R.id.tv_year_vip), vip.findViewById(R.id.one_year_vip)));
        tap(vip.findViewById(R.id.one_year_vip));
        // Selecting the year tier relabels the commit button for that tier.
        assertEquals("充值一年会员", text(vip, R.id.bt_commit));
        tap(vip.findViewById(R.id.bt_commit));
        PopupWindow pay = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The popup's amount is the selected tier's price, 240.
        assertEquals("240", ((TextView) pay.getContentView().findViewById(R.id.tv_money)).getText().toString());
        assertTrue("balance", waitUntil(5000, () -> "12.50".equals(((TextView) pay.getContentView().findViewById(R.id.tv_balance)).getText().toString())));
        View p = pay.getContentView();
        assertTrue("only the wallet, the method it starts with, is marked, in its row", shownWithin(p.findViewById(R.id.iv_wallet_pay), p.findViewById(R.id.ll_wallet_pay))
                && !p.findViewById(R.id.iv_wechat_pay).isShown() && !p.findViewById(R.id.iv_ali_pay).isShown());
        tap(pay.getContentView().findViewById(R.id.ll_wechat_pay));
        tap(pay.getContentView().findViewById(R.id.bt_commit_pay));

        // The order is made, then handed to WeChat, which is not there: the payment stays unpaid.
        assertTrue(waitUntil(5000, () -> ShadowToast.showedToast("您还未安装微信客户端!")));
        // BigDecimal.compareTo ignores scale, so an order stored as 240.00 still matches 240,
        // which equals() would not.
        assertEquals(0, new BigDecimal("240").compareTo(unpaid("vip").msum));
        // Neither VIP state nor the success toast may follow the unfinished payment.
        assertFalse(me.isVip() || ShadowToast.showedToast("您已经成功开通VIP啦~~~"));

        // From the wallet: a pay password first.
        tap(vip.findViewById(R.id.bt_commit));
        PopupWindow wallet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(wallet.getContentView().findViewById(R.id.ll_wallet_pay));
        tap(wallet.getContentView().findViewById(R.id.bt_commit_pay));
        assertTrue(ShadowToast.showedToast("为保证您的账户安全，请先设置支付密码！"));
        // The password prompt starts SetPayPasswordActivity, which is opened from that intent.
        SetPayPasswordActivity set = open(SetPayPasswordActivity.class, nextStarted(SetPayPasswordActivity.class));
        // The same six digits are typed and confirmed twice, once to set and once to repeat.
        for (int i = 0; i < 2; i++) {
            type(set, R.id.et_password, "135790");
            tap(set.findViewById(R.id.bt_next));
        }
        assertTrue(waitUntil(5000, set::isFinishing));

        // The year plan from a wallet of 300: its price is taken and the VIP runs a year.
        synchronized (server.state()) {
            // 300 covers the 240 year price, which should leave 300 − 240 = 60.
            me.balance = new BigDecimal("300");
        }
        payFromTheWallet(vip);
        assertTrue(waitUntil(5000, () -> ShadowToast.showedToast("您已经成功开通VIP啦~~~")));
        synchronized (server.state()) {
            assertEquals(0, new BigDecimal("60").compareTo(me.balance));
            // 360 days is the lower bound for a year of VIP.
            assertTrue(me.vipUntil > System.currentTimeMillis() + 360L * 24 * 3600 * 1000);
        }
        // Again with 60 left: too little, so the wallet opens to top up.
        payFromTheWallet(vip);
        assertTrue(waitUntil(5000, () -> ShadowToast.showedToast("账户余额不足，请充值")));
        // The top-up screen must be the next activity started.
        nextStarted(MyWalletActivity.class);
        synchronized (server.state()) {
            assertEquals(0, new BigDecimal("60").compareTo(me.balance));
        }
    }

    /** Commit, the pay popup with the wallet (its default), the pay password, confirm. */
    private static void payFromTheWallet(VipRechargeActivity vip) {
        tap(vip.findViewById(R.id.bt_commit));
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.bt_commit_pay));
        Dialog pwd = ShadowDialog.getLatestDialog();
        ((EditText) pwd.findViewById(R.id.psa)).setText("135790");
        tap(pwd.findViewById(R.id.bt_qure));
    }

    @Test
    public void picksTheNativePlaceOnTheJobCard() {
        openMe();
        RecruitActivity recruit = open(RecruitActivity.class, new Intent(boss, RecruitActivity.class)); // home grid "建筑招聘"
        EditJobInfoActivity card = tapOpen(recruit.findViewById(R.id.bt_up), EditJobInfoActivity.class);
        tap(card.findViewById(R.id.ll_native_place));
        NumberPicker provinces = wheel("选择省份");
        // The province wheel lists 31 entries and opens on 浙江省.
        assertEquals(31, provinces.getDisplayedValues().length);
        assertEquals("starts at the given province", "浙江省", provinces.getDisplayedValues()[provinces.getValue()]);
        // The wheel is moved by index in its displayed values, the same way a user scroll would
        // leave it.
        provinces.setValue(java.util.Arrays.asList(provinces.getDisplayedValues()).indexOf("江苏省"));
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        NumberPicker cities = wheel("选择城市");
        // After 江苏省 is confirmed the city wheel lists three cities, so setValue(1) picks 苏州市.
        assertEquals("[南京市, 苏州市, 无锡市]", java.util.Arrays.toString(cities.getDisplayedValues()));
        cities.setValue(1);
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // Only province and city are joined, with a space, on the card.
        assertEquals("county hidden", "江苏省 苏州市", text(card, R.id.tv_native_place));
        // The stand-in serves no recruit work types, so the height picker has no list: a message, no crash.
        tap(card.findViewById(R.id.ll_height));
        assertTrue(ShadowToast.showedToast("无法获取数据，请检查网络连接是否正常"));
    }

    @Test
    public void jobSeekerSearchLoadsMoreOfTheSearchedName() {
        // Eleven accounts with numbers 13700003010 to 13700003020 and nicknames 王师傅0 to 王师傅10, one
        // more than the first page of ten.
        for (int i = 0; i < 11; i++) server.state().newAccount("137000030" + (10 + i)).nickname = "王师傅" + i;
        openMe();
        RecruitActivity recruit = open(RecruitActivity.class, new Intent(boss, RecruitActivity.class)); // home grid "建筑招聘"
        RecruitSearchActivity search = tapOpen(recruit.findViewById(R.id.im_search), RecruitSearchActivity.class);
        EditText box = search.findViewById(R.id.et_search);
        box.setText("王师傅");
        // onEditorAction with IME_ACTION_SEARCH runs the field's editor-action listener as the
        // keyboard's search key would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        answered();
        XRecyclerView list = search.findViewById(R.id.rcylv);
        assertEquals(10, list.getAdapter().getItemCount());
        box.setText("李"); // typed, not searched
        // XRecyclerView's private mLoadingListener is fetched by reflection and onLoadMore called,
        // to load the next page.
        ReflectionHelpers.<XRecyclerView.LoadingListener>getField(list, "mLoadingListener").onLoadMore(); // the end of the list is reached
        answered();
        // The second page brings the eleventh match, so the search name used is 王师傅 and not the 李
        // left in the box.
        assertEquals("the eleventh 王师傅 follows", 11, list.getAdapter().getItemCount());
    }

    // ----------------------------------------------------------------------------------------

    /** Logs in (making the account when the test has not) and opens the "Me" tab. */
    private void openMe() {
        // The account is created only if absent, so a test that set it up beforehand keeps its
        // nickname and VIP date.
        synchronized (server.state()) {
            if (server.state().accountByMobile(PHONE) == null) {
                server.state().newAccount(PHONE).nickname = "王工";
            }
        }
        boss = startApp();
        me = Login.asExistingUser(server, boss, PHONE);
        // The tab click goes through performClick directly, without tap's enabled and visible
        // check.
        boss.findViewById(R.id.rl_mypage).performClick();
        // The Me tab counts as loaded once the name view shows the account's nickname.
        assertTrue("Me tab filled", waitUntil(5000, () -> me.nickname.equals(text(boss, R.id.tv_name))));
    }

    /** Me, settings, feedback. */
    private IdeaActivity openFeedback() {
        openMe();
        SettingActivity settings = tapOpen(boss.findViewById(R.id.my_setting), SettingActivity.class);
        return tapOpen(settings.findViewById(R.id.rl_idea), IdeaActivity.class);
    }

    private ActivityController<EditDataActivity> openEditData() {
        tap(boss.findViewById(R.id.myhd));
        // The started intent is built into a controller kept by the test, so it can pause and
        // later resume the screen itself.
        ActivityController<EditDataActivity> c = Robolectric.buildActivity(EditDataActivity.class, nextStarted(EditDataActivity.class)).setup();
        // The screen is ready once its phone text is non-empty.
        assertTrue(waitUntil(5000, () -> text(c.get(), R.id.tv_phone).length() > 0));
        // Left paused, so a caller's resume() reruns onResume and reloads the data.
        c.pause();
        return c;
    }

    private <T extends Activity> T tapOpen(View view, Class<T> type) {
        tap(view);
        return openNext(type);
    }

    private static void tap(View view) {
        // A disabled or hidden view fails the test here instead of ignoring the click, so each tap
        // also asserts that the control is usable.
        assertTrue("tappable", view.isEnabled() && view.getVisibility() == View.VISIBLE);
        view.performClick();
        idle();
    }

    private static String text(Activity a, int id) {
        TextView v = a.findViewById(id);
        // Returns null when the activity has no view with that id.
        return v == null ? null : v.getText().toString();
    }

    /** The wheel of the picker showing that title, once the address data has loaded. */
    private static NumberPicker wheel(String title) {
        // Waits until the latest dialog's window contains a view with the title text, so an
        // earlier dialog still on record is not taken for the new picker.
        assertTrue(title, waitUntil(5000, () -> ShadowDialog.getLatestDialog() != null
                && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), title) != null));
        return (NumberPicker) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), v -> v instanceof NumberPicker);
    }

    /**
     * Depth-first search in child order, the view itself before its children; the first match wins
     * and null means no match in the tree.
     */
    private static View find(View view, java.util.function.Predicate<View> match) {
        if (match.test(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), match);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void writePng(OutputStream os) throws Exception {
        // A 40 by 40 ARGB_8888 bitmap filled with one opaque colour gives a small valid PNG.
        Bitmap b = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xff3366cc);
        b.compress(Bitmap.CompressFormat.PNG, 100, os);
        // The stream is closed here, so callers pass a fresh stream and do not reuse it.
        os.close();
    }

    @Test
    public void showsTheNewHeadPhotoOnTheJobCard() {
        openMe();
        RecruitActivity recruit = open(RecruitActivity.class, new Intent(boss, RecruitActivity.class)); // home grid "建筑招聘"
        EditJobInfoActivity card = tapOpen(recruit.findViewById(R.id.bt_up), EditJobInfoActivity.class);
        tap(card.findViewById(R.id.ll_head_picture));
        ShadowActivity.IntentForResult photo = shadowOf(card).getNextStartedActivityForResult();
        // what the photo screen hands back once its upload is stored: the file name, result code 1
        shadowOf(card).receiveResult(photo.intent, 1, new Intent().putExtra("fileName", me.id + "_2.png"));
        idle();
        // The head image view's tag holds the image load started for the returned file name.
        Object request = card.findViewById(R.id.iv_head).getTag();
        assertTrue("the new head photo is loaded", request instanceof Request);
        // The request's private model field is the URL loaded: jobImageHost followed by the
        // returned file name.
        assertEquals(HttpUtil.jobImageHost + me.id + "_2.png", ReflectionHelpers.getField(request, "model"));
    }
}
