/*
 * Hex-code input method for EUC, with the same key layout as ImeCNS: hex digits in either case map
 * to uppercase hex digits and space maps to "T*".
 */
package garvedor.ime;

import garvedor.IME;

public class ImeEUC extends AbstractIme {
  protected String outputChar="ABCDEF0123456789";
  public ImeEUC() {
    outputChar = "ABCDEF0123456789";
    _name=IME.EUC_Name;

    for(int i=0;i<=126;i++)
      keymap[i]=null;
    for(int i=65;i<=70;i++)
      keymap[i]=outputChar.substring(i-65,i-64);
    for(int i=97;i<=102;i++)
      keymap[i]=outputChar.substring(i-97,i-96);
    for(int i=48;i<=57;i++)
      keymap[i]=outputChar.substring(i-48+6,i-48+6+1);
    keymap[32]="T*";
  }
}
