package com.dalrovel.waralert.stub;

// Stands in for the War Alert game server (the HTTP server that app.GameApi talks to).
// It answers every path GameApi requests with the JSON of data/game-server.json, filling in the ids and
// values that the request carries (path segments and form fields). Plain: no game rules.
// Start: java com.dalrovel.waralert.stub.GameServerStub PORT  (tests: GameServerStub.start(0)).

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GameServerStub implements HttpHandler {
	static final Pattern PLACEHOLDER = Pattern.compile("\\{([A-Za-z0-9_]+)\\}");

	final JSONObject answers;
	final JSONObject blocks;

	GameServerStub(JSONObject answers) {
		this.answers = answers;
		this.blocks = answers.optJSONObject("blocks");
	}

	// Starts the stand-in on 127.0.0.1:port (0 = any free port); stop it with server.stop(0).
	public static HttpServer start(int port) throws IOException {
		InputStream in = GameServerStub.class.getResourceAsStream("/game-server.json");
		if (in == null) {
			throw new IOException("game-server.json is not on the class path");
		}
		GameServerStub stub;
		try {
			stub = new GameServerStub(new JSONObject(read(in)));
		} catch (JSONException e) {
			throw new IOException(e);
		}
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", stub);
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 6222;
		HttpServer server = start(port);
		System.out.println("game server stand-in on http://127.0.0.1:" + server.getAddress().getPort());
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		Map<String, String> values = new HashMap<String, String>();
		String query = exchange.getRequestURI().getRawQuery();
		if (query != null) {
			parseForm(query, values);
		}
		parseForm(read(exchange.getRequestBody()), values);

		String path = exchange.getRequestURI().getPath();
		String key = match(path, values);
		byte[] body;
		int status;
		if (key == null) {
			status = 404;
			body = "{}".getBytes("UTF-8");
		} else {
			status = 200;
			try {
				body = resolve(answers.get(key), values).toString().getBytes("UTF-8");
			} catch (JSONException e) {
				throw new IOException(e);
			}
		}
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	// The answer key that fits the path best (most fixed segments); puts the {x} segments into values.
	String match(String path, Map<String, String> values) {
		String[] parts = split(path);
		String best = null;
		int bestFixed = -1;
		Map<String, String> bestValues = null;
		for (Iterator<String> it = answers.keys(); it.hasNext();) {
			String key = it.next();
			if (!key.startsWith("/")) {
				continue;
			}
			String[] pattern = split(key);
			if (pattern.length != parts.length) {
				continue;
			}
			int fixed = 0;
			Map<String, String> found = new HashMap<String, String>();
			boolean ok = true;
			for (int i = 0; i < parts.length && ok; i++) {
				Matcher m = PLACEHOLDER.matcher(pattern[i]);
				if (m.matches()) {
					found.put(m.group(1), parts[i]);
				} else if (pattern[i].equals(parts[i])) {
					fixed++;
				} else {
					ok = false;
				}
			}
			if (ok && fixed > bestFixed) {
				best = key;
				bestFixed = fixed;
				bestValues = found;
			}
		}
		if (bestValues != null) {
			values.putAll(bestValues);
		}
		return best;
	}

	// Builds the answer: "@b" and {"@": "b", ...} take block b; {x} takes the request's value x.
	Object resolve(Object value, Map<String, String> values) throws JSONException {
		if (value instanceof String) {
			String s = (String) value;
			if (s.startsWith("@") && blocks != null && blocks.has(s.substring(1))) {
				return resolve(blocks.get(s.substring(1)), values);
			}
			Matcher whole = PLACEHOLDER.matcher(s);
			if (whole.matches() && values.containsKey(whole.group(1))) {
				String v = values.get(whole.group(1));
				try {
					return Long.valueOf(v);
				} catch (NumberFormatException e) {
					return v;
				}
			}
			Matcher m = PLACEHOLDER.matcher(s);
			StringBuffer sb = new StringBuffer();
			while (m.find()) {
				String v = values.get(m.group(1));
				m.appendReplacement(sb, Matcher.quoteReplacement(v != null ? v : m.group()));
			}
			m.appendTail(sb);
			return sb.toString();
		}
		if (value instanceof JSONArray) {
			JSONArray in = (JSONArray) value;
			JSONArray out = new JSONArray();
			for (int i = 0; i < in.length(); i++) {
				out.put(resolve(in.get(i), values));
			}
			return out;
		}
		if (value instanceof JSONObject) {
			JSONObject in = (JSONObject) value;
			JSONObject out = new JSONObject();
			if (in.has("@")) {
				out = (JSONObject) resolve("@" + in.getString("@"), values);
			}
			for (Iterator<String> it = in.keys(); it.hasNext();) {
				String k = it.next();
				if (k.equals("@")) {
					continue;
				}
				Object v = resolve(in.get(k), values);
				Object base = out.opt(k);
				if (base instanceof JSONObject && v instanceof JSONObject) {
					JSONObject over = (JSONObject) v;
					for (Iterator<String> it2 = over.keys(); it2.hasNext();) {
						String k2 = it2.next();
						((JSONObject) base).put(k2, over.get(k2));
					}
				} else {
					out.put(k, v);
				}
			}
			return out;
		}
		return value;
	}

	static String[] split(String path) {
		String p = path;
		while (p.startsWith("/")) {
			p = p.substring(1);
		}
		while (p.endsWith("/")) {
			p = p.substring(0, p.length() - 1);
		}
		return p.isEmpty() ? new String[0] : p.split("/");
	}

	static void parseForm(String form, Map<String, String> values) throws IOException {
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				values.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
						URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
	}

	static String read(InputStream in) throws IOException {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] b = new byte[4096];
		int n;
		while ((n = in.read(b)) > 0) {
			buf.write(b, 0, n);
		}
		in.close();
		return buf.toString("UTF-8");
	}
}
