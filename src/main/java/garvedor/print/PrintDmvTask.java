/*
 * Prints a single-page labelled form. Callers fill the public fields through the Set methods, then
 * DoPrint hands an inner Printable to a PrinterJob. That Printable reads the outer fields only
 * when the job calls it, drawing each set value right of its label, then the label column, an
 * eleven-row grid and column dividers. DoPrint also registers a server with Global, picks a print
 * service by exact name if one matches, and logs the message of any exception instead of
 * rethrowing it.
 */
package garvedor.print;

import garvedor.GarvedorLogger;
import garvedor.CnsString;
import garvedor.Global;
import garvedor.ServletServer;
import garvedor.tools.PrinterTools;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;

import javax.print.PrintService;

public class PrintDmvTask implements PrintTask
{
	/**
	 * Layout in page units: x and y are the first label's baseline, line is the row height, col1
	 * and col2 are column widths and pad is the gap between text and rules.
	 */
	class DmvPrintDemo implements Printable
	{
		int x = 90;
		int y = 120;
		int line = 40;

		int col1 = 90;
		int col2 = 120;		
		int pad = 5;

		public int print(Graphics g, PageFormat pf, int pageIndex)
		{
			// Only page 0 exists, so the job always prints one page.
			if (pageIndex != 0)
			{
				return NO_SUCH_PAGE;
			}

			g.setFont(new Font("\u7d30\u660e\u9ad4",Font.PLAIN,16));
			// Plain String values go through drawString, while CnsString values are drawn by
			// PrinterTools.Draw at the same positions.
			if(Plate!=null && Plate!="")
				g.drawString(Plate, x+col1, y);
			if(Name!=null)
				PrinterTools.Draw(g, Name, x+col1,y+line);
			if(Address!=null)
				PrinterTools.Draw(g, Address, x+col1,y+line*2);
			if(AddressMod!=null)
				PrinterTools.Draw(g, AddressMod, x+col1,y+line*3);
			if(Make!=null)
				PrinterTools.Draw(g, Make, x+col1,y+line*4);
			if(Vin!=null&&Vin!="")
				g.drawString(Vin, x+col1,y+line*5);
			if(Color!=null)
				PrinterTools.Draw(g, Color, x+col1,y+line*6);
			// Right-hand values sit at x+col1*2+col2 = 390, while their labels sit at x+col1+col2
			// = 300.
			if(CC!=null&&CC!="")
				g.drawString(CC, x+col1*2+col2,y+line*6);
			if(IDate!=null&&IDate!="")
				g.drawString(IDate, x+col1,y+line*7);
			if(MDate!=null&&MDate!="")
				g.drawString(MDate, x+col1*2+col2,y+line*7);
			if(RDate!=null&&RDate!="")
				g.drawString(RDate, x+col1,y+line*8);
			if(VDate!=null&&VDate!="")
				g.drawString(VDate, x+col1*2+col2,y+line*8);
			if(AuthNo!=null&&AuthNo!="")
				g.drawString(AuthNo, x+col1,y+line*9);
			
			// Labels are drawn after the values, all starting at the left edge x.
			g.drawString("\u724c\u7167\u865f\u78bc",x,y);
			g.drawString("\u8eca\u4e3b",x,y+line);
			g.drawString("\u5730\u5740",x,y+line*2);
			g.drawString("\u5730\u5740\u8b8a\u66f4",x,y+line*3);
			g.drawString("\u5ee0\u724c",x,y+line*4);
			g.drawString("\u5f15\u64ce\u865f\u78bc",x,y+line*5);
			g.drawString("\u984f\u8272",x,y+line*6);
			g.drawString("\u6392\u6c23\u91cf",x+col1+col2,y+line*6);
			g.drawString("\u767c\u7167\u65e5\u671f",x,y+line*7);
			g.drawString("\u51fa\u5ee0\u5e74\u6708",x+col1+col2,y+line*7);
			g.drawString("\u88dc\u7167\u65e5\u671f",x,y+line*8);
			g.drawString("\u6709\u6548\u65e5\u671f",x+col1+col2,y+line*8);
			g.drawString("\u7ba1\u8f44\u7de8\u865f",x,y+line*9);
			g.drawString("\u5099\u8a3b",x,y+line*10);

			boolean drawline = true;
			if(drawline)
			{
				// Outer box: left 85, top y+pad*2-line = 90, width (col1+col2+pad)*2 = 430, height
				// line*11 = 440.
				g.drawRect(x-pad, y+pad*2-line, (col1+col2+pad)*2,line*11);
				// Eleven rules at y+10+40*i, from 130 to 530, each just below one row's baseline.
				for(int i=0;i<11;i++)
					g.drawLine(x-pad,y+pad*2+line*i,(col1+col2+pad)*2+x-pad,y+pad*2+line*i);
				// Divider between the label column and the values, running the full height of the
				// box.
				g.drawLine(x+col1-pad,y+pad*2-line,x+col1-pad,y+line*10+pad*2);
				// This and the next divider span only rows six to eight (330 to 450), where two
				// value pairs share a row.
				g.drawLine(x+col1+col2-pad*2,y+pad*2+line*5,x+col1+col2-pad*2,y+line*8+pad*2);
				g.drawLine(x+col1*2+col2-pad*3,y+pad*2+line*5,x+col1*2+col2-pad*3,y+line*8+pad*2);
			}
			return PAGE_EXISTS;
		}
	}
	
