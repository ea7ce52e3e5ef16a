/*
 * Concrete binding for activity_ding_ban. The static table assigns 54 view ids to slots 1 through
 * 54, and mapBindings fills a 55-slot array with the root in slot 0. The private constructor then
 * casts each slot to the type the base class declares, in the base class's parameter order. The
 * layout has no variables or observable fields, so the other overrides only keep a dirty flag that
 * the constructor sets and executeBindings clears.
 */
package com.tordanix.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.tordanix.R;

public class ActivityDingBanBindingImpl extends ActivityDingBanBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers are indices into the bindings array and need not follow field order. For
        // example, R.id.bt_next is slot 54, yet btNext is the third argument of the super call.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_edittitle, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tab_item, 4);
        sViewsWithIds.put(R.id.rl_tv, 5);
        sViewsWithIds.put(R.id.im_mes, 6);
        sViewsWithIds.put(R.id.tv_message, 7);
        sViewsWithIds.put(R.id.bmapView, 8);
        sViewsWithIds.put(R.id.ll_group, 9);
        sViewsWithIds.put(R.id.ll_local_address, 10);
        sViewsWithIds.put(R.id.iv_local_address, 11);
        sViewsWithIds.put(R.id.tv_local_address, 12);
        sViewsWithIds.put(R.id.view, 13);
        sViewsWithIds.put(R.id.ll, 14);
        sViewsWithIds.put(R.id.rl_person_number, 15);
        sViewsWithIds.put(R.id.rl_person, 16);
        sViewsWithIds.put(R.id.im_person, 17);
        sViewsWithIds.put(R.id.tv_person_number, 18);
        sViewsWithIds.put(R.id.rl_price, 19);
        sViewsWithIds.put(R.id.im_price, 20);
        sViewsWithIds.put(R.id.tv_price, 21);
        sViewsWithIds.put(R.id.ll_time, 22);
        sViewsWithIds.put(R.id.rl_work_date, 23);
        sViewsWithIds.put(R.id.rl_workertime, 24);
        sViewsWithIds.put(R.id.im_workertime, 25);
        sViewsWithIds.put(R.id.tv_work_date, 26);
        sViewsWithIds.put(R.id.rl_work_days, 27);
        sViewsWithIds.put(R.id.rl_time, 28);
        sViewsWithIds.put(R.id.im_time, 29);
        sViewsWithIds.put(R.id.tv_work_days, 30);
        sViewsWithIds.put(R.id.view_line2, 31);
        sViewsWithIds.put(R.id.rl_welfare, 32);
        sViewsWithIds.put(R.id.iv_welfare, 33);
        sViewsWithIds.put(R.id.tv_welfare, 34);
        sViewsWithIds.put(R.id.rl_travel_money, 35);
        sViewsWithIds.put(R.id.iv_travel_money, 36);
        sViewsWithIds.put(R.id.tv_travel_money, 37);
        sViewsWithIds.put(R.id.viewc, 38);
        sViewsWithIds.put(R.id.ll_paytime, 39);
        sViewsWithIds.put(R.id.rl_pay_time, 40);
        sViewsWithIds.put(R.id.im_paytime, 41);
        sViewsWithIds.put(R.id.tv_pay_time, 42);
        sViewsWithIds.put(R.id.rl_order_prices, 43);
        sViewsWithIds.put(R.id.iv_order_price, 44);
        sViewsWithIds.put(R.id.tv_order_prices, 45);
        sViewsWithIds.put(R.id.iv_order_why, 46);
        sViewsWithIds.put(R.id.ll_bottom, 47);
        sViewsWithIds.put(R.id.rl_revise_contact, 48);
        sViewsWithIds.put(R.id.im_alter, 49);
        sViewsWithIds.put(R.id.tv_revise_contact, 50);
        sViewsWithIds.put(R.id.rl_add_more, 51);
        sViewsWithIds.put(R.id.im_comment, 52);
        sViewsWithIds.put(R.id.tv_add_more, 53);
        sViewsWithIds.put(R.id.bt_next, 54);
    }
    /**
     * Starts with every bit set, so hasPendingBindings reports true even before invalidateAll
     * runs.
     */
    private long mDirtyFlags = -1L;

    public ActivityDingBanBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 55 is root slot 0 plus the 54 ids in sViewsWithIds. A new id added to the table needs
        // this count raised to cover its slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 55, sIncludes, sViewsWithIds));
    }
    private ActivityDingBanBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root view in slot 0 becomes activityDotWork, which is why this class keeps no
        // separate field for the root.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (com.baidu.mapapi.map.MapView) bindings[8]
            , (android.widget.Button) bindings[54]
            , (android.widget.ImageView) bindings[49]
            , (android.widget.ImageView) bindings[52]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.ImageView) bindings[46]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[47]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[51]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[43]
            , (android.widget.RelativeLayout) bindings[40]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[48]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.RelativeLayout) bindings[35]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[32]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.support.design.widget.TabLayout) bindings[4]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[30]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[31]
            , (android.view.View) bindings[38]
            );
        // Clears the root's tag so that setRootTag can store this binding there in place of the
        // inflater's layout marker.
        this.activityDotWork.setTag(null);
        setRootTag(root);
        // Requests the first pass through executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag used. Because nothing is bound, setting it only leads to
                // one more executeBindings pass that clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including the -1 starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // The layout declares no variables, so every id is reported as accepted and nothing is
            // stored.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change reported here asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reads and clears the flags under the lock. An invalidateAll that arrives afterwards sets
        // the flag again and requests another pass, and with no expressions to evaluate, clearing
        // is all this pass does.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
