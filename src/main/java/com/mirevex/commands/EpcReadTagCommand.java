/*
 * Sends READ_UHF with memory bank, start address and word count as three payload values, and
 * reports the reply only to handlers that implement IUhfResponseHandler.
 */
package com.mirevex.commands;

import com.mirevex.core.CommandIdentifier;
import com.mirevex.core.IResponseHandler;
import com.mirevex.core.IUhfResponseHandler;
import com.mirevex.properties.PropertyFactory;
import com.mirevex.responses.EpcReadTagResponse;
import com.mirevex.responses.NackResponse;

public class EpcReadTagCommand extends MireVexCommand {
	public EpcReadTagCommand(short memoryBank, short startAddr, short numWords) {
		// 7 is 4 plus the three payload values, the same 4-plus-payload sizing ByteArrayCommand
		// uses.
		super(CommandIdentifier.READ_UHF, 7);
		
		this.setValueAtIndex(memoryBank, payloadIndex());
		this.setValueAtIndex(startAddr, payloadIndex()+1);
		this.setValueAtIndex(numWords, payloadIndex()+2);
		
		// Runs after the three writes so the computed size and checksum cover them.
		computePayloadSizeAndChecksum();
		
		name = "EPC Read Tag";
	}

	/**
	 * Returns false with no callback for a non-UHF handler or a response that is neither a NACK
	 * nor an EpcReadTagResponse.
	 */
	@Override
	public boolean notifyResponse(IResponseHandler handler, PropertyFactory factory) {
		boolean handled = false;
		NackResponse nack = null;
		if (response() instanceof NackResponse) {
			nack = (NackResponse)response();
		}
		EpcReadTagResponse epcReadTag = null;
		if (response() instanceof EpcReadTagResponse) {
			epcReadTag = (EpcReadTagResponse)response();
		}
		IUhfResponseHandler epcHandler = null;
		if (handler instanceof IUhfResponseHandler) {
			epcHandler = (IUhfResponseHandler)handler;
		}
		if (epcHandler != null) {
			if (nack != null) {
				epcHandler.epcReadTagFailed(this, nack);
				handled = true;
			} else if (epcReadTag != null) {
				epcHandler.epcReadTagResponse(this, epcReadTag);
				handled = true;
			}
		}
		return handled;		
	}
}
