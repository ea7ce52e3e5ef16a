/*
 * Process-wide mutable state shared by screens through public static fields: flags, page counters,
 * cached lists, the current location and default location values. Nothing here synchronizes
 * access, and every value lasts only as long as the process. Other classes coordinate through
 * these fields; for example, AnimatorUtils clears and sets isOnclick.
 */
package com.tordanix.utils;

import android.app.Activity;

import com.tordanix.boss.bean.BossSendOrdersBean;
import com.tordanix.boss.bean.ChoiceList;
import com.tordanix.boss.bean.MachineTypeNewBean;
import com.tordanix.boss.bean.PositionMessage;
import com.tordanix.boss.bean.WorkTypeNewBean;
import com.tordanix.boss.fragment.CircleFragment;
import com.tordanix.boss.fragment.LookingGroupFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Constant {
    public static final String APP_VERSION="2.2";
    public static final String ABASEWORD = "0tao1ka2tao3for4";
    public static String oTye;
    public static int worktype;
    public static int choiceItem;
    public static int mft; //工种类型
    public static int edetailscCode; //招工详情跳转code
    public static int bossCode; //详情跳转code
    public static int workerCode; //详情跳转code
    /**
     * Has no initializer, so it holds 0 until assigned; SUCCESS_CODE starts at 1. Neither is
     * final, so any code can change them.
     */
    public static int FAILURE_CODE;
    public static int SUCCESS_CODE=1;
    public static int DEFAULT_REQUEST_CODE=100;
    public static int initNUm=1;
    public static boolean ifMessage=false;
    public static boolean ifGroup=false;
    /**
     * Starts at 1; the field's own comment ties it to push on or off.
     */
    public static int pushStatus=1; //推送关闭打开
    public static Map<Integer,String> workerType; //工种
    public static boolean isFollow;
    public static boolean isList;
    /**
     * Holds a single Activity reference that any code can replace or clear.
     */
    public static Activity activity=null;
    public static int bang_page;
    public static int bosshelp;
    public static int dian_page;
    public static int ding_page;
    public static int bao_page;
    public static int workComment_status;
    public static int dotComment_status;


    public static String phoneName;//本地数据库存储的phoneName
    public static String phoneID;//本地数据库存储的phoneID
    public static String phoneNumber;//本地数据库存储的手机号
    /**
     * Not final, unlike APP_VERSION, so it can be overwritten at runtime.
     */
    public static String versonCode="2.6.5";//当前应用的版本号
    public static boolean isFinishWorker;// 点击点踢后更新列表 工人状态设置为完成
    public static boolean ifLog;
    public static int postType=0;// 发布任何类型 详情  = 0 为普通招工 普通用工详情 不能修改
    /**
     * These lists are created when the class loads, so they are non-null unless reassigned, and
     * they are shared and mutable across screens.
     */
    public static List<String> pathList=new ArrayList<>();// 存储图片的list
    public static List<ChoiceList.DataBean.LstBean> choiceBossList=new ArrayList<>();// 加入自己的工地 修改
    /**
     * Nothing in this class keeps entries unique; any check for duplicates has to happen where
     * items are added.
     */
    public static List<ChoiceList.DataBean.LstBean> choiceBossListConstan=new ArrayList<>();// 加入自己的工地  只添加一次 避免重复
    public static List<PositionMessage.DataBean> positionMessageList=new ArrayList<>();// 雇主详情的点踢界面信息
    /**
     * Coordinates are kept as strings and default to "0" until a location is stored.
     */
    public static String latitude ="0"; // 获取经纬度
    public static String longitude="0"; // 获取经纬度
    public static String setName; // 设置姓名
    public static String setPhone; // 设置手机号码
    public static String malc = "";   // headName
    public static String  temperation="28";   // 天气信息

    public static LookingGroupFragment lookingGroupFragment; // 看团队
    public static CircleFragment circleFragment;// 环形图
    public static int bossBill;
    public static int workerBill;
    public static int workerYetBill;
    public static boolean isAllWork=false;
    public static boolean isMud=false;
    public static boolean isRebar=false;
    public static boolean isShelf=false;
    public static boolean isWater=false;
    public static boolean isWood=false;
    public static boolean isElectric=false;
    public static boolean isSmall=false;
    public static boolean isOneFragment=false;
    public static boolean isTwoFragment=false;
    public static boolean isThreeFragment=false;
    public static boolean isFouthFragment=false;






    /**
     * No initializer, so it stays null until assigned; readers must check for that.
     */
    public static List<BossSendOrdersBean.DataBean.LstBean> fouthFragment_bossSendOrdersList;// 保存invite页面展示的所有点踢详情
    public static String fouthFragment_order_id;// 保存openGift过程中的获取的order_id
    public static int status;
    public static int ptype;
    /**
     * Starts true so clicks work before any animation; AnimatorUtils sets it false while its menu
     * animations run.
     */
    public static boolean isOnclick=true;
    /**
     * These location fields start with fixed default values until real location data replaces
     * them.
     */
    public static String locationAddress="杭州市";
    public static String locationAddressArea="余杭区";
    public static String locationAddressCity="杭州市";
    public static String locationAddressProvince="浙江省";
    public static String locationAddressStreet="";
    public static boolean isLocationFinish=false;

    /**
     * Default region codes, kept as strings, used until the user or location code sets others.
     */
    public static String mainPagerProvinceCode="330000";
    public static String mainPagerCityCode="0571";
    public static String mainLocationProCode="";
    public static String mainPagerChooseCity="杭州市";

    public static int count;// 记录邀请中留数量


    public static int mPage;

    /**
     * All three lists are null until assigned.
     */
    public  static List<MachineTypeNewBean.DataBean.LstBean> machinelst;
    public  static List<WorkTypeNewBean.DataBean.LstBean> toplst;
    public  static List<WorkTypeNewBean.DataBean.LstBean> lst;

}
