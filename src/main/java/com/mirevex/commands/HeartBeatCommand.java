/*
 * Sends HEARTBEAT and reports its reply through the handler's heartbeat callbacks.
 */
package com.mirevex.commands;

import com.mirevex.core.CommandIdentifier;
import com.mirevex.core.IResponseHandler;
import com.mirevex.properties.PropertyFactory;
import com.mirevex.responses.NackResponse;

/**
 * Header HEARTBEAT with no payload.
 */
public class HeartBeatCommand extends SimpleCommand {
	public HeartBeatCommand() {
		super(CommandIdentifier.HEARTBEAT);
		name = "Heart Beat";
	}
	
	/**
	 * A NACK goes to heartBeatFailed; any other response, null included, goes to
	 * heartBeatResponse, so this always returns true.
	 */
	@Override
	public boolean notifyResponse(IResponseHandler handler, PropertyFactory factory) {
		NackResponse nack = null;
		if (response() instanceof NackResponse) {
			nack = (NackResponse)response();
		}
		if (nack != null) {
			handler.heartBeatFailed(this, nack);
		} else {
			handler.heartBeatResponse(this, response());
		}
		return true;
	}
}
