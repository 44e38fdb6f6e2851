/*
 * Binds a list of MoreApp entries to MoreAppRowItem rows for a list widget. Each row shows the
 * app's name and description, its formatted download and vote counts, and an icon. Rows are reused
 * through a ViewHolder kept in the view's tag. Icons are fetched through the inherited cacheImage
 * loader, with a fixed drawable as the fallback.
 */
package com.evriza.mp3player.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evriza.mp3player.R;
import com.evriza.mp3player.adapters.baselayout.MoreAppRowItem;
import com.evriza.mp3player.model.MoreApp;
import com.evriza.mp3player.utility.StringUtility;

import java.util.List;

public class MoreAppAdapter extends BaseImageLoaderAdapter {

	private Context context;

	private List<MoreApp> moreAppList;

	public MoreAppAdapter(Context context, List<MoreApp> moreAppList) {
		super(context);
		this.context = context;
		this.moreAppList = moreAppList;
		
	}

	@Override
	public int getCount() {
		// A null or empty list both give 0 rows, so getView and getItem are not asked for any
		// position.
		return moreAppList != null && !moreAppList.isEmpty() ? moreAppList
				.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return moreAppList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports the same id of 0.
		return 0;
	}

	/**
	 * Holds one row's child views so a recycled row skips repeated findViewById lookups.
	 */
	static class ViewHolder {
		ImageView iconAppImage;
		TextView nameApp;
		TextView desApp;

		TextView numberDownload;
		TextView numberVote;
		
		ImageView rateApp;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// With no recycled row available, build a new one and attach its holder with setTag. The
		// else branch reads that holder back, so the tag must always hold a ViewHolder.
		if (convertView == null) {
			convertView = new MoreAppRowItem(context);
			viewHolder = new ViewHolder();

			viewHolder.iconAppImage = convertView
					.findViewById(R.id.iconAppImage);
			viewHolder.nameApp = convertView
					.findViewById(R.id.nameApp);
			viewHolder.desApp = convertView.findViewById(R.id.desApp);

			
			viewHolder.numberDownload = convertView.findViewById(R.id.numberDownload);
			viewHolder.numberVote = convertView.findViewById(R.id.numberVote);
			viewHolder.rateApp = convertView.findViewById(R.id.rateApp);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		final MoreApp moreApp = moreAppList.get(position);

		viewHolder.nameApp.setText(moreApp.getNameApp());
		viewHolder.desApp.setText(moreApp.getDesApp());

		viewHolder.numberDownload.setText(StringUtility.getFormatNumber(moreApp.getNumDownload()));
		viewHolder.numberVote.setText(StringUtility.getFormatNumber(moreApp.getNumRate()));
		
		// load small image
		if (cacheImage != null
				&& !moreApp.getLinkIcon().equalsIgnoreCase("")) {
			// Reached only when cacheImage exists and the icon link is non-empty. Otherwise the
			// fixed drawable is set.
			String linkSmallImage = moreApp.getLinkIcon();
			cacheImage.loadAlbumStreamProfileImage(linkSmallImage,
					viewHolder.iconAppImage);
		} else
			viewHolder.iconAppImage.setImageResource(R.drawable.zbncpu_8krtluzb3e7yi4dop962130qfriuhb8lvm);

		((MoreAppRowItem) convertView).setPosition(position);
		
		return convertView;
	}

	/**
	 * Swaps the list reference. getCount and getView use the new list on their next call.
	 */
	public void setMoreAppList(List<MoreApp> moreAppList) {
		this.moreAppList = moreAppList;
	}
}
