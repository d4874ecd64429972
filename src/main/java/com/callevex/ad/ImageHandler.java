/*
 * Applies images produced off the UI thread: a message with what 0 carries a bitmap and the view
 * to show it in. Any other message code is ignored.
 */
package com.callevex.ad;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

class ImageHandler extends Handler {
	final ImageLoader imageLoader;

	ImageHandler(ImageLoader imageLoader) {
		this.imageLoader = imageLoader;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// Expects obj to be an Object array with the Bitmap at index 0 and the ImageView at
			// index 1. A null view drops the bitmap.
			Bitmap bitmap = (Bitmap) ((Object[]) msg.obj)[0];
			ImageView imageView = (ImageView) ((Object[]) msg.obj)[1];
			if (imageView != null)
				imageView.setImageBitmap(bitmap);
			break;
		}
	}
}
