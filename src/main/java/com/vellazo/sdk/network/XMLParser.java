package com.vellazo.sdk.network;

import android.util.Xml;

import com.vellazo.sdk.charge.phonecard.CardsVerification;
import com.vellazo.sdk.charge.phonecard.CardsVerifications;
import com.vellazo.sdk.payment.sms.SmsInfo;
import com.vellazo.sdk.payment.sms.SmsInfoFactory;
import com.vellazo.sdk.payment.sms.SmsInfos;
import com.vellazo.sdk.util.Utils;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class XMLParser {

	private static XmlPullParser newParser(String body) throws XmlPullParserException {
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(new StringReader(body));
		return parser;
	}

	// 第一个名为 tag 的元素的文本，没有时返回 null
	private static String getText(String body, String tag) throws XmlPullParserException, IOException {
		XmlPullParser parser = newParser(body);
		for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
			if (type == XmlPullParser.START_TAG && tag.equals(parser.getName())) {
				return parser.nextText();
			}
		}
		return null;
	}

	// 登录、注册、检查用户名：[0] 用户名，[1] uid，[2] email
	public static ArrayList<String> parseAccount(String body) throws XmlPullParserException, IOException {
		ArrayList<String> result = new ArrayList<String>();
		result.add(getText(body, "name"));
		result.add(getText(body, "uid"));
		result.add(getText(body, "email"));
		return result;
	}

	// 机锋券余额
	public static String parseUserProfile(String body) throws XmlPullParserException, IOException {
		return getText(body, "balance");
	}

	// 充值卡订单号
	public static String parseChargePhoneCard(String body) throws XmlPullParserException, IOException {
		return getText(body, "order_id");
	}

	public static CardsVerifications parseSyncCardInfoResult(String body) throws XmlPullParserException, IOException {
		CardsVerifications result = new CardsVerifications();
		XmlPullParser parser = newParser(body);
		for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
			if (type == XmlPullParser.START_TAG && "card".equals(parser.getName())) {
				CardsVerification card = new CardsVerification();
				card.name = parser.getAttributeValue(null, "name");
				card.pay_type = parser.getAttributeValue(null, "pay_type");
				card.credit = parser.getAttributeValue(null, "credit");
				card.accountNum = Utils.getInt(parser.getAttributeValue(null, "account_num"));
				card.passwordNum = Utils.getInt(parser.getAttributeValue(null, "password_num"));
				result.cards.add(card);
			}
		}
		return result;
	}

	// 充值卡充值结果：200 成功，其余为错误码
	public static int parsePhoneCardChargeResult(String body) throws XmlPullParserException, IOException {
		XmlPullParser parser = newParser(body);
		for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
			if (type == XmlPullParser.START_TAG && "pay_result".equals(parser.getName())) {
				return Utils.getInt(parser.getAttributeValue(null, "status"), 221);
			}
		}
		return 221;
	}

	// 可用的支付方式，如 "jifengquan,sms"
	public static String parsePayChannel(String body) throws XmlPullParserException, IOException {
		return getText(body, "channels");
	}

	public static SmsInfos parseSmsInfo(String body) throws XmlPullParserException, IOException {
		SmsInfos result = new SmsInfos();
		XmlPullParser parser = newParser(body);
		for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
			if (type != XmlPullParser.START_TAG) {
				continue;
			}
			if ("response".equals(parser.getName())) {
				result.version = parser.getAttributeValue(null, "version");
				result.supportTel = parser.getAttributeValue(null, "support_tel");
			} else if ("sms".equals(parser.getName())) {
				SmsInfo info = SmsInfoFactory.factory(parser.getAttributeValue(null, "type"));
				info.companyId = parser.getAttributeValue(null, "company_id");
				info.money = Utils.getInt(parser.getAttributeValue(null, "money"));
				String areas = parser.getAttributeValue(null, "disable_areas");
				info.disableAreas = areas == null ? "" : areas;
				info.goodsId = parser.getAttributeValue(null, "goods_id");
				result.add(info);
			}
		}
		return result;
	}
}
