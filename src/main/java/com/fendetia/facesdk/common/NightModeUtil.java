/*
 * Sets and clears a night-mode flag from frame brightness with hysteresis, all held in one eagerly
 * built singleton.
 */
package com.fendetia.facesdk.common;

import com.fendetia.facesdk.view.iml.NightModeChangeListener;

public class NightModeUtil {

	private static NightModeUtil instance = new NightModeUtil();

	private NightModeUtil() {
	}

	public static NightModeUtil getInstance(){

		return instance;
	}

	private int brightThreshold = 40;

	private int count;
	private int  changeCounter = 0;
	private boolean nightMode;
	public void checkChange(byte[] data,NightModeChangeListener listener){
		count++;
			double bright = Utils.getBright(data, 640, 480);

			// Frames before the sixth are ignored. changeCounter is never reset, so after entering
			// night mode at -4 it takes 45 bright frames to reach 41 and leave, and as many dark
			// frames to come back. Entering also raises the threshold from 40 to 60.
			if(count >5){

				if(bright<brightThreshold&&!nightMode){
					changeCounter--;
					if(changeCounter<-3){
						if(listener!=null)listener.onChange(true);
						brightThreshold+=20;
						nightMode=true;
					}
				}else if(bright>=brightThreshold&&nightMode){
					changeCounter++;
					if(changeCounter>40){
						nightMode=false;
						brightThreshold=40;
						if(listener!=null)listener.onChange(false);
					}
				}
			}

	}
	public void setNightMode(boolean nightMode) {
		this.nightMode = nightMode;
	}
}
