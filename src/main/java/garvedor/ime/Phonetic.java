/*
 * A subclass of the radix table loader that adds no members of its own.
 */
package garvedor.ime;

public class Phonetic extends RadixData {
}
