/*
 * Tests the member directory and the registration form: the counts, the full list and its name
 * spinner, the details for a chosen name, search by name, and a new member who is saved, refused
 * when sent again, and then found. Each test signs a member in and opens its screen. The server
 * keeps registered members in memory, so later searches see them.
 */
package com.velrotor.velrotor_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MemberTest extends AppTest {

	String text(hal_anggota screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	ListView search(hal_anggota screen, String name) {
		((EditText) screen.findViewById(R.id.editText1)).setText(name);
		((Button) screen.findViewById(R.id.button2)).performClick();
		return (ListView) screen.findViewById(R.id.listView1);
	}

	@Test
	public void countsListDetailsAndSearch() throws Exception {
		loggedIn("VR-0012345", "Budi Santoso", "ANGGOTA", "budi", "rahasia");
		hal_anggota anggota = open(hal_anggota.class, null);
		// The counts come from the server's 'OK;members;level-1 units;' reply, and the member
		// total has only a lower bound because registration adds members.
		assertTrue(Integer.parseInt(text(anggota, R.id.textView12)) >= 5);
		assertEquals("3", text(anggota, R.id.textView14));
		runServices();
		Spinner names = (Spinner) anggota.findViewById(R.id.spinner5);
		assertTrue(names.getAdapter().getCount() >= 5);
		// The spinner and the list must each hold one entry per member.
		assertEquals(names.getAdapter().getCount(), ((ListView) anggota.findViewById(R.id.listView1)).getAdapter().getCount());
		for (int i = 0; i < names.getAdapter().getCount(); i++) {
			if (names.getItemAtPosition(i).equals("Siti Rahayu")) names.setSelection(i);
		}
		idle();
		assertTrue(text(anggota, R.id.textView2).contains("No Anggota : VR-0020001"));
		assertEquals("Jl. Ijen 5 Malang", text(anggota, R.id.textView4));

		// The server matches lower-cased substrings, so siti finds Siti Rahayu.
		ListView found = search(anggota, "siti");
		assertEquals(1, found.getAdapter().getCount());
		assertTrue(found.getItemAtPosition(0).toString().contains("Nama : Siti Rahayu"));
		// With no match the server answers kosong, which must leave the list empty.
		assertEquals(0, search(anggota, "tidak ada yang begini").getAdapter().getCount());
	}

	@Test
	public void registersANewMemberWhoIsThenFound() throws Exception {
		loggedIn("VR-0012345", "Budi Santoso", "ANGGOTA", "budi", "rahasia");
		hal_daftar daftar = open(hal_daftar.class, null);
		runServices();
		assertEquals(2, ((Spinner) daftar.findViewById(R.id.spinner2)).getAdapter().getCount());
		assertEquals("DPD PROVINSI JAWA TIMUR", ((Spinner) daftar.findViewById(R.id.spinner7)).getItemAtPosition(0));
		assertEquals(3, ((Spinner) daftar.findViewById(R.id.spinner8)).getAdapter().getCount());

		((EditText) daftar.findViewById(R.id.editText1)).setText("Rina Kartika");
		((EditText) daftar.findViewById(R.id.editText2)).setText("Kediri");
		EditText date = (EditText) daftar.findViewById(R.id.editText_date);
		// The date field opens its picker on a touch down.
		date.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// updateDate takes zero-based months, so 4 is May and the field reads 1990-05-17.
		picker.updateDate(1990, 4, 17);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("1990-05-17", date.getText().toString());
		((Button) daftar.findViewById(R.id.Button5)).performClick();
		// Saving asks first, and the positive button sends the form.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("Data berhasil tersimpan di server.", ShadowToast.getTextOfLatestToast());
		// the same member sent again is refused by the server, and the screen says so
		((Button) daftar.findViewById(R.id.Button5)).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		// The server refuses a name, ignoring case, that is already registered with the same birth
		// date.
		assertEquals("Data sudah terdaftar.", ShadowToast.getTextOfLatestToast());

		hal_anggota anggota = open(hal_anggota.class, null);
		// Exactly one, because the refused second send added nobody.
		assertEquals(1, search(anggota, "Rina Kartika").getAdapter().getCount());
	}

	@Test
	public void anEmptyFormIsRefused() {
		loggedIn("VR-0012345", "Budi Santoso", "ANGGOTA", "budi", "rahasia");
		hal_daftar daftar = open(hal_daftar.class, null);
		((Button) daftar.findViewById(R.id.Button5)).performClick();
		// The toast text ends with a line break.
		assertEquals("Data anda tidak lengkap.\n", ShadowToast.getTextOfLatestToast());
	}
}
