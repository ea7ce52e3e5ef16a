/*
 * Holds the text entered for one job posting in 25 String fields that all start as "". It has the
 * same place, time, pay, work-type, contact and welfare fields as CommitBangBean, without
 * morningOrEvening, plus workAreaBaogong, unitAreaPrices and baoSumTravelPrices. It is
 * Serializable so an instance can be stored or passed whole. clearData empties the posting fields
 * but keeps the location, and toString prints the fields for logging.
 */
package com.tordanix.boss.bean;

import java.io.Serializable;

public class CommitDianBean implements Serializable {
    //    工作工人数量
    String workNumber = "";
    //省
    String provinceCode = "";
    //    市
    String cityCode = "";
    /**
     * Has no comment of its own. It is one of the six location fields that clearData leaves as
     * they are.
     */
    String countryCode = "";
    //    工作地点
    String workAddress = "";
    //    经纬度
    String longitude = "";
    /**
     * The coordinates are kept as text and must be parsed before any numeric use.
     */
    String latitude = "";
    //    工作时间
    String workTime = "";
    //    工作天数
    String workDays = "";
    //    大类工程领域
    String bigWorkType = "";
    //    大类工程领域 里面的子类   木工、安拆等等
    String smallWorkType = "";
    //    每天工资
    String dayMoney = "";
    //    延迟支付天数
    String payDeleyDays = "";

    //    其他要求
    String moreMessage = "";
    //    电话手机号码
    String phoneNumber = "";
    //    项目经理名字
    String bossName = "";
    //    总交通费用
    String sumTravelPrices = "";
    //工头车辆数量
    String carNumber = "";
    //    总金额
    String sumPrices = "";
    //    福利类型：包吃包住的类型
    String welfareType = "";


    //    发放工资网银卡，现金等等
    String payMethodUpOrDown = "";

    /**
     * Sits beside welfareType and is reset with it by clearData.
     */
    String welfareInfo = "";

    /**
     * workAreaBaogong, unitAreaPrices and baoSumTravelPrices appear only in this bean. They are
     * strings like the rest, so any arithmetic on them needs parsing by the caller.
     */
    String workAreaBaogong = "";

    String unitAreaPrices = "";

    /**
     * Kept apart from sumTravelPrices; nothing in this class keeps the two values in step.
     */
    String baoSumTravelPrices = "";

    public String getBaoSumTravelPrices() {
        return baoSumTravelPrices;
    }

    public void setBaoSumTravelPrices(String baoSumTravelPrices) {
        this.baoSumTravelPrices = baoSumTravelPrices;
    }

    public String getWorkAreaBaogong() {
        return workAreaBaogong;
    }

    public void setWorkAreaBaogong(String workAreaBaogong) {
        this.workAreaBaogong = workAreaBaogong;
    }

    public String getUnitAreaPrices() {
        return unitAreaPrices;
    }

    public void setUnitAreaPrices(String unitAreaPrices) {
        this.unitAreaPrices = unitAreaPrices;
    }

    public String getWelfareInfo() {
        return welfareInfo;
    }

    public void setWelfareInfo(String welfareInfo) {
        this.welfareInfo = welfareInfo;
    }

    public String getPayMethodUpOrDown() {
        return payMethodUpOrDown;
    }

    public void setPayMethodUpOrDown(String payMethodUpOrDown) {
        this.payMethodUpOrDown = payMethodUpOrDown;
    }

    public String getWelfareType() {
        return welfareType;
    }

    public void setWelfareType(String welfareType) {
        this.welfareType = welfareType;
    }

    public String getSumPrices() {
        return sumPrices;
    }

