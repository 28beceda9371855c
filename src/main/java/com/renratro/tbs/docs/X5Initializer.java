/*
 * Starts loading the X5 core through QbSdk and records the outcome in the static x5State: 0 while
 * loading, 1 on failure, 2 on success. DocsManager is initialised right after loading starts,
 * without waiting for the outcome.
 */
package com.renratro.tbs.docs;

import android.app.Activity;
import android.util.Log;

import com.tencent.smtt.sdk.QbSdk;

public class X5Initializer {

	public static int x5State = 0;

	public static void initX5(Activity context) {
		// Resetting here makes a repeat call report loading again.
		x5State = 0;
		Log.e("ccc", "========开始加载X5内核======");
		QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

			@Override
			public void onViewInitFinished(boolean success) {
				// 为true表示x5内核加载成功，否则表示x5内核加载失败
				if (success) {
					x5State = 2;
				}
				if (!success) {
					x5State = 1;
				}
				Log.e("ccc", "========X5内核加载结束=======" + (success ? "X5内核加载成功" : "X5内核加载失败"));
			}

			@Override
			public void onCoreInitFinished() {
			}
		};
		// x5内核初始化接口
		QbSdk.initX5Environment(context, cb);
		// 允许在非WIFI下下载X5内核
		QbSdk.setDownloadWithoutWifi(true);
		DocsManager.getInstance().init(context);
	}

}
