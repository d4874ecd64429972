/*
 * Builds an interstitial card for one AdInfo. A dimmed full-size root holds a centred card, and
 * the card holds a 300-unit-wide column: a 150-unit poster area, a title, a summary and an action
 * button. A close icon sits over the card's top-right corner. Empty title or summary text hides
 * that view. The button label depends on whether the app is installed or the ad is a Weixin one.
 * Callers find the parts by the public ids to attach images and click handling.
 */
package com.callevex.ad;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callevex.entry.AdInfo;
import com.callevex.util.Utils;

public class SpotCardView extends FrameLayout {

	/**
	 * Ids are distinct within this card but overlap SplashView and GameBannerView numbers, so look
	 * them up inside this view.
	 */
	public int rootViewId = 10000010;
	public int closeIconViewId = 10000011;
	public int downloadButtonId = 10000012;
	public int cardLayoutId = 10000013;
	public int imageContainerId = 10000014;
	public int titleViewId = 10000015;
	public int summaryViewId = 10000016;
	public int spotBgViewId = 10000017;

	private FrameLayout imageContainer;

	/**
	 * Field initializers run after super(context), so getContext() is already valid here.
	 */
	private FrameLayout rootLayout = new FrameLayout(getContext());
	private Button downloadButton;

	private ImageView closeIcon;

	public SpotCardView(Context context, AdInfo adInfo) {
		super(context);

		rootLayout.setId(rootViewId);
		LayoutParams rootFrameLayoutParams = new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		rootFrameLayoutParams.gravity = Gravity.CENTER;
		rootLayout.setLayoutParams(rootFrameLayoutParams);
		// ARGB black at alpha 0xb4, about 70% opaque, dims what lies behind the card.
		rootLayout.setBackgroundColor(0xb4000000);

		FrameLayout cardLayout = new FrameLayout(getContext());
		cardLayout.setId(cardLayoutId);
		LayoutParams cardLayoutParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		cardLayoutParams.gravity = Gravity.CENTER;
		cardLayout.setLayoutParams(cardLayoutParams);
		// The card wraps its content and is centred, so its size comes from the 300-unit column
		// inside it.
		rootLayout.addView(cardLayout);

		LinearLayout linearLayout = new LinearLayout(getContext());
		LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
				dp(getContext(), 300), LinearLayout.LayoutParams.WRAP_CONTENT);
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		linearLayout.setLayoutParams(linearLayoutParams);
		cardLayout.addView(linearLayout);

		// ----------------------插屏海报------------------------

