/*
 * Starts one thread per request, either to load an image into a view or to only warm the file
 * cache. Results come back through a shared handler.
 */
package com.callevex.ad;

import android.content.Context;
import android.os.Handler;
import android.widget.ImageView;

public class ImageLoader {

	/**
	 * Handler() binds to the Looper of the thread that builds this loader. The loader must
	 * therefore be created on the UI thread for setImageBitmap to run there.
	 */
	Handler handler = new ImageHandler(this);

	public void loadImage(final Context context, final ImageView imageView,
			final String url) {
		if (url == null) {
			return;
		}
		// A null URL returns before any thread starts. Repeated calls for the same view are not
		// merged.
		new ImageLoadThread(this, url, context, imageView).start();

	}

	public void preloadImage(final Context context, final String url) {
		if (url == null) {
			return;
		}
		new CacheDownloadThread(this, context, url).start();

	}

}
