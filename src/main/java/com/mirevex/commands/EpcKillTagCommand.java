/*
 * Sends KILL with the given password values as its payload and reports the reply only to handlers
 * that also implement IUhfResponseHandler.
 */
package com.mirevex.commands;

import com.mirevex.core.CommandIdentifier;
import com.mirevex.core.IResponseHandler;
import com.mirevex.core.IUhfResponseHandler;
import com.mirevex.properties.PropertyFactory;
import com.mirevex.responses.EpcKillResponse;
import com.mirevex.responses.NackResponse;

public class EpcKillTagCommand extends ByteArrayCommand {
	/**
	 * A 4-value password gives an 8-long packet through ByteArrayCommand's 4-plus-length sizing.
	 */
	public EpcKillTagCommand(short[] tagAccessPassword) {
		super(CommandIdentifier.KILL, tagAccessPassword);
		name = "EPC Kill Tag";
	}
	/**
	 * Returns false with no callback when the handler is not a UHF handler or the response is
	 * neither a NACK nor an EpcKillResponse; a NACK is tested first.
	 */
	@Override
	public boolean notifyResponse(IResponseHandler handler, PropertyFactory factory) {
		boolean handled = false;
		NackResponse nack = null;
		if (response() instanceof NackResponse) {
			nack = (NackResponse)response();
		}
		EpcKillResponse epcKillTag = null;
		if (response() instanceof EpcKillResponse) {
			epcKillTag = (EpcKillResponse)response();
		}
		IUhfResponseHandler epcHandler = null;
		if (handler instanceof IUhfResponseHandler) {
			epcHandler = (IUhfResponseHandler)handler;
		}
		if (epcHandler != null) {
			if (nack != null) {
				epcHandler.epcKillTagFailed(this, nack);
				handled = true;
			} else if (epcKillTag != null) {
				epcHandler.epcKillTagResponse(this, epcKillTag);
				handled = true;
			}
		}
		return handled;		
	}
}
