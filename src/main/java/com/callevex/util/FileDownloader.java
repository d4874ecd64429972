package com.callevex.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class FileDownloader {
	/**
	 * Fetches url into dir under the text after its last "/". A failed download leaves no file
	 * behind, so a half-written one is never taken for the whole.
	 */
	public static boolean download(Context context, String url, String dir) {
		File file = new File(dir, url.substring(url.lastIndexOf("/") + 1));
		// Bytes go to name.part first, and only a complete copy is renamed onto the real name.
		File part = new File(dir, file.getName() + ".part");
		InputStream in = null;
		OutputStream out = null;
		try {
			URLConnection connection = new URL(url).openConnection();
			in = connection.getInputStream();
			out = new FileOutputStream(part);
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) != -1;) {
				out.write(buffer, 0, n);
			}
			out.close();
			// a stream that ends early is a partial file
			int length = connection.getContentLength();
			// A content length of -1 means the server did not send one, so the size check is
			// skipped.
			return (length < 0 || part.length() == length) && part.renameTo(file);
		} catch (Exception e) {
			Logger.log("FileDownloader", "download failed: " + url + " " + e);
			return false;
		} finally {
			IoUtils.closeQuietly(in);
			IoUtils.closeQuietly(out);
			// This runs on every path; after a successful rename no .part file is left, so only
			// leftovers are removed.
			part.delete();
		}
	}
}
