/*
 * Static helpers for external storage, time parsing and touch targets. The free-space check is
 * used by ApkDownloader before it writes, and the file writer stores the offline page sent by
 * JsBridge. The parser turns "yyyy-MM-dd HH:mm:ss" text into epoch milliseconds, and the
 * touch-area enlarger hands its work to TouchAreaExpander on the view's queue.
 */
package com.garvidor.didi.common;

import android.os.Environment;
import android.os.StatFs;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;

public final class SystemUtils {
	/**
	 * 是否有足够的SDCard空间（大于5MB）.
	 * 
	 * @return true 表示有足够SDCard空间
	 */
	public static boolean hasEnoughSdCardSpace() {
		long availableSize = 0L;
		boolean result = false;
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			File path = Environment.getExternalStorageDirectory();
			StatFs stat = new StatFs(path.getPath());
			long blockSize = (long) stat.getBlockSize();
			long availableBlocks = (long) stat.getAvailableBlocks();
			// Bytes become KB here, so the test below means more than 5 MB free; e.g. 4096-byte
			// blocks with 2000 available give 8000 KB, which passes.
			availableSize = blockSize * availableBlocks / 1024;
			if (availableSize > 5 * 1024)
				result = true;
		}
		return result;
	}

	/**
	 * Writes a page the web views hand over to folder/name on the SD card, as the offline copy.
	 */
	public static void saveToSdCard(String folder, String name, String text) {
		try {
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				// folder is appended to the path text as is, so it needs a leading separator, as
				// in "/xiaoju"; an existing file of that name is overwritten and any failure is
				// only printed.
				File dir = new File(Environment.getExternalStorageDirectory().getCanonicalPath() + folder);
				dir.mkdirs();
				FileOutputStream out = new FileOutputStream(new File(dir, name));
				out.write(text.getBytes("UTF-8"));
				out.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Parses in the device's default time zone; returns 0 when the text is null or does not match
	 * the pattern.
	 */
	public static long parseTimestamp(String time) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		long date = 0L;
		try {
			date = sdf.parse(time).getTime();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return date;
	}
	
	public static void expandTouchArea(View view) {
		if (view != null) {
			View parent = null;
			// isInstance is false for a null parent and for a parent that is not a View, so the
			// view is then left unchanged.
			if (View.class.isInstance(view.getParent())) {
				parent = (View) view.getParent();
				if (parent != null) {
					expandTouchArea(view, parent);
				}
			}
		}
	}

	private static void expandTouchArea(View view, View parent) {
		if (view != null && parent != null) {
			view.post(new TouchAreaExpander(view, parent));
		}
	}
}
