package com.velrotor.velrotor_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MotionEvent;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.Calendar;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class FlightTest extends AppTest {

	static void pickDate(Activity screen, int id, Calendar day) {
		((EditText) screen.findViewById(id)).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	static Calendar inDays(int days) {
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DAY_OF_MONTH, days);
		return day;
	}

	static String popupText() {
		Dialog popup = ShadowDialog.getLatestDialog();
		return ((TextView) popup.findViewById(R.id.textView1)).getText().toString();
	}

	hal_tiket_flight_baru search(String from, String to, Calendar day) throws Exception {
		loggedIn("VR-0012345", "Budi Santoso", "ANGGOTA", "budi", "rahasia");
		hal_tiket_flight_baru cari = open(hal_tiket_flight_baru.class, null);
		runServices();
		((AutoCompleteTextView) cari.findViewById(R.id.asal)).setText(from);
		((AutoCompleteTextView) cari.findViewById(R.id.tujuan)).setText(to);
		pickDate(cari, R.id.editText_date, day);
		idle();
		return cari;
	}

	hal_detail_order_pesawat pickTheFlight() throws Exception {
		hal_tiket_flight_baru cari = search("(CGK) Jakarta, Soekarno-Hatta", "(DPS) Bali, Ngurah Rai", inDays(30));
		((RadioButton) cari.findViewById(R.id.radio2)).performClick();
		((EditText) cari.findViewById(R.id.editText1)).setText("SK-12/2026");
		((Button) cari.findViewById(R.id.button2)).performClick();
		hal_list_pesawat list = follow(cari, hal_list_pesawat.class);
		runServices();
		ListView flights = (ListView) list.findViewById(R.id.listView1);
		assertEquals(1, flights.getAdapter().getCount());
		flights.getAdapter().getView(0, null, flights).findViewById(R.id.button1).performClick();
		hal_detail_order_pesawat detail = follow(list, hal_detail_order_pesawat.class);
		runServices();
		return detail;
	}

	hal_order_pesawat book() throws Exception {
		hal_detail_order_pesawat detail = pickTheFlight();
		((Button) detail.findViewById(R.id.button4)).performClick();
		Intent toPopup = shadowOf(detail).getNextStartedActivity();
		hal_popup passenger = open(hal_popup.class, toPopup);
		((EditText) passenger.findViewById(R.id.editText1)).setText("Budi");
		((EditText) passenger.findViewById(R.id.editText2)).setText("Santoso");
		((EditText) passenger.findViewById(R.id.editText3)).setText("3578011102850001");
		pickDate(passenger, R.id.editText4, inDays(-14000));
		idle();
		((Button) passenger.findViewById(R.id.button1)).performClick();
		shadowOf(detail).receiveResult(toPopup, Activity.RESULT_OK, shadowOf(passenger).getResultIntent());
		((Button) detail.findViewById(R.id.button2)).performClick();
		hal_order_pesawat order = follow(detail, hal_order_pesawat.class);
		runServices();
		return order;
	}

	@Test
	public void searchesBooksAndPaysWithTheMailedCode() throws Exception {
		hal_order_pesawat order = book();
		((EditText) order.findViewById(R.id.code)).setText(order.acak_code);
		((Button) order.findViewById(R.id.button2)).performClick();
		runServices();
		assertTrue(popupText().startsWith("Pembayaran telah dilakukan"));
	}

	@Test
	public void aWrongVerificationCodeIsRefused() throws Exception {
		hal_order_pesawat order = book();
		((EditText) order.findViewById(R.id.code)).setText(String.format("%05d", (Integer.parseInt(order.acak_code) + 1) % 100000));
		((Button) order.findViewById(R.id.button2)).performClick();
		assertEquals("Kode verifikasi anda salah.", popupText());
		assertEquals(null, shadowOf(app).getNextStartedService());
	}

	@Test
	public void aPassengerNotFilledIsRefused() throws Exception {
		hal_detail_order_pesawat detail = pickTheFlight();
		((Button) detail.findViewById(R.id.button2)).performClick();
		assertEquals("Silakan isi data penumpang!", popupText());
	}

	@Test
	public void theSameOriginAndDestinationOrAPastDateAreRefused() throws Exception {
		hal_tiket_flight_baru cari = search("(CGK) Jakarta, Soekarno-Hatta", "(CGK) Jakarta, Soekarno-Hatta", inDays(5));
		((Button) cari.findViewById(R.id.button2)).performClick();
		assertEquals("Query error,  periksa kota asal dan kota tujuan tidak boleh sama!", popupText());

		((AutoCompleteTextView) cari.findViewById(R.id.tujuan)).setText("(SUB) Surabaya, Juanda");
		pickDate(cari, R.id.editText_date, inDays(-2));
		idle();
		((Button) cari.findViewById(R.id.button2)).performClick();
		assertEquals("Silakan koreksi tanggal berangkat anda!", popupText());
	}
}
