/*
 * Holds the fields of one work order as strings that each start empty, plus an int unit_price that
 * starts at -1. Callers fill it through the setters and read it back through the getters, and
 * since it is Serializable it can be passed or stored whole. clearData empties the order details
 * but keeps the province, city and country codes, address, longitude and latitude, so a second
 * order can reuse the same location. toString lists field names and values for logging.
 */
package com.tordanix.boss.bean;

import java.io.Serializable;

/**
 * Fields have package access, so other classes in this package can read or write them directly and
 * skip the setters.
 */
public class CommitDingBanBean implements Serializable {
  /**
   * Every String field starts as "" rather than null, so getters return a non-null value unless a
   * setter was given null.
   */
  String workNumber="";
  /**
   * provinceCode, cityCode, countryCode, workAddress, longitude and latitude form the location
   * group that clearData leaves in place.
   */
  String provinceCode="";
  String cityCode="";
  String countryCode="";
  String workAddress="";
  /**
   * Coordinates are kept as text, and nothing here parses or range-checks them.
   */
  String longitude="";
  String latitude="";
  String workTime="";
  String workDays="";
  String bigWorkType="";
  String smallWorkType="";
  /**
   * Money, day and count fields are strings too, so any numeric check or arithmetic is up to the
   * caller; no setter here validates its input.
   */
  String dayMoney="";
  String payDeleyDays="";
  String moreMessage="";
  String phoneNumber="";
  String bossName="";
  String sumTravelPrices="";
  String carNumber="";
  String sumPrices="";
  String welfareType="";
  String payMethodUpOrDown="";
  String welfareInfo="";
  /**
   * workAreaBaogong, unitAreaPrices and baoSumTravelPrices are emptied by clearData like the other
   * order fields.
   */
  String workAreaBaogong="";
  String unitAreaPrices="";
  String baoSumTravelPrices="";

  String bigWorkTypeId="";

  /**
   * Starts at -1, apart from any non-negative price set later; clearData does not reset it, so
   * after clearData it still holds the last value set.
   */
  int unit_price=-1;

  public int getUnit_price() {
    return unit_price;
  }

  public void setUnit_price(int unit_price) {
    this.unit_price = unit_price;
  }

  public String getBigWorkTypeId() {
    return bigWorkTypeId;
  }

  public void setBigWorkTypeId(String bigWorkTypeId) {
    this.bigWorkTypeId = bigWorkTypeId;
  }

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
    // Each field is reset through its setter to "", the value a new instance starts with, so a
    // cleared bean reads like a fresh one except for the location fields and unit_price.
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
    setWorkAreaBaogong("");
    setUnitAreaPrices("");
    setBaoSumTravelPrices("");
    // bigWorkTypeId is cleared as well, so it is not left paired with the now empty bigWorkType.
    setBigWorkTypeId("");
  }

  /**
   * Builds the text by plain concatenation, so a null field prints as "null"; baoSumTravelPrices,
   * bigWorkTypeId and unit_price are not part of the output.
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
        ", workAreaBaogong='" + workAreaBaogong + '\'' +
        ", unitAreaPrices='" + unitAreaPrices + '\'' +
        '}';
  }
}
