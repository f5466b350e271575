/*
 * Settings screen that shows and clears the cache size and opens a share panel and the about page.
 * It also logs out through LogoutPresenter. On both success and error the local session is cleared
 * and the app restarts at LoginActivity with the other activities finished. Only the success path
 * also removes the push alias and overwrites the stored password preference.
 */
package com.ralbedor.fuyou.activity.person;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralbedor.fuyou.AboutActivity;
import com.ralbedor.fuyou.App;
import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.activity.welcome.LoginActivity;
import com.ralbedor.fuyou.presenter.person.LogoutPresenter;
import com.ralbedor.fuyou.view.SettingsItemView;
import com.prirenia.basictools.BaseToolBarActivity;
import com.prirenia.basictools.manager.CacheManager;
import com.prirenia.basictools.manager.UserSession;
import com.prirenia.basictools.mvp.view.person.LogoutView;
import com.prirenia.basictools.utils.Prefs;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class SettingsActivity extends BaseToolBarActivity implements LogoutView {

	@BindView(R.id.settings_itemview_clear_cache)
	SettingsItemView mClearCacheItemView;

	private LogoutPresenter logoutPresenter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);
		ButterKnife.bind(this);
		initToolbar(R.id.toolbar, R.id.toolbar_title, getString(R.string.common_setting));

		logoutPresenter = new LogoutPresenter(this);
		// Fills the cache-size row on open; it is called again after each clear.
		refreshCacheSize();
	}

	@OnClick(R.id.settings_itemview_clear_cache)
	public void clearCacheAction(View v) {
		// Clears first, then re-reads the size so the row shows the new value.
		CacheManager.clearAllCache(this);
		Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
		refreshCacheSize();
	}

	@OnClick(R.id.settings_itemview_share)
	public void shareAction(View v) {
		// The share panel offers these five platforms.
		SHARE_MEDIA[] displaylist = new SHARE_MEDIA[] {
				SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
				SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE
		};
		// The logo is decoded into a bitmap and wrapped as the share thumbnail.
		Bitmap logo = BitmapFactory.decodeResource(getResources(), R.mipmap.logo_copyright);
		UMImage thumbnail = new UMImage(this, logo);
		new ShareAction(this)
				.setDisplayList(displaylist)
				.withTitle(getString(R.string.app_name))
				.withText("乐孕在手,产检无忧!")
				.withTargetUrl("http://url.example/url/share")
				.withMedia(thumbnail)
				.setListenerList(shareListener)
				.open();
	}

	@OnClick(R.id.settings_itemview_about)
	public void aboutAction(View v) {
		startActivity(new Intent(this, AboutActivity.class));
	}

	@OnClick(R.id.exit_login)
	public void logoutAction() {
		// The dialog and request happen only when checkLogin returns true.
		if (App.getInstance().checkLogin(this)) {
			loadingDialog.show(getString(R.string.login_exit));
			logoutPresenter.logout(this);
		}
	}

	@Override
	public void onLogoutSuccess() {
		loadingDialog.dismiss();
		// Removes the alias made from the user id with type "userId"; it must run before logout
		// clears the session it reads from. The callback result is ignored.
		PushAgent.getInstance(this).deleteAlias(
				UserSession.getInstance(this).getUserInfo().getId() + "", "userId", new
						UTrack.ICallBack() {
							@Override
							public void onMessage(boolean isSuccess, String message) {
							}
						});
		UserSession.getInstance(this).logout(this);
		Intent intent = new Intent(this, LoginActivity.class);
		// LoginActivity gets from_info set to true in both logout paths.
		intent.putExtra("from_info", true);
		startActivity(intent);
		finish();
		// finish and finishAllActivities together clear the back stack, leaving LoginActivity as
		// the one screen.
		App.getInstance().finishAllActivities();
		App.getInstance().clearUserData();
		Prefs.putString(this, "user_password", "");
	}

	@Override
	public void onLogoutError(String message) {
		loadingDialog.dismiss();
		// Logs out locally even though the server call failed, so the user still ends up signed
		// out, but without alias removal or the password overwrite.
		UserSession.getInstance(this).logout(this);
		Intent intent = new Intent(this, LoginActivity.class);
		intent.putExtra("from_info", true);
		startActivity(intent);
		App.getInstance().clearUserData();
		finish();
		App.getInstance().finishAllActivities();
	}

	private void refreshCacheSize() {
		// A failure while reading the size is printed and the row keeps its previous text.
		try {
			String cacheSize = CacheManager.getTotalCacheSize(this);
			mClearCacheItemView.setValueText(cacheSize);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Each outcome of a share, whether success, error or cancel, shows a toast naming the
	 * platform.
	 */
	private UMShareListener shareListener = new UMShareListener() {
		@Override
		public void onResult(SHARE_MEDIA platform) {
			Toast.makeText(SettingsActivity.this, platformName(platform) + "", Toast
					.LENGTH_SHORT).show();
		}

		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
			Toast.makeText(SettingsActivity.this, platformName(platform) + "", Toast
					.LENGTH_SHORT).show();
		}

		@Override
		public void onCancel(SHARE_MEDIA platform) {
			Toast.makeText(SettingsActivity.this, platformName(platform) + "", Toast
					.LENGTH_SHORT).show();
		}
	};

	/**
	 * Maps the five offered platforms to labels; any other platform gets the fallback label.
	 */
	private String platformName(SHARE_MEDIA platform) {
		switch (platform) {
			case WEIXIN:
				return "";
			case WEIXIN_CIRCLE:
				return "";
			case SINA:
				return "";
			case QQ:
				return "QQ";
			case QZONE:
				return "";
			default:
				return "其他分享平台";
		}
	}
}
