/*
 * Shows local database records in a ListView, with a button that closes the screen. onCreate first
 * reads tanda_login_ada from the member table, then builds one map per getData_mykomplain row and
 * passes the list to ListAdapter. That order matters, because each row's param1 is the value
 * tanda_login_ada holds when the list is built.
 */
package com.velrotor.velrotor_app;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class hal_dokumen extends Activity {
		
	/**
	 * Each entry is a map with keys param1 to param4, filled by putData.
	 */
	public ArrayList<Map<String, String>> listData_Task = new ArrayList<Map<String, String>>();
	android.widget.ListAdapter adapter;
			
	Button keluar, dokumen, masuk;	
	
	Dbase db; // panggil db		
	String tanda_login_ada="";
	Intent intent;
	ListView lv;
	private static final String IMAGE_DIRECTORY_NAME = "KM image";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dokumen);
		
		db = new Dbase(this); // panggil db / database
		
		// This must run before initializeUI so that tanda_login_ada is set before the rows copy
		// it.
		tampilkanData();
		
		initializeUI();
		
		keluar = (Button)findViewById(R.id.button1);
		keluar.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
			
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	
	public void initializeUI() {

		lv = (ListView) findViewById(R.id.listView1);
		buildMockupData();
		adapter = new ListAdapter(this, listData_Task);
		lv.setAdapter(adapter);
	}
	
	private void buildMockupData() {
	    db.open();
	    Cursor c = db.getData_mykomplain();
	    if (c != null ) { // jika data ditemukan, 
		if  (c.moveToFirst()) // pindah ke posisi awal dari data, kita akan mengambil data terus (looping)
	    {
			         
			        
			do {
		        	// param2 joins columns 3 and 5 with "<br><br>" between them. param3 is column
		        	// 2 and param4 is column 6.
		        	listData_Task.add(putData(tanda_login_ada,c.getString(3).toString()+"<br><br>"+c.getString(5).toString(),c.getString(2).toString(),c.getString(6).toString()));
		        	} while (c.moveToNext());
	       }
	    }
	    db.close(); // tutup koneksi ke db 
	    
	    
	}
	private HashMap<String, String> putData(String content1, String content2, String content3, String content4) {
		HashMap<String, String> item = new HashMap<String, String>();
		item.put("param1", content1);
		item.put("param2", content2);
		item.put("param3", content3);
		item.put("param4", content4);
		return item;
	}
	
	public void tampilkanData() {		
	    db.open();
	    Cursor c = db.getData_anggota();
	    if (c != null) {
	    	if (c.moveToFirst()) {
	    		do {                        
	    			// Keeps column 1 of the last member row. It stays "" when there are no rows.
	    			tanda_login_ada=c.getString(1);
	    		} while (c.moveToNext());
	    	}
	    }
	    db.close();
	}
}
