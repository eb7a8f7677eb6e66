/*
 * Bounded hand-off queue between a producer and a consumer, sharing one monitor: Add blocks while
 * the Vector is at capacity, Get blocks while it is empty, and OneEndDone marks the end so blocked
 * callers throw instead of waiting. Waits poll every 10 ms.
 */
package garvedor;

import java.util.Vector;

public class TFBuffer extends Vector   {
	private boolean _isOver = false ; 

	public  TFBuffer(){}
	public  TFBuffer(int capacity){
		super(capacity);	
	}  
	public  synchronized void OneEndDone() 	{_isOver = true ;} 
	public  synchronized boolean IsOver(){return _isOver ; } 
	public  synchronized  void Add(Object obj) throws Exception {
		// addElement runs only below capacity, so capacity never grows; with the no-argument
		// constructor Vector's default capacity of 10 is the bound.
		while (size() >= capacity() ) {
			if (IsOver()) { 
				throw new Exception(" ouput closed."); 
			}
			wait(10);
		}

		addElement(obj);

		notify();
	}

	public  synchronized  Object Get() throws Exception {
		Object ret = null ;
		long before =0,after ;
		long time ;
		boolean isRun = true;
		// The end flag is checked only while empty, so items already queued are still drained
		// after OneEndDone.
		while (size()<=0  && isRun){
			if (IsOver() ) {
		    System.out.println("input is done");
				throw new Exception(" input is done."); 
			}
			wait(10); 
			if(before==0)
				before = System.currentTimeMillis() ;
			else if (before>0){
				after = System.currentTimeMillis() ;
				time = (after-before)/1000 ;
				// Elapsed time is in whole seconds counted from the first wait, so the timeout
				// fires once 16 seconds have passed.
				if(time>15){
					System.err.println("* buffer Time Out "+time+" s");
					isRun = false;
					notify();
					throw new Exception("* buffer Time Out "+time+" s."); 
				}
			}
		}
		ret= remove(0);
		notify();
		return ret; 
	}


}