    public void setSumPrices(String sumPrices) {
        this.sumPrices = sumPrices;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public String getSumTravelPrices() {
        return sumTravelPrices;
    }

    public void setSumTravelPrices(String sumTravelPrices) {
        this.sumTravelPrices = sumTravelPrices;
    }

    public String getBigWorkType() {
        return bigWorkType;
    }

    public void setBigWorkType(String bigWorkType) {
        this.bigWorkType = bigWorkType;
    }

    public String getBossName() {
        return bossName;
    }

    public void setBossName(String bossName) {
        this.bossName = bossName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    /**
     * Returns the text as entered, so "" means unset rather than zero. The bean never computes
     * totals from this value or any other.
     */
    public String getDayMoney() {
        return dayMoney;
    }

    public void setDayMoney(String dayMoney) {
        this.dayMoney = dayMoney;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getMoreMessage() {
        return moreMessage;
    }

    public void setMoreMessage(String moreMessage) {
        this.moreMessage = moreMessage;
    }

    public String getPayDeleyDays() {
        return payDeleyDays;
    }

    public void setPayDeleyDays(String payDeleyDays) {
        this.payDeleyDays = payDeleyDays;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getSmallWorkType() {
        return smallWorkType;
    }

    public void setSmallWorkType(String smallWorkType) {
        this.smallWorkType = smallWorkType;
    }

    public String getWorkAddress() {
        return workAddress;
    }

    public void setWorkAddress(String workAddress) {
        this.workAddress = workAddress;
    }

    public String getWorkDays() {
        return workDays;
    }

    public void setWorkDays(String workDays) {
        this.workDays = workDays;
    }

    public String getWorkNumber() {
        return workNumber;
    }

    public void setWorkNumber(String workNumber) {
        this.workNumber = workNumber;
    }

    public String getWorkTime() {
        return workTime;
    }

    public void setWorkTime(String workTime) {
        this.workTime = workTime;
    }

    /**
     * Sets 19 of the 25 fields back to "" through their setters. provinceCode, cityCode,
     * countryCode, workAddress, longitude and latitude keep their values. For example, with a
     * place chosen and unitAreaPrices set to "50", clearData leaves the place and makes
     * unitAreaPrices "".
     */
    public void clearData() {
        setWorkNumber("");
        setWorkTime("");
        setWorkDays("");
        setBigWorkType("");
        setSmallWorkType("");
        setDayMoney("");
        setPayDeleyDays("");
        setMoreMessage("");
        setPhoneNumber("");
        setBossName("");
        setSumTravelPrices("");
        setCarNumber("");
        setSumPrices("");
        setWelfareType("");
        setWelfareInfo("");
        setPayMethodUpOrDown("");
        // The three fields found only in this bean are cleared last, after the fields it shares
        // with CommitBangBean.
        setWorkAreaBaogong("");
        setUnitAreaPrices("");
        setBaoSumTravelPrices("");

    }

    @Override
    public String toString() {
        // Prints the fields in declaration order from workNumber through unitAreaPrices, each in
        // single quotes, with empty ones shown as ''.
        return "CommitDianBean{" +
                "workNumber='" + workNumber + '\'' +
                ", provinceCode='" + provinceCode + '\'' +
                ", cityCode='" + cityCode + '\'' +
                ", countryCode='" + countryCode + '\'' +
                ", workAddress='" + workAddress + '\'' +
                ", longitude='" + longitude + '\'' +
                ", latitude='" + latitude + '\'' +
                ", workTime='" + workTime + '\'' +
                ", workDays='" + workDays + '\'' +
                ", bigWorkType='" + bigWorkType + '\'' +
                ", smallWorkType='" + smallWorkType + '\'' +
                ", dayMoney='" + dayMoney + '\'' +
                ", payDeleyDays='" + payDeleyDays + '\'' +
                ", moreMessage='" + moreMessage + '\'' +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", bossName='" + bossName + '\'' +
                ", sumTravelPrices='" + sumTravelPrices + '\'' +
                ", carNumber='" + carNumber + '\'' +
                ", sumPrices='" + sumPrices + '\'' +
                ", welfareType='" + welfareType + '\'' +
                ", payMethodUpOrDown='" + payMethodUpOrDown + '\'' +
                ", welfareInfo='" + welfareInfo + '\'' +
                ", workAreaBaogong='" + workAreaBaogong + '\'' +
                ", unitAreaPrices='" + unitAreaPrices + '\'' +
                '}';
    }
}
