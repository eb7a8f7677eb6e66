/*
 * Contract for a job that prints itself when DoPrint is called.
 */
package garvedor.print;

public interface PrintTask
{
	public void DoPrint();

}
