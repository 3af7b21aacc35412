/*
 * Declares the five log levels a logger accepts, each taking one message.
 */
package com.mirevex.utilities;

public interface ILogger 
{
	void debug(String msg);
	void warn(String msg);
	void error(String msg);
	
	void info(String msg);
	void trace(String msg);
}
