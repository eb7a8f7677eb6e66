/*
 * Names the kinds of character data, each with a fixed numeric id.
 */
package garvedor.charset;

public enum DataType {
	None(0),
	ASCII(1),
	UNICODE(2),
	CNS(3),
	BIG5(4);
	private int id;
	DataType(int id) {
		this.id = id;
	}
	public int getId() {
		return this.id;
	}
}