		imageContainer = new FrameLayout(getContext());
		imageContainer.setId(imageContainerId);
		FrameLayout.LayoutParams imagelayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT,
				dp(getContext(), 150) );
		imageContainer.setLayoutParams(imagelayoutParams);
		linearLayout.addView(imageContainer);

		// ----------------------标题内容-----------------------
		LinearLayout contentLayout = new LinearLayout(getContext());
		LinearLayout.LayoutParams contentLayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		// Side and bottom margins of 20 keep the text and button off the card's edges. The top
		// margin is 0 because the poster sits directly above.
		contentLayoutParams.setMargins(dp(getContext(), 20),
				dp(getContext(), 0), dp(getContext(), 20), dp(getContext(), 20));
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		contentLayout.setLayoutParams(contentLayoutParams);
		linearLayout.addView(contentLayout);

		// --------------------标题-------------------
		TextView titleTextView = new TextView(getContext());
		titleTextView.setId(titleViewId);
		LinearLayout.LayoutParams layoutParamsTitle = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		layoutParamsTitle.setMargins(dp(getContext(), 0), dp(getContext(), 8),
				dp(getContext(), 0), dp(getContext(), 0));
		titleTextView.setLayoutParams(layoutParamsTitle);
		titleTextView.setGravity(Gravity.CENTER);
		titleTextView.setSingleLine();
		titleTextView.setText("title");
		titleTextView.setTextAppearance(getContext(),
				android.R.style.TextAppearance_Large);
		// Set after setTextAppearance, which can apply its own colour, so black takes effect. The
		// summary colour below follows the same order.
		titleTextView.setTextColor(Color.BLACK);
		contentLayout.addView(titleTextView);

		// --------------------详细-------------------
		TextView introTextView = new TextView(getContext());
		introTextView.setId(summaryViewId);
		LinearLayout.LayoutParams layoutParamsIntro = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		layoutParamsIntro.setMargins(dp(getContext(), 0), dp(getContext(), 8),
				dp(getContext(), 0), dp(getContext(), 0));
		introTextView.setLayoutParams(layoutParamsIntro);
		introTextView.setGravity(Gravity.CENTER);
		introTextView.setEllipsize(TextUtils.TruncateAt.END);
		introTextView.setMaxLines(4);
		introTextView.setText("summary");
		introTextView.setTextAppearance(getContext(),
				android.R.style.TextAppearance_Small);
		introTextView.setTextColor(0xffd3d3d3);
		contentLayout.addView(introTextView);

		// -------------按钮------------

		downloadButton = new Button(getContext());
		downloadButton.setId(downloadButtonId);
		LinearLayout.LayoutParams layoutParamsButton = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		layoutParamsButton.setMargins(dp(getContext(), 0), dp(getContext(), 8),
				dp(getContext(), 0), dp(getContext(), 0));
		downloadButton.setLayoutParams(layoutParamsButton);
		// This label is provisional. The install and Weixin checks further down set the final
		// text.
		downloadButton.setText(getResources().getString(
				Utils.getStringId(getContext(), "str_download")));
		downloadButton.setTextColor(Color.WHITE);
		contentLayout.addView(downloadButton);

		// ---------------------关闭按钮--------------------------
		closeIcon = new ImageView(getContext());
		// Callers that want to attach close handling look the close icon up by this id.
		closeIcon.setId(closeIconViewId);
		LayoutParams closeIconLayoutParams = new LayoutParams(
				dp(getContext(), 26), dp(getContext(), 26));
		// The icon is added to cardLayout after the column, so FrameLayout draws it on top, at the
		// card's top-right corner.
		closeIconLayoutParams.gravity = Gravity.RIGHT;
		closeIcon.setLayoutParams(closeIconLayoutParams);
		cardLayout.addView(closeIcon);

		// setBackground exists only from API 16 (Jelly Bean). Older systems use
		// setBackgroundDrawable with the same drawable.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			cardLayout.setBackground(getResources().getDrawable(
					Utils.getDrawableId(getContext(), "base_round_rect_white")));
		} else {
			cardLayout.setBackgroundDrawable(getResources().getDrawable(
					Utils.getDrawableId(getContext(), "base_round_rect_white")));
		}
		ImageView imageView = new ImageView(getContext());
		imageView.setId(spotBgViewId);
		imageView.setImageResource(Utils.getDrawableId(getContext(),
				"base_spot_bg"));
		imageView.setScaleType(ScaleType.FIT_XY);
		imageView
				.setLayoutParams(new FrameLayout.LayoutParams(
						LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		imageContainer.addView(imageView);
		closeIcon.setImageDrawable(getResources().getDrawable(
				Utils.getDrawableId(getContext(), "base_close_normal")));

		// GONE removes the view from layout, so an empty title leaves no blank line above the
		// summary.
		if (!TextUtils.isEmpty(adInfo.title)) {
			titleTextView.setText(adInfo.title);
		} else {
			titleTextView.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(adInfo.summary)) {
			introTextView.setText(adInfo.summary);
		} else {
			introTextView.setVisibility(View.GONE);
		}
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			downloadButton.setBackgroundDrawable(getResources().getDrawable(
					Utils.getDrawableId(getContext(), "base_round_rect_orange")));
		} else {
			downloadButton.setBackground(getResources().getDrawable(
					Utils.getDrawableId(getContext(), "base_round_rect_orange")));
		}
		// An installed app gets the "open" label before the Weixin check runs. An installed Weixin
		// ad therefore shows "str_open".
		if (adInfo.isInstalled(getContext()))

			downloadButton.setText(getResources().getString(
					Utils.getStringId(getContext(), "str_open")));
		else if (adInfo.isWeixin()) {
			downloadButton.setText(getResources().getString(
					Utils.getStringId(getContext(), "str_weixin_open")));

		} else {
			downloadButton.setText(getResources().getString(
					Utils.getStringId(getContext(), "str_download")));
		}

		// Nothing appears until rootLayout is attached here, after every child and label is set.
		addView(rootLayout);
	}

	/**
	 * Scales by the horizontal pixel density over 160. For example, an xdpi of 320 gives a scale
	 * of 2, so dp(300) returns 600 pixels. Math.round takes 1.5 pixels to 2.
	 */
	public int dp(Context context, int dp) {
		float scale = context.getResources().getDisplayMetrics().xdpi / 160.0f;
		return Math.round(dp * scale);
	}
}
