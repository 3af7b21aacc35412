/*
 * Numbers the two disconnected modes, tag verify and tag store.
 */
package com.mirevex.core;

public class DisconnectedMode
{
	public static final short TAG_VERIFY = 0;
	public static final short TAG_STORE  = 1;
}
