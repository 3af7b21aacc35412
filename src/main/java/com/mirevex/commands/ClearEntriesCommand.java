/*
 * Sends CLEAR_ENTRIES and passes its reply to the handler's clear-entries callbacks.
 */
package com.mirevex.commands;

import com.mirevex.core.CommandIdentifier;
import com.mirevex.core.IResponseHandler;
import com.mirevex.properties.PropertyFactory;
import com.mirevex.responses.NackResponse;

/**
 * Header CLEAR_ENTRIES with no payload.
 */
public class ClearEntriesCommand extends SimpleCommand {
	public ClearEntriesCommand() {
		super(CommandIdentifier.CLEAR_ENTRIES);
		name = "Clear Entries";
	}
	
	/**
	 * A NACK goes to clearEntriesFailed; every other response, null included, goes to
	 * clearEntriesResponse, so the result is always true and no reply is left unreported.
	 */
	@Override
	public boolean notifyResponse(IResponseHandler handler, PropertyFactory factory) {
		NackResponse nack = null;
		if (response() instanceof NackResponse) {
			nack = (NackResponse)response();
		}
		if (nack != null) {
			handler.clearEntriesFailed(this, nack);
		} else {
			handler.clearEntriesResponse(this, response());
		}
		return true;
	}
}
