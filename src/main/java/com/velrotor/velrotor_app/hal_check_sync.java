/*
 * Syncs complaint records from the server into the local database at startup, then forwards to a
 * home screen chosen by role. onCreate loads the stored member row through tampilkanData and posts
 * the member number to check.php on the UI thread. It takes the role from the reply's first field,
 * splits the rest into '^'-separated records, and inserts each record not yet stored into the
 * table that role selects, starting a background image download where a file name is given. An
 * eight-second timer then writes the role back to the member table and opens the next activity.
 * Parse state lives in shared fields (res, res2, sparato_*, awal, akhir), so each step depends on
 * the ones before it running in order.
 */
package com.velrotor.velrotor_app;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.StrictMode;
import android.util.Log;
import android.view.Menu;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Lives only for the sync: once the timer has handed over to the next screen, it finishes itself.
 */
public class hal_check_sync  extends Activity {

	
	TextView cek;
	/**
	 * Opened and closed around each use; the sync loop opens and closes it again for every record.
	 */
	Dbase db; 
	
	Button masuk,keluar;
	/**
	 * res holds the part of the server reply still to parse, res2 the current record, and res3 a
	 * copy used only to read the role.
	 */
	String id_komplain,isi_komp, jenis_komp, tgl_komp, res,res2,res3;
	/**
	 * Member values are filled by tampilkanData, and tanda_login_ada stays empty when the member
	 * table has no row. jabatan is the role that picks both the tables and the next screen.
	 */
	String tanda_login_ada="", no_anggota,ip_server,idkode,jabatan,jenis;
	String id_fb,tgl_fb,pengirim_fb,id_induk_fb,tujuan_fb,isi_fb, data_kirim,file_gambar, tanda_login_ada_induk="";
	/**
	 * Index cursors shared by both parsers: sparato_start and sparato_end mark ';' positions in
	 * res, while awal and akhir mark '^' positions in res2.
	 */
	int sparato_start, sparato_end, awal, akhir;

	/**
	 * status_jabatan is the role read from the local member row, and it takes over when the server
	 * gives no reply.
	 */
	String status,status2, tgl_kejadian, pengirim, status_jabatan;
	/**
	 * Folder under external storage that receives complaint images; names resolving outside it are
	 * not downloaded.
	 */
	private static final String IMAGE_DIRECTORY_NAME = "KM image";
	String gambar_copy;

	@Override
	 protected void onCreate(Bundle savedInstanceState) {

	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.check_sync);
	        
	        cek=(TextView) findViewById(R.id.textView12_login);
	       	   	       	       
	        db= new Dbase(this); //inisialisasi
	        // Host used both for the check.php sync and for the image URLs built in
	        // ImageDownloadAndSave.
	        ip_server="vps.union-server.example";
	        
	        final TextView namanama=(TextView) findViewById(R.id.textView2);
	        
	        
	        // Must run before the request is built, since it fills no_anggota and tanda_login_ada.
	        tampilkanData();
	        namanama.setText(tanda_login_ada);
	        
	    	// The code parameter selects the server action, and no_anggota says whose complaints
	    	// to return.
	    	idkode = "download_komplain";
	          ArrayList<NameValuePair> postParameters = new ArrayList<NameValuePair>();
	          postParameters.add(new BasicNameValuePair("code", idkode));
	          postParameters.add(new BasicNameValuePair("no_anggota", no_anggota));
	          
	          // Allows network access on the main thread so that the blocking POST below can run
	          // inside onCreate.
	          StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
	          StrictMode.setThreadPolicy(policy);
	          
