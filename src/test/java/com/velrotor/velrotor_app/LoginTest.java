/*
 * Exercises the login screen and what comes after it: credentials on a fresh MainActivity, the
 * sync screen handing over to the member or admin home, login from a stored account, the EXIT flag
 * and the closing dialog. Screens are chained with follow, and each started activity is read from
 * the shadow of the activity that started it. The server's login compares username and password
 * exactly, so a password that differs only in case is refused.
 */
package com.velrotor.velrotor_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTest {

	/**
	 * Each call builds a new activity through its full start-up and returns it, so the caller can
	 * read what it started.
	 */
	MainActivity login(String user, String pass) {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		((EditText) main.findViewById(R.id.username)).setText(user);
		((EditText) main.findViewById(R.id.password)).setText(pass);
		((Button) main.findViewById(R.id.Button5)).performClick();
		return main;
	}

	@Test
	public void memberLogsInSyncsAndReachesEveryScreenOfTheHome() throws Exception {
		MainActivity main = login("budi", "rahasia");
		hal_check_sync sync = follow(main, hal_check_sync.class);
		assertEquals("Budi Santoso", ((TextView) sync.findViewById(R.id.textView2)).getText().toString());
		// Lets looper time pass so the sync screen moves on to the home.
		idleFor(9);
		MainActivity2 home = follow(sync, MainActivity2.class);
		ListView list = (ListView) home.findViewById(R.id.listView1);
		assertEquals(2, list.getAdapter().getCount());
		runServices();
		// The list still has two rows after the services run, so a refresh does not duplicate
		// them.
		assertEquals(2, list.getAdapter().getCount());

		ListView menu = (ListView) home.findViewById(R.id.navigation_drawer);
		// Drawer order matters: item i must open screens[i], and the drawer holds exactly these
		// eight.
		Class<?>[] screens = {hal_anggota.class, hal_daftar.class, hal_dokumen.class, hal_feedback.class, hal_keuangan.class,
				hal_tiket_flight_baru.class, hal_tiket_kereta_baru.class, hal_tiket_hotel_baru.class};
		assertEquals(screens.length, menu.getAdapter().getCount());
		for (int i = 0; i < screens.length; i++) {
			menu.performItemClick(null, i, i);
			// getNextStartedActivity removes the intent it returns, so each click is checked on
			// its own.
			assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void memberWithNoComplaintsSyncsWithoutAnError() throws Exception {
		hal_check_sync sync = follow(login("rudi", "rudi123"), hal_check_sync.class);
		// With no complaints of his own, the server answers with his role followed by ';;', and no
		// toast may come of it.
		assertNull(ShadowToast.getLatestToast());
		idleFor(9);
		follow(sync, MainActivity2.class);
	}

	@Test
	public void wrongPasswordShowsTheServersMessageAndStoredAccountLogsInOffline() throws Exception {
		MainActivity main = login("budi", "salah");
		assertEquals("Username dan password tidak terdaftar, silahka menghubungi administrator.", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(main).getNextStartedActivity());

		loggedIn("VR-0012345", "Budi Santoso", "ANGGOTA", "budi", "rahasia");
		Dbase db = new Dbase(app);
		db.open();
		Cursor stored = db.getData_anggota();
		stored.moveToFirst();
		// Column 5 of the stored row must not contain the plain password.
		assertFalse(stored.getString(5).contains("rahasia"));
		db.close();
		// the stored account opens the sync at start; with the stored password it needs no server
		Robolectric.buildActivity(MainActivity.class).setup();
		main = login("budi", "rahasia");
		assertEquals(hal_check_sync.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		// a password that differs only in case is no stored login, and the server refuses it
		login("budi", "RAHASIA");
		// RAHASIA matches no stored login, and the server's exact compare refuses it with the
		// wrong-password text.
		assertEquals("Username dan password tidak terdaftar, silahka menghubungi administrator.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theExitFlagClosesTheLoginWithoutOpeningTheStoredAccount() {
		loggedIn("VR-0012345", "Budi Santoso", "ANGGOTA", "budi", "rahasia");
		MainActivity main = Robolectric.buildActivity(MainActivity.class,
				new Intent(app, MainActivity.class).putExtra("EXIT", true)).setup().get();
		// EXIT finishes the activity during start-up, and nothing is started even though an
		// account is stored.
		assertTrue(main.isFinishing());
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void adminLogsInToTheAdminHomeFilledByThePublishedComplaints() throws Exception {
		hal_check_sync sync = follow(login("siti", "kesra123"), hal_check_sync.class);
		idleFor(9);
		MainActivity_kesra home = follow(sync, MainActivity_kesra.class);
		ListView menu = (ListView) home.findViewById(R.id.navigation_drawer);
		menu.performItemClick(null, 0, 0);
		assertEquals(hal_approval.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		ListView list = (ListView) home.findViewById(R.id.listView1);
		assertEquals(0, list.getAdapter().getCount());
		// approve one on the server so that the published list has it
		java.util.List<org.apache.http.NameValuePair> p = new java.util.ArrayList<>();
		// The server finds the complaint only when the sender name, the date and the text all
		// match one record.
		p.add(new org.apache.http.message.BasicNameValuePair("code", "aprove_komplain"));
		p.add(new org.apache.http.message.BasicNameValuePair("pengirim", "Dewi Lestari"));
		p.add(new org.apache.http.message.BasicNameValuePair("tgl_komp", "2026-11-09"));
		p.add(new org.apache.http.message.BasicNameValuePair("isi", "Permohonan bantuan duka"));
		p.add(new org.apache.http.message.BasicNameValuePair("komentar", "ok"));
		CustomHttpClient.executeHttpPost("https://api.example/velrotor/check.php", p);
		runServices();
		// The check is for at least one, since the server keeps approvals in memory for as long as
		// it runs.
		assertTrue(list.getAdapter().getCount() >= 1);
	}

	@Test
	public void exitButtonAndBackKeyAskBeforeClosing() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		((Button) main.findViewById(R.id.Button4)).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Anda akan menutup aplikasi ini?", shadowOf(dialog).getMessage().toString());
		// The negative button leaves the activity open.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertFalse(main.isFinishing());

		main.onBackPressed();
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Anda akan menutup aplikasi ini?", shadowOf(dialog).getMessage().toString());
		// The positive button closes it, which shows once the looper has run.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(main.isFinishing());
	}
}
