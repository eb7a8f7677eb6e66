/*
 * Builds a small test window holding three text components. main schedules construction on the
 * Swing event thread. The constructor sizes and places the frame, and getJContentPane lays out a
 * plain JTextField at the top, a factory-made UcsJTextField at the bottom and a UcsJTextArea in
 * the centre. The panel and the plain field are created on first request and reused after that.
 */
package test.testcase;

import garvedor.CnsString;
import garvedor.swing.UcsJTextArea;
import garvedor.swing.UcsJTextField;
import garvedor.swing.garvedorUI.UcsSimpleFactory;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import test.NewTextField;

/**
 * 用來快速建立用來測試的 JFrame skeleton.
 */
public class TestJFrame2 extends JFrame {

	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;

	private JTextField jTextField = null;

	/**
	 * Field initializers run after super() and before initialize(), so this factory is ready when
	 * the getters below use it.
	 */
	private UcsSimpleFactory cnsSimpleFactory = 
		UcsSimpleFactory.getInstance("http://localhost:8080/Swing/");

	/**
	 * This is for JTextField
	 * @return  javax.swing.JTextField
	 */
	private JTextField getJTextField() {
		// Created on first call and cached, so later calls return the same component.
		if (jTextField == null) {
			jTextField = new JTextField();
		}
		return jTextField;
	}

	public static void main(String[] args) {
		// invokeLater makes the frame be built and shown on the event dispatch thread instead of
		// the main thread.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				TestJFrame2 thisClass = new TestJFrame2();
				thisClass.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
				thisClass.setVisible(true);
			}
		});
	}

	/**
	 * This is the default constructor
	 */
	public TestJFrame2() {
		super();
		initialize();
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		this.setSize(300, 200);
		this.setLocation(new Point(300, 300));

		this.setContentPane(getJContentPane());
		this.setTitle("TestJFrame2");
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		// The null check makes the layout run only once; later calls return the panel that is
		// already filled.
		if (jContentPane == null) {
			jContentPane = new JPanel();
			jContentPane.setLayout(new BorderLayout());
			jContentPane.add(getJTextField() , BorderLayout.NORTH);
			jContentPane.add(getUcsJTextField("testJTextField1"), BorderLayout.SOUTH);
			// The factory receives 200 and 100 as the area's width and height.
			jContentPane.add(getUcsJTextArea("testCnsJTextArea", 200, 100), BorderLayout.CENTER);
		}
		return jContentPane;
	}

	/**
	 * Each call returns a new NewTextField with a preferred size of 300 by 23, a limit of 30, and
	 * fixed text set through the three-argument setText.
	 */
	public NewTextField getNewTextField() {
		String temp = "CnsJTextField";
		NewTextField jTextField = new NewTextField();
		jTextField.setPreferredSize(new Dimension(300, 23));
		jTextField.setMaxLength(30);
		jTextField.EnableLogger(true);
		jTextField.setText(temp, "EUC", "10");
		jTextField.setCaretPosition(0);
		jTextField.getText("EUC");
		jTextField.setBackground(Color.white);
		return jTextField;
	}

	/** 用來快速產生一個 UcsJTextField。
	 * @param initText 設定這個 UcsJTextField 裏面初始應該的字串內容
	 * @return 已經設定好初始字串的 UcsJTextField
	 */
	public UcsJTextField getUcsJTextField(String initText) {
		return cnsSimpleFactory.createUcsJTextField(initText);
	}

	/** 用來快速產生一個 UcsJTextArea
	 * 
	 * @param initText 初始這個 UcsJTextArea 所應該有的字串內容
	 * @param width UcsJTextArea 初始應該的寬度
	 * @param height UcsJTextArea 初始應該的高度
	 * @return 已經設定好初始化的 UcsJTextArea
	 */
	public UcsJTextArea getUcsJTextArea(String initText, int width, int height) {
		return cnsSimpleFactory.createUcsJTextArea(initText, width, height);
	}

	/**
	 * Wraps the given string in a new CnsString on every call; nothing is cached.
	 */
	public CnsString newCnsString(String str) {
		CnsString cnsString = new CnsString(str);
		return cnsString;
	}

}
