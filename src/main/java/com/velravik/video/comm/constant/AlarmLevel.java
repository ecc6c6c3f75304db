/*
 * Maps alarm severity to the integers 1 to 3, and getAlarmLevel turns such an integer back into a
 * constant.
 */
package com.velravik.video.comm.constant;

public enum AlarmLevel {
        LOW(1),MIDDLE(2),HEIGHT(3);
        
        private int num;
		
		private AlarmLevel(int num) {
			this.num = num;
		}
		
		public int getNum(){
			return num;
		}
        /**
         * Returns null for any number outside 1 to 3, such as 0 or 4.
         */
        public static AlarmLevel getAlarmLevel(int num){
				if(num == LOW.num){
					return LOW;
				} else {
					if(num == MIDDLE.num){
						return MIDDLE;
					} else {
						if(num == HEIGHT.num){
							return HEIGHT;
						}
					}
				}
				return null;
        }
}
