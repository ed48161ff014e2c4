// Stand-in for the Gfan billing and sign-in service that the vellazo payment SDK (com.vellazo.sdk.network.Api) calls.
// It has no account for anyone and answers every charge, order and payment unpaid. Only a test's own call may
// change that, by setting the static fields below. The start and the tests point
// com.vellazo.sdk.util.Constants.API_HOST at getUrl().
// Bodies follow what the SDK's parsers read: XMLParser for the plain actions, JSONParser for the charge actions,
// whose bodies are Base64 (what SecurityUtil.decryptHttpChargeAlipayBody reads).
package payserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PayServer implements HttpHandler {

	/** The one account's user name (any password signs in); null = no account for anyone. Only tests set it. */
	public static String user;
	/** That account's 机锋券 balance. */
	public static int balance;
	/** false: every charge, order and payment answers unpaid. Only tests set it. */
	public static boolean paid;

	private final HttpServer server;

	private PayServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this);
		server.start();
	}

	/** Starts the stand-in on 127.0.0.1; port 0 picks a free one. */
	public static PayServer start(int port) throws IOException {
		return new PayServer(port);
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public String getUrl() {
		return "http://127.0.0.1:" + getPort();
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		PayServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		System.out.println("pay server stand-in at " + s.getUrl());
	}

	private static String field(String body, String tag) {
		Matcher m = Pattern.compile("<" + tag + ">(.*?)</" + tag + ">").matcher(body);
		return m.find() ? m.group(1) : null;
	}

	private static String xml(String inner) {
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><response>" + inner + "</response>";
	}

	private static String account() {
		return xml("<name>" + user + "</name><uid>1</uid><email>" + user + "@example.com</email>");
	}

	@Override
	public void handle(HttpExchange ex) throws IOException {
		InputStream in = ex.getRequestBody();
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		in.transferTo(buf);
		String req = buf.toString(StandardCharsets.UTF_8);
		String path = ex.getRequestURI().getPath();

		int status = 200;
		String body = null;       // plain XML
		String charge = null;     // JSON, sent Base64
		switch (path) {
		case "/account/login":
			if (user != null && user.equals(field(req, "username"))) {
				body = account();
			} else {
				status = 211;     // 用户名不存在
			}
			break;
		case "/account/register":
			status = 500;         // no sign-up here
			break;
		case "/account/check":
			if (user != null && user.equals(field(req, "name"))) {
				status = 214;     // 用户名已存在
			} else {
				body = xml("<name>" + field(req, "name") + "</name>");
			}
			break;
		case "/account/profile":
			if (user != null) {
				body = xml("<balance>" + balance + "</balance>");
			} else {
				status = 211;
			}
			break;
		case "/pay/overage":
			if (user != null && paid) {
				body = xml("<balance>" + balance + "</balance>");
			} else {
				status = user == null ? 211 : 500;
			}
			break;
		case "/pay/channel":
			body = xml("<channels>jifengquan,sms</channels>");
			break;
		case "/pay/smsinfo":
			body = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><response version=\"1\" support_tel=\"\"></response>";
			break;
		case "/pay/sms":
		case "/pay/arrive":
			charge = "{\"resultCode\":1}";
			break;
		case "/charge/phonecard":
			body = xml("<order_id>card-" + System.nanoTime() + "</order_id>");
			break;
		case "/charge/cardinfo":
			body = xml("<card name=\"中国移动充值卡\" pay_type=\"cm\" credit=\"10,20,30,50,100\" account_num=\"17\" password_num=\"18\"/>"
					+ "<card name=\"中国联通一卡充\" pay_type=\"cu\" credit=\"20,30,50,100\" account_num=\"15\" password_num=\"19\"/>"
					+ "<card name=\"中国电信充值卡\" pay_type=\"ct\" credit=\"50,100\" account_num=\"19\" password_num=\"18\"/>");
			break;
		case "/charge/phonecard/result":
			body = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><result><pay_result order_id=\"" + field(req, "order_id")
					+ "\" status=\"" + (paid ? 200 : 221) + "\"/></result>";
			break;
		case "/charge/g":
			charge = "{\"resultCode\":" + (paid ? 1 : -7) + "}";
			break;
		case "/charge/alipay/order":
			charge = "{\"resultCode\":1,\"alipayParam\":\"partner=\\\"0\\\"&out_trade_no=\\\"0\\\"\",\"orderNo\":\"alipay-" + System.nanoTime() + "\"}";
			break;
		case "/charge/alipay/result":
			charge = "{\"resultCode\":" + (paid ? 1 : 0) + "}";
			break;
		case "/charge/channel":
			charge = "{\"resultCode\":1,\"channels\":[\"alipay\",\"phonecard\",\"g\"]}";
			break;
		default:
			status = 404;
			break;
		}

		byte[] out = new byte[0];
		if (body != null) {
			out = body.getBytes(StandardCharsets.UTF_8);
		} else if (charge != null) {
			out = Base64.getEncoder().encode(charge.getBytes(StandardCharsets.UTF_8));
		}
		ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
		if (out.length > 0) {
			OutputStream os = ex.getResponseBody();
			os.write(out);
			os.close();
		}
		ex.close();
	}
}
