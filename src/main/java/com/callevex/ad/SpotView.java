/*
 * Builds a full-screen interstitial frame in code. Its margins swap with screen orientation, an
 * image fills a framed background, and a close button is pinned to the frame's top-right corner.
 * Callers use the public ids to set the image and find the close button.
 */
package com.callevex.ad;

import android.content.Context;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;

import com.callevex.sdk.Configure;
import com.callevex.util.Utils;

public class SpotView extends RelativeLayout {
	
	/**
	 * Public ids for findViewById. frameViewId and closeButtonViewId reuse SpotCardView's root and
	 * close numbers.
	 */
	public int imageViewId = 10000009;
	public int frameViewId = 10000010;
	public int closeButtonViewId = 10000011;

	public SpotView(Context context) {
		super(context);
		setupViews();
	}

	private void setupViews() {
		setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT));
		setBackgroundColor(0x80000000);
		
		// 根据方向旋转margin
		int margin_left = (int) getResources().getDimension(
				Utils.getDimenId(getContext(), "gamead_margin_left"));
		// Both horizontal margins come from "gamead_margin_left" and both vertical margins from
		// "gamead_margin_top", so the frame sits symmetrically.
		int margin_right = (int) getResources().getDimension(
				Utils.getDimenId(getContext(), "gamead_margin_left"));
		int margin_top = (int) getResources().getDimension(
				Utils.getDimenId(getContext(), "gamead_margin_top"));
		int margin_bottom = (int) getResources().getDimension(
				Utils.getDimenId(getContext(), "gamead_margin_top"));
		// In landscape the pair swaps. With left at 20px and top at 40px, portrait gives 20 on the
		// sides and 40 top and bottom. Landscape gives 40 on the sides and 20 top and bottom.
		if (!Configure.isScreenPortrait(getContext())) {
			margin_left = (int) getResources().getDimension(
					Utils.getDimenId(getContext(), "gamead_margin_top"));
			margin_right = (int) getResources().getDimension(
					Utils.getDimenId(getContext(), "gamead_margin_top"));
			margin_top = (int) getResources().getDimension(
					Utils.getDimenId(getContext(), "gamead_margin_left"));
			margin_bottom = (int) getResources().getDimension(
					Utils.getDimenId(getContext(), "gamead_margin_left"));
		}

		// The margins shrink the frame inside the dimmed full-screen parent, so the dim layer
		// shows around it.
		LayoutParams frameLayoutParams = new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		frameLayoutParams.setMargins(margin_left, margin_top, margin_right,
				margin_bottom);
		RelativeLayout frame = new RelativeLayout(getContext());
		frame.setId(frameViewId);
		frame.setLayoutParams(frameLayoutParams);

		LayoutParams layoutParams = new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		// The frame drawable sits behind the image, which fills it with FIT_XY and can stretch.
		RelativeLayout bg = new RelativeLayout(getContext());
		bg.setBackgroundResource(Utils.getDrawableId(getContext(),
				"base_frame_spot"));
		bg.setLayoutParams(layoutParams);

		LayoutParams bgLayoutParams = new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		ImageView bgImage = new ImageView(getContext());
		bgImage.setId(imageViewId);
		bgImage.setScaleType(ScaleType.FIT_XY);
		bg.addView(bgImage, bgLayoutParams);

		frame.addView(bg);

		// The close button's alignment rules apply within the frame, not the screen, and its
		// margins come from dimension resources.
		LayoutParams closeLayoutParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		closeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP,
				RelativeLayout.TRUE);
		closeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,
				RelativeLayout.TRUE);
		closeLayoutParams.rightMargin = (int) getResources().getDimension(
				Utils.getDimenId(getContext(), "button_close_margin_right"));
		closeLayoutParams.topMargin = (int) getResources().getDimension(
				Utils.getDimenId(getContext(), "button_close_margin_top"));
		ImageView close = new ImageView(getContext());
		close.setId(closeButtonViewId);
		close.setImageResource(Utils.getDrawableId(getContext(),
				"base_button_close"));
		// It is added after the background, so the RelativeLayout draws it on top of the image.
		frame.addView(close, closeLayoutParams);

		addView(frame);
	}
}
