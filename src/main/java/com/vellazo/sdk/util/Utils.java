/*
 * Static helpers for a payment SDK on Android. They build small views in code, read app meta-data
 * and package details, turn maps into JSON or XML request bodies, read HTTP response bodies, and
 * parse numbers with fallbacks. They also check airplane mode and the SIM card before SMS billing.
 * Three static fields hold the current payment, SMS billing and card verification objects for the
 * whole process, through paired setters and getters. getSmsPayment needs setPaymentInfo to have
 * run first, and init must run before initSubTitle or the high-density images are never chosen.
 */
package com.vellazo.sdk.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import c.a_2;

import com.vellazo.sdk.charge.alipay.BaseHelper;
import com.vellazo.sdk.charge.phonecard.CardsVerifications;
import org.apache.commons.codec.digest.DigestUtils;
import com.vellazo.sdk.payment.PaymentInfo;
import com.vellazo.sdk.payment.sms.SimCardNotSupportException;
import com.vellazo.sdk.payment.sms.SmsInfos;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.http.HttpResponse;
import org.apache.http.ParseException;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class Utils {
	
	/**
	 * Process-wide SMS billing data: stored by setSmsInfo, reset to null by clearSmsInfos, read by
	 * getSmsInfos.
	 */
	private static SmsInfos sSmsInfos;
	/**
	 * Process-wide card verification object, only written and read through its setter and getter.
	 */
	private static CardsVerifications sCardsVerifications;
	/**
	 * Current payment; getSmsPayment dereferences it, so setPaymentInfo must have been called
	 * before that.
	 */
	private static PaymentInfo sPaymentInfo;
	
	
	
	//如果目标平台时4或以上，且是高分辨率，则使用高清素材
	private static boolean sIsHdpi;

	/**
	 * 清除保存的短信计费信息
	 */
	public static void clearSmsInfos() {
        sSmsInfos = null;
    }
	

	/**
	 * 生成边框视图
	 * @param cntx
	 * @return
	 */
	public static TextView generateBorderView(Context cntx) {
        TextView resultView = new TextView(cntx);
        // The horizontal divider drawable as background, with no text, makes this TextView act as
        // a separator line.
        resultView.setBackgroundResource(android.R.drawable.divider_horizontal_dark);
        return resultView;
    }
	
	/**
	 * 生成UI底部，包括客服电话和邮箱。
	 * @param cntx
	 * @return
	 */
	public static LinearLayout generateFooterView(Context cntx) {
        // LinearLayout defaults to horizontal, so the label column and the value column sit side
        // by side, and their lines pair up through the matching "\n" breaks.
        final LinearLayout resultLayout = new LinearLayout(cntx);
        final TextView sCustomerService = new TextView(cntx);
        sCustomerService.setTextSize(16);
        sCustomerService.setPadding(10, 10, 0, 10);
        sCustomerService.setText("客服电话：\n客服信箱：\n客服时间：");
        sCustomerService.setTextColor(0xFF323232);
        resultLayout.addView(sCustomerService);

        final TextView sPhoneAndMailtxView = new TextView(cntx);
        sPhoneAndMailtxView.setTextSize(16);
        sPhoneAndMailtxView.setFocusable(true);// 设置view是可以聚焦的
        sPhoneAndMailtxView.setClickable(true);// 设置view是可以点击的
        sPhoneAndMailtxView.setLinkTextColor(0xFFFFA000);// 设置Textview显示内容中链接的颜色
        
        sPhoneAndMailtxView.setText("4000-000-000\nsupport@service.example\n周一~周五9:00-18:00");
        // Linkify makes the email and phone-number matches clickable, drawn in the link colour set
        // above.
        Linkify.addLinks(sPhoneAndMailtxView, Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS);
        resultLayout.addView(sPhoneAndMailtxView);
        return resultLayout;
    }
	
	/**
     * 创建定单编号,由md5(用户名+appkey+支付名+时间戳+IP地址)生成
     * @param paymentInfo 支付信息，生成的编号写回其中
     */
    public static void generateOrderId(PaymentInfo paymentInfo) {
		// The address is empty when no non-loopback interface is found. The timestamp still
		// changes the hashed input between calls made in different milliseconds.
		String ips = getIpAddress();
		String src = "";
		try {
			// Username and payname are URL-encoded as UTF-8, while appkey, timestamp and IP are
			// appended as they are, with no separators between the parts.
			src = URLEncoder.encode(paymentInfo.getUsername(), "UTF-8") +
					paymentInfo.getAppkey() +
					URLEncoder.encode(paymentInfo.getPayname(), "UTF-8") + 
					System.currentTimeMillis() + ips;
		} catch (UnsupportedEncodingException e) {
			// ignore
		}
		// md5Hex yields 32 lowercase hex characters; the id is only written back into paymentInfo,
		// and nothing is returned.
		paymentInfo.setOrderID(DigestUtils.md5Hex(src));
    }
	
	//获取开发者的appkey
	public static String getAppkey(Context cntx) throws PackageManager.NameNotFoundException {
		// The value comes from the application's manifest meta-data. toString turns typed values
		// into text, so a numeric entry such as 12345, read back as an Integer, becomes "12345".
		Object value = cntx.getPackageManager().getApplicationInfo(cntx.getPackageName(),
				PackageManager.GET_META_DATA).metaData.get("gfan_pay_appkey");
		return value.toString();
	}
	//获取开发者的cpid
	public static String getCpID(Context cntx) throws PackageManager.NameNotFoundException {
		// Same manifest meta-data lookup as getAppkey, with a different key.
		Object value = cntx.getPackageManager().getApplicationInfo(cntx.getPackageName(),
				PackageManager.GET_META_DATA).metaData.get("gfan_cpid");
		return value.toString();
	}
	
	// 将整个Entity里面的数据转化为String
	public static String getBodyString(int transport, HttpResponse resp) {
		// Stays null when reading or decrypting the entity throws a ParseException or an
		// IOException.
		String body = null;
		try {
			// 这些通道的响应为明文，其余通道需解密
			if (11 == transport
					|| 10 == transport
					|| 12 == transport
					|| 0 == transport
					|| 1 == transport
					|| 2 == transport || 4 == transport
					|| 3 == transport
					|| 6 == transport
					|| 7 == transport
					|| 18 == transport) {
				
				// The transport numbers listed above get the body decoded directly as UTF-8 text.
				body = EntityUtils.toString(resp.getEntity(), "UTF-8");
			} else {
				// Any other transport number gets the raw entity bytes passed to SecurityUtil for
				// decryption before they are returned as a string.
				body = SecurityUtil.decryptHttpChargeAlipayBody(EntityUtils.toByteArray(resp.getEntity()));
			}
		} catch (ParseException e) {
		} catch (IOException e) {
		}
		return body;
	}

	/**
	 * 错误码所代表的错误信息
	 * @param code 错误码
	 * @return 错误码所代表的错误信息
	 */
	public static String getErrorMsg(int code) {
		String msg = "";
		// Code 500 and any code not listed share the same generic server-error message, so the
		// result is never empty.
		switch (code) {
		case -1:
			msg = "抱歉，网络连接错误";
			break;
		case -2:
			msg = "抱歉，服务端异常";
			break;
		case 211:
			msg = "用户名不存在";
			break;
		case 212:
			msg = "密码错误";
			break;
		case 213:
			msg = "用户名格式非法";
			break;
		case 214:
			msg = "用户名已存在";
			break;
		case 215:
			msg = "email格式有误";
			break;
		case 216:
			msg = "email已存在";
			break;
		case 217:
			msg = "注册密码不合法";
			break;
		case 421:
			msg = "userAgent参数为空或参数不完整";
			break;
		case 422:
			msg = "xml解析错误或者密钥不正确";
			break;
		case 423:
			msg = "xml中参数缺失或参数类型错误";
			break;
		case 424:
			msg = "渠道不存在或渠道无效";
			break;
		case 425:
			msg = "更改数值超出范围";
			break;
		case 426:
			msg = "appkey不存在或无效";
			break;
		case 427:
			msg = "请求解码失败";
			break;
		case 500:
			msg = "抱歉，未知服务器端错误";
			break;
		default:
			msg = "抱歉，未知服务器端错误";
			break;
		}
		return msg;
	}
	
	private static InputStream getFileStream(String file) {
		// Class.getResourceAsStream returns null when no resource has that name, and that null
		// reaches every caller.
		InputStream stream = a_2.class.getResourceAsStream(file);
		return stream;
	}
	
	public static Drawable getDrawableFromFile(String file) {
		// The file name doubles as the drawable's source name.
		return Drawable.createFromStream(getFileStream(file), file);
	}

	public static int getInt(int radix, String value) {
		return getInt(radix, value, 0);
	}

	public static int getInt(int radix, String value, int defValue) {
		int ret = defValue;
		if (value != null) {
			try {
				// Parsing as long and then casting wraps values beyond the int range. For example,
				// "ffffffff" in radix 16 gives 4294967295, which casts to -1. Text that is not a
				// number, or too long even for a long, keeps defValue.
				ret = (int) Long.parseLong(value.trim(), radix);
			} catch (NumberFormatException e) {
				//do noting
			}
		}
		return ret;
	}

	public static int getInt(String value) {
		return getInt(10, value);
	}

	public static int getInt(String value, int defValue) {
		return getInt(10, value, defValue);
	}
	
	/**
	 * 获取IP地址。
	 * @return
	 */
	private static String getIpAddress() {
		try {
			// Returns the first non-loopback address in the order the interfaces and their
			// addresses are enumerated, which may be IPv4 or IPv6.
			for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
				final NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
					final InetAddress inetAddress = enumIpAddr.nextElement();
					if (!inetAddress.isLoopbackAddress()) {
						return inetAddress.getHostAddress().toString();
					}
				}
			}
		} catch (final SocketException ex) {
			// ignore
		}
		// Empty when every address is loopback or the interface enumeration throws.
		return "";
	}
	
	/**
	 * 从hashMap中获取json的请求主体。
	 * @param map
	 * @return
	 */
	public static String getJsonRequestBody(HashMap map){
		if(map == null ) return "";
		String value = "";
		// Keys must be Strings. Any other key type throws ClassCastException, which is not caught
		// here.
		final Iterator iter = map.keySet().iterator();
		JSONObject jsonObject = new JSONObject();
		try {
			while (iter.hasNext()) {
				final String key = (String) iter.next();
				// In org.json, putting a null value removes the key, so entries with null values
				// are left out of the body.
				jsonObject.put(key, map.get(key));
			}
			// If put throws JSONException, the stack trace is printed and an empty string is
			// returned.
			value = jsonObject.toString();
		} catch (final JSONException e) {
			e.printStackTrace();
		}
		return value;
	}
	
	public static long getLong(String value) {
		long ret = 0;
		if (value != null) {
			try {
				// Base 10 after trimming. Null, text that is not a number, and values outside the
				// long range all give 0.
				ret = Long.parseLong(value.trim());
			} catch (NumberFormatException e) {
				//do nothing
			}
		}
		return ret;
	}

	/**
	 * 从参数中获取要计费的金额。
	 * @return
	 */
	public static int getSmsPayment(){
		// Integer division truncates: 12 gives 2 and 4 gives 0.
		return getPaymentInfo().getMoney() / 5;
	}
	
	public static double getDouble(String value) {
		// Unlike getInt and getLong there is no fallback: bad text throws NumberFormatException
		// and null throws NullPointerException.
		return Double.parseDouble(value);
	}
	
	public static byte[] getUTF8Bytes(String str) {
		if (str == null) {
			return new byte[0];
		}
		try {
			return str.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			try {
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				DataOutputStream dos = new DataOutputStream(baos);
				// writeUTF writes modified UTF-8 after a 2-byte length, and throws
				// UTFDataFormatException (an IOException) when the encoded form exceeds 65535
				// bytes, which leads to the empty array below.
				dos.writeUTF(str);
				byte[] data = baos.toByteArray();
				baos.close();
				dos.close();
				
				// 去掉writeUTF写入的2字节长度前缀
				byte[] ret = new byte[data.length - 2];
				System.arraycopy(data, 2, ret, 0, ret.length);
				return ret;
			} catch (IOException e1) {
				return new byte[0];
			}
		}
	}

	public static String getUTF8String(byte[] bytes, int offset, int length) {
		String ret = "";
		try {
			// offset and length must lie inside bytes, or String throws IndexOutOfBoundsException,
			// which is not caught.
			ret = bytes == null ? "" : new String(bytes, offset, length, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			//do nothing
		}
		return ret;
	}
	
	public static String getUTF8String(byte[] bytes) {
		return bytes == null ? "" : getUTF8String(bytes, 0, bytes.length);
	}
	
	public static int getUid(Context cntx) {
	    // -1 stands for "not logged in" in place of a stored UID.
	    return PrefUtil.isLogin(cntx) ? PrefUtil.getGFanUID(cntx) : -1;
	}
	
	/**
	 * 获取开发者手机上应用的详细信息。
	 * @return
	 */
	public static String getUserAgent(Context cntx) {
		final PackageManager pm = cntx.getPackageManager();
		String appName = "";
		try {
			appName = pm.getApplicationLabel(pm.getApplicationInfo(cntx.getPackageName(),
					PackageManager.GET_META_DATA)).toString();
		} catch (final PackageManager.NameNotFoundException e) {
		    //ignore
		}
		
		// For example, package com.example.demo labelled Demo gives
		// "packageName=com.example.demo,appName=Demo,channelID=1". The appName stays empty when
		// the package lookup fails.
		appName = "packageName=" + cntx.getPackageName() + ",appName=" + appName + ",channelID=1";
		return appName;
	}
	
	public static String getXmlFromFile(String file) {
		// The bundled resource stream is read fully into a string by BaseHelper.
		return BaseHelper.convertStreamToString(getFileStream(file));
	}
	
	/**
	 * 从hashmap中获取xml的请求主体。
	 * @param map
	 * @return
	 */
	@SuppressWarnings("rawtypes")
	public static String getXmlRequestBody(HashMap map, Context cntx) {
		final StringBuilder builder = new StringBuilder();
		builder.append("<request");
		// local_version becomes an attribute of the root element and is removed from the caller's
		// map, so it is not repeated as a child element. The map passed in is changed.
		if (map.containsKey("local_version")) {
			builder.append(" local_version=\"" + map.get("local_version") + "\" ");
			map.remove("local_version");
		}
		builder.append(">");
		// Children follow HashMap iteration order, not insertion order. Values are appended as
		// they are, and null values are written as "null".
		for (final Object element : map.keySet()) {
			final String key = (String) element;
			builder.append("<").append(key).append(">");
			builder.append(map.get(key));
			builder.append("</").append(key).append(">");
		}
		builder.append("</request>");
		// For example, {local_version=3, a=1} gives <request local_version="3"
		// ><a>1</a></request>.
		return builder.toString();
	}
	
	/**
	 * 根据目标平台和屏幕密度判断是否使用高分辨率素材。
	 * @param cntx
	 */
	public static void init(Context cntx) {
	    try {
	        ApplicationInfo app = cntx.getPackageManager().getApplicationInfo(cntx.getPackageName(), PackageManager.GET_META_DATA);
	        Class appInfo = app.getClass();
	        int level;
	        try {
                // targetSdkVersion is read through reflection. Any reflection failure, or a target
                // below 4, sets the flag to false and skips the density check.
                Field level_field = appInfo.getField("targetSdkVersion");
                level = level_field.getInt(app);
                //如果目标平台小于4，则不支持高清素材。
                if (level < 4) {
                    sIsHdpi = false;
                    return;
                }
            } catch (SecurityException e) {
                sIsHdpi = false;
                return;
            } catch (NoSuchFieldException e) {
                sIsHdpi = false;
                return;
            } catch (IllegalArgumentException e) {
                sIsHdpi = false;
                return;
            } catch (IllegalAccessException e) {
                sIsHdpi = false;
                return;
            }
	    } catch (PackageManager.NameNotFoundException e) {
	        sIsHdpi = false;
	        return;
	    }
	    // 如果density超过1.0，则支持高分辨率素材
        WindowManager windowMgr = (WindowManager) cntx.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowMgr.getDefaultDisplay().getMetrics(outMetrics);
        // Density 1.5 gives true, while 1.0 gives false, so only screens denser than the baseline
        // load the _hdpi images.
        sIsHdpi = outMetrics.density > 1.0f;
	}
	
	/**
	 * 生成标题栏
	 * @param title 标题名
	 * @return 标题栏视图
	 */
	public static View initSubTitle(Context cntx, String title) {
        // 初始化titleBar
        final RelativeLayout subTitleLayout = new RelativeLayout(cntx);
        subTitleLayout.setBackgroundColor(0xFFF0FAFA);
        RelativeLayout.LayoutParams subTitleLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // -1 is the value of RelativeLayout.TRUE, which turns the rule on.
        subTitleLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
        subTitleLayout.setLayoutParams(subTitleLayoutParams);
        // isHdpi stays false until init has run, so without it the standard images are always
        // used.
        subTitleLayout.setBackgroundDrawable(getDrawableFromFile(isHdpi() ? "title_background_hdpi.png" : "title_background.png"));

        //显示标题
        TextView subTile = new TextView(cntx);
        subTile.setTextColor(0xFFFFFFFF);
        subTile.setPadding(10, 10, 0, 10);
        subTile.setTextSize(23);
        subTile.setText(title);
        RelativeLayout.LayoutParams titleParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
        subTitleLayout.addView(subTile);

        //显示gfan LOGO
        ImageView imgView = new ImageView(cntx);
        imgView.setImageDrawable(getDrawableFromFile(isHdpi() ? "gfan-logo-half_hdpi.png" : "gfan-logo-half.png"));
        RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParam.setMargins(0, 0, 10, 0);
        layoutParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
        imgView.setLayoutParams(layoutParam);
        imgView.setPadding(10, 10, 0, 0);
        subTitleLayout.addView(imgView);
        return subTitleLayout;
    }
	
	public static void initTitleBar(Activity activity) {
	    // Android only accepts requestWindowFeature before setContentView, so this must be called
	    // before the activity sets its content.
	    activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	public static boolean isAirMode(Context cntx) {
		boolean isAirMode = false;
		ContentResolver resolver = cntx.getContentResolver();
		try {
			// A value of 1 means airplane mode is on. A missing setting leaves the result false.
			if (Settings.System.getInt(resolver, Settings.System.AIRPLANE_MODE_ON) == 1) {
				isAirMode = true;
			} else {
				isAirMode = false;
			}
		} catch (Settings.SettingNotFoundException e) {
		}
		return isAirMode;
	}
	
	/**
	 * 是否需要加载高分辨率素材
	 * @return
	 */
	public static boolean isHdpi() {
	    return sIsHdpi;
	}

	/**
	 * 从资源文件中加载文件并保存为fileName
	 * @param resSrcName
	 * @param fileName
	 * @throws IOException
	 */
	public static void loadFile(String resSrcName, String fileName) throws IOException {
		InputStream ins = Utils.getFileStream(resSrcName);
		File file = new File(fileName);
		int length = 0;
		// createNewFile does nothing if the file already exists; FileOutputStream then truncates
		// it, so old contents are replaced.
		file.createNewFile();
		FileOutputStream fos = new FileOutputStream(file);
		byte[] temp = new byte[1024];
		// Copies in 1024-byte chunks until read returns -1 at the end of the stream.
		while ((length = ins.read(temp)) > 0) {
			fos.write(temp, 0, length);
		}
		fos.close();
		ins.close();
	}

	public static void setCardsVerifications(CardsVerifications sCardsVerifications) {
        Utils.sCardsVerifications = sCardsVerifications;
    }

	public static void setPaymentInfo(PaymentInfo paymentInfo) {
		sPaymentInfo = paymentInfo;
	}	
	
	public static PaymentInfo getPaymentInfo() {
        return sPaymentInfo;
    }
	
	public static CardsVerifications getCardsVerifications() {
        return sCardsVerifications;
    }

	public static void setSmsInfo(SmsInfos smsInfos) {
		sSmsInfos = smsInfos;
	}
	
	public static SmsInfos getSmsInfos() {
        return sSmsInfos;
    }

	/**
	 * 保存计费点
	 * 
	 * @param cntx
	 * @param smspayment
	 */
	public static void writeSmsInfoPayment(Context cntx, String smspayment) {
		BufferedWriter writer;
		try {
			String time = System.currentTimeMillis() + "";
			// The file name is the current time in milliseconds plus ".smspayment", so two writes
			// in the same millisecond overwrite each other.
			writer = new BufferedWriter(new FileWriter(cntx.getFilesDir().getAbsolutePath() + "/" + time + ".smspayment"));
			writer.write(smspayment.toString());
			writer.flush();
			writer.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 获取用户手机卡所属的省份信息
	 * @param context
	 * @return 返回所属省份的编码
	 * @throws SimCardNotSupportException 
	 */
	public static  String  getProvinceCode(Context context) throws SimCardNotSupportException{
	    String sn =getSimNumber(context);
	    // Serials shorter than 10 characters get "01". Otherwise the characters at indexes 8 and 9
	    // are returned: "ABCDEFGHIJKL" gives "IJ".
	    if(sn.length()<10){
	        return "01";
	    }
	    return sn.substring(8,10);
	}

   /**
   * 获取所在公司代码,取sim卡序列号的第5、6位数字
   * @return 返回所属公司的编码
   * @throws SimCardNotSupportException 
   */
   public static String getCompany(Context context) throws SimCardNotSupportException {
        String sn =getSimNumber(context);
        // Serials shorter than 6 characters get "00". Otherwise the characters at indexes 4 and 5
        // are returned: "ABCDEFGH" gives "EF".
        if(sn.length()<6){
            return "00";
        }
        return sn.substring(4,6);
    }

    /**
     * check if it is supported to make a transaction
     * @param context
     * @throws SimCardNotSupportException 
     */
    public static void CheckSimCardSupprotInfo(Context context) throws SimCardNotSupportException {
		// Airplane mode is checked first, so it is reported even when no SIM is present. Any SIM
		// state other than ready throws the second message.
		if (isAirMode(context)) {
			throw new SimCardNotSupportException("当前手机设置为飞行模式，不能发送短信。");
		}
		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		if (TelephonyManager.SIM_STATE_READY != telephonyManager.getSimState()) {
			throw new SimCardNotSupportException("对不起，短信发送不成功、无法激活此功能，请插入SIM卡后再试。");
		}
	}
	
	private static String getSimNumber(Context context) throws SimCardNotSupportException{
	    TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	    String sim_number =tm.getSimSerialNumber();
        // A null or empty serial throws, so getProvinceCode and getCompany always work on a
        // non-empty string.
        if(TextUtils.isEmpty(sim_number)){
            throw new SimCardNotSupportException("对不起，您所使用的手机运营商所属的地区不支持此短信激活功能。");
        }
        return sim_number ;
	}
	
	
}
