/*
 * Loads a fixed-column text file that pairs a 4-hex-digit source code with a Unicode code point,
 * and turns it into a two-way MappingCode. LoadTable reads the lines with readFile, passes them to
 * getUCSMapping, and keeps the result in mappingData. It returns true only when a map was built.
 * Any failure while building is turned into a MappingTableErrorException and then into a false
 * return, and mappingData is not assigned.
 */
package garvedor.STC;

import garvedor.MappingCode;
import garvedor.cns.MappingTable;
import garvedor.cns.MappingTableErrorException;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class STCTable extends MappingTable {
    /**
     * This is null until a LoadTable call succeeds; TransStr copies it into Global.STCMap after
     * each load.
     */
    public MappingCode mappingData = null;

    public STCTable() {
        super();
    }
    
    public boolean LoadTable(String pathName) {
        try {
            boolean rtnCode = false;            
            ArrayList<String> myArray = new ArrayList<String>();
            // A missing file is only printed by readFile and gives an empty list. getUCSMapping
            // then asks for a HashMap with capacity -1, which throws, so LoadTable returns false.
            myArray = readFile(pathName);
            String[] codes = myArray.toArray(new String[0]);
            
            // rtnCode is passed by value, so getUCSMapping cannot change it; success is judged
            // only from the returned map.
            mappingData = getUCSMapping(codes, rtnCode);
            if (mappingData == null)
                rtnCode = false;
            else
                rtnCode = true;     
            
            return rtnCode;
        }
        catch(Exception e) { 
            System.out.println("LoadTable Fail.");
            return false; 
        }
    }
    
    /**
     * Returns one entry per line, in file order, without line terminators. I/O errors other than a
     * missing file are rethrown as RuntimeException, which LoadTable catches.
     */
    private ArrayList readFile(String fileName){
        String line="";
        ArrayList data = new ArrayList();
        BufferedReader br = null;
        try{
           FileReader fr = new FileReader(fileName); 
           br = new BufferedReader(fr); 
           while((line = br.readLine()) != null){ 
                data.add(line); 
           }    
        }catch (FileNotFoundException fN){ 
            fN.printStackTrace(); 
        }catch (IOException e){ 
            System.out.println(e);
            throw new RuntimeException(e);
        }finally{
            if (br != null) {
                try { br.close(); } catch (IOException e) { }
            }
        }
        
        return data;
    }    
    
    private MappingCode getUCSMapping(String[] CodesLine,boolean status) throws MappingTableErrorException {
        // The capacity is the line count minus the first line, which the loop below never reads.
        int dataCount = CodesLine.length-1;
        int mapCodeLength = 2;
        Map[] map = new Map[mapCodeLength];
        MappingCode mappingData = null;

        map[0] = new HashMap<String, String>(dataCount); 
        map[1] = new HashMap<String, String>(dataCount);        
        status = false;
        
        try{ 
            // The loop starts at 1, so the first line of the file never becomes a mapping.
            for(int x=1;x<CodesLine.length;x++){
                
                // Lines shorter than 10 characters have no second column and are skipped.
                if (CodesLine[x].length() < 10)
                    continue;
                // Columns are fixed width: characters 0-9 hold the code and 10-19 the code point,
                // both trimmed and upper-cased. Text past column 20 is ignored.
                String code  = CodesLine[x].substring(0,10).trim().toUpperCase();
                String ucs ="";
                
                if (CodesLine[x].length() >= 20)
                    ucs = CodesLine[x].substring(10,20).trim();
                else
                    ucs = CodesLine[x].substring(10).trim();
                ucs = ucs.toUpperCase();
                
                //check code
                if (code.length()!=4){
                    status = false;
                    code = "FFFF";
                }
                //ucs length has to be EXACTLY 8
                if (ucs.length()!=8){
                    // Pads the code point to 8 hex digits, so "4e00" becomes "00004E00". Any other
                    // length, including an empty column, becomes "FFFFFFFF".
                    switch(ucs.length()){
                        case 4:
                            ucs="0000"+ucs;
                            break;
                        case 5:
                            ucs="000"+ucs;
                            break;
                        case 6:
                            ucs="00"+ucs;
                            break;
                        default:
                            ucs="FFFFFFFF";
                    }
                }
                
                // map[0] goes from code point to code and map[1] from code to code point. A
                // repeated key keeps the value from the later line.
                map[0].put(ucs, code);
                map[1].put(code, ucs);
            }
            mappingData = new MappingCode(map[0],map[1],mapCodeLength);
            return mappingData;
        }catch(Exception e){                                 
            e.printStackTrace();
            throw new MappingTableErrorException("MappingTable I/O error!");                                
        }    
    }    
    
}
