package com.vellazo.sdk.payment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.vellazo.sdk.account.LoginActivity;
import com.vellazo.sdk.charge.ChargeActivity;
import com.vellazo.sdk.commons.ui.CustomAdapter;
import com.vellazo.sdk.model.IType;
import com.vellazo.sdk.network.Api;
import com.vellazo.sdk.network.ApiTask.TaskHandler;
import com.vellazo.sdk.network.XMLParser;
import com.vellazo.sdk.network.chain.HandlerProxy;
import com.vellazo.sdk.payment.sms.SimCardNotSupportException;
import com.vellazo.sdk.payment.sms.SmsInfo;
import com.vellazo.sdk.util.DialogUtil;
import com.vellazo.sdk.util.DialogUtil.WarningDialogListener;
import com.vellazo.sdk.util.PrefUtil;
import com.vellazo.sdk.util.Utils;

import java.util.ArrayList;

import org.apache.http.HttpResponse;

/**
 * 支付入口：选择用机锋券余额（需登录，余额不足时先充值）或短信支付。
 * 结果：RESULT_OK 已支付，RESULT_CANCELED 取消；附带支付方式、余额、用户名和订单号。
 */
public class PaymentsActivity extends Activity implements AdapterView.OnItemClickListener, TaskHandler,
		WarningDialogListener {

	public static final String EXTRA_KEY_PAYMENTINFO = "com.mappn.sdk.paymentinfo";
	public static final String EXTRA_KEY_PAYMENT_TYPE = "com.mappn.sdk.paymenttype";

	private static final int REQUEST_LOGIN = 1;
	private static final int REQUEST_CHARGE = 2;

	private static final int DIALOG_PAYING = 0;
	private static final int DIALOG_SMS_CONFIRM = 1;

	private PaymentInfo mPaymentInfo;
	private IType[] mTypes;
	private int mBalance;
	private SmsInfo mSmsInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mPaymentInfo = (PaymentInfo) getIntent().getSerializableExtra(EXTRA_KEY_PAYMENTINFO);
		if (mPaymentInfo == null) {
			setResult(RESULT_FIRST_USER);
			finish();
			return;
		}
		try {
			mPaymentInfo.setAppkey(Utils.getAppkey(getApplicationContext()));
			mPaymentInfo.setCpID(Utils.getCpID(getApplicationContext()));
		} catch (Exception e) {
			// 清单中没有 gfan_pay_appkey / gfan_cpid
		}
		if (PrefUtil.isLogin(getApplicationContext())) {
			mPaymentInfo.setUsername(PrefUtil.getGFanUsername(getApplicationContext()));
		}
		Utils.setPaymentInfo(mPaymentInfo);
		Utils.init(getApplicationContext());
		Utils.initTitleBar(this);

		// 通知服务器到达支付点，同步支付方式并补传未上报的短信支付
		PrefUtil.increaseArriveCount(getApplicationContext());
		PrefUtil.confirmEnterPaymentPoint(getApplicationContext());
		new HandlerProxy(getApplicationContext()).handleRequest();

		buildPayTypeView();
	}

	private void buildPayTypeView() {
		TextView info = new TextView(getApplicationContext());
		info.setPadding(10, 10, 10, 10);
		info.setTextColor(0xFF323232);
		info.setText(String.format("您将购买：%s\n价格：%d机锋券\n请选择支付方式：", mPaymentInfo.getPayname(), mPaymentInfo.getMoney()));

		LinearLayout header = new LinearLayout(getApplicationContext());
		header.setOrientation(LinearLayout.VERTICAL);
		header.addView(Utils.initSubTitle(getApplicationContext(), "机锋支付"));
		header.addView(info);

		ListView listView = new ListView(getApplicationContext());
		listView.addHeaderView(header, null, false);
		listView.addFooterView(Utils.generateFooterView(this), null, false);
		listView.setBackgroundColor(Color.WHITE);
		listView.setCacheColorHint(Color.WHITE);
		listView.setOnItemClickListener(this);

		ArrayList types = PrefUtil.getAvailablePayType(getApplicationContext(), mPaymentInfo.getPayType());
		mTypes = (IType[]) types.toArray(new IType[types.size()]);
		listView.setAdapter(new CustomAdapter(getApplicationContext(), mTypes));
		setContentView(listView);
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		int index = position - 1; // 列表有表头
		if (index < 0 || index >= mTypes.length) {
			return;
		}
		String type = mTypes[index].getId();
		if ("jifengquan".equals(type)) {
			if (PrefUtil.isLogin(getApplicationContext())) {
				showDialog(DIALOG_PAYING);
				Api.queryUserProfile(getApplicationContext(), this);
			} else {
				startActivityForResult(new Intent(getApplicationContext(), LoginActivity.class), REQUEST_LOGIN);
			}
		} else if ("sms".equals(type)) {
			paySms();
		}
	}

	// 余额足够时支付，否则先去充值
	private void payWithBalance() {
		if (mBalance >= mPaymentInfo.getMoney()) {
			showDialog(DIALOG_PAYING);
			Api.pay(getApplicationContext(), this, mPaymentInfo);
		} else {
			Intent intent = new Intent(getApplicationContext(), ChargeActivity.class);
			intent.putExtra(ChargeActivity.EXTRA_KEY_CHARGE_FLAG, 0);
			intent.putExtra("jifengquan_balance", mBalance);
			intent.putExtra(LoginActivity.EXTRA_KEY_USERNAME, mPaymentInfo.getUsername());
			startActivityForResult(intent, REQUEST_CHARGE);
		}
	}

	private void paySms() {
		try {
			Utils.CheckSimCardSupprotInfo(getApplicationContext());
			if (Utils.getSmsInfos() == null) {
				throw new SimCardNotSupportException("短信计费信息尚未同步，请稍后再试。");
			}
			mSmsInfo = Utils.getSmsInfos().filterSmsInfo(getApplicationContext(), Utils.getSmsPayment());
			mSmsInfo.buildExtInfo(getApplicationContext(), mPaymentInfo);
			removeDialog(DIALOG_SMS_CONFIRM);
			showDialog(DIALOG_SMS_CONFIRM);
		} catch (SimCardNotSupportException e) {
			Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
		}
	}

	private void sendSms() {
		int amount = Utils.getSmsPayment();
		int count = mSmsInfo.supportMultiple() ? amount / mSmsInfo.money : 1;
		for (int i = 0; i < count; i++) {
			mSmsInfo.send();
		}
		int uid = Utils.getUid(getApplicationContext());
		Utils.writeSmsInfoPayment(getApplicationContext(), mPaymentInfo.getAppkey() + "," + mPaymentInfo.getPayname() + ","
				+ amount + "," + mSmsInfo.getType() + ",1," + (uid == -1 ? "" : String.valueOf(uid)));
		new HandlerProxy(getApplicationContext()).handleRequest();
		finishPaid("SMS");
	}

	private void finishPaid(String payType) {
		Intent data = new Intent();
		data.putExtra(EXTRA_KEY_PAYMENT_TYPE, payType);
		data.putExtra("jifengquan_balance", mBalance);
		data.putExtra(LoginActivity.EXTRA_KEY_USERNAME, mPaymentInfo.getUsername());
		data.putExtra("orderId", mPaymentInfo.getOrderID());
		setResult(RESULT_OK, data);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (RESULT_OK != resultCode || data == null) {
			return;
		}
		switch (requestCode) {
		case REQUEST_LOGIN:
		case REQUEST_CHARGE:
			mBalance = data.getIntExtra("jifengquan_balance", mBalance);
			payWithBalance();
			break;
		default:
			break;
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case DIALOG_PAYING:
			return DialogUtil.createIndeterminateProgressDialog(this, id, "支付中，请稍候。", false, null);
		case DIALOG_SMS_CONFIRM:
			return DialogUtil.createYesNoDialog(this, id, mSmsInfo.getInfoBeforeSend(), this);
		default:
			return super.onCreateDialog(id);
		}
	}

	public void onWarningDialogOK(int id) {
		if (DIALOG_SMS_CONFIRM == id) {
			sendSms();
		}
	}

	public void onWarningDialogCancel(int id) {
	}

	public Object onPreHandle(int action, HttpResponse response) {
		String body = Utils.getBodyString(action, response);
		try {
			// 余额查询和余额支付都返回当前余额
			return XMLParser.parseUserProfile(body);
		} catch (Exception e) {
			return null;
		}
	}

	public void onSuccess(int action, Object result) {
		removeDialog(DIALOG_PAYING);
		mBalance = Utils.getInt((String) result);
		switch (action) {
		case 18:
			payWithBalance();
			break;
		case 3:
			PrefUtil.setPayedAmount(getApplicationContext(), mPaymentInfo.getMoney());
			finishPaid("jifengquan");
			break;
		default:
			break;
		}
	}

	public void onError(int action, int statusCode) {
		removeDialog(DIALOG_PAYING);
		Toast.makeText(getApplicationContext(), Utils.getErrorMsg(statusCode), Toast.LENGTH_SHORT).show();
	}
}
