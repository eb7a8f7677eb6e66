/*
 * Keeps the list of offered input methods, each a Hashtable with "name" and "display" keys,
 * together with a release number, both read from properties. getSupportIME loads ime.properties
 * from the client path on first use and passes it to setSupportIme for parsing. Static helpers
 * translate between internal names and display labels.
 */
package garvedor;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

public class IME extends ResourceManage {

	public static String Phonetic_Name = "Phonetic";
	public static String Changjei_Name = "Changjei";
	public static String CNS_Name = "CNS";
	public static String EUC_Name = "EUC";
	public static String UCS4_Name = "UCS4";
	public static String English_Name = "English";
	public static String Symbol_Name = "Symbol";
	public static String Radical_Name = "Radical";
	public static String TCC_Name = "TCC";
	public static String TCC9_Name = "TCC9";

	public static String Phonetic_Display = "注音";
	public static String Changjei_Display = "倉頡";
	public static String CNS_Display = "CNS";
	public static String EUC_Display = "EUC";
	public static String UCS4_Display = "UCS4";
	public static String English_Display = "英數";
	public static String Symbol_Display = "符號";
	public static String Radical_Display = "部首";
	public static String TCC_Display = "三角";
	public static String TCC9_Display = "三角9";

	public int getImeReleaseDateNum() {
		return imeReleaseDateNum;
	}

	/**
	 * An unrecognized or null name gives "" rather than null.
	 */
	public static String Name2Display(String Name){
		if (Changjei_Name.equals(Name)){
			return Changjei_Display;
		}else if (Phonetic_Name.equals(Name)){
			return Phonetic_Display;
		}else if (CNS_Name.equals(Name)){
			return CNS_Display;
		}else if (EUC_Name.equals(Name)){
			return EUC_Display;
		}else if (English_Name.equals(Name)){
			return English_Display;
		}else if (Symbol_Name.equals(Name)){
			return Symbol_Display;
		}else if (Radical_Name.equals(Name)){
			return Radical_Display;
		}else if (TCC_Name.equals(Name)){
			return TCC_Display;
		}else if (TCC9_Name.equals(Name)){
			return TCC9_Display;
		}else{
			return "";
		}
	}

	/**
	 * Reverse of Name2Display; an unknown label also gives "".
	 */
	public static String Display2Name(String Name){
		if (Changjei_Display.equals(Name)){
			return Changjei_Name;
		}else if (Phonetic_Display.equals(Name)){
			return Phonetic_Name;
		}else if (CNS_Display.equals(Name)){
			return CNS_Name;
		}else if (EUC_Display.equals(Name)){
			return EUC_Name;
		}else if (English_Display.equals(Name)){
			return English_Name;
		}else if (Symbol_Display.equals(Name)){
			return Symbol_Name;
		}else if (Radical_Display.equals(Name)){
			return Radical_Name;
		}else if (TCC_Display.equals(Name)){
			return TCC_Name;
		}else if (TCC9_Display.equals(Name)){
			return TCC9_Name;
		}else{
			return "";
		}
	}

	/**
	 * Stays null until a properties source containing imeList has been parsed.
	 */
	private Vector supportIME = null;
	/**
	 * Stays -1 until releaseDateNum parses as an integer.
	 */
	private int imeReleaseDateNum = -1;

	@Override
	public void setSupportIme(Properties props) {
		Vector r = null;
		if (props == null) {
			return;
		}
		if (props.getProperty("imeList")==null) {
			return;
		}
		String[] imeList = props.getProperty("imeList").split(",");
		if (imeList != null && imeList.length > 0) {
			r = new Vector();
			for (String ime:imeList){
				Hashtable ht = new Hashtable();
				String name = props.getProperty("ime." + ime + ".name");
				String display = props.getProperty("ime." + ime + ".display");
				if (name != null) {
					try {
						ht.put("name", name);
						ht.put("display", display);
					}catch (Exception e) {
						ht.clear();
						System.out.println("name : " + name);
						System.out.println("display : " + display);
						e.printStackTrace();
					}
					if (!ht.isEmpty()){
						r.addElement(ht);
					}
				}
			}
			GarvedorLogger.info("setSupportIME:" + props.getProperty("imeList"));
		}
		supportIME = r;
		try {
			// A missing property also lands in this catch, because Integer.parseInt(null) throws
			// NumberFormatException; the previous value is then kept.
			imeReleaseDateNum = Integer.parseInt(props.getProperty("releaseDateNum"));
		} catch (NumberFormatException nfe) {
			GarvedorLogger.error("releaseDateNum:" + nfe.getMessage());
		}
	}


	@Override
	public Vector getSupportIME() {
		if (supportIME == null) {
			try {
				Properties propsOld = new Properties();
				File file =new File(clientPath + "ime.properties");
				// A newly created empty file loads without error but has no imeList, so the list
				// stays null.
				if (!file.exists()) {
					file.createNewFile();
				}
				FileInputStream fis = new FileInputStream(file);
				try {
					propsOld.load(fis);
				} finally {
					fis.close();
				}
				if (propsOld != null) {
					setSupportIme(propsOld);
				}
			}catch(IOException ioe) {
				GarvedorLogger.error("Support IME:" + ioe.getMessage());
			}
		}
		if (supportIME == null) {
			GarvedorLogger.error("IME List is NULL");
		}
		return supportIME;
	}
}
