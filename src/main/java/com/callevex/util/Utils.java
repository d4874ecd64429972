package com.callevex.util;

import android.content.Context;

/**
 * Resource ids looked up by name in the app's own package, so the ad kit needs no R class.
 */
public class Utils {

	public static int getDimenId(Context context, String name) {
		return getId(context, name, "dimen");
	}

	public static int getDrawableId(Context context, String name) {
		return getId(context, name, "drawable");
	}

	public static int getStyleId(Context context, String name) {
		return getId(context, name, "style");
	}

	public static int getStringId(Context context, String name) {
		return getId(context, name, "string");
	}

	private static int getId(Context context, String name, String type) {
		// getIdentifier returns 0 when no resource of that name and type exists in the app's
		// package, so callers must handle 0.
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
