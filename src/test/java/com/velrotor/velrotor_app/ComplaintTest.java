/*
 * Tests the complaint desks and the member's document list. Each desk test logs a member in with a
 * role, opens the sync screen and the approval list, and opens the comment screen of one complaint
 * picked by its id. It then confirms an action there and checks whether the screen finishes and
 * how the approval list's row count changes. The last test waits for the sync downloads and checks
 * that the member's list shows the downloaded picture for the one row that has it.
 */
package com.velrotor.velrotor_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class ComplaintTest extends AppTest {

	/** Logs the desk in, syncs, opens the approval list and the comment screen of the complaint with that id. */
	hal_approval_kometar openComplaint(String no, String name, String role, String id) {
		loggedIn(no, name, role, "u", "p");
		open(hal_check_sync.class, null);
		hal_approval approval = open(hal_approval.class, null);
		ListView list = (ListView) approval.findViewById(R.id.listView1);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Matching on the id followed by a dot keeps ids apart: for id "1", a row "15. ..."
			// does not match, but "1. ..." does.
			if (list.getItemAtPosition(i).toString().startsWith(id + ".")) {
				// The click passes the position as both position and row id, and follow then fails
				// unless the click started hal_approval_kometar.
				list.performItemClick(null, i, i);
				return follow(approval, hal_approval_kometar.class);
			}
		}
		// Reached when no row starts with the id, for example when this role is not shown that
		// complaint.
		throw new AssertionError("complaint " + id + " not listed for " + role);
	}

	/**
	 * Reads the adapter's row count, so tests compare a fresh screen's count before and after an
	 * action.
	 */
	int listed(Activity screen) {
		return ((ListView) screen.findViewById(R.id.listView1)).getAdapter().getCount();
	}

	void confirm(Activity screen, int button) {
		((Button) screen.findViewById(button)).performClick();
		// The button is expected to raise an AlertDialog; this presses its positive button.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the main-looper work the confirmation posted, so finishing and the result are in
		// place before the assertions.
		idle();
	}

	@Test
	public void welfareDeskApprovesWithACommentAndTheComplaintIsPublished() throws Exception {
		hal_approval_kometar komentar = openComplaint("VR-0020001", "Siti Rahayu", "KESRA DPD", "15");
		// A newly opened hal_approval loads the list as it stands now, giving the count to compare
		// with after approval.
		int before = listed(open(hal_approval.class, null));
		((EditText) komentar.findViewById(R.id.editText1)).setText("Disetujui; segera diproses");
		confirm(komentar, R.id.button2);
		assertTrue(komentar.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(komentar).getResultCode());
		// One fewer row means the approved complaint left this desk's list.
		assertEquals(before - 1, listed(open(hal_approval.class, null)));

		MainActivity_kesra home = open(MainActivity_kesra.class, null);
		// The home list fills through started services, so they run before the row count is read.
		runServices();
		assertTrue(((ListView) home.findViewById(R.id.listView1)).getAdapter().getCount() >= 1);
	}

	@Test
	public void legalDeskDeletesAndTheComplaintLeavesItsOwnList() {
		hal_approval_kometar komentar = openComplaint("VR-0020002", "Hendra Wijaya", "HUKUM DPD", "14");
		int before = listed(open(hal_approval.class, null));
		confirm(komentar, R.id.button3);
		assertTrue(komentar.isFinishing());
		assertEquals(before - 1, listed(open(hal_approval.class, null)));
	}

	@Test
	public void aRefusedReplyKeepsTheScreenAndTheComplaint() throws Exception {
		hal_approval_kometar komentar = openComplaint("VR-0020002", "Hendra Wijaya", "HUKUM DPD", "16");
		List<NameValuePair> p = new ArrayList<>();
		p.add(new BasicNameValuePair("code", "hapus_komplain"));
		p.add(new BasicNameValuePair("pengirim", "Dewi Lestari"));
		p.add(new BasicNameValuePair("tgl_komp", "2026-11-15"));
		p.add(new BasicNameValuePair("isi", "Mutasi tanpa surat keputusan"));
		// Sends a hapus_komplain request straight through CustomHttpClient before the desk
		// confirms. The test then expects the desk's reply to be refused: the screen stays open
		// and the list count is unchanged.
		CustomHttpClient.executeHttpPost("https://api.example/velrotor/check.php", p);
		int before = listed(open(hal_approval.class, null));
		confirm(komentar, R.id.button2);
		assertFalse(komentar.isFinishing());
		assertEquals(before, listed(open(hal_approval.class, null)));
	}

	@Test
	public void memberSeesOwnComplaintsWithTheirPicture() throws Exception {
		File picture = new File("/sdcard/KM image/komplain_11.png");
		// Deleting the file first means any picture shown must come from this run's download.
		picture.delete();
		loggedIn("VR-0012345", "Budi Santoso", "ANGGOTA", "budi", "rahasia");
		open(hal_check_sync.class, null);
		// Waits for the downloads the sync screen queued before the document list reads the file.
		downloadsDone();
		ListView list = (ListView) open(hal_dokumen.class, null).findViewById(R.id.listView1);
		assertEquals(2, list.getAdapter().getCount());
		int shown = 0;
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			ImageView image = (ImageView) row.findViewById(R.id.imageView1_list);
			if (((TextView) row.findViewById(R.id.custom_list_item_text11)).getText().toString().equals("komplain_11.png")) {
				assertEquals(View.VISIBLE, image.getVisibility());
				// the downloaded picture is landscape; the not_found one shown for a missing file is square
				Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
				assertTrue(bitmap.getWidth() > bitmap.getHeight());
				shown++;
			}
		}
		// Exactly one row names the file, so the picture check ran once.
		assertEquals(1, shown);
	}
}
