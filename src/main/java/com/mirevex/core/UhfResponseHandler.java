/*
 * Extends the default ResponseHandler with empty bodies for the UHF EPC tag callbacks of
 * IUhfResponseHandler, so a single subclass can override both base and EPC events. The EPC
 * callbacks form five pairs (kill, set kill password, lock, write and read), each with a typed
 * success response and a NackResponse on failure.
 */
package com.mirevex.core;

import com.mirevex.commands.MireVexCommand;
import com.mirevex.responses.EpcKillResponse;
import com.mirevex.responses.EpcLockResponse;
import com.mirevex.responses.EpcReadTagResponse;
import com.mirevex.responses.EpcSetKillPasswordResponse;
import com.mirevex.responses.EpcWriteTagResponse;
import com.mirevex.responses.NackResponse;

public class UhfResponseHandler extends ResponseHandler implements
		IUhfResponseHandler {
	
	/**
	 * Like the base class, these bodies hold no state, so overrides need not call super.
	 */
	@Override
	public void epcKillTagResponse(MireVexCommand command,
			EpcKillResponse response) { /*empty*/ }
	@Override
	public void epcKillTagFailed(MireVexCommand command, NackResponse response) { /*empty*/ }
	@Override
	public void epcSetKillPasswordResponse(MireVexCommand command,
			EpcSetKillPasswordResponse response) { /*empty*/ }
	@Override
	public void epcSetKillPasswordFailed(MireVexCommand command, NackResponse response) { /*empty*/ }
	@Override
	public void epcLockResponse(MireVexCommand command, EpcLockResponse response) { /*empty*/ }
	@Override
	public void epcLockFailed(MireVexCommand command, NackResponse response) { /*empty*/ }
	@Override
	public void epcWriteTagResponse(MireVexCommand command,
			EpcWriteTagResponse response) { /*empty*/ }
	@Override
	public void epcWriteTagFailed(MireVexCommand command, NackResponse response) { /*empty*/ }
	@Override
	public void epcReadTagResponse(MireVexCommand command,
			EpcReadTagResponse response) { /*empty*/ }
	@Override
	public void epcReadTagFailed(MireVexCommand command, NackResponse response) { /*empty*/ }
}
