/*
 * Converts the platform's delimited string fields for a device command into typed objects on
 * DeviceCmd and DeviceCmdInfo, and validates control values against them. handleDeviceCmdArg
 * stores an integer range, a double range or an enum list together with the argument type, and
 * isCtrCmdArgLegal later reads exactly those values, so parsing must run before validation.
 * handleDeviceRestrictCmdArg builds the list of cross-command restrictions.
 * handleDeviceProductConfigArg picks the JSON key to read from the first product type already on
 * the DeviceCmdInfo, so product types must be set before the config is parsed. Every rejection in
 * isCtrCmdArgLegal goes to the handler and also returns false.
 */
package com.velravik.video.sdk.utils;

import android.text.TextUtils;

import com.velravik.video.sdk.http.exception.HttpClientException;
import com.velravik.video.sdk.http.exception.HttpClientException.ClientException;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.v4.CmdType;
import com.velravik.video.sdk.platform.constant.v4.DeviceCmdArgType;
import com.velravik.video.sdk.platform.constant.v4.ProductType;
import com.velravik.video.sdk.platform.device.smartsocket.SmartSocktProductConfig;
import com.velravik.video.sdk.platform.device.smartswitch.SmartSwitchProductConfig;
import com.velravik.video.sdk.platform.device.superdevice.SupportControlCmd;
import com.velravik.video.sdk.platform.entity.v4.DeviceCmdInfo;
import com.velravik.video.sdk.platform.entity.v4.DeviceCmdInfo.DeviceCmd;
import com.velravik.video.sdk.platform.entity.v4.DeviceCmdInfo.DeviceCmd.CmdRestrict;
import com.velravik.video.sdk.platform.entity.v4.DeviceCmdInfo.DeviceCmd.DoubleRange;
import com.velravik.video.sdk.platform.entity.v4.DeviceCmdInfo.DeviceCmd.EnumRange;
import com.velravik.video.sdk.platform.entity.v4.DeviceCmdInfo.DeviceCmd.IntRange;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PlatfromArgUtil {

	/**
	 * These type tags are compared case-insensitively with the entries of dataTypes.
	 */
	private static final String INT_TYPE = "intrange";
	private static final String DOUBLE_TYPE = "doublerange";
	private static final String ENUM_TYPE = "enum";

	/**
	 * Expected format is groups separated by ';', of which only the first is used. Inside the
	 * group, entries are separated by ',' and each has the form
	 * "cmd-argIndex-argValue$sup1-sup2-...". For example, "c-0-1$2-3" gives a restriction on
	 * control command "c" with index 0, value 1.0 and supported values [2.0, 3.0]. An entry
	 * without '$', with fewer than three '-' parts or with non-numeric text throws out of this
	 * method, because nothing here catches exceptions.
	 */
	public static void handleDeviceRestrictCmdArg(DeviceCmd cmdKey,
			String cmdRestrict) {
		if (TextUtils.isEmpty(cmdRestrict)) {
			return;
		}
		String[] restricts = cmdRestrict.split(";");
		if (restricts == null || restricts.length == 0) {
			return;
		}
		// Any groups after the first ';' are ignored.
		String restrictCmd = restricts[0];
		DanaLog.d("CmdArgCheckUtil", "restrictCmd = " + restrictCmd);
		String[] restricCmdArgs = restrictCmd.split(",");
		if (restricCmdArgs == null || restricCmdArgs.length == 0) {
			return;
		}
		List<CmdRestrict> cmdRestricts = new ArrayList<CmdRestrict>();
		for (int j = 0; restricCmdArgs == null ? false : j < restricCmdArgs.length; j++) {
			String restricArg = restricCmdArgs[j];
			DanaLog.d("CmdArgCheckUtil", "restrictArg = " + restricArg);
			String[] argVals = restricArg.split("\\$");
			if (argVals == null || argVals.length == 0) {
				// Returning here skips setCmdRestrict, so entries already parsed from earlier in
				// the list are not stored.
				return;
			}
			String restrictCmdArg = argVals[0];
			DanaLog.d("CmdArgCheckUtil", "restrictCmdArg = " + restrictCmdArg);
			String restrictSupArg = argVals[1];
			DanaLog.d("CmdArgCheckUtil", "restrictSupArg = " + restrictSupArg);
			String[] cmdArgArrays = restrictCmdArg.split("-");
			String[] supValArrays = restrictSupArg.split("-");
			CmdRestrict restrict = cmdKey.new CmdRestrict();
			String cmd = cmdArgArrays[0];
			DanaLog.d("CmdArgCheckUtil", "cmd = " + cmd);
			String argIndex = cmdArgArrays[1];
			DanaLog.d("CmdArgCheckUtil", "argIndex = " + argIndex);
			String argValue = cmdArgArrays[2];
			DanaLog.d("CmdArgCheckUtil", "argValue = " + argValue);
			// The command name is always looked up as a CONTROL command.
			SupportControlCmd cmdRestrictKey = SupportControlCmd
					.getSupportControlCmd(CmdType.CONTROL.getValue(), cmd);
			restrict.setSupportCmd(cmdRestrictKey);
			restrict.setRestrictArgIndex(Integer.parseInt(argIndex));
			restrict.setRestrictArgValue(Double.parseDouble(argValue));
			List<Double> supArgVals = new ArrayList<Double>();
			for (int i = 0; supValArrays == null ? false : i < supValArrays.length; i++) {
				DanaLog.d("CmdArgCheckUtil", "supArgs[" + i + "] = "
						+ supValArrays[i]);
				double doubleVal = Double.parseDouble(supValArrays[i]);
				supArgVals.add(doubleVal);
			}
			restrict.setSuportArgValues(supArgVals);
			cmdRestricts.add(restrict);
		}
		// The new list replaces any restrictions already on cmdKey.
		cmdKey.setCmdRestrict(cmdRestricts);
	}

	/**
	 * 类型数组是一一对应，遇到第一个非空就返回
	 * @param cmdKey 
	 * @param dataTypes
	 * @param dataRanges
	 */
	public static void handleDeviceCmdArg(DeviceCmd cmdKey, String dataTypes,
			String dataRanges) {
		if (TextUtils.isEmpty(dataTypes) || TextUtils.isEmpty(dataRanges)) {
			return;
		}
		String[] dataTypeArray = dataTypes.split(";");
		String[] dataRangeArray = dataRanges.split(";");
		String dataType = null;
		String dataRange = null;
		// Index i of dataTypes pairs with index i of dataRanges, and the first index where both
		// are non-empty is chosen. For example, types ";intrange" with ranges ";0,100,5" picks
		// index 1. If dataRanges has fewer entries than dataTypes, the lookup throws.
		for (int i = 0; i < dataTypeArray.length; i++) {
			if (!TextUtils.isEmpty(dataTypeArray[i]) && !TextUtils.isEmpty(dataRangeArray[i])) {
				dataType = dataTypeArray[i];
				dataRange = dataRangeArray[i];
				break;
			}
		}
		if (TextUtils.isEmpty(dataType) || TextUtils.isEmpty(dataRange)) {
			return;
		}
		// For intrange and doublerange the values are read in the order min, max, step, so
		// "0,100,5" gives min 0, max 100 and step 5, and fewer than three values throws. For enum,
		// every value is one allowed integer. An unrecognised type sets nothing on cmdKey.
		String[] strVal = dataRange.split(",");
		if (INT_TYPE.equalsIgnoreCase(dataType)) {
			List<Long> intVal = new ArrayList<Long>();
			for (String val : strVal) {
				intVal.add(Long.parseLong(val));
			}
			cmdKey.setDeviceCmdArgType(DeviceCmdArgType.INT_RANGE);
			IntRange integerRange = cmdKey.new IntRange();
			integerRange.setMinVal(intVal.get(0));
			integerRange.setMaxVal(intVal.get(1));
			integerRange.setStepLength(intVal.get(2));
			cmdKey.setIntegerRange(integerRange);
		} else if (DOUBLE_TYPE.equalsIgnoreCase(dataType)) {
			List<Double> doubleVal = new ArrayList<Double>();
			for (String val : strVal) {
				doubleVal.add(Double.parseDouble(val));
			}
			cmdKey.setDeviceCmdArgType(DeviceCmdArgType.DOUBLE_RANGE);
			DoubleRange doubleRange = cmdKey.new DoubleRange();
			doubleRange.setMinVal(doubleVal.get(0));
			doubleRange.setMaxVal(doubleVal.get(1));
			doubleRange.setStepLength(doubleVal.get(2));
			cmdKey.setDoubleRange(doubleRange);
		} else if (ENUM_TYPE.equalsIgnoreCase(dataType)) {
			List<Integer> enumVal = new ArrayList<Integer>();
			for (String val : strVal) {
				enumVal.add(Integer.parseInt(val));
			}
			cmdKey.setDeviceCmdArgType(DeviceCmdArgType.ENUM_RANGE);
			EnumRange enumRange = cmdKey.new EnumRange();
			enumRange.setEnumRangeValue(enumVal);
			cmdKey.setEnumRange(enumRange);
		}
	}

	/**
	 * With a null handler the failure is not reported, and the caller only sees the false result.
	 */
	public static void handleOtherFailure(PlatformResultHandler handler,
			PlatformResult platformResult, HttpException httpException) {
		if (handler != null) {
			handler.onOtherFailure(platformResult, httpException);
		}
	}

	/**
	 * cmdValue must be an Integer for INT_RANGE and ENUM_RANGE and a Double for DOUBLE_RANGE. A
	 * wrong type throws ClassCastException, which the catch below reports as OtherException. A
	 * command that does not match cmdKey is reported as ParameterException instead.
	 */
	public static <T> boolean isCtrCmdArgLegal(SupportControlCmd supportCmd,
			DeviceCmd cmdKey, T cmdValue, PlatformResult platformResult,
			PlatformResultHandler handler) {
		try {
			if (supportCmd == null || cmdKey == null
					|| !supportCmd.equals(cmdKey.getSupportCmd())) {
				handleOtherFailure(handler, platformResult, new HttpClientException(
						ClientException.ParameterException));
				return false;
			}
			DeviceCmdArgType argType = cmdKey.getDeviceCmdArgType();

			if (DeviceCmdArgType.INT_RANGE.equals(argType)) {
				Integer val = (Integer) cmdValue;
				IntRange intRange = cmdKey.getIntegerRange();
				long minVal = intRange.getMinVal();
				long maxVal = intRange.getMaxVal();
				long step = intRange.getStepLength();
				if (val.intValue() >= minVal && val.intValue() <= maxVal) {
					// The value must lie on the step grid counted from min. With min 0, max 100
					// and step 5, 35 passes and 37 fails. A step of 0 throws ArithmeticException,
					// which ends up in the catch below.
					if ((val.intValue() - minVal) % step == 0) {
						return true;
					} else {
						handleOtherFailure(handler, platformResult,
								new HttpClientException(
										ClientException.OtherException));
						return false;
					}
				} else {
					handleOtherFailure(handler, platformResult, new HttpClientException(
							ClientException.OtherException));
					return false;
				}
			} else if (DeviceCmdArgType.DOUBLE_RANGE.equals(argType)) {
				Double val = (Double) cmdValue;
				DoubleRange doubleRange = cmdKey.getDoubleRange();
				double minVal = doubleRange.getMinVal();
				double maxVal = doubleRange.getMaxVal();
				double step = doubleRange.getStepLength();
				if (val < minVal || val > maxVal) {
					handleOtherFailure(handler, platformResult, new HttpClientException(
							ClientException.OtherException));
					return false;
				}

				// BigDecimal.valueOf uses the double's decimal text, so val 0.7, min 0.5 and step
				// 0.1 give 0.2 remainder 0.1 = 0 and pass, where double arithmetic could leave a
				// tiny residue. A zero step throws and is caught below.
				if (BigDecimal.valueOf(val).subtract(BigDecimal.valueOf(minVal))
						.remainder(BigDecimal.valueOf(step)).signum() == 0) {
					return true;
				} else {
					handleOtherFailure(handler, platformResult,
							new HttpClientException(
									ClientException.OtherException));
					return false;
				}
			} else if (DeviceCmdArgType.ENUM_RANGE.equals(argType)) {
				Integer val = (Integer) cmdValue;
				EnumRange enumRange = cmdKey.getEnumRange();
				List<Integer> rangeValue = enumRange.getEnumRangeValue();
				// A null enum list rejects every value. contains compares Integer values by
				// equals.
				if (rangeValue != null && rangeValue.contains(val)) {
					return true;
				} else {
					handleOtherFailure(handler, platformResult, new HttpClientException(
							ClientException.OtherException));
					return false;
				}
			} else {
				// A null or unrecognised argument type is always rejected.
				handleOtherFailure(handler, platformResult, new HttpClientException(
						ClientException.OtherException));
				return false;
			}

		} catch (NumberFormatException e) {
			// Both catch branches report the same OtherException. Cast errors and missing range
			// objects end up here.
			handleOtherFailure(handler, platformResult, new HttpClientException(
					ClientException.OtherException));
			return false;
		} catch (Exception e) {
			handleOtherFailure(handler, platformResult, new HttpClientException(
					ClientException.OtherException));
			return false;
		}
	}

	/**
	 * Takes a comma-separated list of product codes. Codes that getProductType does not recognise
	 * are skipped, so "a,b" with only "b" known gives [b]. A null or empty input gives an empty
	 * list, never null, and an exception returns whatever was collected before it.
	 */
	public static List<ProductType> handleDeviceProductCodeArg(String product) {
		List<ProductType> productTypeList = new ArrayList<ProductType>();
		try {
			if (!TextUtils.isEmpty(product)) {
				String[] categroies = product.split(",");
				for (String categroy : categroies) {
					ProductType productType = ProductType
							.getProductType(categroy);
					if (productType != null) {
						productTypeList.add(productType);
					}
				}

			}
		} catch (Exception e) {
		}
		return productTypeList;
	}

	/**
	 * Only the first product type decides which config class and JSON key are used. Product types
	 * other than smart socket and smart switch, or an empty config, leave deviceCmdInfo unchanged.
	 */
	public static void handleDeviceProductConfigArg(
			DeviceCmdInfo deviceCmdInfo, String config) {
		List<ProductType> productTypes = deviceCmdInfo.getProductType();

		if (productTypes != null && productTypes.size() != 0) {
			ProductType productType = productTypes.get(0);
			if (ProductType.SMART_SOCKET.equals(productType)) {
				if (!TextUtils.isEmpty(config)) {
					SmartSocktProductConfig productConfig = new SmartSocktProductConfig();
					try {
						JSONObject obj = new JSONObject(config);
						String key = "60609";
						// The value under the key is itself parsed as a JSON object. A missing key
						// gives "", which fails to parse, and the catch below then leaves the
						// config unset.
						String value = obj.optString(key);
						JSONObject valobj = new JSONObject(value);
						// Missing inner fields default to 0 for numbers and "" for strings,
						// because optInt and optString are used.
						int jack_number = valobj.optInt("jack_number");
						int usb_number = valobj.optInt("usb_number");
						String jack_number_prefix = valobj
								.optString("jack_name_prefix");
						String usb_name_prefix = valobj
								.optString("usb_name_prefix");
						productConfig.setJackNumber(jack_number);
						productConfig.setUsbNumber(usb_number);
						productConfig.setJackNamePrefix(jack_number_prefix);
						productConfig.setUsbNamePrefix(usb_name_prefix);
						// The config is attached only after every field is read, so a parse
						// failure leaves any earlier config in place.
						deviceCmdInfo.setProductConfig(productConfig);
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			} else if (ProductType.SMART_SWITCH.equals(productType)) {
				if (!TextUtils.isEmpty(config)) {
					SmartSwitchProductConfig productConfig = new SmartSwitchProductConfig();
					try {
						JSONObject obj = new JSONObject(config);
						String key = "60615";
						String value = obj.optString(key);
						// Same two-level parsing as the socket branch, reading the switch count
						// and the name prefix.
						JSONObject valobj = new JSONObject(value);
						int switch_Number = valobj.optInt("switch_number");
						String jack_number_prefix = valobj
								.optString("switch_name_prefix");
						productConfig.setSwitchNumber(switch_Number);
						productConfig.setSwitchNamePrefix(jack_number_prefix);
						deviceCmdInfo.setProductConfig(productConfig);
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			}
		}
	}
}
