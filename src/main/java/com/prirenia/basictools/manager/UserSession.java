/*
 * Keeps a single process-wide session holding the current user, hospital user data and server
 * addresses in memory, and mirrors a few values into Prefs. getInstance creates it lazily from the
 * first context it receives and keeps only the application context. release drops everything, so
 * the next getInstance builds a new session and reads the stored service URL again. The getters
 * for user and hospital-user data create empty objects instead of returning null, and the login
 * checks treat a user whose id isn't positive as logged out.
 */
package com.prirenia.basictools.manager;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.prirenia.basictools.R;
import com.prirenia.basictools.mvp.model.HosuserInfoData;
import com.prirenia.basictools.mvp.model.UserInfo;
import com.prirenia.basictools.utils.Prefs;
import com.tencent.TIMManager;

/**
 * 单例模式
 * 用户会话，存储用户信息，放在内存里
 * 
 */
public class UserSession {

	private Context appContext;
	private UserInfo userInfo;
	private HosuserInfoData hosUserInfo;
	private String serviceUrl = null;
	private String host = null;
	private String backupHost = null;
	private String hospitalUrl = null;
	/**
	 * The user id is appended to this prefix, giving one stored hospital id per user; for example,
	 * user 42 uses "hospistal_id42".
	 */
	private final String hospitalIdKey = "hospistal_id";

	private static UserSession instance;

	private UserSession(Context ctx) {
		appContext = ctx.getApplicationContext();
		// Only the service URL is restored from Prefs; the host, backup host, hospital URL and
		// user start out null in each process.
		serviceUrl = Prefs.get(ctx, "service_url", null);
	}

	public static UserSession getInstance(Context ctx) {
		// The first caller's context decides which application context is kept; contexts passed on
		// later calls are ignored.
		if (instance == null) {
			instance = new UserSession(ctx);
		}
		return instance;
	}

	public void setServiceUrl(String serviceUrl) {
		this.serviceUrl = serviceUrl;
		if (!TextUtils.isEmpty(serviceUrl)) {
			if (this.serviceUrl.endsWith("/")) {
				this.serviceUrl = this.serviceUrl.substring(0,
						this.serviceUrl.length() - 1);
			}
		}
		Prefs.put(appContext, "service_url", this.serviceUrl);
	}

	public void setHasCount(boolean hasCount) {
		Prefs.put(appContext, "has_count", Boolean.valueOf(hasCount));
	}

	public void setHost(String host) {
		if (!TextUtils.isEmpty(host)) {
			this.host = host.replace("http://", "");
		}
	}

	public String getHost() {
		return host;
	}

	public void setBackupHost(String backupHost) {
		if (!TextUtils.isEmpty(backupHost)) {
			this.backupHost = backupHost.replace("http://", "");
		}
	}

	public String getBackupHost() {
		return backupHost;
	}

	/**
	 * The bound hospital's address (its medical URL), kept for this run only.
	 */
	public void setHospitalUrl(String hospitalUrl) {
		this.hospitalUrl = hospitalUrl;
	}

	public String getHospitalUrl() {
		return hospitalUrl;
	}

	public String getServiceUrl() {
		return TextUtils.isEmpty(serviceUrl) ? null : serviceUrl.replace(
				"http://", "").replace("https://", "");
	}

	public boolean checkLoggedIn(Context ctx) {
		boolean result;
		// Uses the same test as isLoggedIn, but also shows a toast when the user is not logged in.
		if (userInfo != null && userInfo.getId() > 0) {
			result = true;
		} else {
			Toast.makeText(ctx, ctx.getString(R.string.login_first), Toast.LENGTH_SHORT).show();
			result = false;
		}
		return result;
	}

	public boolean isLoggedIn() {
		return userInfo != null && userInfo.getId() > 0 ? true : false;
	}

