/*
 * Supplies the home screen's bottom tab text colors and icon resource ids in a default set, a V1
 * set and a V2 icon set. Each getter builds its value on every call and keeps no state.
 */
package com.fenbemex.helper.theme;

import android.graphics.Color;

import com.fenbemex.R;

public class HomeImage {
	// 首页底部选择字体颜色
	public static int getHomeTabSelectColor() {
		// Six hex digits give a fully opaque color, the same as an FF alpha prefix.
		return Color.parseColor("#30A197");
	}

	// 首页底部未选择字体颜色
	public static int getHomeTabUnSelectColor() {
		return Color.parseColor("#FF2E2E2E");
	}

	// 首页底部选择图标
	public static int[] getHomeTabSelectImage() {

		// A new array is made on each call, so a caller may change it freely. Its four slots line
		// up index by index with the unselected array below.
		return new int[] { R.drawable.ic_main_home_select,
				R.drawable.ic_main_classify_select,
				R.drawable.ic_main_shoppingcar_select,
				R.drawable.ic_main_mine_select };

	}

	// 首页底部未选择图标
	public static int[] getHomeTabUnSelectImage() {

		return new int[] { R.drawable.ic_main_home_unselect,
				R.drawable.ic_main_classify_unselect,
				R.drawable.ic_main_shoppingcar_unselect,
				R.drawable.ic_main_mine_unselect };

	}

	// 首页底部选择字体颜色
	public static int getHomeTabV1SelectColor() {
		return Color.parseColor("#FF1275DB");
	}

	// 首页底部未选择字体颜色
	public static int getHomeTabV1UnSelectColor() {
		// Same value as the default unselected color, so both themes share one unselected text
		// color.
		return Color.parseColor("#FF2E2E2E");
	}

	// 首页底部选择图标
	public static int[] getHomeTabV1SelectImage() {
		return new int[] { R.mipmap.ic_main_v1_home_select,
				R.mipmap.ic_main_v1_fl_select, R.mipmap.ic_main_v1_car_select,
				R.mipmap.ic_main_v1_mine_select };
	}

	// 首页底部未选择图标
	public static int[] getHomeTabV1UnSelectImage() {
		return new int[] { R.mipmap.ic_main_v1_home_unselect,
				R.mipmap.ic_main_v1_fl_unselect,
				R.mipmap.ic_main_v1_car_unselect,
				R.mipmap.ic_main_v1_mine_unselect };
	}

	// 首页底部选择图标
	public static int[] getHomeTabV2SelectImage() {
		// Slots 0, 2 and 3 reuse the V1 icons, so only slot 1 differs from the V1 set.
		return new int[] { R.mipmap.ic_main_v1_home_select,
				R.mipmap.ic_main_v2_order_select,
				R.mipmap.ic_main_v1_car_select,
				R.mipmap.ic_main_v1_mine_select };
	}

	// 首页底部未选择图标
	public static int[] getHomeTabV2UnSelectImage() {
		return new int[] { R.mipmap.ic_main_v1_home_unselect,
				R.mipmap.ic_main_v2_order_unselect,
				R.mipmap.ic_main_v1_car_unselect,
				R.mipmap.ic_main_v1_mine_unselect };
	}
}
