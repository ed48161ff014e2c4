/*
 * Runs a sign-in and sign-up screen that builds its whole layout in code and returns the account
 * to whoever started it. onCreate reads a mode flag from the intent, and the links in each form
 * switch between the login and register layouts. Submitting checks the fields locally, shows a
 * progress dialog and starts an Api request with this activity as the callback. The task results
 * come back through onPreHandle, which parses the response body, and then onSuccess or onError. A
 * successful login also stores the account and queries the user profile. The activity ends in
 * showLoginSuccess, which returns the launching intent with the account extras added.
 */
package com.vellazo.sdk.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.vellazo.sdk.network.Api;
import com.vellazo.sdk.network.ApiTask.TaskHandler;
import com.vellazo.sdk.network.XMLParser;
import com.vellazo.sdk.network.chain.Handler.OnFinishListener;
import com.vellazo.sdk.network.chain.HandlerProxy;
import com.vellazo.sdk.payment.PaymentInfo;
import com.vellazo.sdk.util.DialogUtil;
import com.vellazo.sdk.util.PrefUtil;
import com.vellazo.sdk.util.Utils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.regex.Pattern;

import org.apache.http.HttpResponse;

/**
 * One instance is the click listener, the focus listener, the Api task callback and the
 * handler-chain finish listener. Callbacks are told apart by view id or by request id (0 login, 1
 * register, 2 username check, 18 user profile).
 */
