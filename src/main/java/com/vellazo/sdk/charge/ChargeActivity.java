/*
 * Runs the payment SDK's top-up screen, where a user adds vouchers by prepaid phone card, by
 * Alipay, or by exchanging G balance, and the new balance goes back to the caller through the
 * activity result. Every view is built in code: either a list of available top-up types or a form
 * for one type, with a stack of earlier pages that the back key walks back through. Network work
 * goes through Api calls that report to this class as the TaskHandler: onPreHandle parses each
 * body by task id, then onSuccess or onError advance the flow, open dialogs or query again.
 * Dialogs are made by id in onCreateDialog, and their OK buttons come back to onWarningDialogOK,
 * which submits the card charge or finishes with the result. Fields such as mType, mChargeMoney,
 * mCard and mOrderID carry state between these callbacks, so a form must be built and a choice
 * made before the submit and query steps read them.
 */
package com.vellazo.sdk.charge;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.NumberKeyListener;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import com.vellazo.sdk.account.LoginActivity;
import com.vellazo.sdk.charge.alipay.MobileSecurePayHelper;
import com.vellazo.sdk.charge.alipay.MobileSecurePayer;
import com.vellazo.sdk.charge.phonecard.CardInfo;
import com.vellazo.sdk.charge.phonecard.CardsVerification;
import com.vellazo.sdk.charge.phonecard.CardsVerifications;
import com.vellazo.sdk.commons.ui.CustomAdapter;
import com.vellazo.sdk.commons.ui.TitleSpinner;
import com.vellazo.sdk.model.IType;
import com.vellazo.sdk.model.TypeFactory;
import com.vellazo.sdk.network.Api;
import com.vellazo.sdk.network.ApiTask.TaskHandler;
import com.vellazo.sdk.network.JSONParser;
import com.vellazo.sdk.network.XMLParser;
import com.vellazo.sdk.network.chain.Handler.OnFinishListener;
import com.vellazo.sdk.network.chain.HandlerProxy;
import com.vellazo.sdk.network.chain.SyncChargeChannelHandler;
import com.vellazo.sdk.network.chain.SyncPayChannelHandler;
import com.vellazo.sdk.network.chain.SyncSmsInfoHandler;
import com.vellazo.sdk.payment.PaymentInfo;
import com.vellazo.sdk.util.Constants;
import com.vellazo.sdk.util.DialogUtil;
import com.vellazo.sdk.util.DialogUtil.WarningDialogListener;
import com.vellazo.sdk.util.PrefUtil;
import com.vellazo.sdk.util.Utils;

import java.util.ArrayList;
import java.util.Stack;

import org.apache.http.HttpResponse;

/**
 * Acts as the listener for card-type spinner choices, view clicks, list rows, the default
 * checkbox, network task callbacks, the handler chain that ends card syncing, and warning dialog
 * buttons. One method serves each role, so view ids, dialog ids and task numbers decide which
 * branch runs.
 */
