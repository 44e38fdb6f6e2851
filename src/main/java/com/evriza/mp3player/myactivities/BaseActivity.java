/*
 * Lets a screen subclass name its layout by returning an id from the no-argument setContentView().
 * onCreate calls the parent's onCreate first, then passes that id to Activity.setContentView(int).
 */
package com.evriza.mp3player.myactivities;

import android.os.Bundle;

/**
 * A screen whose layout is given by setContentView().
 */
public abstract class BaseActivity extends BaseActivityAds {

	// The layout id of this screen
	public abstract int setContentView();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(setContentView());
	}
}
