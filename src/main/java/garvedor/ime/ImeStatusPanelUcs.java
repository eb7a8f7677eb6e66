package garvedor.ime;

import garvedor.GarvedorLogger;
import garvedor.Global;
import garvedor.IME;
import garvedor.LoggerMessageHandler;
import garvedor.ServerInterface;
import garvedor.ime.event.ImeStatusChangeListener;
import garvedor.swing.InfoUcsSwingComponent;
import garvedor.swing.InfoWindow;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JWindow;
import javax.swing.Popup;
import javax.swing.PopupFactory;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.text.JTextComponent;


public class ImeStatusPanelUcs extends JWindow implements KeyListener {

    private Vector _statusChangeListeners = new Vector();

    Vector _ImeList = null;
    String[] _ImeDisplays = null;
    String[] _ImeNames = null;

    private int _WorkingIme = 0;
    private int _tempIme = 0;
    private int _HintIme = 0;

    private boolean _HelfAscii = true;
    private boolean _ShowSatatus = true;

    private int _x = -10000;
    private int _y = -10000;

    private static ImeStatusPanelUcs _self = new ImeStatusPanelUcs();
    private JLabel[] _status = new JLabel[4];
    private JLabel message = null;
    private JPanel _panel;

    private MouseImeCnange _mouse_ime_change_controler = new MouseImeCnange();
    private MouseHFAsciiChange _mouse_helf_full_ascii_change_controler =
            new MouseHFAsciiChange();

    private MouseIRCnange _mouse_ir_change = new MouseIRCnange();

    private MouseHintCnange _mouse_hint_change = new MouseHintCnange();


    protected JPopupMenu _ime_method_menu = new JPopupMenu();

    private Popup _popup = null;

    private ImeStatusPanelUcs() {
        setVisible(false);
        setFocusable(false);

        _panel = new JPanel(new FlowLayout());

        Font f = new Font("Dialog", Font.PLAIN, 18);
        for (int i = 0; i < 4; i++) {
            _status[i] = new JLabel("", SwingConstants.CENTER);
            _status[i].setFocusable(false);
            _status[i].setFont(f);
            _panel.add(_status[i]);
        }
        this.getContentPane().add(_panel);

        _panel.setBorder(BorderFactory.createLineBorder(Color.gray));

        _status[0].setPreferredSize(new Dimension(60, 22));
        _status[1].setPreferredSize(new Dimension(42, 22));
        _status[2].setPreferredSize(new Dimension(42, 22));
        _status[3].setPreferredSize(new Dimension(60, 22));


        _status[0].addMouseListener(_mouse_ime_change_controler);
        _status[1].addMouseListener(_mouse_helf_full_ascii_change_controler);

        _status[2].addMouseListener(_mouse_ir_change);

        _status[3].addMouseListener(_mouse_hint_change);
        _status[3].setVisible(false);

    }


    void renew() {
        if (_panel != null) {
            _panel.setVisible(false);
        }

        _self = new ImeStatusPanelUcs();

        _self.init();
    }

    public void hide(JTextComponent component) {
        ImePanelUcs ip = ImePanelUcs.getInstance();

        if (_popup != null) {
            _popup.hide();
            _popup = null;
        }
        if (ip.getParentComponent() == component) {

            if (_x != -10000 || _y != -10000) {
                show(component);
            }
        }

    }

    public void show(JTextComponent component) {
        show(component, false);
    }

    public void show(JTextComponent component, boolean force) {
        ImePanelUcs ip = ImePanelUcs.getInstance();

        if (component == null) {
            return;
        }

        if (ip.getParentComponent() == component || force) {
            if (!component.isVisible()) {
                return;
            }

            int y = (int) component.getLocationOnScreen().getY();
            int x = (int) component.getLocationOnScreen().getX();
            int max_x = (int) GraphicsEnvironment.getLocalGraphicsEnvironment().
                    getMaximumWindowBounds().getWidth();
            int max_y = (int) GraphicsEnvironment.getLocalGraphicsEnvironment().
                    getMaximumWindowBounds().getHeight();

            PopupFactory factory = PopupFactory.getSharedInstance();

            if (_popup != null) {
                _popup.hide();
            }

            if (_x == -10000 && _y == -10000) {
                if (!ip.isVisible()) {
                    boolean flag = false;
                    y += component.getHeight();
                    _popup = factory.getPopup(component, getContentPane(), x, y);
                    _popup.show();

                    int xc = this.getContentPane().getWidth();
                    int yc = this.getContentPane().getHeight();

                    if (x + xc > max_x) {
                        flag = true;
                        x = max_x - xc;
                    }

                    if (y + yc > max_y) {
                        flag = true;
                        y = y - yc - component.getFont().getSize() - 5;
                    }

                    if (x < 0) {
                        flag = true;
                        x = 0;
                    }

                    if (y < 0) {
                        flag = true;
                        y = 0;
                    }

                    if (flag) {
                        _popup.hide();
                        _popup = factory.getPopup(component, getContentPane(), x,
                                                  y);
                        _popup.show();
                    }
                }
            } else {
                _popup = factory.getPopup(component, getContentPane(), _x, _y);
                _popup.show();
            }

            checkClientMessage();
        }

    }

