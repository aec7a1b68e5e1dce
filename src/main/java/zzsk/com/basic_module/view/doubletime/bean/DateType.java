/*
 * Layout options for the date picker; only year-month-day is defined.
 */
package zzsk.com.basic_module.view.doubletime.bean;

/**
 * 日期选择的列：年-月-日。
 */
public enum DateType {
    TYPE_YMD
}
