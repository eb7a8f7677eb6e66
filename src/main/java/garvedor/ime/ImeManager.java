/*
 * Registry that maps an IME name to one shared instance, filled when the class loads. getIme
 * returns null for unknown names, and addIme can add methods or replace registered ones later.
 */
package garvedor.ime;

import garvedor.IME;

import java.util.HashMap;
import java.util.Map;

public abstract class ImeManager {
    public static final int SUPPORT_IME_COUNT = 4;
    /**
     * Raw map that holds AbstractIme values, which getIme casts back.
     */
    private static Map mMap=new HashMap();

    static{
      // Constructors that call LoadCacheTable read their table files here, during class
      // initialization.
      mMap.put(IME.Changjei_Name, new ImeCj());
      mMap.put(IME.Phonetic_Name, new ImePhonetic());
      mMap.put(IME.CNS_Name, new ImeCNS());
      mMap.put(IME.EUC_Name, new ImeEUC());
      mMap.put(IME.UCS4_Name, new ImeUCS4());
      mMap.put(IME.English_Name, new ImeEnglish());
      mMap.put(IME.Symbol_Name, new ImeSymbol());
      mMap.put(IME.Radical_Name, new ImeRadicalUcs());
      mMap.put(IME.TCC_Name, new ImeTCC());
      mMap.put(IME.TCC9_Name, new ImeTCCkeyboardStyleBox());
    }

    public static AbstractIme getIme(String ime){
      return (AbstractIme)mMap.get(ime);
    }

    public static void addIme(String Name,AbstractIme Obj){
      mMap.put(Name, Obj);
    }
}
