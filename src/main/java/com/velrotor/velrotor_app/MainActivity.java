/*
 * Runs the login screen of an Android app: entered credentials are checked first against the
 * member row stored in the local database, and otherwise sent to a remote check.php endpoint whose
 * reply is stored as the new member row before hal_check_sync opens. On start, a stored member row
 * skips the form entirely. Network calls run synchronously on the UI thread after StrictMode is
 * relaxed. Server replies are ';'-framed records with '^'-separated fields, cut apart by repeated
 * indexOf/substring into the shared fields res, res2, awal and akhir. Two download routines read
 * complaint and feedback lists in the same format and insert only new ids, while complaint images
 * are saved to external storage by a background AsyncTask.
 */
package com.velrotor.velrotor_app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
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
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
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

public class MainActivity extends Activity {
	/**
	 * Local database helper; the methods open it around a batch of queries and close it
	 * afterwards.
	 */
	Dbase db;		
	String user,passw,status,password ,jenis ,isi_komp;
	EditText uss,pass;
	String username ,res,nama_lengkap,no_anggota, id_komplain, tgl_komp,tgl_kejadian,status2,file_gambar,pengirim;
	String id_induk	;
	String res2;
	String idkode;
	/**
	 * Columns 1 and 2 of the last stored member row, filled by tampilkanData; the feedback
	 * download sends both to the server and compares each record's sender with tanda_login_ada.
	 */
	String tanda_login_ada=""; 	String tanda_login_ada_induk="";	
	/**
	 * Stored username and password value from columns 4 and 5, reloaded by tampilkanData_login
	 * just before the offline check; they stay empty while the table has no row.
	 */
	String tanda_uss="",tanda_pass="";
	String jenis_komp;
	/**
	 * Start and end indexes used to cut each '^'-separated field off the front of res2; every
	 * parser reuses them.
	 */
	int awal ,akhir;
	/**
	 * Positions of the ';' delimiters that frame one record in res.
	 */
	int sparato_start, sparato_end;
	Button masuk, keluar;
	/**
	 * Folder under external storage where complaint images are saved; each name is checked so the
	 * file stays inside it.
	 */
	private static final String IMAGE_DIRECTORY_NAME = "KM image";			
	String gambar_copy;
	CountDownTimer count;
	/**
	 * Host name used to build every server and image URL.
	 */
	String ip_server, data_kirim;
	String id_fb,tgl_fb,pengirim_fb,id_induk_fb,tujuan_fb,isi_fb;			
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		// The framework requires a window feature to be requested before content is added, so this
		// must come before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);		
		setContentView(R.layout.login);				
		db=new Dbase(this);
		uss =(EditText)findViewById(R.id.username);
		pass =(EditText)findViewById(R.id.password);		
		ip_server="vps.app-server.example";
		// An intent with EXIT=true closes the activity at once, without showing the form or
		// redirecting.
		if (getIntent().getBooleanExtra("EXIT", false)) {
		        finish();
		    }else {						
				// Runs before the listeners are attached; if a member is already stored it starts
				// hal_check_sync right away.
				tampilkanData();	
				masuk = (Button)findViewById(R.id.Button5);
				masuk.setOnClickListener(new View.OnClickListener() {				
					public void onClick(View v)
					{						
						// An empty username or password stops here with a prompt; nothing is
						// checked locally or sent.
						if(uss.getText().toString().length()==0 || pass.getText().toString().length()==0)
						{
							Toast.makeText(getBaseContext(), "Lengkapi username dan password anda.", Toast.LENGTH_SHORT).show();
						}
						else
						{		
							// Reloads tanda_uss and tanda_pass so the offline check below compares
							// against the latest stored row.
							MainActivity.this.tampilkanData_login();							
							// Offline path: the username is compared ignoring case and the
							// password is verified by Dbase.cek_password against the stored value;
							// a match opens the next screen with no network call.
							if(uss.getText().toString().equalsIgnoreCase(tanda_uss) && Dbase.cek_password(pass.getText().toString(), tanda_pass) )	
							{
								Intent i = new Intent(v.getContext(), hal_check_sync.class);
								startActivity(i);
							}
							else
							{
								idkode="login";
								ArrayList<NameValuePair> postParameters = new ArrayList<NameValuePair>();
								postParameters.add(new BasicNameValuePair("code", idkode));
								postParameters.add(new BasicNameValuePair("uss", uss.getText().toString()));
								postParameters.add(new BasicNameValuePair("pass", pass.getText().toString()));								
								// permitAll lets the synchronous post run on the UI thread without
								// the network-on-main-thread penalty; the screen stays blocked
								// until the server answers.
								StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
					            StrictMode.setThreadPolicy(policy);																				
								try {							
									String response = CustomHttpClient.executeHttpPost("https://"+ip_server+"/velrotor/check.php", postParameters);							
									res=response.toString();
									res=res.trim();														
									// Only this exact message, ignoring case, counts as a
									// rejection; any other reply is parsed as a member record.
									if(res.equalsIgnoreCase("Username dan password tidak terdaftar, silahka menghubungi administrator."))
									{
										Toast.makeText(getBaseContext(),res,Toast.LENGTH_SHORT).show();
									}											
									else									
									{	
										// Expected reply: some text, ';', six '^'-separated
										// fields, ';'. For "ok;12^Ana^3^aktif^ana^xyz;"
										// sparato_start is 2, res becomes
										// "12^Ana^3^aktif^ana^xyz;", and res2 gets everything
										// before that ';'.
										sparato_start=res.indexOf(";");
										
										res= res.substring(sparato_start+1);
										
										sparato_end=res.indexOf(";");
										// Without a second ';' indexOf returns -1, substring
										// throws, and the catch below shows the exception text.
										res2=res.substring(0,sparato_end);
										
										res= res.substring(sparato_end);										
										awal=0;
										// Each step takes the text before the next '^' as one
										// field, then drops it and the '^' from res2; in the
										// example the fields come out as 12, Ana, 3 and aktif in
										// turn.
										akhir= res2.indexOf("^");
										no_anggota=res2.substring(awal,akhir);
										awal=akhir+1;								
											
										res2=res2.substring(awal);										
										awal=0;
										akhir= res2.indexOf("^");
										nama_lengkap=res2.substring(awal,akhir);
										awal=akhir+1;															
										res2=res2.substring(awal);										
										awal=0;
										akhir= res2.indexOf("^");
										id_induk=res2.substring(awal,akhir);
										awal=akhir+1;						
										res2=res2.substring(awal);										
										awal=0;
										akhir= res2.indexOf("^");
										status=res2.substring(awal,akhir);																																	
										awal=akhir+1;															
										res2=res2.substring(awal);										
										awal=0;
										akhir= res2.indexOf("^");
										user=res2.substring(awal,akhir);
										awal=akhir+1;
										res2=res2.substring(awal);										
										awal=0;	
										// The last field has no trailing '^', so it is the whole
										// remainder, "xyz" in the example.
										passw=res2.substring(awal);	
										db.open();
										// The table is emptied first so it holds only the member
										// just returned, which the read-back below and
										// tampilkanData on the next start will see.
										db.deleteData_anggota_all();
										db.insertdata_anggota(no_anggota, nama_lengkap, id_induk, status, user, passw);
										db.close();
										db.open();
										Cursor c=db.getData_anggota();
										// The next screen opens only if the inserted row reads
										// back; the form is cleared so returning to it shows empty
										// fields.
										if(c!=null){												
											if(c.moveToFirst()){
												do{													
													tanda_login_ada=c.getString(1);													
												}while (c.moveToNext());
												Intent i = new Intent(v.getContext(), hal_check_sync.class);
												startActivity(i);
												uss.setText("");
												pass.setText("");
											}	
										}
										db.close();	
									}
									
								}
								catch (Exception e)
						        {
						            // Network, parsing and database errors all end here, showing
						            // the exception text instead of logging in.
						            Toast.makeText(getBaseContext(),  e.toString(), Toast.LENGTH_SHORT).show();
						        }
							}
						}
		          }
					
				});
		      
				keluar = (Button)findViewById(R.id.Button4);
				keluar.setOnClickListener(new View.OnClickListener() {
					
					public void onClick(View v)
					{
						//---create an alert builder---
						AlertDialog.Builder kotakdialog = new AlertDialog.Builder(MainActivity.this);
						// Not cancelable, so the dialog closes only through Ya or Tidak.
						kotakdialog.setCancelable(false);
						kotakdialog.setMessage("Anda akan menutup aplikasi ini?");
						kotakdialog.setTitle("Konfirmasi");
								
						//---Mencari part yes/no---
						kotakdialog.setPositiveButton("Ya", new DialogInterface.OnClickListener() {
									
							public void onClick(DialogInterface dialog, int which) {
										
								MainActivity.this.finish();
							}
						});
						kotakdialog.setNegativeButton("Tidak", new DialogInterface.OnClickListener() {
									
							public void onClick(DialogInterface dialog, int which) {
								dialog.cancel();
							}
						});
						AlertDialog alertDialog = kotakdialog.create();
						alertDialog.show();
			
					}
				});
			
				Button daftar = (Button)findViewById(R.id.button2);
				daftar.setOnClickListener(new View.OnClickListener() {
					
					public void onClick(View v)
					{
					
					}
				});
		    }
	}   
	 @Override
	    public boolean onCreateOptionsMenu(Menu menu) {	        
	        getMenuInflater().inflate(R.menu.main, menu);
	        return true;
	    }

	    @Override
	    public boolean onOptionsItemSelected(MenuItem item) {	        
	    	int id = item.getItemId();	    	    
			// action_settings closes the activity and action_settings1 only reminds the user to
			// log in; both then fall through to the default handling.
			if (id == R.id.action_settings){
				MainActivity.this.finish();
			}else if (id == R.id.action_settings1){
				Toast.makeText(getBaseContext(),"Anda harus login.",Toast.LENGTH_SHORT).show();
			}	    	
	        return super.onOptionsItemSelected(item);
	    }

	/**
	 * Loops over all member rows, so with several rows the last one's columns 1 and 2 win; when a
	 * value was read, it opens hal_check_sync so a stored login skips the form.
	 */
	public void tampilkanData(){					
		db.open();
		Cursor c=db.getData_anggota();							
		if(c!=null){												
			if(c.moveToFirst()){
				do{										
					tanda_login_ada=c.getString(1);										
					tanda_login_ada_induk=c.getString(2);
				}while (c.moveToNext());
			}	
		
			}				
			db.close();		
			// With no row read the field keeps its initial value, this test fails and the login
			// form stays.
			if(tanda_login_ada!=""){								
				Intent i = new Intent(getApplicationContext(), hal_check_sync.class);
						
				startActivity(i);
				uss.setText("");
				pass.setText("");			
								
			}									
			else{
				db.close();	
			}
			
	}
	
	/**
	 * Keeps columns 4 and 5 of the last member row; with an empty table the previous values
	 * remain, which on the first call are empty strings.
	 */
	public void tampilkanData_login(){					
		db.open();
		Cursor c=db.getData_anggota();							
		if(c!=null){												
			if(c.moveToFirst()){
				do{														
					tanda_uss=c.getString(4);										
					tanda_pass=c.getString(5);
				}while (c.moveToNext());
			}	
		
			}				
			db.close();				 				
		}
	
	/**
	 * The back key shows the same confirmation as the exit button; the activity finishes only on
	 * Ya.
	 */
	public void onBackPressed() {
		//---create an alert builder---
		AlertDialog.Builder kotakdialog = new AlertDialog.Builder(this);
		kotakdialog.setCancelable(false);
		kotakdialog.setMessage("Anda akan menutup aplikasi ini?");
		kotakdialog.setTitle("Konfirmasi");
				
		//---Mencari part yes/no---
		kotakdialog.setPositiveButton("Ya", new DialogInterface.OnClickListener() {
					
			public void onClick(DialogInterface dialog, int which) {						
				
				MainActivity.this.finish();
			}
		});
		kotakdialog.setNegativeButton("Tidak", new DialogInterface.OnClickListener() {
					
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		});
	
		AlertDialog alertDialog = kotakdialog.create();
		alertDialog.show();
	}
	
	/**
	 * Posts download_komplain, walks the returned complaint records, inserts those whose id is not
	 * stored yet, and starts an image download for each new record with an image name.
	 */
	void download_server(){			
		
		idkode="download_komplain";
		
		ArrayList<NameValuePair> postParameters = new ArrayList<NameValuePair>();
		postParameters.add(new BasicNameValuePair("code", idkode));
						
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        
        
		// Any exception ends the loop with no message; records inserted before the failure stay
		// stored.
		try {							
			String response = CustomHttpClient.executeHttpPost("https://"+ip_server+"/velrotor/check.php", postParameters);							
			res=response.toString();
			res=res.trim();		
			// Runs while more than 20 characters remain, so a short tail such as a closing ";"
			// ends it.
			while(res.length()> 20)
			{
				// Order matters: sparato_start is taken before the leading ';' is dropped, so it
				// is 0 and res2 starts at the first field. For ";7^a^b^c^d^e^f.jpg^g;8^..." res2
				// becomes "7^a^b^c^d^e^f.jpg^g" and res keeps ";8^..." for the next pass.
				sparato_start=res.indexOf(";");											
				res= res.substring(1);													
				sparato_end=res.indexOf(";");				
				res2=res.substring(sparato_start,sparato_end);			
				res= res.substring(sparato_end);					
				awal=0;
				// Eight fields in order; pengirim, the last, is the remainder after the seventh
				// '^'.
				akhir= res2.indexOf("^");
				id_komplain=res2.substring(awal,akhir);					
				awal=akhir+1;
				res2=res2.substring(awal);										
				awal=0;
				akhir= res2.indexOf("^");
				tgl_komp=res2.substring(awal,akhir);					
				awal=akhir+1;
				res2=res2.substring(awal);										
				awal=0;
				akhir= res2.indexOf("^");
				tgl_kejadian=res2.substring(awal,akhir);					
				awal=akhir+1;
				res2=res2.substring(awal);										
				awal=0;
				akhir= res2.indexOf("^");						
				jenis=res2.substring(awal,akhir);					
				awal=akhir+1;
				res2=res2.substring(awal);										
				awal=0;
				akhir= res2.indexOf("^");
				status2=res2.substring(awal,akhir);
				awal=akhir+1;
				res2=res2.substring(awal);										
				awal=0;
				akhir= res2.indexOf("^");
				isi_komp=res2.substring(awal,akhir);
				awal=akhir+1;
				res2=res2.substring(awal);										
				awal=0;
				akhir= res2.indexOf("^");
				file_gambar=res2.substring(awal,akhir);
				awal=akhir+1;
				res2=res2.substring(awal);										
				awal=0;
				pengirim=res2.substring(awal);
				db.open();							
				// A row already stored under this id is left untouched because the loop body is
				// empty; only an empty cursor leads to an insert.
				Cursor c=db.getid_komplain(id_komplain);					
				if(c!=null){										
					if(c.moveToFirst()){															
						do{							
							
						}while (c.moveToNext());
					}
					else{
						db.insertdata_komplain(id_komplain, tgl_komp, tgl_kejadian, jenis, status2, isi_komp, file_gambar, pengirim);
						// A name of five or more characters starts an ImageDownloadAndSave;
						// shorter values are treated as no image.
						if(file_gambar.length()>4){
																			
							 new ImageDownloadAndSave().execute(new String[]{file_gambar});
				                								
						}					
					}
				}				
				db.close();				
			}
		}
		catch (Exception e)
        {
        }
	}
	
	/**
	 * Sends tanda_login_ada and tanda_login_ada_induk, so it depends on tampilkanData having
	 * loaded them; parses six-field records with the same ';' framing and inserts feedback whose
	 * id is new.
	 */
	void download_server_feedback(){				
		idkode="download_feedback";		
		ArrayList<NameValuePair> postParameters = new ArrayList<NameValuePair>();
		postParameters.add(new BasicNameValuePair("code", idkode));
		postParameters.add(new BasicNameValuePair("tujuan_andro",tanda_login_ada));
		postParameters.add(new BasicNameValuePair("induk_andro",tanda_login_ada_induk));							
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);																				
		try 
		{							
			String response = CustomHttpClient.executeHttpPost("https://"+ip_server+"/velrotor/check.php", postParameters);							
			res=response.toString();
			res=res.trim();
				while(res.length()> 20)
				{
					sparato_start=res.indexOf(";");											
					res= res.substring(1);													
					sparato_end=res.indexOf(";");				
					res2=res.substring(sparato_start,sparato_end);			
					res= res.substring(sparato_end);		
					
					awal=0;
					akhir= res2.indexOf("^");
					id_fb=res2.substring(awal,akhir);					
					awal=akhir+1;
					res2=res2.substring(awal);										
					awal=0;
					akhir= res2.indexOf("^");
					tgl_fb=res2.substring(awal,akhir);					
					awal=akhir+1;
					res2=res2.substring(awal);										
					awal=0;
					akhir= res2.indexOf("^");
					pengirim_fb=res2.substring(awal,akhir);					
					awal=akhir+1;
					res2=res2.substring(awal);										
					awal=0;
					akhir= res2.indexOf("^");						
					id_induk_fb=res2.substring(awal,akhir);					
					awal=akhir+1;
					res2=res2.substring(awal);										
					awal=0;
					akhir= res2.indexOf("^");
					tujuan_fb=res2.substring(awal,akhir);
					awal=akhir+1;
					res2=res2.substring(awal);										
					awal=0;
					akhir= res2.indexOf("^");
					isi_fb=res2.substring(awal);													
					db.open();							
					// Feedback whose sender equals the stored member's value is not copied into
					// the local table.
					if(!pengirim_fb.equals(tanda_login_ada))
					{
					Cursor c=db.getid_feedback(id_fb);					
					if(c!=null){										
						if(c.moveToFirst()){															
							do{							
								
							}while (c.moveToNext());
						}
						else{
							db.insertdata_feedback(id_fb, tgl_fb, pengirim_fb, id_induk_fb, tujuan_fb, isi_fb);																					
						}						
					}
					db.close();
					}					
				}				
			
			
		}
		catch (Exception e)
        {
        }
		
       
	}
	
	/**
	 * Runs the download off the UI thread; the Bitmap result is null, so the task's only effect is
	 * the saved file.
	 */
	private class ImageDownloadAndSave extends AsyncTask<String, Void, Bitmap> {
        @Override
        protected Bitmap doInBackground(String... f_url) {                        
            // f_url[0] is the image name, used both as the URL suffix and as the local file name.
            downloadImagesToSdCard("https://"+ip_server+"/velrotor/gambar_komplain/"+f_url[0],f_url[0]);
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
                File myDir = new File(sdCard,IMAGE_DIRECTORY_NAME);
                
                /*  if specified not exist create new */
                if(!myDir.exists()){
                        myDir.mkdir();
                        Log.v("", "inside mkdir");
                }
                
                /* skip the download if the file already exists */ 
                String fname = imageName;
                File file = new File (myDir, fname);
                // Canonical paths resolve ".." and links, so a name such as "../x.jpg" that would
                // land outside the folder is rejected before any connection is made.
                if (!file.getCanonicalPath().startsWith(myDir.getCanonicalPath() + File.separator)) {
                    return;
                }
                // An image already on disk is not fetched again.
                if (!file.exists ())
                {
            
                /* Open a connection */
                URLConnection ucon = url.openConnection();
                InputStream inputStream = null;
                HttpURLConnection httpConn = (HttpURLConnection)ucon;
                httpConn.setRequestMethod("GET");
                httpConn.connect();
                
                // For any other status inputStream stays null, the read below throws, and the
                // catch deletes the empty file just created.
                if (httpConn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    inputStream = httpConn.getInputStream(); 
                }
                
                // Set before the stream creates the file, so a failure during copying deletes the
                // partial file.
                belum_selesai = file;
                FileOutputStream fos = new FileOutputStream(file);
                // getContentLength returns -1 when the server sends no length; the value feeds
                // only the progress log.
                int totalSize = httpConn.getContentLength();
                int downloadedSize = 0;
                byte[] buffer = new byte[1024];
                int bufferLength = 0;
                // Copies in 1024-byte chunks until read returns -1 at the end of the stream.
                while ((bufferLength = inputStream.read(buffer)) > 0) {
                        fos.write(buffer, 0, bufferLength);
                        downloadedSize += bufferLength; 
                    Log.i("Progress:","downloadedSize:"+downloadedSize+"totalSize:"+ totalSize) ;
                }
                fos.close();
                // Cleared after a successful close so the catch blocks keep the finished file.
                belum_selesai = null;
                Log.d("test", "Image Saved in sdcard..");
                }
            }
            catch(IOException io) {                
                    if (belum_selesai != null) belum_selesai.delete();
                    io.printStackTrace();
            }
            catch(Exception e) {                
                    if (belum_selesai != null) belum_selesai.delete();
                    e.printStackTrace();
            }
        }
    }
	
}
