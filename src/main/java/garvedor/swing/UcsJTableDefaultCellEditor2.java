/*
 * Follows the same editing path as UcsJTableDefaultCellEditor, but any non-null value is accepted
 * through toString. Each load and each stop is logged in detail: the text's UTF-32 and UTF-16LE
 * bytes, the UcsString in UCS32HEX form and the font family.
 */
package garvedor.swing;

import garvedor.GarvedorLogger;
import garvedor.UcsString;

import java.awt.Component;
import java.io.UnsupportedEncodingException;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.SwingConstants;

public class UcsJTableDefaultCellEditor2 extends DefaultCellEditor
{


 public UcsJTableDefaultCellEditor2()
 {
  super(new UcsJTextField());

 }
 public Component getTableCellEditorComponent (JTable table, Object value, boolean isSelected, int row, int column)
 {
  UcsJTextField editor = (UcsJTextField) super.getTableCellEditorComponent(table, value, isSelected, row, column);

  if (value != null)
  {
   String str=value.toString();
   // A UcsString is used as is, and any other object is wrapped from its toString, so an Integer
   // 42 becomes the UcsString of "42".
   editor.setUcsText(value instanceof UcsString ? (UcsString)value : new UcsString(str));

   // The encodings are named by string, so getBytes declares UnsupportedEncodingException; a
   // failure is printed and the editor is still configured and returned.
   try{
    GarvedorLogger.info("CE101 UTF-32:"+str,str.getBytes("UTF-32"));
    GarvedorLogger.info("CE101 UTF-16LE:"+str,str.getBytes("UTF-16LE"));
    GarvedorLogger.info("CE101 UcsString:",editor.getUcsText(),"UCS32HEX");
    GarvedorLogger.info("CE101 font:"+editor.getFont().getFamily()+":"+editor.getFont().getFamily());
   }catch(UnsupportedEncodingException e)
   {
    e.printStackTrace();
   }
  }

  // Column 0 is centred and every other column right-aligned.
  if (column == 0)
  {
   editor.setHorizontalAlignment(SwingConstants.CENTER);
  }
  else
  {
   editor.setHorizontalAlignment(SwingConstants.RIGHT);

  }

  return editor;
 }


 /**
  * On stop, logs the superclass value, rewrites the field's plain text from its UcsString, logs
  * that text's UTF-32 bytes, and returns the UcsString instead of the String that
  * DefaultCellEditor would give.
  */
 public Object getCellEditorValue()
 {
  GarvedorLogger.info("CE102 CellEditorValue:"+super.getCellEditorValue());
  if (getComponent() instanceof UcsJTextField)
  {
   UcsJTextField ftf = (UcsJTextField) getComponent();
   ftf.setText(ftf.getUcsText().toString());
   GarvedorLogger.info("CE102 UcsString:",ftf.getUcsText(),"UCS32HEX");
   try{
    GarvedorLogger.info("CE102 text"+ftf.getText(),ftf.getText().getBytes("UTF-32"));
   }
   catch(UnsupportedEncodingException e)
   {
    e.printStackTrace();
   }
   return ftf.getUcsText();
  }
  else
  {
   return super.getCellEditorValue();
  }

 }
}