    public static ImeStatusPanelUcs getInstance() {
        if (_self == null) {
            _self = new ImeStatusPanelUcs();
            _self.init();
        }
        if (_self._ImeList == null) {
            _self.init();
        }
        return _self;
    }



    public Object clone() {

        return _self;
    }


    public void addStatusChangeListener(ImeStatusChangeListener listener) {
        _statusChangeListeners.addElement(listener);
    }

    public void removeStatusChangeListener(ImeStatusChangeListener listener) {
        _statusChangeListeners.remove(listener);
    }

    public Object[] getStatusChangeKisteners() {
        return _statusChangeListeners.toArray();
    }


    public void SwitchImeChineseEnglish() {
        if (_WorkingIme == 0) {
            int temp = _WorkingIme;
            _WorkingIme = _tempIme;
            _tempIme = temp;
            if (_WorkingIme == 0) {
                _WorkingIme = 1;
            }
        } else {
            _tempIme = _WorkingIme;
            _WorkingIme = 0;
        }
        _status[0].setText(_ImeDisplays[_WorkingIme]);
    }


    public String[] getImeDisplays() {
        return _ImeDisplays;
    }

    public String getImeDisplay(int Index) {
        if (_ImeDisplays == null) {
            return "";
        }
        return (Index < _ImeDisplays.length) ? _ImeDisplays[Index] : "";
    }

    public String getImeDisplay(String ImeName) {
        if (_ImeDisplays == null || _ImeNames == null) {
            return "";
        }
        int i = getImeIndex(ImeName);
        return (i >= 0) ? _ImeDisplays[i] : "";
    }

    public String[] getImeNames() {
        return _ImeNames;
    }

    public String getImeName(int Index) {
        if (_ImeNames == null) {
            return "";
        }
        return (Index < _ImeNames.length) ? _ImeNames[Index] : "";
    }

    public int getImeIndex(String ImeName) {

        int i, ib;

        ib = _ImeNames.length;
        for (i = 0; i < ib; ++i) {
            if ( (_ImeNames[i]).equals(ImeName)) {
                return i;
            }
        }
        return -1;
    }

    public void setDisplayPosition(int X, int Y) {
        _x = X;
        _y = Y;
    }

    public void setBorder(Border border) {
        _panel.setBorder(border);
    }

    public void setStatusBorder(Border border) {
        for (int i = 0; i < 4; i++) {
            _status[i].setBorder(border);
        }

    }

    private void init() {
        garvedor.GarvedorLogger.info("<<Init ImeStatusPane>>");
        ServerInterface si = Global.getServer();
        if (si == null) {
            return;
        }


        _ImeList = Global.getSupportIME();

        if (_ImeList == null) {
            GarvedorLogger.error("IME List is NULL");
            return;
        }
        _ImeList = new Vector(_ImeList);

        Enumeration enu = new Vector(_ImeList).elements();
        int idx = 0;
        while (enu.hasMoreElements()) {
            Hashtable sss = (Hashtable) enu.nextElement();
            String namer = (String) sss.get("name");
            if (IME.Radical_Name.equals(namer)) {
                _ImeList.remove(idx);
            } else {
                idx++;
            }

        }

        Hashtable ht = new Hashtable();
        ht.put("name", IME.English_Name);

        ht.put("display", IME.English_Display);
        _ImeList.insertElementAt(ht, 0);

        int size = _ImeList.size();
        _ImeNames = new String[size];
        _ImeDisplays = new String[size];
        Enumeration e = _ImeList.elements();

        int i = 0;

        while (e.hasMoreElements()) {

            ht = (Hashtable) e.nextElement();
            String name = (String) ht.get("name");
            String display = (String) ht.get("display");

            garvedor.GarvedorLogger.info(String.valueOf(i) + "): " + name);
            _ImeNames[i] = name;
            _ImeDisplays[i] = display;

            if (IME.Phonetic_Name.equals(name)) {
                ht.clear();
                ht.put("name", name);
                ht.put("display", display);
            } else if (IME.Changjei_Name.equals(name)) {
                ht.clear();
                ht.put("name", name);
                ht.put("display", display);
            } else if (IME.CNS_Name.equals(name)) {
                ht.clear();
                ht.put("name", name);
                ht.put("display", display);
            } else if (IME.EUC_Name.equals(name)) {
                ht.clear();
                ht.put("name", name);
                ht.put("display", display);
            } else if (IME.Radical_Name.equals(name)) {
                ht.clear();
                ht.put("name", name);
                ht.put("display", display);
            } else if (IME.UCS4_Name.equals(name)) {
                ht.clear();
                ht.put("name", name);
                ht.put("display", display);
            } else if (IME.TCC_Name.equals(name)) {
                ht.clear();
                ht.put("name", name);
                ht.put("display", display);
            } else if (IME.TCC9_Name.equals(name)) {
                ht.clear();
                ht.put("name", name);
                ht.put("display", display);
            } else if (ht.size() == 2 && "".equals(IME.Name2Display(name))) {
                // a table IME named in ime.properties: its keys come with the server's IME list
                Vector sv = si.getServerImeList();
                for (int k = 0; sv != null && k < sv.size(); k++) {
                    if (name.equals(((Hashtable) sv.get(k)).get("name"))) {
                        ht = (Hashtable) sv.get(k);
                        _ImeList.set(i, ht);
                    }
                }
            }

            if (ht.size() != 2) {
                ImeManager.addIme(name,
                                  new ImeNormal(name,
                        (Hashtable) ht.get("radix_table"),
                        (String) ht.get("sendkey")));

            }

            i++;
        }


        setWorkingIme(_WorkingIme);
        if (_HelfAscii) {
            setHelfAscii();
        } else {
            setFullAscii();
        }

        if (garvedor.Global._key_insert) {
            setInsertMode();
        } else {
            setReplaceMode();
        }

        setHintIme(_HintIme);

    }

