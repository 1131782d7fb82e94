/*
 * Device queries for the Unity game: notch detection, screen rotation, package name, model, OS
 * release, network type, CPU info and root checks. OnCreate reads the current rotation and
 * registers an orientation listener that repeats the check on each reading. SetRotation turns the
 * rotation into a flag of 0 or 1, and SendUnityMessage sends Unity the notch code with that flag,
 * but only when a notch is found. Notch detection combines an OPPO feature flag, a VIVO class
 * found by reflection and a Huawei notch call, and keeps the larger result.
 */
package com.meldebex.games.QTDL.SDK;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;
import android.view.OrientationEventListener;

import com.unity3d.player.UnityPlayer;
import com.yingxiong.common.ConfigSDK;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;

public class SDKInfo
{
	/**
	 * Passed to the VIVO feature query in IsNeedMatch.
	 */
	private static final int NOTCH_IN_SCREEN_VIVO = 0x00000020;
	/**
	 * Only the ordinal reaches Unity: NONE is 0, OPPO_R15 is 1 and VIVO_X21 is 2. GetDisplayCutout
	 * compares this number with a value from the Huawei notch call.
	 */
	enum Device_Version
	{
		NONE,
		OPPO_R15,
		VIVO_X21
	}

	private static OrientationEventListener mOrientationListener;

	// 刘海屏适配初始化
	public static void OnCreate(Activity activity) {
		SetRotation();
		// The listener is built on UnityPlayer.currentActivity and calls OnRotate for every
		// orientation reading.
		mOrientationListener =
				new OrientationEventListener(UnityPlayer.currentActivity, SensorManager.SENSOR_DELAY_NORMAL) {
					@Override
					public void onOrientationChanged(int orientation) {
						OnRotate();
					}
				};

		// Enabled only when the device can report orientation; otherwise rotation changes after
		// startup are not sent to Unity.
		if (mOrientationListener.canDetectOrientation()) {
			mOrientationListener.enable();
		} else {
			mOrientationListener.disable();
		}
	}
	// Called when the game's activity is destroyed, so the listener no longer holds it.
	static void OnDestroy() {
		if (mOrientationListener != null) {
			mOrientationListener.disable();
			mOrientationListener = null;
		}
	}
	private static void SetRotation()
	{
		// Rotations 0 and 1 (Surface.ROTATION_0 and ROTATION_90) give flag 0, and 2 and 3 give
		// flag 1. A null activity returns -1, which also gives 0.
		if(GetDisplayRotation(UnityPlayer.currentActivity) < 2)
		{
			SendUnityMessage(0);
		}else
		{
			SendUnityMessage(1);
		}
	}
	private static int GetDisplayRotation(Activity activity) {
		if (activity == null) {
			return -1;
		}
		return activity.getWindowManager().getDefaultDisplay().getRotation();
	}
	private static void OnRotate()
	{
		if(UnityPlayer.currentActivity == null)
			return;
		SetRotation();
	}
	public static String GetPackageName()
	{
		try
		{
			return UnityPlayer.currentActivity.getPackageName();
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		return "";
	}

	public static String GetDeviceInfo()
	{
		return ConfigSDK.instance().getDeviceId();
	}
	public static String GetDeviceModel()
	{
		try
		{
			return Build.MODEL;
		}catch(Exception e)
		{
			e.printStackTrace();
		}

		return "";
	}
	public static String GetDeviceRelease()
	{
		try
		{
			return Build.VERSION.RELEASE;

		}catch(Exception e)
		{
			e.printStackTrace();
		}
		return "";
	}
	/**
	 * Returns -1 when there is no active network or its type is neither mobile nor Wi-Fi, 1 for
	 * Wi-Fi, and for mobile the subtype from NetworkInfo.getSubtype.
	 */
	public static int GetDeviceNetType()
	{
		ConnectivityManager connectivityManager = (ConnectivityManager) UnityPlayer.currentActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
		if (activeNetInfo == null)
		{
			return -1;
		}
		int nType = -1;
		if (activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE){
			nType = activeNetInfo.getSubtype();
		}
		else if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
			nType = 1;
		}

		return nType;
	}
	public static String GetDevicePerformanceInfo()
	{
		try {
			return readCPUinfo();
		}catch (Exception e)
		{
			e.printStackTrace();
		}
		return "";
	}
	/**
	 * Runs cat on /proc/cpuinfo and appends each chunk of up to 1024 bytes as a string. An
	 * IOException keeps whatever was already read, which may be nothing.
	 */
	private static String readCPUinfo() {
		String ret = "";
		InputStream in = null;
		try {
			String[] args = {"/system/bin/cat",
					"/proc/cpuinfo"};
			ProcessBuilder cmd = new ProcessBuilder(args);
			java.lang.Process process = cmd.start();
			in = process.getInputStream();
			byte[] re = new byte[1024];
			int len;
			while ((len = in.read(re)) != -1) {
				ret = ret + new String(re, 0, len);
			}
		} catch (IOException ex) {
			ex.printStackTrace();
		}finally {
			if (null != in)
			{
				try {
					in.close();
				}catch (IOException e)
				{
					e.printStackTrace();
				}
			}
		}
		return ret;
	}
	/**
	 * Takes the larger of the OPPO/VIVO code and the Huawei value. A Huawei value of 80 on a
	 * device with no OPPO or VIVO match gives 80; no match anywhere gives 0.
	 */
	private static int GetDisplayCutout()
	{
		int topSide = IsNeedMatch();
		int huaWei_Size = GetHuaWeiNotchSize();
		return Math.max(topSide, huaWei_Size);
	}
	/**
	 * OPPO is checked first, so a device with that feature returns 1 without the VIVO query. Any
	 * reflection failure in the VIVO check gives 0.
	 */
	private static int IsNeedMatch()
	{
		//==========OPPO============
		PackageManager pm = UnityPlayer.currentActivity.getPackageManager();
		boolean isSupport = pm.hasSystemFeature("com.oppo.feature.screen.heteromorphism");

		if (isSupport)
		{
			LogMsg("Unity","lh: OppOR15", null);
			return  Device_Version.OPPO_R15.ordinal();
		}

		//==========VIVO============
		try
		{

			ClassLoader cl = UnityPlayer.currentActivity.getClassLoader();
			Class ftFeature = cl.loadClass("com.util.FtFeature");
			Method get = ftFeature.getMethod("isFeatureSupport",int.class);
			boolean vivo = (boolean)get.invoke(ftFeature, NOTCH_IN_SCREEN_VIVO);

			if (vivo)
			{
				return Device_Version.VIVO_X21.ordinal();
			}
		}
		catch (Exception ex)
		{
		}
		return Device_Version.NONE.ordinal();
	}
	private static int GetHuaWeiNotchSize()
	{
		try
		{
			ClassLoader cl = UnityPlayer.currentActivity.getClassLoader();
			Class notchsize = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
			Method get = notchsize.getMethod("hasNotchInScreen");
			boolean huaWei = (boolean)get.invoke(notchsize);

			if (huaWei)
			{
				int[] ints = (int[])notchsize.getMethod("getNotchSize").invoke(notchsize);
				// Returns the second element of the array from getNotchSize. Any exception,
				// including the class not loading on other devices, gives 0.
				return ints[1];

			}
			else
				return 0;
		}
		catch (Exception ex)
		{
			return 0;
		}
	}

