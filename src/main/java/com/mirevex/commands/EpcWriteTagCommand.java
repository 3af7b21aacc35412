/*
 * Sends WRITE_UHF whose payload is memory bank, start address, word count and then the data
 * values, and reports the reply only to handlers that implement IUhfResponseHandler.
 */
package com.mirevex.commands;

import com.mirevex.core.CommandIdentifier;
import com.mirevex.core.IResponseHandler;
import com.mirevex.core.IUhfResponseHandler;
import com.mirevex.properties.PropertyFactory;
import com.mirevex.responses.EpcWriteTagResponse;
import com.mirevex.responses.NackResponse;

public class EpcWriteTagCommand extends MireVexCommand {
	public EpcWriteTagCommand(short memoryBank, short startAddr, short numWords, short[] writeData) {
		// Size is 4 plus the three fields plus the data, so two data values give 9; a null
		// writeData throws NullPointerException here.
		super(CommandIdentifier.WRITE_UHF, 7+writeData.length);
		
		short[] myData = this.data();
		int startIndex = payloadIndex();
		
		myData[startIndex] = memoryBank;
		myData[startIndex+1] = startAddr;
		myData[startIndex+2] = numWords;		
		
		// The data follows the three fields, starting at startIndex+3.
		System.arraycopy(writeData, 0, myData, startIndex+3, writeData.length);
		
		computePayloadSizeAndChecksum();
		
		name = "EPC Write Tag";
	}
	
	/**
	 * Returns false with no callback for a non-UHF handler or a response that is neither a NACK
	 * nor an EpcWriteTagResponse.
	 */
	@Override
	public boolean notifyResponse(IResponseHandler handler, PropertyFactory factory) {
		boolean handled = false;
		NackResponse nack = null;
		if (response() instanceof NackResponse) {
			nack = (NackResponse)response();
		}
		EpcWriteTagResponse epcWriteTag = null;
		if (response() instanceof EpcWriteTagResponse) {
			epcWriteTag = (EpcWriteTagResponse)response();
		}
		IUhfResponseHandler epcHandler = null;
		if (handler instanceof IUhfResponseHandler) {
			epcHandler = (IUhfResponseHandler)handler;
		}
		if (epcHandler != null) {
			if (nack != null) {
				epcHandler.epcWriteTagFailed(this, nack);
				handled = true;
			} else if (epcWriteTag != null) {
				epcHandler.epcWriteTagResponse(this, epcWriteTag);
				handled = true;
			}
		}
		return handled;		
	}	
}
