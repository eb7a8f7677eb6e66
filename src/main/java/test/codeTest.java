/*
 * Prints a grid of string conversions for one fixed input, as a by-eye check of garvedor.CnsString.
 * main builds a CnsString from the same input and code type in each section, changing only the
 * third constructor argument, then calls toString(source, target) for five source names and seven
 * target names and prints every result upper-cased with a label. Nothing is compared or asserted,
 * so a wrong conversion shows only as a wrong printed value. Nine sections print 36 lines each,
 * 324 lines in all, from 315 toString calls on nine constructed objects. The instance constructor
 * and its empty jbInit hook are never reached from main.
 */
package test;

import garvedor.CnsString;

/**
 * Declares no fields and keeps no state between calls; all the work is in the static main, so
 * running the class needs no instance and the constructor plays no part in the printed output.
 */
public class codeTest {
  /**
   * Builds an instance and runs jbInit inside a try block. main never calls new codeTest(), so
   * this path runs only when some other code creates the class.
   */
  public codeTest() {
    try {
      // jbInit declares that it throws Exception, which is why this call must sit in a try block;
      // without the catch the constructor would itself have to declare the exception.
      jbInit();
    }
    catch(Exception ex) {
      // A failure from jbInit is printed to standard error and then dropped, so construction still
      // finishes and the caller gets an object even when initialization threw.
      ex.printStackTrace();
    }
  }
  /**
   * Runs straight through, reads none of its arguments and catches nothing. Any exception from a
   * CnsString constructor or a toString call leaves main at once, so every later line and section
   * goes unprinted and the output stops part-way.
   */
  public static void main(String[] args) {
    // Starts as null and is replaced at the head of every section. The first toString call comes
    // after the first constructor call, so the null value is never dereferenced.
    CnsString cnsString = null;
    // Used only in printed labels and banners, never passed to CnsString, so changing it alters
    // what is printed but not which conversion is run.
    String codetype;
    codetype = "Big5";
    // The code type actually handed to the constructor and to the first group of each section. It
    // holds the same text as codetype, so labels and calls agree only while both are kept in step.
    String ACodeType = "Big5";
    // The one input reused by every section: a single non-ASCII character followed by ASCII
    // characters set between '#' marks. Because it never changes, any difference between sections
    // comes only from the third constructor argument and the toString arguments.
    String input = "測#36XE#";
      // Each section opens with a banner of asterisks naming codetype and the third constructor
      // argument, so the blocks can be told apart in the output. For this first section it prints
      // Big5-HEX between the asterisks.
      System.out.println("*******************" + codetype + "-HEX*******************");
      // Builds the object for the first section from the input, ACodeType, and "HEX" as the third
      // argument. Every print until the next banner reads from this one instance.
      cnsString = new CnsString(input, ACodeType, "HEX");
      // Each print calls toString(source, target) on the current object and upper-cases the text
      // it returns, so letters in a result always appear as capitals. A null return would throw
      // NullPointerException at toUpperCase and end main here.
      System.out.println(codetype + " to BIG5TAG: " + cnsString.toString(ACodeType, "BIG5TAG").toUpperCase());
      System.out.println(codetype + " to BIG5WEB: " + cnsString.toString(ACodeType, "BIG5WEB").toUpperCase());
      // The targets run in a fixed order within every group: BIG5TAG, BIG5WEB, HEX, LEADBIG5,
      // LEADTEL, UTF8, then UNICODETAG. Keeping that order in each group is what lets the printed
      // blocks line up row for row.
      System.out.println(codetype + " to HEX: " + cnsString.toString(ACodeType, "HEX").toUpperCase());
      System.out.println(codetype + " to LEADBIG5: " + cnsString.toString(ACodeType, "LEADBIG5").toUpperCase());
      System.out.println(codetype + " to LEADTEL: " + cnsString.toString(ACodeType, "LEADTEL").toUpperCase());
      System.out.println(codetype + " to UTF8: " + cnsString.toString(ACodeType, "UTF8").toUpperCase());
      // The label says TAG while the name passed is "UNICODETAG"; labels are literal strings typed
      // beside each call and are never built from the arguments, so editing a call does not change
      // its label.
      System.out.println(codetype + " to TAG: " + cnsString.toString(ACodeType, "UNICODETAG").toUpperCase());

      // ACodeType holds "Big5", so the first six calls of this group repeat the first group's
      // calls exactly and differ only in the label prefix. This gives two printings of the same
      // conversions that can be compared line by line.
      System.out.println("BIG5 to BIG5TAG: " + cnsString.toString("Big5", "BIG5TAG").toUpperCase());
      System.out.println("BIG5 to BIG5WEB: " + cnsString.toString("Big5", "BIG5WEB").toUpperCase());
      System.out.println("BIG5 to HEX: " + cnsString.toString("Big5", "HEX").toUpperCase());
      System.out.println("BIG5 to LEADBIG5: " + cnsString.toString("Big5", "LEADBIG5").toUpperCase());
      System.out.println("BIG5 to LEADTEL: " + cnsString.toString("Big5", "LEADTEL").toUpperCase());
      System.out.println("BIG5 to UTF8: " + cnsString.toString("Big5", "UTF8").toUpperCase());
      // This call passes "CNS" as the source, not "Big5", so the group ends on a different source
      // from the other six rows. It is the only place in each section where "CNS" is passed, and
      // only the UNICODETAG target is requested for it.
      System.out.println("CNS to TAG: " + cnsString.toString("CNS", "UNICODETAG").toUpperCase());

      // TEL group: the same seven targets in the same order, with "TEL" as the source name and its
      // own label prefix.
      System.out.println("TEL to BIG5TAG: " + cnsString.toString("TEL", "BIG5TAG").toUpperCase());
      System.out.println("TEL to BIG5WEB: " + cnsString.toString("TEL", "BIG5WEB").toUpperCase());
      System.out.println("TEL to HEX: " + cnsString.toString("TEL", "HEX").toUpperCase());
      System.out.println("TEL to LEADBIG5: " + cnsString.toString("TEL", "LEADBIG5").toUpperCase());
      System.out.println("TEL to LEADTEL: " + cnsString.toString("TEL", "LEADTEL").toUpperCase());
      System.out.println("TEL to UTF8: " + cnsString.toString("TEL", "UTF8").toUpperCase());
      System.out.println("TEL to TAG: " + cnsString.toString("TEL", "UNICODETAG").toUpperCase());

      // Unicode group. The source is passed as "Unicode" in mixed case while the label prints
      // UNICODE, so a search across output and code needs both spellings.
      System.out.println("UNICODE to BIG5TAG: " + cnsString.toString("Unicode", "BIG5TAG").toUpperCase());
      System.out.println("UNICODE to BIG5WEB: " + cnsString.toString("Unicode", "BIG5WEB").toUpperCase());
      System.out.println("UNICODE to HEX: " + cnsString.toString("Unicode", "HEX").toUpperCase());
      System.out.println("UNICODE to LEADBIG5: " + cnsString.toString("Unicode", "LEADBIG5").toUpperCase());
      System.out.println("UNICODE to LEADTEL: " + cnsString.toString("Unicode", "LEADTEL").toUpperCase());
      System.out.println("UNICODE to UTF8: " + cnsString.toString("Unicode", "UTF8").toUpperCase());
      System.out.println("UNICODE to TAG: " + cnsString.toString("Unicode", "UNICODETAG").toUpperCase());

      // EUC group, the last of the five source groups; with it each section reaches its 35 calls,
      // seven groups of seven less none, before the next banner.
      System.out.println("EUC to BIG5TAG: " + cnsString.toString("EUC", "BIG5TAG").toUpperCase());
      System.out.println("EUC to BIG5WEB: " + cnsString.toString("EUC", "BIG5WEB").toUpperCase());
      System.out.println("EUC to HEX: " + cnsString.toString("EUC", "HEX").toUpperCase());
      System.out.println("EUC to LEADBIG5: " + cnsString.toString("EUC", "LEADBIG5").toUpperCase());
      System.out.println("EUC to LEADTEL: " + cnsString.toString("EUC", "LEADTEL").toUpperCase());
      System.out.println("EUC to UTF8: " + cnsString.toString("EUC", "UTF8").toUpperCase());
      System.out.println("EUC to TAG: " + cnsString.toString("EUC", "UNICODETAG").toUpperCase());

      // Second banner. Sections follow the order HEX, BIG5TAG, BIG5WEB, UTF8, UTF16BE, UTF16LE,
      // LEADTEL, LEADBIG5 and TAG.
      System.out.println("*******************" + codetype + "-BIG5TAG*******************");
      // A new object replaces the first. It is built from the same input and code type with
      // "BIG5TAG" as the third argument, and the HEX instance is no longer referenced after this
      // assignment.
      cnsString = new CnsString(input, ACodeType, "BIG5TAG");
      // From here the 35 calls repeat those of the HEX section in the same order, so any change in
      // printed output against that section comes from the constructor argument alone.
      System.out.println(codetype + " to BIG5TAG: " + cnsString.toString(ACodeType, "BIG5TAG").toUpperCase());
      System.out.println(codetype + " to BIG5WEB: " + cnsString.toString(ACodeType, "BIG5WEB").toUpperCase());
      System.out.println(codetype + " to HEX: " + cnsString.toString(ACodeType, "HEX").toUpperCase());
      System.out.println(codetype + " to LEADBIG5: " + cnsString.toString(ACodeType, "LEADBIG5").toUpperCase());
      System.out.println(codetype + " to LEADTEL: " + cnsString.toString(ACodeType, "LEADTEL").toUpperCase());
      System.out.println(codetype + " to UTF8: " + cnsString.toString(ACodeType, "UTF8").toUpperCase());
      System.out.println(codetype + " to TAG: " + cnsString.toString(ACodeType, "UNICODETAG").toUpperCase());

      // Repeats the Big5 rows above it under a second label, as in the first section, because
      // ACodeType and the literal "Big5" are the same text.
      System.out.println("BIG5 to BIG5TAG: " + cnsString.toString("Big5", "BIG5TAG").toUpperCase());
      System.out.println("BIG5 to BIG5WEB: " + cnsString.toString("Big5", "BIG5WEB").toUpperCase());
      System.out.println("BIG5 to HEX: " + cnsString.toString("Big5", "HEX").toUpperCase());
      System.out.println("BIG5 to LEADBIG5: " + cnsString.toString("Big5", "LEADBIG5").toUpperCase());
      System.out.println("BIG5 to LEADTEL: " + cnsString.toString("Big5", "LEADTEL").toUpperCase());
      System.out.println("BIG5 to UTF8: " + cnsString.toString("Big5", "UTF8").toUpperCase());
      // As in every section, the one call that passes "CNS" as its source closes the Big5 group.
      System.out.println("CNS to TAG: " + cnsString.toString("CNS", "UNICODETAG").toUpperCase());

      System.out.println("TEL to BIG5TAG: " + cnsString.toString("TEL", "BIG5TAG").toUpperCase());
      System.out.println("TEL to BIG5WEB: " + cnsString.toString("TEL", "BIG5WEB").toUpperCase());
      System.out.println("TEL to HEX: " + cnsString.toString("TEL", "HEX").toUpperCase());
      System.out.println("TEL to LEADBIG5: " + cnsString.toString("TEL", "LEADBIG5").toUpperCase());
      System.out.println("TEL to LEADTEL: " + cnsString.toString("TEL", "LEADTEL").toUpperCase());
      System.out.println("TEL to UTF8: " + cnsString.toString("TEL", "UTF8").toUpperCase());
      System.out.println("TEL to TAG: " + cnsString.toString("TEL", "UNICODETAG").toUpperCase());

      System.out.println("UNICODE to BIG5TAG: " + cnsString.toString("Unicode", "BIG5TAG").toUpperCase());
      System.out.println("UNICODE to BIG5WEB: " + cnsString.toString("Unicode", "BIG5WEB").toUpperCase());
      System.out.println("UNICODE to HEX: " + cnsString.toString("Unicode", "HEX").toUpperCase());
      System.out.println("UNICODE to LEADBIG5: " + cnsString.toString("Unicode", "LEADBIG5").toUpperCase());
      System.out.println("UNICODE to LEADTEL: " + cnsString.toString("Unicode", "LEADTEL").toUpperCase());
      System.out.println("UNICODE to UTF8: " + cnsString.toString("Unicode", "UTF8").toUpperCase());
      System.out.println("UNICODE to TAG: " + cnsString.toString("Unicode", "UNICODETAG").toUpperCase());

      // EUC rows for the BIG5TAG-built object; after the last of them the reference moves to a new
      // object.
      System.out.println("EUC to BIG5TAG: " + cnsString.toString("EUC", "BIG5TAG").toUpperCase());
      System.out.println("EUC to BIG5WEB: " + cnsString.toString("EUC", "BIG5WEB").toUpperCase());
      System.out.println("EUC to HEX: " + cnsString.toString("EUC", "HEX").toUpperCase());
      System.out.println("EUC to LEADBIG5: " + cnsString.toString("EUC", "LEADBIG5").toUpperCase());
      System.out.println("EUC to LEADTEL: " + cnsString.toString("EUC", "LEADTEL").toUpperCase());
      System.out.println("EUC to UTF8: " + cnsString.toString("EUC", "UTF8").toUpperCase());
      System.out.println("EUC to TAG: " + cnsString.toString("EUC", "UNICODETAG").toUpperCase());

      // Third banner, for the object built with "BIG5WEB".
      System.out.println("*******************" + codetype + "-BIG5WEB*******************");
      // Same input and code type again, with "BIG5WEB" as third argument; the BIG5TAG object is
      // dropped here.
      cnsString = new CnsString(input, ACodeType, "BIG5WEB");
      // Same 35 calls as the earlier sections, so this block can be laid beside them row for row.
      System.out.println(codetype + " to BIG5TAG: " + cnsString.toString(ACodeType, "BIG5TAG").toUpperCase());
      System.out.println(codetype + " to BIG5WEB: " + cnsString.toString(ACodeType, "BIG5WEB").toUpperCase());
      System.out.println(codetype + " to HEX: " + cnsString.toString(ACodeType, "HEX").toUpperCase());
      System.out.println(codetype + " to LEADBIG5: " + cnsString.toString(ACodeType, "LEADBIG5").toUpperCase());
      System.out.println(codetype + " to LEADTEL: " + cnsString.toString(ACodeType, "LEADTEL").toUpperCase());
      System.out.println(codetype + " to UTF8: " + cnsString.toString(ACodeType, "UTF8").toUpperCase());
      System.out.println(codetype + " to TAG: " + cnsString.toString(ACodeType, "UNICODETAG").toUpperCase());

      System.out.println("BIG5 to BIG5TAG: " + cnsString.toString("Big5", "BIG5TAG").toUpperCase());
      System.out.println("BIG5 to BIG5WEB: " + cnsString.toString("Big5", "BIG5WEB").toUpperCase());
      System.out.println("BIG5 to HEX: " + cnsString.toString("Big5", "HEX").toUpperCase());
      System.out.println("BIG5 to LEADBIG5: " + cnsString.toString("Big5", "LEADBIG5").toUpperCase());
      System.out.println("BIG5 to LEADTEL: " + cnsString.toString("Big5", "LEADTEL").toUpperCase());
      System.out.println("BIG5 to UTF8: " + cnsString.toString("Big5", "UTF8").toUpperCase());
      System.out.println("CNS to TAG: " + cnsString.toString("CNS", "UNICODETAG").toUpperCase());

      System.out.println("TEL to BIG5TAG: " + cnsString.toString("TEL", "BIG5TAG").toUpperCase());
      System.out.println("TEL to BIG5WEB: " + cnsString.toString("TEL", "BIG5WEB").toUpperCase());
      System.out.println("TEL to HEX: " + cnsString.toString("TEL", "HEX").toUpperCase());
      System.out.println("TEL to LEADBIG5: " + cnsString.toString("TEL", "LEADBIG5").toUpperCase());
      System.out.println("TEL to LEADTEL: " + cnsString.toString("TEL", "LEADTEL").toUpperCase());
      System.out.println("TEL to UTF8: " + cnsString.toString("TEL", "UTF8").toUpperCase());
      System.out.println("TEL to TAG: " + cnsString.toString("TEL", "UNICODETAG").toUpperCase());

      // Unicode rows for the BIG5WEB-built object, passed as "Unicode" and labelled UNICODE as
      // before.
      System.out.println("UNICODE to BIG5TAG: " + cnsString.toString("Unicode", "BIG5TAG").toUpperCase());
      System.out.println("UNICODE to BIG5WEB: " + cnsString.toString("Unicode", "BIG5WEB").toUpperCase());
      System.out.println("UNICODE to HEX: " + cnsString.toString("Unicode", "HEX").toUpperCase());
      System.out.println("UNICODE to LEADBIG5: " + cnsString.toString("Unicode", "LEADBIG5").toUpperCase());
      System.out.println("UNICODE to LEADTEL: " + cnsString.toString("Unicode", "LEADTEL").toUpperCase());
      System.out.println("UNICODE to UTF8: " + cnsString.toString("Unicode", "UTF8").toUpperCase());
      System.out.println("UNICODE to TAG: " + cnsString.toString("Unicode", "UNICODETAG").toUpperCase());

      System.out.println("EUC to BIG5TAG: " + cnsString.toString("EUC", "BIG5TAG").toUpperCase());
      System.out.println("EUC to BIG5WEB: " + cnsString.toString("EUC", "BIG5WEB").toUpperCase());
      System.out.println("EUC to HEX: " + cnsString.toString("EUC", "HEX").toUpperCase());
      System.out.println("EUC to LEADBIG5: " + cnsString.toString("EUC", "LEADBIG5").toUpperCase());
      System.out.println("EUC to LEADTEL: " + cnsString.toString("EUC", "LEADTEL").toUpperCase());
      System.out.println("EUC to UTF8: " + cnsString.toString("EUC", "UTF8").toUpperCase());
      System.out.println("EUC to TAG: " + cnsString.toString("EUC", "UNICODETAG").toUpperCase());

      // Fourth banner, for the object built with "UTF8".
      System.out.println("*******************" + codetype + "-UTF8*******************");
      // Built with "UTF8" as its third argument; the BIG5WEB object is dropped here.
      cnsString = new CnsString(input, ACodeType, "UTF8");
      // Same 35 calls against the UTF8-built object.
      System.out.println(codetype + " to BIG5TAG: " + cnsString.toString(ACodeType, "BIG5TAG").toUpperCase());
      System.out.println(codetype + " to BIG5WEB: " + cnsString.toString(ACodeType, "BIG5WEB").toUpperCase());
      System.out.println(codetype + " to HEX: " + cnsString.toString(ACodeType, "HEX").toUpperCase());
      System.out.println(codetype + " to LEADBIG5: " + cnsString.toString(ACodeType, "LEADBIG5").toUpperCase());
      System.out.println(codetype + " to LEADTEL: " + cnsString.toString(ACodeType, "LEADTEL").toUpperCase());
      System.out.println(codetype + " to UTF8: " + cnsString.toString(ACodeType, "UTF8").toUpperCase());
      System.out.println(codetype + " to TAG: " + cnsString.toString(ACodeType, "UNICODETAG").toUpperCase());

      System.out.println("BIG5 to BIG5TAG: " + cnsString.toString("Big5", "BIG5TAG").toUpperCase());
      System.out.println("BIG5 to BIG5WEB: " + cnsString.toString("Big5", "BIG5WEB").toUpperCase());
      System.out.println("BIG5 to HEX: " + cnsString.toString("Big5", "HEX").toUpperCase());
      System.out.println("BIG5 to LEADBIG5: " + cnsString.toString("Big5", "LEADBIG5").toUpperCase());
      System.out.println("BIG5 to LEADTEL: " + cnsString.toString("Big5", "LEADTEL").toUpperCase());
      System.out.println("BIG5 to UTF8: " + cnsString.toString("Big5", "UTF8").toUpperCase());
      System.out.println("CNS to TAG: " + cnsString.toString("CNS", "UNICODETAG").toUpperCase());

      System.out.println("TEL to BIG5TAG: " + cnsString.toString("TEL", "BIG5TAG").toUpperCase());
      System.out.println("TEL to BIG5WEB: " + cnsString.toString("TEL", "BIG5WEB").toUpperCase());
      System.out.println("TEL to HEX: " + cnsString.toString("TEL", "HEX").toUpperCase());
      System.out.println("TEL to LEADBIG5: " + cnsString.toString("TEL", "LEADBIG5").toUpperCase());
      System.out.println("TEL to LEADTEL: " + cnsString.toString("TEL", "LEADTEL").toUpperCase());
      System.out.println("TEL to UTF8: " + cnsString.toString("TEL", "UTF8").toUpperCase());
      System.out.println("TEL to TAG: " + cnsString.toString("TEL", "UNICODETAG").toUpperCase());

      System.out.println("UNICODE to BIG5TAG: " + cnsString.toString("Unicode", "BIG5TAG").toUpperCase());
      System.out.println("UNICODE to BIG5WEB: " + cnsString.toString("Unicode", "BIG5WEB").toUpperCase());
      System.out.println("UNICODE to HEX: " + cnsString.toString("Unicode", "HEX").toUpperCase());
      System.out.println("UNICODE to LEADBIG5: " + cnsString.toString("Unicode", "LEADBIG5").toUpperCase());
      System.out.println("UNICODE to LEADTEL: " + cnsString.toString("Unicode", "LEADTEL").toUpperCase());
      System.out.println("UNICODE to UTF8: " + cnsString.toString("Unicode", "UTF8").toUpperCase());
      System.out.println("UNICODE to TAG: " + cnsString.toString("Unicode", "UNICODETAG").toUpperCase());

      System.out.println("EUC to BIG5TAG: " + cnsString.toString("EUC", "BIG5TAG").toUpperCase());
      System.out.println("EUC to BIG5WEB: " + cnsString.toString("EUC", "BIG5WEB").toUpperCase());
      System.out.println("EUC to HEX: " + cnsString.toString("EUC", "HEX").toUpperCase());
      System.out.println("EUC to LEADBIG5: " + cnsString.toString("EUC", "LEADBIG5").toUpperCase());
      System.out.println("EUC to LEADTEL: " + cnsString.toString("EUC", "LEADTEL").toUpperCase());
      System.out.println("EUC to UTF8: " + cnsString.toString("EUC", "UTF8").toUpperCase());
      System.out.println("EUC to TAG: " + cnsString.toString("EUC", "UNICODETAG").toUpperCase());

      // Banner for the object built with "UTF16BE".
      System.out.println("*******************" + codetype + "-UTF16BE*******************");
      // Same input and code type with "UTF16BE" as third argument; the UTF8 object is dropped.
      cnsString = new CnsString(input, ACodeType, "UTF16BE");
      // These calls and arguments are identical to the UTF8 section's, so any difference from
      // that section's printed values comes from the constructor argument alone.
      System.out.println(codetype + " to BIG5TAG: " + cnsString.toString(ACodeType, "BIG5TAG").toUpperCase());
      System.out.println(codetype + " to BIG5WEB: " + cnsString.toString(ACodeType, "BIG5WEB").toUpperCase());
      System.out.println(codetype + " to HEX: " + cnsString.toString(ACodeType, "HEX").toUpperCase());
      System.out.println(codetype + " to LEADBIG5: " + cnsString.toString(ACodeType, "LEADBIG5").toUpperCase());
      System.out.println(codetype + " to LEADTEL: " + cnsString.toString(ACodeType, "LEADTEL").toUpperCase());
      System.out.println(codetype + " to UTF8: " + cnsString.toString(ACodeType, "UTF8").toUpperCase());
      System.out.println(codetype + " to TAG: " + cnsString.toString(ACodeType, "UNICODETAG").toUpperCase());

      System.out.println("BIG5 to BIG5TAG: " + cnsString.toString("Big5", "BIG5TAG").toUpperCase());
      System.out.println("BIG5 to BIG5WEB: " + cnsString.toString("Big5", "BIG5WEB").toUpperCase());
      System.out.println("BIG5 to HEX: " + cnsString.toString("Big5", "HEX").toUpperCase());
      System.out.println("BIG5 to LEADBIG5: " + cnsString.toString("Big5", "LEADBIG5").toUpperCase());
      System.out.println("BIG5 to LEADTEL: " + cnsString.toString("Big5", "LEADTEL").toUpperCase());
      System.out.println("BIG5 to UTF8: " + cnsString.toString("Big5", "UTF8").toUpperCase());
      System.out.println("CNS to TAG: " + cnsString.toString("CNS", "UNICODETAG").toUpperCase());

      System.out.println("TEL to BIG5TAG: " + cnsString.toString("TEL", "BIG5TAG").toUpperCase());
      System.out.println("TEL to BIG5WEB: " + cnsString.toString("TEL", "BIG5WEB").toUpperCase());
      System.out.println("TEL to HEX: " + cnsString.toString("TEL", "HEX").toUpperCase());
      System.out.println("TEL to LEADBIG5: " + cnsString.toString("TEL", "LEADBIG5").toUpperCase());
      System.out.println("TEL to LEADTEL: " + cnsString.toString("TEL", "LEADTEL").toUpperCase());
      System.out.println("TEL to UTF8: " + cnsString.toString("TEL", "UTF8").toUpperCase());
      System.out.println("TEL to TAG: " + cnsString.toString("TEL", "UNICODETAG").toUpperCase());

      // Unicode rows for the UTF16BE-built object.
      System.out.println("UNICODE to BIG5TAG: " + cnsString.toString("Unicode", "BIG5TAG").toUpperCase());
      System.out.println("UNICODE to BIG5WEB: " + cnsString.toString("Unicode", "BIG5WEB").toUpperCase());
      System.out.println("UNICODE to HEX: " + cnsString.toString("Unicode", "HEX").toUpperCase());
      System.out.println("UNICODE to LEADBIG5: " + cnsString.toString("Unicode", "LEADBIG5").toUpperCase());
      System.out.println("UNICODE to LEADTEL: " + cnsString.toString("Unicode", "LEADTEL").toUpperCase());
      System.out.println("UNICODE to UTF8: " + cnsString.toString("Unicode", "UTF8").toUpperCase());
      System.out.println("UNICODE to TAG: " + cnsString.toString("Unicode", "UNICODETAG").toUpperCase());

      System.out.println("EUC to BIG5TAG: " + cnsString.toString("EUC", "BIG5TAG").toUpperCase());
      System.out.println("EUC to BIG5WEB: " + cnsString.toString("EUC", "BIG5WEB").toUpperCase());
      System.out.println("EUC to HEX: " + cnsString.toString("EUC", "HEX").toUpperCase());
      System.out.println("EUC to LEADBIG5: " + cnsString.toString("EUC", "LEADBIG5").toUpperCase());
      System.out.println("EUC to LEADTEL: " + cnsString.toString("EUC", "LEADTEL").toUpperCase());
      System.out.println("EUC to UTF8: " + cnsString.toString("EUC", "UTF8").toUpperCase());
      System.out.println("EUC to TAG: " + cnsString.toString("EUC", "UNICODETAG").toUpperCase());

      // Banner for the object built with "UTF16LE".
      System.out.println("*******************" + codetype + "-UTF16LE*******************");
      // Same input and code type with "UTF16LE" as third argument; the UTF16BE object is dropped.
      cnsString = new CnsString(input, ACodeType, "UTF16LE");
      // Same 35 calls against the UTF16LE-built object.
      System.out.println(codetype + " to BIG5TAG: " + cnsString.toString(ACodeType, "BIG5TAG").toUpperCase());
      System.out.println(codetype + " to BIG5WEB: " + cnsString.toString(ACodeType, "BIG5WEB").toUpperCase());
      System.out.println(codetype + " to HEX: " + cnsString.toString(ACodeType, "HEX").toUpperCase());
      System.out.println(codetype + " to LEADBIG5: " + cnsString.toString(ACodeType, "LEADBIG5").toUpperCase());
      System.out.println(codetype + " to LEADTEL: " + cnsString.toString(ACodeType, "LEADTEL").toUpperCase());
      System.out.println(codetype + " to UTF8: " + cnsString.toString(ACodeType, "UTF8").toUpperCase());
      System.out.println(codetype + " to TAG: " + cnsString.toString(ACodeType, "UNICODETAG").toUpperCase());

      System.out.println("BIG5 to BIG5TAG: " + cnsString.toString("Big5", "BIG5TAG").toUpperCase());
      System.out.println("BIG5 to BIG5WEB: " + cnsString.toString("Big5", "BIG5WEB").toUpperCase());
      System.out.println("BIG5 to HEX: " + cnsString.toString("Big5", "HEX").toUpperCase());
      System.out.println("BIG5 to LEADBIG5: " + cnsString.toString("Big5", "LEADBIG5").toUpperCase());
      System.out.println("BIG5 to LEADTEL: " + cnsString.toString("Big5", "LEADTEL").toUpperCase());
      System.out.println("BIG5 to UTF8: " + cnsString.toString("Big5", "UTF8").toUpperCase());
      System.out.println("CNS to TAG: " + cnsString.toString("CNS", "UNICODETAG").toUpperCase());

      System.out.println("TEL to BIG5TAG: " + cnsString.toString("TEL", "BIG5TAG").toUpperCase());
      System.out.println("TEL to BIG5WEB: " + cnsString.toString("TEL", "BIG5WEB").toUpperCase());
      System.out.println("TEL to HEX: " + cnsString.toString("TEL", "HEX").toUpperCase());
      System.out.println("TEL to LEADBIG5: " + cnsString.toString("TEL", "LEADBIG5").toUpperCase());
      System.out.println("TEL to LEADTEL: " + cnsString.toString("TEL", "LEADTEL").toUpperCase());
      System.out.println("TEL to UTF8: " + cnsString.toString("TEL", "UTF8").toUpperCase());
      System.out.println("TEL to TAG: " + cnsString.toString("TEL", "UNICODETAG").toUpperCase());

      System.out.println("UNICODE to BIG5TAG: " + cnsString.toString("Unicode", "BIG5TAG").toUpperCase());
      System.out.println("UNICODE to BIG5WEB: " + cnsString.toString("Unicode", "BIG5WEB").toUpperCase());
      System.out.println("UNICODE to HEX: " + cnsString.toString("Unicode", "HEX").toUpperCase());
      System.out.println("UNICODE to LEADBIG5: " + cnsString.toString("Unicode", "LEADBIG5").toUpperCase());
      System.out.println("UNICODE to LEADTEL: " + cnsString.toString("Unicode", "LEADTEL").toUpperCase());
      System.out.println("UNICODE to UTF8: " + cnsString.toString("Unicode", "UTF8").toUpperCase());
      System.out.println("UNICODE to TAG: " + cnsString.toString("Unicode", "UNICODETAG").toUpperCase());

      // EUC rows for the UTF16LE-built object; the next banner comes with a fresh object.
      System.out.println("EUC to BIG5TAG: " + cnsString.toString("EUC", "BIG5TAG").toUpperCase());
      System.out.println("EUC to BIG5WEB: " + cnsString.toString("EUC", "BIG5WEB").toUpperCase());
      System.out.println("EUC to HEX: " + cnsString.toString("EUC", "HEX").toUpperCase());
      System.out.println("EUC to LEADBIG5: " + cnsString.toString("EUC", "LEADBIG5").toUpperCase());
      System.out.println("EUC to LEADTEL: " + cnsString.toString("EUC", "LEADTEL").toUpperCase());
      System.out.println("EUC to UTF8: " + cnsString.toString("EUC", "UTF8").toUpperCase());
      System.out.println("EUC to TAG: " + cnsString.toString("EUC", "UNICODETAG").toUpperCase());

      // Seventh constructor-backed banner. LEADTEL comes before LEADBIG5 here, the reverse of their
      // order within each group of targets.
      System.out.println("*******************" + codetype + "-LEADTEL*******************");
      // Replaces the UTF16LE instance with one built using "LEADTEL"; as before, each section has
      // its own object.
      cnsString = new CnsString(input, ACodeType, "LEADTEL");
      // Same 35 calls against the LEADTEL-built object.
      System.out.println(codetype + " to BIG5TAG: " + cnsString.toString(ACodeType, "BIG5TAG").toUpperCase());
      System.out.println(codetype + " to BIG5WEB: " + cnsString.toString(ACodeType, "BIG5WEB").toUpperCase());
      System.out.println(codetype + " to HEX: " + cnsString.toString(ACodeType, "HEX").toUpperCase());
      System.out.println(codetype + " to LEADBIG5: " + cnsString.toString(ACodeType, "LEADBIG5").toUpperCase());
      System.out.println(codetype + " to LEADTEL: " + cnsString.toString(ACodeType, "LEADTEL").toUpperCase());
      System.out.println(codetype + " to UTF8: " + cnsString.toString(ACodeType, "UTF8").toUpperCase());
      System.out.println(codetype + " to TAG: " + cnsString.toString(ACodeType, "UNICODETAG").toUpperCase());

      System.out.println("BIG5 to BIG5TAG: " + cnsString.toString("Big5", "BIG5TAG").toUpperCase());
      System.out.println("BIG5 to BIG5WEB: " + cnsString.toString("Big5", "BIG5WEB").toUpperCase());
      System.out.println("BIG5 to HEX: " + cnsString.toString("Big5", "HEX").toUpperCase());
      System.out.println("BIG5 to LEADBIG5: " + cnsString.toString("Big5", "LEADBIG5").toUpperCase());
      System.out.println("BIG5 to LEADTEL: " + cnsString.toString("Big5", "LEADTEL").toUpperCase());
      System.out.println("BIG5 to UTF8: " + cnsString.toString("Big5", "UTF8").toUpperCase());
      System.out.println("CNS to TAG: " + cnsString.toString("CNS", "UNICODETAG").toUpperCase());

      System.out.println("TEL to BIG5TAG: " + cnsString.toString("TEL", "BIG5TAG").toUpperCase());
      System.out.println("TEL to BIG5WEB: " + cnsString.toString("TEL", "BIG5WEB").toUpperCase());
      System.out.println("TEL to HEX: " + cnsString.toString("TEL", "HEX").toUpperCase());
      System.out.println("TEL to LEADBIG5: " + cnsString.toString("TEL", "LEADBIG5").toUpperCase());
      System.out.println("TEL to LEADTEL: " + cnsString.toString("TEL", "LEADTEL").toUpperCase());
      System.out.println("TEL to UTF8: " + cnsString.toString("TEL", "UTF8").toUpperCase());
      System.out.println("TEL to TAG: " + cnsString.toString("TEL", "UNICODETAG").toUpperCase());

      // Unicode rows for the LEADTEL-built object.
      System.out.println("UNICODE to BIG5TAG: " + cnsString.toString("Unicode", "BIG5TAG").toUpperCase());
      System.out.println("UNICODE to BIG5WEB: " + cnsString.toString("Unicode", "BIG5WEB").toUpperCase());
      System.out.println("UNICODE to HEX: " + cnsString.toString("Unicode", "HEX").toUpperCase());
      System.out.println("UNICODE to LEADBIG5: " + cnsString.toString("Unicode", "LEADBIG5").toUpperCase());
      System.out.println("UNICODE to LEADTEL: " + cnsString.toString("Unicode", "LEADTEL").toUpperCase());
      System.out.println("UNICODE to UTF8: " + cnsString.toString("Unicode", "UTF8").toUpperCase());
      System.out.println("UNICODE to TAG: " + cnsString.toString("Unicode", "UNICODETAG").toUpperCase());

      System.out.println("EUC to BIG5TAG: " + cnsString.toString("EUC", "BIG5TAG").toUpperCase());
      System.out.println("EUC to BIG5WEB: " + cnsString.toString("EUC", "BIG5WEB").toUpperCase());
      System.out.println("EUC to HEX: " + cnsString.toString("EUC", "HEX").toUpperCase());
      System.out.println("EUC to LEADBIG5: " + cnsString.toString("EUC", "LEADBIG5").toUpperCase());
      System.out.println("EUC to LEADTEL: " + cnsString.toString("EUC", "LEADTEL").toUpperCase());
      System.out.println("EUC to UTF8: " + cnsString.toString("EUC", "UTF8").toUpperCase());
      System.out.println("EUC to TAG: " + cnsString.toString("EUC", "UNICODETAG").toUpperCase());

      // Banner for the object built with "LEADBIG5".
      System.out.println("*******************" + codetype + "-LEADBIG5*******************");
      // Same input and code type with "LEADBIG5" as third argument; the LEADTEL object is dropped.
      cnsString = new CnsString(input, ACodeType, "LEADBIG5");
      // Same 35 calls in the same order as every other section.
      System.out.println(codetype + " to BIG5TAG: " + cnsString.toString(ACodeType, "BIG5TAG").toUpperCase());
      System.out.println(codetype + " to BIG5WEB: " + cnsString.toString(ACodeType, "BIG5WEB").toUpperCase());
      System.out.println(codetype + " to HEX: " + cnsString.toString(ACodeType, "HEX").toUpperCase());
      System.out.println(codetype + " to LEADBIG5: " + cnsString.toString(ACodeType, "LEADBIG5").toUpperCase());
      System.out.println(codetype + " to LEADTEL: " + cnsString.toString(ACodeType, "LEADTEL").toUpperCase());
      System.out.println(codetype + " to UTF8: " + cnsString.toString(ACodeType, "UTF8").toUpperCase());
      System.out.println(codetype + " to TAG: " + cnsString.toString(ACodeType, "UNICODETAG").toUpperCase());

      System.out.println("BIG5 to BIG5TAG: " + cnsString.toString("Big5", "BIG5TAG").toUpperCase());
      System.out.println("BIG5 to BIG5WEB: " + cnsString.toString("Big5", "BIG5WEB").toUpperCase());
      System.out.println("BIG5 to HEX: " + cnsString.toString("Big5", "HEX").toUpperCase());
      System.out.println("BIG5 to LEADBIG5: " + cnsString.toString("Big5", "LEADBIG5").toUpperCase());
      System.out.println("BIG5 to LEADTEL: " + cnsString.toString("Big5", "LEADTEL").toUpperCase());
      System.out.println("BIG5 to UTF8: " + cnsString.toString("Big5", "UTF8").toUpperCase());
      System.out.println("CNS to TAG: " + cnsString.toString("CNS", "UNICODETAG").toUpperCase());

      System.out.println("TEL to BIG5TAG: " + cnsString.toString("TEL", "BIG5TAG").toUpperCase());
      System.out.println("TEL to BIG5WEB: " + cnsString.toString("TEL", "BIG5WEB").toUpperCase());
      System.out.println("TEL to HEX: " + cnsString.toString("TEL", "HEX").toUpperCase());
      System.out.println("TEL to LEADBIG5: " + cnsString.toString("TEL", "LEADBIG5").toUpperCase());
      System.out.println("TEL to LEADTEL: " + cnsString.toString("TEL", "LEADTEL").toUpperCase());
      System.out.println("TEL to UTF8: " + cnsString.toString("TEL", "UTF8").toUpperCase());
      System.out.println("TEL to TAG: " + cnsString.toString("TEL", "UNICODETAG").toUpperCase());

      // Unicode rows for the LEADBIG5-built object.
      System.out.println("UNICODE to BIG5TAG: " + cnsString.toString("Unicode", "BIG5TAG").toUpperCase());
      System.out.println("UNICODE to BIG5WEB: " + cnsString.toString("Unicode", "BIG5WEB").toUpperCase());
      System.out.println("UNICODE to HEX: " + cnsString.toString("Unicode", "HEX").toUpperCase());
      System.out.println("UNICODE to LEADBIG5: " + cnsString.toString("Unicode", "LEADBIG5").toUpperCase());
      System.out.println("UNICODE to LEADTEL: " + cnsString.toString("Unicode", "LEADTEL").toUpperCase());
      System.out.println("UNICODE to UTF8: " + cnsString.toString("Unicode", "UTF8").toUpperCase());
      System.out.println("UNICODE to TAG: " + cnsString.toString("Unicode", "UNICODETAG").toUpperCase());

      System.out.println("EUC to BIG5TAG: " + cnsString.toString("EUC", "BIG5TAG").toUpperCase());
      System.out.println("EUC to BIG5WEB: " + cnsString.toString("EUC", "BIG5WEB").toUpperCase());
      System.out.println("EUC to HEX: " + cnsString.toString("EUC", "HEX").toUpperCase());
      System.out.println("EUC to LEADBIG5: " + cnsString.toString("EUC", "LEADBIG5").toUpperCase());
      System.out.println("EUC to LEADTEL: " + cnsString.toString("EUC", "LEADTEL").toUpperCase());
      System.out.println("EUC to UTF8: " + cnsString.toString("EUC", "UTF8").toUpperCase());
      System.out.println("EUC to TAG: " + cnsString.toString("EUC", "UNICODETAG").toUpperCase());

      // Last banner. It prints TAG while the constructor below receives "UNICODETAG", the same
      // label shortening used for the last row of each group.
      System.out.println("*******************" + codetype + "-TAG*******************");
      // Ninth and last constructor call, with "UNICODETAG" as third argument; this object serves
      // every remaining print.
      cnsString = new CnsString(input, ACodeType, "UNICODETAG");
      // Same 35 calls as the other sections, ending the grid.
      System.out.println(codetype + " to BIG5TAG: " + cnsString.toString(ACodeType, "BIG5TAG").toUpperCase());
      System.out.println(codetype + " to BIG5WEB: " + cnsString.toString(ACodeType, "BIG5WEB").toUpperCase());
      System.out.println(codetype + " to HEX: " + cnsString.toString(ACodeType, "HEX").toUpperCase());
      System.out.println(codetype + " to LEADBIG5: " + cnsString.toString(ACodeType, "LEADBIG5").toUpperCase());
      System.out.println(codetype + " to LEADTEL: " + cnsString.toString(ACodeType, "LEADTEL").toUpperCase());
      System.out.println(codetype + " to UTF8: " + cnsString.toString(ACodeType, "UTF8").toUpperCase());
      System.out.println(codetype + " to TAG: " + cnsString.toString(ACodeType, "UNICODETAG").toUpperCase());

      System.out.println("BIG5 to BIG5TAG: " + cnsString.toString("Big5", "BIG5TAG").toUpperCase());
      System.out.println("BIG5 to BIG5WEB: " + cnsString.toString("Big5", "BIG5WEB").toUpperCase());
      System.out.println("BIG5 to HEX: " + cnsString.toString("Big5", "HEX").toUpperCase());
      System.out.println("BIG5 to LEADBIG5: " + cnsString.toString("Big5", "LEADBIG5").toUpperCase());
      System.out.println("BIG5 to LEADTEL: " + cnsString.toString("Big5", "LEADTEL").toUpperCase());
      System.out.println("BIG5 to UTF8: " + cnsString.toString("Big5", "UTF8").toUpperCase());
      // The closing CNS row of this section's Big5 group, the same call made in every earlier
      // section.
      System.out.println("CNS to TAG: " + cnsString.toString("CNS", "UNICODETAG").toUpperCase());

      System.out.println("TEL to BIG5TAG: " + cnsString.toString("TEL", "BIG5TAG").toUpperCase());
      System.out.println("TEL to BIG5WEB: " + cnsString.toString("TEL", "BIG5WEB").toUpperCase());
      System.out.println("TEL to HEX: " + cnsString.toString("TEL", "HEX").toUpperCase());
      System.out.println("TEL to LEADBIG5: " + cnsString.toString("TEL", "LEADBIG5").toUpperCase());
      System.out.println("TEL to LEADTEL: " + cnsString.toString("TEL", "LEADTEL").toUpperCase());
      System.out.println("TEL to UTF8: " + cnsString.toString("TEL", "UTF8").toUpperCase());
      System.out.println("TEL to TAG: " + cnsString.toString("TEL", "UNICODETAG").toUpperCase());

      System.out.println("UNICODE to BIG5TAG: " + cnsString.toString("Unicode", "BIG5TAG").toUpperCase());
      System.out.println("UNICODE to BIG5WEB: " + cnsString.toString("Unicode", "BIG5WEB").toUpperCase());
      System.out.println("UNICODE to HEX: " + cnsString.toString("Unicode", "HEX").toUpperCase());
      System.out.println("UNICODE to LEADBIG5: " + cnsString.toString("Unicode", "LEADBIG5").toUpperCase());
      System.out.println("UNICODE to LEADTEL: " + cnsString.toString("Unicode", "LEADTEL").toUpperCase());
      System.out.println("UNICODE to UTF8: " + cnsString.toString("Unicode", "UTF8").toUpperCase());
      System.out.println("UNICODE to TAG: " + cnsString.toString("Unicode", "UNICODETAG").toUpperCase());

      System.out.println("EUC to BIG5TAG: " + cnsString.toString("EUC", "BIG5TAG").toUpperCase());
      System.out.println("EUC to BIG5WEB: " + cnsString.toString("EUC", "BIG5WEB").toUpperCase());
      System.out.println("EUC to HEX: " + cnsString.toString("EUC", "HEX").toUpperCase());
      System.out.println("EUC to LEADBIG5: " + cnsString.toString("EUC", "LEADBIG5").toUpperCase());
      System.out.println("EUC to LEADTEL: " + cnsString.toString("EUC", "LEADTEL").toUpperCase());
      System.out.println("EUC to UTF8: " + cnsString.toString("EUC", "UTF8").toUpperCase());
      // Final print; main returns after it with no summary or exit status, so the whole check is
      // the 324 lines written above.
      System.out.println("EUC to TAG: " + cnsString.toString("EUC", "UNICODETAG").toUpperCase());
  }
  /**
   * Empty hook called only from the constructor. It throws nothing now, yet its throws clause
   * still requires the try block around its call.
   */
  private void jbInit() throws Exception {
  }
}
