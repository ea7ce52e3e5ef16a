/*
 * An Android screen for editing a worker profile: name, sex, ethnic group, birth date, native
 * province, trade, years of work and team size. A tap on a row reaches onClick, which calls that
 * row's dialog method. Each picker method builds a new dialog and sets the row's String field to
 * the first list item. It updates the field as the wheel scrolls and copies the field into the
 * row's label only when the confirm button is tapped. innt must run first, because inntView binds
 * the labels that every dialog writes into.
 */
package com.tordanix.gongzuo.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tordanix.BaseActivity;
import com.tordanix.R;
import com.tordanix.gongzuo.view.MyDialog;
import com.weigan.loopview.LoopView;
import com.weigan.loopview.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

import org.feezu.liuli.timeselector.TimeSelector;

/**
 * Plays its own click listener for the back button and the editable rows, so every tap goes
 * through the one switch in onClick.
 */
public class ZHBZBJActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout l_back;
    private RelativeLayout r_tx, r_name, r_sex, r_mzu, r_shengri, r_jguan, r_gzhong, r_gage, r_teamn;
    private ImageView iv_tx;
    private TextView tv_bc, tv_name, tv_sex, tv_mzu, tv_shengri, tv_jguan, tv_gzhong, tv_gage, tv_teamn;
    /**
     * Each open of a row builds a new dialog and stores it here. The button listeners read the
     * field when tapped, so they dismiss the dialog made most recently for that row.
     */
    private Dialog NameDialog, SexDialog, MzuDialog, ShengriDialog, JguanDialog, GzhongDialog, GageDialog, TeamnDialog;
    /**
     * Each field holds the pending choice for its row. Scrolling a picker changes it before
     * confirm, so after a cancel the field can differ from the label on screen.
     */
    private String name, sex, mzu, shengri, jguan, gzhong, gage, teamn;

    @Override
    protected void innt() {
        setContentView(R.layout.activity_zhbzbj);
        inntView();
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the id of the tapped view. Each case opens one dialog, except l_back,
        // which closes the screen.
        switch (v.getId()) {
            case R.id.l_back:
                finish();
                break;
            case R.id.r_name:
                NameDg();
                break;
            case R.id.r_sex:
                SexDg();
                break;
            case R.id.r_mzu:
                MzuDg();
                break;
            case R.id.r_shengri:
                ShengriDg();
                break;
            case R.id.r_jguan:
                JguanDg();
                break;
            case R.id.r_gzhong:
                GzhongDg();
                break;
            case R.id.r_gage:
                GageDg();
                break;
            case R.id.r_teamn:
                TeamnDg();
                break;
        }
    }

    private void ShengriDg() {
        // The date picker is limited to the range given by the two strings after the handler. Its
        // result string carries a time part, which the handler cuts off.
        TimeSelector timeSelector = new TimeSelector(this, new TimeSelector.ResultHandler() {
            @Override
            public void handle(String time) {
                StringBuffer sb = new StringBuffer(time);
                // Removes characters 10 to 15, the space and the "HH:mm" part. For
                // "1990-05-20 08:30" this leaves "1990-05-20". A result shorter than 10
                // characters would make delete throw.
                sb.delete(10, 16);
                shengri = sb + "";
                tv_shengri.setText(shengri);
            }
        }, "1960-01-01 00:00", "2015-12-1 00:00");
        // With looping off, scrolling stops at the ends of the range instead of wrapping around.
        timeSelector.setIsLoop(false);//设置不循环
        timeSelector.setMode(TimeSelector.MODE.YMD);//只显示 年月日
        // Unlike the wheel pickers, this one writes the field and the label together in a single
        // callback, so it has no separate confirm step.
        timeSelector.show();
    }

    private void GzhongDg() {
        // The trade picker shares packview_layout with the other wheel pickers, so it uses the
        // same ids tv_sure, tv_cancel and loopview.
        View view = View.inflate(this, R.layout.packview_layout, null);
        TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        final TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        GzhongDialog = new MyDialog(this,  view);
        final LoopView loopView = (LoopView) view.findViewById(R.id.loopview);
        loopView.setTextSize(18);//设置字号


        // The wheel's listener fires only on a scroll, so confirming without scrolling must still
        // yield the first item. This seed also resets any earlier choice each time the dialog
        // opens.
        gzhong="建筑木工";
        // Declared final so the listener can index it; position i in this list is the item shown
        // at wheel index i.
        final List<String> Gzhong = new ArrayList<>();
        Gzhong.add("建筑木工");
        Gzhong.add("建筑钢筋工");
        Gzhong.add("建筑内架子工");
        Gzhong.add("建筑外架子工");
        Gzhong.add("建筑泥工");
        Gzhong.add("建筑水电工");
        Gzhong.add("建筑电焊工");
        Gzhong.add("建筑小工");
        loopView.setItems(Gzhong);
        // With wrapping off, the index passed to the listener stays between 0 and size minus 1,
        // which keeps Gzhong.get in range.
        loopView.setNotLoop();
        GzhongDialog.show();
        loopView.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Maps the wheel position back to its text. For example, index 2 gives "建筑内架子工".
                gzhong=Gzhong.get(index);
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this button copies the pending value into the visible label.
                tv_gzhong.setText(gzhong);
                GzhongDialog.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog; gzhong keeps whatever the wheel last reported.
                GzhongDialog.dismiss();
            }
        });
    }

    private void NameDg() {
        // A fresh input view is inflated on every open, so the text field never carries over an
        // earlier entry.
        View view1 = View.inflate(this, R.layout.name_layout, null);
        NameDialog = new MyDialog(this,  view1);
        TextView tv_sure1 = (TextView) view1.findViewById(R.id.tv_sure1);
        final EditText et_name = (EditText) view1.findViewById(R.id.et_name);
        // The field starts empty, so the empty check below fires if the user types nothing.
        // Text made only of spaces is taken as the name.
        et_name.setText("");
        final TextView tv_cancel1 = (TextView) view1.findViewById(R.id.tv_cancel1);
        tv_cancel1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NameDialog.dismiss();
            }
        });
        tv_sure1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rejects an empty field with a toast and keeps the dialog open so the user can
                // retry.
                if (et_name.getText().length() == 0) {
                    Toast.makeText(ZHBZBJActivity.this, "请输入姓名！", Toast.LENGTH_SHORT).show();
                } else {
                    // The text is stored unchanged, with no trimming.
                    name = et_name.getText().toString();
                    tv_name.setText(name);
                    NameDialog.dismiss();
                }
            }
        });
        NameDialog.show();
    }

    private void JguanDg() {
        View view = View.inflate(this, R.layout.packview_layout, null);
        TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        JguanDialog = new MyDialog(this,  view);
        final LoopView loopView = (LoopView) view.findViewById(R.id.loopview);
        loopView.setTextSize(18);//设置字号


        // Seeded to the first province so that confirming without scrolling still yields a value,
        // and reset on every open.
        jguan="北京市";
        // Thirty-four entries; the listener maps the wheel index straight into this list.
        final List<String> Jguan = new ArrayList<>();
        Jguan.add("北京市");
        Jguan.add("天津市");
        Jguan.add("河北省");
        Jguan.add("山西省");
        Jguan.add("内蒙古自治区");
        Jguan.add("辽宁省");
        Jguan.add("吉林省");
        Jguan.add("黑龙江省");
        Jguan.add("上海市");
        Jguan.add("江苏省");
        Jguan.add("浙江省");
        Jguan.add("安徽省");
        Jguan.add("福建省");
        Jguan.add("江西省");
        Jguan.add("山东省");
        Jguan.add("河南省");
        Jguan.add("湖北省");
        Jguan.add("湖南省");
        Jguan.add("广东省");
        Jguan.add("广西壮族自治区");
        Jguan.add("海南省");
        Jguan.add("重庆市");
        Jguan.add("四川省");
        Jguan.add("贵州省");
        Jguan.add("云南省");
        Jguan.add("西藏自治区");
        Jguan.add("陕西省");
        Jguan.add("甘肃省");
        Jguan.add("青海省");
        Jguan.add("宁夏回族自治区");
        Jguan.add("新疆维吾尔自治区");
        Jguan.add("香港特别行政区");
        Jguan.add("澳门特别行政区");
        Jguan.add("台湾省");
        loopView.setItems(Jguan);
        loopView.setNotLoop();
        JguanDialog.show();
        loopView.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // For example, index 1 gives "天津市".
                jguan=Jguan.get(index);
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the choice into the label only on confirm; cancel leaves the label as it
                // was.
                tv_jguan.setText(jguan);
                JguanDialog.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JguanDialog.dismiss();
            }
        });
    }

    private void SexDg() {
        View view = View.inflate(this, R.layout.packview_layout, null);
        TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        SexDialog = new MyDialog(this, view);
        final LoopView loopView = (LoopView) view.findViewById(R.id.loopview);
        loopView.setTextSize(18);//设置字号


        // Seeded to the first of the two options, so an unscrolled confirm yields "男".
        sex = "男";
        final List<String> Sex = new ArrayList<>();
        Sex.add("男");
        Sex.add("女");
        loopView.setItems(Sex);
        loopView.setNotLoop();
        SexDialog.show();
        loopView.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // With wrapping off, only index 0 or 1 can arrive here.
                sex = Sex.get(index);
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_sex.setText(sex);
                SexDialog.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without touching the label, though sex may already hold the scrolled
                // value.
                SexDialog.dismiss();
            }
        });
    }

    private void MzuDg() {
        View view = View.inflate(this, R.layout.packview_layout, null);
        TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        MzuDialog = new MyDialog(this, view);
        final LoopView loopView = (LoopView) view.findViewById(R.id.loopview);
        loopView.setTextSize(18);//设置字号


        // Seeded to the first entry so that confirming without scrolling still sets a value.
        mzu = "汉族";
        final List<String> Mzu = new ArrayList<>();
        Mzu.add("汉族");
        Mzu.add("回族");
        Mzu.add("蒙古族");
        Mzu.add("藏族");
        Mzu.add("维吾尔族");
        Mzu.add("苗族");
        Mzu.add("彝族");
        Mzu.add("壮族");
        Mzu.add("布依族");
        Mzu.add("朝鲜族");
        Mzu.add("满族");
        Mzu.add("侗族");
        Mzu.add("瑶族");
        Mzu.add("白族");
        Mzu.add("土家族");
        Mzu.add("哈萨克族");
        Mzu.add("傣族");
        Mzu.add("黎族");
        Mzu.add("傈僳族");
        Mzu.add("佤族");
        Mzu.add("畲族");
        Mzu.add("高山族");
        Mzu.add("拉祜族");
        Mzu.add("水族");
        Mzu.add("东乡族");
        Mzu.add("纳西族");
        Mzu.add("景颇族");
        Mzu.add("柯尔克孜族");
        Mzu.add("土族");
        Mzu.add("达斡尔族");
        Mzu.add("仫佬族");
        Mzu.add("羌族");
        Mzu.add("布朗族");
        Mzu.add("撒拉族");
        Mzu.add("毛南族");
        Mzu.add("仡佬族");
        Mzu.add("锡伯族");
        Mzu.add("阿昌族");
        Mzu.add("普米族");
        Mzu.add("塔吉克族");
        Mzu.add("怒族");
        Mzu.add("乌孜别克族");
        Mzu.add("俄罗斯族");
        Mzu.add("鄂温克族");
        Mzu.add("崩龙族");
        Mzu.add("保安族");
        Mzu.add("裕固族");
        Mzu.add("京族");
        Mzu.add("塔塔尔族");
        Mzu.add("独龙族");
        Mzu.add("鄂伦春族");
        Mzu.add("赫哲族");
        Mzu.add("门巴族");
        Mzu.add("珞巴族");
        Mzu.add("基诺族");
        Mzu.add("其他");

        // The last entry, "其他", gives a catch-all choice at the bottom of the wheel.
        loopView.setItems(Mzu);
        loopView.setNotLoop();
        MzuDialog.show();
        loopView.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // The wheel index picks the same position in Mzu. For example, index 0 gives "汉族".
                mzu = Mzu.get(index);
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_mzu.setText(mzu);
                MzuDialog.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MzuDialog.dismiss();
            }
        });
    }

    private void GageDg() {
        View view = View.inflate(this, R.layout.packview_layout, null);
        TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        final TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        GageDialog = new MyDialog(this,  view);
        final LoopView loopView = (LoopView) view.findViewById(R.id.loopview);
        loopView.setTextSize(18);//设置字号


        // Matches the first item the loop below builds, so an unscrolled confirm shows the top
        // row.
        gage="1年";
        final List<String> Gage = new ArrayList<>();
        // The loop runs i from 1 to 35, which gives 35 labels, "1年" through "35年".
        for (int i = 1; i < 36; i++) {
            Gage.add(i +"年");
        }
        loopView.setItems(Gage);
        loopView.setNotLoop();
        GageDialog.show();
        loopView.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Index is i minus 1. For example, index 4 gives "5年".
                gage=Gage.get(index);
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writes the pending value to the label only on confirm.
                tv_gage.setText(gage);
                GageDialog.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GageDialog.dismiss();
            }
        });
    }

    private void TeamnDg() {
        View view = View.inflate(this, R.layout.packview_layout, null);
        TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TeamnDialog = new MyDialog(this, view);
        final LoopView loopView = (LoopView) view.findViewById(R.id.loopview);
        loopView.setTextSize(18);//设置字号


        // Seeded to the first generated item, "1人", for a confirm made without scrolling.
        teamn = "1人";
        final List<String> Teamn = new ArrayList<>();
        // The loop runs i from 1 to 50, which gives 50 labels, "1人" through "50人".
        for (int i = 1; i < 51; i++) {
            Teamn.add(i +"人");
        }
        loopView.setItems(Teamn);
        loopView.setNotLoop();
        TeamnDialog.show();
        loopView.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // For example, index 9 gives "10人".
                teamn = Teamn.get(index);
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the choice into the label on confirm; cancel leaves the label unchanged.
                tv_teamn.setText(teamn);
                TeamnDialog.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TeamnDialog.dismiss();
            }
        });
    }

    private void inntView() {
        // Each lookup casts to the widget type the layout holds for that id; a mismatch would
        // throw ClassCastException here.
        l_back = (LinearLayout) find(R.id.l_back);
        r_tx = (RelativeLayout) find(R.id.r_tx);
        r_name = (RelativeLayout) find(R.id.r_name);
        r_sex = (RelativeLayout) find(R.id.r_sex);
        r_mzu = (RelativeLayout) find(R.id.r_mzu);
        r_shengri = (RelativeLayout) find(R.id.r_shengri);
        r_jguan = (RelativeLayout) find(R.id.r_jguan);
        r_gzhong = (RelativeLayout) find(R.id.r_gzhong);
        r_gage = (RelativeLayout) find(R.id.r_gage);
        r_teamn = (RelativeLayout) find(R.id.r_teamn);
        iv_tx = (ImageView) find(R.id.iv_tx);
        tv_bc = (TextView) find(R.id.tv_bc);
        // The tv_ labels bound here are written by the confirm handlers, so opening a dialog
        // before this method runs would fail.
        tv_name = (TextView) find(R.id.tv_name);
        tv_sex = (TextView) find(R.id.tv_sex);
        tv_mzu = (TextView) find(R.id.tv_mzu);
        tv_shengri = (TextView) find(R.id.tv_shengri);
        tv_jguan = (TextView) find(R.id.tv_jguan);
        tv_gzhong = (TextView) find(R.id.tv_gzhong);
        tv_gage = (TextView) find(R.id.tv_gage);
        tv_teamn = (TextView) find(R.id.tv_teamn);

        // Routes every tap to onClick, which tells the views apart by id.
        tv_bc.setOnClickListener(this);
        l_back.setOnClickListener(this);
        r_tx.setOnClickListener(this);
        r_name.setOnClickListener(this);
        r_sex.setOnClickListener(this);
        r_mzu.setOnClickListener(this);
        r_shengri.setOnClickListener(this);
        r_jguan.setOnClickListener(this);
        r_gzhong.setOnClickListener(this);
        r_gage.setOnClickListener(this);
        r_teamn.setOnClickListener(this);
    }


}
