/*
 * Creates, shows and closes the app's dialogs through static methods, keeping each open dialog in
 * a static field so a later call can find and dismiss it. Builder-based alerts that use the
 * alertDialog slot skip the request while a dialog in that slot is still showing. The layout-based
 * dialogs instead close whatever occupies their slot and then replace it. Several methods share
 * one slot: the add and rename playlist dialogs both use addPlaylistDialog, and the Builder
 * alerts, delete confirmations and quit prompt all use alertDialog, so opening one closes or
 * blocks another. User choices leave through caller-supplied callbacks or click listeners, and the
 * save and confirm buttons do not dismiss their own dialog. All of this touches shared static
 * state and Android views, so calls belong on the UI thread.
 */
package com.evriza.mp3player.management;

import android.app.AlertDialog.Builder;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.evriza.mp3player.R;
import com.evriza.mp3player.adapters.MoreAppAdapter;
import com.evriza.mp3player.model.MoreApp;
import com.evriza.mp3player.myinterface.IAddPlaylistCallback;
import com.evriza.mp3player.myinterface.IDeleteSongCallback;
import com.evriza.mp3player.myinterface.IUpdatePlaylistCallback;
import com.evriza.mp3player.utility.KeyboardUtility;
import com.evriza.mp3player.utility.StringUtility;
import com.evriza.mp3player.utility.UiUtil;
import com.evriza.mp3player.utils.ThemeUtils;

import java.util.ArrayList;

public final class DialogManager {
	/**
	 * Shared slot for the Builder alerts, the delete confirmations and the quit prompt. The
	 * Builder methods test isShowing, so a dismissed dialog that is still referenced here counts
	 * as free for them.
	 */
	private static Dialog alertDialog = null;
	private static Dialog customDialog = null;
	private static Dialog popupDialog = null;
	private static Dialog networkDialog = null;
	private static Dialog timeoutDialog = null;
	private static Dialog timeoutRetryDialog = null;
	/**
	 * Non-null means a progress dialog was created and not yet closed through closeProgressDialog.
	 * showProgressDialog shows nothing while this stays set.
	 */
	public static Dialog simpleProgressDialog = null;
	/**
	 * Held by both the add and the rename playlist dialogs, so showing either one replaces the
	 * other.
	 */
	public static Dialog addPlaylistDialog = null;
	public static Dialog addToPlaylistDialog = null;
	public static Dialog timeDialog = null;

	/**
	 * Slot used by the more-apps list dialog.
	 */
	public static Dialog regionDialog = null;
	
	
	//dialog message alert
	public static void alert(final Context context, final String message) {
		// The dialog is not stored in any field, so repeated calls stack separate dialogs instead
		// of being blocked as alertDialog calls are. A null context shows nothing.
		if (context != null) {
			Builder builder = new Builder(context);
			builder.setTitle(context.getString(R.string.h815gbp62n7z494v_gulgr84nimmgojr1nc_qkvpr));
			builder.setMessage(message);
			builder.setPositiveButton(
					context.getString(R.string.db73xlrte26gy_b6nzz89bn1k8vov1l9ss19fn3cb), null);
			Dialog dialog = builder.create();
			dialog.show();
		}
	}
	
	//dialog message alert
	public static void alert(final Context context, final int stringId) {
		// stringId must be a string resource id, because it is resolved through getString.
		if (context != null) {
			Builder builder = new Builder(context);
			builder.setTitle(context
					.getString(R.string.h815gbp62n7z494v_gulgr84nimmgojr1nc_qkvpr));
			builder.setMessage(context.getString(stringId));
			builder.setPositiveButton(
					context.getString(R.string.db73xlrte26gy_b6nzz89bn1k8vov1l9ss19fn3cb), null);
			Dialog dialog = builder.create();
			dialog.show();
		}
	}
	
	//used to show dialog using alert style, this is for singleton 
	public static void alertDialog(Context context, String content, boolean isCancel, DialogInterface.OnClickListener positiveButtonOnClick, DialogInterface.OnClickListener negativeButtonOnClick){
		// A null context, or an alert still showing in the shared slot, makes the call a no-op. A
		// second request while one is visible is dropped, not queued.
		if (context != null && (alertDialog == null || !alertDialog.isShowing())) {
			Builder builder = new Builder(context);
			builder.setTitle(context.getString(
					R.string.h815gbp62n7z494v_gulgr84nimmgojr1nc_qkvpr));
			builder.setMessage(content);
			builder.setCancelable(isCancel);
			builder.setPositiveButton(
					context.getString(R.string.db73xlrte26gy_b6nzz89bn1k8vov1l9ss19fn3cb),
					positiveButtonOnClick);
			builder.setNegativeButton(
					context.getString(R.string.z7koklj3ch8mvivrrevxjlkdje87ppov9gm5q349x),
					negativeButtonOnClick);
			alertDialog = builder.create();
			alertDialog.show();
		}
	}
	
