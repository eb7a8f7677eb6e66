/*
 * Shows a given panel in a borderless window at screen position 100,100 with a fixed 600 by 850
 * size. A mouse press anywhere on the window hides and disposes it.
 */
package garvedor.swing;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;
import javax.swing.JWindow;

public class InfoWindow extends JWindow {
    public InfoWindow(JPanel panel) {
        getContentPane().add(panel, "Center");
        this.pack();

        Dimension d = Toolkit.getDefaultToolkit().getScreenSize();

        int x, y;
        x = 100;
        y = 100;

        this.setLocation(x, y);
        // Runs after pack(), so this fixed size replaces the packed preferred size.
        this.setSize(new Dimension(600,850));

        // Any click closes the window
        addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                setVisible(false);
                dispose();
            }
        });
        setVisible(true);
        d = null;
    }
}
