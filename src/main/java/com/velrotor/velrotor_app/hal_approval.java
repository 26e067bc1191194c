/*
 * Lists the pending complaints stored in the local SQLite database, picking the table by the
 * member's role, and opens the comment screen for a tapped complaint. onCreate reads the member
 * row first, then builds the list. Each tap takes the id from the row text and starts
 * hal_approval_kometar for a result. When that screen ends with RESULT_OK, the list is rebuilt
 * from the database, so a complaint approved or deleted there no longer shows.
 */
package com.velrotor.velrotor_app;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class hal_approval extends Activity {
 
	private static final int REQUEST_CODE = 1;
  	private static final String IMAGE_DIRECTORY_NAME = "KM image";
  	ListView lv;
    Intent intent;
    Button masuk,keluar,dokumen;
    Dbase db;
    android.widget.ListAdapter adapter;
    String ip_server;
    String jabatan="";
    /**
     * Empty-list flag: 1 when the query yields no rows, 0 once any row is read; it is set again on
     * every list rebuild.
     */
    int tanda;

     public ArrayList<Map<String, String>> listData_Task = new ArrayList<Map<String, String>>();
     
     /**
      * Column 1 of the last member row read by tampilkanData; buildMockupData copies it into
      * param1 of every map.
      */
     String tanda_login_ada="";
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.approval);
		lv = (ListView) findViewById(R.id.listView1);
		db = new Dbase(this);
		ip_server = "api.example";
		// tampilkanData must run first because it sets jabatan, which the list query below reads.
		// With no member row, jabatan stays empty and the kesra list is shown.
		tampilkanData();
		tampilkanData_komplain_kesra();
		keluar = (Button) findViewById(R.id.button1);
		keluar.setOnClickListener(new View.OnClickListener() {
			@Override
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
            // Only a RESULT_OK return from the screen started with REQUEST_CODE reloads the list;
            // backing out of that screen leaves the list as it was.
            if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) {
                    tampilkanData_komplain_kesra();
            }
    }
    
    public void tampilkanData_komplain_kesra(){
		//mengambil data dari sqlite
		db.open();
		// The kesra query is the default, so any role other than the two named below also gets the
		// kesra list.
		Cursor c = db.getData_komplain_kesra();
		if(jabatan.equalsIgnoreCase("KESRA DPD")){
			c = db.getData_komplain_kesra();
		}else if(jabatan.equalsIgnoreCase("HUKUM DPD")){
			c = db.getData_komplain_hukum();
		}
		ArrayList<String> larik = new ArrayList<String>();
		
		// penanda data kosong, direset bila ada baris
		tanda=1;
		if(c!=null){
			if (c.moveToFirst()){
				do {
					tanda=0;
					String id_komp2 = c.getString(0);
					String tgl_komp2 = c.getString(2);
					c.getString(5);
					String pengirim2 = c.getString(7);
					// Row text starts with the id and a period, for example "12. <date>,
					// <sender>"; the click handler takes everything before the first period as the
					// id.
					larik.add(id_komp2+". "+tgl_komp2+", \n"+pengirim2);
				} while (c.moveToNext());
			}
		}
		db.close();
		
		if(tanda==1){
	    	// The click handler compares against this exact placeholder text, so tapping it opens
	    	// nothing.
	    	larik.add("Data tidak ada.");
	    }
		
		ArrayAdapter<String> adapter = 
		    new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1,larik);
		lv.setAdapter(adapter);
		lv.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id){
				String id_komp = "";
				// Each pass reads the tapped position, not the checked key, so whenever the loop
				// runs id_komp comes from the tapped row; if no positions are checked the loop is
				// skipped and an empty id is sent.
				SparseBooleanArray terpilih = lv.getCheckedItemPositions();
				for(int i=0;i<terpilih.size();i++){
					int kunci = terpilih.keyAt(i);
					terpilih.get(kunci);
					String hasil = lv.getItemAtPosition(position).toString();
					if(!lv.getItemAtPosition(position).toString().equalsIgnoreCase("Data tidak ada.")){
						int sparator = hasil.indexOf(".");
						id_komp = hasil.substring(0, sparator);
					}
				}
				if(!lv.getItemAtPosition(position).toString().equalsIgnoreCase("Data tidak ada.")){
					Intent komentar = new Intent(getBaseContext(), hal_approval_kometar.class);
					komentar.putExtra("id_komp", id_komp);
					startActivityForResult(komentar, REQUEST_CODE);
				}
			} 
		});
	}
    
	/**
	 * Appends every kesra row to listData_Task and replaces the list's adapter with
	 * ListAdapter_dokumen; the list is not cleared first, so a second call adds the rows again.
	 */
	public void initializeUI() {
	    buildMockupData();
	    adapter = new ListAdapter_dokumen(this, listData_Task);
	    lv.setAdapter(adapter);
	}

    private void buildMockupData() {
    	db.open();
    	Cursor c = db.getData_komplain_kesra();
    	if(c!=null){
			if (c.moveToFirst())
				do {
					listData_Task.add(putData(tanda_login_ada, c.getString(5).toString(), c.getString(2).toString(), c.getString(6).toString()));                
				} while (c.moveToNext());
		}
    	db.close();
    }
    
	/**
	 * Maps the four values to keys param1 to param4 in argument order.
	 */
	private HashMap<String, String> putData(String content1, String content2, String content3, String content4) {
	         HashMap<String, String> item = new HashMap<String, String>();
	         item.put("param1", content1);
	         item.put("param2", content2);
	         item.put("param3", content3);
	         item.put("param4", content4);
	    return item;
	}
	   /**
	    * Reads every member row, so the last one wins; with no rows tanda_login_ada and jabatan
	    * keep their empty defaults, which makes the list fall back to kesra.
	    */
	   public void tampilkanData(){
		db.open();
		Cursor c = db.getData_anggota();
		if(c!=null){
			if (c.moveToFirst()){
				do {
					tanda_login_ada= c.getString(1);
					jabatan = c.getString(3);
				} while (c.moveToNext());
			}
		}
		db.close();
	}
}
