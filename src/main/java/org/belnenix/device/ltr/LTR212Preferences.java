/*
 * Collects LTR212 acquisition settings and a channel list, then writes them into the library's
 * LTR212 structure. The constructor creates that structure once and initialises it with
 * LTR212_Init. Each getLTR212 call refreshes the mode, flags and logical channel table from the
 * fields and returns that same instance. savePreferences hands the refreshed structure to
 * LTR212_SetADC. The channel list stays sorted by channel number without duplicates, and the
 * acquisition mode sets its size limit.
 */
package org.belnenix.device.ltr;

import java.util.ArrayList;

import org.belnenix.libraries.ltr.LTR212;
import org.belnenix.libraries.ltr.LTR212APIConstants;
import org.belnenix.libraries.ltr.LTR212APILibrary;

public class LTR212Preferences {
	private LTR212APILibrary instance = LTR212APILibrary.INSTANCE;
	public static final int ACQ_MODE_MEDIUM_PRECISION = 0;
	public static final int ACQ_MODE_HIGH_PRECISION = 1;
	public static final int ACQ_MODE_8CH_HIGH_PRECISION = 2;
	private int pointsOnChannelCount = 100;
	private int acqMode = ACQ_MODE_HIGH_PRECISION;
	/**
	 * setAcqMode sets this limit: 4 in the first two modes and MAX_212_CH in the 8CH mode.
	 * addChannel checks against it.
	 */
	private int maxChannelsCount = 0;
	private boolean useClb = false;
	private boolean useFabricClb = false;
	private boolean ac = false;
	private boolean ref = true;
	private String biosPath = "C:\\LTR212.BIO";

	private LTR212.ByReference ltr212ref;

	private ArrayList<LTRChannel> channelsList;

	/**
	 * acqMode still holds its default here, so the channel limit is set for that default. Later
	 * setAcqMode calls set it for their mode.
	 */
	public LTR212Preferences() {

		setAcqMode(getAcqMode());

		// Here the limit only sizes the initial capacity; addChannel is what enforces it.
		channelsList = new ArrayList<>(maxChannelsCount);
		ltr212ref = new LTR212.ByReference();
		instance.LTR212_Init(ltr212ref);
	}

	public String getBiosPath() {
		return biosPath;
	}

	public void setBiosPath(String biosPath) {
		this.biosPath = biosPath;
	}

	public int getPointsCount() {
		return pointsOnChannelCount;
	}

	public void setPointsCount(int pointsOnChannelCount) {
		// Zero passes; only negative counts are refused.
		if (pointsOnChannelCount < 0) {
			throw new IndexOutOfBoundsException("Points count must be positive");
		}
		this.pointsOnChannelCount = pointsOnChannelCount;
	}

	public int getAcqMode() {
		return acqMode;
	}

	public void setAcqMode(int acqMode) {
		// Accepted range is the ACQ_MODE constants, 0 to 2 inclusive.
		if (!(acqMode <= ACQ_MODE_8CH_HIGH_PRECISION && acqMode >= ACQ_MODE_MEDIUM_PRECISION)) {
			throw new IndexOutOfBoundsException("AcqMode must be <=0 and >= 2");
		}
		this.acqMode = acqMode;
		switch (acqMode) {
		case ACQ_MODE_MEDIUM_PRECISION:
		case ACQ_MODE_HIGH_PRECISION:
			maxChannelsCount = 4;
			break;
		case ACQ_MODE_8CH_HIGH_PRECISION:
			maxChannelsCount = LTR212APIConstants.MAX_212_CH;
			break;
		}
	}

	public void addChannel(LTRChannel channel) {
		if (channel == null) {
			throw new NullPointerException(
					"channel in addChannel must be not null");
		}
		if (channelsList.isEmpty()) {
			channelsList.add(channel);
		} else {
			for (int i = 0; i < channelsList.size(); i++) {
				// Drops the channel when its number is above the mode's limit or the list is full.
				// With the limit of 4 in high-precision mode, channel 5 is dropped, and so is any
				// fifth channel.
				if (channel.getChannelNo() > maxChannelsCount || channelsList.size() == maxChannelsCount  ) {
					break;
				}
				// A number already listed is ignored, so the earlier channel stays.
				if (channelsList.get(i).getChannelNo() == channel.getChannelNo()) {
					break;
				} else{
					// Goes at the end only after the last, lower channel, else before the first higher one.
					if (i == channelsList.size() - 1 && channelsList.get(i).getChannelNo() < channel.getChannelNo()) {
						channelsList.add(channel);
						break;
					}
					// Example: with 1 and 3 listed, channel 2 is inserted at index 1, giving 1, 2,
					// 3.
					if(channelsList.get(i).getChannelNo() > channel.getChannelNo()) {
						channelsList.add(i, channel);
						break;
					}
				}
			}
			
		}
	}
	/**
	 * Takes a list position, not a channel number.
	 */
	public void removeChannel(int index){
		channelsList.remove(index);
	}
	public LTRChannel getChannel(int index){
		return channelsList.get(index);
	}
	public boolean isUseClb() {
		return useClb;
	}

	public void setUseClb(boolean useClb) {
		this.useClb = useClb;
	}

	public boolean isUseFabricClb() {
		return useFabricClb;
	}

	public void setUseFabricClb(boolean useFabrickClb) {
		this.useFabricClb = useFabrickClb;
	}

	public boolean isAc() {
		return ac;
	}

	public void setAc(boolean ac) {
		this.ac = ac;
	}

	public boolean isRef() {
		return ref;
	}

	public void setRef(boolean ref) {
		this.ref = ref;
	}

	public LTR212.ByReference getLTR212() {
		ltr212ref.AcqMode = acqMode;
		ltr212ref.AC = booleanToInt(ac);
		ltr212ref.UseClb = booleanToInt(useClb);
		ltr212ref.UseFabricClb = booleanToInt(useFabricClb);
		ltr212ref.REF = booleanToInt(ref);

		// The table is zeroed first so that entries from a longer earlier list do not remain.
		for (int i = 0; i < ltr212ref.LChTbl.length; i++) {
			ltr212ref.LChTbl[i] = 0;
		}
		for (LTRChannel channel : channelsList) {
			// Table slots follow the sorted list from zero, and each entry is the library's
			// encoding of channel number and scale.
			ltr212ref.LChTbl[channelsList.indexOf(channel)] = instance
					.LTR212_CreateLChannel(channel.getChannelNo(),
							channel.getScale());
		}
		ltr212ref.LChQnt = channelsList.size();

		return ltr212ref;
	}

	public int getChannelsCount() {
		return channelsList.size();
	}

	private int booleanToInt(boolean flag) {
		return flag ? 1 : 0;
	}

	public void savePreferences() {
		LTRExceptionGenerator.throwLTRError(instance
				.LTR212_SetADC(getLTR212()));
	}
}
