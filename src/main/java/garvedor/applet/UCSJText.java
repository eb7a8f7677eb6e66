/*
 * Shows a single-line text field that fills the applet, configured from applet parameters. The
 * parameters set maximum length, input mode, IME handling, user-defined-code filtering and initial
 * text. The constructor hands the field to _component. init reads the parameters, styles and adds
 * the field, sets the text through UcsString and then calls checkIsCorrectResource. An exception
 * in init is printed and skips the remaining steps, and disableComponent swaps the field for
 * _ErrorJtext.
 */
package garvedor.applet;

import garvedor.UcsString;
import garvedor.swing.UcsJTextField;

import java.awt.BorderLayout;
import java.awt.Font;

//-------------------------------------------------------------------------
//  - UCSJText [UCSJText.java]
//	funciton:在HTML頁面中利用UCSJText元件，方便撰寫網頁中所使用，
//			 功能為在網頁中顯示單行的格式化字型。
//-------------------------------------------------------------------------
public class UCSJText extends UcsAbstractApplet
{
	UcsJTextField _text = new UcsJTextField();
	
	BorderLayout borderLayout1 = new BorderLayout();
	
	public UCSJText() {
		super();
		_component = _text;
	}

//-------------------------------------------------------------------------
//  - init()
//	funciton:將UcsJTextField的屬性初始化。
//-------------------------------------------------------------------------
	public void init()
	{
		try
		{
			super.init();
			String InitText = this.getParameterDecode("InitText", "");
			int MaxLength = Integer.parseInt(this.getParameter("MaxLength", "0"));
			// Mode is lowercased, so Half or FULL still match. half sets a tooltip and filters
			// multi-byte input, full sets the other tooltip and filters single-byte input, and
			// anything else clears both filters.
			String mode = this.getParameter("Mode", "all").toLowerCase();
			// UserDefineCode is lowercased, and user-defined-code filtering stays on only for the
			// fallback false; true or any other text turns it off.
			String userdefine = this.getParameter("UserDefineCode", "false").toLowerCase();
			_text.setSize(this.getWidth(), this.getHeight());				//表格大小和applet大小相同
			_text.setMaxLength(MaxLength);									//初始設定
			_text.setForeground(font_color);								//文字顏色
			_text.setBackground(background_color);
			this.setBorderColor(_text);
			this.setBorderStyle(_text);
			_text.setFont(new java.awt.Font(fontname, 0, fontsize));       //字形和字體
			_text.setAlignmentY((float)-1.0);
			_text.setVerifyInputWhenFocusTarget(true);
			this.setLayout(borderLayout1); //表格為 BorderLayout
			this.add(_text, BorderLayout.CENTER); //將_text的表格加入中央領域
			String ime = this.getParameter("DefaultIME","");
			// A non-empty DefaultIME disposes the current input context before setDefaultIme
			// installs the named one. SystemIME of F, in either case, also disposes it.
			if(ime.length()>0)
			{
				_text.getInputContext().dispose();
				_text.setDefaultIme(ime);
			}
			if(this.getParameter("SystemIME", "T").toUpperCase().equals("F"))
			{
				_text.getInputContext().dispose();
			}
			//判斷是否只能打半形字
			if(mode.equals("half"))
			{
				_text.setToolTipText("限半形");
				_text.setFilterMultiBytes(true);
			}
			else
				_text.setFilterMultiBytes(false);
	
			//判斷是否只能打全形字
			if(mode.equals("full"))
			{
				_text.setToolTipText("限全形");
				_text.setFilterSingleByte(true);
			}
			else
				_text.setFilterSingleByte(false);
			_text.setFilterUserDefineCode(userdefine.equals("false"));
	
			_text.setEnabled(this.enabled.equals("true"));

			_text.setUcsText(new UcsString(InitText, codetype, encodingtype));
			this.checkIsCorrectResource(_text);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
    /**
     * 說明:
     * 	Disable元件：
     * 	(1)移走原本看到的元件，
     * 	(2)加上ErrorJLabel(是一個JLabel物件，
	 *		專門在遇到需要Disable元件的時候使用)
	 */
	protected void disableComponent(){
		if(_text!=null)
			this.remove(_text);
		this.add( _ErrorJtext, BorderLayout.CENTER);
	}
}
