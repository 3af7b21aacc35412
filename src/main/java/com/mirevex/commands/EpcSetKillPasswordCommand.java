/*
 * Sends SET_KILL_PWD and reports the reply only to handlers that also implement
 * IUhfResponseHandler, through epcSetKillPasswordFailed for a NACK or epcSetKillPasswordResponse
 * for a matching success response.
 */
package com.mirevex.commands;

import com.mirevex.core.CommandIdentifier;
import com.mirevex.core.IResponseHandler;
import com.mirevex.core.IUhfResponseHandler;
import com.mirevex.properties.PropertyFactory;
import com.mirevex.responses.EpcSetKillPasswordResponse;
import com.mirevex.responses.NackResponse;

/**
 * Header SET_KILL_PWD. The password array is sent as the payload as given, and its length sets the packet
 * length.
 */
public class EpcSetKillPasswordCommand extends ByteArrayCommand {
	/**
	 * A null array throws NullPointerException inside ByteArrayCommand when its length is read,
	 * before name is set.
	 */
	public EpcSetKillPasswordCommand(short[] accessPassword) {
		super(CommandIdentifier.SET_KILL_PWD, accessPassword);
		name = "EPC Set Kill Password";
	}
	/**
	 * A NACK is tested first; a non-UHF handler, or a response of another type such as null, makes
	 * this return false without any callback.
	 */
	@Override
	public boolean notifyResponse(IResponseHandler handler, PropertyFactory factory) {
		boolean handled = false;
		NackResponse nack = null;
		if (response() instanceof NackResponse) {
			nack = (NackResponse)response();
		}
		EpcSetKillPasswordResponse epcSetKillPassword = null;
		if (response() instanceof EpcSetKillPasswordResponse) {
			epcSetKillPassword = (EpcSetKillPasswordResponse)response();
		}
		IUhfResponseHandler epcHandler = null;
		if (handler instanceof IUhfResponseHandler) {
			epcHandler = (IUhfResponseHandler)handler;
		}
		if (epcHandler != null) {
			if (nack != null) {
				epcHandler.epcSetKillPasswordFailed(this, nack);
				handled = true;
			} else if (epcSetKillPassword != null) {
				epcHandler.epcSetKillPasswordResponse(this, epcSetKillPassword);
				handled = true;
			}
		}
		return handled;		
	}
}
