/*
 * Base reply type that holds the command header, status, message, async flag and source packet.
 * initialize records the packet and resets the status to 0. Subclasses call it first and then
 * parse their own payload. notifyResponse returns false here, so any reply type that does not
 * override it is reported as not dispatched.
 */
package com.mirevex.responses;

import com.mirevex.core.CommandStatus;
import com.mirevex.core.MireVexPacket;
import com.mirevex.core.IResponseHandler;

public class MireVexResponse
{
	public int status() { return _status; }
	public void setStatus(int status) { _status = status; }
	public short command() { return _command; }
	public void setCommand(short command) { _command = command; }
	public String message() { return _message; }
	public void setMessage(String message) { _message = message; }
	public boolean async() { return _async; }
	public void setAsync(boolean async) { _async = async; }
	public MireVexPacket packet() { return _packet; }
	
	public boolean successful() { return status() == CommandStatus.Ok; }
	/**
	 * NackResponse overrides this to match its failed command instead of its header.
	 */
	public boolean isResponseFor(short command) { return command() == command; }
	
	public boolean initialize(MireVexPacket packet, boolean async)
	{
		boolean res = false;
		
		if (packet != null)
		{
			_command = packet.header();
			_packet = packet;
			_async = async;
			_status = 0;
			res = true;
		}
		
		return res;
	}
	
	public boolean notifyResponse(IResponseHandler responseHandler)
	{
		return false;
	}
	
	private int _status = 0;
	private short _command;
	private String _message;
	private boolean _async;
	private MireVexPacket _packet;
}
