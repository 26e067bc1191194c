package com.velrotor.velrotor_app;

import static com.velrotor.velrotor_app.FlightTest.inDays;
import static com.velrotor.velrotor_app.FlightTest.pickDate;
import static com.velrotor.velrotor_app.FlightTest.popupText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import java.util.Calendar;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class TrainTest extends AppTest {

	hal_tiket_kereta_baru search(String from, String to, Calendar day) throws Exception {
		loggedIn("VR-0012345", "Budi Santoso", "ANGGOTA", "budi", "rahasia");
		hal_tiket_kereta_baru cari = open(hal_tiket_kereta_baru.class, null);
		runServices();
		((AutoCompleteTextView) cari.findViewById(R.id.asal)).setText(from);
		((AutoCompleteTextView) cari.findViewById(R.id.tujuan)).setText(to);
		pickDate(cari, R.id.editText_date, day);
		idle();
		return cari;
	}

	hal_detail_order_kereta pickTheTrain(int daysAhead) throws Exception {
		hal_tiket_kereta_baru cari = search("Jakarta Pusat, Gambir (GMR)", "Surabaya, Pasar Turi (SBI)", inDays(daysAhead));
		((Button) cari.findViewById(R.id.button2)).performClick();
		hal_list_kereta list = follow(cari, hal_list_kereta.class);
		runServices();
		ListView trains = (ListView) list.findViewById(R.id.listView1);
		assertEquals(1, trains.getAdapter().getCount());
		trains.getAdapter().getView(0, null, trains).findViewById(R.id.button1).performClick();
		hal_detail_order_kereta detail = follow(list, hal_detail_order_kereta.class);
		runServices();
		return detail;
	}

	hal_order_kereta book(hal_detail_order_kereta detail) throws Exception {
		((Button) detail.findViewById(R.id.button4)).performClick();
		Intent toPopup = shadowOf(detail).getNextStartedActivity();
		hal_popup_kereta passenger = open(hal_popup_kereta.class, toPopup);
		((EditText) passenger.findViewById(R.id.editText1)).setText("Budi");
		((EditText) passenger.findViewById(R.id.editText2)).setText("Santoso");
		((EditText) passenger.findViewById(R.id.editText3)).setText("3578011102850001");
		((EditText) passenger.findViewById(R.id.editText5)).setText("081234567890");
		pickDate(passenger, R.id.editText4, inDays(-14000));
		idle();
		((Button) passenger.findViewById(R.id.button1)).performClick();
		shadowOf(detail).receiveResult(toPopup, Activity.RESULT_OK, shadowOf(passenger).getResultIntent());
		((Button) detail.findViewById(R.id.button2)).performClick();
		hal_order_kereta order = follow(detail, hal_order_kereta.class);
		runServices();
		return order;
	}

	@Test
	public void searchesBooksPaysAndShowsTheSeatTaken() throws Exception {
		hal_order_kereta order = book(pickTheTrain(20));
		((EditText) order.findViewById(R.id.code)).setText(order.harga);
		((Button) order.findViewById(R.id.button2)).performClick();
		runServices();
		assertEquals("Kami akan mengirim E-Tiket ke email anda dalam beberapa saat.", popupText());

		Button seat = (Button) order.findViewById(R.id.button4);
		assertEquals(View.VISIBLE, seat.getVisibility());
		seat.performClick();
		hal_seat_change map = follow(order, hal_seat_change.class);
		runServices();
		assertEquals(View.VISIBLE, map.findViewById(R.id.scrollView1).getVisibility());
		assertEquals(shadowOf(map.getResources().getDrawable(R.drawable.booked)).getCreatedFromResId(),
				shadowOf(map.findViewById(R.id.button1A).getBackground()).getCreatedFromResId());
		assertEquals(shadowOf(map.getResources().getDrawable(R.drawable.free)).getCreatedFromResId(),
				shadowOf(map.findViewById(R.id.button13D).getBackground()).getCreatedFromResId());
		assertEquals(View.VISIBLE, map.findViewById(R.id.button13D).getVisibility());
	}

	@Test
	public void aWrongCodeAndADoubleBookingAreRefused() throws Exception {
		hal_detail_order_kereta detail = pickTheTrain(21);
		hal_order_kereta order = book(detail);
		((EditText) order.findViewById(R.id.code)).setText(order.harga.equals("99999") ? "88888" : "99999");
		((Button) order.findViewById(R.id.button2)).performClick();
		assertEquals("Kode verifikasi anda salah.", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(app).getNextStartedService());

		// the same search session booked again
		open(hal_order_kereta.class, new Intent(order.getIntent()));
		runServices();
		assertEquals("Error: Anda sudah melakukan booking ganda.silakan ulangi proses dari pencarian jadwal kereta.", popupText());
	}

	@Test
	public void aPassengerNotFilledOrTheSameStationsAreRefused() throws Exception {
		hal_detail_order_kereta detail = pickTheTrain(22);
		((Button) detail.findViewById(R.id.button2)).performClick();
		assertEquals("Silakan isi data penumpang!", popupText());

		hal_tiket_kereta_baru cari = search("Jakarta Pusat, Gambir (GMR)", "Jakarta Pusat, Gambir (GMR)", inDays(5));
		((Button) cari.findViewById(R.id.button2)).performClick();
		assertEquals("Query error,  periksa kota asal dan kota tujuan tidak boleh sama!", popupText());
	}
}
