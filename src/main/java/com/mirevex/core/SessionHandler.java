/*
 * Implements every ISessionHandler callback as an empty method, so subclasses override only the
 * session open and close events they need.
 */
package com.mirevex.core;

public class SessionHandler implements ISessionHandler {

	public void onSessionOpened(MireVexSession mirevexSession) { }
	public void onSessionClosed(MireVexSession mirevexSession) { }
	public void onSessionOpening(MireVexSession mirevexSession) { }
	public void onSessionClosing(MireVexSession mirevexSession) { }
	public void onSessionOpenFailed(MireVexSession mirevexSession) { }
	public void onSessionCloseFailed(MireVexSession mirevexSession) { }
}
