package garvedor.ime;

import java.awt.event.KeyEvent;

public class ImeSymbol extends garvedor.ime.AbstractIme {



	public ImeSymbol() {
		for (int i = 0; i <= 126; i++) {
			keymap[i] = null;
		}

		int i,j;

		for (i=65, j=0; i<=122; i++,j++)
			keymap[i] = Character.toString( (char) ( (int) '\uff21' + j));
		keymap[49] = "";
		keymap[50] = "";
		keymap[51] = "";
		keymap[52] = "";
		keymap[53] = "５ΑΒΓΔΕΖΗΘΙΚΛΜΝΞΟΠΡΣΤΥΦΧΨΩαβγδεζηθικλμνξοπρστυφχψω";
		keymap[54] = "";
		keymap[55] = "";
		keymap[56] = "";
		keymap[57] = "９ⅠⅡⅢⅣⅤⅥⅦⅧⅨⅩ〡〢〤〥〦〧〨〩十卄卅";
		keymap[48] = "";


		keymap[33] = "";
		keymap[64] = "";
		keymap[35] = "";
		keymap[36] = "";
		keymap[37] = "";
		keymap[94] = "";
		keymap[38] = "";
		keymap[42] = "";

		keymap[40] = "";
		keymap[41] = "";
		keymap[45] = "";
		keymap[95] = "";
		keymap[96] = "";
		keymap[126] = "";

		keymap[61] = "";
		keymap[43] = "";

		keymap[91] = "";
		keymap[93] = "";
		keymap[123] = "";
		keymap[125] = "";
		keymap[92]  = "";
		keymap[124] = "";

		keymap[59] = "";
		keymap[58] = "";
		keymap[39] = "";
		keymap[34] = "";

		keymap[44] = "";
		keymap[46] = "";
		keymap[60] = "";
		keymap[62] = "";
		keymap[47] = "";
		keymap[63] = "";




		keymap[32] = "";

	}


	public String typedCharToRadixString(char c, int keycode) {

		int i = c;
		String r;
		r = null;

		boolean IsHelf = ImeStatusPanelUcs.getInstance().IsHelfAscii();

		if (c < 32 || c > 126)
			r = null;
		else
			r = (IsHelf == true) ? Character.toString( (char) i) : keymap[i];

			if (r != null) {
				if (keycode >= KeyEvent.VK_NUMPAD0 && keycode <= KeyEvent.VK_DIVIDE && r.length() > 1)
					r = r.substring(0, 1);
				r += (r.length() == 1) ? "" : "";
			}

			return r;
	}


	public boolean needQueryServer() {
		return false;
	}
}
