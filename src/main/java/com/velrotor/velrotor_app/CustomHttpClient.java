/*
 * Builds a form body from the name/value pairs, posts it over HttpURLConnection and returns the
 * reply text. For status 400 and above it reads the error stream, so an error body comes back as
 * text instead of an exception.
 */
package com.velrotor.velrotor_app;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;

public class CustomHttpClient {

	/** Sends the parameters as a UTF-8 form POST (http or https) and returns the body of the reply. */
	public static String executeHttpPost(String url, List<? extends NameValuePair> postParameters) throws Exception {
		// Pairs join with '&' in list order, and a null value still writes "name=", so [("a","x
		// y"),("b",null)] gives "a=x+y&b=".
		StringBuilder form = new StringBuilder();
		for (NameValuePair p : postParameters) {
			if (form.length() > 0) form.append('&');
			form.append(URLEncoder.encode(p.getName(), "UTF-8")).append('=');
			if (p.getValue() != null) form.append(URLEncoder.encode(p.getValue(), "UTF-8"));
		}
		byte[] body = form.toString().getBytes("UTF-8");
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			// The fixed length is the UTF-8 byte count, not the character count, so multibyte text
			// matches the declared size.
			conn.setFixedLengthStreamingMode(body.length);
			OutputStream out = conn.getOutputStream();
			out.write(body);
			out.close();
			InputStream in = conn.getResponseCode() >= 400 ? conn.getErrorStream() : conn.getInputStream();
			ByteArrayOutputStream reply = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while (in != null && (n = in.read(buffer)) > 0) reply.write(buffer, 0, n);
			if (in != null) in.close();
			return reply.toString("UTF-8");
		} finally {
			conn.disconnect();
		}
	}
}
