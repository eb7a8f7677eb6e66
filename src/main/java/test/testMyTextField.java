/*
 * Opens a small window with a label and an eight-column text field, both set to one 14-point font.
 * It prints the font name read back from the label.
 */
package test;

import java.awt.Container;
import java.awt.Font;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class testMyTextField{
    JFrame ff;
    JLabel l1;
    JTextField jta;

    JPanel p;
    Container cp;

    testMyTextField()
    {
        // If no installed font has this name, Java falls back to a default font, so the printed
        // name can differ from the one requested.
        Font garvedor_font = new Font( "AR FMingti" , Font.PLAIN , 14) ;

        ff = new JFrame( "MyTextFie" ) ;
        p = new JPanel();

        l1 = new JLabel( "中文輸入測試: " ) ;
        jta = new JTextField( 8 ) ;
        l1.setFont(garvedor_font);
        jta.setFont(garvedor_font);

        Font testFont = l1.getFont() ;
        System.out.println("Font Name is: " + testFont.getFontName()) ;

        ff.setBounds( 300 , 300 , 400 , 200 ) ;

        p.add(l1);
        p.add(jta);
        cp = ff.getContentPane();
        cp.add(p);

        // The frame is shown before its close behaviour is set; closing the window exits the JVM.
        ff.setVisible(true) ;
        ff.setDefaultCloseOperation( JFrame.EXIT_ON_CLOSE ) ;
    }

    public static void main(String[] args)
    {
        System.out.println("123...");
        new testMyTextField() ;          //構造demo物件
    }
}
