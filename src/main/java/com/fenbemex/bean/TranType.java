/*
 * Static lookups that turn coupon and activity codes into labels, plus a check on those labels; a
 * null argument throws NullPointerException at each switch.
 */
package com.fenbemex.bean;

public class TranType {
	/**
	 * 优惠券类型
	 */
	public static String getCouponType(String str){
		switch (str) {
		case "0":
			return "通用券";
		case "1":
			return "分类券";
		case "2":
			return "品牌券";
		case "3":
			return "独立券";

		// Unknown coupon codes come back as the string "0", not null.
		default:
			return "0";
		}
	}

	/**
	 * 活动类型
	 */
	public static String getCxType(String str){
		switch (str) {
			case "GZH":
				return "组合";
			case "DHG":
				return "换购";
			case "DMZ":
				return "满赠";
			case "DZK":
				return "折扣";
			case "DXG":
			case "DQG":
				return "抢购";
			case "HG":
				return "换";
			case "ZP":
				return "赠品";
			// SP and any unlisted code map to the empty string.
			case "SP":
			default:
				return "";
		}
	}

	/**
	 * 组合、换、赠品类型不可修改,其余可修改
	 */
	public static boolean isCanUpdate(String strings) {
		// Fed the output of getCxType, codes GZH, HG and ZP yield false here; DZK gives 折扣, so
		// true, and the empty label also gives true.
		switch (strings) {
			case "组合":
			case "换":
			case "赠品":
				return false;
			default:
				return true;
		}
	}
}
