package com.vellazo.sdk.network;

import android.content.Context;
import android.os.AsyncTask;

import com.vellazo.sdk.util.Constants;
import com.vellazo.sdk.util.Utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.HashMap;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.message.BasicHttpResponse;

/**
 * 在后台线程发出一次接口请求，并把结果交给 TaskHandler：
 * onPreHandle 返回 null 或 Integer 时回调 onError，否则回调 onSuccess。
 */
public class ApiTask extends AsyncTask<Void, Void, Object> {

	public interface TaskHandler {
		void onError(int action, int statusCode);

		Object onPreHandle(int action, HttpResponse response);

		void onSuccess(int action, Object result);
	}

	private Context mContext;
	private int mAction;
	private TaskHandler mHandler;
	private HashMap mParams;

	public ApiTask(Context cntx, int action, TaskHandler handler, HashMap params) {
		mContext = cntx;
		mAction = action;
		mHandler = handler;
		mParams = params;
	}

	// 充值类接口使用 json，其余使用 xml
	private boolean isJson() {
		return 8 == mAction || 9 == mAction || 13 == mAction || 15 == mAction || 16 == mAction || 17 == mAction;
	}

	@Override
	protected Object doInBackground(Void... params) {
		String body = isJson() ? Utils.getJsonRequestBody(mParams) : Utils.getXmlRequestBody(mParams, mContext);
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(Constants.API_HOST + Constants.API_URLS[mAction]).openConnection();
			conn.setConnectTimeout(Constants.TIMEOUT);
			conn.setReadTimeout(Constants.TIMEOUT);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("User-Agent", Utils.getUserAgent(mContext));
			conn.setRequestProperty("Content-Type", isJson() ? "application/json; charset=UTF-8" : "text/xml; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(Utils.getUTF8Bytes(body));
			out.close();

			int status = conn.getResponseCode();
			if (200 != status) {
				conn.disconnect();
				return Integer.valueOf(status);
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream data = new ByteArrayOutputStream();
			byte[] buf = new byte[1024];
			int len;
			while ((len = in.read(buf)) > 0) {
				data.write(buf, 0, len);
			}
			in.close();
			conn.disconnect();

			BasicHttpResponse response = new BasicHttpResponse(HttpVersion.HTTP_1_1, status, "OK");
			response.setEntity(new ByteArrayEntity(data.toByteArray()));
			Object result = mHandler.onPreHandle(mAction, response);
			return result == null ? Integer.valueOf(500) : result;
		} catch (SocketTimeoutException e) {
			return Integer.valueOf(1);
		} catch (IOException e) {
			return Integer.valueOf(-1);
		}
	}

	@Override
	protected void onPostExecute(Object result) {
		if (result instanceof Integer) {
			mHandler.onError(mAction, ((Integer) result).intValue());
		} else {
			mHandler.onSuccess(mAction, result);
		}
	}
}