	// root判定
	public static boolean isDeviceRooted() {
		// Short-circuits: a later check runs only when the earlier ones find nothing.
		return checkRootMethod1() || checkRootMethod2() || checkRootMethod3();
	}
	private static boolean checkRootMethod1() {
		String buildTags = Build.TAGS;
		return buildTags != null && buildTags.contains("test-keys");
	}
	private static boolean checkRootMethod2() {
		String[] paths = { "/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su", "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su",
				"/system/bin/failsafe/su", "/data/local/su", "/su/bin/su"};
		for (String path : paths) {
			if (new File(path).exists()) return true;
		}
		return false;
	}
	private static boolean checkRootMethod3() {
		java.lang.Process process = null;
		try {
			// True when `which su` prints at least one line. Any failure counts as not rooted, and
			// the process is destroyed either way.
			process = Runtime.getRuntime().exec(new String[] { "/system/xbin/which", "su" });
			BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
			return in.readLine() != null;
		} catch (Throwable t) {
			return false;
		} finally {
			if (process != null) process.destroy();
		}
	}

	// 发消息给Unity
	private static void SendUnityMessage(int _applyType)
	{
		// Nothing is sent when no notch is found (a result below 1). Otherwise the text is
		// "<cutout>|<flag>", for example "1|0" on an OPPO device in rotation 0.
		int sendType = GetDisplayCutout();
		if(sendType < 1)
		{
			return ;
		}
		LogMsg("Unity","lh: " + GetDisplayCutout() + "|" + _applyType, null);
		UnityPlayer.UnitySendMessage("_GameManager_", "OnChangeRotate", GetDisplayCutout() + "|" + _applyType);
	}
	/**
	 * With null params it only logs msg at error level. Otherwise each param is appended after
	 * ">>>", and the line is both logged as a warning and sent to a Unity object.
	 */
	public static void LogMsg(String tags, String msg, Object[] params)
	{
		if(params == null)
		{
			Log.e(tags,msg);
			return;
		}
		StringBuilder sb = new StringBuilder();
		for(Object o : params)
		{
			sb.append(">>>"+o.toString());
		}
		Log.w("SDKLog", tags + " --> " + msg + " : " + sb);
		UnityPlayer.UnitySendMessage("GameObjectName","CallBackActivate" ,tags + " --> " + msg + " -> " + sb);
	}
	/**
	 * Single-object form. Calls that pass a bare null, as this class does, resolve to the Object[]
	 * overload, because Java picks the more specific parameter type.
	 */
	public static void LogMsg(String tags, String msg, Object params)
	{
		if(params == null)
		{
			Log.e(tags,msg);
			return;
		}
		Log.w("SDKLog", tags + " --> " + msg + " : " + ">>>"+params.toString());

		UnityPlayer.UnitySendMessage("GameObjectName","CallBackActivate" ,tags + " --> " + msg + " -> " + ">>>"+params.toString());
	}
}
