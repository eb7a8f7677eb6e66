/*
 * Extends JComboBox so items may be UcsString values: each setModel variant converts every element
 * through UcsCommonClass.FilterString and shows the converted copy, while a separate model is kept
 * for getDataModel. The popup UcsJList supplied by UcsComboBoxUI is kept in step for models,
 * background colour and selection. Code type and encoding come from the shared UcsParam instance,
 * or from the first item's UcsParam when an item array or Vector starts with a UcsString.
 */
package garvedor.swing;

import garvedor.Global;
import garvedor.LoggerMessage;
import garvedor.UcsParam;
import garvedor.UcsString;
import garvedor.UcsSwingManageInterface;
import garvedor.swing.garvedorUI.UcsComboBoxUI;

import java.awt.Color;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.plaf.ComboBoxUI;

/**
 * 同Swing JComboBox
 * 透視作用為丟出UcsString的引數給Swing JComboBox<br>
 * 以及新增內部存取Model功能
 */
public class UcsJComboBox extends JComboBox implements UcsSwingManageInterface
{
    /**
     * Model returned by getDataModel: the caller's model after the one-argument setModel or an
     * empty model, but the first converted column after the three-argument setModel.
     */
    private ComboBoxModel _model = null;
    private UcsParam ucsParam = UcsParam.getInstance();

    public UcsJComboBox()
    {
        super();
    }

    public UcsJComboBox(ComboBoxModel aModel) {
        setModel(aModel,ucsParam.getCodeType(),ucsParam.getEncodingType());
    }

    public UcsJComboBox(ComboBoxModel aModel,String CodeType,String EncodingType) {
    	setModel(aModel,CodeType,EncodingType);
    }

    public UcsJComboBox(Object[] items)
    {
        super(items);
        if(items != null)
            if(items.length > 0)
                if(items[0] instanceof UcsString)
                    ucsParam = ((UcsString)items[0]).getUcsParam();
        setModel(getModel(),ucsParam.getCodeType(),ucsParam.getEncodingType());
    }

    public UcsJComboBox(Vector items)
    {
        super(items);
        if(items != null)
            if(items.size() > 0)
                if(items.get(0) instanceof UcsString)
                    ucsParam = ((UcsString)items.get(0)).getUcsParam();
        setModel(getModel(),ucsParam.getCodeType(),ucsParam.getEncodingType());
    }

    /**
     * Any UI passed in is replaced by a new UcsComboBoxUI, which the casts in the list lookups
     * below use to reach the popup UcsJList.
     */
    public void setUI(ComboBoxUI ui) {
    	 super.setUI( new UcsComboBoxUI());
    }
    
    /** 設定Model 將UcsString存入 */

    public void setModel(ComboBoxModel model)
    {
        if(model != null)
            if(!Global.checkIsCorrectResource(this))
                return;

        int ib = model.getSize();
        DefaultComboBoxModel data = new DefaultComboBoxModel();
        UcsJList list = null;

        // An empty model is installed as is, with no conversion and no change to the popup list.
        if(ib == 0) {
            super.setModel(model);
            _model = model;
            return;
        }
        
        for(int i = 0;i < ib;++i)
        {
            data.addElement(UcsCommonClass.FilterString(model.getElementAt(i)));
        }

        super.setModel(data);
        _model = model;

        // The popup list gets the original model, not the filtered one; UcsJList.setModel then
        // filters it again for its own display.
        if(getUI() instanceof UcsComboBoxUI){
        	list = ((UcsComboBoxUI)getUI()).getList();        	
        	list.setModel(model);
        }
    }

    /** 設定Model 將內外碼UcsString存入 */
    public void setModel(ComboBoxModel model,String CodeType,String EncodingType)
    {
        if(model != null)
            if(!Global.checkIsCorrectResource(this))
                return;

        int ib = model.getSize();
        DefaultComboBoxModel data1 = new DefaultComboBoxModel();
        DefaultComboBoxModel data2 = new DefaultComboBoxModel();
        UcsJList list = ((UcsComboBoxUI)getUI()).getList();

        if(ib == 0) {
            super.setModel(model);
            _model = model;
            return;
        }
        
        for(int i = 0;i < ib;++i)
        {
            // os[0] goes to the internal model kept in _model and the popup list, os[1] to the
            // combo box's own displayed model.
            Object os[] = UcsCommonClass.FilterString(model.getElementAt(i),CodeType,EncodingType);
            data1.addElement(os[0]);
            data2.addElement(os[1]);
        }

        super.setModel(data2);
        getUI(); // don't delete it
        
        _model = data1;
        list.setModel(data1);
                
    }

    /** 取得內部Model */
    public ComboBoxModel getDataModel() {
        return _model;
    }
    
    
    /** 設置顏色 */
    public void setBackground(Color color){
        super.setBackground(color);
        UcsJList list = ((UcsComboBoxUI)getUI()).getList();
        if(list != null)
            list.setBackground(color);
    }
    
    
    /** 取得所選編號 */
    public int getSelectedIndex(){
    	// Prefers the popup list's selection and falls back to the combo box's own index only when
    	// the list reports -1.
    	int i = -1;
        UcsJList list = ((UcsComboBoxUI)getUI()).getList();
        if(list != null)
            i = list.getSelectedIndex();
        if(i == -1)
            i = super.getSelectedIndex();
        return i;
    }
    
    /** 設定編號 */
    public void setSelectedIndex(int index){
        UcsJList list = ((UcsComboBoxUI)getUI()).getList();
        // Sets the index on both the combo box and its popup list so either source gives the same
        // answer to getSelectedIndex.
        super.setSelectedIndex(index);
        if(list != null)
            list.setSelectedIndex(index);
    }

    /** 取得UcsParam */
    public UcsParam getUcsParam(){
        return ucsParam;
    }
    
    /** 設定JCOmbobox 為 Disable */
    public void disableComponent(){
    	// An empty model replaces the displayed and internal models; the popup list keeps its
    	// current model, and the box is made non-editable rather than disabled.
    	ComboBoxModel m = new DefaultComboBoxModel();
    	super.setModel(m);

    	_model = m;
    	setToolTipText(LoggerMessage.E503.getClientDesc());
    	setEditable(false);
    }
}
