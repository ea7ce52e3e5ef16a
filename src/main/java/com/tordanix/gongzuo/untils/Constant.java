/*
 * Holds mutable static fields that other code reads and writes to share the token, order data and
 * status flags.
 */
package com.tordanix.gongzuo.untils;

public class Constant {

    public static String atIsVip;
    public static String token;//获取存储的TOKEN
    public static String orderId;//获取存储的订单ID
    public static String orderPhone;//获取存储的下单的人的电话号码
    public static int cancleCode;//老板端的取消状态码
    public static String testers = "N";//生产状态下赋值为N，测试状态下赋值为Y

    public static int sureWork=0;//判断确认工作的状态是boss确认还是worker确认

}
