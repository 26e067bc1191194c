/*
 * Tests the train ticket flow: a search between two stations, the one offer on the list, passenger
 * entry and booking, paying by verification code, and the seat map that follows. pickTheTrain and
 * book chain the shared helpers, so most tests start from a booked order. The refusals checked are
 * a wrong code, a second booking from one search session, a passenger left empty and equal
 * stations.
 */
package com.velrotor.velrotor_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;

import java.util.Calendar;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class TrainTest extends AppTest {

	hal_tiket_kereta_baru search(String from, String to, Calendar day) throws Exception {
		return searchTravel(hal_tiket_kereta_baru.class, from, to, day);
	}

	hal_detail_order_kereta pickTheTrain(int daysAhead) throws Exception {
		// Each test passes its own day, and the server counts taken seats per train, class and
		// day, so one test's bookings take no seat in another's.
		hal_tiket_kereta_baru cari = search("Jakarta Pusat, Gambir (GMR)", "Surabaya, Pasar Turi (SBI)", inDays(daysAhead));
		// a trip for the union needs its letter number
		((RadioButton) cari.findViewById(R.id.radio2)).performClick();
		((EditText) cari.findViewById(R.id.editText1)).setText("SK-12/2026");
		((Button) cari.findViewById(R.id.button2)).performClick();
		return openTheOnlyOffer(cari, hal_list_kereta.class, hal_detail_order_kereta.class);
	}

	hal_order_kereta book(hal_detail_order_kereta detail) throws Exception {
		return bookBudi(detail, hal_popup_kereta.class, hal_order_kereta.class, 1);
	}

	@Test
	public void searchesBooksPaysAndShowsTheSeatTaken() throws Exception {
		hal_order_kereta order = book(pickTheTrain(20));
		// the mailed code is random, not made of the member number, the price and the phone
		assertFalse(order.harga.equals("00" + order.getIntent().getStringExtra("harga").substring(0, 2) + "2"));
		((EditText) order.findViewById(R.id.code)).setText(order.harga);
		((Button) order.findViewById(R.id.button2)).performClick();
		((Button) order.findViewById(R.id.button2)).performClick();
		// a second tap while the ticket is issued issues nothing more
		assertEquals(1, shadowOf(app).getAllStartedServices().size());
		runServices();
		assertEquals("Kami akan mengirim E-Tiket ke email anda dalam beberapa saat.", popupText());

		Button seat = (Button) order.findViewById(R.id.button4);
		assertEquals(View.VISIBLE, seat.getVisibility());
		seat.performClick();
		hal_seat_change map = follow(order, hal_seat_change.class);
		runServices();
		assertEquals(View.VISIBLE, map.findViewById(R.id.scrollView1).getVisibility());
		// The first booking of this train, class and day gets seat 1A from the server (row 0/4+1,
		// column A), so 1A shows booked while 13D, the last of the 13 rows of A to D, stays free.
		assertEquals(shadowOf(map.getResources().getDrawable(R.drawable.booked)).getCreatedFromResId(),
				shadowOf(map.findViewById(R.id.button1A).getBackground()).getCreatedFromResId());
		assertEquals(shadowOf(map.getResources().getDrawable(R.drawable.free)).getCreatedFromResId(),
				shadowOf(map.findViewById(R.id.button13D).getBackground()).getCreatedFromResId());
		assertEquals(View.VISIBLE, map.findViewById(R.id.button13D).getVisibility());
	}

	@Test
	public void fourPassengersAreTheMostAndEachIsBooked() throws Exception {
		hal_tiket_kereta_baru cari = search("Jakarta Pusat, Gambir (GMR)", "Surabaya, Pasar Turi (SBI)", inDays(23));
		Button morePassengers = (Button) cari.findViewById(R.id.button4);
		// The button hides after the third tap.
		for (int i = 0; i < 3; i++) morePassengers.performClick();
		assertEquals(View.INVISIBLE, morePassengers.getVisibility());
		((Button) cari.findViewById(R.id.button2)).performClick();
		hal_detail_order_kereta detail = openTheOnlyOffer(cari, hal_list_kereta.class, hal_detail_order_kereta.class);
		// Books four passengers, and the server needs a yyyy-mm-dd birth date for each of them.
		hal_order_kereta order = bookBudi(detail, hal_popup_kereta.class, hal_order_kereta.class, 4);
		// the server took the booking of all four, each with a birth date
		assertEquals(1, order.tanda_i);
	}

	@Test
	public void aWrongCodeAndADoubleBookingAreRefused() throws Exception {
		hal_detail_order_kereta detail = pickTheTrain(21);
		hal_order_kereta order = book(detail);
		((EditText) order.findViewById(R.id.code)).setText(order.harga.equals("99999") ? "88888" : "99999");
		((Button) order.findViewById(R.id.button2)).performClick();
		assertEquals("Kode verifikasi anda salah.", ShadowToast.getTextOfLatestToast());
		// A wrong code starts no service.
		assertEquals(null, shadowOf(app).getNextStartedService());

		// the same search session booked again
		open(hal_order_kereta.class, new Intent(order.getIntent()));
		// The copied intent holds the same session, which already has a book_id on the server, so
		// the server answers double book and the app shows its own message.
		runServices();
		assertEquals("Error: Anda sudah melakukan booking ganda.silakan ulangi proses dari pencarian jadwal kereta.", popupText());
	}

	@Test
	public void aPassengerNotFilledOrTheSameStationsAreRefused() throws Exception {
		hal_detail_order_kereta detail = pickTheTrain(22);
		((Button) detail.findViewById(R.id.button2)).performClick();
		// Continuing with no passenger filled in is stopped by a popup.
		assertEquals("Silakan isi data penumpang!", popupText());

		// Uses the same station as origin and destination, five days ahead.
		hal_tiket_kereta_baru cari = search("Jakarta Pusat, Gambir (GMR)", "Jakarta Pusat, Gambir (GMR)", inDays(5));
		((Button) cari.findViewById(R.id.button2)).performClick();
		assertEquals("Query error,  periksa kota asal dan kota tujuan tidak boleh sama!", popupText());
	}
}
