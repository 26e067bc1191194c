/*
 * Copies complaint records from the server into the local database and fetches their images.
 * onCreate reads the member number from Dbase, then a background HandlerThread handles each start
 * command. The handler posts the member number and splits the reply into records, inserting each
 * record whose id is not yet stored. For each new record that names an image, it starts an
 * AsyncTask that saves the image under the KM image folder of external storage. After a
 * five-second pause the handler calls stopSelf, and onDestroy broadcasts a fixed message whatever
 * the outcome.
 */
package com.velrotor.velrotor_app;

import android.app.Service;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.os.StrictMode;
import android.util.Log;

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

public class download_hidden extends Service {

	Dbase db;
	String ip_server,no_anggota, nama_lengkap, user, passw, username, password, idkode, res, res2;
    String jenis_komp, id_komplain, jenis, status, isi_komp, gambar_copy, file_gambar;
    String tgl_kejadian, tgl_komp, status2, pengirim, data_kirim,id_induk,fname,tanda;
    int sparato_start,sparato_end,awal,akhir;

    private static final String IMAGE_DIRECTORY_NAME = "KM image";

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		db = new Dbase(this);
        ip_server = "server.example";
        // Runs before the handler thread starts, so no_anggota is set before the first request.
        tampilkanData();

		HandlerThread thread = new HandlerThread("ServiceStartArguments",Process.THREAD_PRIORITY_BACKGROUND);
		thread.start();
		mServiceLooper = thread.getLooper();
		mServiceHandler = new ServiceHandler(mServiceLooper);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Message msg = mServiceHandler.obtainMessage();
		msg.arg1 = startId;
		mServiceHandler.sendMessage(msg);

