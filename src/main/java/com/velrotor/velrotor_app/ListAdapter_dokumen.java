/*
 * Binds a list of string maps to rows of the document list layout, showing four HTML-formatted
 * fields, an optional photo decoded from a fixed folder on the device, and a letter icon picked
 * from the title's first character. It follows the same flow as ListAdapter but inflates
 * custom_list_item_dokumen and decodes the photo without first checking that the file exists, so a
 * missing file takes the same path as an undecodable one. getImage and the inner DownloadImage
 * task fetch one fixed image over HTTPS in the background and place it in the image view of the
 * row bound last.
 */
package com.velrotor.velrotor_app;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class ListAdapter_dokumen extends BaseAdapter {

	private Activity activity;
	private ArrayList<Map<String, String>> data;
	/**
	 * Static, so all instances share one inflater, replaced by each two-argument construction with
	 * the newest activity's inflater.
	 */
	private static LayoutInflater inflater = null;
	/**
	 * Rewritten on each getView call; ip_server stays null until the first row is bound, and
	 * DownloadImage builds its URL from it.
	 */
	String ip_server, content1, content2, content3, content4;
	/**
	 * Points at the photo view of the most recently bound row, which is where DownloadImage puts
	 * its result.
	 */
	ImageView img_gambar;

	/**
	 * Leaves data and activity unset, so binding rows needs the two-argument constructor.
	 */
	public ListAdapter_dokumen() {

	}

	/**
	 * Stores the caller's list itself as the row source and the activity for resources and toasts.
	 */
	public ListAdapter_dokumen(Activity a, ArrayList<Map<String, String>> d) {

		activity = a;

		data = d;

		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public int getCount() {

		return data.size();

	}

	/**
	 * Hands back the boxed position, not the row's map.
	 */
	@Override
	public Object getItem(int position) {

		return position;

	}

	@Override
	public long getItemId(int position) {

		return position;

	}

	/**
	 * Binds the map at position: param1 to param4 are rendered from HTML into the four text views,
	 * so markup such as "<i>Memo</i>" shows as "Memo".
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View vi = convertView;

		// A recycled row keeps every view state that is not set again below.
		if (convertView == null)

			vi = inflater.inflate(R.layout.custom_list_item_dokumen, null);

		ip_server = "files.example";

		TextView text1 = (TextView) vi.findViewById(R.id.custom_list_item_text1);
		TextView text2 = (TextView) vi.findViewById(R.id.custom_list_item_text2);
		TextView text3 = (TextView) vi.findViewById(R.id.custom_list_item_text3);
		TextView text4 = (TextView) vi.findViewById(R.id.custom_list_item_text11);
		ImageView imgItem = (ImageView) vi.findViewById(R.id.custom_list_item_imgItem);
		img_gambar = (ImageView) vi.findViewById(R.id.imageView1_list);


		content1 = data.get(position).get("param1");
		content2 = data.get(position).get("param2");
		content3 = data.get(position).get("param3");
		content4 = data.get(position).get("param4");

		text1.setText(Html.fromHtml(content1));
		text2.setText(Html.fromHtml(content2));
		text3.setText(Html.fromHtml(content3));
		text4.setText(Html.fromHtml(content4));

		// Names of more than ten characters count as a photo: "scan_04.jpeg" (12) is decoded,
		// "doc.pdf" (7) hides the photo view.
		String cari2 =text4.getText().toString();

		if (cari2.length()>10){
			try {
				// 0 is View.VISIBLE, needed again because a recycled row may carry a hidden view.
				img_gambar.setVisibility(0);

				BitmapFactory.Options options = new BitmapFactory.Options();
				// Subsampling shrinks each side several times, e.g. a 2000-pixel-wide scan decodes
				// to a few hundred pixels, to limit memory per row.
				options.inSampleSize = 5;
				// A missing or undecodable file makes decodeFile return null, so compress throws
				// NullPointerException; the catch leaves the view showing whatever it held before.
				Bitmap bitmaps = BitmapFactory.decodeFile("/sdcard/KM image/" + text4.getText().toString(), options);

				ByteArrayOutputStream bao = new ByteArrayOutputStream();
				bitmaps.compress(Bitmap.CompressFormat.JPEG, 50, bao);

				img_gambar.setImageBitmap(bitmaps);
			} catch (NullPointerException e) {
				e.printStackTrace();

			}

		} else{
			// 8 is View.GONE, so the photo view takes no room in rows without a long enough name.
			img_gambar.setVisibility(8);
		}

		// A space is appended so that an empty title has a first character for substring(0, 1)
		// and keeps the icon_b default.
		String cari = text1.getText().toString() + " ";						

		// letter icon chosen from the first character of the title
		int imgSource = R.drawable.icon_b;
		// Case is ignored and only the first character matters: "Invoice" gives icon_i, while
		// "2024 list" or "(draft)" falls through and keeps icon_b.
		if (cari.substring(0, 1).equalsIgnoreCase("A")
				|| cari.substring(0, 1).equalsIgnoreCase("a")) {
			imgSource = R.drawable.icon_a;
		} else if (cari.substring(0, 1).equalsIgnoreCase("B")
				|| cari.substring(0, 1).equalsIgnoreCase("b")) {
			imgSource = R.drawable.icon_b;
		} else if (cari.substring(0, 1).equalsIgnoreCase("C")
				|| cari.substring(0, 1).equalsIgnoreCase("c")) {
			imgSource = R.drawable.icon_c;
		} else if (cari.substring(0, 1).equalsIgnoreCase("D")
				|| cari.substring(0, 1).equalsIgnoreCase("d")) {
			imgSource = R.drawable.icon_d;
		} else if (cari.substring(0, 1).equalsIgnoreCase("E")
				|| cari.substring(0, 1).equalsIgnoreCase("e")) {
			imgSource = R.drawable.icon_e;
		} else if (cari.substring(0, 1).equalsIgnoreCase("F")
				|| cari.substring(0, 1).equalsIgnoreCase("f")) {
			imgSource = R.drawable.icon_f;
		} else if (cari.substring(0, 1).equalsIgnoreCase("G")
				|| cari.substring(0, 1).equalsIgnoreCase("g")) {
			imgSource = R.drawable.icon_g;
		} else if (cari.substring(0, 1).equalsIgnoreCase("H")
				|| cari.substring(0, 1).equalsIgnoreCase("h")) {
			imgSource = R.drawable.icon_h;
		} else if (cari.substring(0, 1).equalsIgnoreCase("I")
				|| cari.substring(0, 1).equalsIgnoreCase("i")) {
			imgSource = R.drawable.icon_i;
		} else if (cari.substring(0, 1).equalsIgnoreCase("J")
				|| cari.substring(0, 1).equalsIgnoreCase("j")) {
			imgSource = R.drawable.icon_j;
		} else if (cari.substring(0, 1).equalsIgnoreCase("K")
				|| cari.substring(0, 1).equalsIgnoreCase("k")) {
			imgSource = R.drawable.icon_k;
		} else if (cari.substring(0, 1).equalsIgnoreCase("L")
				|| cari.substring(0, 1).equalsIgnoreCase("l")) {
			imgSource = R.drawable.icon_l;
		} else if (cari.substring(0, 1).equalsIgnoreCase("M")
				|| cari.substring(0, 1).equalsIgnoreCase("m")) {
			imgSource = R.drawable.icon_m;
		} else if (cari.substring(0, 1).equalsIgnoreCase("N")
				|| cari.substring(0, 1).equalsIgnoreCase("n")) {
			imgSource = R.drawable.icon_n;
		} else if (cari.substring(0, 1).equalsIgnoreCase("O")
				|| cari.substring(0, 1).equalsIgnoreCase("o")) {
			imgSource = R.drawable.icon_o;
		} else if (cari.substring(0, 1).equalsIgnoreCase("P")
				|| cari.substring(0, 1).equalsIgnoreCase("p")) {
			imgSource = R.drawable.icon_p;
		} else if (cari.substring(0, 1).equalsIgnoreCase("Q")
				|| cari.substring(0, 1).equalsIgnoreCase("q")) {
			imgSource = R.drawable.icon_q;
		} else if (cari.substring(0, 1).equalsIgnoreCase("R")
				|| cari.substring(0, 1).equalsIgnoreCase("r")) {
			imgSource = R.drawable.icon_r;
		} else if (cari.substring(0, 1).equalsIgnoreCase("S")
				|| cari.substring(0, 1).equalsIgnoreCase("s")) {
			imgSource = R.drawable.icon_s;
		} else if (cari.substring(0, 1).equalsIgnoreCase("T")
				|| cari.substring(0, 1).equalsIgnoreCase("t")) {
			imgSource = R.drawable.icon_t;
		} else if (cari.substring(0, 1).equalsIgnoreCase("U")
				|| cari.substring(0, 1).equalsIgnoreCase("u")) {
			imgSource = R.drawable.icon_u;
		} else if (cari.substring(0, 1).equalsIgnoreCase("V")
				|| cari.substring(0, 1).equalsIgnoreCase("v")) {
			imgSource = R.drawable.icon_v;
		} else if (cari.substring(0, 1).equalsIgnoreCase("W")
				|| cari.substring(0, 1).equalsIgnoreCase("w")) {
			imgSource = R.drawable.icon_w;
		} else if (cari.substring(0, 1).equalsIgnoreCase("X")
				|| cari.substring(0, 1).equalsIgnoreCase("x")) {
			imgSource = R.drawable.icon_x;
		} else if (cari.substring(0, 1).equalsIgnoreCase("Y")
				|| cari.substring(0, 1).equalsIgnoreCase("y")) {
			imgSource = R.drawable.icon_y;
		} else if (cari.substring(0, 1).equalsIgnoreCase("Z")
				|| cari.substring(0, 1).equalsIgnoreCase("z")) {
			imgSource = R.drawable.icon_z;
		}
		// The selected letter drawable is fetched from resources on each bind.
		imgItem.setImageDrawable(activity.getResources().getDrawable(imgSource));

		return vi;
	}

	/**
	 * Performs a blocking HTTP GET and decodes the response body, so it belongs on a worker
	 * thread; a body that is not an image yields null, and network or protocol errors are rethrown
	 * as they were.
	 */
	public Bitmap getImage(String url) throws IOException{
		//DOWNLOAD IMAGE DARI SERVER
		DefaultHttpClient httpclient = new DefaultHttpClient();
		HttpGet httpget = new HttpGet(url);
		try {
			HttpResponse response = httpclient.execute(httpget);
			HttpEntity entity = response.getEntity();
			InputStream is = entity.getContent();
			BufferedInputStream bis = new BufferedInputStream(is);
			// The streams are closed only after decodeStream has consumed the body.
			Bitmap bmp = BitmapFactory.decodeStream(bis);
			is.close();
			bis.close();

			return bmp;
		} catch (ClientProtocolException e) {
			// ClientProtocolException is a kind of IOException, so both catches rethrow unchanged.
			throw e;
		} catch (IOException e) {
			throw e;
		}
	}

	/**
	 * Non-static inner class reading the adapter's ip_server, activity and img_gambar; it needs no
	 * input parameters.
	 */
	public class DownloadImage extends AsyncTask<Void, Void, Bitmap>{
		private ProgressDialog pDialog;

		@Override
		protected void onPreExecute() {}

		@Override
		protected Bitmap doInBackground(Void... params) {
			Bitmap b = null;
			try {
				// The same image path is requested on the ip_server host no matter which row is
				// visible.
				b = getImage("https://"+ip_server+"/portal/gambar_komplain/a.jpg");
			} catch (final IOException e1) {
				// a toast needs the main thread, which has a looper
				activity.runOnUiThread(new Runnable() {
					public void run() {
						Toast.makeText(activity, e1.getMessage(), Toast.LENGTH_SHORT).show();
					}
				});
			}
			// Null on failure, which makes onPostExecute show a second error toast after the one
			// posted above.
			return b;
		}

		/**
		 * Called on the main thread, so the image view can be set here directly.
		 */
		@Override
		protected void onPostExecute(Bitmap result) {
			if(result != null)
				img_gambar.setImageBitmap(result);
			else
				Toast.makeText(activity, "Error in retrieving image", Toast.LENGTH_SHORT).show();
		}

	}

}
