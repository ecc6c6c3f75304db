/*
 * Describes the commands a device supports. The top level holds a device id, a device config
 * string, a product config, product types and a list of DeviceCmd entries. Each DeviceCmd names a
 * control command, its argument type, optional restrictions and integer, decimal or enumerated
 * value ranges. All nested types are inner, non-static classes, so a DeviceCmd can only be made
 * from an existing DeviceCmdInfo, as info.new DeviceCmd(), and a range or restriction only from an
 * existing DeviceCmd. Each instance keeps a hidden reference to its enclosing object, which Java
 * serialization writes out with it.
 */
package com.velravik.video.sdk.platform.entity.v4;

import com.velravik.video.sdk.platform.constant.v4.DeviceCmdArgType;
import com.velravik.video.sdk.platform.constant.v4.ProductType;
import com.velravik.video.sdk.platform.device.superdevice.SupportControlCmd;

import java.io.Serializable;
import java.util.List;

public class DeviceCmdInfo implements Serializable {

	private static final long serialVersionUID = 5323484298167595129L;

	/** device config */
	private String deviceConfig;

	private ProductConfig productConfig;

	private List<ProductType> productType;

	private String deviceId;

	private List<DeviceCmd> deviceCmdList;

	/**
	 * Nothing links deviceCmdArgType to the three range fields, because each setter works on its
	 * own field. Any mix of integerRange, doubleRange and enumRange may therefore be set or left
	 * null.
	 */
	public class DeviceCmd implements Serializable {
		private static final long serialVersionUID = 2066941839770126653L;
		protected List<ProductType> prodectType;
		protected SupportControlCmd supportCmd;
		/**
		 * This list is left out of toString, so restrictions do not show when a command is
		 * printed.
		 */
		protected List<CmdRestrict> cmdRestrict;
		protected DeviceCmdArgType deviceCmdArgType;
		protected IntRange integerRange;
		protected DoubleRange doubleRange;
		protected EnumRange enumRange;

		/**
		 * Holds a command, an argument index and value, and a list of values; nothing here checks
		 * them. restrictArgIndex reads 0 when unset, while restrictArgValue is a boxed Double that
		 * stays null, so code that unboxes it must check for null first.
		 */
		public class CmdRestrict implements Serializable {
			private static final long serialVersionUID = 9031645325002475854L;
			protected SupportControlCmd supportCmd;
			protected int restrictArgIndex;
			protected Double restrictArgValue;
			protected List<Double> suportArgValues;

			public SupportControlCmd getSupportCmd() {
				return supportCmd;
			}

			public void setSupportCmd(SupportControlCmd supportCmd) {
				this.supportCmd = supportCmd;
			}

			public int getRestrictArgIndex() {
				return restrictArgIndex;
			}

			public void setRestrictArgIndex(int restrictArgIndex) {
				this.restrictArgIndex = restrictArgIndex;
			}

			public Double getRestrictArgValue() {
				return restrictArgValue;
			}

			public void setRestrictArgValue(Double restrictArgValue) {
				this.restrictArgValue = restrictArgValue;
			}

			public List<Double> getSuportArgValues() {
				return suportArgValues;
			}

			public void setSuportArgValues(List<Double> suportArgValues) {
				this.suportArgValues = suportArgValues;
			}

			@Override
			public String toString() {
				return "CmdRestrict [supportCmd=" + supportCmd
						+ ", restrictArgIndex=" + restrictArgIndex
						+ ", restrictArgValue=" + restrictArgValue
						+ ", suportArgValues=" + suportArgValues + "]";
			}
		};

		public List<CmdRestrict> getCmdRestrict() {
			return cmdRestrict;
		}

		public void setCmdRestrict(List<CmdRestrict> cmdRestrict) {
			this.cmdRestrict = cmdRestrict;
		}

		public DeviceCmdArgType getDeviceCmdArgType() {
			return deviceCmdArgType;
		}

		public void setDeviceCmdArgType(DeviceCmdArgType deviceCmdArgType) {
			this.deviceCmdArgType = deviceCmdArgType;
		}

		public IntRange getIntegerRange() {
			return integerRange;
		}

		public void setIntegerRange(IntRange integerRange) {
			this.integerRange = integerRange;
		}

		public DoubleRange getDoubleRange() {
			return doubleRange;
		}

