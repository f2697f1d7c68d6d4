/*
 * Lazily created singleton holding device and SIM details. getDeviceInfo(Context) fills the fields
 * from TelephonyManager and Build and logs them. Each getter returns "" for a field that is unset
 * or empty, so callers never receive null. The setters let other code override any field.
 */
package com.lanrotro.plsh.base;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.lanrotro.plsh.util.DebugUtil;

/**
 * 	手机设备（终端）信息
 */
public class DeviceInfo {

	private static DeviceInfo instance;
	// IMEI设备标识
	private String imei;
	// 品牌
	private String brand;
	// 机型
	private String model;
	// 操作系统名称
	private String os;
	// 操作系统版本
	private String osVersion;
	// 运营商IMSI
	private String simImsi;
	// 手机号
	private String simNumber;
	//电话运营商
	private String simCarrier;

	/**
	 * The first call creates the instance, and later calls return that same object.
	 */
	public static DeviceInfo getInstance() {
		if (instance == null) {
			instance = new DeviceInfo();
		}
		return instance;
	}

	private DeviceInfo() {
	}

	/**
	 * Each getter here and below maps null or empty to "".
	 */
	public String getImei() {
		if (TextUtils.isEmpty(imei)) {
			return "";
		}
		return imei;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public String getBrand() {
		if (TextUtils.isEmpty(brand)) {
			return "";
		}
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public String getModel() {
		if (TextUtils.isEmpty(model)) {
			return "";
		}
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public String getOs() {
		if (TextUtils.isEmpty(os)) {
			return "";
		}
		return os;
	}

	public void setOs(String os) {
		this.os = os;
	}

	public String getOsVersion() {
		if (TextUtils.isEmpty(osVersion)) {
			return "";
		}
		return osVersion;
	}

	public void setOsVersion(String osVersion) {
		this.osVersion = osVersion;
	}

	
	public String getSimImsi() {
		if (TextUtils.isEmpty(simImsi)) {
			return "";
		}
		return simImsi;
	}

	public void setSimImsi(String simImsi) {
		this.simImsi = simImsi;
	}


	public String getSimNumber() {
		if (TextUtils.isEmpty(simNumber)) {
			return "";
		}
		return simNumber;
	}

	public void setSimNumber(String simNumber) {
		this.simNumber = simNumber;
	}

	public String getSimCarrier() {
		if (TextUtils.isEmpty(simCarrier)) {
			return "";
		}
		return simCarrier;
	}

	public void setSimCarrier(String simCarrier) {
		this.simCarrier = simCarrier;
	}

	/**
	 * Each field is set only when its source is non-empty, so a value stored earlier survives a
	 * later call that reads nothing. The os field is always set to "android".
	 */
	public void getDeviceInfo(Context context) {
		TelephonyManager tm = (TelephonyManager) context
		.getSystemService(Context.TELEPHONY_SERVICE);
		if (!TextUtils.isEmpty(tm.getDeviceId())) {
			setImei(tm.getDeviceId());
		}
		if (!TextUtils.isEmpty(android.os.Build.BRAND)) {
			setBrand(android.os.Build.BRAND);
		}
		if (!TextUtils.isEmpty(android.os.Build.MODEL)) {
			setModel(android.os.Build.MODEL);
		}
		setOs("android");
		if (!TextUtils.isEmpty(android.os.Build.VERSION.RELEASE)) {
			setOsVersion(android.os.Build.VERSION.RELEASE);
		}
		if (!TextUtils.isEmpty(tm.getSubscriberId())) {
			setSimImsi(tm.getSubscriberId());
		}
		if (!TextUtils.isEmpty(tm.getLine1Number())) {
			String number = tm.getLine1Number();
			// A number beginning with "+86" loses its first three characters before it is stored.
			if (number.startsWith("+86")) {
				number = number.substring(3, number.length());
			}
			setSimNumber(number);
		}
		// Operator codes listed below are replaced by display names. Any other code is stored as
		// returned: it is trimmed only for comparison, not when stored.
		String code = tm.getSimOperator();
		if(!TextUtils.isEmpty(code)){
			if("46000".equals(code.trim())||"46002".equals(code.trim())){
				code = "中国移动";
			}else if("46001".equals(code.trim())){
				code = "中国联通";
			}else if("46003".equals(code.trim())){
				code = "中国电信";
			}
			setSimCarrier(code);
		}

		// Logs every field through DebugUtil after the getters have mapped empty values to "".
		DebugUtil.w("DevideInfo_w", "brand:"+this.getBrand());
		DebugUtil.e("DevideInfo_e", "model:"+this.getModel());
		DebugUtil.d("DevideInfo_d", "imei:"+this.getImei());
		DebugUtil.v("DevideInfo_v", "os:"+this.getOs());
		DebugUtil.i("DevideInfo", "osVersion:"+this.getOsVersion());
		DebugUtil.i("DevideInfo", "carrier:"+this.getSimCarrier());
		DebugUtil.i("DevideInfo", "number:"+this.getSimNumber());
		DebugUtil.i("DevideInfo", "imsi:"+this.getSimImsi());
	}
	

}
