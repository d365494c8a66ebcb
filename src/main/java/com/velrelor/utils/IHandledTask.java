/*
 * Work that TaskHandler runs only while a network is connected.
 */
package com.velrelor.utils;

public interface IHandledTask 
{
	public void performHandleTask();
}