public class ChargeActivity extends Activity implements DialogInterface.OnClickListener, View.OnClickListener, AdapterView.OnItemClickListener, CompoundButton.OnCheckedChangeListener, TaskHandler,
        OnFinishListener, WarningDialogListener {

    /**
     * Marker pushed on mViewStacks for the type list page. It is a four-letter string, not a null
     * reference, so equals() against stack entries can tell it apart from a type id string.
     */
    private static final String TYPE_CHARGE_TYPE_LIST = "null";

    /**
     * Value of mChargeFlag meaning the screen was opened only to top up; the code compares
     * mChargeFlag with the literal 1 rather than with this name.
     */
    public static final int TYPE_CHARGE_ONLY = 1;

    /**
     * Intent extra read into mChargeFlag in onCreate; the intent must carry an extras bundle,
     * since getExtras() returns null when there is none.
     */
    public static final String EXTRA_KEY_CHARGE_FLAG = "com.mappn.sdk.chargeactivity.flag";

    /**
     * Request code for the login screen, matched in onActivityResult.
     */
    private static final int RESULT_LOGIN_ACTIVITY = 1;

    /**
     * Dialog ids. Each is passed both to showDialog and as the id argument of the DialogUtil
     * factory in onCreateDialog, so onWarningDialogOK receives the same number and can switch on
     * it.
     */
    private static final int DIALOG_CHECKBOX_IS_EMPTY = 0;
    private static final int DIALOG_CARD_NUMBER_IS_EMPTY = 1;
    private static final int DIALOG_PASSWORD_IS_EMPTY = 2;
    private static final int DIALOG_ACCOUNT_NUM_WRONG = 3;
    private static final int DIALOG_PSD_NUM_WRONG = 4;
    private static final int DIALOG_CONFIRM = 5;
    private static final int DIALOG_PROGRESS_BAR = 6;
    private static final int DIALOG_OUT_TIME = 7;
    private static final int DIALOG_CHARGE_SUCCESS = 8;
    private static final int DIALOG_CHARGE_FAILED = 9;
    private static final int DIALOG_CHARGE_CONNECT_FAILED = 10;
    private static final int DIALOG_CHARGE_CARD_NO_ENOUGH_BALANCE_ERROR = 11;
    private static final int DIALOG_CHARGE_NETWORK_ERROR = 12;
    private static final int DIALOG_CHARGE_CARD_OR_PWD_FAILED = 13;
    private static final int DIALOG_CHARGE_SUCCESS_BUT_ADD_JIFENGQUAN_FAILED = 14;
    private static final int DIALOG_PAY_DES = 15;
    private static final int DIALOG_NO_CARD_CHOOSE = 16;
    private static final int DIALOG_LOADING_G = 17;
    private static final int DIALOG_NOT_ENOUGH_G = 18;
    private static final int DIALOG_G_NUM_WRONG = 19;

    /**
     * Result codes of the phone card status query, handled in onError under task 12; 224 means the
     * charge is still running and leads to another query until TIMEOUT has passed.
     */
    private static final int CODE_CHARGE_CARD_NO_ENOUGH_BALANCE = 220;
    private static final int CODE_FAILED = 221;
    private static final int CODE_CHARGE_SUCCESS_BUT_ADD_JIFENGQUAN_FAILED = 222;
    private static final int CODE_CARD_OR_PWD_FAILED = 223;
    private static final int CODE_CHARGEING = 224;

    /**
     * Notice line under the list title, shown by checkErrorInfo when the current type failed or
     * became unavailable.
     */
    private TextView mTvInfoTitle;
    private LinearLayout mLlContainer;
    /**
     * Spinner of the loading view; showLoadingView and showErrorHintView toggle it together with
     * mTvErrorHint and mBtnRetry.
     */
    private ProgressBar mPbProgress;

    private TitleSpinner mCardsSpinner; // 选择充值卡
    private TitleSpinner mPayNumSpinner; // 选择充值金额
    private EditText mEtCardNum;
    private EditText mEtCardPsd;
    private CheckBox mCbDefault;

    TextView mTvInputErrorInfo;
    /**
     * Voucher balance, taken from the caller's intent or from a profile query, and later added to
     * mChargeMoney in the success result.
     */
    int mBalance;
    /**
     * G balance; 60 of it buys one voucher, as checked in mTextWatcher and in the G prefill.
     */
    int mGBalance;
    /**
     * Amount of the current top-up. Its unit changes along the flow: yuan for Alipay input, a
     * voucher count for G, fen for a phone card after submit, then vouchers once a success
     * callback converts it.
     */
    private int mChargeMoney;
    /**
     * Card being charged; created when a card type is picked and filled with number, password and
     * credit before submit.
     */
    private CardInfo mCard;
    /**
     * Denominations in yuan of the picked card type, parsed from its comma list and indexed by
     * mCheckedId.
     */
    private int[] mCardMoney;// 充值卡金额数组
    String mUserName;
    /**
     * Current top-up type id; the code compares it with the strings phonecard, alipay and g.
     */
    String mType;// 充值方式
    /**
     * Types shown in the list, in list order; the row position minus one indexes it because row 0
     * is the header.
     */
    private IType[] mTypes; // 充值方式数组
    private TextView mTvContent;
    TextView mTvInfo;
    private TextView mTvErrorHint;
    private EditText mEtConent;
    Button mBtnOk;
    private Button mBtnRetry;
    /**
     * Card types from the last sync, indexed by the position chosen in the card spinner.
     */
    private ArrayList mCards;
    private CardsVerification mCardVerification;
    private ListView mListView;
    /**
     * Each entry is either a type id or TYPE_CHARGE_TYPE_LIST; the back key pops one and rebuilds
     * that page, and an empty stack lets the activity close.
     */
    private Stack mViewStacks; // 保存已经显示过的页面的类型
    /**
     * Child 0 holds the loading or error view; child 1 is the phone card form once it has been
     * added.
     */
    private ViewAnimator mVaContent;
    /**
     * Last status code seen by onError, inserted into the failure dialog texts.
     */
    private int mErrorStatus;
    int mChargeFlag;
    /**
     * Index into mCardMoney of the chosen denomination; -1 means none has been chosen and blocks
     * submit.
     */
    int mCheckedId;
    /**
     * Shared payment description from Utils; it supplies price, user name, app key and CP id to
     * the Api calls.
     */
    PaymentInfo mPaymentInfo;
    /**
     * Status queries stop repeating once this many milliseconds have passed since mLastTime.
     */
    private static final long TIMEOUT = 174000; // 2.9分钟
    /**
     * Time the phone card order was accepted, set in onSuccess for task 10 and compared by
     * isOutTime.
     */
    long mLastTime;
    /**
     * Server order id from the card submit or from the Alipay order request, used by the repeated
     * status queries.
     */
    String mOrderID;
    /**
     * View ids that onClick switches on: 100 for the phone card pay button, 1 for the change-type
     * link, and 7 for mBtnOk in the Alipay and G form.
     */
    private static final int ID_CHARGE_PHONECARD = 100;
    private static final int ID_CHANGE_CHARGE_TYPE = 1;
    private static final int ID_CHARGE_ALIPAY_AND_G = 7;

    /**
     * Message codes handled by mHandler alongside the MobileSecurePayer codes.
     */
    private static final int ERROR_UNFORMAT = 4000;
    private static final int ERROR_CANCEL = 6001;

    /**
     * Receives the results that MobileSecurePayer posts after onSuccess for task 15 starts a
     * payment. It is created while the activity is constructed, so messages are handled on that
     * thread and can open dialogs.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ERROR_UNFORMAT: {
                    showDialog(DIALOG_CHARGE_FAILED);
                }
                break;

                case ERROR_CANCEL: {
                }
                break;

                // Alipay amounts are entered in yuan, so multiplying by 10 gives the voucher count
                // later added to mBalance in the result: 10 yuan becomes 100.
                case MobileSecurePayer.CODE_ALIPAY_SUCCESS: {
                    mChargeMoney *= 10;
                    removeDialog(DIALOG_PROGRESS_BAR);
                    showDialog(DIALOG_CHARGE_SUCCESS);
                }
                break;

                case MobileSecurePayer.CODE_ALIPAY_TIMEOUT:
                case MobileSecurePayer.CODE_ALIPAY_ALIPAY_FAIL: {
                    removeDialog(DIALOG_PROGRESS_BAR);
                    showDialog(DIALOG_CHARGE_FAILED);
                }
                break;

                // Shows the text carried in msg.obj; the progress dialog stays open.
                case MobileSecurePayer.CODE_ALIPAY_CONFIRMED: {
                    Toast.makeText(getApplicationContext(), msg.obj.toString(), Toast.LENGTH_SHORT).show();
                }
                break;

                default:
                    break;
            }
        }
    };

    /**
     * Enables mBtnOk only for input made of digits that, for G, is affordable at 60 G per voucher.
     * For example, typing 5 needs 300 G, so a balance of 250 disables the button and shows the
     * shortage text.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {

        public void afterTextChanged(Editable s) {
            String text = mEtConent.getText().toString();
            if (!TextUtils.isEmpty(text)) {
                // The pattern admits only digits, so parseInt below sees no sign or space.
                if (text.matches("^\\d+$")) {
                    if ("g".equals(mType)) {
                        // G币余额为0或不足以兑换输入的数量
                        if (0 == mGBalance) {
                            mBtnOk.setEnabled(false);
                            mTvInputErrorInfo.setText("G币不足");
                            mTvInputErrorInfo.setVisibility(View.VISIBLE);
                        } else if (Integer.parseInt(text) * 60 > mGBalance) {
                            mBtnOk.setEnabled(false);
                            mTvInputErrorInfo.setText("G币不足");
                            mTvInputErrorInfo.setVisibility(View.VISIBLE);
                        } else {
                            mBtnOk.setEnabled(true);
                            mTvInputErrorInfo.setVisibility(View.GONE);
                        }
                    } else {
                        mBtnOk.setEnabled(true);
                        mTvInputErrorInfo.setVisibility(View.GONE);
                    }
                } else {
                    mBtnOk.setEnabled(false);
                    mTvInputErrorInfo.setText("请输入正确的充值金额。");
                    mTvInputErrorInfo.setVisibility(View.VISIBLE);
                }
            } else {
                mBtnOk.setEnabled(false);
                mTvInputErrorInfo.setText("充值金额不能为空。");
                mTvInputErrorInfo.setVisibility(View.VISIBLE);
            }
        }

        // Only afterTextChanged is used; these two callbacks are empty.
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
    };

    /**
     * Limits the card number and password fields to typed digits and asks for a numeric keyboard.
     */
    private NumberKeyListener mNnumericListener = new NumberKeyListener() {
        private final char[] ACCEPTED_CHARS = "0123456789".toCharArray();

        @Override
        public int getInputType() {
            return InputType.TYPE_CLASS_NUMBER;
        }

        @Override
        protected char[] getAcceptedChars() {
            return ACCEPTED_CHARS;
        }
    };

    /**
     * Parses the amount in yuan and asks the server for an order only when detectMobile_sp reports
     * the payment client as present; otherwise this method does no more.
     */
    private void alipay(String money) {
        mChargeMoney = Integer.parseInt(money);

        // 首先检测安装支付宝
        final boolean is_installed = new MobileSecurePayHelper(this).detectMobile_sp();

        if (is_installed) {
            showDialog(DIALOG_PROGRESS_BAR);
            // The order arrives as task 15 through onPreHandle and onSuccess, which then hands it
            // to the payer.
            Api.getAliPayOrder(getApplicationContext(), this, mChargeMoney, "机锋券充值", "充值机锋券", mPaymentInfo.getAppkey(), mPaymentInfo.getCpID());
        }
    }

    /**
     * Makes the list of top-up types the whole content view; fixedShowError adds a notice that the
     * current type failed or is unavailable.
     */
    private void buildChargeTypeListView(boolean fixedShowError) {
        // Dropping a list marker from the top keeps the stack from holding two list entries in a
        // row when the list is rebuilt.
        if (!mViewStacks.empty()) {
            String type = (String) mViewStacks.peek();
            if (TYPE_CHARGE_TYPE_LIST.equals(type)) {
                mViewStacks.pop();
            }
        }
        // The title gets id 1 so mTvInfoTitle can be placed below it with a RelativeLayout rule.
        View titile = Utils.initSubTitle(getApplicationContext(), "选择充值方式");
        titile.setId(ID_CHANGE_CHARGE_TYPE);

        mTvInfoTitle = new TextView(getApplicationContext());
        mTvInfoTitle.setId(2);
        mTvInfoTitle.setPadding(10, 10, 10, 10);
        mTvInfoTitle.setTextColor(0xFF323232);
        mTvInfoTitle.setBackgroundColor(0xFF94C8E4);
        mTvInfoTitle.setTextSize(12);

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.BELOW, ID_CHANGE_CHARGE_TYPE);
        mTvInfoTitle.setLayoutParams(lp);
        checkErrorInfo(fixedShowError);

        RelativeLayout rl = new RelativeLayout(getApplicationContext());
        rl.setLayoutParams(new ListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        rl.addView(titile);
        rl.addView(mTvInfoTitle);

        mListView = new ListView(getApplicationContext());
        // Header and footer rows shift item positions; onItemClick subtracts one for the header.
        mListView.addHeaderView(rl, null, true);
        mListView.addFooterView(Utils.generateFooterView(this), null, true);

        mListView.setBackgroundColor(Color.WHITE);
        mListView.setCacheColorHint(Color.WHITE);

        mListView.setOnItemClickListener(this);
        // Available types are reloaded on every build, so the list follows the current
        // preferences.
        mTypes = PrefUtil.getAvailableChargeType(getApplicationContext(), true);
        mListView.setAdapter(new CustomAdapter(getApplicationContext(), mTypes));
        setContentView(mListView);
    }

    @SuppressWarnings("deprecation")
    private void buildChargeView() {
        setTitle("机锋支付");

        // 加载中布局，包含连接失败显示提示信息
        buildErrorHintView();

        TextView title = new TextView(getApplicationContext());
        title.setGravity(Gravity.CENTER_VERTICAL);
        title.setTextSize(23);
        title.setPadding(0, 10, 0, 10);

        String name = TypeFactory.factory(mType).getName();
        // Keeps at most the first seven characters of the type name so the title fits beside the
        // link and logo.
        title.setText( name.subSequence(0, name.length() < 7 ? name.length() : 7) );
        title.setCompoundDrawablePadding(10);
        title.setCompoundDrawablesWithIntrinsicBounds(TypeFactory.factory(mType).getIcon(), null, null, null);

        TextView changeType = new TextView(getApplicationContext());
        changeType.setGravity(Gravity.CENTER_VERTICAL);
        changeType.setSingleLine();
        changeType.setId(ID_CHANGE_CHARGE_TYPE);
        changeType.setFocusable(true);
        changeType.setClickable(true);
        changeType.setLinkTextColor(Color.WHITE);
        // The markup gives underlined link styling only; clicks reach onClick through the view's
        // id.
        changeType.setText(Html.fromHtml("<u><a href='http://a'>更改充值方式</a></u>"));
        changeType.setOnClickListener(this);
        changeType.setPadding(0, 10, 0, 10);

        //GFAN-LOGO
        ImageView ivLogo = new ImageView(getApplicationContext());
        ivLogo.setImageDrawable(Utils.getDrawableFromFile(Utils.isHdpi() ? "gfan-logo-half_hdpi.png" : "gfan-logo-half.png"));
        ivLogo.setPadding(0, 10, 0, 10);

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // -1 equals RelativeLayout.TRUE, the value these verb rules need to take effect.
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);

        RelativeLayout titleLayout = new RelativeLayout(getApplicationContext());
        titleLayout.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        titleLayout.setBackgroundDrawable(Utils.getDrawableFromFile(Utils.isHdpi() ? "title_background_hdpi.png" : "title_background.png"));
        title.setTextColor(Color.WHITE);
        titleLayout.setGravity(Gravity.CENTER_VERTICAL);
        title.setLayoutParams(lp);
        title.setBackgroundColor(0xFF0000);
        titleLayout.addView(title, lp);

        RelativeLayout.LayoutParams lpLogo = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lpLogo.addRule(RelativeLayout.ALIGN_BOTTOM, -1);
        lpLogo.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
        changeType.setPadding(0, 10, 0, 10); // left, top,
        lpLogo.rightMargin = 10;
        titleLayout.addView(ivLogo, lpLogo);

        RelativeLayout.LayoutParams lpChangeType = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lpChangeType.addRule(RelativeLayout.CENTER_VERTICAL, -1);
        lpChangeType.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
        lpChangeType.rightMargin = 10;
        titleLayout.addView(changeType, lpChangeType);

        LinearLayout aContent = new LinearLayout(getApplicationContext());
        aContent.setOrientation(LinearLayout.VERTICAL);
        aContent.addView(titleLayout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        aContent.setBackgroundColor(Color.WHITE);

        mCbDefault = new CheckBox(getApplicationContext());
        mCbDefault.setText("将此方式设为默认方式");
        mCbDefault.setTextColor(0xFF323232);
        // The checked state follows the stored default, and it is set before the listener is
        // attached, so setup does not write the preference.
        mCbDefault.setChecked(mType.equals(PrefUtil.getDefaultChargeType(getApplicationContext())));
        mCbDefault.setOnCheckedChangeListener(this);

        // 根据充值方式是充值卡则显示充值卡
        if ("phonecard".equals(mType)) {
            // Resetting the index keeps a denomination from an earlier visit from being submitted
            // with a new card type.
            mCheckedId = -1; // 重置
            mVaContent = new ViewAnimator(getApplicationContext());
            mVaContent.addView(mLlContainer, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            // Weight 1 lets the animator take the space left under the title bar.
            aContent.addView(mVaContent, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1));
            showLoadingView();
            // 如果是联网失败，从网络再次获取
            if (Utils.getCardsVerifications() == null) {
                Api.syncCardInfo(getApplicationContext(), this);
            } else {
                showPhoneCardView(Utils.getCardsVerifications());
            }
        } else if (!PrefUtil.supportChargeType(getApplicationContext(), mType)) {
            buildChargeTypeListView(true);
            return;
        } else {
            RelativeLayout r = new RelativeLayout(getApplicationContext());
            r.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            mTvContent = new TextView(getApplicationContext());
            // These numeric ids tie the RelativeLayout rules together: 1 content text, 11 top
            // border, 5 prompt, 2 input error, 3 amount field, 4 unit label, 6 checkbox, 7 OK
            // button, 8 inner panel.
            mTvContent.setId(1);
            mTvContent.setTextSize(16);
            mTvContent.setPadding(20, 20, 20, 20);
            mTvContent.setTextColor(0xFF323232);
            mTvContent.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            final TextView tvLine = Utils.generateBorderView(getApplication());
            tvLine.setId(11);
            RelativeLayout.LayoutParams lpLine = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1);
            lpLine.addRule(RelativeLayout.BELOW, 1);
            tvLine.setLayoutParams(lpLine);

            TextView tv = new TextView(getApplicationContext());
            tv.setId(5);
            tv.setTextSize(16);
            tv.setTextColor(0xFF323232);
            if ("alipay".equals(mType)) {
                tv.setText(Html.fromHtml("请输入充值金额。"));
                tv.setCompoundDrawablesWithIntrinsicBounds(null, null, Utils.getDrawableFromFile(Utils.isHdpi() ? "alipay_hdpi.png" : "alipay.png"), null);
                tv.setCompoundDrawablePadding(10);
            } else if ("g".equals(mType)) {
                // The G prompt gives the rate of 60 G per voucher that the checks use.
                tv.setText(Html.fromHtml("请输入充值金额。<br/><small>60G币兑换1机锋券</small>"));
            }
            lp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            lp.setMargins(20, 0, 20, 10);
            tv.setLayoutParams(lp);

            mTvInputErrorInfo = new TextView(getApplicationContext());
            mTvInputErrorInfo.setId(2);
            mTvInputErrorInfo.setTextSize(16);
            mTvInputErrorInfo.setPadding(20, 0, 20, 0);
            mTvInputErrorInfo.setVisibility(View.GONE);
            mTvInputErrorInfo.setTextColor(0xFFFFA000);
            lp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.BELOW, 5);
            lp.setMargins(20, 0, 10, 10);
            mTvInputErrorInfo.setLayoutParams(lp);

            mEtConent = new EditText(getApplicationContext());
            mEtConent.setId(3);
            mEtConent.setSingleLine();
            mEtConent.setMaxWidth(100);
            mEtConent.setInputType(InputType.TYPE_CLASS_NUMBER);

            lp = new RelativeLayout.LayoutParams(100, LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.BELOW, 2);
            lp.setMargins(20, 0, 10, 10);
            mEtConent.setLayoutParams(lp);

            mTvInfo = new TextView(getApplicationContext());
            mTvInfo.setId(4);
            mTvInfo.setTextSize(16);
            mTvInfo.setTextColor(0xFF323232);

            lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.BELOW, 2);
            lp.addRule(RelativeLayout.RIGHT_OF, 3);
            lp.setMargins(0, 10, 0, 0);
            mTvInfo.setLayoutParams(lp);

            mCbDefault.setId(6);
            lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.BELOW, 3);
            lp.setMargins(20, 0, 20, 10);

            mCbDefault.setLayoutParams(lp);

            mBtnOk = new Button(getApplicationContext());
            // Id 7 equals ID_CHARGE_ALIPAY_AND_G, which routes this button's clicks to alipay or
            // gpay.
            mBtnOk.setId(7);
            mBtnOk.setOnClickListener(this);
            // Stays disabled until mTextWatcher or a prefill finds valid input.
            mBtnOk.setEnabled(false);

            lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.setMargins(20, 0, 20, 10);
            lp.addRule(RelativeLayout.BELOW, 6);
            lp.addRule(RelativeLayout.ALIGN_LEFT, RelativeLayout.TRUE);
            mBtnOk.setLayoutParams(lp);

            r.addView(mTvContent);
            r.addView(tvLine);

            RelativeLayout r2 = new RelativeLayout(getApplicationContext());
            r2.setId(8);
            r2.setBackgroundColor(0xFFF0FAFA);
            r2.setPadding(0, 10, 0, 10);
            RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            lp3.addRule(RelativeLayout.BELOW, 11);
            r2.setLayoutParams(lp3);

            r2.addView(tv);
            r2.addView(mTvInputErrorInfo);
            r2.addView(mEtConent);
            r2.addView(mTvInfo);
            r2.addView(mCbDefault);
            r2.addView(mBtnOk);

            r.addView(r2);
            final TextView tvLine2 = Utils.generateBorderView(getApplication());
            RelativeLayout.LayoutParams lpLine2 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1);
            lpLine2.addRule(RelativeLayout.BELOW, 8);
            tvLine2.setLayoutParams(lpLine2);

            r.addView(tvLine2);
            ScrollView sv = new ScrollView(getApplicationContext());
            sv.addView(r);
            aContent.addView(sv);
            // Called only after every view exists, since the init methods set text on mTvContent,
            // mEtConent, mTvInfo and mBtnOk.
            initGAndAlipayView(getIntent());
        }
        // The phone card path also reaches here, showing the animator while card data loads.
        setContentView(aContent);
    }

    /**
     * Builds the container used as animator child 0; showLoadingView and showErrorHintView switch
     * its parts between the loading and failed states.
     */
    private void buildErrorHintView() {
        mPbProgress = new ProgressBar(getApplicationContext());
        mPbProgress.setIndeterminate(true);
        mTvErrorHint = new TextView(getApplicationContext());
        mTvErrorHint.setTextColor(0xFF323232);
        LinearLayout ll = new LinearLayout(getApplicationContext());
        ll.setGravity(Gravity.CENTER);
        int progressWH = 18;
        LinearLayout.LayoutParams progressLp = new LinearLayout.LayoutParams(progressWH, progressWH);
        progressLp.rightMargin = 3;
        ll.addView(mPbProgress, progressLp);
        ll.addView(mTvErrorHint, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mBtnRetry = new Button(getApplicationContext());
        mBtnRetry.setText("重新连接");
        mBtnRetry.setOnClickListener(this);

        mLlContainer = new LinearLayout(getApplicationContext());
        mLlContainer.setOrientation(LinearLayout.VERTICAL);
        mLlContainer.setGravity(Gravity.CENTER);
        mLlContainer.addView(ll, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mLlContainer.addView(mBtnRetry, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Builds the phone card form from synced data and keeps its card list in mCards for the
     * spinner callback.
     */
    private View buildPhoneCardView(CardsVerifications cardsVerifications) {
        mCards = cardsVerifications.cards;

        ScrollView phoneCardScrollView = new ScrollView(getApplicationContext());
        LinearLayout ll = new LinearLayout(getApplicationContext());

        ll.setOrientation(LinearLayout.VERTICAL);
        ArrayAdapter adapter = new ArrayAdapter(getApplicationContext(), android.R.layout.simple_spinner_item, cardsVerifications.getCardNames());
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        mCardsSpinner = new TitleSpinner(this);
        mCardsSpinner.setText("选择电话卡类型");
        mCardsSpinner.setPrompt("选择电话卡类型");
        mCardsSpinner.setAdapter(adapter);
        mCardsSpinner.setTag(cardsVerifications);
        // Card type choices return to onClick(DialogInterface, int) of this activity, which loads
        // the denominations and length limits for that type.
        mCardsSpinner.setOnClickListener((DialogInterface.OnClickListener) this);

        mPayNumSpinner = new TitleSpinner(this);
        mPayNumSpinner.setText("选择充值金额");
        mPayNumSpinner.setPrompt("选择充值金额");

        mEtCardNum = new EditText(getApplicationContext());
        mEtCardNum.setHint("输入卡号");
        mEtCardNum.setSingleLine(true);
        mEtCardNum.setKeyListener(mNnumericListener);
        mEtCardPsd = new EditText(getApplicationContext());
        mEtCardPsd.setHint("输入密码");
        mEtCardPsd.setSingleLine(true);
        mEtCardPsd.setKeyListener(mNnumericListener);

        TextView tvNotice = new TextView(getApplicationContext());
        tvNotice.setText("请仔细确认以上信息后再进行下一步操作。如需帮助请点击这里。");
        tvNotice.setTextColor(0xFF323232);
        tvNotice.setFocusable(true);
        tvNotice.setClickable(true);
        // The notice has no id, so its click falls to the default branch of onClick and opens the
        // pay description dialog.
        tvNotice.setOnClickListener(this);
        Button btPay = new Button(getApplicationContext());
        btPay.setId(ID_CHARGE_PHONECARD);
        btPay.setText("开始充值");
        btPay.setOnClickListener(this);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.topMargin = 10;
        lp.leftMargin = 10;
        lp.rightMargin = 10;
        ll.addView(mCardsSpinner, lp);
        ll.addView(mPayNumSpinner, lp);
        ll.addView(mEtCardNum, lp);
        ll.addView(mEtCardPsd, lp);
        ll.addView(tvNotice, lp);
        // mCbDefault was created in buildChargeView and is reused in this form.
        ll.addView(mCbDefault, lp);
        ll.addView(btPay, lp);
        phoneCardScrollView.addView(ll);

        return phoneCardScrollView;
    }

    /**
     * The wording says failed when the type is still supported and unavailable when it is not;
     * without fixedShowError the notice is hidden.
     */
    private void checkErrorInfo(boolean fixedShowError) {
        if (fixedShowError) {
            String title = TypeFactory.factory(mType).getName();
            if (PrefUtil.supportChargeType(getApplicationContext(), mType)) {
                mTvInfoTitle.setText(String.format("提示：您的%s方式失败了，请更换充值方式。", title));
            } else {
                mTvInfoTitle.setText(String.format("提示：您的%s方式不可用了，请更换充值方式。", title));
            }
            mTvInfoTitle.setVisibility(View.VISIBLE);
            return;
        }
        mTvInfoTitle.setVisibility(View.GONE);

    }

    /**
     * Opens login for a result, which onActivityResult handles under RESULT_LOGIN_ACTIVITY.
     */
    private void goLoginActivity() {
        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
        intent.putExtra("type", mType);
        // In charge-only mode the login screen gets its own flag extra set to 0.
        if (1 == mChargeFlag) {
            intent.putExtra("com.mappn.sdk.loginactivity.flag", 0);
        }
        startActivityForResult(intent, RESULT_LOGIN_ACTIVITY);
    }

    /**
     * Opens the progress dialog, then asks the server to exchange G for the entered voucher count;
     * the reply comes back as task 13.
     */
    private void gpay(String money) {
        showDialog(DIALOG_PROGRESS_BAR);
        mChargeMoney = Integer.parseInt(money);
        Api.chargeG(getApplicationContext(), this, mChargeMoney, mPaymentInfo.getAppkey(), mPaymentInfo.getCpID());
    }

    /**
     * Sets up the Alipay form: shows the balance, or loads it with a profile query when the caller
     * gave none, and prefills the yuan amount that covers any shortfall.
     */
    private void initAlipayView(Intent intent) {
        mBtnOk.setText("去支付宝付款");

        if (intent.hasExtra("jifengquan_balance")) {
            mBalance = intent.getIntExtra("jifengquan_balance", 0);
            mTvContent.setText(String.format("您好，%s，您有%d机锋券。", mPaymentInfo.getUsername(), mBalance));
        } else {
            mTvContent.setText(String.format("您好，%s。", mPaymentInfo.getUsername()));
            showDialog(DIALOG_LOADING_G);
            Api.queryUserProfile(getApplicationContext(), this);
        }
        mEtConent.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(Constants.CHARGE_ALIPAY_INPUT_LENGTH_MAX)
        });
        mTvInfo.setText("元");
        mEtConent.addTextChangedListener(mTextWatcher);
        // 如果不是由单机模式进入充值页面则自动填充充值金额
        if (1 != mChargeFlag) {
            // getMoney() is compared with the voucher balance and 10 vouchers cost 1 yuan, so the
            // shortfall is rounded up to whole yuan: price 125 and balance 30 give 95, 95 % 10 is
            // 5, so 9 + 1 = 10 yuan.
            int needMoney = mPaymentInfo.getMoney() - mBalance;
            if (needMoney > 0) {
                if (needMoney % 10 == 0) {
                    mEtConent.setText(needMoney / 10 + ""); // 需要充值机锋券不为10的整数倍则充值(needMoney/10+1)
                } else {
                    mEtConent.setText(needMoney / 10 + 1 + "");
                }
            } else {
                // With no shortfall, or in charge-only mode, the prefill is 10 yuan.
                mEtConent.setText("10");
            }
        } else {
            mEtConent.setText("10");
        }

        // Moves the cursor to the end of the prefilled text.
        Selection.setSelection(mEtConent.getText(), mEtConent.length());
    }

    private void initGAndAlipayView(Intent intent) {
        if ("g".equals(mType)) {
            initGView(intent);
        } else if ("alipay".equals(mType)) {
            initAlipayView(intent);
        }
    }

    /**
     * Sets up the G form. With a G balance from the caller it prefills the voucher count and sets
     * the OK button; otherwise it opens the loading dialog and queries the profile, whose reply
     * fills the form in onSuccess for task 18.
     */
    private void initGView(Intent intent) {
        mBtnOk.setText("确定兑换");
        mTvContent.setText(String.format("您好，%s。", mPaymentInfo.getUsername()));
        mEtConent.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(Constants.CHARGE_G_INPUT_LENGTH_MAX)
        }); //限制输入长度
        mTvInfo.setText("机锋券");
        mEtConent.addTextChangedListener(mTextWatcher);
        //已有G币余额时不需要重新查询
        if (intent.hasExtra("g_balance")) {
            mGBalance = intent.getIntExtra("g_balance", 0);
            int balance = intent.getIntExtra("jifengquan_balance", 0);
            mTvContent.setText(String.format("您好，%s。\n您有%dG币和%d机锋券。", mPaymentInfo.getUsername(), mGBalance, balance));
            // G balance divided by 60 is the vouchers it can buy, less the price: 600 G and price
            // 3 give 10 - 3 = 7. With no surplus the field gets the full affordable count, and OK
            // is disabled when that count is 0.
            int needGNum = mGBalance / 60 - mPaymentInfo.getMoney();
            if (needGNum > 0) {
                mEtConent.setText("" + needGNum);
                mBtnOk.setEnabled(true);
            } else {
                int maxABNums = mGBalance / 60;
                if (maxABNums <= 0) {
                    mBtnOk.setEnabled(false);
                } else {
                    mBtnOk.setEnabled(true);
                }
                mEtConent.setText("" + maxABNums);
            }
            Selection.setSelection(mEtConent.getText(), mEtConent.length());
        } else {
            showDialog(DIALOG_LOADING_G);
            Api.queryUserProfile(getApplicationContext(), this);
        }
    }

    /**
     * True once more than TIMEOUT milliseconds have passed since mLastTime.
     */
    private boolean isOutTime() {
        long curTime = System.currentTimeMillis();
        boolean outTime = curTime - mLastTime > TIMEOUT;
        if (outTime) {
            return true;
        }
        return false;
    }

    /**
     * Shows child 0 with the failure text and the retry button, whose click repeats the card sync.
     */
    private void showErrorHintView() {
        mVaContent.setDisplayedChild(0);
        mPbProgress.setVisibility(View.GONE);
        mTvErrorHint.setText("话费充值卡服务连接失败，请确认已联网。");
        mBtnRetry.setVisibility(View.VISIBLE);
    }

    private void showLoadingView() {
        mVaContent.setDisplayedChild(0);
        mPbProgress.setVisibility(View.VISIBLE);
        mTvErrorHint.setText("正在连接，请稍等。");
        mBtnRetry.setVisibility(View.GONE);
    }

    /**
     * Adds the form only while the animator holds just the loading child, so repeated calls reuse
     * the built form instead of stacking copies.
     */
    private void showPhoneCardView(CardsVerifications phoneCards) {
        if (1 == mVaContent.getChildCount()) {
            mVaContent.addView(buildPhoneCardView(phoneCards), new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        mVaContent.setDisplayedChild(1);
    }

    /**
     * Handles the login result. On success the balance and user name are copied into this
     * activity's own intent so later results carry them.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case RESULT_LOGIN_ACTIVITY:
                    mBalance = data.getIntExtra("jifengquan_balance", 0);
                    mUserName = data.getStringExtra("key.username");

                    getIntent().putExtra("jifengquan_balance", mBalance);
                    getIntent().putExtra("key.username", mUserName);
                    // A phone card user reached login from the pay button, so the confirm dialog
                    // is rebuilt and shown to carry on with the charge.
                    if ("phonecard".equals(mType)) {
                        removeDialog(DIALOG_CONFIRM);
                        showDialog(DIALOG_CONFIRM);
                    } else {
                        // The payment info is fetched again and given the user name if it lacks
                        // one before the form is built.
                        mPaymentInfo = Utils.getPaymentInfo();
                        if (mPaymentInfo.getUsername() == null) {
                            mPaymentInfo.setUsername(mUserName);
                        }
                        buildChargeView();
                    }

                    break;
            }
        } else if (Activity.RESULT_CANCELED == resultCode || Activity.RESULT_FIRST_USER == resultCode) {
            switch (requestCode) {
                case RESULT_LOGIN_ACTIVITY:
                    if ("alipay".equals(mType) || "g".equals(mType)) {
                        setResult(Activity.RESULT_FIRST_USER);
                        if (mViewStacks.size() <= 0) {
                            finish();
                        } else {
                            mViewStacks.pop();
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Saves mType as the default when checked and clears the stored default when unchecked.
     */
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            PrefUtil.setDefaultChargeType(getApplicationContext(), mType);
        } else {
            PrefUtil.setDefaultChargeType(getApplicationContext(), null);
        }
    }

    /**
     * Called when a card type is picked. It parses the type's comma list of yuan denominations, so
     * 10,20,50 gives {10, 20, 50} with labels 10元, 20元, 50元, creates a fresh CardInfo, and sets
     * digit limits on the number and password fields.
     */
    public void onClick(DialogInterface dialog, int which) {
        mCardVerification = (CardsVerification) mCards.get(which);
        String[] nums = mCardVerification.credit.split(",");
        int len = nums.length;
        mCardMoney = new int[len];
        String[] smDollers = new String[len];
        for (int i = 0; i < len; i++) {
            mCardMoney[i] = Integer.parseInt(nums[i]);
            smDollers[i] = mCardMoney[i] + "元";
        }
        mCard = new CardInfo();
        mCard.payType = mCardVerification.pay_type;
        ArrayAdapter adapter = new ArrayAdapter(getApplicationContext(), android.R.layout.simple_spinner_item, smDollers);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mPayNumSpinner.setAdapter(adapter);
        // Picking a denomination records its index and the credit in fen: index 1 of {10, 20, 50}
        // gives 2000.
        mPayNumSpinner.setOnClickListener(new DialogInterface.OnClickListener() {
            // 选择充值卡金额
            public void onClick(DialogInterface dialog, int which) {
                mCheckedId = which;
                mCard.cardCredit = 100 * mCardMoney[mCheckedId]; // 单位：分
            }

        });
        String num = "";
        if (mCardVerification != null) {
            num = String.format("(%d位)", mCardVerification.accountNum);
        }
        mEtCardNum.setHint("输入卡号" + num); // 卡号
        // Length filters stop input past the card's digit counts; onClick still checks for the
        // exact length.
        mEtCardNum.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(mCardVerification.accountNum)
        });

        String psd = "";
        if (mCardVerification != null) {
            psd = String.format("(%d位)", mCardVerification.passwordNum);
        }
        mEtCardPsd.setHint("密码" + psd); // 卡号密码
        mEtCardPsd.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(mCardVerification.passwordNum)
        });
    }

    /**
     * Routes clicks: the retry button is matched first by reference, then other views by id; any
     * other id opens the pay description.
     */
    public void onClick(View v) {
        if (v == mBtnRetry) {
            Api.syncCardInfo(getApplicationContext(), this);// 如果是联网失败，从网络再次获取
        } else {
            switch (v.getId()) {
                case ID_CHANGE_CHARGE_TYPE:
                    // Pushing the current type lets the back key return from the list to this
                    // form.
                    mViewStacks.push(mType);
                    buildChargeTypeListView(false);
                    break;

                case ID_CHARGE_ALIPAY_AND_G:
                    String content = mEtConent.getText().toString();
                    if ("alipay".equals(mType)) {
                        alipay(content);
                    } else {
                        gpay(content);
                    }
                    break;

                case ID_CHARGE_PHONECARD:
                    String cardNum = mEtCardNum.getText().toString();
                    String pwd = mEtCardPsd.getText().toString();
                    // Checks run in this order and stop at the first failure, each opening its own
                    // warning: card type, denomination, empty number, number length, empty
                    // password, password length.
                    if (mCard == null) {
                        showDialog(DIALOG_NO_CARD_CHOOSE);
                        return;
                    }
                    if (mCheckedId == -1) {
                        showDialog(DIALOG_CHECKBOX_IS_EMPTY);
                        return;
                    }
                    if (TextUtils.isEmpty(cardNum)) {
                        showDialog(DIALOG_CARD_NUMBER_IS_EMPTY);
                        return;
                    }
                    if (cardNum.length() != mCardVerification.accountNum) {
                        showDialog(DIALOG_ACCOUNT_NUM_WRONG);
                        return;
                    }

                    if (TextUtils.isEmpty(pwd)) {
                        showDialog(DIALOG_PASSWORD_IS_EMPTY);
                        return;
                    }
                    if (pwd.length() != mCardVerification.passwordNum) {
                        showDialog(DIALOG_PSD_NUM_WRONG);
                        return;
                    }

                    mCard.cardAccount = cardNum;
                    mCard.cardPassword = pwd;
                    // Credit is in fen: a 50 yuan card gives 5000, which mChargeMoney keeps until
                    // the success callback converts it.
                    mCard.cardCredit = 100 * mCardMoney[mCheckedId]; // 单位：分
                    mChargeMoney = mCard.cardCredit;
                    // Logged-in users confirm at once; others log in first, and onActivityResult
                    // opens the confirm dialog afterwards.
                    if (PrefUtil.isLogin(getApplicationContext())) {
                        // removeDialog drops the cached dialog so its message is rebuilt with the
                        // current denomination and card name.
                        removeDialog(DIALOG_CONFIRM);
                        showDialog(DIALOG_CONFIRM);
                    } else {
                        goLoginActivity();
                    }
                    break;

                default:
                    showDialog(DIALOG_PAY_DES);
                    break;
            }
        }
    }

    /**
     * Reads the mode flag, makes sure a PaymentInfo exists, then picks the first page: the type
     * from the intent, the stored default in charge-only mode, or the type list.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mChargeFlag = getIntent().getExtras().getInt(EXTRA_KEY_CHARGE_FLAG);

        mPaymentInfo = Utils.getPaymentInfo();
        // Without payment info only charge-only mode can go on, using an empty PaymentInfo stored
        // for later use.
        if (mPaymentInfo == null) {
            if (1 != mChargeFlag) {
                setResult(Activity.RESULT_FIRST_USER);
                finish();
                return;
            }

            mPaymentInfo = new PaymentInfo();
            Utils.setPaymentInfo(mPaymentInfo);
        }

        Utils.init(getApplicationContext());
        Utils.initTitleBar(this);
        mErrorStatus = 0;
        mViewStacks = new Stack();
        if (getIntent().hasExtra("type")) {
            mType = getIntent().getStringExtra("type");
            // Every type but phonecard needs a login before its form is built.
            if (!PrefUtil.isLogin(getApplicationContext()) && !"phonecard".equals(mType)) {
                goLoginActivity();
            } else {
                buildChargeView();
            }
        } else {
            if (1 == mChargeFlag) {
                String defaultChargeType = PrefUtil.getDefaultChargeType(getApplicationContext());
                if (defaultChargeType != null) {
                    mType = defaultChargeType;
                    if (!PrefUtil.isLogin(getApplicationContext()) && !"phonecard".equals(mType)) {
                        goLoginActivity();
                    } else {
                        buildChargeView();
                    }
                } else {
                    buildChargeTypeListView(false);
                }
            } else {
                buildChargeTypeListView(false);
            }
        }
    }

    /**
     * Dialogs are built once per id and then reused; callers call removeDialog first where the
     * text depends on current state.
     */
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case DIALOG_CHECKBOX_IS_EMPTY:
                return DialogUtil.createOKWarningDialog(this, 0, "面额不能为空", null);
            case DIALOG_CARD_NUMBER_IS_EMPTY:
                return DialogUtil.createOKWarningDialog(this, 1, "卡号不能为空", this);
            case DIALOG_PASSWORD_IS_EMPTY: {
                return DialogUtil.createOKWarningDialog(this, 2, "密码不能为空", this);
            }
            case DIALOG_ACCOUNT_NUM_WRONG: {
                return DialogUtil.createOKWarningDialog(this, 3, "您输入的卡号位数不对，请检查。", this);
            }
            case DIALOG_PSD_NUM_WRONG: {
                return DialogUtil.createOKWarningDialog(this, 4, String.format("您输入的密码位数有误，%s的密码应为%d位", mCardVerification.name, mCardVerification.passwordNum), this);
            }
            case DIALOG_CONFIRM:
                // Reads mCardMoney[mCheckedId] and the card name, so it may be shown only after a
                // denomination is chosen.
                return DialogUtil.createYesNoDialog(this, 5, Html.fromHtml(String.format("您将使用一张%d元面额的%s充值，请确认。<br /><font color='red'>如果您选择的面值与充值卡不一致，将导致充值失败。</font>", mCardMoney[mCheckedId], mCardVerification.name)), this);
            case DIALOG_PROGRESS_BAR:
                return DialogUtil.createIndeterminateProgressDialog(this, 6, "充值可能持续2-3分钟，请耐心等待。", false, null);
            case DIALOG_OUT_TIME:
                return DialogUtil.createOKWarningDialog(this, 7, String.format("充值操作已超时，但可能已经充值成功，请点击确定查看机锋券是否已增加。", mErrorStatus), this);
            case DIALOG_CHARGE_SUCCESS:
                String message = "充值成功";
                // The phone card text shows yuan and vouchers at 10 per yuan; the G text parses
                // the entered count again and shows 60 G per voucher.
                if ("phonecard".equals(mType)) {
                    message = String.format("成功充值%d元，兑换%d机锋券", mCardMoney[mCheckedId], 10 * mCardMoney[mCheckedId]);
                } else if ("g".equals(mType)) {
                    int gUsedNum = Integer.parseInt(mEtConent.getText().toString());

                    message = String.format("兑换成功！\n您使用了%dG币兑换了%d机锋券。", gUsedNum * 60, gUsedNum);
                }
                return DialogUtil.createOKWarningDialog(this, 8, "注意", Html.fromHtml(message), this);
            case DIALOG_CHARGE_FAILED:
                // Failure texts embed mErrorStatus, which is read when the dialog is first built
                // for this id.
                return DialogUtil.createOKWarningDialog(this, 9, String.format("充值失败，代码：%d。请稍后登录pay.example查询充值记录，或致电机锋网客服400-000-0000", mErrorStatus), this);
            case DIALOG_CHARGE_CONNECT_FAILED:
                return DialogUtil.createOKWarningDialog(this, 10, String.format("充值失败，代码：%d。请稍后登录pay.example查询充值记录，或致电机锋网客服400-000-0000", mErrorStatus), this);
            case DIALOG_CHARGE_CARD_NO_ENOUGH_BALANCE_ERROR:
                return DialogUtil.createOKWarningDialog(this, 11, String.format("该卡余额已不足，请更换充值卡后再试", mErrorStatus), null);
            case DIALOG_CHARGE_NETWORK_ERROR:
                return DialogUtil.createOKWarningDialog(this, 12, String.format("网络连接错误，请检查网络后再试。", mErrorStatus), this);
            case DIALOG_CHARGE_CARD_OR_PWD_FAILED:
                return DialogUtil.createOKWarningDialog(this, 13, String.format("十分抱歉，卡号或者密码错误，请更换充值卡后再试", mErrorStatus), null);
            case DIALOG_CHARGE_SUCCESS_BUT_ADD_JIFENGQUAN_FAILED:
                return DialogUtil.createOKWarningDialog(this, 14, String.format("充值失败，代码：%d。请稍后登录pay.example查询充值记录，或致电机锋网客服400-000-0000", mErrorStatus), this);
            case DIALOG_PAY_DES:
                return DialogUtil.createOKWarningDialog(this, 15, "注意", "用户可购买以下各种充值卡进行充值：\n" + "中国移动充值卡：全国通用的神州行等移动品牌的话费充值卡（17位序列号），及广东、辽宁、江苏、浙江、福建充值卡。各地报刊亭及移动特约销售点有售。\n"
                        + "中国联通一卡充：全国通用的联通品牌话费充值卡，各地报刊亭及联通特约销售点有售。\n" + "中国电信充值卡：全国通用的电信品牌话费充值卡，各地报刊亭及电信特约销售点有售。\n"
                        + "用户在充值后，对应的金额将存放在用户的帐号中，可用于兑换购买机锋市场中各种应用和服务，1元面值可兑换10机锋券，并同样适用机锋论坛所有商品兑换。", null);
            case DIALOG_NO_CARD_CHOOSE:
                return DialogUtil.createOKWarningDialog(this, 16, String.format("请选择电话卡类型", mErrorStatus), null);
            case DIALOG_LOADING_G:
                return DialogUtil.createIndeterminateProgressDialog(this, 17, "连接服务器，请稍等...", false, null);
            case DIALOG_NOT_ENOUGH_G:
                return DialogUtil.createOKWarningDialog(this, 18, String.format("您的G币余额不足", mErrorStatus), this);
            case DIALOG_G_NUM_WRONG:
                return DialogUtil.createOKWarningDialog(this, 19, String.format("您输入的机锋券数量有误，请重新输入", mErrorStatus), null);
            default:
                break;
        }
        return super.onCreateDialog(id);
    }

    /**
     * In charge-only mode the SDK-wide caches and sync handlers are reset on exit.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mEtConent != null) {
            mEtConent.removeTextChangedListener(mTextWatcher);
        }
        // 退出sdk处理
        if (1 == mChargeFlag) {
            Utils.clearSmsInfos();
            TypeFactory.clear();
            SyncChargeChannelHandler.init();
            SyncPayChannelHandler.init();
            SyncSmsInfoHandler.init();
        }
    }

    /**
     * Handles failed tasks by task id. Branches that return show their own dialog; those that
     * break reach the generic failure dialog at the end, with mErrorStatus as its code.
     */
    public void onError(int what, int status) {
        mErrorStatus = status;
        switch (what) {
            case 10: { // 提交充值卡
                removeDialog(DIALOG_PROGRESS_BAR);
                switch (status) {
                    // -1 is treated as a network error and 1 as a timeout.
                    case -1:
                        showDialog(DIALOG_CHARGE_NETWORK_ERROR);
                        return;
                    case 1:
                        showDialog(DIALOG_OUT_TIME);
                        return;
                    default:
                        showDialog(DIALOG_CHARGE_CONNECT_FAILED);
                        return;
                }
            }
            case 11: // 同步充值卡信息
                // A failed card sync leaves the retry view on screen.
                showErrorHintView();
                return;
            case 12: { // 查询充值卡充值结果
                mErrorStatus = status;
                switch (mErrorStatus) {
                    case -1:
                        removeDialog(DIALOG_PROGRESS_BAR);
                        showDialog(DIALOG_CHARGE_NETWORK_ERROR);
                        return;
                    case CODE_CHARGE_CARD_NO_ENOUGH_BALANCE:
                        removeDialog(DIALOG_PROGRESS_BAR);
                        showDialog(DIALOG_CHARGE_CARD_NO_ENOUGH_BALANCE_ERROR);
                        return;
                    case CODE_FAILED:
                        removeDialog(DIALOG_PROGRESS_BAR);
                        break;
                    case CODE_CHARGE_SUCCESS_BUT_ADD_JIFENGQUAN_FAILED:
                        removeDialog(DIALOG_PROGRESS_BAR);
                        showDialog(DIALOG_CHARGE_SUCCESS_BUT_ADD_JIFENGQUAN_FAILED);
                        return;
                    case CODE_CARD_OR_PWD_FAILED:
                        removeDialog(DIALOG_PROGRESS_BAR);
                        showDialog(DIALOG_CHARGE_CARD_OR_PWD_FAILED);
                        return;
                    // Still charging: while under TIMEOUT since the submit, the status is queried
                    // again on a new thread and the progress dialog stays up; past it, the timeout
                    // dialog asks the user to check the balance.
                    case CODE_CHARGEING:
                        if (!isOutTime()) {
                            new Thread(new Runnable() {

                                public void run() {
                                    try {
                                        Api.queryPhoneCardChargeResult(getApplicationContext(), ChargeActivity.this, mOrderID);
                                    } catch (Exception e) {
                                    }

                                }

                            }).start();
                            return;
                        }
                        removeDialog(DIALOG_PROGRESS_BAR);
                        showDialog(DIALOG_OUT_TIME);
                        return;
                    default:
                        removeDialog(DIALOG_PROGRESS_BAR);
                        break;
                }
            }
            break;
            case 13: { // G币兑换
                removeDialog(DIALOG_PROGRESS_BAR);
                switch (status) {
                    // -7 is shown as too little G and -4 as a wrong count.
                    case -7:
                        showDialog(DIALOG_NOT_ENOUGH_G);
                        return;
                    case -4:
                        showDialog(DIALOG_G_NUM_WRONG);
                        return;
                    case -1:
                        showDialog(DIALOG_CHARGE_NETWORK_ERROR);
                        return;
                    default:
                        mErrorStatus = status;
                        break;
                }
            }
            break;
            case 15: { // 获取支付宝订单
                removeDialog(DIALOG_PROGRESS_BAR);
                if (-1 == status) {
                    showDialog(DIALOG_CHARGE_NETWORK_ERROR);
                    return;
                }
                showDialog(DIALOG_CHARGE_FAILED);
                return;
            }
            case 16: { // 查询支付宝充值结果
                switch (status) {
                    case -1:
                        removeDialog(DIALOG_PROGRESS_BAR);
                        showDialog(DIALOG_CHARGE_NETWORK_ERROR);
                        return;
                    // Status 2 gets the same repeated query and timeout as card status 224.
                    case 2:
                        if (isOutTime()) {
                            removeDialog(DIALOG_PROGRESS_BAR);
                            showDialog(DIALOG_OUT_TIME);
                            return;
                        }
                        new Thread(new Runnable() {

                            public void run() {
                                try {
                                    Api.queryAliPayChargeResult(getApplicationContext(), ChargeActivity.this, mOrderID);
                                } catch (Exception e) {
                                }

                            }

                        }).start();
                        return;
                    default:
                        mErrorStatus = status;
                        removeDialog(DIALOG_PROGRESS_BAR);
                        break;
                }
            }
            break;
            case 18: { // 查询用户余额
                // Profile query failures close the loading dialog; -1 and 1 get their own dialogs.
                removeDialog(DIALOG_LOADING_G);
                mErrorStatus = status;
                switch (status) {
                    case -1:
                        showDialog(DIALOG_CHARGE_NETWORK_ERROR);
                        return;
                    case 1:
                        showDialog(DIALOG_OUT_TIME);
                        return;
                    default:
                        break;
                }
            }
            break;
            default:
                // Unknown task ids show nothing.
                return;
        }
        showDialog(DIALOG_CHARGE_FAILED);
    }

    /**
     * Called when the handler chain started by a card sync ends; the form is shown only if mType
     * is still supported.
     */
    public void onFinish() {
        if (!PrefUtil.supportChargeType(getApplicationContext(), mType)) {
            buildChargeTypeListView(true);
        } else {
            showPhoneCardView(Utils.getCardsVerifications());
        }
    }

    /**
     * Row 0 is the header and is ignored; other rows map to mTypes[position - 1].
     */
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        if (position != 0) {
            final String typeId = mTypes[position - 1].getId();
            // A list marker is pushed unless one is already on top, so back from the next page
            // returns to the list once.
            if (mType == null || mViewStacks.empty() || !mViewStacks.empty() && !((String) mViewStacks.peek()).equals(TYPE_CHARGE_TYPE_LIST)) {
                mViewStacks.push(TYPE_CHARGE_TYPE_LIST);
            }
            mType = typeId;
            mTvInfoTitle.setVisibility(View.GONE);
            if (!PrefUtil.isLogin(getApplicationContext()) && !"phonecard".equals(mType)) {
                goLoginActivity();
            } else {
                buildChargeView();
            }

        }
    }

    /**
     * Back pops one page from mViewStacks and rebuilds it; with an empty stack it sets the result
     * and lets the default handling close the activity.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                if (!mViewStacks.empty()) {
                    String newType = (String) mViewStacks.pop();
                    if (TYPE_CHARGE_TYPE_LIST.equals(newType)) {
                        buildChargeTypeListView(false);
                    } else {
                        mType = newType;
                        buildChargeView();
                    }
                    return true;
                } else {
                    // When the caller passed a balance, the cancel result also carries the user
                    // name; otherwise the result code is RESULT_FIRST_USER.
                    if (getIntent().hasExtra("jifengquan_balance")) {
                        mUserName = mPaymentInfo.getUsername();
                        if (mUserName != null) {
                            getIntent().putExtra("key.username", mUserName);
                        }
                        setResult(Activity.RESULT_CANCELED, getIntent());
                    } else {
                        setResult(Activity.RESULT_FIRST_USER, getIntent());
                    }
                }
            }
            break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Parses the body by task id before onSuccess or onError runs. Status tasks map their success
     * code to Boolean true and any other code to an Integer, so a card status of 224 becomes
     * Integer 224. An empty body or a parse exception leaves null.
     */
    public Object onPreHandle(int task_id, HttpResponse resp) {
        Object o = null;
        final String json_respond_body = Utils.getBodyString(task_id, resp);
        if (!TextUtils.isEmpty(json_respond_body)) {
            switch (task_id) {
                case 10:
                    try {
                        o = XMLParser.parseChargePhoneCard(json_respond_body);
                    } catch (Exception e) {
                    }
                    break;
                case 11:
                    try {
                        o = XMLParser.parseSyncCardInfoResult(json_respond_body);
                    } catch (Exception e) {
                    }
                    break;
                case 12:
                    try {
                        final int charge_result = XMLParser.parsePhoneCardChargeResult(json_respond_body);
                        // 200 marks a finished card charge.
                        o = charge_result == 200 ? (Object) Boolean.valueOf(true) : Integer.valueOf(charge_result);
                    } catch (Exception e) {
                    }
                    break;
                case 13:
                    try {
                        final int charge_result = JSONParser.parseChargeG(json_respond_body);
                        o = charge_result == 1 ? (Object) Boolean.valueOf(true) : Integer.valueOf(charge_result);
                    } catch (Exception e) {
                    }
                    break;
                case 15:
                    try {
                        o = JSONParser.parseAlipayOrder(json_respond_body);
                    } catch (Exception e) {
                    }
                    break;
                case 16:
                    try {
                        final int result = JSONParser.parseAlipayResult(json_respond_body);
                        o = result == 1 ? (Object) Boolean.valueOf(true) : Integer.valueOf(result);
                    } catch (Exception e) {
                    }
                    break;
                case 18:
                    try {
                        o = XMLParser.parseUserProfile(json_respond_body);
                    } catch (Exception e) {
                    }
                    break;
                default:
                    break;
            }
        }
        return o;
    }

    /**
     * Closes any copy of the dialog still showing before it is shown again.
     */
    protected void onPrepareDialog(int id, Dialog dialog) {
        super.onPrepareDialog(id, dialog);
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Advances the flow after a task succeeds; obj is what onPreHandle returned for that task.
     */
    public void onSuccess(int what, Object obj) {
        switch (what) {
            case 10: {
                // Records the order id and start time that the status queries and isOutTime depend
                // on.
                mOrderID = (String) obj;
                mLastTime = System.currentTimeMillis();
                // 查询充值结果
                Api.queryPhoneCardChargeResult(getApplicationContext(), this, mOrderID);
            }
            break;
            case 11: {
                Utils.setCardsVerifications((CardsVerifications) obj);
                // Stores the card data, then runs the sync handler chain, which ends in onFinish.
                new HandlerProxy(getApplicationContext(), this).handleRequest();
                PrefUtil.confirmEnterPaymentPoint(getApplicationContext());
            }
            break;
            // Task 12 has no break, so after fen become yuan the task 16 code below also runs: a
            // 5000 fen card gives 50 yuan, then 500 vouchers.
            case 12: {
                // 单位：分 -> 元
                mChargeMoney /= 100;
            }
            case 16: {
                // 元 -> 机锋券
                mChargeMoney *= 10;
                removeDialog(DIALOG_PROGRESS_BAR);
                showDialog(DIALOG_CHARGE_SUCCESS);
            }
            break;
            // The exchanged count was entered in vouchers, so mChargeMoney is used unchanged.
            case 13: {
                // G币兑换的数量已是机锋券
                removeDialog(DIALOG_PROGRESS_BAR);
                showDialog(DIALOG_CHARGE_SUCCESS);
            }
            break;
            case 15: {
                // The list holds the payment string first and the order id second.
                ArrayList list = (ArrayList) obj;
                final String alipay_info = (String) list.get( 0 );
                mOrderID = (String) list.get( 1 );

                // A false return means the payment could not start; otherwise the outcome arrives
                // later in mHandler.
                final boolean bRet = new MobileSecurePayer().pay( alipay_info, mHandler, 1, this );
                if( !bRet ) {
                    removeDialog(DIALOG_PROGRESS_BAR);
                    showDialog(DIALOG_CHARGE_FAILED);
                }
            }
            break;
            case 18: {
                removeDialog(DIALOG_LOADING_G);
                try {
                    // A body that is not a number leaves a voucher balance of 0.
                    mBalance = Integer.parseInt((String) obj);
                } catch (Exception e) {
                    e.printStackTrace();
                    mBalance = 0;
                }
                mGBalance = 0;
                // Both balances are stored in the intent so the form can be rebuilt without
                // another query.
                getIntent().putExtra("jifengquan_balance", mBalance).putExtra("g_balance", mGBalance);
                if ("g".equals(mType)) {
                    mTvContent.setText(String.format("您好，%s。\n您有%dG币和%d机锋券。", mPaymentInfo.getUsername(), mGBalance, mBalance));

                    // With no G balance the field shows 0 and break leaves the switch, skipping
                    // the cursor move at the end.
                    if (mGBalance <= 0) {
                        mEtConent.setText("0");
                        break;
                    } else {
                        int needGNum = mGBalance / 60 - mPaymentInfo.getMoney();
                        if (needGNum > 0) {
                            mEtConent.setText("" + needGNum);
                            mBtnOk.setEnabled(true);
                        } else {
                            int maxABNums = mGBalance / 60;
                            if (maxABNums <= 0) {
                                mBtnOk.setEnabled(false);
                            } else {
                                mBtnOk.setEnabled(true);
                            }
                            mEtConent.setText("" + maxABNums);
                        }
                    }
                } else {
                    // The Alipay prefill follows initAlipayView: the shortfall rounded up to whole
                    // yuan, or 10.
                    mTvContent.setText(String.format("您好，%s，您有%d机锋券。", mPaymentInfo.getUsername(), mBalance));
                    int needMoney = mPaymentInfo.getMoney() - mBalance;
                    if (needMoney > 0) {
                        if (needMoney % 10 == 0) {
                            // 需要充值机锋券不为10的整数倍则充值(needMoney/10+1)
                            mEtConent.setText(needMoney / 10 + "");
                        } else {
                            mEtConent.setText(needMoney / 10 + 1 + "");
                        }
                    } else {
                        mEtConent.setText("10");
                    }
                }
                Selection.setSelection(mEtConent.getText(), mEtConent.length());
            }
            break;

            default:
                break;
        }
    }

    /**
     * Cancel buttons need no action here.
     */
    public void onWarningDialogCancel(int id) {
    }

    /**
     * Acts on OK buttons by dialog id: 1 to 4 focus the field the warning is about, 5 submits the
     * card charge, 7 and 8 finish with the result, 9, 10, 12 and 14 return to the type list with
     * the failure notice, and 18 repeats the profile query.
     */
    public void onWarningDialogOK(int id) {
        switch (id) {
            case 1:
                mEtCardNum.requestFocus();
                break;
            case 2:
                mEtCardPsd.requestFocus();
                break;
            case 3:
                mEtCardNum.requestFocus();
                break;
            case 4: {
                mEtCardPsd.requestFocus();
            }
            break;
            case 5: {
                showDialog(DIALOG_PROGRESS_BAR);
                // The submit reply arrives as task 10, whose success starts the status queries.
                Api.chargePhoneCard(getApplicationContext(), this, mCard, mPaymentInfo.getAppkey(), mPaymentInfo.getCpID());
                break;
            }
            case 7: {
                // Case 7 has no break, so case 8 below also runs, and its result, with
                // mChargeMoney added to the balance, is the one set last.
                Intent intent = getIntent().putExtra("jifengquan_balance", mBalance);
                String userName = mPaymentInfo.getUsername();
                if (mUserName == null && userName != null) {
                    mUserName = userName;
                }
                setResult(Activity.RESULT_OK, intent);
                finish();
            } // fall through
            case 8: {
                String userName = mPaymentInfo.getUsername();
                if (mUserName == null && userName != null) {
                    mUserName = userName;
                }
                // Returns the old balance plus the vouchers gained: 300 plus 500 gives 800.
                Intent intent = getIntent().putExtra("jifengquan_balance", mBalance + mChargeMoney).putExtra("key.username", mUserName);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
            break;
            case 9: {
                buildChargeTypeListView(true);
            }
            break;
            case 10: {
                buildChargeTypeListView(true);
            }
            break;
            case 12: {
                buildChargeTypeListView(true);
            }
            break;
            case 14: {
                // Clears the status before returning to the list.
                mErrorStatus = 0;
                buildChargeTypeListView(true);
            }
            break;
            case 18: {
                showDialog(DIALOG_LOADING_G);
                Api.queryUserProfile(getApplicationContext(), this);
            }
            break;
            default:
                break;
        }
    }

}
