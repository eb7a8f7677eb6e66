/*
 * Opens a 400 by 200 window at (300, 300) with one panel holding a label and three 20-column text
 * fields. The frame and panels are field initializers, so they exist before the constructor body
 * adds components to them.
 */
package test;

import java.awt.Container;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class transGarvedorTextField{
    JFrame ff = new JFrame( "MyTextField" ) ;
    JLabel l1;
    JTextField jta;
    JTextField jtb;
    JTextField jtc;

    JPanel    p1 = new JPanel();
    JPanel    p2 = new JPanel();
    JPanel    p3 = new JPanel();

    Container cp;

    transGarvedorTextField()
    {
        l1 = new JLabel( "中文輸入測試: " ) ;
        jta = new JTextField( 20 ) ;
        jtb = new JTextField( 20 ) ;
        jtc = new JTextField( 20 ) ;

        ff.setBounds( 300 , 300 , 400 , 200 ) ;

        p1.add(l1);
        p1.add(jta);
        p1.add(jtb);
        p1.add(jtc);

        cp = ff.getContentPane();
        cp.add(p1);

        // The frame is shown before its close behaviour is set; closing the window ends the
        // program.
        ff.setVisible(true) ;
        ff.setDefaultCloseOperation( JFrame.EXIT_ON_CLOSE ) ;
    }

    public static void main(String[] args)
    {
        System.out.println("123...");
        new transGarvedorTextField() ;          //構造demo物件
    }
}