public class LoginActivity extends Activity implements View.OnClickListener, View.OnFocusChangeListener, TaskHandler,
        OnFinishListener {
    /**
     * Last username sent for an availability check. UsernameTester reads and writes it under MUTEX
     * so that the same name is not checked twice in a row.
     */
    String lastUsernameStr;
    ArrayList suggestArray;
    
    /**
     * These values serve as view ids in the built layouts and as the cases in onClick. They are a
     * separate namespace from the dialog ids below, so equal numbers do not clash.
     */
    private static final int ID_SHOW_LOGIN_VIEW = 7;
    private static final int ID_SHOW_REGISTER_VIEW = 5;
    private static final int ID_LOGIN = 6;
    private static final int ID_REGISTER = 8;

    /**
     * Ids passed to showDialog and resolved in onCreateDialog.
     */
    private static final int DIALOG_LOGINING = 0;
    private static final int DIALOG_REGISTERING = 12;
    private static final int DIALOG_PASSWORD_OR_USERNAME_IS_EMPTY = 1;
    private static final int DIALOG_PASSWORD_IS_EMPTY = 2;
    private static final int DIALOG_USERNAME_IS_EMPTY = 3;
    private static final int DIALOG_USERNAME_WRONG = 4;
    private static final int DIALOG_USERNAME_WRONG2 = 5;
    private static final int DIALOG_PASSWORD_WRONG = 6;
    private static final int DIALOG_PASSWORD2_WRONG = 7;
    private static final int DIALOG_PASSWORD_PASSWORD2_WRONG = 8;
    private static final int DIALOG_EMAIL_IS_EMPTY = 9;
    private static final int DIALOG_EMAIL_IS_WRONG = 10;
    private static final int DIALOG_REGISTE_FAILED = 11;

    /**
     * Intent extra keys. The first carries the starting mode. The later ones are written onto the
     * result intent in onSuccess.
     */
    public static final String EXTRA_KEY_LOGIN_FLAG = "com.mappn.sdk.loginactivity.flag";
    public static final String EXTRA_KEY_PAYMENTINFO = "com.mappn.sdk.chargeinfo";

    /**
     * Modes 0 and 1 switch into each other, and so do 2 and 3. The ONLY variants change how a
     * missing PaymentInfo is treated in onCreate, and TYPE_LOGIN_ONLY also hides the login notice.
     */
    public static final int TYPE_LOGIN = 0;
    public static final int TYPE_REGISTER = 1;
    public static final int TYPE_LOGIN_ONLY = 2;
    public static final int TYPE_REGIST_ONLY = 3;
    public static final String EXTRA_KEY_USERNAME = "key.username";
    public static final String EXTRA_KEY_UID = "key.uid";
    public static final String EXTRA_KEY_EMAIL = "key.email";
    public static final String EXTRA_KEY_PASSWORD = "key.password";

    /**
     * Mode of the layout currently built. Both build methods copy mLoginFlag into it. onKeyDown
     * and showLoginSuccess use it to tell which form is shown.
     */
    private int mType;
    /**
     * Current mode. onClick changes it when the user switches forms, and onSuccess reads it to
     * decide whether to store the login and query the profile.
     */
    private int mLoginFlag;
    /**
     * Mode the activity was started in. onKeyDown uses it to let Back undo one switch between the
     * forms.
     */
    private int mFirstInFlag;
    private EditText mEtUsername;
    private EditText mEtPassword;
    private AutoCompleteTextView mTvEmail;
    /**
     * Holds the same object as getIntent(). Extras put later on getIntent(), such as the balance,
     * therefore also reach the result set in showLoginSuccess.
     */
    private Intent mIntent;
    private boolean mIsFirstRun;
    /**
     * Error text from the server that is shown by DIALOG_REGISTE_FAILED and by the username hint.
     */
    private String mErrorInfo;
    /**
     * The typed password, kept at submit time because the parsed response only gives username, uid
     * and email. It is returned as an extra and stored in PaymentInfo.
     */
    private String mPassword;

    /**
     * Static, so every instance and every UsernameTester thread locks the same object.
     */
    static final Object MUTEX = new Object();
    /**
     * This view and mEtUsernameInfo are created only by buildRegisterView and stay null until the
     * register form has been built once.
     */
    TextView mEtUsernameErrorIcon;
    TextView mEtUsernameInfo;

    /**
     * Builds the login form, replaces the content view and rebinds mEtUsername and mEtPassword to
     * new fields. Any text typed in the other form is therefore dropped. Children are placed by
     * RelativeLayout BELOW rules that refer to the numeric ids set here.
     */
    private void buildLoginView() {
        mType = mLoginFlag;
        // An optional "type" extra picks the notice text. If it is absent, only TYPE_LOGIN_ONLY
        // hides the notice. An unknown value leaves the notice visible but empty.
        String type = getIntent().getStringExtra("type");

        View aView = Utils.initSubTitle(getApplicationContext(), "登录");
        // The notice view is laid out below id 10. The top border, in turn, is laid out below the
        // notice (id 1).
        aView.setId(10);
        LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,
                LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.BELOW, 10);
        layoutParams.setMargins(10, 5, 10, 10);
        TextView textView = new TextView(getApplicationContext());
        textView.setLayoutParams(layoutParams);
        textView.setId(1);
        textView.setCompoundDrawablePadding(10);

        textView.setTextColor(0xff323232);
        Drawable drawable;
        // Picks the lock icon image according to Utils.isHdpi().
        if (Utils.isHdpi()) {
            drawable = Utils.getDrawableFromFile("lock_hdpi.png");
        } else {
            drawable = Utils.getDrawableFromFile("lock.png");
        }
        textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        if (type == null) {
            if (TYPE_LOGIN_ONLY == mLoginFlag) {
                textView.setVisibility(View.GONE);
            } else {
                textView.setText("您好，购买此内容，请先登录机锋帐号。");
            }
        } else {
            if ("alipay".equals(type)) {
                textView.setText("您好，使用支付宝购买前，您需要先登录机锋帐号。\n机锋网是支付宝的特约合作商家。");
            } else if ("g".equals(type)) {
                textView.setText("尊敬的用户，G币是机锋网的货币，请先登录机锋帐号。");
            } else if ("phonecard".equals(type)) {
                textView.setText("操作已被记录。请登录机锋帐号，电话卡剩余金额将记录到您的机锋帐号内。如不登录，电话卡金额不会被扣除。");
            }
        }

        TextView borderV = Utils.generateBorderView(getApplication());
        borderV.setId(11);
        LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, 1);
        params.addRule(RelativeLayout.BELOW, 1);
        borderV.setLayoutParams(params);

        layoutParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(10, 10, 10, 5);
        TextView baseTV = new TextView(getApplicationContext());
        baseTV.setLayoutParams(layoutParams);
        baseTV.setId(2);
        baseTV.setText("机锋帐号:");
        baseTV.setTextColor(0xff323232);

        layoutParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.BELOW, 2);
        layoutParams.setMargins(10, 5, 10, 5);
        mEtUsername = new EditText(getApplicationContext());
        mEtUsername.setLayoutParams(layoutParams);
        mEtUsername.setSingleLine();
        mEtUsername.setId(3);
        mEtUsername.setHint("用户名");

        mEtPassword = new EditText(getApplicationContext());
        mEtPassword.setId(4);
        mEtPassword.setHint("密码");
        mEtPassword.setSingleLine();
        mEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());

        layoutParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.BELOW, 3);
        layoutParams.setMargins(10, 5, 10, 5);
        mEtPassword.setLayoutParams(layoutParams);
        // Prefills the username saved by an earlier login, which initLoginInfo writes.
        if (PrefUtil.getGFanUsername(getApplicationContext()) != null) {
            mEtUsername.setText(PrefUtil.getGFanUsername(getApplicationContext()));
        }

        TextView tv = new TextView(getApplicationContext());
        // The click on this link is handled in onClick under ID_SHOW_REGISTER_VIEW through the
        // listener set below, not by following the anchor.
        tv.setId(ID_SHOW_REGISTER_VIEW);
        tv.setClickable(true);
        tv.setFocusable(true);
        tv.setText(Html.fromHtml("还没有机锋帐号？<br/><u><a href='http://a'>立即创建</a></u>"));

        tv.setOnClickListener(this);
        tv.setTextColor(0xff323232);
        tv.setLinkTextColor(0xffffa000);

        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        // The link and the OK button share one horizontal row, and the weight lets the link take
        // the spare width.
        param.weight = 1;
        param.topMargin = 10;
        

        Button buttonOK = new Button(getApplicationContext());
        buttonOK.setId(ID_LOGIN);
        buttonOK.setLayoutParams(param);
        buttonOK.setText("确定");
        buttonOK.setOnClickListener(this);
        


        layoutParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(10, 0, 10, 5);
        layoutParams.addRule(RelativeLayout.BELOW, 4);
        LinearLayout ll = new LinearLayout(getApplicationContext());
        ll.setLayoutParams(layoutParams);
        ll.addView(tv);
        ll.addView(buttonOK);

        RelativeLayout relativeLayout = new RelativeLayout(getApplicationContext());
        // Id 7 lets the bottom border below be anchored under this whole form block.
        relativeLayout.setId(ID_SHOW_LOGIN_VIEW);
        relativeLayout.setBackgroundColor(0xfff0fafa);
        layoutParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.BELOW, 11);
        relativeLayout.setLayoutParams(layoutParams);

        relativeLayout.addView(baseTV);
        relativeLayout.addView(mEtUsername);
        relativeLayout.addView(mEtPassword);
        relativeLayout.addView(ll);

        RelativeLayout layout = new RelativeLayout(getApplicationContext());
        layout.setBackgroundColor(Color.WHITE);

        layout.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
        layout.addView(aView);
        layout.addView(textView);
        layout.addView(borderV);
        layout.addView(relativeLayout);

        borderV = Utils.generateBorderView(getApplication());
        params = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, 1);
        params.addRule(RelativeLayout.BELOW, ID_SHOW_LOGIN_VIEW);
        borderV.setLayoutParams(params);
        layout.addView(borderV);
        
        // The ScrollView keeps the form reachable when the keyboard or a small screen leaves too
        // little height.
        ScrollView scrollView=new ScrollView(getApplication());
        scrollView.setBackgroundColor(0xffffffff);
        scrollView.addView(layout);
        setContentView(scrollView);
    }

    /**
     * Builds the register form and swaps it in as the content view, recreating the username,
     * password and email fields. Views are anchored by id: title 1, username 2, error icon 22,
     * hint 3, password 4, email 9.
     */
    private void buildRegisterView() {
        mType = mLoginFlag;
        View aView = Utils.initSubTitle(getApplicationContext(), "注册机锋帐号");
        aView.setId(1);
        mEtUsername = new EditText(getApplicationContext());
        mEtUsername.setSingleLine();
        mEtUsername.setId(2);
        mEtUsername.setHint("用户名");
        // Caps input at 15 characters. The byte-length checks still apply, because a character can
        // take more than one UTF-8 byte.
        mEtUsername.setFilters(new InputFilter[] {new InputFilter.LengthFilter(15) });
        // Leaving the username field triggers the local checks and the availability request in
        // onFocusChange.
        mEtUsername.setOnFocusChangeListener(this);

        LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,
                LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.BELOW, 1);
        layoutParams.setMargins(10, 5, 10, 0);
        mEtUsername.setLayoutParams(layoutParams);

        mEtUsernameErrorIcon=new TextView(getApplicationContext());
        mEtUsernameErrorIcon.setId(22);
        mEtUsernameErrorIcon.setGravity(Gravity.TOP);
        // INVISIBLE, not GONE, so the hint row still takes space. The password field is placed
        // below it (id 3), so this keeps the form from shifting when a message appears.
        mEtUsernameErrorIcon.setVisibility(View.INVISIBLE);
        
        LayoutParams errorLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        errorLayoutParams.addRule(RelativeLayout.BELOW, 2);
        errorLayoutParams.setMargins(10, 0, 10, 5);
        mEtUsernameErrorIcon.setLayoutParams(errorLayoutParams);
        
        mEtUsernameInfo = new TextView(getApplicationContext());
        mEtUsernameInfo.setId(3);
        mEtUsernameInfo.setGravity(Gravity.TOP);
        mEtUsernameInfo.setVisibility(View.INVISIBLE);
        mEtUsernameInfo.setTextColor(0xff323232);


        LayoutParams tvParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tvParams.addRule(RelativeLayout.BELOW, 2);
        tvParams.addRule(RelativeLayout.RIGHT_OF, 22);
        tvParams.setMargins(0, 0, 10, 5);
        mEtUsernameInfo.setLayoutParams(tvParams);

        mEtPassword = new EditText(getApplicationContext());
        mEtPassword.setId(4);
        mEtPassword.setSingleLine();
        mEtPassword.setTransformationMethod(new PasswordTransformationMethod());
        mEtPassword.setHint("密码");

        LayoutParams ftParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        // Anchored below the hint text (id 3), not the username field, so that messages sit
        // between username and password.
        ftParams.addRule(RelativeLayout.BELOW, 3);
        ftParams.setMargins(10, 0, 10, 20);
        mEtPassword.setLayoutParams(ftParams);

        mTvEmail = new AutoCompleteTextView(getApplicationContext());
        mTvEmail.setId(9);
        mTvEmail.setSingleLine();
        mTvEmail.setHint("邮箱（用于找回密码）");
        LayoutParams emparams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        emparams.addRule(RelativeLayout.BELOW, 4);
        emparams.setMargins(10, 5, 10, 10);
        mTvEmail.setLayoutParams(emparams);

        // SuggestAdapter supplies the drop-down entries for the email field.
        SuggestAdapter adapter = new SuggestAdapter(getApplicationContext());
        mTvEmail.setAdapter(adapter);
        mTvEmail.setDropDownHeight(180);

        LinearLayout.LayoutParams tparams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
                LayoutParams.FILL_PARENT);
        tparams.weight = 1;
        TextView tv = new TextView(getApplicationContext());
        // Uses ID_SHOW_LOGIN_VIEW, so onClick switches back to the login form.
        tv.setId(ID_SHOW_LOGIN_VIEW);
        tv.setClickable(true);
        tv.setFocusable(true);
        tv.setTextColor(0xff323232);
        tv.setLinkTextColor(0xffffa000);
        tv.setAutoLinkMask(1);
        tv.setText(Html.fromHtml("已经拥有机锋帐号？<br/><u><a href='http://a'>立即登录</a></u>"));
        tv.setOnClickListener(this);
        tv.setLayoutParams(tparams);

        Button mBtSubmit = new Button(getApplicationContext());
        // The link and the submit button share this one LayoutParams object, so each gets weight 1
        // and they split the row equally.
        tparams.weight = 1;
        mBtSubmit.setId(ID_REGISTER);
        mBtSubmit.setText("提交");
        mBtSubmit.setOnClickListener(this);
        mBtSubmit.setLayoutParams(tparams);

        LinearLayout ll = new LinearLayout(getApplicationContext());
        LayoutParams lParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        lParams.setMargins(10, 5, 10, 10);
        // The button row is placed below the email field (id 9).
        lParams.addRule(RelativeLayout.BELOW, 9);
        ll.setLayoutParams(lParams);

        ll.addView(tv);
        ll.addView(mBtSubmit);

        RelativeLayout layout = new RelativeLayout(getApplicationContext());
        layout.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));

        layout.addView(aView);
        layout.addView(mEtUsername);
        layout.addView(mEtUsernameErrorIcon);
        layout.addView(mEtUsernameInfo);
        layout.addView(mEtPassword);
        layout.addView(mTvEmail);
        layout.addView(ll);

        ScrollView scrollView=new ScrollView(getApplicationContext());
        layoutParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        scrollView.setLayoutParams(layoutParams);
        scrollView.addView(layout);
        scrollView.setBackgroundColor(Color.WHITE);
        
        setContentView(scrollView);
    }

    /**
     * Reads the mode, prepares the shared PaymentInfo and builds the first form.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle data = getIntent().getExtras();
        if (data != null) {
            // With no extras, or no flag among them, the activity starts in TYPE_LOGIN.
            mLoginFlag = data.getInt(EXTRA_KEY_LOGIN_FLAG, TYPE_LOGIN);
        } else {
            mLoginFlag = TYPE_LOGIN;
        }
        // Recorded once so that Back can return to the starting form after a switch.
        mFirstInFlag = mLoginFlag;

        Utils.init(getApplicationContext());

        PaymentInfo info = Utils.getPaymentInfo();
        // Without a PaymentInfo, TYPE_LOGIN_ONLY creates an empty one so that initLoginInfo has
        // one to fill, and TYPE_REGIST_ONLY goes on without one. TYPE_LOGIN and TYPE_REGISTER
        // finish at once with RESULT_FIRST_USER.
        if (info == null) {
            if (TYPE_LOGIN_ONLY == mLoginFlag) {
                info = new PaymentInfo();
                Utils.setPaymentInfo(info);
            } else if (TYPE_REGIST_ONLY != mLoginFlag) {
                setResult(RESULT_FIRST_USER);
                finish();
                return;
            }
        }

        Utils.initTitleBar(this);
        // Modes 1 and 3 open on the register form. Modes 0 and 2, and any other value, open on
        // login.
        if (mLoginFlag == TYPE_REGISTER || mLoginFlag == TYPE_REGIST_ONLY) {
            buildRegisterView();
        } else {
            buildLoginView();
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;

         switch (id) {
         case DIALOG_LOGINING:
         dialog = DialogUtil.createIndeterminateProgressDialog(this, id, "登录中", false, null);
         break;
         case DIALOG_REGISTERING:
         dialog = DialogUtil.createIndeterminateProgressDialog(this, id, "注册中，请勿关闭程序。", false, null);
         break;
         case DIALOG_PASSWORD_OR_USERNAME_IS_EMPTY:
         dialog = DialogUtil.createOKWarningDialog(this, id, "请输入帐号和密码。", null);
         break;
         case DIALOG_PASSWORD_IS_EMPTY:
         dialog = DialogUtil.createOKWarningDialog(this, id, "密码为空，请输入密码。", null);
         break;
         case DIALOG_USERNAME_WRONG:
         dialog = DialogUtil.createOKWarningDialog(this, id, "用户名必须大于等于3个字符。", null);
         break;
         case DIALOG_USERNAME_WRONG2:
         dialog = DialogUtil.createOKWarningDialog(this, id, "用户名必须小于等于15个字符。", null);
         break;
         case DIALOG_USERNAME_IS_EMPTY:
         dialog = DialogUtil.createOKWarningDialog(this, id, "用户名为空，请输入用户名。", null);
         break;
         case DIALOG_PASSWORD_WRONG:
         dialog = DialogUtil.createOKWarningDialog(this, id, "密码不能为空。", null);
         break;
         case DIALOG_PASSWORD2_WRONG:
         dialog = DialogUtil.createOKWarningDialog(this, id, "确认密码不能为空。", null);
         break;
         case DIALOG_PASSWORD_PASSWORD2_WRONG:
         dialog = DialogUtil.createOKWarningDialog(this, id, "您输入的两次密码不一致，请检查。", null);
         break;
         case DIALOG_EMAIL_IS_EMPTY:
         dialog = DialogUtil.createOKWarningDialog(this, id, "邮箱不能为空。", null);
         break;
         case DIALOG_EMAIL_IS_WRONG:
         dialog = DialogUtil.createOKWarningDialog(this, id, "非法的邮件格式。", null);
         break;
         case DIALOG_REGISTE_FAILED:
         // Takes its text from mErrorInfo as set in onError for the register request.
         dialog = DialogUtil.createOKWarningDialog(this, id, mErrorInfo, null);
         break;
         default:
         dialog = super.onCreateDialog(id);
         break;
         }
        return dialog;
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        super.onPrepareDialog(id, dialog);
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onError(int id, int statusCode) {
        switch (id) {
            case 0: // login
                dismissDialog(DIALOG_LOGINING);
                Toast.makeText(getApplicationContext(), Utils.getErrorMsg(statusCode), Toast.LENGTH_SHORT).show();
                break;
            case 1: // register
                mErrorInfo = Utils.getErrorMsg(statusCode);
                // Status 214 also concerns the username, so its message is placed under the
                // username field as well as in the failure dialog.
                if (214 == statusCode) {
                    mEtUsernameInfo.setText(mErrorInfo);
                    mEtUsernameInfo.setVisibility(View.VISIBLE);
                }
                dismissDialog(DIALOG_REGISTERING);
                showDialog(DIALOG_REGISTE_FAILED);
                break;
            case 2: // username check
                // Only statuses 213 and 214 mark the username field. Any other failure of the
                // background check is ignored, so the user can still submit.
                if (214 == statusCode) {
                    mErrorInfo = Utils.getErrorMsg(statusCode);
                    // Null checks are needed because these views exist only after
                    // buildRegisterView has run.
                    if (null != mEtUsernameInfo) {
                        mEtUsernameInfo.setText(mErrorInfo);
                        mEtUsernameInfo.setVisibility(View.VISIBLE);
                    }
                    
                    if(null != mEtUsernameErrorIcon){
                        mEtUsernameErrorIcon.setError(mErrorInfo);
                        mEtUsernameErrorIcon.setVisibility(View.VISIBLE);
                    }
                } else if (213 == statusCode) {
                    mErrorInfo = Utils.getErrorMsg(statusCode);
                    if (null != mEtUsernameInfo) {
                        mEtUsernameInfo.setText(mErrorInfo);
                        mEtUsernameInfo.setVisibility(View.VISIBLE);
                    }
                    
                    if(null != mEtUsernameErrorIcon){
                        mEtUsernameErrorIcon.setError(mErrorInfo);
                        mEtUsernameErrorIcon.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case 18: // user profile
                // The login already succeeded, so a profile error is reported as a balance of 0
                // rather than as a failure.
                getIntent().putExtra("jifengquan_balance", 0);
                showLoginSuccess();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case ID_SHOW_REGISTER_VIEW:
                // Switching forms keeps the ONLY variant. For example, 0 becomes 1 and 2 becomes
                // 3. A flag that is already a register mode stays unchanged.
                if (mLoginFlag == TYPE_LOGIN) {
                    mLoginFlag = TYPE_REGISTER;
                } else if (TYPE_LOGIN_ONLY == mLoginFlag) {
                    mLoginFlag = TYPE_REGIST_ONLY;
                }

                buildRegisterView();
                break;
            case ID_SHOW_LOGIN_VIEW:
                if (mLoginFlag == TYPE_REGISTER) {
                    mLoginFlag = TYPE_LOGIN;
                } else if (TYPE_REGIST_ONLY == mLoginFlag) {
                    mLoginFlag = TYPE_LOGIN_ONLY;
                }

                buildLoginView();
                break;
            case ID_LOGIN:
                String username = mEtUsername.getText().toString();
                String password = mEtPassword.getText().toString();

                // Checks run in this order, and the first failure stops the submit. With username
                // "bob" and an empty password, the password-empty dialog is shown. With both
                // fields empty, the combined dialog is shown.
                if (TextUtils.isEmpty(username) && TextUtils.isEmpty(password)) {
                    showDialog(DIALOG_PASSWORD_OR_USERNAME_IS_EMPTY);
                    return;
                }

                if (TextUtils.isEmpty(password)) {
                    showDialog(DIALOG_PASSWORD_IS_EMPTY);
                    return;
                }

                if (TextUtils.isEmpty(username)) {
                    showDialog(DIALOG_USERNAME_IS_EMPTY);
                    return;
                }
                // Saved before the request because the login response gives back no password.
                mPassword = password;
                showDialog(DIALOG_LOGINING);
                Api.login(getApplicationContext(), this, username, password);

                break;
            case ID_REGISTER: {
                String name = mEtUsername.getText().toString();
                String pass = mEtPassword.getText().toString();
                String email = mTvEmail.getText().toString();

                try {
                    // Length counts UTF-8 bytes, so it must be 3 to 15. "ab" is 2 bytes and is
                    // rejected. Each CJK character takes 3 bytes, so five of them (15 bytes) pass
                    // and six (18 bytes) fail.
                    if (3 > name.getBytes("utf-8").length) {
                        showDialog(DIALOG_USERNAME_WRONG);
                        return;
                    }else if(name.getBytes("utf-8").length>15){
                        showDialog(DIALOG_USERNAME_WRONG2);
                        return;
                    }

                    if (TextUtils.isEmpty(pass)) {
                        showDialog(DIALOG_PASSWORD_WRONG);
                        return;
                    }

                    if (TextUtils.isEmpty(email)) {
                        showDialog(DIALOG_EMAIL_IS_EMPTY);
                        return;
                    }

                    Pattern pattern = Pattern.compile("^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$");
                    if (!pattern.matches(pattern.pattern(), email)) {
                        showDialog(DIALOG_EMAIL_IS_WRONG);
                        return;
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                // The registering dialog stays up until showLoginSuccess or onError dismisses it.
                mPassword = pass;
                showDialog(DIALOG_REGISTERING);
                Api.register(getApplicationContext(), this, name, pass, email);
            }
                break;
            default:
                break;
        }
    }

    @Override
    public Object onPreHandle(int type, HttpResponse response) {
        Object obj = null;
        String body = Utils.getBodyString(type, response);

        if (!TextUtils.isEmpty(body)) {
            try {
                switch (type) {
                case 0: // login
                case 1: // register
                case 2: // username check
                    obj = XMLParser.parseAccount(body);
                    break;
                case 18: // user profile
                    obj = XMLParser.parseUserProfile(body);
                    break;
                default:
                    break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return obj;
    }

    @Override
    public void onSuccess(int id, Object object) {
        switch (id) {
            case 0: // login
            case 1: // register
                @SuppressWarnings("unchecked")
                ArrayList<String> alist = (ArrayList<String>) object;

                String username = alist.get(0);
                int uid = Integer.parseInt(alist.get(1));

                Intent intent = getIntent();

                // The launching intent is reused as the result, so extras the caller put on it
                // come back along with the account fields.
                mIntent = intent;
                mIntent.putExtra(EXTRA_KEY_USERNAME, username);
                mIntent.putExtra(EXTRA_KEY_UID, uid);
                mIntent.putExtra(EXTRA_KEY_EMAIL, alist.get(2));
                mIntent.putExtra(EXTRA_KEY_PASSWORD, mPassword);

                // Only TYPE_LOGIN records the login time. TYPE_LOGIN_ONLY skips it.
                if (mLoginFlag == TYPE_LOGIN) {
                    PrefUtil.setLoginTime(getApplicationContext());
                }

                // Login modes store the account, start the handler chain and request the profile.
                // Finishing then waits for request 18 in onSuccess or onError.
                if (mLoginFlag == TYPE_LOGIN || mLoginFlag == TYPE_LOGIN_ONLY) {
                    initLoginInfo(username, mPassword, uid);
                    new HandlerProxy(getApplicationContext(), this).handleRequest();
                    PrefUtil.confirmEnterPaymentPoint(getApplicationContext());
                    Api.queryUserProfile(getApplicationContext(), this);
                } else {
                    // A registration finishes at once with a zero balance and no profile query.
                    getIntent().putExtra("jifengquan_balance", 0);
                    showLoginSuccess();
                }
                break;
            case 18: // user profile
                // The balance stays 0 if the profile object is not a numeric string.
                int balance=0;
                try{
                    balance=Integer.parseInt((String) object);
                }catch(Exception e){
                    
                }
                
                getIntent().putExtra("jifengquan_balance", balance);
                showLoginSuccess();
                break;
            default:
                break;
        }

    }

    /**
     * Persists uid and username through PrefUtil and marks the user logged in. It also copies the
     * credentials into the shared PaymentInfo when one exists.
     */
    private void initLoginInfo(String username, String password, int uid) {
        PrefUtil.setGFanUID(getApplicationContext(), uid);
        PrefUtil.setGFanUsername(getApplicationContext(), username);
        PrefUtil.login(getApplicationContext());

        PaymentInfo info = Utils.getPaymentInfo();
        if (info != null) {
            info.setUsername(username);
            info.setPassword(password);
        }
    }

    @Override
    public void onFinish() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handle = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // mType is the form built last, and mFirstInFlag is the form the activity started
                // with.
                if ((mType == TYPE_REGISTER || mType == TYPE_REGIST_ONLY)
                        && (mFirstInFlag == TYPE_LOGIN || mFirstInFlag == TYPE_LOGIN_ONLY)) {
                    mLoginFlag = mFirstInFlag;
                    buildLoginView();
                    handle = true;
                } else if ((mType == TYPE_LOGIN || mType == TYPE_LOGIN_ONLY)
                        && (mFirstInFlag == TYPE_REGISTER || mFirstInFlag == TYPE_REGIST_ONLY)) {
                    mLoginFlag = mFirstInFlag;
                    buildRegisterView();
                    handle = true;
                }
                break;
        }

        // Set before super handles Back, so a caller that cancels this way receives
        // RESULT_FIRST_USER.
        if (!handle) {
            setResult(RESULT_FIRST_USER);
            handle = super.onKeyDown(keyCode, event);
        }
        return handle;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            String username = mEtUsername.getText().toString();
            try {
                // Same 3 to 15 UTF-8 byte rule as the register submit. The message goes into both
                // the hint text and the icon's error popup.
                if (3 > username.getBytes("utf-8").length) {
                    mEtUsernameInfo.setText("用户名必须大于等于3个字符。");
                    mEtUsernameInfo.setVisibility(View.VISIBLE);
                    mEtUsernameErrorIcon.setError("用户名必须大于等于3个字符。");
                    mEtUsernameErrorIcon.setVisibility(View.VISIBLE);
                } else if(username.getBytes("utf-8").length>15){
                    mEtUsernameInfo.setText("用户名必须小于等于15个字符。");
                    mEtUsernameErrorIcon.setError("用户名必须小于等于15个字符。");
                    mEtUsernameInfo.setVisibility(View.VISIBLE);
                    mEtUsernameErrorIcon.setVisibility(View.VISIBLE);
                }else{
                    try {
                        // Names made only of digits parse as a long and are rejected. For example,
                        // "12345" parses and is rejected, while "abc12" throws and goes on to the
                        // server check. A leading sign such as "-123" also parses. The 15-byte cap
                        // keeps any all-digit name within long range.
                        Long.parseLong(username);
                        mEtUsernameInfo.setText("用户名不能使用纯数字");
                        mEtUsernameErrorIcon.setError("用户名不能使用纯数字");
                        mEtUsernameInfo.setVisibility(View.VISIBLE);
                        mEtUsernameErrorIcon.setVisibility(View.VISIBLE);
                    } catch (NumberFormatException e) {
                        // The check runs on a new thread, and its result arrives through onError
                        // with id 2 only for statuses 213 or 214.
                        new Thread(new UsernameTester(username)).start();
                        
                        mEtUsernameInfo.setText(null);
                        mEtUsernameInfo.setVisibility(View.INVISIBLE);
                        mEtUsernameErrorIcon.setVisibility(View.INVISIBLE);
                        
                    }
                }

            } catch (UnsupportedEncodingException e) {
                new Thread(new UsernameTester(username)).start();

                mEtUsernameInfo.setText(null);
                mEtUsernameInfo.setVisibility(View.INVISIBLE);
                mEtUsernameErrorIcon.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Sets RESULT_OK with the filled intent and finishes. It then dismisses the progress dialog
     * that matches the form shown and toasts success.
     */
    private void showLoginSuccess() {
        setResult(RESULT_OK, mIntent);
        finish();

        // Chooses the dialog by mType. Showing the register form means the registering dialog is
        // up.
        if (TYPE_REGISTER == mType || TYPE_REGIST_ONLY == mType) {
            dismissDialog(DIALOG_REGISTERING);
            Toast.makeText(getApplicationContext(), "注册成功", Toast.LENGTH_SHORT).show();
        } else {
            dismissDialog(DIALOG_LOGINING);
            Toast.makeText(getApplicationContext(), "登录成功", Toast.LENGTH_SHORT).show();
        }
    }

    // 检查用户名是否可用，结果回到 onError(2, 213|214)
    class UsernameTester implements Runnable {
        /**
         * Username captured when focus was lost, so later edits do not change what is checked.
         */
        private final String mUsername;

        UsernameTester(String username) {
            mUsername = username;
        }

        /**
         * Skips the request when this name equals the last one checked. For example, leaving the
         * field twice with "alice" sends one request.
         */
        public void run() {
            // The compare and the update happen under one lock, so two threads started for the
            // same name cannot both pass.
            synchronized (MUTEX) {
                if (mUsername.equals(lastUsernameStr)) {
                    return;
                }
                lastUsernameStr = mUsername;
            }
            // Runs outside the lock. The response is delivered to this activity's TaskHandler
            // methods with id 2.
            Api.checkUsername(getApplicationContext(), LoginActivity.this, mUsername);
        }
    }
}
