/*
 * Input method built at runtime from a radix table and a set of send keys, with a cache table
 * loaded under the given name. Keys from RadixTable fill keymap, and every send key is then set to
 * "T*", overriding any radix already there.
 */
package garvedor.ime;

import java.util.Enumeration;
import java.util.Hashtable;

public class ImeNormal extends AbstractIme {
  public ImeNormal(String name,Hashtable RadixTable,String SendKey) {
    Enumeration e = RadixTable.keys();
    String key;

    // Loading the table first sets _name, which typedCharToRadixString checks later.
    super.LoadCacheTable(name);

    for (int i=0;i<=126;i++)
      keymap[i]=null;
    while(e.hasMoreElements()){
      key=(String)e.nextElement();
      // Only the lowercased first character of each table key is used, so keys that share a first
      // character overwrite one another in enumeration order.
      keymap[Character.toLowerCase(key.charAt(0))]=(String)RadixTable.get(key);
    }

    int ib=SendKey.length();
    for(int i=0;i<ib;i++)
      keymap[SendKey.charAt(i)]="T*";
  }

  public String typedCharToRadixString(char c, int keycode) {
    String r=super.typedCharToRadixString(c, keycode);
    // Quick input: a two-character radix gets the send marker appended
    if ("速成輸入法".equals(_name) && r!=null && r.length()==2){
      r=r+"T*";
    }
    return r;
  }
}
