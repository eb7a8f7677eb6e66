/*
 * Builds a test window around a UcsJTextField and a UcsJLabel, with three buttons that show the
 * field's UcsString converted to CNS, Big5 and TEL. Each conversion appears as text from
 * UcsString.toString and as hex of UcsString.getBytes. main chooses a configuration path from the
 * command line, the constructor runs the matching loader to create the Ucs components, and
 * initForm then lays them out with the plain Swing widgets. Each handler reads cTextField and
 * fills one label pair: label1/label4 for CNS, label2/label5 for Big5, label3/label6 for TEL.
 */
package test;

import garvedor.Global;
import garvedor.ServletServer;
import garvedor.UcsString;
import garvedor.swing.UcsJLabel;
import garvedor.swing.UcsJTextField;
import garvedor.tools.MathTools;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.FileInputStream;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class SimpleFrameUcsChar extends JFrame {
	JLabel label1 = null;
	JLabel label2 = null;
	JLabel label3 = null;
	JLabel label4 = null;
	JLabel label5 = null;
	JLabel label6 = null;
	JButton button1 = null;
	JButton button2 = null;
	JButton button3 = null;
	JTextField textField1 = null;
	/**
	 * Created by the loader the constructor selects; initForm uses both, so a loader has to run
	 * before it.
	 */
	UcsJTextField cTextField = null;
	UcsJLabel cLabel = null;

	/**
	 * A who value outside the three handled ones, null included, returns early without initForm,
	 * so the frame stays empty. Loader exceptions propagate out of the constructor and skip
	 * initForm.
	 */
	public SimpleFrameUcsChar(UcsCharWhoLoadProperty who, String propFile) throws Exception {
		if (who == UcsCharWhoLoadProperty.SimpleFrameUcsChar) {
			SimpleFrameLoadProperty(propFile);
		} else if (who == UcsCharWhoLoadProperty.UcsSwingIndividual) {
			SwingLoadPropertyIndvidual(propFile);
		} else if (who == UcsCharWhoLoadProperty.UcsSwingGlobal) {
			SwingLoadPropertyGlobal(propFile);
		} else {
			return;
		}
		initForm();

	}

	/**
	 * The loaded Properties are handed directly to each Ucs constructor. finally closes the stream
	 * even when loading or construction throws, and the exception still propagates.
	 */
	protected void SwingLoadPropertyIndvidual(String propFile) throws Exception {
		Properties prop = null;
		FileInputStream propFileStream = null;
		try {
			propFileStream = new FileInputStream(propFile);
			prop = new Properties();
			prop.load(propFileStream);

			cTextField = new UcsJTextField(prop);

			cLabel = new UcsJLabel(prop);
		} finally {
			if (propFileStream != null)
				propFileStream.close();
		}
	}

	/**
	 * Global.ReadIniFile reads the file by path; the no-argument constructors run only after it.
	 */
	protected void SwingLoadPropertyGlobal(String propFile) throws Exception {
		Global.ReadIniFile(propFile);

		cTextField = new UcsJTextField();
		cLabel = new UcsJLabel();
	}

	protected void SimpleFrameLoadProperty(String propFile) throws Exception {
		Properties prop = null;
		FileInputStream propFileStream = null;
		try {
			propFileStream = new FileInputStream(propFile);
			prop = new Properties();
			prop.load(propFileStream);

			// A missing Global.ServerHost key makes getProperty return null, and that null is
			// passed to ServletServer. Registration happens before the file is read into Global.
			String serverHost = prop.getProperty("Global.ServerHost");
			Global.addServer(new ServletServer(serverHost));
			Global.ReadIniFile(propFile);

			cTextField = new UcsJTextField();
			cLabel = new UcsJLabel();
		} finally {
			if (propFileStream != null)
				propFileStream.close();
		}
	}

	protected void initForm() {
		cTextField.setSize(580, 40);
		cTextField.setLocation(5, 5);
		cTextField.setDefaultIme(2);
		cTextField.setUcsText(new UcsString("群#3f48##3", "Big5", "LEADBIG5"));

		byte[] by = new byte[2];
		String unistr = "";

		try {
			by[0] = (byte) 0xA0;
			by[1] = (byte) 0x00;

			// An unsupported charset name would throw here; the exception is caught and only its
			// message printed.
			unistr = new String(by, "utf-16be");

		} catch (Exception ex) {
			System.out.println(ex.getMessage());
		}

		cLabel.setSize(580, 40);
		cLabel.setLocation(300, 310);
		cLabel.setText("標楷體");

		label1 = new JLabel();
		label2 = new JLabel();
		label3 = new JLabel();
		label4 = new JLabel();
		label5 = new JLabel();
		label6 = new JLabel();
		button1 = new JButton();
		button2 = new JButton();
		button3 = new JButton();

		String str = "";
		byte[] strbyte = { (byte) 0x81, (byte) 0x21, (byte) 0x81, (byte) 0x22, (byte) 0x81, (byte) 0x40, (byte) 0xA4,
				(byte) 0x40, (byte) 0x41 };
		try {
			// Decoding uses the platform default charset, so textField1's content varies with the
			// machine's locale settings.
			str = new String(strbyte);
		} catch (Exception ex) {
			System.out.println(ex.getMessage());
		}

		textField1 = new JTextField();
		// Style 0 equals Font.PLAIN; size 20 points.
		textField1.setFont(new Font("AR TFMingti", 0, 20));
		textField1.setSize(580, 40);
		textField1.setLocation(5, 400);
		textField1.setText(str);

		// Buttons sit at x=210 on rows y=80, 130, 180, each 40 high, so each row aligns a left
		// label (x=5), a button and a right label (x=340).
		button1.setSize(120, 40);
		button1.setLocation(210, 80);
		button1.setText("Show CNS");
		button1.addMouseListener(new button1MouseAdapterUcsChar(this));

		button2.setSize(120, 40);
		button2.setLocation(210, 130);
		button2.setText("Show Big5");
		button2.addMouseListener(new button2MouseAdapterUcsChar(this));

		button3.setSize(120, 40);
		button3.setLocation(210, 180);
		button3.setText("Show TEL+Tag");
		button3.addMouseListener(new button3MouseAdapterUcsChar(this));

		label1.setSize(200, 40);
		label1.setLocation(5, 80);
		// The digits 1 to 6 are placeholders marking which label each button overwrites: left
		// labels get toString text, right labels get byte hex.
		label1.setText("1");
		label2.setSize(200, 40);
		label2.setLocation(5, 130);
		label2.setText("2");
		label3.setSize(200, 40);
		label3.setLocation(5, 180);
		label3.setText("3");

		label4.setSize(200, 40);
		label4.setLocation(340, 80);
		label4.setText("4");
		label5.setSize(200, 40);
		label5.setLocation(340, 130);
		label5.setText("5");
		label6.setSize(200, 40);
		label6.setLocation(340, 180);
		label6.setText("6");

		// The cast depends on JFrame's default content pane being a JPanel.
		JPanel contentPanel = (JPanel) getContentPane();

		contentPanel.add(cTextField, null);
		contentPanel.add(cLabel, null);
		contentPanel.add(button1, null);
		contentPanel.add(button2, null);
		contentPanel.add(button3, null);
		contentPanel.add(label1, null);
		contentPanel.add(label2, null);
		contentPanel.add(label3, null);
		contentPanel.add(label4, null);
		contentPanel.add(label5, null);
		contentPanel.add(label6, null);
		contentPanel.add(textField1, null);
		contentPanel.setBackground(Color.lightGray);
		BorderLayout borderLayout1 = new BorderLayout();
		contentPanel.setLayout(borderLayout1);

	}

	/**
	 * label1 receives toString("CNS", "HEX") and label4 the hex of getBytes("CNS"). A null byte
	 * array shows as the text null, and bytesToHex is skipped.
	 */
	public void Button1Click(MouseEvent e) {
		UcsString cnsString = cTextField.getUcsText();
		String s = cnsString.toString("CNS", "HEX");
		label1.setText(s);
		byte[] cnsBytes = cnsString.getBytes("CNS");

		if (cnsBytes != null) {
			s = MathTools.bytesToHex(cnsBytes);
			label4.setText(s);
		} else {
			label4.setText("null");
		}
	}

	/**
	 * Big5 version of Button1Click, filling label2 and label5 with the same null handling.
	 */
	public void Button2Click(MouseEvent e) {
		UcsString cnsString = cTextField.getUcsText();
		String s = cnsString.toString("Big5", "LEADBIG5");
		label2.setText(s);
		byte[] big5Bytes = cnsString.getBytes("Big5");

		if (big5Bytes != null) {
			s = MathTools.bytesToHex(big5Bytes);
			label5.setText(s);
		} else {
			label5.setText("null");
		}
	}

	/**
	 * TEL version of Button1Click, filling label3 and label6 with the same null handling.
	 */
	public void Button3Click(MouseEvent e) {
		cTextField.getText();
		UcsString cnsString = cTextField.getUcsText();

		String s = cnsString.toString("TEL", "LEADTEL");
		label3.setText(s);

		byte[] telBytes = cnsString.getBytes("TEL");

		if (telBytes != null) {
			s = MathTools.bytesToHex(telBytes);
			label6.setText(s);
		} else {
			label6.setText("null");
		}

	}

	/**
	 * args[0] names the property file and optional args[1] selects 1 global, 2 individual, or
	 * otherwise the SimpleFrameUcsChar loader. Given only args[0], option stays 0, so the
	 * SimpleFrameUcsChar loader runs; given no arguments, a built-in path with mode 2 is used. A
	 * non-numeric args[1] raises NumberFormatException, caught at the end, so the message prints
	 * and no window opens.
	 */
	public static void main(String[] args) {

		try {
			String propertyFile;
			int option = 0;
			if (args.length > 0) {
				propertyFile = args[0];
				if (args.length > 1)
					option = Integer.parseInt(args[1]);
			} else {
				propertyFile = "C:\\IDE\\SwingWorkSpaceUCS32\\Swing\\WebContent\\WEB-INF\\classes\\simple.property";
				option = Integer.parseInt("2");
			}
			SimpleFrameUcsChar sf = null;
			switch (option) {
			case 1:
				sf = new SimpleFrameUcsChar(UcsCharWhoLoadProperty.UcsSwingGlobal, propertyFile);
				break;
			case 2:
				sf = new SimpleFrameUcsChar(UcsCharWhoLoadProperty.UcsSwingIndividual, propertyFile);
				break;
			default:
				sf = new SimpleFrameUcsChar(UcsCharWhoLoadProperty.SimpleFrameUcsChar, propertyFile);
				break;
			}

			sf.setSize(600, 480);
			sf.setResizable(false);
			sf.setLocation(200, 200);
			sf.setTitle("SimpleFrameUcsChar");

			// Closing the window terminates the JVM with System.exit(0).
			sf.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					System.exit(0);
				}
			});

			sf.setVisible(true);
		} catch (Exception ex) {
			System.out.println(ex.getMessage());
		}
	}
}
