/*
 * Runs the given task synchronously on the caller's thread when at least one network reported by
 * the connectivity service is connected; otherwise the task does nothing.
 */
package com.velrelor.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class TaskHandler 
{
	public static void perFormSecureTask(Context mContext , IHandledTask handleTask)
	{
		try 
		{
			// A null context skips the task without any error.
			if(mContext != null)
			{
				ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo[] networkTypes = connectivityManager.getAllNetworkInfo();

				for (NetworkInfo tempNetworkInfo : networkTypes) 
				{
				    //CHECKS FOR ANY NETWORK 
					if(tempNetworkInfo.isConnected() )
					{
						handleTask.performHandleTask();
						// Stops after the first connected network, so the task runs once even if
						// several are connected.
						break;
					}
				}
			}
		} catch (Exception e) 
		{
			// This also catches exceptions thrown by the task itself, so they do not reach the
			// caller.
			e.printStackTrace();
		}
	}
}