	public static void alertDialog(Context context,String title, String content, boolean isCancel,
			DialogInterface.OnClickListener positiveButtonOnClick) {
		if (context != null && (alertDialog == null || !alertDialog.isShowing())) {
			Builder builder = new Builder(
					context);
			builder.setTitle(title);
			builder.setMessage(content);
			builder.setCancelable(isCancel);
			builder.setNegativeButton(
					context.getString(R.string.z7koklj3ch8mvivrrevxjlkdje87ppov9gm5q349x),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Reads the static field at click time, which is the dialog created
							// below unless another method has replaced the slot in the meantime.
							alertDialog.dismiss();
						}
					});
			builder.setPositiveButton(
					context.getString(R.string.k4iy3n7gher9jgoei6fivpculz8yepykmgxkzz8qc),
					positiveButtonOnClick);

			alertDialog = builder.create();
			alertDialog.show();
		}
	}
	
	public static void updateDialog(final Context context, String title, String content, boolean isCancel,
			DialogInterface.OnClickListener positiveButtonOnClick) {
		if (context != null && (alertDialog == null || !alertDialog.isShowing())) {
			Builder builder = new Builder(
					context);
			builder.setTitle(title);
			builder.setMessage(content);
			builder.setCancelable(isCancel);
			
			// The negative button is added only when the dialog is cancelable. With isCancel
			// false, the positive button is the only button and the back key cannot close it.
			if (isCancel) {
				builder.setNegativeButton(
						context.getString(R.string.ww0amaod_qmjb98ylp557867v_5ssjs26iy20o302),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								alertDialog.dismiss();
							}
						});
			}
			
			builder.setPositiveButton(
					context.getString(R.string.xpo_h_7kw1wtz36fr072a1hj87hu6247czb9a4hdc),
					positiveButtonOnClick);

			alertDialog = builder.create();
			alertDialog.show();
		}
	}
	
	public static void alertMessageDialog(Context context,String title, String content, boolean isCancel,
			DialogInterface.OnClickListener positiveButtonOnClick) {
		if (context != null && (alertDialog == null || !alertDialog.isShowing())) {
			Builder builder = new Builder(
					context);
			builder.setTitle(title);
			builder.setMessage(content);
			builder.setCancelable(isCancel);
			builder.setPositiveButton(
					context.getString(R.string.db73xlrte26gy_b6nzz89bn1k8vov1l9ss19fn3cb),
					positiveButtonOnClick);
			alertDialog = builder.create();
			alertDialog.show();
		}
	}
	
	public static void alert3ButtonsDialog(Context context,String title, String content, boolean isCancel,
			String okButton, String neutralButton,
			DialogInterface.OnClickListener positiveButtonOnClick,
			DialogInterface.OnClickListener neutralButtonOnClick,
			DialogInterface.OnClickListener negativeButtonOnClick) {
		// The platform places the buttons by role, not by the order of these builder calls. The
		// caller supplies the positive and neutral labels, while the negative label comes from
		// resources.
		if (context != null && (alertDialog == null || !alertDialog.isShowing())) {
			Builder builder = new Builder(
					context);
			builder.setTitle(title);
			builder.setMessage(content);
			builder.setCancelable(isCancel);
			builder.setNegativeButton(
					context.getString(R.string.z7koklj3ch8mvivrrevxjlkdje87ppov9gm5q349x),
					negativeButtonOnClick);
			builder.setPositiveButton(okButton,
					positiveButtonOnClick);
			builder.setNeutralButton(neutralButton,
					neutralButtonOnClick);

			alertDialog = builder.create();
			alertDialog.show();
		}
	}
	
	public static void showProgressDialog(Context context,String message){
		// Shows nothing while a previous progress dialog is still referenced, so repeated calls do
		// not stack.
		if (context != null && simpleProgressDialog == null) {
			showSimpleProgressDialog(context);
		}
	}
	
	public static void showSimpleProgressDialog(Context context) {
		// Unlike showProgressDialog, this always replaces the dialog: an existing one is cancelled
		// and its field cleared before the new one is built.
		if(simpleProgressDialog != null){
			closeProgressDialog();
		}
		if (context != null) {
			simpleProgressDialog = new Dialog(context);
			simpleProgressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			simpleProgressDialog.setContentView(R.layout.dialog_progress_simple);
			UiUtil.setDialogOpacity(simpleProgressDialog,Color.WHITE,0);
			// Non-cancelable, so the back key cannot remove it. closeProgressDialog is the way to
			// close it and reset the field.
			simpleProgressDialog.setCancelable(false);
			simpleProgressDialog.show();
		}
	}
		
	public static void showAddNewPlaylistDialog(final Context context,final IAddPlaylistCallback addPlaylistCallback,final int playlistType){
		// closeAddNewPlaylistDialog clears the field only when that dialog is showing, but the
		// assignment below overwrites the field either way.
		if(addPlaylistDialog != null){
			closeAddNewPlaylistDialog();
		}
		
		addPlaylistDialog = new Dialog(context);
		UiUtil.setDialogOpacity(addPlaylistDialog, R.drawable.fq8h19ioczqksk8dwykjb7_u4wwamlk10g8m8au2i,250);
		addPlaylistDialog.setContentView(R.layout.dialog_add_new_playlist);
		addPlaylistDialog.setTitle(R.string.dzhy1pvyxvy8p_hxtqpr3t4xcrulmjoazfufzwv3u);
		
		final EditText namePlaylistTxt  = addPlaylistDialog.findViewById(R.id.namePlaylistTxt);

		namePlaylistTxt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean hasFocus) {
				// Keeps the soft keyboard visible once the name field gains focus, alongside the
				// showKeyboard call made after show().
				if(hasFocus) {
					addPlaylistDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
				}
			}
		});
		
		
		Button savePlaylistBtn = addPlaylistDialog.findViewById(R.id.savePlaylistBtn);
		Button cancelPlaylistBtn = addPlaylistDialog.findViewById(R.id.cancelPlaylistBtn);
		
		// The three radios are read again on save. A playlistType outside 0 to 2 preselects none
		// of them.
		final RadioButton musicRadio = addPlaylistDialog.findViewById(R.id.musicRadio);
		final RadioButton musicOnlineRadio = addPlaylistDialog.findViewById(R.id.musicOnlineRadio);
		final RadioButton videoRadio = addPlaylistDialog.findViewById(R.id.videoRadio);
		// 0 = music, 1 = online music, 2 = video; the caller's type is preselected
		if (playlistType == 0) {
			musicRadio.setChecked(true);
		} else if (playlistType == 1) {
			musicOnlineRadio.setChecked(true);
		} else if (playlistType == 2) {
			videoRadio.setChecked(true);
		}
		
		cancelPlaylistBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				addPlaylistDialog.dismiss();
			}
		});
		
		savePlaylistBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Stays 0 (music) when neither the online nor the video radio is checked,
				// including when no radio is checked at all.
				int typePlaylist = 0;
				if (musicOnlineRadio.isChecked()) {
					typePlaylist = 1;
				} else if (videoRadio.isChecked()) {
					typePlaylist = 2;
				}

				String namePlaylist = namePlaylistTxt.getText().toString();
				// Names of 1 to 60 characters go to the callback. For example, a 61-character name
				// shows the too-long toast and an empty field shows the empty-name toast, and
				// neither reaches the callback. Length is measured as typed, so a name made only
				// of spaces passes. Save does not dismiss the dialog here.
				if(namePlaylist.length() <= 60 && namePlaylist.length() > 0){
					addPlaylistCallback.addPlaylist(namePlaylist, typePlaylist);
				}else if(namePlaylist.length() > 60){
					ToastManager.showShortToastMessage(context, R.string.db7c0r93x9lcx_yfnioqcyp2eetqnqpbcp38dgqvd);
				}else if(namePlaylist.length() == 0){
					ToastManager.showShortToastMessage(context, R.string.ex2cnjfn42pyfasjauq0tb9rnwmi9vni5afcn5uvd);
				}
			}
		});
		
		addPlaylistDialog.show();

		// Requests the keyboard for the name field once the dialog is visible.
		KeyboardUtility.showKeyboard(context, namePlaylistTxt);
	}

	public static void showRenamePlaylistDialog(final Context context, String oldNamePlaylist,final IUpdatePlaylistCallback updatePlaylistCallback) {
		// Uses the same addPlaylistDialog slot as the add dialog, so opening this closes an add
		// dialog that is showing.
		if (addPlaylistDialog != null) {
			closeAddNewPlaylistDialog();
		}
		addPlaylistDialog = new Dialog(context);
		UiUtil.setDialogOpacity(addPlaylistDialog,
				R.drawable.fq8h19ioczqksk8dwykjb7_u4wwamlk10g8m8au2i, 250);
		addPlaylistDialog.setContentView(R.layout.dialog_rename_playlist);
		addPlaylistDialog
				.setTitle(R.string.icl7ehj15rfiv33jgfhkvxy3u9tqk1oqfwgi5f7gp);

		final EditText namePlaylistTxt = addPlaylistDialog
				.findViewById(R.id.namePlaylistTxt);

		Button savePlaylistBtn = addPlaylistDialog
				.findViewById(R.id.savePlaylistBtn);
		Button cancelPlaylistBtn = addPlaylistDialog
				.findViewById(R.id.cancelPlaylistBtn);
		// Prefilled with the current name, so saving without edits passes that same string to the
		// callback.
		namePlaylistTxt.setText(oldNamePlaylist);

		namePlaylistTxt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean hasFocus) {
				if(hasFocus) {
					addPlaylistDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
				}
			}
		});
		
		cancelPlaylistBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				addPlaylistDialog.dismiss();
			}
		});
		savePlaylistBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				String namePlaylist = namePlaylistTxt.getText().toString();
				// Same 1 to 60 character rule as the add dialog. Only the name is reported,
				// because this dialog has no type choice.
				if (namePlaylist.length() <= 60 && namePlaylist.length() > 0) {
					updatePlaylistCallback.updatePlaylist(namePlaylist);
				} else if (namePlaylist.length() > 60) {
					ToastManager
							.showShortToastMessage(context,
									R.string.db7c0r93x9lcx_yfnioqcyp2eetqnqpbcp38dgqvd);
				} else if (namePlaylist.length() == 0) {
					ToastManager
							.showShortToastMessage(context,
									R.string.ex2cnjfn42pyfasjauq0tb9rnwmi9vni5afcn5uvd);
				}
			}
		});
		addPlaylistDialog.show();

		KeyboardUtility.showKeyboard(context, namePlaylistTxt);
	}

	public static void alertDeleteSongDialog(Context context,String title,String message, 
			final IDeleteSongCallback iDeleteSongCallback){

		// Replaces a showing dialog in the shared alert slot, including a Builder alert, instead
		// of skipping as the Builder methods do.
		if(alertDialog != null){
			closeAlertDialog();
		}
		alertDialog = new Dialog(context);
		UiUtil.setDialogOpacity(alertDialog, R.drawable.fq8h19ioczqksk8dwykjb7_u4wwamlk10g8m8au2i,250);
		
		alertDialog.setContentView(R.layout.dialog_delete_confirm);
		
		alertDialog.setTitle(title);
		
		TextView messageConfirmTxt = alertDialog.findViewById(R.id.messageConfirmTxt);
		messageConfirmTxt.setText(message);
		
		final CheckBox deleteFileCheckBox = alertDialog.findViewById(R.id.deleteFileCheckBox);
		
		Button confirmDeleteBtn = alertDialog.findViewById(R.id.confirmDeleteBtn);
		Button cancelDeleteBtn = alertDialog.findViewById(R.id.cancelDeleteBtn);

		cancelDeleteBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				alertDialog.dismiss();
			}
		});
		
		confirmDeleteBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Reports whether the delete-file box is checked. The dialog is not dismissed
				// here, and closeAlertDialog can close it afterwards.
				iDeleteSongCallback.processDeleteSong(deleteFileCheckBox.isChecked());
			}
		});
		
		alertDialog.show();
	
	}
	
	public static void showConfirmDeleteDialog(Context context,String title,String message, 
			final IDeleteSongCallback iDeleteSongCallback){

		// Builds the same dialog as alertDeleteSongDialog, with the same layout, slot, callback
		// and open-after-confirm behaviour.
		if(alertDialog != null){
			closeAlertDialog();
		}
		alertDialog = new Dialog(context);
		UiUtil.setDialogOpacity(alertDialog, R.drawable.fq8h19ioczqksk8dwykjb7_u4wwamlk10g8m8au2i,250);
		
		alertDialog.setContentView(R.layout.dialog_delete_confirm);
		
		alertDialog.setTitle(title);
		
		TextView messageConfirmTxt = alertDialog.findViewById(R.id.messageConfirmTxt);
		messageConfirmTxt.setText(message);
		
		final CheckBox deleteFileCheckBox = alertDialog.findViewById(R.id.deleteFileCheckBox);
		
		Button confirmDeleteBtn = alertDialog.findViewById(R.id.confirmDeleteBtn);
		Button cancelDeleteBtn = alertDialog.findViewById(R.id.cancelDeleteBtn);
		cancelDeleteBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				alertDialog.dismiss();
			}
		});
		
		confirmDeleteBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				iDeleteSongCallback.processDeleteSong(deleteFileCheckBox.isChecked());
			}
		});
		
		alertDialog.show();
	
	}
	
	public static void showMoreAppsDialog(final Context context,final ArrayList<MoreApp> moreAppList){
		// closeRegionDialog clears the field even if dismiss throws, so the new dialog always
		// takes a free slot.
		if(regionDialog != null){
			closeRegionDialog();
		}
		
		regionDialog = new Dialog(context);
		regionDialog.setContentView(R.layout.more_app_activity);
		regionDialog.setTitle(R.string.pezwfwgomugludnryrhuq0wna2zrlwaz3wcqnnhxy);
		
		TextView noAppTxt = regionDialog.findViewById(R.id.noAppTxt);
		ImageView backBtn = regionDialog.findViewById(R.id.backBtn);
		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				closeRegionDialog();
			}
		});
		ListView moreAppListView = regionDialog.findViewById(R.id.moreAppListView);
		moreAppListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position,
					long id) {
				// The same list backs the adapter set below, so a row position indexes straight
				// into moreAppList.
				MoreApp moreApp = moreAppList.get(position);
				// type 0 opens the store page, any other type opens the link directly
				if(moreApp.getTypeApp() == 0){
					 
					 // A store entry with an empty redirect string does nothing. Otherwise the
					 // package id taken from it by StringUtility.getPackageId is put into a market
					 // URI. If no app can handle that URI, the user gets a toast.
					 if(moreApp.getLinkRedirect().length() > 0){
						 String packageId = StringUtility.getPackageId(moreApp.getLinkRedirect());
						 Uri uri = Uri.parse("market://details?id=" + packageId);
						 Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
						 try {
								context.startActivity(goToMarket);
						 } catch (ActivityNotFoundException e) {
							 ToastManager.showShortToastMessage(context, R.string.mrisb7u_7l3zl75inopuv_7nzt6jpgyl_wbykytcs);
						 }
					 }
					 
				}else{
					// Other entry types open the redirect string as given, through ACTION_VIEW.
					Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(moreApp.getLinkRedirect()));
					context.startActivity(i);
				}
			}
		});
		// An empty list hides the ListView and shows the no-app text instead. No adapter is set
		// then, so the item listener has no rows to fire on.
		if(moreAppList.size() > 0){
			MoreAppAdapter moreAppAdapter = new MoreAppAdapter(context, moreAppList);
			moreAppListView.setAdapter(moreAppAdapter);
		}else{
			noAppTxt.setVisibility(View.VISIBLE);
			moreAppListView.setVisibility(View.GONE);
		}
		
		regionDialog.show();
	}

	public static void dialogQuitAppConfirm(Context context,String title,String message, String strButton,
			View.OnClickListener quitClickListener, View.OnClickListener okClickListener){

		// Takes over the shared alert slot, closing any showing alert or delete dialog.
		if(alertDialog != null){
			closeAlertDialog();
		}
		alertDialog = new Dialog(context);
		UiUtil.setDialogOpacity(alertDialog, R.color.action_bar_color,250);
		
		// Reuses the delete confirmation layout. The buttons are relabeled below, and that
		// layout's delete-file checkbox is not touched.
		alertDialog.setContentView(R.layout.dialog_delete_confirm);
	
		alertDialog.setTitle(title);

		TextView messageConfirmTxt = alertDialog.findViewById(R.id.messageConfirmTxt);
		messageConfirmTxt.setText(message);

		Button confirmDeleteBtn = alertDialog.findViewById(R.id.confirmDeleteBtn);

		ThemeUtils themeUtils = new ThemeUtils(context);
		// Looks up the theme colour named holo_selector and uses it as the confirm button
		// background.
		int color = themeUtils.getColor("holo_selector");

		confirmDeleteBtn.setBackgroundColor(color);
		Button cancelDeleteBtn = alertDialog.findViewById(R.id.cancelDeleteBtn);
		cancelDeleteBtn.setText(context.getString(R.string.ewv62bzzzks8w28q4eactc0o5smf_3t1zgb9wir04));
		confirmDeleteBtn.setText(strButton);

		// The caller's listeners are attached as they are, with no dismiss added. They must close
		// the dialog themselves, for example through closeAlertDialog.
		cancelDeleteBtn.setOnClickListener(quitClickListener);
		
		confirmDeleteBtn.setOnClickListener(okClickListener);
		
		alertDialog.show();
	
	}
	
	//close relate dialog
	public static void closeRegionDialog(){
		// Dismisses without checking isShowing and clears the field on both the normal and the
		// exception path, so the slot is free afterwards.
		if(regionDialog != null){
			try{
				regionDialog.dismiss();
				regionDialog = null;
			}catch(Exception err){
				regionDialog = null;
			}
		}
	}
	
	public static void closeAddNewPlaylistDialog(){
		// Only a showing dialog is dismissed and cleared. A dialog already dismissed another way
		// stays referenced until the next show call overwrites it.
		if(addPlaylistDialog != null && addPlaylistDialog.isShowing()){
			addPlaylistDialog.dismiss();
			addPlaylistDialog = null;
		}
	}
	
	public static void closeAddToPlaylistDialog(){
		if(addToPlaylistDialog != null && addToPlaylistDialog.isShowing()){
			// Same showing-only rule as closeAddNewPlaylistDialog.
			addToPlaylistDialog.dismiss();
			addToPlaylistDialog = null;
		}
	}
	
	public static void closeProgressDialog(){
		if(simpleProgressDialog != null){
			try{
				// cancel() also fires any cancel listener, unlike dismiss(). The field is cleared
				// even if it throws, so a later showProgressDialog shows a new one.
				simpleProgressDialog.cancel();
				simpleProgressDialog = null;
			}catch(Exception ex){
				simpleProgressDialog = null;
			}
		}
	}
	
	public static void closeCustomDialog(){
		if(customDialog != null && customDialog.isShowing()){
			customDialog.dismiss();
			customDialog = null;
		}
	}
	
	public static void closeCustomDialogIfNotNull(){
		if(customDialog != null && customDialog.isShowing()){
			customDialog.dismiss();
			customDialog = null;
		}
	}
	
	public static void closePopupDialog(){
		if(popupDialog != null && popupDialog.isShowing()){
			popupDialog.dismiss();
			popupDialog = null;
		}
	}
	
	public static void closeSleepTimerDialog() {
		if(timeDialog != null && timeDialog.isShowing()){
			timeDialog.dismiss();
			timeDialog = null;
		}
	}
	
	public static void closePopupDialogIfNotNull(){
		if(popupDialog != null && popupDialog.isShowing()){
			popupDialog.dismiss();
			popupDialog = null;
		}
	}
	
	public static void closeTimeoutDialog(){
		if(timeoutDialog != null && timeoutDialog.isShowing()){
			try{
				timeoutDialog.dismiss();
				// If dismiss throws, the exception is dropped and the field keeps its old
				// reference.
				timeoutDialog = null;
			}catch(Exception ex){}
		}
	}
	
	public static void closeTimeoutRetryDialog(){
		if(timeoutRetryDialog != null && timeoutRetryDialog.isShowing()){
			try{
				timeoutRetryDialog.dismiss();
				timeoutRetryDialog = null;
			}catch(Exception ex){}
		}
	}
	
	public static void closeAlertDialog(){
		if(alertDialog != null && alertDialog.isShowing()){
			try{
				// A failed dismiss is swallowed and leaves alertDialog set.
				alertDialog.dismiss();
				alertDialog = null;
			}catch(Exception ex){}
		}
	}
	
	public static void closeAllDialog(){
		// Closes only the custom and popup slots. The alert, progress, playlist, timer and region
		// dialogs are left as they are.
		closeCustomDialog();
		closePopupDialog();
	}

}