    public int getWorkingIme() {
        return _WorkingIme;
    }

    public void setWorkingIme(int ImeIndex) {
        if (_ImeNames != null) {
            _WorkingIme = ImeIndex % _ImeNames.length;
            _status[0].setText(_ImeDisplays[_WorkingIme]);
        } else {
            _WorkingIme = ImeIndex;
        }
    }

    public void setWorkingIme(String ImeName) {
        int i = getImeIndex(ImeName);
        if (i >= 0) {
            setWorkingIme(i);
        }
        _status[0].setText(_ImeDisplays[_WorkingIme]);
    }


    public int getHintIme() {
        return _HintIme;
    }

    public void setHintIme(int ImeIndex) {
        if (_ImeNames != null) {
            _HintIme = ImeIndex % _ImeNames.length;
            changeStatus3(true);
        } else {
            _HintIme = ImeIndex;
        }
    }

    public void setHintIme(String ImeName) {
        int i = getImeIndex(ImeName);
        if (i >= 0) {
            setHintIme(i);
        }
        changeStatus3(false);
    }


    public void setHelfAscii() {
        _HelfAscii = true;
        _status[1].setText(_HelfAscii ? "" : "");
    }

    public void setFullAscii() {
        _HelfAscii = false;
        _status[1].setText(_HelfAscii ? "" : "");
    }

    public boolean IsHelfAscii() {
        return _HelfAscii;
    }

    public boolean IsFullAscii() {
        return !_HelfAscii;
    }

    public void setInsertMode() {
        garvedor.Global._key_insert = true;
        _status[2].setText(garvedor.Global._key_insert ? "" : "");
    }

    public void setReplaceMode() {
        garvedor.Global._key_insert = false;
        _status[2].setText(garvedor.Global._key_insert ? "" : "");
    }

    public boolean IsInsertMode() {
        return garvedor.Global._key_insert;
    }

    public boolean IsReplaceMode() {
        return !garvedor.Global._key_insert;
    }

    public void updateStatus() {
        _status[0].setText(_ImeDisplays[_WorkingIme]);
        _status[1].setText(_HelfAscii ? "" : "");
        _status[2].setText(garvedor.Global._key_insert ? "" : "");
        changeStatus3(true);
    }

    private void IncreaseIME() {
        _WorkingIme++;
        if (_WorkingIme >= _ImeDisplays.length) {
            _WorkingIme = 0;
        }
        Global.SaveUserIme(_WorkingIme);

        _status[0].setText(_ImeDisplays[_WorkingIme]);

        Enumeration en = _statusChangeListeners.elements();
        while (en.hasMoreElements()) {
            ImeStatusChangeListener listener = (ImeStatusChangeListener) en.
                    nextElement();
            listener.ImeMethodChanged(_WorkingIme);
        }
    }

    private void IncreaseHintIme() {

        _HintIme++;
        if (_HintIme >= _ImeList.size()) {
            _HintIme = 0;
        } else {
            if (_ImeDisplays[_HintIme].equals(IME.Symbol_Display)) {
                _HintIme++;
            }
            if (_HintIme >= _ImeList.size()) {
                _HintIme = 0;
            }
        }

        changeStatus3(true);

        Enumeration en = _statusChangeListeners.elements();
        while (en.hasMoreElements()) {
            ImeStatusChangeListener listener = (ImeStatusChangeListener) en.
                    nextElement();
            listener.HintImeMethodChanged(_HintIme);
        }

    }

