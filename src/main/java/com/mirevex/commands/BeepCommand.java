/*
 * Sends BEEP with the beep count as its single payload value and reports the reply through the
 * handler's beep callbacks.
 */
package com.mirevex.commands;

import com.mirevex.core.CommandIdentifier;
import com.mirevex.core.IResponseHandler;
import com.mirevex.properties.PropertyFactory;
import com.mirevex.responses.NackResponse;

public class BeepCommand extends ByteCommand {
	public BeepCommand(short numBeeps) {
		super(CommandIdentifier.BEEP, numBeeps);
		name = "Beep";
	}
	
	/**
	 * A NACK goes to beepFailed; any other response, even null, goes to beepResponse, so the
	 * result is always true.
	 */
	@Override
	public boolean notifyResponse(IResponseHandler handler, PropertyFactory factory) {
		NackResponse nack = null;
		if (response() instanceof NackResponse) {
			nack = (NackResponse)response();
		}
		if (nack != null) {
			handler.beepFailed(this, nack);
		} else {
			handler.beepResponse(this, response());
		}
		return true;
	}
}
