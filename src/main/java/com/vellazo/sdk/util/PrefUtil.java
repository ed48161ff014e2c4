/*
 * Keeps the SDK's payment and account state in the app's default SharedPreferences: the count of
 * reported pay-point arrivals, per-pay-point paid totals, the charge and pay channel lists, the
 * last charge type, the user id, name and login time, and SMS info. Every method uses one static
 * SharedPreferences that init creates on the first call that passes a Context. The sync methods
 * store channel lists as comma-joined id strings, and the getters turn them back into IType
 * objects through TypeFactory, with fixed defaults when nothing is stored.
 * confirmEnterPaymentPoint drains the arrival count that increaseArriveCount builds up.
 */
package com.vellazo.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.vellazo.sdk.model.IType;
import com.vellazo.sdk.model.TypeFactory;
import com.vellazo.sdk.network.Api;
import com.vellazo.sdk.network.ApiTask.TaskHandler;

import org.apache.http.HttpResponse;

import java.util.ArrayList;

public class PrefUtil {

    
    public static final String P_SMSINFO_VERSION = "pref.com.mappn.sdk.smsinfo.version";
    public static final String P_SMSINFO = "pref.com.mappn.sdk.smsinfo";
    public static final String P_AVAILABLE_CHARGE_TYPE = "pref.com.mappn.sdk.availableChargeType";
    public static final String P_AVAILABLE_PAY_TYPE = "pref.com.mappn.sdk.availablePayType";
    public static final String P_ARRIVE_COUNT = "pref.com.mappn.sdk.arrive";
    public static final String P_USERNAME = "pref.com.mappn.sdk.username";
    public static final String P_DEFAULT_CHARGE_TYPE = "pref.com.mappn.sdk.defaultChargeType";
    public static final String P_UID = "pref.com.mappn.sdk.uid";
    /**
     * Login state lives only in memory, so it is false again after the process restarts, while the
     * uid and login time stay in preferences.
     */
    private static boolean sIsLogin = false;
    /**
     * Shared by all methods and created lazily by init; it stays null until some method that takes
     * a Context has run.
     */
    public static SharedPreferences sPref = null;
    public static final String EXTRA_TYPE = "type";

    public static void clearArriveCount(Context context) {
        setArriveCount(context, 0);
    }

    /**
     * 清除该计费点成功支付的总额
     * 
     */
    public static void clearPayedAmount(Context context) {
        if (sPref == null) {
            init(context);
        }
        String key = Utils.getPaymentInfo().getPayname() + "_payedAmount";
        sPref.edit().remove(key).commit();
    }

    /**
     * 查询通知服务器，有没有到达但未确认的支付点，如果有则再次通知
     * 
     */
    public static void confirmEnterPaymentPoint(final Context context) {
        // A count of zero or less sends nothing, which ends the recursion below.
        final int count = getArriveCount(context);
        if (count > 0) {
            // Success removes one pending arrival and calls this method again, so arrivals are
            // reported one request at a time until the count reaches 0. An error stops the chain
            // and leaves the count as it is for a later call.
            TaskHandler handler = new TaskHandler() {

                @Override
                public void onSuccess(int taskType, Object result) {
                    decreaseArriveCount(context);
                    confirmEnterPaymentPoint(context); // 重复调用直到arrive number为0
                }

                @Override
                public void onError(int taskType, int errCode) {
                }

                @Override
                public Object onPreHandle(int taskType, HttpResponse response) {
                    // The response body is not parsed; any response that reaches this handler
                    // counts as a result.
                    return true;
                }

            };
            Api.arrivePayPoint(context, handler, Utils.getPaymentInfo());
        }
    }

    /**
     * 本地保存的到达支付点的数量-1，数量为0时不变
     * 
     * @param context
     *            Context
     */
    public static synchronized void decreaseArriveCount(Context context) {
        int count = getArriveCount(context);
        if (count > 0) {
            count--;
            setArriveCount(context, count);
        }
    }

    /**
     * 从preference中读取计数的长度 注意这里不能返回负数
     * 
     */
    public static int getArriveCount(Context context) {
        if (sPref == null) {
            init(context);
        }
        // Returns 0 when no count has been stored.
        return sPref.getInt(P_ARRIVE_COUNT, 0);
    }

