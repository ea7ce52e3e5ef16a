/*
 * Collects the string status codes that mark order state changes on the boss and worker sides,
 * such as cancellations, work confirmation, completion requests and hour changes.
 */
package com.tordanix.gongzuo.untils;

public class OrderPushUtils {
    //根据页面的跳转，解析得出订单的切换状态
    public static final String BOSS_WORK_SURE = "905";//开始确认工作推送，老板端状态
    public static final String WORKER_CANCEL_ORDERS = "901";//工人取消订单，老板端状态
    public static final String BOSS_CANCEL_ORDERS = "504";//老板取消订单-修改订单
    /**
     * Unlike the others this code is not final, so it can be reassigned at runtime.
     */
    public static String BOSS_SUCCESSFUL_ORDERS = "904";//老板等待工人完工推送，老板端状态

    public static final String BOSS_WORKED_SURE = "910";//完工确待工继续

    public static final String WORKER_SUCCESSFUL_ORDERS = "915";//工人申请完成订单，老板端状态
    public static final String WORKER_SUCCESSFUL = "916";//完工申请中，工人端

    public static final String WORKER_CHANGE_ORDERS = "914";//工人修改工时，老板端状态
    public static final String BOSS_CHANGE_ORDERS_SUCCESSFUL = "907";//老板确定修改工时后返回订单改变状态
    public static final String BOSS_CHANGE_ORDERS_ERROR = "908";//老板拒绝修改工时后返回订单改变状态
}
