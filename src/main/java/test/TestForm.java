/*
 * Builds a test frame with a text field, a button and a text area on the UCS input libraries. The
 * constructor runs jbInit, which sets global options and a server before refreshing the IME
 * panels, then configures and adds the components. Pressing the button goes through
 * TestForm_jButton1_actionAdapter to jButton1_actionPerformed, which puts the field's text,
 * rendered as EUC hex, on the button.
 */
package test;

import garvedor.Global;
import garvedor.ServletServer;
import garvedor.ime.ImePanelUcs;
import garvedor.ime.ImeStatusPanelUcs;
import garvedor.swing.UcsJTextArea;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;

public class TestForm
    extends JFrame {
  public TestForm() {

    try {
      // Any setup exception is printed and the frame is still created, possibly only partly
      // configured.
      jbInit();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }

  }

  private void jbInit() throws Exception

  {

    Global.addServer(new ServletServer("http://localhost:8080/Swing/"));

    Global._key_insert = false;
    Global.IsDebug = true;
    Global.DeafaultCaretInseertModeWidth = 2;
    Global.DeafaultCaretColor = new Color(50, 0, 0, 150);

    ImePanelUcs.getInstance().renew();
    ImeStatusPanelUcs.getInstance().setStatusBorder(BorderFactory.createRaisedBevelBorder());
    ImeStatusPanelUcs.getInstance();

    String temp = "";

    // The component fields declared below are already set here, because Java runs field
    // initializers before the constructor body calls jbInit.
    getContentPane().setLayout(flowLayout1);
    jTextField1.setPreferredSize(new Dimension(300, 23));
    jTextField1.setMaxLength(30);
    jTextField1.EnableLogger(true);
    jTextField1.setText(temp, "EUC", "10");
    jTextArea1.requestFocus();
    jTextField1.setCaretPosition(0);
    jTextField1.getText("EUC");
    jTextField1.setBackground(Color.GREEN);
    jTextArea1.setPreferredSize(new Dimension(300, 200));
    jButton1.setText("jButton1");
    jButton1.addActionListener(new TestForm_jButton1_actionAdapter(this));
    getContentPane().add(jTextField1);
    getContentPane().add(jButton1);
    getContentPane().add(jTextArea1);
    setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);

  }

  FlowLayout flowLayout1 = new FlowLayout();
  NewTextField jTextField1 = new NewTextField();
  UcsJTextArea jTextArea1 = new UcsJTextArea();
  JButton jButton1 = new JButton();

  public void jButton1_actionPerformed(ActionEvent e) {
    // The label becomes the field's current text converted through toString with EUC and HEX, so
    // an empty field gives whatever that conversion returns for no text.
    jButton1.setText(jTextField1.getUcsText().toString("EUC", "HEX"));

  }

}
