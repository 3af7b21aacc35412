/*
 * Keeps a list of response handlers and passes each event to every one of them in list order. Each
 * loop casts entries to IResponseHandler, so any other object in the list makes dispatch throw
 * ClassCastException at that entry. The plain methods call one handler method directly, while the
 * Notify methods let the command or response choose which typed callback each handler receives.
 */
package com.mirevex.collections;

import com.mirevex.commands.MireVexCommand;
import com.mirevex.core.MireVexPacket;
import com.mirevex.core.IResponseHandler;
import com.mirevex.properties.PropertyFactory;
import com.mirevex.responses.MireVexResponse;

public class ResponseHandlerCollection extends ObjectCollection{
	private static final long serialVersionUID = 1L;

	public void ButtonPressResponse(MireVexResponse response) {
		for (int i=0; i < count(); i++) {
			IResponseHandler handler = (IResponseHandler)objectAtIndex(i);
			handler.buttonPressResponse(response);
		}
	}

	public void commandSent(MireVexCommand command) {
		for (int i=0; i < count(); i++) {
			IResponseHandler handler = (IResponseHandler)objectAtIndex(i);
			handler.commandSent(command);
		}
	}
	
	public void PacketReceived(MireVexPacket packet) {
		for (int i=0; i < count(); i++) {
			IResponseHandler handler = (IResponseHandler)objectAtIndex(i);
			handler.packetReceived(packet);
		}
	}
	
	public void SynchronousResponseReceived(MireVexCommand command) {
		for (int i=0; i < count(); i++) {
			IResponseHandler handler = (IResponseHandler)objectAtIndex(i);
			handler.responseReceived(command, command.response());
		}
	}

	/**
	 * Handlers get null in place of the command, unlike SynchronousResponseReceived, which passes
	 * the command together with its stored response.
	 */
	public void AsynchronousResponseReceived(MireVexResponse response) {
		for (int i=0; i < count(); i++) {
			IResponseHandler handler = (IResponseHandler)objectAtIndex(i);
			handler.responseReceived(null, response);
		}
		
	}
	
	/**
	 * The boolean returned by notifyResponse is dropped here.
	 */
	public void NotifySynchronousResponse(MireVexCommand command, PropertyFactory propertyFactory) {
		for (int i=0; i < count(); i++) {
			IResponseHandler handler = (IResponseHandler)objectAtIndex(i);
			command.notifyResponse(handler, propertyFactory);
		}
	}

	public void NotifyAsynchronousResponse(MireVexResponse response) {
		for (int i=0; i < count(); i++) {
			IResponseHandler handler = (IResponseHandler)objectAtIndex(i);
			response.notifyResponse(handler);
		}
		
	}		
}
