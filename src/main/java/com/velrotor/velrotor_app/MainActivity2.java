/*
 * Member home screen with a side menu and a list of complaint rows. Each menu position opens the
 * screen at the same index of halaman, and the rows are read from Dbase into maps shown by
 * ListAdapter. onCreate loads the list once and starts the service class. While the activity is
 * resumed, any broadcast with mBroadcastStringAction reloads the list. Layout, menu array, screen
 * table and service are fields, so a subclass can swap them.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Member home: the menu (navigation_drawer, labels from the array sections) and under it the
 * synced complaints, refreshed whenever download_hidden has run.
 */
public class MainActivity2 extends Activity {

	Dbase db;
	ListView lv, menu;
	public ArrayList<Map<String, String>> listData_Task = new ArrayList<Map<String, String>>();
	private IntentFilter mIntentFilter;
	public static final String mBroadcastStringAction = "com.truiton.broadcast.string";

	// the screens of the menu, in the order of its labels
	Class<?>[] halaman = {hal_anggota.class, hal_daftar.class, hal_dokumen.class, hal_feedback.class,
			hal_keuangan.class, hal_tiket_flight_baru.class, hal_tiket_kereta_baru.class, hal_tiket_hotel_baru.class};
	/**
	 * onCreate reads layout, daftar_menu, halaman and service, so a subclass must assign them
	 * before calling super.onCreate, as MainActivity_kesra does.
	 */
	int layout = R.layout.activity_main;
	int daftar_menu = R.array.sections;
	Class<?> service = download_hidden.class;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(layout);
		db = new Dbase(this);
		lv = (ListView) findViewById(R.id.listView1);
		menu = (ListView) findViewById(R.id.navigation_drawer);
		menu.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
				getResources().getStringArray(daftar_menu)));
		menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// The menu position indexes halaman directly, so the string array must not have
				// more entries than halaman.
				startActivity(new Intent(MainActivity2.this, halaman[position]));
			}
		});
		mIntentFilter = new IntentFilter();
		mIntentFilter.addAction(mBroadcastStringAction);
		tampilkanData_komplain();
		startService(new Intent(this, service));
	}

	public void tampilkanData_komplain() {
		// Clearing first keeps a reload from appending duplicates. A null or empty cursor leaves
		// the list empty, and a new ListAdapter is set on every call.
		listData_Task.clear();
		db.open();
		Cursor c = db.getData_komplain();
		if (c != null && c.moveToFirst()) {
			do {
				// pengirim, jenis dan isi, tanggal kejadian, nama gambar
				HashMap<String, String> item = new HashMap<String, String>();
				item.put("param1", c.getString(7));
				// param2 joins two columns, so "A" and "B" give "A: B".
				item.put("param2", c.getString(3) + ": " + c.getString(5));
				item.put("param3", c.getString(2));
				item.put("param4", c.getString(6));
				listData_Task.add(item);
			} while (c.moveToNext());
		}
		db.close();
		lv.setAdapter(new ListAdapter(this, listData_Task));
	}

	@Override
	public void onResume() {
		super.onResume();
		// Other apps' broadcasts are kept out where the platform has the flag (API 33 and up).
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			// Registration here pairs with unregisterReceiver in onPause, so broadcasts sent while
			// the screen is paused are not received.
			registerReceiver(mReceiver, mIntentFilter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(mReceiver, mIntentFilter);
		}
	}

	private BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(mBroadcastStringAction)) {
				tampilkanData_komplain();
			}
		}
	};

	@Override
	protected void onPause() {
		unregisterReceiver(mReceiver);
		super.onPause();
	}
}
