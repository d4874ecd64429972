/*
 * Makes no assertions and prints the launcher screen. It writes three offer ads as a JSON array
 * under "offer_ads" in MobclickAgent's config store, the store getConfigParams reads. It then
 * starts GameMain through its full lifecycle and prints the decor view tree.
 */
package com.game.main;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: writes a few offer ads into the online parameters, starts the launcher activity as
 * Android does and prints what its screen holds. Run: mvn -B test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

	@Test
	public void start() {
		StringBuilder ads = new StringBuilder("[");
		for (int i = 1; i <= 3; i++) {
			// The comma goes before every entry except the first, so for i = 1..3 the result is a
			// valid three-element array.
			ads.append(i > 1 ? "," : "").append("{\"title\":\"Offer ").append(i)
					.append("\",\"url\":\"http://127.0.0.1/offer").append(i)
					.append("\",\"iconUrl\":\"file:src/main/res/drawable/base_spot_bg.png\"}");
		}
		// commit writes synchronously, so the value is stored before GameMain is built and reads
		// it.
		RuntimeEnvironment.getApplication().getSharedPreferences(MobclickAgent.CONFIG_STORE, Context.MODE_PRIVATE)
				.edit().putString("offer_ads", ads.append("]").toString()).commit();
		GameMain game = Robolectric.buildActivity(GameMain.class).setup().get();
		print(game.getWindow().getDecorView(), "");
	}

	/**
	 * Prints the tree depth-first, indenting two spaces per level. An id is shown only when
	 * positive, which hides View.NO_ID, and each TextView's text is shown in quotes.
	 */
	private static void print(View view, String indent) {
		System.out.println(indent + view.getClass().getName() + (view.getId() > 0 ? " #" + view.getId() : "")
				+ (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : ""));
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
