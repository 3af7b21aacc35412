package com.mirevex.utilities;

/**
 * Default log sink: prints each message to standard output with its level.
 */
public class StandardOutputLogger implements ILogger
{
	@Override
	public void debug(String msg)
	{
		print("DEBUG", msg);
	}
	
	@Override
	public void warn(String msg)
	{
		print("WARN", msg);
	}
	
	@Override
	public void error(String msg)
	{
		print("ERROR", msg);
	}
	
	@Override
	public void info(String msg)
	{
		print("INFO", msg);
	}
	
	@Override
	public void trace(String msg)
	{
		print("TRACE", msg);
	}
	
	void print(String level, String msg)
	{
		System.out.println(level + ": " + msg);
	}
}
