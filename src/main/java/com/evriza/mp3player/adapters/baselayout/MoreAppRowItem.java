/*
 * A padded LinearLayout that inflates the more_app_row_item layout into itself as its only
 * content, and remembers the position set by its owner.
 */
package com.evriza.mp3player.adapters.baselayout;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.evriza.mp3player.R;

/**
 * A row of the more apps list (layout more_app_row_item).
 */
public class MoreAppRowItem extends LinearLayout {
	private int position;

	public MoreAppRowItem(Context context) {
		super(context);
		// 8 dp in pixels, truncated: density 2.0 gives 16 px and density 1.5 gives 12 px.
		int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
		setPadding(padding, padding, padding, padding);
		LayoutInflater.from(context).inflate(R.layout.more_app_row_item, this, true);
	}

	public void setPosition(int position) {
		this.position = position;
	}
}
