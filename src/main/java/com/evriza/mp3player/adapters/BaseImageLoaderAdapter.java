/*
 * Loads pictures for list rows through one ImageLoader per adapter. A call tags the ImageView with
 * its URL. It then either sets a cached bitmap at once, or clears the view and downloads the URL
 * on a worker thread. The bitmap is cached and set on the main thread, but only if the view's tag
 * still names that URL. The cache and thread pool are static, so every adapter in the process
 * shares them. The Handler belongs to each loader.
 */
package com.evriza.mp3player.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * An adapter whose rows show pictures from the network through cacheImage.
 */
public abstract class BaseImageLoaderAdapter extends BaseAdapter {
	protected ImageLoader cacheImage;

	public BaseImageLoaderAdapter(Context context) {
		cacheImage = new ImageLoader();
	}

	/**
	 * Loads pictures off the main thread and keeps them in memory by their URL.
	 */
	public static class ImageLoader {
		/**
		 * LruCache counts entries here because sizeOf is not overridden. So at most 32 bitmaps of
		 * any size are kept, and the least recently used one is evicted first.
		 */
		private static final LruCache<String, Bitmap> MEMORY_CACHE = new LruCache<String, Bitmap>(32);
		/**
		 * Two worker threads; further downloads wait in the pool's queue in the order they were
		 * submitted.
		 */
		private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2);
		private final Handler mainHandler = new Handler(Looper.getMainLooper());

		// Sets the picture at url on imageView, unless the view was given another url meanwhile
		public void loadAlbumStreamProfileImage(final String url, final ImageView imageView) {
			// The tag is set first so that a later call on a recycled view replaces it, and an
			// older download's result is then dropped at the tag check.
			imageView.setTag(url);
			Bitmap cached = MEMORY_CACHE.get(url);
			if (cached != null) {
				imageView.setImageBitmap(cached);
				return;
			}
			// Clears the picture a recycled row still shows for its previous URL while the new one
			// downloads.
			imageView.setImageDrawable(null);
			EXECUTOR.execute(new Runnable() {
				@Override
				public void run() {
					final Bitmap bitmap;
					try {
						InputStream inputStream = new URL(url).openStream();
						try {
							bitmap = BitmapFactory.decodeStream(inputStream);
						} finally {
							inputStream.close();
						}
					} catch (Exception e) {
						// A bad URL or a read failure leaves the view blank and caches nothing, so
						// the next call for this URL downloads again.
						return;
					}
					// decodeStream gives null for bytes that are not an image, and that case is
					// treated like a failure.
					if (bitmap == null) {
						return;
					}
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							// Cached even when the view has moved on, so a row that asks for this
							// URL later gets it without a download.
							MEMORY_CACHE.put(url, bitmap);
							if (url.equals(imageView.getTag())) {
								imageView.setImageBitmap(bitmap);
							}
						}
					});
				}
			});
		}
	}
}