	/**
	 * Fields are read when printing happens, so they must be set before DoPrint.
	 */
	public String Plate = null;
	public void SetPlate(String plate)
	{
		Plate = plate;
	}
	public CnsString Name=null;
	public void SetName(CnsString name)
	{
		Name = name;
	}
	public CnsString Address=null;
	public void SetAddress(CnsString address)
	{
		Address = address;
	}
	public CnsString AddressMod=null;
	public void SetAddressMod(CnsString address)
	{
		AddressMod = address;
	}
	public CnsString Make=null;
	public void SetMake(CnsString make)
	{
		Make = make;
	}
	public String Vin = null;
	public void SetVin(String vin)
	{
		Vin = vin;
	}
	public CnsString Color = null;
	public void SetColor(CnsString color)
	{
		Color = color;
	}
	public String CC = null;
	public void SetCC(String cc)
	{
		CC = cc;
	}
	public String IDate = null;
	public void SetIDate(String idate)
	{
		IDate = idate;
	}
	public String MDate = null;
	public void SetMDate(String mdate)
	{
		MDate = mdate;
	}
	public String RDate = null;
	public void SetRDate(String rdate)
	{
		RDate = rdate;
	}
	public String VDate = null;
	public void SetVDate(String vdate)
	{
		VDate = vdate;
	}
	public String AuthNo = null;
	public void SetAuthNo(String authno)
	{
		AuthNo = authno;
	}	
	public void DoPrint()
	{
		// register servlet server
		Global.addServer(new ServletServer("http://127.0.0.1:8080/Swing/"));
		PrinterJob pj = PrinterJob.getPrinterJob();
		pj.setPrintable(new DmvPrintDemo());
		PrintService[] psvr = PrinterJob.lookupPrintServices();
		try
		{
			for (int i = 0; i < psvr.length; ++i)
			{
				GarvedorLogger.info("<< printer service: " + psvr[i].getName());
				// The first service whose name equals the literal is used; with no match the job
				// keeps its default service.
				if (psvr[i].getName().equals("Adobe PDF"))
				{
					pj.setPrintService(psvr[i]);
					break;
				}
			}
			// Any exception from lookup or printing lands below and only its message is logged.
			pj.print();
		}
		catch (Exception e)
		{
			GarvedorLogger.info(e.getMessage());
		}
	}	
	

}
