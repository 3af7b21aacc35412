/*
 * Turns a 32-bit lock mask into four payload values for LOCK_UHF and reports the reply only to
 * handlers that implement IUhfResponseHandler.
 */
package com.mirevex.commands;

import com.mirevex.core.CommandIdentifier;
import com.mirevex.core.IResponseHandler;
import com.mirevex.core.IUhfResponseHandler;
import com.mirevex.properties.PropertyFactory;
import com.mirevex.responses.EpcLockResponse;
import com.mirevex.responses.NackResponse;

/**
 * Header LOCK_UHF, with a payload of the four values from getLockBytes.
 */
public class EpcLockCommand extends ByteArrayCommand {
	/**
	 * Each result is 0 to 255 because of the 0xFF mask, so negative masks work too: -1 gives 255
	 * 255 255 255.
	 */
	public static short[] getLockBytes(int lockBits) {
		short[] result = new short[4];
		// High byte first, like the protocol's other words: 0x00012345 gives 00 01 23 45.
		for (int i = 0; i < 4; i++)
			result[i] = (short)((lockBits >> (24 - 8 * i)) & 0xFF);
		return result;
	}
	
	public EpcLockCommand(int lockBits) {
		super(CommandIdentifier.LOCK_UHF, getLockBytes(lockBits));
		name = "EPC Lock";
	}

	/**
	 * A NACK goes to epcLockFailed and an EpcLockResponse to epcLockResponse; a non-UHF handler or
	 * any other response, null included, returns false with no callback.
	 */
	@Override
	public boolean notifyResponse(IResponseHandler handler, PropertyFactory factory) {
		boolean handled = false;
		NackResponse nack = null;
		if (response() instanceof NackResponse) {
			nack = (NackResponse)response();
		}
		EpcLockResponse epcLock = null;
		if (response() instanceof EpcLockResponse) {
			epcLock = (EpcLockResponse)response();
		}
		IUhfResponseHandler epcHandler = null;
		if (handler instanceof IUhfResponseHandler) {
			epcHandler = (IUhfResponseHandler)handler;
		}
		if (epcHandler != null) {
			if (nack != null) {
				epcHandler.epcLockFailed(this, nack);
				handled = true;
			} else if (epcLock != null) {
				epcHandler.epcLockResponse(this, epcLock);
				handled = true;
			}
		}
		return handled;		
	}
}
