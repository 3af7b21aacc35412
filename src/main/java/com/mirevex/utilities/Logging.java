/*
 * Provides one lazily created shared logger that forwards each level to a replaceable inner
 * logger, which writes to standard output by default.
 */
package com.mirevex.utilities;

public class Logging implements ILogger
{
	private static Logging _instance;
	
	private Logging()
	{
		_log = new StandardOutputLogger();
	}
	
	public static Logging getInstance()
	{
		if (_instance == null)
		{
			_instance = new Logging();
		}
		
		return _instance;
	}
	
	ILogger _log;
	
	public ILogger log()
	{
		return _log;
	}
	
	/**
	 * Setting null silences all five levels, since each forwarding method skips a null inner
	 * logger.
	 */
	public void setLog(ILogger log)
	{
		_log = log;
	}
	
	@Override
	public void debug(String msg)
	{
		if (_log != null)
		{
			_log.debug(msg);
		}
	}
	
	@Override
	public void warn(String msg)
	{
		if (_log != null)
		{
			_log.warn(msg);
		}
	}
	
	@Override
	public void error(String msg)
	{
		if (_log != null)
		{
			_log.error(msg);
		}
	}
	
	@Override
	public void info(String msg)
	{
		if (_log != null)
		{
			_log.info(msg);
		}
	}
	
	@Override
	public void trace(String msg)
	{
		if (_log != null)
		{
			_log.trace(msg);
		}
	}
}
