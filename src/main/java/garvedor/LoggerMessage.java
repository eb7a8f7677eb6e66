/*
 * Defines a fixed set of status codes, each carrying a number, a short name, a message for the
 * client display and a message for the server log. printServerDesc writes the number, name and
 * server message through GarvedorLogger.info, with optional extra detail appended.
 */
package garvedor;

public enum LoggerMessage {

	E101(101, "Close/Re-Open Browser", "狀態101,已更新設定,請重新關閉/開啟瀏覽器", "已設定好JRE fontConfig, 請User重新關閉/開啟瀏覽器"), 
    E102(102, "Server set image path,Correct", "狀態102,Server服務正常", "Server set init.properties,Correct"), 
    E103(103, "Close/Re-Open Browser", "狀態103,已更新輸入法設定,請重新關閉/開啟全部瀏覽器", "Clinet已下載'輸入法表'和'對照表', 請User重新關閉/開啟全部瀏覽器"), 
	E104(104, "Update IME", "狀態104,資料更新中,請10分鐘後重新關閉/開啟全部瀏覽器", "Clinet目前更新輸入法資料"), 
	E105(105, "Close/Re-Open Browser", "狀態105,已更新輸入法設定,請重新關閉/開啟全部瀏覽器", "Clinet已下載'輸入法表'和'對照表', 請User重新關閉/開啟全部瀏覽器"), 
    E501(501, "1.Server URL error ; 2.Server no set image path", "狀態501,Server服務中止", "1.Server URL error 或 2.Server Not Fond UTF32 IMAGE Path.請檢查 init.properties 的font1.Name=default和font1.Path "), 
    E502(502, "1.Server IME URL error ; 2.Clinet no set IME", "狀態502,Server IME服務中止", "1.Server IME URL error 或 2.Server Not Fond mb file. 請檢查Clinet and Server的 ime.properties 和 mb file "), 
    E503(503, "Error , Clinet Produce incorrect MappingTable ", "狀態503,對照表錯誤", "Error , 客戶端產生錯誤對照表,請檢查Clinet and Server的 ime.properties 和 *.tbl file ");

    // 成員变量 
    private int errorCode;
    /**
     * This is a separate field from the enum's built-in name(): getName() returns this display
     * text, while name() still returns the constant identifier such as "E101".
     */
    private String name; 
    /**
     * Read by callers through getClientDesc.
     */
    private String clientDesc; // Client 顯示訊息
    private String serverDesc; // Server 顯示訊息
    
    // 构造方法 
    private LoggerMessage(int errorCode, String name,String clientDesc,String serverDesc) { 
        this.errorCode = errorCode; 
        this.name = name; 
        this.clientDesc = clientDesc;
        this.serverDesc = serverDesc;
    } 

    // 普通方法 
    public String getName() { 
        return name; 
    } 
    public int getErrorCode(){
    	return errorCode;
    }
    public String getClientDesc() {
        return clientDesc;
    }
    public String getServerDesc() {
        return serverDesc;
    }
    public void printServerDesc() {
    	GarvedorLogger.info("[LoggerMessage]" + this.getErrorCode() + ":" + this.getName() + ":" + this.getServerDesc());
    }
    /**
     * Same output as the no-argument form with " : info" appended, e.g. E102 with "x" logs
     * "[LoggerMessage]102:Server set image path,Correct:Server set init.properties,Correct : x".
     */
    public void printServerDesc(String info) {
    	GarvedorLogger.info("[LoggerMessage]" + this.getErrorCode() + ":" + this.getName() + ":" + this.getServerDesc() + " : " + info);
    }
}
