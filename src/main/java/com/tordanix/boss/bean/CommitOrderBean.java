/*
 * Carries the fields of one work order as strings that each start empty; setters fill them,
 * getters read them back, and since it is Serializable the bean can be passed or stored whole.
 * None of the values is checked or converted here. clearData wipes the order details but leaves
 * the province, city and country codes, address, longitude and latitude in place, so the same
 * location can seed the next order. toString prints every field for logging.
 */
package com.tordanix.boss.bean;

import java.io.Serializable;

/**
 * Fields are package-private, so code in this package may set them directly without going through
 * the setters.
 */
public class CommitOrderBean implements Serializable {
  /**
   * Starting each field at "" means getters return non-null text until a setter is passed null.
   */
  String workNumber = "";          //用工人数
  /**
   * The location group, provinceCode through latitude, is the part clearData keeps.
   */
  String provinceCode = "";
  String cityCode = "";
  String countryCode = "";
  String workAddress = "";
  String longitude = "";
  String latitude = "";
  /**
   * workTime and workDays are independent strings, and nothing here checks that they agree.
   */
  String workTime = "";            //用工时间
  String workDays = "";            //用工天数
  String bigWorkType = "";         //用工大类型
  String smallWorkType = "";       //用工小类型
  /**
   * Amounts such as dayMoney, sumTravelPrices and sumPrices are kept as strings, so parsing and
   * arithmetic belong to the caller.
   */
  String dayMoney = "";            //日结工资(单价)
  /**
   * Delay and day counts are also text; a value like "3" stays a string and is never turned into a
   * number here.
   */
  String payDeleyDays = "";        //结算延期
  String moreMessage = "";         //更多要求
  String phoneNumber = "";
  String bossName = "";            //老板姓名
  String sumTravelPrices = "";     //差旅费
  String carNumber = "";           //车牌号
  /**
   * sumPrices is not derived from dayMoney, workDays or workNumber here; each value is set
   * separately.
   */
  String sumPrices = "";           //工资包
  String welfareType = "";         //是否提供免费三餐
  String payMethodUpOrDown = "";   //结工地点约定
  String welfareInfo = "";         //福利待遇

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
   * 清空数据（保留地区与位置信息）
   */
  public void clearData() {
    // Resets each non-location field to "" through its setter, giving the same state as a fresh
    // instance for those fields; the six location fields are not touched.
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
  }

  /**
   * Concatenates each field name and value, so a field set to null shows up as "null" in the text.
   */
  @Override public String toString() {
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
        '}';
  }
}
