/*
 * Works through CnsChar and CnsString conversions. It builds characters from raw bytes and from
 * two ints and renders them with CnsToPng through a registered servlet server. It then converts
 * TEL and Big5 input to leading-tag form. Last, it loads the TEL tables and maps one Big5 code to
 * CNS and then to TEL through Global's maps. Global state is set up in order: the server before
 * the PNG calls, and InitTelTable before the final map lookups.
 */
package test;

import garvedor.CnsChar;
import garvedor.CnsString;
import garvedor.Global;
import garvedor.ServletServer;
import garvedor.tools.CnsToPng;
import garvedor.tools.MathTools;

public class testStr {

     public static void main(String[] args)
     {
    	 CnsChar s;
    	 new testStr();
         // Registered globally before any CnsToPng call below.
         Global.addServer(new ServletServer("http://localhost:8080/Swing/"));
          byte[] Data=new byte[4];
         Data[0]=0;
         Data[1]=3;
         Data[2]=0x30;
         Data[3]=0x64;

         s=new CnsChar(Data);
          byte[] b2=s.getData();

         CnsString cs1=new CnsString( s );
         System.out.println( CnsToPng.CnsToBig5Png( cs1 , 20 ) ) ;

         // The second character is built from two ints instead of bytes; getData again returns its
         // byte form.
         s = new CnsChar( 1 , 23411 );
          b2=s.getData();

         cs1=new CnsString( s );
         System.out.println( CnsToPng.CnsToBig5Png( cs1 , 20 ) );

          CnsString telcns = new CnsString("#3CZI##386U#","TEL","LEADTEL");
          System.out.println("\n****lead tag: ");
          byte[] leadtelbytes=telcns.toLeadingTagBytes();

          String leadtelhex = MathTools.bytesToHex(leadtelbytes);
          System.out.println(leadtelhex);
          System.out.println();

          telcns = new CnsString("B26E","Big5","LEADBIG5");
          System.out.println(telcns.toString());

          String tele="C5AD#F6WB#";
          Data=tele.getBytes();
  	      // This constructor takes raw bytes together with the name of their encoding, here TEL.
  	      telcns = new CnsString(Data,"TEL");
  	      System.out.println(telcns.toLeadingTagString());

          //----------------------------------------------------
          // 初始化 Cns<-->Tel 二張表格 , 具體內涵請參考 Api Doc.
          Global.InitTelTable();

           tele="F4AE";
           Data=tele.getBytes();
           telcns = new CnsString(Data,"TEL");
 	       System.out.println(telcns.toLeadingTagString());

           String big5hex="b6c2";
           String utf16hex="9ed1";
           byte big5[]=MathTools.hexToBytes(big5hex);
           byte utf16[]=MathTools.hexToBytes(utf16hex);

           // Chain: Big5 hex goes to CNS hex through Big5Map, then to TEL hex through TelMap, and
           // is finally decoded to bytes and shown as text; any exception prints only its message.
           try{
           String big5bi=new String(big5,"MS950");
           String utf16bi=new String(utf16,"UTF-16LE");
           String cnshex=Global.Big5Map.getCNS(big5hex);
           String telhex=Global.TelMap.getCode(cnshex);
           byte tel[]=MathTools.hexToBytes(telhex);
           // Decodes with the platform default charset.
           String telbi=new String(tel);
           System.out.println("====");
           System.out.println("big5: "+big5hex);
           System.out.println("utf16: "+utf16hex);
           System.out.println("cns: "+cnshex);
           System.out.println("tel: "+telhex);
           System.out.println("tel: "+telbi);
           }catch(Exception e){System.out.println(e.getMessage());}
           //-----------------------------------------------------
}
    // end main
}
