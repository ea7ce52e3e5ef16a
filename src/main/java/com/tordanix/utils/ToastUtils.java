package com.tordanix.utils;

/**
 * Same toast helper as Tostutils, under the name most newer screens use.
 */
public class ToastUtils extends Tostutils {
}
