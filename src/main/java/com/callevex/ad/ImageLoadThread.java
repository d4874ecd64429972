package com.callevex.ad;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.callevex.util.FileDownloader;
import com.callevex.util.StatsReporter;

import java.io.File;

/**
 * Background thread that decodes the image of url from cache/large, downloading it first when it
 * is not there, and hands it to the loader's handler. A download failure is reported with code 1.
 */
class ImageLoadThread extends Thread {
	final ImageLoader imageLoader;
	private final String url;
	private final Context context;
	private final ImageView imageView;

	ImageLoadThread(ImageLoader imageLoader, String url, Context context,
			ImageView imageView) {
		this.imageLoader = imageLoader;
		this.url = url;
		this.context = context;
		this.imageView = imageView;
	}

	@Override
	public void run() {
		String dir = context.getCacheDir() + "/large/";
		new File(dir).mkdirs();
		File file = new File(dir + url.substring(url.lastIndexOf("/") + 1, url.length()));
		// A file already cached is decoded without a download; after a failed download nothing
		// reaches the handler.
		if (!file.isFile() && !FileDownloader.download(context, url, dir)) {
			StatsReporter.report(context, url, 1);
			return;
		}
		Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
		imageLoader.handler.obtainMessage(0, new Object[] { bitmap, imageView }).sendToTarget();
	}
}
