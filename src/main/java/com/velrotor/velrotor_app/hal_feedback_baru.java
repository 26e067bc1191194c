/*
 * Composes and sends one new feedback message. onCreate loads no_anggota, tanda_login_ada and
 * id_induk from the local Dbase, sizes the text box to the screen and fills the recipient spinner.
 * Upload checks that there is text and a real recipient, asks for confirmation, then posts code,
 * data_fb, no_anggota and isi_fb to check.php. A copy is stored locally and RESULT_OK is returned
 * to hal_feedback only when the reply contains the success sentence.
 */
package com.velrotor.velrotor_app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.Display;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class hal_feedback_baru extends Activity {
	
    int hour; 
    int minute;
    
    int mYear,mDay,mMonth;
      
    // ID of the dialog for time picker 
    static final int TIME_DIALOG_ID = 0; 
    // ID of the dialog for date picker 
    static final int DATE_DIALOG_ID = 1; 
   
    Button keluar,upload,reset;
    Spinner jenis;
    EditText isi;
    
    Dbase db;
    /**
     * tujuan follows the spinner, id_induk comes from tampilkanData, and res holds the last server
     * reply and stays set across attempts.
     */
    String tanda_login_ada, no_anggota, tujuan, id_induk, tgljam, lokasi_gambar, res, ip_server, data_kirim, isi_kirim;
    private Uri fileUri; 
    private static final String IMAGE_DIRECTORY_NAME="KM image";
    public static final int MEDIA_TYPE_IMAGE = 1;
	private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
	int tanda_gambar=0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE); //mengilangkan title bar apk di android
		db=new Dbase(this);
		setContentView(R.layout.feedback_baru);
		
		Display display = getWindowManager().getDefaultDisplay();  

        int width = display.getWidth();  // deprecated
        int height = display.getHeight();  // deprecated
		
		
		jenis=(Spinner)findViewById(R.id.spinner1);
		 isi=(EditText)findViewById(R.id.editText1);
		 
		 // The text box height is the display height less 500 px, so a 1920 px tall display gives
		 // 1420 px; the raw display size is used, not the window size.
		 isi.getLayoutParams().height=height-500;
		 isi.clearFocus();
		 
		 ip_server="server.example";
        
        // Must run before any upload, because both the post and the local insert use no_anggota
        // and id_induk.
        tampilkanData();
        
		 String gabung = new SimpleDateFormat("yyyyMMdd_hhmmss",Locale.getDefault()).format(new Date());  
		 tgljam=gabung;
		ArrayList<String> larik=new ArrayList<String>();
		// Position 0 is a placeholder that the upload check rejects, so only positions 1 to 3 can
		// be sent.
		larik.add("- Pilih Tujuan -");
		larik.add("Ketua DPP");
		larik.add("Ketua DPD");
		larik.add("Ketua DPC");
		ArrayAdapter<String> dataAdapter= new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,larik);
		
		
		jenis.setAdapter(dataAdapter);
		jenis.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				 // tujuan stores the selected label text itself, which becomes the third
				 // comma-separated part of data_fb.
				 tujuan=jenis.getItemAtPosition(arg2).toString();
				
			}
			
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
		});
		
		
		reset=(Button)findViewById(R.id.Button5);
		
		reset.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				  isi.setText("");
				// Returns to the placeholder, so upload stays blocked until a recipient is picked
				// again.
				jenis.setSelection(0);
			}
		});
		
		keluar=(Button)findViewById(R.id.button1);
		
		keluar.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		upload=(Button)findViewById(R.id.Button42);
		
		upload.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Both checks must pass: any non-empty text, even spaces only, and a recipient
				// other than the placeholder; otherwise only the toast below appears.
				if(isi.getText().toString().length()>0 && jenis.getSelectedItemPosition()>0)
			 	{
				AlertDialog.Builder kotakdialog = new AlertDialog.Builder(hal_feedback_baru.this);
				 
				// Not cancelable, so the dialog closes only through Ya or Tidak.
				kotakdialog.setCancelable(false);


				kotakdialog.setMessage("Anda yakin akan mengirim komplain ini?");
				kotakdialog.setTitle("Konfirmasi");
				kotakdialog.setPositiveButton("Ya",
				        new DialogInterface.OnClickListener() {                        

				            @Override
				            public void onClick(DialogInterface dialog, int which) {
				            	
				            	 Calendar c1 = Calendar.getInstance(); 
						         SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
						         String strdate1 = sdf1.format(c1.getTime()); 
						         
						         // Today's date in yyyy-MM-dd form is written to textView_waktu
						         // and read back from it for both the message and the local row.
						         TextView txtdate1 = (TextView) findViewById(R.id.textView_waktu); 
						         txtdate1.setText(strdate1); 
					                
					               
					                isi_kirim=isi.getText().toString();
					                // Semicolons become colons so the body sent cannot contain
					                // ';', the separator on which the list screens' download
					                // parser splits records.
					                isi_kirim=isi_kirim.replaceAll(";", ":");

					                // data_fb joins the date, id_induk and tujuan with commas;
					                // with id_induk 7 and tujuan Ketua DPC it is the date followed
					                // by ",7,Ketua DPC".
					                data_kirim=txtdate1.getText().toString()+","+id_induk+","+tujuan;
					                
					                String idkode="new_feedback";
	
					                ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
					        		nameValuePairs.add(new BasicNameValuePair("code",idkode));
					        		nameValuePairs.add(new BasicNameValuePair("data_fb",data_kirim));
					        		nameValuePairs.add(new BasicNameValuePair("no_anggota",no_anggota));
					        		nameValuePairs.add(new BasicNameValuePair("isi_fb",isi_kirim));
					  	
					        		// permitAll lets the blocking POST run on the thread handling
					        		// this click.
					        		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
					        		StrictMode.setThreadPolicy(policy);
					        		try 
					        		{
					        			// Proses pengiriman data dari android ke server
					        			String response=CustomHttpClient.executeHttpPost("https://"+ip_server+"/velrotor/check.php", nameValuePairs);
					               		res=(response.toString()).trim();
									
					        			Toast.makeText(getBaseContext(), res, Toast.LENGTH_SHORT).show();
					        			} catch (Exception e) 
					    	        {
					    						// On failure res is not reassigned, so it keeps the
					    						// previous reply, or null on the first attempt, and
					    						// the check below decides from that value.
					    						Toast.makeText(getBaseContext(),e.toString(), Toast.LENGTH_SHORT).show();
					    			}
					        		
					    		
					        		// Success is recognised by this exact sentence anywhere in the
					        		// reply; any other reply only shows the toast and keeps the
					        		// form open.
					        		if (res!=null && res.indexOf("Data berhasil tersimpan di server.")>=0){
					        			db.open();
						                // The date string is passed as both the id and the date,
						                // and the body is the text as typed, semicolons included,
						                // not the converted copy that was sent.
						                db.insertdata_feedback(txtdate1.getText().toString(),txtdate1.getText().toString(),no_anggota,id_induk,tujuan, isi.getText().toString());
					        			db.close();
						                Toast.makeText(getBaseContext(), "Data berhasil tersimpan di server.", Toast.LENGTH_SHORT).show();
						                // Ends this screen with RESULT_OK, which makes
						                // hal_feedback rebuild its list.
						                finishWithResult();
					        		}
				            }
				        });


				kotakdialog.setNegativeButton("Tidak", new DialogInterface.OnClickListener() {
				    @Override
				    public void onClick(DialogInterface dialog, int which) {
				         // Closes only the dialog; the form keeps its text and selection.
				         dialog.cancel();


				        }
				     });
				AlertDialog alert11 = kotakdialog.create();
				alert11.show();
				}else{
					Toast.makeText(getBaseContext(), "Tujuan dan isi feedback harus diisi!", Toast.LENGTH_SHORT).show();
				}
			}	

			
		});
   	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	 /**
	  * Sets RESULT_OK with a return_value1 extra and finishes; hal_feedback checks only the
	  * request and result codes.
	  */
	 private void finishWithResult() 
	    { 
	       Intent data = new Intent(); 
	       // Create a string as you like to send it to the first activity 
	       String dataactivity_2 = "berhasil upload"; 
	        
	       data.putExtra("return_value1", dataactivity_2); //mengirim balik ke activity sebelumnya

	        // Activity finished ok, return the data  
	       setResult(RESULT_OK, data); 
	       
	       super.finish();
	    }
	 public void tampilkanData(){
	    	db.open();
		    Cursor first = db.getData_anggota();
	 	    
	 	  if (first!=null){	
	 	      if (first.moveToFirst())
	 	          {
	             		  do {{ 
	             			  no_anggota = first.getString(0);    
	             			 tanda_login_ada = first.getString(1);
	             			// Same loop as the other screens but also reads column 2 into
	             			// id_induk; the last member row wins, and an empty table leaves all
	             			// three null.
	             			id_induk = first.getString(2);
			        	  }} while (first.moveToNext()); 
	 	         }
	 	    }
	 	    db.close();
	 	    
	    }
}
