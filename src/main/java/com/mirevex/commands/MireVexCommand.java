package com.mirevex.commands;

import com.mirevex.core.IResponseHandler;
import com.mirevex.core.MireVexPacket;
import com.mirevex.properties.PropertyFactory;
import com.mirevex.responses.MireVexResponse;

/**
 * Base of every command: a packet of the given length with the header in byte 0, plus the handler
 * that asked for it and the response matched to it.
 */
public class MireVexCommand extends MireVexPacket {
	public String name;

	IResponseHandler _handler;
	MireVexResponse _response;

	public IResponseHandler handler() { return _handler; }
	public void setHandler(IResponseHandler handler) { _handler = handler; }
	public MireVexResponse response() { return _response; }
	public void setResponse(MireVexResponse response) { _response = response; }

	public MireVexCommand(short header, int length) {
		super(length, header);
	}

	/**
	 * True for a response to this command's code. A NackResponse matches the command it refused.
	 */
	public boolean isValidResponse(MireVexResponse response) {
		return response != null && response.isResponseFor(command());
	}

	/**
	 * Calls the handler's callback for the response. Returns true when a callback ran; the base
	 * has none.
	 */
	public boolean notifyResponse(IResponseHandler handler, PropertyFactory factory) {
		return false;
	}
}
