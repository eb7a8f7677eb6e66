/*
 * Builds the label shown to the user. While Global marks the font-image server as unreachable, it
 * retries that check first. If GarvedorLogger holds any client messages, it then replaces the
 * given label with a new blue, centred label listing them.
 */
package garvedor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JLabel;

public class LoggerMessageHandler {
	public LoggerMessageHandler(){
	}	
	
    /** 
	 * Process new Message
	 * @param JLabel : message(原始顯示訊息)
	 * @return JLabel : message(錯誤顯示訊息)
	 * <br><b> processMessage(JLabel)</b> 
	 */
	public JLabel processMessage(JLabel message) {
		// 若無法連線Server時 , 重新檢查連線狀態
			if(!Global.canConnectServerFontImage) {
				// The result is stored back in Global, so once a check succeeds, later calls skip
				// the retry.
				Global.canConnectServerFontImage = Global.checkConnectServerFontImage();
			}
		
		
		// 若無錯誤訊息,則顯示原始訊息,否則顯示錯誤訊息
		if(GarvedorLogger.getClientMessage().size() > 0) {
    		Font f = new Font("Dialog", Font.PLAIN, 18);      
    		String msg = "";
    		for(String s : GarvedorLogger.getClientMessage()){
    			// Each message is bracketed and prefixed by two spaces, so messages "a" and "b"
    			// give "  [a]  [b]".
    			msg += "  [" + s + "]";
    		}
    		// A new label is created rather than the passed one being altered, so callers must use
    		// the returned value.
    		message = new JLabel(msg, JLabel.CENTER);
    		message.setFocusable(false);
    		message.setForeground(Color.blue);			
			message.setFont(f);
    		message.setPreferredSize(new Dimension(600,22));
    	}    	
		return message;
	}	
}
