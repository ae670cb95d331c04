/*
 * Queues Runnables and starts each on a new thread in arrival order. addTask starts one only while
 * fewer than two are running. Each finished task must call doneTask with the same Runnable to free
 * its slot and start the next pending one.
 */
package com.renmenex.task;

import java.util.ArrayList;

public class JellyTasks {
	private static JellyTasks instance;
	private ArrayList  runningTasks = new ArrayList();
	private ArrayList  pendingTasks = new ArrayList();
	
	private void startNextTask()
	{
		if(!pendingTasks.isEmpty())
		{
			Runnable task=(Runnable)pendingTasks.get(0);
			pendingTasks.remove(0);
			
			runningTasks.add(task);
			new Thread(task).start();
		}
	}
	/**
	 * Created lazily on first call and shared afterwards.
	 */
	public static JellyTasks getInstance()
	{
		if(instance==null)
		{
			instance = new JellyTasks();
		}
		
		return instance;
	}
	public synchronized void addTask(Runnable task)
	{
		pendingTasks.add(task);
		if(runningTasks.size()<2)
		{
			startNextTask();
		}
	}
	public synchronized void doneTask(Runnable task)
	{
		runningTasks.remove(task);
		startNextTask();
	}
}
