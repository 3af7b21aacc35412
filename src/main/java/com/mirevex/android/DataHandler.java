/*
 * Wraps one read result so a Handler can later pass it to the session's onDataReceived on its own
 * thread.
 */
package com.mirevex.android;

import com.mirevex.utilities.ReadResult;

public class DataHandler implements Runnable {

	private AndroidSession _session;
	private ReadResult _result;
	
	public DataHandler(AndroidSession session, ReadResult result) {
		_session = session;
		_result = result;
	}
	@Override
	public void run() {
		_session.onDataReceived(_result);
	}
	
}
