package garvedor.swing;

import garvedor.GarvedorLogger;
import garvedor.Global;
import garvedor.UcsChar;
import garvedor.UcsCharFontImage;
import garvedor.UcsString;
import garvedor.charset.DataType;
import garvedor.tools.FontUtil;
import garvedor.tools.MathTools;
import garvedor.tools.ModeTool;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.awt.Font;
import java.awt.Image;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.Transferable;
import java.awt.font.TextAttribute;
import java.text.AttributedString;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JPasswordField;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Caret;
import javax.swing.text.Element;
import javax.swing.text.GapContent;
import javax.swing.text.JTextComponent;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

/**
 * A document of UcsChar
 */
public class UcsDocument extends AbstractDocument implements
		ClipboardOwner {
	/**
	 * the max length of document.
	 */
	protected int _max_length = -1;

	/**
	 * the max size of document.
	 */
	protected int _max_byte = -1;

	/**
	 * the parent's component of document
	 */
	protected JTextComponent _edit = null;

	/**
	 * attributes of every UcsChar
	 */
	private Vector _text_attributes = null;

	/**
	 * the default root element
	 */
	private AbstractDocument.AbstractElement defaultRoot;
	
	/**
	 * A vector containing the add aspects of the modifications to the document.
	 */
	private Vector added = null;

	/**
	 * A vector containing the remove aspects of the modifications to the document.
	 */
	private Vector removed = null;
	
	/**
	 * Serial Version UID
	 */
	private static final long serialVersionUID = 1;
	
	/**
	 * TAB size attribute .
	 * Position: JTextComponent->getDocument: Integer
	 */
	public static final String tabSizeAttribute = "tabSize";
	
	/**
	 * line limit attribute .
	 */
	public static final String lineLimitAttribute = "lineLimit";

	/**
	 * filter ASCII character attribute .
	 * Boolean (default = false)
	 */
	public static final String filterSingleByteAttribute = "filterSingleByte";
	
	/**
	 * filter multi bytes character attribute .
	 * Boolean (default = false)
	 */
	public static final String filterMultiBytesAttribute = "filterMultiBytes";
	
	/**
	 * filter new lines (\n) .
	 * Boolean (default = false)
	 */
	public static final String filterNewLinesAttribute ="filterNewlines";
	
	/**
	 * delete new lines (\n) .
	 * Boolean (default = false)
	 */
	public static final String DeleteNewLinesAttribute ="DeleteNewLines";
	
	/**
	 * filter tabs .
	 * Boolean (default = false)
	 */
	public static final String filterTABsAttribute = "filterTABs";
	
	/**
	 * filter user define code .
	 * Boolean (default = false)
	 */
	public static final String filterUserDefineCode = "filterUserDefineCode";
	

	/**
	 * the constructor
	 */
	public UcsDocument() {

		// it is AbstractDocument Class
		this(new GapContent());

		_text_attributes = new Vector();

		// first element is empty
		_text_attributes.addElement(null);
		added = new Vector();
		removed = new Vector();
	}

	/**
	 * the constructor
	 * 
	 * @param Parent
	 *            the parent's component of document
	 */
	public UcsDocument(JTextComponent Parent) {
		// it is AbstractDocument Class
		this(new GapContent());
		_edit = Parent;

		// text attributes
		_text_attributes = new Vector();

		// first element is empty
		_text_attributes.addElement(null);
		added = new Vector();
		removed = new Vector();
	}

	/**
	 * the constructor
	 */
	public UcsDocument(Content content) {
		super(content);
		putProperty(tabSizeAttribute, new Integer(Global.TabSize));
		defaultRoot = createDefaultRoot();

		// text attributes
		_text_attributes = new Vector();

		// first element is empty
		_text_attributes.addElement(null);
		added = new Vector();
		removed = new Vector();

	}

	/**
	 * set max length
	 * 
	 * @param Length
	 *            the max text length
	 */
	public void setMaxLength(int Length) {
		_max_length = Length;

		// initiate byte length
		_max_byte = -1;
	}

	/**
	 * get max length
	 * 
	 * @return the max text length
	 */
	public int getMaxLength() {
		return _max_length;
	}

	/**
	 * set max bytes
	 * 
	 * @param Byte
	 *            the max bytes in document
	 */
	public void setMaxBytes(int Byte) {
		_max_byte = Byte;

		// initiate string length
		_max_length = -1;
	}

	/**
	 * get max bytes
	 * 
	 * @return the bytes in document
	 */
	public int getMaxBytes() {
		return _max_byte;
	}

	/**
	 * set the parent component
	 * 
	 * @param c
	 *            the parent componet
	 */
	public void setParentComponent(JTextComponent c) {
		_edit = c;
	}

	/**
	 * get the parent's component of document
	 * 
	 * @return the parent's component
	 */
	public JTextComponent getParentComponent() {
		return _edit;
	}

	/**
	 * get size of document in bytes
	 * 
	 * @return the size of document
	 */
	public int getSize() {
		// initiate
		int r = 0;

		// the last element is skipped
		int ib = _text_attributes.size() - 1;

		// loop all UcsChar
		for (int i = 0; i < ib; i++) {
			AttributeSet as = (AttributeSet) _text_attributes.elementAt(i);

			// exists attribute set
			if (as != null) {
				// get a UcsChar
				UcsChar ch = (UcsChar) as.getAttribute("Char");

				// check type
				if (ch != null) {
					switch (ch.getType()) {
					case ASCII:
						r += 1;
						break;
					case UNICODE:
						r += 2;
						break;
					case CNS:
						r += 4;
						break;
					}
				}
			}
		}

		return r;
	}

	/**
	 * get text of document
	 * 
	 * @return the text of document
	 */
	public UcsString getText() {
		// store text
		UcsString r = new UcsString();

		// the last element is skipped
		int ib = _text_attributes.size() - 1;

		// loop all UcsChar
		for (int i = 0; i < ib; i++) {
			AttributeSet as = (AttributeSet) _text_attributes.elementAt(i);

			// exists attribute set
			if (as != null) {
				// get a UcsChar
				UcsChar ch = (UcsChar) as.getAttribute("Char");

				// append a UcsChar into string
				if (ch != null) {
					r.add(ch);
				}
			}
		}

		return r;
	}

	/**
	 * insert UCS text into word processor document
	 * 
	 * @param offs
	 *            Position
	 * @param Text
	 *            UcsString text for adds to Document
	 * @param attr
	 *            the attributes of text
	 * @throws BadLocationException
	 *             Exception
	 */
	public void insertUcsString(int offs, UcsString Text, AttributeSet attr)
			throws BadLocationException {

		int ib = Text.length();

		for (int i = 0; i < ib; i++) {
			// get the UcsChar at position I
			UcsChar ch = Text.charAt(i);

			// insert into document
			insertUcsChar(offs + i, ch, attr);
		}
	}

	/**
	 * Inserts UCS character into word processor document
	 * 
	 * @param offs
	 *            insert position
	 * @param ch
	 *            UcsChar to be added to Document
	 * @param attr
	 *            UcsChar attributes
	 * @throws BadLocationException
	 *             Exception
	 */
	public void insertUcsChar(int offs, UcsChar ch, AttributeSet attr)
			throws BadLocationException {

		// insert string
		String str = null;

		Object filterTAB = getProperty(filterTABsAttribute);
		Object filterASCII = getProperty(filterSingleByteAttribute);
		Object filterEUC=getProperty(filterMultiBytesAttribute);
		Object filterUserDefineCode=getProperty(UcsDocument.filterUserDefineCode);
		
		boolean isFilterASCII = filterASCII instanceof Boolean && filterASCII.equals(Boolean.TRUE);
		boolean isFilterEUC = filterEUC instanceof Boolean && filterEUC.equals(Boolean.TRUE);
		boolean isFilterTab = filterTAB instanceof Boolean && filterTAB.equals(Boolean.TRUE);
		boolean isGarvedorFont = getParentComponent() != null && getParentComponent().getFont().getFamily().indexOf("文鼎") >=0;
		boolean isFilterUserDefineCode = filterUserDefineCode instanceof Boolean && filterUserDefineCode.equals(Boolean.TRUE);
		
		
		if (ch.getType() == DataType.ASCII) {
			/*
			 * press tab when is filtering
			 */
			if(isFilterTab && ch.getData()[0]==0x09){
				JTextComponent pt=getParentComponent();
				Container pc=pt.getParent();
				if(pc!=null){
					FocusTraversalPolicy f=pc.getFocusTraversalPolicy();
					if(f!=null){
						f.getComponentAfter(pc,pt).requestFocus();
					}
					else{
						Component nc=pt.getNextFocusableComponent();
						if(nc!=null){
							nc.requestFocus();
						}
					}
				}
				return;
			}

			/*
			 * convert to full char type
			 */
			if(isFilterASCII && ch.getData()[0]!= 0x0a){
				ch=ModeTool.convertFullorHalf(ch,1);
			}
		}else{
			/*
			 * convert to half char type
			 */
			if(isFilterEUC && attr==null){
				ch=ModeTool.convertFullorHalf(ch,0);
			}
			
		}
		
		// overwrite mode: the character at this offset is replaced
		// (new lines are never overwritten)
		if (attr == null
			&& !Global._key_insert
			&& !(ch.getType() ==DataType.ASCII&& ch.getData()[0] == 0x0a)
			) {
				deleteBeforeInsert(offs);
		}
		

		// set max length / bytes
		if (attr == null) {
			// length if valid
			if (_max_length > 0) {
				if (getLength() >= _max_length) {
					return;
				}
			}

			// bytes if valid
			if (_max_byte > 0) {
				
				if (getSize() >= _max_byte) {
					return;
				}
			}
		}

		// get font size
		int size = (getParentComponent()==null ? 14 : getParentComponent().getFont().getSize());

		// get foreground color
		Color c = (getParentComponent()==null ? Color.BLACK : getParentComponent().getForeground());

		// get font
		Font font = (getParentComponent()==null ? new Font("Dialog", Font.PLAIN, size) : getParentComponent().getFont());

		// initiate attribute set
		SimpleAttributeSet as = new SimpleAttributeSet();

		// insert string to AbstractDocument
		Object filterNewlines = getProperty(filterNewLinesAttribute);
		switch (ch.getType()) {
		// ASCII, Refer to ASCII encoding
		case ASCII:
			str = new String(ch.getData());
			if (filterNewlines instanceof Boolean &&
				filterNewlines.equals(Boolean.TRUE) &&
				str.equals("\n")
				) {
				return;
			}
			
			// set UcsChar
			as.addAttribute("Char", ch);

			// insert into document
			super.insertString(offs, str, as);
			break;
		// UNICODE
		case UNICODE:
			byte[] bytes = ch.getData();
			try{
				str = new String(bytes,Global.getBaseCharSet());
			}catch(Exception e){
				str= Global.ReplaceCharacter.toUnicodeReplaceChar();		
			}

			// mark composed text with a cyan background
			if (attr != null) {
				AttributedString attrStr = new AttributedString(str);
				attrStr.addAttribute(TextAttribute.BACKGROUND, Color.CYAN);
				as.addAttribute(StyleConstants.ComposedTextAttribute, attrStr);
			}

			int bs1=Integer.parseInt(MathTools.bytesToHex(bytes),16);

			/*
			 * fonts can't be displayed
			 */
			System.out.println("Byte Array Value : " + bytes.length + " bytes");
			System.out.println("UCsDoc->Test Font Can Display, isFilterUserDefineCode="+isFilterUserDefineCode);
			/*
			 * can not be displayed:
			 * 1 filter user defined code is on and the code is in the private area
			 * 2 the font can not display the character
			 */
			if (fontCanNotDisplay(font, isFilterUserDefineCode, bs1, str)) {
				if(getParentComponent() instanceof JPasswordField){
				// the echo character only, as for CNS: the glyph image would show the character
				as.addAttribute("Char", ch);
				super.insertString(offs, "*", as);
				break;
				}
				
				AttributedString attrStr2 = new AttributedString("\ufffc");
				
				System.out.println("UscDoc->InsertUcsChar call getFontImage");

				Image c_img = ch.getFontImage( font.getFamily(),size,size,c,16);

				/*
				 * exists image
				 */
				if (c_img != null) {
					/**
					 * 將 Image 加入到 as 的 Attribute。
					 */
					UcsCharFontImage ucsCharFontImage = new UcsCharFontImage();
					as = ucsCharFontImage.simpleAttributeSetAddImage(as,
							c_img, size, font.getFamily());
					str = "\ufffc";

				} else {
					/*
					 * use the replacement character
					 */
						str = Global.ReplaceCharacter.toUnicodeReplaceChar();

				}
			}


			// set UcsChar
			as.addAttribute("Char", ch);

			// insert into document
			super.insertString(offs, str, as);
			break;

		// CNS
		case CNS:
			if(getParentComponent() instanceof JPasswordField){
			// set UcsChar
			as.addAttribute("Char", ch);

			// insert into document
			super.insertString(offs, "*", as);
			break;
			}
			
			AttributedString attrStr2 = new AttributedString("\ufffc");
			
			Image c_img_1 ;

			c_img_1=ch.getFontImage( font.getFamily(),size,size,c,16);
			
			if (c_img_1 != null) {
				UcsCharFontImage ucsCharFontImage = new UcsCharFontImage();
				as = ucsCharFontImage.simpleAttributeSetAddImage(as, c_img_1,
						size, font.getFamily());
				str = "\ufffc";
			} else {
				str = Global.ReplaceCharacter.toString();
			}

			// set UcsChar
			as.addAttribute("Char", ch);

			// insert into document
			super.insertString(offs, str, as);
			break;
		}
	}

	public static boolean fontCanNotDisplay(Font font, boolean isFilterUserDefineCode, int bs1,
			String str) {
		boolean isCanNotDisplay = false;
			/*
			 * the character can not be displayed when:
			 * 　1　filterUserDefineCode==true and e000~f8ff
			 * 　2 !Global.Conn
			 * 　3 the font can not display it
			 */
			if(
					( isFilterUserDefineCode && (bs1>=0xe000&&bs1<=0xf8ff) )  || 
					!Global.Conn ||
					FontUtil.checkCanNotDisplay(font, str)
				)
			{
				GarvedorLogger.info("isFilterUserDefineCode:"+isFilterUserDefineCode);
				GarvedorLogger.info("bs1 >= 0xe000:"+(bs1 >= 0xe000));
				GarvedorLogger.info("bs1 <= 0xf8ff:"+(bs1 <= 0xf8ff));
				GarvedorLogger.info("!Global.Conn:"+(!Global.Conn));
				
				System.out.println("isCanNotDisplay = true");
				isCanNotDisplay = true;
				
			/*
			 * private area, check the EUDC font
			 */
			} else if(bs1 >=0xe000 && bs1 <= 0xf8ff ){
				System.out.println("bs1 : " + Integer.toHexString(bs1).toUpperCase());
				int sz = font.getSize();
				Font f = new Font("EUDC",Font.PLAIN,sz);
				
				if(f.canDisplay(bs1)){
					System.out.println("isCanNotDisplay = false");
					isCanNotDisplay=false;
				
				/*
				 * can not display
				 */
				}else{
					System.out.println("isCanNotDisplay = true");
					isCanNotDisplay=true;
				}				
			}else{
				System.out.println("bs1 : " + Integer.toHexString(bs1).toUpperCase());
				System.out.println("NOT EUDC AREA ... isCanNotDisplay = false");
				isCanNotDisplay = false;
			}
		return isCanNotDisplay;
	}

	/**
	 * Inserts regular character into word processor document
	 * 
	 * @param offs
	 *            insert position
	 * @param str
	 *            String to be added to Document
	 * @param attr
	 *            AttrSet
	 * @throws BadLocationException
	 *             Exception
	 */
	public void insertString(int offs, String str, AttributeSet attr)
			throws BadLocationException {

		/*
		 * filter to control user defined code.
		 */
		Object filterUserDefineCode = getProperty(UcsDocument.filterUserDefineCode);
		Object filterNewlines = getProperty(filterNewLinesAttribute);
		Object deleteNewlines = getProperty(DeleteNewLinesAttribute);
		boolean isFilterUserDefineCode = filterUserDefineCode instanceof Boolean && filterUserDefineCode.equals(Boolean.TRUE);
		/*
		 * filter newLines.
		 */
		if(filterNewlines instanceof Boolean &&
			filterNewlines.equals(Boolean.TRUE)
			){
			if (str !=null && str.indexOf('\n') >= 0) {
				StringBuffer filtered = new StringBuffer(str);
				int n = filtered.length();
				for (int i = 0; i < n; i++) {
					if (filtered.charAt(i) == '\n') {
						filtered.setCharAt(i, ' ');
					}
				}
				str = filtered.toString();
			}
			/*
			 * delete newLines.
			 */
		}else if(deleteNewlines instanceof Boolean && deleteNewlines.equals(Boolean.TRUE) ){
			if (str !=null && str.indexOf('\n') >= 0) {
				StringBuffer filtered = new StringBuffer(str);
				int n = filtered.length();
				for (int i = 0; i < n; i++) {
					if (filtered.charAt(i) == '\n') {
						filtered.deleteCharAt(i);
						i--;n--;
					}
				}
				str = filtered.toString();
			}
			if (str.length() == 0)
				return;
		}
		// convert character and put UcsChar into _text_attributes
		UcsString s = new UcsString(str);

		/**
		 * process filter user define code
		 */
		if (isFilterUserDefineCode) {
			int ib = s.length();
			for (int i = 0; i < ib; i++) {
				UcsChar ch = s.charAt(i);
				int bs1= ch.getData().length < 2 ? 0 : Integer.parseInt("00"+MathTools.byteToHex(ch.getData()[1]),16);
				if (bs1>=0xe0&&bs1<=0xfe) {
					ch = Global.ReplaceUcsCharacter;
					s.replace(i, ch);
				}
			}
		}
		Enumeration e = s.elements();

		// insert the characters one by one
		int i = 0;
		while (e.hasMoreElements()) {

			Object prev = attributeAt(offs + i);

			// insert the UcsChar in UcsTextField
			insertUcsChar(offs + i, (UcsChar) e.nextElement(), attr);
			// advance only when a character was put at this offset
			if (attributeAt(offs + i) != prev) {
				i++;
			}
		}
	}

	private Object attributeAt(int pos) {
		return (pos >= 0 && pos < _text_attributes.size()) ? _text_attributes.elementAt(pos) : null;
	}
	
	/**
	 * Gets the default root element for this document model. The elements can
	 * represent a paragraph, or line or any other useful element. Elements can
	 * be nested such that there might be more than one leaf for a given offset.
	 * 
	 * @return the default root element
	 */
	public Element getDefaultRootElement() {
		return defaultRoot;
	}
	
	/** 
	 * Creates a document leaf to represent the default root.
	 * 
	 * @return the element base
	 */
	protected AbstractDocument.AbstractElement createDefaultRoot() {

	        AbstractDocument.BranchElement map = (AbstractDocument.BranchElement)createBranchElement(null, null);
	        Element line = createLeafElement(map, null, 0, 1);
	        Element[] lines = new Element[1];
	        lines[0] = line;
	        map.replace(0, 0, lines);
	        return map;
	}

	
	/**
	 * Get position of paragraph at pos
	 * 
	 * @param pos
	 *            position of paragraph
	 * @return the position of paragraph
	 */

	public Element getParagraphElement(int pos) {
		Element lineMap =this.getDefaultRootElement();
		return lineMap.getElement(lineMap.getElementIndex(pos));
	}
	
	/**
	 * get selected text
	 * 
	 * @param IsCut
	 *            cut or copy
	 * @return the replaced text
	 * @throws BadLocationException
	 *             Exception
	 */
	public UcsString getSelectedText(boolean IsCut)
			throws BadLocationException {
		Caret caret =getParentComponent().getCaret();

		// get start / end
		int start = Math.min(caret.getDot(), caret.getMark());
		int end = Math.max(caret.getDot(), caret.getMark());

		// no select
		if (start == end) {
			return null;
		}

		// string storage
		UcsString selection = new UcsString();

		// copy selected characters
		for (int ii = start; ii < end; ii++) {
			// get one character attribute set
			AttributeSet as = (AttributeSet) _text_attributes.elementAt(ii);

			// valid attribute
			if (as != null) {
				// copy to return
				selection.add((UcsChar) as.getAttribute("Char"));
			}
		}

		if (IsCut) {
			// remove selection
			remove(start, end - start);
		}

		return selection;
	}


	/**
	 * remove the UCS character at the position for insertUcsChar()
	 * 
	 * @param offset
	 *            position in document
	 * @throws BadLocationException
	 *             Exception
	 */
	protected void deleteBeforeInsert(int offset) throws BadLocationException {
	
	AbstractDocument.BranchElement lineMap=(AbstractDocument.BranchElement)this.getDefaultRootElement();
	int index = lineMap.getElementIndex(offset);
	Element rLine = lineMap.getElement(index);
	int end=rLine.getEndOffset();

	if(offset+1<end){
	this.remove(offset, 1);
	}
	}


		// AbstractDocument method override
	/**
	 * Update the document structure in response to the insertion of new
	 * content. The structure is updated, based upon where the newline
	 * characters are in the inserted text.
	 * 
	 * @param chng the document event
	 * @param attr the attributes
	 */
	protected void insertUpdate(DefaultDocumentEvent chng, AttributeSet attr) {
        removed.removeAllElements();
        added.removeAllElements();
		BranchElement lineMap=(BranchElement)this.getDefaultRootElement();
		int offset = chng.getOffset();
		int length = chng.getLength();

		GarvedorLogger.info("length:"+length+" offset:"+offset);

		// insert attribute
		_text_attributes.insertElementAt(attr, offset);
		// the part of effecting new lines
		if (offset > 0) {
			offset -= 1;
			length += 1;
		}
		int index = lineMap.getElementIndex(offset);
		Element rmCandidate = lineMap.getElement(index);
		int rmOffs0 = rmCandidate.getStartOffset();
		int rmOffs1 = rmCandidate.getEndOffset();
		int lastOffset = rmOffs0;
		try {
			String str = getText(offset, length);
			boolean hasBreaks = false;
			for (int i = 0; i < length; i++) {
				char c = str.charAt(i);
				if (c == '\n') {
                    int breakOffset = offset + i + 1;
					BranchElement be = CreateBranch(lineMap, lastOffset, breakOffset, false);
					added.addElement(be);
					lastOffset = breakOffset;
					hasBreaks = true;
				}
			}
			if (hasBreaks) {
				// Did we split an Element other then the default root?
                int rmCount = 1;
                removed.addElement(rmCandidate);
				if ((offset + length == rmOffs1) &&
					(lastOffset != rmOffs1) &&
					((index + 1) < lineMap.getElementCount())) {
                    rmCount++;
					Element e = lineMap.getElement(index + 1);
                    removed.addElement(e);
					rmOffs1 = e.getEndOffset();
				}
				if (lastOffset < rmOffs1) {
					added.addElement(CreateBranch(lineMap, lastOffset, rmOffs1, false));
				}

                Element[] aelems = new Element[added.size()];
                added.copyInto(aelems);
                Element[] relems = new Element[removed.size()];
                removed.copyInto(relems);
                ElementEdit ee = new ElementEdit(lineMap, index, relems, aelems);
                chng.addEdit(ee);
                lineMap.replace(index, relems.length, aelems);
			}
            insertComposedTextUpdate(chng, attr);
		} catch (BadLocationException e) {
			throw new Error("Internal error: " + e.toString());
		}
		super.insertUpdate(chng, attr);
	}


	/**
	 * Update the document structure in response to the removal of content. The
	 * structure is updated by removing elements that have been completely
	 * removed, and update the rest to reflect the current offsets and length.
	 * 
	 * @param chng the document event
	 */
	protected void removeUpdate(DefaultDocumentEvent chng) {
        removed.removeAllElements();

		BranchElement map=(BranchElement) getDefaultRootElement();
		int offset = chng.getOffset();
		int length = chng.getLength();
		int line0 = map.getElementIndex(offset);
		int line1 = map.getElementIndex(offset + length);
		if (line0 != line1) {
			// removal spans elements.
			for (int i = line0; i <= line1; i++) {
				removed.addElement(map.getElement(i));
			}
			// add
			int p0 = map.getElement(line0).getStartOffset();
			int p1 = map.getElement(line1).getEndOffset();
			Element[] aelems = new Element[1];
			aelems[0] = CreateBranch(map, p0, p1, true);
			Element[] relems = new Element[removed.size()];
			removed.copyInto(relems);
			ElementEdit ee = new ElementEdit(map, line0, relems, aelems);
			chng.addEdit(ee);
			map.replace(line0, relems.length, aelems);
		} else {
			// removal did not span elements
			Element e = map.getElement(line0);
			BranchElement be = (e instanceof BranchElement) ? (BranchElement) e : null;
			int start = e.getStartOffset();
			int end = e.getEndOffset();
			if (!e.isLeaf()) {
				Element[] aelem = new Element[1];
				BranchElement newline = (BranchElement) createBranchElement(map, null);
				aelem[0] = (Element) newline;

				if (be != null) {
					added.removeAllElements();
					CopyElement(be, newline, added, start, offset);
					CopyElement(be, newline, added, offset + 1, end);
					int size = added.size();
					if (size == 0) {
						added.addElement(createLeafElement(newline, null, start, end));
						size += 1;
					}
					Element[] alelem = new Element[size];
					added.copyInto(alelem);
					newline.replace(0, 0, alelem);
				} else {
					aelem[0] = createLeafElement(map, null, start, end);
				}
				Element[] relem = new Element[1];
				relem[0] = e;
				ElementEdit ee = new ElementEdit(map, line0, relem, aelem);
				chng.addEdit(ee);
				map.replace(line0, 1, aelem);
			}
		}

		// remove attribute
		for (int i = 0; i < length; i++) {
			_text_attributes.remove(offset);
		}
		super.removeUpdate(chng);
	}

	private void insertComposedTextUpdate(DefaultDocumentEvent chng, AttributeSet attr) {
        added.removeAllElements();
        BranchElement lineMap=(BranchElement) getDefaultRootElement();
		int offset = chng.getOffset();
		int length = chng.getLength();

        int index = lineMap.getElementIndex(offset);
		Element elem = lineMap.getElement(index);
        int elemStart = elem.getStartOffset();
        int elemEnd = elem.getEndOffset();
        BranchElement[] abelem = new BranchElement[1];
        abelem[0] = (BranchElement) createBranchElement(lineMap, null);
        Element[] relem = new Element[1];
        relem[0] = elem;
        BranchElement be = null;
        if (elem instanceof BranchElement) {
            be = (BranchElement) elem;
        }
		if (elemStart != offset) {
			if (be != null) {
				CopyElement(be, abelem[0], added, elemStart, offset);
			} else {
				added.addElement(createLeafElement(abelem[0], null, elemStart, offset));
			}
		}
		added.addElement(createLeafElement(abelem[0], attr, offset, offset + length));
		if (elemEnd != offset + length) {
            if (be != null) {
				CopyElement(be, abelem[0], added, offset + length, elemEnd);
			} else {
				added.addElement(createLeafElement(abelem[0], null, offset + length, elemEnd));
			}
		}
		int size = added.size();
		Element[] alelem = new Element[added.size()];
		added.copyInto(alelem);
		ElementEdit ee = new ElementEdit(lineMap, index, relem, abelem);
		chng.addEdit(ee);
		abelem[0].replace(0, 0, alelem);
		lineMap.replace(index, 1, abelem);
	}

	protected void CopyElement(
		BranchElement OldParent,
		BranchElement NewParent,
		Vector Container,
		int StartOffset,
		int EndOffset) {
            int attSize = _text_attributes.size();
            for (int i = StartOffset; i < EndOffset; i++) {
                if (i < attSize) {
                    Container.addElement(createLeafElement(NewParent, (AttributeSet) _text_attributes.elementAt(i), i, i + 1));
                } else {
                    GarvedorLogger.info("_text_attributes.size():"+_text_attributes.size());
                    GarvedorLogger.info("EndOffset:"+EndOffset);
                    GarvedorLogger.error("over attributes.size: index:"+i+" attSize:"+attSize);
                }
            }
	}

	protected BranchElement CreateBranch(BranchElement Parent, int StartOffset, int EndOffset, boolean IsDelete) {
		Vector v = new Vector();
		int i;
		int end;
		BranchElement be = (BranchElement) createBranchElement(Parent, null);
		BranchElement old=null;
		for (i = StartOffset; i < EndOffset; i = end + (IsDelete ? 1 : 0)) {
			int index = Parent.getElementIndex(i);
			Element e= Parent.getElement(index);
			try{
				old = (BranchElement) e;
			}catch(Exception e1){
				GarvedorLogger.info(e1.getMessage());
			}
			
			old = (e instanceof BranchElement) ? (BranchElement) e : null;
			
			end = e.getEndOffset();
            if (end >= EndOffset) {
                end = EndOffset;
            } else {
                if (IsDelete) {
                    end -= 1;
                }
            }
			CopyElement(old, be, v, i, end);
		}
		Element[] e = new Element[v.size()];
		v.copyInto(e);
		be.replace(0, 0, e);
		return be;
	}
	
		// ClipboardOwner method override
		public void lostOwnership(Clipboard clipboard, Transferable contents) {
		}
	}
