/*
 * A singleton Swing window that shows typed input-method key codes and candidate characters
 * beneath a text component, and passes chosen characters to that component. setParentComponent
 * registers this panel and the ImeStatusPanelUcs singleton as key listeners on the component.
 * keyTyped then sends each key either to candidate selection (SelectkeyTyped) or to code entry
 * (InputkeyTyped), depending on whether candidates are pending and on the working IME's trigger
 * flag. Code entry builds _code and the top-row labels and asks the IME for candidates; ShowWords
 * pages the candidates into the row; SendOut hands the chosen character to every registered
 * ImeListenerUcs and resets state. The visible popup is swapped between this panel and the status
 * panel, and a two-second timer clears lingering notices.
 */
package garvedor.ime;

import garvedor.GarvedorLogger;
import garvedor.Global;
import garvedor.IME;
import garvedor.UcsChar;
import garvedor.UcsString;
import garvedor.ime.event.ImeListenerUcs;
import garvedor.ime.event.ImeStatusChangeListener;
import garvedor.swing.UcsJLabel;
import garvedor.tools.FontName;
import garvedor.tools.MathTools;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JWindow;
import javax.swing.Popup;
import javax.swing.PopupFactory;
import javax.swing.SwingConstants;
import javax.swing.Timer;
import javax.swing.text.JTextComponent;

/**
 * Content is shown through a Popup built from the content pane, not by making the JWindow itself
 * visible; getWidth and getHeight report that pane's size.
 */
public class ImePanelUcs extends JWindow implements KeyListener {
	// number of cells in each row of the panel
	private static final int TrigChars = 20;