		return START_STICKY;
	}

	@Override
	public void onDestroy() {
        Intent broadcastIntent = new Intent();
        broadcastIntent.setAction("com.truiton.broadcast.string");
        broadcastIntent.setPackage(getPackageName());
        broadcastIntent.putExtra("Data", "Data berhasil tersimpan.");

        sendBroadcast(broadcastIntent);
	}	

    /**
     * Keeps the first column of the last member row; with no rows, no_anggota stays null.
     */
    public void tampilkanData() {
        db.open();
        Cursor c = db.getData_anggota();
        if (c != null) {
            if (c.moveToFirst()) {
                do {
                    no_anggota = c.getString(0);
                } while (c.moveToNext());
            }
        }
        db.close();
    }

    /**
     * Resolves both paths with getCanonicalPath, which removes '.' and '..' parts, and requires
     * the file path to start with the directory path plus a separator. Example: under root/KM
     * image, "../a.jpg" resolves to root/a.jpg and fails, while "a.jpg" passes. The added
     * separator also stops a sibling such as "KM image2" from matching.
     */
    private static boolean isInsideDir(File dir, File file) throws IOException {
        String base = dir.getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(base);
    }

	private Looper mServiceLooper;
	private ServiceHandler mServiceHandler;

	private final class ServiceHandler extends Handler {
		
		public ServiceHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {

            idkode = "download_komplain";
            ArrayList<NameValuePair> postParameters = new ArrayList<NameValuePair>();
            postParameters.add(new BasicNameValuePair("code", idkode));
            postParameters.add(new BasicNameValuePair("no_anggota", no_anggota));

            // isi dengan policy permitall untuk mengakomodir koneksi internet
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
            try {
                String response = CustomHttpClient.executeHttpPost("https://"+ip_server+"/app/check.php", postParameters);
                res = response.toString();
                res = res.trim();

                // each record is ';'-delimited, its fields separated by '^'
                while (res.length() > 20) {
                sparato_start = res.indexOf(";");
                res = res.substring(sparato_start+1);
                sparato_end = res.indexOf(";");
                res2 = res.substring(0,sparato_end);
                res = res.substring(sparato_end);

                // Seven '^'-terminated fields are cut off in order, and whatever follows the
                // seventh '^' becomes pengirim. The example gives id "7", file_gambar "x.jpg" and
                // pengirim "g". A record with fewer '^' makes substring throw, and the outer catch
                // then ends the whole loop, skipping later records.
                awal = 0;
                akhir = res2.indexOf("^");
                id_komplain = res2.substring(awal, akhir);
                awal = akhir + 1;
                res2 = res2.substring(awal);
                awal = 0;
                akhir = res2.indexOf("^");
                tgl_komp = res2.substring(awal, akhir);
                awal = akhir + 1;
                res2 = res2.substring(awal);
                awal = 0;
                akhir = res2.indexOf("^");
                tgl_kejadian = res2.substring(awal, akhir);
                awal = akhir + 1;
                res2 = res2.substring(awal);
                awal = 0;
                akhir = res2.indexOf("^");
                jenis = res2.substring(awal, akhir);
                awal = akhir + 1;
                res2 = res2.substring(awal);
                awal = 0;
                akhir = res2.indexOf("^");
                status2 = res2.substring(awal, akhir);
                awal = akhir + 1;
                res2 = res2.substring(awal);
                awal = 0;
                akhir = res2.indexOf("^");
                isi_komp = res2.substring(awal, akhir);
                awal = akhir + 1;
                res2 = res2.substring(awal);
                awal = 0;
                akhir = res2.indexOf("^");
                file_gambar = res2.substring(awal, akhir);
                awal = akhir + 1;
                res2 = res2.substring(awal);
                awal = 0;
                pengirim = res2.substring(awal);

				db.open();
					// An id already stored leaves its row untouched; only unknown ids are
					// inserted, so repeated runs add no duplicates.
					Cursor c = db.getid_komplain(id_komplain);
					if (c != null) {
						if (c.moveToFirst()) {
							do {

							} while (c.moveToNext());
						}
						else {
							db.insertdata_komplain(id_komplain, tgl_komp, tgl_kejadian, jenis, status2, isi_komp, file_gambar, pengirim);

                            // Names of four characters or fewer count as no image; "x.jpg" (5)
                            // passes.
                            if (file_gambar.length() > 4) {
                                String root = Environment.getExternalStorageDirectory().toString();
                                File myDir = new File(root, IMAGE_DIRECTORY_NAME);
                                if (!myDir.exists()) {
                                    myDir.mkdir();
                                    Log.v("", "inside mkdir");
                                }
                                fname = file_gambar;
                                if (fname.length() > 3) {
                                    File file = new File(myDir, fname);
                                    // A download starts only for a name that stays inside the
                                    // image folder and is not saved yet.
                                    if (isInsideDir(myDir, file) && !file.exists())
                                    {
                                        // The task is not awaited, so it may still be running when
                                        // stopSelf and the broadcast happen.
                                        new ImageDownloadAndSave().execute(fname);
                                    }
                                }
                            }
						}
						}
				db.close();
                }
            } catch (Exception e) {}
			
			try {
				Thread.sleep(5000);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			stopSelf(msg.arg1);
		}
	}

    /**
     * Downloads one complaint image by name from the server's gambar_komplain path into the image
     * folder; it returns no bitmap.
     */
    private class ImageDownloadAndSave extends AsyncTask<String, Void, Bitmap> {

        @Override
        protected Bitmap doInBackground(String... params) {
            String imageName = params[0];
            downloadImagesToSdCard("https://"+ip_server+"/app/gambar_komplain/"+imageName, imageName);
            return null;
        }

        private void downloadImagesToSdCard(String downloadUrl, String imageName) {
            File belum_selesai = null; // the file being written, removed again if the download fails
            try {
                URL url = new URL(downloadUrl);

                File myDir;

                String root = Environment.getExternalStorageDirectory().toString();

                myDir = new File(root, IMAGE_DIRECTORY_NAME);

                if (!myDir.exists()) {
                    myDir.mkdir();
                    Log.v("", "inside mkdir");

                }
                String fname = imageName;
                File file = new File(myDir, fname);
                // Checked again because the task receives only the name.
                if (!isInsideDir(myDir, file)) {
                    return;
                }

                if (file.exists()) {
                    file.delete();
                }
                URLConnection ucon = url.openConnection();
                InputStream inputStream = null;
                HttpURLConnection httpConn = (HttpURLConnection) ucon;
                httpConn.setRequestMethod("GET");
                httpConn.connect();

                // For any status other than 200, inputStream stays null, so the read below throws
                // and the catch deletes the file just created.
                if (httpConn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    inputStream = httpConn.getInputStream();

                }

                belum_selesai = file;
                FileOutputStream fos = new FileOutputStream(file);
                // getContentLength gives -1 when the length is unknown; the value is only logged.
                int totalSize = httpConn.getContentLength();
                int downloadedSize = 0;
                byte[] buffer = new byte[1024];
                int bufferLength = 0;
                while ((bufferLength = inputStream.read(buffer)) > 0) {
                    fos.write(buffer, 0, bufferLength);
                    downloadedSize += bufferLength;
                    Log.i("Progress:", "downloadedSize:" + downloadedSize + "totalSize:" + totalSize);
                }
                fos.close();
                // Cleared only after close succeeds, so a failure while writing or closing still
                // removes the partial file.
                belum_selesai = null;
                Log.d("test", "Image Saved in sdcard..");
            } catch (IOException io) {
                if (belum_selesai != null) belum_selesai.delete();
                io.printStackTrace();


            } catch (Exception e) {
                if (belum_selesai != null) belum_selesai.delete();
                e.printStackTrace();

            }
        }

    }


}
