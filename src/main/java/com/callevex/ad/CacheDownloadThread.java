/*
 * Background download that makes sure one remote file sits in the app cache's "large" directory.
 * An existing file is checked for readable size and is downloaded again if it looks empty. A
 * download failure is reported through StatsReporter.
 */
package com.callevex.ad;

import android.content.Context;

import com.callevex.util.FileDownloader;
import com.callevex.util.IoUtils;
import com.callevex.util.Logger;
import com.callevex.util.StatsReporter;

import java.io.File;
import java.io.FileInputStream;

class CacheDownloadThread extends Thread {
	final ImageLoader imageLoader;
	private final Context context;
	private final String url;

	CacheDownloadThread(ImageLoader imageLoader, Context context, String url) {
		this.imageLoader = imageLoader;
		this.context = context;
		this.url = url;
	}

	@Override
	public void run() {
		// Creates the directory first so both the existence check and FileDownloader have a place
		// to work.
		new File(context.getCacheDir() + "/large/").mkdirs();
		File file = new File(context.getCacheDir() + "/large/"
				+ url.substring(url.lastIndexOf("/") + 1, url.length()));
		Logger.log("", ">>>>>>>>>>>>>file:" + file);
		boolean downloaded;
		if (!file.isFile()) {
			downloaded = FileDownloader.download(context, url,
					context.getCacheDir() + "/large/");
		} else {
			FileInputStream inputStream = null;
			int kb;
			try {
				inputStream = new FileInputStream(file);
				// Integer division by 1000 means any file under 1000 bytes counts as 0. For
				// example, 999 bytes gives 0 and 2500 gives 2.
				kb = inputStream.available() / 1000;
			} catch (Exception e) {
				// cached file could not be read
				StatsReporter.report(context, url, 0);
				kb = 0;
			} finally {
				IoUtils.closeQuietly(inputStream);
			}
			// A zero here covers both a small file and a read failure, which was already reported
			// with code 0 in the catch block.
			if (kb <= 0) {
				// broken cache: delete it and fetch the file again
				file.delete();
				downloaded = FileDownloader.download(context, url,
						context.getCacheDir() + "/large/");
			} else {
				// a usable cached file needs no download and is no failure
				downloaded = true;
			}
		}
		// Code 1 is reported only when a download was attempted and returned false.
		if (!downloaded) {
			StatsReporter.report(context, url, 1);
		}
	}
}
