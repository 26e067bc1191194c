/*
 * Runs the hotel booking flow under Robolectric: a filled search form leads to the hotel list,
 * then one hotel's rooms, then the order screen or the photo screen. The search helpers feed
 * openTheHotel, which three of the four tests start from, and each step runs services or idles
 * before its views are read. The checks cover shown text, list counts, a downloaded picture and
 * the mail the order leaves on the server's /outbox.
 */
package com.velrotor.velrotor_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class HotelTest extends AppTest {

	/**
	 * Dates are given as days from today, and check-out may come before check-in, which the
	 * refusal test relies on.
	 */
	hal_tiket_hotel_baru search(String city, int checkIn, int checkOut) throws Exception {
		return search(city, inDays(checkIn), inDays(checkOut));
	}

	hal_tiket_hotel_baru search(String city, Calendar checkIn, Calendar checkOut) throws Exception {
		// The trip-type radio and the letter number filled in below are what the mail check later
		// expects as keperluan=Dinas and no_surat=SPT/045/2027.
		loggedIn("VR-0012345", "Budi Santoso", "ANGGOTA", "budi", "rahasia");
		hal_tiket_hotel_baru cari = open(hal_tiket_hotel_baru.class, null);
		runServices();
		((AutoCompleteTextView) cari.findViewById(R.id.asal)).setText(city);
		((RadioButton) cari.findViewById(R.id.radio1)).performClick();
		((EditText) cari.findViewById(R.id.editText1)).setText("SPT/045/2027");
		pickDate(cari, R.id.editText_date, checkIn);
		idle();
		pickDate(cari, R.id.editText_date2, checkOut);
		idle();
		((Button) cari.findViewById(R.id.button2)).performClick();
		return cari;
	}

	hal_list_hotel_2 openTheHotel(int row) throws Exception {
		// two nights across a month's end: 31 January to 2 February of next year
		int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
		// Next year keeps both dates ahead of today on any run day, and the pair spans the two
		// nights shown as 2 malam.
		hal_list_hotel list = follow(search("Jakarta", new GregorianCalendar(year, Calendar.JANUARY, 31),
				new GregorianCalendar(year, Calendar.FEBRUARY, 2)), hal_list_hotel.class);
		runServices();
		ListView hotels = (ListView) list.findViewById(R.id.listView1);
		assertEquals(2, hotels.getAdapter().getCount());
		// Exactly two hotels are expected, so row is 0 or 1; getView builds a fresh row whose
		// button opens that hotel.
		hotels.getAdapter().getView(row, null, hotels).findViewById(R.id.button1).performClick();
		hal_list_hotel_2 hotel = follow(list, hal_list_hotel_2.class);
		runServices();
		return hotel;
	}

	ListView rooms(hal_list_hotel_2 hotel) {
		return (ListView) hotel.findViewById(R.id.listView1);
	}

	@Test
	public void searchesPicksARoomAndPaysForTheVoucher() throws Exception {
		hal_list_hotel_2 hotel = openTheHotel(0);
		assertEquals(2, rooms(hotel).getAdapter().getCount());
		// a room picture not saved yet shows in its row once it is downloaded
		downloadsDone();
		new File("/sdcard/KM image/r101a.png").delete();
		// Building row 0 after the delete makes the row fetch the picture again, and downloadsDone
		// and idle then let it finish.
		ImageView picture = (ImageView) rooms(hotel).getAdapter().getView(0, null, rooms(hotel)).findViewById(R.id.imgItem);
		downloadsDone();
		idle();
		// the downloaded picture is landscape; what the row decodes before it exists is square
		Bitmap shown = ((BitmapDrawable) picture.getDrawable()).getBitmap();
		assertTrue(shown.getWidth() > shown.getHeight());
		rooms(hotel).getAdapter().getView(0, null, rooms(hotel)).findViewById(R.id.button1).performClick();
		hal_order_hotel order = follow(hotel, hal_order_hotel.class);
		// For the check below: a harga extra starting with 45 would give the predictable code
		// 00452, and order.harga must differ from it.
		runServices();
		// the mailed code is random, not made of the member number, the price and the phone
		assertFalse(order.harga.equals("00" + order.getIntent().getStringExtra("harga").substring(0, 2) + "2"));
		assertEquals("2 malam", ((TextView) order.findViewById(R.id.textView2)).getText().toString());
		// the mail with the verification code carries the search's trip type and letter number
		String[] outbox = new String(new URL("http://127.0.0.1/outbox").openStream().readAllBytes(), StandardCharsets.UTF_8).split("\n");
		// split drops trailing empty strings, so the last element is the newest mail, a path
		// followed by the parameter map.
		String mail = outbox[outbox.length - 1];
		// The map prints as {key=value, key=value}, so the trailing commas also require that
		// neither key is the last one sent.
		assertTrue(mail, mail.contains("kirimemail3.php") && mail.contains("keperluan=Dinas,") && mail.contains("no_surat=SPT/045/2027,"));

		((EditText) order.findViewById(R.id.code)).setText(order.harga.equals("99999") ? "88888" : "99999");
		((Button) order.findViewById(R.id.button2)).performClick();
		// The code typed above differs from harga in every case (88888 when harga is 99999), so
		// this refusal is certain.
		assertEquals("Kode verifikasi anda salah.", ShadowToast.getTextOfLatestToast());

		((EditText) order.findViewById(R.id.code)).setText(order.harga);
		((Button) order.findViewById(R.id.button2)).performClick();
		runServices();
		assertEquals("Kami akan mengirim E-Vocer ke email anda dalam beberapa saat.", popupText());
	}

	@Test
	public void aRoomNamedWithoutBracketsAndNotRefundableFromItsFirstWord() throws Exception {
		hal_list_hotel_2 hotel = openTheHotel(1);
		View suite = null;
		for (int i = 0; i < rooms(hotel).getAdapter().getCount(); i++) {
			View row = rooms(hotel).getAdapter().getView(i, null, rooms(hotel));
			// If no row is named Suite, suite stays null and the next line fails with a
			// NullPointerException rather than an assertion.
			if (((TextView) row.findViewById(R.id.textView13)).getText().toString().equals("Suite")) suite = row;
		}
		assertEquals("Tidak dapat refund", ((TextView) suite.findViewById(R.id.textView10)).getText().toString());
	}

	@Test
	public void showsEveryPhotoOfTheHotel() throws Exception {
		hal_list_hotel_2 hotel = openTheHotel(0);
		rooms(hotel).getAdapter().getView(0, null, rooms(hotel)).findViewById(R.id.imgItem).performClick();
		hal_list_hotel_3 photos = follow(hotel, hal_list_hotel_3.class);
		ListView list = (ListView) photos.findViewById(R.id.listView1);
		assertEquals(2, list.getAdapter().getCount());
		ImageView last = (ImageView) list.getAdapter().getView(1, null, list).findViewById(R.id.imgItem);
		// Polls up to 100 times at 100 ms, about ten seconds in all.
		for (int i = 0; i < 100 && last.getDrawable() == null; i++) {
			Thread.sleep(100);
			idle();
		}
		assertNotNull(((BitmapDrawable) last.getDrawable()).getBitmap());

		// the hotel's detail reply reaching the open photos shows its name and photos
		app.startService(new Intent(app, download_server_travelaskar_hotel_2.class));
		runServices();
		assertEquals("Hotel Melati", ((TextView) photos.findViewById(R.id.textView2)).getText().toString());
		assertEquals(2, list.getAdapter().getCount());
	}

	@Test
	public void checkOutBeforeCheckInOrAnEmptyCityAreRefused() throws Exception {
		// Check-out 10 days ahead falls before check-in 12 days ahead.
		search("Jakarta", 12, 10);
		assertEquals("Silakan koreksi tanggal berangkat anda!", popupText());
		search("", 10, 12);
		assertEquals("Query error,  periksa kota asal dan kota tujuan tidak boleh sama!", popupText());
	}
}
