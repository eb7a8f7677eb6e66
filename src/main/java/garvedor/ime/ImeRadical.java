/*
 * Looks up candidate CNS characters in two stages. The constructor maps digit keys to full-width
 * digits and fills _radical with hex code groups keyed by the counts "1" to "17". While IsRadix is
 * true, a typed count selects one group and is kept in Stroke. Otherwise a lookup joins the chosen
 * Radix with the further count, reads the cache first and falls back to getFullImeTransResult.
 */
package garvedor.ime;

import garvedor.CnsChar;
import garvedor.CnsString;
import garvedor.Global;
import garvedor.IME;

import java.util.Hashtable;

public class ImeRadical extends AbstractIme {
	
	/**
	 * Must be set before '%' is typed or a non-radix lookup runs, since both dereference it.
	 */
	public CnsChar Radix;
	/**
	 * Count parsed by the last radix-mode lookup, added to later counts.
	 */
	public int Stroke = 0;
	/**
	 * Picks the branch of getImeTransResult; nothing in this class assigns it.
	 */
	public boolean IsRadix = true;

	/**
	 * Each value is a run of 8-hex-digit groups.
	 */
	private Hashtable _radical = new Hashtable();

	public ImeRadical() {
		super.LoadCacheTable(IME.Radical_Name);
		
		for(int i=0;i<=126;i++)
		{
			keymap[i]=null;
		}
		
		keymap['1'] = "\uFF11";
		keymap['2'] = "\uFF12";
		keymap['3'] = "\uFF13";
		keymap['4'] = "\uFF14";
		keymap['5'] = "\uFF15";
		keymap['6'] = "\uFF16";
		keymap['7'] = "\uFF17";
		keymap['8'] = "\uFF18";
		keymap['9'] = "\uFF19";
		keymap['0'] = "\uFF10";
		keymap[' '] = "T*";
		
		_radical.put("1","000127210001272200012723000127240001272500012726");
		_radical.put("2","0001272700012728000127290001272A0001272B0001272C0001272D0001272E0001272F000127300001273100012732000127330001273400012735000127360001273700012738000127390001273A0001273B0001273C0001273D");
		_radical.put("3","0001273E0001273F00012740000127410001267E00012742000127430001274400012745000127460001274700012748000127490001274A0001274B0001274C0001274D0001274E0001274F000127500001275100012752000127530001275400012755000127560001275700012758000127590001275A0001275B");
		_radical.put("4","0001275C0001275D0001275E0001275F000127600001276100012762000127630001276400012765000127660001276700012768000127690001276A0001276B0001276C0001276D0001276E0001276F000127700001277100012772000127730001277400012775000127760001277700012778000127790001277A0001277B0001277C0001277D");
		_radical.put("5","0001277E0001282100012822000128230001282400012825000128260001282700012828000128290001282A0001282B0001282C0001282D0001282E0001282F00012830000128310001283200012833000128340001283500012836");
		_radical.put("6","0001283700012838000128390001283A0001283B0001283C0001283D0001283E0001283F000128400001284100012842000128430001284400012845000128460001284700012848000128490001284A0001284B0001284C0001284D0001284E0001284F00012850000128510001285200012853");
		_radical.put("7","0001285400012855000128560001285700012858000128590001285A0001285B0001285C0001285D0001285E0001285F0001286000012861000128620001286300012864000128650001286600012867");
		_radical.put("8","00012868000128690001286A0001286B0001286C0001286D0001286E0001286F00012870");
		_radical.put("9","0001287100012872000128730001287400012875000128760001287700012878000128790001287A0001287B");
		_radical.put("10","0001287C0001287D0001287E0001292100012922000129230001292400012925");
		_radical.put("11","000129260001292700012928000129290001292A0001292B");
		_radical.put("12","0001292C0001292D0001292E0001292F");
		_radical.put("13","00012930000129310001293200012933");
		_radical.put("14","0001293400012935");
		_radical.put("15","00012936");
		_radical.put("16","0001293700012938");
		_radical.put("17","00012939");
		
	}

	@Override
	public String typedCharToRadixString(char c, int keycode) {
		String r;
		if (c == '%') {
			r = Radix.toString("CNS","UNICODETAG");
		}
		else
		{
			r = super.typedCharToRadixString(c, keycode);
		}
		
		return r;
	}

	/**
	 * Returns the first key from 1 to 17 whose group string contains Radical as a substring, or
	 * "0" if none does.
	 */
	public String getRadicalStroke(String Radical) {
		String r = "0";
		String stroke;
		for(int i=1;i<=17;i++)
		{
			stroke = Integer.toString(i);
			String radicals = (String)_radical.get(stroke);
			if (radicals.indexOf(Radical) >= 0) {
				r = stroke;
				break;
			}
		}
		return r;
		
	}

	private CnsString getImeTransResult(String Radix, String KeyboardCode) {

		String r = "";
		if (IsRadix) {
			try {
				Stroke = Integer.parseInt(KeyboardCode);
			} catch (Exception e) {
				Stroke = 0;
			}
			r = (String)_radical.get(KeyboardCode);
			if (r == null) {
				r = "";
			}
			return new CnsString(r,"CNS","HEX");
		}
		
		// The Radix parameter is overwritten with this.Radix in EUC hex, so the passed value is
		// ignored.
		Radix = this.Radix.toString("EUC","HEX");
		
		// Drops the first character of KeyboardCode; an empty code throws here.
		String stroke = KeyboardCode.substring(1,KeyboardCode.length());

		String s = (String)_cache.get(Radix + ":" + stroke);
		int i;
		try {
			i = Integer.parseInt(stroke);
		} catch (Exception e) {
			i = 0;
		}
		
		// The cache key uses the count as typed, but the fallback gets the sum: with Stroke 3 and
		// remainder "5" the key ends ":5" and the fallback receives "8".
		i += Stroke;
		stroke = Integer.toString(i);
		
		
		CnsString cs;
		if (s == null || s.length() == 0) {
			cs = getFullImeTransResult(Radix,stroke);
		}
		else
		{
			// The first two hex digits give the slot count; a non-hex prefix throws
			// NumberFormatException.
			int ibb = Integer.parseInt(s.substring(0,2),16);
			
			// Each following 6-digit group is widened to 8 digits by a leading "00".
			int ib = (s.length()-2)/6;
			i = 0;
			int j = 2;
			while (i < ib) {
				String hex = s.substring(j,j+6);
				r = r + "00" + hex;
				i++;
				j += 6;
			}
			
			cs = new CnsString(r,"CNS","HEX");
			
			// Pads with Global.Space up to the slot count, e.g. prefix "03" with two groups yields
			// two characters and one space.
			while (i < ibb) {
				cs.add(Global.Space);
				i++;
			}
			
		}
		
		return cs;
	}
}
