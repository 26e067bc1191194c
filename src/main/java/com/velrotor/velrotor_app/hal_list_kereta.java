/*
 * Shows a list of train schedules for one trip. On creation the screen starts the
 * download_server_travelaskar_kereta service and fills its header with the route and date from the
 * local database, while a progress bar stays visible. A receiver, registered only between onResume
 * and onPause, waits for a broadcast carrying the service's text. It takes the session_id out of
 * that text and cuts the text down to its "schedule" part. buildMockupData then walks the trains
 * and their fare classes by searching for key text, and lists each class that still has seats
 * through ListAdapter_kereta.
 */
package com.velrotor.velrotor_app;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class hal_list_kereta extends Activity {
	TextView kota, tanggal, keterangan, alamat;
	ListView lv1;
	Spinner anggota;
	Button cari, keluar, dokumen, masuk;
	ProgressBar bar;
	/**
	 * Rebuilt on every accepted broadcast; each map holds the thirteen keys param1 to param13 that
	 * putData writes.
	 */
	public ArrayList<Map<String, String>> listData_Task;
	android.widget.ListAdapter adapter;
	Dbase db;
	/**
	 * res holds the broadcast text and is cut shorter step by step as fields are read, so the
	 * parsing code depends on its current start; res2 holds one price array at a time.
	 */
	String ip_server, no_anggota, tekspanjang, res, res2, tanda_login_ada = "";
	String hasil, fname, kereta, berangkat_kereta, tiba_kereta, tgl_berangkat_kereta, tgl_tiba_kereta, train_no, train_from, train_to, kereta_code;
	String seat_avail, sub_kelas, kelas, harga, session_id;
	/**
	 * When a started screen returns RESULT_OK with this code, onActivityResult closes this screen
	 * as well.
	 */
	private static final int REQUEST_CODE = 1;
	Intent intent;

	/**
	 * mIntentFilter matches only this action, so only such broadcasts reach mReceiver.
	 */
	public static final String mBroadcastStringAction = "com.truiton.broadcast.string";
	private IntentFilter mIntentFilter;
	EditText pencarian;

	private static final String IMAGE_DIRECTORY_NAME = "KM image";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Remove title bar
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// tetapkan nama file layout mana yang jadi acuan
		setContentView(R.layout.list_kereta);
		db = new Dbase(this);
		ip_server = "server.example";
		bar = (ProgressBar) findViewById(R.id.progressBar1);
		lv1 = (ListView) findViewById(R.id.listView1);
		kota = (TextView) findViewById(R.id.section_label);
		tanggal = (TextView) findViewById(R.id.textView1);

		mIntentFilter = new IntentFilter();
		mIntentFilter.addAction(mBroadcastStringAction);
		// The result of the download does not come back from this call; it arrives later as a
		// broadcast that mReceiver handles.
		Intent intent = new Intent(hal_list_kereta.this,
				download_server_travelaskar_kereta.class);
		startService(intent);
		tampilkanData2();
		// progresbar aktif dulu
		bar.setVisibility(0);
		keluar = (Button) findViewById(R.id.button1);
		keluar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finishWithResult();
			}
		});

	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) {
			// ini untuk menutup activity ini
			finish();
		}
	}

	/**
	 * Gives the caller RESULT_OK with "ulang" under the key "return_value1", then closes the
	 * screen.
	 */
	private void finishWithResult() {
		Intent data = new Intent();
		String dataactivity_2 = "ulang";
		data.putExtra("return_value1", dataactivity_2);
		setResult(RESULT_OK, data);
		super.finish();
	}

	/**
	 * Each row overwrites the two fields, so the last member row wins; with a null or empty cursor
	 * they keep their earlier values.
	 */
	public void tampilkanData() {
		db.open();
		Cursor c = db.getData_anggota();
		if (c != null && c.moveToFirst()) {
			do {
				no_anggota = c.getString(0);
				tanda_login_ada = c.getString(1);
			} while (c.moveToNext());
		}
		db.close();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Registered here and removed in onPause, so the receiver is active only while the screen
		// is in front.
		// Other apps' broadcasts are kept out where the platform has the flag (API 33 and up).
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(mReceiver, mIntentFilter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(mReceiver, mIntentFilter);
		}
	}

	@Override
	protected void onPause() {
		// This undoes the registration made in onResume, so the receiver is never registered
		// twice.
		unregisterReceiver(mReceiver);
		super.onPause();
	}

	private BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(mBroadcastStringAction)) {
				bar.setVisibility(View.GONE);
				res = intent.getStringExtra("Data");
				// buat parsing id nya--------
				if (res.indexOf("session_id\"") > 1) {
					int sparato_start = res.indexOf("session_id\"");
					// The offset of 13 is the 11 characters of the key plus a colon and an opening
					// quote, so with session_id":"v" reading starts at v; a space after the colon
					// would shift this.
					res = res.substring(sparato_start + 13);
					int sparato_end = res.indexOf("\"");
					session_id = res.substring(0, sparato_end);
					res = res.substring(sparato_end);

					// buang bagian depan sampai "schedule"
					sparato_end = res.indexOf("schedule");
					res = res.substring(sparato_end);
					initializeUI();
				}
			}
		}
	};

	/**
	 * Fills the list with six fixed text rows in the platform's one-line item layout, and clears
	 * tekspanjang.
	 */
	public void list_tampil() {
		ArrayList<String> larik = new ArrayList<String>();
		tekspanjang = "";
		
		larik.add("Lion Air, JT-322 - Nonstop\n15:00-16:00, Rp.644000");
		larik.add("Garuda, GJ-123 - Nonstop\n11:20-11:52, Rp.644000");
		larik.add("Garuda, GA-988GA-223 - 1 Transit\n10:12-12:03, Rp.644000");
		larik.add("Airasia, AA-338JT-322 - 1 Transit\n10:33-12:23, Rp.644000");
		larik.add("Batik Air, BS-440 - Nonstop\n08:12-09:03, Rp.644000");
		larik.add("Batik Air, BS-230 - Nonstop\n06:22-07:29, Rp.644000");
		ArrayAdapter<String> adapter_kategori = new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, larik);
		lv1.setAdapter(adapter_kategori);
	}

	/**
	 * Columns 0, 1 and 2 are origin, destination and date; the header is set again for each row,
	 * so the last row is what shows.
	 */
	public void tampilkanData2() {
		db.open();
		Cursor c = db.getData_flight();
		if (c != null && c.moveToFirst()) {
			do {
				String from_dari = c.getString(0);
				String to_tujuan = c.getString(1);
				String date_tgl = c.getString(2);
				// potong kota saja
				int sparato_end = from_dari.indexOf(",");
				from_dari = from_dari.substring(0, sparato_end);
				sparato_end = to_tujuan.indexOf(",");
				to_tujuan = to_tujuan.substring(0, sparato_end);
				kota.setText(from_dari + " - " + to_tujuan);
				
				String dapat_tgl = date_tgl;
				int sparato_start;
				String mMo, mYe, mDa;
				String tgl_akir = "";
				// A year-month-day value is split at its two dashes; a month of 05 becomes Mei,
				// and a month outside 01 to 12 is kept as it is.
				if (dapat_tgl.indexOf("-") > 0) {
					sparato_start = dapat_tgl.indexOf("-");
					mYe = dapat_tgl.substring(0, sparato_start);
					dapat_tgl = dapat_tgl.substring(sparato_start + 1);
					sparato_start = dapat_tgl.indexOf("-");
					mMo = dapat_tgl.substring(0, sparato_start);
					dapat_tgl = dapat_tgl.substring(sparato_start + 1);
					mDa = dapat_tgl;
	
				
					if (mMo.equalsIgnoreCase("01"))
						mMo = "Jan";
					else if (mMo.equalsIgnoreCase("02"))
						mMo = "Feb";
					else if (mMo.equalsIgnoreCase("03"))
						mMo = "Mar";
					else if (mMo.equalsIgnoreCase("04"))
						mMo = "Apr";
					else if (mMo.equalsIgnoreCase("05"))
						mMo = "Mei";
					else if (mMo.equalsIgnoreCase("06"))
						mMo = "Jun";
					else if (mMo.equalsIgnoreCase("07"))
						mMo = "Jul";
					else if (mMo.equalsIgnoreCase("08"))
						mMo = "Aug";
					else if (mMo.equalsIgnoreCase("09"))
						mMo = "Sep";
					else if (mMo.equalsIgnoreCase("10"))
						mMo = "Oct";
					else if (mMo.equalsIgnoreCase("11"))
						mMo = "Nov";
					else if (mMo.equalsIgnoreCase("12"))
						mMo = "Dec";
					// The date is written day first, then month name, then year.
					tgl_akir = mDa + " " + mMo + " " + mYe;
					tanggal.setText("Tanggal: "+tgl_akir);
				}
			} while (c.moveToNext());
		}
		db.close();
	}

	

	public void initializeUI() {
		buildMockupData();

	}

	/**
	 * Each search skips the key plus its colon and opening quote (key length plus 2), reads up to
	 * the next quote, then moves res to that quote so the next search starts after it. The loop
	 * goes on while "train_name" still appears past index 2.
	 */
	private void buildMockupData() {
		listData_Task = new ArrayList<Map<String, String>>();

		tekspanjang = "";
		int sparato_start, sparato_end;
		Locale locId = new Locale("in", "ID");
		NumberFormat formatRupiah = NumberFormat.getCurrencyInstance(
				locId);
		res.length();
		while (res.indexOf("train_name") > 2) {
			sparato_start = res.indexOf("train_no\"");
			res = res.substring(sparato_start + 11);
			sparato_end = res.indexOf("\"");
			train_no = res.substring(0, sparato_end);
			res = res.substring(sparato_end);
			
			sparato_start = res.indexOf("train_name\"");
			res = res.substring(sparato_start + 13);
			sparato_end = res.indexOf("\"");
			kereta = res.substring(0, sparato_end);
			res = res.substring(sparato_end);
			sparato_start = res.indexOf("from\"");
			res = res.substring(sparato_start + 7);
			sparato_end = res.indexOf("\"");
			train_from = res.substring(0, sparato_end);
			res = res.substring(sparato_end);
			// The colon is part of the search text here, so the offset of 5 covers t, o, the
			// quote, the colon and the opening quote.
			sparato_start = res.indexOf("to\":");
			res = res.substring(sparato_start + 5);
			sparato_end = res.indexOf("\"");
			train_to = res.substring(0, sparato_end);
			res = res.substring(sparato_end);
			sparato_start = res.indexOf("ETD\"");
			res = res.substring(sparato_start + 6);
			sparato_end = res.indexOf("\"");
			berangkat_kereta = res.substring(0, sparato_end);
			res = res.substring(sparato_end);
			sparato_start = res.indexOf("DD\"");
			res = res.substring(sparato_start + 5);
			sparato_end = res.indexOf("\"");
			tgl_berangkat_kereta = res.substring(0, sparato_end);
			res = res.substring(sparato_end);

			sparato_start = res.indexOf("ETA\"");
			res = res.substring(sparato_start + 6);
			sparato_end = res.indexOf("\"");
			tiba_kereta = res.substring(0, sparato_end);
			res = res.substring(sparato_end);
			sparato_start = res.indexOf("AD\"");
			res = res.substring(sparato_start + 5);
			sparato_end = res.indexOf("\"");
			tgl_tiba_kereta = res.substring(0, sparato_end);
			res = res.substring(sparato_end);

			// sekarang ambil data harga kereta
			sparato_start = res.indexOf("[");
			res = res.substring(sparato_start);
			sparato_end = res.indexOf("]");
			res2 = res.substring(0, sparato_end);
			res = res.substring(sparato_end);
			// One pass per sub_class entry. Seat and price are numbers without quotes, so they are
			// read up to the next comma and must be followed by one.
			while (res2.indexOf("sub_class") > 1) {
				sparato_start = res2.indexOf("sub_class\"");
				res2 = res2.substring(sparato_start + 12);
				sparato_end = res2.indexOf("\"");
				sub_kelas = res2.substring(0, sparato_end);
				res2 = res2.substring(sparato_end);

				sparato_start = res2.indexOf("seat\"");
				res2 = res2.substring(sparato_start + 6);
				sparato_end = res2.indexOf(",");
				seat_avail = res2.substring(0, sparato_end);
				res2 = res2.substring(sparato_end);
				sparato_start = res2.indexOf("class\"");
				res2 = res2.substring(sparato_start + 8);
				sparato_end = res2.indexOf("\"");
				kelas = res2.substring(0, sparato_end);
				res2 = res2.substring(sparato_end);

				sparato_start = res2.indexOf("adult_price\"");
				res2 = res2.substring(sparato_start + 13);
				sparato_end = res2.indexOf(",");
				harga = res2.substring(0, sparato_end);
				res2 = res2.substring(sparato_end);
				
				// parseDouble throws NumberFormatException on text that is not a number; the value
				// is then shown as Indonesian rupiah through the in-ID locale.
				double harga_rp = Double.parseDouble(harga);
				harga = formatRupiah.format(harga_rp);
				
				// hanya kelas yang masih ada kursinya
				if (!seat_avail.equalsIgnoreCase("0")) {
					// Rows hold, in order: name, from, to, departure time, formatted price, class,
					// sub-class, seats, departure date, arrival time, arrival date, session id and
					// train number.
					listData_Task.add(putData(kereta, train_from, train_to,
							berangkat_kereta, harga, kelas, sub_kelas,
							seat_avail, tgl_berangkat_kereta, tiba_kereta,
							tgl_tiba_kereta, session_id, train_no));
				}
			}
		}
		// A new adapter replaces the old one on each broadcast; with no seats left anywhere the
		// list is empty.
		adapter = new ListAdapter_kereta(this, listData_Task);
		lv1.setAdapter(adapter);
	}

	/**
	 * Argument n is stored under the key "param" plus n, so the order of arguments at the call
	 * sets what each key holds.
	 */
	private HashMap<String, String> putData(String content1, String content2,
			String content3, String content4, String content5,
			String content6, String content7, String content8,
			String content9, String content10, String content11,
			String content12, String content13) {

		HashMap<String, String> item = new HashMap<String, String>();
		item.put("param1", content1);
		item.put("param2", content2);
		item.put("param3", content3);
		item.put("param4", content4);// jam keberangkatan
		item.put("param5", content5);// harga
		item.put("param6", content6);
		item.put("param7", content7);
		item.put("param8", content8);
		item.put("param9", content9);
		item.put("param10", content10);
		item.put("param11", content11);
		item.put("param12", content12);
		item.put("param13", content13);
		return item;
	}

}// akhir utama