	/**
	 * Builds a 2 by 20 grid: the top row uses 24pt labels for codes and candidates, the bottom row
	 * uses 11pt labels. Every label starts as a full-width space so the cells keep their size.
	 */
	private ImePanelUcs() {
		setVisible(false);
		setFocusable(false);
		getContentPane().setLayout(new GridLayout(2, 20));
		Font f = new Font(FontName.Dialog_plain.getValue(), Font.PLAIN, 24);
		Font fime = new Font(FontName.Dialog_plain.getValue(), Font.PLAIN, 11);

		// Replaces the 20-element array from the field initializer so that both rows fit in one
		// array, indexes 0 to 39.
		_Line = new UcsJLabel[40];
		for (int i = 0; i < TrigChars; i++) {
			_Line[i] = new UcsJLabel("　", SwingConstants.CENTER);
			_Line[i].setVerticalAlignment(SwingConstants.CENTER);
			_Line[i].setFocusable(false);
			_Line[i].setFont(f);
			_Line[i].setPreferredSize(new Dimension(28, 38));
			getContentPane().add(_Line[i]);
		}
		for (int i = TrigChars; i < TrigChars + TrigChars; i++) {
			_Line[i] = new UcsJLabel("　", SwingConstants.CENTER);
			_Line[i].setVerticalAlignment(SwingConstants.CENTER);
			_Line[i].setFocusable(false);
			_Line[i].setFont(fime);
			_Line[i].setPreferredSize(new Dimension(28, 28));
			getContentPane().add(_Line[i]);
		}
		try {
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Guards against _Line being unset, for calls that arrive before the constructor assigns it;
	 * only the top row takes the new font.
	 */
	public void setFont(Font font){
		if (_Line == null) return;
		for (int i = 0; i< TrigChars; i++){
			_Line[i].setFont(font);
		}
	}

	/**
	 * The first call builds the panel and runs init so that its status listener is registered;
	 * later calls return the same object.
	 */
	public static ImePanelUcs getInstance(){
		if (_self == null) {
			_self = new ImePanelUcs();
			_self.init();
		}
		return _self;
	}

	/**
	 * Returns the singleton itself rather than a copy.
	 */
	public Object clone() {
		return _self;
	}

	/**
	 * Detaches the listener from the status panel, renews that panel, then replaces _self with a
	 * fresh, registered instance; references to the previous object still point to the old panel.
	 */
	public void renew(){
		ImeStatusPanelUcs status = ImeStatusPanelUcs.getInstance();
		if (_self != null){
			status.removeStatusChangeListener(_status_listener);
		}
		status.renew();
		_self = new ImePanelUcs();
		_self.init();
	}


	/**
	 * Must run after construction; both getInstance and renew call it so that IME changes reach
	 * this panel.
	 */
	void init(){
		ImeStatusPanelUcs status = ImeStatusPanelUcs.getInstance();
		_status_listener = new StatusChangeListener();
		if (status != null){
			status.addStatusChangeListener(_status_listener);
		}
	}

	/**
	 * setParentComponent must have been called first, because _component is read here. The popup
	 * opens at the component's screen x and just below it, then is measured. If it would run past
	 * the usable screen, it is moved left to max_x - width or flipped above: with y=1000,
	 * max_y=1040, height 66 and a 12pt font, y becomes 1000-66-12-5=917.
	 */
	public boolean show(JTextComponent component) {
		boolean flag = false;
		if ((_line_index <= 0 && _candidate.length() <= 0) || !_component.isVisible()){
			this.setVisible(false);
			return false;
		}
		PopupFactory factory = PopupFactory.getSharedInstance();
		if (this._popup != null) {
			this._popup.hide();
		}
		int y = (int) _component.getLocationOnScreen().getY();
		int x = (int) _component.getLocationOnScreen().getX();
		int max_x = (int) GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds().getWidth();
		int max_y = (int) GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds().getHeight();
		y += component.getHeight();
		this._popup = factory.getPopup(component, this.getContentPane(), x, y);
		this._popup.show();
		int xc = this.getContentPane().getWidth();
		int yc = this.getContentPane().getHeight();
		if (x + xc > max_x){
			flag = true;
			x = max_x-xc;
		}
		if (y + yc > max_y) {
			flag = true;
			y = y - yc - component.getFont().getSize() - 5;
		}
		 if (x < 0){ flag = true; x = 0;}
		if (y < 0){ flag = true; y = 0;}
		if (flag){
			this._popup.hide();
			this._popup = factory.getPopup(component, this.getContentPane(), x, y);
			this._popup.show();

		}
		return true;
	}

	/**
	 * The component must implement ImeListenerUcs, since it is cast to one both when attached and
	 * when detached.
	 */
	public void setParentComponent(JTextComponent component) {
		ImeStatusPanelUcs status = ImeStatusPanelUcs.getInstance();
		if (this._component != null) {
			this._component.removeKeyListener(this);
			this._component.removeKeyListener(status);
			this.removeImeListenerUcs((ImeListenerUcs)this._component);
		}
		this._component = component;
		if (component != null) {
			// All existing key listeners are removed and added back after the status panel and
			// this panel, so these two are registered ahead of the component's own listeners.
			KeyListener[] ks = _component.getKeyListeners();
			for(int i = 0,ib = ks.length;i < ib;i++)
				_component.removeKeyListener(ks[i]);
			_component.addKeyListener(status);
			_component.addKeyListener(this);
			for(int i = 0,ib = ks.length;i < ib;i++)
				_component.addKeyListener(ks[i]);
			this.addImeListenerUcs((ImeListenerUcs)component);
		}
	}

	public JTextComponent getParentComponent() {
		return this._component;
	}

	/**
	 * dir 0 pages backward; any other value pages forward from _line_index, which the previous
	 * call left just past the last shown candidate. _line_bindex keeps the start of the current
	 * page so that digit keys can map to candidates.
	 */
	private void ShowWords(int dir) {
			int start = 0;int ib = 10;
			ImeStatusPanelUcs _status = ImeStatusPanelUcs.getInstance();
			String ime_name = _status.getImeName(_status.getWorkingIme());
			AbstractIme ime =ImeManager.getIme(ime_name);

			// A space marker in the candidate list makes it reload the full result for the saved
			// radix and key code.
			if (_candidate.indexOf(Global.SpaceUcs) >= 0){
				_candidate = ime.getFullImeTransResultUcs(_radix, _keycode);
			}

			if (_candidate.length() == 0) return;
			ClearLine(false, false);
			if (dir == 0) {
				// Going back from page start 0 gives -9, which wraps to the last page start: with
				// 25 candidates, (24)/9*9 = 18. Any other negative start is clamped to 0.
				_line_index = _line_bindex - 9;
				if (_line_index == -9) {
					_line_index = (_candidate.length() - 1) / 9 * 9;
				} else {
					if (_line_index < 0){
						_line_index = 0;
					}
				}
			}
			// Going forward past the end wraps to the first page: with 25 candidates, the starts
			// run 0, 9, 18, then 27 becomes 0.
			if (_line_index >= _candidate.length()){
				_line_index = 0;
			}
			this._line_bindex = _line_index;
			// With more than 10 candidates, cell 0 holds "<" and cell 19 holds ">", leaving 9
			// digit and character pairs in cells 1 to 18. Otherwise up to 10 pairs fill cells 0 to
			// 19.
			if (_candidate.length() > 10) {
				_Line[0].setText("<");
				_Line[0].setForeground(Color.MAGENTA);
				start = 1;
				ib = 9;
			}
			// Shortens the last page: a start of 18 in 25 candidates shows 7 pairs.
			if (_line_index + ib >= _candidate.length()) {
				ib = _candidate.length()-_line_index;
			}

			GarvedorLogger.info("U cs candidate:" + _candidate.toString() );
			boolean isTest = false;
			if(isTest){
				int istart = 0;
				UcsChar uChar = new UcsChar();
				for(int i=0;i<_candidate.length();i++){
					UcsChar ch = _candidate.charAt(i);
					if("6c9d".equals(MathTools.bytesToHex(ch.getCode()))){
						uChar = ch;
					}
				}
				_Line[start].setForeground(Color.blue);
				UcsString s = new UcsString("");
				s.add(uChar);
				_Line[istart].setForeground(Color.black);
				_Line[istart].setFont(new Font(FontName.Dialog_plain.getValue(), Font.PLAIN, 24));
				_Line[istart].setUcsText(s);
			}

			if(!isTest){
				// Each candidate takes two cells, a blue digit and then the black character; i%10
				// labels the tenth slot "0".
				for (int i = 1; i <= ib; i++) {
					UcsChar ch = _candidate.charAt(_line_index++);
					_Line[start].setForeground(Color.blue);
					_Line[start++].setText(Integer.toString(i%10));
					UcsString s = new UcsString();
					s.add(ch);
					_Line[start].setForeground(Color.black);
					_Line[start++].setUcsText(s);
				}
			}

			if (_candidate.length() > 10) {
				_Line[19].setText(">");
				_Line[19].setForeground(Color.MAGENTA);
			}
	}

		/**
		 * Keeps the given family and style but forces 24pt and resets the top-row cell size.
		 */
		public void setImeFont(Font font) {
			Font f = new Font(font.getFamily(), font.getStyle(), 24);
			for(int i = 0;i < TrigChars;i ++){
				_Line[i].setFont(f);
				_Line[i].setPreferredSize(new Dimension(28,38));
			}
	}

	public Font getImeFont() {
		return _Line[0].getFont();
	}

	/**
	 * Blanks only the top row. Passing (false, false) clears the display but keeps the candidates
	 * and codes so that they can be redrawn.
	 */
	public void ClearLine(boolean ClearCandidate, boolean ClearKeyCode) {
			for (int i = 0; i < TrigChars; i++){
				_Line[i].setText("　");
				_Line[i].setForeground(Color.BLACK);
			}
			if (ClearCandidate) {
				_line_index  =  _line_bindex = 0;
				_candidate = new UcsString();
			}
			if (ClearKeyCode) {
				for (int i = 0; i < TrigChars; i++) _code[i] = ' ';
			}
	}

	/**
	 * The Vector allows duplicates, so a listener added twice receives each character twice.
	 */
	public void addImeListenerUcs(ImeListenerUcs Listener) {
		this._imeTextChangeListener.addElement(Listener);
	}

	public void removeImeListenerUcs(ImeListenerUcs Listener) {
		this._imeTextChangeListener.remove(Listener);
	}

	public ImeListenerUcs[] getImeListenerUcss() {
		return (ImeListenerUcs[]) this._imeTextChangeListener.toArray(new ImeListenerUcs[0]);
	}

	/**
	 * Control, Alt and already consumed events pass through untouched, and Shift+Space is
	 * swallowed.
	 */
	public void keyTyped(KeyEvent e) {
		char ch = e.getKeyChar();
		if (e.isControlDown() || e.isAltDown() || e.isConsumed()) return;

		if (e.isShiftDown() && !e.isControlDown() && !e.isAltDown()) {
			if (ch == ' '){ e.consume(); return; }
		}
		ImeStatusPanelUcs status = ImeStatusPanelUcs.getInstance();

				// The trigger flag is read only when the IME's table has more than two entries, by
				// parsing "trigger" as an integer greater than 0.
				Hashtable ht = (Hashtable) status._ImeList.elementAt(status.getWorkingIme());
				boolean isTrigger=(ht.size() > 2) ? (Integer.parseInt((String) ht.get("trigger"))>0) : false;

				// In trigger IMEs only digits select a candidate; other keys continue code entry.
				if(_candidate.length() > 0 && (!isTrigger || (ch >= '0' && ch <= '9')))
				     	SelectkeyTyped(e);
				else
				     	InputkeyTyped(e);

			// Shows this panel in place of the status panel once there is something to display.
			// When the panel becomes empty it switches back, unless a timed notice is still
			// waiting to be cleared.
			if(this._popup == null && (_line_index > 0 || _candidate.length() > 0)) {
				status.hide(_component);
				this.show(_component);
			}else if (this._popup != null && _line_index ==0 && _candidate.length() == 0&& !_nextClear) {
				this._popup.hide();
				this._popup = null;
				status.show(_component);
			}
		}

		/**
		 * Stores the key code for the later radix checks. Page Up, Page Down, Home and End carry
		 * no key char, so their AWT codes (33, 34, 36, 35) are put in as the char and handled like
		 * typed keys.
		 */
		public void keyPressed(KeyEvent e)
		{
			_key_code = e.getKeyCode();

			ImeStatusPanelUcs status = ImeStatusPanelUcs.getInstance();
				if (_key_code == KeyEvent.VK_PAGE_DOWN || _key_code == KeyEvent.VK_PAGE_UP
					||_key_code == KeyEvent.VK_HOME || _key_code == KeyEvent.VK_END) {

				Hashtable ht = (Hashtable) status._ImeList.elementAt(status.getWorkingIme());
				boolean isTrigger=(ht.size() > 2) ? (Integer.parseInt((String) ht.get("trigger"))>0) : false;

				if(_candidate.length() > 0 && !isTrigger){
		     				e.setKeyChar((char)_key_code);
		     				keyTyped(e);
				}
			}
		}

		public void keyReleased(KeyEvent e)	{

		}

	/**
	 * Consumes the key and works out index, the candidate position to emit; -1 means nothing is
	 * chosen.
	 */
	private void SelectkeyTyped(KeyEvent e) {
			char inputChar = e.getKeyChar();
			int index = -1;
    		boolean selectkeyflag=false;
			ImeStatusPanelUcs status = ImeStatusPanelUcs.getInstance();
			String ime_name=status.getImeName(status.getWorkingIme());
			AbstractIme ime=ImeManager.getIme(ime_name);


			e.consume();

			// With 10 or fewer candidates, the paging keys simply choose the first candidate.
			switch (inputChar) {
				case '>':
				case '"':
				case ' ':
					 if (_candidate.length() > 10) 	ShowWords(1);
					 else index=0;
					break;

				case '<':
				case '!':
					if (_candidate.length() > 10)
						ShowWords(0);
					else index=0;
					break;

				// Char 35, which keyPressed supplies for End, resets the page start to 0 so that
				// the backward page wraps to the last page.
				case 35:
					if (_candidate.length() > 10) {
						_line_bindex = 0;
						ShowWords(0);
					} else index=0;
					break;

				// Char 36, which keyPressed supplies for Home, restarts from position 0 and shows
				// the first page.
				case 36:
					_line_index = 0;
					if (_candidate.length() > 10)  ShowWords(1);
					else index=0;
					break;

				// '0' picks the tenth slot of the page, or the page start if that slot lies past
				// the end.
				case 48:
					index=((_line_bindex+9) < _candidate.length()) ? (_line_bindex+9) : _line_bindex;
					break;

				case 49:case 50:case 51:case 52:case 53:
				case 54:case 55:case 56:case 57:
					// '1' to '9' count from the page start: with a page start of 9, '3' picks 11.
					// An out-of-range digit falls back to the page start.
					index=_line_bindex + (inputChar-'1');
					if(index >= _candidate.length())	index=_line_bindex;
					break;

				// Escape clears everything. In the radical IME with a radical already chosen, it
				// puts that radical back in cell 0 with a '%' code, so input continues from the
				// radical.
				case 27:
					ClearLine(true, true);
					if (status.getImeName(status.getWorkingIme()).equals(IME.Radical_Name)){
						ImeRadicalUcs radix_ime = (ImeRadicalUcs) ime;
						if(!radix_ime.IsRadix){
							UcsString cs = new UcsString();
							_code[0] = '%';
							cs.add(radix_ime.Radix);
							_Line[0].setUcsText(cs);
							_line_index=1;
							radix_ime.IsRadix=false;
						}
					}
					break;

				// Any other key picks the page's first candidate and, if the IME accepts the key
				// as a radix, starts new code entry with it.
				default:
					selectkeyflag=true;
					index = _line_bindex;
			}

			if (index>=0){
					// The radical IME works in two stages: a first pick stores the radical and
					// shows it as the start of a new code, while a second pick emits the
					// character. The finally block returns the IME to the radical stage even if a
					// listener throws.
					if (status.getImeName(status.getWorkingIme()).equals(IME.Radical_Name)){
						ImeRadicalUcs radix_ime = (ImeRadicalUcs) ime;
						if(radix_ime.IsRadix){
							UcsString cs = new UcsString();
							radix_ime.Radix = _candidate.charAt(index);
							radix_ime.IsRadix=false;
							ClearLine(true, true);
							_code[0] = '%';
							cs.add(radix_ime.Radix);
							_Line[0].setUcsText(cs);
							_line_index = 1;
						}else{
							_hint_char = _candidate.charAt(index);
							try{
								SendOut(_hint_char, true);
							}finally{
								radix_ime.IsRadix=true;radix_ime.Radix=null;
							}
						}
					}
					else{
							_hint_char = _candidate.charAt(index);
							SendOut(_hint_char, true);
						}
			}


			if(selectkeyflag){
			if(ime.isValidRadix(inputChar, _key_code)){
				InputkeyTyped(e);
			}
			}
	}

		public int getWidth() {
			return this.getContentPane().getWidth();
		}

		public int getHeight() {
			return this.getContentPane().getHeight();
		}

		/**
		 * Every repaint resets the top row to 24pt Dialog, replacing any family set through
		 * setImeFont.
		 */
		public void repaint() {
			Font f = new Font(FontName.Dialog_plain.getValue(), Font.PLAIN, 24);
			this.setImeFont(f);
			super.repaint();
		}


		/**
		 * EndInput false, used for "N*" results, emits the character but keeps the current code
		 * and candidates.
		 */
		private void SendOut(UcsChar ch, boolean EndInput) {
			Enumeration en = _imeTextChangeListener.elements();

			while (en.hasMoreElements()) {
					 ImeListenerUcs listener = (ImeListenerUcs) en.nextElement();
					 listener.TextOut(ch);
			}
			 if (EndInput) {
				 ImeStatusPanelUcs status = ImeStatusPanelUcs.getInstance();
				 ClearLine(true, true);

				// The reverse lookup runs only when both the working IME index and the hint IME
				// index are non-zero.
				if (status.getWorkingIme() != 0)
				if (status.getHintIme() != 0) {
					_hint_char = ch;
					SwitchToAntiIme();
				}
			 }


	}


	/**
	 * Rebuilds _radix and _keycode from nothing on each call; label 39 shows the working IME's
	 * display name.
	 */
	private void InputkeyTyped(KeyEvent e) {
		boolean flag = false;
		boolean noWordFlag = false;
		boolean isTrigger=false;
		ImeStatusPanelUcs status = ImeStatusPanelUcs.getInstance();
		String r=null;
		char inputChar = e.getKeyChar();
		_radix="";_keycode="";
		AbstractIme ime=null;
		Hashtable ht = (Hashtable) status._ImeList.elementAt(status.getWorkingIme());
		String ime_name=(String) ht.get("name");
		_Line[39].setText((String) ht.get("display"));
		ime_name=status.getImeName(status.getWorkingIme());
		_Line[39].setText(status.getImeDisplay(status.getWorkingIme()));

		isTrigger=false;

		// A pending "no character" or hint notice is cleared before the new key is used.
		if(this._nextClear){
			this._nextClear = false;
			ClearLine(true, true);
		}


		if (ht.size()!= 2){
			isTrigger=(Integer.parseInt((String) ht.get("trigger"))>0);
		}

		ime = ImeManager.getIme(ime_name);

		if(ime != null){}else{
				GarvedorLogger.info("無法抓到輸入法對照表");
				return;
			}



				// Backspace blanks the last code cell; in trigger IMEs it also starts a lookup of
				// the remaining code.
				if (inputChar == 8 && _line_index > 0) {
						e.consume();
						_Line[--_line_index].setText(" ");
						if (isTrigger)	flag = true;
					} else if (inputChar == 27 && _line_index > 0) {
						e.consume();
						if (status.getImeName(status.getWorkingIme()).equals(IME.Radical_Name)) {
							ImeRadicalUcs radix_ime = (ImeRadicalUcs) ime;
							radix_ime.IsRadix=true;
							radix_ime.Radix=null;
						}
						ClearLine(true, true);
					} else if (inputChar == 32 && _candidate.length() == 1) {
					    e.consume();
					    SendOut(_candidate.charAt(0),true);
					} else if(ime.isValidRadix(inputChar, _key_code)){
					    r = ime.typedCharToRadixString(inputChar, _key_code);
					} else {
					    ime=ImeManager.getIme(IME.English_Name);
					    r = ime.typedCharToRadixString(inputChar, _key_code);
					}

				// Markers in the translated string choose the action: "T*" starts a lookup, "E*"
				// sends the text before it and ends input, "N*" sends it without ending input, and
				// "C*" shows it as the candidate list.
				if (r != null) {
					e.consume();
					int j = r.indexOf("T*");
					int k = r.indexOf("E*");
					int l = r.indexOf("N*");
					int m = r.indexOf("C*");

					if (j >= 0 ) {
					    flag = true;
					} else if (k >= 0) {
					    r = r.substring(0, k);
					    _candidate.setText(r);
					    SendOut(_candidate.charAt(0), true);
					} else if (l >= 0) {
					    UcsString cTemp = new UcsString();
					    r = r.substring(0, l);
					    cTemp.setText(r);
					    SendOut(cTemp.charAt(0), false);
					} else if (m >= 0) {
							r = r.substring(0,m);
							_candidate.setText(r);
					    ShowWords(1);
					} else {
							// Plain radix: the key is appended and formatRadix may rewrite the
							// whole code. Its length becomes the new cell count, and each cell is
							// redrawn from its own code character.
							_code[_line_index] = inputChar;
							String keycode=new String(_code, 0, _line_index + 1);
							keycode=ime.formatRadix(keycode);
							_line_index=keycode.length();
							System.arraycopy(keycode.toCharArray(),0,_code,0,_line_index);
							for(int i=0;i<_line_index;i++){
							UcsString cs = new UcsString(ime.typedCharToRadixString(keycode.charAt(i),0),"UTF-32","UTF16leTAG");
							_Line[i].setUcsText(cs);
							GarvedorLogger.info("Input keyTyped:" + cs.toString());
							}
							if (isTrigger)		flag = true;
					}

					// A "T*" at position 0 only starts the lookup; any text before it becomes one
					// more code cell.
					if(j >0){
					r=r.substring(0,j);	_code[_line_index] = inputChar;	_Line[_line_index++].setText(r);
					}
				}


				// In trigger IMEs, removing the last code cell also drops the candidates.
				if (_line_index == 0 && isTrigger)		ClearLine(true, false);


				// A lookup runs when one was requested or when 19 cells are filled. For example,
				// codes a and b with labels X and Y give _radix "XY" and _keycode "ab", or "XY*"
				// and "ab*" in trigger IMEs.
				if ((flag || _line_index >= 19) && _line_index > 0) {
					for (int i = 0; i < _line_index; i++) {
						_radix += _Line[i].getText();
						_keycode += _code[i];
				}
				if (isTrigger){
						_radix=_radix+"*";
					  _keycode+="*";
					}

					ClearLine(true, true);
					 _candidate = ime.getImeTransResultUcs(_radix, _keycode);
					 if(!isTrigger) ClearLine(false,false);

					// When Global.Conn is set, a single candidate in a non-trigger IME is sent at
					// once and several are paged. Otherwise the key code is read as hex bytes
					// forming the character, and a failed parse counts as no character.
					if (Global.Conn) {
						if (_candidate.length() > 0) {
							if (_candidate.length() == 1 && !isTrigger) {
									SendOut(_candidate.charAt(0), true);
									if (status.getImeName(status.getWorkingIme()).equals(IME.Radical_Name)){
										ImeRadicalUcs radix_ime = (ImeRadicalUcs) ime;
										radix_ime.IsRadix=true;
										radix_ime.Radix=null;
									}
							} else ShowWords(1);
						} else noWordFlag = true;
					}
				else	{
					try {
						Global.tmpEucCode=_keycode;
						byte b[]=MathTools.hexToBytes(_keycode);
						UcsChar _char=new UcsChar(b);
						SendOut(_char,true);
					} catch (Exception ex) {
						noWordFlag = true;
						GarvedorLogger.error("系統無此字");
					}
				}

				// Shows a three-character notice, marks it for clearing on the next key, and
				// restarts the timer that switches back to the status panel.
				if (noWordFlag) {
					_nextClear = true;
					_Line[0].setText("無");_Line[1].setText("此");_Line[2].setText("字");
					_timer.restart();
					if (status.getImeName(status.getWorkingIme()).equals(IME.Radical_Name)){
						ImeRadicalUcs radix_ime = (ImeRadicalUcs) ime;
						radix_ime.IsRadix=true;
						radix_ime.Radix=null;
					}
				}
				java.lang.System.gc();
		}


	}

	/**
	 * Shows how the character just sent is typed in the hint IME: the first three characters of
	 * that IME's display name go in cells 0 to 2, and the server's reverse lookup starts at cell
	 * 4.
	 */
	private void SwitchToAntiIme() {
		GarvedorLogger.info("<<SwitchToAntiIme>>");
		ImeStatusPanelUcs status = ImeStatusPanelUcs.getInstance();
		String ime_name = status._ImeNames[status.getHintIme()];
		int hint = status.getHintIme();
		if (hint == 0) return;
		String r = getAntiIme(_hint_char, ime_name);
		int ib = r.length();
		ClearLine(false, false);
		String ime = status.getImeDisplay(status.getHintIme());
		if (ime.length() > 0) _Line[0].setText(ime.substring(0, 1));
		if (ime.length() > 1) _Line[1].setText(ime.substring(1, 2));
		if (ime.length() > 2) _Line[2].setText(ime.substring(2, 3));

		// For the radical IME, the first 8 characters are read as a hex CNS code drawn as one
		// glyph in cell 4, and the rest fill cells 5 to 12. Other IMEs show up to 16 characters in
		// cells 4 to 19.
		if (IME.Radical_Name.equals(ime_name) && r.length() > 8){
			_Line[4].setUcsText(new UcsString(r.substring(0, 8),"CNS","HEX"));
			for (int i = 8; i < ib && i < 16; i++){
				_Line[i-3].setText(r.substring(i, i+1));
			}
		}else{
			for (int i = 0; i < ib && i < 16; i++){
				_Line[i+4].setText(r.substring(i, i+1));
			}
			}
		_nextClear = true;
		_timer.restart();
	}

	/**
	 * Joins the server's results with full-width spaces and returns a fixed notice string when
	 * there are none.
	 */
	private String getAntiIme(UcsChar ch, String ImeName) {
		GarvedorLogger.info("<<getAntiIme>>");
		Vector v = Global.getServer().getAntiImeTransResultUcs(ch, ImeName);
		String r = "";
		Enumeration en = v.elements();
		while (en.hasMoreElements()) {
			r+=(String)en.nextElement();
			if (en.hasMoreElements()) r+="　";
		}
		if (r.length() == 0) r = "無資料";
		return r;
	}

	class HintShowTimer implements ActionListener {
		ImeStatusPanelUcs status = ImeStatusPanelUcs.getInstance();
		public HintShowTimer() {
		}

		/**
		 * Fires two seconds after a restart. If nothing is pending it swaps back to the status
		 * panel, then stops, so each restart gives one firing.
		 */
		public void actionPerformed(ActionEvent e) {
            GarvedorLogger.info("<<actionPerformed>>");
            if (_popup != null && _line_index == 0 && _candidate.length() == 0) {
				_popup.hide();
				_popup = null;
				status.show(_component);
			}
			_timer.stop();
		}
	}



	class StatusChangeListener implements ImeStatusChangeListener {
		/**
		 * Switching the working IME discards all codes and candidates and hides the window.
		 */
		public void ImeMethodChanged(int NewImeIndex) {
			ClearLine(true, true);
			setVisible(false);
		}

		public void HintImeMethodChanged(int NewHintIme) {
		}

		public void HelfFullAsciiChanged(boolean IsHelf) {
		}

		public void ReplaceInsertModeChanged(boolean IsInsert) {
		}
	}

	/**
	 * True when no code cells have been entered.
	 */
	public boolean isRadixEmpty(){
		if (_line_index == 0) return true;
		else return false;
	}

	private void jbInit() throws Exception {
	}

	private Vector _imeTextChangeListener = new Vector();
	private JTextComponent _component = null;
	/**
	 * Code characters parallel to the top-row cells, so at most TrigChars of them.
	 */
	private char[] _code = new char[TrigChars];
	/**
	 * _line_index is the code cell count during entry and the next candidate position while
	 * paging; _line_bindex is the current page start.
	 */
	private int _line_index = 0,_line_bindex=0;
	private int _key_code = 0;
	private UcsString _candidate = new UcsString();
	private boolean _nextClear = false;
	private boolean _is_show_hint = false;
	private UcsChar _hint_char = null;
	private static boolean _init = false;
	private String _keycode,_radix;
	private static Color _PColor=new Color(0,128,0);
	private UcsJLabel[] _Line = new UcsJLabel[TrigChars];
	private static ImePanelUcs _self = null;
	private Popup _popup = null;
	private ActionListener _timelistener = new HintShowTimer();
	/**
	 * Shared by the no-character notice and the hint display; HintShowTimer stops it after each
	 * firing.
	 */
	private Timer _timer = new Timer(2000, _timelistener);
	private StatusChangeListener _status_listener;
}
