/*
 * Shows the member's own feedback list and keeps it in step with the server. onCreate first reads
 * no_anggota and tanda_login_ada from the local Dbase member row. It then posts a download request
 * to check.php and stores the records not yet held locally, counts the inbox rows into the masuk
 * button label, and finally fills listView1 from the local feedback table. That order matters: the
 * download, the count and the list query all use no_anggota, and the count needs masuk already
 * bound. Returning from hal_feedback_baru with RESULT_OK rebuilds the list.
 */
package com.velrotor.velrotor_app;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class hal_feedback extends Activity {
	Intent intent;
	Button masuk;
	Button keluar;
    Button baru;
    private static final int REQUEST_CODE = 1;
	
    Dbase db;
	/**
	 * no_anggota and tanda_login_ada are filled by tampilkanData; until it runs, no_anggota is
	 * null and tanda_login_ada is empty.
	 */
	String no_anggota,tanda_login_ada="",tanda_login_ada_induk="";
	public ArrayList<Map<String, String>> listData_Task = new ArrayList<Map<String, String>>(); 
    String res,res2,idkode,id_fb,tgl_fb,pengirim_fb,id_induk_fb,tujuan_fb,isi_fb,ip_server;
    ListView lv;
    android.widget.ListAdapter adapter;
    private static final String IMAGE_DIRECTORY_NAME="KM image";
    /**
     * Scratch positions for the response parser; itung_masuk starts at 0 and is only ever
     * incremented, so it keeps growing if tampilkan_feedback_masuk runs again.
     */
    int awal,akhir,sparato_start,sparato_end,itung_masuk=0;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); //mengilangkan title bar apk di android
		setContentView(R.layout.feedback);
		
		ip_server="server.example";
		db=new Dbase(this);
		baru=(Button)findViewById(R.id.Button5);
		masuk=(Button)findViewById(R.id.Button4);
		keluar=(Button)findViewById(R.id.button1);
        
        tampilkanData();
        // A blocking network request runs here on the thread that runs onCreate, so the screen
        // waits for the reply before the count and list are built.
        download_server_feedback();
        tampilkan_feedback_masuk();
        initializeUI(); //mengisi data pada list
        
        keluar.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
        
        masuk.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent2= new Intent(v.getContext(),hal_feedback_masuk.class);
				startActivity(intent2);
			}
		});
        
        baru.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
  															//LAUNCH a NEW Activity  
  		        Intent i1 = new Intent(v.getContext(), hal_feedback_baru.class); 
  		        // Started for a result so that onActivityResult can rebuild the list after a
  		        // successful send; REQUEST_CODE tells that reply apart.
  		        startActivityForResult(i1,REQUEST_CODE);
  		             
			}
		});

       
	}
	
 	@Override 
 	public void onActivityResult(int requestCode, int resultCode, Intent data) 
 	{ 
 		// Only a send that ended through finishWithResult returns RESULT_OK; backing out returns
 		// without it and leaves the list as is. The inbox count label is not recomputed here.
 		if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) { 
 			initializeUI(); 
 		}  
 	} 

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	
	/* Start mengisi list */
	public void initializeUI() { 
		lv = (ListView)findViewById(R.id.listView1); 
			buildMockupData(); 
			adapter = new ListAdapter(this, listData_Task);				
			lv.setAdapter(adapter);
	}
	
	private void buildMockupData() { 
		// Cleared first so that a rebuild after returning from hal_feedback_baru replaces the rows
		// instead of appending duplicates.
		listData_Task.clear();
		db.open();
		Cursor c = db.getData_feedback(no_anggota);
		
	  	  if (c!=null){	
	  	      if (c.moveToFirst())
 	          {
	  	      do {
			   	  // Each row becomes a map: param1 carries tanda_login_ada, param2 is "To: " plus
			   	  // columns 4 and 5 HTML-escaped and joined by <br><br>, param3 is column 1 and
			   	  // param4 is empty. Escaping keeps characters like < and & in stored text literal
			   	  // inside the <br>-formatted string.
			   	  listData_Task.add(putData(tanda_login_ada,"To: "+TextUtils.htmlEncode(c.getString(4).toString())+"<br><br> "+TextUtils.htmlEncode(c.getString(5).toString()), c.getString(1).toString(), ""));

	          }while (c.moveToNext()); 
 	         }
	  	  }
	  	db.close();
	} 
	
	/**
	 * Packs four strings under the fixed keys param1 to param4, the map shape that ListAdapter
	 * receives for each row.
	 */
	private HashMap<String, String> putData(String content1, String content2, String content3, String content4) { 
		HashMap<String, String> item = new HashMap<String, String>(); 
		item.put("param1", content1); 
		item.put("param2", content2); 
		item.put("param3", content3); 
		item.put("param4", content4); 
		return item; 
		} 
		
	
	public void tampilkanData(){
    	db.open();
	    Cursor first = db.getData_anggota();
 	    
 	  if (first!=null){	
 	      if (first.moveToFirst())
 	          {
             		  do {{ 
             			  // The loop overwrites on every row, so with several member rows the last
             			  // one wins; with no rows no_anggota stays null.
             			  no_anggota = first.getString(0);    
             			 tanda_login_ada = first.getString(1);
		        	  }} while (first.moveToNext()); 
 	         }
 	    }
 	    db.close();
 	    
    }
	
	public void tampilkan_feedback_masuk(){
    	db.open();
	    Cursor first = db.getData_feedback_masuk(no_anggota);
 	    
 	  if (first!=null){	
 	      if (first.moveToFirst())
 	          {
             		  do {{ 
             			 // One increment per returned row, so a fresh screen with three inbox rows
             			 // shows "Kotak masuk (3)".
             			 itung_masuk=itung_masuk+1;
		        	  }} while (first.moveToNext()); 
 	         }
 	    }
 	    db.close();
 	    masuk.setText("Kotak masuk ("+Integer.toString(itung_masuk).toString()+")");
    }
	
	void download_server_feedback() 
	{
			idkode="download_feedback";
	        ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
	        
	        nameValuePairs.add(new BasicNameValuePair("code",idkode));
	        nameValuePairs.add(new BasicNameValuePair("no_anggota",no_anggota));
	        
	        // permitAll lifts the StrictMode thread policy so the blocking POST below is allowed
	        // on the calling thread instead of failing as network access on the main thread.
	        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
	        StrictMode.setThreadPolicy(policy);
	        // Any exception, whether from the network or the parse, is caught at the end and
	        // ignored; records inserted before it stay and onCreate continues with local data.
	        try 
	        {
	        		// Proses pemindahan data dari server online ke android
	        	
	        		res=CustomHttpClient.executeHttpPost("https://"+ip_server+"/velrotor/check.php", nameValuePairs).toString();
	        		
	        		res=res.trim();
					// Records are wrapped in ';' separators; each pass consumes one, and the loop
					// stops once 10 characters or fewer remain, which also disposes of the
					// leftover closing ';'.
					while (res.length()>10)
					{
						
						sparato_start=res.indexOf(";"); //sparato_start=posisi tanda sparato depan
						res=res.substring(sparato_start+1); //res= karakter dari sparato depan sampe akhir karakter
						sparato_end=res.indexOf(";"); //sparato_end=posisi tanda sparato belakang
						res2=res.substring(0,sparato_end); //res2 = karakter dari depan sampai akhir karakter
						// res keeps the closing ';' so it acts as the opening separator of the
						// next record. Trace: ";1^d^A^p^t^hi;" gives res2 "1^d^A^p^t^hi" and
						// leaves res as ";", which ends the loop.
						res=res.substring(sparato_end);
						
						awal=0;
						akhir=res2.indexOf("^");						
						// Fields are split on '^' in a fixed order: id, date, sender, parent id,
						// recipient, then the rest as body. With fewer than five '^', indexOf
						// returns -1, substring throws and the whole download ends.
						id_fb=res2.substring(awal,akhir);
						awal=akhir+1;
						res2=res2.substring(awal);
						
						
						awal=0;
						akhir=res2.indexOf("^");						
						tgl_fb=res2.substring(awal,akhir);
						awal=akhir+1;
						res2=res2.substring(awal);
						
						
						
						awal=0;
						akhir=res2.indexOf("^");						
						pengirim_fb=res2.substring(awal,akhir);
						awal=akhir+1;
						res2=res2.substring(awal);
						
						
						awal=0;
						akhir=res2.indexOf("^");						
						id_induk_fb=res2.substring(awal,akhir);
						awal=akhir+1;
						res2=res2.substring(awal);
						
						awal=0;
						akhir=res2.indexOf("^");						
						tujuan_fb=res2.substring(awal,akhir);
						awal=akhir+1;
						res2=res2.substring(awal);
						
						awal=0;
						akhir=res2.indexOf("^");						
						// The body takes everything left in the record, so it may itself contain
						// '^'.
						isi_fb=res2.substring(awal);
				        	db.open();
				        	
				     	   //cek apakah data feedback sudah ada
				     	   
				     	   if(!pengirim_fb.equals(no_anggota)){
				           	Cursor c = db.getid_feedback(id_fb);
				           	if (c!=null)
				       	    {
				       		 // A row with this id already exists, so the record is skipped; the
				       		 // loop only walks the cursor.
				       		 if (c.moveToFirst())
				       	          {
				       	         do{
				                     
				                     
				                    }while (c.moveToNext());       
				       	          }
				       	         else
				       	         {

				       	           // Inserted only when getid_feedback returns a cursor with no
				       	           // rows for this id, which keeps repeated downloads from
				       	           // duplicating feedback.
				       	           db.insertdata_feedback( id_fb, tgl_fb, pengirim_fb, id_induk_fb, tujuan_fb, isi_fb);
				       	         }
				       	    }
				     	   db.close();
				     	   }
				    
					}
	    } catch (Exception e) {
	    }
		
	}
	
}