    /**
     * 从preference缓存中读取充值信息，并转化为IType[]返回
     * 
     */
    public static IType[] getAvailableChargeType(Context context, boolean isGfan) {
        if (sPref == null) {
            init(context);
        }
        IType[] result;
        if (!sPref.contains(P_AVAILABLE_CHARGE_TYPE)) {
            // With nothing stored, fixed defaults are used, so callers never get null.
            result = getDefaultChargeType(isGfan);
        } else {
            String[] ids;
            String P_AVI_CHA_TYP = sPref.getString(
                    P_AVAILABLE_CHARGE_TYPE, null);
            if (P_AVI_CHA_TYP == null) {
                result = getDefaultChargeType(isGfan);
            } else {
                // Callers that do not pass isGfan get the "g" channel stripped. ",g" is removed
                // when present, since setAvailableChargeType moves "g" to the end. For example,
                // "alipay,phonecard,g" becomes "alipay,phonecard". Only when the comma form is
                // missing is every "g" removed.
                if (!isGfan && P_AVI_CHA_TYP.contains("g")) {
                    if (P_AVI_CHA_TYP.indexOf(",g") == -1) {
                        P_AVI_CHA_TYP = P_AVI_CHA_TYP
                                .replace("g", "");
                    } else {
                        P_AVI_CHA_TYP = P_AVI_CHA_TYP.replace(",g",
                                "");
                    }
                }
                ids = P_AVI_CHA_TYP.split(",");
                result = new IType[ids.length];
                for (int i = 0, k = ids.length; i < k; i++) {
                    result[i] = TypeFactory.factory(ids[i]);
                }
            }

        }
        return result;
    }

    /**
     * 从preference缓存中读取支付方式，并返回IType列表
     * 
     * @param context
     *            Context
     * @param type
     *            支付信息
     */
    public static ArrayList getAvailablePayType(Context context, String type) {
        if (sPref == null) {
            init(context);
        }
        ArrayList<IType> result;
        if (!sPref.contains(P_AVAILABLE_PAY_TYPE)) {
            result = getDefaultPayType(type);
        } else {
            String[] ids;
            String P_AVA_PAY_TYP = sPref.getString(
                    P_AVAILABLE_PAY_TYPE, null);
            if (P_AVA_PAY_TYP == null) {
                result = getDefaultPayType(type);
            } else {
                ids = P_AVA_PAY_TYP.split(",");
                result = new ArrayList<IType>();
                for (int i = 0, k = ids.length; i < k; i++) {
                    // Filters the stored ids: "overage" keeps only jifengquan, "sms" keeps only
                    // sms, "all" keeps every id, and any other type gives an empty list.
                    if (("overage".equals(type) && "jifengquan"
                            .equals(ids[i]))
                            || ("sms".equals(type) && "sms"
                                    .equals(ids[i]))
                            || "all".equals(type)) {
                        result.add(TypeFactory.factory(ids[i]));
                    }
                }
            }
        }
        return result;
    }

    /**
     * 从pref缓存中读取上次用户选择的充值方式
     * 
     * @return 充值方式的id
     */
    public static String getDefaultChargeType(Context c) {
        if (sPref == null) {
            init(c);
        }
        // Returns null when the user has not chosen a charge type or it was cleared.
        return sPref.getString(P_DEFAULT_CHARGE_TYPE, null);
    }

    /**
     * 获得默认的充值方式。
     * 包括alipay、phonecard，isGfan时还包括g
     * 
     */
    private static IType[] getDefaultChargeType(boolean isGfan) {
        return isGfan ? new IType[] {
            TypeFactory.factory("alipay"),
            TypeFactory.factory("phonecard"),
            TypeFactory.factory("g") } : new IType[] {
            TypeFactory.factory("alipay"),
            TypeFactory.factory("phonecard") };
    }

    /**
     * 获得默认的支付方式
     * 
     */
    private static ArrayList getDefaultPayType(String type) {
        // For "all" the order is jifengquan then sms. An unknown type gives an empty list.
        ArrayList<IType> result = new ArrayList<IType>();
        if ("overage".equals(type)
                || "all".equals(type)) {
            result.add(TypeFactory.factory("jifengquan"));
        }
        if ("sms".equals(type) || "all".equals(type)) {
            result.add(TypeFactory.factory("sms"));
        }
        return result;
    }

    public static SharedPreferences.Editor getEditor() {
        // Returns null until some other method has initialized sPref, because it takes no Context
        // to do so itself.
        return sPref == null ? null : sPref.edit();
    }

