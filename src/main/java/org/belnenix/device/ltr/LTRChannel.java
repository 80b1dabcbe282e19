/*
 * Holds a channel number and a scale for an LTR212 logical channel, and range-checks each one when
 * it is set.
 */
package org.belnenix.device.ltr;

public class LTRChannel {
	private int scale = 1;
	private int channelNo = 1;
	
	public LTRChannel(int channelNo){
		setChannelNo(channelNo);
	}
	
	public int getScale() {
		return scale;
	}
	
	public void setScale(int scale) {
		if(!(scale >= 0 && scale <= 7) ){
			throw new IndexOutOfBoundsException("Scale must be >= 0 or <= 7");
		}
		this.scale = scale;
	}
	public int getChannelNo() {
		return channelNo;
	}
	public void setChannelNo(int channelNo) {
		// Zero passes, so accepted numbers run from 0 to 8; the constructor goes through this same
		// check.
		if(!(channelNo >= 0 && channelNo <= 8) ){
			throw new IndexOutOfBoundsException("Channel no must be > 0 or <= 8");
		}
		this.channelNo = channelNo;
	}
}
