package com.dalrovel.waralert.net;

import android.os.Handler;

import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.parser.JsonResponseHandler;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

// Sends a request to the game server off the main thread and hands the answer to the listener on the main thread.
public abstract class BaseRequest {
	// the server root: http://host:port, no trailing "/"
	public static String baseUrl = "http://" + AppBase.serverHost + ":" + AppBase.serverPort;

	private Handler handler;

	protected BaseRequest(Handler handler) {
		this.handler = handler;
	}

	protected void request(final String path, final HashMap<String, String> params,
			final ResponseListener listener, final String method) {
		baseUrl = "http://" + AppBase.serverHost + ":" + AppBase.serverPort;
		final String url = baseUrl + path;
		new Thread() {
			@Override
			public void run() {
				JSONObject result = null;
				try {
					result = new JSONObject(send(url, params, method));
				} catch (Exception e) {
					result = null;
				}
				if (listener instanceof JsonResponseHandler) {
					final JsonResponseHandler h = (JsonResponseHandler) listener;
					final JSONObject datas = result;
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (datas == null) {
								h.procFail();
							} else {
								h.setResultDatas(datas);
								h.procSucc();
							}
						}
					});
				}
			}
		}.start();
	}

	private static String send(String url, HashMap<String, String> params, String method) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			if ("post".equals(method)) {
				conn.setRequestMethod("POST");
				conn.setDoOutput(true);
				StringBuilder body = new StringBuilder();
				if (params != null) {
					for (Map.Entry<String, String> e : params.entrySet()) {
						if (body.length() > 0) {
							body.append('&');
						}
						body.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
								.append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
					}
				}
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream out = conn.getOutputStream();
				out.write(body.toString().getBytes("UTF-8"));
				out.close();
			} else {
				conn.setRequestMethod("GET");
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			byte[] b = new byte[4096];
			int n;
			while ((n = in.read(b)) > 0) {
				buf.write(b, 0, n);
			}
			in.close();
			return buf.toString("UTF-8");
		} finally {
			conn.disconnect();
		}
	}
}