    public static int getGFanUID(Context context) {
        if (sPref == null) {
            init(context);
        }
        // Returns -1 when no uid is stored, including after logout.
        return sPref.getInt(P_UID, -1);
    }

    /**
     * 读取gfan用户名
     * 
     * @param context
     *            Context
     * @return GFan用户名
     */
    public static String getGFanUsername(Context context) {
        if (sPref == null) {
            init(context);
        }
        return sPref.getString(P_USERNAME, null);
    }

    /**
     * 得到该用户的登录时间
     * 
     */
    public static long getLoginTime(Context context) {
        if (sPref == null) {
            init(context);
        }
        return sPref.getLong("login_time", -1);
    }

    /**
     * 计费点的支付总额
     * 
     * @return 该计费点成功支付的总额
     */
    public static int getPayedAmount(Context context) {
        // The key is per pay point: the current payment info's payname plus "_payedAmount".
        String key = Utils.getPaymentInfo().getPayname() + "_payedAmount";
        if (sPref == null) {
            init(context);
        }
        return sPref.getInt(key, 0);
    }

    public static String getSmsInfo(Context context) {
        if (sPref == null) {
            init(context);
        }
        return sPref.getString(P_SMSINFO, null);
    }

    public static String getSmsInfoVersion(Context context) {
        if (sPref == null) {
            init(context);
        }
        return sPref.getString(P_SMSINFO_VERSION, null);
    }

    /**
     * 本地保存的到达支付点的数量+1
     * 
     */
    public static synchronized void increaseArriveCount(Context context) {
        // Synchronized so that two increments cannot both read the same old value and lose one.
        int i = getArriveCount(context);
        setArriveCount(context, i + 1);
    }

    /**
     * Checks again inside the lock, so that two threads that both saw null create only one
     * instance.
     */
    private static synchronized void init(Context c) {
        if (sPref == null) {
            sPref = PreferenceManager.getDefaultSharedPreferences(c);
        }
    }

    /**
     * 判断是否当前处于登录状态
     * 
     */
    public static boolean isLogin(Context context) {
        if (sPref == null) {
            init(context);
        }
        return sIsLogin;
    }

    public static void login(Context context) {
        if (sPref == null) {
            init(context);
        }
        sIsLogin = true;
    }

    public static void logout(Context context) {
        if (sPref == null) {
            init(context);
        }
        sIsLogin = false;
        // Removes the uid and login time but keeps the stored username.
        SharedPreferences.Editor editor = sPref.edit();
        editor.remove(P_UID);
        editor.remove("login_time");
        editor.commit();
    }

    /**
     * 设置本地保存的到达支付点的数量
     * 
     */
    private synchronized static void setArriveCount(Context context, int i) {
        if (sPref == null) {
            init(context);
        }
        sPref.edit().putInt(P_ARRIVE_COUNT, i).commit();
    }

    private static void setAvailableChargeType(Context context, String[] types) {
        if (sPref == null) {
            init(context);
        }
        // Moves "g" to the last slot and "alipay" to the first by swapping, changing the caller's
        // array. For example ["g","phonecard","alipay"]: at i=0 "g" swaps with the last slot,
        // giving [alipay, phonecard, g], and at i=2 "g" swaps with itself. The result is stored as
        // "alipay,phonecard,g".
        for (int i = 0, j = types.length, temp; i < j; i++) {
            if ("g".equals(types[i])) {
                temp = i;
                types[temp] = types[j - 1];
                types[j - 1] = "g";
            } else if ("alipay".equals(types[i])) {
                temp = i;
                types[temp] = types[0];
                types[0] = "alipay";
            }
        }
        StringBuilder sb = new StringBuilder();
        for (String id : types) {
            sb.append(id).append(",");
        }
        // Drops the trailing comma. An empty array leaves the builder empty, so nothing is removed
        // and an empty string is stored.
        if (sb.indexOf(",") != -1) {
            sb.deleteCharAt(sb.length() - 1);
        }
        // 保存channel信息
        sPref.edit()
                .putString(P_AVAILABLE_CHARGE_TYPE, sb.toString())
                .commit();
    }

