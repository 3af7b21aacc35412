package com.mirevex.core;

import com.mirevex.commands.MireVexCommand;

public class SendStatus extends MireVexPacket {
	
	/**
	 * Stays null until setCommandSent is called, because neither constructor sets it.
	 */
	MireVexCommand _commandSent;
	
	/**
	 * Gets the command that was sent.
	 */
	public MireVexCommand commandSent() { return _commandSent; }
	/**
	 * Sets the command that was sent.
	 */
	public void setCommandSent(MireVexCommand value) { _commandSent = value; }
	
	/**
	 * Creates a new instance using the specified packet as
	 * the underlying type.
	 */
	public SendStatus(MireVexPacket p) {
		super(p);
	}
	
	/**
	 * Calls the base class.
	 */
	public SendStatus(short id, boolean status) {
		super(id, status);
	}
}