    private void SwitchInsertReplace() {
        garvedor.Global._key_insert = !garvedor.Global._key_insert;
        _status[2].setText(garvedor.Global._key_insert ? "" : "");

        Enumeration en = _statusChangeListeners.elements();
        while (en.hasMoreElements()) {
            ImeStatusChangeListener listener = (ImeStatusChangeListener) en.
                    nextElement();
            listener.ReplaceInsertModeChanged(garvedor.Global._key_insert);
        }

    }

    private void SwitchFullHelfAscii() {
        _HelfAscii = !_HelfAscii;
        _status[1].setText(_HelfAscii ? "" : "");

        Enumeration en = _statusChangeListeners.elements();
        while (en.hasMoreElements()) {
            ImeStatusChangeListener listener = (ImeStatusChangeListener) en.
                    nextElement();
            listener.HelfFullAsciiChanged(_HelfAscii);
        }

    }

    public void keyTyped(KeyEvent e) {
    }

    public void keyPressed(KeyEvent e) {
        keyPressedInfo(e);

        int code = e.getKeyCode();
        if (code == KeyEvent.VK_INSERT) {
            SwitchInsertReplace();
        } else if (e.isControlDown() && e.isShiftDown() && ! (e.isAltDown())) {
            IncreaseIME();
        } else if (code == KeyEvent.VK_BACK_SPACE) {
            ImePanelUcs ip = ImePanelUcs.getInstance();
            if (!ip.isRadixEmpty()) {
                e.consume();
            }
        } else if(e.isAltDown() && e.isShiftDown() && ! e.isControlDown() ) {
            SwitchFullHelfAscii();
        } else if (code == KeyEvent.VK_SPACE && e.isShiftDown() && !e.isAltDown() && !e.isControlDown()
) {
            SwitchFullHelfAscii();
        } else if (code == KeyEvent.VK_SPACE && e.isAltDown() && !e.isShiftDown() && !e.isControlDown()
) {
            SwitchImeChineseEnglish();

            Enumeration en = _statusChangeListeners.elements();
            while (en.hasMoreElements()) {
                ImeStatusChangeListener listener = (ImeStatusChangeListener)
                        en.
                        nextElement();
                listener.ImeMethodChanged(_WorkingIme);
            }

        } else if (e.isShiftDown() && e.isAltDown() && e.isControlDown()) {
            IncreaseHintIme();
        } else if (e.isControlDown() && e.isAltDown() && !e.isShiftDown() && code >= KeyEvent.VK_1 && code <= KeyEvent.VK_9) {
            int nime = _WorkingIme;
            int wime = code - KeyEvent.VK_1;
             if(wime < _ImeDisplays.length){
                 _WorkingIme = wime;
                 _status[0].setText(_ImeDisplays[_WorkingIme]);

                 Enumeration en = _statusChangeListeners.elements();
                 while (en.hasMoreElements()) {
                     ImeStatusChangeListener listener = (ImeStatusChangeListener)
                             en.
                             nextElement();
                     listener.ImeMethodChanged(_WorkingIme);
                 }
             }

         }

    }

    public void keyReleased(KeyEvent e) {
    }


    class MouseImeCnange extends MouseAdapter {
        public void mouseClicked(MouseEvent e) {
            IncreaseIME();
        }

    }

    class MouseHFAsciiChange extends MouseAdapter {
        public void mouseClicked(MouseEvent e) {

            SwitchFullHelfAscii();
        }
    }


    class MouseHintCnange extends MouseAdapter {
        public void mouseClicked(MouseEvent e) {

            IncreaseHintIme();
        }
    }


    class MouseIRCnange extends MouseAdapter {
        public void mouseClicked(MouseEvent e) {

            SwitchInsertReplace();
        }

    }

    private void checkClientMessage() {
        LoggerMessageHandler logH = new LoggerMessageHandler();

        if (_panel.getComponentCount() == 4) {
            message = logH.processMessage(message);
            if (message != null) {
                _panel.add(message);
            }
        }

    }

    private void keyPressedInfo(KeyEvent e){
        int code = e.getKeyCode();
        if (code == KeyEvent.VK_F1 && e.isShiftDown()) {
            JPanel p = new JPanel();
            p.setBackground(Color.lightGray);
            p.add(new InfoUcsSwingComponent());
            InfoWindow iw = new InfoWindow(p);
        }

    }

    private void changeStatus3(boolean isClose){
        if(isClose)
            _status[3].setText( (_HintIme > 0) ? _ImeDisplays[_HintIme] : "");
        else
            _status[3].setText( (_HintIme > 0) ? _ImeDisplays[_HintIme] : "　　");
    }
}
