/*
 * Shows one complaint, chosen by the id passed in the intent, and lets the member approve it with
 * a comment or delete it. onCreate must call tampilkanData before initializeUI, because the row
 * lookup reads jabatan and the row then fills pengirim, tgl_komp and isi, which both actions post.
 * Each action asks for confirmation and posts a form to the same server script with a different
 * code. Only when the reply holds the expected success text does it delete the local row from the
 * role's table and return RESULT_OK with the id.
 */
package com.velrotor.velrotor_app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class hal_approval_kometar extends Activity {
 
	private static final String IMAGE_DIRECTORY_NAME = "KM image";
  	ListView lv;
    Intent intent;
    Button masuk,keluar,dokumen,kirim, hapus;
    EditText komentar;
    Dbase db;
    android.widget.ListAdapter adapter;
    String ip_server;
    /**
     * nama, no_anggota and jabatan come from tampilkanData; res holds the last trimmed server
     * reply and is not reset between taps.
     */
    String no_anggota,nama="",res,komentar_kirim,jabatan;
    /**
     * id_komp comes from the intent; pengirim, tgl_komp and isi come from the last complaint row
     * read by buildMockupData and stay null if no row matches.
     */
    String id_komp,pengirim,tgl_komp,isi;

     public ArrayList<Map<String, String>> listData_Task = new ArrayList<Map<String, String>>();
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.approval_komentar);
		lv = (ListView) findViewById(R.id.listView1);
		komentar = (EditText) findViewById(R.id.editText1);
		ip_server = "api.example";
		id_komp = getIntent().getStringExtra("id_komp");
		db = new Dbase(this);
		// A member row must exist: jabatan starts null, and buildMockupData calls equalsIgnoreCase
		// on it, which throws if tampilkanData found no row or ran after it.
		tampilkanData();
		initializeUI();
		keluar = (Button) findViewById(R.id.button1);
		keluar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		kirim = (Button) findViewById(R.id.button2);
		kirim.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AlertDialog.Builder kotakdialog = new AlertDialog.Builder(hal_approval_kometar.this);
				// Not cancelable, so the dialog closes only through Ya or Tidak.
				kotakdialog.setCancelable(false);
				kotakdialog.setMessage("Apakah anda yakin dengan komentar anda?");
				kotakdialog.setTitle("Konfirmasi");
				kotakdialog.setPositiveButton("Ya",new DialogInterface.OnClickListener(){
					public void onClick(DialogInterface dialog, int which){
					komentar_kirim = komentar.getText().toString();
					// Semicolons in the comment are sent as colons, so "ok; done" becomes "ok:
					// done".
					komentar_kirim = komentar_kirim.replaceAll(";",":");
					String idkode = "aprove_komplain";
					ArrayList<NameValuePair> postParameters = new ArrayList<NameValuePair>();
					postParameters.add(new BasicNameValuePair("pengirim",pengirim));
					postParameters.add(new BasicNameValuePair("tgl_komp",tgl_komp));
					postParameters.add(new BasicNameValuePair("isi",isi));
					postParameters.add(new BasicNameValuePair("code",idkode));
					postParameters.add(new BasicNameValuePair("nama",nama));
					postParameters.add(new BasicNameValuePair("no_anggota",no_anggota));
					postParameters.add(new BasicNameValuePair("komentar",komentar_kirim));
		    	 
					// permitAll lifts the thread policy so the blocking post can run on the UI
					// thread; the screen waits until the server answers or the call fails.
					StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
					StrictMode.setThreadPolicy(policy);
					try {
						String response = CustomHttpClient.executeHttpPost("https://"+ip_server+"/velrotor/check.php", postParameters);
						res = response.toString();
						res = res.trim();
					} catch (Exception e) {
						Toast.makeText(getBaseContext(), e.toString(), Toast.LENGTH_SHORT).show();
					}
					// The success text may stand anywhere in the trimmed reply, at its start too. On
					// any other reply the screen stays open and the local row is kept.
					if(res!=null && res.indexOf("Data berhasil tersimpan di server.")>=0){
						//menghapus data komplain yang telah di approve dari sqlite
						db.open();
						// A HUKUM DPD role deletes from the hukum table and any other role from
						// the kesra table, the same split buildMockupData reads from.
						if(jabatan.equalsIgnoreCase("HUKUM DPD")) db.deleteData_komplain_hukum(id_komp); else db.deleteData_komplain_kesra(id_komp);
						db.close();
						Toast.makeText(getBaseContext(), res, Toast.LENGTH_SHORT).show();
						// RESULT_OK makes hal_approval reload its list.
						finishWithResult();
					}
				}
			});
			// Tidak only closes the dialog; nothing is posted.
			kotakdialog.setNegativeButton("Tidak",new DialogInterface.OnClickListener(){
				public void onClick(DialogInterface dialog,int which){
					dialog.cancel();
				}
			});
			kotakdialog.create().show();
			}
		});
		hapus = (Button) findViewById(R.id.button3);
		hapus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//konfirmasi penghapusan komplain
				AlertDialog.Builder kotakdialog = new AlertDialog.Builder(hal_approval_kometar.this);
				kotakdialog.setCancelable(false);
				kotakdialog.setMessage("Anda yakin akan menghapus komplain ini?");
				kotakdialog.setTitle("Konfirmasi");

				kotakdialog.setPositiveButton("Ya",new DialogInterface.OnClickListener(){
					public void onClick(DialogInterface dialog, int which){
						//mengirim data ke server
						String idkode = "hapus_komplain";
						ArrayList<NameValuePair> postParameters = new ArrayList<NameValuePair>();
						postParameters.add(new BasicNameValuePair("pengirim",pengirim));
						postParameters.add(new BasicNameValuePair("tgl_komp",tgl_komp));
						postParameters.add(new BasicNameValuePair("isi",isi));
						postParameters.add(new BasicNameValuePair("code",idkode));
						postParameters.add(new BasicNameValuePair("nama",nama));
						postParameters.add(new BasicNameValuePair("no_anggota",no_anggota));
						postParameters.add(new BasicNameValuePair("komentar",komentar.getText().toString()));

						StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
						StrictMode.setThreadPolicy(policy);
						try {
							String response = CustomHttpClient.executeHttpPost("https://"+ip_server+"/velrotor/check.php", postParameters);
							res = response.toString();
							res = res.trim();
						} catch (Exception e) {
							Toast.makeText(getBaseContext(), e.toString(), Toast.LENGTH_SHORT).show();
						}
						// The delete reply needs its own success text; the approve text does not
						// count here.
						if(res!=null && res.indexOf("Data berhasil terhapus.")>=0){
							//menghapus data komplain dari sqlite
							db.open();
							if(jabatan.equalsIgnoreCase("HUKUM DPD")) db.deleteData_komplain_hukum(id_komp); else db.deleteData_komplain_kesra(id_komp);
							db.close();
							Toast.makeText(getBaseContext(), res, Toast.LENGTH_SHORT).show();
							finishWithResult();
						}
					}
				});
				kotakdialog.setNegativeButton("Tidak",new DialogInterface.OnClickListener(){
					public void onClick(DialogInterface dialog,int which){
						dialog.cancel();
					}
				});
				kotakdialog.create().show();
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
	    buildMockupData();
	    adapter = new ListAdapter(this, listData_Task);
	    lv.setAdapter(adapter);
	}

    private void buildMockupData() {
    	db.open();
    	// The kesra lookup is the default; a HUKUM DPD role switches to the hukum table.
    	Cursor c = db.getid_komplain_kesra(id_komp);
	   	if(jabatan.equalsIgnoreCase("KESRA DPD")){
	    	c = db.getid_komplain_kesra(id_komp);
	    }else if(jabatan.equalsIgnoreCase("HUKUM DPD")){
	    	c = db.getid_komplain_hukum(id_komp);
	    }
    	if(c!=null){
			if (c.moveToFirst())
				do{
					pengirim = c.getString(7).toString();
					tgl_komp = c.getString(1).toString();
					isi = c.getString(5).toString();
					
					// Each map holds the sender, column 5 (the same value as isi), column 2 and
					// column 6 as param1 to param4 for ListAdapter.
					listData_Task.add(putData(pengirim, c.getString(5).toString(), c.getString(2).toString(), c.getString(6).toString()));                
				}while (c.moveToNext());
		}
    	db.close();
    }
    
	/**
	 * Returns the id under return_value1 with RESULT_OK and closes the screen; hal_approval checks
	 * only the codes, not the extra.
	 */
	private void finishWithResult(){
		//Intent mengembalikan kode id_komp ke activity pemanggil
		Intent data = new Intent();
		String dataactivity_2 = id_komp;
		data.putExtra("return_value1", dataactivity_2);
		setResult(RESULT_OK, data);
		super.finish();
	}
    
	/**
	 * Maps the four values to param1 to param4 in argument order.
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
	 * Reads every member row, so the last one wins: column 0 gives no_anggota, column 1 nama and
	 * column 3 jabatan.
	 */
	public void tampilkanData(){
		db.open();
		Cursor c = db.getData_anggota();
		if(c!=null){
			if (c.moveToFirst()){
				do {
					nama = c.getString(1);
					no_anggota = c.getString(0);
					jabatan = c.getString(3);
				} while (c.moveToNext());
			}
		}
		db.close();
	}
	
}
