/*
 * Writes tagged log lines to standard output, gated by the Global flags IsDebug (info, warring)
 * and IsShowError (error). When Global.logToFile is set, it also appends lines to the file at
 * Global.logToFilePath. Each print method returns true only when its flag let the message through,
 * so callers can tell whether anything was emitted. A shared set of client message descriptions,
 * changed under the class lock, records which LoggerMessage entries are active; adding one also
 * prints its server description.
 */
package garvedor;

import garvedor.tools.MathTools;

import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;

public class GarvedorLogger {
    private GarvedorLogger() {
    };

    private static  FileOutputStream logOutputSream =null;
    
    private static String version = "U1.1.0.0";

    private static SimpleDateFormat sdFormat = null;

    private static String strDate = "";

    private static volatile HashSet<String> clientMessage = new HashSet<String>();

    public static boolean errFlag = false;
    public static boolean info(String Message) {
        // Reading Global can fail with NoClassDefFoundError; that error is caught and reported on
        // standard error, and the call returns false instead of propagating it.
        try {
        if (Global.IsDebug) {
            System.out.println("GarvedorLogger3[" + version + "][訊息]:" + Message);
            return true;
        } else {
            return false;
        }
        } catch (NoClassDefFoundError e) {
            System.err.println("可能需要加簽章 ,目前錯誤 : " + e.getMessage());
            return false;
        } catch (Exception e) {
            System.err.println("可能需要加簽章 ,目前錯誤 : " + e.getMessage());
            return false;
        }
    }

    public static boolean info(String Message, byte[] bytes) {
        if (Global.IsDebug) {
        	// Null bytes fall back to the one-argument info, which still returns true because the
        	// debug flag was on.
        	if(bytes!=null){
                System.out.println("GarvedorLogger2[" + version + "][訊息]:" + Message + " ,length:" + bytes.length + " / "
                        + MathTools.bytesToHex(bytes));
        	}else{info(Message+ " bytes is null ");}
            return true;
        } else {
            return false;
        }
    }
    
    public static boolean info(String Message, UcsString ucsString,String EncodingType) {
        if (Global.IsDebug) {
        	if(ucsString!=null){
                // Prints both the plain toString and the UcsString's UTF-32 form rendered with the
                // given EncodingType; a null ucsString is logged as text instead.
                System.out.println("GarvedorLogger1[" + version + "][訊息]:" + Message + " ,  " + ucsString.toString() + " ," + ucsString.toString("UTF-32", EncodingType));
        	}else{info(Message+ " ucsString is null ");}
            return true;
        }
        return false;
    }

    public static boolean warring(String Message) {
        if (Global.IsDebug) {
            System.out.println("GarvedorLogger[" + version + "][警告]:" + Message);
            return true;
        } else {
            return false;
        }
    }
    
    public static boolean error(String Message) {
        if (Global.IsShowError) {
            System.out.println("GarvedorLogger[" + version + "][錯誤]:" + Message);
            return true;
        } else {
            return false;
        }
    }

    public static HashSet<String> getClientMessage() {
        return clientMessage;
    }

    /**
     * Check, add and remove all synchronize on the class; entries are keyed by getClientDesc, so
     * two messages with the same client description count as one.
     */
    public synchronized static boolean containsClientMessage(LoggerMessage logMsg) {

        return clientMessage.contains(logMsg.getClientDesc());
    }

    public synchronized static void addClientMessage(LoggerMessage logMsg) {

        clientMessage.add(logMsg.getClientDesc());
        logMsg.printServerDesc();
    }

    public synchronized static void removeClientMessage(LoggerMessage logMsg) {
        clientMessage.remove(logMsg.getClientDesc());
    }

    public static String getVersion() {
        return version;
    }

    public static String getDateTime() {
        // A new formatter on each call avoids sharing one SimpleDateFormat, which is not
        // thread-safe, across threads.
        SimpleDateFormat sdFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        strDate = sdFormat.format(new Date());
        return strDate;
    }

    public synchronized static boolean infoToLog(String Message, byte[] bytes) {
        if (Global.logToFile) {
            if(bytes!=null){
            	try{
	            	SimpleDateFormat sdFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
	                String strDate = sdFormat.format(new Date());
	                String logString="\n "+strDate+"GarvedorLogger["+version+"][訊息]:" + Message + " ,length:" + bytes.length + " / "+ MathTools.bytesToHex(bytes);
	
	            	// The file is opened in append mode on each call and closed in finally, so
	            	// every entry lands at its end, even across runs; the method returns true
	            	// whenever logToFile is set, even if the write failed.
	            	logOutputSream= new FileOutputStream(Global.logToFilePath,true);
	            	logOutputSream.write(logString.getBytes());
	            	logOutputSream.flush();
	            	System.out.println("GarvedorLogger["+version+"][訊息]:" + Message + " ,length:" + bytes.length + " / "+ MathTools.bytesToHex(bytes));
            	}catch(Exception e){
            		e.printStackTrace();
            	}finally{
            		try {
            			if (logOutputSream != null) {
            				logOutputSream.close();
            			}
					} catch (IOException e) {
						e.printStackTrace();
					}
            	}
            }else{info(Message+ " bytes is null ");}
            return true;
        } else {
            return false;
        }
    }


    public synchronized static boolean infoToLog(String Message) {
        if (Global.logToFile) {
        	try{
            	logOutputSream= new FileOutputStream(Global.logToFilePath,true);
            	// The message is written as-is with the platform default charset, with no
            	// timestamp or newline added, unlike the byte-array variant.
            	logOutputSream.write(Message.getBytes());
            	logOutputSream.flush();
        	}catch(Exception e){
        		e.printStackTrace();
        	}finally{
        		try {
        			if (logOutputSream != null) {
        				logOutputSream.close();
        			}
				} catch (IOException e) {
					e.printStackTrace();
				}
        	}
            return true;
        } else {
            return false;
        }
    }
}
