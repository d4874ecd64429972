/*
 * Builds a full-screen splash overlay in code: a dimmed layer, an image stretched to fill it, and
 * a square close target pinned to the top-right corner. Callers reach both children by their
 * public ids.
 */
package com.callevex.ad;

import android.content.Context;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;

import com.callevex.util.Utils;

public class SplashView extends RelativeLayout {
	
	/**
	 * Public ids used with findViewById. They repeat numbers used by SpotCardView, so look them up
	 * within this view.
	 */
	public int backgroundViewId = 10000012;
	public int closeViewId = 10000013;

	public SplashView(Context context) {
		super(context);
		setupViews();
	}

	private void setupViews() {
		setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT));
		// ARGB black at alpha 0x80, about 50%, so the screen behind shows through wherever the
		// image does not cover.
		setBackgroundColor(0x80000000);

		// 背景图
		LayoutParams bgLayoutParams = new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		ImageView bg = new ImageView(getContext());
		bg.setId(backgroundViewId);
		// FIT_XY stretches the image to the full screen and ignores its aspect ratio.
		bg.setScaleType(ScaleType.FIT_XY);
		addView(bg, bgLayoutParams);

		// 关闭按钮
		int closeSize = (int) getResources().getDimension(
				Utils.getDimenId(getContext(), "splash_close_size"));
		// The close target is square, its side taken from one dimension resource. It is added
		// after the background so it draws on top.
		LayoutParams closeLayoutParams = new LayoutParams(closeSize, closeSize);
		closeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP,
				RelativeLayout.TRUE);
		closeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,
				RelativeLayout.TRUE);
		ImageView close = new ImageView(getContext());
		close.setId(closeViewId);
		close.setScaleType(ScaleType.FIT_XY);
		close.setImageResource(Utils.getDrawableId(getContext(),
				"base_tag_transparent"));
		addView(close, closeLayoutParams);
	}
}
