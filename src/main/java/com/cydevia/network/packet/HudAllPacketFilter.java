package com.cydevia.network.packet;

/**
 * {@link HudPacket} 수신 이벤트 핸들러를 구현하는 구현체에서 모든 패킷 수신 이벤트를 받으려면 <br/>
 * ex> <code> mHudNetwork.registerOnPacketReceiveListener(this, new HudAllPacketFilter()) </code> <br/>
 * 처럼 사용합니다.
 * 
 * @see HudPacketFilter
 * 
 */
class HudAllPacketFilter extends HudPacketFilter {
	@Override
	public boolean accept(Class clazz) {
		// Accepts every packet class, so the listener receives all packets.
		return true;
	}
}
