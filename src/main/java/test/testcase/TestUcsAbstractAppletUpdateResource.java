/*
 * A minimal concrete subclass of UcsAbstractAppletUpdateResource whose disableComponent does
 * nothing and whose init only runs the superclass init.
 */
package test.testcase;

import garvedor.applet.UcsAbstractAppletUpdateResource;

import java.awt.HeadlessException;

public class TestUcsAbstractAppletUpdateResource extends
		UcsAbstractAppletUpdateResource {

	/**
	 * @throws HeadlessException
	 */
	public TestUcsAbstractAppletUpdateResource() throws HeadlessException {

	}

	@Override
	protected void disableComponent() {

	}

	/* 
	 * 当一个Applet加载到Browser中时调用此方法
	 * @see java.applet.Applet#init()
	 */
	@Override
	public void init() {
		super.init();
	}

}
