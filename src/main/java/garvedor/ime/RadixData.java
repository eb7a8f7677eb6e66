/*
 * Reads ".mb" resource files into maps from key codes to sorted candidate lists for the
 * subclasses. Each file is a run of entries made of a key code, a '#', three-byte character codes,
 * and a CR LF pair that closes the entry. Each candidate is shifted from EUC-style bytes to CNS
 * plane bytes and stored as "00" followed by hex. The subclasses call the loaders once and keep
 * the result in their own static fields.
 */
package garvedor.ime;

import garvedor.GarvedorLogger;
import garvedor.FileTools;
import garvedor.Global;
import garvedor.UcsChar;
import garvedor.tools.MathTools;

import java.io.DataInputStream;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

public class RadixData {

	/**
	 * Loads the phonetic table from "AllZy.mb" through the class loader of UcsChar. It logs the
	 * client path and returns null if opening or reading throws.
	 */
	protected static Hashtable<String, Vector<String>> loadPhonetic() {
		try {
			FileTools fileTools;
			fileTools = new FileTools();
			
			String filename = "AllZy.mb";

			 DataInputStream in = new DataInputStream(fileTools.createInputStream(UcsChar.class.getClassLoader(), filename,filename));

			if (in != null) {
				return readMBfile(new Hashtable<String, Vector<String>>(), in);
			} else {
				GarvedorLogger.error("not found " + Global.getClientPath() + filename);
				return readMBfile(new Hashtable<String, Vector<String>>(), in);
			}
		} catch (Exception e) {
			GarvedorLogger.error("not found " + Global.getClientPath() + "AllZy.mb");
			return null;
		}
	}

	/**
	 * Loads any named table file and returns null after logging when an exception is thrown.
	 */
	protected static Hashtable<String, Vector<String>> loadRadix(String filename){
		try{
			FileTools fileTools;
			fileTools = new FileTools();
			

			DataInputStream in = new DataInputStream(fileTools.createInputStream(UcsChar.class.getClassLoader(), filename,filename));

			if(in!=null){
				return readMBfile(new Hashtable<String, Vector<String>>(), in);
			}else{
				GarvedorLogger.error("not found "+Global.getClientPath()+filename);
			}
		}catch(Exception e){
			GarvedorLogger.error("not found "+Global.getClientPath()+filename);
		}
		return null;
	}


	/**
	 * Loads the Changjie table from "AllCj.mb" in the same way as the other loaders.
	 */
	protected static Hashtable<String, Vector<String>> loadChangjei() {

		try {
			FileTools fileTools;
			fileTools = new FileTools();
			
			String filename = "AllCj.mb";

			 DataInputStream in = new DataInputStream(fileTools.createInputStream(UcsChar.class.getClassLoader(), filename,filename));

			if (in != null) {
				return readMBfile(new Hashtable<String, Vector<String>>(), in);
			} else {
				GarvedorLogger.error("not found " + Global.getClientPath() + filename);
			}
	
			if(in==null){
				GarvedorLogger.error("not found "+Global.getClientPath()+"AllCj.mb");
			}
			return readMBfile(new Hashtable<String, Vector<String>>(), in);
		}catch(Exception e){
			GarvedorLogger.error("not found "+Global.getClientPath()+"AllCj.mb");
		}
		return null;
	}

	/**
	 * Works as a two-state reader: in key mode each byte is added to the code, and after '#' the
	 * bytes are read three at a time as one candidate until a CR LF pair. For example, "AB#"
	 * followed by one three-byte code and CR LF stores key "AB" with that single candidate.
	 * Reading stops at end of stream, and the stream is closed in every case.
	 */
	private static Hashtable<String, Vector<String>> readMBfile(Hashtable<String, Vector<String>> radix, 
			DataInputStream _input){
		int byteData;
		String keyboardCode;
		Vector<String> candidates;
		boolean isReadKeyboardCode=true;
		boolean isReadCandidate=false;
		int dataU, dataU2, dataU3;
		keyboardCode="";
		candidates = new Vector<String>();
		try {
			byteData = _input.read();
			while( byteData!= -1) {
				// The '#' itself is never part of the key, because the next byte is read at once.
				if((byte)byteData ==(byte)'#') { // change reading to candidate;
					isReadCandidate=true;
					isReadKeyboardCode=false;
					byteData = _input.read();
				}
				if(isReadCandidate) { // start reading a candidate
					dataU = byteData;
					dataU2 = _input.read();
					// CR is checked together with the byte after it. A three-byte candidate
					// beginning with 13 10 would end the entry here.
					if(dataU==13&&dataU2==10) { // change reading to keyboard code;
						isReadCandidate=false;
						isReadKeyboardCode=true;
						// The byte read here is the first byte of the next key code, and the
						// key-mode block below appends it.
						byteData = _input.read();
						// put replaces any earlier entry, so when a key code appears twice only
						// its last candidate list is kept.
						radix.put(keyboardCode,sortVector(candidates));
						keyboardCode ="";
						candidates = new Vector<String>();

					}else{

						dataU3 = _input.read();
						byte[] dataD = new byte[3];
						dataD[0]=(byte)dataU;
						dataD[1]=(byte)dataU2;
						dataD[2]=(byte)dataU3;
						
						String candidate = new String("00"+MathTools.bytesToHex(EUC3toCNS3(dataD)));
						candidates.add(candidate) ;

					}
				}

				if(isReadKeyboardCode) { // start reading a keyboard  code
					byte[] dataD = new byte[1];
					dataD[0]=(byte)byteData;
					keyboardCode=keyboardCode +new String(dataD);
				}
				byteData = _input.read();
			}

			return radix;
		}catch (Exception e){
			System.err.println(e);
			e.printStackTrace();
		} finally {
			try { _input.close(); } catch (Exception e) { }
		}
		return radix;
	}

	/**
	 * Byte arithmetic wraps, so 0xA1 0xC4 0xA1 becomes 0x01 0x44 0x21.
	 */
	private static byte[] EUC3toCNS3(byte[] In){
		byte[] result = new byte[3];
		result[0]=(byte)(In[0]-(byte)0xa0);
		result[1]=(byte)(In[1]-(byte)0x80);
		result[2]=(byte)(In[2]-(byte)0x80);
		return result;
	}
	
	private static Vector<String> sortVector(Vector<String> v) {
		// Sorting the subList view sorts v itself in place, and the sorted strings are then copied
		// into a new Vector.
		List<String> list = v.subList(0,v.size());
		Vector<String> sortV = new Vector<String>();
		Collections.sort(list);
		sortV.addAll(list);
		return sortV;
		
	}


}
