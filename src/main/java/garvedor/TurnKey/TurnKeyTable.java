/*
 * Builds a two-way MappingCode between 4-hex-digit codes and CNS codes from a fixed-column text
 * file. LoadTable reads the lines with readFile, converts them with getGarvedorMapping and stores
 * the result in mappingData. It returns false if any line breaks the conversion. CNS codes arrive
 * as "plane-code" text and are stored as 8 hex digits.
 */
package garvedor.TurnKey;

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

public class TurnKeyTable extends MappingTable {
    /**
     * This is null until a LoadTable call succeeds; TurnKey TransStr publishes it as
     * Global.TurnKeyMap.
     */
    public MappingCode mappingData = null;

    public TurnKeyTable() {
        super();
    }
    
    public boolean LoadTable(String pathName) {
        try {
            boolean rtnCode = false;            
            ArrayList<String> myArray = new ArrayList<String>();
            myArray = readFile(pathName);
            String[] codes = myArray.toArray(new String[0]);
            
            mappingData = getGarvedorMapping(codes, rtnCode);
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
     * try-with-resources closes both readers. A missing file is printed and gives an empty list,
     * which then fails in getGarvedorMapping because the map capacity comes out as -1.
     */
    private ArrayList readFile(String fileName){
        String line="";
        ArrayList data = new ArrayList();
        try (FileReader fr = new FileReader(fileName);
             BufferedReader br = new BufferedReader(fr)) {
           while((line = br.readLine()) != null){ 
                data.add(line); 
           }    
        }catch (FileNotFoundException fN){ 
            fN.printStackTrace(); 
        }catch (IOException e){ 
            System.out.println(e);
            throw new RuntimeException(e);
        }
        
        return data;
    }    
    
    private MappingCode getGarvedorMapping(String[] CodesLine,boolean status) throws MappingTableErrorException {
        int dataCount = CodesLine.length-1;
        int mapCodeLength = 2;
        Map[] map = new Map[mapCodeLength];
        MappingCode mappingData = null;

        map[0] = new HashMap<String, String>(dataCount); 
        map[1] = new HashMap<String, String>(dataCount);        
        status = false;
        
        try{ 
            // The loop starts at 1, so the first line is never mapped.
            for(int x=1;x<CodesLine.length;x++){
                // Blank lines and lines under 10 chars are skipped. Characters 0-9 are the code
                // and 10-19 the CNS value; anything past column 20 is ignored.
                if (CodesLine[x].length() < 10 || CodesLine[x].trim().length() == 0)
                    continue;
                String code  = CodesLine[x].substring(0,10).trim().toUpperCase();
                String cns ="";
                if (CodesLine[x].length() >= 20)
                    cns = CodesLine[x].substring(10,20).trim();
                else
                    cns = CodesLine[x].substring(10).trim();
                
                //to hex code
                String[] fc = cns.split("-");
                int value = Integer.parseInt(fc[0]);
                fc[0] = Integer.toHexString(value);
                cns = fc[0]+fc[1];
                cns = cns.toUpperCase();
                
                //check code length
                if (code.length()!=4){
                    status = false;
                    code = "FFFF";
                }
                
                // Pads to 8 digits, so "14421" becomes "00014421". Any length other than 5, 6 or 8
                // becomes "FFFFFFFF".
                if (cns.length()!=8){
                    switch(cns.length()){
                        case 5:
                            cns="000"+cns;
                            break;
                        case 6:
                            cns="00"+cns;
                            break;
                        default:
                            cns="FFFFFFFF";
                    }
                }
                
                // map[0] goes from CNS to code and map[1] from code to CNS. A later line
                // overwrites an earlier duplicate.
                map[0].put(cns, code);
                map[1].put(code, cns);
            }
            
            mappingData = new MappingCode(map[0],map[1],mapCodeLength);
            return mappingData;
        }catch(Exception e){
            e.printStackTrace();
            throw new MappingTableErrorException("MappingTable I/O error!");
        }    
    }    
}
