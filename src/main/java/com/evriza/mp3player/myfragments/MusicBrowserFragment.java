/*
 * Lists music files from the external media store in a ListFragment. One query runs when the
 * activity is created; it keeps rows flagged as music, sorts them by title, and shows them as
 * title over artist through a SimpleCursorAdapter. A tap reads the row's file path from the same
 * cursor and passes it to MusicUtils.play; a failure is logged but not shown. The cursor is
 * released when the fragment is destroyed.
 */
package com.evriza.mp3player.myfragments;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ListFragment;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

import com.evriza.mp3player.R;
import com.evriza.mp3player.utils.MusicUtils;

/**
 * The main screen's content: the songs of the device's media store, title and artist. A tap plays
 * the song.
 */
public class MusicBrowserFragment extends ListFragment {
	/**
	 * DATA is fetched though not displayed because the click handler needs the path. _ID is needed
	 * because a cursor adapter requires that column.
	 */
	private static final String[] COLUMNS = { MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.DATA };

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setEmptyText(getString(R.string.no_songs));

		// The query runs on the main thread. A null cursor still gives an adapter with no rows, so
		// the empty text shows.
		Cursor cursor = getActivity().getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, COLUMNS, MediaStore.Audio.Media.IS_MUSIC + " != 0", null, MediaStore.Audio.Media.TITLE);
		setListAdapter(new SimpleCursorAdapter(getActivity(), android.R.layout.simple_list_item_2, cursor, new String[] { MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST }, new int[] { android.R.id.text1, android.R.id.text2 }, 0));
	}

	@Override
	public void onDestroy() {
		// changeCursor(null) closes the old cursor, which would otherwise stay open after the
		// fragment is gone.
		if (getListAdapter() != null) {
			((SimpleCursorAdapter) getListAdapter()).changeCursor(null);
		}
		super.onDestroy();
	}

	@Override
	public void onListItemClick(ListView listView, View view, int position, long id) {
		// getItem returns the adapter's cursor moved to this position, so the path below is read
		// from the tapped row.
		Cursor cursor = (Cursor) getListAdapter().getItem(position);
		String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
		try {
			MusicUtils.play(path);
		} catch (Exception e) {
			Log.e("MusicBrowserFragment", "Can not play " + path, e);
		}
	}
}
