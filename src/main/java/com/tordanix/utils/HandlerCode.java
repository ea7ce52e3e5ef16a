/*
 * Integer codes for Handler messages reporting data outcomes.
 */
package com.tordanix.utils;

/** 
 * Handler的code码定义
 */
public interface HandlerCode {
	
	/* 数据传输 */
	static final int dataSuccussful = 101;
	static final int dataError = 102;
	static final int dataUpdata = 103;
	
}
