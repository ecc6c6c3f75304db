/*
 * Integer user levels within a family, compared against the userType read from family pushes.
 */
package com.zenlavex.homemate.model.family;

public class FamilyConstant {
	/**
	 * 基本的类别代码
	 */
	public class FamilyType {
		/**
		 * 管理员
		 */
		public static final int ADMIN = 0;
		/**
		 * 普通用户
		 */
		public static final int USER = 1;

	}
}
