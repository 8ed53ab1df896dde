/*
 * Whitelist of packet classes for a listener; accept matches the exact class, so subclasses of an
 * added class are rejected.
 */
package com.cydevia.network.packet;

import java.util.HashSet;

public class HudPacketFilter {

	HashSet<Class> acceptablePacketSet = new HashSet<Class>();

	/**
	 * A null or non-HudPacket class is refused and false is returned.
	 */
	public boolean addFilter(Class clazz) {
		boolean returnVal = false;
		if (clazz != null && HudPacket.class.isAssignableFrom(clazz)) {
			this.acceptablePacketSet.add(clazz);
			returnVal = true;
		}
		return returnVal;
	}

	public boolean accept(Class clazz) {
		return this.acceptablePacketSet.contains(clazz);
	}

}