	/**
	 * 是否需要绑定
	 */
	public boolean isUnbound() {
		boolean isunbound = true;
		if (userInfo != null) {
			int binding = userInfo.getBinding();
			String hospiatalName = userInfo.getHospiatalName();
			// Counts as bound only when binding is 1 and the name is not exactly one space. A null
			// name counts as bound, and a null user counts as unbound.
			if (binding == 1 && !" ".equals(hospiatalName)) {
				isunbound = false;
			}
		}
		return isunbound;
	}

	public void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
		if (userInfo != null) {
			// Only the city name is written to Prefs. Passing null clears the user in memory but
			// leaves the stored city.
			Prefs.put(appContext, "user_cityname", userInfo.getCityName());
		}
	}

	public void setHosUserInfo(HosuserInfoData hosuserInfo) {
		this.hosUserInfo = hosuserInfo;
	}

	public HosuserInfoData getHosUserInfo() {
		if (hosUserInfo == null) {
			hosUserInfo = new HosuserInfoData();
		}
		return hosUserInfo;
	}

	public UserInfo getUserInfo() {
		if (userInfo == null) {
			this.userInfo = new UserInfo();
			// When the package name ends with the given suffix, a newly created empty user also
			// gets a default city.
			if(appContext.getPackageName().endsWith("fuyouapp")){
				userInfo.setCityName("无锡市");
			}
		}
		return userInfo;
	}

	// 设置经期信息
	public void setPeriodData(String LastPeriod, String Period, String Cycle) {
		if (userInfo == null) {
			userInfo = new UserInfo();
		}
		userInfo.setPregnantStage(1);
		userInfo.setLastPeriod(LastPeriod);
		// Integer.valueOf throws NumberFormatException for text that isn't a number, such as "".
		// Round-tripping the cycle normalises it, so "028" is stored as "28".
		userInfo.setPeriod(Integer.valueOf(Period));
		userInfo.setCycle("" + Integer.valueOf(Cycle));
	}

	// 设置孕期信息
	public void setConfinementInfo(String EDC) {
		if (userInfo == null) {
			userInfo = new UserInfo();
		}
		// These three setters mark the pregnancy stage as 1 (period), 2 (pregnancy) and 3 (after
		// birth).
		userInfo.setPregnantStage(2);
		userInfo.setConfinementDate(EDC);
	}

	public void setBirthPeriodInfo(String bBirth, String LastPeriod, String Period, String Cycle) {
		if (userInfo == null) {
			userInfo = new UserInfo();
		}
		userInfo.setPregnantStage(3);
		userInfo.setbBrith(bBirth);

		userInfo.setLastPeriod(LastPeriod);
		userInfo.setPeriod(Integer.valueOf(Period));
		userInfo.setCycle("" + Integer.valueOf(Cycle));
	}

	public void setHospitalId(int hospitalId) {
		// getUserInfo never returns null, so this works before login as well, keyed on whatever id
		// the empty user holds.
		Prefs.put(appContext, hospitalIdKey + getUserInfo().getId(), hospitalId);
	}

	public int getHospitalId() {
		// Returns 1 when nothing has been stored for this user's key.
		return Prefs.get(appContext, hospitalIdKey + getUserInfo().getId(), 1);
	}

	/**
	 * 退出登录
	 * 
	 * @param ctx 上下文对象
	 */
	public void logout(Context ctx) {
		// Both are replaced with empty objects rather than null, so the getters still return
		// non-null values; the service URL and hosts survive logout.
		userInfo = new UserInfo();
		hosUserInfo = new HosuserInfoData();
		TIMManager.getInstance().logout();
		 // The stored credentials are overwritten with empty strings, and the broadcast lets
		 // listeners react to the logout.
		 Prefs.put(ctx, "user_name", "");//退出登录后，清空数据
		 Prefs.put(ctx, "user_password", "");
		Intent loginIntent = new Intent();
		loginIntent.setAction("exit_login_success");
		ctx.sendBroadcast(loginIntent);

	}

	public void release() {
		// Afterwards the old instance has a null context, so callers must call getInstance again
		// rather than keep a reference to the old one.
		this.userInfo = null;
		this.hosUserInfo = null;
		this.appContext = null;
		instance = null;
	}

}
