/*
 * Tests the member feedback screens. They cover the inbox count shown on the outbox screen's
 * button, the inbox list itself, and sending a new feedback through a confirmation dialog. A sent
 * feedback is then looked for in hal_feedback's listData_Task rows. Feedback with no text or no
 * destination must be refused.
 */
package com.velrotor.velrotor_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class FeedbackTest extends AppTest {

	/**
	 * Counts the rows of the screen's list adapter.
	 */
	int listed(Activity screen) {
		return ((ListView) screen.findViewById(R.id.listView1)).getAdapter().getCount();
	}

	@Test
	public void countsTheInboxFromTheDownloadAndLeavesTheMembersOwnOut() {
		loggedIn("VR-0012346", "Dewi Lestari", "ANGGOTA", "dewi", "dewi123");
		hal_feedback feedback = open(hal_feedback.class, null);
		// the server holds one feedback that Dewi sent; the outbox lists only what this phone sent
		assertEquals(0, listed(feedback));
		// The inbox size is shown only in the button's label, so the count is read from its text.
		assertEquals("Kotak masuk (1)", ((Button) feedback.findViewById(R.id.Button4)).getText().toString());
	}

	@Test
	public void inboxListsWhatOthersSentToTheMember() {
		// Dewi is logged in because the inbox count the tests expect belongs to her.
		loggedIn("VR-0012346", "Dewi Lestari", "ANGGOTA", "dewi", "dewi123");
		hal_feedback feedback = open(hal_feedback.class, null);
		((Button) feedback.findViewById(R.id.Button4)).performClick();
		// Budi's, from her own DPC; Siti's to "Ketua DPC" comes from a DPD and reaches no DPC chair
		assertEquals(1, listed(follow(feedback, hal_feedback_masuk.class)));
	}

	@Test
	public void newFeedbackIsSentAndThenListedInTheOutbox() {
		loggedIn("VR-0012345", "Budi Santoso", "ANGGOTA", "budi", "rahasia");
		hal_feedback_baru baru = open(hal_feedback_baru.class, null);
		((Spinner) baru.findViewById(R.id.spinner1)).setSelection(1);
		// Lets the spinner's selection callback run before the text is entered and sending is
		// pressed.
		idle();
		((EditText) baru.findViewById(R.id.editText1)).setText("Mohon info jadwal pelatihan");
		((Button) baru.findViewById(R.id.Button42)).performClick();
		// Sending asks for confirmation first; only the positive button sends.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		// The toast is the sign the server accepted the feedback, after which the screen finishes.
		assertEquals("Data berhasil tersimpan di server.", ShadowToast.getTextOfLatestToast());
		assertTrue(baru.isFinishing());

		hal_feedback feedback = open(hal_feedback.class, null);
		int listed = 0;
		// Each row's param2 holds both the destination and the text. Counting rows that contain
		// both shows the sent feedback appears exactly once.
		for (Map<String, String> row : feedback.listData_Task) {
			if (row.get("param2").contains("Ketua DPP") && row.get("param2").contains("Mohon info jadwal pelatihan")) listed++;
		}
		assertEquals(1, listed);
	}

	@Test
	public void emptyTextOrNoDestinationIsRefused() {
		loggedIn("VR-0012345", "Budi Santoso", "ANGGOTA", "budi", "rahasia");
		hal_feedback_baru baru = open(hal_feedback_baru.class, null);
		((Button) baru.findViewById(R.id.Button42)).performClick();
		// With both destination and text empty, the refusal shows as a toast.
		assertEquals("Tujuan dan isi feedback harus diisi!", ShadowToast.getTextOfLatestToast());
		// a text with the destination left on "- Pilih Tujuan -" is not offered for sending
		((EditText) baru.findViewById(R.id.editText1)).setText("Mohon info jadwal pelatihan");
		((Button) baru.findViewById(R.id.Button42)).performClick();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// The second refused send shows another toast rather than a dialog, so two toasts in all.
		assertEquals(2, ShadowToast.shownToastCount());
	}
}
