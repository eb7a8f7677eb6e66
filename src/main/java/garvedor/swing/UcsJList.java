/*
 * Extends JList so items may be UcsString values: each setModel variant builds a new
 * DefaultListModel of elements converted by UcsCommonClass.FilterString for display and keeps
 * another model for getDataModel. The setListData overloads copy an array or Vector into a
 * DefaultListModel and pass it to the matching setModel. Every constructor ends in one of these
 * calls, so even the default model is converted.
 */
package garvedor.swing;

import garvedor.GarvedorLogger;
import garvedor.Global;
import garvedor.LoggerMessage;
import garvedor.UcsSwingManageInterface;
import garvedor.swing.garvedorUI.UcsListUI;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.ListModel;
import javax.swing.plaf.ListUI;

/**
 *  同Swing JList
 *  透視作用為丟出UcsString的引數給Swing JList<br>
 *  以及新增內部存取Model功能
 */
public class UcsJList extends JList implements UcsSwingManageInterface {

    /**
     * Model reported by getDataModel: the caller's model after the one-argument setModel, the
     * first converted column after the three-argument one, or whatever setDataModel stored last.
     */
    private ListModel _data = null;

    public UcsJList() {
        super();
        setModel(getModel());
    }

    public UcsJList(ListModel dataModel) {
        super();
        setModel(dataModel);
    }
    
    public UcsJList(Object[] listData) {
        super(listData);
        setModel(getModel());
    }

    public UcsJList(Vector listData) {
        super(listData);
        setModel(getModel());
    }

    public UcsJList(Vector listData,String CodeType,String EncodingType) {
        super();
        setListData(listData,CodeType,EncodingType);
    }

    /**
     * Any UI argument is ignored; a new UcsListUI is installed.
     */
    public void setUI(ListUI ui) {
    	super.setUI(new UcsListUI());
    }
    
    /** 將顯示的資料放置Model */
    public void setModel(ListModel model)
    {
        if(model != null)
            if(!Global.checkIsCorrectResource(this))
                return;

        DefaultListModel data = new DefaultListModel();
        int ib = model.getSize();

        for(int i = 0;i < ib;++i){
            Object o = model.getElementAt(i);
            data.addElement(UcsCommonClass.FilterString(o));
        }

        // The displayed model holds the filtered copies, while _data keeps a reference to the
        // unconverted input model.
        _data = model;
        super.setModel(data);
    }
    /** 將顯示的資料放置Model */
    public void setModel(ListModel model,String CodeType,String EncodingType) {
        if (model != null) {
            if (!Global.checkIsCorrectResource(this)) {
                return;
            }
        }

        DefaultListModel data1 = new DefaultListModel();
        DefaultListModel data2 = new DefaultListModel();
        int ib = model.getSize();

        for (int i = 0; i < ib; ++i) {
            // Each element's os[0] goes to the internal model and os[1] to the displayed one, so a
            // two-item input yields two models of two entries each.
            Object[] os = UcsCommonClass.FilterString(model.getElementAt(i),
                    CodeType, EncodingType);
            data1.addElement(os[0]);
            data2.addElement(os[1]);
        }

        _data = data1;
        super.setModel(data2);
    }
    
    /** 將顯示的資料放置List */
    public void setListData(Object[] Data){
        GarvedorLogger.info("UcsJList:");
        int ib = Data.length;        
        DefaultListModel model = new DefaultListModel();
        for (int i = 0; i < ib; ++i) {
            model.addElement(Data[i]);
        }
        setModel(model);
    }    

    /** 將顯示的資料放置List */
    public void setListData(Object[] Data, String CodeType, String EncodingType) {
        int ib = Data.length;
        DefaultListModel model = new DefaultListModel();
        GarvedorLogger.info("UcsJList:" + CodeType + EncodingType);
        for (int i = 0; i < ib; ++i) {
            model.addElement(Data[i]);
        }
        setModel(model,CodeType,EncodingType);
    }
    
    /** 將顯示的資料放置Vector */
    public void setListData(Vector Data,String CodeType,String EncodingType){
        Enumeration e = Data.elements();
        DefaultListModel model = new DefaultListModel();
        while(e.hasMoreElements())
            model.addElement(e.nextElement());
        setModel(model,CodeType,EncodingType);
    }
    
    public ListModel getDataModel(){
    	return _data;
    }
    
    /**
     * Replaces only the internal model; the displayed items are not touched.
     */
    public void setDataModel(ListModel model){
    	_data = model;
    }

    /**
     * Clears the destination first, then appends every source element in order, so the destination
     * ends up the same size as the source.
     */
    private void CopyModel(ListModel Src,DefaultListModel Des)
    {
        int ib = Src.getSize();
        Des.clear();
        for(int i=0;i<ib;++i)
            Des.addElement(Src.getElementAt(i));
    }
    /** 設定JList 為 Disable */
    public void disableComponent(){
    	// An empty model replaces both the displayed and internal models before the list is
    	// disabled.
    	ListModel m = new DefaultListModel();
    	super.setModel(m);
    	_data = m;
    	setToolTipText(LoggerMessage.E503.getClientDesc());
    	setEnabled(false);
    }
}
