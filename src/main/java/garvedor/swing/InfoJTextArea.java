/*
 * JTextArea variant that keeps its font fixed and turns cut, copy and paste into no-ops. On focus
 * loss it takes its insert mode from ImeStatusPanelUcs. Filter settings are stored as Boolean
 * properties on the document, and the system input-method flag is remembered so that it can be
 * read back.
 */
package garvedor.swing;

import garvedor.UcsChar;
import garvedor.ime.ImeStatusPanelUcs;
import garvedor.tools.MathTools;

import java.awt.Font;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.io.UnsupportedEncodingException;
import java.util.Properties;

import javax.swing.JTextArea;
import javax.swing.text.Document;

public class InfoJTextArea extends JTextArea {

	public InfoJTextArea() {
		super(null, null, 0, 0);
		init(true);
	}

	/**
	 * Adds the focus listener directly; the Properties argument is not read.
	 */
	public InfoJTextArea(Properties property) {
		this.addFocusListener(new foucsAdapter(this));
	}

	public InfoJTextArea(String text) {
		super(null, null, 0, 0);
		init(true);
		this.setText(text);
	}

	public InfoJTextArea(int rows, int columns) {
		super(null, null, rows, columns);
		init(true);
	}

	public InfoJTextArea(String text, int rows, int columns) {
		super(null, null, rows, columns);
		init(true);
		this.setText(text);
	}

	public InfoJTextArea(Document doc) {
		super(doc, null, 0, 0);
		init(false);
	}

	/**
	 * Every constructor but the Properties one comes here, and the only effect is to add the focus
	 * listener.
	 */
	public void init(boolean InstallDoc) {
		this.addFocusListener(new foucsAdapter(this));
	}

	/**
	 * Because setFont is overridden to do nothing, this is the only way to change the font.
	 */
	public void setSuperFont(Font f) {
		super.setFont(f);
	}

	/**
	 * Reports the last value passed to enableInputMethods, which starts as true.
	 */
	public boolean getInputMethodEnabled() {
		return _system_ime;
	}

	private boolean _system_ime = true;

	public void enableInputMethods(boolean system_ime) {
		_system_ime = system_ime;
		super.enableInputMethods(system_ime);
	}

	// Font changes are ignored.
	public void setFont(Font f) {
	}

	/**
	 * Calls the superclass directly, so any later override of this method in the class has no
	 * effect here.
	 */
	public void setText(String Text) {
			super.setText(Text);
	}

	public void replaceSelection(UcsChar ch)
	{
	}
	/**
	 * Sets document properties that control filtering of the text.
	 */
	public void setFilterSingleByte(boolean Enabled) {
		// Each filter setter stores a Boolean under its own key on the current document, so a
		// document replaced later does not carry these settings.
		java.lang.Boolean b = new java.lang.Boolean(Enabled);
		getDocument().putProperty("filterSingleByte", b);
	}

	public void setFilterMultiBytes(boolean Enabled) {
		java.lang.Boolean b = new java.lang.Boolean(Enabled);
		getDocument().putProperty("filterMultiBytes", b);
	}

	public void setFilterNewLines(boolean Enabled) {
		java.lang.Boolean b = new java.lang.Boolean(Enabled);
		getDocument().putProperty("filterNewlines", b);
	}

	public void setFilterUserDefineCode(boolean Enabled) {
		java.lang.Boolean b = new java.lang.Boolean(Enabled);
		getDocument().putProperty("filterUserDefineCode", b);
	}

	public void setDeleteNewLines(boolean Enabled) {
		java.lang.Boolean b = new java.lang.Boolean(Enabled);
		getDocument().putProperty("DeleteNewLines", b);
	}

	/**
	 * Left empty, so the standard clipboard actions do nothing in this component.
	 */
	public void cut() {
	}

	public void copy() {
	}

	public void paste() {
	}

	private boolean _log = false;

	public void EnableLogger(boolean        Enabled) {
		_log=Enabled;
	}

	public String getLog() {
			return "";
	}

	/**
	 * Also set automatically when focus is lost, from the IME status panel's insert mode.
	 */
	public void setInsert(boolean mode) {
		_ispInsertMode = mode;
	}


	protected boolean _ispInsertMode = true;
	
	class foucsAdapter extends FocusAdapter {
		private InfoJTextArea _cnsTextArea;
		public foucsAdapter(InfoJTextArea textArea) {
			_cnsTextArea = textArea;
		}

		/**
		 * Copies the shared status panel's insert mode into the text area, so the area keeps the
		 * mode that was active when the user left it.
		 */
		public void focusLost(FocusEvent e) {
			_cnsTextArea.setInsert(ImeStatusPanelUcs.getInstance()
					.IsInsertMode());
		}
		
		private void test() {
			String a = _cnsTextArea.getText();
			try {
				System.out.println("testA:"+MathTools.bytesToHex(a.getBytes("UTF16")));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
	}
}
