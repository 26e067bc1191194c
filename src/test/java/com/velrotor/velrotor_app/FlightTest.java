/*
 * Tests the flight booking path end to end. It searches a route on a future day, opens the one
 * offered flight, and books it with one passenger filled in through hal_popup. It then pays on the
 * order screen with the verification code the screen holds. Other tests check that a wrong code,
 * an unfilled passenger, the same origin and destination, or a past departure date are each
 * refused with their popup message.
 */
package com.velrotor.velrotor_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;

import java.util.Calendar;

import org.junit.Test;

public class FlightTest extends AppTest {

	hal_tiket_flight_baru search(String from, String to, Calendar day) throws Exception {
		return searchTravel(hal_tiket_flight_baru.class, from, to, day);
	}

	hal_detail_order_pesawat pickTheFlight() throws Exception {
		// Thirty days ahead keeps the departure date valid.
		hal_tiket_flight_baru cari = search("(CGK) Jakarta, Soekarno-Hatta", "(DPS) Bali, Ngurah Rai", inDays(30));
		((RadioButton) cari.findViewById(R.id.radio2)).performClick();
		((EditText) cari.findViewById(R.id.editText1)).setText("SK-12/2026");
		((Button) cari.findViewById(R.id.button2)).performClick();
		// Fails unless the search lists exactly one flight.
		return openTheOnlyOffer(cari, hal_list_pesawat.class, hal_detail_order_pesawat.class);
	}

	hal_order_pesawat book() throws Exception {
		// Fills only the first passenger form.
		return bookBudi(pickTheFlight(), hal_popup.class, hal_order_pesawat.class, 1);
	}

	@Test
	public void searchesBooksAndPaysWithTheMailedCode() throws Exception {
		hal_order_pesawat order = book();
		((EditText) order.findViewById(R.id.code)).setText(order.acak_code);
		((Button) order.findViewById(R.id.button2)).performClick();
		// Payment goes through a started service, and the result popup appears once it has run.
		runServices();
		assertTrue(popupText().startsWith("Pembayaran telah dilakukan"));
	}

	@Test
	public void aWrongVerificationCodeIsRefused() throws Exception {
		hal_order_pesawat order = book();
		((EditText) order.findViewById(R.id.code)).setText(String.format("%05d", (Integer.parseInt(order.acak_code) + 1) % 100000));
		((Button) order.findViewById(R.id.button2)).performClick();
		assertEquals("Kode verifikasi anda salah.", popupText());
		// No service was started, so no payment request was sent.
		assertEquals(null, shadowOf(app).getNextStartedService());
	}

	@Test
	public void aPassengerNotFilledIsRefused() throws Exception {
		hal_detail_order_pesawat detail = pickTheFlight();
		((Button) detail.findViewById(R.id.button2)).performClick();
		// Booking without a filled passenger is stopped before the order screen opens.
		assertEquals("Silakan isi data penumpang!", popupText());
	}

	@Test
	public void theSameOriginAndDestinationOrAPastDateAreRefused() throws Exception {
		hal_tiket_flight_baru cari = search("(CGK) Jakarta, Soekarno-Hatta", "(CGK) Jakarta, Soekarno-Hatta", inDays(5));
		((Button) cari.findViewById(R.id.button2)).performClick();
		assertEquals("Query error,  periksa kota asal dan kota tujuan tidak boleh sama!", popupText());

		((AutoCompleteTextView) cari.findViewById(R.id.tujuan)).setText("(SUB) Surabaya, Juanda");
		// The destination is fixed first, so this second refusal can only come from the past date.
		pickDate(cari, R.id.editText_date, inDays(-2));
		idle();
		((Button) cari.findViewById(R.id.button2)).performClick();
		assertEquals("Silakan koreksi tanggal berangkat anda!", popupText());
	}
}