	          // Default role, kept when the reply is too short to carry one.
	          jabatan="ANGGOTA";
	          try { 
	        	  res = CustomHttpClient.executeHttpPost("https://"+ip_server+"/velrotor/check.php", postParameters).toString();
	              res = res.trim();
	              
	       // A reply of 10 characters or fewer is treated as carrying no role. Otherwise the text
	       // before the first ';' becomes the role, e.g. 'KESRA DPD;...' gives jabatan 'KESRA
	       // DPD'.
	       if (res.length() > 10){ 	 
	    	   
	    	   sparato_start = res.indexOf(";");
	  		   res3 = res;
	  		   
	  		   jabatan = res3.substring(0,sparato_start);
	  		   
	       } 
	       
	    	   
	    	   // Each pass consumes one ';'-delimited record, and a tail of four characters or
	    	   // fewer ends the loop. Example 'ANGGOTA;12^a^b^c^d^e^f^g;': the first step keeps
	    	   // ';12^...;', the next strips that ';', and res2 becomes '12^a^b^c^d^e^f^g',
	    	   // leaving ';' (length 1) in res.
	    	   while (res.length() > 4){
	    		   
	    		   // Drops everything before the next ';' (the role on the first pass), so res
	    		   // starts with ';' and the following indexOf returns 0. A tail with no ';' makes
	    		   // substring throw, which ends the sync in the catch.
	    		   sparato_start = res.indexOf(";");
	    		   res = res.substring(sparato_start);

	    		   sparato_start = res.indexOf(";");
	    		   res = res.substring(1);
	    		   sparato_end = res.indexOf(";");
	    		   res2 = res.substring(sparato_start,sparato_end);
	    		   res = res.substring(sparato_end);

	    		   // Fields are read in a fixed order, each ending at '^': id, complaint date,
	    		   // incident date, type, status, text and image name, with everything after the
	    		   // seventh '^' taken as the sender. A record with fewer '^' throws and stops the
	    		   // whole sync.
	    		   awal=0;
	    		   akhir = res2.indexOf("^");
	    		   id_komplain = res2.substring(awal, akhir);
	    		   awal = akhir+1;
	    		   res2 = res2.substring(awal);

	    		   awal=0;
	    		   akhir = res2.indexOf("^");
	    		   tgl_komp = res2.substring(awal,akhir);
	    		   awal = akhir+1;
	    		   res2 = res2.substring(awal);
	    		   
	    		   awal=0;
	    		   akhir = res2.indexOf("^");
	    		   tgl_kejadian = res2.substring(awal,akhir);
	    		   awal = akhir+1;
	    		   res2 = res2.substring(awal);
	    		   
	    		   awal=0;
	    		   akhir = res2.indexOf("^");
	    		   jenis = res2.substring(awal,akhir);
	    		   awal = akhir+1;
	    		   res2 = res2.substring(awal);
	    		   
	    		   awal=0;
	    		   akhir = res2.indexOf("^");
	    		   status2 = res2.substring(awal,akhir);
	    		   awal = akhir+1;
	    		   res2 = res2.substring(awal);
	    		   
	    		   awal=0;
	    		   akhir = res2.indexOf("^");
	    		   isi_komp = res2.substring(awal,akhir);
	    		   awal = akhir+1;
	    		   res2 = res2.substring(awal);
	    		   
	    		   awal=0;
	    		   akhir = res2.indexOf("^");
	    		   file_gambar = res2.substring(awal,akhir);
	    		   awal = akhir+1;
	    		   res2 = res2.substring(awal);
	    		   
	    		   awal=0;
	    		   pengirim = res2.substring(awal);
	    		   
	    		    db.open(); 
	    		    
	    			Cursor c;
	    			
	    			// KESRA DPD and KESRA DPP share the kesra table and HUKUM DPD uses the hukum
	    			// table. Every other role, including the default ANGGOTA, uses the general
	    			// table.
	    			if (jabatan.equalsIgnoreCase("KESRA DPD")){	
	    				c = db.getid_komplain_kesra(id_komplain);
		    		} else
	    			if (jabatan.equalsIgnoreCase("KESRA DPP")){	
	    				c = db.getid_komplain_kesra(id_komplain);
		    		} else
					   if (jabatan.equalsIgnoreCase("HUKUM DPD")){	
						   c = db.getid_komplain_hukum(id_komplain);
					   } else {
	    				c = db.getid_komplain(id_komplain);
	    			}
	    						   
	    			   // A null cursor skips this record entirely, so nothing is inserted for it.
	    			   if (c != null) {
	    				   
	    			    // if a row is found, it is already stored locally
	    			        if (c.moveToFirst()) {	    			        	
	    			            do {  
	    			            	
	    			            } while (c.moveToNext());
	    			        }
	    			        
	    			    // if the row is not found, then add it
	    			        else { 	    				
	    			        	
	    			        	// The insert target mirrors the lookup above, so the next sync
	    			        	// finds the row and skips it. Only the general role also copies
	    			        	// the record, without its sender, into the member's own list.
	    			        	if (jabatan.equalsIgnoreCase("KESRA DPD")){	
	    			        		
	    			        		
	    			        		db.insertdata_komplain_kesra(id_komplain , tgl_komp , tgl_kejadian , jenis , status2 , isi_komp , file_gambar, pengirim);
 			            		
	    			        	} else 
	    			        		if (jabatan.equalsIgnoreCase("KESRA DPP")){	
	    			        		
	    			        		
	    			        		db.insertdata_komplain_kesra(id_komplain , tgl_komp , tgl_kejadian , jenis , status2 , isi_komp , file_gambar, pengirim);
	 			            		
		    			        } else 
		    			        	if (jabatan.equalsIgnoreCase("HUKUM DPD")){	
		    			        		
		    			        		
		    			        		db.insertdata_komplain_hukum(id_komplain , tgl_komp , tgl_kejadian , jenis , status2 , isi_komp , file_gambar, pengirim);
		 			            		
			    			        } else {
	    			        	
	    			        		db.insertdata_komplain(id_komplain , tgl_komp , tgl_kejadian , jenis , status2 , isi_komp , file_gambar, pengirim);
	    			        		db.insertdata_mykomplain(id_komplain , tgl_komp , tgl_kejadian , jenis , status2 , isi_komp , file_gambar);
	    			            		
	    			        	}
	    			        	
	    			        	// Names of four characters or fewer count as no image. The
	    			        	// download runs off the UI thread and its result is not awaited.
	    			        	if (file_gambar.length()>4){
	    			        		
	    			        		new ImageDownloadAndSave().execute(file_gambar);
	    			        		
	    			        	}
	    			        }
	    			    
	    			   }
	    		   
	    		   // Closed after every record, so each pass reopens the database.
	    		   db.close();
	    		   
	    		   
	    	   }
	    	   
	    	   
	          } catch (Exception e1) { 
	        	  // without a reply the stored role stays; a failed sync is shown, unless the reply was read to its closing ";"
	        	  if (res == null) jabatan = status_jabatan;
	        	  if (res == null || res.length() > 1) Toast.makeText(getBaseContext(), e1.toString(), Toast.LENGTH_SHORT).show();
	                }       
	        
	        
			// Starts whether or not the sync succeeded; the ticks do nothing, and after 8 seconds
			// the screen hands over.
			new CountDownTimer(8000, 1000) {

				public void onTick(long millisUntilFinished) {
				
				}

				public void onFinish() {

					
					
					// MainActivity2 is the default, and all three special roles, HUKUM DPD
					// included, open MainActivity_kesra.
					Intent t = new Intent(getApplicationContext(), MainActivity2.class);
					if (jabatan.equalsIgnoreCase("KESRA DPD")) {
						t = new Intent(getApplicationContext(), MainActivity_kesra.class);
					} else					
						if (jabatan.equalsIgnoreCase("KESRA DPP")) {
							t = new Intent(getApplicationContext(), MainActivity_kesra.class);
						} else							
							if (jabatan.equalsIgnoreCase("HUKUM DPD")){	
								t = new Intent(getApplicationContext(), MainActivity_kesra.class);
							}  	
					
					db.open();
					
					// Stores the role decided here; tampilkanData reads it back as status_jabatan
					// on the next run and uses it if the server does not answer.
					db.update_anggota(jabatan);
					db.close();
					
					startActivity(t);
					// Removes this screen so that Back does not return to the sync.
					finish();
					
				}
			}.start();
	        
	        
	        
	 }

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		// Returning true makes the inflated menu visible.
		return true;
	}

	/**
	 * Builds a download_feedback request naming tanda_login_ada as recipient and
	 * tanda_login_ada_induk as parent, then walks a ';'-separated feedback list using the same
	 * shared fields as the complaint loop.
	 */
	void download_server_feedback(){
    	 
    	idkode = "download_feedback";
         ArrayList<NameValuePair> postParameters = new ArrayList<NameValuePair>();
         postParameters.add(new BasicNameValuePair("code", idkode));
         postParameters.add(new BasicNameValuePair("tujuan_andro", tanda_login_ada));
         postParameters.add(new BasicNameValuePair("induk_andro", tanda_login_ada_induk));
         
         
         
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        
        
        
         try { 
        	String response = null;
        	res = response.toString();
     		
              res = res.trim();
   	    	   
   	    	   // Here each record is taken to start right after a leading ';', so sparato_start is
   	    	   // expected to be 0, and a tail of 20 characters or fewer ends the loop. The fields
   	    	   // are id, date, sender, parent id and recipient, with the rest taken as the text.
   	    	   while (res.length() > 20){
   	    		   
   	    		   sparato_start = res.indexOf(";");
   	    		   res = res.substring(1);

   	    		   sparato_end = res.indexOf(";");
   	    		   res2 = res.substring(sparato_start,sparato_end);
   	    		   res = res.substring(sparato_end);
   	    		   
   	    		   awal=0;
   	    		   akhir = res2.indexOf("^");
   	    		   id_fb = res2.substring(awal, akhir);
   	    		   awal = akhir+1;
   	    		   res2 = res2.substring(awal);
   	  	
   	    		   awal=0;
   	    		   akhir = res2.indexOf("^");
   	    		   tgl_fb = res2.substring(awal,akhir);
   	    		   awal = akhir+1;
   	    		   res2 = res2.substring(awal);
   	    		   
   	    		   awal=0;
   	    		   akhir = res2.indexOf("^");
   	    		   pengirim_fb = res2.substring(awal,akhir);
   	    		   awal = akhir+1;
   	    		   res2 = res2.substring(awal);
   	    		   
   	    		   awal=0;
   	    		   akhir = res2.indexOf("^");
   	    		   id_induk_fb = res2.substring(awal,akhir);
   	    		   awal = akhir+1;
   	    		   res2 = res2.substring(awal);
   	    		   
   	    		   awal=0;
   	    		   akhir = res2.indexOf("^");
   	    		   tujuan_fb = res2.substring(awal,akhir);
   	    		   awal = akhir+1;
   	    		   res2 = res2.substring(awal);
   	    		   
   	    		   awal=0;
   	    		   akhir = res2.indexOf("^");
   	    		   isi_fb = res2.substring(awal);
   	    		   
   	    		    db.open(); 
   	    		    if (pengirim_fb != tanda_login_ada){
   	    			// Feedback is keyed by id_fb alone, and an existing row leaves the local copy
   	    			// unchanged.
   	    			Cursor c = db.getid_feedback(id_fb);
   	    			   if (c != null) {
   	    				   
   	    			    // if a row is found, it is already stored locally
   	    			        if (c.moveToFirst()) {	    			        	
   	    			            do {  
   	    			            	
   	    			            } while (c.moveToNext());
   	    			        }
   	    			        
   	    			    // if the row is not found, then add it
   	    			        else { 	    				
   	    			        	
   	    			            		db.insertdata_feedback(id_fb, tgl_fb, pengirim_fb, id_induk_fb, tujuan_fb, isi_fb);
   	    			        	
   	    			        }
   	    			    
   	    			   }
   	    			    
   	    		   db.close();
   	    			   }
   	    		   
   	    		   
   	    	   }
   	    	   
   	    	   
         
         } catch (Exception e) { 
             }
         
         
         }

	 
	 
	 
	 /**
	  * Copies the member row's first four columns into fields. With several rows the last one
	  * wins, and with none the fields keep their initial values: empty login names, and a null
	  * member number and stored role.
	  */
	 public void tampilkanData() {
	    	db.open();
	        // Here you can return the data in Cursor
			Cursor c = db.getData_anggota();

			if (c != null) {
		    if (c.moveToFirst()) {
		        do {                
		            
		        	no_anggota=c.getString(0);
		        	tanda_login_ada=c.getString(1);
		        	tanda_login_ada_induk=c.getString(2);
		        	status_jabatan=c.getString(3);
		        	
		        } while (c.moveToNext());
		    }
		}
		db.close();
	    	
	    }
	 
	 	
	 
	 /**
	  * Downloads one complaint image per execute call, named by the record's image file name.
	  * doInBackground returns null, so nothing acts on completion.
	  */
	 private class ImageDownloadAndSave extends AsyncTask<String, Void, Bitmap> {
			
			@Override
			protected Bitmap doInBackground(String... param) {
				downloadImagesToSdCard("https://"+ip_server+"/velrotor/gambar_komplain/"+param[0], param[0]);
				return null;
			}

			private void downloadImagesToSdCard(String downloadUrl,String imageName)
		    {
		        File belum_selesai = null; // the file being written, removed again if the download fails
		        try
		        {
		            URL url = new URL(downloadUrl);
		            /* making a directory in sdcard */
		            String sdCard=Environment.getExternalStorageDirectory().toString();

		            // mkdir creates only the last folder, so the external storage root must
		            // already exist.
		            File myDir = new File(sdCard,IMAGE_DIRECTORY_NAME);

		            /*  if specified not exist create new */
		            if(!myDir.exists())
		            {
		               myDir.mkdir();
		               Log.v("", "inside mkdir");
		            }

		            /*  download only if the file does not exist yet */
		            String fname = imageName;
		            File file = new File (myDir, fname);
		            // Canonical paths resolve '..' and links, so a name that would land outside
		            // the image folder returns without downloading.
		            String dirPath = myDir.getCanonicalPath() + File.separator;
		            if (!file.getCanonicalPath().startsWith(dirPath)) {
		                return;
		            }
		            // An existing file is kept as it is, so each image is fetched at most once.
		            // This is also why a failed partial file is deleted below, otherwise it would
		            // block every later try.
		            if (!file.exists ()) {

		            /* Open a connection */
		              URLConnection ucon = url.openConnection();
		              InputStream inputStream = null;
		              HttpURLConnection httpConn = (HttpURLConnection)ucon;
		              httpConn.setRequestMethod("GET");
		              httpConn.connect();

		              // On any other status inputStream stays null, the read below then throws,
		              // and the generic catch removes the empty file.
		              if (httpConn.getResponseCode() == HttpURLConnection.HTTP_OK)
		              {
		                  inputStream = httpConn.getInputStream();
		              }

		              // Marked before the stream is created, so any failure from this point on
		              // deletes the partial file.
		              belum_selesai = file;
		              FileOutputStream fos = new FileOutputStream(file);
		              // Is -1 when the server sends no length, and it is used only in the progress
		              // log.
		              int totalSize = httpConn.getContentLength();
		              int downloadedSize = 0;
		              byte[] buffer = new byte[1024];
		              int bufferLength = 0;

		              // read returns -1 at the end of the stream; a return of 0 would also stop
		              // the loop.
		              while ( (bufferLength = inputStream.read(buffer)) > 0 )
		              {
		                  fos.write(buffer, 0, bufferLength);
		                  downloadedSize += bufferLength;
		                  Log.i("Progress:","downloadedSize:"+downloadedSize+"totalSize:"+ totalSize) ;
		              }
		             fos.close();
		             // Cleared only after a complete write and close, so the finished image
		             // survives.
		             belum_selesai = null;
		             Log.d("test", "Image Saved in sdcard..");
		            }
		         }
		        catch(IOException io)
		        {                       
		             if (belum_selesai != null) belum_selesai.delete();
		             io.printStackTrace();
		        }
		        catch(Exception e)
		        {
		            if (belum_selesai != null) belum_selesai.delete();
		            e.printStackTrace();
		        }
		    }
			
	 }
	 	
	 
}
