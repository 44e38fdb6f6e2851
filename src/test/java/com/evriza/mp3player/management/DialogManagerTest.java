/*
 * Exercises DialogManager's static dialog builders against a bare Robolectric Activity, checking
 * what each dialog displays and what its buttons pass back. It covers the more-apps list built
 * from the encrypted settings file, with one icon fetched from a local HTTP server, and playlist
 * naming that accepts 1 to 60 characters. It also covers delete confirmations that report the file
 * checkbox, and the alert variants, including the single alert slot and the progress dialog. Every
 * callback appends to the calls list, so the assertions also check how many callbacks ran and in
 * what order.
 */
package com.evriza.mp3player.management;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.evriza.mp3player.AppHost;
import com.evriza.mp3player.R;
import com.evriza.mp3player.model.MoreApp;
import com.evriza.mp3player.stubs.SettingsServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogManagerTest {
	/**
	 * 61 characters, one over the accepted maximum; substring(1) gives 60, the longest name that
	 * reaches the callback.
	 */
	private static final String NAME_61 = "1234567890123456789012345678901234567890123456789012345678901";
	private Activity activity;
	/**
	 * Rejected input adds nothing here, so the size after a rejected save shows that the callback
	 * was not called.
	 */
	private final List<Object> calls = new ArrayList<Object>();

	@Before
	public void setUp() throws Exception {
		AppHost.reset();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	/**
	 * The cast is unchecked: if the id is missing or is not a TextView, this throws instead of
	 * failing an assertion.
	 */
	private static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	@Test
	public void moreAppsDialogShowsRowsAndOpensStoreOrLink() throws Exception {
		// The bytes of the bundled fallback icon are served, so the downloaded image decodes into
		// a real drawable.
		byte[] icon = Files.readAllBytes(Paths.get("src/main/res/drawable/zbncpu_8krtluzb3e7yi4dop962130qfriuhb8lvm.png"));
		// Port 0 lets the system choose a free loopback port, which is read back below to build
		// the icon URL.
		HttpServer iconServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		iconServer.createContext("/icon.png", exchange -> {
			exchange.sendResponseHeaders(200, icon.length);
			OutputStream output = exchange.getResponseBody();
			output.write(icon);
			output.close();
		});
		iconServer.start();
		try {
			String json = new String(Files.readAllBytes(AppHost.otherAppsFile().toPath()), "UTF-8");
			// parseGetMoreAppResponse expects the encrypted form, so the file is first encrypted
			// with the stub server's scheme, just like a fetched answer.
			ArrayList<MoreApp> apps = ParserManager.parseGetMoreAppResponse(SettingsServer.encrypt(json));
			// Only the entry at index 1 gets a reachable icon; the entry at index 2 keeps its own
			// link and is expected to end up with the bundled fallback drawable.
			apps.get(1).setLinkIcon("http://localhost:" + iconServer.getAddress().getPort() + "/icon.png");

			DialogManager.showMoreAppsDialog(activity, apps);
			Dialog dialog = ShadowDialog.getLatestDialog();
			ListView list = dialog.findViewById(R.id.moreAppListView);
			// Robolectric does not lay out the ListView, so populateItems creates the child rows
			// that getChildAt reads.
			shadowOf(list).populateItems();
			View radio = list.getChildAt(1);
			assertEquals("Radio", ((TextView) radio.findViewById(R.id.nameApp)).getText().toString());
			assertEquals("Live radio", ((TextView) radio.findViewById(R.id.desApp)).getText().toString());
			assertEquals("1,234,567", ((TextView) radio.findViewById(R.id.numberDownload)).getText().toString());
			assertEquals("8,901", ((TextView) radio.findViewById(R.id.numberVote)).getText().toString());
			ImageView loaded = radio.findViewById(R.id.iconAppImage);
			// The icon arrives asynchronously, so the test polls for the drawable instead of
			// asserting at once.
			AppHost.waitFor(() -> loaded.getDrawable() != null);
			ImageView fallback = list.getChildAt(2).findViewById(R.id.iconAppImage);
			// getCreatedFromResId shows that this drawable came from the resource, not from a
			// download.
			assertEquals(R.drawable.zbncpu_8krtluzb3e7yi4dop962130qfriuhb8lvm, shadowOf(fallback.getDrawable()).getCreatedFromResId());

			// typeApp 0: the store page of the link's id; another type: the link
			shadowOf(list).performItemClick(1);
			assertEquals("market://details?id=com.dev1.radio", shadowOf(activity).getNextStartedActivity().getDataString());
			shadowOf(list).performItemClick(2);
			assertEquals("http://localhost/video", shadowOf(activity).getNextStartedActivity().getDataString());

			dialog.findViewById(R.id.backBtn).performClick();
			assertFalse(dialog.isShowing());
		} finally {
			// stop(0) closes the server without delay, and the finally block makes sure it stops
			// even when an assertion fails.
			iconServer.stop(0);
		}

		// With an empty list, the dialog hides the list and shows the no-app text instead.
		DialogManager.showMoreAppsDialog(activity, new ArrayList<MoreApp>());
		Dialog empty = ShadowDialog.getLatestDialog();
		assertEquals(View.VISIBLE, empty.findViewById(R.id.noAppTxt).getVisibility());
		assertEquals(View.GONE, empty.findViewById(R.id.moreAppListView).getVisibility());
	}

	@Test
	public void playlistNamesOfOneToSixtyCharactersReachTheCallback() {
		// The type argument 1 preselects the online radio button; the callback records "name:type"
		// so the chosen type can be checked.
		DialogManager.showAddNewPlaylistDialog(activity, (name, type) -> calls.add(name + ":" + type), 1);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(((RadioButton) dialog.findViewById(R.id.musicOnlineRadio)).isChecked());
		EditText name = dialog.findViewById(R.id.namePlaylistTxt);
		Button save = dialog.findViewById(R.id.savePlaylistBtn);

		// An empty name is rejected with one toast and a name over 60 characters with another;
		// neither reaches the callback.
		name.setText("");
		save.performClick();
		assertEquals(activity.getString(R.string.ex2cnjfn42pyfasjauq0tb9rnwmi9vni5afcn5uvd), ShadowToast.getTextOfLatestToast());
		name.setText(NAME_61);
		save.performClick();
		assertEquals(activity.getString(R.string.db7c0r93x9lcx_yfnioqcyp2eetqnqpbcp38dgqvd), ShadowToast.getTextOfLatestToast());
		((RadioButton) dialog.findViewById(R.id.videoRadio)).setChecked(true);
		// After switching to video, the 60-character name is accepted and the callback receives
		// type 2.
		name.setText(NAME_61.substring(1));
		save.performClick();
		assertEquals(NAME_61.substring(1) + ":2", calls.get(0));

		// The rename dialog opens with the old name filled in and applies the same length rule, so
		// the 61-character name leaves calls at one entry.
		DialogManager.showRenamePlaylistDialog(activity, "Old", name2 -> calls.add(name2));
		dialog = ShadowDialog.getLatestDialog();
		assertEquals("Old", text(dialog, R.id.namePlaylistTxt));
		((EditText) dialog.findViewById(R.id.namePlaylistTxt)).setText(NAME_61);
		dialog.findViewById(R.id.savePlaylistBtn).performClick();
		assertEquals(1, calls.size());
		((EditText) dialog.findViewById(R.id.namePlaylistTxt)).setText("New");
		dialog.findViewById(R.id.savePlaylistBtn).performClick();
		assertEquals("New", calls.get(1));
		// Cancel closes the dialog without calling the callback.
		dialog.findViewById(R.id.cancelPlaylistBtn).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void deleteConfirmDialogsTellWhetherTheFileBoxIsTicked() {
		// Both delete dialogs use the same layout ids, and their callback receives the checkbox
		// state when confirm is tapped.
		DialogManager.alertDeleteSongDialog(activity, "Delete", "Delete song?", deleteFile -> calls.add(deleteFile));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("Delete song?", text(dialog, R.id.messageConfirmTxt));
		((CheckBox) dialog.findViewById(R.id.deleteFileCheckBox)).setChecked(true);
		dialog.findViewById(R.id.confirmDeleteBtn).performClick();

		DialogManager.showConfirmDeleteDialog(activity, "Delete", "Delete playlist?", deleteFile -> calls.add(deleteFile));
		dialog = ShadowDialog.getLatestDialog();
		// The box in the second dialog is left unticked, so false is recorded after the earlier
		// true.
		dialog.findViewById(R.id.confirmDeleteBtn).performClick();
		assertEquals(true, calls.get(0));
		assertEquals(false, calls.get(1));
		dialog.findViewById(R.id.cancelDeleteBtn).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void alertDialogsShowTheirTextsAndButtonsAndCloseMethodsCloseThem() {
		// One listener for every button records the DialogInterface constant of the button
		// pressed.
		DialogInterface.OnClickListener ok = (d, which) -> calls.add(which);

		DialogManager.alert(activity, "Plain");
		assertEquals("Plain", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		DialogManager.alert(activity, R.string.mrisb7u_7l3zl75inopuv_7nzt6jpgyl_wbykytcs);
		assertEquals(activity.getString(R.string.mrisb7u_7l3zl75inopuv_7nzt6jpgyl_wbykytcs), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		// This overload sets no title of its own, so the title and negative label come from string
		// resources.
		DialogManager.alertDialog(activity, "Content", true, ok, ok);
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.h815gbp62n7z494v_gulgr84nimmgojr1nc_qkvpr), shadowOf(alert).getTitle().toString());
		assertEquals(activity.getString(R.string.z7koklj3ch8mvivrrevxjlkdje87ppov9gm5q349x), alert.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		// The slot is taken: another alert is skipped until it closes
		DialogManager.alertMessageDialog(activity, "Title", "Skipped", true, ok);
		// The latest alert is still the first one, which shows that the second call built no
		// dialog.
		assertEquals(alert, ShadowAlertDialog.getLatestAlertDialog());
		// closeAlertDialog dismisses the held alert and frees the slot; without it, the next alert
		// call would also be skipped.
		DialogManager.closeAlertDialog();
		assertFalse(alert.isShowing());

		DialogManager.alert3ButtonsDialog(activity, "Three", "Pick", true, "Yes", "Later", ok, ok, ok);
		alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Yes", alert.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		assertEquals("Later", alert.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
		alert.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		// The button's listener is delivered through the main looper, so the test idles it before
		// checking the recorded constant.
		AppHost.idle();
		assertEquals(DialogInterface.BUTTON_NEUTRAL, calls.get(0));

		// updateDialog's negative button takes its label from a resource and only closes the
		// dialog.
		DialogManager.updateDialog(activity, "Update", "Version 2", true, ok);
		alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.ww0amaod_qmjb98ylp557867v_5ssjs26iy20o302), alert.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		alert.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		AppHost.idle();
		assertFalse(alert.isShowing());

		DialogManager.alertDialog(activity, "Title", "Sure?", true, ok);
		alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.k4iy3n7gher9jgoei6fivpculz8yepykmgxkzz8qc), alert.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		// Frees the slot again so the alert does not stay held after the test.
		DialogManager.closeAlertDialog();

		DialogManager.showProgressDialog(activity, "Loading");
		// The progress dialog is kept in a static field; closeProgressDialog dismisses it and sets
		// the field to null.
		Dialog progress = DialogManager.simpleProgressDialog;
		assertTrue(progress.isShowing());
		DialogManager.closeProgressDialog();
		assertFalse(progress.isShowing());
		assertNull(DialogManager.simpleProgressDialog);
	}
}
