/*
 * Pairs the device presence states offline, online, other and suspended with codes 0 to 3.
 */
package com.velravik.video.sdk.platform.constant;

public enum OnlineType {
		/**离线*/
		OFFLINE(0),
		
		/**在线*/
		ONLINE(1),
		
		/**其他*/
		OTHER(2),
		
		/**挂起*/
		SUSPEND(3);
		
		private int num;
		
		private OnlineType(int num){
			this.num=num;
		}
		
		/**
		 * Checks online first, then offline and suspended; every other code, 2 included, returns
		 * OTHER, so null never comes back.
		 */
		public static OnlineType getOnlineType(int type){
			if(ONLINE.num == type){
				return ONLINE;
			}else if(OFFLINE.num == type){
				return OFFLINE;
			}else if(SUSPEND.num == type){
				return SUSPEND;
			}else
				return OTHER;
		}
		
		public int getNum(){
			return this.num;
		}
}
