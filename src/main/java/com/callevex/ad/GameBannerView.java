/*
 * Builds a horizontal banner in code: an icon, a column with a bold title over a two-line summary,
 * and an arrow, sized by layout weights. Callers find the icon and text views by the public ids
 * and fill them in.
 */
package com.callevex.ad;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callevex.util.Utils;

public class GameBannerView extends LinearLayout {

	/**
	 * Fixed ids so callers can reach the children through findViewById. Titles and summaries reuse
	 * the same numbers as SpotCardView.
	 */
	public int iconViewId = 10000014;
	public int titleViewId = 10000015;
	public int summaryViewId = 10000016;

	public GameBannerView(Context context) {
		super(context);
		setupViews();
	}

	private void setupViews() {
		// A zero width leaves the banner's width to the weight its parent gives it.
		setLayoutParams(new LayoutParams(0,
				LayoutParams.WRAP_CONTENT));
		setBackgroundResource(Utils.getDrawableId(getContext(),
				"base_banner_game"));
		setGravity(Gravity.CENTER);
		setOrientation(LinearLayout.HORIZONTAL);

		// Only the icon's height comes from a dimension resource. Its width comes from its weight.
		int iconHeight = (int) getResources().getDimension(
				Utils.getDimenId(getContext(), "icon_height"));

		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				0, iconHeight);
		// The horizontal weights 1.5, 4.0 and 0.5 total 6.0. That gives the icon 25%, the text
		// column about 66.7% and the arrow about 8.3% of the width.
		layoutParams.weight = 1.5f;
		ImageView icon = new ImageView(getContext());
		icon.setId(iconViewId);
		addView(icon, layoutParams);

		LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
				0, LayoutParams.FILL_PARENT);
		layoutParams1.weight = 4.0f;
		LinearLayout layout = new LinearLayout(getContext());
		layout.setGravity(Gravity.LEFT);
		layout.setOrientation(LinearLayout.VERTICAL);

		LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, 0);
		// Title and summary share the column height 1.0 to 1.2, so the summary gets about 54.5%.
		layoutParams2.weight = 1.0f;
		TextView title = new TextView(getContext());
		title.setId(titleViewId);
		title.setSingleLine(true);
		title.setTextSize(18.0f);
		title.setTextColor(Color.BLACK);
		title.getPaint().setFakeBoldText(true);
		layout.addView(title, layoutParams2);

		LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, 0);
		layoutParams3.weight = 1.2f;
		TextView summary = new TextView(getContext());
		summary.setId(summaryViewId);
		summary.setMaxLines(2);
		// ARGB black with alpha 0x99, about 60% opaque, so the summary reads lighter than the
		// title.
		summary.setTextColor(0x99000000);
		layout.addView(summary, layoutParams3);

		addView(layout, layoutParams1);

		LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(
				0, LayoutParams.WRAP_CONTENT);
		layoutParams4.weight = 0.5f;
		ImageView arrow = new ImageView(getContext());
		arrow.setImageResource(Utils.getDrawableId(getContext(),
				"base_more_arrow"));
		addView(arrow, layoutParams4);
	}

}
