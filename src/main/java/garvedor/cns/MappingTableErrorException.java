package garvedor.cns;

/** 
  * <p>MappingTableErrorException</p>
  * When error occurred such as file format or file IO during using MappingTable.
  */
public class MappingTableErrorException extends Exception{
	/**
	 * For constructor
	 *
	 * @param message the error message
	 */
	public MappingTableErrorException(String message){
		super(message);
	}

	/**
	 * <p>Constructor</p>
	 * set up exception.
	 */
	public MappingTableErrorException(){
	}
}
