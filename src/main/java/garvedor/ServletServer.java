/*
 * Acts as the client side of an input-method and encoding server, building query URLs from the
 * base URL given to the constructor and reading back one Java-serialized object per request
 * through queryObject. Input-method lookups go forward (keys to characters) and backward
 * (character to keys), with font glyph images and code conversions alongside. queryObject records
 * success or failure in Global.Conn, which getSupportIme later reads to choose its fallback IME
 * list. Candidate lookups try local tables through localImeTransResult before asking the server,
 * and EUC, CNS and UCS4 input is converted directly without any network call.
 */
package garvedor;

import garvedor.charset.DataType;
import garvedor.ime.ImeManager;
import garvedor.ime.RadixChangjei;
import garvedor.ime.RadixPhonetic;
import garvedor.ime.RadixTCC;
import garvedor.ime.RadixTCCkeyboardStyleBox;
import garvedor.tools.ImageTools;
import garvedor.tools.MathTools;
import garvedor.tools.SerializableImage;

import java.awt.Image;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.net.URL;
import java.net.URLConnection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public   final    class ServletServer implements ServerInterface {
	
	private String _url ;
	
	private String _code_trans_path = "codetransservlet"	; 
	
	private String _radix_path = "radixservlet"	; 
	
	private String _image_path = "fontimageservlet"	;   
	
	/**
	 * Whitelist for deserializing responses: Vector, Hashtable, map entries, java.lang and
	 * everything under garvedor are allowed, and the trailing !* rejects every other class.
	 */
	private static final ObjectInputFilter QUERY_FILTER = ObjectInputFilter.Config.createFilter(
			"java.util.Vector;java.util.Hashtable;java.util.Map$Entry;java.lang.*;garvedor.**;!*");
	
	public ServletServer(String URL){
		_url = URL ;
		if(_url.charAt(_url.length()-1) != '/'){
			_url = _url+'/'; 
		}
		System.out.println("<< Servlet Server URL >>: "+_url) ;
	}  
		
	public Vector getSupportIme(){
		GarvedorLogger.error("SS.getSupportIme()");
    	Vector r = null ;
		String sAction = "queryImeList" ;
		String urlString = _url + _radix_path +"?Action="+sAction;   
		// A list already held in Global wins; the server is asked only when that is null.
		r = Global.getSupportIME(); 
		 if(r == null)
	        	r = (Vector) queryObject(urlString) ; //從伺服器端取得支援的IME清單
	      // Fallback when neither source gave a list. Global.Conn was set by the last queryObject
	      // call: if that request succeeded, the full five-entry list is built; otherwise only
	      // English, EUC and UCS4, which need no server lookup.
	      if(r ==null){
	        if(Global.Conn){
	        	r = new Vector();
	        	Hashtable ht = new Hashtable();  
	    		ht.put("name",IME.Phonetic_Name);
	    		ht.put("display",IME.Phonetic_Display);
	        	r.addElement(ht);
	    		
	        	ht = new Hashtable();  
	    		ht.put("name",IME.Changjei_Name);
	    		ht.put("display",IME.Changjei_Display);
	    		r.addElement(ht);
	    		
	    		ht = new Hashtable();  
	       		ht.put("name",IME.CNS_Name);
	       		ht.put("display",IME.CNS_Display);
	       		r.addElement(ht);

	    		ht = new Hashtable();  
	       		ht.put("name",IME.EUC_Name);
	       		ht.put("display",IME.EUC_Display);
	       		r.addElement(ht);
	       		
	    		ht = new Hashtable();  
	       		ht.put("name",IME.UCS4_Name);
	       		ht.put("display",IME.UCS4_Display);
	       		r.addElement(ht);
	        }else{
	        	r = new Vector();
	        	Hashtable ht = new Hashtable();  
	    		ht.put("name",IME.English_Name);
	    		ht.put("display",IME.English_Display);
	        	r.addElement(ht);

	    		ht = new Hashtable();  
	       		ht.put("name",IME.EUC_Name);
	       		ht.put("display",IME.EUC_Display);
	       		r.addElement(ht);
	       		
	    		ht = new Hashtable();  
	       		ht.put("name",IME.UCS4_Name);
	       		ht.put("display",IME.UCS4_Display);
	       		r.addElement(ht);
	        }
		}
		return r;
    }

	/** The server's own IME list (radixservlet), with the radix table and send keys of its table IMEs. */
	public Vector getServerImeList(){
		return (Vector) queryObject(_url + _radix_path + "?Action=queryImeList");
	}
 
    public Image getFontImage(String EucHex8,  //(4字元的EUC碼)
		      String FontFamily,
		      int width, 
		      int height,
		      int hints ){       

        Image r = null ;
		Serializable sr = null;
		// Width and height are sent to the server, but hints is used only locally when scaling raw
		// bytes.
		String queryString = "?EUC="+EucHex8+"&Family="+FontFamily+"&Width="+Integer.toString(width)+"&Height="+Integer.toString(height);
		String urlString = _url + _image_path+queryString;   
		sr =  queryObject(urlString);
		   
		// The server may answer with a SerializableImage, used as delivered, or with encoded image
		// bytes, which are decoded and then scaled to width by height with the given hints.
		if(sr==null)
			r=null;
		else if(sr instanceof SerializableImage){
            SerializableImage si = (SerializableImage) sr;    
			r = (si == null)?null:si.toImage();   
		}
		else
		{
			r =ImageTools.createBufferedImage((byte[])sr);   
			r =ImageTools.ScaleImage(r,width, height,hints);  
		}		
		
		
        return r;
    }   

    /**
     * Same request and decoding as getFontImage, but the character is identified by a UTF32 hex
     * value instead of EUC.
     */
    public Image getFontImageUTF32(String utf32Hex8,
		      String FontFamily,
		      int width, 
		      int height,
		      int hints ){       

        Image r = null ;
		Serializable sr = null;
		String queryString = "?UTF32="+utf32Hex8+"&Family="+FontFamily+"&Width="+Integer.toString(width)+"&Height="+Integer.toString(height);
		String urlString = _url + _image_path+queryString;   
		sr =  queryObject(urlString);
		   
		if(sr==null)
			r=null;
		else if(sr instanceof SerializableImage){
            SerializableImage si = (SerializableImage) sr;    
			r = (si == null)?null:si.toImage();   
		}
		else
		{
			r =ImageTools.createBufferedImage((byte[])sr);   
			r =ImageTools.ScaleImage(r,width, height,hints);  
		}		
		
		
        return r;
    }   

    

    public String  getUCSTransResult(String SourceCodeType,
			      String HexCode,
			      String TargetCodeType,
			      String Unit) 
	{
	   	String ucshex = getTransResult(SourceCodeType,HexCode,TargetCodeType,Unit);
    		// A four-digit result has its two bytes swapped, e.g. "4E2D" becomes "2D4E"; results
    		// of any other length pass through unchanged.
    		if(ucshex.length()==4){
    			return ucshex.substring(2)+ ucshex.subSequence(0,2);
    		}
    	
	   return ucshex;
	  }
	
    public String  getTransResult(String SourceCodeType,
			      String HexCode,
			      String TargetCodeType,
			      String Unit) 
	{
		String r = null ;
		String sAction = "transfer" ;
		String urlString = _url + _code_trans_path +"?Action="+sAction+
							"&SourceType="+  SourceCodeType +
    	    	    		"&HexCode="+HexCode + 
    	    	    		"&TargetType="+TargetCodeType +
						"&Unit="+Unit;   
		  // If the request fails or returns null, the replacement character rendered in the target
		  // type as HEX is returned instead, so callers get a non-null string.
		  r = (String) queryObject(urlString);
		  if(r == null)
		 	 r = Global.ReplaceCharacter.toString(TargetCodeType,"HEX")  ; 
    	return r;
	}    
    
 /*
     * Action = "requestCnsString
     */
    public CnsString  getImeTransResult(String ImeName,String Radix,String KeyboardCode) 
    {
    	CnsString r = new CnsString() ;  
    	
    	try{
    		
    		//注音的輕聲符號"˙"在最後時，要移到最前面
    		if(IME.Phonetic_Name.equals(ImeName)){
    			// Example: a radix "AB˙" becomes "˙AB" before it is put into the query.
    			if( Radix.length()>0 && Radix.charAt(Radix.length()-1)=='\u02d9'){
    				Radix = Radix.substring(Radix.length()-1, Radix.length())+Radix.substring(0, Radix.length()-1); 
    			} 
    		}
    	    
		  
    	    String sAction = "requestCnsString" ;
    	    String urlString = _url + _radix_path +"?Action="+sAction+
    	    						"&Radix="+Radix +
    	    	    		"&IME="+ImeName + 
    	    	    		"&KeyboardCode="+KeyboardCode ; 
    	    // Local tables are tried first and the server is queried only if localImeTransResult
    	    // returns null, i.e. for IME names it does not handle locally.
    	    Vector v =localImeTransResult(ImeName,KeyboardCode); 
    		if(v==null)
    			v = (Vector) queryObject(urlString) ;   
    		 
    		// Each element is a hex string turned into one CnsChar. Any exception is swallowed, so
    		// the caller gets whatever characters were added before the failure, possibly none.
    		if(v != null ){
    			Enumeration e = v.elements() ; 	    		
    			while(e.hasMoreElements()){
    				String   hex= (String) e.nextElement();
    				CnsChar   ch = new CnsChar(MathTools.hexToBytes(hex));
    				r.add(ch);
    			}  
    		}
    	}catch(Exception ee){}  
    	 
        return r; 
    } 
 
    /*
     * Action = "requestCnsString
     */
    public UcsString  getImeTransResultUcs(String ImeName,String Radix,String KeyboardCode) 
    {
    	UcsString r = new UcsString() ;  
    	
    	try{
        // EUC, CNS and UCS4 names are resolved by direct code conversion and return before any
        // radix handling or server request.
        if("EUC".equals(ImeName)){
           return getImeTransResultUcsByEUC( ImeName, Radix, KeyboardCode);
        }else if("CNS".equals(ImeName)){
          return getImeTransResultUcsByCNS( ImeName, Radix, KeyboardCode);
        }else if(IME.UCS4_Name.equals(ImeName)){
          System.out.println("ServletServer->getImeTransResultUcs->getImeTransResultUcsByUCS4");
          return getImeTransResultUcsByUCS4( ImeName, Radix, KeyboardCode);
        } 
    		
    		//注音的輕聲符號"˙"在最後時，要移到最前面
    		if(IME.Phonetic_Name.equals(ImeName)){
    			if( Radix.length()>0 && Radix.charAt(Radix.length()-1)=='\u02d9'){
    				Radix = Radix.substring(Radix.length()-1, Radix.length())+Radix.substring(0, Radix.length()-1);  
    			} 
    		}
    	    
		  
    	    String sAction = "requestCnsString" ;
    	    String urlString = _url + _radix_path +"?Action="+sAction+
    	    						"&Radix="+Radix +
    	    	    		"&IME="+ImeName + 
    	    	    		"&KeyboardCode="+KeyboardCode ; 
    		Vector v = null;
    		// Unlike getImeTransResult, the local tables are consulted only when Global.isLocalIME
    		// is set.
    		if(Global.isLocalIME)
    			v =localImeTransResult(ImeName,KeyboardCode); 
    		if(v==null){
    			GarvedorLogger.info("client無法查到:"+ImeName+","+KeyboardCode); 
    			v = (Vector) queryObject(urlString) ;   
    		}
    		if(v != null ){
    			Enumeration e = v.elements() ; 	    		
    			while(e.hasMoreElements()){
    				String   hex= (String) e.nextElement();
    				GarvedorLogger.info("ucs hex:"+hex); 
    				// Eight-digit results drop their first byte so a three-byte UcsChar is built,
    				// e.g. "00020000" becomes "020000".
    				if(hex.length()==8){
    					hex= hex.substring(2,8);
    				} 
    				
    				UcsChar   ch = new UcsChar(MathTools.hexToBytes(hex));
    				GarvedorLogger.info(hex+"="+MathTools.bytesToHex(ch.getData())); 
 
    				r.add(ch);
    			}  
    		}
    		// Exceptions are logged rather than thrown; r holds the characters added before the
    		// failure.
    		if(v == null)
    			GarvedorLogger.error("server無法查到:"+ImeName+","+KeyboardCode); 
    	}catch(Exception ee){
    		GarvedorLogger.error("getImeTransResultUcs : "+ ee.getMessage());
    		ee.printStackTrace();
    	}  
    	 
        return r; 
    } 
    
    
    public UcsString getImeTransResultUcsByCNS(String ImeName, String Radix, String KeyboardCode) {
     UcsString v =new UcsString();
     // Only an eight-digit code starting "00" is handled. Its bytes go through
     // UcsCharHandler.CNS4toEUC4, and the resulting hex goes down the EUC path; any other code
     // yields an empty string.
     if(KeyboardCode.length()==8&& KeyboardCode.substring(0,2).equals("00")){
        
        byte[] data = MathTools.hexToBytes(KeyboardCode);
       String eucHex =  MathTools.bytesToHex(UcsCharHandler.CNS4toEUC4(MathTools.hexToBytes(KeyboardCode)));
       return getImeTransResultUcsByEUC(ImeName, Radix,eucHex );
    
     }
     
      return v;
    }

    public UcsString getImeTransResultUcsByEUC(String ImeName, String Radix, String KeyboardCode) {
       
       // Codes not starting with "8E" (either case) give an empty result; otherwise the raw bytes
       // of the code become a single UcsChar.
       if(!KeyboardCode.substring(0,2).toUpperCase().equals("8E")){
         return new UcsString();
       }
         
         String hex = KeyboardCode;
         byte[] euc =MathTools.hexToBytes(hex)   ;
         
         UcsString r = new UcsString() ;         
         UcsChar   ch = new UcsChar(euc);
         r.add(ch);        
         return r;
            
    }
  
    
     public UcsString getImeTransResultUcsByUCS4(String ImeName, String Radix, String KeyboardCode) {
         UcsString r = new UcsString() ;  
         String hex = KeyboardCode;
         
         // The hex code is taken as the character bytes without any check or conversion.
         UcsChar   ch = new UcsChar(MathTools.hexToBytes(hex));
         r.add(ch);
         return r;
     }
    
    /*
     * Action = "requestRadix
     */
    public Vector getAntiImeTransResult(CnsChar Word , String ImeName) {
    	StringBuffer radix2 = new StringBuffer();

		String sAction = "requestRadix" ;
		// Reverse lookup: ASCII characters have no radix and return an empty list, and so does a
		// failed request.
		if(Word.getType() == garvedor.DataType.ASCII)
			return new Vector();
		String CNS = Word.toCnsString("HEX");
		String urlString = _url + _radix_path +"?Action="+sAction+
		   	    	    "&CNS="+ CNS +
		   	    	    "&IME="+ ImeName ;
		Vector r3 = (Vector) queryObject(urlString) ; 
		if(r3 == null)
			return new Vector();
		// Phonetic results arrive with the neutral-tone mark in front and are moved back to the
		// end, mirroring the forward lookup, e.g. "˙AB" becomes "AB˙". radix2 is cleared before
		// each reuse.
		if(IME.Phonetic_Name.equals(ImeName)){		
			Enumeration e = r3.elements() ; 	
			Vector r2 = new Vector();
			while(e.hasMoreElements()){
				String radix = (String)e.nextElement();
				if(radix.length()>0 && radix.charAt(0)=='\u02d9'){
					radix2.delete(0,radix2.length());
					radix2.append(radix.substring(1,radix.length()));
					radix2.append('\u02d9');
					r2.addElement(radix2.toString());
				}else{
					r2.addElement(radix); 
				} 
			} 
			return r2; 
		}
		
		//倉頡單字轉輸入法字串
		if(IME.Changjei_Name.equals(ImeName)){		
			Enumeration e = r3.elements() ; 	
			Vector r2 = new Vector();
			while(e.hasMoreElements()){
				String radix = (String)e.nextElement();
				radix2.delete(0,radix2.length());
		
				int ib=  radix.length() ;
				for(int i=0;i<ib;i++)
					radix2.append(ImeManager.getIme(ImeName).typedCharToRadixString(radix.charAt(i),0));
		 
				r2.addElement(radix2.toString()); 

			} 
			return r2; 
		}
					
				
		// For other IMEs the server's list is returned as received.
		return r3; 
	
		
    }   



    
    /*
     * Action = "requestRadix
     */
    public Vector getAntiImeTransResultUcs(UcsChar Word , String ImeName) {
    	StringBuffer radix2 = new StringBuffer();


		String sAction = "requestRadix" ;
		if(Word.getType() == DataType.ASCII)
			return new Vector();
		String CNS = Word.toCnsString("HEX");
		String urlString = _url + _radix_path +"?Action="+sAction+
		   	    	    "&CNS="+ CNS +
		   	    	    "&IME="+ ImeName ;
		Vector r3 = (Vector) queryObject(urlString) ; 
		if(r3 == null)
			return new Vector();
		if(IME.Phonetic_Name.equals(ImeName)){		
			Enumeration e = r3.elements() ; 	
			Vector r2 = new Vector();
			while(e.hasMoreElements()){
				String radix = (String)e.nextElement();
				if(radix.length()>0 && radix.charAt(0)=='\u02d9'){
					radix2.delete(0,radix2.length());
					radix2.append(radix.substring(1,radix.length()));
					radix2.append('\u02d9');
					r2.addElement(radix2.toString());
				}else{
					r2.addElement(radix); 
				} 
			} 
			return r2; 
		}
		
		//倉頡單字轉輸入法字串
		if(IME.Changjei_Name.equals(ImeName)){		
			Enumeration e = r3.elements() ; 	
			Vector r2 = new Vector();
			while(e.hasMoreElements()){
				String radix = (String)e.nextElement();
				radix2.delete(0,radix2.length());
		
				int ib=  radix.length() ;
				for(int i=0;i<ib;i++)
					radix2.append(ImeManager.getIme(ImeName).typedCharToRadixString(radix.charAt(i),0));
		 
				r2.addElement(radix2.toString()); 

			} 
			return r2; 
		}
					
				
		return r3; 
	
		
    } 
 
    /**
     * Opens a connection with caching off and reads exactly one filtered object. Global.Conn
     * becomes true on success and false on any exception, in which case null is returned. The
     * stream is closed on both paths.
     */
    private Serializable queryObject(String urlString){
    	Serializable r = null; 
		InputStream in = null;
		ObjectInputStream oIn = null;  
		System.out.println("<< queryObject->urlString >>: "+urlString) ;
		try {
	         URL reqURL = new URL( urlString);
	     	 URLConnection con = reqURL.openConnection();
	         con.setUseCaches(false);    
	         in = con.getInputStream(); 
	         oIn  = new ObjectInputStream(in);
	         oIn.setObjectInputFilter(QUERY_FILTER);
	         r = (Serializable)oIn.readObject();
	         in.close();
	         in = null ;
	         Global.Conn = true;
	        } catch(Exception e){
	        	Global.Conn = false;
	         GarvedorLogger.error("RadixBroker:requestCNSObj"+" ClassNotFoundException:"+e.getStackTrace().toString());     
	         if(Global.IsDebug){    
	         e.printStackTrace();}
	        }	finally {
				if (in!=null) {try {in.close();}catch(IOException e){}}			
			} 	
		return r; 
    }

	//本機輸入法候選字查詢
	private Vector<String> localImeTransResult(String ime,String keyboardCode) {
			if("Phonetic".equals(ime)){
				return RadixPhonetic.getCandidates(keyboardCode); 
			}

			if("Changjei".equals(ime)){
				return RadixChangjei.getCandidates(keyboardCode); 
			}
			if("TCC".equals(ime))
				return RadixTCC.getCandidates(keyboardCode); 
			if("TCC9".equals(ime))
				return RadixTCCkeyboardStyleBox.getCandidates(keyboardCode); 
			return null;
		}
 
	public String getURL() {
		return _url;
	}


}