    private static void setAvailablePayType(Context context, String types) {
        if (sPref == null) {
            init(context);
        }
        // indexOf(types) is 0 for any string, so the reordering runs only when "sms" first appears
        // after position 0. Otherwise the string is stored unchanged.
        if (types.indexOf("sms") > types.indexOf(types)) {
            String[] t = types.split(",");
            // Swaps "sms" to the end and "jifengquan" to the front, as setAvailableChargeType does
            // for its ids, so getDefaultPayType's order is kept.
            for (int i = 0, j = t.length, temp; i < j; i++) {
                if ("sms".equals(t[i])) {
                    temp = i;
                    t[temp] = t[j - 1];
                    t[j - 1] = "sms";
                } else if ("jifengquan".equals(t[i])) {
                    temp = i;
                    t[temp] = t[0];
                    t[0] = "jifengquan";
                }
            }
            StringBuilder sb = new StringBuilder();
            for (String s : t) {
                sb.append(s).append(",");
            }
            if (sb.indexOf(",") != -1) {
                sb.deleteCharAt(sb.length() - 1);
            }
            types = sb.toString();
        }
        // 保存channel信息
        sPref.edit().putString(P_AVAILABLE_PAY_TYPE, types).commit();
    }

    /**
     * 保存该用户本次的充值方式到pref中
     * 
     * @param c
     *            Context
     * @param id
     *            充值方式的id，为null时清除
     */
    public static void setDefaultChargeType(Context c, String id) {
        if (sPref == null) {
            init(c);
        }
        SharedPreferences.Editor editor = sPref.edit();
        // A null id removes the key, so getDefaultChargeType then returns null.
        if (id == null) {
            editor.remove(P_DEFAULT_CHARGE_TYPE);
        } else {
            editor.putString(P_DEFAULT_CHARGE_TYPE, id);
        }
        editor.commit();
    }

    /**
     * 保存gfan用户id
     * 
     * @param context
     *            Context
     * @param uid gfanid
     */
    public static void setGFanUID(Context context, int uid) {
        if (sPref == null) {
            init(context);
        }
        SharedPreferences.Editor editor = sPref.edit();
        editor.putInt(P_UID, uid);
        editor.commit();
    }

    /**
     * 保存gfan用户名
     * 
     * @param context
     *            Context
     * @param username
     *            GFan用户名
     */
    public static void setGFanUsername(Context context, String username) {
        if (sPref == null) {
            init(context);
        }
        SharedPreferences.Editor editor = sPref.edit();
        editor.putString(P_USERNAME, username);
        editor.commit();
    }

    /**
     * 记录当前用户的登录时间（客户端）
     * 
     */
    public static void setLoginTime(Context context) {
        if (sPref == null) {
            init(context);
        }
        // Stores the device clock in milliseconds since the epoch. logout removes it, and
        // getLoginTime then returns -1.
        sPref.edit()
                .putLong("login_time", System.currentTimeMillis())
                .commit();
    }

    /**
     * 支付总额-> Preferences
     * 
     * @param value
     *            本次支付所支付的金额
     */
    public static void setPayedAmount(Context context, int value) {
        if (sPref == null) {
            init(context);
        }
        String key = Utils.getPaymentInfo().getPayname() + "_payedAmount";
        // Adds to the running total instead of replacing it. For example, a stored 300 plus a
        // value of 200 stores 500 under the same payname key.
        int currentValue = getPayedAmount(context);
        sPref.edit().putInt(key, currentValue + value).commit();
    }

    public static void setSmsInfo(Context context, String data) {
        if (sPref == null) {
            init(context);
        }
        sPref.edit().putString(P_SMSINFO, data).commit();
    }

    public static void setSmsInfoVersion(Context context, String version) {
        if (sPref == null) {
            init(context);
        }
        sPref.edit().putString(P_SMSINFO_VERSION, version).commit();
    }

    /**
     * 判断是否支持某种充值方式
     * 
     * @param c
     *            Context
     * @param id
     *            充值方式的id
     */
    public static boolean supportChargeType(Context c, String id) {
        // Passes true so the "g" channel is kept. id must not be null, since equals is called on
        // it.
        IType[] types = getAvailableChargeType(c, true);
        for (IType type : types) {
            if (id.equals(type.getId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 保存支付通道信息
     * 
     * @param context
     *            Context
     * @param data
     *            充值方式
     */
    public static synchronized void syncChargeChannels(Context context, String[] data) {
        setAvailableChargeType(context, data);
    }

    public static synchronized void syncPayChannels(Context context, String data) {
        setAvailablePayType(context, data);
    }

}