		public void setDoubleRange(DoubleRange doubleRange) {
			this.doubleRange = doubleRange;
		}

		public EnumRange getEnumRange() {
			return enumRange;
		}

		public void setEnumRange(EnumRange enumRange) {
			this.enumRange = enumRange;
		}

		@Override
		public String toString() {
			return "DeviceCmd [prodectType=" + prodectType + ", supportCmd="
					+ supportCmd + ", deviceCmdArgType=" + deviceCmdArgType
					+ ", integerRange=" + integerRange + ", doubleRange="
					+ doubleRange + ", enumRange=" + enumRange
					+ "]";
		}

		public List<ProductType> getProdectType() {
			return prodectType;
		}

		public void setProdectType(List<ProductType> prodectType) {
			this.prodectType = prodectType;
		}

		public SupportControlCmd getSupportCmd() {
			return supportCmd;
		}

		public void setSupportCmd(SupportControlCmd supportCmd) {
			this.supportCmd = supportCmd;
		}

		/**
		 * Bounds and step are stored as given. Nothing checks that minVal is at most maxVal or
		 * that stepLength is positive, and unset fields read as 0.0.
		 */
		public class DoubleRange implements Serializable {
			private static final long serialVersionUID = -3384217796853342278L;

			private double minVal;
			private double maxVal;
			private double stepLength;

			public double getMinVal() {
				return minVal;
			}

			public void setMinVal(double minVal) {
				this.minVal = minVal;
			}

			public double getMaxVal() {
				return maxVal;
			}

			public void setMaxVal(double maxVal) {
				this.maxVal = maxVal;
			}

			public double getStepLength() {
				return stepLength;
			}

			public void setStepLength(double stepLength) {
				this.stepLength = stepLength;
			}

			@Override
			public String toString() {
				return "DoubleRange [minVal=" + minVal + ", maxVal=" + maxVal
						+ ", stepLength=" + stepLength + "]";
			}
		};

		/**
		 * Same shape as DoubleRange but with long fields, so whole-number bounds beyond int range
		 * fit: a maximum of 3000000000 is held exactly.
		 */
		public class IntRange implements Serializable {
			private static final long serialVersionUID = -8108715534710538927L;
			private long minVal;
			private long maxVal;
			private long stepLength;

			public long getMinVal() {
				return minVal;
			}

			public void setMinVal(long minVal) {
				this.minVal = minVal;
			}

			public long getMaxVal() {
				return maxVal;
			}

			public void setMaxVal(long maxVal) {
				this.maxVal = maxVal;
			}

			public long getStepLength() {
				return stepLength;
			}

			public void setStepLength(long stepLength) {
				this.stepLength = stepLength;
			}

			@Override
			public String toString() {
				return "IntRange [minVal=" + minVal + ", maxVal=" + maxVal
						+ ", stepLength=" + stepLength + "]";
			}
		};

		/**
		 * Lists the allowed values one by one as Integer objects instead of a min/max/step span.
		 * The list is stored as given and may be null or empty.
		 */
		public class EnumRange implements Serializable {
			private static final long serialVersionUID = 6337931584866028154L;
			private List<Integer> enumRangeValue;

			public List<Integer> getEnumRangeValue() {
				return enumRangeValue;
			}

			public void setEnumRangeValue(List<Integer> enumRangeValue) {
				this.enumRangeValue = enumRangeValue;
			}

			@Override
			public String toString() {
				return "EnumRange [enumRangeValue=" + enumRangeValue + "]";
			}
		}
	};

	public String getDeviceConfig() {
		return deviceConfig;
	}

	public void setDeviceConfig(String deviceConfig) {
		this.deviceConfig = deviceConfig;
	}

	public ProductConfig getProductConfig() {
		return productConfig;
	}

	public void setProductConfig(ProductConfig productConfig) {
		this.productConfig = productConfig;
	}

	public List<ProductType> getProductType() {
		return productType;
	}

	public void setProductType(List<ProductType> productType) {
		this.productType = productType;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	/**
	 * Returns the stored list itself, so callers that add or remove entries change this object's
	 * contents.
	 */
	public List<DeviceCmd> getDeviceCmdList() {
		return deviceCmdList;
	}

	public void setDeviceCmdList(List<DeviceCmd> deviceCmdList) {
		this.deviceCmdList = deviceCmdList;
	}

}
